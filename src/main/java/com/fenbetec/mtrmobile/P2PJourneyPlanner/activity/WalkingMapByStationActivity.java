/*
 * Shows a walking route in a WebView by loading a Google Maps directions URL built from the launch
 * extras. When the station end lists several exits, an icon opens
 * WalkingMapByStationExitPopupActivity with the parsed exit list. The chosen exit comes back
 * through onActivityResult under request code 1000, and reloadMap then puts that exit's
 * coordinates, looked up by station id, in place of the station end. A non-empty exitOrigin takes
 * precedence over exitDes when deciding which end is the station.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;

import java.util.ArrayList;
import java.util.Arrays;

public class WalkingMapByStationActivity extends baseActivity {
    private WebView webView;

    private String origin;
    private String destination;
    private String exitOrigin;
    private String exitDes;
    private String stationId;
    private String stationName;
    private String selectedExit;
    /**
     * Zero until an exit is chosen. It is sent to the popup as a string each time the popup opens.
     */
    private int selectedExitIndex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_walking_map_by_exit);

        origin = getIntent().getStringExtra("origin");
        destination = getIntent().getStringExtra("destination");
        exitOrigin = getIntent().getStringExtra("exitOrigin");
        exitDes = getIntent().getStringExtra("exitDes");
        stationId = getIntent().getStringExtra("stationId");
        stationName = getIntent().getStringExtra("stationName");

        this.showOrHideExitPopupIcon();

        findViewById(R.id.rl_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WalkingMapByStationActivity.this.goExitDistancePopup();
            }
        });

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {

            // Loads every followed link inside this WebView and returns true, so the link is not
            // handed to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {

            }
        });

        // The first route uses the raw origin and destination extras. reloadMap later rebuilds the
        // same URL with one end replaced.
        webView.loadUrl("https://www.google.com/maps/dir/?api=1&origin=" + origin + "&destination=" + destination + "&travelmode=walking");

    }

    // The exit popup icon is only shown when the station text names more than one exit
    private void showOrHideExitPopupIcon(){
        ArrayList<String> exitList = new ArrayList<>();
        if(!TextUtils.isEmpty(exitOrigin)) {
            // Each run of characters other than capitals and digits becomes a single space, so
            // "A1/B2" gives "A1 B2" and splits into two exits. Text with no such characters leaves
            // an empty string, whose split yields one empty entry, so the icon stays hidden.
            String exitsString = exitOrigin.replaceAll("[^A-Z0-9]+", " ").trim();
            exitList = new ArrayList<>(Arrays.asList(exitsString.split(" ")));
        }
        else if(!TextUtils.isEmpty(exitDes)) {
            String exitsString = exitDes.replaceAll("[^A-Z0-9]+", " ").trim();
            exitList = new ArrayList<>(Arrays.asList(exitsString.split(" ")));
        }

        findViewById(R.id.rl_exit).setVisibility(exitList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void reloadMap() {
        // With no exit chosen yet the coordinate is null, so the rebuilt URL keeps both original
        // ends.
        String exitCoord = selectedExit != null ? lookupExitCoord(selectedExit) : null;
        if(!TextUtils.isEmpty(exitOrigin)) {
            // The chosen exit's coordinates replace whichever end is the station. An exit with no
            // coordinates keeps the original station end.
            webView.loadUrl("https://www.google.com/maps/dir/?api=1&origin=" + (exitCoord != null ? exitCoord : origin) + "&destination=" + destination + "&travelmode=walking");
        }
        else if(!TextUtils.isEmpty(exitDes)) {
            webView.loadUrl("https://www.google.com/maps/dir/?api=1&origin=" + origin + "&destination=" + (exitCoord != null ? exitCoord : destination) + "&travelmode=walking");
        }
    }

    // Element 0 of the lookup result holds {lat, lng}, which is returned as "lat,lng", for
    // example "22.3,114.1"; null when the exit or either value is missing.
    private String lookupExitCoord(String exitLetter) {
        // The station id from the launch extras and the exit letter together select the exit
        // record.
        Object[] objStationExit = PointOfInterestManager.getInstance().getStationByStationIdAndExit(stationId, exitLetter);
        if(objStationExit == null) {
            return null;
        }
        Double[] exitLatLng = (Double[]) objStationExit[0];
        if(exitLatLng[0] == null || exitLatLng[1] == null) {
            return null;
        }
        return exitLatLng[0].toString() + "," + exitLatLng[1].toString();
    }

    public void goExitDistancePopup() {
        Intent intent = new Intent(this, WalkingMapByStationExitPopupActivity.class);
        // Parsed the same way as in showOrHideExitPopupIcon, so the popup lists the same exits the
        // icon check counted.
        ArrayList<String> exitList = new ArrayList<>();
        if(!TextUtils.isEmpty(exitOrigin)) {
            String exitsString = exitOrigin.replaceAll("[^A-Z0-9]+", " ").trim();
            exitList = new ArrayList<>(Arrays.asList(exitsString.split(" ")));
        }
        else if(!TextUtils.isEmpty(exitDes)) {
            String exitsString = exitDes.replaceAll("[^A-Z0-9]+", " ").trim();
            exitList = new ArrayList<>(Arrays.asList(exitsString.split(" ")));
        }

        intent.putExtra("origin", this.origin);
        intent.putExtra("destination", this.destination);
        intent.putExtra("stationName", this.stationName);
        // Sent as a string. The popup parses it back with Integer.parseInt.
        intent.putExtra("selectedExitIndex", selectedExitIndex+"");
        intent.putStringArrayListExtra("exitList", exitList);

        // Request code 1000 is the one onActivityResult checks for.
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // If the popup is closed without a choice, the result is not RESULT_OK, so the current
        // route stays as it is.
        if(requestCode == 1000 && resultCode == RESULT_OK) {
            // Both keys match the ones the popup puts in its result before finishing.
            selectedExitIndex = intent.getIntExtra("intent_key_selected_index", 0);
            selectedExit = intent.getStringExtra("intent_key_selected_exit");

            reloadMap();
        }
    }
}
