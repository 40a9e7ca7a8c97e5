// Stands in for DBFlow's DatabaseDefinition: one database of the app, opened on first use. The
// dictionary databases are files that the app unpacks (or downloads) into its databases folder:
// they are opened as they are and never created. The user database is created by the app, with the
// tables of its adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseDefinition extends b_2 {
    private final Context context;
    private final String name;
    private final boolean createdByApp;
    final List<b.e.a.a.g.i<?>> adapters = new ArrayList<>();
    private DatabaseWrapper database;

    DatabaseDefinition(Context context, String name, boolean createdByApp) {
        this.context = context;
        this.name = name;
        this.createdByApp = createdByApp;
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            SQLiteDatabase db;
            if (createdByApp) {
                db = context.openOrCreateDatabase(name + ".db", Context.MODE_PRIVATE, null);
                for (b.e.a.a.g.i<?> adapter : adapters) {
                    db.execSQL(adapter.o());
                }
            } else {
                db = SQLiteDatabase.openDatabase(context.getDatabasePath(name + ".db").getPath(), null,
                        SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            }
            database = new DatabaseWrapper(db);
        }
        return database;
    }

    synchronized void close() {
        if (database != null) {
            database.close();
            database = null;
        }
    }
}
