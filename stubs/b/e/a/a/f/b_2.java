// Stands in for DBFlow's QueryBuilder (obfuscated b.e.a.a.f.b_2): collects SQL text, and the values
// that go into it as bound parameters.
package b.e.a.a.f;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<>();
    /** Columns are written `table`.`column` when the FROM clause names more than one table. */
    public boolean qualify;

    public b_2 a(Object o) {
        sql.append(o);
        return this;
    }

    /** Appends a "?" and binds the value to it. */
    public b_2 bind(Object value) {
        args.add(value);
        return a("?");
    }

    public List<Object> args() {
        return args;
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
