/*
 * Declares the column properties of Word. ID, LIST_ID and FK share one property class, and TYPE
 * uses the generic one with String. These four are the properties the static query and delete
 * helpers in Word build their conditions from.
 */
package com.pririnex.dictionary.models.history;

public final class WordProperties {

    public static final b.e.a.a.f.d.s.c_2 LIST_ID;
    public static final b.e.a.a.f.d.s.d_2<String> TYPE;
    public static final b.e.a.a.f.d.s.c_2 FK;
    public static final b.e.a.a.f.d.s.c_2 ID;
    
    static {
        ID = new b.e.a.a.f.d.s.c_2(Word.class, "id");
        new b.e.a.a.f.d.s.d_2<>(Word.class, "word");
        new b.e.a.a.f.d.s.d_2<>(Word.class, "reading");
        new b.e.a.a.f.d.s.d_2<>(Word.class, "meaning");
        TYPE = new b.e.a.a.f.d.s.d_2<>(Word.class, "type");
        LIST_ID = new b.e.a.a.f.d.s.c_2(Word.class, "list_id");
        FK = new b.e.a.a.f.d.s.c_2(Word.class, "fk");
    }
}
