package com.fenbetec.mtrmobile.v3.ui.mtrmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import org.robolectric.shadows.ShadowLooper;

/** The mall picker against the stand-in CMS: the malls by district, a tapped mall kept as the default mall. */
@RunWith(RobolectricTestRunner.class)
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

    @Test
    public void pickedMallIsKept() throws Exception {
        NormalSelectedMTRMallActivity picker = Robolectric.buildActivity(NormalSelectedMTRMallActivity.class,
                new Intent().putExtra("EXTRA_IS_FIRST_IN_MALL", true)).setup().get();
        TextView mall = find(picker, "Maritime Square");
        List<String> shown = new ArrayList<>();
        for (TextView t : texts(picker.getWindow().getDecorView(), new ArrayList<>())) shown.add(t.getText().toString());
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        assertNotNull("no mall listed: " + shown + " items " + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount()) + " h " + list.getHeight(), mall);
        assertTrue(shown.contains("Tsing Yi"));
        list.findContainingItemView(mall).performClick();
        find(picker, "");
        picker.findViewById(R.id.confirmButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("maritime_square", PreferenceStore.getInstance().getString("selectedMall", ""));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
    }
}
