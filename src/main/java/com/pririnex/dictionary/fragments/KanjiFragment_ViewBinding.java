/*
 * Binds KanjiFragment's annotated fields to views in the inflated layout and routes clicks on the
 * three action buttons to the fragment's onClick. The constructor looks up each view by id; the
 * Utils lookups name the field in their message so a missing or mistyped view reports which
 * binding failed. Click listeners are debounced wrappers that call target.onClick. unbind reverses
 * this: it nulls every field on the fragment, detaches the three listeners, and may run only once.
 */
package com.pririnex.dictionary.fragments;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.views.SwipeNestedScrollView;

public class KanjiFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; set to null by the first unbind, which makes
   * any second call throw.
   */
  private KanjiFragment target;

  /**
   * Button views are remembered separately because unbind must detach their listeners after the
   * fragment's fields are already cleared.
   */
  private View fabStarView;

  private View fabHomeView;

  private View fabDrawView;

  public KanjiFragment_ViewBinding(final KanjiFragment target, View source) {
    this.target = target;

    View view;
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.myCoordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mCollapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_layout, "field 'mCollapseToolbar'", CollapsingToolbarLayout.class);
    target.mMeaningText = Utils.findRequiredViewAsType(source, R.id.meaning, "field 'mMeaningText'", TextView.class);
    target.mKunYomiText = Utils.findRequiredViewAsType(source, R.id.kunyomi, "field 'mKunYomiText'", TextView.class);
    target.mOnYomiText = Utils.findRequiredViewAsType(source, R.id.onyomi, "field 'mOnYomiText'", TextView.class);
    target.mStrokeCountText = Utils.findRequiredViewAsType(source, R.id.strokeCount, "field 'mStrokeCountText'", TextView.class);
    target.mRadicalText = Utils.findRequiredViewAsType(source, R.id.radicalText, "field 'mRadicalText'", TextView.class);
    target.mLevelText = Utils.findRequiredViewAsType(source, R.id.level, "field 'mLevelText'", TextView.class);
    target.mFrequencyText = Utils.findRequiredViewAsType(source, R.id.frequency, "field 'mFrequencyText'", TextView.class);
    target.mRelatedWordList = Utils.findRequiredViewAsType(source, R.id.relatedWordList, "field 'mRelatedWordList'", LinearLayout.class);
    target.mComponentList = Utils.findRequiredViewAsType(source, R.id.componentList, "field 'mComponentList'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", SwipeNestedScrollView.class);
    // One lookup serves both the field cast and the click listener for this button.
    view = Utils.findRequiredView(source, R.id.fab_star, "field 'mFavorite' and method 'onClick'");
    target.mFavorite = Utils.castView(view, R.id.fab_star, "field 'mFavorite'", FloatingActionButton.class);
    fabStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_home, "field 'mHome' and method 'onClick'");
    target.mHome = Utils.castView(view, R.id.fab_home, "field 'mHome'", FloatingActionButton.class);
    fabHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This button has only a click binding and no field, so only the listener is set and later
    // removed.
    view = Utils.findRequiredView(source, R.id.fab_draw, "method 'onClick'");
    fabDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    KanjiFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mCollapseToolbar = null;
    target.mMeaningText = null;
    target.mKunYomiText = null;
    target.mOnYomiText = null;
    target.mStrokeCountText = null;
    target.mRadicalText = null;
    target.mLevelText = null;
    target.mFrequencyText = null;
    target.mRelatedWordList = null;
    target.mComponentList = null;
    target.mScrollView = null;
    target.mFavorite = null;
    target.mHome = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listeners.
    fabStarView.setOnClickListener(null);
    fabStarView = null;
    fabHomeView.setOnClickListener(null);
    fabHomeView = null;
    fabDrawView.setOnClickListener(null);
    fabDrawView = null;
  }
}
