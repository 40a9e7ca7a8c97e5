/*
 * Maps WordExample to the `word_ex` table by reusing the ReviewStats values as columns: getTotal
 * feeds `_id`, getLearned feeds `word_id` and getReviewed feeds `ex_id`. The ContentValues,
 * statement and cursor paths must keep this pairing. Unlike the other adapters, it also overrides
 * the save and delete hooks and names `_id` as its single key column. The two Object[] methods
 * then derive that key, one from a model and one from a cursor, both writing it into slot 0.
 */
package com.pririnex.dictionary.models.entity;

import b.e.a.a.f.d.o;

public final class WordExampleAdapter extends b.e.a.a.g.i<WordExample> {
  public WordExampleAdapter(
      com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {

  }

  @Override
  public final Class<WordExample> e() {
    return WordExample.class;
  }

  @Override
  public final String a() {
    return "`word_ex`";
  }

  @Override
  public final void a(android.content.ContentValues contentValues,
      WordExample model) {
    b(contentValues, model);
  }

  public final void b(android.content.ContentValues values,
      WordExample model) {
    // The field-to-column pairing here must match the statement binding and the cursor loader;
    // changing one alone swaps values between columns.
    values.put("`_id`", model.getTotal());
    values.put("`word_id`", model.getLearned());
    values.put("`ex_id`", model.getReviewed());
  }

  @Override
  public final b.e.a.a.f.d.d_2 b(WordExample model) {
    b.e.a.a.f.d.d_2 clause = b.e.a.a.f.d.d_2.u();
    // The key uses getTotal because total is the value written to the primary-key column `_id`.
    clause.a(WordExampleProperties.ID.a(model.getTotal()));
    return clause;
  }

  @Override
  public final WordExample g() {
    return new WordExample();
  }

  @Override
  public final boolean a(WordExample model) {
    return new o(b.e.a.a.f.d.j.a(new b.e.a.a.f.d.s.b_2[0])).a(WordExample.class).a(b(model)).d() > 0;
  }

  @Override
  public final void a(b.e.a.a.g.n.d_2 statement,
      WordExample model, int start) {
    // Offsets 1 to 3 follow the column order `_id`, `word_id`, `ex_id` of the INSERT in q().
    statement.a(start + 1, model.getTotal());
    statement.a(start + 2, model.getLearned());
    statement.a(start + 3, model.getReviewed());
  }

  @Override
  public final void a(android.database.Cursor cursor,
      WordExample model) {
    // A column that is absent (index -1) or NULL sets its field to 0, so a cursor without `ex_id`
    // still yields a model with reviewed 0.
    int index_id = cursor.getColumnIndex("_id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setTotal(cursor.getInt(index_id));
    } else {
      model.setTotal(0);
    }
    int index_word_id = cursor.getColumnIndex("word_id");
    if (index_word_id != -1 && !cursor.isNull(index_word_id)) {
      model.setLearned(cursor.getInt(index_word_id));
    } else {
      model.setLearned(0);
    }
    int index_ex_id = cursor.getColumnIndex("ex_id");
    if (index_ex_id != -1 && !cursor.isNull(index_ex_id)) {
      model.setReviewed(cursor.getInt(index_ex_id));
    } else {
      model.setReviewed(0);
    }
  }

  // Keeps the model cache in step with the stored rows.
  @Override
  public final void e(WordExample model) {
    super.e(model);
    r().a(d(model), model);
  }

  @Override
  public final void c(WordExample model) {
    // The r() call on d(model) runs before the superclass call here, the reverse of the order in
    // e(WordExample).
    r().b(d(model));
    super.c(model);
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
  public final boolean h() {
    return true;
  }

  @Override
  public final String[] i() {
    // Only `_id` is listed, so the arrays filled by the two Object[] methods below use slot 0
    // alone.
    return new String[]{"`_id`"};
  }

  @Override
  public final Object[] a(Object[] values, WordExample model) {
    // Slot 0 takes total because total is what is stored in `_id`; this keeps a key built from a
    // model equal to one read from the same row.
    values[0] = model.getTotal();
    return values;
  }

  @Override
  public final Object[] a(Object[] values, android.database.Cursor cursor) {
    // This read has no -1 or NULL check, unlike the cursor loader above, so it relies on the
    // cursor containing `_id`.
    values[0] = cursor.getInt(cursor.getColumnIndex("_id"));
    return values;
  }

  @Override
  public final void a(WordExample model, android.database.Cursor cursor) {}

  @Override
  public final String o() {
    return "CREATE TABLE IF NOT EXISTS `word_ex`(`_id` INTEGER,`word_id` INTEGER,`ex_id` INTEGER, PRIMARY KEY(`_id`));";
  }

  @Override
  public final String q() {
    return "INSERT INTO `word_ex`(`_id`,`word_id`,`ex_id`) VALUES (?,?,?)";
  }
}
