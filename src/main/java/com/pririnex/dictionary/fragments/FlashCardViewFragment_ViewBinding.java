/*
 * Connects FlashCardViewFragment to its inflated layout. The constructor fills the pager, toolbar,
 * page field and filter spinner fields by id, and it routes clicks on detail_button to the
 * fragment's onClick through a debouncing listener. The button is kept so that unbind can remove
 * that listener; unbind then nulls every bound field and the target, so a second call throws
 * IllegalStateException.
 */
package com.pririnex.dictionary.fragments;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;

public class FlashCardViewFragment_ViewBinding implements Unbinder {
  private FlashCardViewFragment target;

  private View detailButtonView;

  public FlashCardViewFragment_ViewBinding(final FlashCardViewFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCurrentPageEditText = Utils.findRequiredViewAsType(source, R.id.current_page_edit_text, "field 'mCurrentPageEditText'", EditText.class);
    target.mSelectFlashCardSpinner = Utils.findRequiredViewAsType(source, R.id.select_flash_card_spinner, "field 'mSelectFlashCardSpinner'", Spinner.class);
    // The button has no field in the fragment and is looked up only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.detail_button, "method 'onClick'");
    detailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FlashCardViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mToolbar = null;
    target.mCurrentPageEditText = null;
    target.mSelectFlashCardSpinner = null;

    // Removing the listener keeps the view from calling back into the fragment after unbinding.
    detailButtonView.setOnClickListener(null);
    detailButtonView = null;
  }
}
