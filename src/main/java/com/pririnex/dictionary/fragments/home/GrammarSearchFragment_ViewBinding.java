/*
 * Fills GrammarSearchFragment's three annotated view fields from a source view and clears them
 * again. The constructor looks each field up by id and fails if the view is missing or has the
 * wrong type. unbind nulls the fields and works only once per binding, because a second call finds
 * target already cleared and throws.
 */
package com.pririnex.dictionary.fragments.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.thirdparty.swiperefreshview.SwipeRefreshLayout;
import com.pririnex.dictionary.views.EmptyRecyclerView;

public class GrammarSearchFragment_ViewBinding implements Unbinder {
  private GrammarSearchFragment target;

  public GrammarSearchFragment_ViewBinding(GrammarSearchFragment target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is not found.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_container, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    GrammarSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mEmptyView = null;
  }
}
