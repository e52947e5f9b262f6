package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The home screen's nearby-station card: a signed-in member without a linked Octopus, location allowed; the device's
 * fix at Central gives the nearest station of the shipped station list and its next trains from the next-train API.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyStationCardTest {

    @Test
    public void theNearestStationAndItsNextTrainsShowOnTheHomeCard() throws Exception {
        android.net.ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();  // the device is online
        Shadows.shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        Activity login = MemberSignIn.signIn(MemberSignIn.register("Amy"), MemberSignIn.PASSWORD);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Activity home = Robolectric.buildActivity(MenuActivity.class, Shadows.shadowOf(login).getNextStartedActivity()).setup().get();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(22.2819);
        fix.setLongitude(114.1581);
        fix.setTime(System.currentTimeMillis());
        String card = "";
        for (int i = 0; i < 20 && !card.contains("Prince Edward"); i++) {
            MemberSignIn.idle();
            locations.simulateLocation(fix);  // the device's fixes, as they come
            card = MemberSignIn.texts(home.findViewById(R.id.stationRouteContainer));
        }
        // Central's Tsuen Wan Line train towards Prince Edward (the line's other end), on platform 2
        assertTrue(card, card.contains("Central") && card.contains("Prince Edward") && card.contains("2\n"));
    }

    @Test
    public void aFixAtYuenLongIsNearestToYuenLong() {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(22.4461);
        fix.setLongitude(114.0347);
        // Yuen Long (116) of the shipped station list, not its neighbour Long Ping (117)
        assertEquals(116, MtrUtils.getNearestStationId(fix));
    }
}
