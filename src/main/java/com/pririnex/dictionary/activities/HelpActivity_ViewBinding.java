/*
 * Connects HelpActivity's five annotated fields and its click handler to the inflated layout, and
 * clears them again in unbind. Each lookup throws if the id is absent or the view has another
 * type, so a layout change that drops one of these views fails at bind time rather than later.
 */
package com.pririnex.dictionary.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View facebookView;

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDevText = Utils.findRequiredViewAsType(source, R.id.help_dev_info_text, "field 'mDevText'", TextView.class);
    target.mOpenSourceText = Utils.findRequiredViewAsType(source, R.id.help_opensourerce_info_text, "field 'mOpenSourceText'", TextView.class);
    target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'mVersionTextView'", TextView.class);
    target.mPrivacyText = Utils.findRequiredViewAsType(source, R.id.privacy_text, "field 'mPrivacyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.facebook, "method 'onClick'");
    facebookView = view;
    // The debouncing listener ignores taps in quick succession, so the page is not opened twice;
    // clicks reach target.onClick, which checks the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind finds target null and throws, so unbind must run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mDevText = null;
    target.mOpenSourceText = null;
    target.mVersionTextView = null;
    target.mPrivacyText = null;

    // The listener is removed so the view no longer refers back to the activity.
    facebookView.setOnClickListener(null);
    facebookView = null;

    this.target = null;
  }
}
