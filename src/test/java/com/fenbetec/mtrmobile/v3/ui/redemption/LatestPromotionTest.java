package com.fenbetec.mtrmobile.v3.ui.redemption;

import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.await;
import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.fenbetec.mtrmobile.v3.ui.promotion.view.LatestPromotionActivity;
import com.fenbetec.mtrmobile.v3.ui.promotion.view.detail.V3PrivilegePromotionDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 49: the latest promotions of the CMS, grouped by their categories, and a promotion's page from the list.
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
        Activity detail = Robolectric.buildActivity(V3PrivilegePromotionDetailActivity.class, page).setup().get();
        await(detail, "Noodle shop 10% off.");
    }
}
