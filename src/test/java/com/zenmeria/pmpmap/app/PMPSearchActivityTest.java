package com.zenmeria.pmpmap.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.fensara.mapsdk.app.PMPMapActivity;
import com.zenmeria.pmpmapsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The link's first visit offers the map server's newer map data; downloaded, the map opens and its search
 * lists the data's categories in the app's language (the stand-in's, from the bundled station data); a category
 * tapped lists its places; the stations by letter, or by line with the sort button.
 */
@RunWith(RobolectricTestRunner.class)
public class PMPSearchActivityTest {

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts(((android.view.ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    private static void idle() throws InterruptedException {
        for (int step = 0; step < 30; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    private static PMPSearchFilterActivity open(PMPSearchActivity search, String category) throws Exception {
        android.widget.ListView categories = search.findViewById(R.id.listview);
        for (int i = 0; i < categories.getChildCount(); i++) {
            if (texts(categories.getChildAt(i), new ArrayList<>()).contains(category)) {
                categories.performItemClick(categories.getChildAt(i), i, categories.getItemIdAtPosition(i));
            }
        }
        PMPSearchFilterActivity filter = Robolectric.buildActivity(PMPSearchFilterActivity.class,
                Shadows.shadowOf(search).getNextStartedActivity()).setup().get();
        idle();
        return filter;
    }

    @Test
    public void theDownloadedMapDataGivesTheSearchItsCategories() throws Exception {
        // as the splash does: the bundled station and map databases laid down where the app's databases are read
        new java.io.File(com.cp.db.P_DatabaseInitializer.DATA_PATH).mkdirs();
        for (String database : new String[]{"E_Station.db", "E_Contact.db", "wfsearch.db"}) {
            try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open(database)) {
                java.nio.file.Files.copy(in, java.nio.file.Paths.get(com.cp.db.P_DatabaseInitializer.DATA_PATH, database),
                        java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Intent link = app.deeplink.DeepLinkHandler.screenIntent(RuntimeEnvironment.getApplication(), Uri.parse("mtrmobile://wayfinding"));
        PMPDataUpdateActivity update = Robolectric.buildActivity(PMPDataUpdateActivity.class, link).setup().get();
        idle();
        update.findViewById(R.id.tv_download).performClick();
        Intent map = null;
        for (int i = 0; i < 10 && map == null; i++) {  // the map data downloaded
            idle();
            map = Shadows.shadowOf(update).getNextStartedActivity();
        }
        assertEquals(PMPMapActivity.class.getName(), map.getComponent().getClassName());
        Robolectric.buildActivity(PMPMapActivity.class, map).setup();
        idle();
        PMPSearchActivity search = Robolectric.buildActivity(PMPSearchActivity.class).setup().get();
        List<String> shown = texts(search.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Stations") && shown.contains("Exits") && shown.contains("Shops"));
        shown = texts(open(search, "Shops").getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Admiralty Corner Store") && shown.contains("Admiralty Health Pharmacy"));
        // the stations by letter (Airport, ..., Central), then by line: the East Rail Line's from Tai Po Market
        PMPSearchFilterActivity stations = open(search, "Stations");
        shown = texts(stations.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Central") && !shown.contains("Tai Po Market"));
        stations.findViewById(R.id.tv_sort).performClick();
        idle();
        shown = texts(stations.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Tai Po Market") && !shown.contains("Central"));
    }

    /** The map stopped (the user leaves it): its push and network receivers are no longer registered. */
    @Test
    public void theStoppedMapKeepsNoPushOrNetworkReceiver() throws Exception {
        com.zenmeria.pmpmap.PMPMapConfig.needCallVersionCheck = true;  // the map's first visit
        new java.io.File(com.cp.db.P_DatabaseInitializer.DATA_PATH).mkdirs();
        for (String database : new String[]{"E_Station.db", "E_Contact.db", "wfsearch.db"}) {
            try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open(database)) {
                java.nio.file.Files.copy(in, java.nio.file.Paths.get(com.cp.db.P_DatabaseInitializer.DATA_PATH, database),
                        java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Intent link = app.deeplink.DeepLinkHandler.screenIntent(RuntimeEnvironment.getApplication(), Uri.parse("mtrmobile://wayfinding"));
        PMPDataUpdateActivity update = Robolectric.buildActivity(PMPDataUpdateActivity.class, link).setup().get();
        idle();
        update.findViewById(R.id.tv_download).performClick();
        Intent map = null;
        for (int i = 0; i < 10 && map == null; i++) {
            idle();
            map = Shadows.shadowOf(update).getNextStartedActivity();
        }
        Robolectric.buildActivity(PMPMapActivity.class, map).setup().pause().stop();
        com.zenmeria.pmpmap.PMPMapConfig.needCallVersionCheck = true;  // the next test's first visit
        List<String> left = new ArrayList<>();
        for (org.robolectric.shadows.ShadowApplication.Wrapper registered
                : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (registered.getBroadcastReceiver().getClass().getName().startsWith(PMPMapActivity.class.getName() + "$")
                    && (registered.getIntentFilter().hasAction("com.fenbetec.mtrmobile.DISPLAY_MESSAGE.2")
                    || registered.getIntentFilter().hasAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION))) {
                left.add(registered.getIntentFilter().getAction(0));
            }
        }
        assertTrue(left.toString(), left.isEmpty());
    }
}
