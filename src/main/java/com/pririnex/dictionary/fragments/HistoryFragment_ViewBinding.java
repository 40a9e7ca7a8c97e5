/*
 * Serves as ButterKnife's Unbinder for HistoryFragment: the constructor fills the fragment's four
 * view fields from the inflated layout, and unbind sets them back to null.
 */
package com.pririnex.dictionary.fragments;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.mClearAll = Utils.findRequiredViewAsType(source, R.id.clear_all, "field 'mClearAll'", FloatingActionButton.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyLayout'", RelativeLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.myCoordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // target is cleared first, so a second unbind fails fast with IllegalStateException instead of
    // quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearAll = null;
    target.mEmptyLayout = null;
    target.mCoordinatorLayout = null;
    target.mToolbar = null;
  }
}
