package com.zenmeria.pmpmap;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The back camera behind the indoor map's AR view: the camera preview laid into the map screen,
 * the camera's horizontal view angle (the map engine fits its overlay to it), and the camera
 * permission (request code 32, answered in the map screen's onRequestPermissionsResult).
 */
public class DeviceCompassManager implements SurfaceHolder.Callback {

    private static final String TAG = "DeviceCompassManager";
    public static final int REQUEST_CODE_CAMERA = 32;

    private static DeviceCompassManager instance;

    private Camera camera;
    private float horizontalViewAngle;

    public static synchronized DeviceCompassManager getInstance(Context context) {
        if (instance == null)
            instance = new DeviceCompassManager();
        return instance;
    }

    public static boolean isCameraAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean hasCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /** Drops a camera left open from before, so the preview starts afresh once permission is granted. */
    public static void prepareCameraPermissionRequest(Context context) {
        getInstance(context).releaseCamera();
    }

    public static void requestCameraPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
    }

    /** Lays the camera preview into the container; the camera opens when the surface is ready. */
    public void attachPreview(Activity activity, FrameLayout container) {
        SurfaceView surfaceView = new SurfaceView(activity);
        surfaceView.getHolder().addCallback(this);
        container.addView(surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public float getHorizontalViewAngle() {
        return horizontalViewAngle;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera == null)
                return;
            horizontalViewAngle = camera.getParameters().getHorizontalViewAngle();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "camera preview", e);
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
