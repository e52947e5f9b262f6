/*
 * Shows a small popup beside an anchor view with three bookmark choices and reports the picked one
 * to a callback supplied by the caller. The popup window is built once in the constructor, so
 * showAt and dismiss can be called repeatedly on the same window. Each choice passes a fixed
 * string key to the callback, then closes the popup and records the click for analytics.
 */
package app.cyrania

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.PopupUtils
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BookmarkPopup(
    private val context: Context,
    private val anchorView: View,
    private val callback: BookmarkCallback
) {

    private var popupWindow: PopupWindow? = null

    init {
        initPopup()
    }

    private fun initPopup() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.v3_bookmarks_popup_window_layout, null)

        val llAddBook = popupView.findViewById<LinearLayout>(R.id.llAddBook)
        val llAddHome = popupView.findViewById<LinearLayout>(R.id.llAddHome)
        val llAddOffice = popupView.findViewById<LinearLayout>(R.id.llAddOffice)

        llAddBook.setOnClickListener { onAddClick(it) }
        llAddHome.setOnClickListener { onHomeClick(it) }
        llAddOffice.setOnClickListener { onOfficeClick(it) }

        // The last argument makes the window focusable, so it takes key input such as back presses
        // while it is shown.
        popupWindow =
            PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun onAddClick(view: View) {
        // The callback runs before dismiss, so it is called while the popup is still on screen.
        callback.onSelected("add")
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)

    }

    private fun onHomeClick(view: View) {
        callback.onSelected("home")
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onOfficeClick(view: View) {
        callback.onSelected("office")
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)

    }

    /**
     * Does nothing if the popup is already hidden, so the click handlers and outside callers can
     * both call it.
     */
    fun dismiss() {
        popupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    fun showAt(
        offsetY: Int = ScreenUtils.dpToPx(context,5),
    ) {
        // The horizontal offset is fixed at 5dp; only the vertical offset can be chosen by the
        // caller.
        val x = ScreenUtils.dpToPx(context,5)
        PopupUtils.show(popupWindow!!, anchorView , x, offsetY)
    }

    interface BookmarkCallback {
        fun onSelected(type: String)
    }
}
