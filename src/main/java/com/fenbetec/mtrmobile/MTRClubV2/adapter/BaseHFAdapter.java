/*
 * Base RecyclerView adapter that wraps a data list with an optional header view at position 0 and
 * an optional footer view at the last position. getItemCount adds one row for each view that is
 * set, and getItemViewType marks those rows TYPE_HEADER or TYPE_FOOTER. Subclasses read data at
 * position minus HEADER_COUNT and offset their own type codes by DEFAULT_TYPE_COUNT.
 */
package com.fenbetec.mtrmobile.MTRClubV2.adapter;

import android.app.Activity;
import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

abstract public class BaseHFAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Offset added to subclass row type codes so they never equal TYPE_HEADER or TYPE_FOOTER.
     */
    public int DEFAULT_TYPE_COUNT = 2;
    /**
     * Header rows before the data; subtract it from an adapter position to get the list index.
     */
    public int HEADER_COUNT = 0;
    public int FOOTER_COUNT = 0;
    protected Activity activity;
    protected Resources res;
    protected List<T> mDatas;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    public View mHeaderView;
    public View mFooterView;

    public BaseHFAdapter(Activity activity, List<T> objects) {
        this.activity = activity;
        this.res = activity.getResources();
        this.mDatas = objects;
        // A null list is replaced with an empty one, so size checks work right after construction.
        if (mDatas == null)
            mDatas = new ArrayList<T>();
        HEADER_COUNT = 0;
        FOOTER_COUNT = 0;
    }

    /**
     * Replaces the list without notifying; callers must refresh the RecyclerView themselves.
     */
    public void setDatas(List<T> mDatas) {
        this.mDatas = mDatas;
    }

    public List<T> getDatas() {
        return this.mDatas;
    }


    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        // The count is set before the notify, so index calculations already account for the header
        // when the row is laid out.
        this.HEADER_COUNT = 1;

        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // mFooterView is assigned first, so getItemCount already includes the footer and this
        // notifies its final position; with 3 items and no header that is position 3.
        notifyItemInserted(getItemCount() - 1);
        this.FOOTER_COUNT = 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }

        if (position == 0 && mHeaderView != null) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }

        if (position == getItemCount() - 1 && mFooterView != null) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }


    @Override
    public int getItemCount() {
        if (mDatas != null) {
            if (mHeaderView == null && mFooterView == null) {
                return mDatas.size();
            } else if (mHeaderView == null && mFooterView != null) {
                return mDatas.size() + 1;
            } else if (mHeaderView != null && mFooterView == null) {
                return mDatas.size() + 1;
            } else {
                return mDatas.size() + 2;
            }
        } else {
            return 0;
        }

    }

    public void addItem(T object) {
        this.mDatas.add(object);
        // Forces a full rebind rather than a single-row insert.
        this.notifyDataSetChanged();
    }

    public void setItems(List<T> objects) {
        this.mDatas = objects;
    }

    public void onDestroy() {
        // Only the Activity reference is dropped; res and mDatas stay held, and subclasses that
        // read colours through activity rely on it not yet being cleared.
        activity = null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
