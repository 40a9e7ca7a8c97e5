/*
 * Connects JaEnSearchFragment's four view fields and the download button's click handling to the
 * fragment, and undoes both in unbind. The button is stored in the view field so unbind can remove
 * its listener later. Clicks pass through a debouncing listener to the fragment's onClick. unbind
 * throws if the bindings were already cleared.
 */
package com.pririnex.dictionary.fragments.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.thirdparty.swiperefreshview.SwipeRefreshLayout;
import com.pririnex.dictionary.views.EmptyRecyclerView;

public class JaEnSearchFragment_ViewBinding implements Unbinder {
  private JaEnSearchFragment target;

  private View view;

  public JaEnSearchFragment_ViewBinding(final JaEnSearchFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.javi_recycle_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_container, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyViewNotDownload = Utils.findRequiredView(source, R.id.empty_view_not_download, "field 'mEmptyViewNotDownload'");
    // The description names the method, so a layout without download_button fails here and names
    // onClick in the error.
    view = Utils.findRequiredView(source, R.id.download_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is the final constructor parameter, so the anonymous listener holds its own
        // reference to the fragment.
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    JaEnSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mEmptyView = null;
    target.mEmptyViewNotDownload = null;

    // Clearing the listener drops the button's reference to that anonymous class, and through it
    // to the fragment.
    view.setOnClickListener(null);
    view = null;
  }
}
