package com.pririnex.dictionary.models.kanji;

import b.e.a.a.f.d.n;
import b.e.a.a.f.d.q;

import com.crashlytics.android.Crashlytics;
import com.pririnex.dictionary.models.literal.StringLiteral;
import com.pririnex.dictionary.models.literal.TextValue;
import com.pririnex.dictionary.util.JapaneseText;

import java.util.List;

public class KanjiQueries {

	public static Kanji getKanjiById(int id) {
		return n.a()
			.a(Kanji.class)
			.a(KanjiBaseProperties.idColumn.c(id))
			.c();
	}

	public static List<Kanji> findKanjisByLevel(int level) {
		return n.a()
			.a(Kanji.class)
			.a(KanjiBaseProperties.levelColumn.c(level))
			.a();
	}

    public static void searchKanji(String q, b.e.a.a.e.f.d_2<List<Kanji>> callback) {
        // An empty query returns without calling the callback, as the trailing digit check reads
        // the last character.
        if (q.isEmpty())
            return;
        int queryType = getTrailingLevel(q);

	    b.e.a.a.f.d.m where;
	    boolean freqOrdering;

        if (queryType == 0) {
            // Every kanji in the query is collected; any other character is ignored once one kanji
            // is found.
            List<String> hanziList = JapaneseText.splitWords(q);
            boolean hasHanzi = !hanziList.isEmpty();

            if (!hasHanzi) {
                String upperQuery = q.toUpperCase();

	            // Each space-separated word becomes a LIKE match on hanviet, OR-ed together;
	            // single quotes are doubled so a word like o'a stays inside its literal. The empty
	            // words between two spaces are skipped, as '%%' would match every kanji.
	            String[] words = upperQuery.split(" ");
	            StringBuilder sb = new StringBuilder();

	            for (String word : words) {
		            if (word.isEmpty())
			            continue;
		            sb.append(" hanviet like '%").append(word.replace("'", "''")).append("%' or ");
	            }

	            // Closes the trailing "or"; an empty word list yields a clause that matches
	            // nothing.
	            sb.append(" 0 = 1");

	            where = new TextValue(sb.toString());
	            freqOrdering = false;
            }
            else {
                where = KanjiBaseProperties.kanjiColumn.a(hanziList);
                freqOrdering = true;
            }
        }
        else {
            where = KanjiBaseProperties.levelColumn.a(queryType);
            freqOrdering = true;
        }

	    q kanjiQ = n.a()
		    .a(Kanji.class)
		    .a(where);

	    // Text search sorts shorter hanviet first; kanji and level searches sort by freq.
	    if (freqOrdering)
		    kanjiQ.a(new StringLiteral("freq"), true);
	    else
		    kanjiQ.a(new StringLiteral("length(hanviet)"), true);

	    kanjiQ.b().a(callback);
    }

	public static void searchKanjisByRadicals(List<String> kanjis, b.e.a.a.e.f.d_2<List<Kanji>> callback) {
		n.a()
				.a(Kanji.class)
				.a(KanjiBaseProperties.kanjiColumn.a(kanjis))
				.b()
				.a(callback);
	}

    // a trailing digit 1-5 selects a level; 0 when there is none
    private static int getTrailingLevel(String hv) {
        hv = hv.toLowerCase();

        // Lower-casing has no effect on digits, so only the last character decides the level.
        char last = hv.charAt(hv.length() - 1);

        switch (last) {
            case '1':
                return 1;
            case '2':
                return 2;
            case '3':
                return 3;
            case '4':
                return 4;
            case '5':
                return 5;
        }

        return 0;
    }

    public static String getKanjiVgPath(char kanji) {
        // rows are keyed by the hash of the five-digit hex code point
        String hex = String.format("%05x", (int) kanji);
        int hash = hex.hashCode();

		KanjiVg kanjiVg = n.a()
				.a(KanjiVg.class)
				.a(KanjiVgProperties.kanji.a(hash))
				.c();

		// A missing row is logged and yields an empty path instead of null.
		if (kanjiVg == null) {
			String output = String.format("KanjiVG null for %05x", (int) kanji);

			Crashlytics.logException(new Exception(output));

			return "";
		}

		return kanjiVg.getPath();
    }


	public static void findComponentsOfKanji(int kanji, b.e.a.a.e.f.d_2<List<Component>> callback) {
		// Joins components to the lookup table on radical_id and keeps rows whose kanji_id
		// matches.
		n.a(ComponentProperties.id,
				ComponentProperties.radical,
				ComponentProperties.hanviet,
				ComponentProperties.reading)
			.a(Component.class)
			.a(ComponentLookup.class)
			.a(ComponentProperties.id.a(ComponentLookupProperties.radicalId))
			.a(ComponentLookupProperties.kanjiId.a(kanji))
			.b()
			.a(callback);
	}

	public static List<Component> findComponentsByStrokeCount(int strokeCount, boolean orMore) {
		// orMore picks the comparison operator; otherwise an exact stroke count is used.
		b.e.a.a.f.d.m op = orMore
			? ComponentProperties.strokeCount.b(strokeCount)
			: ComponentProperties.strokeCount.a(strokeCount);

		return n.a(ComponentProperties.radical, ComponentProperties.id, ComponentProperties.strokeCount)
			.a(Component.class)
			.a(op)
			.a();
	}

	public static List<Kanji> findKanjisByRadicalIds(List<Integer> ids) {
		StringBuilder sb = new StringBuilder();

		// Builds "(1,2,3)"; an empty list leaves "(" whose last character becomes ")", producing
		// "()", which SQLite rejects.
		sb.append('(');

		for (Integer id : ids) {
			sb.append(id).append(',');
		}

		sb.setCharAt(sb.length() - 1, ')');
		String set = sb.toString();

		q query = n.a(KanjiBaseProperties.idColumn, KanjiBaseProperties.kanjiColumn)
				.a(Kanji.class)
				.a(ComponentLookup.class)
				.a(KanjiBaseProperties.idColumn.a(ComponentLookupProperties.kanjiId))
				.a(new TextValue("radical_id in " + set));

		// Grouping by kanji id with a count of at least ids.size() keeps kanji whose joined rows
		// cover the list; duplicate ids in the list raise the bar.
		query.a(KanjiBaseProperties.idColumn);
		// keep only kanji that match every given radical
		query.b(new TextValue("count(_id) >= " + ids.size()));

		// At most 15 kanji are returned.
		query.a(15);

		return query.a();
	}

}
