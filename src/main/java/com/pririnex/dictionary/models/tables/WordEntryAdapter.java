/*
 * Maps WordEntry to the main table, with columns _id, origin, kana and definition taken from
 * getWordId, getWord, getHiragana and getRawMeaning. The statement binder and toContentValues
 * write these four values in the same order, and each text column takes a separate branch when its
 * getter returns null. The Cursor reader sets the values back through the matching setters, and b
 * builds the _id clause that the existence check uses.
 */
package com.pririnex.dictionary.models.tables;

import android.content.ContentValues;
import android.database.Cursor;

import b.e.a.a.f.d.o;

public final class WordEntryAdapter extends b.e.a.a.g.i<WordEntry> {
  public WordEntryAdapter(com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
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
  public final String q() {
    return "INSERT INTO `main`(`_id`,`origin`,`kana`,`definition`) VALUES (?,?,?,?)";
  }

  @Override
  public final String o() {
    return "CREATE TABLE IF NOT EXISTS `main`(`_id` INTEGER,`origin` TEXT,`kana` TEXT,`definition` TEXT, PRIMARY KEY(`_id`));";
  }

  @Override
  public final void a(ContentValues contentValues, WordEntry model) {
    toContentValues(contentValues, model);
  }

  @Override
  public final void a(b.e.a.a.g.n.d_2 statement, WordEntry model, int start) {
    // With start 0, the four values go to positions 1 to 4, matching the column order of the
    // INSERT string in q().
    statement.a(1 + start, model.getWordId());
    if (model.getWord() != null) {
      statement.a(2 + start, model.getWord());
    } else {
      statement.a(2 + start);
    }
    // For a plain WordEntry, getHiragana returns "", so kana is bound as empty text rather than
    // through the one-argument call.
    if (model.getHiragana() != null) {
      statement.a(3 + start, model.getHiragana());
    } else {
      statement.a(3 + start);
    }
    if (model.getRawMeaning() != null) {
      statement.a(4 + start, model.getRawMeaning());
    } else {
      statement.a(4 + start);
    }
  }

  public final void toContentValues(ContentValues contentValues, WordEntry model) {
    // Keys keep the backtick quoting used in the SQL strings, and putNull stores SQL NULL for any
    // null text getter.
    contentValues.put("`_id`", model.getWordId());
    if (model.getWord() != null) {
      contentValues.put("`origin`", model.getWord());
    } else {
      contentValues.putNull("`origin`");
    }
    if (model.getHiragana() != null) {
      contentValues.put("`kana`", model.getHiragana());
    } else {
      contentValues.putNull("`kana`");
    }
    if (model.getRawMeaning() != null) {
      contentValues.put("`definition`", model.getRawMeaning());
    } else {
      contentValues.putNull("`definition`");
    }
  }

  @Override
  public final WordEntry g() {
    return new WordEntry();
  }

  @Override
  public final void a(Cursor cursor, WordEntry model) {
    // Each column is looked up by its bare name; a missing column (index -1) or a NULL value gives
    // id 0 or a null string.
    int index_id = cursor.getColumnIndex("_id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.setWordId(cursor.getInt(index_id));
    } else {
      model.setWordId(0);
    }
    int indexWord = cursor.getColumnIndex("origin");
    if(indexWord != -1 && !cursor.isNull(indexWord)) {
      model.setWord(cursor.getString(indexWord));
    } else {
      model.setWord(null);
    }
    int indexHiraganaKatakana = cursor.getColumnIndex("kana");
    if(indexHiraganaKatakana != -1 && !cursor.isNull(indexHiraganaKatakana)) {
      model.setHiragana(cursor.getString(indexHiraganaKatakana));
    } else {
      model.setHiragana(null);
    }
    int indexMeaning = cursor.getColumnIndex("definition");
    if(indexMeaning != -1 && !cursor.isNull(indexMeaning)) {
      model.setRawMeaning(cursor.getString(indexMeaning));
    } else {
      model.setRawMeaning(null);
    }
  }

  @Override
  public final b.e.a.a.f.d.d_2 b(WordEntry model) {
    b.e.a.a.f.d.d_2 clause = b.e.a.a.f.d.d_2.u();
    clause.a(WordEntryProperties.idColumn.a(model.getWordId()));
    return clause;
  }

  @Override
  public final boolean a(WordEntry model) {
    // Existence is reported only when d() on the query built from b(model) is greater than zero.
    return new o(b.e.a.a.f.d.j.a()).a(WordEntry.class).a(b(model)).d() > 0;
  }
}
