/*
 * Runnable that passes the two values held in args to one of two DownloadService handlers, chosen
 * by the mode fixed at construction.
 */
package com.p7700g.video;

public final class DeferredCall implements Runnable {
    public final DownloadService.DownloadArgs args;
    public final DownloadService target;
    public final int mode;

    public DeferredCall(DownloadService.DownloadArgs args, DownloadService target, int mode) {

        this.mode = mode;
        this.args = args;
        this.target = target;
    }

    @Override
    public final void run() {

        // Mode 0 calls handleOnMainLooper, and any other value, negative included, calls
        // handleOnRun.
        switch (mode) {
            case 0:
                this.target.handleOnMainLooper(this.args.first, this.args.second);
                return;
            default:
                this.target.handleOnRun(this.args.first, this.args.second);
                return;
        }
    }
}
