package com.fenbetec.mtrmobile.lifestyle.nsl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.nsl.view.ui.LSNSLHistoricalJourneyActivity;
import com.fenbetec.mtrmobile.v3.ui.alltools.AllToolsActivity;
import com.fensara.mapsdk.app.PMPMapActivity;
import com.zenmeria.pmpmap.app.PMPDataUpdateActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The indoor map's cultural tour banner opens the historical-journey trail from the stand-in CMS, its checkpoints in their display order. */
@RunWith(RobolectricTestRunner.class)
public class LSNSLHistoricalJourneyActivityTest {

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        for (int step = 0; step < 30; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    /** The indoor map opened by the All Tools CMS tool's link with the cultural tour's (NSL) data; its downloaded map data; its NSL banner tapped. */
    @Test
    public void showsTheTrailWithItsCheckpointsInOrder() throws Exception {
        com.zenmeria.pmpmap.PMPMapConfig.needCallVersionCheck = true;  // the map's first visit
        new java.io.File(com.cp.db.P_DatabaseInitializer.DATA_PATH).mkdirs();  // as the splash does: the bundled station data
        for (String database : new String[]{"E_Station.db", "E_Contact.db"}) {
            try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open(database)) {
                java.nio.file.Files.copy(in, java.nio.file.Paths.get(com.cp.db.P_DatabaseInitializer.DATA_PATH, database),
                        java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // the All Tools CMS tool "Heritage trail": its link gives the map the trail's POIs as its NSL data
        Activity tools = Robolectric.buildActivity(AllToolsActivity.class).setup().get();
        View root = tools.getWindow().getDecorView(), tool = null;
        for (int step = 0; step < 100 && tool == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 6000);
            tool = find(root, "Heritage trail");
        }
        while (!tool.hasOnClickListeners()) tool = (View) tool.getParent();
        tool.performClick();
        PMPDataUpdateActivity update = Robolectric.buildActivity(PMPDataUpdateActivity.class, Shadows.shadowOf(tools).getNextStartedActivity()).setup().get();
        idle();
        update.findViewById(R.id.tv_download).performClick();
        idle();
        Activity map = Robolectric.buildActivity(PMPMapActivity.class, Shadows.shadowOf(update).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(View.GONE, map.findViewById(R.id.rl_loading).getVisibility());  // the scene is up: no loading cover
        View banner = map.findViewById(R.id.animatedImageView);
        assertTrue(banner.isShown());
        banner.performClick();
        Intent opened = Shadows.shadowOf(map).getNextStartedActivity();
        while (!LSNSLHistoricalJourneyActivity.class.getName().equals(opened.getComponent().getClassName())) opened = Shadows.shadowOf(map).getNextStartedActivity();
        Activity trail = Robolectric.buildActivity(LSNSLHistoricalJourneyActivity.class, opened).setup().get();
        List<String> shown = new ArrayList<>();
        for (int step = 0; step < 100 && !shown.contains("Heritage trail"); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            shown.clear();
            texts(trail.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("Heritage trail"));
        // the CMS lists the clock (order 2) before the mural (order 1): the page sorts them
        int mural = shown.indexOf("Station entrance mural"), clock = shown.indexOf("Platform 1 clock");
        assertEquals("1", shown.get(mural - 1));
        assertTrue(mural < clock && clock < shown.indexOf("Old ticket office"));
    }
}
