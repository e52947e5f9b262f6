package com.fenbetec.mtrmobile.lifestyle.menu.estore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.concurrent.TimeUnit;

import app.config.DataUpdateManager;

import com.fenbetec.mtrmobile.MTRMobileActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationCompletedActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.estore.view.ui.LSEStoreActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;


/**
 * The e-store tab after the start (which reads the CMS tools, the online shop among them): a guest's e-store page
 * loads the store's home page at the store's address (the stand-in) in the app's locale; a signed-in member's page
 * exchanges the member's token for a multipass sign-in at the store, whose page names the member.
 */
@RunWith(RobolectricTestRunner.class)
public class LSEStoreActivityTest {

    private static Intent next(Activity activity) throws Exception {
        Intent next = null;
        for (int step = 0; step < 200 && next == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** A guest's launch once the onboarding is done, up to a tap on the e-store tab: the screen it opens. */
    private static Intent guestStoreTab() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a normal permission of the manifest, which a device grants at install
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS);
        DataUpdateManager.getInstance().saveCheckVersionInt("appTnC", 1);
        Robolectric.buildActivity(LSRegistrationCompletedActivity.class, new Intent()
                .putExtra("NeedSaveVersion", true).putExtra("EMAIL_ADDRESS", "member@example.com")).setup();
        Activity splash = Robolectric.buildActivity(MTRMobileActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next(splash)).setup().get();
        menu.findViewById(R.id.estoreTab).performClick();
        return next(menu);
    }

    @Test
    public void theEStoreTabOpensTheStoreHomePage() throws Exception {
        Intent store = guestStoreTab();
        assertEquals(LSEStoreActivity.class.getName(), store.getComponent().getClassName());
        LSEStoreActivity page = Robolectric.buildActivity(LSEStoreActivity.class, store).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(System.getProperty("app.server") + "estore.example/?app_version=30.0&locale=en",
                Shadows.shadowOf((WebView) page.findViewById(R.id.wv_MainView)).getLastLoadedUrl());
    }

    @Test
    public void theSharedStoreLinkLeavesOutTheAppsParameters() throws Exception {
        LSEStoreActivity page = Robolectric.buildActivity(LSEStoreActivity.class, guestStoreTab()).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the store's home page is shared as the e-shop link, without the app's version and locale
        page.findViewById(R.id.rl_Share).performClick();
        Intent send = Shadows.shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(config.AppConfig.deepLinkPrefix + "eshop", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void closingTheStoreRightAfterItsPageUpdatesLeavesNoCrash() throws Exception {
        ActivityController<LSEStoreActivity> store = Robolectric.buildActivity(LSEStoreActivity.class, guestStoreTab()).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        WebView web = store.get().findViewById(R.id.wv_MainView);
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        // the store's page asks the app to update (the page is hidden while it reloads), then opens a product
        client.shouldOverrideUrlLoading(web, "mtrmobile://eshop?action=update");
        ShadowLooper.idleMainLooper();
        client.shouldOverrideUrlLoading(web, System.getProperty("app.server") + "estore.example/products/1");
        // the user closes the store before the page is shown again
        store.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(store.get().isDestroyed());
    }

    @Test
    public void aMembersEStoreTabSignsInWithAMultipass() throws Exception {
        Activity login = MemberSignIn.signIn(MemberSignIn.register("Amy"), MemberSignIn.PASSWORD);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, Shadows.shadowOf(login).getNextStartedActivity()).setup().get();
        menu.findViewById(R.id.estoreTab).performClick();
        LSEStoreActivity page = Robolectric.buildActivity(LSEStoreActivity.class, next(menu)).setup().get();
        WebView web = page.findViewById(R.id.wv_MainView);
        String prefix = System.getProperty("app.server") + "estore.example/users/sign_in/multipass/";
        for (int step = 0; step < 100 && !String.valueOf(Shadows.shadowOf(web).getLastLoadedUrl()).startsWith(prefix); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        AuthSession.getInstance().logout();
        assertTrue(url, url.startsWith(prefix));
        assertTrue(MemberSignIn.call(url.substring(System.getProperty("app.server").length()), null).contains("Welcome, Amy"));
    }
}
