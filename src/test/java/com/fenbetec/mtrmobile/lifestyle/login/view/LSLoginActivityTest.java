package com.fenbetec.mtrmobile.lifestyle.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn;
import com.fenbetec.mtrmobile.lifestyle.login.WebPageStandIn;
import com.fenbetec.mtrmobile.lifestyle.membership.password.view.ui.LSForgetPasswordActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.password.view.ui.LSResetPasswordActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSLoyaltyDialogFragment;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.mobile_verification.V3MobileVerificationActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * Log in: the sign-in page (the member server's stand-in) takes only the member's own password, then the
 * new device is verified with the code the member server sends by SMS, which gives the device session; the session
 * is kept and the points tab of the home screen shows the member.
 */
@RunWith(RobolectricTestRunner.class)
public class LSLoginActivityTest {

    @Test
    public void signsInWithTheMembersOwnPasswordThenVerifiesTheDevice() throws Exception {
        String email = MemberSignIn.register("Amy");
        Activity refused = MemberSignIn.submit(email, "secret1234");
        MemberSignIn.idle();
        assertTrue(WebPageStandIn.shown(refused.getWindow().getDecorView()).contains("Invalid username or password."));
        assertNull(Shadows.shadowOf(refused).peekNextStartedActivityForResult());

        Activity login = MemberSignIn.signIn(email, MemberSignIn.PASSWORD);
        assertTrue(AuthSession.getInstance().isLoggedIn());
        Intent home = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), home.getComponent().getClassName());

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, home).setup().get();
        menu.findViewById(R.id.pointTab).performClick();
        MemberSignIn.idleUntil(() -> ((TextView) menu.findViewById(R.id.tvTotalPoint)).getText().toString().equals("200"));
        assertEquals("Amy Chan", ((TextView) menu.findViewById(R.id.tvMemberCardName)).getText().toString());
        assertEquals("200", ((TextView) menu.findViewById(R.id.tvTotalPoint)).getText().toString());
        assertFalse(menu.findViewById(R.id.btnRegister).isShown());  // the member card only
        assertTrue(com.fenbetec.mtrmobile.v3.basic.LoginStateManager.Companion.isLoggedIn());  // the member fetch after the login

        // log out from All Tools (the device online): the member server ends the session, and the app's own ends with it
        android.net.ConnectivityManager connectivity = menu.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        Activity tools = Robolectric.buildActivity(com.fenbetec.mtrmobile.v3.ui.alltools.AllToolsActivity.class).setup().get();
        MemberSignIn.idle();
        tools.findViewById(R.id.logoutContainer).performClick();
        for (int i = 0; i < 20 && !tools.isFinishing(); i++) MemberSignIn.idle();
        assertFalse(AuthSession.getInstance().isLoggedIn());
        assertTrue(AuthSession.getInstance().getAccessToken().isEmpty());
        // the guest's all tools button on the home tab opens All Tools again (with its login and join button)
        while (Shadows.shadowOf(menu).getNextStartedActivity() != null) ;
        menu.findViewById(R.id.allToolsV).performClick();
        assertEquals(com.fenbetec.mtrmobile.v3.ui.alltools.AllToolsActivity.class.getName(),
                Shadows.shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /** A session the member server has ended (another sign-out of it): the next member call shows the session-expired dialog. */
    @Test
    public void aSessionTheServerEndedShowsTheSessionExpiredDialog() throws Exception {
        MemberSignIn.signIn(MemberSignIn.register("Amy"), MemberSignIn.PASSWORD);
        java.net.HttpURLConnection logout = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("app.server")
                + MemberSignIn.CRM + "member/logout").openConnection();
        logout.setRequestMethod("POST");
        logout.setRequestProperty("Authorization", "Bearer " + AuthSession.getInstance().getAccessToken());
        assertEquals(200, logout.getResponseCode());

        Activity history = Robolectric.buildActivity(com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfilePointActivity.class).setup().get();
        for (int i = 0; i < 10 && AuthSession.getInstance().isLoggedIn(); i++) MemberSignIn.idle();
        MemberSignIn.idle();
        assertFalse(AuthSession.getInstance().isLoggedIn());
        String shown = MemberSignIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(history.getString(R.string.ls_error_msg_adb2c_session_expires)));
    }

    /** A biometric login on the join page's loyalty dialog from a device verified before: the home screen opens, no new code asked. */
    @Test
    public void aBiometricLoginOnAVerifiedDeviceOpensTheHomeScreen() throws Exception {
        MemberSignIn.signIn(MemberSignIn.register("Amy"), MemberSignIn.PASSWORD);
        androidx.fragment.app.FragmentActivity join = Robolectric.buildActivity(LSRegistrationJoinNowActivity.class,
                new Intent().putExtra("member_flow", 22).putExtra("opening_flow", 1)).setup().get();
        MemberSignIn.idle();
        ((LSLoyaltyDialogFragment) join.getSupportFragmentManager().findFragmentByTag("regJoinNowForm")).onSucceeded();
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            MemberSignIn.idle();
            next = Shadows.shadowOf(join).getNextStartedActivity();
        }
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The sign-in page's forgot link -> the e-mail -> the SMS code -> a new password, which then signs in. */
    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        String email = MemberSignIn.register("Amy");
        Activity login = MemberSignIn.submit(email, "wrong1234");
        MemberSignIn.idle();
        assertTrue(WebPageStandIn.tap(login.getWindow().getDecorView(), "forgot"));
        MemberSignIn.idle();
        Intent forgot = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(email, forgot.getStringExtra("EMAIL_ADDRESS"));
        Activity page = Robolectric.buildActivity(LSForgetPasswordActivity.class, forgot).setup().get();
        page.findViewById(R.id.btnSubmit).performClick();
        ShadowActivity.IntentForResult verification = null;
        for (int i = 0; i < 20 && verification == null; i++) {
            MemberSignIn.idle();
            verification = Shadows.shadowOf(page).getNextStartedActivityForResult();
        }
        Activity verify = Robolectric.buildActivity(V3MobileVerificationActivity.class, verification.intent).setup().get();
        MemberSignIn.idle();
        String code = MemberSignIn.lastSms(email.substring(1, email.indexOf('@'))).split("-")[1];
        int[] digits = {R.id.code_digit_1, R.id.code_digit_2, R.id.code_digit_3, R.id.code_digit_4};
        for (int i = 0; i < 4; i++) ((EditText) verify.findViewById(digits[i])).setText(code.substring(i, i + 1));
        for (int i = 0; i < 20 && !verify.isFinishing(); i++) MemberSignIn.idle();
        Shadows.shadowOf(page).receiveResult(verification.intent, Shadows.shadowOf(verify).getResultCode(), Shadows.shadowOf(verify).getResultIntent());

        Activity reset = Robolectric.buildActivity(LSResetPasswordActivity.class, Shadows.shadowOf(page).getNextStartedActivity()).setup().get();
        ((TextInputLayout) reset.findViewById(R.id.til_Password)).getEditText().setText("Newpass99");
        ((TextInputLayout) reset.findViewById(R.id.til_Confirm_Password)).getEditText().setText("Newpass99");
        ViewGroup form = reset.findViewById(R.id.rootLayout1);
        ((LSFooterActionButton) form.getChildAt(form.getChildCount() - 1)).getBtnButton().performClick();
        MemberSignIn.idleUntil(() -> MemberSignIn.dialogTexts().contains(reset.getString(R.string.v3_pro_change_password_update_success)));
        String shown = MemberSignIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(reset.getString(R.string.v3_pro_change_password_update_success)));
        MemberSignIn.signIn(email, "Newpass99");
        assertTrue(AuthSession.getInstance().isLoggedIn());
    }

    /** The forgot-password screen turned after its submit opened the code page: the code page is not opened again. */
    @Test
    public void aTurnedForgotPasswordScreenOpensTheCodePageOnce() throws Exception {
        String email = MemberSignIn.register("Amy");
        org.robolectric.android.controller.ActivityController<LSForgetPasswordActivity> page = Robolectric.buildActivity(
                LSForgetPasswordActivity.class, new Intent().putExtra("EMAIL_ADDRESS", email)).setup();
        page.get().findViewById(R.id.btnSubmit).performClick();
        ShadowActivity.IntentForResult verification = null;
        for (int i = 0; i < 20 && verification == null; i++) {
            MemberSignIn.idle();
            verification = Shadows.shadowOf(page.get()).getNextStartedActivityForResult();
        }
        assertEquals(V3MobileVerificationActivity.class.getName(), verification.intent.getComponent().getClassName());
        page.recreate();
        MemberSignIn.idle();
        assertNull(Shadows.shadowOf(page.get()).getNextStartedActivityForResult());
    }

    /** The forgotten password with an e-mail that has an apostrophe: the forgot link hands the whole address to the forgot-password screen. */
    @Test
    public void theForgotLinkKeepsAnEmailWithAnApostrophe() throws Exception {
        Activity login = MemberSignIn.submit("o'neil@example.com", "wrong1234");
        MemberSignIn.idle();
        assertTrue(WebPageStandIn.tap(login.getWindow().getDecorView(), "forgot"));
        MemberSignIn.idle();
        Intent forgot = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals("o'neil@example.com", forgot.getStringExtra("EMAIL_ADDRESS"));
    }

    /** The sign-in page can't load (no network): the engine reports the page's error, the screen shows it, and
     *  closing it closes the login screen. */
    @Test
    public void aSignInPageThatFailsToLoadShowsTheErrorThenCloses() throws Exception {
        Activity login = Robolectric.buildActivity(LSLoginActivity.class).setup().get();
        MemberSignIn.idle();
        WebView page = login.findViewById(R.id.wvLogin);
        String url = Shadows.shadowOf(page).getLastLoadedUrl();
        Shadows.shadowOf(page).getWebViewClient().onReceivedError(page, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }, new WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_INTERNET_DISCONNECTED"; }
        });
        MemberSignIn.idle();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(MemberSignIn.dialogTexts(), error != null && error.isShowing() && MemberSignIn.dialogTexts().contains("Failed to load login page"));
        error.dismiss();
        MemberSignIn.idle();
        assertTrue(login.isFinishing());
    }
}
