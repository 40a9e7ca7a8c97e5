/*
 * Holds one dictionary entry and derives three views of its raw meaning text, which has one sense
 * per line, with '*' lines carrying labels. getMeaningText joins the plain lines,
 * getFormattedMeaning marks and translates the label lines, and getTag picks the first matching
 * label. Each builds its value on first call and caches it. writeToParcel and the Parcel
 * constructor carry these cached values along, using "" for null.
 */
package com.pririnex.dictionary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.pririnex.dictionary.util.Formatter;
import com.pririnex.dictionary.util.Labels;

public class Word extends b.e.a.a.g.b_2 implements Parcelable {

    public static final Creator<Word> CREATOR = new Creator<Word>() {
        @Override
        public Word createFromParcel(Parcel in) {
            return new Word(in);
        }

        @Override
        public Word[] newArray(int size) {
            return new Word[size];
        }
    };
    private int wordId;
    private String hiragana;
    private String word;
    private String dictType;
    protected String formattedMeaning;
    private String rawMeaning;
    private String meaningText;
    private String tag;

    // Returns the first known label found on a line starting with '*'
    private String findTag() {
        try {
            // If rawMeaning is null, split throws and the catch makes the method return null.
            String[] lines = rawMeaning.split("\\n");
            for (String line : lines) {
                line = line.trim();
                if (!line.isEmpty() && line.charAt(0) == '*') {
                    String tagLine = line.substring(1).trim();
                    // The first tag in Labels.tags order that appears in the line wins, not the
                    // one that comes first in the line.
                    for (String t : Labels.tags) {
                        if (tagLine.contains(t)) {
                            return t;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    public Word() {

    }

    /**
     * Read order must match writeToParcel: id, word, hiragana, rawMeaning, dictType, tag,
     * meaningText, formattedMeaning.
     */
    private Word(Parcel parcel) {
        wordId = parcel.readInt();
        word = parcel.readString();
        // hiragana and dictType come back as "" rather than null if they were null when written.
        hiragana = parcel.readString();
        rawMeaning = parcel.readString();
        dictType = parcel.readString();
        tag = parcel.readString();
        tag = tag.isEmpty() ? null : tag;
        // Empty cached text is turned back into null too, so the getters build it again.
        meaningText = parcel.readString();
        meaningText = meaningText.isEmpty() ? null : meaningText;
        formattedMeaning = parcel.readString();
        formattedMeaning = formattedMeaning.isEmpty() ? null : formattedMeaning;
    }

    public Word setWordId(int wordId) {
        this.wordId = wordId;
        return this;
    }

    public Word setHiragana(String hiragana) {
        this.hiragana = hiragana;
        return this;
    }

    public Word setWord(String word) {
        this.word = word;
        return this;
    }

    public Word setDictType(String dictType) {
        this.dictType = dictType;
        return this;
    }

    public String getRawMeaning() {
        return rawMeaning;
    }

    public int getWordId() {
        return wordId;
    }

    public String getHiragana() {
        return hiragana;
    }

    /**
     * The first result is cached. joinMeanings never returns null, so later calls reuse the value
     * even when it is "".
     */
    public String getMeaningText() {
        if (meaningText == null) {
            meaningText = joinMeanings(rawMeaning);
        }
        return meaningText;
    }

    /**
     * Keeps each non-empty line that does not start with '*', drops one leading '-', and joins the
     * lines with ", ". For "- rice\n*n\n-meal" the result is " rice, meal", because the space
     * after the dash stays. There is no catch, so a null argument throws.
     */
    public static String joinMeanings(String rawMeaning) {
        StringBuilder builder = new StringBuilder();
        String[] lines = rawMeaning.split("\\n");
        for (String line : lines) {
            line = line.trim();
            if (!line.isEmpty() && line.charAt(0) != '*') {
                if (line.charAt(0) == '-') {
                    line = line.substring(1);
                }
                builder.append(line).append(", ");
            }
        }
        String str = builder.toString();
        // This removes the final ", ". When no line was kept the string is "" and is returned as
        // it is.
        return str.length() > 2 ? str.substring(0, str.length() - 2) : str;
    }

    /**
     * Sense lines are copied with a newline. Each '*' line becomes "☆ " plus its labels passed
     * through Formatter.translate, joined by ", " and ended with a newline. For "*n, vs\nto eat"
     * the result is "☆ " + translate("n") + ", " + translate("vs") + "\nto eat". Any exception,
     * such as one from a null argument, returns raw unchanged.
     */
    public static String formatMeaning(String raw) {
        try {
            StringBuilder meaningBuilder = new StringBuilder();
            String[] arr = raw.split("\\n");

            for (String line : arr) {
                line = line.trim();
                if (line.isEmpty())
                    continue;
                if (line.charAt(0) != '*') {
                    meaningBuilder.append(line).append('\n');
                } else {
                    // a '*' line holds comma-separated tags
                    meaningBuilder.append('☆').append(" ");
                    String[] tags = line.substring(1)
                            .split(",");
                    for (String tag : tags) {
                        meaningBuilder.append(Formatter.translate(tag.trim()));
                        // This compares text, not index, so a label equal to the last one also
                        // gets the newline instead of a comma.
                        if (!tag.equals(tags[tags.length - 1])) {
                            meaningBuilder.append(", ");
                        } else {
                            meaningBuilder.append('\n');
                        }
                    }
                }
            }

            // trim removes the final newline left by the last line.
            return meaningBuilder.toString()
                    .trim();
        } catch (Exception e) {

        }

        return raw;
    }

    public String getWord() {
        return word;
    }

    public Word setRawMeaning(String rawMeaning) {
        // Trimming here leaves the stored text with no leading or trailing blank lines, and a null
        // argument throws.
        this.rawMeaning = rawMeaning.trim();
        return this;
    }

    public String getDictType() {
        return dictType;
    }

    /**
     * The value is cached on first call. The field is also filled from a Parcel, so a received
     * Word skips the rebuild.
     */
    public String getFormattedMeaning() {
        if (formattedMeaning == null) {
            formattedMeaning = formatMeaning(rawMeaning);
        }
        return formattedMeaning;
    }

    public String getTag() {
        // A null result from findTag is not cached, so every call without a match searches again.
        if (tag == null) {
            tag = findTag();
        }
        return tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor. word and rawMeaning are written as they
        // are, while the other strings are written as "" when null, so the constructor's isEmpty
        // calls get a non-null value.
        dest.writeInt(wordId);
        dest.writeString(word);
        dest.writeString(hiragana != null ? hiragana : "");
        dest.writeString(rawMeaning);
        dest.writeString(dictType != null ? dictType : "");
        dest.writeString(tag != null ? tag : "");
        dest.writeString(meaningText != null ? meaningText : "");
        dest.writeString(formattedMeaning != null ? formattedMeaning : "");
    }
}
