/*
 * Holds one `kanjivg` row: an id, an int kanji key and a path string.
 */
package com.pririnex.dictionary.models.kanji;

import lombok.Getter;
import lombok.Setter;

public class KanjiVg extends b.e.a.a.g.b_2 {
	@Getter
	@Setter
	private int id;

	@Setter
	@Getter
	private int kanji;

	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
