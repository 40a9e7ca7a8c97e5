// Stands in for DBFlow's OperatorGroup (obfuscated b.e.a.a.f.d.d_2): conditions joined by AND.
package b.e.a.a.f.d;

import java.util.ArrayList;
import java.util.List;

public class d_2 extends a_2 {
    private final List<m> conditions = new ArrayList<>();

    public static d_2 u() {
        return new d_2();
    }

    public d_2 a(m condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public void a(b.e.a.a.f.b_2 builder) {
        builder.a("(");
        for (int index = 0; index < conditions.size(); index++) {
            // Always AND, unlike DBFlow's OperatorGroup, which honors OR separators.
            builder.a(index > 0 ? " AND " : "");
            conditions.get(index).a(builder);
        }
        builder.a(")");
    }
}
