/*
 * Collects static helpers for process and screen state, permission bookkeeping, dialogs and small
 * string conversions. Permission grant results are kept in the "permissionStatus" preferences
 * file, while the denial flags use the separate "permission" file. Permission dialogs are chosen
 * by permission name in showPermissionDeniedDialog, and showPermissionDialog shows them only while
 * the activity is not finishing. The single shared instance from getInstance holds the progress
 * dialog that dismissDialog closes.
 */
package utilV2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import config.AppConfig;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("ALL")
public class AppUtils {

    private static AppUtils appUtilsInstance;
    public WaitingDialog progressDialog;

    /**
     * Lazily creates one shared instance; synchronized so two threads arriving first at the same
     * moment cannot each build their own.
     */
    public static synchronized AppUtils getInstance() {
        if (appUtilsInstance == null) {
            appUtilsInstance = new AppUtils();
        }
        return appUtilsInstance;
    }

    /**
     * True only when some process with foreground importance lists this app's package name among
     * its packages; background or cached processes of this app do not count.
     */
    public static boolean checkProcessForeground(Context context){
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (final ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for(String activeProcess : appProcess.pkgList) {
                    if(activeProcess.equals(context.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns 0 if any step throws; otherwise the display's density scale, e.g. 2.0 on a 320 dpi
     * screen.
     */
    public static float getScreenDensity(Context context) {
        // read the screen density from the display metrics
        float screenDensity = 0;
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            screenDensity = metrics.density;

        } catch (Exception e) {}

        return screenDensity;
    }

    /**
     * Matches by substring of the device model name, so any model string containing either marker
     * counts.
     */
    public static boolean isEmulator() {
        return Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator");
    }

    public static boolean isUrl(String url) {
        if (url == null) return false;
        if (url.contains("http")) return true;
        return false;
    }

    public static boolean isTablet(Context context) {
        // Reads a boolean resource whose value comes from the resource qualifiers chosen for the
        // current configuration.
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    public static boolean isScreenOff(Context context) {
        return !((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
    }

    /**
     * Looks up the platform's status bar dimension by name; if the identifier is 0 (not found) the
     * height stays 0. The value is also sent to the error log, which writes only when logging is
     * enabled.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        AppLogger.logErrorMessage("ID-ANDROID-CONTENT", "titleBarHeight = " + result);
        return result;
    }

    /**
     * Returns -2 when this permission was never stored. Otherwise it checks the live grant state,
     * rewrites the stored value if it differs, and reads it back. apply updates the in-memory
     * preferences at once, so the second getInt already sees the new value: stored -1 and now
     * granted gives 0.
     */
    public static int getStoredPermissionStatus(Activity activity, String permission) {
        SharedPreferences prefs = activity.getSharedPreferences("permissionStatus", Context.MODE_PRIVATE);
        if (!prefs.contains(permission))
            return -2;
        else {
            int currCheckResult = ContextCompat.checkSelfPermission(activity, permission);
            if (currCheckResult != prefs.getInt(permission, -2)) {
                storePermissionStatus(activity, permission, currCheckResult);
            }
            return prefs.getInt(permission, -2);
        }
    }

    public static void storePermissionStatus(Activity activity, String permission, int status) {
        SharedPreferences prefs = activity.getSharedPreferences("permissionStatus", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(permission, status);
        // apply writes to disk in the background, unlike commit in storePermissionFlag, which
        // blocks until written.
        editor.apply();
    }

    /**
     * Drops null and empty names, sorts the rest, and joins them with separators chosen by
     * language. For ["C","A","B"] in English the loop builds "A, B & C" and the prefix makes it
     * "Exits A, B & C"; a single name gives "Exit A", and no usable names give an empty string.
     */
    public static String formatExitNames(ArrayList<String> exitNames) {
        String label = "";
        if (exitNames == null) return label;
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < exitNames.size(); i++) {
            if (!TextUtils.isEmpty(exitNames.get(i))) {
                list.add(exitNames.get(i));
            }
        }
        Collections.sort(list);
        if (list.isEmpty()) return label;
        for (int i = 0; i < list.size(); i++) {
            label += list.get(i);
            // The gap before the last item gets the conjunction and every earlier gap the comma
            // form: with three items, index 0 gets the comma, index 1 the conjunction, and index 2
            // nothing.
            if (i < list.size() - 2) {
                label += MtrUtils.isEnglish() ? ", " : "、";
            } else if (i < list.size() - 1) {
                label += MtrUtils.isEnglish() ? " & " : " 和 ";
            }
        }
        if (MtrUtils.isEnglish()) {
            label = (list.size() > 1 ? "Exits " : "Exit ") + label;
        } else {
            // Non-English labels keep the names first and append the exit word, e.g. two names
            // give "A 和 B 出口".
            label += " 出口";
        }
        return label;
    }

    /**
     * Copies each element into a new String and keeps nulls; a null source array throws inside the
     * try, so the method returns null for it.
     */
    public static String[] copyStringArray(String[] src) {
        String[] dest = null;
        try {
            dest = new String[src.length];
            for (int i = 0; i < src.length; i += 1) {
                dest[i] = (src[i] == null) ? null : new String(src[i]);
            }
        } catch (Exception e) {
            dest = null;
        }
        return dest;
    }

    /**
     * The right label is the positive button and reports 0; the left label is the neutral button
     * and reports 1. Back presses and outside touches do not close the dialog, so it ends through
     * one of the two buttons, and each click is also passed to the analytics tracker.
     */
    public static void showChoiceDialog(Context context, String title, String message, String leftVal, String rightVal, final DialogChoiceListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(rightVal, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onChoice(0);
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNeutralButton(leftVal, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onChoice(1);
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * commit writes synchronously, so the flag is on disk when this returns.
     */
    public static void storePermissionFlag(Context context, String permission, boolean flag) {
        SharedPreferences myPrefs = context.getSharedPreferences("permission", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putBoolean(permission, flag);
        editor.commit();
    }

    /**
     * Returns true only when the stored flag is set and the system would not show a rationale for
     * the permission now. If a rationale would show, the flag is cleared on disk and false is
     * returned, so later calls also see false until the flag is stored again.
     */
    public static boolean isPermissionRecorded(Activity activity, String permission) {
        boolean hasBeenDenied = false;
        SharedPreferences myPrefs = activity.getSharedPreferences("permission", Context.MODE_PRIVATE);
        hasBeenDenied = myPrefs.getBoolean(permission, false);
        if (hasBeenDenied && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            storePermissionFlag(activity, permission, false);
            hasBeenDenied = false;
        }

        return hasBeenDenied;
    }

    /**
     * Clearing the field after dismiss makes a second call do nothing; any exception from dismiss
     * is logged, not thrown.
     */
    public void dismissDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            AppLogger.logException("StaticToll", "Error: ", e);
        }
    }

    /**
     * Returns false in debug mode. Otherwise it reads the label of the app that owns the top
     * running task and returns false only when that label equals the fixed literal below, so
     * changing the app's label changes this result. Any failure, such as an empty task list, is
     * logged and gives false.
     */
    public static boolean isAppSentToBackground(final Context context) {
        if (AppConfig.debugMode) {
            return false;
        }

        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo foregroundTaskInfo = activityManager.getRunningTasks(1).get(0);
            String foregroundTaskPackageName = foregroundTaskInfo.topActivity.getPackageName();

            PackageManager pm = context.getPackageManager();
            PackageInfo foregroundAppPackageInfo = pm.getPackageInfo(foregroundTaskPackageName, 0);
            String foregroundTaskAppName = foregroundAppPackageInfo.applicationInfo.loadLabel(pm).toString();

            if (foregroundTaskAppName.equals("Example Transit App")) {
                //Your application is running in the foreground.
                return false;
            } else {
                //Your application is running in the background.
                return true;
            }
        } catch (Exception e) {
            AppLogger.logError("isAppSentToBackground", "" + e);
        }

        return false;
    }

    public static boolean isAppForeground(Context context) {
        return AppUtils.checkProcessForeground(context);
    }

    public static void showStoragePermissionDialog(Activity parent, DialogInterface.OnClickListener listener) {
        showPermissionDialog(parent, R.string.aos6_permission_setting_external_storage, listener);
    }

    public static void showCallPermissionDialog(Activity parent, DialogInterface.OnClickListener listener) {
        showPermissionDialog(parent, R.string.aos6_permission_setting_call_dialog, listener);
    }

    public static void showGpsPermissionDialog(Activity parent, DialogInterface.OnClickListener listener) {
        showPermissionDialog(parent, R.string.aos6_permission_setting_gps_dialog, listener);
    }

    /**
     * Takes no listener. The positive button opens this app's system settings page, and a cancel
     * button is added.
     */
    public static void showCameraPermissionDialog(Activity parent) {
        new ApiErrorDialogs.DialogBuilder(parent)
                .setFooter(MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "ls_cannot_access_your_camera_title"))
                .setTitle(MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "ls_cannot_access_your_camera"))
                .setPositiveButtonRes(R.string.ls_self_earn_go_to_setting, (DialogInterface.OnClickListener) (dialog, which) -> openAppSettings(parent, dialog, which))
                .setCancelButton(true)
                .create()
                .show();
    }

    /**
     * Dispatches on the exact permission string. The listener is passed to every branch except
     * camera, and any other permission shows nothing.
     */
    public static void showPermissionDeniedDialog(Activity parent, String permission, DialogInterface.OnClickListener listener) {
        if (permission.equals("android.permission.CAMERA")) {
            showCameraPermissionDialog(parent);
        } else if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
            showStoragePermissionDialog(parent, listener);
        } else if (permission.equals("android.permission.CALL_PHONE")) {
            showCallPermissionDialog(parent, listener);
        } else if (permission.equals("android.permission.ACCESS_FINE_LOCATION")) {
            showGpsPermissionDialog(parent, listener);
        }
    }

    /**
     * Does nothing for a null activity. The location message gets the custom dialog with a title
     * footer, and every other message uses a plain AlertDialog; both are non-cancelable and are
     * shown only if the activity is not finishing.
     */
    private static void showPermissionDialog(Activity parent, int resId, DialogInterface.OnClickListener listener) {
        if (parent == null) return;

        if (resId == R.string.aos6_permission_setting_gps_dialog) {
            Dialog alertDialog =  new ApiErrorDialogs.DialogBuilder(parent)
                    .setFooter(parent.getString(R.string.ls_location_permission_dialog_title))
                    .setTitle(parent.getString(resId))
                    .setCancelable(false)
                    .setPositiveButtonRes(R.string.Button_OK, listener).create();
            if (!parent.isFinishing()) {
                alertDialog.show();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(parent);
            Dialog alertDialog = builder.setMessage(resId)
                    .setPositiveButton(R.string.Button_OK, listener)
                    .setCancelable(false).create();
            if (!parent.isFinishing()) {
                alertDialog.show();
            }
        }
    }

    private static void openAppSettings(Activity parent, DialogInterface dialog, int which) {
        // Opens the system details page for this package through a "package:" URI, then records
        // the click.
        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", parent.getPackageName(), null);
        settings.setData(uri);
        parent.startActivity(settings);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Replaces each character outside ASCII letters and digits with a space rather than removing
     * it, so the length is kept: "A-1!" becomes "A 1 ". Null gives an empty string.
     */
    public static String stripNonAlphanumeric(String text) {
        return text==null? "" : text.replaceAll("[^a-zA-Z0-9]", " ");
    }

    public static String[] getNoPermissions() {
        return null;
    }
}
