package com.fenbetec.mtrmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.TimeUnit;

import com.fenbetec.mtrmobile.busfinder.activity.BusHomeActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationCompletedActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.minoLix.activity.LSMinoLixActivity;
import com.fenbetec.mtrmobile.v3.ui.garreVio.view.LSTicketPurchaseActivity;

import app.config.DataUpdateManager;
import app.deeplink.DeepLinkHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Links: one from outside ends on its screen after the splash and the home screen; one from inside opens at once. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /** The screen the activity starts, the main looper running with the clock (at most 20 s). */
    private static Intent started(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int step = 0; step < 200 && next == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(activity.getClass().getSimpleName() + " started no screen", next);
        return next;
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void linkFromOutsideEndsOnItsScreenAndLinkFromInsideOpensAtOnce() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS);
        // the onboarding done (as StartTest records it), so that the splash ends on the home screen
        DataUpdateManager.getInstance().saveCheckVersionInt("appTnC", 1);
        Robolectric.buildActivity(LSRegistrationCompletedActivity.class, new Intent()
                .putExtra("NeedSaveVersion", true).putExtra("EMAIL_ADDRESS", "member@example.com")).setup();

        Activity link = Robolectric.buildActivity(HandleDeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("mtrmobile://bus_info"))).setup().get();
        Activity splash = open(started(link));
        assertEquals(MTRMobileActivity.class, splash.getClass());
        Activity menu = open(started(splash));
        assertEquals("com.fenbetec.mtrmobile.v3.ui.main.MenuActivity", menu.getClass().getName());
        assertEquals(BusHomeActivity.class.getName(), started(menu).getComponent().getClassName());

        // a menu item's call from the home screen: its screen at once, no splash
        DeepLinkHandler.getInstance().goToMenu(menu, ShortcutMenuManager.MenuItemType.TRANSIT_ETA);
        assertEquals(LSMinoLixActivity.class.getName(), Shadows.shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // the student scheme's page opens with the member number it is given
        DeepLinkHandler.getInstance().openStudentScheme(menu, "12345678");
        Intent page = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals("12345678", Uri.parse(page.getStringExtra("key_webURL")).getQueryParameter("memberNumber"));
    }

    @Test
    public void linkWithABarePercentSignStillOpensTheSplash() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity link = Robolectric.buildActivity(HandleDeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("mtrmobile://bus_info?promo=20%off"))).setup().get();
        assertEquals(MTRMobileActivity.class.getName(), started(link).getComponent().getClassName());
    }

    @Test
    public void airportExpressLinkWithoutASerialCodeOpensItsTab() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // no other link pending (one left by a test before comes first), this one without its serial code
        MTRMobileApplication.setPendingDeepLink(null);
        MTRMobileApplication.setClientId("mtrmobile://ticket_purchase_success");
        com.fenbetec.mtrmobile.v3.ui.main.DeepLinkHandler.openPendingDestination(screen.get());
        Intent next = Shadows.shadowOf(screen.get()).getNextStartedActivity();
        screen.pause().stop().destroy();
        assertEquals(LSTicketPurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LSTicketPurchaseActivity.TabPosition.AIRPORT_EXPRESS.getPosition(), next.getIntExtra("ARGUMENT_TAB_POSITION", -1));
    }
}
