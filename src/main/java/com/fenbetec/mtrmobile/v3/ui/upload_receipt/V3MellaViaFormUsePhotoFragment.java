/*
 * Shows a picked photo in an EditorDrawView so the user can draw over it, then stores the result
 * as a new file and pops back to the form. The base fragment holds all of this, and each subclass
 * supplies only its title and source codes. The flow is setBitmapSource (or restore in onCreate),
 * then initViewModel, then onInit, which builds the editor and wires listeners. The photo itself
 * loads on the first layout pass, because it needs the container size. On upload, either the
 * original bytes are copied or the edited bitmap is written as JPEG. The new FileProvider uri goes
 * into the activity-scoped ReceiptUploadViewModel, where the host activity picks it up.
 */
package com.fenbetec.mtrmobile.v3.ui.upload_receipt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import app.binding.checkbox.DateFormatUtils;
import app.receipt.MediaPickerViewModel;
import app.receipt.ReceiptUploadViewModel;
import app.receipt.binding.MellaViaFormPhotoBinding;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment;
import com.fenbetec.mtrmobile.v3.ui.upload_receipt.widget.EditorDrawView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

public abstract class V3MellaViaFormUsePhotoFragment
        extends BasicFragment<MellaViaFormPhotoBinding> implements EditorDrawView.EditorDrawListener {

    /**
     * Host activity, set in onAttach; it scopes formViewModel, shows the retake sheet and receives
     * handleImageType after each upload.
     */
    protected V3MellaViaFormActivity activity;

    private static final String TAG = V3MellaViaFormUsePhotoFragment.class.getSimpleName();

    /**
     * Shared with the host through ViewModelProvider(activity); the putPhotoUri calls here are how
     * the result leaves this fragment.
     */
    private ReceiptUploadViewModel formViewModel;

    /**
     * Fragment-scoped screen state: page state, the guide/progress/error/toolbar flags, and the
     * image uri, position, width and height fields read in this class.
     */
    public MediaPickerViewModel viewModel;

    /**
     * Uri of the photo to show, given by setBitmapSource before creation or restored in onCreate;
     * the unedited upload path reads from it directly.
     */
    private Uri bitmapUri;

    /**
     * Source code passed along with the uri; saved and restored together with bitmapUri.
     */
    private int source;

    private EditorDrawView editorDrawView;

    /**
     * Toolbar action button created once in setListener; its visibility follows showGuide and the
     * page state.
     */
    private View editButton;

    /**
     * Editor container size captured in loadEditorPhoto and reused by revertPhoto so the photo
     * reloads at the same size; stays 0 until the first layout.
     */
    private int viewWidth = 0;

    private int viewHeight = 0;

    @Override
    public int getContentLayoutId() {
        return R.layout.v3_fragment_self_earn_form_use_photo;
    }

    /**
     * Per-subclass hooks: the view model gets the title, photo and editor codes, and the retake
     * sheet gets the camera and gallery codes.
     */
    abstract int getTitleResId();

    abstract int getPhotoSourceCode();

    abstract int getGallerySourceCode();

    abstract int getCameraSourceCode();

    abstract int getEditorSourceCode();

    /**
     * formViewModel is scoped to the activity so it outlives this fragment after popBackStack;
     * viewModel is scoped to this fragment. Both must be set before onInit reads them.
     */
    @Override
    public void initViewModel() {
        formViewModel = new ViewModelProvider(activity).get(ReceiptUploadViewModel.class);
        viewModel = new ViewModelProvider(this).get(MediaPickerViewModel.class);
    }

    /**
     * showGuide is false when there are no arguments at all, but true when arguments exist without
     * an "editable" entry.
     */
    @Override
    public void onInit(MellaViaFormPhotoBinding binding) {
        viewModel.setConfig(getTitleResId(), getPhotoSourceCode(), getEditorSourceCode());
        viewModel.setImage(formViewModel, bitmapUri, source);
        viewModel.showGuide.set(getArguments() != null && getArguments().getBoolean("editable", true));
        binding.setViewModel(viewModel);
        editorDrawView = new EditorDrawView(activity);
        // Drops any editor left by an earlier onInit so only the newly built one sits at index 0.
        binding.editorContainer.removeAllViews();
        binding.editorContainer.addView(editorDrawView, 0);
        // Must run after editorDrawView exists, since it registers this fragment as the editor's
        // listener and the handlers read it.
        setListener();
        setUpContentDescription();
    }

    /**
     * Back button behaviour depends on the current edit state.
     */
    private void onBackClick(View view) {
        // With showGuide off, every branch is skipped and back simply pops the fragment.
        if (viewModel.showGuide.get()) {
            // The edit button is hidden after its own click moved to state 1001; if strokes exist,
            // back undoes one instead of leaving.
            if (editButton.getVisibility() == View.GONE && editorDrawView.hasDrawings()) {
                undoLastEdit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // In state 1002 with strokes present, back also undoes a single stroke rather than
            // leaving.
            if (1002 == (Integer) viewModel.pageState.getValue() && editorDrawView
                    .hasDrawings()) {
                undoLastEdit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            // Back from state 1001 stays on this screen: the page state is moved on, the edit
            // button returns and the zoom button is hidden and deactivated.
            if (1001 == (Integer) viewModel.pageState.getValue()) {
                viewModel.pageState.setValue(1002);
                editButton.setVisibility(View.VISIBLE);
                viewModel.showProgress.set(false);

                viewModel.setPageState(1003);
                editButton.setVisibility(View.VISIBLE);
                viewModel.showProgress.set(false);
                binding.zoomButton.setActivated(false);
                binding.zoomButton.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            // If the progress flag is still on, back only clears it and hides the zoom button,
            // again without leaving.
            if (viewModel.showProgress.get()) {
                viewModel.showProgress.set(false);
                binding.zoomButton.setActivated(false);
                binding.zoomButton.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
        // Nothing left to step back from, so leave this screen.
        getParentFragmentManager().popBackStack();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Show the "Change Photo" source select dialog.
     */
    private void onRetakeClick(View v) {

        // The sheet gets this subclass's camera and gallery codes and calls back into the activity
        // to start the chosen source.
        V3MellaViaRetakeBottomSheetFragment bottomSheetDialogFragment = V3MellaViaRetakeBottomSheetFragment
                .newInstance(getCameraSourceCode(), getGallerySourceCode());
        bottomSheetDialogFragment.show(activity.getSupportFragmentManager(), "retake");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Ends the progress step and sets state 1002; the edit button reappears only when showGuide is
     * on.
     */
    private void onZoomClick(View v) {
        viewModel.showProgress.set(false);
        viewModel.setPageState(1002);
        viewModel.setPageState(1002);
        if (viewModel.showGuide.get() && editButton != null) {
            editButton.setVisibility(View.VISIBLE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Edited or large photos are re-encoded by savePhoto, and any other photo has its original
     * bytes copied into a new file. In both cases the new uri is stored under viewModel.height,
     * the activity shows it and the fragment pops.
     */
    private void onUploadClick(View v) {
        v.setOnClickListener(null); //prevent repeated uploads
        // Large means a stream reporting more than 500000 available bytes. For example, an
        // unedited photo reporting 600000 goes through savePhoto, while one reporting 300000 is
        // copied as is.
        if (isLargeImage(bitmapUri) || editorDrawView.hasDrawings()) {
            savePhoto();
        } else {
            try {
                Uri uri = saveStreamToFile(getContext().getContentResolver().openInputStream(bitmapUri));
                // saveStreamToFile returns null on any exception, so the listener is restored for
                // a retry. savePhoto pops the fragment on both success and failure, so it needs no
                // restore.
                if (uri == null) {
                    v.setOnClickListener(this::onUploadClick);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                formViewModel.putPhotoUri(viewModel.height, uri); //save the uri
                activity.handleImageType(viewModel.height); //show added photo
                getParentFragmentManager().popBackStack(); //exit
                editorDrawView.clearPaths(); //clear the path if any
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                v.setOnClickListener(this::onUploadClick);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onUndoClick(View v) {
        undoLastEdit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Update the buttons and the editor for the new page state.
     */
    private void onModeChanged(Integer mode) {
        // The zoom button is activated only in state 1002. The edit button is hidden in state 1001
        // or whenever showGuide is off, and the editor receives the same mode.
        binding.zoomButton.setActivated(1002 == mode);
        editButton.setVisibility(!viewModel.showGuide.get() || mode == 1001 ?
                View.GONE :
                View.VISIBLE);
        editorDrawView.setMode(mode);
    }

    /**
     * Load the original file and have it show.
     */
    private void loadEditorPhoto() {
        //record the view dimensions.
        viewWidth = binding.editorContainer.getWidth();
        viewHeight = binding.editorContainer.getHeight();
        // Strokes from an earlier load are dropped before the photo is loaded again.
        editorDrawView.clearPaths();
        try {
            // loadPhoto gets the container size just recorded, so this must run after layout,
            // which is why setListener calls it from the first global layout callback.
            editorDrawView.loadPhoto(viewModel, viewWidth, viewHeight);
        } catch (EditorDrawView.ImageRotationException e) {
            // Both a rotation failure and any other load failure show a dialog, go back through
            // the activity's dispatcher and log; the generic title also carries the exception
            // message.
            new ApiErrorDialogs.DialogBuilder(getContext())
                    .setTitle("Could not process photo!")
                    .show2();
            activity.getOnBackPressedDispatcher().onBackPressed();
            AppLogger.logException(TAG, "Could not process photo", e);
        } catch (Exception e) {
            new ApiErrorDialogs.DialogBuilder(getContext())
                    .setTitle("Could not read photo! Error message: " + e.getMessage())
                    .show2();
            activity.getOnBackPressedDispatcher().onBackPressed();
            AppLogger.logException(TAG, "Could not read photo", e);
        }
    }

    /**
     * Save the edited bitmap to a new image file and register its uri.
     */
    private void savePhoto() {
        // The bitmap from the editor is JPEG-encoded at quality 100 below.
        Bitmap result = editorDrawView.getEditedBitmap();
        try {
            // For position 4001, two uris are stored: the original under viewModel.width and the
            // new file's uri under viewModel.height.
            if (viewModel.position == 4001) {
                //source 4001 also keeps the original image uri
                formViewModel.putPhotoUri(viewModel.width, viewModel.imageUri);
            }
            // createImageFile makes an empty file in the public Pictures folder; the FileProvider
            // uri for it, not the path, is what gets stored.
            File file = createImageFile(viewModel.height);
            final Uri uri = FileProvider.getUriForFile(activity, "com.fenbetec.mtrmobile.fileprovider", file);
            // The whole JPEG is built in memory, then written in one call; the try-with-resources
            // closes the file even if the write throws.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            result.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            try (FileOutputStream outStream = new FileOutputStream(file)) {
                outStream.write(byteArray);
            }
            formViewModel.putPhotoUri(viewModel.height, uri);
            // The media scan broadcast is best-effort, and any failure is ignored so the upload
            // still completes.
            try {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(uri);
                getActivity().sendBroadcast(intent);
            } catch (Exception ignored) {
            }
            activity.handleImageType(viewModel.height); //show added photo
            getParentFragmentManager().popBackStack(); //exit
            editorDrawView.clearPaths();
        } catch (Exception e) {
            // Any failure, including the RuntimeException from createImageFile, is logged and
            // shown in a dialog, and the fragment is still popped.
            AppLogger.logException(TAG, "Could not save photo", e);
            new ApiErrorDialogs.DialogBuilder(getContext())
                    .setTitleRes(R.string.ls_self_earn_error_upload_photo_taking)
                    .setPositiveButtonRes(R.string.Button_OK, null)
                    .show2();
            getParentFragmentManager().popBackStack(); //exit
        }
    }

    /**
     * Undo the last edit
     */
    private void undoLastEdit() {
        // Strokes are undone one at a time. Only when none remain does undo revert the photo, and
        // only if its uri differs from the one in formViewModel.
        if (editorDrawView.hasDrawings()) {
            editorDrawView.undo();
        } else if (viewModel.hasUriChanged(formViewModel)) {
            revertPhoto();
        }
        // Afterwards, no strokes and an unchanged uri turn zoom off, while no strokes with a
        // changed uri set state 1003 and show the edit button.
        if (!editorDrawView.hasDrawings() && !viewModel.hasUriChanged(formViewModel)) {
            viewModel.setZoomed(false);
        } else if (!editorDrawView.hasDrawings()) {
            viewModel.setPageState(1003);
            editButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Revert the photo to as it was loaded.
     */
    public void revertPhoto() {
        try {
            // syncUri takes the uri from formViewModel. The reload is skipped for a null or empty
            // uri and reuses the size recorded in loadEditorPhoto.
            viewModel.syncUri(formViewModel);
            if (viewModel.imageUri != null && !TextUtils.isEmpty(viewModel.imageUri.toString())) {
                editorDrawView.loadPhoto(viewModel, viewWidth, viewHeight);
            }
        } catch (Exception e) {
            // A failed revert is handled like a failed load: dialog, back press through the
            // dispatcher, then log.
            new ApiErrorDialogs.DialogBuilder(getContext())
                    .setTitle("Could not revert photo!")
                    .show2();
            activity.getOnBackPressedDispatcher().onBackPressed();
            AppLogger.logException(TAG, "Could not revert photo", e);
        }
    }

    /**
     * Creates an empty file in public Pictures/MTRLifeStyle named from the activity's prefix, a
     * compact timestamp and the activity's suffix for sourceId, then broadcasts a media scan.
     * Failures surface as RuntimeException, or as IOException from createNewFile.
     */
    public File createImageFile(int sourceId) throws IOException {
        String path =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
        File dir = new File(path + "/MTRLifeStyle");
        // mkdir creates only the last folder, so this step succeeds only if the public Pictures
        // folder already exists.
        if (!dir.exists()) {
            boolean result = dir.mkdir();

            if (!result) {
                AppLogger.logError(TAG, "Could not create file!");
                throw new RuntimeException("File could not be created");
            }
        }

        String timeStamp = DateFormatUtils.compactDateTimeFormat.format(new Date());
        String file = String.format(
                "%s/%s%s%s",
                dir, V3MellaViaFormActivity.getFilePrefix(sourceId), timeStamp, V3MellaViaFormActivity.getFileSuffix(sourceId));
        File fileObj = new File(file);
        // createNewFile returns false when that name already exists, for example when two saves
        // get the same timestamp, which throws rather than overwriting.
        if (fileObj.createNewFile()) {
            try {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(fileObj));
                requireActivity().sendBroadcast(intent);
            } catch (Exception e) {
                throw new RuntimeException("File could not be created");
            }
            return fileObj;
        }
        throw new RuntimeException("File could not be created");
    }

    /**
     * Copies the stream into a new image file and returns its FileProvider uri, or null on any
     * exception; the stream is closed once the copy block is entered.
     */
    private Uri saveStreamToFile(final InputStream stream) {
        try {
            Uri uri;
            File file = createImageFile(viewModel.height);
            uri = FileProvider.getUriForFile(activity, "com.fenbetec.mtrmobile.fileprovider", file);
            try (InputStream in = stream; FileOutputStream out = new FileOutputStream(file)) {
                copyStream(in, out);
            }
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only count bytes each time. For
     * example, a 2500-byte stream is written as 1024, 1024 and 452.
     */
    private void copyStream(final InputStream in, final OutputStream out) throws IOException {
        final byte[] buf = new byte[1024];
        while (true) {
            final int count = in.read(buf);
            if (count == -1) {
                break;
            }
            out.write(buf, 0, count);
        }
    }

    /*
    Whether the stream behind the uri reports more than 500000 available bytes.
    */
    private boolean isLargeImage(Uri uri) {
        // size stays 0 if the uri cannot be opened or read, so such a uri counts as small and
        // takes the copy path in onUploadClick.
        int size = 0;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            size = in.available();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (size > 500000) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Editor callback after an undo: showError mirrors whether strokes remain, and the progress
     * flag is dropped once none do.
     */
    @Override
    public void onUndo() {
        viewModel.showError.set(editorDrawView.hasDrawings());
        if (!editorDrawView.hasDrawings() && viewModel.showProgress.get()) {
            viewModel.showProgress.set(false);
        }
    }

    @Override
    public void onStrokeStarted() {
        // Any new stroke sets showError.
        viewModel.showError.set(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host activity fails at once, since this class calls methods that only
        // V3MellaViaFormActivity has.
        if (getActivity() instanceof V3MellaViaFormActivity) {
            activity = (V3MellaViaFormActivity) getActivity();
        } else {
            throw new AssertionError("Parent Activity must be V3MellaViaFormActivity");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores uri and source only when setBitmapSource was not called on this instance, which
        // is the case after the system recreates the fragment.
        if (null == bitmapUri && null != savedInstanceState) {
            bitmapUri = Uri.parse(savedInstanceState.getString("bitmapUri"));
            source = savedInstanceState.getInt("source");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a string and parsed back in onCreate; bitmapUri must be non-null by this
        // point.
        outState.putString("bitmapUri", bitmapUri.toString());
        outState.putInt("source", source);
    }

    /**
     * Must be called before the fragment is created, since onInit hands these values to the view
     * model and upload reads bitmapUri.
     */
    public void setBitmapSource(Uri uri, int source) {
        this.bitmapUri = uri;
        this.source = source;
    }

    /**
     * Wire up the click listeners, the layout callback and the page state observer.
     */
    private void setListener() {
        binding.toolbar.backButton.setOnClickListener(this::onBackClick);
        // The edit button is added to the toolbar only once, even if onInit runs again.
        if (editButton == null) {
            editButton = binding.toolbar.addActionButton(R.drawable.btn_mask_confidential_brush_off);
            // The edit click hides the button itself, shows the zoom button and toolbar, turns
            // progress on and moves to state 1001.
            editButton.setOnClickListener(v -> {
                editButton.setVisibility(View.GONE);
                binding.zoomButton.setVisibility(View.VISIBLE);
                viewModel.showToolbar.set(true);
                viewModel.showProgress.set(true);
                viewModel.setPageState(1001);
                if (viewModel.showGuide.get()) {
                    viewModel.showProgress.set(true);
                    viewModel.setPageState(1001);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // Shown at first only when showGuide is on.
            editButton.setVisibility(viewModel.showGuide.get() ? View.VISIBLE : View.GONE);
        }
        editorDrawView.setEditorDrawViewListener(this);
        // The photo loads on the first layout, when the container has a real size. The listener
        // then removes itself, so later layouts do not reload and wipe strokes.
        binding.editorContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                V3MellaViaFormUsePhotoFragment.this.loadEditorPhoto();
                binding.editorContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        binding.getRoot().setFocusableInTouchMode(true);
        binding.getRoot().requestFocus();
        binding.getRoot().findViewById(R.id.tvRetake).setOnClickListener(this::onRetakeClick);
        binding.zoomButton.setOnClickListener(this::onZoomClick);
        binding.uploadButton.setOnClickListener(this::onUploadClick);
        binding.undoButton.setOnClickListener(this::onUndoClick);
        // Page state changes drive onModeChanged while this fragment's lifecycle is active.
        viewModel.pageState.observe(this, mode -> onModeChanged((Integer) mode));
    }

    private void setUpContentDescription() {
        // Descriptions and roles are applied only while a current activity exists and is not
        // finishing; the title uses the toolbar's current text.
        if (MTRMobileApplication.getCurrentActivity() != null
                && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.applyContentDescription(binding.toolbar.backButton, getString(
                    R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
            AccessibilityUtils.applyContentDescription(binding.toolbar.titleView, binding.toolbar.titleView
                            .getText()
                            .toString(),
                    AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
            AccessibilityUtils.applyContentDescription(binding.zoomButton, getString(
                    R.string.ls_button_zoom_vi), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());

            AccessibilityUtils.applyContentDescription(binding.undoButton, getString(
                    R.string.ls_button_undo_vi), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());

            AccessibilityUtils.applyContentDescription(editButton, getString(
                    R.string.ls_button_edit_vi), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());


            AccessibilityUtils.applyContentDescription(binding.zoomButton, getString(
                    R.string.ls_button_zoom_vi), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());

            AccessibilityUtils.applyContentDescription(binding.undoButton, getString(
                    R.string.ls_button_undo_vi), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());

            AccessibilityUtils.applyContentDescription(editButton, getString(
                    R.string.ls_button_edit_vi), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
            //changePhoto
            AccessibilityUtils.applyContentDescription(binding.retakeButton, getString(
                    R.string.ls_camera_retake), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
            AccessibilityUtils.applyContentDescription(binding.uploadButton, getString(
                    R.string.ls_camera_upload), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
        }
    }
}
