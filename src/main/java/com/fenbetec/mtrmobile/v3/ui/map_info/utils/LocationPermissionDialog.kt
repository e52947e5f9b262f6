/*
 * Builds and shows a location-permission prompt through CommonDialog and hands the caller's
 * listener to it. isDialogShowing reads whichever dialog the latest showDialog call created.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.utils

import android.content.Context
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.common.dialog.CommonDialog

class LocationPermissionDialog(private val context: Context, private val listener: CommonDialog.ActionListener) {
    private lateinit var dialog: CommonDialog
    /**
     * Reading this before showDialog has run throws, because the lateinit dialog has not been
     * assigned yet.
     */
    val isDialogShowing
        get() = dialog.isShowing

    fun showDialog() {
        val dialogBuilder = CommonDialog.Builder(context)
        dialogBuilder.setIconRes(R.drawable.v3_search_perssion_icon)
        dialogBuilder.setTitle(context.getString(R.string.v3_request_location_permission_title))
        dialogBuilder.setMessage(context.getString(R.string.v3_request_location_permission_content))
        dialogBuilder.setCancelText(context.getString(R.string.v3_request_location_permission_later_btn))
        dialogBuilder.setConfirmText(context.getString(R.string.v3_request_location_permission_share_btn))
        dialogBuilder.setCanceledOnTouchOutside(true)
        dialogBuilder.setOnActionListener(this.listener)
        // Each call builds a new dialog and replaces this reference, so isDialogShowing reflects
        // only the newest dialog.
        dialog = dialogBuilder.build()
        dialog.show()
    }
}
