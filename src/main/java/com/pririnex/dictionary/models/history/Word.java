/*
 * Models a word entry stored in the `tag` table: text, reading, meaning, a type string, an integer
 * fk and the id of the list it belongs to. Static helpers look words up or delete them by id, by
 * list, or by the combination of list, type and fk. Each delete path also calls a Learned delete
 * method with the matching id. The class is Parcelable, writing and reading its seven fields in
 * one fixed order.
 */
package com.pririnex.dictionary.models.history;

import android.os.Parcel;
import android.os.Parcelable;

import b.e.a.a.f.d.q;

import java.util.List;

public class Word extends b.e.a.a.g.b_2 implements Parcelable {
    
    private int id;

    private String word;

    private String reading;

    private String meaning;

    private String type;

    /**
     * Together with listId and type, fk selects a single word in findByWordListAndFk and
     * deleteByWordListAndFk.
     */
    private int fk;

    private int listId;
    
    /**
     * After the Word call, the same list id is passed on to Learned.deleteByListId.
     */
    public static void deleteByListId(int listId) {
        b.e.a.a.f.d.n.a(Word.class)
                .a(WordProperties.LIST_ID.c(listId))
                .j();
        Learned.deleteByListId(listId);
    }
    
    public static List<Word> findAllByListId(int listId) {
        q where =  b.e.a.a.f.d.n.a(new b.e.a.a.f.d.s.b_2[0])
                .a(Word.class)
                .a(WordProperties.LIST_ID.c(listId));
        where.a(WordProperties.ID, true);

        return where.a();
    }
    
    public static Word findById(int id) {
        return b.e.a.a.f.d.n.a(new b.e.a.a.f.d.s.b_2[0])
                .a(Word.class)
                .a(WordProperties.ID.c(id))
                .c();
    }
    
    /**
     * Uses the same three conditions as findByWordListAndFk, then passes the found id and the
     * constant 1 to Learned.deleteLearned before calling a() on the word. The word must exist,
     * because the lookup result reaches getId() unchecked.
     */
    public static void deleteByWordListAndFk(int listId, String type, int fk) {
        q select = b.e.a.a.f.d.n.a(new b.e.a.a.f.d.s.b_2[0])
                .a(Word.class)
                .a(WordProperties.TYPE.a(type));
        select.a(WordProperties.LIST_ID.c(listId));
        select.a(WordProperties.FK.c(fk));
        Word word = (Word) select.c();
        Learned.deleteLearned(word.getId(), 1);
        word.a();
    }
    
    public static Word findByWordListAndFk(int listId, String type, int fk) {
        q select = b.e.a.a.f.d.n.a(new b.e.a.a.f.d.s.b_2[0]).a(Word.class).a(WordProperties.TYPE.a(type));
        select.a(WordProperties.LIST_ID.c(listId));
        select.a(WordProperties.FK.c(fk));
        return (Word) select.c();
    }
    
    /**
     * Passes the same constant 1 to Learned.deleteLearned as deleteByWordListAndFk does.
     */
    public static void deleteById(int id) {
        b.e.a.a.f.d.n.a(Word.class)
                .a(WordProperties.ID.c(id))
                .j();
        Learned.deleteLearned(id, 1);
    }

    public Word() {
    }
    
    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getId() {
        return id;
    }

    public int getFk() {
        return fk;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getReading() {
        return reading;
    }

    public String getType() {
        return type;
    }

    public String getWord() {
        return word;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor exactly: id, word, reading, meaning, type,
     * fk, listId. Changing one side without the other shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeString(this.word);
        parcel.writeString(this.reading);
        parcel.writeString(this.meaning);
        parcel.writeString(this.type);
        parcel.writeInt(this.fk);
        parcel.writeInt(this.listId);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    private Word(Parcel in) {
        this.id = in.readInt();
        this.word = in.readString();
        this.reading = in.readString();
        this.meaning = in.readString();
        this.type = in.readString();
        this.fk = in.readInt();
        this.listId = in.readInt();
    }

    /**
     * Parcelable requires this creator so Parcel can rebuild Word instances. newArray returns an
     * array whose elements are all null.
     */
    public static final Creator<Word> CREATOR = new Creator<Word>() {
        @Override
        public Word createFromParcel(Parcel source) {
            return new Word(source);
        }

        @Override
        public Word[] newArray(int size) {
            return new Word[size];
        }
    };

    public void setListId(int listId) {
        this.listId = listId;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    public void setFk(int fk) {
        this.fk = fk;
    }

    public int getListId() {
        return listId;
    }
}
