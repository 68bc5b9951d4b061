/*
 * onCreate reads the extras, builds one DownloadItem, wraps it in a DownloadItem2 and appends it
 * to the static DownloadManager3.downloadList, then attaches the pager to the tabs. Which fragment
 * shows on which tab is decided by PagerAdapter. onDestroy empties
 * DownloadManager3.activeDownloads, a static list, each time this screen is destroyed.
 */
package com.dalrera.spotlight.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.p7700g.video.BaseActivity;
import com.p7700g.video.DownloadFragment;
import com.p7700g.video.DownloadItem;
import com.p7700g.video.DownloadItem2;
import com.p7700g.video.DownloadManager3;
import com.p7700g.video.DownloadProgressFragment;
import com.dalrera.spotlight.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Shows two tabs, progress and downloads. When first created, it also queues one download when both
 * the "link" and "filename" extras are present.
 */
public class DownloadingProgressActivity extends BaseActivity {
    public ViewPager vp_progress;
    public TabLayout tl_progress;
    public String link;
    public String fileName;

    /**
     * Adapter with exactly two pages: index 0 is the progress fragment and index 1 is the download
     * fragment. Any other index gets a null title and a null fragment.
     */
    public final class PagerAdapter extends FragmentPagerAdapter {
        @Override
        public final int getCount() {
            return 2;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "Progress";
            } else {
                return position == 1 ? "Download" : null;
            }
        }

        @Override
        public final Fragment getItem(int position) {
            if(position==0) {
                return new DownloadProgressFragment();
            } else if(position==1) {
                return new DownloadFragment();
            }
            return null;
        }

        public PagerAdapter(FragmentManager manager) {
            super(manager);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_downloading_progress);
        ButterKnife.bind(this, this.getWindow().getDecorView());
        vp_progress  = findViewById(R.id.vp_progress);
        tl_progress = findViewById(R.id.tl_progress);
        Intent intent = getIntent();
        if (intent != null)  {

            this.link = intent.getStringExtra("link");
            this.fileName = intent.getStringExtra("filename");
            // Unless both extras are present, the screen only shows the tabs. Recreated (turned), it
            // has queued its download already.
            if (savedInstanceState == null && this.link != null && this.fileName != null) {
                ArrayList<DownloadItem> downloadQueue = new ArrayList();


                        String title = this.fileName;
                        final String url = this.link;
                        // DownloadManager3 derives this number from the url and title together.
                        int uniqueId = DownloadManager3.getUniqueId(url,title);
                        Log.e("Dwnloadlist","uniqueId:-   "+uniqueId);
                        Log.e("Dwnloadlist","setUri:-   "+url);
                        Log.e("Dwnloadlist","setTitle:-   "+title);

                        DownloadItem newItem = new DownloadItem();
                        newItem.uri = url;
                        newItem.title = title;
                        // The id is the current time in milliseconds plus uniqueId, stored as a
                        // string. For example, a time of 5000 and a uniqueId of 42 give "5042".
                        newItem.id = "" + (System.currentTimeMillis() + uniqueId);
                        downloadQueue.add(newItem);


                // downloadList is static on DownloadManager3, so items appended here outlive this
                // screen; onDestroy does not clear it.
                final ArrayList downloadList = DownloadManager3.downloadList;
                Iterator<DownloadItem> iterator = downloadQueue.iterator();

                while(iterator.hasNext()) {
                    DownloadItem item = iterator.next();
                    DownloadItem2 model = new DownloadItem2( item);
                    downloadList.add(model);
                }
            }
        }
        // The pager is attached on every creation, whether or not any extras were given.
        vp_progress.setAdapter(new PagerAdapter(this.getSupportFragmentManager()));
        this.tl_progress.setupWithViewPager(this.vp_progress);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This also runs when the screen is destroyed and recreated, for example on rotation.
        DownloadManager3.activeDownloads.clear();
    }



    @Override
    public final boolean onSupportNavigateUp() {
        // Finishes the screen first, then returns whatever the base class reports.
        this.finish();
        return super.onSupportNavigateUp();
    }
}
