/*
 * Generic list adapter base. It holds a data list supplied by the caller, a context held only
 * weakly, an optional item-click callback and a free tag, and subclasses supply getView.
 * setDataList only swaps the reference, so callers still notify the list view themselves.
 */
package com.fenbetec.mtrmobile.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class AppBaseAdapter<T> extends BaseAdapter {
    protected List<? extends T> mDataList;
    protected WeakReference<Context> weakContext;
    protected OnItemClick<T> onItemClick;
    protected Object tag;

    public AppBaseAdapter(Context mContext) {
        weakContext = new WeakReference<Context>(mContext);
    }

    public void setTag(Object tag){
        this.tag = tag;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so nothing is shown before setDataList is called.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; an out-of-range position on a non-empty list
        // still throws from List.get.
        return mDataList != null && mDataList.size() > 0 ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids never tell rows apart.
        return 0;
    }

    @Override
    public abstract View getView(final int position, View convertView, ViewGroup parent);

    public void setDataList(List<? extends T> mDataList) {
        this.mDataList = mDataList;
    }

    public List<? extends T> getDataList() {
        return mDataList;
    }

    public void setOnItemClick(OnItemClick<T> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public static class SuperHolder {
        public int pos;
        public Object obj;
    }

    public interface OnItemClick<T> {
        void onItemClick(T item, int position);
    }
}
