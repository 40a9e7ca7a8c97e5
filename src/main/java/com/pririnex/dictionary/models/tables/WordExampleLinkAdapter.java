/*
 * Maps WordExampleLink to the word_ex table, whose rows pair a word_id with an ex_id under their
 * own _id. The three integer columns come from getTotal, getLearned and getReviewed, in that
 * order, both when binding the insert and when filling ContentValues. The Cursor reader sets them
 * back through the matching setters. Unlike the other adapters, this one also overrides the
 * key-array and key-column hooks and the r() cache hooks, with _id as its single key.
 */
package com.pririnex.dictionary.models.tables;

import android.content.ContentValues;
import android.database.Cursor;

import b.e.a.a.f.d.o;

public final class WordExampleLinkAdapter extends b.e.a.a.g.i<WordExampleLink> {
  public WordExampleLinkAdapter(com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
  }

  @Override
  public final Class<WordExampleLink> e() {
    return WordExampleLink.class;
  }

  @Override
  public final String a() {
    return "`word_ex`";
  }

  @Override
  public final String q() {
    return "INSERT INTO `word_ex`(`_id`,`word_id`,`ex_id`) VALUES (?,?,?)";
  }

  /**
   * Both objects returned here and by c() are built from e(), that is, from WordExampleLink.class.
   */
  @Override
  public final b.e.a.a.f.f.d_2 b() {
    return new b.e.a.a.f.f.b_2<>(e());
  }

  @Override
  public final b.e.a.a.f.f.h c() {
    return new b.e.a.a.f.f.c_2<>(e());
  }

  @Override
  public final boolean h() {
    return true;
  }

  @Override
  public final String o() {
    return "CREATE TABLE IF NOT EXISTS `word_ex`(`_id` INTEGER,`word_id` INTEGER,`ex_id` INTEGER, PRIMARY KEY(`_id`));";
  }

  @Override
  public final void a(ContentValues contentValues, WordExampleLink model) {
    toContentValues(contentValues, model);
  }

  @Override
  public final void a(b.e.a.a.g.n.d_2 statement, WordExampleLink model, int start) {
    // Values are written without null checks; with start 0, getTotal lands at position 1,
    // getLearned at 2 and getReviewed at 3.
    statement.a(1 + start, model.getTotal());
    statement.a(2 + start, model.getLearned());
    statement.a(3 + start, model.getReviewed());
  }

  public final void toContentValues(ContentValues contentValues, WordExampleLink model) {
    contentValues.put("`_id`", model.getTotal());
    contentValues.put("`word_id`", model.getLearned());
    contentValues.put("`ex_id`", model.getReviewed());
  }

  @Override
  public final WordExampleLink g() {
    return new WordExampleLink();
  }

  @Override
  public final void a(Cursor cursor, WordExampleLink model) {
    // A missing or NULL column leaves the corresponding field at 0.
    int index_id = cursor.getColumnIndex("_id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.setTotal(cursor.getInt(index_id));
    } else {
      model.setTotal(0);
    }
    int indexWordId = cursor.getColumnIndex("word_id");
    if(indexWordId != -1 && !cursor.isNull(indexWordId)) {
      model.setLearned(cursor.getInt(indexWordId));
    } else {
      model.setLearned(0);
    }
    int indexExId = cursor.getColumnIndex("ex_id");
    if(indexExId != -1 && !cursor.isNull(indexExId)) {
      model.setReviewed(cursor.getInt(indexExId));
    } else {
      model.setReviewed(0);
    }
  }

  @Override
  public final void a(WordExampleLink model, Cursor cursor) {
    // Intentionally empty
  }

  /**
   * The model is removed from r() before super.c runs, whereas e() adds it to r() only after
   * super.e has run.
   */
  @Override
  public final void c(WordExampleLink model) {
    // Drop the cached instance before the base handling
    r().b(d(model));
    super.c(model);
  }

  @Override
  public final void e(WordExampleLink model) {
    super.e(model);
    // Keep the cache in sync with the stored row
    r().a(d(model), model);
  }

  @Override
  public final b.e.a.a.f.d.d_2 b(WordExampleLink model) {
    b.e.a.a.f.d.d_2 clause = b.e.a.a.f.d.d_2.u();
    clause.a(WordExampleLinkProperties.idColumn.a(model.getTotal()));
    return clause;
  }

  @Override
  public final Object[] a(Object[] values, WordExampleLink model) {
    // Only slot 0 is written, with getTotal, matching the single `_id` column returned by i().
    values[0] = model.getTotal();
    return values;
  }

  @Override
  public final Object[] a(Object[] values, Cursor cursor) {
    // Reads _id by its bare name into slot 0, the same slot that the model overload fills.
    values[0] = cursor.getInt(cursor.getColumnIndex("_id"));
    return values;
  }

  @Override
  public final String[] i() {
    return new String[]{"`_id`"};
  }

  @Override
  public final boolean a(WordExampleLink model) {
    return new o(b.e.a.a.f.d.j.a()).a(WordExampleLink.class).a(b(model)).d() > 0;
  }
}
