/*
 * Handles a tap in the account cancellation confirmation dialog: every action dismisses the
 * dialog, and only Confirm logs two analytics events and calls back into the owning activity to
 * start the cancellation.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;

import ui.dialog.CommonDialog;

class AccountCancellationListener implements CommonDialog.ActionListener {
    final LSAccountCancellationActivity activity;

    AccountCancellationListener(LSAccountCancellationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
        dialog.dismiss();
        if (action == CommonDialog.ButtonAction.Confirm) {
            AnalyticsTracker.getInstance().logEvent("Personal Settings > AccountCancellation > Click OK", null);
            HockeyAppLogManager.getInstance().trackAccountCancellationOk();
            activity.requestCancellation();
        }
    }
}
