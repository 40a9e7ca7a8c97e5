// Stands in for DBFlow's Operator (obfuscated b.e.a.a.f.d.l): "column op value", where the value is
// bound as a parameter, or is another column, or a list of values for IN.
package b.e.a.a.f.d;

import b.e.a.a.f.d.s.b_2;

import java.util.Collection;

public class l extends a_2 {
    private final b_2 column;
    private final String operator;
    private final Object value;

    public l(b_2 column, String operator, Object value) {
        this.column = column;
        this.operator = operator;
        this.value = value;
    }

    @Override
    public void a(b.e.a.a.f.b_2 builder) {
        column.sql(builder);
        builder.a(" ").a(operator).a(" ");
        if (value instanceof b_2) {
            ((b_2) value).sql(builder);
        } else if (value instanceof Collection) {
            builder.a("(");
            String comma = "";
            for (Object item : (Collection<?>) value) {
                builder.a(comma).bind(item);
                comma = ",";
            }
            builder.a(")");
        } else {
            builder.bind(value);
        }
    }
}
