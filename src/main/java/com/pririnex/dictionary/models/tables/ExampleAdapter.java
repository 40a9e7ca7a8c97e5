/*
 * Maps Example to the examples table, with _id taken from getId and example from getRaw. The
 * insert binder and toContentValues write the same two values in the same order, each taking a
 * separate branch when getRaw is null. The Cursor reader fills a fresh Example through the
 * matching setters, and b builds the _id clause that the existence check queries with.
 */
package com.pririnex.dictionary.models.tables;

import android.content.ContentValues;
import android.database.Cursor;

import b.e.a.a.f.d.o;

public final class ExampleAdapter extends b.e.a.a.g.i<Example> {
  public ExampleAdapter(com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
  }

  @Override
  public final Class<Example> e() {
    return Example.class;
  }

  @Override
  public final String a() {
    return "`examples`";
  }

  @Override
  public final String q() {
    return "INSERT INTO `examples`(`_id`,`example`) VALUES (?,?)";
  }

  @Override
  public final String o() {
    return "CREATE TABLE IF NOT EXISTS `examples`(`_id` INTEGER,`example` TEXT, PRIMARY KEY(`_id`));";
  }

  @Override
  public final void a(ContentValues contentValues, Example model) {
    toContentValues(contentValues, model);
  }

  @Override
  public final void a(b.e.a.a.g.n.d_2 statement, Example model, int start) {
    // Parameter positions are offset by start, so start 0 binds _id at position 1 and example at
    // position 2, matching the INSERT string in q().
    statement.a(1 + start, model.getId());
    if (model.getRaw() != null) {
      statement.a(2 + start, model.getRaw());
    } else {
      statement.a(2 + start);
    }
  }

  public final void toContentValues(ContentValues contentValues, Example model) {
    contentValues.put("`_id`", model.getId());
    if (model.getRaw() != null) {
      contentValues.put("`example`", model.getRaw());
    } else {
      contentValues.putNull("`example`");
    }
  }

  @Override
  public final Example g() {
    return new Example();
  }

  @Override
  public final void a(Cursor cursor, Example model) {
    // getColumnIndex returns -1 for an absent column, so a missing or SQL NULL value gives id 0
    // and raw null.
    int index_id = cursor.getColumnIndex("_id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getInt(index_id));
    } else {
      model.setId(0);
    }
    int indexRaw = cursor.getColumnIndex("example");
    if(indexRaw != -1 && !cursor.isNull(indexRaw)) {
      model.setRaw(cursor.getString(indexRaw));
    } else {
      model.setRaw(null);
    }
  }

  @Override
  public final b.e.a.a.f.d.d_2 b(Example model) {
    b.e.a.a.f.d.d_2 clause = b.e.a.a.f.d.d_2.u();
    clause.a(ExampleProperties.idColumn.a(model.getId()));
    return clause;
  }

  @Override
  public final boolean a(Example model) {
    // True only when d() on the query built from this model's id clause is greater than zero.
    return new o(b.e.a.a.f.d.j.a()).a(Example.class).a(b(model)).d() > 0;
  }
}
