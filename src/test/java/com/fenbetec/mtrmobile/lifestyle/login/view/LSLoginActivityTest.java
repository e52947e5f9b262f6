package com.fenbetec.mtrmobile.lifestyle.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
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
import com.fenbetec.mtrmobile.lifestyle.login.WebPageStandIn;
import com.fenbetec.mtrmobile.v3.ui.mobile_verification.V3MobileVerificationActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 34, log in: the sign-in page (the member server's stand-in) takes only the member's own password, then the
 * new device is verified with the code the member server sends by SMS, which gives the device session.
 */
@RunWith(RobolectricTestRunner.class)
public class LSLoginActivityTest {
    private static final String CRM = "proxy001.api.rail.example/loe-api/v1/app/";

    private static String call(String path, String body) throws Exception {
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
    private static String lastSms(String mobile) throws Exception {
        String text = new JSONObject(call("sms.example/phones/" + mobile + "/messages", null)).getJSONArray("messages").getString(0);
        return text.substring(text.lastIndexOf(' ') + 1);
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    @Test
    public void signsInWithTheMembersOwnPasswordThenVerifiesTheDevice() throws Exception {
        String mobile = String.valueOf(90000000 + System.nanoTime() % 9999999), email = "m" + mobile + "@example.com";
        // a member of the member server, registered and verified as the join-now form does it
        JSONObject registered = new JSONObject(call(CRM + "member/registerV2", new JSONObject().put("email", email)
                .put("password", "secret123").put("countryCode", "852").put("mobileNo", mobile).put("firstName", "Amy")
                .put("lastName", "Chan").put("prefix", "2").put("birthMonth", "3").put("language", "EN").toString()));
        call(CRM + "member/verify", new JSONObject().put("verificationCode", lastSms(mobile).split("-")[1])
                .put("verificationSession", registered.getJSONObject("data").getString("verificationSession")).toString());

        Activity login = Robolectric.buildActivity(LSLoginActivity.class).setup().get();
        idle();
        View page = login.getWindow().getDecorView();
        WebPageStandIn.type(page, "email", email);
        WebPageStandIn.type(page, "password", "secret1234");
        assertTrue(WebPageStandIn.tap(page, "next"));
        idle();
        assertTrue(WebPageStandIn.shown(page).contains("Invalid username or password."));
        assertNull(Shadows.shadowOf(login).peekNextStartedActivityForResult());

        WebPageStandIn.type(page, "password", "secret123");
        WebPageStandIn.tap(page, "next");
        ShadowActivity.IntentForResult verification = null;
        for (int i = 0; i < 50 && verification == null; i++) {
            idle();
            verification = Shadows.shadowOf(login).getNextStartedActivityForResult();
        }
        assertNotNull(verification);
        assertEquals(V3MobileVerificationActivity.class.getName(), verification.intent.getComponent().getClassName());

        Activity verify = Robolectric.buildActivity(V3MobileVerificationActivity.class, verification.intent).setup().get();
        idle();
        String[] sms = lastSms(mobile).split("-");
        assertTrue(texts(verify.getWindow().getDecorView()).contains(sms[0] + " - "));
        int[] digits = {R.id.code_digit_1, R.id.code_digit_2, R.id.code_digit_3, R.id.code_digit_4};
        for (int i = 0; i < 4; i++) ((EditText) verify.findViewById(digits[i])).setText(sms[1].substring(i, i + 1));
        for (int i = 0; i < 50 && !verify.isFinishing(); i++) idle();
        assertTrue(verify.isFinishing());
        Intent result = Shadows.shadowOf(verify).getResultIntent();
        assertFalse(result.getStringExtra("deviceSessionID").isEmpty());
    }
}
