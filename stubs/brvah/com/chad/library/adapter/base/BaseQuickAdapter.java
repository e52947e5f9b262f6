// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): a working adapter, written from its callers.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Shows an optional header row, one row per item (inflated from its layout, filled by convert) and an optional load-more row. */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int HEADER_VIEW = 0x111, LOADING_VIEW = 0x222, FOOTER_VIEW = 0x333, EMPTY_VIEW = 0x555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;
    private RecyclerView recyclerView;
    private LinearLayout headerLayout;
    private MultiTypeDelegate<T> multiTypeDelegate;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private SpanSizeLookup spanSizeLookup;
    private LoadMoreView loadMoreView;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable, nextLoadEnable = true, loading;
    private int preLoadNumber = 1;

    public BaseQuickAdapter(int layoutResId, List<T> data) { mData = data == null ? new ArrayList<>() : data; mLayoutResId = layoutResId; }
    public BaseQuickAdapter(List<T> data) { this(0, data); }
    public BaseQuickAdapter(int layoutResId) { this(layoutResId, null); }

    protected abstract void convert(K helper, T item);
    protected void convertPayloads(K helper, T item, List<Object> payloads) {}

    // ---- data
    public List<T> getData() { return mData; }
    public T getItem(int position) { return position >= 0 && position < mData.size() ? mData.get(position) : null; }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        if (loadMoreListener != null) { nextLoadEnable = true; loadMoreEnable = true; loading = false; if (loadMoreView != null) loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT); }
        notifyDataSetChanged();
    }

    public void addData(T item) { mData.add(item); notifyItemInserted(mData.size() + getHeaderLayoutCount() - 1); }
    public void addData(int position, T item) { mData.add(position, item); notifyItemInserted(position + getHeaderLayoutCount()); }
    public void addData(Collection<? extends T> items) {
        mData.addAll(items);
        notifyItemRangeInserted(mData.size() - items.size() + getHeaderLayoutCount(), items.size());
        if (mData.size() == items.size()) notifyDataSetChanged();  // a list cleared in place, then refilled: its old rows are gone too
    }

    public void remove(int position) {
        mData.remove(position);
        int at = position + getHeaderLayoutCount();
        notifyItemRemoved(at);
        notifyItemRangeChanged(at, mData.size() - position);
    }

    // ---- header
    public int addHeaderView(View header) {
        boolean first = headerLayout == null;
        if (first) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        if (first || headerLayout.getChildCount() == 1) notifyItemInserted(0);
        return headerLayout.getChildCount() - 1;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) return;
        headerLayout.removeAllViews();
        notifyItemRemoved(0);
    }

    public int getHeaderLayoutCount() { return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1; }

    // ---- listeners, delegate, recycler view
    public void setOnItemClickListener(OnItemClickListener listener) { onItemClickListener = listener; }
    public final OnItemClickListener getOnItemClickListener() { return onItemClickListener; }
    public void setOnItemChildClickListener(OnItemChildClickListener listener) { onItemChildClickListener = listener; }
    public void setMultiTypeDelegate(MultiTypeDelegate<T> delegate) { multiTypeDelegate = delegate; }
    public MultiTypeDelegate<T> getMultiTypeDelegate() { return multiTypeDelegate; }
    public void setSpanSizeLookup(SpanSizeLookup lookup) { spanSizeLookup = lookup; }
    public RecyclerView getRecyclerView() { return recyclerView; }

    public void bindToRecyclerView(RecyclerView view) {
        recyclerView = view;
        view.setAdapter(this);
    }

    public View getViewByPosition(int position, int viewId) {
        if (recyclerView == null) return null;
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        return holder instanceof BaseViewHolder h ? h.getView(viewId) : null;
    }

    void dispatchChildClick(View view, BaseViewHolder holder) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        if (onItemChildClickListener != null && position >= 0) onItemChildClickListener.onItemChildClick(this, view, position);
    }

    // ---- load more
    public void setLoadMoreView(LoadMoreView view) { loadMoreView = view; }
    public void setPreLoadNumber(int number) { if (number > 1) preLoadNumber = number; }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView view) {
        loadMoreListener = listener;
        nextLoadEnable = true; loadMoreEnable = true; loading = false;
        if (recyclerView == null) recyclerView = view;
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        loadMoreEnable = enable;
        int after = getLoadMoreViewCount();
        if (before == 1 && after == 0) notifyItemRemoved(getLoadMoreViewPosition());
        else if (before == 0 && after == 1) { loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT); notifyItemInserted(getLoadMoreViewPosition()); }
    }

    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) return;
        loading = false; nextLoadEnable = true;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) return;
        loading = false; nextLoadEnable = false;
        loadMoreView.setLoadMoreEndGone(gone);
        if (gone) notifyItemRemoved(getLoadMoreViewPosition());
        else { loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END); notifyItemChanged(getLoadMoreViewPosition()); }
    }

    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) return;
        loading = false;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private int getLoadMoreViewCount() {
        if (loadMoreView == null || loadMoreListener == null || !loadMoreEnable || mData.isEmpty()) return 0;
        return !nextLoadEnable && loadMoreView.isLoadEndGone() ? 0 : 1;
    }

    private int getLoadMoreViewPosition() { return getHeaderLayoutCount() + mData.size(); }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - preLoadNumber) return;
        if (loadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) return;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        if (!loading) {
            loading = true;
            if (recyclerView != null) recyclerView.post(loadMoreListener::onLoadMoreRequested);
            else loadMoreListener.onLoadMoreRequested();
        }
    }

    // ---- RecyclerView.Adapter
    @Override public int getItemCount() { return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount(); }

    @Override public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) return HEADER_VIEW;
        int index = position - headers;
        if (index < mData.size()) return getDefItemViewType(index);
        return LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        if (multiTypeDelegate == null) return super.getItemViewType(position);
        T item = mData.get(position);
        return item == null ? MultiTypeDelegate.DEFAULT_VIEW_TYPE : multiTypeDelegate.getItemType(item);
    }

    @Override public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case HEADER_VIEW: {
                if (headerLayout.getParent() instanceof ViewGroup old) old.removeView(headerLayout);
                return createBaseViewHolder(headerLayout);
            }
            case LOADING_VIEW: {
                K holder = createBaseViewHolder(getItemView(loadMoreView.getLayoutId(), parent));
                holder.itemView.setOnClickListener(v -> {
                    if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                        notifyItemChanged(getLoadMoreViewPosition());
                    }
                });
                return holder;
            }
            default: {
                K holder = onCreateDefViewHolder(parent, viewType);
                holder.itemView.setOnClickListener(v -> {
                    int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                    if (onItemClickListener != null && position >= 0) onItemClickListener.onItemClick(this, v, position);
                });
                return holder;
            }
        }
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutId = multiTypeDelegate != null ? multiTypeDelegate.getLayoutId(viewType) : mLayoutResId;
        return createBaseViewHolder(parent, layoutId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) { return createBaseViewHolder(getItemView(layoutResId, parent)); }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) { return (K) new BaseViewHolder(view); }

    /** The item view; one of a data binding layout (tag "layout/...") comes bound, as the callers read it (DataBindingUtil.getBinding). */
    protected View getItemView(int layoutResId, ViewGroup parent) {
        if (mLayoutInflater == null) mLayoutInflater = LayoutInflater.from(parent.getContext());
        View view = mLayoutInflater.inflate(layoutResId, parent, false);
        if (view.getTag() instanceof String && ((String) view.getTag()).startsWith("layout/")) androidx.databinding.DataBindingUtil.bind(view);
        return view;
    }

    @Override public void onBindViewHolder(K holder, int position) {
        holder.adapter = this;
        autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case HEADER_VIEW: break;
            case LOADING_VIEW: loadMoreView.convert(holder); break;
            default: convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    @Override public void onBindViewHolder(K holder, int position, List<Object> payloads) {
        int type = holder.getItemViewType();
        if (payloads.isEmpty() || type == HEADER_VIEW || type == LOADING_VIEW) { onBindViewHolder(holder, position); return; }
        holder.adapter = this;
        autoLoadMore(position);
        convertPayloads(holder, getItem(position - getHeaderLayoutCount()), payloads);
    }

    @Override public void onAttachedToRecyclerView(RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        recyclerView = view;
        if (mContext == null) mContext = view.getContext();
        if (view.getLayoutManager() instanceof GridLayoutManager grid) {
            GridLayoutManager.SpanSizeLookup previous = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == HEADER_VIEW || type == LOADING_VIEW) return grid.getSpanCount();
                    if (spanSizeLookup != null) return spanSizeLookup.getSpanSize(grid, position - getHeaderLayoutCount());
                    return previous.getSpanSize(position);
                }
            });
        }
    }

    public interface OnItemClickListener { void onItemClick(BaseQuickAdapter adapter, View view, int position); }
    public interface OnItemChildClickListener { void onItemChildClick(BaseQuickAdapter adapter, View view, int position); }
    public interface RequestLoadMoreListener { void onLoadMoreRequested(); }
    public interface SpanSizeLookup { int getSpanSize(GridLayoutManager gridLayoutManager, int position); }
}
