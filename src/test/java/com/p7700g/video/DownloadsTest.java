package com.p7700g.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStandIn;

import com.dalrera.spotlight.Activity.DownloadingProgressActivity;
import com.dalrera.spotlight.Activity.ExitActivity;
import com.dalrera.spotlight.R;
import com.dalrera.spotlight.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private BackendStandIn server;

    @Before
    public void startBackend() {
        server = TestBackend.start();
        // The list outlives each activity and each test, so anything left from an earlier test
        // would add rows.
        DownloadManager3.downloadList.clear();
        // Environment.isExternalStorageManager, which DownloadTracker asks, needs an external volume
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
    }

    @After
    public void stopBackend() {
        // @After runs even when a test fails midway, so holding is turned off for any test that
        // left it on.
        server.holdFiles(false);
        TestBackend.stop();
    }

    /**
     * A null link opens the screen with no extras, showing whatever downloadList already holds.
     * Idling lets the work posted during setup fill the rows before they are read.
     */
    private static DownloadingProgressActivity open(String link, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadingProgressActivity.class);
        if (link != null) {
            intent.putExtra("link", link).putExtra("filename", name);
        }
        DownloadingProgressActivity activity = Robolectric.buildActivity(DownloadingProgressActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static RecyclerView.ViewHolder row(DownloadingProgressActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_download_progress);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String status(DownloadingProgressActivity activity, int position) {
        // Status words such as Completed, Paused or Failed appear in the speed text view.
        return ((TextView) row(activity, position).itemView.findViewById(R.id.tv_downloadSpeed)).getText().toString();
    }

    @Test
    public void aLinkIsDownloadedIntoTheDownloadFolderAndListed() throws IOException {
        DownloadingProgressActivity activity = open("http://127.0.0.1:8089/files/arrival.mp4", "arrival.mp4");
        assertEquals(1, DownloadManager3.downloadList.size());
        assertEquals("arrival.mp4", ((TextView) row(activity, 0).itemView.findViewById(R.id.tv_videoName)).getText());
        // The wait ends on Completed; otherwise it fails the test after ten seconds.
        TestBackend.await(() -> status(activity, 0).equals("Completed"));
        File file = new File(DownloadManager3.getDownloadDir(activity), "arrival.mp4");
        // The downloaded file must equal the server's copy byte for byte.
        assertArrayEquals(BackendStandIn.fileBytes("arrival.mp4"), Files.readAllBytes(file.toPath()));
        // reopened, the finished row asks for the bytes past its end and stays completed
        DownloadingProgressActivity again = open(null, null);
        // Failed also ends the wait, so a failing request shows up in the next assert instead of
        // as a timeout.
        TestBackend.await(() -> status(again, 0).startsWith("Completed") || status(again, 0).startsWith("Failed"));
        assertEquals("Completed", status(again, 0));

        DownloadManager3.downloadList.clear();
        // With the list empty, page 1 lists the files found in the download folder, here only
        // arrival.mp4. Tapping it hands its absolute path to the player as videopath.
        DownloadingProgressActivity later = open(null, null);
        later.vp_progress.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        RecyclerView files = later.findViewById(R.id.recyclerView);
        assertEquals(1, files.getAdapter().getItemCount());
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(file.getAbsolutePath(), shadowOf(later).getNextStartedActivity().getStringExtra("videopath"));

        // turned, a screen opened with a link keeps the one row that it queued
        Robolectric.buildActivity(DownloadingProgressActivity.class, activity.getIntent()).setup().recreate();
        // The screen is recreated with the same intent; had the link been queued a second time,
        // the size would be 2.
        assertEquals(1, DownloadManager3.downloadList.size());
    }

    @Test
    public void eachRowStartsAndPausesItsOwnDownloadAndOneWriterKeepsAFile() throws IOException {
        // With holding on, the waits below see each file grow in 64 KiB steps: canyon goes from
        // 65_536 to 131_072 to 196_608.
        server.holdFiles(true);
        // canyon is partly there from before, so its download goes on from 64 kB
        File canyon = new File(DownloadManager3.getDownloadDir(RuntimeEnvironment.getApplication()), "canyon.mp4");
        canyon.getParentFile().mkdirs();
        // Arrays.copyOf keeps the first 65_536 bytes of the real file, so appending the rest must
        // give a file equal to the server's copy, as the last assert checks.
        Files.write(canyon.toPath(), Arrays.copyOf(BackendStandIn.fileBytes("canyon.mp4"), 65_536));
        open("http://127.0.0.1:8089/files/canyon.mp4", "canyon.mp4");
        TestBackend.await(() -> canyon.length() == 131_072);
        // a second link: the new screen's first row takes the running download over, its second starts
        DownloadingProgressActivity both = open("http://127.0.0.1:8089/files/delta.mp4", "delta.mp4");
        File delta = new File(DownloadManager3.getDownloadDir(both), "delta.mp4");
        // Canyon gains one more step while delta gets its first, so both downloads run at once.
        TestBackend.await(() -> canyon.length() == 196_608 && delta.length() == 65_536);
        // Row 0 is the carried-over canyon download. Pausing it before holding is lifted lets
        // delta complete while canyon stays paused.
        row(both, 0).itemView.findViewById(R.id.iv_download).performClick();
        server.holdFiles(false);
        TestBackend.await(() -> status(both, 0).equals("Paused") && status(both, 1).equals("Completed"));
        row(both, 0).itemView.findViewById(R.id.iv_download).performClick();
        TestBackend.await(() -> status(both, 0).equals("Completed"));
        // Resuming must append only the missing bytes; a second writer on the same file would
        // leave it different from the server's copy.
        assertArrayEquals(BackendStandIn.fileBytes("canyon.mp4"), Files.readAllBytes(canyon.toPath()));
    }

    @Test
    public void theRowButtonPausesAndResumesAndCloseRemovesTheRow() throws IOException {
        server.holdFiles(true);
        DownloadingProgressActivity activity = open("http://127.0.0.1:8089/files/bridge.mp4", "bridge.mp4");
        File file = new File(DownloadManager3.getDownloadDir(activity), "bridge.mp4");
        // The wait stops at exactly 65_536 bytes with holding on, so the pause comes mid-download.
        TestBackend.await(() -> file.length() == 65_536);
        row(activity, 0).itemView.findViewById(R.id.iv_download).performClick();
        server.holdFiles(false);
        TestBackend.await(() -> status(activity, 0).equals("Paused"));
        // The paused file stays under 300_000 bytes even after holding ends.
        assertTrue(file.length() < 300_000);

        row(activity, 0).itemView.findViewById(R.id.iv_download).performClick();
        TestBackend.await(() -> status(activity, 0).equals("Completed"));
        assertArrayEquals(BackendStandIn.fileBytes("bridge.mp4"), Files.readAllBytes(file.toPath()));

        // Close removes the row from both the static list and the adapter.
        row(activity, 0).itemView.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, DownloadManager3.downloadList.size());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_download_progress)).getAdapter().getItemCount());
    }

    @Test
    public void trackerMapsTheRecordAndTheSystemStatusOntoItsCodes() throws IOException {
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Storage and internet permissions are granted after setup but before the tracker is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        File file = new File(activity.getExternalFilesDir(null), "episode.mp4");
        // A 10-byte file sits at the destination, so a successful status finds its file.
        Files.write(file.toPath(), new byte[10]);
        DownloadTracker tracker = new DownloadTracker(activity);
        // An empty token gives 7 and a token with no record gives 6.
        assertEquals(7, tracker.refreshStatus(""));
        assertEquals(6, tracker.refreshStatus("unknown"));
        DownloadManager system = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://127.0.0.1:8089/files/episode.mp4"))
                .setDestinationUri(Uri.fromFile(file));
        system.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1:8089/files/other.mp4"))); // ids start at 0 here, at 1 on a device
        // The tracked request therefore gets the second id.
        long id = system.enqueue(request);

        SQLiteDatabase db = activity.openOrCreateDatabase("Downloads.db", Context.MODE_PRIVATE, null);
        // The INSERT needs tbl_downloads to exist already; the test relies on the tracker built
        // above having created Downloads.db with that table.
        db.execSQL("INSERT INTO tbl_downloads (download_plus_id, url, download_id) VALUES (?, ?, ?)", new Object[]{"t1", "u", id});
        db.close();

        // Each system status is paired with the code refreshStatus must return for it.
        int[][] codes = {{DownloadManager.STATUS_PENDING, 1}, {DownloadManager.STATUS_RUNNING, 2}, {DownloadManager.STATUS_PAUSED, 3},
                {DownloadManager.STATUS_SUCCESSFUL, 4}, {DownloadManager.STATUS_FAILED, 5}};
        for (int[] code : codes) {
            shadowOf(request).setStatus(code[0]);
            assertEquals(code[1], tracker.refreshStatus("t1"));
        }
        // sizes past 2 GB, and then a token with no record: not the earlier token's download
        shadowOf(request).setTotalSize(3_000_000_000L);
        tracker.refreshStatus("t1");
        assertEquals(3_000_000_000L, tracker.totalSize);
        // t2 has no row, so it reports 6 rather than the status of t1's download.
        assertEquals(6, tracker.refreshStatus("t2"));

        // a finished download whose file is gone: dropped, with its record
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        file.delete();
        // A successful download whose file is missing gives 7. The t1 request is removed from the
        // system manager, whose count drops from 2 to 1 with other.mp4 left, and its row is
        // removed from tbl_downloads.
        assertEquals(7, tracker.refreshStatus("t1"));
        assertEquals(1, shadowOf(system).getRequestCount());
        SQLiteDatabase after = activity.openOrCreateDatabase("Downloads.db", Context.MODE_PRIVATE, null);
        assertFalse(after.rawQuery("SELECT * FROM tbl_downloads WHERE download_plus_id = ?", new String[]{"t1"}).moveToFirst());
        after.close();
    }
}
