package com.pririnex.dictionary.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DensityUtils {
    private static DisplayMetrics displayMetrics;
    private static float density;

    /**
     * Convert from dp to pixel
     * @param dp density-independent pixels
     * @return pixels
     */
    public static int dpToPx(float dp) {
        if (displayMetrics == null) {
            // System resources reflect the whole display, not any per-context configuration.
            displayMetrics = Resources.getSystem().getDisplayMetrics();
        }
        float px = dp * displayMetrics.density;
        // Truncates toward zero; e.g. 1.5 dp at density 1.5 gives 2.25, returned as 2.
        return (int) px;
    }

    /**
     * Convert from pixel to dp
     * @param pixel pixels
     * @return dp density-independent pixels
     */
    public static float pxToDp(float pixel) {
        // Zero marks the density as not yet loaded, avoiding a division by zero.
        if (density == 0) {
            density = Resources.getSystem().getDisplayMetrics().density;
        }
        return (pixel / density);
    }
}
