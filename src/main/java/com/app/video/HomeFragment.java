/*
 * Shows the backend's home feed as one flat list of heading rows and item rows, and opens the
 * matching screen for a tapped item. onCreateView attaches an empty HomeAdapter, then calls
 * loadHome when the network is up. loadHome fetches the feed with the stored "devicetoken",
 * rebuilds rows through addSection and tells the adapter to redraw. The adapter reads rows by
 * position, and open picks the target activity from the row's kind.
 */
package com.app.video;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalrera.spotlight.Activity.Cat_data_Activity;
import com.dalrera.spotlight.Activity.PlayDetailActivity;
import com.dalrera.spotlight.Activity.Webseris_Details;
import com.dalrera.spotlight.Model.Home_Model;
import com.dalrera.spotlight.R;
import com.p7700g.video.ApiResponse;
import com.p7700g.video.HttpClientProvider;
import com.p7700g.video.PrefsHelper;
import com.p7700g.video.ResponseCallback;
import com.p7700g.video.RetrofitBuilder;
import com.p7700g.video.SeasonApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: the backend's feed under headings. A web series opens its seasons, a season its
 * episodes and an episode its detail.
 */
public final class HomeFragment extends Fragment {
    /**
     * Row kinds: HEADING rows carry only a heading text, and the other three kinds carry only an
     * item.
     */
    public static final int HEADING = 0, SEASON = 1, EPISODE = 2, SERIES = 3;

    public static final class Row {
        public final int kind;
        public final String heading;
        public final Home_Model item;

        public Row(int kind, String heading, Home_Model item) {
            this.kind = kind;
            this.heading = heading;
            this.item = item;
        }
    }

    /**
     * The network callback replaces this list and HomeAdapter reads it by position. It starts
     * empty, so the screen shows nothing until the first answer.
     */
    public final ArrayList<Row> rows = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        recyclerView = view.findViewById(R.id.home_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is attached before any load, so the callback only has to notify it.
        recyclerView.setAdapter(new HomeAdapter());
        if (PrefsHelper.isNetworkAvailable()) {
            loadHome();
        } else {
            // Without network no request is made and the list stays empty.
            PrefsHelper.showNoInternet(getActivity());
        }
        return view;
    }

    public void loadHome() {
        // A new Retrofit setup is built on every call, from the base URL resource and the shared
        // client.
        RetrofitBuilder.Builder builder = new RetrofitBuilder.Builder();
        builder.baseUrl(getString(R.string.commn_url));
        builder.client(HttpClientProvider.getClient());
        ((SeasonApi) builder.build().create()).getHome(PrefsHelper.getString("devicetoken")).enqueue(new ResponseCallback<Home_Model>() {
            @Override
            public void onResponse(ApiResponse response) {
                Home_Model home = (Home_Model) response.body;
                // A null body keeps the rows of any earlier load.
                if (home == null) {
                    return;
                }
                // Clearing first makes a repeated load replace the list rather than add to it.
                rows.clear();
                // Sections go in this fixed order. For example, series [A, B], no trending, free
                // [C] and no latest give five rows: "Web series", A, B, "Free episodes", C.
                addSection("Web series", home.getData(), SERIES);
                addSection("Trending", home.getTrendingSeasons(), SEASON);
                addSection("Free episodes", home.getFreeEpisodes(), EPISODE);
                addSection("Latest episodes", home.getLatestEpisode(), EPISODE);
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failure is only logged, and the rows stay as they were.
                Log.e("home", "feed: " + throwable);
            }
        });
    }

    private void addSection(String heading, List<Home_Model> items, int kind) {
        // Null and empty lists add nothing, not even their heading.
        if (items == null || items.isEmpty()) {
            return;
        }
        rows.add(new Row(HEADING, heading, null));
        for (Home_Model item : items) {
            rows.add(new Row(kind, null, item));
        }
    }

    /**
     * Heading rows never reach here, because onBindViewHolder returns before giving them a click
     * listener.
     */
    public void open(Row row) {
        Home_Model item = row.item;
        Intent intent;
        // SEASON passes the series and season fields to Webseris_Details. EPISODE passes the
        // item's id under "web_series_id" to PlayDetailActivity.
        if (row.kind == SEASON) {
            intent = new Intent(getActivity(), Webseris_Details.class);
            intent.putExtra("web_series_id", item.getWeb_series_id());
            intent.putExtra("web_series_title", item.getWeb_series_title());
            intent.putExtra("season_id", item.getSeason_id());
            intent.putExtra("thumbnail", item.getThumbnail());
            intent.putExtra("quality", item.getSeason_quality());
        } else if (row.kind == EPISODE) {
            intent = new Intent(getActivity(), PlayDetailActivity.class);
            intent.putExtra("web_series_id", item.getId());
        } else {
            intent = new Intent(getActivity(), Cat_data_Activity.class);
            intent.putExtra("title", item.getTitle());
        }
        startActivity(intent);
    }

    public final class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Only two view types exist. Every non-heading kind maps to SEASON, so series, season
            // and episode rows share one layout and reuse each other's holders.
            return rows.get(position).kind == HEADING ? HEADING : SEASON;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == HEADING ? R.layout.item_home_heading : R.layout.item_home;
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            TextView title = holder.itemView.findViewById(R.id.title);
            // Heading rows return early, before any image load or click listener is set.
            if (row.kind == HEADING) {
                title.setText(row.heading);
                return;
            }
            Home_Model item = row.item;
            if (row.kind == SERIES) {
                title.setText(item.getTitle());
            } else if (row.kind == SEASON) {
                // Season rows combine the series title and season name, for example "Show - Season
                // 2".
                title.setText(item.getWeb_series_title() + " - " + item.getSeason_name());
            } else {
                title.setText(item.getEpisode_name());
            }
            ImageView image = holder.itemView.findViewById(R.id.img);
            // Series rows load their image, while season and episode rows load their thumbnail.
            // Glide is tied to this fragment.
            Glide.with(HomeFragment.this).load(row.kind == SERIES ? item.getImage() : item.getThumbnail()).into(image);
            // Item holders are reused across kinds, so the listener is set on every bind and opens
            // the row now shown.
            holder.itemView.setOnClickListener(v -> open(row));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
