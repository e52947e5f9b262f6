/*
 * Shows a non-cancelable biometric sign-in dialog whose only action is a cancel text, and drives a
 * TouchIDAuthHelper tied to the fragment's lifecycle. The helper is built in onCreateView, started
 * in onResume and stopped in onPause. It reports back through onSucceeded and onError, which this
 * dialog forwards to the registered CancelListener. The cancel text doubles as the helper's hint
 * view, so the prompt's negative button ends in the same click path: dismiss, then onCancel.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.touchID;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricManager;
import androidx.fragment.app.DialogFragment;

import com.fenbetec.mtrmobile.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TouchIDAuthDialog extends DialogFragment implements TouchIDAuthHelper.Callback2 {

    /**
     * Optional; every forward checks for null, so events are dropped when none is set.
     */
    private CancelListener cancelListener;
    private TouchIDAuthHelper biometricHelper;
    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onSucceeded() {
        // biometric process succeeded
        dismiss();
        if(cancelListener != null) {
            cancelListener.onSucceeded();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its listener and helper, across configuration changes; with
        // setCancelable(false), only the cancel click and onSucceeded call dismiss.
        setRetainInstance(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.mc_dialog);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.mc_dialog_touch_id_auth_2_v3, container, false);
        TextView tvSubTitle = root.findViewById(R.id.tv_sub_title);
        TextView tvCancel = root.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if(cancelListener != null) {
                cancelListener.onCancel();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        BiometricManager biometricManager = BiometricManager.from(requireContext());
        // Needs an attached fragment, because the helper calls requireContext, and must run before
        // onResume uses biometricHelper.
        biometricHelper = new TouchIDAuthHelper(biometricManager, tvCancel, this, this);
        return root;
    }

    @Override
    public void onError() {
        // Unlike onSucceeded, an error leaves the dialog open, and closing it is left to the
        // listener.
        if(cancelListener != null) {
            cancelListener.onError();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any live prompt and drops a queued error report, so nothing fires while the
        // dialog is paused.
        biometricHelper.stopAuthentication();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        biometricHelper.startAuthentication();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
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
     * Adds onCancel to the success and error callbacks, so one listener hears all three outcomes.
     */
    public interface CancelListener extends TouchIDAuthHelper.Callback2 {
        void onCancel();
    }
}
