package ui.dialog

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowActivity
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils

/**
 * Utility class for showing network error dialogs.
 */
abstract class NetworkDialogs {

    companion object {

        /**
         * Shows a network error dialog with the standard 'Back' button.
         *
         * @param context The context to use for creating the dialog.
         * @param callback Optional callback invoked when the 'Back' button is clicked.
         */
        @JvmStatic
        fun showNetworkError(context: Context, callback: (() -> Unit)?) {
            // Java-facing wrapper. Java callers must pass the callback explicitly, since the
            // Kotlin default is not visible to them.
            showNetworkErrorWithButtons(context, callback)
        }

        /**
         * Shows a city-specific network error dialog with the standard 'OK' button.
         *
         * @param context The context to use for creating the dialog.
         * @param callback Optional callback invoked when the 'OK' button is clicked.
         */
        @JvmStatic
        fun showCityNetworkError(context: Context, callback: (() -> Unit)?) {
            showCityErrorDialog(context, callback)
        }

        /**
         * Asks a guest to log in or join: Proceed opens the join-now page, Back only closes.
         */
        @JvmStatic
        fun showLoginPrompt(activity: FragmentActivity) {
            val builder = CommonDialog.Builder(activity).apply {
                setTitle(activity.getString(R.string.ls_login_register_title))
                setMessage(activity.getString(R.string.ls_login_register_msg))
                setConfirmText(activity.getString(R.string.ls_login_proceed))
                setCancelText(activity.getString(R.string.back_button_vi))
                setOnActionListener { dialog, action ->
                    dialog.dismiss()
                    if (action == CommonDialog.ButtonAction.Confirm) {
                        activity.startActivity(Intent(activity, LSRegistrationJoinNowActivity::class.java))
                    }
                }
            }
            builder.build().show()
        }

        /**
         * Shows a network error dialog with the standard 'Back' button.
         *
         * @param context The context to use for creating the dialog.
         * @param onConfirmCallback Optional callback invoked when the 'Back' button is clicked.
         */
        fun showNetworkErrorWithButtons(
            context: Context,
            onConfirmCallback: (() -> Unit)? = null
        ) {
            val builder = CommonDialog.Builder(context).apply {
                setImageResId(R.drawable.v3_icon_no_network_error)
                setTitle(context.getString(R.string.v3_dialog_network_error_title))
                setMessage(context.getString(R.string.v3_dialog_network_error_content))
                // Sizes are given in dp and converted to pixels for the current screen density: 61
                // dp high, 71 dp wide. showCityErrorDialog uses the same pair, so change both
                // together.
                setHeight(ScreenUtils.dpToPx(context, 61))
                setWidth(ScreenUtils.dpToPx(context, 71))
                setConfirmText(context.getString(R.string.v3_button_back))
                setOnActionListener { dialog, action ->
                    dialog.dismiss()
                    // Dismissal happens for every action. The callback fires only for Confirm,
                    // which is labelled Back here.
                    if (action == CommonDialog.ButtonAction.Confirm) {
                        onConfirmCallback?.invoke()
                    }
                }
            }
            builder.build().show()
        }

        /**
         * Shows a city-specific network error dialog with the standard 'OK' button.
         *
         * @param context The context to use for creating the dialog.
         * @param callback Optional callback invoked when the 'OK' button is clicked.
         */
        fun showCityErrorDialog(context: Context, callback: (() -> Unit)?) {
            val builder = CommonDialog.Builder(context).apply {
                setImageResId(R.drawable.v3_icon_no_network_error)
                setTitle(context.getString(R.string.v3_city_saver_net_error))
                setHeight(ScreenUtils.dpToPx(context, 61))
                setWidth(ScreenUtils.dpToPx(context, 71))
                setConfirmText(context.getString(R.string.v3_button_ok))
                setOnActionListener { dialog, action ->
                    dialog.dismiss()
                    if (action == CommonDialog.ButtonAction.Confirm) {
                        callback?.invoke()
                    }
                }
            }
            builder.build().show()
        }
    }
}
