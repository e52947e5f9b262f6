/*
 * Builds a full-width confirmation dialog that shows an optional title and a phone number, with
 * confirm and cancel buttons. The constructor inflates the layout, sizes the text by whether a
 * title is present, wires both buttons and sets up the window. Callers then call showDialog, and
 * may call applyTheme to switch to white text on a black backdrop. Both buttons dismiss the
 * dialog, but only confirm notifies the listener, and each click is then reported to the analytics
 * helper.
 */
package app.cyrania;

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
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class CallPhoneDialog {
    private Context context;
    private Dialog dialog;
    private View mainView;
    private TextView phoneNumberView;
    private TextView titleView;
    private View wrapView;

    /**
     * The listener type comes from CarparkServiceDialog, so both dialogs accept the same confirm
     * callback.
     */
    public CallPhoneDialog(Context context, String title, String phoneNumber, CarparkServiceDialog.OnConfirmListener listener) {
        dialog = new Dialog(context, R.style.v3DialogTheme);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.v3_call_phone_dialog, null);
        View cancelButton = (TextView) view.findViewById(R.id.cancel);
        View confirmButton = (TextView) view.findViewById(R.id.confirm);
        phoneNumberView = (TextView) view.findViewById(R.id.phoneNumber);
        titleView = (TextView) view.findViewById(R.id.title);
        // With a title, the number drops to 13dip beneath a 17dip title. Without one, the title is
        // removed from layout and the number takes the larger 17dip size.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
            phoneNumberView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
            phoneNumberView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        }
        phoneNumberView.setText(phoneNumber);
        wrapView = view.findViewById(R.id.wrapView);
        mainView = view.findViewById(R.id.main);
        confirmButton.setOnClickListener(v -> onConfirmClick(listener, v));
        cancelButton.setOnClickListener(v -> onCancelClick(v));
        dialog.setContentView(view);
        // A color of 0 is fully transparent, so only the inflated layout's own backgrounds are
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setDialogWidth();
        // Back presses and outside touches are both ignored, so the dialog closes only through the
        // two buttons or an explicit dismissDialog call.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Dismisses before calling the listener, so the callback runs with the dialog already closing.
     */
    private void onConfirmClick(CarparkServiceDialog.OnConfirmListener listener, View view) {
        dismissDialog();
        listener.onConfirm();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCancelClick(View view) {
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setDialogWidth() {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Stretches the window to the full screen width; the height keeps whatever the window
            // attributes already hold.
            attributes.width = ScreenUtils.getScreenWidth(dialog.getContext());
            window.setAttributes(attributes);
        }
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * Replaces the layout's colors with a black backdrop, a different main background, and white
     * title and number text. It works on views found in the constructor, so it may be called any
     * time after construction.
     */
    public void applyTheme() {
        mainView.setBackgroundResource(R.drawable.v3_call_phone_bg);
        wrapView.setBackgroundResource(R.color.black);
        titleView.setTextColor(context.getColor(R.color.white));
        phoneNumberView.setTextColor(context.getColor(R.color.white));
    }

    public void showDialog() {
        dialog.show();
    }
}
