/*
 * Writes one episode's title, number, thumbnail and playable path into the PlayDetailActivity it
 * holds, and closes that activity's progress dialog on either outcome.
 */
package com.app.video;

import com.bumptech.glide.Glide;
import com.dalrera.spotlight.Activity.PlayDetailActivity;
import com.dalrera.spotlight.Model.Root;
import com.p7700g.video.ApiResponse;
import com.p7700g.video.PrefsHelper;
import com.p7700g.video.ResponseCallback;

/**
 * Fills PlayDetailActivity with the episode. Its videoPath is the episode's video, or "true" for a
 * paid episode without an active plan.
 */
public final class WebSeriesDetailCallback extends ResponseCallback<Root> {
    public final PlayDetailActivity activity;

    public WebSeriesDetailCallback(PlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        activity.progressDialog.dismiss();
        Root body = (Root) response.body;
        // With no episode data, the views and videoPath keep what they had.
        if (body == null || body.getData() == null) {
            return;
        }
        Root.Data episode = body.getData();
        activity.titleView.setText(episode.getepisode_name());
        activity.qualityView.setText("Episode " + episode.getepisode_number());
        Glide.with(activity).load(episode.getThumbnail()).into(activity.thumbnailView);
        // Here subscription is compared as the Integer 1, so null or any other value counts as
        // free. Only a paid episode with "parchase" false is locked.
        boolean locked = Integer.valueOf(1).equals(episode.getSubscription()) && !PrefsHelper.getBoolean("parchase");
        // For example, subscription 1 with no active plan stores "true" instead of the path.
        activity.videoPath = locked ? "true" : episode.getvideo_path();
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.progressDialog.dismiss();
    }
}
