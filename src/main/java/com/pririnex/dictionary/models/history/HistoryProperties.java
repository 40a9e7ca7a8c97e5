/*
 * Column handles for the history table, used by History's static queries and by HistoryTable to
 * build conditions on id, type, fk and date.
 */
package com.pririnex.dictionary.models.history;

import java.util.Date;

public final class HistoryProperties {
    public static final b.e.a.a.f.d.s.c_2 idColumn = new b.e.a.a.f.d.s.c_2(History.class, "id");
    /**
     * type and date carry their Java value types, String and Date; all four handles but idColumn
     * are assigned in the static block.
     */
    public static final b.e.a.a.f.d.s.d_2<String> typeColumn;
    public static final b.e.a.a.f.d.s.c_2 fkColumn;
    public static final b.e.a.a.f.d.s.d_2<Date> dateColumn;

    static {
        // The word, reading and meaning columns are built but not kept.
        new b.e.a.a.f.d.s.d_2<>(History.class, "word");
        new b.e.a.a.f.d.s.d_2<>(History.class, "reading");
        new b.e.a.a.f.d.s.d_2<>(History.class, "meaning");
        typeColumn = new b.e.a.a.f.d.s.d_2<>(History.class, "type");
        fkColumn = new b.e.a.a.f.d.s.c_2(History.class, "fk");
        dateColumn = new b.e.a.a.f.d.s.d_2<>(History.class, "date");
    }
}
