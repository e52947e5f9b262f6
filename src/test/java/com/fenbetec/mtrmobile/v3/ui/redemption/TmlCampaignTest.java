package com.fenbetec.mtrmobile.v3.ui.redemption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui.LSTMLDialogActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui.LSTMLDigitalRewardGiftDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui.LSTMLDigitalRewardGiftListActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui.LSTMLPromotionActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui.LSTMLWalletRewardDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSCollectDigitalCouponSuccessActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardScanQrCodeActivity;
import com.journeyapps.barcodescanner.CameraStandIn;

import com.zenmeria.starbeacon.databundle.Area;
import com.zenmeria.starbeacon.databundle.project.Site;
import com.zenmeria.starbeacon.transitsdk.TransitEngineStandIn;
import com.zenmeria.starbeacon.transitsdk.TransitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.binding.checkbox.DateFormatUtils;
import app.cache2.CmsCache;
import app.deeplink.DeepLinkHandler;
import app.reward.DigitalRewardStampsViewModel;
import viewmodels.LSTMLDigitalRewardGiftDetailViewModel;

/**
 * The link `tml` opens the line campaign's stamp card (the CMS offer the home screen loads); the platform
 * the beacons give (their stand-in) decides the button: at Sha Tin before a check-in the location alert shows;
 * checked in at Tai Wai and out at Sha Tin (the digital reward server's rule), today's stamp is full; spent on a
 * gift of the card, its coupon is in the campaign's wallet, and used at a shop (its code scanned) it is redeemed.
 */
@RunWith(RobolectricTestRunner.class)
public class TmlCampaignTest {

    /** At the station's platform 1, taps the button once it offers the check-in or check-out; the result dialog's message. */
    private static String checkInOut(Activity page, String station, int button) throws Exception {
        TransitEngineStandIn.arrive(Long.parseLong(station), "1");
        View[] found = new View[1];
        RewardsPages.until(() -> (found[0] = RewardsPages.find(page.getWindow().getDecorView(), page.getString(button))) != null && found[0].isEnabled());
        RewardsPages.tap(found[0]);
        Activity dialog = next(page, LSTMLDialogActivity.class);
        assertEquals(page.getString(R.string.Button_OK), ((TextView) dialog.findViewById(R.id.actionButton)).getText().toString());
        return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
    }

    /** Whether the transit manager's device configuration (the data bundle's, from the app's start) has the platform's beacons. */
    private static boolean configured(long station, String platform) {
        Object devices = TransitManager.defaultManager(RuntimeEnvironment.getApplication()).getConfigurations().get(TransitManager.DEVICE_CONFIGURATION);
        for (Object device : devices instanceof List ? (List<?>) devices : new ArrayList<>()) {
            List<?> group = (List<?>) ((Map<?, ?>) device).get(TransitManager.DEVICE_CONFIGURATION_KEY_GROUP);
            if (((Site) group.get(0)).getIdentifier() == station && platform.equals(((Area) group.get(1)).getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void checkInAtTaiWaiAndOutAtShaTinFillsTodaysStamp() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Hong_Kong"));  // the phone's, and the stamps' days
        DateFormatUtils.dashDateFormat.setTimeZone(TimeZone.getDefault());
        try {
            run();
        } finally {
            TimeZone.setDefault(zone);
            DateFormatUtils.dashDateFormat.setTimeZone(zone);
        }
    }

    private static void run() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "tml" + System.nanoTime());
        CmsCache.getInstance().startObservers();  // as the home screen starts them
        Activity page = Robolectric.buildActivity(LSTMLPromotionActivity.class,
                DeepLinkHandler.screenIntent(RuntimeEnvironment.getApplication(), Uri.parse("mtrmobile://tml"))).setup().get();
        RewardsPages.await(page, "East Rail stamp card");
        assertTrue(RewardsPages.until(() -> configured(67, "1")));  // the beacon engine has Tai Wai's platforms

        TransitEngineStandIn.arrive(68, "1");  // Sha Tin first: no check-in there
        RewardsPages.until(() -> page.findViewById(R.id.tv_stamp_non_eligible_location).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_stamp_non_eligible_location).getVisibility());

        assertEquals("Checked in: ride to Sha Tin and check out there.", checkInOut(page, "67", R.string.ls_tml_promotion_stamp_check_in_now_btn));
        assertEquals("Checked out: a stamp for your card.", checkInOut(page, "68", R.string.ls_tml_promotion_stamp_check_out_now_btn));
        assertTrue(RewardsPages.until(() -> page.findViewById(R.id.tv_stamp_taken_stamp_today).getVisibility() == View.VISIBLE));  // today's stamp taken

        page.findViewById(R.id.redeemButton).performClick();  // the stamp spent on the coffee coupon
        Activity list = next(page, LSTMLDigitalRewardGiftListActivity.class);
        RewardsPages.until(() -> ViewModelProviders.of((FragmentActivity) list).get(DigitalRewardStampsViewModel.class).stamps.getValue() != null);
        RewardsPages.tap(RewardsPages.await(list, "Coffee coupon"));
        Activity gift = next(list, LSTMLDigitalRewardGiftDetailActivity.class);
        RewardsPages.until(() -> ViewModelProviders.of((FragmentActivity) gift).get(LSTMLDigitalRewardGiftDetailViewModel.class).stampsResponse.getValue() != null);
        RewardsPages.tap(RewardsPages.await(gift, "Submit Button"));
        RewardsPages.tap(RewardsPages.await(gift, gift.getString(R.string.Button_Confirm_2)));
        RewardsPages.started(gift, LSCollectDigitalCouponSuccessActivity.class);
        page.findViewById(R.id.rewardTab).performClick();  // the coupon in the campaign's wallet, and its page
        RewardsPages.tap(RewardsPages.await(page, "Coffee coupon"));
        Activity coupon = next(page, LSTMLWalletRewardDetailActivity.class);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RewardsPages.tap(RewardsPages.await(coupon, "Submit Button"));  // used at the shop: its code scanned
        ShadowActivity.IntentForResult scan = RewardsPages.started(coupon, LSRewardScanQrCodeActivity.class);
        Activity scanner = Robolectric.buildActivity(LSRewardScanQrCodeActivity.class, scan.intent).setup().get();
        assertTrue(CameraStandIn.scan(scanner.getWindow().getDecorView(), "SHOP-TAW-CAFE"));
        RewardsPages.until(scanner::isFinishing);
        Shadows.shadowOf(coupon).receiveResult(scan.intent, Shadows.shadowOf(scanner).getResultCode(), Shadows.shadowOf(scanner).getResultIntent());
        RewardsPages.await(next(coupon, LSCollectDigitalCouponSuccessActivity.class), "Coffee coupon is in your wallet.");
    }

    private static <T extends Activity> Activity next(Activity from, Class<T> page) throws Exception {
        return Robolectric.buildActivity(page, RewardsPages.started(from, page).intent).setup().get();
    }
}
