// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): a working adapter, written from its callers.
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import com.chad.library.adapter.base.BaseViewHolder;

/** The load-more row: shows its loading, failed or end view by status. */
public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1, STATUS_LOADING = 2, STATUS_FAIL = 3, STATUS_END = 4;
    private int status = STATUS_DEFAULT;
    private boolean loadEndGone;

    public void setLoadMoreStatus(int status) { this.status = status; }
    public int getLoadMoreStatus() { return status; }
    public final void setLoadMoreEndGone(boolean gone) { loadEndGone = gone; }
    public final boolean isLoadEndGone() { return loadEndGone; }

    public void convert(BaseViewHolder holder) {
        show(holder, getLoadingViewId(), status == STATUS_DEFAULT || status == STATUS_LOADING);
        show(holder, getLoadFailViewId(), status == STATUS_FAIL);
        show(holder, getLoadEndViewId(), status == STATUS_END && !loadEndGone);
    }

    private static void show(BaseViewHolder holder, int id, boolean visible) {
        View view = id == 0 ? null : holder.getView(id);
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public abstract int getLayoutId();
    protected abstract int getLoadingViewId();
    protected abstract int getLoadFailViewId();
    protected abstract int getLoadEndViewId();
}
