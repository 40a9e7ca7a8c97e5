/*
 * Connects MiniActivity's search view, pager and page indicator to the inflated layout, and routes
 * buttonLaunchApp clicks to target.onClick. Each lookup throws if the id is absent or of the wrong
 * type; unbind reverses every assignment.
 */
package com.pririnex.dictionary.activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jrejaud.viewpagerindicator2.LinePageIndicator;
import com.pririnex.dictionary.R;

public class MiniActivity_ViewBinding implements Unbinder {
  private MiniActivity target;

  private View launchAppButtonView;

  public MiniActivity_ViewBinding(final MiniActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'mPageIndicator'", LinePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.buttonLaunchApp, "method 'onClick'");
    launchAppButtonView = view;
    // The debouncing listener ignores taps in quick succession, so MainActivity is not started
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MiniActivity target = this.target;
    // A second unbind finds target null and throws, so it must run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchView = null;
    target.mViewPager = null;
    target.mPageIndicator = null;

    // Removing the listener drops the view's reference back to the activity before the field is
    // cleared.
    launchAppButtonView.setOnClickListener(null);
    launchAppButtonView = null;

    this.target = null;
  }
}
