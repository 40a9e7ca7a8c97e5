/*
 * Maps KanjiVg objects to and from the `kanjivg` table, whose primary key is `_id`. Besides the
 * table name, DDL, ContentValues, binding and cursor reads, it also overrides h(), i() and two
 * methods that fill a cachingValues array. It wraps e(model) and c(model) with calls on r() keyed
 * by d(model).
 */
package com.pririnex.dictionary.models.kanji;

import android.content.ContentValues;
import android.database.Cursor;

import b.e.a.a.f.d.o;

/**
 * This is generated code. Please do not modify
 */
public final class KanjiVgAdapter extends b.e.a.a.g.i<KanjiVg> {
  public KanjiVgAdapter(com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {

  }

  /**
   * Calls the superclass first, then passes d(model) and the model to r().a. This is the reverse
   * of the order used in c(model).
   */
  @Override
  public final void e(KanjiVg model) {
    super.e(model);
    r().a(d(model), model);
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
  public final Class<KanjiVg> e() {
    return KanjiVg.class;
  }

  @Override
  public final String a() {
    return "`kanjivg`";
  }

  public final void toContentValues(ContentValues values, KanjiVg model) {
    values.put("`_id`", model.getId());
    values.put("`kanji`", model.getKanji());
    if (model.getPath() != null) {
      values.put("`path`", model.getPath());
    } else {
      values.putNull("`path`");
    }
  }

  @Override
  public final KanjiVg g() {
    return new KanjiVg();
  }

  @Override
  public final void a(ContentValues values, KanjiVg model) {
    toContentValues(values, model);
  }

  @Override
  public final b.e.a.a.f.d.d_2 b(KanjiVg model) {
    b.e.a.a.f.d.d_2 clause = b.e.a.a.f.d.d_2.u();
    clause.a(KanjiVgProperties.id.a(model.getId()));
    return clause;
  }

  /**
   * Only slot 0 is filled, with the id, matching the single `_id` column that i() returns.
   */
  @Override
  public final Object[] a(Object[] cachingValues, KanjiVg model) {
    cachingValues[0] = model.getId();
    return cachingValues;
  }

  /**
   * Unlike the full cursor read, this passes getColumnIndex straight to getInt without a -1 check,
   * so the cursor must contain `_id`.
   */
  @Override
  public final Object[] a(Object[] cachingValues, Cursor cursor) {
    cachingValues[0] = cursor.getInt(cursor.getColumnIndex("_id"));
    return cachingValues;
  }

  /**
   * Binds _id, kanji and path at start+1 to start+3, in the INSERT column order. A null path goes
   * through the single-argument call.
   */
  @Override
  public final void a(b.e.a.a.g.n.d_2 statement, KanjiVg model, int start) {
    statement.a(1 + start, model.getId());
    statement.a(2 + start, model.getKanji());
    if (model.getPath() != null) {
      statement.a(3 + start, model.getPath());
    } else {
      statement.a(3 + start);
    }
  }

  /**
   * A missing column or a NULL value sets the field to 0 or null.
   */
  @Override
  public final void a(Cursor cursor, KanjiVg model) {
    int index_id = cursor.getColumnIndex("_id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getInt(index_id));
    } else {
      model.setId(0);
    }
    int index_kanji = cursor.getColumnIndex("kanji");
    if (index_kanji != -1 && !cursor.isNull(index_kanji)) {
      model.setKanji(cursor.getInt(index_kanji));
    } else {
      model.setKanji(0);
    }
    int index_path = cursor.getColumnIndex("path");
    if (index_path != -1 && !cursor.isNull(index_path)) {
      model.setPath(cursor.getString(index_path));
    } else {
      model.setPath(null);
    }
  }

  @Override
  public final boolean a(KanjiVg model) {
    return new o(b.e.a.a.f.d.j.a()).a(KanjiVg.class).a(b(model)).d() > 0;
  }

  /**
   * Calls r().b with d(model) before the superclass call, the reverse of the order used in
   * e(model).
   */
  @Override
  public final void c(KanjiVg model) {
    r().b(d(model));
    super.c(model);
  }

  @Override
  public final void a(KanjiVg model, Cursor cursor) {
  }

  @Override
  public final boolean h() {
    return true;
  }

  @Override
  public final String[] i() {
    return new String[]{"`_id`"};
  }

  @Override
  public final String o() {
    return "CREATE TABLE IF NOT EXISTS `kanjivg`(`_id` INTEGER,`kanji` INTEGER,`path` TEXT, PRIMARY KEY(`_id`));";
  }

  @Override
  public final String q() {
    return "INSERT INTO `kanjivg`(`_id`,`kanji`,`path`) VALUES (?,?,?)";
  }
}
