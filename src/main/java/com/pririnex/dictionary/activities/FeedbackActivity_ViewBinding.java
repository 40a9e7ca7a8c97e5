/*
 * Connects FeedbackActivity's annotated fields and click handler to the inflated layout and
 * releases them in unbind. The constructor looks up the list, input field and toolbar by id,
 * throwing if one is missing or of the wrong type, and routes send_button clicks to
 * target.onClick.
 */
package com.pririnex.dictionary.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View sendButtonView;

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mMessageListView = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'mMessageListView'", ListView.class);
    target.mChatEditText = Utils.findRequiredViewAsType(source, R.id.chat_input, "field 'mChatEditText'", EditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.send_button, "method 'onClick'");
    sendButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMessageListView = null;
    target.mChatEditText = null;
    target.mToolbar = null;

    sendButtonView.setOnClickListener(null);
    sendButtonView = null;

    this.target = null;
  }
}
