/*
 * Stand-in for Fabric Crashlytics (com.crashlytics.android.Crashlytics): there is no crash
 * reporting service here, so reports go to the log.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.e(TAG, "non-fatal", throwable);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
