/*
 * Declares the column properties that Note and NoteAdapter build conditions from: ID and ORIGIN_ID
 * share one property class, while TYPE uses the generic one with String.
 */
package com.pririnex.dictionary.models.history;

public final class NoteProperties {

    public static final b.e.a.a.f.d.s.c_2 ORIGIN_ID;
    public static final b.e.a.a.f.d.s.d_2<String> TYPE;
    public static final b.e.a.a.f.d.s.c_2 ID;
    
    static {
        ID = new b.e.a.a.f.d.s.c_2(Note.class, "id");
        new b.e.a.a.f.d.s.d_2<>(Note.class, "note");
        TYPE = new b.e.a.a.f.d.s.d_2<>(Note.class, "type");
        ORIGIN_ID = new b.e.a.a.f.d.s.c_2(Note.class, "originId");
    }
}
