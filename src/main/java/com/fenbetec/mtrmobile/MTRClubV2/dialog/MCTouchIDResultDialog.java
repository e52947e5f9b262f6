/*
 * Shows a dialog reporting whether enabling fingerprint login worked. The caller sets the outcome
 * and an optional callback through setters before the dialog is shown. onCreateView then picks the
 * icon, title and description from that outcome and wires the single button to close the dialog
 * and notify the callback.
 */
package com.fenbetec.mtrmobile.MTRClubV2.dialog;

import Util.AccessibilityTool;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

public class MCTouchIDResultDialog extends DialogFragment {

    TextView tv_title, tv_sub_title, tv_cancel;
    ImageView iv_icon;

    /**
     * Read only in onCreateView, so setSuccess must be called before the view is built; defaults
     * to false, the failure layout.
     */
    boolean isSuccess;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * May stay null, in which case the button only closes the dialog.
     */
    Callback callback;

    public interface Callback {
        void onOk();
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, because isSuccess and callback live
        // only in fields and not in the arguments bundle, so a recreated fragment would lose them.
        setRetainInstance(true);
        setStyle(STYLE_NO_TITLE, R.style.mc_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.mc_dialog_touch_id_result, container, false);

        iv_icon = v.findViewById(R.id.iv_icon);
        tv_title = v.findViewById(R.id.tv_subtitle);
        tv_sub_title = v.findViewById(R.id.tv_sub_title);

        tv_cancel = v.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the dialog is already closing when onOk runs.
                dismiss();
                if (callback != null) {
                    callback.onOk();
                }
            }
        });
        // Builds the accessibility label from the button's current text and marks it as a button.
        AccessibilityTool.setContentDescription(tv_cancel, tv_cancel.getText().toString(), AccessibilityTool.DescriptionType.BUTTON, getActivity());

        // Setup UI
        if (isSuccess) {
            iv_icon.setImageResource(R.drawable.touchid_alert_icon_pass_aos);
            tv_title.setText(getResources().getString(R.string.mc_enable_touch_id_success_title));
            tv_sub_title.setText(getResources().getString(R.string.mc_enable_touch_id_success_desc));
        } else {
            iv_icon.setImageResource(R.drawable.touchid_alert_icon_fail_aos);
            tv_title.setText(getResources().getString(R.string.mc_enable_touch_id_failed_title));
            tv_sub_title.setText(getResources().getString(R.string.mc_enable_touch_id_failed_desc));
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
