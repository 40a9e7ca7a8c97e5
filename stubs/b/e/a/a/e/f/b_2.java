// Stands in for DBFlow's async query transaction (obfuscated b.e.a.a.e.f.b_2): the request that the
// callback d_2 is handed along with its result.
package b.e.a.a.e.f;

public class b_2<T> {
}
