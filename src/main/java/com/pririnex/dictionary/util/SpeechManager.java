/*
 * Wraps one process-wide TextToSpeech engine for Japanese. initialize builds the engine, and its
 * setup finishes later in onInit, which applies the Japanese locale, sets ready and tells the
 * optional callback the outcome. speak does nothing while no engine exists, and shutdown releases
 * the engine and clears ready so that a later initialize starts over.
 */
package com.pririnex.dictionary.util;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.pririnex.dictionary.R;

import java.util.Locale;

public final class SpeechManager {
    private TextToSpeech tts;
    private boolean ready;
    private static SpeechManager instance;

    private SpeechManager() {
    }

    public static SpeechManager getInstance() {
        if (instance == null) {
            instance = new SpeechManager();
        }
        return instance;
    }

    public boolean isReady() {
        return ready;
    }

    public void initialize(final Context context, final SpeechCallback callback) {
        // Once the engine is ready, repeated calls return at once and the callback is never
        // called. Otherwise, an engine left from an earlier failed or pending attempt is stopped
        // and shut down before a new one replaces it.
        if (ready) return;
        if (tts != null) {
            try {
                tts.stop();
                tts.shutdown();
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        }
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Starts at not-supported, so a thrown IllegalArgumentException, or tts still null,
                // leads to the failure branch.
                int result = TextToSpeech.LANG_NOT_SUPPORTED;
                if (status == TextToSpeech.SUCCESS) {
                    if (tts != null) {
                        try {
                            result = tts.setLanguage(Locale.JAPAN);
                        }
                        catch (IllegalArgumentException e) {
                            Crashlytics.logException(e);
                            Toast.makeText(context, R.string.error_msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        if (callback != null) {
                            callback.onInitFailure();
                        }
                        ready = false;
                    }
                    else {
                        // ready is set before onInitSuccess runs, so the callback already sees
                        // isReady() as true; on failure the callback runs before ready is cleared.
                        ready = true;
                        if (callback != null) {
                            callback.onInitSuccess();
                        }
                    }
                }
                else {
                    if (callback != null) {
                        callback.onInitFailure();
                    }
                    ready = false;
                }
            }
        });
    }

    public void speak(String text) {
        if (tts != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // QUEUE_FLUSH drops anything still queued or being spoken; API 21 and above use
                // the four-argument overload with no parameters and no utterance id.
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            }
            else {
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }

    public void shutdown() {
        if (tts != null) {
            tts.stop();
            try {
                tts.shutdown();
            } finally {
                // Placed in finally so the engine reference is dropped even if shutdown throws.
                tts = null;
            }
        }
        ready = false;
    }

    public interface SpeechCallback {
        void onInitSuccess();
        void onInitFailure();
    }
}
