package com.pririnex.dictionary.thirdparty.swiperefreshview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container of the search tabs: the support library's SwipeRefreshLayout under the
 * app's own name, with a listener type the tabs implement.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public interface OnRefreshListener extends android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    }

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
