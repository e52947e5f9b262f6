/*
 * Dialog action listener for the reset success dialog: for any button action it dismisses the
 * dialog, then sends the LSResetPasswordActivity it holds to login through returnToLogin.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.password.view.ui;

import ui.dialog.CommonDialog;

class LoginRedirectListener implements CommonDialog.ActionListener {
    final LSResetPasswordActivity activity;

    LoginRedirectListener(LSResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
        dialog.dismiss();
        LSResetPasswordActivity.returnToLogin(activity);
    }
}
