/*
 * Shows a single result dialog for enabling biometric sign-in, picking a pass or fail icon, title
 * and description from the succeeded flag. The caller sets the flag and an optional
 * DismissListener before showing it. The cancel view dismisses the dialog and then notifies the
 * listener. The remaining overrides forward lifecycle and visibility events to the Sensors Data
 * analytics helpers.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.touchID;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fenbetec.mtrmobile.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import utilV2.AccessibilityUtils;

public class TouchIDResultDialog extends DialogFragment {

    /**
     * Read once in onCreateView, so set it before the view is created; it defaults to false, which
     * shows the failure texts.
     */
    private boolean succeeded;
    private DismissListener dismissListener;

    public void setSucceeded(boolean succeeded) {
        this.succeeded = succeeded;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the flag and listener across configuration changes. Unlike the auth dialog, this
        // one stays cancelable, and a back-press dismissal does not call dismissListener.
        setRetainInstance(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.mc_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.mc_dialog_touch_id_result, container, false);
        ImageView tvIcon = root.findViewById(R.id.iv_icon);
        TextView tvTitle = root.findViewById(R.id.tv_subtitle);
        TextView tvDesc = root.findViewById(R.id.tv_sub_title);
        TextView tvCancel = root.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if(dismissListener != null) {
                dismissListener.onDismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Passes the cancel view's text, as inflated from the layout, together with the BUTTON
        // role.
        AccessibilityUtils.setButtonRole(tvCancel, tvCancel.getText().toString(), AccessibilityUtils.AccessibilityRole.BUTTON, getActivity());
        // Example: calling setSucceeded(true) before show gives the pass icon with the success
        // title and description; otherwise the fail set is used.
        if(succeeded) {
            tvIcon.setImageResource(R.drawable.touchid_alert_icon_pass_aos);
            tvTitle.setText(getResources().getString(R.string.mc_enable_touch_id_success_title));
            tvDesc.setText(getResources().getString(R.string.mc_enable_touch_id_success_desc));
        } else {
            tvIcon.setImageResource(R.drawable.touchid_alert_icon_fail_aos);
            tvTitle.setText(getResources().getString(R.string.mc_enable_touch_id_failed_title));
            tvDesc.setText(getResources().getString(R.string.mc_enable_touch_id_failed_desc));
        }
        return root;
    }

    public void setOnDismissedListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        // Only the analytics call is added here; nothing else stops on pause.
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Fired only from the cancel view's click, after dismiss.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
