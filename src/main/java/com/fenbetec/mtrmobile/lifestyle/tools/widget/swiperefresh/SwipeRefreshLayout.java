package com.fenbetec.mtrmobile.lifestyle.tools.widget.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh container; refresh, size and listener behave as in the AndroidX
 * SwipeRefreshLayout it extends.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
