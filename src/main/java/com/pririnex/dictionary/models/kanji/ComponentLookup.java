/*
 * Holds one row of the `component_lookup` table, which pairs a kanji id with a radical id.
 */
package com.pririnex.dictionary.models.kanji;

import lombok.Setter;

public class ComponentLookup extends b.e.a.a.g.b_2 {

    public void setId(int id) {
        this.id = id;
    }

    public void setKanjiId(int kanjiId) {
        this.kanjiId = kanjiId;
    }

    public void setRadicalId(int radicalId) {
        this.radicalId = radicalId;
    }

    public int getId() {
        return id;
    }

    public int getKanjiId() {
        return kanjiId;
    }

    public int getRadicalId() {
        return radicalId;
    }

    /**
     * The adapter's DDL makes id the primary key, separate from the two linked ids.
     */
    @Setter
    private int id;

    @Setter
    private int kanjiId;

    @Setter
    private int radicalId;
}
