/*
 * Turns failed network results into user-facing dialogs and also builds general confirm dialogs.
 * Every showError overload ends in showErrorDialog, which takes a Resource2, may toast debug
 * details, filters by error kind, then asks getErrorMessage for the title and isRetryable for
 * whether to offer Retry. Both of those first unwrap a WrappedException, so the wrapped cause
 * decides the text. The nested exception classes are the markers these checks look for.
 * showLogoutDialog runs the logout-or-quit flow, and ConfirmDialogBuilder collects text, listeners
 * and flags through chained setters before inflating a themed layout into an AlertDialog.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

import com.android.volley.TimeoutError;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSEditProfileActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.debug.NetworkLogViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsErrorException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsHttpStatusException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsInvalidResponseException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmApiException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmErrorWithMessage;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSessionErrorResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.HtmlServerErrorException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.JsonServerErrorException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.InvalidResponseError;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.common.dialog.CommonDialog;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;

import app.session.SharedPrefsStore;

import app.databinding6.ThemedDialogBinding;

import viewutil.ViewUtils;
import utilV2.AccessibilityUtils;
import v2.ApiNotFoundException;

public class ErrorDialogs {

    /**
     * Reads from the application instance rather than a caller's context, so text resolves even
     * where no context is passed, as in getErrorMessage.
     */
    private static String getString(int resId) {
        return MTRMobileApplication.getInstance().getString(resId);
    }

    /**
     * Shows the error with the default Confirm button, no dismiss listener and every error kind
     * allowed.
     */
    public static <S> void showError(Context context, Resource2<S> resource) {
        showError(context, resource, null, false);
    }

    public static <S> void showError(Context context, Resource2<S> resource, DialogInterface.OnDismissListener listener) {
        showError(context, resource, listener, false);
    }

    public static <S> void showError(Context context, Resource2<S> resource, DialogInterface.OnDismissListener listener, boolean showOnlySpecificError) {
        showError(context, resource, listener, showOnlySpecificError, null);
    }

    /**
     * A retryListener only brings Retry/Cancel when the error is also retryable; otherwise the
     * plain confirm button is used.
     */
    public static <S> void showError(Context context, Resource2<S> resource, DialogInterface.OnDismissListener listener, boolean showOnlySpecificError, DialogInterface.OnClickListener retryListener) {
        showErrorDialog(context, resource, null, listener, showOnlySpecificError, retryListener);
    }

    /**
     * Lets the caller replace the default Confirm label; no Retry is offered on this path.
     */
    public static <S> void showError(Context context, Resource2<S> resource, String buttonText, DialogInterface.OnDismissListener listener, boolean showOnlySpecificError) {
        showErrorDialog(context, resource, buttonText, listener, showOnlySpecificError, null);
    }

    /**
     * Only an Activity context gets a dialog; any other context gets at most the debug toast.
     */
    public static <S> void showErrorDialog(Context context, Resource2<S> resource, String buttonText, DialogInterface.OnDismissListener listener, boolean showOnlySpecificError, DialogInterface.OnClickListener retryListener) {
        // When network logging is on, a long toast shows the exception's simple class name and
        // resource.getErrorMessage(), or a note that no exception was attached. This runs before
        // the filter below, so errors that are filtered out are still toasted.
        if (NetworkLogViewModel.getInstance().isLoggingEnabled.get()) {
            if (resource.error != null) {
                Toast.makeText(context, String.format("%s %s: %s", "[Development Build Only]", resource.error.getClass().getSimpleName(), resource.getErrorMessage()), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "[Development Build Only] API call with status=ERROR but no exception", Toast.LENGTH_LONG).show();
            }
        }

        // When only specific errors are requested, everything but these two kinds is silently ignored
        if (showOnlySpecificError && !(resource.error instanceof CrmApiException)
                && !(resource.error instanceof SessionExpiredException)
                ) {
            return;
        }

        if (context instanceof Activity) {
            // An activity whose window is null has nothing to attach a dialog to, so the call
            // returns without showing anything.
            if (((Activity) context).getWindow() == null)
                return;
            CommonDialog.Builder builder = new CommonDialog.Builder(context);
            builder.setIconRes(R.drawable.v3_dialog_warn_icon);

            // A null error falls through every check in getErrorMessage and gets the generic
            // invalid-response text.
            builder.setTitle(ErrorDialogs.getErrorMessage(resource.error));

            builder.setOnDismissListener(listener);

            // Retry needs both a listener and a retryable error. For example, a TimeoutError with
            // a listener gives Retry/Cancel, while a CrmApiException with a listener still gets
            // the single confirm button.
            if (retryListener != null && isRetryable(resource.error)) {
                builder.setConfirmText(getString(R.string.v3_btn_retry));
                builder.setCancelText(getString(R.string.Button_Cancel));
                // The dialog is dismissed before the retry runs, and the retry receives a null
                // dialog and 0 as which, so it must not rely on those arguments.
                builder.setOnActionListener((dialog, action) -> {
                    dialog.dismiss();
                    if (action == CommonDialog.Action.Confirm) {
                        retryListener.onClick(null, 0);
                    }
                });
            } else {
                if (buttonText != null) {
                    builder.setConfirmText(buttonText);
                } else
                    builder.setConfirmText(getString(R.string.Button_Confirm));

                builder.setOnActionListener((dialog,action)-> dialog.dismiss());
            }


            // Checked after the button setup, so it replaces those buttons and that listener. It
            // is tested on the raw error, so a MobileRevokedException inside a WrappedException
            // keeps the standard buttons.
            if (resource.error instanceof MobileRevokedException) {

                builder.setConfirmText(getString(R.string.Button_OK));
                builder.setCancelText(getString(R.string.Button_Cancel));
                builder.setOnActionListener((dialog, action) -> {
                    dialog.dismiss();
                    if (action == CommonDialog.Action.Confirm) {

                        // On OK, opens the profile editor with extras asking it to show the mobile
                        // field, started from the current activity rather than the passed context.
                        Intent intent = new Intent(context, LSEditProfileActivity.class);
                        intent.putExtra("showMobile", true);
                        intent.putExtra(LSEditProfileActivity.memberHeaderResponseValidKey, true);
                        MTRMobileApplication.getCurrentActivity().startActivity(intent);

                    }
                });
                // These resource strings replace the fixed English title that getErrorMessage
                // returns for this exception.
                builder.setTitle(getString(R.string.rev_earn_mobile_revoke_title));
                builder.setMessage(getString(R.string.rev_earn_mobile_revoke_description));

            }

            // ApiNotFoundException supplies its own title, overriding whatever getErrorMessage
            // chose.
            if (resource.error instanceof ApiNotFoundException) {
                builder.setTitle(((ApiNotFoundException) resource.error).getErrorMessage());
            }

            CommonDialog dialog = builder.build();
            dialog.show();
        }
    }

    /**
     * NetworkErrorException maps to the no-network text and is not retryable, so only a Confirm
     * button appears.
     */
    public static <S> void showNetworkError(Context context) {
        ErrorDialogs.showError(context, Resource2.error(new NetworkErrorException()), null, false);
    }

    /**
     * NoNetworkException gets the p2pjp no-network text; no retry listener is passed, so only
     * Confirm appears.
     */
    public static <S> void showNoNetworkError(Context context) {
        ErrorDialogs.showError(context, Resource2.error(new NoNetworkException()), null, false);
    }

    public static <S> void showNoNetworkError(Context context, DialogInterface.OnDismissListener listener) {
        ErrorDialogs.showError(context, Resource2.error(new NoNetworkException()), listener, false);
    }

    /**
     * The notice shown where member functions are restricted in the user's region: it is the
     * logout dialog below, logging out a logged-in member on confirm.
     */
    public static void showRestrictionDialog(Context context, boolean doLogout) {
        showLogoutDialog(context, doLogout);
    }

    /**
     * With doLogout the dialog offers Logout or Quit. Without it the dialog carries only the error
     * title and a Confirm button, with no action listener set here.
     */
    public static void showLogoutDialog(Context context, boolean doLogout) {
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setTitle(context.getString(doLogout ? R.string.eu_logout_msg : R.string.eu_error_msg));
        if (doLogout) {
            builder.setConfirmText(context.getString(R.string.Label_Logout));
            builder.setCancelText(context.getString(R.string.Button_Quit));
            builder.setOnActionListener((dialog, action) -> {
                if (action == CommonDialog.Action.Confirm) {
                    // Logs out first. Then, when selectedMall is null or empty, sets
                    // needReselectedMall to true; if the store instance is missing, this step is
                    // skipped.
                    SessionManager.getInstance().logoutWithOptions(true, true);
                    SharedPrefsStore sharedPrefsStore = SharedPrefsStore.getInstance();
                    if (sharedPrefsStore != null) {
                        String selectedMall = sharedPrefsStore.getString6("selectedMall", null);
                        if (TextUtils.isEmpty(selectedMall)) {
                            sharedPrefsStore.putBoolean("needReselectedMall", true);
                        }
                    }
                    // Returns to the menu by starting MenuActivity from the current activity and
                    // finishing that activity. With no current activity, nothing is started.
                    if (MTRMobileApplication.getCurrentActivity() != null) {
                        Intent mIntent = new Intent(MTRMobileApplication.getCurrentActivity(), MenuActivity.class);
                        MTRMobileApplication.getCurrentActivity().startActivity(mIntent);
                        MTRMobileApplication.getCurrentActivity().finish();
                    }
                } else {
                    // Any action other than Confirm ends the whole process with status 0.
                    System.exit(0);
                }
            });
        } else {
            builder.setConfirmText(context.getString(R.string.Button_Confirm));
        }

        CommonDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * A marker with no message; showErrorDialog replaces its buttons and text with the
     * mobile-revoke prompt.
     */
    public static class MobileRevokedException extends RuntimeException {
    }

    // Returns the wrapped cause of a WrappedException, otherwise the exception itself
    private static Exception unwrap(Exception e) {
        // Unwraps one level only, and only when the cause is an Exception. A wrapper whose cause
        // is an Error or null is returned as is, and null input returns null.
        if (e instanceof WrappedException && e.getCause() instanceof Exception){
            e = (Exception)e.getCause();
        }
        return e;
    }

    /**
     * Carries another failure inside a RuntimeException while getErrorMessage and isRetryable
     * still judge by the cause.
     */
    public static class WrappedException extends RuntimeException {
        public WrappedException(String message) {
            super(message);
        }

        public WrappedException(String message, Throwable cause) {
            super(message, cause);
        }

        public WrappedException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * A marker for no connectivity; it is retryable and shown with the p2pjp no-network text.
     */
    public static class NoNetworkException extends RuntimeException {
    }

    /**
     * A marker for a general network failure; it is shown with the no-network text but is not
     * retryable.
     */
    public static class NetworkErrorException extends RuntimeException {
    }

    /**
     * A marker for a rate-limited call; it maps to the 429 text and is not retryable.
     */
    public static class TooManyRequestsException extends RuntimeException {
    }

    /**
     * Checks run in order and the first match wins, so an exception matching several types gets
     * the earliest text. CrmErrorWithMessage, session, InvalidResponseError and
     * CrmSessionErrorResult errors return their own messages, which may be null. Other kinds map
     * to string resources, and anything unmatched, including null, gets the generic
     * invalid-response text. Example: a WrappedException around a TimeoutError returns the
     * request-timeout string.
     */
    public static String getErrorMessage(Exception e) {

         e = unwrap(e);

        if (e instanceof CrmErrorWithMessage) {
            return ((CrmErrorWithMessage) e).getMessage();
        }

        if (e instanceof MobileRevokedException) {
            return ("Mobile Number Revoked");
        }

        if (e instanceof NoNetworkException) {
            return getString(R.string.p2pjp_error_no_network);
        }

        if (e instanceof com.android.volley.NoConnectionError) {
            return getString((R.string.ls_error_msg_no_network));
        }

        if (e instanceof TimeoutError) {
            return getString(R.string.ls_error_msg_request_timeout);
        }

        if (e instanceof CmsHttpStatusException) {
            return getString(R.string.ls_error_msg_http_code_not_200);

        }
        if (e instanceof NetworkErrorException) {
            return getString(R.string.ls_error_msg_no_network);

        }

        if (e instanceof CmsErrorException || e instanceof JsonServerErrorException
                || e instanceof HtmlServerErrorException) {
            return getString(R.string.ls_error_msg_response_invalid);
        }

        if (e instanceof TooManyRequestsException) {
            return getString(R.string.ls_error_msg_too_many_request_429);
        }
        if (e instanceof CmsInvalidResponseException) {
            return getString(R.string.ls_error_msg_response_invalid);
        }

        // A CrmApiException is shown with the session-expired text, not its own message.
        if (e instanceof CrmApiException) {
            return getString((R.string.ls_error_msg_adb2c_session_expires));
        }

        if (e instanceof SessionExpiredException) {
            return ((SessionExpiredException) e).getMessage();
        }

        if (e instanceof InvalidResponseError) {
            return ((InvalidResponseError) e).getMessage();
        }

        if (e instanceof CrmSessionErrorResult) {
            return e.getMessage();
        }

        return getString(R.string.ls_error_msg_response_invalid);
    }

    /**
     * Connection, timeout and CMS or server-response failures count as retryable.
     * NetworkErrorException, TooManyRequestsException, CRM and session errors do not, and null
     * returns false.
     */
    private static boolean isRetryable(Exception e) {
        e = unwrap(e);
        return e instanceof com.android.volley.NoConnectionError ||
                e instanceof TimeoutError ||
                e instanceof NoNetworkException ||
                e instanceof CmsHttpStatusException ||
                e instanceof CmsErrorException ||
                e instanceof JsonServerErrorException ||
                e instanceof HtmlServerErrorException;
    }

    /**
     * Collects settings through setters that return this and builds nothing until createDialog or
     * createSimpleDialog runs. Each build inflates a fresh layout, so one builder can make several
     * dialogs. A null button text hides that button.
     */
    public static class ConfirmDialogBuilder {

        private final Context context;
        /**
         * Read only by createDialog, where it gives the view carrying the positive text a solid
         * background.
         */
        private boolean solidButton = false;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private CharSequence positiveText;
        private CharSequence negativeText;
        /**
         * When true, back and touches outside cancel the dialog; when false, neither does.
         */
        private boolean cancelable = true;
        private DialogInterface.OnCancelListener cancelListener;
        private CharSequence message;
        private CharSequence title;
        private DialogInterface.OnDismissListener dismissListener;
        /**
         * When non-empty, it replaces message in the text view and makes its links clickable.
         */
        private String htmlMessage;
        /**
         * 0 keeps the layout's own background; any other value is applied as a background
         * resource, in createDialog only.
         */
        private int backgroundResId = 0;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * The listener runs before dismiss, so it sees the dialog still showing; the dismiss
         * listener fires afterwards.
         */
        private void onPositiveClick(AlertDialog dialog, View view) {
            if (positiveListener != null) {
                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
            dialog.dismiss();
        }

        private void onNegativeClick(AlertDialog dialog, View view) {
            if (negativeListener != null) {
                negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
            dialog.dismiss();
        }

        /**
         * Same order as onPositiveClick, used by createSimpleDialog.
         */
        private void onSimplePositiveClick(AlertDialog dialog, View view) {
            if (positiveListener != null) {
                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
            dialog.dismiss();
        }

        private void onSimpleNegativeClick(AlertDialog dialog, View view) {
            if (negativeListener != null) {
                negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
            dialog.dismiss();
        }

        /**
         * Theme 0 lets AlertDialog pick the context's default alert dialog theme. In this method
         * the positive text and listener go on the view named negativeButton and the negative ones
         * on positiveButton, the reverse of createSimpleDialog.
         */
        public AlertDialog createDialog(@StyleRes int theme) {
            final ThemedDialogBinding binding = ThemedDialogBinding.inflate(LayoutInflater.from(context));
            final AlertDialog dialog = new AlertDialog.Builder(context, theme)
                    .setView(binding.getRoot())
                    .create();

            // A null message leaves the layout's own text in place.
            if (message != null) {
                binding.messageText.setText(message);
                AccessibilityUtils.applyStyle(
                        binding.messageText,
                        message.toString(),
                        AccessibilityUtils.TextStyle.NORMAL,
                        binding.getRoot().getContext()
                );
            }

            if (backgroundResId != 0) {
                binding.getRoot().setBackgroundResource(backgroundResId);
            }

            // The message colour is forced to black whether or not a message was set.
            binding.messageText.setTextColor(Color.parseColor("#000000"));

            // Runs after the plain message, so a non-empty HTML message wins. For example, with
            // both set only the parsed HTML shows, and the accessibility style is reapplied to its
            // text.
            if (!TextUtils.isEmpty(htmlMessage)) {
                binding.messageText.setText(Html.fromHtml(htmlMessage));
                binding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
                if (binding.messageText.getText() != null) {
                    AccessibilityUtils.applyStyle(
                            binding.messageText,
                            binding.messageText.getText().toString(),
                            AccessibilityUtils.TextStyle.NORMAL,
                            binding.getRoot().getContext()
                    );
                }
            }

            if (positiveText != null) {
                binding.negativeButton.setText(positiveText);
                AccessibilityUtils.applyStyle(
                        binding.negativeButton,
                        positiveText.toString(),
                        AccessibilityUtils.TextStyle.NORMAL,
                        binding.getRoot().getContext()
                );
            }
            if (negativeText != null) {
                binding.positiveButton.setText(negativeText);
                AccessibilityUtils.applyStyle(
                        binding.positiveButton,
                        negativeText.toString(),
                        AccessibilityUtils.TextStyle.NORMAL,
                        binding.getRoot().getContext()
                );
            }
            // The solid background goes on the view that carries the positive text.
            if (solidButton) {
                binding.negativeButton.setBackgroundResource(R.drawable.ptn_button_solid);
            }
            if (title != null) {
                binding.titleText.setText(title);
                binding.titleText.setTextColor(Color.parseColor("#000000"));
                AccessibilityUtils.applyStyle(
                        binding.titleText,
                        title.toString(),
                        AccessibilityUtils.TextStyle.NORMAL,
                        binding.getRoot().getContext()
                );
            }

            // With both texts null the whole button row is hidden. With one null, its button and
            // the divider are hidden, leaving a single button.
            if (positiveText == null && negativeText == null) {
                binding.buttonContainer.setVisibility(View.GONE);
            } else {
                if (positiveText == null || negativeText == null) binding.divider.setVisibility(View.GONE);
                if (positiveText == null) binding.negativeButton.setVisibility(View.GONE);
                if (negativeText == null) binding.positiveButton.setVisibility(View.GONE);
            }
            // Title visibility is only ever switched on here; with no title, the layout's default
            // visibility stays.
            if (title != null) {
                binding.titleText.setVisibility(View.VISIBLE);
            }
            ViewUtils.setClickListener(binding.negativeButton, view -> onPositiveClick(dialog, view));
            ViewUtils.setClickListener(binding.positiveButton, view -> onNegativeClick(dialog, view));
            dialog.setCancelable(cancelable);
            // Outside-touch cancel is turned on only for cancelable dialogs; setCancelable(false)
            // already blocks it.
            if (cancelable) dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(cancelListener);
            dialog.setOnDismissListener(dismissListener);

            return dialog;
        }

        /**
         * Uses the default dialog theme, side insets of AppUtils.scaleIntToPixels(16), a
         * transparent window, and each text on its same-named view. message must be set first,
         * since its toString is called without a null check.
         */
        public AlertDialog createSimpleDialog() {
            final ThemedDialogBinding binding = ThemedDialogBinding.inflate(LayoutInflater.from(context));

            final AlertDialog dialog = new AlertDialog.Builder(context)
                    .create();

            dialog.setView(
                    binding.getRoot(),
                    AppUtils.scaleIntToPixels(16), 0, AppUtils.scaleIntToPixels(16), 0
            );

            binding.messageText.setText(message);
            AccessibilityUtils.applyStyle(
                    binding.messageText,
                    message.toString(),
                    AccessibilityUtils.TextStyle.NORMAL,
                    binding.getRoot().getContext()
            );
            // getWindow is non-null here because create has already run.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Unlike createDialog, the HTML text here does not get the accessibility style
            // reapplied.
            if (!TextUtils.isEmpty(htmlMessage)) {
                binding.messageText.setText(Html.fromHtml(htmlMessage));
                binding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
            }

            if (positiveText != null) {
                binding.positiveButton.setText(positiveText);
                AccessibilityUtils.applyStyle(
                        binding.positiveButton,
                        positiveText.toString(),
                        AccessibilityUtils.TextStyle.NORMAL,
                        binding.getRoot().getContext()
                );
            }
            if (negativeText != null) {
                binding.negativeButton.setText(negativeText);
                AccessibilityUtils.applyStyle(
                        binding.negativeButton,
                        negativeText.toString(),
                        AccessibilityUtils.TextStyle.NORMAL,
                        binding.getRoot().getContext()
                );
            }
            if (title != null) {
                binding.titleText.setText(title);
                AccessibilityUtils.applyStyle(
                        binding.titleText,
                        title.toString(),
                        AccessibilityUtils.TextStyle.NORMAL,
                        binding.getRoot().getContext()
                );
            }

            if (positiveText == null && negativeText == null) {
                binding.buttonContainer.setVisibility(View.GONE);
            } else {
                if (positiveText == null || negativeText == null) binding.divider.setVisibility(View.GONE);
                if (positiveText == null) binding.positiveButton.setVisibility(View.GONE);
                if (negativeText == null) binding.negativeButton.setVisibility(View.GONE);
            }

            if (title != null) {
                binding.titleText.setVisibility(View.VISIBLE);
            }

            ViewUtils.setClickListener(binding.positiveButton, view -> onSimplePositiveClick(dialog, view));
            ViewUtils.setClickListener(binding.negativeButton, view -> onSimpleNegativeClick(dialog, view));
            dialog.setCancelable(cancelable);
            if (cancelable) dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(cancelListener);
            dialog.setOnDismissListener(dismissListener);

            return dialog;
        }

        public ConfirmDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * true sets the Cancel string with no listener, so a tap only dismisses; false clears the
         * text, which hides the button.
         */
        public ConfirmDialogBuilder setCancelButton(boolean show) {
            if (show) setNegativeButton(R.string.Button_Cancel, null);
            else setNegativeButton(null, null);
            return this;
        }

        public ConfirmDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * true sets the OK string with no listener; false clears the positive text so that button
         * is hidden.
         */
        public ConfirmDialogBuilder setOkButton(boolean show) {
            if (show) setPositiveButton(R.string.Button_OK, null);
            else setPositiveButton(null, null);
            return this;
        }

        /**
         * Builds with theme 0, the context's default dialog theme.
         */
        public AlertDialog create() {
            return createDialog(0);
        }

        public ConfirmDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialogBuilder setHtmlMessage(String htmlMessage) {
            this.htmlMessage = htmlMessage;
            return this;
        }

        /**
         * Resolves the text at once through the builder's context, keeping any styling in the
         * resource.
         */
        public ConfirmDialogBuilder setMessage(int messageId) {
            this.message = context.getText(messageId);
            return this;
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        public ConfirmDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public ConfirmDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public void show() {
            create().show();
        }

        /**
         * Same layout as show, but with the corner dialog style.
         */
        public void showCornerDialog() {
            createDialog(R.style.MTRTheme_LifeStyle_CornerDialog).show();
        }

        public void showSimpleDialog() {
            createSimpleDialog().show();
        }
    }

}
