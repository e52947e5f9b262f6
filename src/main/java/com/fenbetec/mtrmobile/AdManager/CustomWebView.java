/*
 * Shows a web ad banner and decides what happens when a user taps a link inside it.
 * setupAsAdBanner checks the network, installs the click-aware client and a touch listener, then
 * calls setup. setup records a tracking hit for the zone, configures the WebView settings, builds
 * the banner URL and loads it only if its protocol and host appear in the whitelist. A touch sets
 * banner_Click, and BannerWebViewClient handles a navigation only while that flag is set: market
 * links and phone links get confirmation dialogs, and other links open externally if both the link
 * and its __oadest target are whitelisted. The whitelist is a static field shared by every
 * instance and refreshed on each setup call.
 */
package com.fenbetec.mtrmobile.AdManager;

import Util.StaticTool;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CustomWebView extends WebView {
    private static final String TAG = "CustomWebView";
    /**
     * Replaces the default user agent for every request the banner makes, since setup sets it on
     * this view's settings.
     */
    private static final String USER_AGENT = "MTR";
    /**
     * Static, so every banner shares one list, and each setup call replaces it. It stays null
     * until the first setup reaches the whitelist fetch, and while it is null inWhileList answers
     * false.
     */
    private static ArrayList<String> mWhiteListURLAry;
    /**
     * Set on ACTION_DOWN by the listener from setupAsAdBanner and cleared by
     * shouldOverrideUrlLoading, so only the first navigation after a touch counts as a click.
     */
    private boolean banner_Click = false;

    /**
     * Each constructor hands the WebView the application context; the context used for dialogs and
     * intents comes later through setupAsAdBanner.
     */
    public CustomWebView(Context context) {
        super(context.getApplicationContext());
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context.getApplicationContext(), attrs, defStyle);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Keeps parent views such as scroll containers from taking over the gesture, so the banner
        // gets the whole touch sequence.
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupAsAdBanner(Context context, int zone) {

        // With no network the banner is hidden and neither the client nor the touch listener is
        // installed.
        if (!Tools.isNetworkAvailable(context)) {
            this.setVisibility(View.GONE);
            return;
        }

        setup(zone);
        setWebViewClient(new BannerWebViewClient(context));
        // Returning false lets the WebView handle the touch as usual; the listener only marks the
        // next navigation as user-started.
        this.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                banner_Click = true;
            }
            return false;
        });
    }

    private class BannerWebViewClient extends WebViewClient {
        private final String TEL_WITH_COLON = "tel:";
        private final String TEL_WITH_COLON_CHAR_CODE = "tel%3A";
        private Context ctx;

        BannerWebViewClient(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only navigations triggered by a touch on the banner are handled here
            if (banner_Click) {
                // The flag is consumed here so later script redirects are not treated as clicks;
                // without a click, returning false lets the WebView load the URL itself.
                banner_Click = false;
            }
            else {
                return false;
            }

            // Such links are swallowed: returning true with no action means nothing loads or
            // opens.
            if (url.contains("&banner=1")) {
                return true;
            }
            else if (url.contains("http%3A%2F%2Fplay.google.com")) {
                // Re-arms the flag so the navigation that follows loading the rewritten URL, which
                // now carries the encoded market scheme, is still treated as a click.
                banner_Click = true;
                CustomWebView.this.loadUrl(url.replace("http%3A%2F%2F", "market%3A%2F%2F"));
                return true;
            }
            else if (url.contains("market://")) {

                final String goMarketURL;
                int detailsIndex = url.indexOf("details?id=");
                if (detailsIndex != -1 && detailsIndex != "market://".length()) {
                    String market_="market://";
                    goMarketURL=market_+url.substring(detailsIndex);
                }
                else {
                    goMarketURL=url;
                }

                AlertDialog dialog = new AlertDialog.Builder(ctx).create();
                dialog.setMessage(ctx.getString(R.string.Go_Market));
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, ctx.getString(R.string.Button_Confirm), (dialog12, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(goMarketURL));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    try {
                        ctx.startActivity(intent);
                    }
                    catch (ActivityNotFoundException anfe) {
                        // Fallback when no app handles market:. It opens goMarketURL's page on the
                        // store's web site.
                        Intent marketLink = new Intent(Intent.ACTION_VIEW, Uri.parse(goMarketURL.replace("market://", "https://play.google.com/store/apps/")));
                        // This second startActivity has no catch, so a device with no browser
                        // either would throw here.
                        ctx.startActivity(marketLink);
                    }
                });
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, ctx.getString(R.string.Button_Cancel), (dialog1, which) -> {
                    // Nothing to do here
                });
                dialog.show();
                return true;
            }
            else if (url.contains(TEL_WITH_COLON)) {
                showPhoneCallDialog(ctx, TEL_WITH_COLON, url);
                return true;
            }
            else if (url.contains("market%3A%2F%2F")) {
                AlertDialog dialog = new AlertDialog.Builder(ctx).create();
                dialog.setMessage(ctx.getString(R.string.Go_Market));
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, ctx.getString(R.string.Button_Confirm), (dialog12, which) -> {
                    String playURL = url.substring(url.indexOf("market%3A%2F%2F")).replace("%3A", ":").replace("%3F", "?").replace("%2F", "/").replace("%3D", "=");

                    Intent marketLink = new Intent(Intent.ACTION_VIEW);
                    marketLink.setData(Uri.parse(playURL));
                    marketLink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    try {
                        ctx.startActivity(marketLink);
                    }
                    catch (ActivityNotFoundException anfe) {
                        // If no app can open the link, the failure is only logged and nothing
                        // opens.
                        Log.d(TAG, "CUSTOM WEBVIEW - " + anfe.toString());
                    }
                });
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, ctx.getString(R.string.Button_Cancel), (dialog1, which) -> {
                    // Nothing to do here
                });
                dialog.show();
                return true;
            }
            else if (url.contains(TEL_WITH_COLON_CHAR_CODE)) {
                showPhoneCallDialog(ctx, TEL_WITH_COLON_CHAR_CODE, url);
                return true;
            }

            // A link needs a __oadest parameter to open. Without one, indexOf gives -1, substring
            // throws, and the catch below logs it.
            try {
                URL urlObj = new URL(url);
                String urlProtocol = urlObj.getProtocol();
                String urlHost = urlObj.getHost();

                String decodedString = URLDecoder.decode(url, "UTF-8");
                String oadest = decodedString.substring(decodedString.indexOf("__oadest="));
                oadest = oadest.replace("__oadest=", "");

                URL urlObj2 = new URL(oadest);
                String urlProtocol2 = urlObj2.getProtocol();
                String urlHost2 = urlObj2.getHost();

                if (!(inWhileList(String.format("%s://%s", urlProtocol, urlHost)) && inWhileList(String.format("%s://%s", urlProtocol2, urlHost2)))) {
                    Log.d(TAG, "CUSTOM WEBVIEW - NOT IN WHITE LIST - " + url);
                }
                else {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(url));
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    ctx.startActivity(browserIntent);
                    Log.d(TAG, "CUSTOM WEBVIEW - IN WHITE LIST");
                }
            }
            catch (Exception e) {
                Log.d(TAG, "CUSTOM WEBVIEW - " + e.toString());
            }

            // Every clicked link ends with true, so the banner itself never navigates away from
            // the ad.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any load error hides the whole banner rather than showing an error page.
            view.setVisibility(View.GONE);
        }

        private void showPhoneCallDialog(Context context, String findText, String url) {
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            // The prompt shows the text after the first occurrence of findText, so for "tel%3A"
            // links the number is shown still percent-encoded.
            dialog.setMessage(String.format("%s %s?", context.getString(R.string.Label_Call), url.substring(url.indexOf(findText) + findText.length())));
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.Label_Call), (dialog12, which) -> {

                String uriForCall = null;

                try {
                    // When the URL has no "tel%3A", indexOf returns -1 and substring throws, so
                    // uriForCall stays null and the raw URL is used. For example, "tel:123"
                    // reaches the permission check as "123".
                    uriForCall = url.substring(url.indexOf(TEL_WITH_COLON_CHAR_CODE));
                    uriForCall = uriForCall.replace(TEL_WITH_COLON_CHAR_CODE, TEL_WITH_COLON);
                }
                catch (Exception ex) {
                    Log.e("customWebView", "uriForCall ex:" + ex.getCause() + " url:" + uriForCall);
                }

                String urlForCall = url;
                if (uriForCall != null) {
                    urlForCall = uriForCall;
                }

                // The call only goes ahead when the dialog's context is a baseActivity; otherwise
                // confirming does nothing.
                if(context instanceof baseActivity)
                    ((baseActivity)context).checkPermissionCallPhone(urlForCall.replace(TEL_WITH_COLON, ""));

            });
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.Button_Cancel), (dialog1, which) -> {
                // Nothing to do here
            });
            dialog.show();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setup(int zone) {
        // In this state the banner is hidden before any tracking or loading happens.
        if (OblaLioHelper.getInstance().isNowTypeOne()) {
            setBackgroundColor(Color.TRANSPARENT);
            setVisibility(View.GONE);
            Log.d("", "Red Alert. Hide Ad banner.");
            return;
        }

        setVisibility(View.VISIBLE);

        //Set Tracking
        Map hitParameters = new HashMap();
        // Each screen's short and long zone map to the same "via" label. A zone that matches none
        // of the branches is still tracked, with ad_id but no "via".
        if(zone == getResources().getInteger(R.integer.ads_zone_journey_planner)
                || zone == getResources().getInteger(R.integer.ads_zone_journey_planner_long_size)) {
            hitParameters.put("via", "Train Trip Planner");
        }else if(zone == getResources().getInteger(R.integer.ads_zone_journey_planner_fare)
                || zone == getResources().getInteger(R.integer.ads_zone_journey_planner_fare_long_size)){
            hitParameters.put("via", "Train Trip Planner");
        }else if(zone == getResources().getInteger(R.integer.ads_zone_shops)
                || zone == getResources().getInteger(R.integer.ads_zone_shops_long_size)){
            hitParameters.put("via", "MTR Shops");
        }else if(zone == getResources().getInteger(R.integer.ads_zone_barrier_free)
                || zone == getResources().getInteger(R.integer.ads_zone_barrier_free_long_size)){
            hitParameters.put("via", "Barrier-free");
        }else if(zone == getResources().getInteger(R.integer.ads_zone_station_facilities)
                || zone == getResources().getInteger(R.integer.ads_zone_station_facilities_long_size)){
            hitParameters.put("via", "Station Facilities");
        }else if(zone == getResources().getInteger(R.integer.ads_zone_exit_info)
                || zone == getResources().getInteger(R.integer.ads_zone_exit_info_long_size)){
            hitParameters.put("via", "Exit Info");
        }else if(zone == getResources().getInteger(R.integer.ads_zone_malls)
                || zone == getResources().getInteger(R.integer.ads_zone_malls_long_size)){
            hitParameters.put("via", "MTR Malls");
        }else if(zone == getResources().getInteger(R.integer.ads_zone_bus_finder)
                || zone == getResources().getInteger(R.integer.ads_zone_bus_finder_long_size)){
            hitParameters.put("via", "Bus Info");
        }else if(zone == getResources().getInteger(R.integer.ads_zone_light_rail)
                || zone == getResources().getInteger(R.integer.ads_zone_light_rail_long_size)){
            hitParameters.put("via", "LR Planner");
        }else if(zone == getResources().getInteger(R.integer.ads_zone_ticket_purchase)
                || zone == getResources().getInteger(R.integer.ads_zone_ticket_purchase_long_size)){
            hitParameters.put("via", "Ticket Purchase");
        }else if(zone == getResources().getInteger(R.integer.ads_zone_airport_express)
                || zone == getResources().getInteger(R.integer.ads_zone_airport_express_long_size)){
            hitParameters.put("via", "Airport Express");
        }

        hitParameters.put("ad_id", zone + "");

        // The hit is sent on every setup that passes the earlier check, before the whitelist
        // check, so a banner that is then refused still counts.
        UserTracker.getInstance().trackUserAction("Banner", hitParameters);

        //Set Ad Layout
        setBackgroundColor(0x00000000);

        final WebSettings settings = this.getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUserAgentString(USER_AGENT);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With no caching, each setup fetches the banner again from the ad server.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from API 21 on, hence the version guard.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Tablets get a wide viewport at a 75 percent initial scale so the banner fits; phones
        // render at native size.
        if (StaticTool.checkIsTablet(getContext())) {
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            setInitialScale(75);
        }
        else {
            settings.setLoadWithOverviewMode(false);
            settings.setUseWideViewPort(false);
        }

        //Set Ad URL
        String url = AppConfig.ADS_SERVER + getResources().getString(R.string.ad_banner_url_path)
                + (AppConfig.IS_PRODUCTION ? zone
                : (StaticTool.checkIsTablet(getContext()) ? 191 : 190));

        // Fetched again on every setup. Replacing the static list also changes what later clicks
        // in other banners are checked against.
        mWhiteListURLAry = AppUpdateManager.getAppUpdateManager().getWhiteList();

        try {
            // Only the protocol and host of the built URL are checked. Outside production the zone
            // is ignored and a fixed id chosen by device type is used instead.
            URL urlObj = new URL(url);
            String urlProtocol = urlObj.getProtocol();
            String urlHost = urlObj.getHost();
            if (inWhileList(String.format("%s://%s", urlProtocol, urlHost))) {
                loadUrl(url);
                Log.d(TAG, "CUSTOM WEBVIEW - IN WHITE LIST");
            }
            else {
                Log.d(TAG, "CUSTOM WEBVIEW - NOT IN WHITE LIST - " + String.format("%s://%s", urlProtocol, urlHost));
            }
        }
        catch (MalformedURLException e) {
            Log.d(TAG, "CUSTOM WEBVIEW - " + e.toString());
        }
    }

    private boolean inWhileList(String url) {
        if (mWhiteListURLAry == null)
            return false;
        else {
            for (String eachUrl : mWhiteListURLAry) {
                // Matching is exact string equality, so case or a trailing slash makes an entry
                // miss.
                if (eachUrl.equals(url))
                    return true;
            }
            return false;
        }
    }

    public void stopBanner() {
        // Only hides the view; the page and its client stay in place until destroyBanner runs.
        setVisibility(View.GONE);
    }

    public void destroyBanner() {
        // Errors while detaching are ignored so that destroy still runs; the view cannot be used
        // after this.
        try {
            if (getParent() != null)
                ((ViewGroup)getParent()).removeView(this);
        }
        catch (Exception e) {
        }
        removeAllViews();
        destroy();
    }
}
