/*
 * Shows a web series' detail screen: it reads the web_series_id extra, requests that series'
 * details through a SeasonApi service built by RetrofitBuilder, and hands the reply to
 * WebSeriesDetailCallback along with this activity. The play button opens MainActivity with
 * videoPath as the videopath extra.
 */
package com.dalrera.spotlight.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.p7700g.video.HttpClientProvider;
import com.p7700g.video.PrefsHelper;
import com.p7700g.video.SeasonApi;
import com.p7700g.video.RetrofitBuilder;
import com.p7700g.video.BaseActivity;
import com.app.video.WebSeriesDetailCallback;
import com.dalrera.spotlight.R;

public class PlayDetailActivity extends BaseActivity {
    public ImageView thumbnailView;
    public TextView titleView, qualityView;
    public String videoPath;

    public String webSeriesId;
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_detail);
        // Null when the extra is absent; it goes to the request unchanged.
        webSeriesId = getIntent().getStringExtra("web_series_id");


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        thumbnailView = findViewById(R.id.img);
        titleView = findViewById(R.id.title);
        qualityView = findViewById(R.id.qulity);

        findViewById(R.id.playbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PlayDetailActivity.this, MainActivity.class);
                // MainActivity opens on the purchase tab only when this equals "true"; null or any
                // other value opens home.
                intent.putExtra("videopath", videoPath);
                PlayDetailActivity.this.startActivity(intent);
            }
        });

        // When offline no request is made and the progress dialog is never shown.
        if (PrefsHelper.isNetworkAvailable()) {
            // The dialog is not cancelable, so it stays until something dismisses it.
            progressDialog.show();
            RetrofitBuilder.Builder builder = new RetrofitBuilder.Builder();
            builder.baseUrl(getString(R.string.commn_url));
            builder.client(HttpClientProvider.getClient());
            SeasonApi service = (SeasonApi) builder.build().create();
            service.getWebSeriesDetail(webSeriesId,"YOUR_API_KEY").enqueue(new WebSeriesDetailCallback(PlayDetailActivity.this));

        } else {
            PrefsHelper.showNoInternet(this);
        }
    }


}
