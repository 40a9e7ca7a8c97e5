/*
 * Assigns the three text views of a kanji row to a KanjiViewHolder's package-private fields by id.
 * Unbind clears them again and may be called only once.
 */
package com.pririnex.dictionary.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;

public class KanjiViewHolder_ViewBinding implements Unbinder {
  private KanjiViewHolder target;

  public KanjiViewHolder_ViewBinding(KanjiViewHolder target, View source) {
    this.target = target;

    // Each view must be present as a TextView, and the quoted text names the field in the error.
    target.txtKanji = Utils.findRequiredViewAsType(source, R.id.kanjiSection, "field 'txtKanji'", TextView.class);
    target.txtHanViet = Utils.findRequiredViewAsType(source, R.id.hanviet, "field 'txtHanViet'", TextView.class);
    target.txtMeaning = Utils.findRequiredViewAsType(source, R.id.meaning, "field 'txtMeaning'", TextView.class);
  }

  @Override
  public void unbind() {
    KanjiViewHolder target = this.target;
    // Because target is cleared first, a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtKanji = null;
    target.txtHanViet = null;
    target.txtMeaning = null;
  }
}
