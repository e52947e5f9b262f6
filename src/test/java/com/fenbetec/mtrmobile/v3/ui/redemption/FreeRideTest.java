package com.fenbetec.mtrmobile.v3.ui.redemption;

import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.await;
import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.started;
import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.tap;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSPhysicalGiftDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSTicketListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The free-ride QR: a free ride ticket redeemed with the welcome points and collected from the wallet: the
 * member's QR tickets show the free ride ticket open with its QR, and the entry the gates push; collected again, the
 * reward is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeRideTest {

    @Test
    public void collectedFreeRideShowsItsQr() throws Exception {
        keystore.AndroidKeyStoreStandIn.install();
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f3c1a9e7b2d4c60");  // the phone's id, the SDK's key alias
        String token = RewardsPages.signIn();
        RewardsPages.keepMember();
        RewardsPages.call(RewardsPages.CRM + "point/reserveRewardQuota", new JSONObject().put("campaignRewardID", "CR1005").toString(), token);

        Activity rewards = Robolectric.buildActivity(V3RewardsTabsActivity.class).setup().get();
        tap(await(rewards, "Free ride ticket"));
        Activity gift = Robolectric.buildActivity(LSPhysicalGiftDetailActivity.class, started(rewards, LSPhysicalGiftDetailActivity.class).intent).setup().get();
        tap(await(gift, gift.getString(R.string.rd_redeem_button)));
        tap(await(gift, gift.getString(R.string.rd_sjqr_free_ride_pop_confirm)));
        Activity list = Robolectric.buildActivity(LSTicketListActivity.class, started(gift, LSTicketListActivity.class).intent).setup().get();
        await(list, list.getString(R.string.hr_free_ticket_header_name));
        RewardsPages.until(() -> list.findViewById(R.id.iv_qrCode) != null
                && ((ImageView) list.findViewById(R.id.iv_qrCode)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageView) list.findViewById(R.id.iv_qrCode)).getDrawable() instanceof BitmapDrawable);
        // the gates' push on entry (the SJQR module's): the open card shows the entry at its station
        java.util.Map<String, String> entry = new java.util.HashMap<>();
        entry.put("module", "SJQRCode");
        entry.put("biz", "SJQRCodeEnterSuccess");
        entry.put("notification", "{\"body\":\"Central\"}");
        Robolectric.buildService(com.fenbetec.mtrmobile.FCM.FCMService.class).create().get()
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("app").setData(entry).build());
        await(list, list.getString(R.string.ticket_ride_entry_success));
        await(list, "Central");

        tap(await(gift, gift.getString(R.string.rd_redeem_button)));
        tap(await(gift, gift.getString(R.string.rd_sjqr_free_ride_pop_confirm)));
        await(gift, "This free ride has been collected.");
    }
}
