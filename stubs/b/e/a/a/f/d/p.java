// Stands in for DBFlow's OrderBy (obfuscated b.e.a.a.f.d.p): one ORDER BY term.
package b.e.a.a.f.d;

import b.e.a.a.f.d.s.b_2;

public class p {
    private final Object term;
    private final boolean ascending;

    public p(b_2 column, boolean ascending) {
        this.term = column;
        this.ascending = ascending;
    }

    p(k expression, boolean ascending) {
        this.term = expression;
        this.ascending = ascending;
    }

    void sql(b.e.a.a.f.b_2 builder) {
        if (term instanceof b_2) {
            ((b_2) term).sql(builder);
        } else {
            builder.a(((k) term).e());
        }
        builder.a(ascending ? " ASC" : " DESC");
    }
}
