/*
 * Image button that shows mute state; it starts unmuted, and setMuteState switches between two
 * drawables.
 */
package com.player.player.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import kotlin.jvm.internal.Intrinsics;

public final class MuteButton extends AppCompatImageButton {
    /**
     * Both context and attrs must be non-null, or Intrinsics throws.
     */
    public MuteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.setMuteState(false);
    }

    public final void setMuteState(boolean muted) {
        // drawable ids: muted icon / unmuted icon
        this.setImageResource(muted ? 2131231030 : 2131231038);
    }
}
