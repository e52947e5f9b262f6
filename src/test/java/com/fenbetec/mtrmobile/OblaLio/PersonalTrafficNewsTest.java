package com.fenbetec.mtrmobile.OblaLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.ptn.view.ui.AddPTNActivity;
import com.fenbetec.mtrmobile.v3.ui.setting.StationSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Personal traffic news: from the traffic news settings, a new route's two stations are picked from the
 * station list; the route between them (the stand-in's trip answer) shows its stations and interchange; with a time
 * slot and a day it is saved, and the settings list it.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalTrafficNewsTest {

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().matches(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Runs the looper until the screen shows the text (a pattern); returns it. */
    private static TextView waitFor(Activity activity, String text) throws Exception {
        View root = activity.getWindow().getDecorView();
        TextView found = null;
        for (int step = 0; step < 100 && found == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 6000);
            found = find(root, text);
        }
        assertNotNull("not shown: " + text, found);
        return found;
    }

    private static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** Opens the station list from that view of the route page, picks the line's station, hands the pick back. */
    private static void pick(AddPTNActivity route, int viewId, String line, String station) throws Exception {
        route.findViewById(viewId).performClick();
        Intent request = Shadows.shadowOf(route).getNextStartedActivity();
        StationSelectionActivity list = Robolectric.buildActivity(StationSelectionActivity.class, request).setup().get();
        click(waitFor(list, line));
        click(waitFor(list, station));
        Shadows.shadowOf(route).receiveResult(request, Activity.RESULT_OK, Shadows.shadowOf(list).getResultIntent());
    }

    /** Opens the time picker from that view, turns its hour wheel (when given) and taps OK. */
    private static void time(AddPTNActivity route, int viewId, String hour) throws Exception {
        route.findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (hour != null) {
            android.widget.NumberPicker wheel = dialog.findViewById(R.id.hour);
            java.lang.reflect.Method spin = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            spin.setAccessible(true);
            spin.invoke(wheel, java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(hour), true);
        }
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aNewRouteShowsTheStationsBetweenThePickedOnes() throws Exception {
        org.robolectric.android.controller.ActivityController<MTROblaLioSettingPage> page = Robolectric.buildActivity(MTROblaLioSettingPage.class).setup();
        MTROblaLioSettingPage settings = page.get();
        settings.findViewById(R.id.btn_AddPTN).performClick();
        Intent add = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(AddPTNActivity.class.getName(), add.getComponent().getClassName());
        AddPTNActivity route = Robolectric.buildActivity(AddPTNActivity.class, add).setup().get();
        pick(route, R.id.fromStationView, "Tsuen Wan Line", "Central");
        pick(route, R.id.toStationView, "Kwun Tong Line", "Kowloon Tong");
        // the route's stations, with its interchange, from the trip answer
        waitFor(route, "Central");
        waitFor(route, "Admiralty");
        waitFor(route, "Kowloon Tong");
        // 08:xx to an hour later (the end picker opens an hour after the start), on Mondays, saved
        time(route, R.id.startTimeView, "08");
        time(route, R.id.endTimeView, null);
        waitFor(route, "09:\\d\\d");  // the form shows the picked end time
        route.findViewById(R.id.frequency1Button).performClick();
        click(waitFor(route, route.getString(R.string.v3_setting_add_ptn_setting_btn_add)));
        assertEquals(10003, Shadows.shadowOf(route).getResultCode());
        Shadows.shadowOf(settings).receiveResult(add, 10003, null);
        page.pause().resume();
        waitFor(settings, "08:\\d\\d - 09:\\d\\d Mon");
    }

    @Test
    public void savingARouteWithoutADayAsksForADay() throws Exception {
        MTROblaLioSettingPage settings = Robolectric.buildActivity(MTROblaLioSettingPage.class).setup().get();
        settings.findViewById(R.id.btn_AddPTN).performClick();
        AddPTNActivity route = Robolectric.buildActivity(AddPTNActivity.class, Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
        pick(route, R.id.fromStationView, "Tsuen Wan Line", "Central");
        pick(route, R.id.toStationView, "Kwun Tong Line", "Kowloon Tong");
        time(route, R.id.startTimeView, "08");
        time(route, R.id.endTimeView, null);
        waitFor(route, "09:\\d\\d");
        // no day picked: the save says so
        click(waitFor(route, route.getString(R.string.v3_setting_add_ptn_setting_btn_add)));
        ShadowLooper.idleMainLooper();
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, java.util.regex.Pattern.quote(route.getString(R.string.ptn_setting_save_error_msg_no_select_frequency))));
    }

    @Test
    public void addingARouteSavedAmongOthersSaysItIsSaved() throws Exception {
        MTROblaLioSettingPage settings = Robolectric.buildActivity(MTROblaLioSettingPage.class).setup().get();
        AddPTNActivity route = null;
        // Mondays, Tuesdays, then Mondays again: the third is the first route once more
        for (int day : new int[] {R.id.frequency1Button, R.id.frequency2Button, R.id.frequency1Button}) {
            settings.findViewById(R.id.btn_AddPTN).performClick();
            route = Robolectric.buildActivity(AddPTNActivity.class, Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
            pick(route, R.id.fromStationView, "Tsuen Wan Line", "Central");
            pick(route, R.id.toStationView, "Kwun Tong Line", "Kowloon Tong");
            time(route, R.id.startTimeView, "08");
            time(route, R.id.endTimeView, null);
            waitFor(route, "09:\\d\\d");
            route.findViewById(day).performClick();
            click(waitFor(route, route.getString(R.string.v3_setting_add_ptn_setting_btn_add)));
        }
        ShadowLooper.idleMainLooper();
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, java.util.regex.Pattern.quote(route.getString(R.string.ptn_setting_save_error_msg_same_ptn))));
    }
}
