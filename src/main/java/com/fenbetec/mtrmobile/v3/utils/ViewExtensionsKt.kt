/*
 * Extension helpers for view size, padding, margins, visibility, click area and layout listeners,
 * plus a ViewExtensions object that re-exposes many of them as static calls. The size and margin
 * setters write back layoutParams to request a relayout, and they do nothing when the params are
 * missing or are not margin params. Listeners that must be replaceable are kept in view tags under
 * their own keys, one for the click-area listener and one for the height listener, so a later call
 * can find and remove the earlier one.
 */
package com.fenbetec.mtrmobile.v3.utils

import android.content.res.ColorStateList
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.ColorRes
import app.common.view.setGradientBackground
import com.fenbetec.mtrmobile.R

fun View.setPaddingTop(paddingTop: Int) {
    setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
}

fun View.setVerticalPadding(verticalPadding: Int) {
    setPadding(paddingStart, verticalPadding, paddingEnd, verticalPadding)
}

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setSize(width: Int, height: Int) {
    val params = layoutParams ?: return
    // Returning early when both dimensions already match avoids requesting a needless relayout.
    if (params.height == height && params.width == width) {
        return
    }
    params.width = width
    params.height = height
    // The params must be assigned back to the view, because changing their fields alone does not
    // request a layout.
    layoutParams = params
}

fun View.setWidth(width: Int) {
    val params = layoutParams ?: return
    if (params.width == width) {
        return
    }
    params.width = width
    layoutParams = params
}

/**
 * Removing the listener stored under the tag first keeps repeated calls from stacking layout
 * listeners. The new listener recomputes the hit rect after every layout, so the enlarged area
 * follows the view when it moves or resizes.
 */
fun View.increaseClickArea(sizeInDp: Int) {
    (getTag(R.id.increase_click_area_size_change_listener) as? View.OnLayoutChangeListener)?.let {
        removeOnLayoutChangeListener(it)
    }
    View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        doIncreaseClickArea(sizeInDp)
    }.also { listener ->
        addOnLayoutChangeListener(listener)
        setTag(R.id.increase_click_area_size_change_listener, listener)
        // The area is also applied right away, since no layout change may follow.
        doIncreaseClickArea(sizeInDp)
    }
}

/**
 * Only MarginLayoutParams add margins; other params or none count as zero. Example: a height of
 * 100 with top margin 8 and bottom margin 12 gives 120.
 */
fun View.getHeightWithMargins(): Int {
    val params = layoutParams
    val marginHeight = if (params is ViewGroup.MarginLayoutParams) {
        params.bottomMargin + params.topMargin
    } else 0
    return height + marginHeight
}

private fun View.doIncreaseClickArea(
  sizeInDp: Int,
) {
    val px = viewDpToPx(sizeInDp)
    (parent as? View)?.let {
        // This is posted to the parent so that getHitRect reads the view's bounds after the
        // current layout pass, in the parent's coordinates, which the parent's touch delegate
        // uses.
        it.post {
            val rect = Rect()
            getHitRect(rect)
            // Example: sizeInDp 12 at density 2 gives px 24, so a hit rect of (100, 50, 148, 98)
            // grows to (76, 26, 172, 122).
            rect.top -= px
            rect.left -= px
            rect.bottom += px
            rect.right += px
            // A parent holds a single touchDelegate, so the last child to set one here replaces
            // any earlier one.
            it.touchDelegate = ClickAreaTouchDelegate(rect, this)
        }
    }
}

/**
 * Compares the laid-out text with the current text, ignoring case. It returns false when there is
 * no layout or its text is empty, so those cases never count as stale.
 */
fun TextView.isLayoutTextStale(): Boolean {
    return if (layout != null && layout.text?.isNotEmpty() == true) {
        !layout.text.toString().equals(text.toString(), ignoreCase = true)
    } else {
        false
    }
}

/**
 * Runs action once, on the first pre-draw, and hands its result back to the framework, where false
 * cancels that draw.
 */
fun View.doOnNextPreDraw(action: () -> Boolean) {
    val vto = viewTreeObserver
    vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // The captured observer can be dead by now. Removing from a dead observer throws, so
            // the view's current observer is used instead.
            if (vto.isAlive) {
                vto.removeOnPreDrawListener(this)
            } else {
                this@doOnNextPreDraw.viewTreeObserver.removeOnPreDrawListener(this)
            }
            return action()
        }
    })
}

/**
 * Any earlier listener set through this function is removed first, so a view has at most one such
 * listener at a time.
 */
fun View.setOnHeightChangeListener(onChange: (Int, Int) -> Unit) {
    removeOnHeightChangeListener()
    val listener =
      View.OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
          handleHeightLayoutChange(onChange, top, bottom, oldBottom, oldTop)
      }
    // The listener is stored in the tag so removeOnHeightChangeListener can find it later.
    setTag(R.id.onHeightChangeListenerKey, listener)
    addOnLayoutChangeListener(listener)
}

/**
 * Returns whether a stored listener was found and removed. The tag is not cleared, so a second
 * call also returns true.
 */
fun View.removeOnHeightChangeListener(): Boolean {
    val listener = getTag(R.id.onHeightChangeListenerKey) as? View.OnLayoutChangeListener
    if (listener != null) {
        removeOnLayoutChangeListener(listener)
        return true
    }
    return false
}

/**
 * The corner radius is converted to whole pixels before it becomes a Float.
 */
fun View.setBackgroundColorRes(@ColorRes colorRes: Int, cornerRadiusDp: Int) {
    setGradientBackground(
      solidColor = context.resources.getColor(colorRes),
      radiusDp = viewDpToPx(cornerRadiusDp).toFloat()
    )
}

/**
 * color is a color resource id; it is resolved and applied as a single-state tint to all compound
 * drawables.
 */
fun TextView.setCompoundDrawableTintRes(color: Int) {
    return ColorStateList.valueOf(context.resources.getColor(color))
      .let(this::setCompoundDrawableTintList)
}

fun View.setHeight(height: Int) {
    val params = layoutParams ?: return
    if (params.height == height) {
        return
    }
    params.height = height
    layoutParams = params
}

/**
 * INVISIBLE keeps the view's space in the layout, unlike the GONE used by setVisibleOrGone.
 */
fun View.setInvisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun View.setBottomMargin(bottomMargin: Int) {
    // If the params are not MarginLayoutParams, the elvis returns before the assignment, leaving
    // them untouched; the other margin setters below follow the same pattern.
    layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        this.bottomMargin = bottomMargin
    } ?: return
}

fun View.setEndMargin(endMargin: Int) {
    layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        marginEnd = endMargin
    } ?: return
}

fun View.setHorizontalMargins(margin: Int) {
    layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        marginStart = margin
        marginEnd = margin
    } ?: return
}

fun View.setStartMargin(startMargin: Int) {
    layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        marginStart = startMargin
    } ?: return
}

fun View.setTopMargin(topMargin: Int) {
    layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        this.topMargin = topMargin
    } ?: return
}

fun View.setBottomPadding(paddingBottom: Int) {
    setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
}

fun View.setHorizontalPadding(paddingHorizontal: Int) {
    setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom)
}

private fun View.handleHeightLayoutChange(
  onChange: (Int, Int) -> Unit,
  top: Int,
  bottom: Int,
  oldBottom: Int,
  oldTop: Int
) {
    // Only height is compared, so changes in width or in position alone are ignored. Example: old
    // 0..200 and new 10..260 give 200 and 250, so onChange(250, 200) runs.
    val oldHeight = oldBottom - oldTop
    val newHeight = bottom - top
    if (oldHeight != newHeight) {
        // Posting delays the callback until after the current layout pass, so it can change layout
        // without doing it mid-pass.
        post {
            notifyHeightChange(newHeight, oldHeight, onChange)
        }
    }
}

private fun View.notifyHeightChange(
  newHeight: Int,
  oldHeight: Int,
  onChange: (Int, Int) -> Unit
) {
    // Skips the callback if the view was detached between the layout and the posted run.
    if (isAttachedToWindow) {
        onChange(newHeight, oldHeight)
    }
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setPaddingBottom(paddingBottom: Int) = setBottomPadding(paddingBottom)

fun View.setMarginTop(topMargin: Int) = setTopMargin(topMargin)

/** The height with vertical margins, as getHeightWithMargins. */
fun View.getFullHeight(): Int = getHeightWithMargins()

/** Same as setOnHeightChangeListener: onChange gets (newHeight, oldHeight). */
fun View.setHeightChangeListener(onChange: (Int, Int) -> Unit) = setOnHeightChangeListener(onChange)

/**
 * Reports height changes only, through setOnHeightChangeListener, and replaces any height listener
 * already set.
 */
fun View.doOnSizeChanged(onChange: (Int, Int) -> Unit) = setOnHeightChangeListener(onChange)

/** Height callback for the ViewExtensions call form: (newHeight, oldHeight). */
fun interface HeightChangeListener {
    fun onHeightChange(newHeight: Int, oldHeight: Int)
}

/**
 * The view extensions of this file in the call form ViewExtensions.setVisible(view, visible), for
 * Java callers and Kotlin callers that name ViewExtensions.
 */
object ViewExtensions {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun onNextPreDraw(view: View, action: () -> Boolean) = view.doOnNextPreDraw(action)

    @JvmStatic
    fun setWidth(view: View, width: Int) = view.setWidth(width)

    @JvmStatic
    fun setSize(view: View, width: Int, height: Int) = view.setSize(width, height)

    @JvmStatic
    fun setHeight(view: View, height: Int) = view.setHeight(height)

    @JvmStatic
    fun setVerticalPadding(view: View, verticalPadding: Int) = view.setVerticalPadding(verticalPadding)

    @JvmStatic
    fun setPaddingTop(view: View, paddingTop: Int) = view.setPaddingTop(paddingTop)

    @JvmStatic
    fun setPaddingBottom(view: View, paddingBottom: Int) = view.setBottomPadding(paddingBottom)

    @JvmStatic
    fun setTopMargin(view: View, topMargin: Int) = view.setTopMargin(topMargin)

    @JvmStatic
    fun setBottomMargin(view: View, bottomMargin: Int) = view.setBottomMargin(bottomMargin)

    @JvmStatic
    fun setMarginEnd(view: View, endMargin: Int) = view.setEndMargin(endMargin)

    @JvmStatic
    fun setMarginEnd2(view: View, endMargin: Int) = view.setEndMargin(endMargin)

    @JvmStatic
    fun setMarginStart2(view: View, startMargin: Int) = view.setStartMargin(startMargin)

    @JvmStatic
    fun getTotalHeight(view: View): Int = view.getHeightWithMargins()

    /**
     * Wraps the interface in a lambda; like the extension it delegates to, it replaces any earlier
     * height listener on the view.
     */
    @JvmStatic
    fun setHeightChangeListener(view: View, listener: HeightChangeListener) =
        view.setOnHeightChangeListener { newHeight, oldHeight -> listener.onHeightChange(newHeight, oldHeight) }

    @JvmStatic
    fun onHeightChanged(view: View, listener: HeightChangeListener) = setHeightChangeListener(view, listener)

    @JvmStatic
    fun removeHeightChangeListener(view: View) = view.removeOnHeightChangeListener()

    @JvmStatic
    fun addOnSizeChangedListener(view: View, onChange: (Int, Int) -> Unit) = view.doOnSizeChanged(onChange)

    @JvmStatic
    fun increaseClickArea(view: View, sizeInDp: Int) = view.increaseClickArea(sizeInDp)
}

/** Sets the view's opacity from 0 (transparent) to 255 (opaque), as Drawable.setAlpha takes it. */
fun View.alpha(alpha: Int) {
    // Float division maps the 0 to 255 range onto 0 to 1; for example, 128 becomes about 0.502.
    this.alpha = alpha / 255f
}
