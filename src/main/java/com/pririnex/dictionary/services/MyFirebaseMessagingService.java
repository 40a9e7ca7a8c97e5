/*
 * Turns each incoming Firebase data message into a notification that opens MainActivity when
 * tapped, unless the "notification_enabled" preference is false. The title comes from the "title"
 * entry and the body from "content", shown both as the collapsed text and as expanded big text.
 * Every message is posted with id 0, so a new one replaces the one before. An exception while
 * building or posting ends the method without a notification.
 */
package com.pririnex.dictionary.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pririnex.dictionary.R;
import com.pririnex.dictionary.activities.MainActivity;
import com.pririnex.dictionary.util.AppPreferences;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The settings switch "notification_enabled" turns push notifications off.
        if (!AppPreferences.getBoolean("notification_enabled", true)) return;
        try {
            // Only the data payload is read; a missing key gives null for that title or text.
            Map<String, String> data = remoteMessage.getData();
            NotificationManager notificationManager = (NotificationManager)
                    this.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP closes any activities above an existing MainActivity in its task and
            // brings that instance forward.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent resultIntent = PendingIntent.getActivity(this, 0, intent, 0);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Default");
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(data.get("content"));
            builder.setStyle(style);
            builder.setContentTitle(data.get("title"));
            builder.setContentText(data.get("content"));
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentIntent(resultIntent);
            // Auto-cancel removes the notification once it is tapped.
            builder.setAutoCancel(true);
            notificationManager.notify(0, builder.build());
        } catch (Exception e) {

        }
    }
}
