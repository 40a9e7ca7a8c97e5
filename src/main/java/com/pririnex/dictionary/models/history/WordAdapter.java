/*
 * Adapts Word to the `tag` table. The overridden one-letter methods cast the generic model to Word
 * and forward to named helpers that bind the six non-id columns, load all seven columns from a
 * cursor, or build the id condition. The INSERT string leaves id out, so SQLite fills it from the
 * INTEGER PRIMARY KEY, and setIdFromNumber copies a Number key into the model. Saving and deleting
 * pair the database call with r() calls keyed by d(word), in the order the inline comments give.
 */
package com.pririnex.dictionary.models.history;

import android.content.ContentValues;
import android.database.Cursor;

public final class WordAdapter extends b.e.a.a.g.i {

    public WordAdapter(com.raizlabs.android.dbflow.config.b_2 holder) {
    }

    /**
     * Each cast in these overrides throws ClassCastException when a model of another type is
     * passed.
     */
    @Override
    public void a(ContentValues values, b.e.a.a.g.h model) {
        this.toContentValues(values, ((Word) model));
    }

    @Override
    public b.e.a.a.f.d.d_2 b(b.e.a.a.g.h model) {
        return this.getPrimaryCondition(((Word) model));
    }

    @Override
    public void c(b.e.a.a.g.h model) {
        this.deleteWithCache(((Word) model));
    }

    public final void saveWithCache(Word word) {
        super.e(word);
        // The row is saved first so that d(word) sees the generated id when the model is
        // cached.
        this.r().a(this.d(word), word);
    }

    @Override
    public void e(b.e.a.a.g.h model) {
        this.saveWithCache(((Word) model));
    }

    @Override
    public void a(b.e.a.a.g.n.d_2 statement, b.e.a.a.g.h model, int index) {
        this.bindStatement(statement, ((Word) model), index);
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
    public final Class<Word> e() {
        return Word.class;
    }

    @Override
    public final Word g() {
        return new Word();
    }

    @Override
    public boolean a(b.e.a.a.g.h model) {
        return this.existsInDb(((Word) model));
    }

    /**
     * Keys carry the same backtick quoting as the CREATE statement. Null strings become SQL NULL.
     * list_id and fk are primitives and are always written, as 0 when never set.
     */
    public final void bindToInsertValues(ContentValues contentValues, Word word) {
        if (word.getWord() != null) {
            contentValues.put("`word`", word.getWord());
        }
        else {
            contentValues.putNull("`word`");
        }

        if (word.getReading() != null) {
            contentValues.put("`reading`", word.getReading());
        }
        else {
            contentValues.putNull("`reading`");
        }

        if (word.getMeaning() != null) {
            contentValues.put("`meaning`", word.getMeaning());
        }
        else {
            contentValues.putNull("`meaning`");
        }

        if (word.getType() != null) {
            contentValues.put("`type`", word.getType());
        }
        else {
            contentValues.putNull("`type`");
        }

        contentValues.put("`list_id`", word.getListId());
        contentValues.put("`fk`", word.getFk());
    }

    /**
     * Shared by b(model) and existsInDb. Only the id takes part, so two words with equal text but
     * different ids count as different rows.
     */
    public final b.e.a.a.f.d.d_2 getPrimaryCondition(Word word) {
        b.e.a.a.f.d.d_2 clause = b.e.a.a.f.d.d_2.u();
        clause.a(WordProperties.ID.a(word.getId()));
        return clause;
    }

    /**
     * The caller's array needs at least one slot; slot 0 receives the id.
     */
    @Override
    public Object[] a(Object[] values, b.e.a.a.g.h model) {
        this.putIdInArray(values, ((Word) model));
        return values;
    }

    @Override
    public void a(Cursor cursor, b.e.a.a.g.h model) {
        this.loadFromCursor(cursor, ((Word) model));
    }

    @Override
    public void a(b.e.a.a.g.h model, Cursor cursor) {
        this.loadRelations(((Word) model), cursor);
    }

    @Override
    public void a(b.e.a.a.g.h model, Number number) {
        this.setIdFromNumber(((Word) model), number);
    }

    /**
     * intValue narrows the key to int. A Long of 5 gives id 5, while a key above Integer.MAX_VALUE
     * would wrap to a negative id.
     */
    public final void setIdFromNumber(Word target, Number number) {
        target.setId(number.intValue());
    }

    public final Object[] putIdInArray(Object[] objects, Word word) {
        objects[0] = word.getId();
        return objects;
    }

    /**
     * getColumnIndex is not checked for -1 here, so the cursor must contain the id column.
     */
    @Override
    public final Object[] a(Object[] values, Cursor cursor) {
        values[0] = cursor.getInt(cursor.getColumnIndex("id"));
        return values;
    }

    /**
     * Puts id before the six insert columns, so these values cover the full row, unlike
     * bindToInsertValues alone.
     */
    public final void toContentValues(ContentValues contentValues, Word word) {
        contentValues.put("`id`", word.getId());
        this.bindToInsertValues(contentValues, word);
    }

    /**
     * Six positions from index + 1 to index + 6 follow the INSERT column order word, reading,
     * meaning, type, list_id, fk; with index 0, fk lands at 6. A null string uses the one-argument
     * call.
     */
    public final void bindStatement(b.e.a.a.g.n.d_2 statement, Word word, int index) {
        if (word.getWord() != null) {
            statement.a(index + 1, word.getWord());
        }
        else {
            statement.a(index + 1);
        }

        if (word.getReading() != null) {
            statement.a(index + 2, word.getReading());
        }
        else {
            statement.a(index + 2);
        }

        if (word.getMeaning() != null) {
            statement.a(index + 3, word.getMeaning());
        }
        else {
            statement.a(index + 3);
        }

        if (word.getType() != null) {
            statement.a(index + 4, word.getType());
        }
        else {
            statement.a(index + 4);
        }

        statement.a(index + 5, word.getListId());
        statement.a(index + 6, word.getFk());
    }

    /**
     * An id of 0 or less returns false before any query, so a new Word with the default id 0
     * counts as absent. Otherwise the long from the query built on getPrimaryCondition must be
     * above 0.
     */
    public final boolean existsInDb(Word word) {
        return word.getId() > 0 && new b.e.a.a.f.d.o(b.e.a.a.f.d.j.a(new b.e.a.a.f.d.s.b_2[0])).a(Word.class).a(this.getPrimaryCondition(word)).d() > 0L;
    }

    /**
     * Columns are matched by the names in the CREATE statement, including list_id. A missing (-1)
     * or NULL column resets the field to 0 or null, so a reused Word keeps nothing from a previous
     * row.
     */
    public final void loadFromCursor(Cursor cursor, Word word) {
        int columnIndex = cursor.getColumnIndex("id");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            word.setId(cursor.getInt(columnIndex));
        }
        else {
            word.setId(0);
        }

        columnIndex = cursor.getColumnIndex("word");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            word.setWord(cursor.getString(columnIndex));
        }
        else {
            word.setWord(null);
        }

        columnIndex = cursor.getColumnIndex("reading");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            word.setReading(cursor.getString(columnIndex));
        }
        else {
            word.setReading(null);
        }

        columnIndex = cursor.getColumnIndex("meaning");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            word.setMeaning(cursor.getString(columnIndex));
        }
        else {
            word.setMeaning(null);
        }

        columnIndex = cursor.getColumnIndex("type");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            word.setType(cursor.getString(columnIndex));
        }
        else {
            word.setType(null);
        }

        columnIndex = cursor.getColumnIndex("list_id");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            word.setListId(cursor.getInt(columnIndex));
        }
        else {
            word.setListId(0);
        }

        columnIndex = cursor.getColumnIndex("fk");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            word.setFk(cursor.getInt(columnIndex));
        }
        else {
            word.setFk(0);
        }
    }

    public final void deleteWithCache(Word word) {
        // The cached entry is removed before the row is deleted.
        this.r().b(this.d(word));
        super.c(word);
    }

    /**
     * This adapter's table name is `tag`, the same name the CREATE and INSERT strings use.
     * TagListTable uses `tag_list`.
     */
    @Override
    public final String a() {
        return "`tag`";
    }

    public final void loadRelations(Word word, Cursor cursor) {
        // the table has no relations to load
    }

    @Override
    public final boolean h() {
        return true;
    }

    /**
     * `id` is the only column listed, matching PRIMARY KEY(`id`).
     */
    @Override
    public final String[] i() {
        return new String[]{"`id`"};
    }

    /**
     * Returns the unquoted id column name, as NoteAdapter's k() does.
     */
    @Override
    public final String k() {
        return "id";
    }

    @Override
    public final String o() {
        return "CREATE TABLE IF NOT EXISTS `tag`(`id` INTEGER,`word` TEXT,`reading` TEXT,`meaning` TEXT,`type` TEXT,`list_id` INTEGER,`fk` INTEGER, PRIMARY KEY(`id`));";
    }

    /**
     * With id left out, the six placeholders line up with bindStatement's positions index + 1 to
     * index + 6.
     */
    @Override
    public final String q() {
        return "INSERT INTO `tag`(`word`,`reading`,`meaning`,`type`,`list_id`,`fk`) VALUES (?,?,?,?,?,?)";
    }
}
