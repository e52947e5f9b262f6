/*
 * Builds badge page URLs from a configured CDN base plus member and language parameters, and loads
 * them into a WebView subclass whose clients pass page events to one registered listener. The Home
 * and BadgeDetail methods start from buildQueryParams, which AES-encrypts and URL-encodes a
 * non-empty member number, while the EarnBadgePage methods build their own query. BadgeViewClient
 * routes link clicks by scheme to the listener and reports load starts and errors.
 * BadgeChromeClient reports loading finished from 70% progress and, while the listener allows it,
 * sends any page whose path does not end in Home back and passes its URL on as an external link.
 * Call setComeFromReward before an open method, since the flag is read while the URL is built.
 */
package com.fenbetec.mtrmobile.lifestyle.badge.view.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import config.AppConfig;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class LSBadgeWebView extends WebView {
    /**
     * Null until setBadgeWebViewListener is called; every callback checks it, so until then page
     * events are dropped and both shouldOverrideUrlLoading overloads return true, which keeps the
     * WebView from following any link.
     */
    private BadgeWebViewListener badgeWebViewListener;
    /**
     * Starts true; read and written only through the public accessors, while BadgeChromeClient
     * asks the listener's own isBackEnabled instead.
     */
    private boolean backEnabled = true;
    /**
     * Adds an isRewardPage parameter to the Home URLs; it has no effect on a page that is already
     * loaded.
     */
    private boolean comeFromReward = false;

    public LSBadgeWebView(Context context) {
        this(context, null);
    }

    public LSBadgeWebView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LSBadgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one- and two-argument constructors chain here, so settings and clients are installed
        // however the view is created.
        initWebView();
    }

    /**
     * Build badge web query params.
     *
     * @param mid member number, empty for non-members
     * @return member and language params
     */
    private String buildQueryParams(String mid) throws UnsupportedEncodingException {
        // Null and empty both count as non-member: empty mid in English gives
        // "isMember=false&lang=en", while a member in Chinese gives "memberNo=<encrypted,
        // encoded>&isMember=true&lang=cn".
        return TextUtils.isEmpty(mid)
                ? String.format("%s=%s&%s=%s",
                "isMember", Boolean.FALSE.toString(),
                "lang", MtrUtils.isEnglish() ? "en" : "cn")
                : String.format("%s=%s&%s=%s&%s=%s",
                "memberNo",
                URLEncoder.encode(EncryptionHelper.encryptAes(app.config2.AppConfig.badgeDeviceKey, mid), "utf-8"),
                "isMember", Boolean.TRUE.toString(),
                "lang", MtrUtils.isEnglish() ? "en" : "cn");
    }

    private void initWebView() {
        this.getSettings().setJavaScriptEnabled(true);
        this.getSettings().setSupportZoom(true);
        // Pinch zoom stays available, but the on-screen zoom buttons are hidden.
        this.getSettings().setBuiltInZoomControls(true);
        this.getSettings().setDisplayZoomControls(false);
        this.getSettings().setLoadWithOverviewMode(true);
        // Wide viewport together with overview mode scales wide pages to fit the view width on
        // first load.
        this.getSettings().setUseWideViewPort(true);
        this.getSettings().setAllowFileAccess(true);
        // An HTTPS page cannot load HTTP subresources.
        this.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        this.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Both clients are inner classes, so they read this view's listener and state directly.
        this.setWebViewClient(new BadgeViewClient());
        this.setWebChromeClient(new BadgeChromeClient());
    }

    private boolean isComeFromReward() {
        return comeFromReward;
    }

    private BadgeWebViewListener getBadgeWebViewListener() {
        return badgeWebViewListener;
    }

    private boolean isMtrScheme(String url) {
        String scheme = Uri.parse(url).getScheme();
        // Case-sensitive match; a URL without a scheme gives a null scheme and so returns false.
        if ("mtrmobile".equals(scheme)) {
            return true;
        }
        return false;
    }

    public boolean isBackEnabled() {
        return backEnabled;
    }

    public void setBackEnabled(boolean backEnabled) {
        this.backEnabled = backEnabled;
    }

    public void openBadgeDetail(String mid, String pathName, String instantTierId) throws UnsupportedEncodingException {
        String tierQuery = pathName != null
                ? String.format("%s%s", "tierId=", pathName)
                : null;
        // The badge id is appended to any tier part, and "&" is added only when a tier part
        // exists: pathName "T1" with instantTierId "B2" gives "tierId=T1&badgeId=B2", and a null
        // pathName gives "badgeId=B2".
        if (instantTierId != null) {
            String format = "%s%s";
            Object[] formatArgs = new Object[2];
            formatArgs[0] = tierQuery == null ? "" : tierQuery;
            formatArgs[1] = pathName == null ? "badgeId=" : "&badgeId=";
            tierQuery = String.format(format, formatArgs) + instantTierId;
        }
        // The tier part always follows an "&", so with both ids null the URL ends in "&", e.g.
        // "<cdn>/BadgeDetail?isMember=false&lang=en&".
        String badgeDetailUrl = String.format("%s/%s?%s", app.config2.AppConfig.badgeCdnUrl, "BadgeDetail", String.format("%s&%s", buildQueryParams(mid), tierQuery == null ? "" : tierQuery));
        JSHookAop.loadUrl(this, badgeDetailUrl, null);
        this.loadUrl(badgeDetailUrl, null);
    }

    public void openHome(String mid) throws UnsupportedEncodingException {
        // Same as openHomeWithTier with no tier parameter.
        openHomeWithTier(mid, null);
    }

    public void openHomeWithTier(String mid, String pathName) throws UnsupportedEncodingException {
        String memberQuery = buildQueryParams(mid);
        String rewardPageQuery = isComeFromReward() ? "&isRewardPage=true" : "";
        Object[] formatArgs = new Object[3];
        formatArgs[0] = app.config2.AppConfig.badgeCdnUrl;
        formatArgs[1] = "Home";
        formatArgs[2] = String.format("%s%s", memberQuery, rewardPageQuery);
        // With comeFromReward set, an empty mid and English, this yields
        // "<cdn>/Home?isMember=false&lang=en&isRewardPage=true"; a pathName "T1" then adds
        // "&tierId=T1".
        String badgeHome = String.format("%s/%s?%s", formatArgs);
        if (pathName != null) {
            badgeHome = String.format("%s&tierId=%s", badgeHome, pathName);
        }
        JSHookAop.loadUrl(this, badgeHome, null);
        this.loadUrl(badgeHome, null);
    }

    public void openHomeWithNewBadgePopUp(String mid) throws UnsupportedEncodingException {
        String memberQuery = buildQueryParams(mid);
        // newBadgePopUp=1 is always present, and the reward flag comes before it when set.
        String popUpQuery = isComeFromReward() ? "&isRewardPage=true&newBadgePopUp=1" : "&newBadgePopUp=1";
        String urlTargetBadge = String.format("%s/%s?%s%s", app.config2.AppConfig.badgeCdnUrl, "Home", memberQuery, popUpQuery);
        JSHookAop.loadUrl(this, urlTargetBadge, null);
        this.loadUrl(urlTargetBadge, null);
    }

    public void openHomeForTiers(String mid, String pathName) throws UnsupportedEncodingException {
        String memberQuery = buildQueryParams(mid);
        String url = String.format("%s/%s?%s", app.config2.AppConfig.badgeCdnUrl, "Home", memberQuery);
        // This variant writes the reward flag as isRewardPage=1, and it sends tiers as tierIds
        // together with newBadgePopUp=1, so the pop-up flag appears only when pathName is given.
        if (isComeFromReward()) {
            url = String.format("%s&isRewardPage=1", url);
        }
        if (pathName != null) {
            url = String.format("%s&tierIds=%s&newBadgePopUp=1", url, pathName);
        }
        JSHookAop.loadUrl(this, url, null);
        this.loadUrl(url, null);
    }

    public void openEarnBadgePage(String baseUrl, String mid, String instantTierId) throws UnsupportedEncodingException {
        // Spaces become "+" before encoding, and URLEncoder then encodes "+" as "%2B", so "A B" is
        // sent as "A%2BB".
        String tierIdParam = instantTierId == null ? null : instantTierId.replaceAll(" ", "+");
        Object[] formatArgs = new Object[1];
        String param1 = "instantTierId=%s&";
        // When instantTierId is null or empty, the key still appears with an empty value:
        // "instantTierId=&".
        if (!TextUtils.isEmpty(instantTierId)) {
            formatArgs[0] = URLEncoder.encode(tierIdParam);
        } else {
            formatArgs[0] = "";
        }
        param1 = String.format(param1, formatArgs);
        // Result shape: "<baseUrl>/EarnBadgePage?instantTierId=X&lang=en&memberNo=...". memberNo
        // is left out only for a null mid; an empty string is still encrypted, unlike
        // buildQueryParams.
        param1 = String.format("%s%s%s",
                baseUrl,
                "/EarnBadgePage?",
                String.format("%slang=%s%s",
                        param1,
                        MtrUtils.isEnglish() ? "en" : "cn",
                        mid != null
                                ? String.format("&memberNo=%s",
                                        URLEncoder.encode(EncryptionHelper.encryptAes(app.config2.AppConfig.badgeDeviceKey, mid), "utf-8"))
                                : ""));
        JSHookAop.loadUrl(this, param1);
        this.loadUrl(param1);
    }

    public void openEarnBadgePageWithLocation(String baseUrl, String mid, String instantTierId, Double lat, Double lon) throws UnsupportedEncodingException {
        String tierIdParam = instantTierId == null ? null : instantTierId.replaceAll(" ", "+");
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        String date = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        // The payload carries mid, both coordinates as strings and the current day as yyyy-MM-dd;
        // it is used only when both coordinates are present.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mid", mid);
            jsonObject.put("lat", String.valueOf(lat));
            jsonObject.put("lon", String.valueOf(lon));
            jsonObject.put("date", date.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String tierQuery = String.format("instantTierId=%s&",
                TextUtils.isEmpty(instantTierId) ? "" : URLEncoder.encode(tierIdParam));
        String lang = MtrUtils.isEnglish() ? "en" : "cn";
        String memberQuery = mid == null ? ""
                : String.format("&memberNo=%s",
                        URLEncoder.encode(EncryptionHelper.encryptAes(app.config2.AppConfig.badgeDeviceKey, mid), "utf-8"));
        String locationQuery;
        // The g parameter requires both coordinates, and it is encrypted with the same device key
        // as memberNo.
        if (lat == null || lon == null) {
            locationQuery = "";
        } else {
            // Location data is sent encrypted
            locationQuery = String.format("&g=%s", URLEncoder.encode(EncryptionHelper.encryptAes(app.config2.AppConfig.badgeDeviceKey, jsonObject.toString())));
        }
        // Result shape: "<baseUrl>/EarnBadgePage?instantTierId=&lang=cn&memberNo=...&g=...", where
        // each trailing part may be empty.
        String url = String.format("%s/EarnBadgePage?%slang=%s%s%s",
                baseUrl,
                tierQuery,
                lang,
                memberQuery, locationQuery, "utf-8");
        JSHookAop.loadUrl(this, url);
        this.loadUrl(url);
    }

    public void setBadgeWebViewListener(BadgeWebViewListener badgeWebViewListener) {
        this.badgeWebViewListener = badgeWebViewListener;
    }

    public void setComeFromReward(boolean comeFromReward) {
        this.comeFromReward = comeFromReward;
    }

    /**
     * The boolean results of onMtrUrlClicked and onExternalUrlClicked become
     * shouldOverrideUrlLoading's result, so true stops the WebView from loading the URL.
     * isBackEnabled decides whether BadgeChromeClient sends non-Home pages back.
     */
    public interface BadgeWebViewListener {
        void onLoadingStarted(WebView view);

        void onLoadingFinished(WebView view);

        boolean isBackEnabled();

        boolean onMtrUrlClicked(WebView view, String url);

        void onReceivedError2(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError);

        boolean onExternalUrlClicked(WebView view, String url);
    }

    private class BadgeViewClient extends WebViewClient {
        BadgeViewClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (getBadgeWebViewListener() != null) {
                getBadgeWebViewListener().onLoadingStarted(view);
            }
        }


        /**
         * Newer API levels call this request-based overload and older ones the String overload
         * below; both apply the same scheme routing.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isMtrScheme(url)) {
                if (getBadgeWebViewListener() != null) {
                    return getBadgeWebViewListener().onMtrUrlClicked(view, url);
                }
            } else if (getBadgeWebViewListener() != null) {
                return getBadgeWebViewListener().onExternalUrlClicked(view, url);
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isMtrScheme(url)) {
                if (getBadgeWebViewListener() != null) {
                    return getBadgeWebViewListener().onMtrUrlClicked(view, url);
                }
            } else if (getBadgeWebViewListener() != null) {
                return getBadgeWebViewListener().onExternalUrlClicked(view, url);
            }
            return true;
        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload fires for failed subresources as well as the main page, and each one
            // reaches the listener.
            if (getBadgeWebViewListener() != null) {
                getBadgeWebViewListener().onReceivedError2(view, request, error);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Outside production the platform's default certificate handling applies
            if (AppConfig.serverEnvironment == AppConfig.ServerEnvironment.MTR_PRODUCTION) {
                // In production the load goes on only when MtrUtils.isCertValid accepts the error;
                // otherwise the default handling, which cancels the load, applies.
                if (MtrUtils.isCertValid(error)) {
                    handler.proceed();
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    private class BadgeChromeClient extends WebChromeClient {
        /**
         * Last URL that was sent back. It stops repeated progress callbacks for the same page from
         * posting goBack and notifying the listener again, and it is cleared once a Home page
         * shows.
         */
        private String redirectedUrl;

        private static void navigateBack(WebView webView) {
            webView.goBack();
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // Fires at every progress step from 70 upward, so onLoadingFinished can run several
            // times per page and before the page has fully finished.
            if (newProgress >= 70 && getBadgeWebViewListener() != null) {
                getBadgeWebViewListener().onLoadingFinished(webView);
            }

            if (getBadgeWebViewListener() != null && getBadgeWebViewListener().isBackEnabled()) {
                Uri uri = Uri.parse(webView.getUrl());
                if (uri != null) {
                    String url = uri.getPath();
                    // Any page outside Home, such as an EarnBadgePage, is sent back here and its
                    // URL is handed to the listener to open elsewhere.
                    if (!url.endsWith("Home")) {
                        if (uri.toString().equals(redirectedUrl)) {
                            return;
                        }
                        redirectedUrl = uri.toString();
                        // goBack is posted to the view's queue, so it runs after this callback
                        // returns rather than inside it.
                        webView.post(() -> navigateBack(webView));
                        // The loading state is ended here, since the listener may have hidden the
                        // view when this page started.
                        getBadgeWebViewListener().onLoadingFinished(LSBadgeWebView.this);
                        getBadgeWebViewListener().onExternalUrlClicked(LSBadgeWebView.this, uri.toString());
                    } else {
                        redirectedUrl = null;
                    }
                }
            }
        }
    }
}
