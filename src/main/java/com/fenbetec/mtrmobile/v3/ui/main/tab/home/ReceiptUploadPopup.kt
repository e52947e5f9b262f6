/*
 * Builds a two-entry menu popup once, at construction, and then lets callers show it, dismiss it
 * or ask whether it is showing. The menu strings fill a vertical RecyclerView inside an inflated
 * layout. A tap passes the tapped row's index to the listener set through setOnItemSelected and
 * then closes the popup. The listener is read only when a tap happens, so it can be set at any
 * time after construction.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.PopupUtils

class ReceiptUploadPopup(private val context: Context) {
    
    private var onItemSelected: ((Int) -> Unit)? = null
    /**
     * Assigned at the end of init, so every public method can read it once the object exists.
     */
    private lateinit var popupWindow: PopupWindow
    private var menuItems = mutableListOf<String>()
    
    init {
        // Create menu items
        menuItems.add(context.getString(R.string.v3_homepage_pop_window_mtr_shop))
        // The order of the strings sets the indices: the first string is position 0, the second is
        // position 1, and that index is what the listener receives.
        menuItems.add(context.getString(R.string.v3_homepage_pop_window_station_store))

        // Inflate the popup layout
        val contentView = LayoutInflater.from(context).inflate(
            R.layout.v3_popwindow_homepage_upload_receipt, null
        )

        // Set up menu list
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerView.layoutManager = layoutManager
        
        val adapter = Adapter(context)
        adapter.setNewData(menuItems)
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        recyclerView.adapter = adapter
        
        // Create popup window
        popupWindow = PopupUtils.createPopupWindow(contentView)
    }
    
    /**
     * If no listener is set, a tap only dismisses the popup.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        onItemSelected?.invoke(position)
        popupWindow.dismiss()
    }
    
    fun showAt(target: View, offsetX: Int, offsetY: Int) {
        PopupUtils.show(popupWindow, target, offsetX, offsetY)
    }
    
    fun dismiss() {
        popupWindow.dismiss()
    }
    
    fun isShowing(): Boolean = popupWindow.isShowing
    
    /**
     * Passing null clears the listener, so later taps only close the popup.
     */
    fun setOnItemSelected(listener: ((Int) -> Unit)?) {
        onItemSelected = listener
    }

}
