// Stands in for DBFlow's DatabaseWrapper: wraps an android.database.sqlite.SQLiteDatabase. Its
// exceptions (SQLiteException) reach the caller as they are.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class DatabaseWrapper {
    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    /** Executes a statement with its parameters bound in order. */
    public void execSQL(String sql, List<Object> args) {
        database.execSQL(sql, args.toArray());
    }

    /** Runs a query with its parameters bound in order, numbers as numbers and text as text. */
    public Cursor rawQuery(String sql, final List<Object> args) {
        return database.rawQueryWithFactory((db, driver, table, query) -> {
            for (int index = 0; index < args.size(); index++) {
                Object value = args.get(index);
                if (value == null) {
                    query.bindNull(index + 1);
                } else if (value instanceof Number) {
                    query.bindLong(index + 1, ((Number) value).longValue());
                } else {
                    query.bindString(index + 1, value.toString());
                }
            }
            return new SQLiteCursor(driver, table, query);
        }, sql, null, null);
    }

    public b.e.a.a.g.n.d_2 compileStatement(String sql) {
        return new b.e.a.a.g.n.d_2(database.compileStatement(sql));
    }

    public void close() {
        database.close();
    }
}
