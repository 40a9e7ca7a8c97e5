/*
 * Stand-in for Fabric Answers (com.crashlytics.android.answers.Answers): there is no analytics
 * service here, so events go to the log.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final String TAG = "Answers";
    private static Answers instance;

    public static Answers getInstance() {
        if (instance == null) {
            instance = new Answers();
        }
        return instance;
    }

    public void logCustom(CustomEvent event) {
        Log.i(TAG, "custom event: " + event.name);
    }

    public void logPurchase(PurchaseEvent event) {
        Log.i(TAG, "purchase event");
    }
}
