package utilV2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

import Util.StaticTool;

/**
 * Permission checks and requests of the location screens, with the screen measures and search-text
 * helpers the same screens use.
 */
public class PermissionHelper {
    /** The request code whose result the location screens read in onRequestPermissionsResult. */
    public static final int LOCATION_REQUEST_CODE = 22;

    /**
     * PermissionChecker's answer: PERMISSION_GRANTED, PERMISSION_DENIED or
     * PERMISSION_DENIED_APP_OP (-2).
     */
    public static int checkPermission(Context context, String permission) {
        return PermissionChecker.checkSelfPermission(context, permission);
    }

    /**
     * Asks the system for the given permissions; with none given, for the location permissions
     * (and the Bluetooth scan from Android 12 on).
     */
    public static void requestPermissions(Activity activity, String[] permissions) {
        if (permissions == null) {
            List<String> list = new ArrayList<>();
            list.add(Manifest.permission.ACCESS_FINE_LOCATION);
            list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                list.add(Manifest.permission.BLUETOOTH_SCAN);
            }
            permissions = list.toArray(new String[0]);
        }
        ActivityCompat.requestPermissions(activity, permissions, LOCATION_REQUEST_CODE);
    }

    /** The dialog telling that location access is off, with the way to the settings. */
    public static void showPermissionDeniedDialog(Activity activity, DialogInterface.OnClickListener listener) {
        AppUtils.showPermissionDeniedDialog(activity, Manifest.permission.ACCESS_FINE_LOCATION, listener);
    }

    public static boolean isTablet(Context context) {
        return AppUtils.isTablet(context);
    }

    /** The words of a search text, split at white space ("" alone for a blank text). */
    public static String[] splitKeywords(String text) {
        return text == null ? new String[]{""} : text.trim().split("\\s+");
    }

    /** A name on one line: line breaks become spaces, null becomes "". */
    public static String normalizeText(String text) {
        return text == null ? "" : text.replace("\r\n", " ").replace('\n', ' ');
    }

    public static float getDensity(Activity activity) {
        return metrics(activity).density;
    }

    public static int getScreenWidth(Activity activity) {
        return StaticTool.getScreenWidth(activity);
    }

    public static int getScreenHeight(Activity activity) {
        return StaticTool.getScreenHeight(activity);
    }

    /** The screen width in density-independent pixels, the width a web page lays out in. */
    public static float getViewportWidth(Activity activity) {
        DisplayMetrics metrics = metrics(activity);
        return metrics.widthPixels / metrics.density;
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
