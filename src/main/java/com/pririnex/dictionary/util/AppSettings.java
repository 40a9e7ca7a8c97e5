/*
 * Holds the preference keys and expected version strings for the bundled data sets, plus the
 * user's stroke, colour, animation and sync settings, all stored through AppPreferences. Each
 * outdated check compares a stored version with a fixed string, so changing an expected string
 * makes every existing install report that data as outdated until the matching setter runs again.
 */
package com.pririnex.dictionary.util;

public final class AppSettings {
    /**
     * The default is "none", so a fresh install with no data_ver yet reads as not up to date.
     */
    public static boolean isDataUpToDate() {
        return AppPreferences.getString("data_ver", "none")
            .equals("data_v13");
    }

    /**
     * Writes the expected version of every data set except je_ver, which setJeVersion writes
     * separately; data_ver is written last.
     */
    public static void setDataVersions() {
        AppPreferences.putString("tess_ver", "tess_v3.02");
        AppPreferences.putString("jv_ver", "jv_v10");
        AppPreferences.putString("vj_ver", "vj_v3");
        AppPreferences.putString("kanji_ver", "kanji_v6");
        AppPreferences.putString("grammar_ver", "gr_v3");
        AppPreferences.putString("data_ver", "data_v13");
    }

    /**
     * A missing key defaults to "", which never equals the expected string, so a missing version
     * counts as outdated; the checks below work the same way.
     */
    public static boolean isGrammarOutdated() {
        return !AppPreferences.getString("grammar_ver", "")
            .equals("gr_v3");
    }

    public static boolean isJeOutdated() {
        return !AppPreferences.getString("je_ver", "")
                .equals("je_v2");
    }

    public static void setJeVersion() {
        AppPreferences.putString("je_ver", "je_v2");
    }

    public static boolean isJvOutdated() {
        return !AppPreferences.getString("jv_ver", "")
                .equals("jv_v10");
    }

    public static boolean isKanjiOutdated() {
        return !AppPreferences.getString("kanji_ver", "")
                .equals("kanji_v6");
    }

    public static boolean isVjOutdated() {
        return !AppPreferences.getString("vj_ver", "")
                .equals("vj_v3");
    }

    public static boolean isStrokeNumber() {
        return AppPreferences.getBoolean("stroke_number", false);
    }

    public static boolean isMultiColor() {
        return AppPreferences.getBoolean("multi_color", false);
    }

    public static void setStrokeNumber(boolean value) {
        AppPreferences.putBoolean("stroke_number", value);
    }

    public static void setFastAnim(boolean value) {
        AppPreferences.putBoolean("fast_anim", value);
    }

    public static boolean isFastAnim() {
        return AppPreferences.getBoolean("fast_anim", false);
    }

    public static boolean isUserDataDownloaded() {
        return AppPreferences.getBoolean("user_data_downloaded", false);
    }

    public static void setLastSyncTime(String time) {
        AppPreferences.putString("last_sync_time", time);
    }

    /**
     * Returns "0" when no sync has been recorded; the time is stored as whatever string the caller
     * passes.
     */
    public static String getLastSyncTime() {
        return AppPreferences.getString("last_sync_time", "0");
    }

    public static void setMultiColor(boolean value) {
        AppPreferences.putBoolean("multi_color", value);
    }
}
