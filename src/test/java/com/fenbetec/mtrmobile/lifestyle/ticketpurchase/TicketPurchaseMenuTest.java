package com.fenbetec.mtrmobile.lifestyle.ticketpurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn;
import com.fenbetec.mtrmobile.lifestyle.login.WebPageStandIn;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSTicketPurchaseMenuActivity;
import com.fenbetec.mtrmobile.ticket.PurchaseTicketActivity;
import com.fenbetec.mtrmobile.ticket.TicketInboxActivity;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.fenbetec.mtrmobile.v3.ui.garreVio.view.LSTicketPurchaseActivity;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.LSTicketPurchaseWebViewActivity;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.V3PaymentResultActivity;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import keystore.AndroidKeyStoreStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The ticket purchase menu -> the Airport Express products of the CMS ticket list (stand-in) -> the payment page
 *  -> declined. */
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

        Activity page = Robolectric.buildActivity(PurchaseTicketActivity.class, payment).setup().get();
        ShadowLooper.idleMainLooper();  // the product page posted
        assertTrue(WebPageStandIn.shown(page.getWindow().getDecorView()).contains("HK$205"));
        WebPageStandIn.type(page.getWindow().getDecorView(), "cardNumber", "4111111111111111");
        assertTrue("the payment page's form", WebPageStandIn.tap(page.getWindow().getDecorView(), "pay"));
        WebView result = find(page.getWindow().getDecorView(), WebView.class);
        Shadows.shadowOf(result).getWebViewClient().onPageFinished(result, Shadows.shadowOf(result).getLastLoadedUrl());
        assertNotNull("declined (no test set it paid)", shown(page, "Payment declined"));
    }

    /** The payment page of a QR ticket purchase: the result's output element still empty at the first look (no JSON yet), filled at the
     *  second; the lookup looks again and reports the result. */
    @Test
    public void paymentResultFoundAfterAnEmptyFirstLook() {
        java.util.ArrayDeque<String> replies = new java.util.ArrayDeque<>(java.util.Arrays.asList("null", "{\"message\":\"PaymentSuccess\"}"));
        WebView page = new WebView(RuntimeEnvironment.getApplication()) {
            @Override
            public void evaluateJavascript(String script, android.webkit.ValueCallback<String> callback) {
                callback.onReceiveValue(replies.poll());
            }
        };
        org.json.JSONObject[] got = new org.json.JSONObject[1];
        new PaymentResultLookupTask().lookupPaymentResult(page, new PaymentResultLookupTask.OnPaymentResultLookupListener() {
            @Override
            public void onGotResult(org.json.JSONObject result) {
                got[0] = result;
            }

            @Override
            public void onResultTimeout() {
            }
        });
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNotNull("the result of the second look", got[0]);
    }

    /** The server's clock (ServiceTimeHelper's base, as a sync sets it) at noon today, so the route's trains run
     *  whatever hour the test runs at: between the last train and the first one the page rightly shows no route. */
    private static void serviceClockAtNoon(boolean noon) throws Exception {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 12);
        today.set(Calendar.MINUTE, 0);
        Field service = ServiceTimeHelper.class.getDeclaredField("baseServiceTime");
        Field system = ServiceTimeHelper.class.getDeclaredField("baseSystemTime");
        service.setAccessible(true);
        system.setAccessible(true);
        service.setLong(null, noon ? today.getTimeInMillis() : 0L);
        system.setLong(null, noon ? android.os.SystemClock.elapsedRealtime() : 0L);
    }

    @After
    public void deviceClock() throws Exception {
        serviceClockAtNoon(false);
    }

    /** The field's station picked through the station search (query typed, the result row tapped). */
    private static void pick(Activity page, int field, String query, String station) throws Exception {
        click(page.findViewById(field));
        ShadowLooper.idleMainLooper();
        type(page, query);
        click(shown(page, station));
    }

    /** The query typed into the open station search. */
    private static void type(Activity page, String query) {
        ViewGroup box = (ViewGroup) ((ViewGroup) page.findViewById(R.id.searchBox)).getChildAt(0);
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof android.widget.EditText) ((TextView) box.getChildAt(i)).setText(query);
        }
    }

    /** A member buys two adult QR single journey tickets Central -> Sha Tin: from the ticket menu (the home
     *  screen loads the ticket setting and the points multipliers), the purchase page's station search, the route's
     *  fares (16.5 an adult), two adults counted and totalled, the summary, Visa, the payment page (its order set paid
     *  by the test, the card not saved), the result page with the paid tickets (from the start the payment is
     *  declined: the purchase page's transaction-failed result). */
    @Test
    public void qrSingleJourneyTicketFromStationsToThePaidTickets() throws Exception {
        AndroidKeyStoreStandIn.install();
        serviceClockAtNoon(true);
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f3c1a9e7b2d4c60");  // the phone's id, the SDK's key alias
        MemberSignIn.signIn(MemberSignIn.register("Amy"), MemberSignIn.PASSWORD);
        Robolectric.buildActivity(MenuActivity.class).setup();
        for (int step = 0; step < 100 && (HRMobileTicketingManager.getManager().hrSettingResponse == null
                || CommonHelper.Companion.getPointsMultipliers() == null); step++) {
            MemberSignIn.idle();
        }
        Activity menu = Robolectric.buildActivity(LSTicketPurchaseMenuActivity.class).setup().get();
        click(shown(menu, "ls_ticket_mtr_icon_name"));
        Intent purchase = null;
        for (int step = 0; step < 100 && (purchase == null || purchase.getComponent() == null
                || !purchase.getComponent().getClassName().endsWith(".v3.ui.ticketpurchase.ui.LSTicketPurchaseActivity")); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            purchase = Shadows.shadowOf(menu).getNextStartedActivity();  // after the screens the home screen started
        }
        Activity page = Robolectric.buildActivity(com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.LSTicketPurchaseActivity.class, purchase).setup().get();
        WebView map = find(page.getWindow().getDecorView(), WebView.class);
        Shadows.shadowOf(map).getWebViewClient().onPageFinished(map, Shadows.shadowOf(map).getLastLoadedUrl());  // the map page loaded
        MemberSignIn.idle();
        pick(page, R.id.fromStationText, "Cen", "Central");
        click(page.findViewById(R.id.toStationText));
        ShadowLooper.idleMainLooper();
        type(page, "Xyzzy");  // no station matches: an empty list, no no-result view over it (shown only after a place search)
        MemberSignIn.idle();
        assertFalse(page.findViewById(R.id.searchEmpty).isShown());
        type(page, "Sha");
        click(shown(page, "Sha Tin"));
        assertNotNull("the route via Admiralty", shown(page, "Admiralty"));
        click(page.findViewById(R.id.llBtnPlusAdult));
        click(page.findViewById(R.id.llBtnPlusAdult));
        assertEquals("33.0", ((TextView) page.findViewById(R.id.tvSubtotal)).getText().toString());  // 2 x 16.5
        MemberSignIn.idle();  // the route's checks come in
        MemberSignIn.idle();
        click(shown(page, "v3_sjqr_btn_next"));
        View visa = null;
        for (int step = 0; step < 20 && visa == null; step++) {
            MemberSignIn.idle();
            visa = page.getWindow().getDecorView().findViewWithTag("VISA");  // the CMS payment method's cell
        }
        click(visa);
        click(page.findViewById(R.id.button_payment));
        ShadowActivity.IntentForResult pay = null;
        for (int step = 0; step < 20 && pay == null; step++) {
            MemberSignIn.idle();
            pay = Shadows.shadowOf(page).getNextStartedActivityForResult();
        }
        Activity web = Robolectric.buildActivity(LSTicketPurchaseWebViewActivity.class, pay.intent).setup().get();
        MemberSignIn.call("payments-gateway.example/test/paid/" + pay.intent.getStringExtra("intent.extra.orderRefId"), "{}");
        assertTrue("the payment page's form", WebPageStandIn.tap(web.getWindow().getDecorView(), "pay"));
        WebView result = find(web.getWindow().getDecorView(), WebView.class);
        Shadows.shadowOf(result).getWebViewClient().onPageFinished(result, Shadows.shadowOf(result).getLastLoadedUrl());
        Dialog saveCard = null;
        for (int step = 0; step < 20 && saveCard == null; step++) {
            MemberSignIn.idle();
            saveCard = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton) != null
                    ? ShadowDialog.getLatestDialog() : null;
        }
        saveCard.findViewById(R.id.confirmButton).performClick();  // not saved
        Shadows.shadowOf(page).receiveResult(pay.intent, Shadows.shadowOf(web).getResultCode(), Shadows.shadowOf(web).getResultIntent());
        for (int step = 0; step < 20 && !page.isFinishing(); step++) MemberSignIn.idle();
        Shadows.shadowOf(menu).receiveResult(purchase, Shadows.shadowOf(page).getResultCode(), Shadows.shadowOf(page).getResultIntent());
        Intent tickets = Shadows.shadowOf(menu).getNextStartedActivity();
        while (tickets.getComponent() == null || !V3PaymentResultActivity.class.getName().equals(tickets.getComponent().getClassName())) {
            tickets = Shadows.shadowOf(menu).getNextStartedActivity();  // the screens started before it
        }
        Activity done = Robolectric.buildActivity(V3PaymentResultActivity.class, tickets).setup().get();
        assertNotNull("the paid ticket's trip", shown(done, "Sha Tin"));
    }

    /** The ticket folders (TicketInboxActivity, the purchase page's retrieve row): the edit panel hidden until Edit is tapped;
     *  there a folder is made, picked (a tap in edit mode) and renamed, then deleted. */
    @Test
    public void purchasedTicketFoldersAreMadeRenamedAndDeleted() {
        Activity inbox = Robolectric.buildActivity(TicketInboxActivity.class).setup().get();
        android.widget.ListView folders = inbox.findViewById(R.id.lv_folder);
        assertFalse("the panel opens on Edit", inbox.findViewById(R.id.ll_edit_panel).isShown());
        edit(inbox);
        inbox.findViewById(R.id.btn_new).performClick();
        answer("Trips");
        int last = folders.getCount() - 1;
        assertEquals("Trips", folders.getItemAtPosition(last));
        edit(inbox);
        folders.performItemClick(null, last, 0);
        inbox.findViewById(R.id.btn_rename).performClick();
        answer("Holidays");
        assertEquals("Holidays", folders.getItemAtPosition(last));
        edit(inbox);
        folders.performItemClick(null, last, 0);
        inbox.findViewById(R.id.btn_del).performClick();
        answer(null);
        assertEquals(last, folders.getCount());
    }

    /** Edit tapped once the panel's slide has ended (as a drawn frame ends it): the panel opens with its words. */
    private static void edit(Activity inbox) {
        View panel = inbox.findViewById(R.id.ll_edit_panel);
        if (panel.getAnimation() != null) panel.getAnimation().getTransformation(Long.MAX_VALUE, new Transformation());
        ShadowLooper.idleMainLooper();
        TextView edit = inbox.findViewById(R.id.btn_edit);
        assertTrue("Edit has its word: " + edit.getText(), edit.getWidth() > 0 && edit.isEnabled());
        edit.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(panel.isShown() && ((TextView) inbox.findViewById(R.id.btn_new)).getText().length() > 0);
    }

    /** The open dialog's OK (or delete), its negative button, with the name typed first where it asks for one. */
    private static void answer(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (name != null) ((TextView) dialog.findViewById(R.id.et_folder_name)).setText(name);
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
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
