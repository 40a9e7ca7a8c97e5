/*
 * Connects a HistoryViewHolder to its row layout. The constructor looks up each child view by id
 * and stores it in the matching public field, and unbind drops those references so the holder no
 * longer points at the views. Unbind works once, and the stored target reference is what shows the
 * holder is still bound.
 */
package com.pririnex.dictionary.holders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;

public class HistoryViewHolder_ViewBinding implements Unbinder {
  private HistoryViewHolder target;

  public HistoryViewHolder_ViewBinding(HistoryViewHolder target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type, and the quoted text names the field in
    // the error message if there is none.
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDay'", TextView.class);
    target.mWord = Utils.findRequiredViewAsType(source, R.id.word, "field 'mWord'", TextView.class);
    target.mReading = Utils.findRequiredViewAsType(source, R.id.reading, "field 'mReading'", TextView.class);
    target.mMeaning = Utils.findRequiredViewAsType(source, R.id.meaning, "field 'mMeaning'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HistoryViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDate = null;
    target.mDay = null;
    target.mWord = null;
    target.mReading = null;
    target.mMeaning = null;
    target.mContainer = null;
  }
}
