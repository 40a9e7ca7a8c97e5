// Stands in for DBFlow's Property<T> (obfuscated b.e.a.a.f.d.s.d_2): a typed column and the
// conditions the app builds on it.
package b.e.a.a.f.d.s;

import b.e.a.a.f.d.l;
import b.e.a.a.f.d.p;

import java.util.Collection;

public class d_2<T> extends a_2 {
    public d_2(Class<?> table, String column) {
        super(table, column, false);
    }

    /** column = value; a text value holding a % wildcard gives column LIKE value. */
    public l a(T value) {
        boolean pattern = value instanceof String && ((String) value).indexOf('%') >= 0;
        return is(pattern ? "LIKE" : "=", value);
    }

    /** column IN (values) */
    public l a(Collection<T> values) {
        return is("IN", values);
    }

    /** Ascending order by this column. */
    public p a() {
        return new p(this, true);
    }
}
