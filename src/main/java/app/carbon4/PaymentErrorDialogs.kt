/*
 * Turns payment-related failures into user-facing text and shows it in a one-button warning
 * dialog. An error first passes through unwrapException, then mapErrorMessage picks either a
 * string resource or the exception's own message. showErrorDialog feeds that text into
 * ConfirmDialogBuilder, which only collects settings until show or build hands them to
 * CommonDialog.Builder. The nested exception classes carry no data beyond an optional message, and
 * each exists so mapErrorMessage can choose a distinct text by type.
 */
package app.carbon4

import android.content.Context
import android.content.DialogInterface
import com.android.volley.TimeoutError
import com.android.volley.NoConnectionError
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.JsonErrorException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.HtmlServerErrorException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.RecordNotFoundException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.Adb2cSessionExpiredException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmResponseException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ForcedLogoutException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.JsonServerErrorException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.InvalidResponseError
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import ui.dialog.CommonDialog

object PaymentErrorDialogs {
    /**
     * Strings are read through the application instance rather than a caller's Context, so
     * mapErrorMessage can be called without a Context.
     */
    private fun getString(resId: Int): String {
        return MTRMobileApplication.getInstance().getString(resId)
    }

    // A WrappedException is replaced by the exception it carries
    private fun unwrapException(error: Exception?): Exception? {
        // Only one level is removed. A WrappedException whose cause is another WrappedException
        // comes back as that inner wrapper, which mapErrorMessage then sends to its else branch.
        if (error is WrappedException) {
            val cause = error.cause
            // A null cause, or a cause that is a Throwable but not an Exception, leaves the
            // wrapper itself as the result.
            if (cause is Exception) {
                return cause
            }
        }
        return error
    }

    /**
     * Branches are tried from top to bottom and the first type match wins. For example,
     * WrappedException(TimeoutError()) unwraps to the TimeoutError and yields the request-timeout
     * string. A null error, or any type not listed, falls to the else branch and yields the
     * invalid-response string.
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
            is OtpTooManyRequestsAttemptException -> getString(R.string.pc_ls_otp_error_too_many_requests)
            is RecordNotFoundException -> getString(R.string.ls_error_msg_response_invalid)
            is ForcedLogoutException -> throwable.message
            is Adb2cSessionExpiredException -> {
                // This branch requires a non-null cause because it is read with !!. The text is
                // the cause's message if present, otherwise the exception's own message, otherwise
                // an empty string.
                val cause = throwable.cause!!
                cause.message ?: (throwable.message ?: "")
            }
            is InvalidResponseError -> throwable.message
            is CardInvalidRequestException -> getString(R.string.pc_ls_card_error_invalid_request)
            is CardUnauthorizedException -> getString(R.string.pc_ls_card_error_unauthorized)
            is CardAccessNotConfiguredException -> getString(R.string.pc_ls_card_error_access_not_configured)
            is CardRegistrationFailedException -> getString(R.string.pc_ls_card_error_registration_failed)
            is CardTooManyRequestsException -> getString(R.string.pc_ls_card_error_too_many_requests)
            is CardServerUnavailableException -> getString(R.string.pc_ls_card_error_server_unavailable)
            is MessageException -> throwable.message
            is OtpInvalidPopupException -> getString(R.string.pc_ls_otp_error_invalid_popup)
            is OtpMaximumAttemptException -> getString(R.string.pc_ls_otp_error_maximum_attempt)
            is OtpCodeExpiredException -> getString(R.string.pc_ls_otp_error_code_expired)
            is OtpAccessNotConfiguredException -> getString(R.string.pc_ls_otp_error_access_not_configured)
            is OtpUnauthorizedException -> getString(R.string.pc_ls_otp_error_unauthorized)
            is OtpTooManyRequestsException -> getString(R.string.pc_ls_otp_error_too_many_requests)
            is OtpServerUnavailableException -> getString(R.string.pc_ls_otp_error_server_unavailable)
            is BalanceInvalidRequestException -> getString(R.string.pc_ls_get_balance_error_invalid_request)
            is BalanceUnauthorizedException -> getString(R.string.pc_ls_get_balance_error_unauthorized)
            is BalanceAccessNotConfiguredException -> getString(R.string.pc_ls_get_balance_error_access_not_configured)
            is BalanceTooManyRequestsException -> getString(R.string.pc_ls_get_balance_error_too_many_requests)
            is BalanceServerUnavailableException -> getString(R.string.pc_ls_get_balance_error_server_unavailable)
            is CampaignErrorException -> getString(R.string.pc_ls_get_campaign_error_default_msg)
            is SubmitConversionDefaultException -> getString(R.string.pc_ls_submit_conversion_default_msg)
            is SubmitConversionNotAvailableException -> getString(R.string.pc_ls_submit_conversion_not_available)
            is SubmitConversionExceedMaximumException -> getString(R.string.pc_ls_submit_conversion_exceed_maximum)
            is SubmitConversionExceedMinimumException -> getString(R.string.pc_ls_submit_conversion_exceed_minimum)
            is SubmitConversionTooManyRequestsException -> getString(R.string.pc_ls_submit_conversion_too_many_request)
            is PlainMessageException -> throwable.message
            is SessionExpiredException -> throwable.message
            else -> getString(R.string.ls_error_msg_response_invalid)
        }
        // Branches that return throwable.message yield null when the exception was built without a
        // message. For instance, MessageException() has a null message, so the dialog text becomes
        // an empty string.
        return message.orEmpty()
    }

    /**
     * This is showErrorDialog with no button listener, so the confirm button only records the
     * click before the dialog closes.
     */
    fun showError(context: Context, resource: Resource2<*>, onDismissListener: DialogInterface.OnDismissListener?, forceLogin: Boolean) {
        showErrorDialog(context, resource, onDismissListener, forceLogin, null)
    }

    fun showErrorDialog(
        context: Context,
        resource: Resource2<*>,
        onDismissListener: DialogInterface.OnDismissListener?,
        forceLogin: Boolean,
        onClickListener: DialogInterface.OnClickListener?
    ) {
        // When set, only session errors are shown
        if (forceLogin) {
            // The test checks resource.error as given. With forceLogin true and any other error,
            // including null, the method returns without building a dialog.
            val type = resource.error
            if (type !is ForcedLogoutException && type !is Adb2cSessionExpiredException) {
                return
            }
        }

        // The button listener reports the click to analytics and then calls the caller's listener.
        // The builder's action listener closes the dialog.
        val confirmDialogBuilder = ConfirmDialogBuilder(context)
            .setMessage(mapErrorMessage(resource.error))
            .setOnDismissListener(onDismissListener)
            .setPositiveButton(getString(R.string.Button_Confirm), DialogInterface.OnClickListener { dialog, which ->
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                // The caller's listener runs after the analytics call. The builder's action
                // listener has already called dialog.dismiss() before this lambda runs.
                onClickListener?.onClick(dialog, which)
            })
            .setCancelable(false)
        
        // Each show call builds a fresh CommonDialog, so calling it twice would produce two
        // dialogs.
        confirmDialogBuilder.show()
    }

    /**
     * Settings are kept as mutable fields, and each setter returns this so calls can chain.
     * Nothing reaches CommonDialog.Builder until build runs, so later setter calls do not change a
     * dialog that was already built.
     */
    class ConfirmDialogBuilder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var positiveButtonText: CharSequence? = null
        private var negativeButtonText: CharSequence? = null
        private var positiveButtonListener: DialogInterface.OnClickListener? = null
        private var negativeButtonListener: DialogInterface.OnClickListener? = null
        private var cancelListener: DialogInterface.OnCancelListener? = null
        private var dismissListener: DialogInterface.OnDismissListener? = null
        /**
         * The default is true, but showErrorDialog always sets it to false.
         */
        private var cancelable: Boolean = true

        fun setMessage(message: CharSequence): ConfirmDialogBuilder {
            this.message = message
            return this
        }

        fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): ConfirmDialogBuilder {
            this.positiveButtonText = text
            this.positiveButtonListener = listener
            return this
        }

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): ConfirmDialogBuilder {
            this.dismissListener = listener
            return this
        }

        fun setCancelable(cancelable: Boolean): ConfirmDialogBuilder {
            this.cancelable = cancelable
            return this
        }

        fun show() {
            this.build().show()
        }

        /**
         * Only non-null optional fields are copied onto the CommonDialog builder, so a null text
         * leaves that builder's own value in place. The warning icon is always set. The result is
         * whatever CommonDialog.Builder.build returns.
         */
        fun build() = run {
            val builder = CommonDialog.Builder(this.context)
            builder.imageResId = R.drawable.v3_dialog_warn_icon
            builder.message = this.message
            
            this.positiveButtonText?.let { text ->
                builder.confirmText = text.toString()
            }
            
            this.negativeButtonText?.let { text ->
                builder.cancelText = text.toString()
            }
            
            this.title?.let { t ->
                builder.title = t.toString()
            }
            
            builder.cancelable = this.cancelable
            builder.onCancelListener = this.cancelListener
            builder.onDismissListener = this.dismissListener
            // The Confirm action goes to the positive listener with BUTTON_POSITIVE, and every
            // other action goes to the negative listener with BUTTON_NEGATIVE. The dialog is
            // dismissed before either listener runs.
            builder.onActionListener = CommonDialog.ActionListener { dialog, action ->
                dialog.dismiss()
                if (action == CommonDialog.ButtonAction.Confirm) {
                    this.positiveButtonListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                } else {
                    this.negativeButtonListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                }
            }
            builder.build()
        }
    }

    /**
     * These marker classes take no message, so mapErrorMessage selects their text by type alone.
     */
    class NoNetworkException : RuntimeException()

    class P2pNoNetworkException : RuntimeException()

    class OtpTooManyRequestsAttemptException : RuntimeException()

    class MobileNumberRevokedException : RuntimeException()

    class MessageException : RuntimeException()

    class OtpMaximumAttemptException : RuntimeException()

    class OtpCodeExpiredException : RuntimeException()

    class OtpInvalidPopupException : RuntimeException()

    class OtpAccessNotConfiguredException : RuntimeException()

    class OtpUnauthorizedException : RuntimeException()

    class OtpTooManyRequestsException : RuntimeException()

    class OtpServerUnavailableException : RuntimeException()

    class CardInvalidRequestException : RuntimeException()

    class CardUnauthorizedException : RuntimeException()

    class CardAccessNotConfiguredException : RuntimeException()

    class CardRegistrationFailedException : RuntimeException()

    class CardTooManyRequestsException : RuntimeException()

    class CardServerUnavailableException : RuntimeException()

    class BalanceInvalidRequestException : RuntimeException()

    class BalanceUnauthorizedException : RuntimeException()

    class BalanceAccessNotConfiguredException : RuntimeException()

    class BalanceTooManyRequestsException : RuntimeException()

    class BalanceServerUnavailableException : RuntimeException()

    class CampaignErrorException : RuntimeException()

    class SubmitConversionDefaultException : RuntimeException()

    class SubmitConversionNotAvailableException : RuntimeException()

    class SubmitConversionExceedMaximumException : RuntimeException()

    class SubmitConversionExceedMinimumException : RuntimeException()

    class SubmitConversionTooManyRequestsException : RuntimeException()

    /**
     * This is the one class here that carries caller text, and mapErrorMessage shows that text
     * unchanged.
     */
    class PlainMessageException(message: String) : RuntimeException(message)

    /**
     * unwrapException replaces this wrapper with its cause only when the cause is an Exception. A
     * wrapper built with the message-only constructor therefore maps to the invalid-response
     * string.
     */
    class WrappedException : RuntimeException {
        constructor(message: String) : super(message)

        constructor(message: String, cause: Throwable) : super(message, cause)

        constructor(cause: Throwable) : super(cause)
    }
}
