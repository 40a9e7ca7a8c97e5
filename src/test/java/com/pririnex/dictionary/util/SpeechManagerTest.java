/*
 * Checks that SpeechManager, initialized with a null callback, becomes ready once the
 * text-to-speech engine's init listener reports SUCCESS.
 */
package com.pririnex.dictionary.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SpeechManagerTest {

    @Test
    public void theLauncherStartsSpeechWithoutACallback() {
        // Marks Locale.JAPAN as available in the shadow engine before SpeechManager starts.
        ShadowTextToSpeech.addLanguageAvailability(Locale.JAPAN);

        // MainActivity's delayed start passes no callback
        SpeechManager.getInstance().initialize(RuntimeEnvironment.getApplication(), null);
        // the engine reports that it has started
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        assertTrue(SpeechManager.getInstance().isReady());
    }
}
