/*
 * Shows a dialog that asks the user to share location, with later and share buttons whose taps go
 * to the supplied listener.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.utils

import android.content.Context
import com.fenbetec.mtrmobile.R
import ui.dialog.CommonDialog

class LocationPermissionHelper(
    private val context: Context,
    private val listener: CommonDialog.ActionListener
) {
    /**
     * Set only by showDialog, so calling isDialogShowing before any showDialog throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialog: CommonDialog

    fun isDialogShowing(): Boolean {
        return dialog.isShowing
    }

    fun showDialog() {
        // Each call builds a fresh dialog and replaces the reference; tapping outside the dialog
        // cancels it.
        dialog = CommonDialog.Builder(context)
            .setImageResId(R.drawable.v3_search_perssion_icon)
            .setTitle(context.getString(R.string.v3_request_location_permission_title))
            .setMessage(context.getString(R.string.v3_request_location_permission_content))
            .setCancelText(context.getString(R.string.v3_request_location_permission_later_btn))
            .setConfirmText(context.getString(R.string.v3_request_location_permission_share_btn))
            .setCanceledOnTouchOutside2(true).setOnActionListener(listener).build()
        dialog.show()
    }
}
