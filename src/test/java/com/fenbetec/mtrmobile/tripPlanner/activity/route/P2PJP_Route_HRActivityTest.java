package com.fenbetec.mtrmobile.tripPlanner.activity.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.cp.mtrapi.MTRAPI;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.cp.mtrapi.vo.Resource;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.activity.P2PJP_HRFirstLastTrainPage;
import com.fenbetec.mtrmobile.tripPlanner.activity.P2PJP_HRSystemMapPage;
import com.fenbetec.mtrmobile.tripPlanner.activity.P2PJP_LRFirstLastTrainPage;
import com.fenbetec.mtrmobile.v3.ui.map_info.MapInfoActivity;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.P2PJP_HRServiceHourActivity;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.fare.P2PJP_FarePage;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.ui.bookmarks.BookmarksActivity;

import app.line.TransportUtils;
import ui.StationOrPoiWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The heavy rail route page as the Ride tab opens it for two stations of the stand-in's network: the routes the
 * stand-in computes (time, interchanges, fare), and from it the first/last train page of the pair.
 */
@RunWith(RobolectricTestRunner.class)
public class P2PJP_Route_HRActivityTest {

    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(100);
    }

    /** The route page's intent as RideMenuFragment builds it from the picked origin and destination. */
    private static Intent routeIntent(String from, String to) throws InterruptedException {
        LiveData<Resource<HRStationsResponse>> stations = MTRAPI.getInstance().getHRStations();
        for (int step = 0; step < 100 && !Resource.isSuccess(stations.getValue()); step++) idle();
        HRStationsResponse response = stations.getValue().data;
        return new Intent().putExtras(TransportUtils.createTripBundle(StationOrPoiWrapper.of(response.getStationByStationName(from)),
                StationOrPoiWrapper.of(response.getStationByStationName(to))));
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) texts(((android.view.ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    private static List<String> shown(android.app.Activity activity, String wanted) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int step = 0; step < 150 && !texts.contains(wanted); step++) {
            idle();
            texts = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        }
        return texts;
    }

    @Test
    public void aPlaceToAStationWalksToItsNearestStationThenRides() throws Exception {
        // as the ride page opens the planner when From is an attraction (a place) and To a station
        LiveData<Resource<HRStationsResponse>> stations = MTRAPI.getInstance().getHRStations();
        for (int step = 0; step < 100 && !Resource.isSuccess(stations.getValue()); step++) idle();
        Intent intent = new Intent().putExtras(TransportUtils.createTripBundle(
                new StationOrPoiWrapper("Avenue of Stars", new com.google.android.gms.maps.model.LatLng(22.2933, 114.174)),
                StationOrPoiWrapper.of(stations.getValue().data.getStationByStationName("Central"))));
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), P2PJP_Route_CompleteActivity.class);
        P2PJP_Route_CompleteActivity page = Robolectric.buildActivity(P2PJP_Route_CompleteActivity.class, intent).setup().get();
        // Tsim Sha Tsui is the nearest station: a 6 minute walk to its exit D2, then the Tsuen Wan Line to Central, 12
        // minutes in all; a second route follows (the footer's other routes)
        List<String> texts = shown(page, "Walk 6 min");
        assertTrue(texts.toString(), texts.contains("Walk 6 min") && texts.contains("Tsim Sha Tsui") && texts.contains("Central"));
        assertTrue(texts.toString(), texts.contains("12") && texts.contains("D2") && texts.contains("v3_other_route"));
        // the footer's other routes: the suggestion page lists both routes with their times
        tapShown(page, "v3_other_route");
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(P2PJP_SuggestionPageActivity.class.getName(), next.getComponent().getClassName());
        texts = shown(Robolectric.buildActivity(P2PJP_SuggestionPageActivity.class, next).setup().get(), "~35");
        assertTrue(texts.toString(), texts.contains("~12") && texts.contains("~35"));
    }

    @Test
    public void theAirportExpressFromTheAirportThenAWalkFromHongKongToCentral() throws Exception {
        Intent intent = routeIntent("Airport", "Central").setClass(org.robolectric.RuntimeEnvironment.getApplication(), P2PJP_Route_HRActivity.class);
        P2PJP_Route_HRActivity page = Robolectric.buildActivity(P2PJP_Route_HRActivity.class, intent).setup().get();
        List<String> texts = shown(page, "40");
        assertTrue(texts.toString(), texts.contains("40") && texts.contains("30.5") && texts.contains("rttp_fare_ael"));
    }

    @Test
    public void routesBetweenTwoStationsWithTheirTimeInterchangesAndFare() throws Exception {
        Intent intent = routeIntent("Central", "Tai Po Market").setClass(org.robolectric.RuntimeEnvironment.getApplication(), P2PJP_Route_HRActivity.class);
        P2PJP_Route_HRActivity page = Robolectric.buildActivity(P2PJP_Route_HRActivity.class, intent).setup().get();
        // Central -> Admiralty (TWL), change to the East Rail Line -> Tai Po Market: 33 minutes, one interchange;
        // the other way round by Mong Kok and Kowloon Tong takes 40 minutes with two
        List<String> texts = shown(page, "33");
        assertTrue(texts.toString(), texts.contains("33") && texts.contains("40"));
        assertTrue(texts.toString(), texts.contains("rttp_interchange") && texts.contains("rttp_interchange_2"));
        assertTrue(texts.toString(), texts.contains("22.3") && texts.contains(MtrUtils.getFareTitle("ADULT") + ", Label_Octopus"));

        page.findViewById(R.id.ivFirstLastTrain).performClick();
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(P2PJP_HRFirstLastTrainPage.class.getName(), next.getComponent().getClassName());
        P2PJP_HRFirstLastTrainPage times = Robolectric.buildActivity(P2PJP_HRFirstLastTrainPage.class, next).setup().get();
        texts = shown(times, "05:50");
        assertTrue(texts.toString(), texts.contains("05:50") && texts.contains("00:27") && texts.toString().contains("Admiralty"));
    }

    @Test
    public void theRouteSummaryTellsAScreenReaderItsTravelTime() throws Exception {
        // Central -> Tai Po Market, the 33 minute route opened: its summary's spoken description carries the minutes
        Intent intent = routeIntent("Central", "Tai Po Market").setClass(org.robolectric.RuntimeEnvironment.getApplication(), P2PJP_Route_HRActivity.class);
        P2PJP_Route_HRActivity page = Robolectric.buildActivity(P2PJP_Route_HRActivity.class, intent).setup().get();
        shown(page, "33");
        tapShown(page, "33");
        shown(page, "Label_Platform");
        String said = String.valueOf(page.findViewById(R.id.ll_summary_route_header).getContentDescription());
        assertTrue(said, said.contains("talkback_jp_result_Shortest_Traveling_Time_in_mins 33 "));
    }

    @Test
    public void hongKongUnderTheIdTheStationSearchGivesPlansItsRoutes() throws Exception {
        // the search drops 44, the Airport Express duplicate, and picks Hong Kong as 39: the walk to Central, then on
        Intent intent = routeIntent("Hong Kong", "Tai Po Market");
        HRStationsResponse stations = MTRAPI.getInstance().getHRStations().getValue().data;
        intent.putExtras(TransportUtils.createTripBundle(StationOrPoiWrapper.of(stations.getStation("39")),
                StationOrPoiWrapper.of(stations.getStationByStationName("Tai Po Market"))));
        P2PJP_Route_HRActivity page = Robolectric.buildActivity(P2PJP_Route_HRActivity.class,
                intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), P2PJP_Route_HRActivity.class)).setup().get();
        List<String> texts = shown(page, "38");
        assertTrue(texts.toString(), texts.contains("38") && texts.contains("22.6") && !texts.contains("No such station"));
        // the route, which begins with the walk, opens its stations: from Central on by the Tsuen Wan Line
        tapShown(page, "38");
        texts = shown(page, "Label_Platform");
        assertTrue(texts.toString(), texts.contains("Label_Platform") && texts.toString().contains("Central"));
    }

    @Test
    public void aRouteCardOpensItsStationsWithTheirPlatforms() throws Exception {
        Intent intent = routeIntent("Central", "Tai Po Market").setClass(org.robolectric.RuntimeEnvironment.getApplication(), P2PJP_Route_HRActivity.class);
        P2PJP_Route_HRActivity page = Robolectric.buildActivity(P2PJP_Route_HRActivity.class, intent).setup().get();
        shown(page, "33");
        for (View view = find(page.getWindow().getDecorView(), "33"); view != null; view = (View) view.getParent()) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                break;
            }
        }
        List<String> texts = shown(page, "Label_Platform");
        assertTrue(texts.toString(), texts.contains("Label_Platform") && texts.toString().contains("Admiralty"));
    }

    @Test
    public void aBookmarkedRouteIsListedAndReopens() throws Exception {
        Intent intent = routeIntent("Tsim Sha Tsui", "Kowloon Bay").setClass(org.robolectric.RuntimeEnvironment.getApplication(), P2PJP_Route_HRActivity.class);
        P2PJP_Route_HRActivity page = Robolectric.buildActivity(P2PJP_Route_HRActivity.class, intent).setup().get();
        shown(page, "18");
        page.findViewById(R.id.iv_AddBookmark).performClick();

        // the bookmarks page as the Ride tab opens it: the route among the bookmarks; a tap reopens its route page
        BookmarksActivity bookmarks = Robolectric.buildActivity(BookmarksActivity.class, new Intent().putExtra("tabType", 0)).setup().get();
        List<String> texts = shown(bookmarks, "Kowloon Bay");
        assertTrue(texts.toString(), texts.contains("Tsim Sha Tsui") && texts.contains("Kowloon Bay"));
        View row = bookmarks.getWindow().getDecorView();
        for (View view = find(row, "Kowloon Bay"); view != null; view = (View) view.getParent()) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                break;
            }
        }
        Intent reopened = Shadows.shadowOf(bookmarks).getNextStartedActivity();
        assertNotNull(reopened);
        assertEquals(P2PJP_Route_HRActivity.class.getName(), reopened.getComponent().getClassName());
        P2PJP_Route_HRActivity again = Robolectric.buildActivity(P2PJP_Route_HRActivity.class, reopened).setup().get();
        assertTrue(shown(again, "12.5").contains("12.5"));
    }

    @Test
    public void bookmarkedRoutesReorderedByDraggingAndDeletedInEditModeStaySoOnReopening() throws Exception {
        for (String[] pair : new String[][] {{"Tsim Sha Tsui", "Kowloon Bay", "18"}, {"Central", "Tai Po Market", "33"}}) {
            P2PJP_Route_HRActivity page = Robolectric.buildActivity(P2PJP_Route_HRActivity.class, routeIntent(pair[0], pair[1])
                    .setClass(org.robolectric.RuntimeEnvironment.getApplication(), P2PJP_Route_HRActivity.class)).setup().get();
            shown(page, pair[2]);
            page.findViewById(R.id.iv_AddBookmark).performClick();
        }
        BookmarksActivity bookmarks = Robolectric.buildActivity(BookmarksActivity.class, new Intent().putExtra("tabType", 0)).setup().get();
        List<String> before = shown(bookmarks, "Kowloon Bay");
        boolean kowloonBayFirst = before.indexOf("Kowloon Bay") < before.indexOf("Tai Po Market");

        // edit (the action bar's icon), the first row's drag handle pulled below the second row, then save
        tapShown(bookmarks, bookmarks.getString(R.string.talkback_ticket_inbox_edit));
        idle();
        drag(bookmarks, bookmarks.findViewById(R.id.drag_handle), 1.5f);
        idle();
        tapShown(bookmarks, bookmarks.getString(R.string.v3_mobility_bookmarks_save));
        BookmarksActivity reopened = Robolectric.buildActivity(BookmarksActivity.class, new Intent().putExtra("tabType", 0)).setup().get();
        List<String> after = shown(reopened, "Kowloon Bay");
        assertEquals(after.toString(), !kowloonBayFirst, after.indexOf("Kowloon Bay") < after.indexOf("Tai Po Market"));

        // edit, the first row's delete control, save: only the other route is left
        tapShown(reopened, reopened.getString(R.string.talkback_ticket_inbox_edit));
        idle();
        reopened.findViewById(R.id.delete_button).performClick();
        idle();
        tapShown(reopened, reopened.getString(R.string.v3_mobility_bookmarks_save));
        List<String> left = shown(Robolectric.buildActivity(BookmarksActivity.class, new Intent().putExtra("tabType", 0)).setup().get(), "Kowloon Bay");
        assertTrue(left.toString(), left.contains(kowloonBayFirst ? "Kowloon Bay" : "Tai Po Market") && !left.contains(kowloonBayFirst ? "Tai Po Market" : "Kowloon Bay"));
    }

    /** A finger pressed on the view, moved down by that many heights of its list row, and lifted. */
    private static void drag(android.app.Activity activity, View view, float rows) {
        View row = view;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f, dy = rows * row.getHeight();
        long down = android.os.SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 20, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 220, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Clicks the shown view of that text or description, or its nearest clickable parent. */
    private static void tapShown(android.app.Activity activity, String what) {
        for (View view = find(activity.getWindow().getDecorView(), what); view != null; view = (View) view.getParent()) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
        }
    }

    @Test
    public void theFaresOfARouteByTicketType() throws Exception {
        Intent intent = routeIntent("Central", "Tai Po Market").setClass(org.robolectric.RuntimeEnvironment.getApplication(), P2PJP_Route_HRActivity.class);
        P2PJP_Route_HRActivity page = Robolectric.buildActivity(P2PJP_Route_HRActivity.class, intent).setup().get();
        shown(page, "22.3");
        page.findViewById(R.id.llFare).performClick();
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(P2PJP_FarePage.class.getName(), next.getComponent().getClassName());
        P2PJP_FarePage fares = Robolectric.buildActivity(P2PJP_FarePage.class, next).setup().get();
        // Octopus: adult 22.3, concessions half; single ride ticket: adult 23.0, child 11.5
        List<String> texts = shown(fares, "22.3");
        assertTrue(texts.toString(), texts.contains(MtrUtils.getFareTitle("ADULT")) && texts.contains("22.3") && texts.contains("11.2"));
        // the tabs and the fares are drawn on the screen, not at zero height below the tab bar
        assertTrue(onScreen(fares.findViewById(R.id.labelOne)) && "Label_Octopus".contentEquals(((TextView) fares.findViewById(R.id.labelOne)).getText()));
        assertTrue(onScreen(withText(fares.getWindow().getDecorView(), "11.2")));
        fares.findViewById(R.id.rowCenter).performClick();
        texts = shown(fares, "23.0");
        assertTrue(texts.toString(), texts.contains("23.0") && texts.contains("11.5"));
        assertTrue(onScreen(withText(fares.getWindow().getDecorView(), "11.5")));
    }

    private static boolean onScreen(View view) {
        return view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aStationsInfoAndARoutesSystemMap() throws Exception {
        // the station info page as the search opens it for a station: its name and the info it offers
        MapInfoActivity info = Robolectric.buildActivity(MapInfoActivity.class, new Intent().putExtra("stationId", "68")).setup().get();
        List<String> texts = shown(info, "Sha Tin");
        assertTrue(texts.toString(), texts.contains("Sha Tin") && texts.contains("v3_station_info_exit_info"));
        // its next trains (towards Tai Po Market, from the stand-in's clock) and its service hours: first and last train each way
        texts = shown(info, "To Tai Po Market");
        assertTrue(texts.toString(), texts.contains("To Tai Po Market"));
        info.findViewById(R.id.v3_map_info_service_hours).performClick();
        P2PJP_HRServiceHourActivity hours = Robolectric.buildActivity(P2PJP_HRServiceHourActivity.class, Shadows.shadowOf(info).getNextStartedActivity()).setup().get();
        texts = shown(hours, "06:08");
        assertTrue(texts.toString(), texts.contains("06:08") && texts.contains("00:50") && texts.contains("00:42"));

        // the second route's system map (by Prince Edward and Kowloon Tong): the route map page of the shipped assets,
        // which holds each segment the map page marks for that route
        Intent intent = routeIntent("Central", "Tai Po Market").setClass(org.robolectric.RuntimeEnvironment.getApplication(), P2PJP_Route_HRActivity.class);
        P2PJP_Route_HRActivity page = Robolectric.buildActivity(P2PJP_Route_HRActivity.class, intent).setup().get();
        shown(page, "40");
        tapShown(page, "40");
        shown(page, "Label_Platform");
        page.findViewById(R.id.btnSystemMap).performClick();
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(P2PJP_HRSystemMapPage.class.getName(), next.getComponent().getClassName());
        P2PJP_HRSystemMapPage map = Robolectric.buildActivity(P2PJP_HRSystemMapPage.class, next).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) map.findViewById(R.id.JPSystemMapViewContainer)).getChildAt(0);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/p2pjp/hr/"));
        String html = new String(map.getAssets().open(url.substring("file:///android_asset/".length())).readAllBytes(), "UTF-8");
        assertTrue(html.contains("function showRoute") && html.contains("Tai Po Market"));
        List<String> segments = next.getStringArrayListExtra("route");
        assertTrue(String.valueOf(segments), segments.contains("ktl_8_16"));
        for (String segment : segments) assertTrue(segment, html.contains("id=\"" + segment + "\""));
    }

    @Test
    public void aSystemMapClosedRightAfterItOpens() throws Exception {
        // the route's system map, closed before its zoom-out 300 ms after showing: the closed page stays quiet
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), P2PJP_HRSystemMapPage.class)
                .putExtra("oValue", "1").putExtra("dValue", "68");
        org.robolectric.android.controller.ActivityController<P2PJP_HRSystemMapPage> map =
                Robolectric.buildActivity(P2PJP_HRSystemMapPage.class, intent).setup();
        map.pause().stop().destroy();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(map.get().isDestroyed());
    }

    @Test
    public void aLightRailRouteWithItsTimeFareAndFirstLastCars() throws Exception {
        // the light rail route page as the Ride tab's light rail switch opens it for two stops: Siu Hei -> Tuen Mun
        LiveData<Resource<LRStationsResponse>> stops = MTRAPI.getInstance().getLRStations();
        for (int step = 0; step < 100 && !Resource.isSuccess(stops.getValue()); step++) idle();
        LRStationsResponse response = stops.getValue().data;
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), P2PJP_Route_LRActivity.class)
                .putExtras(TransportUtils.createTripBundle(StationOrPoiWrapper.of(response.getStation("10")),
                        StationOrPoiWrapper.of(response.getStation("30"))))
                .putExtra("type", "lr");
        P2PJP_Route_LRActivity page = Robolectric.buildActivity(P2PJP_Route_LRActivity.class, intent).setup().get();
        // Siu Hei (zone 1) by Town Centre to Tuen Mun (zone 2): 7 minutes on route 507 towards Siu Hong, 6.5 by Octopus
        List<String> texts = shown(page, "6.5");
        assertTrue(texts.toString(), texts.contains("~7") && texts.contains("Town Centre") && texts.contains("to Siu Hong"));
        assertTrue(texts.toString(), texts.contains(MtrUtils.getFareTitle("ADULT") + ", Label_Octopus"));

        page.findViewById(R.id.rl_FLTrain).performClick();
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(P2PJP_LRFirstLastTrainPage.class.getName(), next.getComponent().getClassName());
        P2PJP_LRFirstLastTrainPage times = Robolectric.buildActivity(P2PJP_LRFirstLastTrainPage.class, next).setup().get();
        texts = shown(times, "05:32");
        assertTrue(texts.toString(), texts.contains("05:32") && texts.contains("00:33"));

        // the child fare type of the settings (fare_type 1): its label and the concession fare, half of 6.5
        app.carbon.SpUtils.factory.getInstance(page, "app_setting").putInt2("fare_type", 1);
        page = Robolectric.buildActivity(P2PJP_Route_LRActivity.class, intent).setup().get();
        texts = shown(page, "3.2");
        app.carbon.SpUtils.factory.getInstance(page, "app_setting").putInt2("fare_type", 0);  // the store outlives the test
        assertTrue(texts.toString(), texts.contains("3.2") && texts.contains(MtrUtils.getFareTitle("SP_CHILD") + ", Label_Octopus"));
    }

    private static View find(View view, String text) {
        // a text view's text, or the description an icon gives a screen reader
        if (view.isShown() && text.equals(String.valueOf(view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription()))) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
