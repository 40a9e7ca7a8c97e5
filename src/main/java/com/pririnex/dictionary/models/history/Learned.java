/*
 * Stores learned marks, each pairing an item id with a type id and a list id, along with static
 * helpers to count, add and delete them. addLearned passes -1 as the list id, and
 * addLearnedWithList fills a new instance and hands it to the inherited c(). Deletes match either
 * the item and type pair or a list id.
 */
package com.pririnex.dictionary.models.history;

import b.e.a.a.f.d.q;

public class Learned extends b.e.a.a.g.b_2 {
    private int id;
    private int itemId;
    private int listId;
    private int typeId;

    /**
     * Counts the rows whose item id and type id both match the arguments.
     */
    public static long countLearned(int itemId, int typeId) {
        q query = b.e.a.a.f.d.n.b(LearnedProperties.idColumn)
                .a(Learned.class)
                .a(LearnedProperties.itemIdColumn.c(itemId));
        query.a(LearnedProperties.typeIdColumn.c(typeId));
        return query.d();
    }

    public static void addLearned(int itemId, int typeId) {
        addLearnedWithList(itemId, typeId, -1);
    }
    /**
     * Each call builds a fresh instance with id 0, and no existing row is looked up first.
     */
    public static void addLearnedWithList(int itemId, int typeId, int listId) {
        Learned item = new Learned();
        item.setItemId(itemId);
        item.setTypeId(typeId);
        item.setListId(listId);
        item.c();
    }

    public static void deleteLearned(int itemId, int typeId) {
        q query = b.e.a.a.f.d.n.a(Learned.class)
                .a(LearnedProperties.itemIdColumn.c(itemId));
        query.a(LearnedProperties.typeIdColumn.c(typeId));
        // Removes every row matching both itemId and typeId, not just one.
        query.j();
    }

    public static void deleteByListId(int listId) {
        // Rows stored through addLearned carry list id -1, so deleteByListId(-1) removes all of
        // them.
        b.e.a.a.f.d.n.a(Learned.class)
                .a(LearnedProperties.listIdColumn.c(listId))
                .j();
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItemId() {
        return this.itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getListId() {
        return this.listId;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public int getTypeId() {
        return this.typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
