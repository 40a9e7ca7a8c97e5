/*
 * Maps ComponentLookup objects to and from the `component_lookup` table. It provides the table
 * name and DDL, writes the three int columns to ContentValues or a bound statement, and reads them
 * back from a Cursor. b(model) builds an id-only clause, and the existence check reuses it, so a
 * lookup is matched by id alone and never by its kanji and radical pair.
 */
package com.pririnex.dictionary.models.kanji;

import android.content.ContentValues;
import android.database.Cursor;

import b.e.a.a.f.d.o;

/**
 * This is generated code. Please do not modify
 */
public final class ComponentLookupAdapter extends b.e.a.a.g.i<ComponentLookup> {
  public ComponentLookupAdapter(com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {

  }

  @Override
  public final Class<ComponentLookup> e() {
    return ComponentLookup.class;
  }

  @Override
  public final String a() {
    return "`component_lookup`";
  }

  public final void toContentValues(ContentValues values, ComponentLookup model) {
    values.put("`id`", model.getId());
    values.put("`kanji_id`", model.getKanjiId());
    values.put("`radical_id`", model.getRadicalId());
  }

  @Override
  public final ComponentLookup g() {
    return new ComponentLookup();
  }

  @Override
  public final void a(ContentValues values, ComponentLookup model) {
    toContentValues(values, model);
  }

  @Override
  public final b.e.a.a.f.d.d_2 b(ComponentLookup model) {
    b.e.a.a.f.d.d_2 clause = b.e.a.a.f.d.d_2.u();
    clause.a(ComponentLookupProperties.id.a(model.getId()));
    return clause;
  }

  /**
   * Binds id, kanji_id and radical_id at start+1 to start+3, the same order as the INSERT column
   * list in q().
   */
  @Override
  public final void a(b.e.a.a.g.n.d_2 statement, ComponentLookup model, int start) {
    statement.a(1 + start, model.getId());
    statement.a(2 + start, model.getKanjiId());
    statement.a(3 + start, model.getRadicalId());
  }

  /**
   * A missing column or a NULL value sets the field to 0, so a partial projection still produces a
   * fully reset model.
   */
  @Override
  public final void a(Cursor cursor, ComponentLookup model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getInt(index_id));
    } else {
      model.setId(0);
    }
    int index_kanjiId = cursor.getColumnIndex("kanji_id");
    if (index_kanjiId != -1 && !cursor.isNull(index_kanjiId)) {
      model.setKanjiId(cursor.getInt(index_kanjiId));
    } else {
      model.setKanjiId(0);
    }
    int index_radicalId = cursor.getColumnIndex("radical_id");
    if (index_radicalId != -1 && !cursor.isNull(index_radicalId)) {
      model.setRadicalId(cursor.getInt(index_radicalId));
    } else {
      model.setRadicalId(0);
    }
  }

  /**
   * Returns true only when d() on the query built from the id clause is positive.
   */
  @Override
  public final boolean a(ComponentLookup model) {
    return new o(b.e.a.a.f.d.j.a()).a(ComponentLookup.class).a(b(model)).d() > 0;
  }

  @Override
  public final String o() {
    return "CREATE TABLE IF NOT EXISTS `component_lookup`(`id` INTEGER,`kanji_id` INTEGER,`radical_id` INTEGER, PRIMARY KEY(`id`));";
  }

  @Override
  public final String q() {
    return "INSERT INTO `component_lookup`(`id`,`kanji_id`,`radical_id`) VALUES (?,?,?)";
  }
}
