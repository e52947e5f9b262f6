package com.fenbetec.mtrmobile.v3.ui.redemption;

import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.await;
import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.started;
import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.tap;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardStampCardCollectSuccessActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardsStampRewardConfirmActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSStampCardDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSStampCardHistoryActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSStampCardRedeemRewardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 47: the member's stamp cards (the member server's stamp records) listed by their campaigns; the full mall
 * card's history lists its records, it redeems its cinema ticket at the counter picked; the full rainy-day card's
 * umbrella is out of stock.
 */
@RunWith(RobolectricTestRunner.class)
public class StampCardTest {

    private static Activity card(Activity list, String name, int stamps) throws Exception {
        tap(await(list, name));
        Activity detail = Robolectric.buildActivity(LSStampCardDetailActivity.class, started(list, LSStampCardDetailActivity.class).intent).setup().get();
        await(detail, " " + stamps + "/" + stamps + " " + detail.getString(R.string.stamp_card_stamps_));
        detail.findViewById(R.id.rlEnableView).performClick();  // the full card's redeem
        return detail;
    }

    private static <T extends Activity> Activity next(Activity from, Class<T> page) throws Exception {
        return Robolectric.buildActivity(page, started(from, page).intent).setup().get();
    }

    @Test
    public void fullCardsRedeemOrShowTheGiftOutOfStock() throws Exception {
        RewardsPages.signIn();
        Activity stamps = Robolectric.buildActivity(V3RewardsStampListActivity.class).setup().get();
        Activity mall = card(stamps, "Mall stamp card", 5);  // its cinema ticket in stock: the gift's page
        Activity gift = next(mall, LSStampCardRedeemRewardActivity.class);
        tap(await(gift, "Customer Service Counter, Tai Po Mega Mall"));  // where to collect it
        Activity confirm = next(gift, LSRewardsStampRewardConfirmActivity.class);
        confirm.findViewById(R.id.confirmWrapper).performClick();
        next(confirm, LSRewardStampCardCollectSuccessActivity.class);
        await(Robolectric.buildActivity(V3RewardsTabsActivity.class).setup().get(), "Cinema ticket");  // in the wallet
        mall.findViewById(R.id.historyButton).performClick();  // the card's stamp records
        await(next(mall, LSStampCardHistoryActivity.class), "+3 ");

        Activity rainy = card(stamps, "Rainy day stamp card", 3);  // its umbrella out of stock: the dialog says so
        RewardsPages.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(RewardsPages.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                rainy.getString(R.string.v3_stamp_card_detail_redeem_out_of_stock)));
    }
}
