/*
 * Series detail screen that reads the title, season id, thumbnail and quality from the launching
 * Intent and shows them at once. It sets up two lists, plus a tab strip that drives a pager
 * inflated into a frame. When the network is available, it shows a blocking progress dialog and
 * requests the season's episodes with the stored device token. The reply goes to EpisodeCallback,
 * which is given this activity. Otherwise it shows the no-internet notice and sends no request.
 */
package com.dalrera.spotlight.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.p7700g.video.BaseActivity;
import com.app.video.EpisodeCallback;
import com.p7700g.video.HttpClientProvider;
import com.p7700g.video.PrefsHelper;
import com.p7700g.video.RetrofitBuilder;
import com.p7700g.video.SeasonApi;
import com.dalrera.spotlight.R;

public class Webseris_Details extends BaseActivity {
    public ImageView thumbnailView;
    public TextView titleView, qualityView;
    public String seriesTitle,seasonId, thumbnail, quality;
    public RecyclerView volumeList;
    public RecyclerView videoList;
    public ProgressDialog progressDialog;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FrameLayout viewpager_fram;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_series_detail);

        // Each extra is null when the Intent lacks it; seasonId must hold a decimal integer for
        // the request below.
        seriesTitle = getIntent().getStringExtra("web_series_title");
        seasonId = getIntent().getStringExtra("season_id");
        thumbnail = getIntent().getStringExtra("thumbnail");
        quality = getIntent().getStringExtra("quality");

        progressDialog = new ProgressDialog(Webseris_Details.this);
        progressDialog.setMessage("Loading...");
        // Non-cancelable, so it stays until code dismisses it.
        progressDialog.setCancelable(false);







        thumbnailView = findViewById(R.id.img);
        titleView = findViewById(R.id.title);
        qualityView = findViewById(R.id.qulity);
        volumeList = findViewById(R.id.rly_free);
        videoList = findViewById(R.id.rly_video);
       // The first list scrolls horizontally and the second vertically.
       volumeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        tabLayout=findViewById(R.id.tabLayout);
        viewpager_fram=findViewById(R.id.viewpagerfram);


        // The frame is emptied before the pager layout is added, so it holds exactly one child.
        viewpager_fram.removeAllViews();
        View pagerLayout = LayoutInflater.from(Webseris_Details.this).inflate(R.layout.addviewpager, null);
        viewpager_fram.addView(pagerLayout);
        viewPager = pagerLayout.findViewById(R.id.viewpager);

        // Glide loads the thumbnail into the image view asynchronously.
        com.bumptech.glide.Glide.with(this).load(thumbnail).into(thumbnailView);
        titleView.setText(seriesTitle);
        qualityView.setText(quality);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index is used directly as the pager page index; only tab-to-page sync is
                // wired here.
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });



        if (PrefsHelper.isNetworkAvailable()) {
            // Shown before the call is queued, so the screen is blocked while episodes load.
            progressDialog.show();

            // Integer.parseInt throws NumberFormatException for a null or non-numeric season id:
            // "12" gives 12, but "abc" stops onCreate.
            RetrofitBuilder.Builder builder = new RetrofitBuilder.Builder();
            builder.baseUrl(getString(R.string.commn_url));
            builder.client(HttpClientProvider.getClient());
            RetrofitBuilder retrofit = builder.build();

            ((SeasonApi) retrofit.create()).getEpisodes(Integer.parseInt(seasonId), PrefsHelper.getString("devicetoken")).enqueue(new EpisodeCallback(this));
        }
        else {
            PrefsHelper.showNoInternet(this);
        }

    }
}
