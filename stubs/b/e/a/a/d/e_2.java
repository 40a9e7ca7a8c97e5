// Stands in for DBFlow's TypeConverter (com.raizlabs.android.dbflow.converter.TypeConverter),
// which the app calls under its obfuscated name b.e.a.a.d.e_2: turns a model value into a database value.
package b.e.a.a.d;

public abstract class e_2<D, M> {
    public abstract D a(M model);
}
