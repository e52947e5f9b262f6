/*
 * Runs a five-step form for submitting a receipt and a payment slip, and keeps all form state in a
 * view model so that it survives recreation and can be saved as a draft. onCreate chooses the
 * starting step from saved state, from a draft passed in the intent extras, or from a fresh start.
 * Each show*Step method records the step number in the view model and swaps a new fragment into
 * that step's container. Photos come from the camera or the gallery through runtime permission
 * requests and startActivityForResult, and onActivityResult hands the resulting URI to a bottom
 * sheet. Back navigation offers to save the form as a Base64 draft in preferences or to discard
 * it.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcel;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.Resource3;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.completed.view.ui.LSMellaViaCompletedActivity;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.LSMellaViaStationSpinner;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.tutorial.view.ui.LSMellaViaTutorialActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui.LSShopStationSelectionActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

import utilV2.Logger;

import app.cache2.PreferenceStore;
import app.format.DateFormatter;
import app.common.time.AnimationPresets;
import stream.StreamUtils;
import viewmodel.MellaViaFormViewModel;
import bindings.ActivityLsSelfEarnFormBinding;

/**
 * Fragments for each step are kept in fields so later calls can remove or query them; each field
 * is replaced with a new instance whenever its step is shown.
 */
public class LSMellaViaFormActivity extends LifeStyleBaseActivity {
    public static final String TAG = "LSMellaViaFormActivity";
    private MellaViaFormViewModel viewModel;
    private ActivityLsSelfEarnFormBinding binding;

    /**
     * Set only by showReceiptInfoStep and cleared by removeReceiptInfoFragment; onCreate
     * dereferences it when a draft lands on step 1, which relies on showReceiptInfoStep having
     * just assigned it.
     */
    private LSMellaViaFormReceiptInfoFragment2 receiptInfoFragment;
    /**
     * onBackPressed calls isOverlayVisible on this at step 2, and returnToUploadReceipt builds a
     * new one only when this is null.
     */
    private LSMellaViaFormUploadReceiptFragment uploadReceiptFragment;
    private LSMellaViaFormUploadSlipFragment uploadSlipFragment;
    private LSMellaViaFormConfirmFragment confirmFragment;
    private LSMellaViaFormSummaryFragment summaryFragment;

    /**
     * The bottom sheets currently shown or pending, null when none. Before a new sheet is built,
     * any existing one is dismissed, its back stack entry popped and the field cleared;
     * dismissBottomSheets does the same for both.
     */
    private LSMellaViaFormUseReceiptFragment useReceiptFragment;
    private LSMellaViaFormUseSlipFragment useSlipFragment;

    /**
     * The same object as this, set first in onCreate; showUseReceiptSheet reads the fragment
     * manager through it.
     */
    private LSMellaViaFormActivity self;

    /**
     * Built on the thread that creates the activity, normally the main thread, so every
     * postDelayed runnable in this class runs on the UI thread.
     */
    private final Handler handler = new Handler();

    /**
     * The spinner waiting for a station result. selectStation sets it, and onActivityResult for
     * request code 1000 commits to it and resets it to null, so only one selection is pending at a
     * time.
     */
    private LSMellaViaStationSpinner stationSpinner = null;

    /**
     * Location updates start before anything else. The view model is then restored or reset, and
     * the binding and observers are set up before the saved step is shown.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        self = this;

        // Starts only when both location permissions are already granted; nothing is requested
        // here.
        startLocationUpdates();

        // ViewModelProviders returns the same view model across configuration changes, so the
        // state restored below and the observers registered later share one instance.
        viewModel = ViewModelProviders.of(this).get(MellaViaFormViewModel.class);

        boolean resetData = false;

        // Three starting cases. A recreated activity restores from savedInstanceState with
        // category reset turned off. A draft arrives in the intent extras with "savedDraft" set to
        // true and sets resetData. Otherwise the form starts fresh, with category reset enabled
        // and isRestored false.
        if (savedInstanceState != null) {
            // Restore value of members from saved state
            viewModel.isCategoryResetEnabled.setValue(Boolean.FALSE);
            try {
                viewModel.restoreInstanceState(savedInstanceState);
            } catch (ParseException e) {
                // A ParseException from restore is rethrown unchecked, so a bundle that cannot be
                // parsed stops onCreate instead of falling back to an empty form.
                throw new RuntimeException(e);
            }
            viewModel.isRestored.setValue(Boolean.TRUE);
        } else if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("savedDraft")) {
            // Restore a previously saved draft
            try {
                // The draft extras go through the same restore path as saved state;
                // isCategoryResetEnabled is left as it was in this branch.
                viewModel.restoreInstanceState(getIntent().getExtras());
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            viewModel.isRestored.setValue(Boolean.TRUE);
            // resetData asks the step-1 fragment to refresh after the switch below has created it.
            resetData = true;
        } else {
            Logger.warn("@test", "onCreate - allowResetData = true");
            viewModel.isCategoryResetEnabled.setValue(Boolean.TRUE);
            viewModel.isRestored.setValue(Boolean.FALSE);
        }

        // The binding must exist before setListener and the step switch, because setStepVisibility
        // and the animations touch its layouts.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_self_earn_form);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // set status bar color
        getWindow().setStatusBarColor(getColor(R.color.ui_2_title_color));

        setListener();

        // uploadReceiptStep holds 1 to 5 and is unboxed, so it must not be null. Each case shows
        // the layout at index step minus one and then adds that step's fragment; for example, step
        // 4 calls setStepVisibility(3), which shows only confirmLayout, and then showConfirmStep.
        // Step 1 calls no setStepVisibility, and any value outside 1 to 5 shows nothing.
        switch (viewModel.uploadReceiptStep.getValue()) {
            case 1:
                showReceiptInfoStep();
                break;
            case 2:
                setStepVisibility(1);
                showUploadReceiptStep();
                break;
            case 3:
                setStepVisibility(2);
                showUploadSlipStep();
                break;
            case 4:
                setStepVisibility(3);
                showConfirmStep();
                break;
            case 5:
                setStepVisibility(4);
                showSummaryStep();
                break;
        }

        // Runs only when a draft was restored and it lands on step 1; in that case
        // showReceiptInfoStep has just assigned receiptInfoFragment.
        if (resetData && viewModel.uploadReceiptStep.getValue() == 1) {
            receiptInfoFragment.markForRefresh();
        }
    }

    /**
     * Registers locationListener with the GPS and network providers, each only if that provider is
     * enabled, for updates at most every 60000 ms with no minimum distance. Any exception from the
     * location service is logged and swallowed, so onCreate carries on.
     */
    private void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            try {
                LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

                if(locationManager != null) {
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000L, 0.0F, locationListener);
                    }
                    if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000L, 0.0F, locationListener);
                    }
                }
            } catch (Exception e) {
                Logger.error("MellaViaAC", "Error", e);
            }
        }
    }

    /**
     * Each fix from either provider overwrites the shared static AppUtils.lastLocation; the status
     * and provider callbacks do nothing.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            AppUtils.lastLocation = location;
        }

        @Override
        public void onStatusChanged(@NonNull String s, int i, @Nullable Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(@NonNull String s) {

        }

        @Override
        public void onProviderDisabled(@NonNull String s) {

        }
    };

    /**
     * The view model writes its form state into outState, and onCreate reads it back through
     * restoreInstanceState. A ParseException is rethrown unchecked.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        try {
            viewModel.saveInstanceState(outState);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the same listener instance that startLocationUpdates registered, whether or
        // not registration took place, so no updates reach a destroyed activity.
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    /**
     * Every observer is bound to this activity as lifecycle owner, so callbacks stop once the
     * activity is destroyed.
     */
    private void setListener() {
        // showing a progress dialog when loading
        getProgressDialogManager().observeWithDefaultKey(viewModel.receiptSubmitResult, this);

        // loadResource and reloadResource both show a dialog only on ERROR and ignore null values.
        viewModel.loadResource.observe(this, resource -> {
            handleResourceError(resource);
        });

        viewModel.reloadResource.observe(this, resource -> {
            Resource3 rsc = resource;
            if (rsc != null && rsc.status == Resource3.ResourceStatus.ERROR) {
                DialogHelper.showError(this, rsc, null);
            }
        });

        // This observer reads status directly, so verifyResource is expected to emit non-null
        // values.
        viewModel.verifyResource.observe(this, resource -> {
            Resource3 rsc = resource;

            if (rsc.status == Resource3.ResourceStatus.ERROR) {
                DialogHelper.showError(this, rsc, null);
            }
        });

        // if result is success, navigate to complete page
        viewModel.receiptSubmitResult.observeEvent(this, resource -> {
            // The event arrives untyped and is cast to Resource2. On SUCCESS the completed screen
            // opens, this activity finishes and the resource is released. On ERROR the resource is
            // released only when the error dialog is dismissed. Other statuses do nothing here.
            Resource2 rsc = (Resource2) resource;

            if (rsc.status == Resource2.Status.SUCCESS) {
                startActivity(new Intent(this, LSMellaViaCompletedActivity.class));
                finish();
                rsc.release();
            } else if (rsc.status == Resource2.Status.ERROR) {
                DialogHelper.showErrorWithCallback(this, rsc, dialog -> releaseOnDismiss(rsc, dialog));
            }
        });

        // result handling
        viewModel.ocrSubmitResult.observeEvent(this, resource -> {
            // The OCR result ends the same way as the receipt submit result; the shared logic is
            // in handleSubmitResult.
            handleSubmitResult((Resource2) resource);
        });
    }

    // 2001/2003: take a photo, 2002/2004: pick from gallery
    private void requestCapturePermissions(final int requestType) {
        // On Android 13 (TIRAMISU) and later, only CAMERA is requested for a photo and nothing is
        // requested for the gallery; earlier versions also ask for both external storage
        // permissions. The request type doubles as the permission request code, so
        // onRequestPermissionsResult can tell which action to resume.
        switch (requestType) {
            case 2001:
            case 2003:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(/*activity=*/this,
                            new String[]{
                                    Manifest.permission.CAMERA}, requestType);
                } else {
                    ActivityCompat.requestPermissions(/*activity=*/this,
                            new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE}, requestType);
                }

                break;
            case 2002:
            case 2004:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Gallery picks need no permission here on TIRAMISU and later, so this returns
                    // without making a request.
                    return;
                }
                ActivityCompat.requestPermissions(/*activity=*/this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, requestType);
                break;
        }
    }

    /**
     * Resumes the action that asked for permission, keyed by the same 2001 to 2004 code that
     * requestCapturePermissions passed.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2001:
            case 2003: {

                // Each flag starts true, so a permission absent from the result arrays counts as
                // granted and only a listed denial turns a flag false. On TIRAMISU only CAMERA is
                // requested, so the write and read flags stay true.
                boolean hasCameraPermission = true;
                boolean hasWritePermission = true;
                boolean hasReadPermission = true;

                // At most the first four entries are examined; requestCapturePermissions sends at
                // most three names for these codes.
                for (int i = 0; i < Math.min(permissions.length, 4); i++) {
                    if (permissions[i].equals(Manifest.permission.CAMERA)) {
                        hasCameraPermission = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                    } else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        hasWritePermission = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                    } else if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        hasReadPermission = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                    }
                }

                // On TIRAMISU and later only the camera grant decides; earlier versions need all
                // three grants. On success takePhoto runs again, now passes its permission check
                // and launches the camera. On failure a dialog appears whose button opens the
                // app's system settings page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (hasCameraPermission) {
                        takePhoto(requestCode);
                    } else {
                        new DialogHelper.AlertDialogBuilder(this)
                                .setTitle(AppUtils.getString(MTRMobileApplication.getInstance(),"ls_cannot_access_your_camera_title"))
                                .setMessage(AppUtils.getString(MTRMobileApplication.getInstance(),"ls_cannot_access_your_camera"))
                                .setPositiveButton(R.string.ls_self_earn_go_to_setting, (dialog, which) -> openCameraSettings(dialog, which))
                                .setCancelable(true)
                                .create()
                                .show();
                    }

                } else {
                    if (hasCameraPermission && hasWritePermission && hasReadPermission) {
                        takePhoto(requestCode);
                    } else {
                        new DialogHelper.AlertDialogBuilder(this)
                                .setTitle(AppUtils.getString(MTRMobileApplication.getInstance(),"ls_cannot_access_your_camera_title"))
                                .setMessage(AppUtils.getString(MTRMobileApplication.getInstance(),"ls_cannot_access_your_camera"))
                                .setPositiveButton(R.string.ls_self_earn_go_to_setting, (dialog, which) -> openCameraSettings(dialog, which))
                                .setCancelable(true)
                                .create()
                                .show();
                    }

                }

                break;
            }
            case 2002:
            case 2004: {

                boolean hasWritePermission = true;
                boolean hasReadPermission = true;

                // Only the two storage permissions matter for gallery codes; at most three entries
                // are examined.
                for (int i = 0; i < Math.min(permissions.length, 3); i++) {
                    if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        hasWritePermission = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                    } else if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        hasReadPermission = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                    }
                }

                // On TIRAMISU the gallery opens whatever the result, in line with
                // requestCapturePermissions asking for nothing there; earlier versions need both
                // storage grants.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pickImageFromGallery(requestCode);
                } else {
                    if (hasWritePermission && hasReadPermission) {
                        pickImageFromGallery(requestCode);
                    } else {
                        new DialogHelper.AlertDialogBuilder(this)
                                .setTitle(AppUtils.getString(MTRMobileApplication.getInstance(),"ls_cannot_access_your_photo_title"))
                                .setMessage(AppUtils.getString(MTRMobileApplication.getInstance(),"ls_cannot_access_your_photo"))
                                .setPositiveButton(R.string.ls_self_earn_go_to_setting, (dialog, which) -> openStorageSettings(dialog, which))
                                .setCancelable(true)
                                .create()
                                .show();
                    }


                }
                break;
            }
        }
    }

    /**
     * Opens this app's details page in system settings, using a package URI built from this app's
     * package name, then reports the dialog click to the analytics auto-track helper.
     */
    private void openCameraSettings(final DialogInterface dialog, final int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        final Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);

        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }


    /**
     * Used by the photo-access dialog; follows the same steps as openCameraSettings.
     */
    private void openStorageSettings(final DialogInterface dialog, final int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        final Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);

        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }


    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Storage access is judged by WRITE_EXTERNAL_STORAGE alone; the read permission is not checked
     * here.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    // maps a request code to the image type of its original image
    private int toPermissionRequestCode(final int requestType) {
        // Receipt requests (2001 camera, 2002 gallery) map to 3001, and slip requests (2003, 2004)
        // map to 3004. getImagePrefix and getImageSuffix show that 3001 and 3004 are the original
        // receipt and slip images. Any other code throws.
        switch (requestType) {
            case 2001:
            case 2002:
                return 3001;
            case 2003:
            case 2004:
                return 3004;
        }

        throw new IllegalStateException("Unknown @RequestType requestCode");
    }

    private String getImagePrefix(final int type) {
        // 3001 to 3003 are receipt images and 3004 to 3006 are slip images; any other type throws.
        switch (type) {
            case 3001:
            case 3002:
            case 3003:
                return "EarnPoints_SalesReceipt_";
            case 3004:
            case 3005:
            case 3006:
                return "EarnPoints_PaymentSlip_";
        }

        throw new IllegalStateException("Unknown @ImageType");
    }

    private String getImageSuffix(final int type) {
        // Within each group the order is original, resized, masked, so 3002 ends in _RESIZED.jpg
        // and 3006 ends in _MASKED.jpg; any other type throws.
        switch (type) {
            case 3001:
            case 3004:
                return "_ORIGINAL.jpg";
            case 3002:
            case 3005:
                return "_RESIZED.jpg";
            case 3003:
            case 3006:
                return "_MASKED.jpg";
        }

        throw new IllegalStateException("Unknown @ImageType");
    }

    /**
     * Creates an empty JPEG file in a subfolder of the public Pictures directory, named prefix
     * plus compact timestamp plus suffix. For example, type 3001 gives
     * EarnPoints_SalesReceipt_<timestamp>_ORIGINAL.jpg. The file is then announced to the media
     * scanner.
     */
    public File createImageFile(final int type) throws IOException {
        final File pictureDirectory = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() +
                    "/MTRLifeStyle");

        // mkdir creates only the last folder, so the Pictures directory itself must already exist.
        // A failure throws an unchecked exception, which takePhoto catches.
        if (!pictureDirectory.exists()) {
            if (!pictureDirectory.mkdir()) {
                Logger.warn(TAG, "Could not create file!");
                throw new RuntimeException("File could not be created");
            }
        }

        final String timestamp = DateFormatter.compactDateTimeFormat.format(new Date());
        final String imageFileName = String.format("%s/%s%s%s", pictureDirectory, getImagePrefix(type), timestamp, getImageSuffix(type));

        final File imageFile = new File(imageFileName);


        // If a file with the same name already exists, createNewFile returns false and this
        // throws; two captures of the same type whose timestamps format identically therefore
        // collide.
        if (!imageFile.createNewFile()) {
            throw new RuntimeException("File could not be created");
        }

        // Broadcasts a media scan for the new file's URI; any failure here is reported as an
        // unchecked exception with the same message as the other failures.
        try {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

            Uri file = Uri.fromFile(imageFile);


            mediaScanIntent.setData(file);
            sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            throw new RuntimeException("File could not be created");
        }


        return imageFile;
    }

    /**
     * Public entry point for the camera. It checks permissions first; if any are missing it
     * requests them and returns, and onRequestPermissionsResult calls back here once they are
     * granted.
     */
    public void takePhoto(final int requestType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasCameraPermission()) {
                requestCapturePermissions(requestType);
                return;
            }
        } else {
            if (!hasCameraPermission() || !hasStoragePermission()) {
                requestCapturePermissions(requestType);
                return;
            }
        }

        // The image type of the original picture (3001 for a receipt, 3004 for a slip) is the key
        // under which the output URI is stored in the view model.
        final int imageType = toPermissionRequestCode(requestType);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            final File photoFile = createImageFile(imageType);
            if (photoFile == null) {
                new DialogHelper.AlertDialogBuilder(this)
                        .setMessage(R.string.ls_self_earn_error_upload_photo_taking)
                        .setPositiveButton(R.string.Button_OK, null)
                        .show();
                return;
            }

            // The FileProvider authority must match the provider declared for the app; the content
            // URI lets the camera app write into the new file.
            final Uri file = FileProvider.getUriForFile(this, "com.fenbetec.mtrmobile.fileprovider", photoFile);
            if (file == null) {
                Logger.warn(TAG, "Photo URI is null!");
            } else {
                Logger.debug(TAG, "Photo URI" + file.toString());
            }
            // Stored before the camera launches, because the camera writes to EXTRA_OUTPUT and
            // onActivityResult reads the URI from the view model, not from the returned data.
            viewModel.setImageUri(imageType, file);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
            startActivityForResult(intent, requestType);
        } catch (Exception ex) {
            Logger.error(TAG, "Could not take photo", ex);
            new DialogHelper.AlertDialogBuilder(this)
                    .setMessage(R.string.ls_self_earn_error_upload_photo_taking)
                    .setPositiveButton(R.string.Button_OK, null)
                    .show();
            return;
        }

        // Reached only after the camera activity has been launched.
        dismissBottomSheets();
    }

    /**
     * Opens a chooser for any image through ACTION_GET_CONTENT, with the request type as the
     * result code. No permission is needed on TIRAMISU; earlier versions need storage access or go
     * through requestCapturePermissions first, which returns here once access is granted.
     */
    public void pickImageFromGallery(final int requestType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || hasStoragePermission()) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestType);

            dismissBottomSheets();
        } else {
            requestCapturePermissions(requestType);
        }
    }

    /**
     * Hides the keyboard, then animates the upload-slip layout out and brings the confirm layout
     * in with a new confirm fragment.
     */
    private void navigateToSlipStep() {
        hideKeyboard();

        animateStepThreeOut();

        showConfirmAnimated();
    }

    /**
     * Runs after a receipt is masked while moving backwards. If the upload-slip layout is visible,
     * the upload-receipt layout slides out and confirm comes in; otherwise the confirm layout
     * slides out and the upload-slip step comes in.
     */
    private void navigateAfterReceipt() {
        hideKeyboard();

        if (binding.uploadSlipLayout.getVisibility() == View.VISIBLE) {
            animateStepTwoOut();
            showConfirmAnimated();
        } else {
            animateStepFourOut();
            showUploadSlipAnimated();
        }
    }

    /**
     * Hides the keyboard, animates the receipt-info layout out through animateStepOneOut and shows
     * the upload-receipt step with an enter animation.
     */
    public void resetStepAnimations() {
        hideKeyboard();
        animateStepOneOut();

        showUploadReceiptAnimated();
    }

    /**
     * Setting isForward to false makes onReceiptMasked and onSlipMasked take their delayed
     * backward paths and the animated show methods use previous-screen enter animations. The
     * summary fragment is removed before step 1 is shown again.
     */
    public void backToReceiptInfo() {
        viewModel.isForward = false;

        removeSummaryFragment();
        showReceiptInfoAnimated();
    }

    /**
     * Going forward, the summary step replaces the current fragment at once. Otherwise
     * navigateAfterReceipt runs after a 425 ms post.
     */
    public void onReceiptMasked() {
        if (viewModel.isForward) {
            showSummaryStep();
        } else {
            final LSMellaViaFormActivity activity = this;
            handler.postDelayed(() -> activity.navigateAfterReceipt(), 425);
        }
    }

    public void onSlipMasked() {
        // Going forward, the summary fragment is rebuilt if the summary layout is visible, and the
        // confirm fragment otherwise. Going backward, navigateToSlipStep runs after a 425 ms post.
        if (viewModel.isForward) {
            if (binding.summaryLayout.getVisibility() == View.VISIBLE) {
                showSummaryStep();
            } else {
                showConfirmStep();
            }
        } else {
            final LSMellaViaFormActivity activity = this;
            handler.postDelayed(() -> activity.navigateToSlipStep(), 425);
        }
    }

    /**
     * Slides the confirm layout out and shows the upload-receipt layout without an enter
     * animation. A new upload-receipt fragment is made only when none exists; when one exists it
     * is kept and uploadReceiptStep is not changed.
     */
    public void returnToUploadReceipt() {
        animateStepFourOut();

        setStepVisibility(1);

        if (uploadReceiptFragment == null) {
            showUploadReceiptStep();
        }
    }

    /**
     * Shows only the confirm layout, picks the enter animation by isForward, then adds a fresh
     * confirm fragment and sets the step to 4.
     */
    public void showConfirmAnimated() {
        setStepVisibility(3);

        if (viewModel.isForward) {
            binding.confirmLayout.startAnimation(AnimationPresets.nextScreenEnter().getAnimation());
        } else {
            binding.confirmLayout.startAnimation(AnimationPresets.prevScreenEnter().getAnimation());
        }

        showConfirmStep();
    }

    /**
     * Records step 1 and always replaces flForm1 with a new fragment under the "receiptInfo" tag,
     * which onBackPressed looks up.
     */
    public void showReceiptInfoStep() {
        AnalyticsTracker.getInstance().trackEvent("Earn > Self-Earn > Step 1 page", null);

        viewModel.uploadReceiptStep.setValue(1);

        receiptInfoFragment = new LSMellaViaFormReceiptInfoFragment2();

        replaceFormFragment(R.id.flForm1, receiptInfoFragment, "receiptInfo");
    }

    /**
     * Uses the forward enter animation whatever the value of isForward.
     */
    public void showReceiptInfoAnimated() {
        setStepVisibility(0);

        binding.receiptInfoLayout.startAnimation(AnimationPresets.nextScreenEnter().getAnimation());

        showReceiptInfoStep();
    }

    /**
     * Animates the receipt-info layout out with the backward exit preset, with end callbacks that
     * hide that layout and remove its fragment.
     */
    public void animateStepOneOut() {
        AnimationPresets.AnimationHolder uploadReceiptAnimBuilder = AnimationPresets.prevScreenExit();
        uploadReceiptAnimBuilder.setEndCallback(this::hideUploadReceiptView);
        binding.receiptInfoLayout.startAnimation(
                uploadReceiptAnimBuilder
                        .setEndCallback(this::hideReceiptInfoView).getAnimation());
    }

    /**
     * Exits the upload-receipt layout and hides it when the animation ends.
     */
    public void animateStepTwoOut() {
        AnimationPresets.AnimationHolder uploadSlipAnimBuilder = AnimationPresets.prevScreenExit();
        uploadSlipAnimBuilder.setEndCallback(this::hideUseReceiptView);

        binding.uploadReceiptLayout.startAnimation(uploadSlipAnimBuilder.getAnimation());
    }

    /**
     * Exits the upload-slip layout and hides it when the animation ends.
     */
    public void animateStepThreeOut() {
        AnimationPresets.AnimationHolder confirmAnimBuilder = AnimationPresets.prevScreenExit();
        confirmAnimBuilder.setEndCallback(this::hideUploadSlipView);
        binding.uploadSlipLayout.startAnimation(confirmAnimBuilder.getAnimation());
    }

    /**
     * Exits the confirm layout and hides it when the animation ends.
     */
    public void animateStepFourOut() {
        AnimationPresets.AnimationHolder confirmAnimBuilder = AnimationPresets.prevScreenExit();
        confirmAnimBuilder.setEndCallback(this::hideUseSlipView);
        binding.confirmLayout.startAnimation(confirmAnimBuilder.getAnimation());
    }

    /**
     * Uses the previous-screen enter animation for the summary whatever the value of isForward.
     */
    public void showSummaryAnimated() {
        setStepVisibility(4);

        binding.summaryLayout.startAnimation(AnimationPresets.prevScreenEnter().getAnimation());

        showSummaryStep();
    }

    /**
     * Three kinds of result arrive here: 1000 from station selection, 2001 and 2003 from the
     * camera, and 2002 and 2004 from the gallery.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1000: station selection
        if (requestCode == 1000) {
            // The spinner is committed even when the selection is cancelled, with a null station
            // id, and then cleared; a result with no pending spinner is ignored.
            if (stationSpinner != null) {
                String stationId = null;
                if (resultCode == RESULT_OK) {
                    stationId = data.getStringExtra("SELECTED_STATION");
                }
                stationSpinner.commitSelection(stationId);
                stationSpinner = null;
            }
        } else {
            // Cancelled captures and picks do nothing, and any URI stored by takePhoto stays in
            // place. The request code must be one of 2001 to 2004 here, because it is converted
            // before the try.
            if (resultCode == RESULT_OK) {
                int imageType = toPermissionRequestCode(requestCode);
                try {
                    switch (requestCode) {
                        case 2001: {
                            // Camera results ignore data and read back the URI that takePhoto
                            // stored under 3001.
                            final Uri photoUri = viewModel.getImageUri(3001);

                            if (photoUri == null) {
                                throw new Exception("Photo URI is null.");
                            }

                            // Each result opens its sheet after a 300 ms post instead of at once.
                            handler.postDelayed(() -> showCapturedReceipt(photoUri), 300);
                            break;
                        }
                        case 2002: {
                            // Gallery results carry the picked content URI in data. It is stored
                            // under the original-image type, so later steps find it in the same
                            // slot as a camera photo.
                            final Uri photoUri = data.getData();

                            if (photoUri == null) {
                                throw new Exception("Photo URI is null.");
                            }

                            viewModel.setImageUri(imageType, photoUri);

                            handler.postDelayed(() -> showPickedReceipt(photoUri), 300);
                            break;
                        }
                        case 2003: {
                            final Uri photoUri = viewModel.getImageUri(3004);

                            if (photoUri == null) {
                                throw new Exception("Photo URI is null.");
                            }

                            handler.postDelayed(() -> showCapturedSlip(photoUri), 300);
                            break;
                        }
                        case 2004: {
                            final Uri photoUri = data.getData();

                            if (photoUri == null) {
                                throw new Exception("Photo URI is null.");
                            }

                            viewModel.setImageUri(imageType, photoUri);

                            handler.postDelayed(() -> showPickedSlip(photoUri), 300);
                            break;
                        }
                    }
                } catch (Exception ex) {
                    // A missing URI only logs a warning; no sheet appears and the current step
                    // stays.
                    Logger.warn(TAG, ex.toString());
                }
            }
        }



    }

    /**
     * All four display paths pass 4001 to the sheet, so captured and picked images reach it the
     * same way.
     */
    private void showCapturedReceipt(final Uri photoUri) {
        showReceiptSheet(photoUri, 4001);
    }

    private void showPickedReceipt(final Uri photoUri) {
        showReceiptSheet(photoUri, 4001);
    }

    private void showCapturedSlip(final Uri photoUri) {
        showSlipSheet(photoUri, 4001);
    }

    private void showPickedSlip(final Uri photoUri) {
        showSlipSheet(photoUri, 4001);
    }

    // only masked images (3003, 3006) are expected here
    public void onImageTypeRequested(final int imageType) {
        // Masked receipt 3003 goes to onReceiptMasked and masked slip 3006 goes to onSlipMasked.
        // The four non-masked types throw IllegalArgumentException, and values outside 3001 to
        // 3006 do nothing.
        switch (imageType) {
            case 3003:
                onReceiptMasked();
                break;
            case 3006:
                onSlipMasked();
                break;
            case 3001:
            case 3002:
            case 3004:
            case 3005:
                throw new IllegalArgumentException("Unexpected imageType passed");
        }
    }

    @Override
    public void onBackPressed() {

        // Back from a visible receipt info step with empty input leaves without the save prompt.
        // The cast needs the "receiptInfo" tag to hold only LSMellaViaFormReceiptInfoFragment2,
        // and showReceiptInfoStep is the only place that uses that tag.
        Fragment f = (LSMellaViaFormReceiptInfoFragment2) getSupportFragmentManager().findFragmentByTag("receiptInfo");
        // receiptType is cast to CharSequence, so it must hold text or null; an empty or null
        // value counts as no input.
        if (f != null && f.isVisible() && TextUtils.isEmpty((CharSequence) viewModel.receiptType.getValue())) {
            super.onBackPressed();
            return;
        }

        // Step 1 with input also leaves without a prompt. At step 2 or 3 with the photo overlay
        // visible, only markPhotoTaken runs and the activity stays. Every other case, including
        // steps 4 and 5, reaches the save, discard or cancel prompt.
        if (viewModel.uploadReceiptStep.getValue() == 1) {
            super.onBackPressed();
            return;
        } else if (viewModel.uploadReceiptStep.getValue() == 2 && uploadReceiptFragment.isOverlayVisible()) {
            uploadReceiptFragment.markPhotoTaken();
            return;
        } else if (viewModel.uploadReceiptStep.getValue() == 3 && uploadSlipFragment.isOverlayVisible()) {
            uploadSlipFragment.markPhotoTaken();
            return;
        }

        final LSMellaViaFormActivity activity = this;
        // Save stores a draft and then leaves, Confirm clears the draft and then leaves, and the
        // neutral Cancel button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.dialog_discard_draft))
                .setPositiveButton(getString(R.string.dialog_save), (dialog, which) -> activity.saveDraftAndExit(dialog, which))
                .setNegativeButton(getString(R.string.dialog_confirm), (dialog, which) -> activity.discardDraftAndExit(dialog, which))
                .setNeutralButton(R.string.dialog_cancel, null)
                .create()
                .show();
    }

    /**
     * Writes the current form into a fresh Bundle through the same saveInstanceState the system
     * uses, stores it as the draft and leaves. The click is reported to the analytics helper even
     * when saving throws.
     */
    private void saveDraftAndExit(final DialogInterface dialog, final int which) {
        final Bundle outState = new Bundle();

        try {
            viewModel.saveInstanceState(outState);
        } catch (ParseException e) {
            RuntimeException exception = new RuntimeException(e);
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            throw exception;
        }

        saveDraft(outState);
        // super.onBackPressed bypasses this class's override, so the prompt does not appear again.
        super.onBackPressed();

        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Writes null under the draft key, so no saved form remains, then leaves the same way as
     * saving.
     */
    private void discardDraftAndExit(final DialogInterface dialog, final int which) {
        final PreferenceStore prefs = PreferenceStore.getInstance();
        prefs.putString("LSMellaViaSavedForm", null);

        super.onBackPressed();

        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Shared dismiss callback that releases the error resource only when the user closes the
     * dialog.
     */
    private static void releaseOnDismiss(final Resource2 rsc, final DialogInterface dialog) {
        rsc.release();
    }

    private void saveDraft(final Bundle bundle) {
        String encodedParcel = null;
        // The Parcel comes from a pool, so the finally block recycles it on every path.
        Parcel p = Parcel.obtain();
        try {
            // The draft is the view model's bundle flattened to Parcel bytes and stored as Base64
            // text under "LSMellaViaSavedForm".
            bundle.writeToParcel(p, 0);

            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            StreamUtils.write(p.marshall(), outputStream);

            // The marshalled bytes are copied into a stream and Base64-encoded with the DEFAULT
            // flag, which inserts line breaks, so the reader must decode with a compatible flag.
            encodedParcel = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
        } catch (IOException ex) {
            Logger.error(getClass().getSimpleName(), ex.toString(), ex);
        } finally {
            p.recycle();
        }


        // After an IOException encodedParcel stays null, and any earlier draft under the key is
        // left as it was.
        if (encodedParcel != null) {
            final PreferenceStore appPreferences = PreferenceStore.getInstance();
            appPreferences.putString("LSMellaViaSavedForm", encodedParcel);
        }
    }

    /**
     * Same handling as the receipt submit observer: success opens the completed screen, finishes
     * and releases; an error releases after its dialog closes; other statuses do nothing.
     */
    private void handleSubmitResult(Resource2 rsc) {
        if (rsc.status == Resource2.Status.SUCCESS) {
            startActivity(new Intent(this, LSMellaViaCompletedActivity.class));
            finish();
            rsc.release();
        } else if (rsc.status == Resource2.Status.ERROR) {
            DialogHelper.showErrorWithCallback(this, rsc, dialog -> releaseOnDismiss(rsc, dialog));
        }
    }

    private void handleResourceError(Resource3 rsc) {
        // Null and non-error resources are ignored.
        if (rsc != null && rsc.status == Resource3.ResourceStatus.ERROR) {
            DialogHelper.showError(this, rsc, null);
        }
    }

    private void showUseReceiptSheet(Bundle bundle, Uri photoUri, int imageType) {
        // Runs from a delayed post, so the state check below is made at show time, not at the
        // moment the sheet was requested.
        useReceiptFragment = new LSMellaViaFormUseReceiptFragment();
        useReceiptFragment.setArguments(bundle);
        useReceiptFragment.setPhotoArguments(photoUri, imageType);

        FragmentManager fm = self.getSupportFragmentManager();
        // Showing a DialogFragment after the state is saved throws IllegalStateException, so the
        // sheet is skipped instead, and useReceiptFragment is cleared.
        if (fm.isStateSaved()) {
            // a dialog cannot be shown once the state is saved
            useReceiptFragment = null;
            return;
        }

        useReceiptFragment.show(fm, "useUploadReceipt");
    }

    /**
     * Slip counterpart of showUseReceiptSheet, tagged "useUploadSlip"; when state is already saved
     * the sheet is skipped and the field cleared.
     */
    private void showUseSlipSheet(Bundle bundle, Uri photoUri, int imageType) {
        useSlipFragment = new LSMellaViaFormUseSlipFragment();
        useSlipFragment.setArguments(bundle);
        useSlipFragment.setPhotoArguments(photoUri, imageType);
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) {
            // a dialog cannot be shown once the state is saved
            useSlipFragment = null;
            return;
        }
        useSlipFragment.show(fm, "useUploadSlip");
    }

    /**
     * Replaces any open receipt sheet: the old one is dismissed, popBackStackImmediate runs and
     * the field is cleared. The new sheet is built on a later handler turn, 20 ms on. The bundle
     * carries "editable" and, when the title is non-null, "title" as the sheet's arguments.
     */
    public void showUseReceiptSheetDialog(Uri photoUri, int imageType, boolean editable, String title) {
        if (useReceiptFragment != null) {
            useReceiptFragment.dismiss();
            getSupportFragmentManager().popBackStackImmediate();
            useReceiptFragment = null;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("editable", editable);
        if (title != null) {
            bundle.putString("title", title);
        }
        final LSMellaViaFormActivity activity = this;
        handler.postDelayed(() -> activity.showUseReceiptSheet(bundle, photoUri, imageType), 20);
    }

    /**
     * Always opens an editable sheet titled with the sales-receipt header string.
     */
    public void showReceiptSheet(Uri photoUri, int imageType) {
        String title = getString(R.string.e1_sales_receipt_header);
        showUseReceiptSheetDialog(photoUri, imageType, true, title);
    }

    /**
     * Always opens an editable sheet titled with the electronic-slip header string.
     */
    public void showSlipSheet(Uri photoUri, int imageType) {
        String title = getString(R.string.e1_reedit_electronic_slip_page_header);
        showUseSlipSheetDialog(photoUri, imageType, true, title);
    }


    /**
     * Slip counterpart of showUseReceiptSheetDialog, with the same order of dismiss, pop and
     * delayed show.
     */
    public void showUseSlipSheetDialog(Uri photoUri, int imageType, boolean editable, String title) {
        if (useSlipFragment != null) {
            useSlipFragment.dismiss();
            getSupportFragmentManager().popBackStackImmediate();
            useSlipFragment = null;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("editable", editable);
        if (title != null) {
            bundle.putString("title", title);
        }
        final LSMellaViaFormActivity activity = this;
        handler.postDelayed(() -> activity.showUseSlipSheet(bundle, photoUri, imageType), 20);
    }

    /**
     * Opens the tutorial with no page index; openTutorialPage passes one.
     */
    public void openTutorial() {
        startActivity(new Intent(this, LSMellaViaTutorialActivity.class));
    }

    /**
     * Shows the caller's fragment after a 20 ms post, under the "selectFragment" tag.
     */
    public void showSelectDialog(LSMellaViaSelectFragment fragment) {
        final LSMellaViaFormActivity activity = this;
        handler.postDelayed(() -> activity.displaySelectDialog(fragment), 20);
    }

    private void displaySelectDialog(LSMellaViaSelectFragment fragment) {
        fragment.show(getSupportFragmentManager(), "selectFragment");
    }

    /**
     * Remembers the spinner so that onActivityResult can commit the chosen station to it, then
     * opens station selection after a 20 ms post.
     */
    public void selectStation(LSMellaViaStationSpinner spinner) {
        stationSpinner = spinner;
        final LSMellaViaFormActivity activity = this;
        handler.postDelayed(() -> activity.openStationSelection(), 20);
    }

    private void openStationSelection() {
        Intent intent = new Intent(this, LSShopStationSelectionActivity.class);
        // requestStationId is unboxed, so it must hold a value. Request code 1000 routes the reply
        // to the station branch of onActivityResult.
        if (viewModel.requestStationId.getValue()) {
            intent.putExtra("REQUEST_STATION_ID", true);
        }
        startActivityForResult(intent, 1000);
    }

    /**
     * Animation end callbacks take the finished Animation and ignore it; this one hides the
     * receipt-info layout.
     */
    private void hideUploadReceiptView(Animation animation) {
        binding.receiptInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Removes the receipt-info fragment when its exit animation ends.
     */
    private void hideReceiptInfoView(Animation animation) {
        removeReceiptInfoFragment();
    }

    private void hideUseReceiptView(Animation animation) {
        binding.uploadReceiptLayout.setVisibility(View.GONE);
    }

    private void hideUploadSlipView(Animation animation) {
        binding.uploadSlipLayout.setVisibility(View.GONE);
    }

    private void hideUseSlipView(Animation animation) {
        binding.confirmLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the soft keyboard and clears focus from the currently focused view, if there is one.
     */
    private void hideKeyboard() {
        AppUtils.hideSoftKeyboard(this);
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) currentFocus.clearFocus();
    }

    /**
     * Records step 2 and replaces flForm2 with a new fragment; onBackPressed relies on
     * uploadReceiptFragment being set here whenever the step is 2.
     */
    public void showUploadReceiptStep() {
        AnalyticsTracker.getInstance().trackEvent("Earn > Self-Earn > Step 2 page", null);

        viewModel.uploadReceiptStep.setValue(2);

        uploadReceiptFragment = new LSMellaViaFormUploadReceiptFragment();

        replaceFormFragment(R.id.flForm2, uploadReceiptFragment, "uploadReceipt");
    }

    public void showUploadReceiptAnimated() {
        setStepVisibility(1);
        // isForward chooses between the next-screen and previous-screen enter animations.
        if (viewModel.isForward) {
            binding.uploadReceiptLayout.startAnimation(AnimationPresets.nextScreenEnter().getAnimation());
        } else {
            binding.uploadReceiptLayout.startAnimation(AnimationPresets.prevScreenEnter().getAnimation());
        }
        showUploadReceiptStep();
    }

    /**
     * Records step 3 and replaces flForm3 with a new fragment; onBackPressed relies on
     * uploadSlipFragment being set here whenever the step is 3.
     */
    public void showUploadSlipStep() {
        AnalyticsTracker.getInstance().trackEvent("Earn > Self-Earn > Step 3 page", null);

        viewModel.uploadReceiptStep.setValue(3);

        uploadSlipFragment = new LSMellaViaFormUploadSlipFragment();

        replaceFormFragment(R.id.flForm3, uploadSlipFragment, "uploadSlip");
    }

    public void showUploadSlipAnimated() {
        setStepVisibility(2);
        if (viewModel.isForward) {
            binding.uploadSlipLayout.startAnimation(AnimationPresets.nextScreenEnter().getAnimation());
        } else {
            binding.uploadSlipLayout.startAnimation(AnimationPresets.prevScreenEnter().getAnimation());
        }
        showUploadSlipStep();
    }

    /**
     * Step 4 sends no analytics event; the "Step 4 page" label is used by the summary, which is
     * step 5. Category reset is turned off here.
     */
    private void showConfirmStep() {
        viewModel.uploadReceiptStep.setValue(4);
        viewModel.isCategoryResetEnabled.setValue(Boolean.FALSE);

        confirmFragment = new LSMellaViaFormConfirmFragment();

        replaceFormFragment(R.id.flForm4, confirmFragment, "confirm");
    }

    /**
     * Records step 5 under the analytics label "Step 4 page", turns category reset off and
     * replaces flForm5 with a new fragment.
     */
    private void showSummaryStep() {
        AnalyticsTracker.getInstance().trackEvent("Earn > Self-Earn > Step 4 page", null);

        viewModel.uploadReceiptStep.setValue(5);
        viewModel.isCategoryResetEnabled.setValue(Boolean.FALSE);

        summaryFragment = new LSMellaViaFormSummaryFragment();

        replaceFormFragment(R.id.flForm5, summaryFragment, "summary");
    }

    private void removeFragment(Fragment fragment) {
        // commit schedules the removal for a later pass on the main thread, and it must run before
        // the activity state is saved.
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }

    private void replaceFormFragment(int layoutId, Fragment fragment, String tag) {
        // Each step has its own container, flForm1 to flForm5, so replacing one step's fragment
        // leaves the fragments of the other steps attached.
        getSupportFragmentManager().beginTransaction().replace(layoutId, fragment, tag).commit();
    }

    private void setStepVisibility(int currentStep) {
        // The index is the step number minus one: 0 receipt info, 1 upload receipt, 2 upload slip,
        // 3 confirm, 4 summary. Exactly one layout becomes visible, and any other index changes
        // nothing.
        switch (currentStep) {
            case 0:
                binding.receiptInfoLayout.setVisibility(View.VISIBLE);
                binding.uploadReceiptLayout.setVisibility(View.GONE);
                binding.uploadSlipLayout.setVisibility(View.GONE);
                binding.confirmLayout.setVisibility(View.GONE);
                binding.summaryLayout.setVisibility(View.GONE);
                break;
            case 1:
                binding.receiptInfoLayout.setVisibility(View.GONE);
                binding.uploadReceiptLayout.setVisibility(View.VISIBLE);
                binding.uploadSlipLayout.setVisibility(View.GONE);
                binding.confirmLayout.setVisibility(View.GONE);
                binding.summaryLayout.setVisibility(View.GONE);
                break;
            case 2:
                binding.receiptInfoLayout.setVisibility(View.GONE);
                binding.uploadReceiptLayout.setVisibility(View.GONE);
                binding.uploadSlipLayout.setVisibility(View.VISIBLE);
                binding.confirmLayout.setVisibility(View.GONE);
                binding.summaryLayout.setVisibility(View.GONE);
                break;
            case 3:
                binding.receiptInfoLayout.setVisibility(View.GONE);
                binding.uploadReceiptLayout.setVisibility(View.GONE);
                binding.uploadSlipLayout.setVisibility(View.GONE);
                binding.confirmLayout.setVisibility(View.VISIBLE);
                binding.summaryLayout.setVisibility(View.GONE);
                break;
            case 4:
                binding.receiptInfoLayout.setVisibility(View.GONE);
                binding.uploadReceiptLayout.setVisibility(View.GONE);
                binding.uploadSlipLayout.setVisibility(View.GONE);
                binding.confirmLayout.setVisibility(View.GONE);
                binding.summaryLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void openTutorialPage(int pageIndex) {
        // The page to open is passed as the "page-index" extra.
        Intent intent = new Intent(this, LSMellaViaTutorialActivity.class);
        intent.putExtra("page-index", pageIndex);
        startActivity(intent);
    }

    public void removeReceiptInfoFragment() {
        // A second call does nothing, because the field is cleared after the removal is committed.
        if (receiptInfoFragment != null) {
            removeFragment(receiptInfoFragment);
            receiptInfoFragment = null;
        }
    }

    public void removeSummaryFragment() {
        // Called by backToReceiptInfo; clears the field so a second call does nothing.
        if (summaryFragment != null) {
            removeFragment(summaryFragment);
            summaryFragment = null;
        }
    }

    /**
     * Called after the camera or gallery has launched. It dismisses both sheets, pops one back
     * stack entry per open sheet and clears the fields so the next show builds fresh ones.
     */
    private void dismissBottomSheets() {
        if (useSlipFragment != null) {
            useSlipFragment.dismiss();
            getSupportFragmentManager().popBackStackImmediate();
            useSlipFragment = null;
        }

        if (useReceiptFragment != null) {
            useReceiptFragment.dismiss();
            getSupportFragmentManager().popBackStackImmediate();
            useReceiptFragment = null;
        }
    }

}
