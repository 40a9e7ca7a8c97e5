/*
 * Wraps AsyncTask so a subclass supplies only runInBackground, which runs on the worker thread,
 * and optionally reacts through onSuccess or onAborted on the main thread. The running flag is
 * raised in onPreExecute and cleared on completion or cancellation.
 */
package com.pririnex.dictionary.async;

import android.os.AsyncTask;

public abstract class BackgroundTask extends AsyncTask<Void, Void, Void> {
    private boolean running;

    protected abstract void runInBackground();

    @Override
    protected final Void doInBackground(Void... params) {
        runInBackground();
        return null;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * AsyncTask calls this instead of onPostExecute once cancel was requested, so a cancelled run
     * ends in onAborted rather than onSuccess.
     */
    @Override
    protected final void onCancelled() {
        super.onCancelled();
        running = false;
        onAborted();
    }

    @Override
    protected void onPreExecute() {
        running = true;
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        running = false;
        onSuccess();
    }

    protected void onSuccess() {

    }

    protected void onAborted() {

    }
}
