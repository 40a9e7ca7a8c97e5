/*
 * Stores dictionary lookup history rows (word, reading, meaning, type, fk, date) and the static
 * queries over them: delete by fk and type, by id or all, count, list by date and trim. The static
 * cachedCount is shared by every instance and holds the last known row count, with 0 meaning not
 * yet known. The three delete helpers reset it to 0, so the next c() call recounts through count()
 * before adding one for the new row. c() then trims the table whenever that count passes 100.
 */
package com.pririnex.dictionary.models.history;

import b.e.a.a.f.d.q;

import com.pririnex.dictionary.models.literal.TextValue;

import java.util.Date;
import java.util.List;

public class History extends b.e.a.a.g.b_2 {
    /**
     * Starts at 0 when the class loads, so the first c() call in a process always queries count()
     * instead of trusting a stale number.
     */
    private static long cachedCount = 0;
    private Date date;
    private int fk;
    private int id;
    private String meaning;
    private String reading;
    private String type;
    private String word;

    public static void deleteByFkAndType(int fk, String type) {
        q query = b.e.a.a.f.d.n.a(History.class)
                .a(HistoryProperties.fkColumn.c(fk));
        query.a(HistoryProperties.typeColumn.a(type));
        query.j();
        // The rows are counted again on the next save.
        cachedCount = 0;
    }

    public static void deleteAll() {
        b.e.a.a.f.d.n.a(History.class).e();
        cachedCount = 0;
    }

    public static void deleteById(int id) {
        b.e.a.a.f.d.n.a(History.class)
                .a(HistoryProperties.idColumn.c(id))
                .j();
        cachedCount = 0;
    }

    public static long count() {
        return b.e.a.a.f.d.n.b(HistoryProperties.idColumn)
                .a(History.class)
                .d();
    }

    public static List<History> listAllByDate() {
        return b.e.a.a.f.d.n.a(new b.e.a.a.f.d.s.b_2[0])
                .a(History.class)
                .a(HistoryProperties.dateColumn, false)
                .a();
    }

    // Kanji meanings keep their line breaks; all others are joined into one line.
    public static String formatMeaning(History history) {
        String formatted = history.getMeaning();
        // type must be non-null, and so must meaning for non-kanji rows, or a NullPointerException
        // is thrown; for example "to eat\nto drink" on a word row becomes "to eat to drink".
        if (history.getType().equals("kanji")) {
            return  formatted;
        } else {
            return  formatted.replace('\n', ' ');
        }
    }
    public static void trimHistory(long max) {
        // max is joined straight into the SQL text, and the subquery has no ORDER BY, so which max
        // ids it selects is left to SQLite's scan order.
        String query = "id in (select id from history limit " + max + " offset 0);";
        b.e.a.a.f.d.n.a(History.class)
                .a(new TextValue(query))
                .j();
    }

    public int getFk() {
        return this.fk;
    }

    public void setFk(int fk) {
        this.fk = fk;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return this.word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getReading() {
        return this.reading;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    public String getMeaning() {
        return this.meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    // Trims the table back to 70 rows once it grows past 100.
    @Override
    public void c() {
        super.c();
        if (cachedCount == 0) { cachedCount = count(); }
        // Worked: with cachedCount at 100, one more save makes it 101, trimHistory(31) runs, and
        // the counter is set to 70 without counting again.
        cachedCount++;
        if (cachedCount > 100) {
            trimHistory(cachedCount - 70);
            cachedCount = 70;
        }
    }
}
