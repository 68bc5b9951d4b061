package com.app.video;

import android.content.Context;

import java.util.ArrayList;

/**
 * State of the device registration: the screen that registers and what it holds meanwhile.
 */
public final class AppState {
    public static Context context;
    public static Listener listener;
    public static final ArrayList<Object> pendingRequests = new ArrayList<>();
    public static final ArrayList<Object> cachedItems = new ArrayList<>();

    public interface Listener {
    }
}
