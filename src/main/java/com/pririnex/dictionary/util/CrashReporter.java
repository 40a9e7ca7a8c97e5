/*
 * Sends caught exceptions to Crashlytics, while logMessage accepts text and discards it.
 */
package com.pririnex.dictionary.util;

import com.crashlytics.android.Crashlytics;

public final class CrashReporter {
    public static void logException(Throwable throwable) {
        Crashlytics.logException(throwable);
    }

    public static void logMessage(String message) {
        // Messages are not reported.
    }
}
