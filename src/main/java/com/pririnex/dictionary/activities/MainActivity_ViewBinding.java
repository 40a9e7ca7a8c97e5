/*
 * Fills MainActivity's drawer and navigation view fields from the inflated layout and clears them
 * in unbind. Both lookups throw if the id is missing or of another type; there is no click
 * binding, so unbind only nulls the two fields, and a second call throws IllegalStateException.
 */
package com.pririnex.dictionary.activities;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrawer = null;
    target.mNavigationView = null;

    this.target = null;
  }
}
