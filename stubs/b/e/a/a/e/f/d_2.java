// Stands in for DBFlow's query-result callback (obfuscated b.e.a.a.e.f.d_2): a(request, result) says
// whether to deliver, a(result) receives the rows on the main thread.
package b.e.a.a.e.f;

public interface d_2<T> {
    void a(T result);

    boolean a(b_2<T> request, T result);
}
