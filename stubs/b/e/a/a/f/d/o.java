// Stands in for DBFlow's Select (obfuscated b.e.a.a.f.d.o): the columns of a SELECT.
package b.e.a.a.f.d;

import b.e.a.a.f.d.s.b_2;

public class o {
    final b_2[] columns;

    public o(b_2... columns) {
        this.columns = columns;
    }

    public <T> f_2<T> a(Class<T> table) {
        return new f_2<>(this, table);
    }
}
