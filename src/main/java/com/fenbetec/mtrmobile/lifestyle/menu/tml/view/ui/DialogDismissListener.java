/*
 * Closes the dialog it is attached to, then reports the button press to the analytics tracker with
 * the dialog and the button index. The fragment's error-message dialog uses it for its OK button.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final LSTMLLanleRoFragment fragment;

    DialogDismissListener(LSTMLLanleRoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
