/*
 * Shows and stores the app's settings: three switches saved to preferences as soon as they change,
 * and a list where tabs can be turned on or off and moved up. The tab order is read from the
 * "tab_order" preference into a TabItem array. The adapter's rows edit that array in place, and
 * onPause writes it back. The restart button finishes with result code 1111.
 */
package com.pririnex.dictionary.activities;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.util.AppPreferences;

import java.util.HashMap;

public class SettingActivity extends TrackedActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.notification_switch)
    SwitchCompat mNotificationSwitch;
    @BindView(R.id.screen_on_switch)
    SwitchCompat mScreenOnSwitch;
    @BindView(R.id.tab_order_list)
    ListView mTabsOrderList;
    @BindView(R.id.back_press_switch)
    SwitchCompat mBackPressSwitch;

    /**
     * Maps each stored tab key to the label shown in its row.
     */
    private HashMap<String, String> tabLabels;
    /**
     * One array shared by the adapter and onPause; its slot order is the order that gets saved.
     */
    private TabItem[] tabItems;
    /**
     * Created once in onCreate and reused by every tab change.
     */
    private Toast toast;

    private void loadSwitchStates() {
        // Defaults: screen-on off, notifications on, back press off.
        mScreenOnSwitch.setChecked(AppPreferences.getBoolean("screen_on", false));
        mNotificationSwitch.setChecked(AppPreferences.getBoolean("notification_enabled", true));
        mBackPressSwitch.setChecked(AppPreferences.getBoolean("back_press_enabled", false));
    }

    private void setupTabList() {
        tabLabels = new HashMap<>();
        tabLabels.put("JPN-VIE", "Nhật Việt");
        tabLabels.put("VIE-JPN", "Việt Nhật");
        tabLabels.put("KANJI", "Kanji");
        tabLabels.put("BUNPOU", "Ngữ pháp");
        tabLabels.put("JPN-ENG", "Nhật Anh");

        // Stored as "KEY enabled KEY enabled ..."
        String[] tabOrder = AppPreferences.getString("tab_order", "JPN-VIE true VIE-JPN true KANJI true BUNPOU true JPN-ENG true").split(" ");
        // Each key is followed by its flag, so there are half as many items as tokens.
        // Boolean.valueOf reads anything other than "true" as false.
        tabItems = new TabItem[tabOrder.length / 2];

        for (int i = 0; i < tabOrder.length; i += 2) {
            TabItem it = new TabItem();
            it.tabKey = tabOrder[i];
            it.enabled = Boolean.valueOf(tabOrder[i+1]);
            // position records the order at load time; later moves swap array slots and leave this
            // field unchanged.
            it.position = i/2;
            tabItems[it.position] = it;
        }

        TabAdapter tabAdapter = new TabAdapter();
        tabAdapter.setTabs(tabItems);
        mTabsOrderList.setAdapter(tabAdapter);
    }

    @Override
    @OnCheckedChanged({R.id.screen_on_switch, R.id.notification_switch, R.id.back_press_switch})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch is saved as soon as it changes. Taps on the rows reach here too, because
        // toggle() fires this listener.
        switch (buttonView.getId()) {
            case R.id.back_press_switch:
                AppPreferences.putBoolean("back_press_enabled", isChecked);
                break;
            case R.id.screen_on_switch:
                AppPreferences.putBoolean("screen_on", isChecked);
                break;
            case R.id.notification_switch:
                AppPreferences.putBoolean("notification_enabled", isChecked);
                break;
        }
    }

    @Override
    @OnClick({R.id.screen_on_item, R.id.restart_button, R.id.notification_item, R.id.back_press_item})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.screen_on_item:
                mScreenOnSwitch.toggle();
                break;
            case R.id.notification_item:
                mNotificationSwitch.toggle();
                break;
            case R.id.back_press_item:
                mBackPressSwitch.toggle();
                break;
            case R.id.restart_button:
                // The caller receives code 1111 when the activity finishes.
                setResult(1111);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadSwitchStates();
        setupTabList();

        toast = Toast.makeText(this, "Khởi động lại app để thay đổi có hiệu lực", Toast.LENGTH_SHORT);
    }

    /**
     * The order is saved on pause, before a result reaches the caller, with a trailing space.
     * split(" ") drops the trailing empty token, so the saved string reads back unchanged.
     */
    @Override
    protected void onPause() {
        super.onPause();

        StringBuilder sb = new StringBuilder();

        // Each item writes "KEY enabled", so the default order saves as "JPN-VIE true VIE-JPN true
        // KANJI true BUNPOU true JPN-ENG true ".
        for (TabItem it : tabItems) {
            sb.append(it.toString()).append(" ");
        }

        AppPreferences.putString("tab_order", sb.toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds one tab's key and on/off state; as the click listener of its row's checkbox, it copies
     * the new checked state into enabled.
     */
    private class TabItem implements View.OnClickListener {
        public String tabKey;
        public boolean enabled;
        public int position;

        @Override
        public String toString() {
            return tabKey + " " + enabled;
        }

        @Override
        public void onClick(View v) {
            if(v instanceof CompoundButton) {
                enabled = ((CompoundButton) v).isChecked();
                toast.show();
            }
        }
    }

    /**
     * The ArrayAdapter's own item list stays empty; getCount and getView read the activity's
     * tabItems instead.
     */
    private class TabAdapter extends ArrayAdapter<TabItem> {

        public TabAdapter() {
            super(getApplicationContext(), 0);
        }

        public void setTabs(TabItem[] items) {
            // Shares the activity's array, so swaps made by the adapter are what onPause saves.
            tabItems = items;
        }

        @Override
        public int getCount() {
            if(tabItems != null)
                return tabItems.length;
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row gets its checkbox state and both listeners set again, so it never
            // keeps those of the tab it showed before.
            View v = convertView;

            if(v == null) {
                v = LayoutInflater.from(getContext())
                        .inflate(R.layout.list_tabs_order_item, parent, false);
            }

            TabItem item = tabItems[position];

            CheckBox enableCheck = (CheckBox) v.findViewById(R.id.tab_enable_check);
            enableCheck.setChecked(item.enabled);
            enableCheck.setOnClickListener(item);

            TextView tabNameText = (TextView) v.findViewById(R.id.tab_name);
            // Moves this tab one place up in the order
            View.OnClickListener updatePosition = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with the order JPN-VIE, VIE-JPN, KANJI, tapping KANJI at position 2
                    // swaps it with VIE-JPN, giving JPN-VIE, KANJI, VIE-JPN; the top row does
                    // nothing. notifyDataSetChanged rebinds the rows, so each listener gets its
                    // new position.
                    if(position > 0) {
                        TabItem temp = tabItems[position];
                        tabItems[position] = tabItems[position - 1];
                        tabItems[position - 1] = temp;

                        notifyDataSetChanged();
                        toast.show();
                    }
                }
            };

            tabNameText.setText(tabLabels.get(item.tabKey));
            // The tab name and the move-up view share the same move-up listener.
            tabNameText.setOnClickListener(updatePosition);

            v.findViewById(R.id.move_up).setOnClickListener(updatePosition);

            return v;
        }
    }
}
