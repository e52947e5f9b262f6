package com.fenbetec.mtrmobile.v3.ui.redemption;

import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.await;
import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.started;
import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSGiftListActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSPhysicalGiftCollectNowActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardsDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardsDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * A member (200 welcome points) opens the cinema ticket's collect page (its QR code, the counters to collect
 * it at); redeems the Coffee e-voucher (100 points) from the gift list: the member server takes the points and puts it
 * in the wallet; then the cinema ticket (120 points) opens the not-enough-points page.
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemRewardTest {

    private static Activity rewardPage(Activity gifts, String name) throws Exception {
        tap(await(gifts, name));
        Intent page = started(gifts, LSRewardsDetailActivity.class).intent;
        Activity detail = Robolectric.buildActivity(LSRewardsDetailActivity.class, page).setup().get();
        await(detail, name);
        return detail;
    }

    @Test
    public void redeemsWithPointsIntoTheWallet() throws Exception {
        RewardsPages.signIn();
        Activity gifts = Robolectric.buildActivity(LSGiftListActivity.class).setup().get();
        Activity ticket = rewardPage(gifts, "Cinema ticket");  // a physical gift: its collect page lists the counters
        ticket.findViewById(R.id.ic_collect_now).performClick();
        await(Robolectric.buildActivity(LSPhysicalGiftCollectNowActivity.class, started(ticket, LSPhysicalGiftCollectNowActivity.class).intent)
                .setup().get(), "Customer Service Counter, Tai Po Mega Mall");

        Activity detail = rewardPage(gifts, "Coffee e-voucher");
        detail.findViewById(R.id.ic_collect_now).performClick();
        ShadowActivity.IntentForResult redeem = started(detail, LSRewardsDialogActivity.class);
        Activity dialog = Robolectric.buildActivity(LSRewardsDialogActivity.class, redeem.intent).setup().get();
        dialog.findViewById(R.id.ic_collect_now).performClick();
        Shadows.shadowOf(detail).receiveResult(redeem.intent, Shadows.shadowOf(dialog).getResultCode(), Shadows.shadowOf(dialog).getResultIntent());
        await(detail, detail.getString(R.string.v3_redemption_success_title));

        Activity rewards = Robolectric.buildActivity(V3RewardsTabsActivity.class).setup().get();
        await(rewards, "Coffee e-voucher");

        Activity cinema = rewardPage(gifts, "Cinema ticket");  // 120 points: more than the 100 left
        cinema.findViewById(R.id.ic_collect_now).performClick();
        started(cinema, V3RewardPointNotEnoughDialogActivity.class);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")  // a phone's screen: 3 pixels a dp
    public void giftListPriceIsTwelveDp() throws Exception {
        RewardsPages.signIn();
        Activity gifts = Robolectric.buildActivity(LSGiftListActivity.class).setup().get();
        View row = (View) await(gifts, "Cinema ticket").getParent();
        assertEquals(36f, ((TextView) row.findViewById(R.id.title_text)).getTextSize(), 0.5f);
    }
}
