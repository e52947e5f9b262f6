package app.ui;

import android.app.Dialog;

/**
 * Receives the actions fired by a dialog.
 */
public interface DialogActionListener {
    /**
     * Fire on action.
     *
     * @param dialog    the dialog that is shown.
     * @param actionRes the action that is fired.
     */
    void onAction(Dialog dialog, int actionRes);
}
