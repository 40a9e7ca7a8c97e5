/*
 * Holds one kanji's id, frequency, stroke count, grade and its text fields, and can be passed
 * between Android components as a Parcelable. Its explicit setters return this, so calls can be
 * chained.
 */
package com.pririnex.dictionary.models.kanji;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.Setter;

public class Kanji extends b.e.a.a.g.b_2 implements Parcelable {

	@Getter
    @Setter
	private int id;

	@Getter
	@Setter
	private int frequency;

	@Getter
    @Setter
	private int strokeCount;

	@Getter
    @Setter
	private int grade;

	@Getter
	private String kanji;

	@Getter
	private String hanviet;

	@Getter
	private String reading;

	@Getter
    @Setter
	private String meaning;

    @Getter
	private String kunReading;

	@Getter
	private String radical;

	/**
	 * Parcel uses this to rebuild instances through the private Parcel constructor and to size
	 * arrays.
	 */
	public static final Creator<Kanji> CREATOR = new Creator<Kanji>() {
		@Override
		public Kanji createFromParcel(Parcel parcel) {
			return new Kanji(parcel);
		}

		@Override
		public Kanji[] newArray(int size) {
			return new Kanji[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order must match the read order in the Parcel constructor exactly: four ints, then
	 * the strings kanji, hanviet, reading, meaning, radical and kunReading. Swapping two writes
	 * would silently put one value into another field.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(id);
		parcel.writeInt(frequency);
		parcel.writeInt(strokeCount);
		parcel.writeInt(grade);

		parcel.writeString(kanji);
		parcel.writeString(hanviet);
		parcel.writeString(reading);
		parcel.writeString(meaning);
		parcel.writeString(radical);
		parcel.writeString(kunReading);
	}

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this public
     * no-argument one is written out.
     */
    public Kanji() {
    }

    private Kanji(Parcel parcel) {
		id = parcel.readInt();
		frequency = parcel.readInt();
		strokeCount = parcel.readInt();
		grade = parcel.readInt();

		kanji = parcel.readString();
		hanviet = parcel.readString();
		reading = parcel.readString();
		meaning = parcel.readString();
		radical = parcel.readString();
		kunReading = parcel.readString();
	}

	/**
	 * Each setter returns this, for example new Kanji().setId(1).setKanji(k).
	 */
	public Kanji setMeaning(String meaning) {
		this.meaning = meaning;
		return this;
	}

	public Kanji setId(int id) {
		this.id = id;
		return this;
	}

	public Kanji setStrokeCount(int strokeCount) {
		this.strokeCount = strokeCount;

		return this;
	}

	public Kanji setFrequency(int frequency) {
		this.frequency = frequency;

		return this;
	}

	public Kanji setHanviet(String hanviet) {
		this.hanviet = hanviet;

		return this;
	}

	public Kanji setRadical(String radical) {
		this.radical = radical;

		return this;
	}

	public Kanji setKanji(String kanji) {
		this.kanji = kanji;

		return this;
	}

	public Kanji setReading(String reading) {
		this.reading = reading;

		return this;
	}

	public Kanji setKunReading(String kunReading) {
		this.kunReading = kunReading;

		return this;
	}
}
