package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import com.cp.mtr.constant.MTRConstant;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.carpark.LSStationCarparkActivity;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.carpark.LSStationCarparkDetailActivity;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.carpark.LSStationCarparkPromotionDetailActivity;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities.FacilitiesDetailActivity;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities.FacilitiesMainActivity;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities.LorveLiaRealTimeNewsPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The station pages against the stand-in server: a station car park's availability and fees (CMS car-park content),
 * a landmark's exit with its walking time and distance (the transit API's signages, the exit map server), and a
 * station's barrier-free items and facilities (the shipped E_Disable.db and E_Info.db).
 */
@RunWith(RobolectricTestRunner.class)
public class StationPagesTest {

    /** The shown text view that equals (or, with whole false, holds) the text, or null. */
    private static TextView find(View view, String text, boolean whole) {
        if (view instanceof TextView && view.isShown()) {
            String shown = ((TextView) view).getText().toString();
            if (whole ? shown.equals(text) : shown.contains(text)) return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && view.isShown() && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text, whole);
            if (found != null) return found;
        }
        return null;
    }

    /** Lets the looper run with the clock until the screen shows the text (at most 20 s). */
    private static TextView waitFor(Activity activity, String text, boolean whole) throws InterruptedException {
        TextView found = null;
        for (int step = 0; step < 200 && found == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2400);
            found = find(root, text, whole);
        }
        assertNotNull("no " + text + " on " + activity.getClass().getSimpleName(), found);
        return found;
    }

    /** Taps the row or button holding the text; the page it opens, opened as Android would. */
    private static Activity tap(Activity activity, String text) throws Exception {
        View view = waitFor(activity, text, true);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View && !(view.getParent() instanceof android.widget.ListView)) view = (View) view.getParent();
        if (view.getParent() instanceof android.widget.ListView) {  // a list row: the list's item click
            android.widget.ListView list = (android.widget.ListView) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
        } else {
            view.performClick();
        }
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next == null) return activity;
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** The shipped POI database (landmarks, station exits), laid down as the splash does. */
    private static void layDownPoiDatabase() throws InterruptedException {
        boolean[] laid = {false};
        com.fenbetec.mtrmobile.tools.PoiManager.DbInitCallback done = ok -> laid[0] = ok;
        com.fenbetec.mtrmobile.tools.PoiManager.getInstance().initDatabase(done);
        for (int step = 0; step < 100 && !laid[0]; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    /** The shipped databases, as the splash lays them down. */
    @Before
    public void layDownDatabases() throws Exception {
        // (the app keeps the folder in two statics, each set in the test that first reads it)
        for (String folder : new String[] {MTRConstant.DATA_PATH, com.cp.db.P_DatabaseInitializer.DATA_PATH}) {
            new File(folder).mkdirs();
            for (String name : new String[] {"E_Info.db", "E_Disable.db"}) {
                try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name);
                     FileOutputStream out = new FileOutputStream(folder + name)) {
                    in.transferTo(out);
                }
            }
        }
    }

    @Test
    public void carParkShowsItsFreeSpacesAndFees() throws Exception {
        Activity list = Robolectric.buildActivity(LSStationCarparkActivity.class).setup().get();
        TextView total = waitFor(list, "260", true);  // Tai Po Market's spaces; the free ones beside them
        int free = Integer.parseInt(((TextView) ((ViewGroup) total.getParent()).getChildAt(0)).getText().toString());
        assertTrue(free >= 0 && free <= 260);

        Activity detail = tap(list, "Tai Po Market Station Car Park");
        assertEquals(LSStationCarparkDetailActivity.class, detail.getClass());
        waitFor(detail, "$22", true);
        waitFor(detail, "06:00 - 01:00", true);

        list.findViewById(R.id.mallCarparkButton).performClick();  // the malls' car parks (CMS mtr_mall_carpark)
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        Activity malls = Robolectric.buildActivity(com.fenbetec.mtrmobile.v3.ui.map_info.route.carpark.LSMallCarparkListActivity.class, next).setup().get();
        waitFor(malls, "Maritime Square", true);
        waitFor(malls, "Tsing Yi", true);
    }

    @Test
    public void carParkListEmptiedShowsNoRows() throws Exception {
        Activity list = Robolectric.buildActivity(LSStationCarparkActivity.class).setup().get();
        View row = waitFor(list, "Tai Po Market Station Car Park", true);
        while (!(row instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationCarparkAdapter adapter =
                (com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationCarparkAdapter) ((androidx.recyclerview.widget.RecyclerView) row).getAdapter();
        adapter.setCarparks(new java.util.ArrayList<>());  // the CMS lists no car park any more
        adapter.refreshItems();
        View root = list.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
        assertEquals(0, ((ViewGroup) row).getChildCount());
    }

    @Test
    public void carParkLinksOpenTheItemOfTheirId() throws Exception {
        Intent link = app.deeplink.DeepLinkHandler.screenIntent(RuntimeEnvironment.getApplication(),
                android.net.Uri.parse("mtrmobile://station_carpark?id=blt_carpark_tap"));
        Activity detail = Robolectric.buildActivity(LSStationCarparkDetailActivity.class, link).setup().get();
        waitFor(detail, "260", true);  // Tai Po Market's spaces and fees
        waitFor(detail, "$22", true);
        waitFor(detail, "Tai Po Market Station Car Park", true);  // its title, though the link names only its id

        Intent offer = app.deeplink.DeepLinkHandler.screenIntent(RuntimeEnvironment.getApplication(),
                android.net.Uri.parse("mtrmobile://station_carpark_promotion?id=blt_carpark_promo_pr"));
        Activity page = Robolectric.buildActivity(LSStationCarparkPromotionDetailActivity.class, offer).setup().get();
        waitFor(page, "Park at Tai Wai Station Car Park and ride the East Rail Line for $40 a day.", true);
    }

    @Test
    public void carParkOfferOpensItsTerms() throws Exception {
        // the offers tab, as the station_carpark_promotion link opens it
        Intent offers = new Intent(RuntimeEnvironment.getApplication(), LSStationCarparkActivity.class).putExtra("key_selected_tab", 1);
        Activity list = Robolectric.buildActivity(LSStationCarparkActivity.class, offers).setup().get();
        Activity detail = tap(list, "Night parking at $60");
        waitFor(detail, "Park from 19:00 to 08:00 for $60.", true);
    }

    @Test
    public void carParkOfferReadsBackFromItsParcel() throws Exception {
        // the promotion scheme tab's offer, handed whole to the offer's page; Android parcels it between screens
        lifestyle.viewmodel.StationCarparkViewModel offers = new lifestyle.viewmodel.StationCarparkViewModel();
        offers.promotions.observeForever(list -> { });
        offers.getData();
        for (int step = 0; step < 100 && offers.promotions.getValue() == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        android.os.Parcel parcel = android.os.Parcel.obtain();
        new Intent(RuntimeEnvironment.getApplication(), LSStationCarparkPromotionDetailActivity.class)
                .putExtra("StationCarparkPromotion", offers.promotions.getValue().get(0)).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Activity page = Robolectric.buildActivity(LSStationCarparkPromotionDetailActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        waitFor(page, "Park at Tai Wai Station Car Park and ride the East Rail Line for $40 a day.", true);
    }

    @Test
    public void landmarkShowsItsExitAndWalk() throws Exception {
        layDownPoiDatabase();
        Activity exitInfo = Robolectric.buildActivity(ExitInfoActivity.class).setup().get();
        if (exitInfo.findViewById(R.id.exchangeButton) != null && find(exitInfo.getWindow().getDecorView(), "East Rail Line", true) == null) {
            exitInfo.findViewById(R.id.exchangeButton).performClick();
        }
        tap(exitInfo, "East Rail Line");
        Activity landmarks = tap(exitInfo, "Sha Tin");
        assertEquals(StationLandmarks.class, landmarks.getClass());

        Activity map = tap(landmarks, "Hong Kong Heritage Museum");
        assertEquals(LandmarkMap.class, map.getClass());
        waitFor(map, "B", true);
        // from exit B (its own place, not the station's), 577 m north and 401 m east along the streets: 978 m at 75 m a minute
        waitFor(map, "14mins(978m)", true);
        // the map, once ready, draws the walk from the museum to exit B (its place in the POI database)
        java.util.List<?> path = null;
        for (int step = 0; step < 100 && path == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            for (java.util.Map<String, Object> shape : com.google.android.gms.maps.GoogleMapStandIn.shapes) {
                if ("Polyline".equals(shape.get("kind"))) path = (java.util.List<?>) shape.get("points");
            }
        }
        assertNotNull(path);
        assertEquals(new com.google.android.gms.maps.model.LatLng(22.382891, 114.187582), path.get(path.size() - 1));

        // a search that matches nothing: the page's no-result message
        ((com.fenbetec.mtrmobile.v3.common.widget.SearchBox) exitInfo.findViewById(R.id.searchBox)).getEditText().setText("Xyzzy");
        waitFor(exitInfo, "v3_search_no_result", true);
    }

    @Test
    public void exitButtonOfTheWalkListsTheExitsWithTheirDistances() throws Exception {
        layDownPoiDatabase();
        com.cp.mtrapi.Repository.getStationBaseInfo().init();  // the stations, as the start loads them
        for (int step = 0; step < 100 && (com.cp.mtrapi.Repository.getStationBaseInfo().getValue() == null
                || !com.cp.mtrapi.Repository.getStationBaseInfo().getValue().isCompleted); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        android.net.ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        // Statue Square's page, as a bookmark opens it; its first exit row opens the walk (no first popup)
        Intent landmark = new Intent(RuntimeEnvironment.getApplication(), com.fenbetec.mtrmobile.exitInfo.activity.LandmarkDetailPage.class).putExtra("oValue", "3");
        Activity page = Robolectric.buildActivity(com.fenbetec.mtrmobile.exitInfo.activity.LandmarkDetailPage.class, landmark).setup().get();
        waitFor(page, "Statue Square", true);
        page.findViewById(R.id.ll_exit).findViewById(R.id.btnPath).performClick();
        Intent walk = Shadows.shadowOf(page).getNextStartedActivity();
        Activity map = Robolectric.buildActivity(com.fenbetec.mtrmobile.tools.googleMap.GoogleMapPathActivity.class, walk).setup().get();
        ShadowLooper.idleMainLooper();
        map.findViewById(R.id.btnExitPopup).performClick();
        Intent next = Shadows.shadowOf(map).getNextStartedActivity();
        Activity popup = Robolectric.buildActivity(com.fenbetec.mtrmobile.tools.googleMap.ExitDistancePopupActivity.class, next).setup().get();
        waitFor(popup, "Central", true);
        waitFor(popup, "K", true);
        waitFor(popup, "162 m", true);  // the walks from the square to exit K and to exit A
        waitFor(popup, "195 m", true);
    }

    @Test
    public void barrierFreeMapStationShowsItsItems() throws Exception {
        // the start's database check unpacks the shipped system map page
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        app.config.DataUpdateManager2.getInstance().verifyDatabases(null);
        Activity main = Robolectric.buildActivity(com.fenbetec.mtrmobile.lorveLiaV2.LorveLiaMainPageV2.class).setup().get();
        boolean tapped = false;
        for (int step = 0; step < 100 && !tapped; step++) {  // Sha Tin on the map page
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);  // the page's stations are read off the main thread
            tapped = com.fenbetec.mtrmobile.lifestyle.login.WebPageStandIn.tap(main.getWindow().getDecorView(), "Sha Tin");
        }
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(com.fenbetec.mtrmobile.lorveLiaV2.LorveLiaDetailPage.class, next).setup().get();
        waitFor(detail, "Lift", true);
        waitFor(detail, "Exit A", true);

        // Hong Kong (an Airport Express station): the page hands on its legacy id, under which its name and items are read
        assertTrue(com.fenbetec.mtrmobile.lifestyle.login.WebPageStandIn.tap(main.getWindow().getDecorView(), "Hong Kong"));
        ShadowLooper.idleMainLooper();
        next = Shadows.shadowOf(main).getNextStartedActivity();
        detail = Robolectric.buildActivity(com.fenbetec.mtrmobile.lorveLiaV2.LorveLiaDetailPage.class, next).setup().get();
        waitFor(detail, "Hong Kong", true);
        waitFor(detail, "Tactile guide path", true);
        // it has no access items, so the access text its tactile path row holds is not shown
        assertNull(find(detail.getWindow().getDecorView(), "Exit A1", true));
    }

    @Test
    public void barrierFreeStationWithoutAccessItemsHeadsItsSectionsByType() throws Exception {
        com.cp.mtrapi.Repository.getStationBaseInfo().init();  // the stations, as the start loads them
        for (int step = 0; step < 100 && (com.cp.mtrapi.Repository.getStationBaseInfo().getValue() == null
                || !com.cp.mtrapi.Repository.getStationBaseInfo().getValue().isCompleted); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        // station 39 of E_Disable.db has visual and mobility items but no access ones
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.fenbetec.mtrmobile.lorveLiaV2.LorveLiaDetailPage.class)
                .putExtra("key_LorveLia_stationId", "39").putExtra("key_LorveLia_top_bar_margin", "99");
        Activity detail = Robolectric.buildActivity(com.fenbetec.mtrmobile.lorveLiaV2.LorveLiaDetailPage.class, open).setup().get();
        waitFor(detail, "Label_facility_type_for_VI", true);
        waitFor(detail, "Label_facility_type_for_MI", true);
        assertNull(find(detail.getWindow().getDecorView(), "Label_facility_type_for_sys_accessibility", true));

        // no outage report fetched: the news button shows its no-news notice
        lorvelia.OutageFetcher.cachedReport = null;
        detail.findViewById(R.id.iv_bf_news_page).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void tripsBarrierFreePageListsItsStationsWithTheirLifts() throws Exception {
        android.net.ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        // the heavy rail route page as the Ride tab opens it, Central to Tai Po Market
        androidx.lifecycle.LiveData<com.cp.mtrapi.vo.Resource<com.cp.mtrapi.response.HRStationsResponse>> stations = com.cp.mtrapi.MTRAPI.getInstance().getHRStations();
        for (int step = 0; step < 100 && !com.cp.mtrapi.vo.Resource.isSuccess(stations.getValue()); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        Intent trip = new Intent(RuntimeEnvironment.getApplication(), com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_HRActivity.class)
                .putExtras(app.line.TransportUtils.createTripBundle(ui.StationOrPoiWrapper.of(stations.getValue().data.getStationByStationName("Central")),
                        ui.StationOrPoiWrapper.of(stations.getValue().data.getStationByStationName("Tai Po Market"))));
        Activity route = Robolectric.buildActivity(com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_HRActivity.class, trip).setup().get();
        tap(route, "33");  // the 33 minute route by Admiralty
        route.findViewById(R.id.btnLorveLia).performClick();  // its barrier-free list, the first entry
        ShadowLooper.idleMainLooper();
        route.findViewById(R.id.tv_BF_SA).performClick();
        Intent next = Shadows.shadowOf(route).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(com.fenbetec.mtrmobile.tripPlanner.activity.P2PJP_LorveLiaActivity.class, next).setup().get();
        for (int step = 0; step < 200 && ((android.widget.ListView) page.findViewById(R.id.lv_BF_Stations)).getAdapter() == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);  // the stations are listed off the main thread
            Thread.sleep(100);
        }
        page.findViewById(R.id.iv_exchange).performClick();  // every station opened
        waitFor(page, "Exit C1", true);  // Admiralty's lift, where the route changes lines
        waitFor(page, "Exit A1", true);  // Tai Po Market's
    }

    @Test
    public void stationShowsItsBarrierFreeItemsAndFacilities() throws Exception {
        Activity main = Robolectric.buildActivity(FacilitiesMainActivity.class).setup().get();
        main.findViewById(R.id.exchangeButton).performClick();  // the station list
        tap(main, "East Rail Line");
        Activity detail = tap(main, "Sha Tin");
        assertEquals(FacilitiesDetailActivity.class, detail.getClass());
        waitFor(detail, "Exit A", true);  // the lift's exit
        waitFor(detail, "Induction loop", true);

        detail.findViewById(R.id.ll_lift).performClick();  // the station facilities tab
        waitFor(detail, "Baby Care Room", true);
        assertNull(find(detail.getWindow().getDecorView(), "Left Luggage", true));

        // a search that matches nothing: the page's no-result message
        ((com.fenbetec.mtrmobile.v3.common.widget.SearchBox) main.findViewById(R.id.searchBox)).getEditText().setText("Xyzzy");
        waitFor(main, "v3_search_no_result", true);
    }

    @Test
    public void servicePointStationShowsItsFacilities() throws Exception {
        Activity list = Robolectric.buildActivity(com.fenbetec.mtrmobile.v3.ui.facilities.V3ServicePointStationListActivity.class).setup().get();
        Activity detail = tap(list, "Sha Tin");  // the stations with a customer service centre
        assertEquals(com.fenbetec.mtrmobile.v3.ui.profile.viewModel.V3FacilitiesDetailPage.class, detail.getClass());
        waitFor(detail, "Baby Care Room", true);
        assertNull(find(detail.getWindow().getDecorView(), "Left Luggage", true));
    }

    @Test
    public void liftOutageShowsOnTheBarrierFreeNews() throws Exception {
        // the device is online (the news page asks the connectivity service)
        android.net.ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);

        layDownPoiDatabase();
        com.cp.mtrapi.Repository.getStationBaseInfo().init();  // the stations, as the start loads them
        for (int step = 0; step < 100 && (com.cp.mtrapi.Repository.getStationBaseInfo().getValue() == null
                || !com.cp.mtrapi.Repository.getStationBaseInfo().getValue().isCompleted); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        Activity main = Robolectric.buildActivity(FacilitiesMainActivity.class).setup().get();
        Activity news = tap(main, "facilities_error_banner_tip");  // the notice banner of the CMS outages
        assertEquals(LorveLiaRealTimeNewsPage.class, news.getClass());
        waitFor(news, "Sha Tin", false);

        // the lift out of service at Exit A (the barrier-free news feed): its map marks Exit B, where the ramp is
        Activity map = tap(news, "talkback_view_map_exit");
        assertEquals(com.fenbetec.mtrmobile.lorveLiaV2.LorveLiaFacilityGMap.class, map.getClass());
        Object marked = null;
        for (int step = 0; step < 100 && marked == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (java.util.Map<String, Object> shape : com.google.android.gms.maps.GoogleMapStandIn.shapes) {
                if ("Marker".equals(shape.get("kind"))) marked = shape.get("position");
            }
        }
        assertEquals(new com.google.android.gms.maps.model.LatLng(22.382891, 114.187582), marked);
    }
}
