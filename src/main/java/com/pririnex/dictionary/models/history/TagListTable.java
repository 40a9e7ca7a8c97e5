/*
 * Adapts TagList to the `tag_list` table. Each overridden one-letter method casts the generic
 * model to TagList and forwards to a named helper that binds values, loads a row or builds the id
 * condition. Unlike the Note and Word adapters, id is part of both the content values and the
 * INSERT, so it must be set before a row is written. The save and delete helpers pair the database
 * call with an r() call keyed by d(model), in the order their inline comments give.
 */
package com.pririnex.dictionary.models.history;

import android.content.ContentValues;
import android.database.Cursor;

public final class TagListTable extends b.e.a.a.g.i {

    public TagListTable(com.raizlabs.android.dbflow.config.b_2 holder) {
    }

    /**
     * Each cast in these overrides throws ClassCastException if a model of another type reaches
     * this adapter.
     */
    @Override
    public void a(ContentValues values, b.e.a.a.g.h model) {
        this.toContentValues(values, ((TagList) model));
    }

    @Override
    public b.e.a.a.f.d.d_2 b(b.e.a.a.g.h model) {
        return this.getPrimaryCondition(((TagList) model));
    }

    @Override
    public void c(b.e.a.a.g.h model) {
        this.deleteWithCache(((TagList) model));
    }

    public final void saveWithCache(TagList tagList) {
        // The row is saved first, and the model is cached under its id afterwards.
        super.e(tagList);
        this.r().a(this.d(tagList), tagList);
    }

    @Override
    public void e(b.e.a.a.g.h model) {
        this.saveWithCache(((TagList) model));
    }

    @Override
    public void a(b.e.a.a.g.n.d_2 statement, b.e.a.a.g.h model, int index) {
        this.bindStatement(statement, ((TagList) model), index);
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
    public final Class<TagList> e() {
        return TagList.class;
    }

    @Override
    public final TagList g() {
        return new TagList();
    }

    @Override
    public boolean a(b.e.a.a.g.h model) {
        return this.existsInDb(((TagList) model));
    }

    /**
     * Writes id as well as tag, in the same column order as the INSERT string. A null tag becomes
     * SQL NULL.
     */
    public final void bindToInsertValues(ContentValues contentValues, TagList tagList) {
        contentValues.put("`id`", tagList.getId());
        if (tagList.getTag() != null) {
            contentValues.put("`tag`", tagList.getTag());
        }
        else {
            contentValues.putNull("`tag`");
        }

    }

    /**
     * Shared by b(model) and existsInDb, so the id alone identifies a list row.
     */
    public final b.e.a.a.f.d.d_2 getPrimaryCondition(TagList tagList) {
        b.e.a.a.f.d.d_2 clause = b.e.a.a.f.d.d_2.u();
        clause.a(TagListProperties.ID.a(tagList.getId()));
        return clause;
    }

    /**
     * The caller's array needs at least one slot; slot 0 receives the id.
     */
    @Override
    public Object[] a(Object[] values, b.e.a.a.g.h model) {
        this.putIdInArray(values, ((TagList) model));
        return values;
    }

    @Override
    public void a(Cursor cursor, b.e.a.a.g.h model) {
        this.loadFromCursor(cursor, ((TagList) model));
    }

    @Override
    public void a(b.e.a.a.g.h model, Cursor cursor) {
        this.loadRelations(((TagList) model), cursor);
    }

    public final Object[] putIdInArray(Object[] objects, TagList tagList) {
        objects[0] = tagList.getId();
        return objects;
    }

    /**
     * There is no id > 0 shortcut here, so a list with id 0 still runs the query.
     */
    public final boolean existsInDb(TagList tagList) {
        return new b.e.a.a.f.d.o(b.e.a.a.f.d.j.a(new b.e.a.a.f.d.s.b_2[0])).a(TagList.class).a(this.getPrimaryCondition(tagList)).d() > 0L;
    }

    /**
     * getColumnIndex is not checked for -1, so the cursor must include the id column.
     */
    @Override
    public final Object[] a(Object[] values, Cursor cursor) {
        values[0] = cursor.getInt(cursor.getColumnIndex("id"));
        return values;
    }

    public final void toContentValues(ContentValues values, TagList tagList) {
        this.bindToInsertValues(values, tagList);
    }

    /**
     * Binds id at index + 1 and tag at index + 2, matching the two placeholders of the INSERT. A
     * null tag uses the one-argument call.
     */
    public final void bindStatement(b.e.a.a.g.n.d_2 statement, TagList tagList, int index) {
        statement.a(index + 1, tagList.getId());
        if (tagList.getTag() != null) {
            statement.a(index + 2, tagList.getTag());
        }
        else {
            statement.a(index + 2);
        }

    }

    /**
     * A missing or NULL column resets the field to 0 or null, so no value from an earlier row
     * survives.
     */
    public final void loadFromCursor(Cursor cursor, TagList tagList) {
        int columnIndex = cursor.getColumnIndex("id");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            tagList.setId(cursor.getInt(columnIndex));
        }
        else {
            tagList.setId(0);
        }

        columnIndex = cursor.getColumnIndex("tag");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            tagList.setTag(cursor.getString(columnIndex));
        }
        else {
            tagList.setTag(null);
        }

    }

    public final void deleteWithCache(TagList tagList) {
        // The stale cache entry is dropped before the row is deleted.
        this.r().b(this.d(tagList));
        super.c(tagList);
    }

    @Override
    public final String a() {
        return "`tag_list`";
    }

    public final void loadRelations(TagList tagList, Cursor cursor) {
        // the table has no relations to load
    }

    @Override
    public final boolean h() {
        return true;
    }

    /**
     * `id` is the only column listed, matching PRIMARY KEY(`id`) in the CREATE statement.
     */
    @Override
    public final String[] i() {
        return new String[]{"`id`"};
    }

    @Override
    public final String o() {
        return "CREATE TABLE IF NOT EXISTS `tag_list`(`id` INTEGER,`tag` TEXT, PRIMARY KEY(`id`));";
    }

    /**
     * This column order fixes the bind order in bindStatement: id first, then tag.
     */
    @Override
    public final String q() {
        return "INSERT INTO `tag_list`(`id`,`tag`) VALUES (?,?)";
    }
}
