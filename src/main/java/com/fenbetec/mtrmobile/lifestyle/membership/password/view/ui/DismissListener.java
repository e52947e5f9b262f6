/*
 * Closes a common dialog on any of its actions, then hands the reset-password activity to the
 * static helper that returns it to login.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.password.view.ui;

import com.fenbetec.mtrmobile.v3.common.dialog.CommonDialog;

class DismissListener implements CommonDialog.ActionListener {
    final LSResetPasswordActivity activity;

    DismissListener(LSResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(CommonDialog dialog, CommonDialog.Action action) {
        dialog.dismiss();
        // The action is ignored, so every action leads back to login.
        LSResetPasswordActivity.returnToLogin(activity);
    }
}
