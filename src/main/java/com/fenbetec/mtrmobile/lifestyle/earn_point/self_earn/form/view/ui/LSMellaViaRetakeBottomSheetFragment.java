/*
 * Offers camera or gallery. Each choice calls the matching method on LSMellaViaFormActivity with
 * the code given to newInstance, then dismisses the sheet. The two codes live in fields rather
 * than arguments. They are written to the saved state and read back in onCreateView, so they
 * survive recreation. If the host activity is gone, a tap only records the click.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenbetec.mtrmobile.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.PhotoPickerBindingBase;

/**
 * Bottom sheet that offers camera or gallery and passes the matching request code to
 * LSMellaViaFormActivity.
 */
public class LSMellaViaRetakeBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Bundle keys shared by onSaveInstanceState and onCreateView.
     */
    private static final String KEY_TAKE_PHOTO_CODE = "take_photo_code";
    private static final String KEY_PICK_IMAGE_CODE = "pick_image_code";

    private int takePhotoCode;
    private int pickImageCode;

    /**
     * The codes are set on fields, not arguments, so a system-recreated instance gets them only
     * from saved state.
     */
    public static LSMellaViaRetakeBottomSheetFragment newInstance(int takePhotoCode, int pickImageCode) {
        LSMellaViaRetakeBottomSheetFragment fragment = new LSMellaViaRetakeBottomSheetFragment();
        fragment.setRequestCodes(takePhotoCode, pickImageCode);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // When restoring, the saved values win; the current field values are the fallback only
            // if a key is missing.
            takePhotoCode = savedInstanceState.getInt(KEY_TAKE_PHOTO_CODE, takePhotoCode);
            pickImageCode = savedInstanceState.getInt(KEY_PICK_IMAGE_CODE, pickImageCode);
        }
        PhotoPickerBindingBase binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_ls_self_earn_retake_bottom_sheet,
                container, false);

        binding.takePhotoView.setOnClickListener(view -> {
            LSMellaViaFormActivity activity = (LSMellaViaFormActivity) getActivity();
            // getActivity returns null once the fragment is detached; in that case the tap only
            // records the click.
            if (activity == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            activity.takePhoto(takePhotoCode);
            // dismissAllowingStateLoss closes the sheet even after the fragment state has been
            // saved, where plain dismiss would throw.
            dismissAllowingStateLoss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Gallery follows the same path as the camera handler above, using pickImageCode.
        binding.selectPhotoView.setOnClickListener(this::onPickImageClick);

        // Remove default bottom dim
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        return binding.getRoot();
    }

    private void onPickImageClick(@NonNull View view) {
        LSMellaViaFormActivity activity = (LSMellaViaFormActivity) getActivity();
        if (activity == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        activity.pickImageFromGallery(pickImageCode);
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The click handlers read the codes only from these fields, so call this before the sheet is
     * shown.
     */
    public void setRequestCodes(int takePhotoCode, int pickImageCode) {
        this.takePhotoCode = takePhotoCode;
        this.pickImageCode = pickImageCode;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both codes are saved so onCreateView can restore them after recreation.
        outState.putInt(KEY_TAKE_PHOTO_CODE, takePhotoCode);
        outState.putInt(KEY_PICK_IMAGE_CODE, pickImageCode);
    }

    /**
     * These overrides only call super and then report lifecycle and visibility changes to the
     * SensorsData fragment tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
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

}
