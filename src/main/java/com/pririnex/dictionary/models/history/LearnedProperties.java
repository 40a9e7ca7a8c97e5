/*
 * Column handles for the learned table, mapping each Java field to its snake_case column such as
 * type_id and item_id.
 */
package com.pririnex.dictionary.models.history;

public final class LearnedProperties {
    public static final b.e.a.a.f.d.s.c_2 idColumn = new b.e.a.a.f.d.s.c_2(Learned.class, "id");
    public static final b.e.a.a.f.d.s.c_2 typeIdColumn = new b.e.a.a.f.d.s.c_2(Learned.class, "type_id");
    public static final b.e.a.a.f.d.s.c_2 itemIdColumn = new b.e.a.a.f.d.s.c_2(Learned.class, "item_id");
    public static final b.e.a.a.f.d.s.c_2 listIdColumn = new b.e.a.a.f.d.s.c_2(Learned.class, "list_id");
}
