package com.fenbetec.mtrmobile.lifestyle.tools.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference

open class DraggableBottomSheetBehavior<V : View?> : BottomSheetBehavior<V> {
    // Use to hold a reference to the content view to access onTouch event.
    private var contentRef: WeakReference<View?>? = null

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * If the child view is a scrollable view, return the child view.
     * Otherwise, try to find any scrollable view in the children hierarchy. If there is such a
     * view, return it.
     * Finally, return null if there is no scrollable view in the children hierarchy.
     * @param view Root view.
     * @return Found scrollable view.
     */
    private fun findScrollableView(view: View): View? {
        // Depth-first: the root is checked before its children, children are searched in index
        // order, and the first match wins.
        if (ViewCompat.V(view)) {
            return view
        } else if (view is ViewGroup) {
            val group = view
            for (i in 0 until group.childCount) {
                val scrollableView = findScrollableView(group.getChildAt(i))
                if (scrollableView != null) {
                    return scrollableView
                }
            }
        }
        return null
    }

    /**
     * Updates the touch listener of the bottom sheet content view.
     * @param blocking When `true`, the touch listener is removed; otherwise all touch events
     * on the content view are consumed.
     */
    private fun updateTouchBlocking(blocking: Boolean) {
        // Does nothing until a view has been found, or after the weak reference is cleared.
        val content = contentRef?.get()
        if (content != null) {
            if (blocking) {
                content.setOnTouchListener(null)
            } else {
                // This listener consumes every event, so nothing under the content view receives
                // touches.
                content.setOnTouchListener { v: View?, event: MotionEvent? -> this.consumeTouch(v, event) }
            }
        }
    }

    /**
     * Consume the passed [MotionEvent] so that it will not performed on views under it.
     * @param v
     * @param event
     * @return `true`
     */
    private fun consumeTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }

    override fun N0(blocking: Boolean) {
        if (blocking == z0()) {
            // If value keeps same, there is nothing to do.
            return
        }
        super.N0(blocking)
        updateTouchBlocking(blocking)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V & Any, layoutDirection: Int): Boolean {
        // Re-resolved on each layout and may hold null when nothing matches; the weak reference
        // does not keep the view alive.
        contentRef = WeakReference(findScrollableView(child))
        // Applies the current listener state to the newly found view.
        updateTouchBlocking(z0())
        return super.onLayoutChild(parent, child, layoutDirection)
    }
}
