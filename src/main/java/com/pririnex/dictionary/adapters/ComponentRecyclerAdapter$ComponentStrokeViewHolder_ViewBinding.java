/*
 * Attaches the stroke-count TextView in a component row to its view holder and clears it on
 * unbind. construction throws if component_stroke_item is missing or is not a TextView.
 */
package com.pririnex.dictionary.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;

public class ComponentRecyclerAdapter$ComponentStrokeViewHolder_ViewBinding implements Unbinder {
  private ComponentRecyclerAdapter.ComponentStrokeViewHolder target;

  public ComponentRecyclerAdapter$ComponentStrokeViewHolder_ViewBinding(ComponentRecyclerAdapter.ComponentStrokeViewHolder target, View source) {
    this.target = target;

    target.mStrokeTextView = Utils.findRequiredViewAsType(source, R.id.component_stroke_item, "field 'mStrokeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ComponentRecyclerAdapter.ComponentStrokeViewHolder target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStrokeTextView = null;
  }
}
