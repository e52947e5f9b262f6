package com.fenbetec.mtrmobile.v3.ui.zalvelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn;
import com.fenbetec.mtrmobile.lifestyle.login.WebPageStandIn;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSTicketPurchaseMenuActivity;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.LSTicketPurchaseWebViewActivity;

import java.util.concurrent.TimeUnit;

import keystore.AndroidKeyStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The ticket menu offers City-Saver (mobile config) -> the buy page with the price of the product on sale
 *  (the product QR ticket back end's stand-in: 4440 tenths of a dollar) -> the payment page with that amount and the
 *  CMS payment methods -> Visa, paid (the test sets the order paid) -> the payment result with the pass; after a ride
 *  through the gates the pass's page shows its ride record. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")  // a phone's screen, where the pass's pages leave room for its ride record
public class V3ZalveLorBuyActivityTest {

    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(100);
    }

    /** The shown text view holding that text, waiting up to 10 s for the stand-in's answer. */
    private static View shown(Activity activity, String text) throws InterruptedException {
        for (int step = 0; step < 100; step++) {
            View view = find(activity.getWindow().getDecorView(), text);
            if (view != null) return view;
            idle();
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void citySaverFromTheTicketMenuToThePaymentPage() throws Exception {
        AndroidKeyStoreStandIn.install();
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f3c1a9e7b2d4c60");  // the phone's id, the SDK's key alias
        MemberSignIn.signIn(MemberSignIn.register("Amy"), MemberSignIn.PASSWORD);  // a member buys
        Robolectric.buildActivity(com.fenbetec.mtrmobile.v3.ui.main.MenuActivity.class).setup();  // the home screen loads the member header
        for (int i = 0; i < 20 && com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager.getThirdPartyNo().isEmpty(); i++) MemberSignIn.idle();
        LSMobileConfigManager.getInstance().updateMobileConfig();
        for (int step = 0; step < 100 && !"1".equals(LSMobileConfigManager.getInstance().getMobileConfigNoNull(
                LSMobileConfigManager.ConfigType.ECITY_SAVER_PURCHASE_ENABLE)); step++) {
            idle();
        }
        Activity menu = Robolectric.buildActivity(LSTicketPurchaseMenuActivity.class).setup().get();
        View entry = shown(menu, "v3_city_saver_card_title");
        while (!entry.hasOnClickListeners()) entry = (View) entry.getParent();
        entry.performClick();
        Intent buy = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(V3ZalveLorBuyActivity.class.getName(), buy.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(V3ZalveLorBuyActivity.class, buy).setup().get();
        assertNotNull("the City-Saver price", shown(page, "444.0"));
        page.findViewById(com.fenbetec.mtrmobile.R.id.btnAction).performClick();
        Intent pay = Shadows.shadowOf(page).getNextStartedActivity();
        Activity payment = Robolectric.buildActivity(V3ZalveLorPaymentActivity.class, pay).setup().get();
        assertNotNull("the payment page's amount", shown(payment, "444"));
        assertNotNull("the CMS card payment", shown(payment, "Visa"));

        // Visa, the payment page (its order set paid by the test; from the start it is declined), the passes issued
        payment.getWindow().getDecorView().findViewWithTag("VISA").performClick();
        payment.findViewById(com.fenbetec.mtrmobile.R.id.submitBtn).performClick();
        ShadowActivity.IntentForResult web = null;
        for (int step = 0; step < 50 && (web == null || !web.intent.getComponent().getClassName().equals(
                LSTicketPurchaseWebViewActivity.class.getName())); step++) {
            idle();
            web = Shadows.shadowOf(payment).getNextStartedActivityForResult();  // after the payment page itself
        }
        Activity card = Robolectric.buildActivity(LSTicketPurchaseWebViewActivity.class, web.intent).setup().get();
        MemberSignIn.call("payments-gateway.example/test/paid/" + web.intent.getStringExtra("intent.extra.orderRefId"), "{}");
        assertTrue("the payment page's form", WebPageStandIn.tap(card.getWindow().getDecorView(), "pay"));
        WebView result = find(card.getWindow().getDecorView(), WebView.class);
        Shadows.shadowOf(result).getWebViewClient().onPageFinished(result, Shadows.shadowOf(result).getLastLoadedUrl());
        for (int step = 0; step < 50 && (ShadowDialog.getLatestDialog() == null
                || ShadowDialog.getLatestDialog().findViewById(com.fenbetec.mtrmobile.R.id.confirmButton) == null); step++) idle();
        ShadowDialog.getLatestDialog().findViewById(com.fenbetec.mtrmobile.R.id.confirmButton).performClick();  // card not saved
        Shadows.shadowOf(payment).receiveResult(web.intent, Shadows.shadowOf(card).getResultCode(), Shadows.shadowOf(card).getResultIntent());
        Intent paid = null;
        for (int step = 0; step < 50 && (paid == null || !V3ZalveLorPaymentResultActivity.class.getName().equals(
                paid.getComponent().getClassName())); step++) {
            idle();
            paid = Shadows.shadowOf(payment).getNextStartedActivity();  // after the screens started before it
        }
        Activity done = Robolectric.buildActivity(V3ZalveLorPaymentResultActivity.class, paid).setup().get();
        assertNotNull("the pass's price", shown(done, "HK$444.0"));

        // a ride through the gates (Central to Sha Tin), then the pass's page (as the ticket list opens it): its ride record
        String ticketId = paid.<com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket>getParcelableArrayListExtra(
                "intent.extra.ticketDetail").get(0).getTicketId();
        MemberSignIn.call("tpqr.example/test/ride/" + ticketId, "{\"from\": 1, \"to\": 68}");
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), com.fenbetec.mtrmobile.v3.ui.ticketpurchase.V3ZalveLorDetailPageActivity.class)
                .putExtra("TicketInfo", ticketId);
        Activity pass = Robolectric.buildActivity(com.fenbetec.mtrmobile.v3.ui.ticketpurchase.V3ZalveLorDetailPageActivity.class, detail).setup().get();
        assertNotNull("the pass's fare", shown(pass, "444.0"));
        assertNotNull("the ride's entry", shown(pass, "Central"));
        assertNotNull("the ride's exit", shown(pass, "Sha Tin"));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
