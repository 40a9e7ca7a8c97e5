/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging: there is no push service here, so a
 * topic subscription (a(topic) = subscribeToTopic) is recorded and logged.
 */
package com.google.firebase.messaging;

import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void a(String topic) {
        if (topics.add(topic)) {
            Log.i("FirebaseMessaging", "subscribed to topic " + topic + ", now " + topics);
        }
    }
}
