/*
 * Thin wrapper that creates one LoadingDialog for the given context and forwards show and dismiss
 * calls to it.
 */
package app.cyrania;

import android.content.Context;

import ui.dialog.LoadingDialog;

public class DialogWrapper {

    private LoadingDialog loadingDialog;

    public DialogWrapper(Context context) {
        this.loadingDialog = new LoadingDialog(context);
    }

    public void showDialog() {
        this.loadingDialog.show();
    }

    public void dismissDialog() {
        this.loadingDialog.dismiss();
    }

    // Does nothing.
    public void setProgress(int i) {
    }
}
