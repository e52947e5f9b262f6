/*
 * Shows a one-button alert over its own layout and leaves the activity when the alert is answered
 * or dismissed.
 */
package com.fenbetec.mtrmobile.MyLocation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Bookmark success message pop-up
 */
public class JPMyLocationSuccessPage extends baseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_location__bookmark_success_popup);

        AlertDialog alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setMessage(getString(R.string.Msg_Bookmark_Success))
                .setPositiveButton(getString(R.string.Button_OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        onBackPressed();
                        // The click is passed to the Sensors Data tracker after the back
                        // navigation starts.
                        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
                    }
                }).create();

        // Back presses or taps outside the alert dismiss it without pressing OK, so the activity
        // is also closed from here rather than left behind the dialog.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onBackPressed();
            }
        });


        alertDialog.show();

        // The button only exists once the dialog has been shown, so its colour is set after
        // show().
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).
                setTextColor(getApplicationContext().getResources().getColor(R.color.p2pjp_primary));

    }
}
