// Stands in for DBFlow's From (obfuscated b.e.a.a.f.d.f_2): the table (and joined tables) of a
// SELECT, or of a DELETE when made by n.a(Class).
package b.e.a.a.f.d;

import android.database.Cursor;

import b.e.a.a.f.d.s.b_2;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

public class f_2<T> {
    private final o select;
    final Class<T> table;
    final List<Class<?>> joined = new ArrayList<>();

    /** A null select makes this a DELETE. */
    public f_2(o select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    /** The statement up to its WHERE clause. */
    public String f() {
        b.e.a.a.f.b_2 builder = new b.e.a.a.f.b_2();
        builder.qualify = !joined.isEmpty();
        if (select == null) {
            builder.a("DELETE");
        } else {
            builder.a("SELECT ");
            if (select.columns.length == 0) {
                builder.a("*");
            }
            for (int index = 0; index < select.columns.length; index++) {
                builder.a(index > 0 ? "," : "");
                select.columns[index].sql(builder);
            }
        }
        builder.a(" FROM ").a(FlowManager.getModelAdapter(table).a());
        for (Class<?> other : joined) {
            builder.a(", ").a(FlowManager.getModelAdapter(other).a());
        }
        return builder.toString();
    }

    /** Adds a table to the FROM clause; the WHERE conditions that follow join it. */
    public f_2<T> a(Class<?> other) {
        joined.add(other);
        return this;
    }

    public q<T> a(m condition) {
        return new q<>(this).a(condition);
    }

    public q<T> a(b_2 column, boolean ascending) {
        return new q<>(this).a(column, ascending);
    }

    public long d() {
        return new q<>(this).d();
    }

    /** Runs the statement: a SELECT gives its cursor, a DELETE is executed and gives null. */
    public Cursor e() {
        if (select == null) {
            new q<>(this).j();
            return null;
        }
        return new q<>(this).cursor();
    }
}
