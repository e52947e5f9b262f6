/*
 * Wraps one LoadingDialog made at construction and forwards show and dismiss to it, while
 * setProgress takes a value but changes nothing.
 */
package app.transit.ui;

import android.content.Context;

import com.fenbetec.mtrmobile.v3.common.dialog.LoadingDialog;

public class ProgressDialogHelper {
    private LoadingDialog dialog;
    public ProgressDialogHelper(Context context) {
        dialog = new LoadingDialog(context);
    }
    public void show() {
        dialog.show();
    }
    public void dismiss() {
        dialog.dismiss();
    }
    public void setProgress(int progress) {
        // Progress is not shown.
    }
}
