package com.fenbetec.mtrmobile.v3.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference

/**
 * Bottom sheet behavior for sheets whose content pages (a ViewPager) each scroll on their own. The
 * sheet picks its scrolling child when it is laid out, so after a page change scrollToTop lays the
 * sheet out again and the page now showing becomes the one that scrolls with the sheet.
 */
class SupportViewPagerBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /** The callback form the sheet's users extend. */
    abstract class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback()

    private var sheetRef: WeakReference<V>? = null
    private var callback: BottomSheetCallback? = null

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        sheetRef = WeakReference(child)
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    /** Replaces the callback set before (callbacks added with addBottomSheetCallback stay). */
    fun setBottomSheetCallback(callback: BottomSheetCallback?) {
        this.callback?.let { removeBottomSheetCallback(it) }
        this.callback = callback
        callback?.let { addBottomSheetCallback(it) }
    }

    /** Lays the sheet out again so that it scrolls with the page now showing. */
    fun scrollToTop() {
        sheetRef?.get()?.requestLayout()
    }

    companion object {
        /** The behavior of a CoordinatorLayout child; throws if the view has another behavior or none. */
        @JvmStatic
        fun <V : View> from(view: V): SupportViewPagerBottomSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            val behavior = params.behavior
            require(behavior is SupportViewPagerBottomSheetBehavior<*>) {
                "The view is not associated with SupportViewPagerBottomSheetBehavior"
            }
            @Suppress("UNCHECKED_CAST")
            return behavior as SupportViewPagerBottomSheetBehavior<V>
        }
    }
}
