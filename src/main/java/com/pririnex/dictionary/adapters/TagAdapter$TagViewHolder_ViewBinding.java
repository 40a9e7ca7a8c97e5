/*
 * Attaches a tag row's container and its word, meaning and reading text views to the holder, and
 * clears all four on unbind. The layout must contain each id with the matching view type, or
 * construction throws.
 */
package com.pririnex.dictionary.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;

public class TagAdapter$TagViewHolder_ViewBinding implements Unbinder {
  private TagAdapter.TagViewHolder target;

  public TagAdapter$TagViewHolder_ViewBinding(TagAdapter.TagViewHolder target, View source) {
    this.target = target;

    // mContainer is also the view the holder exposes as its swipeable area.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mWord = Utils.findRequiredViewAsType(source, R.id.word, "field 'mWord'", TextView.class);
    target.mMeaning = Utils.findRequiredViewAsType(source, R.id.meaning, "field 'mMeaning'", TextView.class);
    target.mReading = Utils.findRequiredViewAsType(source, R.id.reading, "field 'mReading'", TextView.class);
  }

  @Override
  public void unbind() {
    TagAdapter.TagViewHolder target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mWord = null;
    target.mMeaning = null;
    target.mReading = null;
  }
}
