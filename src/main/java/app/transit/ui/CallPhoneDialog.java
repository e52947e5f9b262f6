/*
 * Shows a confirm/cancel dialog with an optional title and a message line. Construction inflates
 * the layout, sizes the text by whether a title exists, wires both buttons and lets only those
 * buttons close the dialog. show and dismiss then drive the wrapped Dialog. applyTheme can be
 * called after construction to switch to a dark palette.
 */
package app.transit.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.utils.DisplayExtensionsKt;

import util.ViewUtils;

public class CallPhoneDialog {

    private Dialog dialog;
    private Context context;
    private TextView titleText;
    private TextView phoneNumberText;
    private View wrapView;
    private View mainView;

    @SuppressLint("MissingInflatedId")
    public CallPhoneDialog(Context context, String title, String message,
                           final CarparkServiceDialog.ServiceCloseListener listener) {
        dialog = new Dialog(context, R.style.v3DialogTheme);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.v3_call_phone_dialog, null);

        TextView buttonCancel = view.findViewById(R.id.cancel);
        TextView buttonConfirm = view.findViewById(R.id.confirm);
        phoneNumberText = view.findViewById(R.id.phoneNumber);

        titleText = view.findViewById(com.parse.R.id.title);
        // With a title, the title is 17dip and the message 13dip. Without one, the title is GONE
        // and the message grows to 17dip.
        if (!TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            phoneNumberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

            titleText.setText(title);
        } else {
            titleText.setVisibility(View.GONE);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            phoneNumberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        }
        // The message text goes into the phone-number view.
        phoneNumberText.setText(message);

        wrapView = view.findViewById(R.id.wrapView);
        mainView= view.findViewById(R.id.main);

        ViewUtils.setOnClickListener(buttonConfirm, v-> onConfirmClicked(listener, v));
        ViewUtils.setOnClickListener(buttonCancel, this::onCancelClicked);
        dialog.setContentView(view);
        // The transparent window background leaves only the layout's own drawables visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        applyDialogWidth();
        // Back press and outside taps are both disabled, so the two buttons are the only way to
        // close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Dismisses before notifying. l must be non-null, or this throws after the dialog has closed.
     */
    private void onConfirmClicked(CarparkServiceDialog.ServiceCloseListener l, View v) {
        dismiss();
        l.onClose();
    }

    private void applyDialogWidth() {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Stretches the window to the full screen width.
            layoutParams.width = DisplayExtensionsKt.getScreenWidth(dialog.getContext());
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Relies on the views found in the constructor. It swaps both backgrounds and turns both texts
     * white.
     */
    public void applyTheme() {
        mainView.setBackgroundResource(R.drawable.v3_call_phone_bg);
        wrapView.setBackgroundResource(R.color.black);
        titleText.setTextColor(context.getColor(R.color.white));
        phoneNumberText.setTextColor(context.getColor(R.color.white));

    }

    /**
     * Cancel closes the dialog without calling the listener.
     */
    private void onCancelClicked(View v) {
        dismiss();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

}
