/*
 * Stand-in for SuperSLIM's LayoutManager (com.tonicartos.superslim, not served): lays the rows out
 * as one vertical list. Section headers come as ordinary rows; they do not stick.
 */
package com.tonicartos.superslim;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class LayoutManager extends LinearLayoutManager {
    public LayoutManager(Context context) {
        super(context);
    }
}
