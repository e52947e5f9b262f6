package com.fenbetec.mtrmobile.touristInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.cp.mtrapi.Repository;
import com.cp.mtr.constant.MTRConstant;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.attraction.AttractionDetailPage;
import com.fenbetec.mtrmobile.attraction.AttractionsActivity;
import com.fenbetec.mtrmobile.attraction.NewAttractionSetJourneyActivity;
import com.fenbetec.mtrmobile.v3.ui.ttp.BackTTPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Tourist info against the stand-in server: the attractions row lists the sightseeing attractions of the transit
 * API, a tapped one's detail page shows its data, and its trip planning opens the trip planner with it as the destination.
 */
@RunWith(RobolectricTestRunner.class)
public class TouristInfoActivityTest {

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void attractionsListedAndDetailShowsTheAttraction() throws Exception {
        // the databases the app ships, as the splash lays them down (the malls of E_MTRMall.db)
        new File(MTRConstant.DATA_PATH).mkdirs();
        for (String asset : RuntimeEnvironment.getApplication().getAssets().list("")) {
            if (!asset.endsWith(".db")) continue;
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset);
                 FileOutputStream out = new FileOutputStream(MTRConstant.DATA_PATH + asset)) {
                in.transferTo(out);
            }
        }
        // what the start loads: the app config and the transit API's stations, exits and attractions
        app.config.DataUpdateManager.getInstance().checkAppUpdate(RuntimeEnvironment.getApplication(), config.AppConfig.versionCheckUrl, null, false);
        Repository.getStationBaseInfo().init();
        for (int step = 0; step < 100 && (app.config.DataUpdateManager.getInstance().getTmlMode() == null
                || !Repository.getStationBaseInfo().getValue().isCompleted); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        TouristInfoActivity info = Robolectric.buildActivity(TouristInfoActivity.class).setup().get();
        info.findViewById(R.id.menuAttractions).performClick();
        Intent next = Shadows.shadowOf(info).getNextStartedActivity();
        AttractionsActivity attractions = Robolectric.buildActivity(AttractionsActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        List<String> shown = texts(attractions.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Avenue of Stars"));

        View row = withText(attractions.getWindow().getDecorView(), "Avenue of Stars");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent detail = Shadows.shadowOf(attractions).getNextStartedActivity();
        assertEquals(AttractionDetailPage.class.getName(), detail.getComponent().getClassName());
        AttractionDetailPage page = Robolectric.buildActivity(AttractionDetailPage.class, detail).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Avenue of Stars") && shown.contains("Tsim Sha Tsui Promenade"));

        // plan a trip there: the sheet's "to" hands the attraction to the trip planner
        page.findViewById(R.id.btnPlanJourney).performClick();
        NewAttractionSetJourneyActivity sheet = Robolectric.buildActivity(NewAttractionSetJourneyActivity.class,
                Shadows.shadowOf(page).getNextStartedActivity()).setup().get();
        sheet.findViewById(R.id.btnDestination).performClick();
        Intent ride = Shadows.shadowOf(sheet).getNextStartedActivity();
        assertEquals(BackTTPActivity.class.getName(), ride.getComponent().getClassName());
        // the ride page opens with the attraction as its destination (no origin yet, so no route page)
        com.fenbetec.mtrmobile.v3.ui.map_info.utils.SelectedPoiHolder.setSelectedPoi(null);
        BackTTPActivity planner = Robolectric.buildActivity(BackTTPActivity.class, ride).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("Avenue of Stars", ((TextView) planner.findViewById(R.id.v3RideToTv)).getText().toString());
    }

    @Test
    public void attractionExitsPairWithTheirStationsInOrder() {
        // the detail page's exit rows: station 44 is listed as 39, in its own place
        com.cp.mtrapi.object.Attraction attraction = new com.cp.mtrapi.object.Attraction();
        attraction.MTRStationNo = "44/12";
        attraction.MTRStationAllExit = "A/B";
        assertEquals(List.of(android.util.Pair.create("39", "A"), android.util.Pair.create("12", "B")),
                new app.attraction.model.AttractionListItem(attraction).stationExitPairs());
    }

    @Test
    public void ticketsPageShowsTheFaresFromCentral() throws Exception {
        // the start's database check unpacks the shipped web pages
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        app.config.DataUpdateManager2.getInstance().verifyDatabases(null);
        TouristInfoActivity info = Robolectric.buildActivity(TouristInfoActivity.class).setup().get();
        info.findViewById(R.id.menuTickets).performClick();
        TouristWebViewActivity tickets = Robolectric.buildActivity(TouristWebViewActivity.class,
                Shadows.shadowOf(info).getNextStartedActivity()).setup().get();
        File page = null;
        for (int step = 0; step < 100 && (page == null || !page.exists()); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            String url = Shadows.shadowOf((android.webkit.WebView) tickets.findViewById(R.id.webView)).getLastLoadedUrl();
            page = url == null ? null : new File(url.replace("file://", ""));
        }
        assertTrue(String.valueOf(page), page.getName().equals("ticketmenu.html") && page.exists());
        String shown = new String(java.nio.file.Files.readAllBytes(page.toPath()), "UTF-8");
        assertTrue(shown, shown.contains("Central - Sha Tin"));
    }
}
