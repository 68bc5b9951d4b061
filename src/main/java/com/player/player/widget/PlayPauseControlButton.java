/*
 * Frame holding one square icon for play and pause. The constructor sizes the icon from a
 * dimension and hides it. setState picks the icon, or hides it, from the ordinal of the playback
 * state. Click listeners are attached to the icon, not to the frame.
 */
package com.player.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;
import com.p7700g.video.PlaybackState;
import com.dalrera.spotlight.R;

public final class PlayPauseControlButton extends FrameLayout {
    public final AppCompatImageView icon;

    public PlayPauseControlButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.icon = new AppCompatImageView(this.getContext());
        this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // getDimension already scales the dimension by the screen density. For example, 24dp at
        // density 2.0 gives 48, so the icon is 48 by 48 px.
        float size = this.getResources().getDimension(R.dimen.player_play_icon_size);
        // Math.round cannot be applied to NaN, so such a size throws IllegalArgumentException.
        if (!Float.isNaN(size)) {
            int width = Math.round(size);
            FrameLayout.LayoutParams params = new LayoutParams(width, width);
            if (this.icon.isInEditMode()) {
                // pause icon shown in the layout preview
                this.icon.setImageResource(2131231032);
            } else {
                // At run time the icon stays hidden until setState shows it.
                this.icon.setVisibility(GONE);
            }

            this.addView(this.icon, params);
        } else {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Only taps on the icon reach the listener; the frame around it has no listener of its
        // own.
        this.icon.setOnClickListener(l);
    }

    public final void setState(PlaybackState playbackState) {
        Intrinsics.checkNotNullParameter(playbackState, "playbackState");
        int ordinal = playbackState.ordinal();
        AppCompatImageView icon = this.icon;
        // Ordinals 1 and 2 show their icon. Ordinals 0, 3 and 4 make it invisible while keeping
        // its space, and any other ordinal leaves it as it is.
        switch (ordinal) {
            case 0:
            case 3:
            case 4:
                break;
            case 1:
                // play icon
                icon.setImageResource(2131231031);
                icon.setVisibility(VISIBLE);
                return;
            case 2:
                // pause icon
                icon.setImageResource(2131231032);
                icon.setVisibility(VISIBLE);
                return;
            default:
                return;
        }

        icon.setVisibility(INVISIBLE);
    }
}
