// Stands in for DBFlow's IProperty (obfuscated b.e.a.a.f.d.s.b_2): something that can stand where a
// column does (a column, or an SQL function of columns).
package b.e.a.a.f.d.s;

public interface b_2 {
    /** Writes this column's SQL into the builder. */
    void sql(b.e.a.a.f.b_2 builder);
}
