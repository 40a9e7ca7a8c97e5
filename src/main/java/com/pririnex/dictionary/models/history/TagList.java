/*
 * Models a named list with an int id and a tag string, with static lookups and deletion keyed on
 * id. The row with id 1 is the default list. findAll and findAllSorted first call
 * ensureDefaultExists, which creates that row with a fixed name when it is absent, so both see it.
 * Deleting a list also calls Learned.deleteByListId with the same id.
 */
package com.pririnex.dictionary.models.history;

import android.database.Cursor;

import b.e.a.a.f.d.q;

import java.util.List;

public class TagList extends b.e.a.a.g.b_2 {
    
    private int id;

    private String tag;

    public TagList() {
    }

    public static void deleteById(int id) {
        b.e.a.a.f.d.n.a(TagList.class)
                .a(TagListProperties.ID.c(id))
                .j();
        Learned.deleteByListId(id);
    }
    
    public static TagList findById(int id) {
        return b.e.a.a.f.d.n.a(new b.e.a.a.f.d.s.b_2[0])
                .a(TagList.class)
                .a(TagListProperties.ID.c(id))
                .c();
    }
    
    public static List<TagList> findAll() {
        TagList.ensureDefaultExists();
        return b.e.a.a.f.d.n.a(new b.e.a.a.f.d.s.b_2[0]).a(TagList.class).a(TagListProperties.ID, true).a();
    }
    
    public static List<TagList> findAllSorted() {
        TagList.ensureDefaultExists();
        // Differs from findAll by adding ID.d(1), built with the default list's id, before the ID
        // ordering call.
        q select =  b.e.a.a.f.d.n.a(new b.e.a.a.f.d.s.b_2[0])
                .a(TagList.class)
                .a(TagListProperties.ID.d(1));
        select.a(TagListProperties.ID, true);
        return select.a();
    }
    
    /**
     * Reads column 0 of the first row, which holds the selected id. A null cursor or an empty
     * table yields 1, the default list's id. The finally block closes the cursor on every path,
     * including the early return.
     */
    public static int getFirstId() {
        Cursor cursor =
                b.e.a.a.f.d.n.a(b.e.a.a.f.d.j.b(TagListProperties.ID))
                        .a(TagList.class)
                        .e();
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 1;
    }
    
    public static void ensureDefaultExists() {
        TagList defaultList = b.e.a.a.f.d.n.a(new b.e.a.a.f.d.s.b_2[0])
                .a(TagList.class)
                .a(TagListProperties.ID.c(1))
                .c();
        // Inserts only when the lookup for id 1 returns null, so repeated calls add no second row.
        // The new list carries id 1 explicitly because the tag_list INSERT writes id.
        if (defaultList == null) {
            TagList tagList = new TagList(1, "Yêu thích");
            tagList.c();
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public TagList(int id, String tag) {
        this.id = id;
        this.tag = tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
