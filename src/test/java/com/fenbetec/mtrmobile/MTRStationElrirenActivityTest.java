package com.fenbetec.mtrmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.fenbetec.mtrmobile.v3.ui.alltools.AllToolsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.deeplink.DeepLinkHandler;
import config.AppConfig;

/**
 * The station waiting time page: the CMS tools offer it (which switches WTI on), so its tool opens the mobile
 * config's page, and a link naming a platform opens that page for the platform (the stand-in's page, minutes from the
 * clock); the page's traffic news link opens traffic news, its other links the in-app browser.
 */
@RunWith(RobolectricTestRunner.class)
public class MTRStationElrirenActivityTest {

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static String loaded(Intent intent) {
        MTRStationElrirenActivity page = Robolectric.buildActivity(MTRStationElrirenActivity.class, intent).setup().get();
        return Shadows.shadowOf((WebView) page.findViewById(R.id.stationElrirenWebview)).getLastLoadedUrl();
    }

    @Test
    public void theWaitingTimePageOfTheConfigForItsToolAndForALinksPlatform() throws Exception {
        Activity tools = Robolectric.buildActivity(AllToolsActivity.class).setup().get();
        View tool = null;
        for (int step = 0; step < 100 && (tool == null || LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.WTI_URL_EN) == null); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            tools.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            tools.getWindow().getDecorView().layout(0, 0, 1080, 6000);
            tool = find(tools.getWindow().getDecorView(), "Waiting Time");
        }
        assertNotNull(tool);
        while (!tool.hasOnClickListeners()) tool = (View) tool.getParent();
        tool.performClick();
        Intent opened = Shadows.shadowOf(tools).getNextStartedActivity();
        assertEquals(MTRStationElrirenActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(AppConfig.serverUrl("https://www.example/en/trip-info/index.html"), loaded(opened));

        String url = loaded(DeepLinkHandler.screenIntent(RuntimeEnvironment.getApplication(), Uri.parse("mtrmobile://waitingtimeindicator?platID=ADM")));
        assertEquals(AppConfig.serverUrl("https://www.example/en/trip-info/index.html?platID=ADM"), url);
        assertTrue(url.startsWith(System.getProperty("app.server", "https://")));

        MTRStationElrirenActivity page = Robolectric.buildActivity(MTRStationElrirenActivity.class).setup().get();
        WebView web = page.findViewById(R.id.stationElrirenWebview);
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mtrmobile://oblalio"));
        assertEquals(MTROblaLioMainPage.class.getName(), Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url.replace("ADM", "CEN")));
        assertEquals(InAppWebBrowser.class.getName(), Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
