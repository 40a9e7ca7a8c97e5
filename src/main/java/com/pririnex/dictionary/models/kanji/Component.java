/*
 * Holds one row of the `components` table (id, radical, hanviet, stroke count and reading), which
 * ComponentAdapter fills from a cursor and copies into inserts.
 */
package com.pririnex.dictionary.models.kanji;

import lombok.Getter;
import lombok.Setter;

public class Component extends b.e.a.a.g.b_2 {

    public void setHanviet(String hanviet) {
        this.hanviet = hanviet;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRadical(String radical) {
        this.radical = radical;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    public String getHanviet() {
        return hanviet;
    }

    public int getId() {
        return id;
    }

    public String getRadical() {
        return radical;
    }

    public String getReading() {
        return reading;
    }

    @Getter
    @Setter
    private int id;

    @Getter
    @Setter
    private String radical;

    @Getter
    private String hanviet;

    /**
     * Has no hand-written accessors, so ComponentAdapter reaches this field only through the
     * Lombok-generated getStrokeCount and setStrokeCount.
     */
    @Getter
    @Setter
    private int strokeCount;

    @Getter
    @Setter
    private String reading;
}
