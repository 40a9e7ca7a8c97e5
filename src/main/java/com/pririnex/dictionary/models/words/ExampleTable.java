/*
 * Maps ExampleSentence objects to the `examples` table, storing the translation, the id and the
 * raw text in the example column. The same column order (translation, _id, example) appears in the
 * bind method, putValues and the INSERT text. A new column therefore has to be added to all three,
 * and also to the cursor reader and the CREATE statement. The key condition and the existence
 * check both use _id.
 */
package com.pririnex.dictionary.models.words;

import android.content.ContentValues;
import android.database.Cursor;

import b.e.a.a.f.d.o;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

public final class ExampleTable extends b.e.a.a.g.i<ExampleSentence> {

    public ExampleTable(DatabaseDefinition database){ }

    @Override
    public final Class<ExampleSentence> e() {
        return ExampleSentence.class;
    }

    @Override
    public final String a() {
        return "`examples`";
    }

    @Override
    public final ExampleSentence g() {
        return new ExampleSentence();
    }

    @Override
    public final void a(ContentValues contentValues, ExampleSentence exampleSentence) {
        putValues(contentValues, exampleSentence);
    }

    @Override
    public final void a(b.e.a.a.g.n.d_2 statement, ExampleSentence exampleSentence, int start) {
        // Positions are offset by start, so with start 0 translation, _id and example fill
        // placeholders 1, 2 and 3 in the INSERT's VALUES order; a null string takes the
        // one-argument call instead.
        if (exampleSentence.getTranslation() != null) {
            statement.a(start + 1, exampleSentence.getTranslation());
        } else {
            statement.a(start + 1);
        }
        statement.a(start + 2, exampleSentence.getId());
        if (exampleSentence.getRaw() != null) {
            statement.a(start + 3, exampleSentence.getRaw());
        } else {
            statement.a(start + 3);
        }
    }

    public final void putValues(ContentValues values, ExampleSentence model) {
        if (model.getTranslation() != null) {
            values.put("`translation`", model.getTranslation());
        } else {
            values.putNull("`translation`");
        }
        values.put("`_id`", model.getId());
        if (model.getRaw() != null) {
            values.put("`example`", model.getRaw());
        } else {
            values.putNull("`example`");
        }
    }

    @Override
    public final b.e.a.a.f.d.d_2 b(ExampleSentence exampleSentence) {
        b.e.a.a.f.d.d_2 condition = b.e.a.a.f.d.d_2.u();
        condition.a(ExampleColumns.idColumn.a(exampleSentence.getId()));
        return condition;
    }

    @Override
    public final void a(Cursor cursor, ExampleSentence exampleSentence) {
        // A column missing from the cursor (index -1) or holding SQL NULL gives a null
        // translation, id 0 or null raw text, so rows from narrower projections still load.
        int translationIndex = cursor.getColumnIndex("translation");
        if (translationIndex != -1 && !cursor.isNull(translationIndex)) {
            exampleSentence.setTranslation(cursor.getString(translationIndex));
        } else {
            exampleSentence.setTranslation(null);
        }

        int idIndex = cursor.getColumnIndex("_id");
        if (idIndex != -1 && !cursor.isNull(idIndex)) {
            exampleSentence.setId(cursor.getInt(idIndex));
        } else {
            exampleSentence.setId(0);
        }

        // Translation is filled before raw text, so the setRaw call below copies the translation
        // just read into reading.
        int exampleIndex = cursor.getColumnIndex("example");
        if (exampleIndex != -1 && !cursor.isNull(exampleIndex)) {
            exampleSentence.setRaw(cursor.getString(exampleIndex));
        } else {
            exampleSentence.setRaw(null);
        }
    }

    @Override
    public final boolean a(ExampleSentence exampleSentence) {
        return new o(b.e.a.a.f.d.j.a(new b.e.a.a.f.d.s.b_2[0])).a(ExampleSentence.class).a(b(exampleSentence)).d() > 0;
    }

    @Override
    public final String o() {
        // _id is the primary key, so a plain INSERT of an id that already exists fails with a
        // constraint error.
        return "CREATE TABLE IF NOT EXISTS `examples`(`translation` TEXT,`_id` INTEGER,`example` TEXT, PRIMARY KEY(`_id`));";
    }

    @Override
    public final String q() {
        return "INSERT INTO `examples`(`translation`,`_id`,`example`) VALUES (?,?,?)";
    }
}
