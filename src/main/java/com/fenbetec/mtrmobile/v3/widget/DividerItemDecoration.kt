/*
 * Reserves a gap after each item of a RecyclerView that uses a LinearLayoutManager and paints a
 * solid bar of the chosen colour into that gap. getItemOffsets makes the gap: dividerSize pixels
 * below each item in a vertical list, or to its right in a horizontal one. onDraw then paints bars
 * whose far edge sits on the item's decorated bounds, so each bar fills that gap. Other layout
 * managers get neither gap nor bars.
 */
package com.fenbetec.mtrmobile.v3.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * dividerColor defaults to 0, a fully transparent colour, so only empty space shows; drawLast also
 * gives the final item a gap and a bar.
 */
class DividerItemDecoration(
    private val dividerSize: Int,
    private val dividerColor: Int = 0,
    private val drawLast: Boolean = false,
) : RecyclerView.ItemDecoration() {
    /**
     * These are reused on every draw pass instead of being allocated per child.
     */
    private val bounds = Rect()
    private val dividerRect = Rect()
    private val paint = Paint()

    private fun drawVerticalDividers(canvas: Canvas, view: RecyclerView) {
        canvas.save()
        paint.color = dividerColor

        val top: Int
        val bottom: Int

        // With clipToPadding the bars stay inside the padded area; otherwise they span the full
        // height.
        if (view.clipToPadding) {
            top = view.paddingTop
            bottom = view.height - view.paddingBottom
            canvas.clipRect(
                view.paddingLeft,
                top,
                view.width - view.paddingRight,
                bottom,
            )
        } else {
            top = 0
            bottom = view.height
        }

        // Without drawLast the last attached child view is skipped; with no children the range 0
        // until -1 is empty.
        val childCount = if (drawLast) {
            view.childCount
        } else {
            view.childCount - 1
        }

        for (i in 0 until childCount) {
            val child = view.getChildAt(i)

            val layoutManager = view.layoutManager!!
            layoutManager.getDecoratedBoundsWithMargins(child, bounds)

            // Adding translationX keeps the bar attached to an item that is animating sideways.
            val right = bounds.right + Math.round(child.translationX)
            val left = right - dividerSize
            dividerRect.set(left, top, right, bottom)
            canvas.drawRect(dividerRect, paint)
        }
        canvas.restore()
    }

    private fun drawHorizontalDividers(canvas: Canvas, view: RecyclerView) {
        canvas.save()
        paint.color = dividerColor

        val left: Int
        val right: Int

        if (view.clipToPadding) {
            left = view.paddingLeft
            right = view.width - view.paddingRight
            canvas.clipRect(
                left,
                view.paddingTop,
                right,
                view.height - view.paddingBottom,
            )
        } else {
            left = 0
            right = view.width
        }

        val childCount = if (drawLast) {
            view.childCount
        } else {
            view.childCount - 1
        }

        for (i in 0 until childCount) {
            val child = view.getChildAt(i)
            view.getDecoratedBoundsWithMargins(child, bounds)

            val bottom = bounds.bottom + Math.round(child.translationY)
            val top = bottom - dividerSize
            dividerRect.set(left, top, right, bottom)
            canvas.drawRect(dividerRect, paint)
        }
        canvas.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val orientation = layoutManager.orientation
        val itemCount = state.itemCount
        val itemPosition = parent.getChildAdapterPosition(view)

        if (itemPosition == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }

        // Example: with 5 items and drawLast false, position 4 gets no offset while positions 0 to
        // 3 get dividerSize.
        if (itemCount > 0 && itemPosition == itemCount - 1 && !drawLast) {
            outRect.set(0, 0, 0, 0)
            return
        }

        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize)
        } else {
            outRect.set(0, 0, dividerSize, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val layoutManager = parent.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        val orientation = layoutManager.orientation

        // A vertical list stacks its items, so its dividers are horizontal bars, and the reverse
        // holds for a horizontal list.
        if (orientation == RecyclerView.VERTICAL) {
            drawHorizontalDividers(c, parent)
        } else {
            drawVerticalDividers(c, parent)
        }
    }
}
