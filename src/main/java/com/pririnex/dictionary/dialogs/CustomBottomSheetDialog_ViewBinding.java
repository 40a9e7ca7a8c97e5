/*
 * ButterKnife binding for CustomBottomSheetDialog. The constructor finds the edit and delete
 * layouts in the inflated view and routes their clicks to the dialog's onClick, and unbind
 * detaches both listeners. The view references are kept only so unbind can reach them.
 */
package com.pririnex.dictionary.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;

public class CustomBottomSheetDialog_ViewBinding implements Unbinder {
  private CustomBottomSheetDialog target;

  private View editLayout;

  private View deleteLayout;

  public CustomBottomSheetDialog_ViewBinding(final CustomBottomSheetDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing view fails at bind time.
    view = Utils.findRequiredView(source, R.id.edit_layout, "method 'onClick'");
    editLayout = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not reach
    // onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_layout, "method 'onClick'");
    deleteLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    editLayout.setOnClickListener(null);
    editLayout = null;
    deleteLayout.setOnClickListener(null);
    deleteLayout = null;
  }
}
