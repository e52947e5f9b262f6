// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): a working adapter, written from its callers.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

/** Maps each item to a view type, and each view type to the layout it inflates. */
public abstract class MultiTypeDelegate<T> {
    public static final int DEFAULT_VIEW_TYPE = -0xff;
    private final SparseIntArray layouts = new SparseIntArray();

    public abstract int getItemType(T item);

    public final int getLayoutId(int viewType) { return layouts.get(viewType, 0); }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) { layouts.put(type, layoutResId); return this; }
}
