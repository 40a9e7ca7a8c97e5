/*
 * Shows an alert built from a notification intent's extras: a type, a title, content text and a
 * data string. For type "web_link" the dialog offers Later and View Now buttons, and View Now
 * opens data as a URI with ACTION_VIEW; any other type gets a single OK button.
 */
package com.pririnex.dictionary.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.pririnex.dictionary.R;

public class NotificationDialog {
    private Activity activity;

    public NotificationDialog(Activity activity) {
        this.activity = activity;
    }

    public void showNotification(Intent intent) {
        final String type = intent.getStringExtra("notification_type");
        final String title = intent.getStringExtra("title");
        final String content = intent.getStringExtra("content");
        final String data = intent.getStringExtra("data");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(content);

        // The intent must carry notification_type; when that extra is missing, type is null and
        // this call throws NullPointerException.
        if (type.equals("web_link")) {
            builder.setNegativeButton(R.string.button_later, null);
            builder.setPositiveButton(R.string.button_view_now, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(data));
                    activity.startActivity(intent);
                }
            });
        } else {
            builder.setPositiveButton(R.string.ok, null);
        }

        builder.create().show();
    }
}
