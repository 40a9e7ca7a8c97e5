package com.pririnex.dictionary.fragments;

import android.support.v4.app.Fragment;

/**
 * Fragment that holds a single data item
 */
public class DataFragment<T> extends Fragment {

    private T data;

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /**
     * Hook for subclasses; this base version does nothing with the new position.
     */
    public void onIndexChanged(int position) {}
}
