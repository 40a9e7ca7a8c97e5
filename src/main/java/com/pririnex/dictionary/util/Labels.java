package com.pririnex.dictionary.util;

/**
 * The conjugable part-of-speech tags of the definitions (keys of Formatter) and their
 * conjugation tables.
 */
public class Labels {
    /**
     * Matched in this order as substrings of a tag line, so a longer tag comes before the tag it
     * contains: "v5k-s" before "v5", "adj-na" before "adj".
     */
    public static String[] tags = {
            "v5aru", "v5k-s", "v5r-i", "v5u-s", "v5", "v1", "vk", "vs", "adj-na", "adj"};

    private static final String[] VERB_FORMS = {
            "Thể từ điển", "Thể lịch sự (ます)", "Thể phủ định (ない)", "Thể quá khứ (た)", "Thể て",
            "Thể khả năng", "Thể bị động", "Thể sai khiến", "Thể mệnh lệnh", "Thể ý chí",
            "Thể điều kiện (ば)"};
    private static final String[] I_ADJ_FORMS = {
            "Thể từ điển", "Thể lịch sự (です)", "Thể phủ định", "Thể quá khứ", "Thể quá khứ phủ định",
            "Thể て", "Thể điều kiện (ば)", "Thể trạng từ"};
    private static final String[] NA_ADJ_FORMS = {
            "Thể từ điển", "Thể thông thường (だ)", "Thể lịch sự (です)", "Thể phủ định",
            "Thể quá khứ", "Thể quá khứ phủ định", "Thể て", "Bổ nghĩa danh từ (な)", "Thể trạng từ"};

    // Godan endings by row: the u-row ending and its a, i, e, o rows, and its て/た forms.
    private static final String U = "うくぐすつぬぶむる", A = "わかがさたなばまら", I = "いきぎしちにびみり",
            E = "えけげせてねべめれ", O = "おこごそとのぼもろ";
    private static final String[] TE = {"って", "いて", "いで", "して", "って", "んで", "んで", "んで", "って"};

    /**
     * Row 0 holds the form labels and row 1 the forms; column 0 is the dictionary form. A word
     * whose ending does not fit its tag gets column 0 only.
     */
    public static String[][] conjugate(String word, String tag) {
        String stem = word.isEmpty() ? word : word.substring(0, word.length() - 1);
        String[] forms;
        if (tag.startsWith("v5")) {
            int k = U.indexOf(word.isEmpty() ? ' ' : word.charAt(word.length() - 1));
            if (k < 0) return new String[][]{{tag}, {word}};
            String te = tag.equals("v5k-s") ? "って" : tag.equals("v5u-s") ? "うて" : TE[k];
            String ta = te.substring(0, 1) + (te.endsWith("で") ? "だ" : "た");
            forms = new String[]{word, stem + (tag.equals("v5aru") ? "い" : I.substring(k, k + 1)) + "ます",
                    tag.equals("v5r-i") ? word.substring(0, word.length() - 2) + "ない" : stem + A.charAt(k) + "ない",
                    stem + ta, stem + te, stem + E.charAt(k) + "る", stem + A.charAt(k) + "れる",
                    stem + A.charAt(k) + "せる", stem + (tag.equals("v5aru") ? "い" : E.substring(k, k + 1)),
                    stem + O.charAt(k) + "う", stem + E.charAt(k) + "ば"};
        } else if (tag.equals("v1") && word.endsWith("る")) {
            forms = new String[]{word, stem + "ます", stem + "ない", stem + "た", stem + "て", stem + "られる",
                    stem + "られる", stem + "させる", stem + "ろ", stem + "よう", stem + "れば"};
        } else if (tag.equals("vk") && (word.endsWith("くる") || word.endsWith("来る"))) {
            // くる changes its vowel (き, こ, く); 来る keeps its kanji.
            String s = word.substring(0, word.length() - 2);
            String ki = word.endsWith("来る") ? s + "来" : s + "き", ko = word.endsWith("来る") ? s + "来" : s + "こ";
            forms = new String[]{word, ki + "ます", ko + "ない", ki + "た", ki + "て", ko + "られる",
                    ko + "られる", ko + "させる", ko + "い", ko + "よう", s + (word.endsWith("来る") ? "来" : "く") + "れば"};
        } else if (tag.equals("vs")) {
            // The tag marks a noun taking する (勉強) or a する verb (愛する).
            String s = word.endsWith("する") ? word.substring(0, word.length() - 2) : word;
            forms = new String[]{s + "する", s + "します", s + "しない", s + "した", s + "して", s + "できる",
                    s + "される", s + "させる", s + "しろ", s + "しよう", s + "すれば"};
        } else if (tag.equals("adj-na")) {
            forms = new String[]{word, word + "だ", word + "です", word + "ではない", word + "だった",
                    word + "ではなかった", word + "で", word + "な", word + "に"};
            return new String[][]{NA_ADJ_FORMS, forms};
        } else if (tag.equals("adj") && word.endsWith("い")) {
            // いい conjugates from よい.
            String s = word.endsWith("いい") ? word.substring(0, word.length() - 2) + "よ" : stem;
            forms = new String[]{word, word + "です", s + "くない", s + "かった", s + "くなかった", s + "くて",
                    s + "ければ", s + "く"};
            return new String[][]{I_ADJ_FORMS, forms};
        } else {
            return new String[][]{{tag}, {word}};
        }
        return new String[][]{VERB_FORMS, forms};
    }
}
