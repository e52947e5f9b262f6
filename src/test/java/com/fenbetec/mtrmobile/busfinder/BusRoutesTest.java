package com.fenbetec.mtrmobile.busfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import com.cp.mtr.constant.MTRConstant;
import com.fenbetec.mtrmobile.busfinder.activity.BusHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * Feeder bus routes from the shipped E_Bus.db and the stand-in's bus status API: the routes, a route's stops, its
 * fares (from the route's length) and departures; the routes that stop near the device's location.
 */
@RunWith(RobolectricTestRunner.class)
public class BusRoutesTest {

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && view.isShown() && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Lets the looper run with the clock until the screen shows the text (at most 20 s). */
    private static TextView waitFor(Activity activity, String text) throws InterruptedException {
        TextView found = null;
        for (int step = 0; step < 200 && found == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2400);
            found = find(root, text);
        }
        assertNotNull("no " + text + " on " + activity.getClass().getSimpleName(), found);
        return found;
    }

    /** Taps the row or button holding the text; the page it opens, opened as Android would. */
    private static Activity tap(Activity activity, String text) throws Exception {
        View view = waitFor(activity, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next == null) return activity;
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static String routeNumbers(View view) {
        if (view.getId() == com.fenbetec.mtrmobile.R.id.bus_routeNoTextView) return ((TextView) view).getText() + " ";
        String found = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) found += routeNumbers(((ViewGroup) view).getChildAt(i));
        return found;
    }

    /** The shipped bus database where the splash lays it down; location allowed. */
    @Before
    public void setUp() throws Exception {
        new File(MTRConstant.DATA_PATH).mkdirs();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("E_Bus.db");
             FileOutputStream out = new FileOutputStream(MTRConstant.DATA_PATH + "E_Bus.db")) {
            in.transferTo(out);
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void routeShowsItsStopsFaresAndDepartures() throws Exception {
        Activity home = Robolectric.buildActivity(BusHomeActivity.class).setup().get();
        Activity detail = tap(home, "K12");
        assertEquals(BusDetailPagev2.class, detail.getClass());
        waitFor(detail, "Tai Wai Station");  // the route's middle stop

        waitFor(tap(detail, "Button_Fare"), "8.3");  // 3.5 + 0.9 a km over 5.3 km
        Activity departures = tap(detail, "service_time");
        waitFor(departures, "06:00 - 09:30");
        waitFor(departures, "10");  // every 10 minutes
    }

    @Test
    public void nearbyRoutesAreThoseOfTheClosestStop() throws Exception {
        Activity home = Robolectric.buildActivity(BusHomeActivity.class).setup().get();
        tap(home, "Nearby");
        for (int i = 0; i < 10; i++) {  // the fragment asks for the location after half a second
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        ShadowLocationManager locations = Shadows.shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.3370);  // at Kowloon Tong
        fix.setLongitude(114.1760);
        locations.simulateLocation(fix);
        // the routes from the stop outside Kowloon Tong station (each with its next departure), none from elsewhere
        waitFor(home, "Kowloon Tong Station");
        String routes = routeNumbers(home.findViewById(com.fenbetec.mtrmobile.R.id.bus_first_container));
        assertEquals("K12 K17 K18 ", routes);  // K12, K17 and K18 stop there, K11 not
        assertNull(find(home.getWindow().getDecorView(), "K11"));  // the list of all routes is not shown with it

        home.findViewById(com.fenbetec.mtrmobile.R.id.bus_current_location_btn).performClick();  // the location again: the list once
        for (int i = 0; i < 10; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        locations.simulateLocation(fix);
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        String again = routeNumbers(home.findViewById(com.fenbetec.mtrmobile.R.id.bus_first_container));
        assertTrue(again, again.matches("(K1[278] )+") && !again.matches(".*(K\\d+ ).*\\1.*"));

        tap(home, "Route");  // back to all routes: that list alone
        waitFor(home, "K11");
        assertNull(find(home.getWindow().getDecorView(), "nearby_shuttle_estimated_arrival_time"));
    }

    @Test
    public void nearbyRoutesStayShownAfterTheLoadingTimeout() throws Exception {
        Activity home = Robolectric.buildActivity(BusHomeActivity.class).setup().get();
        tap(home, "Nearby");
        for (int i = 0; i < 10; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.3370);  // at Kowloon Tong
        fix.setLongitude(114.1760);
        Shadows.shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitFor(home, "Kowloon Tong Station");
        for (int i = 0; i < 130; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);  // past the 12 s loading timeout
        assertEquals(View.GONE, home.findViewById(com.fenbetec.mtrmobile.R.id.rl_bus_no_near_stop_layout).getVisibility());
    }
}
