package com.fenbetec.mtrmobile.lifestyle.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.login.view.LSLoginActivity;
import com.fenbetec.mtrmobile.v3.ui.mobile_verification.V3MobileVerificationActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * A member for a test, as a member gets there: registered and verified on the member server (stand-in), then signed
 * in on the sign-in page (WebPageStandIn) with the new device verified by the SMS code, which stores the session.
 * Usage: {@code String email = MemberSignIn.register("Amy"); MemberSignIn.signIn(email, MemberSignIn.PASSWORD);}
 */
public final class MemberSignIn {
    public static final String CRM = "proxy001.api.rail.example/loe-api/v1/app/";
    public static final String PASSWORD = "secret123";

    private MemberSignIn() {}

    /** A call to the stand-in server (GET, or POST of a JSON body). */
    public static String call(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("app.server") + path).openConnection();
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /** The last code the member server sent to that mobile (the phone's last message), as PREFIX-CODE. */
    public static String lastSms(String mobile) throws Exception {
        String text = new JSONObject(call("sms.example/phones/" + mobile + "/messages", null)).getJSONArray("messages").getString(0);
        return text.substring(text.lastIndexOf(' ') + 1);
    }

    public static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    /** Idles until the screen shows what the test waits for (the stand-in's answer has come), at most 30 s. */
    public static void idleUntil(java.util.concurrent.Callable<Boolean> shown) throws Exception {
        for (int i = 0; i < 30 && !shown.call(); i++) idle();
    }

    /** The texts of the dialog shown last ("" where none yet). */
    public static String dialogTexts() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** The texts a view shows, one a line. */
    public static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    /** A new member named firstName Chan (e-mail returned, password PASSWORD), registered and verified as the join-now form does it. */
    public static String register(String firstName) throws Exception {
        String mobile = String.valueOf(90000000 + System.nanoTime() % 9999999), email = "m" + mobile + "@example.com";
        JSONObject registered = new JSONObject(call(CRM + "member/registerV2", new JSONObject().put("email", email)
                .put("password", PASSWORD).put("countryCode", "852").put("mobileNo", mobile).put("firstName", firstName)
                .put("lastName", "Chan").put("prefix", "2").put("birthMonth", "3").put("language", "EN").toString()));
        call(CRM + "member/verify", new JSONObject().put("verificationCode", lastSms(mobile).split("-")[1])
                .put("verificationSession", registered.getJSONObject("data").getString("verificationSession")).toString());
        return email;
    }

    /** Fills the sign-in page of the login screen and submits it (the page shows its message on a refusal). */
    public static Activity submit(String email, String password) throws Exception {
        Activity login = Robolectric.buildActivity(LSLoginActivity.class).setup().get();
        idle();
        View page = login.getWindow().getDecorView();
        WebPageStandIn.type(page, "email", email);
        WebPageStandIn.type(page, "password", password);
        assertTrue(WebPageStandIn.tap(page, "next"));
        return login;
    }

    /** Signs in a member of register() with the sign-in page and verifies the new device with the SMS code; the login screen then finishes. */
    public static Activity signIn(String email, String password) throws Exception {
        Activity login = submit(email, password);
        ShadowActivity.IntentForResult verification = null;
        for (int i = 0; i < 50 && verification == null; i++) {
            idle();
            verification = Shadows.shadowOf(login).getNextStartedActivityForResult();
        }
        Activity verify = Robolectric.buildActivity(V3MobileVerificationActivity.class, verification.intent).setup().get();
        idle();
        String code = lastSms(email.substring(1, email.indexOf('@'))).split("-")[1];
        int[] digits = {R.id.code_digit_1, R.id.code_digit_2, R.id.code_digit_3, R.id.code_digit_4};
        for (int i = 0; i < 4; i++) ((EditText) verify.findViewById(digits[i])).setText(code.substring(i, i + 1));
        for (int i = 0; i < 50 && !verify.isFinishing(); i++) idle();
        Shadows.shadowOf(login).receiveResult(verification.intent, Activity.RESULT_OK, Shadows.shadowOf(verify).getResultIntent());
        for (int i = 0; i < 50 && !login.isFinishing(); i++) idle();
        return login;
    }
}
