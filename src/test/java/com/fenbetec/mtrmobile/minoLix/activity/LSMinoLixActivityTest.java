package com.fenbetec.mtrmobile.minoLix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import com.cp.mtr.constant.MTRConstant;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.minoLix.LSMinoLixManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * The next-bus page against the stand-in server: the master data fills the transit database, a fix near a feeder bus
 * stop lists the stops nearby with their ETAs, and a stop opens its route's page: its stops, the tapped one with its ETAs.
 */
@RunWith(RobolectricTestRunner.class)
public class LSMinoLixActivityTest {

    /** The transit database as the splash lays it down: copied from the app's assets. */
    private static void copyTransitDatabase(Context context) throws Exception {
        new File(MTRConstant.DATA_PATH).mkdirs();
        try (InputStream in = context.getAssets().open("E_Transit_ETA.db");
             OutputStream out = new FileOutputStream(MTRConstant.DATA_PATH + "E_Transit_ETA.db")) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** The text of the first stop row with an ETA, or null while the list has none. */
    private static TextView firstEta(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView eta = list.getChildAt(i).findViewById(R.id.tv_transit_eta_eta);
            if (eta != null && eta.getText().toString().contains("min")) {
                return eta;
            }
        }
        return null;
    }

    @Test
    public void nearbyStopsShowTheirEtasAndOpenTheirRoute() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        copyTransitDatabase(app);
        LSMinoLixManager.clearInstance();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<LSMinoLixActivity> controller = Robolectric.buildActivity(LSMinoLixActivity.class).create();
        LSMinoLixActivity activity = controller.get();
        // a fix on Kwong Fuk Road, beside the feeder bus stops of the stand-in data
        ShadowLocationManager locations = Shadows.shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.44812);
        here.setLongitude(114.16702);
        here.setTime(System.currentTimeMillis());
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        controller.start().postCreate(null).resume().visible();

        RecyclerView list = activity.findViewById(R.id.rv_transit_eta_list);
        TextView eta = null;
        for (int step = 0; step < 200 && eta == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            list = activity.findViewById(R.id.rv_transit_eta_list);
            if (list != null) {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 4000);
                eta = firstEta(list);
            }
        }
        assertNotNull("no stop with an ETA", eta);
        assertTrue(activity.getCompanyEtas().size() > 0);

        ((android.view.View) eta.getParent()).performClick();
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull("no route detail opened", detail);
        assertEquals(LSMinoLixRouteDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.hasExtra("KEY_STOP_SEQ"));

        // the route's four stops (and the footer), the tapped one expanded with its ETAs
        LSMinoLixRouteDetailActivity page = Robolectric.buildActivity(LSMinoLixRouteDetailActivity.class, detail).setup().get();
        RecyclerView stops = page.findViewById(R.id.rv_route_stops);
        assertEquals(5, stops.getAdapter().getItemCount());
        TextView arrival = null;
        for (int step = 0; step < 200 && arrival == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            stops.measure(0, 0);
            stops.layout(0, 0, 1080, 4000);
            for (int i = 0; i < stops.getChildCount() && arrival == null; i++) {
                TextView text = stops.getChildAt(i).findViewById(R.id.tv_eta);
                arrival = text != null && text.isShown() && text.getText().length() > 0 ? text : null;
            }
        }
        assertNotNull("no ETA on the route's page", arrival);
    }

    @Test
    public void aStopDueEastWithinTheRadiusIsListed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        copyTransitDatabase(app);
        LSMinoLixManager.clearInstance();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<LSMinoLixActivity> controller = Robolectric.buildActivity(LSMinoLixActivity.class).create();
        LSMinoLixActivity activity = controller.get();
        // a fix 479 m due east of Tai Po Market Station's stops, the only ones within the page's 500 m
        ShadowLocationManager locations = Shadows.shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.44446);
        here.setLongitude(114.17501);
        here.setTime(System.currentTimeMillis());
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        controller.start().postCreate(null).resume().visible();

        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        for (int step = 0; step < 200 && found.isEmpty(); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            RecyclerView list = activity.findViewById(R.id.rv_transit_eta_list);
            if (list != null) {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 4000);
                list.findViewsWithText(found, "Tai Po Market Station", android.view.View.FIND_VIEWS_WITH_TEXT);
            }
        }
        assertTrue("the stop 479 m east is not listed", !found.isEmpty());
    }
}
