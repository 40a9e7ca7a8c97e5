// Stands in for DBFlow's AsyncQuery (obfuscated, returned by b.e.a.a.f.d.q.b()): runs a query on a
// background thread and hands the rows to the callback on the main thread, if the callback still
// wants them.
package b.e.a.a.f.f;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a_2<T> {
    private static final ExecutorService QUERIES = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DBFlow async queries");
        thread.setDaemon(true);
        return thread;
    });
    private final Class<T> table;
    private final String sql;
    private final List<Object> args;

    public a_2(Class<T> table, String sql, List<Object> args) {
        this.table = table;
        this.sql = sql;
        this.args = args;
    }

    public void a(final b.e.a.a.e.f.d_2<List<T>> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        QUERIES.execute(() -> {
            final List<T> rows;
            try {
                @SuppressWarnings("unchecked")
                List<T> loaded = FlowManager.getModelAdapter(table).b().a(
                        FlowManager.getDatabaseForTable(table).getWritableDatabase().rawQuery(sql, args));
                rows = loaded;
            } catch (RuntimeException e) {
                Log.e("DBFlow", "Query failed: " + sql, e);
                return;
            }
            handler.post(() -> {
                if (callback.a(new b.e.a.a.e.f.b_2<List<T>>(), rows)) {
                    callback.a(rows);
                }
            });
        });
    }
}
