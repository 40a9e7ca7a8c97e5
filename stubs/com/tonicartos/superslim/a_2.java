/*
 * Stand-in for SuperSLIM's section layout parameters (obfuscated com.tonicartos.superslim.a, with
 * its LayoutParams as a_2.a_3): a(params) = from, f = headerDisplay, i/j = header end/start margin
 * is auto, b(int) = setSlm, a(int) = setFirstPosition. The stand-in LayoutManager lays rows out as
 * a plain list, so these only carry the values the adapter gives.
 */
package com.tonicartos.superslim;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class a_2 {
    public static class a_3 extends RecyclerView.LayoutParams {
        public int f;
        public boolean i;
        public boolean j;
        private int sectionManager;
        private int firstPosition;

        private a_3(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        private a_3(ViewGroup.LayoutParams source) {
            super(source);
        }

        public static a_3 a(ViewGroup.LayoutParams source) {
            if (source instanceof a_3) {
                return (a_3) source;
            }
            return source instanceof ViewGroup.MarginLayoutParams
                    ? new a_3((ViewGroup.MarginLayoutParams) source) : new a_3(source);
        }

        public void b(int sectionManager) {
            this.sectionManager = sectionManager;
        }

        public void a(int firstPosition) {
            this.firstPosition = firstPosition;
        }
    }
}
