/*
 * Factory functions that build and show CommonDialog instances for warnings, network errors and
 * plain information. Each has one confirm button labelled from the same string resource. The
 * warning and network-error dialogs carry the warning icon and the info dialog has none; only the
 * network-error dialog has no message. Every handler dismisses first and then runs onConfirm only
 * for Confirm, because a set ActionListener turns off CommonDialog's own dismiss.
 */
package com.fenbetec.mtrmobile.v3.common.dialog

import android.content.Context
import com.fenbetec.mtrmobile.R

class WarnDialogFactory {

    companion object {

        @JvmStatic
        fun showWarningDialog(context: Context, titleContent: String, contentString: String, onConfirm: (() -> Unit)? = null){
            CommonDialog.Builder(context).apply {
                iconRes = R.drawable.v3_dialog_warn_icon
                title = titleContent
                message = contentString
                confirmText = context.getString(R.string.Button_Confirm)
                onActionListener = CommonDialog.ActionListener{ dialog, action -> onWarningAction(onConfirm, dialog, action) }
            }.build().show()
        }

        @JvmStatic
        fun showNetworkErrorDialog(context: Context, onConfirm: (() -> Unit)? = null){
            CommonDialog.Builder(context).apply {
                iconRes = R.drawable.v3_dialog_warn_icon
                title = context.getString(R.string.v3_network_error_title)
                confirmText = context.getString(R.string.Button_Confirm)
                onActionListener = CommonDialog.ActionListener{ dialog, action -> onNetworkErrorAction(onConfirm, dialog, action) }
            }.build().show()
        }

        fun showInfoDialog(context: Context, titleContent: String, contentString: String, onConfirm: (() -> Unit)? = null){
            CommonDialog.Builder(context).apply {
                title = titleContent
                message = contentString
                confirmText = context.getString(R.string.Button_Confirm)
                onActionListener = CommonDialog.ActionListener{ dialog, action -> onInfoAction(onConfirm, dialog, action) }
            }.build().show()
        }

        private fun onNetworkErrorAction(onConfirm: (() -> Unit)?, dialog: CommonDialog, action: CommonDialog.Action){
            dialog.dismiss()
            if(action == CommonDialog.Action.Confirm)
                onConfirm?.invoke()
        }

        private fun onWarningAction(onConfirm: (() -> Unit)?, dialog: CommonDialog, action: CommonDialog.Action){
            dialog.dismiss()
            if(action == CommonDialog.Action.Confirm)
                onConfirm?.invoke()
        }

        private fun onInfoAction(onConfirm: (() -> Unit)?, dialog: CommonDialog, action: CommonDialog.Action){
            dialog.dismiss()
            if(action == CommonDialog.Action.Confirm)
                onConfirm?.invoke()
        }
    }
}
