package com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRMobileActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn;
import com.fenbetec.mtrmobile.v3.ui.mobile_verification.V3MobileVerificationActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Join: the first launch's join-now page, the form's steps (a month not picked shows its message), the mobile
 * verified with the code the member server sends by SMS, then the registration's end; the member server has the member.
 */
@RunWith(RobolectricTestRunner.class)
public class LSRegistrationJoinNowActivityTest {
    private Activity front;

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : front.getWindow().getDecorView();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && view.isShown() && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The view of that id name, else the one showing that text. */
    private View find(String what) {
        int id = front.getResources().getIdentifier(what, "id", front.getPackageName());
        View view = id != 0 ? root().findViewById(id) : null;
        return view != null ? view : withText(root(), what);
    }

    private void tap(String... whats) throws Exception {
        for (String what : whats) {
            View view = find(what);
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
            MemberSignIn.idle();
        }
    }

    private void type(String what, String text) throws Exception {
        ((TextView) find(what)).setText(text);
        MemberSignIn.idle();
    }

    @Test
    public void joinsWithTheFormAndTheSmsCode() throws Exception {
        String mobile = String.valueOf(60000000 + System.nanoTime() % 9999999), email = "j" + mobile + "@example.com";
        // the first launch: the splash opens the join-now page
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c1a9e7b2d4c60");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS);
        Activity splash = Robolectric.buildActivity(MTRMobileActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent joinNow = null;
        for (int i = 0; i < 30 && joinNow == null; i++) {
            MemberSignIn.idle();
            joinNow = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        front = Robolectric.buildActivity(LSRegistrationJoinNowActivity.class, joinNow).setup().get();
        MemberSignIn.idle();
        tap("v3_onboard_btn_next", "btn_join");
        type("etEmail", email);
        type("etFirstPersonFirstName", "Amy");
        type("etFirstPersonLastName", "Chan");
        tap("btnNext", "v3_registration_step1_email_confirm_btn", "btnNext", "v3_fti_skip_button");
        type("etPassword", "secret123");
        type("etConfirmPassword", "secret123");
        // step 3 shows its title and masks the passwords
        assertTrue(MemberSignIn.texts(root()).contains(front.getString(R.string.v3_registration_step3_title)));
        assertTrue(((TextView) find("etPassword")).getTransformationMethod() instanceof PasswordTransformationMethod);
        tap("btnNext", "cb_mkt", "checkBox", "btnNext", "btnNext");
        assertTrue(MemberSignIn.texts(root()).contains(front.getString(R.string.v3_error_registration_step4_dob)));
        tap("etFirstPersonBirthdayMonth", "v3_common_march", "btnNext");
        type("etMobile", mobile);
        tap("btnNext");

        Intent verification = Shadows.shadowOf(front).getNextStartedActivity();
        assertEquals(V3MobileVerificationActivity.class.getName(), verification.getComponent().getClassName());
        front = Robolectric.buildActivity(V3MobileVerificationActivity.class, verification).setup().get();
        MemberSignIn.idle();
        String code = MemberSignIn.lastSms(mobile).split("-")[1];
        int[] digits = {R.id.code_digit_1, R.id.code_digit_2, R.id.code_digit_3, R.id.code_digit_4};
        for (int i = 0; i < 4; i++) ((TextView) front.findViewById(digits[i])).setText(code.substring(i, i + 1));
        Intent completed = null;
        for (int i = 0; i < 30 && completed == null; i++) {
            MemberSignIn.idle();
            completed = Shadows.shadowOf(front).getNextStartedActivity();
        }
        assertEquals(LSRegistrationCompletedActivity.class.getName(), completed.getComponent().getClassName());
        JSONObject taken = new JSONObject(MemberSignIn.call(MemberSignIn.CRM + "member/checkEmail", new JSONObject().put("email", email).toString()));
        assertEquals(false, taken.getJSONObject("data").getBoolean("isAvailable"));
    }
}
