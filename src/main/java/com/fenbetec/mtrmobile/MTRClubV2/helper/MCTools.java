/*
 * Static helpers for MTR Club screens. They start the web view and promotion detail activities
 * with string-keyed extras that those activities read, and check whether a fingerprint can be
 * used. They also build and search string maps, check a validity map, and prompt for a password in
 * a dialog. No state is kept; each method works only on its arguments.
 */
package com.fenbetec.mtrmobile.MTRClubV2.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCDetailsActivity;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCWebViewActivity;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BasePromotionItemResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;
import java.util.Map;

public class MCTools {
    /**
     * Marks the page with KEY_TYPE "session" and adds KEY_TITLE only when a title is given.
     */
    public static void openBpsWebView(Context context, String url, String title){
        Bundle bundle = new Bundle();
        bundle.putString("KEY_URL", url);
        bundle.putString("KEY_TYPE", "session");
        if(title!=null){
            bundle.putString("KEY_TITLE", title);
        }
        Intent intent = new Intent(context, MCWebViewActivity.class);
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it; setFlags replaces any flags
        // already on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    public static void openMCWebView(Context context, String url){
    	Bundle bundle = new Bundle();
		bundle.putString("KEY_URL", url);
    	Intent intent = new Intent(context, MCWebViewActivity.class);
    	intent.putExtras(bundle);
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		context.startActivity(intent);
    }

    /**
     * PromoType is added only when non-null, so otherwise the target sees the extra as absent.
     */
    public static void openMCWebView(Context context, String url, String PROMO_TYPE) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_URL", url);
        if (PROMO_TYPE!=null){
            bundle.putString("PromoType", PROMO_TYPE);
        }
        Intent intent = new Intent(context, MCWebViewActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    public static void openMCWebView(Activity activity, String url, int reqCode){
    	Bundle bundle = new Bundle();
		bundle.putString("KEY_URL", url);
    	Intent intent = new Intent(activity, MCWebViewActivity.class);
    	intent.putExtras(bundle);
    	// No NEW_TASK flag here: with it, the platform would return a cancelled result at once
    	// instead of waiting. The result reaches onActivityResult with reqCode.
    	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivityForResult(intent, reqCode);
    }
    
    public static void openMCDetailPage(Context context, BasePromotionItemResponse data, String from){
    	Bundle bundle = new Bundle();
		// The promotion goes as a Serializable extra under KEY_PROMOTION, with the caller's source
		// tag under KEY_FROM.
		bundle.putSerializable("KEY_PROMOTION", data);
		bundle.putString("KEY_FROM", from);
    	Intent intent = new Intent(context, MCDetailsActivity.class);
    	intent.putExtras(bundle);
    	// If an MCDetailsActivity is already in the task, the activities above it are closed
    	// before it is shown; addFlags keeps any other flags.
    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
    }

    public static void openMCDetailPage(Activity activity, BasePromotionItemResponse data, int requestCode, String from){
    	Bundle bundle = new Bundle();
		bundle.putSerializable("KEY_PROMOTION", data);
		bundle.putString("KEY_FROM", from);
    	Intent intent = new Intent(activity, MCDetailsActivity.class);
    	intent.putExtras(bundle);
    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openMCRegistrationPromoPage(Activity activity){
    	Bundle bundle = new Bundle();
		// Opens the detail screen in registration-promotion mode with no promotion object.
		bundle.putBoolean("KEY_IS_REGISTRATION_PROMO", true);
    	Intent intent = new Intent(activity, MCDetailsActivity.class);
    	intent.putExtras(bundle);
    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }


    /**
     * True only on API 23 or later with a secure lock screen, at least one enrolled fingerprint
     * and fingerprint hardware. All three checks run even after one fails, and any exception, such
     * as one from a missing service, yields false.
     */
    public static boolean hasTouchID(Context context) {
        boolean fingerPrintSupport = true;
        try {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                KeyguardManager mKeyguardManager = context.getSystemService(KeyguardManager.class);
                FingerprintManager mFingerprintManager = context.getSystemService(FingerprintManager.class);

                if (!mKeyguardManager.isKeyguardSecure()) {
                    fingerPrintSupport = false;
                }

                if (!mFingerprintManager.hasEnrolledFingerprints()) {
                    fingerPrintSupport = false;
                }

                if (!mFingerprintManager.isHardwareDetected()) {
                    fingerPrintSupport = false;
                }
            } else {
                fingerPrintSupport = false;
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            fingerPrintSupport = false;
        }
        return fingerPrintSupport;
    }

    /**
     * Pairs keys and values by index, e.g. {"a","b"} and {"1","2"} give {a=1, b=2}. Arrays of
     * different lengths give an empty map, and a repeated key keeps its last value.
     */
    public static Map<String, String> buildKeyValueMap(String[] arrKey, String[] arrValue) {
        Map<String, String> map = new HashMap<>();
        if (arrKey.length == arrValue.length) {
            for (int i = 0; i < arrKey.length; i++) {
                map.put(arrKey[i], arrValue[i]);
            }
        }
        return map;
    }

    /**
     * Returns the first key whose value equals the given one, in the map's iteration order. For a
     * HashMap that order is unspecified when several keys share the value. A null entry value
     * throws, and no match returns null.
     */
    public static <T, E> T getKeyByValue(Map<T, E> map, E value) {
        for (Map.Entry<T, E> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * True for an empty map; stops at the first false value. Keys are unboxed to int and values to
     * boolean, so a null key or value throws.
     */
    public static boolean isAllInputOK(HashMap<Integer, Boolean> m) {
        boolean isAllValid = true;
        for (int key : m.keySet()) {
            if (!m.get(key)) {
                isAllValid = false;
                break;
            }
        }
        return isAllValid;
    }

    public interface OnPasswordDialogListener {
        void onPasswordInputted(String password);

        void onCancel();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public static void showPasswordDialog(Activity activity, final OnPasswordDialogListener listener) {
        // The field is built in code with masked password input and white text, inside a
        // FrameLayout so it can take 15 dp side margins.
        final EditText ed_pw = new EditText(activity);
        ed_pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ed_pw.setTextColor(ContextCompat.getColor(activity, R.color.white));
        FrameLayout container = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = Tools.dpToPx(15);
        params.rightMargin = Tools.dpToPx(15);
        ed_pw.setLayoutParams(params);
        container.addView(ed_pw);
        // Both buttons close the dialog after their listener runs, as AlertDialog buttons do by
        // default.
        new AlertDialog.Builder(activity, R.style.alert_dialog)
                .setTitle(activity.getResources().getString(R.string.mtrclub_edit_profile_auth_to_change))
                .setMessage(activity.getResources().getString(R.string.mtrclub_edit_profile_enter_existing_pw))
                .setView(container)
                .setPositiveButton(activity.getResources().getString(R.string.Button_OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        UserTracker.getInstance().trackUserAction("MTR Club - Edit Personal Profile > Enter password - OK", null);
                        // The raw text is passed on unchecked, so it may be empty.
                        String pw = ed_pw.getText().toString();
                        listener.onPasswordInputted(pw);
                    }
                })
                .setNegativeButton(activity.getResources().getString(R.string.mtrclub_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        UserTracker.getInstance().trackUserAction("MTR Club - Edit Personal Profile > Enter password - Cancel", null);
                        // Closing by back press or outside touch doesn't run this listener, so
                        // onCancel isn't called then.
                        listener.onCancel();
                    }
                }).show();
    }
}
