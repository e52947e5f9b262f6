package com.fenbetec.mtrmobile.lifestyle.ticketpurchase;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSTicketListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/** A signed-in member's QR tickets (link qr_ticketing): with none bought, the card stack's cover card shows the CMS copy; a paid one shows its trip. */
@RunWith(RobolectricTestRunner.class)
public class LSTicketListActivityTest {

    @Test
    public void memberWithoutTicketsSeesTheCoverCard() throws Exception {
        MemberSignIn.signIn(MemberSignIn.register("Amy"), MemberSignIn.PASSWORD);
        Activity list = Robolectric.buildActivity(LSTicketListActivity.class).setup().get();
        ShadowWebView.LoadData cover = null;
        for (int i = 0; i < 20 && cover == null; i++) {
            MemberSignIn.idle();
            WebView card = list.findViewById(R.id.webview_container);
            cover = card == null ? null : Shadows.shadowOf(card).getLastLoadData();
        }
        assertTrue(cover.data, cover.data.contains("No QR ticket yet"));
    }

    /** A member's own ticket: a sale of one adult ticket Central -> Sha Tin on the QR ticket back end, its payment set
     *  paid by the test; the member's ticket list shows it open with its QR, and so does its history (the header's history icon), whose row opens the ticket's details. */
    @Test
    public void membersPaidTicketIsListed() throws Exception {
        keystore.AndroidKeyStoreStandIn.install();
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f3c1a9e7b2d4c60");  // the phone's id, the SDK's key alias
        MemberSignIn.signIn(MemberSignIn.register("Amy"), MemberSignIn.PASSWORD);
        Robolectric.buildActivity(com.fenbetec.mtrmobile.v3.ui.main.MenuActivity.class).setup();  // the home screen loads the member header
        for (int i = 0; i < 20 && com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager.getThirdPartyNo().isEmpty(); i++) MemberSignIn.idle();
        org.json.JSONObject option = new org.json.JSONObject().put("ticketQty", 1).put("ticketType", 20).put("entryStationId", 1)
                .put("exitStationId", 68).put("ticketAmount", 165);
        String sale = new org.json.JSONObject(MemberSignIn.call("sjcp.example/sj/sales/v1/txn/upload", new org.json.JSONObject()
                .put("data", new org.json.JSONObject().put("mtrMemberId", com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager.getThirdPartyNo())
                        .put("salesRef", "R1").put("ticketOptions", new org.json.JSONArray().put(option))).toString()))
                .getJSONObject("data").getString("salesId");
        MemberSignIn.call("payments-gateway.example/test/paid/" + sale, "{}");
        Activity list = Robolectric.buildActivity(LSTicketListActivity.class).setup().get();
        String shown = "";
        for (int i = 0; i < 20 && !shown.contains("Sha Tin"); i++) {
            MemberSignIn.idle();
            shown = MemberSignIn.texts(list.getWindow().getDecorView());
        }
        assertTrue(shown, shown.contains("Sha Tin"));
        // the only ticket opens at once: its QR, signed by the SDK, carries the sale's and the ticket's ids
        android.graphics.Bitmap qr = null;
        for (int i = 0; i < 20 && qr == null; i++) {
            MemberSignIn.idle();
            qr = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) list.findViewById(R.id.iv_qrCode)).getDrawable()).getBitmap();
        }
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String code = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        String ticketId = ((android.widget.TextView) list.findViewById(R.id.ticket_id_value)).getText().toString();
        assertTrue("the ticket's QR: " + code, !ticketId.isEmpty() && code.startsWith(sale + ticketId));
        java.util.ArrayList<android.view.View> history = new java.util.ArrayList<>();
        list.getWindow().getDecorView().findViewsWithText(history, list.getString(R.string.ls_ticket_transaction_record_title),
                android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        history.get(0).performClick();
        android.content.Intent records = Shadows.shadowOf(list).getNextStartedActivity();
        while (!records.getComponent().getClassName().endsWith("V3TicketHistoryActivity")) records = Shadows.shadowOf(list).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(com.fenbetec.mtrmobile.v3.ui.ticketpurchase.V3TicketHistoryActivity.class, records).setup().get();
        shown = "";
        for (int i = 0; i < 20 && !shown.contains("Sha Tin"); i++) {
            MemberSignIn.idle();
            shown = MemberSignIn.texts(page.getWindow().getDecorView());
        }
        assertTrue("the ticket in the history: " + shown, shown.contains("Sha Tin"));
        java.util.ArrayList<android.view.View> row = new java.util.ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(row, "Sha Tin", android.view.View.FIND_VIEWS_WITH_TEXT);
        android.view.View tapped = row.get(0);
        while (!tapped.hasOnClickListeners()) tapped = (android.view.View) tapped.getParent();  // the row's text, tapped
        tapped.performClick();
        Activity detail = Robolectric.buildActivity(com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.V3LSTicketTransactionDetailActivity.class,
                Shadows.shadowOf(page).getNextStartedActivity()).setup().get();
        shown = MemberSignIn.texts(detail.getWindow().getDecorView());
        assertTrue("the ticket's details: " + shown, shown.contains("Central") && shown.contains("Sha Tin"));
    }
}
