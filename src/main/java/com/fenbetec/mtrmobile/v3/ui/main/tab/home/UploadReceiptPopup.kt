/*
 * Builds a popup that lists two receipt-upload options vertically and reports the tapped position
 * to a caller-supplied listener. init inflates everything and creates the PopupWindow, so the
 * lateinit fields are set before any public method runs. Tapping an item invokes the listener and
 * then dismisses the popup. The close view dismisses the popup and records a click event.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.PopupUtils
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class UploadReceiptPopup(private val context: Context) {
    private lateinit var popupWindow: PopupWindow
    private var onItemClickListener: ((Int) -> Unit)? = null
    private lateinit var closeTv: TextView
    private val items = mutableListOf<String>()

    init {
        // The order of these two adds sets the reported positions: 0 for the first string and 1
        // for the second.
        items.add(context.getString(R.string.v3_homepage_pop_window_mtr_shop))
        items.add(context.getString(R.string.v3_homepage_pop_window_station_store))

        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(R.layout.v3_popwindow_homepage_upload_receipt, null)
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.recyclerView)
        closeTv = popupView.findViewById(R.id.close)

        val layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        recyclerView.layoutManager = layoutManager

        closeTv.setOnClickListener { onCloseClicked(it) }

        val adapter = Adapter(context)
        adapter.setNewData(items)
        // The adapter position is passed straight through, so it follows the order of items above.
        adapter.setOnItemClickListener { _, _, position -> onItemClicked(position) }
        recyclerView.adapter = adapter

        popupWindow = PopupUtils.createPopupWindow(popupView)
    }

    private fun onCloseClicked(view : View){
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The listener runs before dismissal. With no listener set, the popup still closes.
     */
    private fun onItemClicked(position: Int) {
        onItemClickListener?.invoke(position)
        popupWindow.dismiss()
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    fun isShowing(): Boolean {
        return popupWindow.isShowing
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * A show value of true turns the close view on. A value of false leaves its visibility as it
     * was, which setCloseButtonVisible controls.
     */
    fun showAt(anchorView: View, show: Boolean, offsetX: Int, offsetY: Int) {
        PopupUtils.show(popupWindow, anchorView, offsetX, offsetY)
        if (show){
            ViewExtensions.setVisible(closeTv, true)
        }
    }
    fun setCloseButtonVisible(visible: Boolean){
        ViewExtensions.setVisible(closeTv, visible)
    }
}
