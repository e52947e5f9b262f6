package app.deeplink;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;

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
 * screen, the message's rule for Central matched and the member's entitlement checked: its popup message is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationMessageTest {

    @Test
    public void aFixAtTheRuleStationShowsItsMessage() throws Exception {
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
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(22.2819);
        fix.setLongitude(114.1581);
        fix.setTime(System.currentTimeMillis());
        String sent = "";
        for (int i = 0; i < 20 && !sent.contains("Welcome to Central"); i++) {
            MemberSignIn.idle();
            locations.simulateLocation(fix);
            sent = "";
            for (android.content.Intent message : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
                if ("com.fenbetec.mtrmobile.DISPLAY_MESSAGE.2".equals(message.getAction()))  // the in-app popup's message
                    sent += message.getStringExtra("location_base_title") + "\n" + message.getStringExtra("message") + "\n";
        }
        assertTrue(sent, sent.contains("Welcome to Central") && sent.contains("Exit K leads to Queen's Road Central")
                && !sent.contains("Welcome to Tai Po Market"));
    }
}
