/*
 * Maps History objects to the `history` SQLite table and back. Writes go through fillContentValues
 * (with putWithId adding the id) or bindStatementValues, reads go through loadFromCursor, and
 * exists and deleteItem locate a row by the id condition from b(model). The insert text leaves out
 * id, so the binder fills only the six other columns, in the same order q() lists them. A single
 * DateConverter turns dates into stored text and back, so both write paths and the reader must
 * keep using it for dates to round-trip.
 */
package com.pririnex.dictionary.models.history;

import android.content.ContentValues;
import android.database.Cursor;

import com.pririnex.dictionary.util.DateConverter;

public final class HistoryTable extends b.e.a.a.g.i<History> {
    /**
     * a(Date) gives the text stored in the TEXT date column, and parseDate reads that text back in
     * loadFromCursor.
     */
    private final DateConverter dateConverter;

    public HistoryTable(com.raizlabs.android.dbflow.config.b_2 databaseHolder) {
        this.dateConverter = new DateConverter();
    }

    @Override
    public final b.e.a.a.f.f.d_2 b() {
        return new b.e.a.a.f.f.b_2<>(e());
    }

    @Override
    public final b.e.a.a.f.f.h c() {
        return new b.e.a.a.f.f.c_2<>(e());
    }

    @Override
    public final Class<History> e() {
        return History.class;
    }

    @Override
    public final String a() {
        return "`history`";
    }

    @Override
    public final History g() {
        return new History();
    }

    /**
     * These one-letter overrides only delegate, so the save, existence and delete logic lives in
     * saveItem, exists and deleteItem.
     */
    @Override
    public void e(History model) {
        saveItem(model);
    }

    @Override
    public boolean a(History model) {
        return exists(model);
    }

    @Override
    public void c(History model) {
        deleteItem(model);
    }

    /**
     * Keys are backquoted to match the names in o(). A null string field is written as an explicit
     * NULL, fk is always written as an int, and id is left out because putWithId adds it.
     */
    public final void fillContentValues(ContentValues contentValues, History model) {
        String dateText;
        if (model.getWord() != null) {
            contentValues.put("`word`", model.getWord());
        } else {
            contentValues.putNull("`word`");
        }
        if (model.getReading() != null) {
            contentValues.put("`reading`", model.getReading());
        } else {
            contentValues.putNull("`reading`");
        }
        if (model.getMeaning() != null) {
            contentValues.put("`meaning`", model.getMeaning());
        } else {
            contentValues.putNull("`meaning`");
        }
        if (model.getType() != null) {
            contentValues.put("`type`", model.getType());
        } else {
            contentValues.putNull("`type`");
        }
        contentValues.put("`fk`", model.getFk());
        // A null date, or a null result from the converter, both end up as a NULL date column.
        if (model.getDate() != null) {
            dateText = this.dateConverter.a(model.getDate());
        } else {
            dateText = null;
        }
        if (dateText != null) {
            contentValues.put("`date`", dateText);
        } else {
            contentValues.putNull("`date`");
        }
    }

    /**
     * Builds the id = model.getId() condition that exists uses to look up the row.
     */
    @Override
    public final b.e.a.a.f.d.d_2 b(History model) {
        b.e.a.a.f.d.d_2 condition = b.e.a.a.f.d.d_2.u();
        condition.a(HistoryProperties.idColumn.a(model.getId()));
        return condition;
    }

    @Override
    public void a(ContentValues contentValues, History model) {
        putWithId(contentValues, model);
    }

    @Override
    public void a(b.e.a.a.g.n.d_2 statement, History model, int offset) {
        bindStatementValues(statement, model, offset);
    }

    @Override
    public Object[] a(Object[] args, History model) {
        return fillIdArgs(args, model);
    }

    @Override
    public void a(History model, Cursor cursor) {
        loadRelated(model, cursor);
    }

    @Override
    public void a(Cursor cursor, History model) {
        loadFromCursor(cursor, model);
    }

    @Override
    public void a(History model, Number number) {
        setIdFromNumber(model, number);
    }

    @Override
    public final boolean h() {
        return true;
    }

    @Override
    public final String[] i() {
        return new String[]{"`id`"};
    }

    /**
     * intValue narrows the number to an int, so an id beyond the int range would wrap.
     */
    public final void setIdFromNumber(History model, Number number) {
        model.setId(number.intValue());
    }

    public final void saveItem(History model) {
        super.e(model);
        r().a(d(model), model);
    }

    /**
     * Writes the id into slot 0, so args must have at least one element.
     */
    public final Object[] fillIdArgs(Object[] args, History model) {
        args[0] = model.getId();
        return args;
    }

    @Override
    public final Object[] a(Object[] args, Cursor cursor) {
        // Reads the unquoted id column; the cursor must include it for this lookup to find an
        // index.
        args[0] = cursor.getInt(cursor.getColumnIndex("id"));
        return args;
    }

    public final void putWithId(ContentValues contentValues, History model) {
        contentValues.put("`id`", model.getId());
        fillContentValues(contentValues, model);
    }

    /**
     * Positions offset+1 to offset+6 follow q()'s column order: word, reading, meaning, type, fk,
     * date. With offset 0, word binds at 1 and date at 6. For null fields the one-argument call is
     * used in place of a value, and the date goes through the same converter as fillContentValues.
     */
    public final void bindStatementValues(b.e.a.a.g.n.d_2 statement, History model, int offset) {
        String dateText;
        if (model.getWord() != null) {
            statement.a(offset + 1, model.getWord());
        } else {
            statement.a(offset + 1);
        }
        if (model.getReading() != null) {
            statement.a(offset + 2, model.getReading());
        } else {
            statement.a(offset + 2);
        }
        if (model.getMeaning() != null) {
            statement.a(offset + 3, model.getMeaning());
        } else {
            statement.a(offset + 3);
        }
        if (model.getType() != null) {
            statement.a(offset + 4, model.getType());
        } else {
            statement.a(offset + 4);
        }
        statement.a(offset + 5, model.getFk());
        if (model.getDate() != null) {
            dateText = this.dateConverter.a(model.getDate());
        } else {
            dateText = null;
        }
        if (dateText != null) {
            statement.a(offset + 6, dateText);
        } else {
            statement.a(offset + 6);
        }
    }

    public final boolean exists(History model) {
        // An id of 0 or less returns false without any query. Otherwise the result of the query
        // built with the b(model) condition is compared with 0.
        if (model.getId() <= 0 || new b.e.a.a.f.d.o(b.e.a.a.f.d.j.a(new b.e.a.a.f.d.s.b_2[0])).a(History.class).a(b(model)).d() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * A column that is missing (index -1) or SQL NULL becomes 0 for id and fk and null for the
     * string and date fields, so a partial cursor still fills a model.
     */
    public final void loadFromCursor(Cursor cursor, History model) {
        int id = cursor.getColumnIndex("id");
        if (id == -1 || cursor.isNull(id)) {
            model.setId(0);
        } else {
            model.setId(cursor.getInt(id));
        }
        int word = cursor.getColumnIndex("word");
        if (word == -1 || cursor.isNull(word)) {
            model.setWord(null);
        } else {
            model.setWord(cursor.getString(word));
        }
        int reading = cursor.getColumnIndex("reading");
        if (reading == -1 || cursor.isNull(reading)) {
            model.setReading(null);
        } else {
            model.setReading(cursor.getString(reading));
        }
        int meaning = cursor.getColumnIndex("meaning");
        if (meaning == -1 || cursor.isNull(meaning)) {
            model.setMeaning(null);
        } else {
            model.setMeaning(cursor.getString(meaning));
        }
        int type = cursor.getColumnIndex("type");
        if (type == -1 || cursor.isNull(type)) {
            model.setType(null);
        } else {
            model.setType(cursor.getString(type));
        }
        int fk = cursor.getColumnIndex("fk");
        if (fk == -1 || cursor.isNull(fk)) {
            model.setFk(0);
        } else {
            model.setFk(cursor.getInt(fk));
        }
        int date = cursor.getColumnIndex("date");
        if (date == -1 || cursor.isNull(date)) {
            model.setDate(null);
        } else {
            model.setDate(this.dateConverter.parseDate(cursor.getString(date)));
        }
    }

    public final void deleteItem(History model) {
        r().b(d(model));
        super.c(model);
    }

    /**
     * Does nothing; the cursor is not read here.
     */
    public void loadRelated(History model, Cursor cursor) {
    }

    @Override
    public final String k() {
        return "id";
    }

    @Override
    public final String o() {
        // Because `id` is an INTEGER PRIMARY KEY, SQLite uses it as the rowid, so the insert in
        // q(), which leaves out id, gets a new id assigned.
        return "CREATE TABLE IF NOT EXISTS `history`(`id` INTEGER,`word` TEXT,`reading` TEXT,`meaning` TEXT,`type` TEXT,`fk` INTEGER,`date` TEXT, PRIMARY KEY(`id`));";
    }

    @Override
    public final String q() {
        return "INSERT INTO `history`(`word`,`reading`,`meaning`,`type`,`fk`,`date`) VALUES (?,?,?,?,?,?)";
    }
}
