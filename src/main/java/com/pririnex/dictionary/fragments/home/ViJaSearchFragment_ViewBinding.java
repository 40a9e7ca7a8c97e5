/*
 * Puts the three views found by id in the word search layout into the fragment's fields, and nulls
 * them on unbind. Utils' required lookups throw an exception naming the field when a view is
 * missing or has the wrong type.
 */
package com.pririnex.dictionary.fragments.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.thirdparty.swiperefreshview.SwipeRefreshLayout;
import com.pririnex.dictionary.views.EmptyRecyclerView;

public class ViJaSearchFragment_ViewBinding implements Unbinder {
  private ViJaSearchFragment target;

  public ViJaSearchFragment_ViewBinding(ViJaSearchFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.vija_recycle_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_container, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    ViJaSearchFragment target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mEmptyView = null;
  }
}
