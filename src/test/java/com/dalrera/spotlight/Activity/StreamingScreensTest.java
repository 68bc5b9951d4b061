/*
 * Exercises the streaming screens against TestBackend: the home feed, the all-series tab with its
 * paging, a category, search, season detail and play detail. Before each test the backend is
 * started and a device token and the dialogShown flag are stored. open() builds a screen with
 * string extras, and tap() clicks a row of a RecyclerView. Each click is judged by the class and
 * extras of the Intent it started. Some tests stop the backend partway through to check that a
 * failed page load hides its loader and keeps the page count. They then restart it and load again.
 */
package com.dalrera.spotlight.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.video.HomeFragment;
import com.dalrera.spotlight.R;
import com.dalrera.spotlight.TestBackend;
import com.p7700g.video.PrefsHelper;
import com.p7700g.video.WebSeriesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StreamingScreensTest {

    @Before
    public void startBackend() {
        TestBackend.start();
        PrefsHelper.putString("devicetoken", "app-key-10");
        PrefsHelper.putBoolean("dialogShown", true);
    }

    @After
    public void stopBackend() {
        TestBackend.stop();
    }

    /**
     * Extras must come in name/value pairs: with an odd count, extras[i + 1] throws
     * ArrayIndexOutOfBoundsException on the last name.
     */
    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Scrolls the row into view and taps it; returns the screen it started. */
    private static Intent tap(Activity activity, RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling lets the list lay out after the scroll; without that, an off-screen row has no
        // view holder and the lookup below returns null.
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns and removes the next started Intent, which is null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeListsTheFeedAndEachKindOpensItsScreen() {
        MainActivity activity = open(MainActivity.class);
        HomeFragment home = activity.homeFragment;
        // The feed is complete once 16 rows arrive. Row 0 is expected to head the web-series
        // section and row 4 the trending section.
        TestBackend.await(() -> home.rows.size() == 16);
        assertEquals("Web series", home.rows.get(0).heading);
        assertEquals("Trending", home.rows.get(4).heading);

        // Rows 1, 6 and 9 each stand for one kind of card in that feed: a series, a season and an
        // episode. Each opens a different screen with a different set of extras.
        Intent series = tap(activity, home.recyclerView, 1);
        assertEquals(Cat_data_Activity.class.getName(), series.getComponent().getClassName());
        assertEquals("City Lights", series.getStringExtra("title"));
        Intent season = tap(activity, home.recyclerView, 6);
        assertEquals(Webseris_Details.class.getName(), season.getComponent().getClassName());
        assertEquals("13", season.getStringExtra("season_id"));
        assertEquals("River Town", season.getStringExtra("web_series_title"));
        assertEquals("Full HD", season.getStringExtra("quality"));
        Intent episode = tap(activity, home.recyclerView, 9);
        assertEquals(PlayDetailActivity.class.getName(), episode.getComponent().getClassName());
        assertEquals("101", episode.getStringExtra("web_series_id"));
    }

    @Test
    public void allTabPagesBy18StopsAtTheLastPageAndHandsTheSearchOn() {
        MainActivity activity = open(MainActivity.class);
        WebSeriesFragment all = activity.allFragment;
        // The first page holds 18 seasons; the tab is clicked and the looper idled so the
        // all-series list is laid out before it is scrolled.
        TestBackend.await(() -> all.seasons.size() == 18);
        activity.findViewById(R.id.rl_all).performClick();
        ShadowLooper.idleMainLooper();
        // a later page that fails takes its loader away and is asked for again
        TestBackend.stop();
        // A scroll far past the end reaches the bottom and asks for the next page. With the
        // backend down, that request fails, so page stays at 1.
        all.recyclerView.scrollBy(0, 100_000);
        TestBackend.await(() -> all.loadingView.getVisibility() == View.GONE);
        assertEquals(1, all.page);
        TestBackend.start();
        // Scrolling back a little and then to the end again fires a new request. The second page
        // adds 2 seasons, 18 + 2 = 20, and sets isLastPage.
        all.recyclerView.scrollBy(0, -100);
        all.recyclerView.scrollBy(0, 100_000);
        TestBackend.await(() -> all.seasons.size() == 20);
        assertTrue(all.isLastPage);
        // Past the last page, a further scroll to the end requests nothing, so page stays at 2.
        all.recyclerView.scrollBy(0, 100_000);
        ShadowLooper.idleMainLooper();
        assertEquals(2, all.page);

        // Row 19 is the last of the 20 seasons.
        Intent details = tap(activity, all.recyclerView, 19);
        assertEquals("Night Shift", details.getStringExtra("web_series_title"));
        assertEquals("20", details.getStringExtra("season_id"));

        // Without text the search button only shows the empty-box toast. With text it starts
        // Search_List_Activity with the serchtxt extra and clears the box.
        all.voiceSearchButton.performClick();
        assertEquals("Search Box text is Empty ", ShadowToast.getTextOfLatestToast());
        all.searchInput.setText("river");
        all.voiceSearchButton.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Search_List_Activity.class.getName(), search.getComponent().getClassName());
        assertEquals("river", search.getStringExtra("serchtxt"));
        assertEquals("", all.searchInput.getText().toString());
    }

    @Test
    public void categoryListsTheSeasonsOfItsTitleOrNoData() {
        Cat_data_Activity activity = open(Cat_data_Activity.class, "title", "City Lights");
        assertEquals("City Lights", text(activity.getWindow().getDecorView(), R.id.title));
        // 12 seasons arrive and lastPageReached is already set, so no further page is due.
        TestBackend.await(() -> activity.seasons.size() == 12);
        assertTrue(activity.lastPageReached);
        // had the page been full, a next page that fails takes its loader away and is asked again
        activity.lastPageReached = false;
        TestBackend.stop();
        activity.recyclerView.scrollBy(0, 100_000);
        TestBackend.await(() -> activity.loaderView.getVisibility() == View.GONE);
        assertEquals(1, activity.page);
        TestBackend.start();
        // Every listed season is expected to carry the category's title, so the list is filtered
        // by the title extra.
        for (com.dalrera.spotlight.Model.Season_Model season : activity.seasons) {
            assertEquals("City Lights", season.getWeb_series_title());
        }
        // The done action on the keyboard acts like a search tap: it toasts on an empty box and
        // starts the search list once text is present.
        activity.searchEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Search Box text is Empty ", ShadowToast.getTextOfLatestToast());
        activity.searchEditText.setText("lights");
        activity.searchEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("lights", shadowOf(activity).getNextStartedActivity().getStringExtra("serchtxt"));

        // A title with no seasons should show the no-data layout and hide the list.
        Cat_data_Activity none = open(Cat_data_Activity.class, "title", "Nothing Here");
        TestBackend.await(() -> none.noDataLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.recyclerView.getVisibility());
    }

    @Test
    public void searchListShowsResultsOrNoData() {
        Search_List_Activity activity = open(Search_List_Activity.class, "serchtxt", "river");
        TestBackend.await(() -> activity.recyclerView.getAdapter() != null);
        // The query "river" is expected to return 6 results, and row 0 opens the details for the
        // matching series.
        assertEquals(6, activity.recyclerView.getAdapter().getItemCount());
        Intent details = tap(activity, activity.recyclerView, 0);
        assertEquals("River Town", details.getStringExtra("web_series_title"));

        // A query with no results shows the no-data layout, and an empty query only toasts.
        activity.searchEditText.setText("zzz");
        activity.searchButton.performClick();
        TestBackend.await(() -> activity.noDataLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        activity.searchEditText.setText("");
        activity.searchButton.performClick();
        assertEquals("Search Box text is Empty ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seasonDetailListsEpisodesThatPlayOrAskForAPlan() {
        Webseris_Details activity = open(Webseris_Details.class, "web_series_id", "1", "web_series_title", "City Lights",
                "season_id", "1", "thumbnail", "", "quality", "HD");
        assertEquals("City Lights", activity.titleView.getText().toString());
        assertEquals("HD", activity.qualityView.getText().toString());
        TestBackend.await(() -> activity.videoList.getAdapter() != null);
        assertEquals(3, activity.videoList.getAdapter().getItemCount());
        // Idling finishes the layout, so the heights compared below are measured ones.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.videoList.getHeight() > activity.findViewById(R.id.viewpagerfram).getHeight());

        // Row 0 is a free episode and opens the player with its file. Row 2 is paid, so it opens
        // MainActivity with videopath "true" instead of the file.
        Intent free = tap(activity, activity.videoList, 0);
        assertEquals(SeriesVideoPlayerActivity.class.getName(), free.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/files/arrival.mp4", free.getStringExtra("videopath"));
        Intent paid = tap(activity, activity.videoList, 2);
        assertEquals(MainActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals("true", paid.getStringExtra("videopath"));

        // With the parchase flag stored as true, the same paid row opens its file.
        PrefsHelper.putBoolean("parchase", true);
        Intent withPlan = tap(activity, activity.videoList, 2);
        assertEquals("http://127.0.0.1:8089/files/blackout.mp4", withPlan.getStringExtra("videopath"));
    }

    @Test
    public void playDetailFillsInAndPlaysWithTheCallbacksPath() {
        // Id 103 is a paid episode. Its play button is expected to lead to MainActivity with
        // videopath "true", while the free episode 101 gets its file path.
        PlayDetailActivity paid = open(PlayDetailActivity.class, "web_series_id", "103");
        TestBackend.await(() -> paid.videoPath != null);
        assertEquals("Blackout", paid.titleView.getText().toString());
        assertEquals("Episode 3", paid.qualityView.getText().toString());
        paid.findViewById(R.id.playbtn).performClick();
        Intent play = shadowOf(paid).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("true", play.getStringExtra("videopath"));

        PlayDetailActivity free = open(PlayDetailActivity.class, "web_series_id", "101");
        TestBackend.await(() -> free.videoPath != null);
        assertEquals("http://127.0.0.1:8089/files/arrival.mp4", free.videoPath);
    }
}
