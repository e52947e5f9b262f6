package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.homecards.BannerMessage;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.carbonInfo.SignedInMember;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.newsfeed.NearbyNewsfeedPage;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.HomeViewModel;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The home tab, online with a location fix: the parts that its layout places are created and shown; the news feed's
 *  Nearby filter shows the news near the fix; a member's top bar shows the member's points. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuFragmentTest {

    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView && view.isShown()) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void homeShowsItsParts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device online, location on, with a fix by Whampoa station, and the permissions the home's hint asks for
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(22.3051);
        here.setLongitude(114.1894);
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf(locations).setLocationEnabled(true);
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Shadows.shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        for (int step = 0; step < 30; step++) {
            Shadows.shadowOf(locations).simulateLocation(here);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        String shown = texts(menu.findViewById(R.id.viewPager));
        // the membership top bar, the traffic news card and the news feed of the home tab
        assertTrue(shown, shown.contains(menu.getString(R.string.v3_search)) && shown.contains(menu.getString(R.string.v3_traffic))
                && shown.contains(menu.getString(R.string.v3_homepage_filter_nearby)));

        // the news feed's Nearby filter, then a fix at Sha Tin: the news near Sha Tin
        View nearby = find(menu.findViewById(R.id.viewPager), menu.getString(R.string.v3_homepage_filter_nearby));
        while (!nearby.hasOnClickListeners()) nearby = (View) nearby.getParent();
        nearby.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        here.setLatitude(22.3820);  // Sha Tin in the app's station map
        here.setLongitude(114.1869);
        Fragment page = nearbyPage(menu.getSupportFragmentManager().getFragments());
        shown = texts(page.getView());  // the home sheet scrolls, so the All page lays out each item, Sha Tin's too
        for (int step = 0; step < 100 && !shown.contains("Lantern walk by the Shing Mun River"); step++) {
            Shadows.shadowOf(locations).simulateLocation(here);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            shown = texts(page.getView());
        }
        assertTrue(shown, shown.contains("Lantern walk by the Shing Mun River") && !shown.contains("Lunchtime concerts at Central"));

        // a member signed in: the top bar's points are the member's balance (the welcome bonus)
        SignedInMember.signIn();
        for (int step = 0; step < 100 && !shown.contains("\n200\n"); step++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            shown = "\n" + texts(menu.findViewById(R.id.viewPager));
        }
        assertTrue(shown, shown.contains("\n200\n"));
    }

    private static Fragment nearbyPage(java.util.List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            Fragment found = fragment instanceof NearbyNewsfeedPage ? fragment
                    : fragment.isAdded() ? nearbyPage(fragment.getChildFragmentManager().getFragments()) : null;
            if (found != null) return found;
        }
        return null;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The home's banner strip given a new list while it shows another (as on coming back from a purchase): the
     *  strip's rows follow the new list (the old rows were dropped without telling the list: "Inconsistency detected"). */
    @Test
    public void aNewBannerListReplacesTheShownOne() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment home = null;
        for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) if (fragment instanceof HomeMenuFragment) home = fragment;
        HomeViewModel banners = new ViewModelProvider(home).get(HomeViewModel.class);
        banners.getBannerLiveData().setValue(Collections.singletonList(BannerMessage.BannerMessageFactory.mtrPointMessage("You have 200 MTR Points")));
        ShadowLooper.idleMainLooper();
        banners.getBannerLiveData().setValue(Collections.singletonList(BannerMessage.BannerMessageFactory.octopusMessage("Link your Octopus")));
        ShadowLooper.idleMainLooper();
        String shown = texts(menu.findViewById(R.id.viewPager));
        assertTrue(shown, shown.contains("Link your Octopus") && !shown.contains("200 MTR Points"));
    }

    /** The mobility card's suggested route line with a walking leg: its dash row (v3_item_station_line) with the walk row shown. */
    @Test
    public void aRouteWithAWalkingLegDrawsItsLine() {
        com.fenbetec.mtrmobile.v3.ui.main.tab.home.widget.StationLineWidget line =
                new com.fenbetec.mtrmobile.v3.ui.main.tab.home.widget.StationLineWidget(RuntimeEnvironment.getApplication());
        line.setData(java.util.Arrays.asList(new app.station3.StationLineData(0xff00a0e0, false), new app.station3.StationLineData(0, true)));
        ViewGroup rows = (ViewGroup) line.getChildAt(0);
        assertTrue(rows.getChildCount() == 2 && rows.getChildAt(1).findViewById(R.id.walkIconV).getVisibility() == View.VISIBLE);
    }
}
