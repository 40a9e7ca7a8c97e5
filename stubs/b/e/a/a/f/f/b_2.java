// Stands in for DBFlow's CacheableListModelLoader (obfuscated b.e.a.a.f.f.b_2); loads as d_2 does.
package b.e.a.a.f.f;

public class b_2<T> extends d_2<T> {
    public b_2(Class<T> modelClass) {
        super(modelClass);
    }
}
