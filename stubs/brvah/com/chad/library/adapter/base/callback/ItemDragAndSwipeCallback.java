// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): a working adapter, written from its callers.
package com.chad.library.adapter.base.callback;

import android.graphics.Canvas;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class ItemDragAndSwipeCallback extends ItemTouchHelper.Callback {
    private final BaseItemDraggableAdapter<?, ?> adapter;
    private int dragMoveFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    private int swipeMoveFlags = ItemTouchHelper.END;

    public ItemDragAndSwipeCallback(BaseItemDraggableAdapter<?, ?> adapter) { this.adapter = adapter; }

    public void setSwipeMoveFlags(int flags) { swipeMoveFlags = flags; }

    private static boolean isRow(RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        return type != BaseQuickAdapter.HEADER_VIEW && type != BaseQuickAdapter.LOADING_VIEW;
    }

    @Override public boolean isLongPressDragEnabled() { return adapter.isItemDraggable() && !adapter.hasToggleView(); }
    @Override public boolean isItemViewSwipeEnabled() { return adapter.isItemSwipeEnable(); }

    @Override public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        if (!isRow(holder)) return makeMovementFlags(0, 0);
        int drag = recyclerView.getLayoutManager() instanceof GridLayoutManager ? dragMoveFlags : dragMoveFlags & (ItemTouchHelper.UP | ItemTouchHelper.DOWN);
        return makeMovementFlags(drag, swipeMoveFlags);
    }

    @Override public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return source.getItemViewType() == target.getItemViewType() && isRow(target);
    }

    @Override public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder source, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, source, fromPos, target, toPos, x, y);
        adapter.onItemDragMoving(source, target);
    }

    @Override public void onSwiped(RecyclerView.ViewHolder holder, int direction) { if (isRow(holder)) adapter.onItemSwiped(holder); }

    @Override public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        if (holder != null && isRow(holder)) {
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) adapter.onItemDragStart(holder);
            else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) adapter.onItemSwipeStart(holder);
        }
        super.onSelectedChanged(holder, actionState);
    }

    @Override public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        super.clearView(recyclerView, holder);
        if (!isRow(holder)) return;
        if (adapter.isItemDraggable()) adapter.onItemDragEnd(holder);
        if (adapter.isItemSwipeEnable()) adapter.onItemSwipeClear(holder);
    }

    @Override public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder holder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, holder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && isRow(holder)) adapter.onItemSwiping(c, holder, dX, dY, isCurrentlyActive);
    }
}
