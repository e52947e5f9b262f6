package com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import com.cp.mtrapi.Repository;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.map_info.MapInfoActivity;

import app.cache2.CmsCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The search of the home menu: typed text finds stations and functions, a station opens its map, no match says so. */
@RunWith(RobolectricTestRunner.class)
public class LSHomeMenuSearchActivityTest {

    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static void type(EditText input, String text) {
        input.setText(text);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void typedTextFindsStationsAndFunctionsElseNoResult() throws Exception {
        // what the start loads: the searchable functions of the CMS; the screen loads the stations of the transit data API
        CmsCache.getInstance().startObservers();
        LSHomeMenuSearchActivity search = Robolectric.buildActivity(LSHomeMenuSearchActivity.class).setup().get();
        for (int step = 0; step < 100 && (CmsCache.getInstance().getAppFunctions() == null
                || Repository.getStationBaseInfo().getHRStationsResponse() == null); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        EditText input = search.findViewById(R.id.et_search_input);
        RecyclerView results = search.findViewById(R.id.lv_search_result);

        type(input, "bus");
        assertTrue(texts(results), texts(results).contains("Next Bus"));

        type(input, "Tai");
        assertTrue(texts(results), texts(results).contains("Tai Po Market") && texts(results).contains("Tai Wai"));
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(MapInfoActivity.class.getName(), Shadows.shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        type(input, "zzz");
        assertEquals(View.VISIBLE, search.findViewById(R.id.emptyContainer).getVisibility());
        assertEquals(search.getString(R.string.v3_search_no_result), ((TextView) search.findViewById(R.id.tipsView)).getText().toString());
    }
}
