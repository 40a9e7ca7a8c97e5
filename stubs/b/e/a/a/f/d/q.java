// Stands in for DBFlow's Where (obfuscated b.e.a.a.f.d.q): the WHERE, GROUP BY, HAVING, ORDER BY,
// LIMIT and OFFSET of a statement, and the calls that run it.
package b.e.a.a.f.d;

import android.database.Cursor;

import b.e.a.a.f.d.s.b_2;
import b.e.a.a.f.f.a_2;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class q<T> {
    private final f_2<T> from;
    private final List<m> conditions = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();
    private final List<p> orderBy = new ArrayList<>();
    private b_2[] groupBy = new b_2[0];
    private m having;
    private int limit = -1;
    private int offset = -1;

    q(f_2<T> from) {
        this.from = from;
    }

    /** AND condition */
    public q<T> a(m condition) {
        separators.add(" AND ");
        conditions.add(condition);
        return this;
    }

    /** OR condition; after a GROUP BY, the HAVING condition. */
    public q<T> b(m condition) {
        if (groupBy.length > 0) {
            having = condition;
        } else {
            separators.add(" OR ");
            conditions.add(condition);
        }
        return this;
    }

    /** LIMIT */
    public q<T> a(int count) {
        limit = count;
        return this;
    }

    /** OFFSET */
    public q<T> b(int count) {
        offset = count;
        return this;
    }

    public q<T> a(b_2 column, boolean ascending) {
        orderBy.add(new p(column, ascending));
        return this;
    }

    public q<T> a(k expression, boolean ascending) {
        orderBy.add(new p(expression, ascending));
        return this;
    }

    public q<T> a(p order) {
        orderBy.add(order);
        return this;
    }

    /** GROUP BY */
    public q<T> a(b_2... columns) {
        groupBy = columns;
        return this;
    }

    /** All rows as models. */
    @SuppressWarnings("unchecked")
    public List<T> a() {
        return FlowManager.getModelAdapter(from.table).b().a(cursor());
    }

    /** The first row as a model, or null when there is none. */
    @SuppressWarnings("unchecked")
    public T c() {
        int oldLimit = limit;
        limit = 1;
        Cursor cursor = cursor();
        limit = oldLimit;
        return (T) FlowManager.getModelAdapter(from.table).c().a(cursor);
    }

    /** The first column of the first row as a number (a count), 0 when there is no row. */
    public long d() {
        Cursor cursor = cursor();
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** Executes the statement (a DELETE). */
    public void j() {
        b.e.a.a.f.b_2 builder = sql();
        database().execSQL(builder.toString(), builder.args());
    }

    /** Runs the query off the main thread; the SQL is made now, on the calling thread. */
    public a_2<T> b() {
        b.e.a.a.f.b_2 builder = sql();
        return new a_2<>(from.table, builder.toString(), builder.args());
    }

    Cursor cursor() {
        b.e.a.a.f.b_2 builder = sql();
        return database().rawQuery(builder.toString(), builder.args());
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(from.table).getWritableDatabase();
    }

    private b.e.a.a.f.b_2 sql() {
        b.e.a.a.f.b_2 builder = new b.e.a.a.f.b_2();
        builder.qualify = !from.joined.isEmpty();
        builder.a(from.f());
        for (int index = 0; index < conditions.size(); index++) {
            builder.a(index == 0 ? " WHERE " : separators.get(index));
            conditions.get(index).a(builder);
        }
        for (int index = 0; index < groupBy.length; index++) {
            builder.a(index == 0 ? " GROUP BY " : ",");
            groupBy[index].sql(builder);
        }
        if (having != null) {
            builder.a(" HAVING ");
            having.a(builder);
        }
        for (int index = 0; index < orderBy.size(); index++) {
            builder.a(index == 0 ? " ORDER BY " : ",");
            orderBy.get(index).sql(builder);
        }
        if (limit >= 0) {
            builder.a(" LIMIT ").a(limit);
        }
        if (offset >= 0) {
            builder.a(" OFFSET ").a(offset);
        }
        return builder;
    }
}
