// Stands in for DBFlow's SQLOperator (obfuscated b.e.a.a.f.d.m): one condition of a WHERE clause,
// which writes its SQL into a QueryBuilder.
package b.e.a.a.f.d;

public interface m {
    boolean l();

    String k();

    String j();

    m a(String separator);

    Object value();

    void a(b.e.a.a.f.b_2 builder);
}
