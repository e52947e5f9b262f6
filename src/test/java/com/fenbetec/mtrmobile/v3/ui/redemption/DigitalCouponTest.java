package com.fenbetec.mtrmobile.v3.ui.redemption;

import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.await;
import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.started;
import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.tap;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfilePromotionCodeActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSDigitalCouponDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardScanQrCodeActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import com.journeyapps.barcodescanner.CameraStandIn;

/**
 * Digital coupons: the Bakery e-coupon redeemed with points is a coupon of the members' digital coupon server;
 * from the wallet, its page shows the coupon's code; used in the app, it is in the wallet's used rewards.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalCouponTest {

    @Test
    public void walletCouponShowsItsCode() throws Exception {
        String token = RewardsPages.signIn();
        RewardsPages.keepMember();
        String reward = new JSONObject(RewardsPages.call(RewardsPages.CRM + "point/reserveRewardQuota",
                new JSONObject().put("campaignRewardID", "CR3001").toString(), token)).getJSONObject("data").getString("memRewardID");
        String code = new JSONObject(RewardsPages.call(RewardsPages.CRM + "member/getWalletDetail?memRewardID=" + reward, null, token))
                .getJSONObject("data").getString("dcCouponCode");

        Activity rewards = Robolectric.buildActivity(V3RewardsTabsActivity.class).setup().get();
        tap(await(rewards, "Bakery e-coupon"));
        Activity coupon = Robolectric.buildActivity(LSDigitalCouponDetailActivity.class, started(rewards, LSDigitalCouponDetailActivity.class).intent).setup().get();
        await(coupon, "Bakery e-coupon");
        await(coupon, code);

        footer(coupon.getWindow().getDecorView()).performClick();  // used in the app: the wallet's used tab has it
        Activity used = Robolectric.buildActivity(V3RewardsTabsActivity.class, started(coupon, V3RewardsTabsActivity.class).intent).setup().get();
        await(used, "Bakery e-coupon");
        assertTrue(RewardsPages.call(RewardsPages.CRM + "member/getWalletDetail?memRewardID=" + reward, null, token).contains("\"memRewardStatus\": 2"));
    }

    @Test
    public void scannedCouponIsUsedAtItsShop() throws Exception {
        String token = RewardsPages.signIn();
        RewardsPages.keepMember();
        String reward = new JSONObject(RewardsPages.call(RewardsPages.CRM + "point/reserveRewardQuota",
                new JSONObject().put("campaignRewardID", "CR3002").toString(), token)).getJSONObject("data").getString("memRewardID");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        Activity rewards = Robolectric.buildActivity(V3RewardsTabsActivity.class).setup().get();
        tap(await(rewards, "Noodle e-coupon"));
        Activity coupon = Robolectric.buildActivity(LSDigitalCouponDetailActivity.class, started(rewards, LSDigitalCouponDetailActivity.class).intent).setup().get();
        await(coupon, "Noodle shop, Tai Po Market Station");
        scan(coupon, "bakery_twi");  // another shop's code: the server refuses it
        await(coupon, "Unexpected system error (0).");
        assertTrue(RewardsPages.call(RewardsPages.CRM + "member/getWalletDetail?memRewardID=" + reward, null, token).contains("\"memRewardStatus\": 1"));
        scan(coupon, "noodle_tpm");
        await(coupon, coupon.getString(R.string.v3_reward_detail_coupon_success_redeem_title));  // used: the success dialog
        assertTrue(RewardsPages.call(RewardsPages.CRM + "member/getWalletDetail?memRewardID=" + reward, null, token).contains("\"memRewardStatus\": 2"));
    }

    @Test
    public void promoCodeIsUsedThenItsLinkOpens() throws Exception {
        String token = RewardsPages.signIn();
        RewardsPages.keepMember();
        String reward = new JSONObject(RewardsPages.call(RewardsPages.CRM + "point/reserveRewardQuota",
                new JSONObject().put("campaignRewardID", "CR3003").toString(), token)).getJSONObject("data").getString("memRewardID");

        Activity rewards = Robolectric.buildActivity(V3RewardsTabsActivity.class).setup().get();
        tap(await(rewards, "Car park promo code"));
        Activity coupon = Robolectric.buildActivity(LSDigitalCouponDetailActivity.class, started(rewards, LSDigitalCouponDetailActivity.class).intent).setup().get();
        tap(await(coupon, "Use the promo code"));  // code type 1: the popup of the reward master's calls to action
        tap(await(coupon, "Pay parking with it"));  // the code used first, then the action's link: the promotion code page
        started(coupon, LSProfilePromotionCodeActivity.class);
        assertTrue(RewardsPages.call(RewardsPages.CRM + "member/getWalletDetail?memRewardID=" + reward, null, token).contains("\"memRewardStatus\": 2"));
    }

    /** The coupon's code area opens the scanner; the code held to its camera comes back to the coupon's page. */
    private static void scan(Activity coupon, String code) throws Exception {
        coupon.findViewById(R.id.rlPromoCodeView).performClick();
        ShadowActivity.IntentForResult scan = started(coupon, LSRewardScanQrCodeActivity.class);
        Activity scanner = Robolectric.buildActivity(LSRewardScanQrCodeActivity.class, scan.intent).setup().get();
        assertTrue(CameraStandIn.scan(scanner.getWindow().getDecorView(), code));
        RewardsPages.until(scanner::isFinishing);
        Shadows.shadowOf(coupon).receiveResult(scan.intent, Shadows.shadowOf(scanner).getResultCode(), Shadows.shadowOf(scanner).getResultIntent());
    }

    /** The page's footer button (the clickable view in its LSFooterActionButton). */
    private static View footer(View view) {
        if (view instanceof LSFooterActionButton) {
            return clickable(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = footer(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
