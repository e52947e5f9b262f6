package com.fenbetec.mtrmobile.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSTicketListActivity;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.V3LinkupSuccessActivity;
import com.fenbetec.mtrqrcode.business.activation.TcmActivationActivity;
import com.fenbetec.mtrqrcode.business.fundsource.TcmFundSourceActivity;
import com.fenbetec.mtrqrcode.business.fundsource.detail.TcmBoundOrSwitchDetailActivity;
import com.fenbetec.mtrqrcode.business.fundsource.select.TcmActivateGarroRaActivity;
import com.fenbetec.mtrqrcode.business.fundsource.select.TcmAddUnbindFundSourceActivity;
import com.fenbetec.mtrqrcode.business.settings.TcmSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A member links a wallet for QR transit from the ticket list: the transit code SDK's activation (terms
 *  agreed), the wallets its server offers, the wallet's authorization (its stand-in agrees), its link back bound by the
 *  server, the link-up success page; then the ticket list shows the transit code page (member, linked wallet) and its
 *  QR (the member's certificate); a second wallet bound from the payment management page is unbound from its page. */
@RunWith(RobolectricTestRunner.class)
public class WalletLinkTest {

    private static Intent next(Activity activity) throws InterruptedException {
        Intent started = null;
        for (int step = 0; step < 30 && started == null; step++) {
            MemberSignIn.idle();
            started = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void memberLinksAWalletFromTheTicketList() throws Exception {
        keystore.AndroidKeyStoreStandIn.install();
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f3c1a9e7b2d4c60");
        WalletStandIn.install();
        MemberSignIn.signIn(MemberSignIn.register("Amy"), MemberSignIn.PASSWORD);
        Robolectric.buildActivity(com.fenbetec.mtrmobile.v3.ui.main.MenuActivity.class).setup();  // the member header
        for (int i = 0; i < 20 && com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager.getThirdPartyNo().isEmpty(); i++) MemberSignIn.idle();
        LSMobileConfigManager.getInstance().updateMobileConfig();
        for (int i = 0; i < 50 && !"1".equals(LSMobileConfigManager.getInstance().getMobileConfigNoNull(
                LSMobileConfigManager.ConfigType.PAYG_LINKUP_ENABLE)); i++) MemberSignIn.idle();

        Activity list = Robolectric.buildActivity(LSTicketListActivity.class).setup().get();
        View link = list.findViewById(R.id.sl_QRCodeLinkPayment);
        for (int i = 0; i < 30 && !link.isShown(); i++) MemberSignIn.idle();
        link.performClick();
        ActivityController<TcmActivationActivity> activation = Robolectric.buildActivity(TcmActivationActivity.class, next(list)).setup();
        activation.get().findViewById(com.fenbetec.mtrqrcode.R.id.iv_privacy_checkbox).performClick();
        activation.get().findViewById(com.fenbetec.mtrqrcode.R.id.tv_privacy_next).performClick();  // terms agreed
        Intent choose = next(activation.get());
        ActivityController<TcmActivateGarroRaActivity> wallets = Robolectric.buildActivity(TcmActivateGarroRaActivity.class, choose).setup();
        activation.pause().stop().destroy();
        java.util.ArrayList<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < 20 && rows.isEmpty(); i++) {
            MemberSignIn.idle();
            wallets.get().getWindow().getDecorView().findViewsWithText(rows, "AlipayHK", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        }
        rows.get(0).performClick();
        wallets.get().findViewById(com.fenbetec.mtrqrcode.R.id.tv_payments_select_next).performClick();
        View open = null;
        for (int i = 0; i < 30 && open == null; i++) {
            MemberSignIn.idle();
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(com.fenbetec.mtrqrcode.R.id.tv_confirm) != null) open = dialog.findViewById(com.fenbetec.mtrqrcode.R.id.tv_confirm);
            }
        }
        open.performClick();  // open the wallet
        Intent toWallet = next(wallets.get());
        assertTrue(String.valueOf(toWallet), WalletStandIn.takes(toWallet));

        Intent back = app.deeplink.DeepLinkHandler.screenIntent(list, WalletStandIn.answer(toWallet));
        Activity bind = Robolectric.buildActivity(AlipayActivity.class, back).setup().get();
        for (int i = 0; i < 30 && !wallets.get().isFinishing(); i++) MemberSignIn.idle();
        wallets.pause().stop().destroy();  // the SDK's pages closed once bound
        Intent result = next(bind);
        assertEquals(V3LinkupSuccessActivity.class.getName(), result.getComponent().getClassName());
        Activity success = Robolectric.buildActivity(V3LinkupSuccessActivity.class, result).setup().get();
        assertTrue(MemberSignIn.texts(success.getWindow().getDecorView()).contains(success.getString(R.string.v3_ticket_linkup_success)));

        // linked: the ticket list shows the transit code page with the member and the linked wallet
        Activity linked = Robolectric.buildActivity(LSTicketListActivity.class).setup().get();
        for (int i = 0; i < 30 && !MemberSignIn.texts(linked.getWindow().getDecorView()).contains("AlipayHK"); i++) MemberSignIn.idle();
        String page = MemberSignIn.texts(linked.getWindow().getDecorView());
        String member = com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager.getThirdPartyNo();
        assertTrue(page, page.contains("AlipayHK\n") && page.contains(member));
        // its transit QR: the wallet SDK's code from the member's certificate (the wallet gateway's) signed on the phone
        android.graphics.drawable.Drawable image = null;
        for (int i = 0; i < 30 && !(image instanceof android.graphics.drawable.BitmapDrawable); i++) {
            MemberSignIn.idle();
            image = ((android.widget.ImageView) linked.findViewById(com.fenbetec.mtrqrcode.R.id.iv_qrcode)).getDrawable();
        }
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable) image).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        java.util.Map<com.google.zxing.DecodeHintType, Object> hints = new java.util.EnumMap<>(com.google.zxing.DecodeHintType.class);
        hints.put(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        hints.put(com.google.zxing.DecodeHintType.CHARACTER_SET, "ISO-8859-1");
        String code = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))), hints).getText();
        assertTrue("the transit QR: " + code, code.startsWith("\u0001" + (char) member.length() + member));

        // a second wallet linked from the payment management page is bound beside the one in use; its page unbinds it
        linked.findViewById(com.fenbetec.mtrqrcode.R.id.iv_qrcode_setting).performClick();
        Activity settings = Robolectric.buildActivity(TcmSettingActivity.class, next(linked)).setup().get();
        settings.findViewById(com.fenbetec.mtrqrcode.R.id.item_manager_payment).performClick();
        Activity payments = Robolectric.buildActivity(TcmFundSourceActivity.class, next(settings)).setup().get();
        MemberSignIn.idle();
        payments.findViewById(com.fenbetec.mtrqrcode.R.id.tv_btn_add).performClick();
        Activity add = Robolectric.buildActivity(TcmAddUnbindFundSourceActivity.class, next(payments)).setup().get();
        rows.clear();
        for (int i = 0; i < 20 && rows.isEmpty(); i++) {
            MemberSignIn.idle();
            add.getWindow().getDecorView().findViewsWithText(rows, "WeChat Pay HK", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        }
        rows.get(0).performClick();
        MemberSignIn.idle();
        add.findViewById(com.fenbetec.mtrqrcode.R.id.tv_payments_select_next).performClick();
        open = null;
        for (int i = 0; i < 30 && open == null; i++) {
            MemberSignIn.idle();
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(com.fenbetec.mtrqrcode.R.id.tv_confirm) != null) open = dialog.findViewById(com.fenbetec.mtrqrcode.R.id.tv_confirm);
            }
        }
        open.performClick();
        bind = Robolectric.buildActivity(AlipayActivity.class, app.deeplink.DeepLinkHandler.screenIntent(list, WalletStandIn.answer(next(add)))).setup().get();
        Activity bound = Robolectric.buildActivity(TcmBoundOrSwitchDetailActivity.class, next(bind)).setup().get();
        MemberSignIn.idleUntil(() -> MemberSignIn.texts(bound.getWindow().getDecorView()).contains("WeChat Pay HK"));
        assertTrue(MemberSignIn.texts(bound.getWindow().getDecorView()).contains("WeChat Pay HK"));
        bound.findViewById(com.fenbetec.mtrqrcode.R.id.tv_both_binds_unbind).performClick();
        Activity after = Robolectric.buildActivity(TcmFundSourceActivity.class, next(bound)).setup().get();
        MemberSignIn.idleUntil(() -> MemberSignIn.texts(after.getWindow().getDecorView()).contains("AlipayHK")
                && !MemberSignIn.texts(after.getWindow().getDecorView()).contains("WeChat Pay HK"));
        page = MemberSignIn.texts(after.getWindow().getDecorView());
        assertTrue(page, page.contains("AlipayHK") && !page.contains("WeChat Pay HK"));  // unbound: no longer listed

        // the gates' record of a journey with the transit QR: the TPQR push's link lists it, its row opens its detail
        MemberSignIn.call("proxy001.api.metro.example/test/transit/" + member, "{\"from\": \"Central\", \"to\": \"Sha Tin\", \"fare\": 16.5}");
        Activity trips = Robolectric.buildActivity(com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSTicketTransactionListActivity.class,
                app.deeplink.DeepLinkHandler.screenIntent(list, android.net.Uri.parse("mtrmobile://ticket_transaction_record"))).setup().get();
        for (int i = 0; i < 30 && !MemberSignIn.texts(trips.getWindow().getDecorView()).contains("Sha Tin"); i++) MemberSignIn.idle();
        page = MemberSignIn.texts(trips.getWindow().getDecorView());
        assertTrue(page, page.contains("Central") && page.contains("Sha Tin") && page.contains("16.5"));
        trips.findViewById(R.id.panel_three).performClick();
        Activity detail = Robolectric.buildActivity(com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.V3AlipayDetailPageActivity.class, next(trips)).setup().get();
        for (int i = 0; i < 30 && !MemberSignIn.texts(detail.getWindow().getDecorView()).contains("16.5"); i++) MemberSignIn.idle();
        page = MemberSignIn.texts(detail.getWindow().getDecorView());
        assertTrue(page, page.contains("Sha Tin") && page.contains("16.5"));
    }
}
