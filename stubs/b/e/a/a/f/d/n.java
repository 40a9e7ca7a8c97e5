// Stands in for DBFlow's SQLite entry point (obfuscated b.e.a.a.f.d.n): SELECT, SELECT COUNT and DELETE.
package b.e.a.a.f.d;

import b.e.a.a.f.d.s.b_2;

public final class n {
    private n() {
    }

    public static o a(b_2... properties) {
        return new o(properties);
    }

    public static o b(b_2... properties) {
        return new o(j.a(properties));
    }

    /** DELETE FROM the table of the model class. */
    public static <T> f_2<T> a(Class<T> table) {
        return new f_2<>(null, table);
    }
}
