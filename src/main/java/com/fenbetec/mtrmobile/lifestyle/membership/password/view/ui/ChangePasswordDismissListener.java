/*
 * Closes the change-password screen on any dialog action, whichever action is reported: it
 * dismisses the dialog, then finishes the activity given to its constructor.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.password.view.ui;

import com.fenbetec.mtrmobile.v3.common.dialog.CommonDialog;

class ChangePasswordDismissListener implements CommonDialog.ActionListener {

    private final LSChangePasswordActivity activity;

    ChangePasswordDismissListener(LSChangePasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAction(CommonDialog dialog, CommonDialog.Action action) {

        // The dialog is dismissed before the activity finishes, so it does not outlive the
        // activity's window.
        dialog.dismiss();
        activity.finish();

    }
}
