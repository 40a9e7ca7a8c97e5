/*
 * Keeps a static, process-wide list of activities that have started and not yet stopped, in start
 * order. Subclasses join the list in onStart and leave it in onStop, and callers elsewhere query
 * it through the two static methods.
 */
package com.pririnex.dictionary.activities;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class TrackedActivity extends AppCompatActivity {

  public static Context getActiveContext() {
    // Index 0 is the earliest-started activity still visible, for example the first of two
    // overlapping ones; null when the list is empty.
    return activeContexts.isEmpty() ? null : activeContexts.get(0);
  }

  public static boolean hasActiveContext() {
    return !(activeContexts.size() <= 0);
  }

  // Activities between onStart and onStop
  private static List<Context> activeContexts = new ArrayList<>();

  @Override
  protected void onStart() {
    super.onStart();
    activeContexts.add(this);
  }

  @Override
  protected void onStop() {
    activeContexts.remove(this);
    super.onStop();
  }

  public DrawerLayout getDrawerLayout() {
    return null;
  }

}
