/*
 * Dialog action listener for LSChangePasswordActivity: for any button action it dismisses the
 * dialog, then finishes the activity it holds, which closes the screen.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.password.view.ui;

import ui.dialog.CommonDialog;

class FinishOnDismissListener implements CommonDialog.ActionListener {
    final LSChangePasswordActivity activity;

    FinishOnDismissListener(LSChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
        dialog.dismiss();
        activity.finish();
    }
}
