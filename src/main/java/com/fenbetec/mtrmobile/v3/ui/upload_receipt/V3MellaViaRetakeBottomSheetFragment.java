/*
 * Bottom sheet with two options, each handing a stored code to the host V3MellaViaFormActivity and
 * then dismissing. selectPhotoView calls launchCameraIntent with cameraCode, and takePhotoView
 * calls pickFromGallery with galleryCode. newInstance sets the codes before showing. The lifecycle
 * overrides at the end only forward events to the analytics fragment tracker.
 */
package com.fenbetec.mtrmobile.v3.ui.upload_receipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.binding.PhotoPickerBindingBase;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenbetec.mtrmobile.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Bottom sheet for choosing a new photo source. The codes live in fields rather than arguments; the
 * saved instance state carries them, so a fragment recreated by the system keeps both codes.
 */
public class V3MellaViaRetakeBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Keys under which onSaveInstanceState stores the codes and onCreateView reads them back.
     */
    private static final String KEY_CAMERA_CODE = "camera_code";
    private static final String KEY_GALLERY_CODE = "gallery_code";

    /**
     * Both codes are 0 if the sheet is built with the no-argument constructor and setCodes is
     * never called.
     */
    private int cameraCode;
    private int galleryCode;

    /**
     * The fragment framework uses this public no-argument constructor when recreating the sheet.
     */
    public V3MellaViaRetakeBottomSheetFragment() {

    }

    public static V3MellaViaRetakeBottomSheetFragment newInstance(int cameraCode, int galleryCode) {
        V3MellaViaRetakeBottomSheetFragment fragment = new V3MellaViaRetakeBottomSheetFragment();
        fragment.setCodes(cameraCode, galleryCode);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // On recreation, the saved codes take precedence, and the current field values serve only
        // as the fallback for a missing key.
        if (savedInstanceState != null) {
            cameraCode = savedInstanceState.getInt(KEY_CAMERA_CODE, cameraCode);
            galleryCode = savedInstanceState.getInt(KEY_GALLERY_CODE, galleryCode);
        }
        PhotoPickerBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_self_earn_retake_bottom_sheet, container, false);
        binding.selectPhotoView.setOnClickListener(v -> {
            // If the sheet is no longer attached, the click is tracked but nothing launches; the
            // cast assumes the host is V3MellaViaFormActivity.
            V3MellaViaFormActivity activity = (V3MellaViaFormActivity) getActivity();
            if (activity == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            activity.launchCameraIntent(cameraCode);
            // dismissAllowingStateLoss does not throw if the host's state has already been saved.
            dismissAllowingStateLoss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.takePhotoView.setOnClickListener(this::onGalleryOptionClick);
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the sheet undimmed; the dialog already
        // exists here because a dialog fragment creates it before its view.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return binding.getRoot();
    }

    public void setCodes(int cameraCode, int galleryCode) {
        this.cameraCode = cameraCode;
        this.galleryCode = galleryCode;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CAMERA_CODE, cameraCode);
        outState.putInt(KEY_GALLERY_CODE, galleryCode);
    }

    private void onGalleryOptionClick(View v) {
        // Uses the same detached-host guard as the camera option, then asks the activity to pick
        // from the gallery with galleryCode.
        V3MellaViaFormActivity activity = (V3MellaViaFormActivity) getActivity();
        if (activity == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        activity.pickFromGallery(galleryCode);
        this.dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // This override and the ones after it run the normal handling first, then report the event
        // to the analytics fragment tracker.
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
