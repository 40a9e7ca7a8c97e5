/*
 * Copies a TagListFragment's recycler, toolbar, empty view and new-list button from an inflated
 * root view into the fragment's fields, and unbind sets them to null. The fragment keeps this
 * object as its unbinder and calls it in onDestroyView.
 */
package com.pririnex.dictionary.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.views.EmptyRecyclerView;

public class TagListFragment_ViewBinding implements Unbinder {
    private TagListFragment target;

    public TagListFragment_ViewBinding(TagListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // Typed lookups also check each view's class, so an empty_view that is not a
        // RelativeLayout fails here.
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyLayout'", RelativeLayout.class);
        target.mNewList = Utils.findRequiredViewAsType(source, R.id.new_list, "field 'mNewList'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        TagListFragment target = this.target;
        // Reached on a second unbind, because the first one clears the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mToolbar = null;
        target.mEmptyLayout = null;
        target.mNewList = null;
    }
}
