// Stands in for DBFlow's ModelAdapter (obfuscated b.e.a.a.g.i): the generated adapters say how a
// model maps to its table; this base saves (update or insert), inserts and deletes through them.
package b.e.a.a.g;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public abstract class i<T extends h> {
    private j<T> cache;

    public abstract Class<T> e();

    /** The table name, in backticks. */
    public abstract String a();

    public abstract T g();

    public abstract void a(ContentValues values, T model);

    public abstract void a(b.e.a.a.g.n.d_2 statement, T model, int offset);

    /** The primary-key condition of the model. */
    public abstract b.e.a.a.f.d.d_2 b(T model);

    public abstract boolean a(T model);

    public abstract void a(Cursor cursor, T model);

    /** CREATE TABLE IF NOT EXISTS ... */
    public abstract String o();

    /** INSERT INTO ... VALUES (?, ...) */
    public abstract String q();

    /** Saves: updates the row when it exists, inserts it otherwise. */
    public void e(T model) {
        if (a(model)) {
            ContentValues values = new ContentValues();
            a(values, model);
            b.e.a.a.f.b_2 builder = new b.e.a.a.f.b_2().a("UPDATE ").a(a()).a(" SET ");
            String comma = "";
            for (String column : values.keySet()) {
                builder.a(comma).a(column).a("=").bind(values.get(column));
                comma = ",";
            }
            builder.a(" WHERE ");
            b(model).a(builder);
            database().execSQL(builder.toString(), builder.args());
        } else {
            insertRow(model);
        }
    }

    /** Inserts the model as a new row; an auto-increment id comes back into the model. */
    public void insertRow(T model) {
        b.e.a.a.g.n.d_2 statement = database().compileStatement(q());
        a(statement, model, 0);
        long id = statement.executeInsert();
        if (k() != null) {
            a(model, id);
        }
    }

    /** Deletes the row of the model. */
    public void c(T model) {
        b.e.a.a.f.b_2 builder = new b.e.a.a.f.b_2().a("DELETE FROM ").a(a()).a(" WHERE ");
        b(model).a(builder);
        database().execSQL(builder.toString(), builder.args());
    }

    public b.e.a.a.f.f.d_2 b() {
        return new b.e.a.a.f.f.d_2<>(e());
    }

    public b.e.a.a.f.f.h c() {
        return new b.e.a.a.f.f.h<>(e());
    }

    /** Whether the adapter caches its models. */
    public boolean h() {
        return false;
    }

    /** The caching (primary-key) columns. */
    public String[] i() {
        return new String[0];
    }

    public Object[] a(Object[] values, T model) {
        return values;
    }

    public Object[] a(Object[] values, Cursor cursor) {
        return values;
    }

    public void a(T model, Cursor cursor) {
    }

    public void a(T model, Number id) {
    }

    /** The auto-increment column, or null. */
    public String k() {
        return null;
    }

    /** The caching id of the model. */
    public Object d(T model) {
        return a(new Object[i().length], model)[0];
    }

    public j<T> r() {
        if (cache == null) {
            cache = new j<>();
        }
        return cache;
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(e()).getWritableDatabase();
    }
}
