/*
 * Maps reward-flow errors to display text and shows it in a one-button dialog built from an
 * inflated themed layout. showGenericError and showError both lead to showErrorDialog, which gets
 * the text from mapErrorMessage (after unwrapException) and passes it to AlertDialogBuilder. The
 * builder stores settings and only inflates the layout and creates an AlertDialog in create, where
 * it also wires the layout's two buttons to the stored listeners. When no caller listener is
 * given, the button sends the user to LSMainMenuActivity.
 */
package app.carbon4

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.android.volley.TimeoutError
import com.android.volley.NoConnectionError
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.HtmlServerErrorException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.JsonErrorException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.RecordNotFoundException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.Adb2cSessionExpiredException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmResponseException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ForcedLogoutException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.JsonServerErrorException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.InvalidResponseError
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding8.ThemedDialogBinding

object RewardErrorDialogs {
    /**
     * Text is read through the application instance, so mapping an error needs no Context.
     */
    private fun getString(resId: Int): String {
        return MTRMobileApplication.getInstance().getString(resId)
    }

    // A WrappedException is replaced by the exception it carries
    private fun unwrapException(error: Exception?): Exception? {
        if (error is WrappedException) {
            // Only one level is removed. A null cause, or one that is not an Exception, leaves the
            // wrapper, which then maps to the invalid-response string.
            val cause = error.cause
            if (cause is Exception) {
                return cause
            }
        }
        return error
    }

    /**
     * Branches are tried in order and the first match wins. Session and coupon errors return their
     * own message, and a null message becomes an empty string. Unlisted types and a null error use
     * the invalid-response string. For example, TooManyRequestsException yields the
     * too-many-requests string.
     */
    fun mapErrorMessage(error: Exception?): String {
        val throwable = unwrapException(error)
        val message = when (throwable) {
            is CrmResponseException -> throwable.message
            is MobileNumberRevokedException -> "Mobile Number Revoked"
            is P2pNoNetworkException -> getString(R.string.p2pjp_error_no_network)
            is NoConnectionError -> getString(R.string.ls_error_msg_no_network)
            is TimeoutError -> getString(R.string.ls_error_msg_request_timeout)
            is JsonErrorException -> getString(R.string.ls_error_msg_http_code_not_200)
            is NoNetworkException -> getString(R.string.ls_error_msg_no_network)
            is HtmlServerErrorException,
            is com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.HtmlServerErrorException,
            is JsonServerErrorException -> getString(R.string.ls_error_msg_response_invalid)
            is TooManyRequestsException -> getString(R.string.ls_error_msg_too_many_request_429)
            is RecordNotFoundException -> getString(R.string.ls_error_msg_response_invalid)
            is ForcedLogoutException -> throwable.message
            is Adb2cSessionExpiredException -> throwable.message
            is InvalidResponseError -> throwable.message
            else -> getString(R.string.ls_error_msg_response_invalid)
        }
        return message.orEmpty()
    }

    fun showGenericError(context: Context) {
        // This always reports a P2pNoNetworkException, so the text is the p2p no-network string.
        // forceLogin is false, so the session filter in showErrorDialog is skipped.
        val error = P2pNoNetworkException()
        // The cast only widens the type for Resource.error, and the dialog later reads the error
        // back through resource.error.
        val resource = Resource.error<Any>(error as Exception)
        showError(context, resource, null, false)
    }

    fun showError(context: Context, resource: Resource<*>, onDismissListener: DialogInterface.OnDismissListener?, forceLogin: Boolean) {
        showErrorDialog(context, resource, onDismissListener, forceLogin, null)
    }

    fun showErrorDialog(
        context: Context,
        resource: Resource<*>,
        onDismissListener: DialogInterface.OnDismissListener?,
        forceLogin: Boolean,
        onClickListener: DialogInterface.OnClickListener?
    ) {
        // When set, only session errors are shown
        if (forceLogin) {
            // With forceLogin true, any error other than the two session types, including null,
            // ends the call before a dialog is built.
            val type = resource.error
            if (type !is ForcedLogoutException && type !is Adb2cSessionExpiredException) {
                return
            }
        }

        // The dialog is not cancelable, so back and touch-outside cannot close it. The button is
        // the only way out: it runs the caller's listener or, when none is given, leads to the
        // main menu.
        val alertDialogBuilder = AlertDialogBuilder(context)
            .setMessage(mapErrorMessage(resource.error))
            .setOnDismissListener(onDismissListener)
            .setPositiveButton(getString(R.string.rev_earn_mobile_revoke_activate_button), DialogInterface.OnClickListener { dialog, which ->
                if (onClickListener != null) {
                    // When a caller listener is given, it runs first and the main-menu jump is
                    // skipped, but the click is still tracked before returning.
                    onClickListener.onClick(dialog, which)
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    return@OnClickListener
                }
                // The main menu is started from the application's current activity, not from
                // context. FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward and closes
                // the activities above it in the task.
                val intent = Intent(context, LSMainMenuActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                MTRMobileApplication.getCurrentActivity().startActivity(intent)
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            })
            .setCancelable(false)
        
        alertDialogBuilder.show()
    }

    /**
     * Settings are kept in mutable fields behind chainable setters. Every create or show call
     * inflates a new layout and builds a new AlertDialog.
     */
    class AlertDialogBuilder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var positiveButtonText: CharSequence? = null
        private var negativeButtonText: CharSequence? = null
        private var positiveButtonListener: DialogInterface.OnClickListener? = null
        private var negativeButtonListener: DialogInterface.OnClickListener? = null
        private var cancelListener: DialogInterface.OnCancelListener? = null
        private var dismissListener: DialogInterface.OnDismissListener? = null
        private var cancelable: Boolean = true

        fun setMessage(message: CharSequence): AlertDialogBuilder {
            this.message = message
            return this
        }

        fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): AlertDialogBuilder {
            this.positiveButtonText = text
            this.positiveButtonListener = listener
            return this
        }

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): AlertDialogBuilder {
            this.dismissListener = listener
            return this
        }

        fun setCancelable(cancelable: Boolean): AlertDialogBuilder {
            this.cancelable = cancelable
            return this
        }

        fun show() {
            this.create().show()
        }

        /**
         * The inflated binding root is set as the dialog's custom view, so the stock AlertDialog
         * buttons are not used. The layout's own buttons carry the listeners instead.
         */
        fun create(): AlertDialog {
            val binding = ThemedDialogBinding.inflate(LayoutInflater.from(context))
            val dialog = AlertDialog.Builder(context).setView(binding.root).create()

            // These local functions capture dialog, so listeners receive the same instance that is
            // shown. The caller's listener runs before dismiss, and the click is tracked last.
            fun onPositiveClick(view: View) {
                positiveButtonListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            fun onNegativeClick(view: View) {
                negativeButtonListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            binding.apply {
                messageText.text = message

                // The positive text goes on secondaryButton and the negative text on
                // primaryButton, and the click wiring below keeps the same pairing.
                if (positiveButtonText != null) {
                    secondaryButton.text = positiveButtonText
                }

                if (negativeButtonText != null) {
                    primaryButton.text = negativeButtonText
                }

                if (title != null) {
                    titleText.text = title
                }

                // With no texts set, the whole button row is hidden. With exactly one text, the
                // divider and the unused button are hidden. showErrorDialog sets only the positive
                // text, so the divider and primaryButton are hidden.
                if (positiveButtonText == null && negativeButtonText == null) {
                    buttonContainer.visibility = View.GONE
                } else {
                    if (positiveButtonText == null || negativeButtonText == null) {
                        divider.visibility = View.GONE
                    }
                    if (positiveButtonText == null) {
                        secondaryButton.visibility = View.GONE
                    }
                    if (negativeButtonText == null) {
                        primaryButton.visibility = View.GONE
                    }
                }

                // titleText is only ever made visible here, never hidden, so when title is null it
                // keeps whatever visibility the layout declares.
                if (title != null) {
                    titleText.visibility = View.VISIBLE
                }

                secondaryButton.setOnClickListener { view -> onPositiveClick(view) }
                primaryButton.setOnClickListener { view -> onNegativeClick(view) }
            }

            dialog.setCancelable(cancelable)
            // Touch-outside cancelling is only turned on, never off, and only when cancelable is
            // true.
            if (cancelable) {
                dialog.setCanceledOnTouchOutside(true)
            }
            dialog.setOnCancelListener(cancelListener)
            // The dismiss listener fires after a button handler calls dialog.dismiss(), so it runs
            // after the caller's onClick.
            dialog.setOnDismissListener(dismissListener)

            return dialog
        }
    }

    /**
     * These marker types have no message, and mapErrorMessage recognises them by type alone. They
     * are distinct classes from the like-named ones nested in PaymentErrorDialogs, so an instance
     * of one never matches the other's branches.
     */
    class NoNetworkException : RuntimeException()

    class P2pNoNetworkException : RuntimeException()

    class TooManyRequestsException : RuntimeException()

    class MobileNumberRevokedException : RuntimeException()

    /**
     * unwrapException replaces this wrapper with its cause only when it was built with a cause
     * that is an Exception.
     */
    class WrappedException : java.lang.RuntimeException {
        constructor(message: String) : super(message)

        constructor(message: String, cause: Throwable) : super(message, cause)

        constructor(cause: Throwable) : super(cause)
    }
}
