/*
 * Turns exceptions from network and feature code into user-facing text and shows that text in a
 * warning dialog the user cannot cancel. getErrorMessage unwraps a WrappedException by one level,
 * then matches the exception type against a fixed table. Some types pass their own message
 * through, most map to a localized string read from the application instance, and anything else
 * gets a generic invalid-response text. The show functions take the exception from a Resource2,
 * may filter it, and pass the text to DialogBuilder, which copies its settings into a
 * CommonDialog.Builder. The object keeps no state between calls.
 */
package app.carbon

import android.content.Context
import android.content.DialogInterface
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsErrorException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsHttpStatusException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsInvalidResponseException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmApiException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmErrorWithMessage
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSessionErrorResult
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.HtmlServerErrorException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.JsonServerErrorException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.InvalidResponseError
import com.fenbetec.mtrmobile.v3.common.dialog.CommonDialog

object ErrorDialogs {
    /**
     * Branches are tested from top to bottom, so an exception matching several types takes the
     * earliest one. For example, a WrappedException whose cause is a Volley NoConnectionError
     * unwraps to that error and yields the no-network string. A null argument matches no type and
     * falls through to the generic text. Branches that pass a message through return an empty
     * string when the message is null. OtpRequestLimitException shares its string with
     * OtpTooManyRequestsException. NoNetworkException shares its string with the Volley
     * no-connection case. P2pNoNetworkException has its own string.
     */
    fun getErrorMessage(exception: Exception?): String {
        val e = unwrapCause(exception)
        return when (e) {
            is CrmErrorWithMessage -> e.message ?: ""
            is ErrorDialogs.MobileNumberRevokedException -> "Mobile Number Revoked"
            is ErrorDialogs.P2pNoNetworkException -> getString(R.string.p2pjp_error_no_network)
            is com.android.volley.NoConnectionError -> getString(R.string.ls_error_msg_no_network)
            is com.android.volley.TimeoutError -> getString(R.string.ls_error_msg_request_timeout)
            is CmsHttpStatusException -> getString(R.string.ls_error_msg_http_code_not_200)
            is ErrorDialogs.NoNetworkException -> getString(R.string.ls_error_msg_no_network)
            is CmsErrorException -> getString(R.string.ls_error_msg_response_invalid)
            is JsonServerErrorException -> getString(R.string.ls_error_msg_response_invalid)
            is HtmlServerErrorException -> getString(R.string.ls_error_msg_response_invalid)
            is OtpRequestLimitException -> getString(R.string.pc_ls_otp_error_too_many_requests)
            is CmsInvalidResponseException -> getString(R.string.ls_error_msg_response_invalid)
            is CrmApiException -> e.message ?: ""
            is SessionExpiredException -> e.cause!!.message ?: e.message ?: ""
            is InvalidResponseError -> e.message ?: ""
            is ErrorDialogs.CardInvalidRequestException -> getString(R.string.pc_ls_card_error_invalid_request)
            is ErrorDialogs.CardUnauthorizedException -> getString(R.string.pc_ls_card_error_unauthorized)
            is ErrorDialogs.CardAccessNotConfiguredException -> getString(R.string.pc_ls_card_error_access_not_configured)
            is ErrorDialogs.CardRegistrationFailedException -> getString(R.string.pc_ls_card_error_registration_failed)
            is ErrorDialogs.CardTooManyRequestsException -> getString(R.string.pc_ls_card_error_too_many_requests)
            is ErrorDialogs.CardServerUnavailableException -> getString(R.string.pc_ls_card_error_server_unavailable)
            is ErrorDialogs.MessageException -> e.message ?: ""
            is ErrorDialogs.OtpInvalidPopupException -> getString(R.string.pc_ls_otp_error_invalid_popup)
            is ErrorDialogs.OtpMaximumAttemptException -> getString(R.string.pc_ls_otp_error_maximum_attempt)
            is ErrorDialogs.OtpCodeExpiredException -> getString(R.string.pc_ls_otp_error_code_expired)
            is ErrorDialogs.OtpAccessNotConfiguredException -> getString(R.string.pc_ls_otp_error_access_not_configured)
            is ErrorDialogs.OtpUnauthorizedException -> getString(R.string.pc_ls_otp_error_unauthorized)
            is ErrorDialogs.OtpTooManyRequestsException -> getString(R.string.pc_ls_otp_error_too_many_requests)
            is ErrorDialogs.OtpServerUnavailableException -> getString(R.string.pc_ls_otp_error_server_unavailable)
            is ErrorDialogs.BalanceInvalidRequestException -> getString(R.string.pc_ls_get_balance_error_invalid_request)
            is ErrorDialogs.BalanceUnauthorizedException -> getString(R.string.pc_ls_get_balance_error_unauthorized)
            is ErrorDialogs.BalanceAccessNotConfiguredException -> getString(R.string.pc_ls_get_balance_error_access_not_configured)
            is ErrorDialogs.BalanceTooManyRequestsException -> getString(R.string.pc_ls_get_balance_error_too_many_requests)
            is ErrorDialogs.BalanceServerUnavailableException -> getString(R.string.pc_ls_get_balance_error_server_unavailable)
            is ErrorDialogs.CampaignDefaultException -> getString(R.string.pc_ls_get_campaign_error_default_msg)
            is ErrorDialogs.SubmitConversionDefaultException -> getString(R.string.pc_ls_submit_conversion_default_msg)
            is ErrorDialogs.SubmitConversionNotAvailableException -> getString(R.string.pc_ls_submit_conversion_not_available)
            is ErrorDialogs.SubmitConversionExceedMaximumException -> getString(R.string.pc_ls_submit_conversion_exceed_maximum)
            is ErrorDialogs.SubmitConversionExceedMinimumException -> getString(R.string.pc_ls_submit_conversion_exceed_minimum)
            is ErrorDialogs.SubmitConversionTooManyRequestsException -> getString(R.string.pc_ls_submit_conversion_too_many_request)
            is ErrorDialogs.ValidationException -> e.message ?: ""
            is com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSessionErrorResult -> e.message ?: ""
            // Return unknown error msg if message is not specified by Exception.
            else -> getString(R.string.ls_error_msg_response_invalid)
        }
    }

    /**
     * Same as showErrorDialogWithListener with no cancel click listener.
     */
    fun <S> showErrorDialog(
        context: Context,
        resource: Resource2<S>,
        onDismissListener: DialogInterface.OnDismissListener?,
        filterSpecificErrors: Boolean,
    ) = showErrorDialogWithListener(context, resource, onDismissListener, filterSpecificErrors, null)

    fun <S> showErrorDialogWithListener(
        context: Context,
        resource: Resource2<S>,
        onDismissListener: DialogInterface.OnDismissListener?,
        filterSpecificErrors: Boolean,
        onCancelListener: DialogInterface.OnClickListener?,
    ) {
        // With filtering off, every error shows a dialog. With filtering on, a dialog appears only
        // when the exception is a CrmApiException or SessionExpiredException. The check reads
        // resource.exception directly, without unwrapping, so a WrappedException around one of
        // these types is filtered out. Any other exception returns without showing anything.
        if (!filterSpecificErrors || (resource.exception is com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmApiException) || (resource.exception is com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException)) {
            // The dialog cannot be cancelled, so the confirm button is the way out. The button's
            // handler in buildDialog dismisses the dialog, which in turn fires onDismissListener.
            DialogBuilder(context)
                .setMessage(getErrorMessage(resource.exception))
                .setOnDismissListener(onDismissListener)
                .setConfirmButton(getString(R.string.Button_Confirm), ::onConfirmClick)
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Resolves resources through the application singleton rather than a caller's Context, so
     * message lookup works even where no Context is passed in.
     */
    private fun getString(stringRes: Int): String {
        val string = MTRMobileApplication.getInstance().getString(stringRes)
        return string
    }

    /**
     * Does nothing itself. By the time it runs, the action listener in buildDialog has already
     * dismissed the dialog.
     */
    private fun onConfirmClick(dialog: DialogInterface, which: Int) {

    }

    // Unwraps a WrappedException to the Exception it carries as its cause.
    private fun unwrapCause(exception: Exception?): Exception? =
        if (exception is ErrorDialogs.WrappedException && exception.cause is Exception) exception.cause as Exception
        else exception

    /**
     * Collects optional dialog settings, then copies into CommonDialog.Builder only those that are
     * non-null. A field left unset keeps the CommonDialog default.
     */
    class DialogBuilder(private val context: Context) {
        private var message: CharSequence? = null
        private var title: CharSequence? = null
        private var confirmText: CharSequence? = null
        private var confirmListener: DialogInterface.OnClickListener? = null
        private var cancelText: CharSequence? = null
        private var cancelListener: DialogInterface.OnClickListener? = null
        /**
         * Defaults to true, so only callers that call setCancelable(false) lock the dialog open.
         */
        private var cancelable = true
        private var onCancelListener: DialogInterface.OnCancelListener? = null
        private var onDismissListener: DialogInterface.OnDismissListener? = null

        /**
         * Each setter returns this builder via apply, so calls can be chained in any order before
         * show.
         */
        fun setMessage(message: CharSequence) = apply {
            this.message = message
        }

        /**
         * The listener is not attached to the dialog directly. buildDialog calls it when the
         * Confirm action fires.
         */
        fun setConfirmButton(confirmText: CharSequence?, listener: DialogInterface.OnClickListener?) = apply {
            this.confirmText = confirmText
            this.confirmListener = listener
        }

        fun setCancelable(cancelable: Boolean) = apply {
            this.cancelable = cancelable
        }

        fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) = apply {
            this.onDismissListener = onDismissListener
        }

        fun buildDialog(): CommonDialog {
            val builder = CommonDialog.Builder(context)
            // Every dialog from this builder uses the warning icon. No setter overrides it.
            builder.iconRes = R.drawable.v3_dialog_warn_icon
            builder.message = message
            // CharSequence values are converted with toString, so any styling spans in the text
            // are dropped.
            confirmText?.let { builder.confirmText = it.toString() }
            cancelText?.let { builder.cancelText = it.toString() }
            title?.let { builder.title = it.toString() }
            builder.cancelable = cancelable
            builder.onCancelListener = onCancelListener
            builder.onDismissListener = onDismissListener
            // Dismisses first, then routes the action. Confirm reaches confirmListener with -1,
            // matching DialogInterface.BUTTON_POSITIVE. Any other action reaches cancelListener
            // with -2, matching BUTTON_NEGATIVE. Because of that first dismiss, onDismissListener
            // fires whichever button is pressed.
            builder.onActionListener = CommonDialog.ActionListener { dialog, action ->
                dialog.dismiss()
                if (action == CommonDialog.Action.Confirm) {
                    confirmListener?.onClick(dialog, -1)
                } else {
                    cancelListener?.onClick(dialog, -2)
                }
            }
            return builder.build()
        }

        /**
         * Builds a new CommonDialog on each call, so calling show twice opens two separate
         * dialogs.
         */
        fun show() = buildDialog().show()
    }

    /**
     * Carries no data. getErrorMessage picks its text from the type alone, as it does for the
     * other no-argument exceptions below.
     */
    class NoNetworkException : RuntimeException()
    class P2pNoNetworkException : RuntimeException()
    /**
     * Only the two constructors that take a cause produce a wrapper that unwrapCause opens. The
     * message-only form is handled as itself.
     */
    class WrappedException : RuntimeException {
        constructor(message: String) : super(message)
        constructor(message: String, cause: Throwable) : super(message, cause)
        constructor(cause: Throwable) : super(cause)
    }

    class MessageException : RuntimeException()

    /**
     * The message given here is shown to the user word for word by getErrorMessage.
     */
    class ValidationException(message: String) : RuntimeException(message)

    class MobileNumberRevokedException : RuntimeException()

    class OtpRequestLimitException : RuntimeException()
    /**
     * The Card, Otp, Balance, Campaign and SubmitConversion groups below each map one to one to a
     * localized string in getErrorMessage. Adding a class here without adding a branch there gives
     * the generic text.
     */
    class CardInvalidRequestException : RuntimeException()
    class CardUnauthorizedException : RuntimeException()
    class CardAccessNotConfiguredException : RuntimeException()
    class CardRegistrationFailedException : RuntimeException()
    class CardTooManyRequestsException : RuntimeException()
    class CardServerUnavailableException : RuntimeException()

    class OtpInvalidPopupException : RuntimeException()
    class OtpMaximumAttemptException : RuntimeException()
    class OtpCodeExpiredException : RuntimeException()
    class OtpAccessNotConfiguredException : RuntimeException()
    class OtpUnauthorizedException : RuntimeException()
    class OtpTooManyRequestsException : RuntimeException()
    class OtpServerUnavailableException : RuntimeException()

    class BalanceInvalidRequestException : RuntimeException()
    class BalanceUnauthorizedException : RuntimeException()
    class BalanceAccessNotConfiguredException : RuntimeException()
    class BalanceTooManyRequestsException : RuntimeException()
    class BalanceServerUnavailableException : RuntimeException()

    class CampaignDefaultException : RuntimeException()

    class SubmitConversionDefaultException : RuntimeException()
    class SubmitConversionNotAvailableException : RuntimeException()
    class SubmitConversionExceedMaximumException : RuntimeException()
    class SubmitConversionExceedMinimumException : RuntimeException()
    class SubmitConversionTooManyRequestsException : RuntimeException()
}
