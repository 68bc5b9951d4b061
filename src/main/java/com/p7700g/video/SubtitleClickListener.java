package com.p7700g.video;

import android.view.View;

import com.player.player.view.PlayerActivity;

import java.util.List;

/**
 * Clicks forward the list given at construction to showSubtitles. The list is held by reference,
 * so later changes to it show up.
 */
public final class SubtitleClickListener implements View.OnClickListener {
    /**
     * The activity that hosts this view.
     */
    public final PlayerActivity activity;
    /**
     * The subtitles handed to the activity on click.
     */
    public final List subtitles;

    /**
     * @param activity The activity that hosts this view.
     * @param subtitles The subtitles handed to the activity on click.
     */
    public SubtitleClickListener(PlayerActivity activity, List subtitles) {
        this.activity = activity;
        this.subtitles = subtitles;
    }

    @Override
    public final void onClick(View it) {
        this.activity.showSubtitles(this.subtitles);
    }
}
