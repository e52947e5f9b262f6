/*
 * Handles the receipt photo step with two paths: taking a photo or picking one from the album. A
 * take-photo tap shows a camera overlay, hides the tutorial button and posts a runnable that fires
 * 2000 ms later. That runnable launches the camera with request code 2001 unless markPhotoTaken
 * has set the inherited cameraLaunchCancelled flag in the meantime. The album path calls
 * pickImageFromGallery with code 2002 right away. onResume hides the overlay, and onDestroyView
 * removes any launch that is still pending.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.ui;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import databinding.FragmentLsMellaViaFormUploadReceiptBinding;

import viewmodel.MellaViaFormViewModel;

import utilV2.AccessibilityUtils;

public class LSMellaViaFormUploadReceiptFragment extends LSMellaViaBaseFragment {

    private FragmentLsMellaViaFormUploadReceiptBinding binding;
    private MellaViaFormViewModel viewModel;
    /**
     * Kept as one field so onDestroyView can remove exactly the instance that was posted; a new
     * lambda would not match the queued callback.
     */
    private final Runnable photoLaunchRunnable = () -> resetPhotoState();

    /**
     * Reading the flag also clears it, so one cancellation skips exactly one pending launch. After
     * a real launch, the overlay and tutorial button return to their idle state.
     */
    private void resetPhotoState() {
        // Skip the camera when the pending launch was cancelled meanwhile
        if (cameraLaunchCancelled) {
            cameraLaunchCancelled = false;
            return;
        }

        activity.takePhoto(2001);
        binding.cameraOverlay.setVisibility(View.GONE);
        binding.header.tutorialButton.setVisibility(View.VISIBLE);
    }

    private void onTakePhotoClick(View v) {
        HockeyAppLogger.getInstance().trackMellaViaOcr("ClickTakePhoto", "SalesReceipt");
        binding.cameraOverlay.setVisibility(View.VISIBLE);
        binding.header.tutorialButton.setVisibility(View.GONE);
        // The overlay stays visible for these 2000 ms before the camera opens. Each tap posts its
        // own callback on the overlay's message queue.
        binding.cameraOverlay.postDelayed(photoLaunchRunnable, 2000);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setListener() {
        binding.header.tutorialButton.setOnClickListener(v -> {
            activity.openTutorialPage(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.albumButton.setOnClickListener(v -> {
            HockeyAppLogger.getInstance().trackMellaViaOcr("ClickUpload", "SalesReceipt");
            activity.pickImageFromGallery(2002);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.takePhotoButton.setOnClickListener(v -> onTakePhotoClick(v));
    }

    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() == null ||
                MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }
        AccessibilityUtils.setContentDescription(binding.header.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
        AccessibilityUtils.setContentDescription(binding.header.tutorialButton, getString(R.string.ls_button_tutorial_vi), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
        AccessibilityUtils.setHeading(binding.tutorialDescription, true);
        AccessibilityUtils.setContentDescription(binding.takePhotoButton, getString(R.string.e1_take_photo_button), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setContentDescription(binding.albumButton, getString(R.string.e1_choose_from_your_photo_album_button), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setContentDescription(binding.header.titleText, getString(R.string.e1_self_earn_page_header), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setHeading(binding.stepTitle, true);
        AccessibilityUtils.setHeading(binding.stepDescription, true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Assumes an attached activity. Scoping the view model to the activity gives this step the
        // same instance as the other steps.
        viewModel = ViewModelProviders.of(getActivity()).get(MellaViaFormViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_self_earn_form_upload_receipt, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        binding.header.setBackgroundColor(getContext().getColor(R.color.ui_2_title_color));

        binding.instructionGuide.setMovementMethod(LinkMovementMethod.getInstance());
        binding.instructionGuide.setText(AppUtils.fromHtml(String.format("<a href='%s'>%s</a>", AppUtils.isEnglish() ? "http://www.rail.example/mellavia_en.html" : "http://www.rail.example/mellavia_ch.html", getString(R.string.ls_self_earn_instruction_guide))));
        setListener();
        setUpContentDescription();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the overlay whenever the fragment resumes, for example after coming back from the
        // camera or the gallery.
        binding.cameraOverlay.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Removing the callback before the view is torn down stops a queued launch from touching a
        // destroyed binding.
        binding.cameraOverlay.removeCallbacks(photoLaunchRunnable);
        super.onDestroyView();
    }

    /**
     * If no launch is pending, the flag stays set until the next resetPhotoState run. That run
     * then skips the camera and clears the flag.
     */
    public void markPhotoTaken() {
        cameraLaunchCancelled = true;
        binding.cameraOverlay.setVisibility(View.GONE);
        binding.header.tutorialButton.setVisibility(View.VISIBLE);
    }

    /**
     * Lets callers check whether a delayed camera launch is still counting down.
     */
    public boolean isOverlayVisible() {
        return binding.cameraOverlay.getVisibility() == View.VISIBLE;
    }
}
