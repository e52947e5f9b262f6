package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainHRStationDetailPage;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainObmeRoInfoDetailPage;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRRoutesApiResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.cache2.CmsCache;

/**
 * Next train against the stand-in server: the station list of the heavy rail lines the next train messages enable, a
 * line's stations, and a station's page with the trains of each platform from the schedule the stand-in computes.
 */
@RunWith(RobolectricTestRunner.class)
public class NextTrainActivityTest {

    /** The shown text view holding that text, or null. */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the looper until the activity shows the text; clicks the row holding it. */
    private static TextView waitFor(Activity activity, String text) throws Exception {
        View root = activity.getWindow().getDecorView();
        TextView found = null;
        for (int step = 0; step < 150 && found == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            found = find(root, text);
        }
        assertNotNull("not shown: " + text, found);
        return found;
    }

    private static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    @Test
    public void aStationOfTheListShowsTheNextTrainsOfEachPlatform() throws Exception {
        NextTrainActivity activity = Robolectric.buildActivity(NextTrainActivity.class).setup().get();
        for (int step = 0; step < 150 && CmsCache.getInstance().getNextTrainHrStaticMessages(true) == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        activity.findViewById(R.id.exchangeButton).performClick();
        // the light rail tab and back: the heavy rail list is built again with the lines the messages enable
        activity.findViewById(R.id.layoutSearchLr).performClick();
        activity.findViewById(R.id.layoutSearchMtr).performClick();
        click(waitFor(activity, "Tsuen Wan Line"));
        click(waitFor(activity, "Admiralty"));

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LSNextTrainHRStationDetailPage.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("station_id"));
        LSNextTrainHRStationDetailPage page = Robolectric.buildActivity(LSNextTrainHRStationDetailPage.class, next).setup().get();
        // Admiralty's first line tab (East Rail, whose end it is): the trains towards Tai Po Market from platform 6
        TextView destination = waitFor(page, "Tai Po Market");
        View row = (View) destination.getParent();
        assertNotNull(find(row, "6"));
        TextView minutes = row.findViewById(R.id.time_tv);
        TextView now = row.findViewById(R.id.time_tv1);
        assertTrue(minutes.isShown() && minutes.getText().toString().trim().matches("\\d+") || now.isShown());

        // a station search: the matching station's row shows its name and line badges
        ((com.fenbetec.mtrmobile.v3.common.widget.SearchBox) activity.findViewById(R.id.searchBox)).getEditText().setText("Adm");
        assertTrue(waitFor(activity, "EAL").getHeight() > 0);  // its line badge, drawn
        // a station search that matches nothing: the list's no-result message
        ((com.fenbetec.mtrmobile.v3.common.widget.SearchBox) activity.findViewById(R.id.searchBox)).getEditText().setText("Xyzzy");
        waitFor(activity, "v3_search_no_result");
    }

    @Test
    public void aLightRailRouteWithoutTripsShowsItsRouteNumber() {
        LSNextTrainLRRoutesApiResponse.Route route = new LSNextTrainLRRoutesApiResponse().new Route();
        route.routeNo = "505";
        route.listTrip = new java.util.ArrayList<>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LSNextTrainObmeRoInfoDetailPage.class);
        intent.putExtra("routeData", route);
        LSNextTrainObmeRoInfoDetailPage page = Robolectric.buildActivity(LSNextTrainObmeRoInfoDetailPage.class, intent).setup().get();
        assertEquals("505", ((TextView) page.findViewById(R.id.tvRouteNumber)).getText().toString());
    }

    @Test
    public void afterTheScreenIsRecreatedTheExchangeButtonStillShowsTheStationList() throws Exception {
        ActivityController<NextTrainActivity> controller = Robolectric.buildActivity(NextTrainActivity.class).setup();
        controller.recreate();
        NextTrainActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.exchangeButton).performClick();
        ShadowLooper.idleMainLooper();
        List<NextTrainStationFragment> lists = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NextTrainStationFragment).map(f -> (NextTrainStationFragment) f)
                .collect(Collectors.toList());
        assertEquals(1, lists.size());
        assertFalse(lists.get(0).isHidden());
    }
}
