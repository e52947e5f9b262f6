/*
 * Lets the user save a station, passed in the launching intent, as either the home or the office
 * station. onCreate reads the station id once into stationName and shows that station's name as
 * the title when the station list is available. It also wires the two option rows so that each
 * logs an analytics event, stores the id through LocationPrefs and then replaces this page with
 * the success page. Tapping the scrim closes the page.
 */
package com.fenbetec.mtrmobile.MyLocation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;

import location.LocationPrefs;

public class JPMyLocationPage extends baseActivity {

    LinearLayout setHomeLayout;
    LinearLayout setOfficeLayout;
    /**
     * Station id read from the intent extra under LocationPrefs.stationIdKey; both click handlers
     * save this id, not the displayed title.
     */
    String stationName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jp_my_location_page);

        stationName = getIntent().getExtras().getString(LocationPrefs.stationIdKey);

        // The title keeps the layout's default when the id is empty, the station list is not
        // loaded, or no station matches the id.
        if (!TextUtils.isEmpty(stationName)) {
            HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();

            if (hrStationsResponse != null) {
                if (hrStationsResponse.getStation(stationName) != null) {
                    String title = hrStationsResponse.getStation(stationName).getName();
                    TextView titleTextView = findViewById(R.id.tv_Title_more);
                    titleTextView.setText(title);
                }
            }
        }

        setHomeLayout = findViewById(R.id.ll_ToSetHome);
        if (setHomeLayout != null) {
            setHomeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no station id nothing is saved and no page opens, but the click is
                    // still reported to the auto-tracker below.
                    if (!TextUtils.isEmpty(stationName)) {
                        HashMap<String, String> createEventMap = new HashMap<>();
                        createEventMap.put("Station Name", stationName);
                        AnalyticsTracker.getInstance().trackEvent("Frequent Visited Station > Set Home Station", createEventMap);

                        // The choice is stored before openSuccessPage, which finishes this
                        // activity.
                        LocationPrefs.setHomeId(JPMyLocationPage.this, stationName);

                        openSuccessPage();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        setOfficeLayout = findViewById(R.id.ll_ToSetOffice);
        if (setOfficeLayout != null) {
            setOfficeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(stationName)) {
                        HashMap<String, String> createEventMap = new HashMap<>();
                        createEventMap.put("Station Name", stationName);
                        AnalyticsTracker.getInstance().trackEvent("Frequent Visited Station > Set Office Station", createEventMap);

                        LocationPrefs.setOfficeId(JPMyLocationPage.this, stationName);

                        openSuccessPage();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // Tapping the dimmed area behind the options dismisses the page just as the back key does.
        findViewById(R.id.scrim).setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void openSuccessPage() {
        Intent i = new Intent(this, JPMyLocationSuccessPage.class);
        startActivity(i);
        // Finishing here removes the options page, so back from the success page does not return
        // to it.
        finish();
    }
}
