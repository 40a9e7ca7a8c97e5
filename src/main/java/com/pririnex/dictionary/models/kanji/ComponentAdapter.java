/*
 * Maps Component objects to and from the `components` table. It supplies the table name, the
 * CREATE and INSERT statements, copies fields into ContentValues or a bound statement, reads them
 * back from a Cursor and builds an id-only clause that the existence check reuses. The column
 * order in q() (id, radical, hanviet, stroke_count, reading) has to match the offsets 1 to 5 used
 * when binding.
 */
package com.pririnex.dictionary.models.kanji;

import android.content.ContentValues;
import android.database.Cursor;

import b.e.a.a.f.d.o;

/**
 * This is generated code. Please do not modify
 */
public final class ComponentAdapter extends b.e.a.a.g.i<Component> {
  public ComponentAdapter(com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
  }

  @Override
  public final Class<Component> e() {
    return Component.class;
  }

  @Override
  public final String a() {
    return "`components`";
  }

  /**
   * Null strings are written as SQL NULL through putNull rather than left out, so every column
   * always appears in the values.
   */
  public final void toContentValues(ContentValues values, Component model) {
    values.put("`id`", model.getId());
    if (model.getRadical() != null) {
      values.put("`radical`", model.getRadical());
    } else {
      values.putNull("`radical`");
    }
    if (model.getHanviet() != null) {
      values.put("`hanviet`", model.getHanviet());
    } else {
      values.putNull("`hanviet`");
    }
    values.put("`stroke_count`", model.getStrokeCount());
    if (model.getReading() != null) {
      values.put("`reading`", model.getReading());
    } else {
      values.putNull("`reading`");
    }
  }

  @Override
  public final Component g() {
    return new Component();
  }

  @Override
  public final void a(ContentValues values, Component model) {
    toContentValues(values, model);
  }

  /**
   * Positions run from start+1 to start+5 in the INSERT column order; with start 0, id binds at 1
   * and reading at 5. When a string is null, the single-argument call is made for its position
   * instead.
   */
  @Override
  public final void a(b.e.a.a.g.n.d_2 statement, Component model, int start) {
    statement.a(1 + start, model.getId());
    if (model.getRadical() != null) {
      statement.a(2 + start, model.getRadical());
    } else {
      statement.a(2 + start);
    }
    if (model.getHanviet() != null) {
      statement.a(3 + start, model.getHanviet());
    } else {
      statement.a(3 + start);
    }
    statement.a(4 + start, model.getStrokeCount());
    if (model.getReading() != null) {
      statement.a(5 + start, model.getReading());
    } else {
      statement.a(5 + start);
    }
  }

  @Override
  public final b.e.a.a.f.d.d_2 b(Component model) {
    b.e.a.a.f.d.d_2 clause = b.e.a.a.f.d.d_2.u();
    clause.a(ComponentProperties.id.a(model.getId()));
    return clause;
  }

  /**
   * Each column is looked up by name. A missing column (index -1) or a NULL value resets the field
   * to 0 or null, so a cursor that selects only some columns still loads and leaves no stale
   * values behind.
   */
  @Override
  public final void a(Cursor cursor, Component model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getInt(index_id));
    } else {
      model.setId(0);
    }
    int index_radical = cursor.getColumnIndex("radical");
    if (index_radical != -1 && !cursor.isNull(index_radical)) {
      model.setRadical(cursor.getString(index_radical));
    } else {
      model.setRadical(null);
    }
    int index_hanviet = cursor.getColumnIndex("hanviet");
    if (index_hanviet != -1 && !cursor.isNull(index_hanviet)) {
      model.setHanviet(cursor.getString(index_hanviet));
    } else {
      model.setHanviet(null);
    }
    int index_strokeCount = cursor.getColumnIndex("stroke_count");
    if (index_strokeCount != -1 && !cursor.isNull(index_strokeCount)) {
      model.setStrokeCount(cursor.getInt(index_strokeCount));
    } else {
      model.setStrokeCount(0);
    }
    int index_reading = cursor.getColumnIndex("reading");
    if (index_reading != -1 && !cursor.isNull(index_reading)) {
      model.setReading(cursor.getString(index_reading));
    } else {
      model.setReading(null);
    }
  }

  /**
   * Uses the clause from b(model), which matches on id alone, and returns true only when d() on
   * the built query is positive.
   */
  @Override
  public final boolean a(Component model) {
    return new o(b.e.a.a.f.d.j.a()).a(Component.class).a(b(model)).d() > 0;
  }

  @Override
  public final String o() {
    return "CREATE TABLE IF NOT EXISTS `components`(`id` INTEGER,`radical` TEXT,`hanviet` TEXT,`stroke_count` INTEGER,`reading` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final String q() {
    return "INSERT INTO `components`(`id`,`radical`,`hanviet`,`stroke_count`,`reading`) VALUES (?,?,?,?,?)";
  }
}
