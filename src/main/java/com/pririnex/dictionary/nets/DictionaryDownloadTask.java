/*
 * Downloads a zip archive from a URL into a target directory on a background thread, extracts it
 * there, and reports each stage through one ongoing notification. onPreExecute sets running and
 * posts the notification. doInBackground streams the bytes into temp.zip and publishes
 * whole-number percentages. onProgressUpdate moves the bar and switches to an indeterminate
 * "extracting" state at 100. onPostExecute shows the outcome for the result code, clears running
 * and calls the listener on success. Every notify call uses notificationId, so each update
 * replaces the same notification, and the builder and manager made in onPreExecute are reused by
 * the later callbacks.
 */
package com.pririnex.dictionary.nets;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.util.AppHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DictionaryDownloadTask extends AsyncTask<Void, Integer, Integer> {

    /**
     * Callback for a download that was fully extracted; onPostExecute calls it on the main thread
     * and then drops the reference, so it runs at most once.
     */
    public interface DownloadListener {

        void onFinished();

    }

    private Context context;

    private String url;

    private File targetDir;

    private NotificationManager notificationManager;

    /**
     * Passed to every notify call here, so each progress or result update replaces one
     * notification instead of adding a new one.
     */
    private int notificationId = 1111;

    private NotificationCompat.Builder notificationBuilder;

    /**
     * Set true in onPreExecute and false in onPostExecute; both run on the main thread.
     */
    private boolean running;

    private DownloadListener listener;

    private String title;

    private String message;

    /**
     * Optional; when non-null it becomes the action taken when the notification is tapped.
     */
    private Intent intent;

    /**
     * Only stores the arguments; the notification manager and builder are made in onPreExecute, so
     * nothing is shown until the task is executed.
     */
    public DictionaryDownloadTask(Context context, String url, File targetDir, String title, String message, Intent intent) {
        this.url = url;
        this.targetDir = targetDir;
        this.context = context;
        this.title = title;
        this.message = message;
        this.intent = intent;
    }

    // Result codes: 0 = extraction failed, 1 = download failed, 2 = completed
    @Override
    protected Integer doInBackground(Void... voids) {
        // A fixed name inside targetDir, so a leftover temp.zip is overwritten; it is deleted
        // after extraction whether that succeeds or not.
        File targetFile = new File(targetDir + "/temp.zip");
        try {
            if (!targetDir.exists()) {
                // mkdir creates only the last path level, so a missing parent makes this fail and
                // the task returns 1, the download-failed code.
                if (!targetDir.mkdir()) {
                    return 1;
                }
            }
            URL url = new URL(this.url);
            // getContentLength gives -1 when the server sends no length, which keeps the percent
            // below at 0.
            long total = url.openConnection().getContentLength();
            InputStream is = new BufferedInputStream(url.openStream(), 8192);
            OutputStream output = new FileOutputStream(targetFile);
            byte data[] = new byte[2048];
            long current = 0;
            int count;
            int lastPercent = 0;
            while ((count = is.read(data)) != -1) {
                current += count;
                // Integer percent, e.g. 524288 of 1048576 bytes gives 50; progress is published
                // only when it changes, so at most about 100 updates go out. With no known length
                // (-1 or 0) it stays 0.
                int percent = total > 0 ? (int) (current * 100 / total) : 0;
                if (percent != lastPercent) {
                    publishProgress(percent);
                    lastPercent = percent;
                }
                // Only the first count bytes of the buffer hold data from this read.
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            return 1;
        }
        // Extraction runs only after the whole stream was written without an exception.
        if (AppHelper.unzipDirectory(targetFile, targetDir)) {
            targetFile.delete();
            return 2;
        } else {
            targetFile.delete();
            return 0;
        }
    }

    @Override
    protected void onPreExecute() {

        running = true;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // "Default" is the notification channel id that the builder is given.
        notificationBuilder = new NotificationCompat.Builder(context, "Default");
        notificationBuilder.setContentTitle(title)
                .setSmallIcon(R.drawable.ic_cloud_download)
                .setOngoing(true)
                .setProgress(100, 0, false);
        if (intent != null) {
            // Request code 0 and no flags are used for the tap action.
            PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);
            notificationBuilder.setContentIntent(pIntent);
        }
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Percent reaches 100 only when the last chunk arrives and extraction is about to follow,
        // so that value switches to an indeterminate bar under the extracting title instead of
        // showing 100%.
        if (values[0] != 100) {
            notificationBuilder.setProgress(100, values[0], false)
                    .setContentInfo(values[0] + "%");
        } else {
            notificationBuilder.setProgress(0, 0, true)
                    .setContentTitle(context.getString(R.string.tess_data_extracting));
        }
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    @Override
    protected void onPostExecute(Integer resultCode) {
        // 2 shows completion with the caller's message, 1 the download failure, and any other
        // value, which from doInBackground can only be 0, the extraction failure.
        if (resultCode == 2) {
            notificationBuilder.setContentTitle(context.getString(R.string.tess_data_download_completed))
                    .setContentInfo(message)
                    .setProgress(100, 100, false);
        } else if (resultCode == 1) {
            notificationBuilder.setContentInfo(context.getString(R.string.tess_data_download_failed))
                    .setProgress(100, 0, false);
        } else {
            notificationBuilder.setContentInfo(context.getString(R.string.tess_data_extract_failed))
                    .setProgress(100, 0, false);
        }
        // Leaving the ongoing state lets the user dismiss the final notification.
        notificationBuilder.setOngoing(false);
        notificationManager.notify(notificationId, notificationBuilder.build());
        // running is cleared before the listener runs so that isRunning reads false inside
        // onFinished, which is called only for a completed download.
        running = false;
        if (listener != null && resultCode == 2) {
            listener.onFinished();
            listener = null;
        }
    }

    /**
     * Set this before the task finishes; a listener set later, or on a failed task, is never
     * called.
     */
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return running;
    }
}
