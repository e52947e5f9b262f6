package com.fenbetec.mtrmobile.v3.ui.redemption;

import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.await;
import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.started;
import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCard;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardStampCardCollectSuccessActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardsStampRewardConfirmActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSStampCardDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSStampCardHistoryActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSStampCardRedeemRewardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The member's stamp cards (the member server's stamp records) listed by their campaigns; the full mall
 * card's history lists each of its records, it redeems its cinema ticket at the counter picked (back from the success page
 * returns to the card's page, the card redeemed); the full rainy-day card's
 * umbrella is out of stock.
 */
@RunWith(RobolectricTestRunner.class)
public class StampCardTest {

    private static ActivityController<LSStampCardDetailActivity> card(Activity list, String name, int stamps) throws Exception {
        tap(await(list, name));
        ActivityController<LSStampCardDetailActivity> detail = Robolectric.buildActivity(LSStampCardDetailActivity.class, started(list, LSStampCardDetailActivity.class).intent).setup();
        await(detail.get(), " " + stamps + "/" + stamps + " " + detail.get().getString(R.string.stamp_card_stamps_));
        detail.get().findViewById(R.id.rlEnableView).performClick();  // the full card's redeem
        return detail;
    }

    private static <T extends Activity> Activity next(Activity from, Class<T> page) throws Exception {
        return Robolectric.buildActivity(page, started(from, page).intent).setup().get();
    }

    @Test
    public void fullCardsRedeemOrShowTheGiftOutOfStock() throws Exception {
        RewardsPages.signIn();
        Activity stamps = Robolectric.buildActivity(V3RewardsStampListActivity.class).setup().get();
        ActivityController<LSStampCardDetailActivity> mall = card(stamps, "Mall stamp card", 5);  // its cinema ticket in stock: the gift's page
        Activity gift = next(mall.get(), LSStampCardRedeemRewardActivity.class);
        tap(await(gift, "Customer Service Counter, Tai Po Mega Mall"));  // where to collect it
        Activity confirm = next(gift, LSRewardsStampRewardConfirmActivity.class);
        confirm.findViewById(R.id.confirmWrapper).performClick();
        Activity success = next(confirm, LSRewardStampCardCollectSuccessActivity.class);
        success.onBackPressed();  // back: the card's own page (singleTask) with the new intent, the card redeemed
        Intent back = started(success, LSStampCardDetailActivity.class).intent;
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, success.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        mall.pause().stop().newIntent(back).restart().resume();
        StampCard redeemed = new StampCard();  // the date as the card's page shows it
        redeemed.setRedeemedDate(back.getStringExtra("redeemDate"));
        await(mall.get(), mall.get().getString(R.string.v3_stamp_card_detail_redeemed_description, redeemed.getRedeemedDate()));
        await(Robolectric.buildActivity(V3RewardsTabsActivity.class).setup().get(), "Cinema ticket");  // in the wallet
        mall.get().findViewById(R.id.historyButton).performClick();  // the card's stamp records
        Activity history = next(mall.get(), LSStampCardHistoryActivity.class);
        await(history, "+3 ");
        await(history, "+2 ");  // each record, not the first alone

        Activity rainy = card(stamps, "Rainy day stamp card", 3).get();  // its umbrella out of stock: the dialog says so
        RewardsPages.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(RewardsPages.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                rainy.getString(R.string.v3_stamp_card_detail_redeem_out_of_stock)));
    }

    @Test
    public void aRefusedRedeemShowsWhyUntilOk() throws Exception {
        RewardsPages.signIn();
        Activity stamps = Robolectric.buildActivity(V3RewardsStampListActivity.class).setup().get();
        Activity gift = next(card(stamps, "Mall stamp card", 5).get(), LSStampCardRedeemRewardActivity.class);
        tap(await(gift, "Customer Service Counter, Tai Po Mega Mall"));
        Intent page = started(gift, LSRewardsStampRewardConfirmActivity.class).intent;
        Activity confirm = Robolectric.buildActivity(LSRewardsStampRewardConfirmActivity.class, page).setup().get();
        confirm.findViewById(R.id.confirmWrapper).performClick();
        started(confirm, LSRewardStampCardCollectSuccessActivity.class);
        Activity again = Robolectric.buildActivity(LSRewardsStampRewardConfirmActivity.class, page).setup().get();  // the redeemed card confirmed again
        again.findViewById(R.id.confirmWrapper).performClick();
        await(again, "This stamp card cannot be redeemed.");
        assertFalse(again.isFinishing());  // the page stays under the reason until OK
        tap(RewardsPages.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), again.getString(R.string.Button_OK)));
        assertTrue(RewardsPages.until(again::isFinishing));
    }

    /** A tapped card records its own row in the list, not the row bound last. */
    @Test
    public void aTappedCardRecordsItsOwnRow() throws Exception {
        RewardsPages.signIn();
        V3RewardsStampListActivity stamps = Robolectric.buildActivity(V3RewardsStampListActivity.class).setup().get();
        V3RewardsStampListFragment list = null;
        for (Fragment f : stamps.getSupportFragmentManager().getFragments()) if (f instanceof V3RewardsStampListFragment) list = (V3RewardsStampListFragment) f;
        for (String name : new String[] {"Mall stamp card", "Rainy day stamp card"}) {
            View row = await(stamps, name);
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            tap(await(stamps, name));
            assertEquals(name, ((RecyclerView) row.getParent()).getChildAdapterPosition(row), (int) list.sharedViewModel().selectIndex.getValue());
        }
    }
}
