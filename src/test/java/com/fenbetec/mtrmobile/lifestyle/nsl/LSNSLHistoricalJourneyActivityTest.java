package com.fenbetec.mtrmobile.lifestyle.nsl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetec.mtrmobile.lifestyle.nsl.view.ui.LSNSLHistoricalJourneyActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 58: the historical-journey trail from the stand-in CMS, its checkpoints in their display order. */
@RunWith(RobolectricTestRunner.class)
public class LSNSLHistoricalJourneyActivityTest {

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
    }

    @Test
    public void showsTheTrailWithItsCheckpointsInOrder() throws Exception {
        Activity trail = Robolectric.buildActivity(LSNSLHistoricalJourneyActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        for (int step = 0; step < 100 && !shown.contains("Heritage trail"); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            shown.clear();
            texts(trail.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.contains("Heritage trail"));
        // the CMS lists the clock (order 2) before the mural (order 1): the page sorts them
        int mural = shown.indexOf("Station entrance mural"), clock = shown.indexOf("Platform 1 clock");
        assertEquals("1", shown.get(mural - 1));
        assertTrue(mural < clock && clock < shown.indexOf("Old ticket office"));
    }
}
