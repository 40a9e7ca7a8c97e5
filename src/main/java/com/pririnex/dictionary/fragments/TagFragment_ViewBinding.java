/*
 * Wires a TagFragment's toolbar, recycler, empty view, coordinator layout and flashcard button
 * from an inflated root view into the fragment's fields. unbind clears those fields again, and a
 * binding can be unbound only once.
 */
package com.pririnex.dictionary.fragments;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.views.EmptyRecyclerView;

public class TagFragment_ViewBinding implements Unbinder {
    private TagFragment target;

    public TagFragment_ViewBinding(TagFragment target, View source) {
        this.target = target;

        // Each required lookup fails at once if the id is missing and names the field in its
        // message; the typed variants also check the view's class.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyRecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyLayout'");
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.myCoordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mFlashcard = Utils.findRequiredViewAsType(source, R.id.flashcard, "field 'mFlashcard'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        TagFragment target = this.target;
        // The target is cleared before the fields, so a second call throws instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mEmptyLayout = null;
        target.mCoordinatorLayout = null;
        target.mFlashcard = null;
    }
}
