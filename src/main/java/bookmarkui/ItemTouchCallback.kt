/*
 * Handles drag and swipe for the bookmark list through ItemTouchHelper and passes each result to
 * BookmarkAdapter. getMovementFlags decides which rows may move. onMove reports each drag step to
 * moveItem, and onSwiped forwards removals to onItemRemoved.
 */
package bookmarkui

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import utilV2.LogUtil2
import bookmarks.ui.BookmarkAdapter

class ItemTouchCallback(private val callback: BookmarkAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
    ): Int {
        LogUtil2.logErrorMessage("adapterPosition", "getMovementFlags")

        // View types 0 to 3 get no flags, so those rows cannot move. Any other type, such as 4,
        // can be dragged in all four directions and has no swipe directions.
        return if (viewHolder.itemViewType == 0 || viewHolder.itemViewType == 1 || viewHolder.itemViewType == 2 || viewHolder.itemViewType == 3) {
            // inactive
            0
        } else {
            makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
            )
        }
    }

    /**
     * With long-press drag off, a drag begins only through ItemTouchHelper.startDrag.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // This stops the enclosing parent from taking over touch events while an item is being
        // dragged.
        recyclerView.parent.requestDisallowInterceptTouchEvent(true)
        // The adapter decides each move from whether both rows share a view type, the target's
        // type and both positions. Its boolean result tells ItemTouchHelper whether the move
        // happened.
        return callback.moveItem(
            source.itemViewType == target.itemViewType,
            target.itemViewType,
            source.bindingAdapterPosition,
            target.bindingAdapterPosition
        )
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ) {
        super.clearView(recyclerView, viewHolder)
        val context = viewHolder.itemView.context
    }

    override fun onSelectedChanged(
        viewHolder: RecyclerView.ViewHolder?, actionState: Int,
    ) {
        super.onSelectedChanged(viewHolder, actionState)
    }


    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        super.onChildDrawOver(
            c,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )

    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The holder's position within its own adapter is the row that gets removed.
        callback.onItemRemoved(viewHolder.bindingAdapterPosition)
    }
}
