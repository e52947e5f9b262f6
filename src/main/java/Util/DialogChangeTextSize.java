package Util;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Alert dialog builder of the settings page that keeps its message, can copy it to the
 * clipboard, and shows the dialog with its message in the normal body text size (sp, so it
 * follows the system font scale).
 */
public class DialogChangeTextSize extends AlertDialog.Builder {

    private static final float MESSAGE_TEXT_SIZE_SP = 14f;

    private CharSequence message;

    public DialogChangeTextSize(Context context) {
        super(context);
    }

    @Override
    public DialogChangeTextSize setMessage(CharSequence message) {
        this.message = message;
        super.setMessage(message);
        return this;
    }

    /** Copies the dialog's message to the clipboard. */
    public void copyText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("message", message == null ? "" : message));
        }
    }

    /** Shows the dialog and sets the size of its message text. */
    public AlertDialog setDialogTextSize(Context context) {
        AlertDialog dialog = show();
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, MESSAGE_TEXT_SIZE_SP);
        }
        return dialog;
    }
}
