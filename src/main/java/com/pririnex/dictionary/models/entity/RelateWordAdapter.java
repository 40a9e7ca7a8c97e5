/*
 * Maps RelateWord to the `relate_word` table by reusing the three QuizStats values as columns:
 * getCorrect feeds `id`, getWrong feeds `kanji_id` and getTotal feeds `word_id`, and the matching
 * setters are used when reading. The ContentValues, indexed-statement and cursor paths must keep
 * this same pairing, since nothing else ties a field to a column. The key clause and the boolean
 * method both filter on `id`, so the correct value acts as the row identity.
 */
package com.pririnex.dictionary.models.entity;

import b.e.a.a.f.d.o;

public final class RelateWordAdapter extends b.e.a.a.g.i<RelateWord> {
  public RelateWordAdapter(
      com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {

  }

  @Override
  public final Class<RelateWord> e() {
    return RelateWord.class;
  }

  @Override
  public final String a() {
    return "`relate_word`";
  }

  @Override
  public final void a(android.content.ContentValues contentValues,
      com.pririnex.dictionary.models.entity.RelateWord model) {
    b(contentValues, model);
  }

  public final void b(android.content.ContentValues values,
      com.pririnex.dictionary.models.entity.RelateWord model) {
    values.put("`id`", model.getCorrect());
    values.put("`kanji_id`", model.getWrong());
    values.put("`word_id`", model.getTotal());
  }

  @Override
  public final b.e.a.a.f.d.d_2 b(
      com.pririnex.dictionary.models.entity.RelateWord model) {
    b.e.a.a.f.d.d_2 clause = b.e.a.a.f.d.d_2.u();
    // The key is built from getCorrect because that is the value written to the primary-key column
    // `id`.
    clause.a(RelateWordProperties.ID.a(model.getCorrect()));
    return clause;
  }

  @Override
  public final RelateWord g() {
    return new com.pririnex.dictionary.models.entity.RelateWord();
  }

  @Override
  public final void a(b.e.a.a.g.n.d_2 statement,
      com.pririnex.dictionary.models.entity.RelateWord model,
      int start) {
    // Offsets 1 to 3 follow the column order `id`, `kanji_id`, `word_id` of the INSERT in q().
    statement.a(start + 1, model.getCorrect());
    statement.a(start + 2, model.getWrong());
    statement.a(start + 3, model.getTotal());
  }

  @Override
  public final boolean a(com.pririnex.dictionary.models.entity.RelateWord model) {
    return new o(b.e.a.a.f.d.j.a(new b.e.a.a.f.d.s.b_2[0])).a(RelateWord.class).a(b(model)).d() > 0;
  }



  @Override
  public final void a(android.database.Cursor cursor,
      com.pririnex.dictionary.models.entity.RelateWord model) {
    // Each column falls back to 0 when it is absent (index -1) or NULL. For example, a cursor
    // without `word_id` leaves total at 0 rather than failing.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setCorrect(cursor.getInt(index_id));
    } else {
      model.setCorrect(0);
    }
    int index_kanji_id = cursor.getColumnIndex("kanji_id");
    if (index_kanji_id != -1 && !cursor.isNull(index_kanji_id)) {
      model.setWrong(cursor.getInt(index_kanji_id));
    } else {
      model.setWrong(0);
    }
    int index_word_id = cursor.getColumnIndex("word_id");
    if (index_word_id != -1 && !cursor.isNull(index_word_id)) {
      model.setTotal(cursor.getInt(index_word_id));
    } else {
      model.setTotal(0);
    }
  }

  @Override
  public final String o() {
    return "CREATE TABLE IF NOT EXISTS `relate_word`(`id` INTEGER,`kanji_id` INTEGER,`word_id` INTEGER, PRIMARY KEY(`id`));";
  }

  @Override
  public final String q() {
    return "INSERT INTO `relate_word`(`id`,`kanji_id`,`word_id`) VALUES (?,?,?)";
  }
}
