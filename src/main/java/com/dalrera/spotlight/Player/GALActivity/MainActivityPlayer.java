/*
 * Hosts three video pages, All, Folder and Timeline, in a swipeable ViewPager linked to a
 * TabLayout, and opens on the page given by the "tab" extra. The adapter is filled with fragments
 * and titles before it is attached, and the tabs take their labels from it.
 */
package com.dalrera.spotlight.Player.GALActivity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gallery.video.AllVideoFragment;
import com.p7700g.video.BaseActivity;
import com.gallery.video.TimelineFragment;
import com.gallery.video.VideoRepository;
import com.dalrera.spotlight.R;

import java.util.ArrayList;

public class MainActivityPlayer extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_player);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        // getSupportFragmentManager ties the page fragments to this activity's lifecycle.
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());

        // Insertion order fixes the page positions: All is 0, Folder is 1 and Timeline is 2, which
        // are the numbers GALPlayerHomeActivity sends. Each fragment added is paired with its
        // title, so the two lists stay the same length.
        adapter.fragments.add(new AllVideoFragment());
        adapter.titles.add("All");
        adapter.fragments.add(new VideoRepository());
        adapter.titles.add("Folder");
        adapter.fragments.add(new TimelineFragment());
        adapter.titles.add("Timeline");

        viewPager.setAdapter(adapter);
        // This must follow setAdapter, because setupWithViewPager builds one tab per page using
        // the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // GALPlayerHomeActivity opens this screen on the tab of the button that was tapped.
        viewPager.setCurrentItem(getIntent().getIntExtra("tab", 0));
    }

    /**
     * Backed by two parallel lists. The count comes from fragments alone, so titles needs at least
     * as many entries, or getPageTitle(i) goes out of range.
     */
    public final class MainPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public final CharSequence getPageTitle(int i) {
            return titles.get(i);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }
    }


}
