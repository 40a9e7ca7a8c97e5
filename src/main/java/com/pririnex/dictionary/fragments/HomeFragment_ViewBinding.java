/*
 * Binds HomeFragment's search view, pager, tabs, kanji search stub, ad view and handwriting button
 * from the inflated layout. It also routes the button's click and long click to the fragment's
 * onClick and handleLongClick. unbind clears the fields and detaches both listeners, and it may be
 * called only once.
 */
package com.pririnex.dictionary.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.gms.ads.AdView;
import com.pririnex.dictionary.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held apart from the target's field, so unbind can still remove the listeners after
   * target.mHandwritingButton has been set to null.
   */
  private View handwritingButtonView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchView'", FloatingSearchView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mKanjiSearchViewStub = Utils.findRequiredViewAsType(source, R.id.kanjiSearchViewStub, "field 'mKanjiSearchViewStub'", ViewStub.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    // One lookup serves the field and both listener methods, which is why the error description
    // names all three.
    view = Utils.findRequiredView(source, R.id.action_handwriting, "field 'mHandwritingButton', method 'onClick', and method 'handleLongClick'");
    target.mHandwritingButton = view;
    handwritingButtonView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in the same frame, so rapid taps
    // reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The boolean from handleLongClick is returned as it is; true tells Android the long press
        // was consumed, so no click follows it.
        return target.handleLongClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mKanjiSearchViewStub = null;
    target.mAdView = null;
    target.mHandwritingButton = null;

    // The listeners are removed from the kept view because each anonymous listener holds the
    // fragment, which would otherwise stay reachable through the button.
    handwritingButtonView.setOnClickListener(null);
    handwritingButtonView.setOnLongClickListener(null);
    handwritingButtonView = null;
  }
}
