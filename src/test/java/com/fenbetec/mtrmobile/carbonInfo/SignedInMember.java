package com.fenbetec.mtrmobile.carbonInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LoginResult;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

/**
 * A member of the member server (stand-in), registered and verified as the join-now form does it, then signed in as
 * the login page does: the sign-in form's authorization code goes through the app's LoginResult, and the new device
 * is verified with the code sent by SMS. The session is then the app's (AuthSession). The answers reach the app on its
 * current screen: a screen must be running.
 */
public final class SignedInMember {
    private static final String CRM = "proxy001.api.rail.example/loe-api/v1/app/";

    private SignedInMember() {
    }

    /** The stand-in's answer to a request (a JSON body, form fields when the body starts with "form:"). */
    public static String call(String path, String body, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("app.server") + path).openConnection();
        if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            connection.setDoOutput(true);
            boolean form = body.startsWith("form:");
            connection.setRequestProperty("Content-Type", form ? "application/x-www-form-urlencoded" : "application/json");
            connection.getOutputStream().write((form ? body.substring(5) : body).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    private static String[] lastSms(String mobile) throws Exception {
        String text = new JSONObject(call("sms.example/phones/" + mobile + "/messages", null, null)).getJSONArray("messages").getString(0);
        return text.substring(text.lastIndexOf(' ') + 1).split("-");
    }

    private static String verify(String session, String mobile) throws Exception {
        return new JSONObject(call(CRM + "member/verify", new JSONObject().put("verificationSession", session)
                .put("verificationCode", lastSms(mobile)[1]).toString(), null)).getJSONObject("data").getString("deviceSessionID");
    }

    /** Signs a new member in; returns the member's access token. */
    public static String signIn() throws Exception {
        String mobile = String.valueOf(90000000 + System.nanoTime() % 9999999), email = "c" + mobile + "@example.com";
        JSONObject registered = new JSONObject(call(CRM + "member/registerV2", new JSONObject().put("email", email)
                .put("password", "secret123").put("countryCode", "852").put("mobileNo", mobile).put("firstName", "Amy")
                .put("lastName", "Chan").put("prefix", "2").put("birthMonth", "3").put("language", "EN").toString(), null));
        verify(registered.getJSONObject("data").getString("verificationSession"), mobile);
        String page = call("login.b2clogin.com/tenant/oauth2/v2.0/authorize", "form:email=" + URLEncoder.encode(email, "UTF-8")
                + "&password=secret123&redirect_uri=msal://auth", null);
        Matcher code = Pattern.compile("code=([^&\"]+)").matcher(page);
        if (!code.find()) throw new AssertionError(page);
        LoginResult login = AuthSession.getInstance().createLoginResult(code.group(1));
        login.observeForever(state -> { });
        for (int i = 0; i < 100 && (login.getValue() == null || login.getValue() == LoginResult.STATE_LOADING); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        if (login.getValue() == LoginResult.STATE_OTP_REQUIRED) login.verifyOtp(verify(login.getVerificationSession(), mobile));
        if (!AuthSession.getInstance().isLoggedIn()) throw new AssertionError("not signed in: " + login.getValue() + " " + login.getErrorMessage());
        return AuthSession.getInstance().getAccessToken();
    }
}
