/*
 * Opens the station page in a WebView. The start URL comes from mobile config when the WTI switch
 * is on and from fixed AppConfig URLs otherwise. Every link the page follows is intercepted:
 * marked links go to an external app, and app-scheme links open the OblaLio page or a station's
 * service hours. Other links open in the in-app browser when WTI is on, or in this WebView when it
 * is off.
 */
package com.fenbetec.mtrmobile;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.P2PJP_HRServiceHourActivity;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import config.AppConfig;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

/**
 * Shows the station elriren page in a WebView. The start URL depends on the WTI_ON_OFF config
 * and the app language, and links are routed by scheme and marker.
 */
public class MTRStationElrirenActivity extends baseActivity {
    /**
     * Used only as the log tag for the URL-loading log line.
     */
    private String tag = "MTRStationElrirenActivity";
    private WebView webView;
    private View loadingIndicator;
    /**
     * A link ending with this text is opened outside the app after the text is removed.
     */
    private final String externalMarker = "#-external-";
    private final String oblaLioUrl = "mtrmobile://oblalio";
    /**
     * Decided once in onCreate and then read by the link handler, so a config change while the
     * page is open has no effect until the activity is recreated.
     */
    private boolean wtiEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_elriren);

        // platID stays empty without extras; getString can still return null when the key is
        // absent, which the TextUtils.isEmpty check further down accepts.
        BaseBundle bundle = this.getIntent().getExtras();
        String platID = "";
        if (bundle != null) {
            platID = bundle.getString("platID");
        }

        // Only the exact config value "1" turns WTI on; an empty, missing or any other value
        // leaves it off.
        if (!TextUtils.isEmpty(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.WTI_ON_OFF)) &&
                LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.WTI_ON_OFF).equals("1")) {
            wtiEnabled = true;
        }

        webView = (WebView) findViewById(R.id.stationElrirenWebview);
        loadingIndicator = findViewById(R.id.loadingView);

        if (webView != null) {
            // The elriren page relies on JavaScript.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Runs after every page load, including in-page navigation, so the indicator
                    // shown before the first load is hidden once it finishes.
                    loadingIndicator.setVisibility(View.GONE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    AppLogger.logErrorMessage(tag, "webview shouldOverrideUrlLoading url=" + url + " mCurrentUrl=" + url);
                    // replace removes every occurrence of the marker, so "page.html#-external-" is
                    // sent to ACTION_VIEW as "page.html". The WebView itself does not navigate.
                    if (url.endsWith(externalMarker)) {
                        Intent externalIntent = new Intent(Intent.ACTION_VIEW);
                        externalIntent.setData(Uri.parse(url.replace(externalMarker, "")));
                        startActivity(externalIntent);
                        return true;
                    } else if (url.startsWith(oblaLioUrl)) {
                        AnalyticsTracker.trackOblaLio("station elriren");

                        Intent i = new Intent(MTRStationElrirenActivity.this, MTROblaLioMainPage.class)
                                .putExtra("config", OblaLioHelper.getInstance().getAlertUrl())
                                .putExtra("bgMode", false)
                                .putExtra("come_from_waiting_time", true);

                        startActivity(i);
                        overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                        return true;
                    } else if (url.startsWith("mtrmobile://service_hours")) {
                            HRStationsResponse twoStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
                            String stationCode = null;
                            String[] parts = url.split("stationID=");
                            if (parts != null && parts.length > 1)
                            {
                                stationCode = parts[1];
                            }
                            // An unknown station or a missing station list opens nothing, yet the
                            // link is still consumed, so the WebView stays on its page.
                            if (twoStationsResponse!= null && !TextUtils.isEmpty(stationCode)) {
                                HRStation station = twoStationsResponse.getStation(stationCode);
                                if (station != null) {
                                    Intent intent = new Intent(MTRStationElrirenActivity.this, P2PJP_HRServiceHourActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("oValue", station.getID());
                                    bundle.putString("oLabel", station.getName());
                                    bundle.putString("oLabelFull", station.getNameFull());
                                    bundle.putBoolean("key_from_wti", true);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                                }
                            }
                        return true;
                    } else if (wtiEnabled){
                        Intent intent = new Intent(getApplicationContext(), InAppWebBrowser.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_webURL", url);
                        bundle.putString("key_title", MTRStationElrirenActivity.this.getString(R.string.main_menu_v2_title_station_elriren));
                        bundle.putString("key_flag", "backbutton");
                        bundle.putBoolean("key_disableWebviewFunctionBar", true);
                        bundle.putBoolean("key_from_wti", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                    } else {
                        // With WTI off the link is passed to the Sensors Data JS hook and then
                        // loaded in this same WebView; returning true stops the WebView's own
                        // load.
                        JSHookAop.loadUrl(view, url);
                        view.loadUrl(url);
                    }
                    return true;
                }
            });


            // With WTI on, the config URL plus the platform query goes through
            // AppConfig.serverUrl. For example, platID "12" with config "wti/en" gives
            // serverUrl("wti/en?platID=12"). When the config URL is empty, the fixed URL is used
            // without platID.
            String authUrl;
            if (wtiEnabled) {
                String extraParams = "";
                if (!TextUtils.isEmpty(platID)){
                    extraParams = "?platID=" + platID;
                }
                if (MtrUtils.isEnglish()) {
                    if (!TextUtils.isEmpty(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.WTI_URL_EN))){
                        authUrl = AppConfig.serverUrl(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.WTI_URL_EN) + extraParams);
                    }else{
                        authUrl = AppConfig.wtiUrl;
                    }
                } else {
                    if (!TextUtils.isEmpty(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.WTI_URL_ZH))){
                        authUrl = AppConfig.serverUrl(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.WTI_URL_ZH) + extraParams);
                    }else{
                        authUrl = AppConfig.wtiUrlChinese;
                    }
                }
            } else {
                if (MtrUtils.isEnglish()) {
                    authUrl = AppConfig.wtiUrl;
                } else {
                    authUrl = AppConfig.wtiUrlChinese;
                }
            }
            // The indicator is shown just before the first load and hidden again by
            // onPageFinished.
            loadingIndicator.setVisibility(View.VISIBLE);
            JSHookAop.loadUrl(webView, authUrl);
            webView.loadUrl(authUrl);
        }

        // The waiting-time event is sent on every onCreate, even when the layout has no WebView.
        AnalyticsTracker.trackWaitingTimeIndicator();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
