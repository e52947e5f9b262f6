package com.fenbetec.mtrmobile.v3.ui.redemption;

import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.await;
import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.started;
import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.tap;

import android.app.Activity;

import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSDigitalCouponDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 46, digital coupons: the Bakery e-coupon redeemed with points is a coupon of the members' digital coupon server;
 * from the wallet, its page shows the coupon's promotion code.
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
    }
}
