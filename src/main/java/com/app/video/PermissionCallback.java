package com.app.video;

import com.dalrera.spotlight.Activity.MainOptionStarter;
import com.gallery.video.VideoFolderStore;
import com.p7700g.video.ActivityHost;
import com.p7700g.video.ConfigFetchListener;
import com.p7700g.video.PrefsStore;

/**
 * The launch's permission result: with it, the videos are scanned and the remote config fetched;
 * without it, the main options open.
 */
public final class PermissionCallback {
    public final ActivityHost host;

    public PermissionCallback(ActivityHost host) {
        this.host = host;
    }

    public void onResult(boolean allGranted) {
        if (allGranted) {
            VideoFolderStore.scan(host.activity);
            PrefsStore store = new PrefsStore(host.activity);
            store.fetchAndActivate().addOnCompleteListener(new ConfigFetchListener(host, store));
        } else {
            new MainOptionStarter(host.activity).run();
        }
    }
}
