// Stands in for DBFlow's ModelCache (obfuscated; returned by b.e.a.a.g.i.r()): the models an adapter
// has saved, by id.
package b.e.a.a.g;

import java.util.HashMap;
import java.util.Map;

public class j<T> {
    private final Map<Object, T> models = new HashMap<>();

    public void a(Object id, T model) {
        models.put(id, model);
    }

    public void b(Object id) {
        models.remove(id);
    }
}
