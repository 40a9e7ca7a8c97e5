// Stands in for DBFlow's DatabaseStatement (obfuscated b.e.a.a.g.n.d_2): a compiled statement whose
// parameters the adapters bind.
package b.e.a.a.g.n;

import android.database.sqlite.SQLiteStatement;

public class d_2 {
    private final SQLiteStatement statement;

    public d_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    public void a(int index) {
        statement.bindNull(index);
    }

    public long executeInsert() {
        try {
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }
}
