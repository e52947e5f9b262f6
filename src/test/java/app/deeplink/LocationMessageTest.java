package app.deeplink;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.fenbetec.mtrmobile.MTRMobileActivity;
import com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationCompletedActivity;
import com.fenbetec.mtrmobile.lifestyle.news_feed.view.LSNewsFeedDetailActivity;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;

import app.cache2.CmsCache;
import app.config.DataUpdateManager;

/**
 * Location-based messages: the CMS messages the splash caches, a signed-in member's fix at Central on the home
 * screen, the message's rule for Central matched and the member's entitlement checked: its popup shows on the home
 * screen; with the app not in front, a notification whose tap opens the splash and, after it, the message's news page.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationMessageTest {

    /** Signs in a new member, opens the home screen and sends fixes at the place until shown() tells of the message. */
    private static String fixAt(double latitude, double longitude, String message, boolean inFront,
                                java.util.function.Function<Activity, String> shown) throws Exception {
        android.net.ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        Activity login = MemberSignIn.signIn(MemberSignIn.register("Amy"), MemberSignIn.PASSWORD);
        CmsCache.getInstance().startObservers();  // as the splash does
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Activity home = Robolectric.buildActivity(MenuActivity.class, Shadows.shadowOf(login).getNextStartedActivity()).setup().get();
        shownOn = home;
        if (!inFront) {
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null);
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        }
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        String sent = "";
        for (int i = 0; i < 20 && !sent.contains(message); i++) {
            MemberSignIn.idle();
            locations.simulateLocation(fix);
            sent = shown.apply(home);
        }
        return sent;
    }

    /** The home screen of the last fixAt. */
    private static Activity shownOn;

    @Test
    public void aFixAtTheRuleStationShowsItsMessage() throws Exception {
        String shown = fixAt(22.2819, 114.1581, "Welcome to Central", true, home -> MemberSignIn.texts(home.getWindow().getDecorView()));  // the popup
        assertTrue(shown, shown.contains("Welcome to Central\nExit K leads to Queen's Road Central")
                && !shown.contains("Welcome to Tai Po Market"));
    }

    @Test
    public void aPrivilegeMessagesPopupOpensItsOffer() throws Exception {
        fixAt(22.2788, 114.1646, "A members' offer at Admiralty", true, home -> MemberSignIn.texts(home.getWindow().getDecorView()));
        android.view.View popup = withText(shownOn.getWindow().getDecorView(), "A members' offer at Admiralty");
        while (!popup.isClickable()) popup = (android.view.View) popup.getParent();
        popup.performClick();
        Activity offer = Robolectric.buildActivity(com.fenbetec.mtrmobile.v3.ui.promotion.view.detail.V3PrivilegePromotionDetailActivity.class,
                opened(shownOn, com.fenbetec.mtrmobile.v3.ui.promotion.view.detail.V3PrivilegePromotionDetailActivity.class)).setup().get();
        String page = "";
        for (int i = 0; i < 10 && !page.contains("Noodle shop 10% off"); i++) {
            MemberSignIn.idle();
            page = MemberSignIn.texts(offer.getWindow().getDecorView());
        }
        assertTrue(page, page.contains("Noodle shop 10% off"));
    }

    private static android.view.View withText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void inTheBackgroundTheMessageIsANotificationThatOpensTheSplash() throws Exception {
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        String shown = fixAt(22.2819, 114.1581, "Welcome to Central", false, home -> {
            String all = "";
            for (Notification notification : Shadows.shadowOf(notifications).getAllNotifications())
                all += notification.extras.getString(Notification.EXTRA_TITLE) + "\n" + notification.extras.getString(Notification.EXTRA_TEXT) + "\n"
                        + Shadows.shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("LBM_RULE_UID") + "\n";
            return all;
        });
        assertTrue(shown, shown.contains("Welcome to Central\nExit K leads to Queen's Road Central")
                && shown.contains("lbm_central_welcome") && !shown.contains("Welcome to Tai Po Market"));

        // the tap, after the onboarding: the splash hands the message on to the home screen, which opens its news page
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS);
        DataUpdateManager.getInstance().saveCheckVersionInt("appTnC", 1);
        Robolectric.buildActivity(LSRegistrationCompletedActivity.class, new Intent()
                .putExtra("NeedSaveVersion", true).putExtra("EMAIL_ADDRESS", "member@example.com")).setup();
        Intent tapped = Shadows.shadowOf(Shadows.shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Activity menu = Robolectric.buildActivity(MenuActivity.class, opened(Robolectric.buildActivity(MTRMobileActivity.class, tapped).setup().get(), MenuActivity.class)).setup().get();
        Activity news = Robolectric.buildActivity(LSNewsFeedDetailActivity.class, opened(menu, LSNewsFeedDetailActivity.class)).setup().get();
        String page = "";
        for (int i = 0; i < 10 && !page.contains("Weekend craft market"); i++) {
            MemberSignIn.idle();
            page = MemberSignIn.texts(news.getWindow().getDecorView());
        }
        assertTrue(page, page.contains("Weekend craft market at Maritime Square"));
        // the fix the new home screen asks for, so that no request stays pending in the app's location manager
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        for (int i = 0; i < 3; i++) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
            MemberSignIn.idle();
        }
    }

    /** The next screen of the given class that the app starts, waiting for it. */
    private static Intent opened(Activity from, Class<?> screen) throws InterruptedException {
        String others = "";
        for (int i = 0; i < 20; i++) {
            MemberSignIn.idle();
            for (Intent next; (next = Shadows.shadowOf(from).getNextStartedActivity()) != null; others += " " + next)
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) return next;
        }
        throw new AssertionError("no " + screen.getSimpleName() + " opened, only" + others);
    }
}
