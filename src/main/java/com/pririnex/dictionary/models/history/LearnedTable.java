/*
 * Maps Learned objects to the `learned` table using four integer columns. fillContentValues writes
 * the three non-key columns and a(ContentValues, model) adds id first, while the statement binder
 * follows the column order of q(). The cursor reader and the exists check locate rows by the id
 * condition from b(model).
 */
package com.pririnex.dictionary.models.history;

import android.content.ContentValues;
import android.database.Cursor;

public final class LearnedTable extends b.e.a.a.g.i<Learned> {
    public LearnedTable(com.raizlabs.android.dbflow.config.b_2 databaseHolder) {}

    @Override
    public final Class<Learned> e() {
        return Learned.class;
    }

    /**
     * id is left out here; the a(ContentValues, model) override below puts it first and then calls
     * this method.
     */
    public final void fillContentValues(ContentValues contentValues, Learned model) {
        contentValues.put("`type_id`", model.getTypeId());
        contentValues.put("`item_id`", model.getItemId());
        contentValues.put("`list_id`", model.getListId());
    }

    @Override
    public final Learned g() {
        return new Learned();
    }

    @Override
    public final b.e.a.a.f.d.d_2 b(Learned model) {
        b.e.a.a.f.d.d_2 condition = b.e.a.a.f.d.d_2.u();
        condition.a(LearnedProperties.idColumn.a(model.getId()));
        return condition;
    }

    @Override
    public final void a(Learned model, Number number) {
        model.setId(number.intValue());
    }

    @Override
    public final void a(ContentValues contentValues, Learned model) {
        contentValues.put("`id`", model.getId());
        fillContentValues(contentValues, model);
    }

    @Override
    public final void a(b.e.a.a.g.n.d_2 statement, Learned model, int offset) {
        // Positions offset+1 to offset+3 must match q()'s order: type_id, item_id, list_id.
        statement.a(offset + 1, model.getTypeId());
        statement.a(offset + 2, model.getItemId());
        statement.a(offset + 3, model.getListId());
    }

    /**
     * A missing or NULL column reads as 0, so a NULL list_id comes back as 0, not -1.
     */
    @Override
    public final void a(Cursor cursor, Learned model) {
        int id = cursor.getColumnIndex("id");
        if (id == -1 || cursor.isNull(id)) {
            model.setId(0);
        } else {
            model.setId(cursor.getInt(id));
        }
        int typeId = cursor.getColumnIndex("type_id");
        if (typeId == -1 || cursor.isNull(typeId)) {
            model.setTypeId(0);
        } else {
            model.setTypeId(cursor.getInt(typeId));
        }
        int itemId = cursor.getColumnIndex("item_id");
        if (itemId == -1 || cursor.isNull(itemId)) {
            model.setItemId(0);
        } else {
            model.setItemId(cursor.getInt(itemId));
        }
        int listId = cursor.getColumnIndex("list_id");
        if (listId == -1 || cursor.isNull(listId)) {
            model.setListId(0);
        } else {
            model.setListId(cursor.getInt(listId));
        }
    }

    @Override
    public final boolean a(Learned model) {
        // An id of 0 or less gives false before any query, so an unsaved instance never counts as
        // stored.
        return model.getId() > 0 && new b.e.a.a.f.d.o(b.e.a.a.f.d.j.a(new b.e.a.a.f.d.s.b_2[0])).a(Learned.class).a(b(model)).d() > 0;
    }

    @Override
    public final String a() {
        return "`learned`";
    }

    @Override
    public final String k() {
        return "id";
    }

    @Override
    public final String o() {
        // `id` is an INTEGER PRIMARY KEY, which SQLite treats as the rowid, so inserts that leave
        // it out get a new id assigned.
        return "CREATE TABLE IF NOT EXISTS `learned`(`id` INTEGER,`type_id` INTEGER,`item_id` INTEGER,`list_id` INTEGER, PRIMARY KEY(`id`));";
    }

    @Override
    public final String q() {
        return "INSERT INTO `learned`(`type_id`,`item_id`,`list_id`) VALUES (?,?,?)";
    }
}
