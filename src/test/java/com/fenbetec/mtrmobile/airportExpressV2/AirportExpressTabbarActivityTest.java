package com.fenbetec.mtrmobile.airportExpressV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.airportExpressV2.hkTaxiV2.widget.TaxiServiceProviderDialog;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.NextTrainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Airport Express hub against the stand-in server: its home tab from the CMS content, its next train tab, and its
 * taxi page with the stations of the content, whose provider list opens the provider's page.
 */
@RunWith(RobolectricTestRunner.class)
public class AirportExpressTabbarActivityTest {

    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() throws Exception {
        for (int step = 0; step < 30; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    @Test
    public void theTaxiPageListsTheStationsAndAProviderOpensItsPage() throws Exception {
        AirportExpressTabbarActivity hub = Robolectric.buildActivity(AirportExpressTabbarActivity.class).setup().get();
        hub.findViewById(R.id.btn_bar_title_5).performClick();
        assertEquals(NextTrainActivity.class.getName(), Shadows.shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // the home tab's taxi button (shown once the CMS content is in) opens the taxi page in the hub
        View book = hub.findViewById(R.id.btn_book_taxi);
        for (int step = 0; step < 150 && !book.isShown(); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        book.performClick();
        idle();
        TextView hongKong = hub.findViewById(R.id.txt_hk_btn);
        assertEquals("Hong Kong station to the airport", hongKong.getText().toString());
        hub.findViewById(R.id.btn_from).performClick();
        assertEquals("Hong Kong station from the airport", hongKong.getText().toString());
        hub.findViewById(R.id.hongkong_station).performClick();

        Intent providers = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(TaxiServiceProviderDialog.class.getName(), providers.getComponent().getClassName());
        TaxiServiceProviderDialog dialog = Robolectric.buildActivity(TaxiServiceProviderDialog.class, providers).setup().get();
        for (int i = 0; i < 10 && findText(dialog.findViewById(R.id.ll_service_providers), "City Cab Hailing") == null; i++) idle();  // the CMS's providers
        View provider = findText(dialog.findViewById(R.id.ll_service_providers), "City Cab Hailing");
        assertNotNull(provider);
        while (!provider.hasOnClickListeners()) provider = (View) provider.getParent();
        provider.performClick();
        assertEquals("https://city-cab.example/app", Shadows.shadowOf(dialog).getNextStartedActivity().getDataString());

        // Kowloon's own providers, which Hong Kong's list doesn't hold
        hub.findViewById(R.id.kowloon_station).performClick();
        TaxiServiceProviderDialog kowloon = Robolectric.buildActivity(TaxiServiceProviderDialog.class,
                Shadows.shadowOf(hub).getNextStartedActivity()).setup().get();
        for (int step = 0; step < 150 && findText(kowloon.findViewById(R.id.ll_service_providers), "Kowloon Radio Cab") == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertNotNull(findText(kowloon.findViewById(R.id.ll_service_providers), "Kowloon Radio Cab"));
        assertNull(findText(dialog.findViewById(R.id.ll_service_providers), "Kowloon Radio Cab"));
    }
}
