package Util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import utilV2.WaitingDialog;

/**
 * Small helpers of the older screens: screen size, text checks, the yes/no dialog and the shared
 * waiting dialog (held by the singleton so any screen can close it).
 */
public class StaticTool {

    private static final StaticTool INSTANCE = new StaticTool();

    public WaitingDialog waitingDialog;

    public static StaticTool getInstance() {
        return INSTANCE;
    }

    public void CancelWaitingDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
            waitingDialog = null;
        }
    }

    /** Shows the waiting dialog; if it is still up after the given seconds, the listener's onFinish(0) runs. */
    public void setWaitingTimeOutDialog(Context context, int seconds, final CallBackListener listener) {
        CancelWaitingDialog();
        final WaitingDialog dialog = new WaitingDialog(context);
        waitingDialog = dialog;
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (waitingDialog == dialog && dialog.isShowing() && listener != null) {
                    listener.onFinish(0);
                }
            }
        }, seconds * 1000L);
    }

    /** Lets network calls run on the main thread. */
    public void solveNetworkOnMainThreadException() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }

    public static boolean checkIsTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Station codes left out of the shop lists; none in this build. */
    public static String[] getIgnoreStationCode() {
        return new String[0];
    }

    /** Station ids left out of the facility lists; none in this build. */
    public static String[] getIgnoreStationId() {
        return new String[0];
    }

    /** Drops every character outside ASCII. */
    public static String filterNonASCIcode(String text) {
        return text.replaceAll("[^\\x00-\\x7F]", "");
    }

    public static boolean checkStringOnlyInteger(String text) {
        return text != null && text.matches("\\d+");
    }

    public static boolean checkIsLink(String text) {
        return text != null && Patterns.WEB_URL.matcher(text).find();
    }

    public static float getScreenDensity(Activity activity) {
        return metrics(activity).density;
    }

    public static int getScreenWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static String[] copyArrayString(String[] source) {
        return Arrays.copyOf(source, source.length);
    }

    /** The exit names joined by ", ". */
    public static String combineExitArray(List<String> exits) {
        return android.text.TextUtils.join(", ", exits);
    }

    /** A yes/no dialog: the positive button reports 0, the negative one 1. */
    public static void setDialog(Context context, String title, CharSequence message, String negative, String positive,
            final CallBackListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> listener.onFinish(0))
                .setNegativeButton(negative, (dialog, which) -> listener.onFinish(1))
                .show();
    }

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** True when this app's process is in the foreground. */
    public static boolean checkAppRunningForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static Object jsonToObj(String json, Class<?> type) {
        return new Gson().fromJson(json, type);
    }

    public static String objToJsonString(Object object) {
        return new Gson().toJson(object);
    }
}
