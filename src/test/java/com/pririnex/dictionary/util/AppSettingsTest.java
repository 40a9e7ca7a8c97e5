/*
 * On fresh preferences, checks that AppSettings reports the data as out of date until
 * setDataVersions stores the versions. After that the bundled dictionaries count as current, and
 * only the Japanese-English data does not.
 */
package com.pririnex.dictionary.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    @Before
    public void setUp() {
        // AppPreferences gets the application context before the test makes any AppSettings call.
        AppPreferences.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstRunSetupIsDueUntilTheDataVersionsAreStored() {
        assertFalse(AppSettings.isDataUpToDate());
        assertTrue(AppSettings.isJvOutdated());
        assertTrue(AppSettings.isKanjiOutdated());

        AppSettings.setDataVersions();

        assertTrue(AppSettings.isDataUpToDate());
        assertFalse(AppSettings.isJvOutdated());
        assertFalse(AppSettings.isVjOutdated());
        assertFalse(AppSettings.isKanjiOutdated());
        assertFalse(AppSettings.isGrammarOutdated());
        // the Japanese-English data is downloaded apart and keeps its own version
        assertTrue(AppSettings.isJeOutdated());
    }
}
