// Stands in for DBFlow's CacheableModelLoader (obfuscated b.e.a.a.f.f.c_2); loads as h does.
package b.e.a.a.f.f;

public class c_2<T> extends h<T> {
    public c_2(Class<T> modelClass) {
        super(modelClass);
    }
}
