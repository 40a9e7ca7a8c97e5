// Stands in for DBFlow's ListModelLoader (obfuscated b.e.a.a.f.f.d_2): reads every row of a cursor
// into models through the model's adapter, and closes the cursor.
package b.e.a.a.f.f;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

public class d_2<T> {
    private final Class<T> modelClass;

    public d_2(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    @SuppressWarnings("unchecked")
    public List<T> a(Cursor cursor) {
        List<T> models = new ArrayList<>();
        b.e.a.a.g.i adapter = FlowManager.getModelAdapter(modelClass);
        try {
            while (cursor.moveToNext()) {
                Object model = adapter.g();
                adapter.a(cursor, (b.e.a.a.g.h) model);
                models.add((T) model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }
}
