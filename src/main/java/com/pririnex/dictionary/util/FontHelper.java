/*
 * Holds static shared state: a lazily loaded asset typeface, a map from integers to component
 * lists, and an integer set to 2.
 */
package com.pririnex.dictionary.util;

import android.content.Context;
import android.graphics.Typeface;

import com.pririnex.dictionary.models.kanji.Component;

import java.util.HashMap;
import java.util.List;

public final class FontHelper {
    private static Typeface typeface;
    public static HashMap<Integer, List<Component>> entryCache = new HashMap<>();

    public static int animationType = 2;

    public static Typeface loadTypeface(Context context) {
        // Only the first call reads the asset; later calls ignore the context and return the same
        // typeface.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DroidSansJapaneseMod.ttf");
        }
        return typeface;
    }
}
