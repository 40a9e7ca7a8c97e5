/*
 * Keeps a floating search head on screen from a foreground service and opens the MiniActivity
 * search window either when the head is tapped or when short text is copied. onStartCommand
 * creates the head, the foreground notification and the clipboard listener, and returns early
 * while the head already exists. A tap opens MiniActivity or, if it is already active, sends the
 * "close_search_head" broadcast. Copied text of 1 to 9 characters that differs from the last
 * searched clip becomes the "search_query" extra. onDestroy removes the head, sends the close
 * broadcast, cancels the notification and detaches the clipboard listener.
 */
package com.pririnex.dictionary.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.activities.MainActivity;
import com.pririnex.dictionary.activities.MiniActivity;
import com.pririnex.dictionary.activities.TrackedActivity;

import d.a.a.a.a.c_2;

import java.lang.ref.WeakReference;

public class SearchHeadService extends Service implements d.a.a.a.a.b_2, ClipboardManager.OnPrimaryClipChangedListener {

    public static class SearchHeadBinder extends Binder {
        SearchHeadBinder(SearchHeadService service) {
            WeakReference<SearchHeadService> instance = new WeakReference<>(service);
        }
    }

    private IBinder binder;

    private c_2 floatingHead;

    private NotificationManager notificationManager;

    private ClipboardManager clipboardManager;

    /**
     * Starts empty so the first qualifying clip always launches; it changes only after a clipboard
     * search is launched.
     */
    private String lastClipText = "";

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null until onStartCommand has created the binder.
        return binder;
    }

    @Override
    public void a() {
        // Ends the service, so onDestroy below does the cleanup.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // The head removal and the close broadcast happen only when onStartCommand created a head.
        if (floatingHead != null) {
            floatingHead.b();
            floatingHead = null;
            sendCloseSearchHeadBroadcast();
        }
        if (notificationManager != null) {
            // Same id as startForeground uses, so this removes the foreground notification.
            notificationManager.cancel(9083150);
            notificationManager = null;
        }
        clipboardManager.removePrimaryClipChangedListener(this);
        super.onDestroy();
    }

    private void sendCloseSearchHeadBroadcast() {
        Intent intent = new Intent("close_search_head");
        sendBroadcast(intent);
    }

    @Override
    public void a(boolean isOnLeft, int displayWidth, int displayHeight) {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeat start while the head exists returns here, so no second head, binder or
        // clipboard listener is created.
        if (floatingHead != null) {
            return START_STICKY;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        binder = new SearchHeadBinder(this);
        ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(R.layout.widget_search_head, null);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MiniActivity.isActive) {
                    // A tap while MiniActivity is active sends the close broadcast instead of
                    // launching another search.
                    sendCloseSearchHeadBroadcast();
                } else {
                    launchMiniSearch(null);
                }
            }
        });
        floatingHead = new c_2(this, this);
        floatingHead.c(R.drawable.search_head_close_circle);
        c_2.a_2 params = new c_2.a_2();
        params.a = 1.0f;
        // 16 dp converted to pixels, e.g. a density of 2.0 gives 32.
        params.b = (int) (16 * metrics.density);
        floatingHead.a(imageView, params);
        Notification notification = buildForegroundNotification();
        startForeground(9083150, notification);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(this);
        // The first start asks for redelivery of its intent, while repeat starts return
        // START_STICKY above.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip == null) {
            return;
        }
        ClipData.Item item = clip.getItemAt(0);
        if (item == null) {
            return;
        }
        CharSequence text = item.getText();
        // Only text of 1 to 9 characters is searched, e.g. "apple" (5) launches but "dictionaries"
        // (12) is ignored.
        if (text == null || text.length() <= 0 || text.length() >= 10) {
            return;
        }
        String query = text.toString();
        // Copying the same text again does not reopen the search.
        if (query.equals(lastClipText)) {
            return;
        }
        launchMiniSearch(query);
        lastClipText = query;
    }

    private Notification buildForegroundNotification() {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Default");
        notificationBuilder.setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.search_head_is_on))
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_MIN)
                .setCategory("service")
                .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
        return notificationBuilder.build();
    }

    private void launchMiniSearch(String query) {
        // From a tracked activity the search opens in that activity's task without extra flags,
        // while a start from this service's context needs NEW_TASK, and CLEAR_TASK clears any task
        // already holding MiniActivity.
        if (TrackedActivity.hasActiveContext()) {
            Context context = TrackedActivity.getActiveContext();
            Intent miniSearchIntent = new Intent(context, MiniActivity.class);
            // A null query, as from a tap on the head, opens the search with no extra.
            if (query != null) {
                miniSearchIntent.putExtra("search_query", query);
            }
            context.startActivity(miniSearchIntent);
            return;
        }
        Intent miniSearchIntent = new Intent(this, MiniActivity.class);
        miniSearchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (query != null) {
            miniSearchIntent.putExtra("search_query", query);
        }
        startActivity(miniSearchIntent);
    }
}
