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

/** Job 55: a signed-in member's QR tickets (link qr_ticketing); with none bought, the card stack's cover card shows the CMS copy. */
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
}
