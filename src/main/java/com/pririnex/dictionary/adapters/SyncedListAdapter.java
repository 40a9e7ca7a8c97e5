/*
 * Keeps a ListView adapter's rows in step with a store object. The constructor hands the store a
 * listener whose callbacks insert, move, replace and remove rows, and cleanup passes back the
 * value the store returned. keys and items are parallel lists, so each change edits both at the
 * same index, and every data callback ends with notifyDataSetChanged. Subclasses fill each row
 * view in bindView.
 */
package com.pririnex.dictionary.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import b.c.c.f.a_2;
import b.c.c.f.b_2;
import b.c.c.f.c_2;
import b.c.c.f.k;

import java.util.ArrayList;
import java.util.List;

public abstract class SyncedListAdapter<T> extends BaseAdapter {
    /**
     * keys.get(i) identifies items.get(i); the two lists must keep the same length and order.
     */
    private List<String> keys;
    private List<T> items;
    private k store;
    private LayoutInflater inflater;
    private int layoutResId;
    private Class<T> itemClass;
    private a_2 childListener;

    public SyncedListAdapter(k store, Class<T> itemClass, int layoutResId, Activity activity) {
        this.store = store;
        this.itemClass = itemClass;
        this.layoutResId = layoutResId;
        inflater = activity.getLayoutInflater();
        items = new ArrayList<>();
        keys = new ArrayList<>();
        // The value store.a returns is kept so cleanup can hand it to store.b.
        childListener = this.store.a(new a_2() {
            @Override
            public void a(b_2 dataSnapshot, String previousChildName) {
                String key = dataSnapshot.a();
                T newItem = dataSnapshot.a(SyncedListAdapter.this.itemClass);

                // Replaces the row in place. The key must already be in keys, because indexOf
                // would give -1 and set would then throw.
                int index = keys.indexOf(key);
                items.set(index, newItem);
                notifyDataSetChanged();
            }

            @Override
            public void b(b_2 dataSnapshot, String previousChildName) {
                String key = dataSnapshot.a();
                T childItem = dataSnapshot.a(SyncedListAdapter.this.itemClass);

                // The row is removed first, so previousChildName is looked up in the shortened
                // list. Trace: with keys A, B, C and C placed after A, C is removed, A is found at
                // 0 and C is reinserted at 1, giving A, C, B. A null previousChildName puts the
                // row first.
                int oldIndex = keys.indexOf(key);
                items.remove(oldIndex);
                keys.remove(oldIndex);

                if (previousChildName == null) {
                    items.add(0, childItem);
                    keys.add(0, key);
                } else {
                    int newIndex = keys.indexOf(previousChildName) + 1;
                    if (newIndex == items.size()) {
                        items.add(childItem);
                        keys.add(key);
                    } else {
                        items.add(newIndex, childItem);
                        keys.add(newIndex, key);
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public void c(b_2 dataSnapshot, String previousChildName) {
                T item = dataSnapshot.a(SyncedListAdapter.this.itemClass);
                String key = dataSnapshot.a();

                // A null previousChildName puts the new row first; otherwise it goes right after
                // that key. With keys A, B, previous B gives index 2, equal to the size, so the
                // row is appended; previous A inserts it at 1.
                if (previousChildName == null) {
                    items.add(0, item);
                    keys.add(0, key);
                } else {
                    int previousIndex = keys.indexOf(previousChildName);
                    int nextIndex = previousIndex + 1;
                    if (nextIndex == items.size()) {
                        items.add(item);
                        keys.add(key);
                    } else {
                        items.add(nextIndex, item);
                        keys.add(nextIndex, key);
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public void a(b_2 dataSnapshot) {
                String key = dataSnapshot.a();
                // Removes the matching row from both lists at the same index.
                int index = keys.indexOf(key);
                keys.remove(index);
                items.remove(index);
                notifyDataSetChanged();
            }

            @Override
            public void a(c_2 databaseError) {

            }
        });
    }

    /**
     * Stops following the store; the screen calls this when it is destroyed.
     */
    public void cleanup() {
        store.b(childListener);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows move.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        if (view == null) {
            view = inflater.inflate(layoutResId, container, false);
        }
        bindView(view, items.get(position));
        return view;
    }

    protected abstract void bindView(View view, T item);
}
