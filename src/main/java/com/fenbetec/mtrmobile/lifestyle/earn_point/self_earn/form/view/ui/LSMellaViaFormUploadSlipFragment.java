/*
 * Handles the payment slip step, using the same delayed camera launch as the receipt step with
 * request codes 2003 for the camera and 2004 for the album. It also has a no-slip button that
 * opens a cancelable confirmation dialog. Confirming the dialog marks the form as having no
 * payment slip, clears the photo URI stored under 3006 and calls the activity's onSlipMasked.
 * Unlike the receipt step, this fragment does not hide the overlay in onResume. Its overlay is
 * cleared only by the delayed launch or by markPhotoTaken.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.ui;

import android.content.DialogInterface;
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
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import databinding.FragmentLsMellaViaFormUploadSlipBinding;

import viewmodel.MellaViaFormViewModel;

import utilV2.AccessibilityUtils;

public class LSMellaViaFormUploadSlipFragment extends LSMellaViaBaseFragment {

    private FragmentLsMellaViaFormUploadSlipBinding binding;
    private MellaViaFormViewModel viewModel;
    /**
     * A single instance, so onDestroyView can dequeue exactly this callback.
     */
    private final Runnable photoLaunchRunnable = () -> resetPhotoState();

    /**
     * Consumes the inherited cancellation flag: a set flag skips one launch and is reset.
     * Otherwise the camera opens with code 2003 and the overlay is hidden.
     */
    private void resetPhotoState() {
        // Skip the camera when the pending launch was cancelled meanwhile
        if (cameraLaunchCancelled) {
            cameraLaunchCancelled = false;
            return;
        }

        activity.takePhoto(2003);
        binding.cameraOverlay.setVisibility(View.GONE);
        binding.header.tutorialButton.setVisibility(View.VISIBLE);
    }

    private void onTakePhotoClick(View v) {
        HockeyAppLogger.getInstance().trackMellaViaOcr("ClickTakePhoto", "PaymentReceipt");
        binding.cameraOverlay.setVisibility(View.VISIBLE);
        binding.header.tutorialButton.setVisibility(View.GONE);
        // The camera opens 2000 ms after the tap unless markPhotoTaken or onDestroyView intervenes
        // first.
        binding.cameraOverlay.postDelayed(photoLaunchRunnable, 2000);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Runs only from the dialog's positive button. The view model is cleared before onSlipMasked
     * is called on the activity.
     */
    private void onNoSlipConfirmed(DialogInterface dialogInterface, int i) {
        viewModel.hasPaymentSlip.set(false);
        viewModel.setPhotoUri(3006, null);
        activity.onSlipMasked();
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }

    /**
     * Only the confirm button has a handler. Cancelling or dismissing the dialog leaves
     * hasPaymentSlip and the stored photo unchanged.
     */
    private void onNoSlipClick(View v) {
        HockeyAppLogger.getInstance().trackMellaViaOcr("ClickNoElectronicPaymentSlip", "PaymentReceipt");
        new DialogHelper.AlertDialogBuilder(getContext())
                .setTitle(getString(R.string.e1_request_may_declined_title))
                .setMessage(getString(R.string.e1_request_may_declined_content))
                .setPositiveButton(getString(R.string.dialog_confirm), (dialogInterface, i) -> onNoSlipConfirmed(dialogInterface, i))
                .setCancelable(true)
                .show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setListener() {
        binding.header.tutorialButton.setOnClickListener(v -> {
            // Page 3 of the tutorial matches this step.
            activity.openTutorialPage(3);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.albumButton.setOnClickListener(v -> {
            HockeyAppLogger.getInstance().trackMellaViaOcr("ClickUpload", "PaymentReceipt");
            activity.pickImageFromGallery(2004);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.takePhotoButton.setOnClickListener(v -> onTakePhotoClick(v));
        binding.noSlipButton.setOnClickListener(v -> onNoSlipClick(v));
    }

    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() == null ||
                MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }
        AccessibilityUtils.setContentDescription(binding.header.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
        AccessibilityUtils.setContentDescription(binding.header.tutorialButton, getString(R.string.ls_button_tutorial_vi), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
        AccessibilityUtils.setContentDescription(binding.takePhotoButton, getString(R.string.e1_take_photo_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setContentDescription(binding.albumButton, getString(R.string.e1_choose_from_your_photo_album_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setContentDescription(binding.header.titleText, getString(R.string.e1_self_earn_page_header_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setContentDescription(binding.tutorialDescription, getString(R.string.e1_earn_point_take_photo_overlap_tutorial_description), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setContentDescription(binding.noSlipButton, getString(R.string.e1_no_electronic_payment_slip_label), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setHeading(binding.stepTitle, true);
        AccessibilityUtils.setHeading(binding.stepDescription, true);
        AccessibilityUtils.setHeading(binding.slipHint, true);
        AccessibilityUtils.setHeading(binding.slipNote, true);
    }

    /**
     * Sets the flag read by resetPhotoState, so the pending launch, or the next one if none is
     * queued, skips the camera.
     */
    public void markPhotoTaken() {
        cameraLaunchCancelled = true;
        binding.cameraOverlay.setVisibility(View.GONE);
        binding.header.tutorialButton.setVisibility(View.VISIBLE);
    }

    /**
     * True while the 2000 ms countdown before the camera launch is showing.
     */
    public boolean isOverlayVisible() {
        return binding.cameraOverlay.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getActivity must be non-null here. The activity scope shares hasPaymentSlip and the
        // photo URIs with the other steps.
        viewModel = ViewModelProviders.of(getActivity()).get(MellaViaFormViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_self_earn_form_upload_slip, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        binding.header.setBackgroundColor(getContext().getColor(R.color.ui_2_title_color));

        // The movement method makes the HTML anchor below open on tap. The URL depends on
        // AppUtils.isEnglish.
        binding.instructionGuide.setMovementMethod(LinkMovementMethod.getInstance());
        binding.instructionGuide.setText(AppUtils.fromHtml(String.format("<a href='%s'>%s</a>", AppUtils.isEnglish() ? "http://www.rail.example/mellavia_en.html" : "http://www.rail.example/mellavia_ch.html", getString(R.string.ls_self_earn_instruction_guide))));
        setListener();
        setUpContentDescription();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Dequeues a pending camera launch before the binding's views go away.
        binding.cameraOverlay.removeCallbacks(photoLaunchRunnable);
        super.onDestroyView();
    }


}
