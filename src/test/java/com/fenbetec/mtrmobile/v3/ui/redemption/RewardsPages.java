package com.fenbetec.mtrmobile.v3.ui.redemption;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import android.os.Parcel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LoginResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;

import org.json.JSONObject;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** What the rewards pages' tests look for: a text on a page or its dialog, a page started, once the requests are back. */
final class RewardsPages {
    private RewardsPages() {
    }

    static final String CRM = "proxy001.api.rail.example/loe-api/v1/app/";
    private static final String B2C = "login.b2clogin.com/tenant/oauth2/v2.0/";

    /** A request to the stand-in server (a JSON or form body: a POST; a member's access token), its answer's text. */
    static String call(String path, String body, String... token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("app.server") + path).openConnection();
        if (token.length > 0) {
            connection.setRequestProperty("Authorization", "Bearer " + token[0]);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /**
     * A new member of the member server (joined and verified with the SMS code, 200 welcome points), signed in on
     * this device: the sign-in page's code turned into tokens, and the login kept as the login page keeps it.
     * Returns the member's access token.
     */
    static String signIn() throws Exception {
        String mobile = String.valueOf(90000000 + System.nanoTime() % 9999999), email = "m" + mobile + "@example.com";
        JSONObject joined = new JSONObject(call(CRM + "member/registerV2", new JSONObject().put("email", email)
                .put("password", "secret123").put("countryCode", "852").put("mobileNo", mobile).put("firstName", "Amy")
                .put("lastName", "Chan").put("prefix", "2").put("birthMonth", "3").put("language", "EN").toString()));
        String sms = new JSONObject(call("sms.example/phones/" + mobile + "/messages", null)).getJSONArray("messages").getString(0);
        String device = new JSONObject(call(CRM + "member/verify", new JSONObject().put("verificationCode", sms.substring(sms.lastIndexOf('-') + 1))
                .put("verificationSession", joined.getJSONObject("data").getString("verificationSession")).toString()))
                .getJSONObject("data").getString("deviceSessionID");
        String page = call(B2C + "authorize", new JSONObject().put("email", email).put("password", "secret123").put("redirect_uri", "app://signed-in").toString());
        String code = page.replaceAll("(?s).*code=([-\\w]+).*", "$1");
        JSONObject tokens = new JSONObject(call(B2C + "token", "grant_type=authorization_code&code=" + code));
        Parcel parcel = Parcel.obtain();
        parcel.writeString(tokens.getString("access_token"));
        parcel.writeString(tokens.getString("refresh_token"));
        parcel.writeString(device);
        parcel.setDataPosition(0);
        LoginResult.CREATOR.createFromParcel(parcel).verifyOtp(device);
        return tokens.getString("access_token");
    }

    /** The signed-in member's header fetched and kept, as the home screen keeps it. */
    static void keepMember() throws InterruptedException {
        String before = LsSessionManager.getMemberNo();  // an earlier test's member may still be kept
        CrmApi.getInstance().getMemberHeaderSummary().observeForever(resource -> {
            if (((Resource2) resource).status == Resource2.Status.SUCCESS) {
                LsSessionManager.getInstance().saveMember((LSCRMMemberHeaderResponse) ((LSCRMEncryptedResponse) ((Resource2) resource).data).decryptedData);
            }
        });
        until(() -> !LsSessionManager.getMemberNo().isEmpty() && !LsSessionManager.getMemberNo().equals(before));
    }

    /** Lets the main looper and the background requests run until the condition holds (at most 20 s). */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int step = 0; step < 200; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** The view showing the text (laid out first), or null. */
    static View find(View view, String text) {
        if (view.getParent() == null || view == view.getRootView()) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 4000);
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view showing the text on the page or in the dialog last shown. */
    static View await(Activity activity, String text) throws InterruptedException {
        View[] found = new View[1];
        until(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (found[0] = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) != null);
        assertNotNull("no " + text + " on " + activity.getClass().getSimpleName(), found[0]);
        return found[0];
    }

    /** Taps the view, or the row or button holding it. */
    static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The next page started for the class (as the app starts it, for a result or not). */
    static ShadowActivity.IntentForResult started(Activity from, Class<?> page) throws InterruptedException {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        until(() -> {
            for (ShadowActivity.IntentForResult next; found[0] == null && (next = Shadows.shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                found[0] = page.getName().equals(next.intent.getComponent().getClassName()) ? next : null;
            }
            return found[0] != null;
        });
        assertNotNull("no " + page.getSimpleName() + " started", found[0]);
        return found[0];
    }
}
