/*
 * Wires the settings screen's views to SettingActivity and later unwires them. The constructor
 * looks up a list, three switches and four clickable items by id, stores the list and switches on
 * the activity, and attaches listeners that forward every switch change to target.onCheckedChanged
 * and every click to target.onClick. unbind must be called exactly once, after which the
 * activity's view fields are null and no listener on these views refers to it.
 */
package com.pririnex.dictionary.activities;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks this binding as already cleared.
   */
  private SettingActivity target;

  /**
   * Each of these seven view fields holds the view that received a listener, so unbind can detach
   * it later without looking anything up again.
   */
  private View screenOnSwitchView;

  private View notificationSwitchView;

  private View backPressSwitchView;

  private View screenOnItemView;

  private View restartButtonView;

  private View notificationItemView;

  private View backPressItemView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks this id or the view is not a ListView; the
    // quoted text appears only in that error message.
    target.mTabsOrderList = Utils.findRequiredViewAsType(source, R.id.tab_order_list, "field 'mTabsOrderList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.screen_on_switch, "field 'mScreenOnSwitch' and method 'onCheckedChanged'");
    target.mScreenOnSwitch = Utils.castView(view, R.id.screen_on_switch, "field 'mScreenOnSwitch'", SwitchCompat.class);
    // The three switches share one handler, so target.onCheckedChanged must tell them apart by the
    // buttonView it receives.
    screenOnSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onCheckedChanged(buttonView, isChecked);
        }
      });
    view = Utils.findRequiredView(source, R.id.notification_switch, "field 'mNotificationSwitch' and method 'onCheckedChanged'");
    target.mNotificationSwitch = Utils.castView(view, R.id.notification_switch, "field 'mNotificationSwitch'", SwitchCompat.class);
    notificationSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onCheckedChanged(buttonView, isChecked);
        }
      });
    view = Utils.findRequiredView(source, R.id.back_press_switch, "field 'mBackPressSwitch' and method 'onCheckedChanged'");
    target.mBackPressSwitch = Utils.castView(view, R.id.back_press_switch, "field 'mBackPressSwitch'", SwitchCompat.class);
    backPressSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onCheckedChanged(buttonView, isChecked);
        }
      });
    view = Utils.findRequiredView(source, R.id.screen_on_item, "method 'onClick'");
    screenOnItemView = view;
    // DebouncingOnClickListener drops rapid repeated clicks; all four items call the same
    // target.onClick, which can tell them apart only by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.restart_button, "method 'onClick'");
    restartButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_item, "method 'onClick'");
    notificationItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_press_item, "method 'onClick'");
    backPressItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call fails here instead of dereferencing null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the activity drop its references to the views while the binding itself
    // is gone.
    target.mTabsOrderList = null;
    target.mScreenOnSwitch = null;
    target.mNotificationSwitch = null;
    target.mBackPressSwitch = null;
    ((CompoundButton) screenOnSwitchView).setOnCheckedChangeListener(null);
    // Each listener is removed before its view is dropped, because the listeners capture the
    // activity and would otherwise keep it reachable from the view tree.
    screenOnSwitchView = null;
    ((CompoundButton) notificationSwitchView).setOnCheckedChangeListener(null);
    notificationSwitchView = null;
    ((CompoundButton) backPressSwitchView).setOnCheckedChangeListener(null);
    backPressSwitchView = null;
    screenOnItemView.setOnClickListener(null);
    screenOnItemView = null;
    restartButtonView.setOnClickListener(null);
    restartButtonView = null;
    notificationItemView.setOnClickListener(null);
    notificationItemView = null;
    backPressItemView.setOnClickListener(null);
    backPressItemView = null;
  }
}
