package com.fenbetec.mtrmobile.v3.ui.redemption;

import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.await;
import static org.junit.Assert.assertEquals;
import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.started;
import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.tap;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.budiyev.android.codescanner.CodeScanner;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSPhysicalGiftDetailActivity;
import com.fenbetec.mtrmobile.v3.ui.scanQR.V3ScanQrCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * The member's Coffee e-voucher from the wallet, used at the shop whose code the scanner reads: a shop the
 * voucher isn't for gets the member server's message; at the cafe both vouchers are used, the success page shows
 * the shop, the number used and their value.
 */
@RunWith(RobolectricTestRunner.class)
public class EVoucherTest {

    /** The scanner opened from the gift page, reading the shop's code (the camera stand-in hands it in). */
    private static void scanShop(Activity gift, String shop) throws Exception {
        tap(await(gift, gift.getString(R.string.evoucher_detail_redeem_btn)));
        ShadowActivity.IntentForResult scan = started(gift, V3ScanQrCodeActivity.class);
        Activity scanner = Robolectric.buildActivity(V3ScanQrCodeActivity.class, scan.intent).setup().get();
        CodeScanner.handInForTest(new Result(shop, null, null, BarcodeFormat.QR_CODE));
        Shadows.shadowOf(gift).receiveResult(scan.intent, Shadows.shadowOf(scanner).getResultCode(), Shadows.shadowOf(scanner).getResultIntent());
    }

    @Test
    public void eVoucherUsedAtItsShop() throws Exception {
        String token = RewardsPages.signIn();
        for (int i = 0; i < 2; i++) {  // two Coffee e-vouchers (30 each) redeemed with the welcome points
            RewardsPages.call(RewardsPages.CRM + "point/reserveRewardQuota", new JSONObject().put("campaignRewardID", "CR1002").toString(), token);
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        Activity rewards = Robolectric.buildActivity(V3RewardsTabsActivity.class).setup().get();
        tap(await(rewards, "Coffee e-voucher"));  // the first of them
        Activity gift = Robolectric.buildActivity(LSPhysicalGiftDetailActivity.class, started(rewards, LSPhysicalGiftDetailActivity.class).intent).setup().get();
        scanShop(gift, "noodle_shop");
        await(gift, "This e-voucher cannot be used at this shop.");

        scanShop(gift, "cafe_tpm");
        ShadowActivity.IntentForResult use = started(gift, V3EVoucherUseDialogActivity.class);
        Activity dialog = Robolectric.buildActivity(V3EVoucherUseDialogActivity.class, use.intent).setup().get();
        dialog.findViewById(R.id.btn_add).performClick();  // both
        dialog.findViewById(R.id.confirm_btn).performClick();
        Activity success = Robolectric.buildActivity(V3EvoucherSuccessActivity.class, started(dialog, V3EvoucherSuccessActivity.class).intent).setup().get();
        await(success, "Cafe, Tai Po Market Station");
        await(success, "2");
        await(success, "60.0");
    }

    @Test
    public void eVoucherKeepsItsDescriptionBesideTheRedeemedTimeLabel() throws Exception {
        String token = RewardsPages.signIn();
        RewardsPages.call(RewardsPages.CRM + "point/reserveRewardQuota", new JSONObject().put("campaignRewardID", "CR1002").toString(), token);

        Activity rewards = Robolectric.buildActivity(V3RewardsTabsActivity.class).setup().get();
        tap(await(rewards, "Coffee e-voucher"));
        Activity gift = Robolectric.buildActivity(LSPhysicalGiftDetailActivity.class, started(rewards, LSPhysicalGiftDetailActivity.class).intent).setup().get();
        await(gift, gift.getString(R.string.v3_reward_detail_redeemed_time));
        assertEquals(gift.getString(R.string.v3_reward_detail_egv_desc), ((TextView) gift.findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void oneEVoucherIsUsedAlone() throws Exception {
        String token = RewardsPages.signIn();
        RewardsPages.call(RewardsPages.CRM + "point/reserveRewardQuota", new JSONObject().put("campaignRewardID", "CR1002").toString(), token);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        Activity rewards = Robolectric.buildActivity(V3RewardsTabsActivity.class).setup().get();
        tap(await(rewards, "Coffee e-voucher"));
        Activity gift = Robolectric.buildActivity(LSPhysicalGiftDetailActivity.class, started(rewards, LSPhysicalGiftDetailActivity.class).intent).setup().get();
        scanShop(gift, "cafe_tpm");
        Activity dialog = Robolectric.buildActivity(V3EVoucherUseDialogActivity.class, started(gift, V3EVoucherUseDialogActivity.class).intent).setup().get();
        dialog.findViewById(R.id.btn_add).performClick();  // the only one: plus takes no more
        dialog.findViewById(R.id.confirm_btn).performClick();
        Activity success = Robolectric.buildActivity(V3EvoucherSuccessActivity.class, started(dialog, V3EvoucherSuccessActivity.class).intent).setup().get();
        await(success, "30.0");
    }
}
