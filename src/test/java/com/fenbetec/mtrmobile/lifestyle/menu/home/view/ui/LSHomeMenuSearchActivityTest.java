package com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.Repository;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSAppFunctionResponse;
import com.fenbetec.mtrmobile.v3.ui.map_info.MapInfoActivity;

import app.cache2.CmsCache;
import app.location2.PoiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The search of the home menu: typed text finds stations, shops and functions, a station opens its map, no match shows its message. */
@RunWith(RobolectricTestRunner.class)
public class LSHomeMenuSearchActivityTest {

    /** The rows of the results list: the function titles, the stations' names and the section titles. */
    private static String results(RecyclerView list) {
        StringBuilder all = new StringBuilder();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (row instanceof LSCMSAppFunctionResponse.AppFunction) all.append(((LSCMSAppFunctionResponse.AppFunction) row).title);
            else if (row instanceof PoiItem) all.append(((PoiItem) row).getEnglishLabel());
            else if (row instanceof WelraRia) all.append(((WelraRia) row).name);
            else all.append(row);
            all.append('\n');
        }
        return all.toString();
    }

    private static int rowOf(RecyclerView list, String station) {
        java.util.List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof PoiItem && station.equals(((PoiItem) rows.get(i)).getEnglishLabel())) return i;
        }
        return -1;
    }

    /** Types the text and idles until the results show what the test waits for (the searches answer from background threads). */
    private static void type(EditText input, String text, java.util.concurrent.Callable<Boolean> shown) throws Exception {
        input.setText(text);
        MemberSignIn.idleUntil(shown);
    }

    @Test
    public void typedTextFindsStationsShopsAndFunctionsElseNoResult() throws Exception {
        // the databases the app ships, as the splash lays them down (the facility types of E_Info.db)
        new File(MTRConstant.DATA_PATH).mkdirs();
        for (String asset : RuntimeEnvironment.getApplication().getAssets().list("")) {
            if (!asset.endsWith(".db")) continue;
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset);
                 FileOutputStream out = new FileOutputStream(MTRConstant.DATA_PATH + asset)) {
                in.transferTo(out);
            }
        }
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

        type(input, "bus", () -> results(results).contains("Next Bus"));
        assertTrue(results(results), results(results).contains("Next Bus"));

        type(input, "Tai", () -> results(results).contains("Tai Po Market") && results(results).contains("Tai Wai"));
        assertTrue(results(results), results(results).contains("Tai Po Market") && results(results).contains("Tai Wai"));
        int row = rowOf(results, "Tai Po Market");
        results.scrollToPosition(row);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        results.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent map = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(MapInfoActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("72", map.getStringExtra("stationId"));

        type(input, "bakery", () -> results(results).contains("Harbour Bakery"));
        assertTrue(results(results), results(results).contains("Harbour Bakery"));

        TextView tips = search.findViewById(R.id.tipsView);
        type(input, "zzz", () -> results(results).isEmpty() && tips.getText().length() > 0);
        assertEquals("", results(results));
        assertEquals(search.getString(R.string.v3_search_no_result), tips.getText().toString());
    }
}
