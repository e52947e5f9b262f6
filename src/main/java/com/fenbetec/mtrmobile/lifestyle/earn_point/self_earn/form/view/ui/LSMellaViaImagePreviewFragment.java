/*
 * Shows a stored form image in a bottom sheet with no dim behind it. onCreateView takes the form
 * view model from the activity, binds it with the activity as lifecycle owner, sets the summary
 * header and the image, and wires the close button to dismiss. Window insets for the title bar are
 * applied only when the dialog is shown, after the view exists. The sheet changes nothing in the
 * view model.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import binding.LSSelfEarnImagePreviewBinding;

import viewmodel.MellaViaFormViewModel;

/**
 * Read-only preview of the image stored in the activity-scoped MellaViaFormViewModel under
 * currentImageKey. Its only control is the close button.
 */
public class LSMellaViaImagePreviewFragment extends BottomSheetDialogFragment {

    private LSSelfEarnImagePreviewBinding binding;

    private MellaViaFormViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Remove default bottom dim
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Insets are applied on show because binding, read by the listener, is created later in
        // onCreateView.
        dialog.setOnShowListener(this::onDialogShow);

        return dialog;
    }

    private void onDialogShow(@NonNull DialogInterface dialogInterface) {
        WindowInsetsFrameLayout.configureDialogWithBar(this, (BottomSheetDialog) dialogInterface, binding.titleBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken from the activity, so it holds the Uri the photo sheet stored. currentImageKey is
        // read once when the view is created, so it must be set before the sheet is shown.
        viewModel = ViewModelProviders.of(getActivity()).get(MellaViaFormViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_self_earn_image_preview, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getActivity());

        initUI();
        setListener();

        return binding.getRoot();
    }

    private void initUI() {
        binding.titleBar.setBackgroundColor(getContext().getColor(R.color.ui_2_title_color));

        String imageKey = viewModel.currentImageKey;
        Uri uri = viewModel.getImageUri(imageKey);

        // The header is always the summary string, whatever the key.
        binding.titleBar.setText(getString(R.string.e1_summary_header));
        binding.previewImage.setImageURI(uri);
    }

    private void setListener() {
        binding.titleBar.closeButton.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(@NonNull View view) {
        // Closing only dismisses; the stored image and key stay as they were.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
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
