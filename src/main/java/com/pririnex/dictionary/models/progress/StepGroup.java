/*
 * Declares applyStep and applyGroups, whose bodies do nothing with their arguments.
 */
package com.pririnex.dictionary.models.progress;

import java.util.ArrayList;

public class StepGroup {

    public void applyStep(StepCounter counter) {
    }

    public void applyGroups(ArrayList<ArrayList<ArrayList<Integer>>> groups) {
    }
}
