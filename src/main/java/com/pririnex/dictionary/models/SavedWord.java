/*
 * Stores a saved entry as an id plus a raw "word|reading" string, and can be passed through a
 * Parcel. setRaw splits the raw string into word and reading. setWord and setReading change only
 * their own field, so raw may then no longer match them.
 */
package com.pririnex.dictionary.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SavedWord extends b.e.a.a.g.b_2 implements Parcelable {

    public static final Creator<SavedWord> CREATOR = new Creator<SavedWord>() {
        @Override
        public SavedWord createFromParcel(Parcel in) {
            return new SavedWord(in);
        }

        @Override
        public SavedWord[] newArray(int size) {
            return new SavedWord[size];
        }
    };
    private int id;
    protected String reading;
    protected String word;
    private String raw;

    public SavedWord() {
    }

    /**
     * Reads in the order writeToParcel writes: id, raw, reading, word. It sets the fields directly
     * and does not call setRaw.
     */
    private SavedWord(Parcel in) {
        id = in.readInt();
        raw = in.readString();
        reading = in.readString();
        word = in.readString();
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRaw(String raw) {
        this.raw = raw;
        // A null raw gives an empty word and reading rather than null.
        if (raw == null) {
            reading = "";
            word = "";
        } else {
            // raw holds "word|reading"; the reading part is optional
            String[] arr = raw.split("\\|");
            // split drops trailing empty parts, so "cat|" gives word "cat" and reading "". For
            // "a|b|c" only "b" is kept as the reading.
            word = arr[0];
            reading = arr.length > 1 ?
                    arr[1] : "";
        }
    }

    public String getWord() {
        return word;
    }

    public int getId() {
        return id;
    }

    public String getReading() {
        return reading;
    }

    public String getRaw() {
        return raw;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(raw);
        // A null reading is written as an empty string, so it comes back as "" after the round
        // trip.
        dest.writeString(reading == null ? "" : reading);
        dest.writeString(word);
    }
}
