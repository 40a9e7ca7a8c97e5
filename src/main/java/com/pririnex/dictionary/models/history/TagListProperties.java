/*
 * Declares the id column property that TagList queries build their conditions from.
 */
package com.pririnex.dictionary.models.history;

public final class TagListProperties {

    public static final b.e.a.a.f.d.s.c_2 ID;
    
    static {
        ID = new b.e.a.a.f.d.s.c_2(TagList.class, "id");
        new b.e.a.a.f.d.s.d_2<>(TagList.class, "tag");
    }
}
