package com.fenbetec.mtrmobile.v3.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/** Popup windows of the home tab's menus: made around a content view, shown under an anchor. */
object PopupUtils {

    /** A focusable popup of the content's own size that closes on a touch outside it. */
    @JvmStatic
    fun createPopupWindow(contentView: View): PopupWindow {
        return PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /** Shows the popup below the anchor, moved by the offsets (px). */
    @JvmStatic
    fun show(popupWindow: PopupWindow, anchor: View, offsetX: Int, offsetY: Int) {
        popupWindow.showAsDropDown(anchor, offsetX, offsetY)
    }

    @JvmStatic
    fun showAtAnchor(popupWindow: PopupWindow, anchor: View, offsetX: Int, offsetY: Int) =
        show(popupWindow, anchor, offsetX, offsetY)
}
