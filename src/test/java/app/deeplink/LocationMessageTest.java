package app.deeplink;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn;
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

/**
 * Location-based messages: the CMS messages the splash caches, a signed-in member's fix at Central on the home
 * screen, the message's rule for Central matched and the member's entitlement checked: its popup shows on the home
 * screen; with the app not in front, a notification that opens the splash with the message's id.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationMessageTest {

    /** Signs in a new member, opens the home screen and sends fixes at Central until shown() tells of the message. */
    private static String fixAtCentral(boolean inFront, java.util.function.Function<Activity, String> shown) throws Exception {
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
        if (!inFront) {
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null);
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        }
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(22.2819);
        fix.setLongitude(114.1581);
        fix.setTime(System.currentTimeMillis());
        String sent = "";
        for (int i = 0; i < 20 && !sent.contains("Welcome to Central"); i++) {
            MemberSignIn.idle();
            locations.simulateLocation(fix);
            sent = shown.apply(home);
        }
        return sent;
    }

    @Test
    public void aFixAtTheRuleStationShowsItsMessage() throws Exception {
        String shown = fixAtCentral(true, home -> MemberSignIn.texts(home.getWindow().getDecorView()));  // the popup
        assertTrue(shown, shown.contains("Welcome to Central\nExit K leads to Queen's Road Central")
                && !shown.contains("Welcome to Tai Po Market"));
    }

    @Test
    public void inTheBackgroundTheMessageIsANotificationThatOpensTheSplash() throws Exception {
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        String shown = fixAtCentral(false, home -> {
            String all = "";
            for (Notification notification : Shadows.shadowOf(notifications).getAllNotifications())
                all += notification.extras.getString(Notification.EXTRA_TITLE) + "\n" + notification.extras.getString(Notification.EXTRA_TEXT) + "\n"
                        + Shadows.shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("LBM_RULE_UID") + "\n";
            return all;
        });
        assertTrue(shown, shown.contains("Welcome to Central\nExit K leads to Queen's Road Central")
                && shown.contains("lbm_central_welcome") && !shown.contains("Welcome to Tai Po Market"));
    }
}
