package com.zenmeria.pmpmap.utils;

import android.app.ProgressDialog;
import android.content.Context;

/** The one progress dialog shown while a map API call runs; showing again replaces it. */
public class APIProgressDialogManager {
    private static ProgressDialog dialog;

    public static void showAPIProgressDialog(Context context) {
        dismissProgressDialog();
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissProgressDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
