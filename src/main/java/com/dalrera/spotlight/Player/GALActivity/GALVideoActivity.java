/*
 * Lists the videos of one folder, which arrives in the intent as a serialized VideoFolder. The
 * folder name becomes the toolbar title, and the videos appear in a vertical RecyclerView through
 * VideoAdapter, with a null entry placed before each run of up to three videos.
 */
package com.dalrera.spotlight.Player.GALActivity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p7700g.video.VideoAdapter;
import com.p7700g.video.BaseActivity;
import com.gallery.video.Video;
import com.gallery.video.VideoFolder;
import com.dalrera.spotlight.R;

import java.util.ArrayList;

public class GALVideoActivity extends BaseActivity {
    public VideoFolder folderDetails;
    public final ArrayList<Video> videoItems = new ArrayList<>();
    public GALVideoActivity activity;
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        activity = this;

        // getSerializableExtra returns null if the extra is missing, and the next line reads
        // folderDetails.name, so the caller must supply the key "GALVideoFolderDetails".
        folderDetails = (VideoFolder) getIntent().getSerializableExtra("GALVideoFolderDetails");
        ((TextView) findViewById(R.id.tvToolbarTitle)).setText(folderDetails.name);

        recyclerView = findViewById(R.id.recyclerView);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The videos are copied into videoItems, so the null inserts below change only this
        // activity's list.
        videoItems.addAll(folderDetails.videos);
        // insert a null placeholder entry at every fourth position
        for (int i = 0; i < videoItems.size(); i++) {

            // The loop rereads the size, which grows with each insert, so nulls land at 0, 4, 8
            // and so on. For example, five videos a to e become null, a, b, c, null, d, e. An
            // empty folder gets no null at all.
            if (i % 4 == 0) {
                videoItems.add(i, null);
            }

        }
        VideoAdapter adapter = new VideoAdapter(activity, videoItems);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        finish();
    }
}
