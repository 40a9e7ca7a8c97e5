/*
 * Holds an integer index; each setIndex call also copies the value into the static
 * HomeFragment.latestRequestId.
 */
package com.pririnex.dictionary.models.progress;

import com.pririnex.dictionary.fragments.HomeFragment;

import java.util.ArrayList;

public class ProgressState {

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        HomeFragment.latestRequestId = index;
    }

    public void updateEntries(ArrayList<StepGroup> entries) {
    }
}
