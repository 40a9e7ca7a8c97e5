/*
 * Binds BottomSheetFragment's two spinners from its content view by id and releases them again.
 * The constructor assigns mSortSpinner and mAnimSpinner through findRequiredViewAsType, and unbind
 * clears both fields and the target, so a second unbind throws IllegalStateException.
 */
package com.pririnex.dictionary.fragments;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;

public class FlashCardViewFragment$BottomSheetFragment_ViewBinding implements Unbinder {
  private FlashCardViewFragment.BottomSheetFragment target;

  public FlashCardViewFragment$BottomSheetFragment_ViewBinding(
      FlashCardViewFragment.BottomSheetFragment target, View source) {
    this.target = target;

    // Both ids must be present in the sheet's layout, because the lookups are required.
    target.mSortSpinner = Utils.findRequiredViewAsType(source, R.id.select_mixing_spinner, "field 'mSortSpinner'", Spinner.class);
    target.mAnimSpinner = Utils.findRequiredViewAsType(source, R.id.select_anim_spinner, "field 'mAnimSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    FlashCardViewFragment.BottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSortSpinner = null;
    target.mAnimSpinner = null;
  }
}
