/*
 * Sets up app-wide services once at process start, before any activity runs: stored preferences,
 * the DBFlow database, the notification channel and premium billing, in that order.
 */
package com.pririnex.dictionary;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.pririnex.dictionary.util.AppHelper;
import com.pririnex.dictionary.util.AppPreferences;
import com.pririnex.dictionary.util.PremiumBilling;

public class DictionaryApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppPreferences.init(this);
        // DBFlow must be initialized before any model, such as a tag list or saved word, is
        // queried or saved.
        FlowManager.init(this);
        AppHelper.createNotificationChannel(this);
        PremiumBilling.getInstance().initialize(this);
    }
}
