/*
 * Turns the episode list the backend returns into rows of the details screen's list and decides,
 * for each tapped row, which screen opens. onResponse builds an EpisodeAdapter from the answer's
 * data, and each row's click calls play on this same callback, which reads the episode's
 * subscription flag and the stored "parchase" boolean. The callback writes straight into the
 * activity it holds, so that activity's progressDialog and videoList must exist when the answer
 * arrives.
 */
package com.app.video;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrera.spotlight.Activity.MainActivity;
import com.dalrera.spotlight.Activity.SeriesVideoPlayerActivity;
import com.dalrera.spotlight.Activity.Webseris_Details;
import com.dalrera.spotlight.Model.Episod_Model;
import com.dalrera.spotlight.R;
import com.p7700g.video.ApiResponse;
import com.p7700g.video.PrefsHelper;
import com.p7700g.video.ResponseCallback;

import java.util.ArrayList;

/**
 * Lists the season's episodes in Webseris_Details. A free episode plays; a paid one plays only
 * with an active plan, else the purchase tab opens.
 */
public final class EpisodeCallback extends ResponseCallback<Episod_Model> {
    public final Webseris_Details activity;

    public EpisodeCallback(Webseris_Details activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // The dialog closes before the body is checked, so an empty or unusable answer still
        // clears it.
        activity.progressDialog.dismiss();
        Episod_Model body = (Episod_Model) response.body;
        // A missing body or data list leaves the list's current adapter in place.
        if (body != null && body.getData() != null) {
            activity.videoList.setAdapter(new EpisodeAdapter(body.getData()));
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.progressDialog.dismiss();
    }

    public void play(Episod_Model episode) {
        Intent intent;
        // Only a subscription of exactly "1" counts as paid. A paid episode with "parchase" false
        // sends "true" as videopath to MainActivity instead of playing. An episode with
        // subscription "0" plays whatever "parchase" holds.
        if ("1".equals(episode.getSubscription()) && !PrefsHelper.getBoolean("parchase")) {
            intent = new Intent(activity, MainActivity.class).putExtra("videopath", "true");
        } else {
            intent = new Intent(activity, SeriesVideoPlayerActivity.class).putExtra("videopath", episode.getVideo_url());
        }
        activity.startActivity(intent);
    }

    public final class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<Episod_Model> episodes;

        public EpisodeAdapter(ArrayList<Episod_Model> episodes) {
            // The adapter holds the answer's list by reference, and its size is the row count.
            this.episodes = episodes;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Episod_Model episode = episodes.get(position);
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(episode.getEpisode_number() + ". " + episode.getEpisode_name());
            ((TextView) holder.itemView.findViewById(R.id.qulity)).setText("1".equals(episode.getSubscription()) ? "Paid" : "Free");
            // Each row's lambda captures its own episode, so a tap always plays the row shown.
            holder.itemView.setOnClickListener(v -> play(episode));
        }

        @Override
        public int getItemCount() {
            return episodes.size();
        }
    }
}
