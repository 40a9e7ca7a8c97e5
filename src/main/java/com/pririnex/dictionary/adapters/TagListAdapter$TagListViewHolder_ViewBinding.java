/*
 * Wires a TagListViewHolder's container, title and star fields to the views with matching ids
 * inside the given row view. Binding fails if any view is missing or of the wrong type. unbind
 * clears those fields and the holder reference, and a second unbind throws IllegalStateException.
 */
package com.pririnex.dictionary.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;

public class TagListAdapter$TagListViewHolder_ViewBinding implements Unbinder {
  private TagListAdapter.TagListViewHolder holder;

  public TagListAdapter$TagListViewHolder_ViewBinding(TagListAdapter.TagListViewHolder holder, View source) {
    this.holder = holder;

    holder.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    holder.mTagList = Utils.findRequiredViewAsType(source, R.id.tag_list, "field 'mTagList'", TextView.class);
    holder.mStar = Utils.findRequiredViewAsType(source, R.id.star, "field 'mStar'", ImageView.class);
  }

  @Override
  public void unbind() {
    TagListAdapter.TagListViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mContainer = null;
    holder.mTagList = null;
    holder.mStar = null;
  }
}
