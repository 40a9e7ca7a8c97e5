/*
 * Attaches the kanji TextView in a handwriting result row to its view holder and clears it on
 * unbind. The layout must contain handwriting_kanji_item as a TextView, or construction throws.
 */
package com.pririnex.dictionary.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;

public class AdvancedSearchResultsAdapter$HandwritingKanjiViewHolder_ViewBinding implements Unbinder {
  private AdvancedSearchResultsAdapter.HandwritingKanjiViewHolder target;

  public AdvancedSearchResultsAdapter$HandwritingKanjiViewHolder_ViewBinding(AdvancedSearchResultsAdapter.HandwritingKanjiViewHolder target, View source) {
    this.target = target;

    target.mKanjiTextView = Utils.findRequiredViewAsType(source, R.id.handwriting_kanji_item, "field 'mKanjiTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AdvancedSearchResultsAdapter.HandwritingKanjiViewHolder target = this.target;
    // A binding can be cleared only once; calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKanjiTextView = null;
  }
}
