/*
 * Offers static helpers over the default SharedPreferences and the connectivity service, both
 * reached through one stored Context that init must set before any other call. Reads give "" or
 * false for a missing key. Writes use apply, which changes the in-memory values at once and saves
 * them to disk in the background. Login is judged only by whether a non-empty Maintoken string is
 * stored.
 */
package com.p7700g.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's stored values (settings, tokens) and its network check. BaseApplication gives it the
 * context.
 */
public final class PrefsHelper {
    public static Context context;

    public static void init(Context appContext) {
        // Stores the application context rather than the one passed in, so this static field keeps
        // no activity alive.
        context = appContext.getApplicationContext();
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The stored value, or "" when there is none. */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** Whether this device is registered, which the launch flow does. */
    public static boolean isLoggedIn() {
        // A missing token and an empty one both count as not logged in.
        return !getString("Maintoken").isEmpty();
    }

    public static void requestLogin(Context activity) {
        Toast.makeText(activity, "This device is not registered yet. Please restart the app.", Toast.LENGTH_LONG).show();
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as offline.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void showNoInternet(Context activity) {
        new AlertDialog.Builder(activity)
                .setTitle("No internet connection")
                .setMessage("Please check your connection and try again.")
                .setPositiveButton("OK", null)
                .show();
    }
}
