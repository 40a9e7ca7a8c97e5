/*
 * Builds the dictionary lookups. Keyword search and id lookup run raw SQL over the fts_main table
 * through NamedModelQuery, with a TextValue holding the clause text. Kanji word lists join
 * fts_main with relate_word, and example lookups pair `examples` with `word_ex`. The search, kanji
 * and example methods hand their callback to query.b(), while findWordById and countRelateWords
 * return a value.
 */
package com.pririnex.dictionary.models.entity;

import b.e.a.a.f.d.n;
import b.e.a.a.f.d.q;

import com.pririnex.dictionary.models.literal.NamedModelQuery;
import com.pririnex.dictionary.models.literal.TextValue;
import com.pririnex.dictionary.util.JapaneseText;

import java.util.List;

public class WordQueries {

	public static void searchWords(String keyword, b.e.a.a.e.f.d_2<List<WordEntry>> callback) {
		// A null or empty keyword returns without touching the callback, so the caller receives
		// nothing for it.
		if (keyword == null || keyword.isEmpty()) {
			return;
		}
		TextValue clause = new TextValue();
		// Kana input is matched directly. A 3-character keyword orders by abs(length(kana) - 3),
		// so 3-character readings come first, then shorter kana, then shorter origin.
		if (!JapaneseText.isKana(keyword)) {
			String hiragana = JapaneseText.toHiragana(keyword);
			String romaji = JapaneseText.toRomaji(
					JapaneseText.toHiragana(JapaneseText.toKatakana(keyword))
			);
			// When the hiragana conversion yields kana, both the romaji and hiragana forms are
			// tried; otherwise the raw keyword is used.
			if (JapaneseText.isKana(hiragana)) {
				// In SQLite FTS syntax, '^' anchors a term to the start of a column and '*' makes
				// it a prefix match.
				clause.setText("fts_main match '^" + escapeQuotes(romaji) + "* OR ^" + escapeQuotes(hiragana) + "*' " +
						"order by abs(length(kana) - " + hiragana.length() + "), " +
						"length(kana), length(origin) ");
			} else {
				// The keyword is wrapped in double quotes as an FTS phrase, with a trailing * for
				// a prefix match, and ranked by origin length alone.
				clause.setText("fts_main match '\"" + escapeQuotes(keyword) + "*\"' order by length(origin)");
			}
		} else {
			clause.setText("fts_main match '^" + escapeQuotes(keyword) + "*' " +
					"order by abs(length(kana) - " + keyword.length() + "), " +
					"length(kana), length(origin) ");
		}

		// The select aliases docid to `_id` so WordEntryAdapter's name-based cursor loader fills
		// the word id.
		final q query = new NamedModelQuery<>(WordEntry.class,
				 "SELECT docid as _id, origin, kana, definition, priority FROM fts_main "
		).a(clause);
		query.a(50);
		query.b().a(callback);
	}

	// Doubles single quotes so the value stays inside the SQL string literal.
	private static String escapeQuotes(String value) {
		// A null value returns null, which string concatenation would then render as the text
		// null.
		return value == null ? null : value.replace("'", "''");
	}

	public static WordEntry findWordById(int idValue) {
		TextValue clause = new TextValue();
		// idValue is an int, so it is concatenated without quote escaping.
		clause.setText("_id = " + idValue + " and docid = _id");
		return new NamedModelQuery<>(WordEntry.class,
				"SELECT docid as _id, origin, kana, definition, priority FROM fts_main "
		).a(clause).c();
	}

	public static void findWordsByKanji(int kanjiId, int offset, b.e.a.a.e.f.d_2<List<WordEntry>> callback) {
		TextValue clause = new TextValue();
		// docid = word_id joins each fts_main row to the relate_word rows for this kanji, so a
		// word appears once per matching relate_word row.
		clause.setText(" docid = word_id and kanji_id = " + kanjiId);
		final q query = new NamedModelQuery<>(WordEntry.class,
				 "SELECT docid as _id, origin, kana, definition, priority FROM fts_main , relate_word "
		).a(clause);
		query.a(WordProperties.PRIORITY, false);
		query.a(10);
		query.b(offset);
		query.b().a(callback);
	}
	public static long countRelateWords(int kanjiId) {
		// Filters relate_word on kanji_id equal to kanjiId, the same column findWordsByKanji
		// matches on.
		return n.b(RelateWordProperties.KANJI_ID)
				.a(RelateWord.class)
				.a(RelateWordProperties.KANJI_ID.a(kanjiId))
				.d();
	}

	public static void loadExamples(int wordId, b.e.a.a.e.f.d_2<List<Example>> listener) {
		// Keeps pairs whose `ex_id` equals the example's `_id` and whose `word_id` is wordId; only
		// the `example` column is selected.
		q query =
				n.a(ExampleProperties.EXAMPLE)
				.a(Example.class)
				.a(WordExample.class)
				.a(WordExampleProperties.EX_ID.a(ExampleProperties.ID.b()))
				.a(WordExampleProperties.WORD_ID.a(wordId));

		query.a(ExampleProperties.EXAMPLE.a());
		query.b().a(listener);
	}
}
