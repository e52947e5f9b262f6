package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import android.content.Context;
import android.content.DialogInterface;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.Resource3;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmErrorWithMessage;

/**
 * The dialog entry points the screens call; the error texts and dialogs are those of ErrorDialogs.
 */
public class DialogHelper extends ErrorDialogs {

    public static class AlertDialogBuilder extends ErrorDialogs.ConfirmDialogBuilder {
        public AlertDialogBuilder(Context context) {
            super(context);
        }
    }

    public static class DialogBuilder extends ApiErrorDialogs.DialogBuilder {
        public DialogBuilder(Context context) {
            super(context);
        }
    }

    /**
     * Raised where a function needs a logged-in member; the dialog asks the user to log in.
     */
    public static class LoginRequest extends CrmErrorWithMessage {
        public LoginRequest() {
            super(MTRMobileApplication.getInstance().getString(R.string.ls_nsl_login_dialog_desc), null);
        }
    }

    public static <S> void show(Context context, Resource2<S> resource) {
        showError(context, resource);
    }

    public static <S> void showResourceError(Context context, Resource2<S> resource) {
        showError(context, resource);
    }

    public static <S> void showErrorDialog(Context context, Resource2<S> resource, DialogInterface.OnDismissListener listener) {
        showError(context, resource, listener);
    }

    public static <S> void showErrorWithCallback(Context context, Resource2<S> resource, DialogInterface.OnDismissListener listener) {
        showError(context, resource, listener);
    }

    // Resource3 results show the same dialogs; only their exception is read.
    public static <S> void show(Context context, Resource3<S> resource) {
        showError(context, Resource2.<S>error(resource.error));
    }

    public static <S> void showResourceError(Context context, Resource3<S> resource) {
        showError(context, Resource2.<S>error(resource.error));
    }

    public static <S> void showError(Context context, Resource3<S> resource) {
        showError(context, Resource2.<S>error(resource.error));
    }

    public static <S> void showError(Context context, Resource3<S> resource, DialogInterface.OnDismissListener listener) {
        showError(context, Resource2.<S>error(resource.error), listener);
    }

    public static <S> void showErrorDialog(Context context, Resource3<S> resource, DialogInterface.OnDismissListener listener) {
        showError(context, Resource2.<S>error(resource.error), listener);
    }

    public static void showNoNetworkDialog(Context context) {
        showNoNetworkError(context);
    }

    public static void showNetworkDialog(Context context) {
        showNetworkError(context);
    }

    public static void showNetworkErrorDialog(Context context) {
        showNetworkError(context);
    }

    /**
     * The notice a member page shows on opening: where member functions are restricted in the
     * user's region, the restriction dialog (as the e-store tab shows it); otherwise nothing.
     */
    public static void showDialog(Context context) {
        if (LSGDPRManager.getInstance().isInRestrictionMode()) {
            showRestrictionDialog(context, false);
        }
    }
}
