/*
 * Maps Example objects to and from the `examples` table, whose two columns `_id` and `example`
 * hold getId and getRaw. The ContentValues path and the indexed-statement path write the same two
 * values in the column order of the INSERT in q(). The cursor path reads them back by their
 * unquoted column names. The key clause built from getId is reused by the boolean method, which
 * compares the result of a query over Example, filtered by that clause, with zero; so the id alone
 * identifies a row.
 */
package com.pririnex.dictionary.models.entity;

import b.e.a.a.f.d.o;

public final class ExampleAdapter extends b.e.a.a.g.i<Example> {



  public ExampleAdapter(
      com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {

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
  public final void a(android.content.ContentValues contentValues,
      com.pririnex.dictionary.models.entity.Example model) {
    b(contentValues, model);
  }

  public final void b(android.content.ContentValues values,
      com.pririnex.dictionary.models.entity.Example model) {
    values.put("`_id`", model.getId());
    // A null raw string still writes the `example` key, as NULL, so every ContentValues carries
    // both columns.
    if (model.getRaw() != null) {
      values.put("`example`", model.getRaw());
    } else {
      values.putNull("`example`");
    }
  }

  @Override
  public final void a(b.e.a.a.g.n.d_2 statement,
      com.pririnex.dictionary.models.entity.Example model, int start) {
    // Offsets start + 1 and start + 2 follow the column order `_id`, `example` of the INSERT in
    // q(); reordering either breaks that match.
    statement.a(start + 1, model.getId());
    if (model.getRaw() != null) {
      statement.a(start + 2, model.getRaw());
    } else {
      statement.a(start + 2);
    }
  }

  @Override
  public final b.e.a.a.f.d.d_2 b(
      com.pririnex.dictionary.models.entity.Example model) {
    b.e.a.a.f.d.d_2 clause = b.e.a.a.f.d.d_2.u();
    clause.a(ExampleProperties.ID.a(model.getId()));
    return clause;
  }

  @Override
  public final Example g() {
    return new com.pririnex.dictionary.models.entity.Example();
  }
  @Override
  public final boolean a(com.pririnex.dictionary.models.entity.Example model) {
    return new o(b.e.a.a.f.d.j.a(new b.e.a.a.f.d.s.b_2[0])).a(Example.class).a(b(model)).d() > 0;
  }

  @Override
  public final void a(android.database.Cursor cursor,
      com.pririnex.dictionary.models.entity.Example model) {
    int index_id = cursor.getColumnIndex("_id");
    // getColumnIndex returns -1 when the cursor lacks the column, and both that case and a NULL
    // value leave the id at 0. A cursor without `example` likewise leaves raw null rather than
    // failing.
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getInt(index_id));
    } else {
      model.setId(0);
    }
    int index_example = cursor.getColumnIndex("example");
    if (index_example != -1 && !cursor.isNull(index_example)) {
      model.setRaw(cursor.getString(index_example));
    } else {
      model.setRaw(null);
    }
  }

  @Override
  public final String o() {
    // The primary key on `_id` is the column the key clause from ExampleProperties.ID filters on.
    return "CREATE TABLE IF NOT EXISTS `examples`(`_id` INTEGER,`example` TEXT, PRIMARY KEY(`_id`));";
  }

  @Override
  public final String q() {
    return "INSERT INTO `examples`(`_id`,`example`) VALUES (?,?)";
  }
}
