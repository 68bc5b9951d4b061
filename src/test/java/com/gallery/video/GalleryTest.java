/*
 * Drives the video gallery screens under Robolectric, using real files on the emulated external
 * storage. Before each test, makeVideos writes six files of growing size and modification time,
 * then runs VideoFolderStore.scan. The tests read and change the static folders list that the scan
 * fills, and cover its grouping, the player's three tabs, the folder screen's ad rows and popup
 * menu, and the home and recycle-bin screens. Rows are reached through
 * findViewHolderForAdapterPosition, which finds only rows already laid out, so the tests idle the
 * main looper after moving the pager.
 */
package com.gallery.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrera.spotlight.Activity.ExitActivity;
import com.dalrera.spotlight.Player.GALActivity.GALPlayerHomeActivity;
import com.dalrera.spotlight.Player.GALActivity.GALRecycleBinActivity;
import com.dalrera.spotlight.Player.GALActivity.GALVideoActivity;
import com.dalrera.spotlight.Player.GALActivity.GALVideoPlayerActivity;
import com.dalrera.spotlight.Player.GALActivity.MainActivityPlayer;
import com.dalrera.spotlight.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** Four videos and a text file in Movies, one video in DCIM/Camera; party.mp4 is the newest. */
    @Before
    public void makeVideos() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        String[] names = {"Movies/a.mp4", "Movies/b.mkv", "Movies/c.3gp", "Movies/d.mp4", "Movies/notes.txt", "DCIM/Camera/party.mp4"};
        // The index sets both size and time: file i gets 2048 * (i + 1) bytes and a time i days
        // after the base. So a.mp4 has 2048 bytes, and party.mp4, the sixth file, has 12288 bytes
        // and the latest time.
        for (int i = 0; i < names.length; i++) {
            File file = new File(root, names[i]);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[2048 * (i + 1)]);
            }
            // The time is set after the stream has closed, because writing the bytes would
            // otherwise move the modification time forward again.
            file.setLastModified(1_700_000_000_000L + i * 86_400_000L);
        }
        // notes.txt is written too, so the scan has a file in Movies that is not a video and must
        // leave it out.
        VideoFolderStore.scan(RuntimeEnvironment.getApplication());
    }

    /**
     * getView is null until the fragment has made its view, so this is called only after setup
     * and, for later tabs, after the pager has reached them.
     */
    private static RecyclerView list(androidx.fragment.app.Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void scanGroupsVideosByFolderAndSkipsOtherFiles() {
        // Camera must come before Movies; Movies holds four of the five videos, in name order
        // starting with a.mp4.
        assertEquals(2, VideoFolderStore.folders.size());
        assertEquals("Camera", VideoFolderStore.folders.get(0).name);
        VideoFolder movies = VideoFolderStore.folders.get(1);
        assertEquals("Movies", movies.name);
        assertEquals(4, movies.videos.size());
        assertEquals("a.mp4", movies.videos.get(0).name);
        assertTrue(movies.videos.get(0).path.endsWith("Movies/a.mp4"));
        // The comma and "KB" are mapped to "." and "kB", so the check on the 2048-byte file does
        // not depend on locale or on how the formatter spells the unit.
        assertEquals("2.0 kB", movies.videos.get(0).size.replace(',', '.').replace("KB", "kB"));
    }

    @Test
    public void playerTabsListTheScannedVideos() {
        ActivityController<MainActivityPlayer> controller = Robolectric.buildActivity(MainActivityPlayer.class).setup();
        MainActivityPlayer activity = controller.get();
        MainActivityPlayer.MainPagerAdapter adapter = (MainActivityPlayer.MainPagerAdapter) activity.viewPager.getAdapter();
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals("Folder", activity.tabLayout.getTabAt(1).getText());
        // Five rows: every video from both folders, and no notes.txt.
        assertEquals(5, list(adapter.fragments.get(0)).getAdapter().getItemCount());
        activity.viewPager.setCurrentItem(2);
        // Idling lets the pager attach and lay out the third fragment, so its list and first row
        // exist.
        ShadowLooper.idleMainLooper();
        RecyclerView timeline = list(adapter.fragments.get(2));
        assertEquals(5, timeline.getAdapter().getItemCount());
        // party.mp4 leads the timeline because it has the latest modification time.
        assertEquals("party.mp4", ((TextView) timeline.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText());
        RecyclerView folders = list(adapter.fragments.get(1));
        assertEquals(2, folders.getAdapter().getItemCount());

        folders.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GALVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Movies", ((VideoFolder) opened.getSerializableExtra("GALVideoFolderDetails")).name);

        // a video deleted in the folder screen is gone from All and Timeline on return
        VideoFolderStore.folders.get(1).videos.remove(0);
        // pause().resume() takes the activity through onResume, where both tabs must re-read the
        // shared list: the 5 videos less the one removed leaves 4.
        controller.pause().resume();
        assertEquals(4, list(adapter.fragments.get(0)).getAdapter().getItemCount());
        assertEquals(4, list(adapter.fragments.get(2)).getAdapter().getItemCount());
    }

    @Test
    public void folderScreenShowsAdRowsAndItsItemMenuWorks() {
        VideoFolder movies = VideoFolderStore.folders.get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GALVideoActivity.class).putExtra("GALVideoFolderDetails", movies);
        GALVideoActivity activity = Robolectric.buildActivity(GALVideoActivity.class, intent).setup().get();
        assertEquals("Movies", ((TextView) activity.findViewById(R.id.tvToolbarTitle)).getText());
        // Four videos become six rows with nulls at 0 and 4, giving [null, a, b, c, null, d]; view
        // type 1 marks the null at position 4.
        assertEquals(6, activity.videoItems.size());
        assertNull(activity.videoItems.get(0));
        assertNull(activity.videoItems.get(4));
        assertEquals(1, activity.recyclerView.getAdapter().getItemViewType(4));

        // play: the list without ad rows, at the tapped video
        menu(activity, 2, R.id.menuPlay);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(GALVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // Row 2 is b.mkv; with the two nulls taken out, the list holds 4 videos and b.mkv is at
        // index 1.
        assertEquals(4, ((ArrayList<?>) play.getSerializableExtra("list")).size());
        assertEquals(1, play.getIntExtra("position", -1));

        menu(activity, 2, R.id.menuShare);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", sent.getType());
        // The stream is a content URI rather than a file path, and FLAG_GRANT_READ_URI_PERMISSION
        // lets the chosen app open it.
        assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        menu(activity, 2, R.id.menuDetails);
        AlertDialog details = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("b.mkv", ((TextView) details.findViewById(R.id.tvFile)).getText());

        // The path is read before the delete, while the store still lists b.mkv at index 1.
        String path = movies.videos.get(1).path;
        menu(activity, 2, R.id.menuDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(path).exists());
        assertEquals(3, VideoFolderStore.folders.get(1).videos.size());
        // The file is gone from disk, the store's Movies list drops to 3 and the adapter to 5
        // rows: [null, a, c, null, d].
        assertEquals(5, activity.recyclerView.getAdapter().getItemCount());

        // a second delete, of the row that moved up into its place, removes that row
        menu(activity, 2, R.id.menuDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Deleting c.3gp, now at row 2, moves the null up into position 2: [null, a, null, d],
        // with a and d left in the store.
        assertNull(activity.videoItems.get(2));
        assertEquals(2, VideoFolderStore.folders.get(1).videos.size());

        // a file that can't be deleted keeps its row
        File kept = new File(activity.videoItems.get(3).path);
        // Row 3 is d.mp4. It is replaced by a directory that holds a subdirectory, and File.delete
        // fails on a non-empty directory, so the menu's delete cannot succeed.
        assertTrue(kept.delete() && kept.mkdir() && new File(kept, "part").mkdir());
        menu(activity, 3, R.id.menuDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The count stays at four, as it was before this delete.
        assertEquals(4, activity.recyclerView.getAdapter().getItemCount());
    }

    /**
     * Clicks the row's more button so the screen builds its popup, then calls the popup's click
     * listener directly with the chosen item. The row must already be laid out, or
     * findViewHolderForAdapterPosition returns null.
     */
    private static void menu(GALVideoActivity activity, int row, int item) {
        activity.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.imgMore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(item));
    }

    @Test
    public void playerHomeAndRecycleBinDoWhatTheirCodeSays() {
        GALPlayerHomeActivity home = Robolectric.buildActivity(GALPlayerHomeActivity.class).setup().get();
        // Each button's index is also the page it must open: 0, 1 and 2.
        int[] buttons = {R.id.imgAllVideo, R.id.imgVideoFolder, R.id.imgVideoTimeline};
        for (int tab = 0; tab < buttons.length; tab++) {
            home.findViewById(buttons[tab]).performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(MainActivityPlayer.class.getName(), opened.getComponent().getClassName());
            assertEquals(tab, Robolectric.buildActivity(MainActivityPlayer.class, opened).setup().get().viewPager.getCurrentItem());
        }
        home.onBackPressed();
        // Back on the home screen starts ExitActivity and leaves home running instead of finishing
        // it.
        assertEquals(ExitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(home.isFinishing());

        GALRecycleBinActivity bin = Robolectric.buildActivity(GALRecycleBinActivity.class).setup().get();
        assertEquals("Recycler Bin", ((TextView) bin.findViewById(R.id.tvToolbarTitle)).getText());
        bin.onBackPressed();
        // The recycle bin, unlike home, finishes on back.
        assertTrue(bin.isFinishing());
    }
}
