package com.pririnex.dictionary.util;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Script tests and conversions between romaji, hiragana and katakana.
 */
public final class JapaneseText {
    private static final String VOWELS = "aiueo";
    // Consonant followed by the five kana of its row, in a-i-u-e-o order.
    private static final String[] ROWS = {
            "", "あいうえお", "k", "かきくけこ", "g", "がぎぐげご", "s", "さしすせそ", "z", "ざじずぜぞ",
            "t", "たちつてと", "d", "だぢづでど", "n", "なにぬねの", "h", "はひふへほ", "b", "ばびぶべぼ",
            "p", "ぱぴぷぺぽ", "m", "まみむめも", "r", "らりるれろ", "x", "ぁぃぅぇぉ", "l", "ぁぃぅぇぉ"};
    // Other spellings, Hepburn and Kunrei alike; the first spelling of a kana is the one
    // toRomaji writes.
    private static final String[] EXTRA = {
            "shi", "し", "chi", "ち", "tsu", "つ", "fu", "ふ", "ji", "じ", "ji", "ぢ", "zu", "づ", "wo", "を",
            "ya", "や", "yu", "ゆ", "yo", "よ", "wa", "わ", "wi", "うぃ", "we", "うぇ", "ye", "いぇ",
            "sha", "しゃ", "shu", "しゅ", "sho", "しょ", "she", "しぇ", "cha", "ちゃ", "chu", "ちゅ",
            "cho", "ちょ", "che", "ちぇ", "ja", "じゃ", "ju", "じゅ", "jo", "じょ", "je", "じぇ",
            "jya", "じゃ", "jyu", "じゅ", "jyo", "じょ", "fa", "ふぁ", "fi", "ふぃ", "fe", "ふぇ", "fo", "ふぉ",
            "vu", "ゔ", "va", "ゔぁ", "vi", "ゔぃ", "ve", "ゔぇ", "vo", "ゔぉ", "xtsu", "っ", "xtu", "っ",
            "xya", "ゃ", "xyu", "ゅ", "xyo", "ょ", "xwa", "ゎ"};
    private static final Map<String, String> TO_KANA = new HashMap<>();
    private static final Map<Character, String> TO_ROMAJI = new HashMap<>();

    static {
        for (int i = EXTRA.length - 2; i >= 0; i -= 2) {
            TO_KANA.put(EXTRA[i], EXTRA[i + 1]);
            if (EXTRA[i + 1].length() == 1) TO_ROMAJI.put(EXTRA[i + 1].charAt(0), EXTRA[i]);
        }
        for (int r = 0; r < ROWS.length; r += 2) {
            String consonant = ROWS[r];
            for (int v = 0; v < 5; v++) {
                char kana = ROWS[r + 1].charAt(v);
                TO_KANA.put(consonant + VOWELS.charAt(v), String.valueOf(kana));
                // Small vowels (ぁ) are read as their vowel.
                if (!TO_ROMAJI.containsKey(kana)) {
                    TO_ROMAJI.put(kana, (consonant.equals("x") ? "" : consonant) + VOWELS.charAt(v));
                }
            }
            // Contracted sounds: kya = き + ゃ, sya = し + ゃ.
            if (!consonant.isEmpty() && !"xl".contains(consonant)) {
                String iKana = ROWS[r + 1].substring(1, 2);
                TO_KANA.put(consonant + "ya", iKana + "ゃ");
                TO_KANA.put(consonant + "yu", iKana + "ゅ");
                TO_KANA.put(consonant + "yo", iKana + "ょ");
            }
        }
    }

    private JapaneseText() {
    }

    private static boolean isHiragana(char c) {
        return c >= '\u3041' && c <= '\u309F';
    }

    private static boolean isKatakana(char c) {
        return c >= '\u30A0' && c <= '\u30FF' || c >= '\uFF66' && c <= '\uFF9F';
    }

    public static boolean isKanji(char c) {
        return c >= '\u4E00' && c <= '\u9FFF' || c >= '\u3400' && c <= '\u4DBF' || c >= '\uF900' && c <= '\uFAFF';
    }

    // Kana, kanji, and the Japanese marks and punctuation (、。「」〜々).
    private static boolean isJapanese(char c) {
        return isHiragana(c) || isKatakana(c) || isKanji(c) || c >= '\u3000' && c <= '\u303F';
    }

    /**
     * True when the text is not empty and every character is hiragana or katakana.
     */
    public static boolean isKana(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (!isHiragana(text.charAt(i)) && !isKatakana(text.charAt(i))) return false;
        }
        return !text.isEmpty();
    }

    /**
     * True when the text is not empty and written in Japanese script only.
     */
    public static boolean isJapanese(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (!isJapanese(text.charAt(i))) return false;
        }
        return !text.isEmpty();
    }

    public static boolean containsJapanese(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (isJapanese(text.charAt(i))) return true;
        }
        return false;
    }

    /**
     * Romaji to hiragana, katakana to hiragana; other characters are kept: "Taberu" gives たべる.
     */
    public static String toHiragana(String text) {
        return shiftKana(romajiToKana(text), '\u30A1', '\u30F6', -0x60);
    }

    /**
     * Romaji to katakana, hiragana to katakana; other characters are kept: "ra-men" gives ラーメン.
     */
    public static String toKatakana(String text) {
        return shiftKana(romajiToKana(text), '\u3041', '\u3096', 0x60);
    }

    private static String shiftKana(String text, char from, char to, int offset) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            out.append(c >= from && c <= to ? (char) (c + offset) : c);
        }
        return out.toString();
    }

    private static String romajiToKana(String text) {
        String s = text.toLowerCase(Locale.ROOT);
        StringBuilder out = new StringBuilder(s.length());
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            char next = i + 1 < s.length() ? s.charAt(i + 1) : 0;
            // A doubled consonant (kk, tt, tch) is a small tsu.
            if (c >= 'b' && c <= 'z' && c != 'n' && VOWELS.indexOf(c) < 0
                    && (next == c || c == 't' && next == 'c')) {
                out.append('っ');
                i++;
                continue;
            }
            int len = Math.min(3, s.length() - i);
            while (len > 0 && !TO_KANA.containsKey(s.substring(i, i + len))) len--;
            if (len > 0) {
                out.append(TO_KANA.get(s.substring(i, i + len)));
                i += len;
            } else if (c == 'n') {
                // n before a consonant, an apostrophe or the end is ん.
                out.append('ん');
                i += next == '\'' ? 2 : 1;
            } else {
                out.append(c == '-' ? 'ー' : c);
                i++;
            }
        }
        return out.toString();
    }

    /**
     * Kana to Hepburn romaji; other characters are kept: きゃっと gives kyatto, ラーメン raamen.
     */
    public static String toRomaji(String text) {
        String s = shiftKana(text, '\u30A1', '\u30F6', -0x60);
        StringBuilder out = new StringBuilder(s.length());
        boolean doubleNext = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            String romaji = TO_ROMAJI.get(c);
            char next = i + 1 < s.length() ? s.charAt(i + 1) : 0;
            if (c == 'っ') {
                doubleNext = true;
                continue;
            } else if (c == 'ん') {
                romaji = "n";
            } else if (c == 'ー') {
                romaji = out.length() > 0 ? out.substring(out.length() - 1) : "";
            } else if (romaji == null) {
                romaji = String.valueOf(c);
            } else if (romaji.length() > 1 && "ゃゅょ".indexOf(next) >= 0) {
                // きゃ gives kya, but しゃ sha, ちゃ cha and じゃ ja.
                String stem = romaji.substring(0, romaji.length() - 1);
                romaji = stem + (stem.endsWith("h") || stem.equals("j") ? "" : "y") + "auo".charAt("ゃゅょ".indexOf(next));
                i++;
            } else if (romaji.length() > 1 && "ぁぃぅぇぉ".indexOf(next) >= 0) {
                // ふぁ gives fa, しぇ she, てぃ ti.
                romaji = romaji.substring(0, romaji.length() - 1) + VOWELS.charAt("ぁぃぅぇぉ".indexOf(next));
                i++;
            }
            if (doubleNext && !romaji.isEmpty() && VOWELS.indexOf(romaji.charAt(0)) < 0) {
                out.append(romaji.startsWith("ch") ? 't' : romaji.charAt(0));
            }
            doubleNext = false;
            out.append(romaji);
        }
        return out.toString();
    }

    /**
     * Unicode NFKC (full-width letters and half-width kana become ordinary ones), with the spaces
     * OCR puts between Japanese characters removed and the ends trimmed.
     */
    public static String normalize(String text) {
        String s = Normalizer.normalize(text, Normalizer.Form.NFKC);
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c) && out.length() > 0 && isJapanese(out.charAt(out.length() - 1))) {
                int j = i;
                while (j < s.length() && Character.isWhitespace(s.charAt(j))) j++;
                if (j < s.length() && isJapanese(s.charAt(j))) {
                    i = j - 1;
                    continue;
                }
            }
            out.append(c);
        }
        return out.toString().trim();
    }

    /**
     * The kanji of a word in order, one string each, repeats kept: 日本日記 gives 日, 本, 日, 記.
     */
    public static List<String> splitWords(String word) {
        List<String> kanji = new ArrayList<>();
        for (int i = 0; i < word.length(); i++) {
            if (isKanji(word.charAt(i))) kanji.add(String.valueOf(word.charAt(i)));
        }
        return kanji;
    }
}
