/*
 * Shows two fixed CommonDialog variants for network failures. Each uses the same no-network icon
 * at 71 by 61 dp and sets only confirm text.
 */
package com.fenbetec.mtrmobile.v3.common.dialog

import android.content.Context
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.dpToPx

class NoNetworkDialogFactory {

    companion object {

        @JvmStatic
        fun showNoNetworkDialog(context: Context, onConfirm: (() -> Unit)? = null){
            CommonDialog.Builder(context).apply {
                iconRes = R.drawable.v3_icon_no_network_error
                title = context.getString(R.string.v3_dialog_network_error_title)
                message = context.getString(R.string.v3_dialog_network_error_content)
                imageHeight = context.dpToPx(61)
                imageWidth = context.dpToPx(71)
                confirmText = context.getString(R.string.v3_button_back)
                onActionListener = CommonDialog.ActionListener{ dialog, action -> onNoNetworkAction(onConfirm, dialog, action) }
            }.build().show()
        }

        @JvmStatic
        fun showCityErrorDialog(context: Context, onConfirm: (() -> Unit)? = null){
            CommonDialog.Builder(context).apply {
                iconRes = R.drawable.v3_icon_no_network_error
                title = context.getString(R.string.v3_city_saver_net_error)
                imageHeight = context.dpToPx(61)
                imageWidth = context.dpToPx(71)
                confirmText = context.getString(R.string.v3_button_ok)
                onActionListener = CommonDialog.ActionListener{ dialog, action -> onCityErrorAction(onConfirm, dialog, action) }
            }.build().show()
        }

        /**
         * The dismiss call is needed because a set ActionListener stops CommonDialog from
         * dismissing on its own. onConfirm runs only after the dialog is closed, and only for
         * Confirm.
         */
        private fun onNoNetworkAction(onConfirm: (() -> Unit)?, dialog: CommonDialog, action: CommonDialog.Action){
            dialog.dismiss()
            if(action == CommonDialog.Action.Confirm)
                onConfirm?.invoke()
        }

        private fun onCityErrorAction(onConfirm: (() -> Unit)?, dialog: CommonDialog, action: CommonDialog.Action){
            dialog.dismiss()
            if(action == CommonDialog.Action.Confirm)
                onConfirm?.invoke()
        }
    }
}
