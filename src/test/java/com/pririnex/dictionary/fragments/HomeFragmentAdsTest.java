/*
 * Tests the home screen banner against the day stored under last_view_ads. Tapping the banner
 * hides it and stores today's date, and a new launch on the same day keeps it hidden. A date from
 * the day before lets the banner show again.
 */
package com.pririnex.dictionary.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.pririnex.dictionary.AppLauncher;
import com.pririnex.dictionary.R;
import com.pririnex.dictionary.activities.MainActivity;
import com.pririnex.dictionary.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** J31: the banner in the home screen, for a user who has not bought premium. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentAdsTest {
    /**
     * The same pattern and locale as the stored value, so the dates are compared as plain strings,
     * formatted in the default time zone.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private static int banner(MainActivity main) {
        return main.findViewById(R.id.adView).getVisibility();
    }

    @Test
    public void bannerShowsUntilTheUserClosesItForTheDay() {
        MainActivity main = AppLauncher.launch().get();
        assertEquals(View.VISIBLE, banner(main));

        main.findViewById(R.id.adView).performClick();
        assertEquals(View.GONE, banner(main));
        assertEquals(DAY.format(new Date()), AppPreferences.getString("last_view_ads", ""));

        // A fresh launch reads the stored date, so the banner stays hidden beyond the screen that
        // was tapped.
        assertEquals(View.GONE, banner(AppLauncher.launch().get()));
    }

    @Test
    public void bannerClosedOnAnEarlierDayShowsAgain() {
        // 86400000 ms is 24 hours, so the stored date is normally yesterday's in the default time
        // zone.
        AppPreferences.putString("last_view_ads", DAY.format(new Date(System.currentTimeMillis() - 86400000L)));
        assertEquals(View.VISIBLE, banner(AppLauncher.launch().get()));
    }
}
