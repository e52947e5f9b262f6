package com.fenbetec.mtrmobile.tripPlanner.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.PoiManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import config.AppConfig;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;

import utilV2.AppLogger;

public class WalkingMapByStationActivity extends baseActivity {

    private WebView webView;
    private String origin;
    private String destination;
    private String exitOrigin;
    private String exitDestination;
    private String stationName;
    private String stationId;
    /**
     * Position of the chosen exit in the exit list. It is 0 until the popup returns a choice, and
     * it is sent back to the popup, which hands it to its adapter.
     */
    private int selectedExitIndex;
    /**
     * Exit text returned by the popup. It is null before any choice, and then loadDirections keeps
     * both station ends.
     */
    private String selectedExit;


    /**
     * exitOrigin wins over exitDestination: the chosen exit replaces whichever end was given as a
     * station. The chosen exit's coordinates are looked up here. An exit with no coordinates keeps
     * the station end.
     */
    private void loadDirections() {
        // A null selectedExit makes the lookup return null without calling PoiManager.
        String exitCoordinate = lookUpExitCoordinate(selectedExit);
        // When neither exit extra is set, nothing is loaded and the current page stays as it is.
        if (!TextUtils.isEmpty(exitOrigin)) {
            String url = "https://www.google.com/maps/dir/?api=1&origin=" + (exitCoordinate != null ? exitCoordinate : origin) + "&destination=" + destination + "&travelmode=walking";
            WebView webView = this.webView;
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        } else if (!TextUtils.isEmpty(exitDestination)) {
            String url = "https://www.google.com/maps/dir/?api=1&origin=" + origin + "&destination=" + (exitCoordinate != null ? exitCoordinate : destination) + "&travelmode=walking";
            WebView webView = this.webView;
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }
    }

    /**
     * The first element of the lookup holds a pair of numbers, joined as "first,second", e.g.
     * 22.28,114.15. This text goes straight into the maps URL. Null when either is missing.
     */
    private String lookUpExitCoordinate(String exitLetter) {
        // PoiManager is skipped entirely when no exit letter is given.
        Object[] exitCoordinateObjs = exitLetter != null ? PoiManager.getInstance().getExitCoordinates(stationId, exitLetter) : null;
        if (exitCoordinateObjs == null) {
            return null;
        }
        // Element 0 is expected to be a Double[] with at least two entries; any other shape fails
        // on the cast or on the index.
        Double[] exitCoordinate = (Double[]) exitCoordinateObjs[0];
        return exitCoordinate[0] != null && exitCoordinate[1] != null ? exitCoordinate[0].toString() + "," + exitCoordinate[1].toString() : null;
    }

    private void updateExitButtonVisibility() {
        ArrayList exitList = new ArrayList();
        if (!TextUtils.isEmpty(exitOrigin)) {
            // Every run of characters other than A to Z and 0 to 9 becomes one space before
            // splitting, so "A1, B / C" yields A1, B and C. Text with none of those characters
            // trims to "" and splits into a single empty entry.
            exitList = new ArrayList<>(Arrays.asList(exitOrigin.replaceAll("[^A-Z0-9]+", " ").trim().split(" ")));
        } else if (!TextUtils.isEmpty(exitDestination)) {
            exitList = new ArrayList<>(Arrays.asList(exitDestination.replaceAll("[^A-Z0-9]+", " ").trim().split(" ")));
        }
        // A single exit, or none found, hides the button, since there is nothing to choose
        // between.
        findViewById(R.ViewIds.rl_exit).setVisibility(exitList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Parses the exit list the same way as updateExitButtonVisibility.
     */
    public void openExitPopup() {
        Intent intent = new Intent(this, WalkingMapByStationExitPopupActivity.class);
        ArrayList exitList = new ArrayList();
        if (!TextUtils.isEmpty(exitOrigin)) {
            exitList = new ArrayList<>(Arrays.asList(exitOrigin.replaceAll("[^A-Z0-9]+", " ").trim().split(" ")));
        } else if (!TextUtils.isEmpty(exitDestination)) {
            exitList = new ArrayList<>(Arrays.asList(exitDestination.replaceAll("[^A-Z0-9]+", " ").trim().split(" ")));
        }
        intent.putExtra("origin", origin);
        intent.putExtra("destination", destination);
        intent.putExtra("stationName", stationName);
        // Sent as a string; the popup turns it back into a number with Integer.parseInt.
        intent.putExtra("selectedExitIndex", "" + selectedExitIndex);
        intent.putStringArrayListExtra("exitList", exitList);
        // Request code 1000 must match the case in onActivityResult, or the choice is ignored.
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case 1000:
                if (resultCode == RESULT_OK) {
                    // These keys must match the ones the popup puts in its result, and a missing
                    // index reads as 0. A popup closed without a choice leaves the previous exit
                    // in place.
                    selectedExitIndex = data.getIntExtra("intent_key_selected_index", 0);
                    selectedExit = data.getStringExtra("intent_key_selected_exit");
                    // Reloads the route with the new exit as one end.
                    loadDirections();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walking_map_by_exit);

        origin = getIntent().getStringExtra("origin");
        destination = getIntent().getStringExtra("destination");
        exitOrigin = getIntent().getStringExtra("exitOrigin");
        // The destination exit arrives under the key "exitDes", not "exitDestination".
        exitDestination = getIntent().getStringExtra("exitDes");
        stationId = getIntent().getStringExtra("stationId");
        stationName = getIntent().getStringExtra("stationName");

        // Needs exitOrigin and exitDestination read first, since it parses them.
        updateExitButtonVisibility();
        
        findViewById(R.ViewIds.rl_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openExitPopup();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        webView = findViewById(R.ViewIds.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport fits the page to the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("intent://")) {
                    try {
                        Context context = view.getContext();
                        // parseUri throws URISyntaxException on a malformed link, which the catch
                        // below handles.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        if (intent != null) {
                            // Web content may only start browsable activities, never a named component
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            view.stopLoading();
                            PackageManager packageManager = context.getPackageManager();
                            // If no app can handle the intent, the page's browser_fallback_url
                            // extra is loaded here instead when it is an http or https link.
                            ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            if (info != null) {
                                context.startActivity(intent);
                            } else {
                                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                if (fallbackUrl != null && (fallbackUrl.startsWith("https://") || fallbackUrl.startsWith("http://"))) {
                                    JSHookAop.loadUrl(view, fallbackUrl);
                                    view.loadUrl(fallbackUrl);
                                }
                            }
                            // Returning true tells the WebView the link is handled, so it does not
                            // navigate on its own.
                            return true;
                        }
                    } catch (URISyntaxException e) {
                        // Logs only when AppConfig.featureEnabled is false. Either way the link is
                        // dropped, because the method then returns true.
                        if (!AppConfig.featureEnabled) {
                            AppLogger.logException("WalkingMap", "Can't resolve intent://", e);
                        }
                    }
                } else {
                    JSHookAop.loadUrl(view, url);
                    view.loadUrl(url);
                }
                // Always true, so the WebView never navigates by itself and every load goes
                // through the explicit loadUrl calls.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        // The first route uses the station ends as passed in; exits only come into play after a
        // choice in the popup.
        String url = "https://www.google.com/maps/dir/?api=1&origin=" + origin + "&destination=" + destination + "&travelmode=walking";
        JSHookAop.loadUrl(webView, url);
        webView.loadUrl(url);


    }
}
