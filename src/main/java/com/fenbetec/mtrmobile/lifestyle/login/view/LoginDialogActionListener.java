/*
 * Handles the biometric offer shown by LSLoginActivity.navigateAfterLogin. Confirm opens TouchId
 * authentication. Any other action returns result 555 when finishFlow is 1, or otherwise opens
 * MenuActivity with CLEAR_TOP and SINGLE_TOP, then finishes.
 */
package com.fenbetec.mtrmobile.lifestyle.login.view;

import android.content.Intent;

import ui.dialog.CommonDialog;

import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;

final class LoginDialogActionListener implements CommonDialog.ActionListener
{
    /**
     * The listener reads the activity's package-private finishFlow and calls showTouchIdAuthDialog
     * directly.
     */
    final LSLoginActivity activity;

    LoginDialogActionListener(LSLoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAction(CommonDialog dialog, CommonDialog.ButtonAction action)
    {
        dialog.dismiss();
        if (action == CommonDialog.ButtonAction.Confirm)
        {
            activity.showTouchIdAuthDialog();
        }
        else
        if (activity.finishFlow == 1)
        {
            activity.setResult(555);
            activity.finish();
        }
        else
        {   //Back to menu level
            Intent intent = new Intent(activity.getApplicationContext(), MenuActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
