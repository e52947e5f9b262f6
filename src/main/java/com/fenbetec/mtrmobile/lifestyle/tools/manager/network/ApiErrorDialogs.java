/*
 * Turns failed API results into user-facing dialogs, and also supplies a fluent builder for a
 * themed alert dialog. The public show* error methods all funnel into showErrorDialogFull. It can
 * first toast debug details, drops non-session errors when asked to, and requires a live Activity.
 * It then configures a CommonDialog with a warning icon and a title from getErrorMessage2. The
 * buttons are either Retry/Cancel for retryable errors or a single confirm button, with later
 * overrides for mobile-revoked and ErrorResponseException errors. Both getErrorMessage2 and
 * isNetworkError peel one WrappedException layer before their type checks. showLogoutPrompt
 * separately handles the restriction notice and its logout-or-quit choice.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import app.cache2.PreferenceStore;
import app.databinding6.ThemedDialogBinding;
import ui.dialog.CommonDialog;
import utilV2.AccessibilityUtils;
import v2.ErrorResponseException;

import com.android.volley.TimeoutError;
import com.android.volley.NoConnectionError;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSEditProfileActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.debug.NetworkLogViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsHttpStatusException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsInvalidResponseException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsErrorException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.JsonServerErrorException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSessionErrorResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.HtmlServerErrorException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmApiException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmErrorWithMessage;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.InvalidResponseError;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.sensorsdata.analytics.android.autotrack.aop.AppAopHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Declared abstract and holds only static members and nested types, so callers use it without an
 * instance.
 */
public abstract class ApiErrorDialogs {

    /**
     * Setters only record values; nothing is inflated until create or createWithTheme, and each of
     * those inflates a fresh binding, so one builder can produce several dialogs.
     */
    public static class DialogBuilder {
        private final Context context;
        /**
         * Title and message both end up in the same messageText view; null for a button text means
         * that button is hidden.
         */
        private CharSequence title, positiveText, negativeText, footer;
        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnDismissListener dismissListener;
        private DialogInterface.OnClickListener positiveListener, negativeListener;
        private String message;
        /**
         * When true, the positive button gets the solid button drawable instead of the layout's
         * default background.
         */
        private boolean solidPrimary = false;

        /**
         * Defaults to true, which also turns on cancel-on-touch-outside in createWithTheme.
         */
        private boolean cancelable = true;

        /**
         * Zero means keep the layout's own background.
         */
        private @DrawableRes
        int backgroundResId = 0;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * The caller's listener runs before dismiss, so it still sees a showing dialog; dismiss
         * then fires the dismiss listener, and click tracking runs last.
         */
        private void onPositiveClick(AlertDialog dialog, View v) {
            if (positiveListener != null) {
                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        private void onNegativeClick(AlertDialog dialog, View v) {
            if (negativeListener != null) {
                negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Theme id 0 lets AlertDialog.Builder fall back to the context's default alert dialog
         * theme.
         */
        public AlertDialog create() {
            return createWithTheme(0);
        }

        public AlertDialog createWithTheme(int themeId) {
            ThemedDialogBinding binding = ThemedDialogBinding.inflate(LayoutInflater.from(context));
            AlertDialog dialog = new AlertDialog.Builder(context, themeId)
                    .setView(binding.getRoot())
                    .create();
            // Applied first so that a non-empty message, set further down, overwrites it in the
            // same view.
            if (title != null) {
                binding.messageText.setText(title);
                AccessibilityUtils.applyRole(binding.messageText, title.toString(), AccessibilityUtils.AccessibilityRole.NORMAL, binding.getRoot().getContext());
            }
            if(backgroundResId != 0){
                binding.getRoot().setBackgroundResource(backgroundResId);
            }
            // Text colour is forced to black whatever the theme provides.
            binding.messageText.setTextColor(Color.parseColor("#000000"));
            // The message is parsed as HTML and LinkMovementMethod makes any links tappable. The
            // accessibility text uses the rendered text, so "<b>Hi</b>" is announced as "Hi".
            if (!TextUtils.isEmpty(message)) {
                binding.messageText.setText(Html.fromHtml(message));
                binding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
                if (binding.messageText.getText() != null) {
                    AccessibilityUtils.applyRole(binding.messageText, binding.messageText.getText().toString(), AccessibilityUtils.AccessibilityRole.NORMAL, binding.getRoot().getContext());
                }
            }
            if (positiveText != null) {
                binding.positiveButton.setText(positiveText);
                AccessibilityUtils.applyRole(binding.positiveButton, positiveText.toString(), AccessibilityUtils.AccessibilityRole.NORMAL, binding.getRoot().getContext());
            }
            if (negativeText != null) {
                binding.negativeButton.setText(negativeText);
                AccessibilityUtils.applyRole(binding.negativeButton, negativeText.toString(), AccessibilityUtils.AccessibilityRole.NORMAL, binding.getRoot().getContext());
            }
            if (solidPrimary) {
                binding.positiveButton.setBackgroundResource(R.drawable.ptn_button_solid);
            }
            if (footer != null) {
                binding.footerText.setText(footer);
                binding.footerText.setTextColor(Color.parseColor("#000000"));
                AccessibilityUtils.applyRole(binding.footerText, footer.toString(), AccessibilityUtils.AccessibilityRole.NORMAL, binding.getRoot().getContext());
            }
            // Button layout has three cases: both texts null hides the whole container; exactly
            // one null hides the divider and that button; both set shows both with the divider.
            if (positiveText == null && negativeText == null) {
                binding.buttonContainer.setVisibility(View.GONE);
            } else {
                if (positiveText == null || negativeText == null) {
                    binding.divider.setVisibility(View.GONE);
                }
                if (positiveText == null) {
                    binding.positiveButton.setVisibility(View.GONE);
                }
                if (negativeText == null) {
                    binding.negativeButton.setVisibility(View.GONE);
                }
            }
            // The footer view is only made visible here; without a footer it keeps the layout's
            // default visibility.
            if (footer != null) {
                binding.footerText.setVisibility(View.VISIBLE);
            }
            binding.positiveButton.setOnClickListener(v -> onPositiveClick(dialog, v));
            binding.negativeButton.setOnClickListener(v -> onNegativeClick(dialog, v));
            // Non-cancelable blocks back-key and outside-touch cancelling. The cancel listener
            // fires only on a cancel, while the dismiss listener fires on every close, including
            // button clicks.
            dialog.setCancelable(cancelable);
            if (cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(cancelListener);
            dialog.setOnDismissListener(dismissListener);
            return dialog;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * getText keeps any styling in the resource string, unlike getString.
         */
        public DialogBuilder setTitleRes(@StringRes int stringRes) {
            this.title = context.getText(stringRes);
            return this;
        }

        public DialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /** The message, read as HTML; it takes the place of the title in the dialog. */
        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The int overload forwards to the Res variant, which resolves the text and stores it with
         * the listener.
         */
        public DialogBuilder setPositiveButton(@StringRes int stringRes, DialogInterface.OnClickListener listener) {
            return setPositiveButtonRes(stringRes, listener);
        }

        public DialogBuilder setNegativeButton(@StringRes int stringRes, DialogInterface.OnClickListener listener) {
            return setNegativeButtonRes(stringRes, listener);
        }

        public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            return setDismissListener(dismissListener);
        }

        public DialogBuilder setNegativeButtonRes(@StringRes int stringRes, DialogInterface.OnClickListener listener) {
            setNegativeButton(context.getText(stringRes), listener);
            return this;
        }

        public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * True adds a Cancel button with no listener, so clicking it only dismisses; false clears
         * the text and hides the negative button.
         */
        public DialogBuilder setCancelButton(boolean value) {
            if (value) {
                setNegativeButtonRes(R.string.Button_Cancel, null);
            } else {
                setNegativeButton(null, null);
            }
            return this;
        }

        public DialogBuilder setDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public DialogBuilder setPositiveButtonRes(@StringRes int stringRes, DialogInterface.OnClickListener listener) {
            setPositiveButton(context.getText(stringRes), listener);
            return this;
        }

        public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * True adds an OK button that only dismisses; false clears and hides the positive button.
         */
        public DialogBuilder setOkButton(boolean value) {
            if (value) {
                setPositiveButtonRes(R.string.Button_OK, null);
            } else {
                setPositiveButton(null, null);
            }
            return this;
        }

        public DialogBuilder setFooter(CharSequence text) {
            this.footer = text;
            return this;
        }

        /**
         * Builds with the default theme and shows immediately; the dialog is not returned.
         */
        public void show2() {
            create().show();
        }

        /** The same as show2(). */
        public void show() {
            show2();
        }

        /**
         * Same as show2 but with the rounded-corner dialog style.
         */
        public void showCornerDialog() {
            createWithTheme(R.style.MTRTheme_LifeStyle_CornerDialog).show();
        }

    }

    /**
     * Marker exceptions with no message; getErrorMessage2 and isNetworkError recognise them by
     * type only.
     */
    public static class NoNetworkException extends RuntimeException {
    }

    public static class NoConnectionException extends RuntimeException {
    }

    public static class TooManyRequestsException extends RuntimeException {
    }

    public static class MobileRevokedException extends RuntimeException {
    }


    /**
     * unwrapException strips exactly one layer of this wrapper, and only when its cause is an
     * Exception.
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
     * Resolves through the application instance rather than the caller's context, so it works even
     * when that context is not an Activity.
     */
    private static String resolveString(@StringRes int stringRes) {
        return MTRMobileApplication.getInstance().getString(stringRes);
    }

    /**
     * The overloads below fill in defaults and all end in showErrorDialogFull: no dismiss
     * listener, no custom button text, no retry, all errors shown.
     */
    public static void showError(Context context, Resource2 result) {
        showErrorDialog(context, result, null, false);
    }


    public static void showErrorOnDismiss(Context context, Resource2 result, DialogInterface.OnDismissListener onDismissListener) {
        showErrorDialog(context, result, onDismissListener, false);
    }

    /**
     * With logoutErrorsOnly true, only session-type errors produce a dialog.
     */
    public static void showErrorDialog(Context context, Resource2 result, DialogInterface.OnDismissListener onDismissListener, boolean logoutErrorsOnly) {
        showErrorWithAction(context, result, onDismissListener, logoutErrorsOnly, null);
    }
    public static void showErrorWithAction(Context context, Resource2 result, DialogInterface.OnDismissListener onDismissListener, boolean logoutErrorsOnly, DialogInterface.OnClickListener retryListener) {
        showErrorDialogFull(context, result,  null, onDismissListener, logoutErrorsOnly, retryListener);
    }

    public static void showErrorWithButtonText(Context context, Resource2 result,  String buttonText, DialogInterface.OnDismissListener onDismissListener, boolean logoutErrorsOnly) {
        showErrorDialogFull(context, result,  buttonText, onDismissListener, logoutErrorsOnly, null);
    }

    /**
     * Builds and shows the error dialog for result.error. buttonText applies only on the
     * single-button path. retryListener takes effect only for errors that isNetworkError accepts.
     */
    public static void showErrorDialogFull(Context context, Resource2 result, String buttonText, DialogInterface.OnDismissListener onDismissListener, boolean logoutErrorsOnly, final DialogInterface.OnClickListener retryListener) {

        // The debug toast comes before every filter below, so it appears even when no dialog
        // follows.
        if (NetworkLogViewModel.getInstance().isLoggingEnabled.get()) {
            if (result.error != null) {
                // Names the raw error class, so a WrappedException shows its own name rather than
                // its cause's.
                Toast.makeText(context,
                        String.format("%s %s: %s", "[Development Build Only]", result.error.getClass().getSimpleName(), result.getErrorMessage()),
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context,
                        "[Development Build Only] API call with status=ERROR but no exception",
                        Toast.LENGTH_LONG).show();
            }
        }

        // The check runs on the raw error without unwrapping, so a CrmApiException inside a
        // WrappedException is filtered out here.
        if (logoutErrorsOnly) {
            if ((result.error instanceof CrmApiException)
                    || (result.error instanceof SessionExpiredException)) {
                // Let through
            } else {
                return;
            }
        }

        // A dialog needs a live Activity window; for any other context, or a finishing or
        // destroyed Activity, the method returns silently.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed() || activity.getWindow() == null) {
            return;
        }

        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setImageResId(R.drawable.v3_dialog_warn_icon);
        builder.setTitle(getErrorMessage2(result.error));
        builder.setOnDismissListener(onDismissListener);
        // The Retry/Cancel pair needs both a listener and a retryable error; otherwise a single
        // confirm button is used.
        if(retryListener != null && isNetworkError(result.error)) {
            builder.setConfirmText(resolveString(R.string.v3_btn_retry));
            builder.setCancelText(resolveString(R.string.Button_Cancel));
            builder.setOnActionListener(new CommonDialog.ActionListener() {
                @Override
                public void onAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
                    dialog.dismiss();
                    if(action == CommonDialog.ButtonAction.Confirm){
                        // The listener receives a null dialog and a which of 0, so it must not
                        // rely on either argument.
                        retryListener.onClick(null, 0);
                    }
                }
            });
        }else{
            if (buttonText != null) {
                builder.setConfirmText(buttonText);
            } else {
                builder.setConfirmText(resolveString(R.string.Button_Confirm));
            }
            builder.setOnActionListener(new CommonDialog.ActionListener() {
                @Override
                public void onAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
                    dialog.dismiss();
                }
            });
        }

        // This block runs after the button setup above and replaces its buttons, action, title and
        // message. Confirm opens the profile editor with the mobile field flagged, started from
        // the current activity rather than from this context.
        if(result.error instanceof MobileRevokedException){
            builder.setConfirmText(resolveString(R.string.Button_OK));
            builder.setCancelText(resolveString(R.string.Button_Cancel));
            builder.setOnActionListener(new CommonDialog.ActionListener() {
                @Override
                public void onAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
                    dialog.dismiss();
                    if(action == CommonDialog.ButtonAction.Confirm){
                        Intent intent = new Intent(context, LSEditProfileActivity.class);
                        intent.putExtra("showMobile", true);
                        intent.putExtra(LSEditProfileActivity.memberHeaderResponseValidKey, true);
                        MTRMobileApplication.getCurrentActivity().startActivity(intent);
                    }
                }
            });
            builder.setTitle(resolveString(R.string.rev_earn_mobile_revoke_title));
            builder.setMessage(resolveString(R.string.rev_earn_mobile_revoke_description));
        }
        // Checked on the raw error; its own message replaces the title from getErrorMessage2.
        if(result.error instanceof ErrorResponseException){
            builder.setTitle(((ErrorResponseException) result.error).getErrorMessage());
        }

        builder.build().show();


    }

    /**
     * Returns the cause only for a WrappedException whose cause is an Exception; any other input,
     * including null, comes back unchanged.
     */
    private static Exception unwrapException(Exception exception) {
        if (exception instanceof ApiErrorDialogs.WrappedException && exception.getCause() instanceof Exception) {
            return (Exception) exception.getCause();
        }
        return exception;
    }

    /**
     * Decides whether a retry makes sense. CmsInvalidResponseException and session errors are absent, so
     * they never get a retry button.
     */
    private static boolean isNetworkError(Exception e) {
        e = unwrapException(e);
        return (e instanceof NoConnectionError)
                || (e instanceof TimeoutError)
                || (e instanceof NoNetworkException)
                || (e instanceof NoConnectionException)
                || (e instanceof CmsHttpStatusException)
                || (e instanceof CmsErrorException)
                || (e instanceof HtmlServerErrorException)
                || (e instanceof JsonServerErrorException);
    }

    /**
     * The first matching branch wins, so order matters. For example,
     * WrappedException(TimeoutError) unwraps to TimeoutError and yields the request-timeout
     * string. A null input matches no instanceof test and gets the generic invalid-response
     * string.
     */
    public static String getErrorMessage2(Exception e) {
        e = unwrapException(e);
        if (e instanceof CrmErrorWithMessage) {
            final CrmErrorWithMessage err = (CrmErrorWithMessage) e;
            return err.getMessage();
        } else if (e instanceof MobileRevokedException) {
            // A fixed English literal, not a string resource.
            return "Mobile Number Revoked";
        } else if (e instanceof NoNetworkException) {
            return resolveString(R.string.p2pjp_error_no_network);
        } else if (e instanceof NoConnectionError) {
            return resolveString(R.string.ls_error_msg_no_network);
        } else if (e instanceof TimeoutError) {
            return resolveString(R.string.ls_error_msg_request_timeout);
        } else if (e instanceof CmsHttpStatusException) {
            return resolveString(R.string.ls_error_msg_http_code_not_200);
        } else if (e instanceof ApiErrorDialogs.NoConnectionException) {
            return resolveString(R.string.ls_error_msg_no_network);
        } else if (e instanceof CmsErrorException
                || e instanceof JsonServerErrorException
                || e instanceof HtmlServerErrorException) {
            return resolveString(R.string.ls_error_msg_response_invalid);
        } else if (e instanceof ApiErrorDialogs.TooManyRequestsException) {
            return resolveString(R.string.ls_error_msg_too_many_request_429);
        } else if (e instanceof CmsInvalidResponseException) {
            return resolveString(R.string.ls_error_msg_response_invalid);
        } else if (e instanceof CrmApiException) {
            return resolveString(R.string.ls_error_msg_adb2c_session_expires);
        } else if (e instanceof SessionExpiredException) {
            return ((SessionExpiredException) e).getMessage();
        } else if (e instanceof InvalidResponseError) {
            return ((InvalidResponseError) e).getMessage();
        } else if (e instanceof CrmSessionErrorResult) {
            return e.getMessage();
        } else {
            return resolveString(R.string.ls_error_msg_response_invalid);
        }
    }

    /**
     * Wraps a new NoNetworkException in an error Resource2 so it goes through the same path as
     * real API failures.
     */
    public static void showNoNetworkError(Context context) {
        showErrorDialog(context, Resource2.error(new NoNetworkException()), null, false);
    }

    public static void showNoNetworkErrorOnDismiss(Context context, DialogInterface.OnDismissListener onDismissListener) {
        showErrorDialog(context, Resource2.error(new NoNetworkException()), onDismissListener, false);
    }

    public static void showNoConnectionError(Context context) {
        showErrorDialog(context, Resource2.error(new NoConnectionException()), null, false);
    }

    /**
     * The notice shown where member functions are restricted in the user's region: the logout
     * prompt below.
     */
    public static void showRestrictionDialog(Context context, boolean isLoggedIn) {
        showLogoutPrompt(context, isLoggedIn);
    }

    /**
     * Logged in: Logout/Quit buttons, where Logout ends the session and Quit leaves the app.
     * Logged out: a single confirm button with no action listener.
     */
    public static void showLogoutPrompt(Context context, boolean isLoggedIn) {
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setTitle(isLoggedIn ? context.getString(R.string.eu_logout_msg) : context.getString(R.string.eu_error_msg));
        if (isLoggedIn) {
            builder.setConfirmText(context.getString(R.string.Label_Logout));
            builder.setCancelText(context.getString(R.string.Button_Quit));
            builder.setOnActionListener(new CommonDialog.ActionListener() {
                @Override
                public void onAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
                    if (action == CommonDialog.ButtonAction.Confirm) {
                        // Logout runs first so the MenuActivity started below sees a logged-out
                        // session.
                        AuthSession.getInstance().logoutWithOptions(true, true);
                        PreferenceStore preference = PreferenceStore.getInstance();
                        // The re-select flag is set only when no mall is stored, and only if the
                        // preference store exists.
                        if(preference != null && TextUtils.isEmpty(preference.getString("selectedMall", null))) {
                            preference.putBoolean("needReselectedMall", true);
                        }

                        // Restarts from the current foreground activity, not the dialog's context,
                        // and finishes that activity afterwards.
                        if(MTRMobileApplication.getCurrentActivity() != null) {
                            Intent intent = new Intent(MTRMobileApplication.getCurrentActivity(), MenuActivity.class);
                            MTRMobileApplication.getCurrentActivity().startActivity(intent);
                            MTRMobileApplication.getCurrentActivity().finish();
                        }

                    } else {
                        // Quit finishes the whole task stack when an Activity is at hand;
                        // otherwise it fires the app-exit hook and ends the process.
                        if (context instanceof Activity) {
                            ActivityCompat.finishAffinity((Activity) context);
                        } else {
                            AppAopHelper.onAppExit();
                            System.exit(0);
                        }
                    }
                }
            });
        } else {
            builder.setConfirmText(context.getString(R.string.Button_Confirm));
        }
        builder.build().show();

    }
}
