/*
 * A ProgressDialog whose show, hide, dismiss and isShowing act on an inner LoadingDialog made in
 * the constructor. These overrides never call the ProgressDialog versions.
 */
package utilV2;

import android.app.ProgressDialog;
import android.content.Context;

import ui.dialog.LoadingDialog;

public class WaitingDialog extends ProgressDialog {
    LoadingDialog mtrLoadingDialog;

    public WaitingDialog(Context context) {
        this(context, 0);
    }

    public WaitingDialog(Context context, int theme) {
        super(context, theme);
        this.mtrLoadingDialog = new LoadingDialog(context);
    }

    public void setTimeOut(int TimeOut, DialogChoiceListener choiceListener) {
    }

    @Override
    public void dismiss() {
        // Only dismisses when the inner dialog is showing, so a repeated dismiss does nothing.
        if (this.mtrLoadingDialog.isShowing()) {
            this.mtrLoadingDialog.dismiss();
        }
    }

    @Override
    public void hide() {
        this.mtrLoadingDialog.hide();
    }

    @Override
    public boolean isShowing() {
        return this.mtrLoadingDialog.isShowing();
    }

    @Override
    public void show() {

        startLoading();
    }

    public void startLoading() {
        // The showing check makes repeated show calls harmless: the inner dialog is shown only
        // once.
        if (!this.mtrLoadingDialog.isShowing()) {
            this.mtrLoadingDialog.show();
        }
    }
}
