package com.fenbetec.mtrmobile.AlightingReminder;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.cp.mtrapi.MTRAPI;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.vo.Resource;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_HRActivity;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;

import alighting2.AlightingReminderManager;
import app.line.TransportUtils;
import com.zenmeria.starbeacon.transitsdk.TransitEngineStandIn;
import ui.StationOrPoiWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The alighting reminder started from a route page (Central -> Tai Po Market): the permissions asked and
 * allowed, Bluetooth off gives its banner; with Bluetooth on the reminder runs with its first message from the route
 * (the origin's line and platform), which the beacons of the trip's stations follow, on the home screen's card too,
 * whose stop ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class AlightingReminderRouteTest {

    private static List<String> shown(Activity activity, String wanted) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int step = 0; step < 150 && !texts.contains(wanted); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            texts = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        }
        return texts;
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts(((android.view.ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /** The dialog's OK, then the system's permission dialog answered "Allow", as Android hands the answer back. */
    private static void okAndAllow(Activity page) {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(page).getLastRequestedPermission();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        Shadows.shadowOf(page).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[asked.requestedPermissions.length]));
    }

    @Test
    public void aReminderStartsFromTheRoutePageWithItsFirstMessageAndStops() throws Exception {
        // as on Android 11 and later, "Allow all the time" is asked apart, with the app's own explanation
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION, true);
        LiveData<Resource<HRStationsResponse>> stations = MTRAPI.getInstance().getHRStations();
        for (int step = 0; step < 100 && !Resource.isSuccess(stations.getValue()); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        HRStationsResponse response = stations.getValue().data;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), P2PJP_Route_HRActivity.class).putExtras(TransportUtils.createTripBundle(
                StationOrPoiWrapper.of(response.getStationByStationName("Central")), StationOrPoiWrapper.of(response.getStationByStationName("Tai Po Market"))));
        P2PJP_Route_HRActivity page = Robolectric.buildActivity(P2PJP_Route_HRActivity.class, intent).setup().get();
        shown(page, "33");
        View card = page.findViewById(R.id.route_card_time);  // the suggested route's card: its stations
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        shown(page, "Label_Platform");
        View start = page.findViewById(R.id.rl_AlightingReminder_startButton);
        start.performClick();
        okAndAllow(page);  // nearby devices and location
        okAndAllow(page);  // location all the time
        assertTrue(shown(page, "Msg_Open_Bluetooth").contains("Msg_Open_Bluetooth"));

        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        start.performClick();
        List<String> texts = shown(page, "Please go to Central Station, Tsuen Wan Line Platform 2");
        assertTrue(texts.toString(), texts.contains("Please go to Central Station, Tsuen Wan Line Platform 2") && texts.contains("Label_Alighting_Reminder"));
        // the beacons along the trip: its first platform is on the route, the stop before Tai Po Market (Sha Tin) gives its notice
        TransitEngineStandIn.arrive(1, "2");
        texts = shown(page, "Please go to Central Station, Tsuen Wan Line Platform 2");
        assertTrue(texts.toString(), texts.contains("Please go to Central Station, Tsuen Wan Line Platform 2"));
        TransitEngineStandIn.arrive(68, "3");
        texts = shown(page, "Please exit at the next station");
        assertTrue(texts.toString(), texts.contains("Please exit at the next station"));

        // the home screen's card shows the running reminder's message; its stop ends it
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();  // the device is online
        Shadows.shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        Activity home = Robolectric.buildActivity(MenuActivity.class).setup().get();
        texts = shown(home, "Please exit at the next station");
        assertTrue(texts.toString(), texts.contains("Please exit at the next station"));
        home.findViewById(R.id.alightingReminderContainer).findViewById(R.id.stop).performClick();
        for (int step = 0; step < 50 && texts.contains("Please exit at the next station"); step++) texts = shown(home, "");
        assertTrue(texts.toString(), !AlightingReminderManager.getInstance().isAlightingEnabled()
                && !texts.contains("Please exit at the next station"));
    }
}
