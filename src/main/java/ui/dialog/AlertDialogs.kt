package ui.dialog

import android.content.Context
import com.fenbetec.mtrmobile.R

/**
 * Provides utility methods for displaying various types of alert dialogs.
 */
abstract class AlertDialogs {

    companion object {

        /**
         * Displays a simple confirmation warning dialog.
         *
         * @param context The context to use for creating the dialog.
         * @param titleContent The title of the dialog.
         * @param contentString The message content of the dialog.
         * @param callback Optional callback to execute when the dialog is confirmed.
         */
        @JvmStatic
        fun showConfirmDialog(
            context: Context,
            titleContent: String,
            contentString: String,
            callback: (() -> Unit)?
        ) {
            // Java-facing entry point. Java callers cannot use the Kotlin default on
            // showWarnDialog, so the callback must be passed explicitly and may be null.
            showWarnDialog(context, titleContent, contentString, callback)
        }

        /**
         * Displays a network error dialog.
         *
         * @param context The context to use for creating the dialog.
         * @param callback Optional callback to execute when the dialog is confirmed.
         */
        @JvmStatic
        fun showNetworkErrorDialog(
            context: Context,
            callback: (() -> Unit)?
        ) {
            // Java-facing entry point to showNetworkErrorAlert. Java callers must pass the
            // callback explicitly, null allowed.
            showNetworkErrorAlert(context, callback)
        }

        fun showWarnDialog(
            context: Context,
            titleContent: String,
            contentString: String,
            callback: (() -> Unit)? = null
        ) {
            val dialogBuilder = CommonDialog.Builder(context).apply {
                setImageResId(R.drawable.v3_dialog_warn_icon)
                setTitle(titleContent)
                setMessage(contentString)
                setConfirmText(context.getString(R.string.Button_Confirm))
                // The dialog is dismissed on every action. The callback runs only on Confirm, so
                // any other action closes it silently.
                setOnActionListener { dialog, action ->
                    dialog.dismiss()
                    if (action == CommonDialog.ButtonAction.Confirm) callback?.invoke()
                }
            }
            // The built dialog is not returned, so callers cannot dismiss it from code.
            dialogBuilder.build().show()
        }

        /**
         * This dialog sets only a title. It has no message, unlike showWarnDialog.
         */
        fun showNetworkErrorAlert(
            context: Context,
            callback: (() -> Unit)? = null
        ) {
            val builder = CommonDialog.Builder(context).apply {
                setImageResId(R.drawable.v3_dialog_warn_icon)
                setTitle(context.getString(R.string.v3_network_error_title))
                setConfirmText(context.getString(R.string.Button_Confirm))
                setOnActionListener { dialog, action ->
                    dialog.dismiss()
                    if (action == CommonDialog.ButtonAction.Confirm) callback?.invoke()
                }
            }

            builder.build().show()
        }

        /**
         * Displays a confirmation dialog without an icon.
         */
        fun showContentDialog(
            context: Context,
            titleContent: String,
            contentString: String,
            callback: (() -> Unit)? = null
        ) {
            // Same as showWarnDialog but with no image resource set.
            val dialogBuilder = CommonDialog.Builder(context).apply {
                setTitle(titleContent)
                setMessage(contentString)
                setConfirmText(context.getString(R.string.Button_Confirm))
                setOnActionListener { dialog, action ->
                    dialog.dismiss()
                    if (action == CommonDialog.ButtonAction.Confirm) callback?.invoke()
                }
            }
            dialogBuilder.build().show()
        }
    }
}
