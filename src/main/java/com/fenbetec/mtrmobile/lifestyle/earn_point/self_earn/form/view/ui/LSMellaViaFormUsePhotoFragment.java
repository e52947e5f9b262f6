/*
 * Hosts one photo in a drawing editor inside a bottom sheet, with close, zoom, undo, retake and
 * upload controls wired in setListener. The photo Uri and source come either from
 * setPhotoArguments before the view is built or from the saved-state bundle. onCreateView hands
 * them, together with the subclass request codes and title, to a fragment-scoped
 * LSMellaViaPhotoViewModel. The photo is loaded into the editor only after the container's first
 * layout pass, so its measured size is known. Upload either copies the original bytes or
 * re-encodes the edited bitmap as JPEG into a file from the activity, records the Uri in the
 * activity-scoped form view model, notifies the activity and dismisses.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.EditorDrawView;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import binding.LSSelfEarnFormUsePhotoBinding;

import viewmodel.LSMellaViaPhotoViewModel;
import viewmodel.MellaViaFormViewModel;

import utilV2.AccessibilityUtils;
import utilV2.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bottom-sheet dialog that shows one photo in an EditorDrawView and lets the user draw, zoom,
 * undo, retake or upload it. Upload stores the result in the activity-scoped MellaViaFormViewModel
 * under photoViewModel.imageKey. Subclasses supply only the request codes and the title.
 */
public abstract class LSMellaViaFormUsePhotoFragment extends BottomSheetDialogFragment
        implements EditorDrawView.EditorListener {
    private static final String TAG = LSMellaViaFormUsePhotoFragment.class.getSimpleName();

    private LSSelfEarnFormUsePhotoBinding binding;
    private MellaViaFormViewModel formViewModel;

    /**
     * Scoped to this fragment and created in onCreateView, so it is null before the view exists.
     */
    public LSMellaViaPhotoViewModel photoViewModel;
    protected LSMellaViaFormActivity activity;

    /**
     * Set by setPhotoArguments or restored in onCreate from the "bitmapUri" key.
     * onSaveInstanceState calls toString on it, so it must be set before state is saved.
     */
    private Uri photoUri;
    /**
     * Passed to photoViewModel.init; the value 4002 also switches on forceRetake in onCreateView.
     */
    private int source;

    private EditorDrawView editorView;

    /**
     * Size of the editor container captured on its first layout. revertPhoto reuses both values,
     * so they stay 0 until that layout has run.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;

    /**
     * The take and pick codes go to the retake sheet, while the retake code, edit code and title
     * go to photoViewModel.setup.
     */
    abstract int getTakePhotoRequestCode();
    abstract int getPickImageRequestCode();
    abstract int getRetakeRequestCode();
    abstract int getEditRequestCode();
    abstract int getTitleRes();

    public LSMellaViaFormUsePhotoFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Checked at attach time so every later use of activity can rely on the cast. Attaching to
        // any other activity fails at once with an AssertionError.
        if (!(getActivity() instanceof LSMellaViaFormActivity)) {
            throw new AssertionError("Parent Activity must be LSMellaViaFormActivity");
        }
        activity = (LSMellaViaFormActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An instance that already received setPhotoArguments keeps its Uri. Only when photoUri is
        // still null are the Uri and source read back from the bundle written by
        // onSaveInstanceState.
        if (photoUri == null) {
            if (savedInstanceState != null) {
                photoUri = Uri.parse(savedInstanceState.getString("bitmapUri"));
                source = savedInstanceState.getInt("source");
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Remove default bottom dim
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Insets are configured on show rather than here, because binding.titleBar exists only
        // after onCreateView, which runs after the dialog is created.
        dialog.setOnShowListener(this::onDialogShow);
        dialog.setOnKeyListener(this::onDialogKey);
        return dialog;
    }

    private void onDialogShow(@NonNull DialogInterface dialogInterface) {
        WindowInsetsFrameLayout.configureDialogWithBar(this, (BottomSheetDialog) dialogInterface, binding.titleBar);
    }

    private boolean onDialogKey(@NonNull DialogInterface dialogInterface, int key, @NonNull KeyEvent keyEvent) {
        // Only the key release is consumed. It is routed through the back button, so hardware back
        // follows the same step-by-step logic as onCloseClick instead of closing the sheet
        // directly.
        if (key == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            binding.titleBar.backButton.performClick();
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_self_earn_form_use_photo, container, false);
        // The form view model comes from the activity, so images stored here are visible to the
        // activity and to other fragments such as the preview.
        formViewModel = ViewModelProviders.of(activity).get(MellaViaFormViewModel.class);
        photoViewModel = ViewModelProviders.of(this).get(LSMellaViaPhotoViewModel.class);
        photoViewModel.setup(getTitleRes(),
                getEditRequestCode(),
                getRetakeRequestCode());
        // init runs after setup and receives the photoUri and source set by setPhotoArguments or
        // restored in onCreate.
        photoViewModel.init(formViewModel, photoUri, source);

        if (source == 4002) {
            photoViewModel.forceRetake.set(true);
        }

        // Check if the preview dialog is editable or read-only
        boolean editable = getArguments() == null || getArguments().getBoolean("editable", true);
        // Editable defaults to true both with no arguments and with no "editable" key. When it is
        // false, onCloseClick dismisses at once.
        photoViewModel.editable.set(editable);

        binding.setViewModel(photoViewModel);
        // Bindings observe with the activity as lifecycle owner, not this fragment's view.
        binding.setLifecycleOwner(activity);

        binding.titleBar.setBackgroundColor(getContext().getColor(R.color.ui_2_title_color));

        // Each view creation builds a fresh editor and puts it at index 0 of an emptied container.
        editorView = new EditorDrawView(activity);
        binding.editorContainer.removeAllViews();
        binding.editorContainer.addView(editorView, 0);

        setListener();
        setUpContentDescription();

        // A "title" argument, when present, overrides the bar's title text; otherwise the text the
        // layout set stays.
        String title = null;
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }

        if (title != null) {
            binding.titleBar.titleText.setText(title);
        }

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("bitmapUri", photoUri.toString());
        outState.putInt("source", source);
    }

    private void setListener() {
        binding.titleBar.backButton.setOnClickListener(view -> {
            onCloseClick(view);
        });

        editorView.setEditorDrawViewListener(this);
        // Runs once: it loads the photo after the container's first layout so the real size is
        // used, then removes itself so later layouts do not reload the photo and wipe the drawing.
        binding.editorContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                loadPhotoIntoEditor();
                binding.editorContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        binding.getRoot().setFocusableInTouchMode(true);
        binding.getRoot().requestFocus();

        binding.getRoot().findViewById(R.id.tvRetake).setOnClickListener(view -> {
            onRetakeClick(view);
        });

        binding.zoomButton.setOnClickListener(view -> {
            onZoomClick(view);
        });

        binding.uploadButton.setOnClickListener(view -> {
            onUploadClick(view);
        });

        binding.undoButton.setOnClickListener(v -> onUndoClick(v));

        // Each stepState change updates the zoom button and the editor mode through
        // onZoomStateChanged.
        photoViewModel.stepState.observe(this, step -> {
            onZoomStateChanged(step);
        });
    }

    /**
     * Labels are set only when the application reports a current activity that is not finishing.
     */
    private void setUpContentDescription() {
        if(MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()){
            AccessibilityUtils.setLabel(binding.titleBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
            AccessibilityUtils.setLabel(binding.titleBar.titleText, binding.titleBar.titleText.getText().toString(), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
            AccessibilityUtils.setLabel(binding.zoomButton, getString(R.string.ls_button_zoom_vi), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
            AccessibilityUtils.setLabel(binding.undoButton, getString(R.string.ls_button_undo_vi), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
            AccessibilityUtils.setLabel(binding.retakeButton, getString(R.string.ls_camera_retake), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
            AccessibilityUtils.setLabel(binding.uploadButton, getString(R.string.ls_camera_upload), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
        }
    }

    /**
     * Takes effect only if called before onCreateView, which passes both values to
     * photoViewModel.init.
     */
    public void setPhotoArguments(Uri bitmapUri, int source) {
        photoUri = bitmapUri;
        this.source = source;
    }

    private void onCloseClick(@NonNull View view) {
        // A read-only sheet skips all step handling.
        if (!photoViewModel.editable.get()) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            
            return;
        }

        // Close works like a layered back. Strokes are undone one at a time. Step 1001 moves on to
        // step 1003 and hides the zoom button. A pending close is cleared and the zoom button
        // hidden. The sheet is dismissed only when none of these apply.
        if (editorView.hasDrawing()) {
            handleUndo();
        } else if (1002 == photoViewModel.stepState.getValue() && editorView.hasDrawing()) {
            handleUndo();
        } else if (1001 == photoViewModel.stepState.getValue()) {
            photoViewModel.stepState.setValue(1002);
            photoViewModel.pendingClose.set(false);
            photoViewModel.setStep(1003);
            photoViewModel.pendingClose.set(false);
            binding.zoomButton.setActivated(false);
            binding.zoomButton.setVisibility(View.GONE);
        } else if (photoViewModel.pendingClose.get()) {
            photoViewModel.pendingClose.set(false);
            binding.zoomButton.setActivated(false);
            binding.zoomButton.setVisibility(View.GONE);
        } else {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onRetakeClick(@NonNull View view) {
        // Shown on the activity's fragment manager; the sheet then calls the activity's takePhoto
        // or pickImageFromGallery with these codes.
        LSMellaViaRetakeBottomSheetFragment.newInstance(getTakePhotoRequestCode(), getPickImageRequestCode())
                .show(activity.getSupportFragmentManager(), "retake");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onZoomClick(@NonNull View view) {
        // Clears any pending close and moves the view model to step 1002.
        photoViewModel.pendingClose.set(false);
        photoViewModel.setStep(1002);
        photoViewModel.setStep(1002);

        photoViewModel.editable.get();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The listener is removed first so a second tap cannot start a second save. It is set again
     * only when the copy fails, so a successful upload runs once per dialog.
     */
    private void onUploadClick(@NonNull View view) {
        view.setOnClickListener(null);

        // The JPEG re-encode path runs when strokes exist or the size check reports more than
        // 500000 bytes. Otherwise the original bytes are copied unchanged into the activity's file
        // for imageKey.
        if (isPhotoTooLarge(photoUri) || editorView.hasDrawing()) {
            saveEditedPhoto();
        } else {
            try {
                Uri uri = saveStreamToUri(getContext().getContentResolver().openInputStream(photoUri));
                if (uri == null) {
                    view.setOnClickListener(v -> onUploadClick(v));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The Uri is stored in the form view model before the activity is notified and the
                // sheet dismissed.
                formViewModel.setImageUri(photoViewModel.imageKey, uri);

                activity.onImageTypeRequested(photoViewModel.imageKey);
                dismiss();
                editorView.clearDrawing();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                view.setOnClickListener(v -> onUploadClick(v));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onUndoClick(@NonNull View view) {
        handleUndo();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onZoomStateChanged(@Nullable Integer state) {
        // Comparing through Integer.valueOf(1002).equals keeps a null state from throwing and
        // treats it as not zoomed.
        binding.zoomButton.setActivated(Integer.valueOf(1002).equals(state));
        editorView.setMode(state);
    }

    /**
     * The container's measured size is the target size, so this must run after layout.
     * clearDrawing first discards any strokes. Any load failure shows an alert, calls the
     * activity's onBackPressed and logs the error.
     */
    private void loadPhotoIntoEditor() {
        imageWidth = binding.editorContainer.getWidth();
        imageHeight = binding.editorContainer.getHeight();

        editorView.clearDrawing();

        try {
            editorView.loadFromItem(photoViewModel.getPhotoItem(), imageWidth, imageHeight);
        } catch (EditorDrawView.EditorException e) {
            new DialogHelper.AlertDialogBuilder(getContext())
                    .setMessage("Could not process photo!")
                    .show();
            activity.onBackPressed();
            Logger.error(TAG, "Could not process photo", e);
        } catch (Exception e) {
            new DialogHelper.AlertDialogBuilder(getContext())
                    .setMessage("Could not read photo! Error message: " + e.getMessage())
                    .show();
            activity.onBackPressed();
            Logger.error(TAG, "Could not read photo", e);
        }
    }

    /**
     * Returns true only when the stream reports more than 500000 bytes available, for example
     * 600000. A missing file or read error is printed and counts as not too large.
     */
    private boolean isPhotoTooLarge(Uri uri) {
        long threshold = 500000;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            long contentLength = in.available();
            if (contentLength > threshold) {
                return true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Creates the activity's file for imageKey, wraps it in a FileProvider Uri and copies the
     * stream into it. Try-with-resources closes both streams. Any exception returns null, which
     * onUploadClick treats as a failed copy.
     */
    private Uri saveStreamToUri(InputStream inputStream) {
        try {
            File file = activity.createImageFile(photoViewModel.imageKey);
            Uri uri = FileProvider.getUriForFile(activity, "com.fenbetec.mtrmobile.fileprovider", file);
            try (InputStream in = inputStream; FileOutputStream outputStream = new FileOutputStream(file)) {
                copyStream(in, outputStream);
            }
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void copyStream(InputStream input, OutputStream output) throws IOException {
        // Only bytesRead bytes of each chunk are written, so a final short read of 300 bytes
        // writes 300 bytes, not 1024.
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Encodes the editor's bitmap as JPEG at quality 100 into memory, then writes the bytes to the
     * activity's file for imageKey.
     */
    private void saveEditedPhoto() {
        Bitmap bm = editorView.getEditedBitmap();
        try {
            // When imageType is 4001, the current Uri is first stored under previousImageKey,
            // before the new file is written.
            if (photoViewModel.imageType == 4001) {
                formViewModel.setImageUri(photoViewModel.previousImageKey, photoViewModel.currentUri);
            }

            File file = activity.createImageFile(photoViewModel.imageKey);
            Uri uri = FileProvider.getUriForFile(activity, "com.fenbetec.mtrmobile.fileprovider", file);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            try (FileOutputStream outstream = new FileOutputStream(file)) {
                outstream.write(byteArray);
            }
            // The new Uri is stored before the media-scan broadcast and the activity notification.
            formViewModel.setImageUri(photoViewModel.imageKey, uri);

            try {
                // A failed media-scan broadcast does not stop the save: the activity is still
                // notified and the sheet dismissed.
                Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanFileIntent.setData(uri);
                getActivity().sendBroadcast(scanFileIntent);
            } catch (Exception e) {
                // ignored
            }

            activity.onImageTypeRequested(photoViewModel.imageKey);
            dismiss();
            editorView.clearDrawing();
        } catch (Exception e) {
            Logger.error(TAG, "Could not save photo", e);
            new DialogHelper.AlertDialogBuilder(getContext())
                    .setMessage(R.string.ls_self_earn_error_upload_photo_taking)
                    .setPositiveButton(R.string.Button_OK, null)
                    .show();
            dismiss();
        }
    }

    @Override
    public void onUndo() {
        photoViewModel.hasChanges.set(editorView.hasDrawing());
        if (!editorView.hasDrawing() && photoViewModel.pendingClose.get()) {
            photoViewModel.pendingClose.set(false);
        }
    }

    @Override
    public void onStrokeStart() {
        // Any new stroke marks the photo as changed.
        photoViewModel.hasChanges.set(true);
    }

    /**
     * Reverts the view model to the earlier photo through the form view model. The editor is
     * reloaded at the size captured on first layout, but only when currentUri is non-null and
     * non-empty. Any failure alerts, calls onBackPressed and logs.
     */
    public void revertPhoto() {
        try {
            photoViewModel.revert(formViewModel);
            Uri currentUri = photoViewModel.currentUri;
            if (currentUri != null && !TextUtils.isEmpty(currentUri.toString())) {
                editorView.loadFromItem(photoViewModel.getPhotoItem(), imageWidth, imageHeight);
            }
        } catch (Exception e) {
            new DialogHelper.AlertDialogBuilder(getContext())
                    .setMessage("Could not revert photo!")
                    .show();
            activity.onBackPressed();
            Logger.error(TAG, "Could not revert photo", e);
        }
    }

    /**
     * Removes the last stroke if there is one, otherwise falls back to the saved photo.
     * Afterwards, with no strokes and no saved photo, editing ends. With no strokes but a saved
     * photo, the step becomes 1003. With strokes left, nothing else changes.
     */
    private void handleUndo() {
        if (editorView.hasDrawing()) {
            editorView.undo();
        } else if (photoViewModel.hasSavedPhoto(formViewModel)) {
            //undo into previous photo
            revertPhoto();
        }
        if (!editorView.hasDrawing() && !photoViewModel.hasSavedPhoto(formViewModel)) {
            photoViewModel.setEditing(false);
        } else if (!editorView.hasDrawing()) {
            photoViewModel.setStep(1003);
        }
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
