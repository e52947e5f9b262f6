// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): a working adapter, written from its callers.
package com.chad.library.adapter.base;

import android.graphics.Canvas;
import android.view.View;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import java.util.Collections;
import java.util.List;

/** An adapter whose rows can be dragged to reorder the data and swiped away, through an ItemDragAndSwipeCallback. */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private ItemTouchHelper itemTouchHelper;
    private int toggleViewId;
    private boolean dragOnLongPress = true, itemDraggable, itemSwipeEnabled;
    private OnItemDragListener dragListener;
    private OnItemSwipeListener swipeListener;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) { super(layoutResId, data); }
    public BaseItemDraggableAdapter(List<T> data) { super(data); }

    @Override public void onBindViewHolder(K holder, int position) {
        super.onBindViewHolder(holder, position);
        int type = holder.getItemViewType();
        if (itemTouchHelper == null || !itemDraggable || type == HEADER_VIEW || type == LOADING_VIEW || toggleViewId == 0) return;
        View toggle = holder.getView(toggleViewId);
        if (toggle == null) return;
        if (dragOnLongPress) toggle.setOnLongClickListener(v -> { if (itemDraggable) itemTouchHelper.startDrag(holder); return true; });
        else toggle.setOnTouchListener((v, e) -> {
            if (e.getActionMasked() == android.view.MotionEvent.ACTION_DOWN && itemDraggable) { itemTouchHelper.startDrag(holder); return true; }
            return false;
        });
    }

    public void enableDragItem(ItemTouchHelper helper) { enableDragItem(helper, 0, true); }
    public void enableDragItem(ItemTouchHelper helper, int toggleViewId, boolean dragOnLongPress) {
        itemDraggable = true; itemTouchHelper = helper; this.toggleViewId = toggleViewId; this.dragOnLongPress = dragOnLongPress;
    }
    public void disableDragItem() { itemDraggable = false; itemTouchHelper = null; }
    public boolean isItemDraggable() { return itemDraggable; }
    public boolean hasToggleView() { return toggleViewId != 0; }
    public void enableSwipeItem() { itemSwipeEnabled = true; }
    public boolean isItemSwipeEnable() { return itemSwipeEnabled; }
    public void setOnItemDragListener(OnItemDragListener listener) { dragListener = listener; }
    public void setOnItemSwipeListener(OnItemSwipeListener listener) { swipeListener = listener; }

    private int dataPosition(RecyclerView.ViewHolder holder) { return holder.getAdapterPosition() - getHeaderLayoutCount(); }
    private boolean inData(int index) { return index >= 0 && index < mData.size(); }

    public void onItemDragStart(RecyclerView.ViewHolder holder) { if (dragListener != null && itemDraggable) dragListener.onItemDragStart(holder, dataPosition(holder)); }
    public void onItemDragEnd(RecyclerView.ViewHolder holder) { if (dragListener != null && itemDraggable) dragListener.onItemDragEnd(holder, dataPosition(holder)); }

    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = dataPosition(source), to = dataPosition(target);
        if (inData(from) && inData(to)) {
            if (from < to) for (int i = from; i < to; i++) Collections.swap(mData, i, i + 1);
            else for (int i = from; i > to; i--) Collections.swap(mData, i, i - 1);
            notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }
        if (dragListener != null && itemDraggable) dragListener.onItemDragMoving(source, from, target, to);
    }

    public void onItemSwipeStart(RecyclerView.ViewHolder holder) { if (swipeListener != null && itemSwipeEnabled) swipeListener.onItemSwipeStart(holder, dataPosition(holder)); }
    public void onItemSwipeClear(RecyclerView.ViewHolder holder) { if (swipeListener != null && itemSwipeEnabled) swipeListener.clearView(holder, dataPosition(holder)); }

    public void onItemSwiped(RecyclerView.ViewHolder holder) {
        int index = dataPosition(holder);
        if (inData(index)) { mData.remove(index); notifyItemRemoved(holder.getAdapterPosition()); }
        if (swipeListener != null && itemSwipeEnabled) swipeListener.onItemSwiped(holder, index);
    }

    public void onItemSwiping(Canvas canvas, RecyclerView.ViewHolder holder, float dX, float dY, boolean isCurrentlyActive) {
        if (swipeListener != null && itemSwipeEnabled) swipeListener.onItemSwipeMoving(canvas, holder, dX, dY, isCurrentlyActive);
    }
}
