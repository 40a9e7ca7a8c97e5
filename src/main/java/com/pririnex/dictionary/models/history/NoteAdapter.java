/*
 * Maps Note objects to and from the `note` table. bindToInsertValues and the statement binder copy
 * the three non-id columns. The cursor loader reads all four columns back. Existence checks go
 * through the id condition from b. The INSERT string leaves id out, so SQLite fills it from the
 * INTEGER PRIMARY KEY, and a(Note, Number) copies such a key into the model.
 */
package com.pririnex.dictionary.models.history;

import android.content.ContentValues;
import android.database.Cursor;

public final class NoteAdapter extends b.e.a.a.g.i<Note> {
    
    public NoteAdapter(com.raizlabs.android.dbflow.config.b_2 holder) {
    }
    
    /**
     * Null strings are stored as SQL NULL rather than skipped, so every call writes all three
     * keys. originId is a primitive and is always written, with 0 when it was never set.
     */
    public final void bindToInsertValues(ContentValues values, Note note) {
        if (note.getNote() != null) {
            values.put("`note`", note.getNote());
        }
        else {
            values.putNull("`note`");
        }
        
        if (note.getType() != null) {
            values.put("`type`", note.getType());
        }
        else {
            values.putNull("`type`");
        }
        
        values.put("`originId`", note.getOriginId());
    }
    
    /**
     * Positions run from index + 1 to index + 3 in the order note, type, originId, matching the
     * three ? placeholders of the INSERT string; for index 0 they are 1, 2 and 3. A null string
     * uses the one-argument call instead.
     */
    @Override
    public final void a(b.e.a.a.g.n.d_2 statement, Note note, int index) {
        if (note.getNote() != null) {
            statement.a(index + 1, note.getNote());
        }
        else {
            statement.a(index + 1);
        }
        
        if (note.getType() != null) {
            statement.a(index + 2, note.getType());
        }
        else {
            statement.a(index + 2);
        }
        
        statement.a(index + 3, note.getOriginId());
    }
    
    /**
     * A note with id 0 or less is reported as absent before any query runs, so a new Note, whose
     * id defaults to 0, never reaches the database. Otherwise the long returned by the query built
     * on b(note) must be above 0.
     */
    @Override
    public final boolean a(Note note) {
        return note.getId() > 0 && new b.e.a.a.f.d.o(b.e.a.a.f.d.j.a(new b.e.a.a.f.d.s.b_2[0])).a(Note.class).a(b(note)).d() > 0L;
    }
    
    @Override
    public final String k() {
        return "id";
    }
    
    @Override
    public final String o() {
        return "CREATE TABLE IF NOT EXISTS `note`(`id` INTEGER,`note` TEXT,`type` TEXT,`originId` INTEGER, PRIMARY KEY(`id`));";
    }
    
    @Override
    public final String q() {
        return "INSERT INTO `note`(`note`,`type`,`originId`) VALUES (?,?,?)";
    }
    
    @Override
    public final String a() {
        return "`note`";
    }
    
    @Override
    public final Class<Note> e() {
        return Note.class;
    }
    
    @Override
    public final Note g() {
        return new Note();
    }
    
    /**
     * intValue narrows the key to int; a Long of 7 sets id to 7.
     */
    @Override
    public final void a(Note note, Number number) {
        note.setId(number.intValue());
    }
    
    /**
     * Unlike bindToInsertValues, this variant also writes id, ahead of the other three columns.
     */
    @Override
    public final void a(ContentValues values, Note note) {
        values.put("`id`", note.getId());
        this.bindToInsertValues(values, note);
    }
    
    /**
     * Each column is looked up by name. A column absent from the cursor (index -1) or holding NULL
     * resets the field to 0 or null, so a reused Note never keeps values from an earlier row.
     */
    @Override
    public final void a(Cursor cursor, Note note) {
        int columnIndex = cursor.getColumnIndex("id");

        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            note.setId(cursor.getInt(columnIndex));
        }
        else {
            note.setId(0);
        }

        columnIndex = cursor.getColumnIndex("note");

        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            note.setNote(cursor.getString(columnIndex));
        }
        else {
            note.setNote(null);
        }

        columnIndex = cursor.getColumnIndex("type");

        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            note.setType(cursor.getString(columnIndex));
        }
        else {
            note.setType(null);
        }

        columnIndex = cursor.getColumnIndex("originId");

        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            note.setOriginId(cursor.getInt(columnIndex));
        }
        else {
            note.setOriginId(0);
        }
    }
    
    /**
     * Only the id takes part in this condition, so a(Note) treats two notes with equal text but
     * different ids as different rows.
     */
    @Override
    public final b.e.a.a.f.d.d_2 b(Note note) {
        b.e.a.a.f.d.d_2 clause = b.e.a.a.f.d.d_2.u();
        clause.a(NoteProperties.ID.a(note.getId()));
        return clause;
    }
}
