package com.fenbetec.mtrmobile.v3.ui.alltools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Partner services from All Tools (the stand-in CMS tools and mobile config): lost property opens the in-app
 * browser at the mobile config's address; the care app, not installed, offers its store page; the high-speed rail
 * app, installed, opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerServicesTest {

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Runs the looper until the view tree shows the text, then clicks the row holding it. */
    private static void tap(View root, String text) throws Exception {
        TextView found = null;
        for (int step = 0; step < 100 && found == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 6000);
            found = find(root, text);
        }
        assertNotNull("not shown: " + text, found);
        View view = found;
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    @Test
    public void eachPartnerServiceOpensItsPageStoreOrApp() throws Exception {
        // the high-speed rail app is on the device, the care app is not
        ComponentName app = new ComponentName("com.fenbetec.mtrhsr", "com.fenbetec.mtrhsr.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addDataScheme("mtrhsr");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
        Activity tools = Robolectric.buildActivity(AllToolsActivity.class).setup().get();
        View root = tools.getWindow().getDecorView();
        for (int step = 0; step < 100 && LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.LOST_PROPERTY_URL_EN) == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        tap(root, "Lost Property");
        Intent browser = Shadows.shadowOf(tools).getNextStartedActivity();
        assertEquals(InAppWebBrowser.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://lost-property.example/en/index.html", browser.getStringExtra("key_webURL"));

        tap(root, "MTR Care");
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), tools.getString(R.string.v3_alltools_go_to_play_store));
        Intent store = Shadows.shadowOf(tools).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.fenbetec.socialinclusion", store.getDataString());

        tap(root, "High Speed Rail");
        Intent hsr = Shadows.shadowOf(tools).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, hsr.getAction());
        assertEquals("mtrhsr://", hsr.getDataString());
    }
}
