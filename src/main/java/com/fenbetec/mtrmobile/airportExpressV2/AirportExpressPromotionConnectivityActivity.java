package com.fenbetec.mtrmobile.airportExpressV2;

import Util.FlurryHelper;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.ticket.TicketCustomWebView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import ads.AdBannerLoader;

import config.AppConfig;

import utilV2.AnalyticsTracker;
import utilV2.Logger;
import utilV2.PermissionHelper;

public class AirportExpressPromotionConnectivityActivity extends baseActivity {

    /**
     * Appended directly to AppUtils.getBaseUrl(), so the base URL is expected to end with a
     * separator.
     */
    private String pageFileName = "aes_connectivity.html";
    /**
     * Null until loadPageWithHook creates it; init passes whatever value it holds to the web view.
     */
    private WebViewClient webViewClient = null;
    private Handler handler;
    private TicketCustomWebView webView;
    private CustomWebView bannerWebView;
    private TextView titleView;
    private ImageView menuButton;
    private final String mainSourceName = "Airport Express";
    private final String secondarySourceName = "Connectivity   ";

    /**
     * Must run after loadPageWithHook, or the web view gets a null client. The inherited
     * mainSource and secondarySource are set before the ad loader receives them.
     */
    private void init() {
        mainSource.setValue(mainSourceName);
        secondarySource.setValue(secondarySourceName);

        // Init Ads data
        ViewGroup adsContainer = (ViewGroup) findViewById(R.id.llAdsContainer);
        new AdBannerLoader(this).loadBanner(adsContainer,
                AdSize.LARGE_BANNER, AdBannerLoader.ZONE_ID, mainSource, secondarySource);

        webView = (TicketCustomWebView) findViewById(R.id.web_view);
        webView.setWebViewClient(webViewClient);

        titleView = (TextView) findViewById(R.id.topTitle);
        menuButton = (ImageView) findViewById(R.id.iv_menu);


        // menu button handler
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), LSMainMenuActivity.class);
                // CLEAR_TOP removes activities above an existing menu instance in the task. This
                // activity is then finished, with the transition set in finish().
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // start ads
        if (!AppConfig.ADS_DISABLED) {
            this.bannerWebView = ((CustomWebView) findViewById(R.id.cwv_Banner));
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay()
                    .getMetrics(metrics);
            float scale = getResources().getDisplayMetrics().density;
            float dpWidth = metrics.widthPixels / scale;
            // Wide-banner case. For example, 1440 px at density 4.0 is 360 dp and qualifies. A
            // screen of 1080 px at density 3.0 is also 360 dp but fails the pixel check, and
            // tablets never qualify.
            if (dpWidth >= 360.0f && metrics.widthPixels >= 1440
                    && !PermissionHelper.isTablet(this)) {
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) bannerWebView
                        .getLayoutParams();
                // Both layout-param casts assume the banner sits in a RelativeLayout and rl_Banner
                // in a LinearLayout. Null params are skipped, not replaced.
                if (lp1 != null) {
                    lp1.width = (int) getResources().getDimension(
                            R.dimen.ad_banner_width_longer_size);
                    bannerWebView.setLayoutParams(lp1);
                }
                RelativeLayout rlBanner = (RelativeLayout) findViewById(
                        R.id.rl_Banner);
                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) rlBanner
                        .getLayoutParams();
                if (lp2 != null) {
                    lp2.width = (int) getResources().getDimension(
                            R.dimen.ad_banner_width_longer_size);
                    rlBanner.setLayoutParams(lp2);
                }
                rlBanner.setBackgroundResource(AppUtils.isEnglish() ?
                        R.drawable.mtr_banner_eng_360 :
                        R.drawable.mtr_banner_chi_360);

                // The long ad zone pairs with the widened banner, while the else branch uses the
                // standard zone at the default width.
                this.bannerWebView.loadBanner(mContext,
                        getResources().getInteger(R.integer.ads_zone_ticket_purchase_long_size));
            } else {
                this.bannerWebView.loadBanner(mContext,
                        getResources().getInteger(R.integer.ads_zone_ticket_purchase));
            }
        }
    }

    /**
     * Handles no message types. Here it is only used to post the initial page load onto the
     * current thread's looper.
     */
    private class TicketPromotionHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                default:
                    break;
            }
        }
    }

    private String decodeUrl(String url, String encoding) {
        try {
            url = URLDecoder.decode(url, encoding);
        } catch (UnsupportedEncodingException e) {
        }
        return url;
    }

    private void loadPageWithHook() {
        webViewClient = createWebViewClient();
        handler = new TicketPromotionHandler();

        // Posting defers the load until after onCreate has finished, when init has assigned
        // webView and its client.
        handler.post(new Runnable() {
            @Override
            public void run() {
                String baseUrl = AppUtils.getBaseUrl();
                String promoPageUrl = baseUrl + pageFileName;
                JSHookAop.loadUrl(webView, promoPageUrl);
                webView.loadUrl(promoPageUrl);
            }
        });
    }

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                                           SslError error) {
                Logger.info("ConnectivityActivity",
                        "onReceivedSslError had call");
                // Only a page whose certificate is trusted by the app may proceed
                if (AppUtils.isSslCertificateTrusted(error)) {
                    handler.proceed();
                } else {
                    handler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                final int PHONE_CALL_LEN = 6;
                final String phoneCallPrefix = "tel://";
                final String homePageLinkPrefix = "mtrmobile://";

                // Returns result code 111 to the caller and closes the page without loading
                // anything.
                if (url.startsWith("mtrmobile://FreeShuttleBus")) {
                    setResult(111);
                    finish();
                    return true;
                } else if (url.startsWith(phoneCallPrefix)) {
                    final String phoneNum = url.substring(PHONE_CALL_LEN);
                    String message = mContext
                            .getString(R.string.Label_Call)
                            + "?\n"
                            + phoneNum;
                    if (!(new AlertDialog.Builder(mContext).create()
                            .isShowing())) {
                        AlertDialog alert = new AlertDialog.Builder(
                                mContext).create();
                        alert.setMessage(message);
                        alert.setCancelable(false);
                        alert.setButton(DialogInterface.BUTTON_POSITIVE,
                                getString(R.string.Label_Call),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        checkPermissionCallPhone(phoneNum);
                                        SensorsDataAutoTrackHelper
                                                .trackDialog(dialog,
                                                        which);
                                    }
                                });
                        alert.setButton(DialogInterface.BUTTON_NEGATIVE,
                                getString(R.string.Button_Cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        SensorsDataAutoTrackHelper
                                                .trackDialog(dialog,
                                                        which);
                                    }
                                });
                        alert.show();
                    }
                    return true;
                } else if (!AppUtils
                        .isNetworkAvailable(mContext)
                        && !url.startsWith("file://")) {
                    // Prevents showing a dialog from an activity that is already closing.
                    if (!isFinishing()) {
                        AppUtils.createNoNetworkDialog(mContext)
                                .show();
                    }
                    return true;
                } else if (url.startsWith(homePageLinkPrefix)) {
                    // Each '&'-separated piece is one parameter, e.g.
                    // "type=redirect&prompt=datausage&url=https%3A..." gives three.
                    String[] params = url.substring(
                            homePageLinkPrefix.length()).split("&");
                    // The parameters can appear in any order. If several start with "url=", the
                    // last one wins.
                    int paramLen = params.length;
                    String targetUrl = null;
                    int targetUrlIndex = -1;
                    boolean dataUsePopup = false;
                    boolean externalOpen = false;
                    for (int i = 0; i < paramLen; i++) {
                        String param = params[i];
                        if (param.equals("type=redirect")) {
                            externalOpen = true;
                        } else if (param.startsWith("prompt=datausage")) {
                            dataUsePopup = true;
                        } else if (param.startsWith("url=")) {
                            targetUrlIndex = i;
                            targetUrl = params[targetUrlIndex]
                                    .substring("url=".length());
                            targetUrl = decodeUrl(targetUrl, "utf-8");
                        }
                    }
                    if (targetUrl == null || !targetUrl.startsWith("https://")) {
                        AppUtils.handleUnsupportedLink(AirportExpressPromotionConnectivityActivity.this);
                        return true;
                    } else if (dataUsePopup) {
                        // Continue loads the target inside this web view even when type=redirect
                        // was also given; Cancel only closes the dialog.
                        AlertDialog alert = new AlertDialog.Builder(view.getContext())
                                .create();
                        if (!alert.isShowing()) {
                            alert = new AlertDialog.Builder(view.getContext()).create();
                            alert.setTitle(R.string.Label_Data_Usage);
                            alert.setMessage(getString(R.string.Label_Data_Usage_msg));
                            alert.setCancelable(false);
                            // A final copy is needed so the anonymous click listener can capture
                            // the target URL.
                            final String finalTargetUrl = targetUrl;
                            alert.setButton(DialogInterface.BUTTON_POSITIVE,
                                    view.getContext().getString(
                                            R.string.Button_Continue),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {

                                            WebView webView = AirportExpressPromotionConnectivityActivity.this.webView;
                                            JSHookAop.loadUrl(webView,finalTargetUrl);
                                            webView.loadUrl(finalTargetUrl);

                                            SensorsDataAutoTrackHelper
                                            .trackDialog(dialog, which);
                                        }
                                    });
                            alert.setButton(DialogInterface.BUTTON_NEGATIVE,
                                    view.getContext().getString(
                                            R.string.Button_Cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            SensorsDataAutoTrackHelper
                                            .trackDialog(dialog, which);
                                        }
                                    });
                        }
                        alert.show();
                        return true;
                    } else {
                        if (targetUrl.length() > 0) {
                            // A redirect target is handed to whichever app handles ACTION_VIEW for
                            // that URL, and the page stays where it is.
                            if (externalOpen) {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(targetUrl));
                                startActivity(intent);
                            } else {
                                // Without type=redirect, the target loads in this WebView when
                                // online; only appAccess.do targets are recorded by AnalyticsTracker.
                                if (AppUtils
                                        .isNetworkAvailable(AirportExpressPromotionConnectivityActivity.this)) {
                                    // Targets containing appAccess.do are logged through
                                    // FlurryHelper.logClickBuyTicketOnline before loading.
                                    if (targetUrl
                                            .contains("appAccess.do")) {
                                        FlurryHelper.logClickBuyTicketOnline();
                                    }
                                    WebView webView = AirportExpressPromotionConnectivityActivity.this.webView;
                                    JSHookAop.loadUrl(webView, targetUrl);
                                    webView.loadUrl(targetUrl);
                                } else {
                                    if (!isFinishing()) {
                                        AppUtils.createNoNetworkDialog(
                                                mContext).show();
                                    }
                                }
                            }
                            return true;
                        }
                    }
                }
                Logger.verbose("ConnectivityActivity", "URL " + url);
                // The match is on the exact, case-sensitive ending, so a URL with a query string
                // after ".pdf" loads in the web view instead.
                if (url.endsWith(".pdf")) {
                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                    pdfIntent.setData(Uri.parse(url));
                    AppUtils.startActivityOrWarn(AirportExpressPromotionConnectivityActivity.this, pdfIntent);
                    return true;
                }

                // The default returns false, so the web view loads the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

        };

    }

    /**
     * Every close of this page, including the menu button and the FreeShuttleBus link, plays these
     * exit animations.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_express_promotion_connectivity);
        loadPageWithHook();
        init();
    }

    /**
     * bannerWebView is non-null only when ads were enabled in init. Clearing it afterwards stops a
     * second release from running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerWebView != null) {
            bannerWebView.stopBanner();
            bannerWebView.release();
            bannerWebView = null;
        }
    }

}
