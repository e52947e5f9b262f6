package com.fenbetec.mtrmobile.lifestyle.ticketpurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSTicketPurchaseMenuActivity;
import com.fenbetec.mtrmobile.ticket.PurchaseTicketActivity;
import com.fenbetec.mtrmobile.v3.ui.garreVio.view.LSTicketPurchaseActivity;

import java.util.concurrent.TimeUnit;

import keystore.AndroidKeyStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Job 53: the ticket purchase menu -> the Airport Express products of the CMS ticket list (stand-in) -> the payment page. */
@RunWith(RobolectricTestRunner.class)
public class TicketPurchaseMenuTest {

    /** The shown text view holding that text, waiting up to 10 s for the stand-in's answer. */
    private static View shown(Activity activity, String text) throws InterruptedException {
        for (int step = 0; step < 100; step++) {
            View view = find(activity.getWindow().getDecorView(), text);
            if (view != null) return view;
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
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

    private static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    @Test
    public void airportExpressProductOpensItsPaymentPage() throws Exception {
        Activity menu = Robolectric.buildActivity(LSTicketPurchaseMenuActivity.class).setup().get();
        click(shown(menu, "rid__ael_bus_button"));
        Intent tab = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(LSTicketPurchaseActivity.class.getName(), tab.getComponent().getClassName());

        Activity purchase = Robolectric.buildActivity(LSTicketPurchaseActivity.class, tab).setup().get();
        assertNotNull("the single journey product", shown(purchase, "Airport Express Single Journey"));
        click(shown(purchase, "Airport Express Round Trip"));
        Intent payment = Shadows.shadowOf(purchase).getNextStartedActivity();
        assertEquals(PurchaseTicketActivity.class.getName(), payment.getComponent().getClassName());
        assertTrue(payment.getStringExtra("sp_url").endsWith("product=ael_round"));
    }

    /** Job 54: with the QR ticket setting loaded (as the home screen loads it), the menu offers the QR single journey
     *  ticket; its tap sets up the single journey QR SDK against the stand-in (its signing key) and opens the purchase
     *  page (stations, quantities). */
    @Test
    public void qrSingleJourneyTicketSetsUpTheSdkAndOpensThePurchase() throws Exception {
        AndroidKeyStoreStandIn.install();
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f3c1a9e7b2d4c60");  // the phone's id, the SDK's key alias
        HRMobileTicketingManager.getManager().firstLoadLRTicketingSettingAPI();
        for (int step = 0; step < 100 && HRMobileTicketingManager.getManager().hrSettingResponse == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        Activity menu = Robolectric.buildActivity(LSTicketPurchaseMenuActivity.class).setup().get();
        click(shown(menu, "ls_ticket_mtr_icon_name"));
        Intent purchase = null;
        for (int step = 0; step < 100 && purchase == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            purchase = Shadows.shadowOf(menu).getNextStartedActivity();
        }
        assertEquals(com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.LSTicketPurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertTrue(SJQRWrapper.getInstance().isInitialized());
        Activity page = Robolectric.buildActivity(com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.LSTicketPurchaseActivity.class, purchase).setup().get();
        assertNotNull("the adult quantity row", shown(page, "ticket_purchase_adult"));
    }
}
