// Part of the stand-in for DBFlow's properties (BaseProperty): a column of the table that a model
// class maps to, shared by the stand-ins c_2 and d_2. The app never names it.
package b.e.a.a.f.d.s;

import com.raizlabs.android.dbflow.config.FlowManager;

public abstract class a_2 implements b_2 {
    final Class<?> table;
    final String column;
    private final boolean withTable;

    a_2(Class<?> table, String column, boolean withTable) {
        this.table = table;
        this.column = column;
        this.withTable = withTable;
    }

    @Override
    public void sql(b.e.a.a.f.b_2 builder) {
        if (withTable || builder.qualify) {
            builder.a(FlowManager.getModelAdapter(table).a()).a(".");
        }
        builder.a("`").a(column).a("`");
    }

    b.e.a.a.f.d.l is(String operator, Object value) {
        return new b.e.a.a.f.d.l(this, operator, value);
    }
}
