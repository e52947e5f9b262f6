package com.fenbetec.mtrmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import config.AppConfig;

/**
 * The station waiting time page: with the WTI switch off it loads the waiting time page of the setting (the stand-in's
 * page, whose minutes come from the clock), and its traffic news link opens traffic news.
 */
@RunWith(RobolectricTestRunner.class)
public class MTRStationElrirenActivityTest {

    @Test
    public void theWaitingTimePageLoadsAndItsTrafficNewsLinkOpensTrafficNews() {
        MTRStationElrirenActivity page = Robolectric.buildActivity(MTRStationElrirenActivity.class).setup().get();
        WebView web = page.findViewById(R.id.stationElrirenWebview);
        assertEquals(AppConfig.wtiUrl, Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(AppConfig.wtiUrl.startsWith(System.getProperty("app.server", "https://")));

        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mtrmobile://oblalio"));
        assertEquals(MTROblaLioMainPage.class.getName(), Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
