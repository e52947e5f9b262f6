/*
 * Base list adapter that keeps a caller-supplied data list, reports its size and items to the list
 * view, and holds an item-click listener and a free tag for subclasses to use; subclasses supply
 * the views.
 */
package com.fenbetec.mtrmobile.common.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The adapter for content lists
 */
public abstract class DataListAdapter<T> extends BaseAdapter {

    /**
     * Holds the context weakly, so the adapter does not keep it from being garbage collected.
     */
    protected WeakReference<Context> weakContext;
    protected List<T> mDataList;
    protected Object tag;

    public interface OnItemClickListener<T>
    {
        void onItemClick(T obj, int index);
    }

    protected OnItemClickListener<T> onItemClick;

    public DataListAdapter(Context context) {
        this.weakContext = new WeakReference<Context>(context);
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty.
        return mDataList != null ? mDataList.size() : 0;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    @Override
    public Object getItem(int position) {
        // Null or empty lists give null, but a position past the end of a non-empty list still
        // throws.
        if (mDataList != null && mDataList.size() > 0) {
            return mDataList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0L;
    }

    public void setDataList(List<T> dataList) {
        // Only the reference is stored, and the view is not notified here, so callers refresh it
        // themselves.
        mDataList = dataList;
    }

    public void setOnItemClick(OnItemClickListener<T> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setTag(Object tag)
    {
        this.tag = tag;
    }

    public static abstract class PositionedItem
    {
        public int pos;
        public Object obj;
    }
}
