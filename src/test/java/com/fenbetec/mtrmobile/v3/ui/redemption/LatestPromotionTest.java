package com.fenbetec.mtrmobile.v3.ui.redemption;

import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.await;
import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.promotion.view.LatestPromotionActivity;
import com.fenbetec.mtrmobile.v3.ui.promotion.view.detail.PromotionDetailViewModel.CouponStatus;
import com.fenbetec.mtrmobile.v3.ui.promotion.view.detail.V3PrivilegePromotionDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The latest promotions of the CMS, grouped by their categories, and a promotion's page from the list; a
 * member takes the coupon of a promotion's campaign.
 */
@RunWith(RobolectricTestRunner.class)
public class LatestPromotionTest {

    @Test
    public void promotionsByCategoryOpenTheirPage() throws Exception {
        Activity list = Robolectric.buildActivity(LatestPromotionActivity.class).setup().get();
        await(list, "Dining").performClick();
        tap(await(list, "Noodle shop 10% off"));
        Intent page = RewardsPages.started(list, V3PrivilegePromotionDetailActivity.class).intent;
        assertEquals("pr_noodle", page.getStringExtra("PrivilegePromotionUID"));
        ActivityController<V3PrivilegePromotionDetailActivity> detail = Robolectric.buildActivity(V3PrivilegePromotionDetailActivity.class, page).setup();
        await(detail.get(), "Noodle shop 10% off.");
        detail.destroy();  // the page's session observer is one object for every page: one page open at a time
    }

    @Test
    public void memberTakesThePromotionsCoupon() throws Exception {
        RewardsPages.signIn();
        RewardsPages.keepMember();
        Activity list = Robolectric.buildActivity(LatestPromotionActivity.class).setup().get();
        tap(await(list, "Coffee for 100 points"));
        ActivityController<V3PrivilegePromotionDetailActivity> page = Robolectric.buildActivity(V3PrivilegePromotionDetailActivity.class,
                RewardsPages.started(list, V3PrivilegePromotionDetailActivity.class).intent).setup();
        V3PrivilegePromotionDetailActivity detail = page.get();
        // the coupon server's counts for the rule: none taken by this member, quota left
        RewardsPages.until(() -> detail.getViewModel().getCouponStatus() == CouponStatus.LIMITED_QUOTA_REMAINING_QUOTA);
        tap(await(detail, detail.getString(R.string.ls_reward_privilege_button_take_coupon)));
        await(detail, "You redeemed Coffee e-voucher");
        page.destroy();
    }
}
