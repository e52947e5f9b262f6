package Util;

import android.content.Context;

/** The waiting dialog under this package name; see {@link utilV2.WaitingDialog}. */
public class WaitingDialog extends utilV2.WaitingDialog {

    public WaitingDialog(Context context) {
        super(context);
    }

    public WaitingDialog(Context context, int theme) {
        super(context, theme);
    }
}
