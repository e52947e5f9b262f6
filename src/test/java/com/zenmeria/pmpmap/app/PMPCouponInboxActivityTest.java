package com.zenmeria.pmpmap.app;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.zenmeria.pmpmap.datamodel.coupon.CouponDatabaseHelper;
import com.zenmeria.pmpmap.network.CouponApi;
import com.zenmeria.pmpmap.network.CouponNetworkApi;
import com.zenmeria.pmpmap.network.PMPNetworkManger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The gift boxes a device has drawn on the indoor map are its valid coupons in the map's coupon inbox, each
 * shown with its name and validity from the bundled coupon database.
 */
@RunWith(RobolectricTestRunner.class)
public class PMPCouponInboxActivityTest {

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts(((android.view.ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    private static void idle() throws InterruptedException {
        for (int step = 0; step < 30; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    @Test
    public void theGiftBoxesDrawnAreTheInboxsValidCoupons() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "inbox-" + System.nanoTime());
        // as the app's start does: the bundled coupon database laid down where the map reads it
        String dir = CouponDatabaseHelper.getSaveDBPath(app);
        new java.io.File(dir).mkdirs();
        try (java.io.InputStream in = app.getAssets().open("wfcoupon.db")) {
            java.nio.file.Files.copy(in, java.nio.file.Paths.get(dir, "wfcoupon.db"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        final List<String> prizes = new ArrayList<>();
        for (String giftBox : new String[]{"261", "162"}) {  // as the gift box screen draws a box tapped on the map
            int drawn = prizes.size();
            CouponApi.luckyDraw(app, giftBox, new PMPNetworkManger.CouponResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    prizes.add(response.optString("coupon_id"));
                }

                @Override
                public void onStatusResult(int statusCode, JSONObject response) {
                }
            });
            for (int i = 0; i < 10 && prizes.size() == drawn; i++) idle();  // the stand-in's prize
        }
        assertTrue(prizes.toString(), prizes.size() == 2);
        PMPCouponInboxActivity inbox = Robolectric.buildActivity(PMPCouponInboxActivity.class,
                new Intent(app, PMPCouponInboxActivity.class).putExtra("key_lang", true)).setup().get();
        for (int i = 0; i < 10 && !texts(inbox.getWindow().getDecorView(), new ArrayList<>()).contains("Central Corner Store: A free drink with any snack"); i++) idle();
        List<String> shown = texts(inbox.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Admiralty Station Bakery: $10 off any cake")
                && shown.contains("Central Corner Store: A free drink with any snack"));
    }

    @Test
    public void aFailedDeleteOfAHistoryCouponClosesTheProgressDialog() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "inbox-" + System.nanoTime());
        String dir = CouponDatabaseHelper.getSaveDBPath(app);
        new java.io.File(dir).mkdirs();
        try (java.io.InputStream in = app.getAssets().open("wfcoupon.db")) {
            java.nio.file.Files.copy(in, java.nio.file.Paths.get(dir, "wfcoupon.db"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        final List<String> done = new ArrayList<>();
        CouponApi.luckyDraw(app, "261", new PMPNetworkManger.CouponResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                final String userCouponId = response.optString("user_coupon_id");
                CouponApi.redeemCoupon(app, userCouponId, "0261", new PMPNetworkManger.CouponResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject redeemed) {
                        done.add(userCouponId);
                    }

                    @Override
                    public void onStatusResult(int statusCode, JSONObject redeemed) {
                    }
                });
            }

            @Override
            public void onStatusResult(int statusCode, JSONObject response) {
            }
        });
        for (int i = 0; i < 10 && done.isEmpty(); i++) idle();
        assertTrue(done.toString(), done.size() == 1);
        PMPCouponInboxActivity inbox = Robolectric.buildActivity(PMPCouponInboxActivity.class,
                new Intent(app, PMPCouponInboxActivity.class).putExtra("key_lang", true)).setup().get();
        android.widget.ListView history = inbox.findViewById(com.zenmeria.pmpmapsdk.R.id.lv_history);
        for (int i = 0; i < 10 && history.getAdapter() == null; i++) idle();
        // the redeemed coupon is deleted elsewhere meanwhile, so this inbox's delete fails
        CouponNetworkApi.deleteUserCoupon(app, done.get(0), new PMPNetworkManger.OnResponseHandler() {
            @Override
            public void onFail(int statusCode) {
            }

            @Override
            public void onSuccess(JSONObject response) {
                done.add("deleted");
            }
        });
        for (int i = 0; i < 10 && done.size() == 1; i++) idle();
        history.getAdapter().getView(0, null, history).findViewById(com.zenmeria.pmpmapsdk.R.id.tv_coupon_delete).performClick();
        idle();
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            assertTrue("progress dialog still shown", !(dialog instanceof android.app.ProgressDialog) || !dialog.isShowing());
        }
    }
}
