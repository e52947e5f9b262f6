/*
 * Shows an ad banner page in a WebView and decides what happens when the user taps a link in it.
 * loadBanner checks the network, then setup records a usage event, configures the settings and
 * loads the banner address only if its scheme and host are in the shared allow list. The touch
 * listener sets touchDown, and BannerWebViewClient only acts on a navigation that follows a touch.
 * It sends store links to a confirmation dialog, phone links to a call dialog, and other links
 * outside the app when both the link and its decoded "__oadest=" target are allowed.
 */
package com.fenbetec.mtrmobile.adManagerV2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import app.config.DataUpdateManager;

import utilV2.AppLogger;
import utilV2.AppUtils;

public class CustomWebView extends WebView {
    //region Touch
    private boolean touchDown;

    /**
     * Only marks that a press began and returns false, so the WebView still receives and handles
     * the event itself. The flag is cleared by the next intercepted navigation.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDown = true;
        }

        return false;
    }
    //endregion

    //region White list URL checking
    private static ArrayList whiteList = null;

    private boolean isWhiteListed(String url) {
        if (whiteList == null) {
            return false;
        }

        for (Object obj : whiteList) {
            String whiteListUrl = (String) obj;
            if (whiteListUrl.equals(url)) {
                return true;
            }
        }

        return false;
    }
    //endregion

    //region WebViewClient
    private class BannerWebViewClient extends WebViewClient {
        private Context context;
        private final String telScheme = "tel:";
        private final String encodedTelScheme = "tel%3A";

        BannerWebViewClient(Context context) {
            this.context = context;
        }

        /**
         * Any load error hides the whole banner instead of showing an error page.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            view.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {

            // Each press allows one navigation to be handled; the flag is reset right away.
            // Navigations with no preceding touch return false, so the WebView loads them itself.
            if (touchDown) {
                touchDown = false;

                // Banner links (&banner=1) are consumed without any action
                if (url.contains("&banner=1")) {
                    return true;
                }

                // Google Play link (http) - convert to market://
                if (url.contains("http%3A%2F%2Fplay.google.com")) {
                    // Setting the flag again lets the market address loaded next pass the touch
                    // gate and reach the encoded-market branch below.
                    touchDown = true;

                    String marketUrl = url.replace("http%3A%2F%2F", "market%3A%2F%2F");
                    JSHookAop.loadUrl(CustomWebView.this, marketUrl);
                    CustomWebView.this.loadUrl(marketUrl);
                }
                // App link (market://)
                else if (url.contains("market://")) {
                    int searchStart = url.indexOf("details?id=");

                    String newUrl;
                    if (searchStart != -1 && searchStart != 9) {
                        newUrl = "market://" + url.substring(searchStart);
                    } else {
                        newUrl = url;
                    }

                    final String finalUrl = newUrl;
                    final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    alertDialog.setMessage(context.getString(R.string.Go_Market));
                    alertDialog.setButton(Dialog.BUTTON_POSITIVE, context.getString(R.string.Button_Confirm), (dialog, which) -> {
                        Intent in = new Intent(Intent.ACTION_VIEW);
                        in.setData(Uri.parse(finalUrl));
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        try {
                            context.startActivity(in);
                        } catch (ActivityNotFoundException anf) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl.replace("market://", "https://play.google.com/store/apps/"))));
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    });

                    alertDialog.setButton(Dialog.BUTTON_NEGATIVE, context.getString(R.string.Button_Cancel), (dialog, which) -> SensorsDataAutoTrackHelper.trackDialog(dialog, which));
                    alertDialog.show();
                }
                // Dial  (tel:)
                else if (url.contains(telScheme)) {
                    // Checked after the market branches, so a link containing both a market and a
                    // tel scheme opens the store dialog.
                    confirmCall(context, telScheme, url);
                }
                // App link (market%3A%2F%2F)
                else if (url.contains("market%3A%2F%2F")) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    alertDialog.setMessage(context.getString(R.string.Go_Market));
                    alertDialog.setButton(Dialog.BUTTON_POSITIVE, context.getString(R.string.Button_Confirm), (dialog, which) -> {
                        String marketUrl = url.substring(url.indexOf("market%3A%2F%2F")).replace("%3A", ":").replace("%3F", "?").replace("%2F", "/").replace("%3D", "=");
                        Intent in = new Intent(Intent.ACTION_VIEW);
                        in.setData(Uri.parse(marketUrl));
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        try {
                            context.startActivity(in);
                        } catch (ActivityNotFoundException anf) {
                            AppLogger.logErrorMessage("CustomWebView", "CUSTOM WEBVIEW - " + anf.toString());
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    });

                    alertDialog.setButton(Dialog.BUTTON_NEGATIVE, context.getString(R.string.Button_Cancel), (dialog, which) -> SensorsDataAutoTrackHelper.trackDialog(dialog, which));
                    alertDialog.show();
                }
                // Dial (tel%3A)
                else if (url.contains(encodedTelScheme)) {
                    confirmCall(context, encodedTelScheme, url);
                }
                // Others link
                else {
                    try {
                        // Check client url
                        String source = new URL(url).getProtocol() + "://" + new URL(url).getHost();

                        // check the redirection url
                        String decodedUrl = URLDecoder.decode(url, "UTF-8");
                        // Everything after "__oadest=" in the decoded link is taken as the
                        // redirect target. If the marker is absent, indexOf returns -1, substring
                        // throws, and the catch below logs it without opening anything.
                        String destUrl = decodedUrl.substring(decodedUrl.indexOf("__oadest=")).replace("__oadest=", "");
                        String dest = new URL(destUrl).getProtocol() + "://" + new URL(destUrl).getHost();

                        // Both hosts must be in the list. The intent then carries the original,
                        // still-encoded link, not the decoded target.
                        if (isWhiteListed(source) && isWhiteListed(dest)) {
                            // start intent with uri
                            Intent in = new Intent(Intent.ACTION_VIEW);
                            in.setData(Uri.parse(url));
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            context.startActivity(in);
                            AppLogger.logErrorMessage("CustomWebView", "CUSTOM WEBVIEW - IN WHITE LIST");
                        } else {
                            AppLogger.logErrorMessage("CustomWebView", "CUSTOM WEBVIEW - NOT IN WHITE LIST - " + url);
                        }
                    } catch (Exception e) {
                        AppLogger.logErrorMessage("CustomWebView", "CUSTOM WEBVIEW - " + e.toString());
                    }
                }

                // Every touched navigation is consumed here, whatever the branch did, so the
                // banner itself never navigates away.
                return true;
            }

            return false;
        }

        //region Dial
        private String getSourceUrl(String url, String reference) {
            // Returns the text after the first occurrence of reference, e.g. "tel:12345" with
            // "tel:" gives "12345". Callers have already checked that it is present.
            return url.substring(url.indexOf(reference) + reference.length());
        }

        private void dialCall(String url, Context context, DialogInterface dialog, int which) {
            String callNumber = null;
            try {
                // For an encoded link such as "x?tel%3A12345", this gives "tel:12345". For a plain
                // "tel:" link, indexOf returns -1 and substring throws, so callNumber stays null
                // and the original link is used.
                callNumber = url.substring(url.indexOf(encodedTelScheme)).replace(encodedTelScheme, telScheme);
            } catch (Exception e) {
                AppLogger.logError("customWebView", "uriForCall ex:" + e.getCause() + " url:" + callNumber);
            }
            if (callNumber != null) {
                url = callNumber;
            }

            // The number, with the "tel:" prefix removed, is handed to the activity's
            // call-permission check. Any other context type gets no call, only the tracking event.
            if (context instanceof baseActivity) {
                baseActivity activity = (baseActivity) context;
                String phoneNumber = url.replace(telScheme, "");
                activity.checkPermissionCallPhone(phoneNumber);
            }
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }

        private void confirmCall(Context context, String scheme, final String url) {
            final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            // The dialog shows the call label followed by the raw text after the scheme, so an
            // encoded link still shows its escapes in the message.
            String showNum = String.format(
                    "%s %s?",
                    context.getString(R.string.Label_Call),
                    getSourceUrl(url, scheme));

            alertDialog.setMessage(showNum);
            alertDialog.setButton(
                    Dialog.BUTTON_POSITIVE,
                    context.getString(R.string.Label_Call),
                    (dialog, which) -> dialCall(url, context, dialog, which));

            alertDialog.setButton(
                    Dialog.BUTTON_NEGATIVE,
                    context.getString(R.string.Button_Cancel),
                    (dialog, which) -> {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    });

            alertDialog.show();
        }
        //endregion
    }
    //endregion

    //region WebView Config
    public void release() {
        // Detaching from the parent may fail; the error is ignored so removeAllViews and destroy
        // still run. Once destroyed, the view must not be loaded again.
        try {
            if (this.getParent() != null)
                ((ViewGroup) this.getParent()).removeView(this);
        } catch (Exception ignore) {
        }
        this.removeAllViews();
        this.destroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setup(int adZoneId) {

        // When the helper reports isNowTypeOne, the banner stays hidden and no tracking event or
        // page load happens.
        if (OblaLioHelper.getInstance().isNowTypeOne()) {
            setBackgroundColor(Color.TRANSPARENT);
            setVisibility(GONE);
            AppLogger.logErrorMessage("", "Red Alert. Hide Ad banner.");
            return;
        }

        setVisibility(VISIBLE);

        // Usage tracking
        Map<String, String> dic = new HashMap<String, String>();
        // Each zone and its long-size variant map to the same "via" label, and both trip-planner
        // groups share one label. A zone matching none of them is logged with "ad_id" only.
        if (adZoneId == getResources().getInteger(R.integer.ads_zone_journey_planner) ||
                adZoneId == getResources().getInteger(R.integer.ads_zone_journey_planner_long_size)) {
            dic.put("via", "Train Trip Planner");
        } else if (adZoneId == getResources().getInteger(R.integer.ads_zone_journey_planner_fare) ||
                adZoneId == getResources().getInteger(R.integer.ads_zone_journey_planner_fare_long_size)) {
            dic.put("via", "Train Trip Planner");
        } else if (adZoneId == getResources().getInteger(R.integer.ads_zone_shops) ||
                adZoneId == getResources().getInteger(R.integer.ads_zone_shops_long_size)) {
            dic.put("via", "MTR Shops");
        } else if (adZoneId == getResources().getInteger(R.integer.ads_zone_barrier_free) ||
                adZoneId == getResources().getInteger(R.integer.ads_zone_barrier_free_long_size)) {
            dic.put("via", "Barrier-free");
        } else if (adZoneId == getResources().getInteger(R.integer.ads_zone_station_facilities) ||
                adZoneId == getResources().getInteger(R.integer.ads_zone_station_facilities_long_size)) {
            dic.put("via", "Station Facilities");
        } else if (adZoneId == getResources().getInteger(R.integer.ads_zone_exit_info) ||
                adZoneId == getResources().getInteger(R.integer.ads_zone_exit_info_long_size)) {
            dic.put("via", "Exit Info");
        } else if (adZoneId == getResources().getInteger(R.integer.ads_zone_malls) ||
                adZoneId == getResources().getInteger(R.integer.ads_zone_malls_long_size)) {
            dic.put("via", "MTR Malls");
        } else if (adZoneId == getResources().getInteger(R.integer.ads_zone_bus_finder) ||
                adZoneId == getResources().getInteger(R.integer.ads_zone_bus_finder_long_size)) {
            dic.put("via", "Bus Info");
        } else if (adZoneId == getResources().getInteger(R.integer.ads_zone_light_rail) ||
                adZoneId == getResources().getInteger(R.integer.ads_zone_light_rail_long_size)) {
            dic.put("via", "LR Planner");
        } else if (adZoneId == getResources().getInteger(R.integer.ads_zone_ticket_purchase) ||
                adZoneId == getResources().getInteger(R.integer.ads_zone_ticket_purchase_long_size)) {
            dic.put("via", "Ticket Purchase");
        } else if (adZoneId == getResources().getInteger(R.integer.ads_zone_airport_express) ||
                adZoneId == getResources().getInteger(R.integer.ads_zone_airport_express_long_size)) {
            dic.put("via", "Airport Express");
        }
        dic.put("ad_id", "" + adZoneId);
        UserTracker.getInstance().logEvent("Banner", dic);

        setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUserAgentString("MTR");
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // No caching means each load fetches the banner fresh from the server.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Tablets lay the page out on a wide viewport and start at 75% scale. Phones use the plain
        // layout.
        if (AppUtils.isTablet(getContext())) {
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            setInitialScale(75);
        } else {
            settings.setLoadWithOverviewMode(false);
            settings.setUseWideViewPort(false);
        }

        // When the feature flag is off, the zone id is replaced by a fixed id chosen by device
        // type, so every zone then loads the same banner.
        String url = com.fenbetec.mtrmobile.AppManager.AppConfig.ADS_SERVER + getResources().getString(R.string.ad_banner_url_path) + (AppConfig.featureEnabled ? adZoneId : (AppUtils.isTablet(getContext()) ? 191 : 190));

        // The list is fetched on every setup and stored in the static field shared by all
        // instances. It must be set before the checks here and in the client.
        whiteList = DataUpdateManager.getInstance().getWhiteListUrls();

        try {
            String source = new URL(url).getProtocol() + "://" + new URL(url).getHost();
            // Only the banner host is checked here; the path and zone id are not.
            if (isWhiteListed(source)) {
                JSHookAop.loadUrl(this, url);
                loadUrl(url);
                AppLogger.logErrorMessage("CustomWebView", "CUSTOM WEBVIEW - IN WHITE LIST");
            } else {
                AppLogger.logErrorMessage("CustomWebView", "CUSTOM WEBVIEW - NOT IN WHITE LIST - " + source);
            }
        } catch (MalformedURLException e) {
            AppLogger.logErrorMessage("CustomWebView", "CUSTOM WEBVIEW - " + e.toString());
        }
    }

    public void loadBanner(final Context context, int adZoneId) {
        // With no network, the view is hidden and neither the client nor the touch listener is
        // attached.
        if (MtrUtils.isNetworkAvailable(context)) {
            setup(adZoneId);

            // set clients and listeners
            this.setWebViewClient(new BannerWebViewClient(context));
            this.setOnTouchListener(this::handleTouch);
        } else {
            this.setVisibility(GONE);
        }
    }

    /**
     * Only hides the view; any page already loaded or loading is left as it is.
     */
    public void stopBanner() {
        setVisibility(GONE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent p_Event) {
        // Stops parent views, such as scrolling containers, from taking over gestures that start
        // on the banner.
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(p_Event);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The WebView is always built on the application context, whichever context the caller
        // passes. The same holds for the constructors below.
        super(context.getApplicationContext(), attrs, defStyleAttr);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
    }

    public CustomWebView(Context context) {
        super(context.getApplicationContext());
    }
    //endregion
}
