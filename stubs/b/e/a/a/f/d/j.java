// Stands in for DBFlow's Method (obfuscated b.e.a.a.f.d.j): an SQL function used as a column.
package b.e.a.a.f.d;

import b.e.a.a.f.d.s.b_2;

public class j implements b_2 {
    private final String function;
    private final b_2[] arguments;

    private j(String function, b_2... arguments) {
        this.function = function;
        this.arguments = arguments;
    }

    /** COUNT(*), or COUNT(column). */
    public static j a(b_2... properties) {
        return new j("COUNT", properties);
    }

    /** MAX(column). */
    public static j b(b_2 property) {
        return new j("MAX", property);
    }

    @Override
    public void sql(b.e.a.a.f.b_2 builder) {
        builder.a(function).a("(");
        if (arguments.length == 0) {
            builder.a("*");
        }
        for (int index = 0; index < arguments.length; index++) {
            if (index > 0) {
                builder.a(",");
            }
            arguments[index].sql(builder);
        }
        builder.a(")");
    }
}
