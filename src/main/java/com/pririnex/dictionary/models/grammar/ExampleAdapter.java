/*
 * Converts Example objects to and from rows of the `examples` table, where `_id` is the primary
 * key and `example` holds the raw text. Writes go to ContentValues or to a statement whose offsets
 * follow the INSERT from q(). Reads from a Cursor fill the same two fields. The key condition from
 * b(Example) is reused by a(Example).
 */
package com.pririnex.dictionary.models.grammar;

import android.content.ContentValues;
import android.database.Cursor;

import b.e.a.a.f.d.o;

public final class ExampleAdapter extends b.e.a.a.g.i<Example> {
    public ExampleAdapter(com.raizlabs.android.dbflow.config.b_2 databaseHolder) {
    }

    @Override
    public final Class<Example> e() {
        return Example.class;
    }

    public final void b(ContentValues contentValues, Example example) {
        // A null raw text becomes an explicit NULL, so the `example` key is always present in the
        // values.
        contentValues.put("`_id`", example.getId());
        if (example.getRaw() != null) {
            contentValues.put("`example`", example.getRaw());
        } else {
            contentValues.putNull("`example`");
        }

    }

    @Override
    public final Example g() {
        return new Example();
    }

    @Override
    public final void a(ContentValues contentValues, Example example) {
        this.b(contentValues, example);
    }

    @Override
    public final void a(b.e.a.a.g.n.d_2 databaseStatement, Example example, int start) {
        // Offsets start+1 and start+2 follow the `_id`, `example` order of q(). A null raw text
        // goes through the one-argument form at the same offset.
        databaseStatement.a(start + 1, example.getId());
        if (example.getRaw() != null) {
            databaseStatement.a(start + 2, example.getRaw());
        } else {
            databaseStatement.a(start + 2);
        }

    }

    @Override
    public final b.e.a.a.f.d.d_2 b(Example example) {
        b.e.a.a.f.d.d_2 conditionQueryBuilder = b.e.a.a.f.d.d_2.u();
        conditionQueryBuilder.a(ExampleTable.ID.a(example.getId()));
        return conditionQueryBuilder;
    }

    @Override
    public final void a(Cursor cursor, Example example) {
        int idIndex = cursor.getColumnIndex("_id");
        // A column missing from the cursor (index -1) or holding NULL resets the field, id to 0
        // and text to null, so a reused object keeps no earlier value.
        if (idIndex != -1 && !cursor.isNull(idIndex)) {
            example.setId(cursor.getInt(idIndex));
        } else {
            example.setId(0);
        }

        int exampleIndex = cursor.getColumnIndex("example");
        if (exampleIndex != -1 && !cursor.isNull(exampleIndex)) {
            example.setRaw(cursor.getString(exampleIndex));
        } else {
            example.setRaw(null);
        }

    }

    @Override
    public final boolean a(Example example) {
        // True only when the returned long is above zero, for a chain over Example.class narrowed
        // by the key condition built in b(example).
        return (new o(b.e.a.a.f.d.j.a(new b.e.a.a.f.d.s.b_2[0]))).a(Example.class).a(this.b(example)).d() > 0L;
    }

    @Override
    public final String a() {
        return "`examples`";
    }

    @Override
    public final String o() {
        return "CREATE TABLE IF NOT EXISTS `examples`(`_id` INTEGER,`example` TEXT, PRIMARY KEY(`_id`));";
    }

    @Override
    public final String q() {
        return "INSERT INTO `examples`(`_id`,`example`) VALUES (?,?)";
    }
}
