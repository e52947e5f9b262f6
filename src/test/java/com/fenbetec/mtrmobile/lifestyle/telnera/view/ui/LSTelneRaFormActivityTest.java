package com.fenbetec.mtrmobile.lifestyle.telnera.view.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardActivity;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Bank card points converted into member points, from the earn hub's point conversion tab (bank and member server stand-ins). */
@RunWith(RobolectricTestRunner.class)
public class LSTelneRaFormActivityTest {

    private static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void press(View footer) throws InterruptedException {
        MemberSignIn.idle();
        ((LSFooterActionButton) footer).getBtnButton().performClick();
        MemberSignIn.idle();
    }

    private static androidx.fragment.app.Fragment step(Activity form, String tag) {
        return ((androidx.fragment.app.FragmentActivity) form).getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void bankCardPointsConvertedAfterTheBanksSmsCode() throws Exception {
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f3c1a9e7b2d4c61");
        String email = MemberSignIn.register("Amy");
        MemberSignIn.signIn(email, MemberSignIn.PASSWORD);
        String mobile = email.substring(1, email.indexOf('@'));
        // the bank issues this member a card ending 2468 with 5,000 points
        MemberSignIn.call("gateway.example/lifestyle-proxyagent-api/v1/api/citi/test/cards",
                new JSONObject().put("phone", "852" + mobile).put("last4", "2468").put("points", 5000).toString());
        Robolectric.buildActivity(MenuActivity.class).setup();  // loads the member header
        MemberSignIn.idle();
        Activity earn = Robolectric.buildActivity(V3EarnPointOnboardActivity.class).setup().get();
        MemberSignIn.idle();
        ((androidx.viewpager.widget.ViewPager) earn.findViewById(R.id.viewPager)).setCurrentItem(2);
        MemberSignIn.idle();
        tap(earn.getWindow().getDecorView(), "Bank card points");
        MemberSignIn.idle();
        press(ShadowDialog.getLatestDialog().findViewById(R.id.btnOK));
        androidx.fragment.app.FragmentActivity landing = Robolectric.buildActivity(LSTelneRaActivity.class, Shadows.shadowOf(earn).getNextStartedActivity()).setup().get();
        MemberSignIn.idle();
        press(((LSTelneRaLandingFragment) landing.getSupportFragmentManager().getFragments().get(0)).binding.getFooterView());
        Activity form = Robolectric.buildActivity(LSTelneRaFormActivity.class, Shadows.shadowOf(landing).getNextStartedActivity()).setup().get();
        MemberSignIn.idle();
        ((EditText) form.findViewById(R.id.etCitiCard)).setText("2468");
        press(((LSTelneRaFormCreditCardInfoFragment) step(form, "creditCardInfo")).binding.getFooterView());
        for (int i = 0; i < 20 && step(form, "otpInfo") == null; i++) MemberSignIn.idle();
        String code = MemberSignIn.lastSms(mobile);
        int[] digits = {R.id.code_digit_1, R.id.code_digit_2, R.id.code_digit_3, R.id.code_digit_4, R.id.code_digit_5, R.id.code_digit_6};
        for (int i = 0; i < 6; i++) ((EditText) form.findViewById(digits[i])).setText(code.substring(i, i + 1));
        press(((LSTelneRaFormOTPFragment) step(form, "otpInfo")).binding.footerButton);
        for (int i = 0; i < 30 && step(form, "convertInfo") == null; i++) MemberSignIn.idle();
        String convert = MemberSignIn.texts(form.findViewById(R.id.pcForm3));
        assertTrue(convert, convert.contains("5,000") && convert.contains("1,000"));
        EditText points = form.findViewById(R.id.etCitiPoints);
        points.setText("2500");
        points.onEditorAction(EditorInfo.IME_ACTION_DONE);
        press(((LSTelneRaFormConvertInfoFragment) step(form, "convertInfo")).binding.btnContinue);
        // 2,500 card points: 250 member points, and 20% more (50) on the member's first 500 converted
        for (int i = 0; i < 30 && step(form, "complete") == null; i++) MemberSignIn.idle();
        String done = MemberSignIn.texts(form.findViewById(R.id.pcForm4));
        assertTrue(done, ("\n" + done).contains("\n250 ") && done.contains(" + 50 "));
    }

    /** The form turned (recreated) on the SMS code step stays on that step. */
    @Test
    public void theSmsCodeStepStaysWhenTheFormIsRecreated() throws Exception {
        String email = MemberSignIn.register("Ben");
        MemberSignIn.signIn(email, MemberSignIn.PASSWORD);
        String mobile = email.substring(1, email.indexOf('@'));
        MemberSignIn.call("gateway.example/lifestyle-proxyagent-api/v1/api/citi/test/cards",
                new JSONObject().put("phone", "852" + mobile).put("last4", "1357").put("points", 5000).toString());
        Robolectric.buildActivity(MenuActivity.class).setup();  // loads the member header
        MemberSignIn.idle();
        org.robolectric.android.controller.ActivityController<LSTelneRaFormActivity> controller = Robolectric.buildActivity(LSTelneRaFormActivity.class).setup();
        MemberSignIn.idle();
        ((EditText) controller.get().findViewById(R.id.etCitiCard)).setText("1357");
        press(((LSTelneRaFormCreditCardInfoFragment) step(controller.get(), "creditCardInfo")).binding.getFooterView());
        for (int i = 0; i < 20 && step(controller.get(), "otpInfo") == null; i++) MemberSignIn.idle();
        controller.recreate();
        MemberSignIn.idle();
        assertTrue(controller.get().findViewById(R.id.pcForm2).isShown() && !controller.get().findViewById(R.id.pcForm1).isShown());
    }

    /** The earn screen's point conversion tab leaves loading once its CMS entry has come. */
    @Test
    public void theConversionTabStopsLoadingOnceItsEntryComes() throws Exception {
        androidx.fragment.app.FragmentActivity earn = Robolectric.buildActivity(com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSEarnMTRPointActivity.class).setup().get();
        earnpoint.EarnPointViewModel model = new androidx.lifecycle.ViewModelProvider(earn).get(earnpoint.EarnPointViewModel.class);
        MemberSignIn.idleUntil(() -> !model.conversionLoading.get());
        assertTrue(!model.conversionLoading.get() && (model.conversionSuccess.get() || model.conversionError.get()));
    }
}
