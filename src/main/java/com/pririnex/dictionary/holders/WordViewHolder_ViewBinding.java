/*
 * Fills a WordViewHolder's three text fields with the views found by id in the row. Unbind sets
 * them back to null and throws if called a second time.
 */
package com.pririnex.dictionary.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;

public class WordViewHolder_ViewBinding implements Unbinder {
  private WordViewHolder target;

  public WordViewHolder_ViewBinding(WordViewHolder target, View source) {
    this.target = target;

    // The lookup needs a TextView with this id, and the quoted text names the field in the error
    // message.
    target.txtWord = Utils.findRequiredViewAsType(source, R.id.word, "field 'txtWord'", TextView.class);
    target.txtHiragana = Utils.findRequiredViewAsType(source, R.id.hiragana, "field 'txtHiragana'", TextView.class);
    target.txtMeaning = Utils.findRequiredViewAsType(source, R.id.meaning, "field 'txtMeaning'", TextView.class);
  }

  @Override
  public void unbind() {
    WordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what lets the check above catch a repeat call.
    this.target = null;

    target.txtWord = null;
    target.txtHiragana = null;
    target.txtMeaning = null;
  }
}
