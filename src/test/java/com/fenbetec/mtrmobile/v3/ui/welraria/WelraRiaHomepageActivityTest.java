package com.fenbetec.mtrmobile.v3.ui.welraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import androidx.lifecycle.ViewModelProvider;

import com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui.LSWelraRiaDetailActivity;
import com.fenbetec.mtrmobile.v3.ui.welraria.viewmodel.WelraRiaViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Station shops against the stand-in CMS: the home page's categories, a category's shops in the directory, and a
 * shop's detail with its station, exit and points multiple.
 */
@RunWith(RobolectricTestRunner.class)
public class WelraRiaHomepageActivityTest {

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

    /** Runs the looper until the activity shows the text. */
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

    /** Clicks the nearest view holding the text that listens to clicks; returns the activity it starts. */
    private static Intent click(Activity activity, View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aCategoryListsItsShopsAndAShopShowsItsDetail() throws Exception {
        WelraRiaHomepageActivity home = Robolectric.buildActivity(WelraRiaHomepageActivity.class).setup().get();
        waitFor(home, "Convenience Goods");
        Intent next = click(home, waitFor(home, "Food & Beverage"));
        WelraRiaDirectoryActivity directory = Robolectric.buildActivity(WelraRiaDirectoryActivity.class, next).setup().get();
        next = click(directory, waitFor(directory, "Harbour Bakery"));
        assertEquals(LSWelraRiaDetailActivity.class.getName(), next.getComponent().getClassName());
        LSWelraRiaDetailActivity detail = Robolectric.buildActivity(LSWelraRiaDetailActivity.class, next).setup().get();
        waitFor(detail, "Central A");
        waitFor(detail, "x3");
    }

    @Test
    public void aStationWithoutShopsNoLongerListsTheLastStationsShops() throws Exception {
        WelraRiaHomepageActivity home = Robolectric.buildActivity(WelraRiaHomepageActivity.class).setup().get();
        Intent next = click(home, waitFor(home, "Food & Beverage"));
        WelraRiaDirectoryActivity directory = Robolectric.buildActivity(WelraRiaDirectoryActivity.class, next).setup().get();
        waitFor(directory, "Harbour Bakery");
        // the station the picker hands back (as onStationSelected does): Mong Kok, where the CMS lists no shop
        new ViewModelProvider(directory).get(WelraRiaViewModel.class).setStationAlias("MOK");
        View root = directory.getWindow().getDecorView();
        for (int step = 0; step < 50 && find(root, "Harbour Bakery") != null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
        }
        assertNull("Central's shop still listed for Mong Kok", find(root, "Harbour Bakery"));
    }

    @Test
    public void aStationChosenByItsLineIsHandedBack() throws Exception {
        WelraRiaSelectStationActivity select = Robolectric.buildActivity(WelraRiaSelectStationActivity.class).setup().get();
        click(select, waitFor(select, "Tsuen Wan Line"));
        click(select, waitFor(select, "Admiralty"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(select).getResultCode());
        assertNotEquals(0, Shadows.shadowOf(select).getResultIntent().getStringExtra(WelraRiaSelectStationActivity.RESULT_STATION_ID).length());
    }
}
