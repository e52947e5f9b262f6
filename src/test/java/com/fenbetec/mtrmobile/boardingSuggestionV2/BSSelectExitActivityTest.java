package com.fenbetec.mtrmobile.boardingSuggestionV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

import app.line.TransportUtils;
import ui.StationOrPoiWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Fast exit, in a test class of its own (the exit strategy repository reads the database folder once per
 * process, as the app does): from the route page Central -> Tai Po Market, a place near the destination picked on
 * the exit page gives the car and door to board and the exit to take.
 */
@RunWith(RobolectricTestRunner.class)
public class BSSelectExitActivityTest {

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    private static View shown(Activity activity, String text) throws InterruptedException {
        for (int step = 0; step < 150; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            View found = find(activity.getWindow().getDecorView(), text);
            if (found != null) return found;
        }
        throw new AssertionError(text + " not in " + texts(activity.getWindow().getDecorView(), new ArrayList<>()));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    @Test
    public void aPlaceNearTheDestinationGivesTheCarAndDoorToBoardAndTheExit() throws Exception {
        // the shipped exit strategy database where the splash lays it down
        new java.io.File(com.cp.db.P_DatabaseInitializer.DATA_PATH).mkdirs();
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open("E_ExitStrategy.db")) {
            java.nio.file.Files.copy(in, java.nio.file.Paths.get(com.cp.db.P_DatabaseInitializer.DATA_PATH + "E_ExitStrategy.db"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        LiveData<Resource<HRStationsResponse>> stations = MTRAPI.getInstance().getHRStations();
        for (int step = 0; step < 100 && !Resource.isSuccess(stations.getValue()); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        HRStationsResponse network = stations.getValue().data;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), P2PJP_Route_HRActivity.class).putExtras(TransportUtils.createTripBundle(
                StationOrPoiWrapper.of(network.getStationByStationName("Central")), StationOrPoiWrapper.of(network.getStationByStationName("Tai Po Market"))));
        Activity route = Robolectric.buildActivity(P2PJP_Route_HRActivity.class, intent).setup().get();
        tap(shown(route, "33"));
        route.findViewById(R.id.btnFastExit).performClick();
        Intent next = Shadows.shadowOf(route).getNextStartedActivity();
        assertEquals(BSSelectExitActivity.class.getName(), next.getComponent().getClassName());

        Activity exits = Robolectric.buildActivity(BSSelectExitActivity.class, next).setup().get();
        exits.findViewById(R.id.btnExit).performClick();
        tap(shown(exits, "Uptown Plaza"));
        next = Shadows.shadowOf(exits).getNextStartedActivity();
        Activity result = Robolectric.buildActivity(BSResultActivity.class, next).setup().get();
        shown(result, "Tai Po Market");
        // board at Central in car 5 by door 3, change at Admiralty into car 1 by door 1, leave Tai Po Market by exit B
        List<String> texts = texts(result.getWindow().getDecorView(), new ArrayList<>());
        texts.removeIf(String::isEmpty);
        assertTrue(texts.toString(), texts.toString().contains("Central, 5, 3, txt_bs_intergchange_station, Admiralty, txt_Get_on, 1, 1"));
        assertTrue(texts.toString(), texts.contains("B"));
    }

    /** The station's landmarks from the fast exit: a landmark near the destination, its card's walk, the walk's exits with their distances. */
    @Test
    public void aLandmarksWalkListsItsExitWithItsDistance() throws Exception {
        new java.io.File(com.cp.db.P_DatabaseInitializer.DATA_PATH).mkdirs();
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open("E_ExitStrategy.db")) {
            java.nio.file.Files.copy(in, java.nio.file.Paths.get(com.cp.db.P_DatabaseInitializer.DATA_PATH + "E_ExitStrategy.db"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        boolean[] laid = {false};
        com.fenbetec.mtrmobile.tools.PoiManager.getInstance().initDatabase(ok -> laid[0] = ok);  // the POI database, as the splash lays it down
        com.cp.mtrapi.Repository.getStationBaseInfo().init();  // the stations and landmarks, as the start loads them
        for (int step = 0; step < 100 && !(laid[0] && com.cp.mtrapi.Repository.getStationBaseInfo().getValue() != null
                && com.cp.mtrapi.Repository.getStationBaseInfo().getValue().isCompleted); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        android.net.ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        HRStationsResponse network = com.cp.mtrapi.Repository.getStationBaseInfo().getHRStationsResponse();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), P2PJP_Route_HRActivity.class).putExtras(TransportUtils.createTripBundle(
                StationOrPoiWrapper.of(network.getStationByStationName("Central")), StationOrPoiWrapper.of(network.getStationByStationName("Sha Tin"))));
        Activity route = Robolectric.buildActivity(P2PJP_Route_HRActivity.class, intent).setup().get();
        tap(shown(route, "23"));
        route.findViewById(R.id.btnFastExit).performClick();
        Activity exits = Robolectric.buildActivity(BSSelectExitActivity.class, Shadows.shadowOf(route).getNextStartedActivity()).setup().get();
        exits.findViewById(R.id.btnLandmark).performClick();
        tap(shown(exits, "Hong Kong Heritage Museum"));
        Activity result = Robolectric.buildActivity(BSResultActivity.class, Shadows.shadowOf(exits).getNextStartedActivity()).setup().get();
        shown(result, "Hong Kong Heritage Museum");  // the card of the landmark
        result.findViewById(R.id.iv_path).performClick();
        Activity walk = Robolectric.buildActivity(com.fenbetec.mtrmobile.tools.googleMap.GoogleMapPathActivity.class, Shadows.shadowOf(result).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        walk.findViewById(R.id.btnExitPopup).performClick();
        Activity popup = Robolectric.buildActivity(com.fenbetec.mtrmobile.tools.googleMap.ExitDistancePopupActivity.class, Shadows.shadowOf(walk).getNextStartedActivity()).setup().get();
        shown(popup, "B");
        shown(popup, "978 m");  // the walk from the museum to Sha Tin's exit B
    }
}
