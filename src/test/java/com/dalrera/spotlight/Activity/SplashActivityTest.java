/*
 * Tests the paths SplashActivity can take at launch against TestBackend, which is started before
 * each test and stopped after it. The paths are developer options blocking the app, a granted
 * launch that stores server settings and scans storage, a launch with the server down and no
 * network, and denied permissions. Results are read from the next activity the splash started,
 * from PrefsHelper values and from VideoFolderStore. awaitNextScreen polls rather than reading the
 * intent once, because the next screen may be started after setup() has returned.
 */
package com.dalrera.spotlight.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import backend.BackendStandIn;

import com.app.video.PermissionGroups;
import com.dalrera.spotlight.Player.GALActivity.MainoptionActivity;
import com.dalrera.spotlight.R;
import com.dalrera.spotlight.TestBackend;
import com.gallery.video.VideoFolderStore;
import com.p7700g.video.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The application context whose settings, permissions and connectivity service each test
     * changes before launching.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Handle returned by TestBackend.start, kept so a test can change the remote config between
     * two launches.
     */
    private BackendStandIn server;

    @Before
    public void startBackend() {
        server = TestBackend.start();
    }

    @After
    public void stopBackend() {
        TestBackend.stop();
    }

    private SplashActivity launch() {
        // setup() runs create, start and resume, so the work the splash begins in those callbacks
        // is under way when this returns.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static String awaitNextScreen(SplashActivity activity) {
        // peek leaves the intent queued, so the get below returns that same intent and removes it;
        // a second await then waits for a new screen.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void developerOptionsBlockTheAppUntilItsExitRowClosesIt() {
        // Turning the development-settings flag on before launch should show the blocking dialog
        // instead of asking for permissions.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        SplashActivity activity = launch();
        assertTrue(activity.dialog.isShowing());
        // No permission has been requested yet, so the dialog is shown before the permission step.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        activity.dialog.findViewById(R.id.exit).performClick();
        assertFalse(activity.dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedLaunchStoresSettingsScansFetchesConfigAndRegisters() throws IOException {
        // A 1024-byte file under Movies gives the storage scan exactly one video, clip.mp4. The
        // parent folders are made first because Files.write does not create them.
        File video = new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[1024]);
        // Granting the permissions ahead means no request is made and the launch goes straight to
        // the network steps.
        shadowOf(app).grantPermissions(PermissionGroups.modernPermissions);

        SplashActivity activity = launch();
        assertEquals(MainActivity.class.getName(), awaitNextScreen(activity));
        // Each value below is expected to have been copied from the backend's config into
        // PrefsHelper by the launch.
        assertEquals("device-1", PrefsHelper.getString("Maintoken"));
        assertEquals("app-key-10", PrefsHelper.getString("devicetoken"));
        assertEquals("http://127.0.0.1:8089/pay?", PrefsHelper.getString("domain"));
        assertEquals("spotlight@upi", PrefsHelper.getString("upiid"));
        assertEquals("https://t.me/spotlight_channel", PrefsHelper.getString("telegramlink"));
        assertEquals("clip.mp4", VideoFolderStore.folders.get(0).videos.get(0).name);
        assertTrue(activity.isFinishing());

        // a config without the device key: no registration, the main options open
        server.setRemote("real_token", null);
        assertEquals(MainoptionActivity.class.getName(), awaitNextScreen(launch()));
        // The backend still holds one device, so the second launch registered nothing, and
        // devicetoken is stored as the empty string.
        assertEquals(1, server.devices().size());
        assertEquals("", PrefsHelper.getString("devicetoken"));
    }

    @Test
    public void serverDownAndOfflineShowNoNetworkAndGoToTheMainOptions() {
        shadowOf(app).grantPermissions(PermissionGroups.modernPermissions);
        PrefsHelper.putString("devicetoken", "app-key-10");
        // Stopping the backend and clearing the active network makes both the server and
        // connectivity unavailable for this launch.
        TestBackend.stop();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        SplashActivity activity = launch();
        assertEquals(MainoptionActivity.class.getName(), awaitNextScreen(activity));
        // The latest dialog is expected to be the no-internet alert, which is still showing after
        // the main options were started.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No internet connection", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
    }

    @Test
    public void deniedPermissionsShowTheRationaleAndGoToTheMainOptions() {
        SplashActivity activity = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Builds a result that denies every requested permission and delivers it straight to the
        // activity's callback, as a user refusing all of them would.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);

        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Permission needed", ((TextView) rationale.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        // The first queued intent is the permission request itself. Taking it off leaves the queue
        // empty, which shows no screen was started before the rationale is answered.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling after the positive tap lets any posted work run before the next screen is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainoptionActivity.class.getName(), next.getComponent().getClassName());
    }
}
