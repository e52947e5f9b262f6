/*
 * Turns request exceptions into user-facing messages and shows them in a custom-themed dialog. The
 * entry points pass through showErrorWithOptions, which may drop the error, then getErrorMessage
 * strips one ApiException wrapper and picks a message by exception type. AlertDialogBuilder
 * collects the text, listeners and cancelable flag, and applies them all at create() to an
 * AlertDialog whose content is an inflated ThemedDialogBinding. Message strings come from the
 * application instance rather than the passed context.
 */
package app.carbon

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
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsErrorException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsHttpStatusException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsInvalidResponseException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmApiException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmErrorWithMessage
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.HtmlServerErrorException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.JsonServerErrorException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.InvalidResponseError
import app.databinding6.ThemedDialogBinding
import util.ViewUtils

object ErrorDialogHelper {

    class NoNetworkConnectionException : java.lang.RuntimeException()
    class MobileNumberRevokedException : java.lang.RuntimeException()
    /**
     * Acts as a wrapper: unwrapException replaces it with its cause when that cause is an
     * Exception.
     */
    class ApiException : java.lang.RuntimeException {
        constructor(message: String) : super(message)
        constructor(message: String, cause: Throwable) : super(message, cause)
        constructor(cause: Throwable) : super(cause)
    }
    class OfflineException : java.lang.RuntimeException()
    class TooManyRequestsException : java.lang.RuntimeException()

    /**
     * The first matching type wins. Carrier types return their own message, or an empty string
     * when it is null. A null argument or any unlisted type falls to the generic invalid-response
     * text. For example, ApiException(TimeoutError) is unwrapped and gives the timeout text, but
     * ApiException("x") has no cause, stays wrapped and gives the invalid-response text.
     */
    fun getErrorMessage(rscException: Exception?): String {
        val unwrapped = unwrapException(rscException)
        return when (unwrapped) {
            is CrmErrorWithMessage -> unwrapped.message ?: ""
            is MobileNumberRevokedException -> "Mobile Number Revoked"
            is NoNetworkConnectionException -> getString(R.string.p2pjp_error_no_network)
            is NoConnectionError -> getString(R.string.ls_error_msg_no_network)
            is TimeoutError -> getString(R.string.ls_error_msg_request_timeout)
            is CmsHttpStatusException -> getString(R.string.ls_error_msg_http_code_not_200)
            is OfflineException -> getString(R.string.ls_error_msg_no_network)
            is CmsErrorException, is JsonServerErrorException, is HtmlServerErrorException -> getString(R.string.ls_error_msg_response_invalid)
            is TooManyRequestsException -> getString(R.string.ls_error_msg_too_many_request_429)
            is CmsInvalidResponseException -> getString(R.string.ls_error_msg_response_invalid)
            is CrmApiException -> unwrapped.message ?: ""
            is SessionExpiredException -> unwrapped.message ?: ""
            is InvalidResponseError -> unwrapped.message ?: ""
            else -> getString(R.string.ls_error_msg_response_invalid)
        }
    }

    /**
     * Passes no click listener, so the button always leads to the main menu.
     */
    fun <S> showError(
        context: Context,
        resource: Resource<S>,
        onDismissListener: DialogInterface.OnDismissListener?,
        mobileRevokeOnly: Boolean
    ) {
        showErrorWithOptions(context, resource, onDismissListener, mobileRevokeOnly, null)
    }

    fun <S> showErrorWithOptions(
        context: Context,
        resource: Resource<S>,
        onDismissListener: DialogInterface.OnDismissListener?,
        mobileRevokeOnly: Boolean,
        listener: DialogInterface.OnClickListener?,
    ) {
        // When restricted, only CRM API and session errors are shown
        if (mobileRevokeOnly) {
            // A null exception also fails both type checks, so nothing is shown and
            // onDismissListener never fires.
            val exception = resource.exception
            if (exception !is CrmApiException && exception !is SessionExpiredException) {
                return
            }
        }

        // The dialog is not cancelable, so it closes only through its button, which runs the
        // caller's listener or, when none is given, opens the main menu.
        AlertDialogBuilder(context)
            .setMessage(getErrorMessage(resource.exception))
            .setOnDismissListener(onDismissListener)
            .setPositiveButton(getString(R.string.rev_earn_mobile_revoke_activate_button)) { dialog, which ->
                if (listener != null) listener.onClick(dialog, which) else openMainMenu(context, dialog, which)
            }
            .setCancelable(false)
            .show()
    }

    /**
     * The filter flag is false and there is no dismiss listener, so the dialog always appears with
     * the no-network text.
     */
    fun <S> showNoNetworkError(context: Context) {
        showError(context, Resource.error<Any>(NoNetworkConnectionException()), null, false)
    }

    // Uses the cause of a wrapping ApiException when it is an Exception
    private fun unwrapException(rscException: Exception?): Exception? {
        // Only one level is removed, so ApiException(ApiException(TimeoutError)) yields the inner
        // ApiException and the generic message. A cause that is an Error rather than an Exception
        // leaves the wrapper in place.
        return if (rscException is ApiException && rscException.cause is Exception) {
            rscException.cause as Exception
        } else rscException
    }

    private fun getString(stringRes: Int): String {
        // Resolves through the application instance, so it works even when the caller's context is
        // unrelated.
        return MTRMobileApplication.getInstance().getString(stringRes)
    }

    /**
     * The intent is built with the given context but started from the current activity.
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing main menu in the task. The
     * dialog is dismissed afterwards by onPositiveClick, not here.
     */
    private fun openMainMenu(context: Context, dialog: DialogInterface, which: Int) {
        Intent(context, LSMainMenuActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            MTRMobileApplication.getCurrentActivity().startActivity(this)
        }
    }

    /**
     * The setters only record values, and nothing reaches the views until create() runs.
     * Cancelable defaults to true, and a field that is never set stays null, which hides the
     * matching view or attaches no listener.
     */
    class AlertDialogBuilder(private val context: Context) {
        private var message: CharSequence? = null
        private var positiveText: CharSequence? = null
        private var negativeText: CharSequence? = null
        private var title: CharSequence? = null
        private var positiveListener: DialogInterface.OnClickListener? = null
        private var negativeListener: DialogInterface.OnClickListener? = null
        private var cancelListener: DialogInterface.OnCancelListener? = null
        private var dismissListener: DialogInterface.OnDismissListener? = null
        private var cancelable = true

        fun setMessage(message: CharSequence) = apply { this.message = message }
        fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?) = apply {
            positiveText = text
            positiveListener = listener
        }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) = apply { dismissListener = listener }

        fun show() {
            create().show()
        }

        fun create(): AlertDialog {
            // The inflated layout replaces the stock dialog content, so its buttons are plain
            // views and need the manual click wiring below.
            val themedDialogBinding = ThemedDialogBinding.inflate(LayoutInflater.from(this.context))
            val builder = AlertDialog.Builder(context)
            builder.setView(themedDialogBinding.root)

            val alertDialog = builder.create().apply {
                themedDialogBinding.messageText.text = message
                positiveText?.let { themedDialogBinding.positiveButton.text = it }
                negativeText?.let { themedDialogBinding.negativeButton.text = it }
                title?.let { themedDialogBinding.titleText.text = it }

                // With both texts null the whole button row is hidden. With one text null, that
                // button and the divider are hidden. For example, only positive text leaves a
                // single positive button with no divider.
                if (positiveText == null && negativeText == null) {
                    themedDialogBinding.buttonContainer.visibility = View.GONE
                } else {
                    if (positiveText == null || negativeText == null) {
                        themedDialogBinding.divider.visibility = View.GONE
                    }
                    if (positiveText == null) {
                        themedDialogBinding.positiveButton.visibility = View.GONE
                    }
                    if (negativeText == null) {
                        themedDialogBinding.negativeButton.visibility = View.GONE
                    }
                }

                // The title view is switched to visible only here, so without a title it keeps the
                // visibility it has in the layout.
                if (title != null) {
                    themedDialogBinding.titleText.visibility = View.VISIBLE
                }

                // Each handler calls the stored listener and then dismisses, so the dismiss
                // listener always runs after the click listener.
                ViewUtils.setClickListener(themedDialogBinding.positiveButton) { onPositiveClick(this@AlertDialogBuilder, this, it) }
                ViewUtils.setClickListener(themedDialogBinding.negativeButton) { onNegativeClick(this@AlertDialogBuilder, this, it) }

                // When cancelable, both the back key and an outside tap cancel the dialog. When it
                // is not, only the buttons can close it.
                setCancelable(cancelable)
                if (cancelable) {
                    setCanceledOnTouchOutside(true)
                }

                setOnCancelListener(cancelListener)
                setOnDismissListener(dismissListener)
            }

            return alertDialog

        }

        private fun onPositiveClick(
            builder: AlertDialogBuilder,
            dialog: AlertDialog,
            view: View
        ) {
            // Dismiss happens even when no listener was set, so every button press closes the
            // dialog.
            builder.positiveListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            dialog.dismiss()
        }

        private fun onNegativeClick(
            builder: AlertDialogBuilder,
            dialog: AlertDialog,
            view: View
        ) {
            builder.negativeListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
            dialog.dismiss()
        }
    }

}
