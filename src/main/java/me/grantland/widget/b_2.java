/*
 * Pairs three index constants with a three-entry id array, each constant picking one entry.
 */
package me.grantland.widget;

public final class b_2
{
    public static final int AutofitTextView_minTextSize = 0;
    public static final int AutofitTextView_precision = 1;
    public static final int AutofitTextView_sizeToFit = 2;
    /**
     * Entry order must match the index constants above.
     */
    public static final int[] AutofitTextView = new int[] {
            2130968998,
            2130969024,
            2130969061,
    };
}
