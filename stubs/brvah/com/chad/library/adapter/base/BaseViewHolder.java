// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): a working adapter, written from its callers.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    /** The item view, kept under its old public name. */
    public View convertView;
    BaseQuickAdapter<?, ?> adapter;

    public BaseViewHolder(View view) { super(view); convertView = view; }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) { this.<TextView>getView(viewId).setText(value); return this; }
    public BaseViewHolder setText(int viewId, int strId) { this.<TextView>getView(viewId).setText(strId); return this; }
    public BaseViewHolder setImageResource(int viewId, int imageResId) { this.<ImageView>getView(viewId).setImageResource(imageResId); return this; }

    /** Clicks on these child views go to the adapter's OnItemChildClickListener. */
    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (int id : viewIds) {
            View child = getView(id);
            if (child == null) continue;
            if (!child.isClickable()) child.setClickable(true);
            child.setOnClickListener(v -> { if (adapter != null) adapter.dispatchChildClick(v, this); });
        }
        return this;
    }
}
