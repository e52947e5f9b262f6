package com.fenbetec.mtrmobile.v3.ui.mtrmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.fenbetec.mtrmobile.R;

import app.cache2.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The mall picker against the stand-in CMS: the malls by district, a guest's tapped mall kept as the default mall;
 * the mall's dining directory and a shop's page; a mall's car park page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MallPickerTest {

    public static List<TextView> texts(View view, List<TextView> into) {
        if (view instanceof TextView && view.isShown()) into.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    public static TextView find(Activity activity, String text) throws InterruptedException {
        for (int step = 0; step < 100; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            View root = activity.getWindow().getDecorView();
            for (TextView view : texts(root, new ArrayList<>())) {
                if (view.getText().toString().equals(text)) return view;
            }
        }
        return null;
    }

    static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(100);
    }

    /** Clicks the view, or the nearest of its parents that takes clicks (a row, a button). */
    public static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    @Test
    public void pickedMallIsKept() throws Exception {
        // a guest's choice is kept on the device (a member's goes to the member server), location on or off
        NormalSelectedMTRMallActivity picker = Robolectric.buildActivity(NormalSelectedMTRMallActivity.class,
                new Intent().putExtra("EXTRA_IS_FIRST_IN_MALL", true)).setup().get();
        assertNotNull("no Kowloon mall", find(picker, "Elements"));
        tap(find(picker, "v3_district_nt"));  // the New Territories filter
        TextView mall = find(picker, "Maritime Square");
        List<String> shown = new ArrayList<>();
        for (TextView t : texts(picker.getWindow().getDecorView(), new ArrayList<>())) shown.add(t.getText().toString());
        assertNotNull("no New Territories mall: " + shown, mall);
        assertTrue(shown.contains("Tsing Yi"));
        assertFalse("a Kowloon mall in the New Territories", shown.contains("Elements"));
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        list.findContainingItemView(mall).performClick();
        find(picker, "");
        picker.findViewById(R.id.confirmButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("maritime_square", PreferenceStore.getInstance().getString("selectedMall", ""));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());

        // the Mall tab's dining directory of the chosen mall: its dining shops, a shop's page
        MTRMallDirectoryActivity directory = Robolectric.buildActivity(MTRMallDirectoryActivity.class, new Intent()
                .putExtra("EXTRA_MALL_TITLE", "Maritime Square").putExtra("EXTRA_MALL_CODE", "maritime_square")
                .putExtra("EXTRA_MALL_ID", "2").putExtra("EXTRA_CATEGORY_CODE", "dining")).setup().get();
        tap(find(directory, "Island Bakehouse"));
        Activity shop = Robolectric.buildActivity(com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallShopDetailActivity.class,
                Shadows.shadowOf(directory).getNextStartedActivity()).setup().get();
        assertNotNull(find(shop, "L3 305"));
        assertNotNull(find(shop, "2436 8012"));
        // its floor plan (the CMS floor_plan link, the stand-in's image) on the page and, tapped, on the plan's page
        View preview = shop.findViewById(R.id.mall_shop_floor_plan_layout);
        for (int step = 0; step < 100 && !preview.isShown(); step++) idle();
        assertTrue("no floor plan preview", preview.isShown());
        shop.findViewById(R.id.mall_shop_floor_plan_button).performClick();
        Activity plan = Robolectric.buildActivity(com.fenbetec.mtrmobile.lifestyle.tools.widget.lsLocationV2.LSLocationActivity.class,
                Shadows.shadowOf(shop).getNextStartedActivity()).setup().get();
        com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView image = plan.findViewById(R.id.imageView);
        for (int step = 0; step < 100 && !image.hasImage(); step++) idle();
        assertTrue("no floor plan", image.hasImage());
    }

    @Test
    public void mallsAreListedInTheLanguageChosenLater() throws Exception {
        assertNotNull(find(Robolectric.buildActivity(NormalSelectedMTRMallActivity.class).setup().get(), "Elements"));
        Activity languages = Robolectric.buildActivity(com.fenbetec.mtrmobile.SelectLangActivity.class).setup().get();
        try {
            languages.findViewById(R.id.fl_chinese).performClick();
            assertNotNull("the malls stay in English", find(Robolectric.buildActivity(NormalSelectedMTRMallActivity.class).setup().get(), "圓方"));
        } finally {
            Robolectric.buildActivity(com.fenbetec.mtrmobile.SelectLangActivity.class).setup().get().findViewById(R.id.fl_eng).performClick();
        }
    }

    @Test
    public void mallCarParkShowsItsCarParksAndFees() throws Exception {
        // as the mall menu's parking item (and the mall car park list) opens it
        org.robolectric.android.controller.ActivityController<MallCarParkingInfoActivity> page = Robolectric.buildActivity(
                MallCarParkingInfoActivity.class, new Intent().putExtra("EXTRA_MALL_CODE", "maritime_square")).setup();
        assertNotNull(find(page.get(), "Maritime Square Car Park"));
        assertNotNull(find(page.get(), "Monday to Friday (per hour)"));
        assertNotNull(find(page.get(), "$24"));
        // its free spaces, of its 640, from the availability stand-in (by the car park's code and the clock)
        List<String> shown = new ArrayList<>();
        for (int step = 0; step < 100 && shown.stream().noneMatch(t -> t.matches("\\d+")); step++) {
            idle();
            shown.clear();
            for (TextView t : texts(page.get().getWindow().getDecorView(), new ArrayList<>())) shown.add(t.getText().toString());
        }
        int spaces = Integer.parseInt(shown.stream().filter(t -> t.matches("\\d+")).findFirst().orElse("-1"));
        assertTrue(spaces + " free: " + shown, spaces >= 0 && spaces <= 640);
        page.pause().stop().destroy();  // closed, so that a later language switch recreates no page of this test
    }

    @Test
    public void mallCarParkFeesAreListedOnceAfterRotation() throws Exception {
        org.robolectric.android.controller.ActivityController<MallCarParkingInfoActivity> page = Robolectric.buildActivity(
                MallCarParkingInfoActivity.class, new Intent().putExtra("EXTRA_MALL_CODE", "maritime_square")).setup();
        assertNotNull(find(page.get(), "$24"));
        page.recreate();  // the page loads the car park again, its view model still holding the last one
        assertNotNull(find(page.get(), "$24"));
        for (int step = 0; step < 20; step++) idle();
        ViewGroup fees = page.get().findViewById(R.id.cardParkFareContainer);
        assertEquals("fee rows", 2, fees.getChildCount());  // the stand-in car park's two fees
        page.pause().stop().destroy();
    }
}
