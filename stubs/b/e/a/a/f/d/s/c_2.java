// Stands in for DBFlow's IntProperty (obfuscated b.e.a.a.f.d.s.c_2): an integer column and the
// conditions the app builds on it.
package b.e.a.a.f.d.s;

import b.e.a.a.f.d.l;

public class c_2 extends a_2 {
    public c_2(Class<?> table, String column) {
        super(table, column, false);
    }

    private c_2(Class<?> table, String column, boolean withTable) {
        super(table, column, withTable);
    }

    /** column = value */
    public l a(int value) {
        return is("=", value);
    }

    /** column = value */
    public l c(int value) {
        return is("=", value);
    }

    /** column >= value */
    public l b(int value) {
        return is(">=", value);
    }

    /** column >= value */
    public l d(int value) {
        return is(">=", value);
    }

    /** column = other column */
    public l a(b_2 other) {
        return is("=", other);
    }

    /** The same column written `table`.`column`. */
    public b_2 b() {
        return new c_2(table, column, true);
    }
}
