/*
 * Binds WordFragment's view fields and click handlers to the views of an inflated layout, and
 * later clears them. The constructor looks up each required view by id and assigns it to the
 * matching field on the target. It wraps click handling in debouncing listeners that call the
 * target's onClick, or searchByImage for the image search text. The clicked views are kept in
 * private fields so unbind can detach their listeners. unbind nulls every field, and a second call
 * throws.
 */
package com.pririnex.dictionary.fragments;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.views.SwipeNestedScrollView;

public class WordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already cleared.
   */
  private WordFragment target;

  /**
   * These views are held only so unbind can remove their click listeners.
   */
  private View favoriteView;
  private View homeView;
  private View audioView;
  private View noteTextView;
  private View searchByImageView;
  private View noteView;

  public WordFragment_ViewBinding(final WordFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception whose message names the field when the id is missing or
    // the view has another type.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.myCoordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_layout, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMeaningText = Utils.findRequiredViewAsType(source, R.id.meaning, "field 'mMeaningText'", TextView.class);
    target.mKanjiListView = Utils.findRequiredViewAsType(source, R.id.list_kanji, "field 'mKanjiListView'", LinearLayout.class);
    target.mExampleListView = Utils.findRequiredViewAsType(source, R.id.list_example, "field 'mExampleListView'", LinearLayout.class);
    target.mConjugationListView = Utils.findRequiredViewAsType(source, R.id.list_conjugation, "field 'mConjugationListView'", LinearLayout.class);
    target.mKanaText = Utils.findRequiredViewAsType(source, R.id.kana_text, "field 'mKanaText'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", SwipeNestedScrollView.class);
    View view;
    // Found as a plain View first and then cast, because the same view is both stored in a field
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.fab_star, "field 'mFavorite' and method 'onClick'");
    target.mFavorite = Utils.castView(view, R.id.fab_star, "field 'mFavorite'", FloatingActionButton.class);
    favoriteView = view;
    // Repeated clicks that come in quick succession are dropped, and the first one is passed to
    // the fragment's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_home, "field 'mHome' and method 'onClick'");
    target.mHome = Utils.castView(view, R.id.fab_home, "field 'mHome'", FloatingActionButton.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_audio, "field 'mAudio' and method 'onClick'");
    target.mAudio = Utils.castView(view, R.id.fab_audio, "field 'mAudio'", FloatingActionButton.class);
    audioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.note_text, "field 'mNoteText' and method 'onClick'");
    target.mNoteText = Utils.castView(view, R.id.note_text, "field 'mNoteText'", TextView.class);
    noteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike the other click targets, this view calls searchByImage rather than onClick.
    view = Utils.findRequiredView(source, R.id.searchByImageText, "field 'mSearchByImageText' and method 'searchByImage'");
    target.mSearchByImageText = Utils.castView(view, R.id.searchByImageText, "field 'mSearchByImageText'", TextView.class);
    searchByImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchByImage();
      }
    });
    // Bound for its click only; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.note_button, "method 'onClick'");
    noteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WordFragment target = this.target;
    // Calling unbind a second time throws, because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mAppBar = null;
    target.mCollapsingToolbar = null;
    target.mToolbar = null;
    target.mMeaningText = null;
    target.mKanjiListView = null;
    target.mExampleListView = null;
    target.mConjugationListView = null;
    target.mKanaText = null;
    target.mScrollView = null;
    target.mFavorite = null;
    target.mHome = null;
    target.mAudio = null;
    target.mNoteText = null;
    target.mSearchByImageText = null;

    // The listeners are removed because each one captures the fragment, and a view kept alive
    // elsewhere would otherwise keep the fragment reachable.
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    audioView.setOnClickListener(null);
    audioView = null;
    noteTextView.setOnClickListener(null);
    noteTextView = null;
    searchByImageView.setOnClickListener(null);
    searchByImageView = null;
    noteView.setOnClickListener(null);
    noteView = null;
  }
}
