/*
 * Maps WordEntry to the `main` table: `priority`, then `_id` from the word id, `origin` from the
 * word, `kana` from the hiragana and `definition` from the raw meaning. The ContentValues,
 * indexed-statement and cursor paths each handle the columns in that order, and the three text
 * columns are written as NULL when their getter returns null. Rows are identified by `_id` through
 * a key clause built with WordProperties.ID, which the boolean method also filters on. WordQueries
 * instead reads this model from fts_main, aliasing docid to `_id`, which works because the cursor
 * loader finds columns by name.
 */
package com.pririnex.dictionary.models.entity;

import b.e.a.a.f.d.o;

public final class WordEntryAdapter extends b.e.a.a.g.i<WordEntry> {
  public WordEntryAdapter(
      com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {

  }

  @Override
  public final Class<WordEntry> e() {
    return WordEntry.class;
  }

  @Override
  public final String a() {
    return "`main`";
  }

  @Override
  public final void a(android.content.ContentValues contentValues,
      com.pririnex.dictionary.models.entity.WordEntry model) {
    b(contentValues, model);
  }

  public final void b(android.content.ContentValues values,
      com.pririnex.dictionary.models.entity.WordEntry model) {
    // The priority column is written from getPriority, which returns the priority field.
    values.put("`priority`", model.getPriority());
    values.put("`_id`", model.getWordId());
    // Each nullable text column gets an explicit putNull, so the ContentValues always holds all
    // five keys.
    if (model.getWord() != null) {
      values.put("`origin`", model.getWord());
    } else {
      values.putNull("`origin`");
    }
    if (model.getHiragana() != null) {
      values.put("`kana`", model.getHiragana());
    } else {
      values.putNull("`kana`");
    }
    if (model.getRawMeaning() != null) {
      values.put("`definition`", model.getRawMeaning());
    } else {
      values.putNull("`definition`");
    }
  }

  @Override
  public final void a(b.e.a.a.g.n.d_2 statement,
      com.pririnex.dictionary.models.entity.WordEntry model,
      int start) {
    // Offsets 1 to 5 follow the INSERT column list in q(), where `priority` comes before `_id`, so
    // the word id is bound second, not first.
    statement.a(start + 1, model.getPriority());
    statement.a(start + 2, model.getWordId());
    if (model.getWord() != null) {
      statement.a(start + 3, model.getWord());
    } else {
      statement.a(start + 3);
    }
    if (model.getHiragana() != null) {
      statement.a(start + 4, model.getHiragana());
    } else {
      statement.a(start + 4);
    }
    if (model.getRawMeaning() != null) {
      statement.a(start + 5, model.getRawMeaning());
    } else {
      statement.a(start + 5);
    }
  }

  @Override
  public final b.e.a.a.f.d.d_2 b(
      com.pririnex.dictionary.models.entity.WordEntry model) {
    b.e.a.a.f.d.d_2 clause = b.e.a.a.f.d.d_2.u();
    // WordProperties.ID names the `_id` column of WordEntry, which is the primary key declared in
    // o().
    clause.a(WordProperties.ID.a(model.getWordId()));
    return clause;
  }

  @Override
  public final WordEntry g() {
    return new com.pririnex.dictionary.models.entity.WordEntry();
  }

  @Override
  public final boolean a(com.pririnex.dictionary.models.entity.WordEntry model) {
    return new o(b.e.a.a.f.d.j.a(new b.e.a.a.f.d.s.b_2[0])).a(WordEntry.class).a(b(model)).d() > 0;
  }



  @Override
  public final void a(android.database.Cursor cursor,
      com.pririnex.dictionary.models.entity.WordEntry model) {
    // Columns are looked up by name, so the fts_main selects in WordQueries fill the same fields
    // whatever their column order. A missing or NULL column leaves 0 for the ints and null for the
    // texts.
    int index_priority = cursor.getColumnIndex("priority");
    if (index_priority != -1 && !cursor.isNull(index_priority)) {
      model.setPriority(cursor.getInt(index_priority));
    } else {
      model.setPriority(0);
    }
    int index_id = cursor.getColumnIndex("_id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setWordId(cursor.getInt(index_id));
    } else {
      model.setWordId(0);
    }
    int index_origin = cursor.getColumnIndex("origin");
    if (index_origin != -1 && !cursor.isNull(index_origin)) {
      model.setWord(cursor.getString(index_origin));
    } else {
      model.setWord(null);
    }
    int index_kana = cursor.getColumnIndex("kana");
    if (index_kana != -1 && !cursor.isNull(index_kana)) {
      model.setHiragana(cursor.getString(index_kana));
    } else {
      model.setHiragana(null);
    }
    int index_definition = cursor.getColumnIndex("definition");
    if (index_definition != -1 && !cursor.isNull(index_definition)) {
      model.setRawMeaning(cursor.getString(index_definition));
    } else {
      model.setRawMeaning(null);
    }
  }

  @Override
  public final String o() {
    return "CREATE TABLE IF NOT EXISTS `main`(`priority` INTEGER,`_id` INTEGER,`origin` TEXT,`kana` TEXT,`definition` TEXT, PRIMARY KEY(`_id`));";
  }

  @Override
  public final String q() {
    return "INSERT INTO `main`(`priority`,`_id`,`origin`,`kana`,`definition`) VALUES (?,?,?,?,?)";
  }
}
