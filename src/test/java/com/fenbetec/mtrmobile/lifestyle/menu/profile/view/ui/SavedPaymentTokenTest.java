package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.PhoneApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Saved cards: a member keeps the card of a paid payment, and Personal settings lists it (own class: one sign-in per run). */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApplication.class)  // with the image loader's provider
public class SavedPaymentTokenTest {

    @Before
    public void signIn() throws Exception {
        MemberSignIn.signIn(MemberSignIn.register("Amy"), MemberSignIn.PASSWORD);
    }

    @Test
    public void cardSavedAfterAPaidPaymentIsListedInSavedCards() throws Exception {
        Activity profile = MemberProfileTest.personalSettings();
        String order = "T" + System.nanoTime(), pay = "payments-gateway.example/ops-paymentservice-api/v1/api/";
        String session = new org.json.JSONObject(MemberSignIn.call(pay + "Payment/create", new org.json.JSONObject().put("paymentMethod", "VISA")
                .put("amount", 33.0).put("order", new org.json.JSONObject().put("orderRef", order)).toString())).getJSONObject("paymentDetail").getString("sessionId");
        MemberSignIn.call("payments-gateway.example/test/paid/" + order, "{}");
        Intent paying = new Intent(profile, com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.LSTicketPurchaseWebViewActivity.class)
                .putExtra("intent.extra.orderRefId", order).putExtra("intent.extra.sessionId", session).putExtra("intent.extra.needCreateToken", true);
        Activity payment = Robolectric.buildActivity(com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.LSTicketPurchaseWebViewActivity.class, paying).setup().get();
        com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.LSTicketPurchaseWebView page = payment.findViewById(R.id.webView);
        page.getPaymentListener().onPaymentResult(new org.json.JSONObject().put("statusCode", "SUC_OP_001").put("transactionId", session));  // the page's result
        for (int i = 0; i < 20 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) MemberSignIn.idle();
        app.binding8.TicketPurchaseSaveAlertBinding alert = androidx.databinding.DataBindingUtil.findBinding(
                firstButton(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        alert.cancelButton.performClick();  // save the card
        for (int i = 0; i < 20 && !payment.isFinishing(); i++) MemberSignIn.idle();
        assertEquals(payment.getString(R.string.ls_sjqr_ticket_success_saved), Shadows.shadowOf(payment).getResultIntent().getStringExtra("intent.extra.createTokenExtraMessage"));

        profile.findViewById(R.id.ll_saved_payment_token).performClick();
        Activity cards = Robolectric.buildActivity(LSSavedPaymentTokenActivity.class, Shadows.shadowOf(profile).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 20 && cards.findViewById(R.id.list_container).getVisibility() != View.VISIBLE; i++) MemberSignIn.idle();
        assertTrue(MemberSignIn.texts(cards.findViewById(R.id.token_list)).matches("4\\d{3}-xxxx-xxxx-\\d{4}\n"));

        // the row's remove button, confirmed: the member server removes the card and the list is empty
        app.binding8.SavedPaymentTokenBinding row = androidx.databinding.DataBindingUtil.getBinding(((ViewGroup) cards.findViewById(R.id.token_list)).getChildAt(0));
        row.button.performClick();
        MemberSignIn.idle();
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cards.getString(R.string.ls_button_title_confirm)).performClick();
        for (int i = 0; i < 20 && cards.findViewById(R.id.empty_view).getVisibility() != View.VISIBLE; i++) MemberSignIn.idle();
        assertEquals(View.VISIBLE, cards.findViewById(R.id.empty_view).getVisibility());
    }

    private static View shown(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static View firstButton(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstButton(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return view instanceof android.widget.Button ? view : null;
    }
}
