// Stands in for DBFlow's SingleModelLoader (obfuscated b.e.a.a.f.f.h): reads the first row of a
// cursor into a model, or gives null when there is none, and closes the cursor.
package b.e.a.a.f.f;

import android.database.Cursor;

public class h<T> {
    private final d_2<T> rows;

    public h(Class<T> modelClass) {
        rows = new d_2<>(modelClass);
    }

    public T a(Cursor cursor) {
        java.util.List<T> models = rows.a(cursor);
        return models.isEmpty() ? null : models.get(0);
    }
}
