/*
 * Holds one note row with an integer id, note text, a type string and an integer originId, plus a
 * static lookup that chains conditions on originId and type and casts the single result to Note.
 */
package com.pririnex.dictionary.models.history;

import b.e.a.a.f.d.q;

public class Note extends b.e.a.a.g.b_2 {

    private int id;

    private String note;

    private String type;

    private int originId;

    public Note() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public int getOriginId() {
        return originId;
    }

    public String getType() {
        return type;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOriginId(int originId) {
        this.originId = originId;
    }

    /**
     * The id argument goes into the ORIGIN_ID property (column originId), not into ID. The type
     * condition is added to the same builder after the chain.
     */
    public static Note findByOriginAndType(int id, String type) {
        q where = b.e.a.a.f.d.n.a(new b.e.a.a.f.d.s.b_2[0])
                .a(Note.class)
                .a(NoteProperties.ORIGIN_ID.a(id));
        where.a(NoteProperties.TYPE.a(type));
        return (Note) where.c();
    }
}
