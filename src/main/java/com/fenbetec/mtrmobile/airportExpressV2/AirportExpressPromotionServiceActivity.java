package com.fenbetec.mtrmobile.airportExpressV2;

import Util.FlurryHelper;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.ticket.TicketCustomWebView;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import ads.AdBannerLoader;
import config.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import utilV2.AnalyticsTracker;
import utilV2.Logger;

public class AirportExpressPromotionServiceActivity extends baseActivity {

    /**
     * Appended to AppUtils.getWebBaseUrl() in loadPage to form the page URL; getPageName also
     * reads it.
     */
    private String pageName = "aesother_new.html";

    /**
     * Kept as a field so the data-usage dialog callback can load the target URL into it through
     * getWebView.
     */
    private TicketCustomWebView webView;

    /**
     * Replaced with a fresh client each time loadPage runs.
     */
    private WebViewClient webViewClient = null;

    private TextView topTitle;
    private ImageView menuIcon;
    private CustomWebView customWebView;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                default:
                    break;
            }
        }
    };

    /**
     * Must run after setContentView, because the findViewById lookups below need the inflated
     * layout.
     */
    private void init() {
        webView = findViewById(R.id.web_view);
        topTitle = findViewById(R.id.topTitle);
        menuIcon = findViewById(R.id.iv_menu);
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), LSMainMenuActivity.class);
                // CLEAR_TOP brings an existing main-menu instance forward and removes the
                // activities above it; the finish() call that follows closes this screen with the
                // overridden exit animation.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The banner loads only when ads are not hidden, tagged with the fixed pid and sid values
        // set just below.
        if (!AppConfig.hideAds) {
            MutableLiveData<String> pidAdParam = new MutableLiveData<>();
            MutableLiveData<String> sidAdParam = new MutableLiveData<>();
            pidAdParam.setValue("AirportExpress");
            sidAdParam.setValue("FreeServices");
            AdBannerLoader adBannerLoader = new AdBannerLoader(this);
            adBannerLoader.loadBanner((ViewGroup) findViewById(R.id.llAdsContainer),
                    AdSize.LARGE_BANNER, AdBannerLoader.BANNER_AD_UNIT, pidAdParam, sidAdParam);
        }
    }


    private String decodeUrl(String encoded, String charset) {
        try {
            return URLDecoder.decode(encoded, charset);
        } catch (UnsupportedEncodingException e) {
        }
        return encoded;
    }

    private void loadPage() {
        // The client is set before the load is posted, so the first page and every link on it pass
        // through shouldOverrideUrlLoading.
        webViewClient = createWebViewClient();
        webView.setWebViewClient(webViewClient);
        // Posting defers the load until the current main-thread work, such as onCreate, has
        // returned.
        handler.post(new Runnable() {
            public void run() {
                String url = AppUtils.getWebBaseUrl() + pageName;
                // The SensorsData hook is given the URL just before the WebView itself loads it;
                // the same pairing is repeated wherever a URL is loaded.
                JSHookAop.loadUrl(webView, url);
                webView.loadUrl(url);
            }
        });
    }

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.indexOf("tel://") > -1) {
                    final String phoneNumber = url.substring(6);
                    String message = mContext.getString(R.string.Label_Call) + "?\n" + phoneNumber;
                    AlertDialog dialog = new AlertDialog.Builder(mContext).create();
                    // The positive button asks for call permission through
                    // checkPermissionCallPhone; returning true below keeps the WebView from
                    // navigating to the tel link.
                    if (dialog.isShowing() == false) {
                        dialog = new AlertDialog.Builder(mContext).create();
                        dialog.setMessage(message);
                        dialog.setCancelable(false);
                        dialog.setButton(AlertDialog.BUTTON_POSITIVE,
                                getString(R.string.Label_Call),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        checkPermissionCallPhone(phoneNumber);
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }
                                });
                        dialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                                getString(R.string.Button_Cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }
                                });
                        dialog.show();
                    }
                    return true;
                }

                if ((AppUtils.isNetworkAvailable(mContext)) || (url.startsWith("file://"))) {
                    if (url.startsWith("mtrmobile://")) {
                        AlertDialog alertDialog;
                        String[] params = url.substring("mtrmobile://".length()).split("&");
                        boolean redirect = false;
                        boolean prompt = false;
                        String targetUrl = null;
                        for (String p : params) {
                            if (p.equals("type=redirect")) {
                                redirect = true;
                                continue;
                            }
                            if (p.startsWith("prompt=datausage")) {
                                prompt = true;
                                continue;
                            }
                            if (p.startsWith("url=")) {
                                // The url= value is percent-decoded as UTF-8; if several url=
                                // parts appear, the last one wins.
                                targetUrl = decodeUrlStatic(AirportExpressPromotionServiceActivity.this, p.substring("url=".length()), "utf-8");
                            }
                        }
                        if (targetUrl == null || !targetUrl.startsWith("https://")) {
                            AppUtils.handleUnsupportedLink(AirportExpressPromotionServiceActivity.this);
                            return true;
                        }
                        final boolean show = prompt;
                        // With prompt set, the redirect flag is ignored. Continue loads the target
                        // into this activity's WebView, while Cancel only closes the dialog.
                        if (show) {
                            alertDialog = new AlertDialog.Builder(view.getContext()).create();
                            if (!alertDialog.isShowing()) {
                                alertDialog = new AlertDialog.Builder(view.getContext()).create();
                                alertDialog.setTitle(R.string.Label_Data_Usage);
                                alertDialog.setMessage(getString(R.string.Label_Data_Usage_msg));
                                alertDialog.setCancelable(false);
                                final String tempUrl = targetUrl;
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, view.getContext().getString(R.string.Button_Continue),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                JSHookAop.loadUrl(getWebView(AirportExpressPromotionServiceActivity.this), tempUrl);
                                                getWebView(AirportExpressPromotionServiceActivity.this).loadUrl(tempUrl);
                                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                            }
                                        });
                                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, view.getContext().getString(R.string.Button_Cancel),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                            }
                                        });
                            }
                            alertDialog.show();
                            return true;
                        } else if (targetUrl.length() > 0) {
                            // redirect opens the target in an external viewer. Otherwise the page
                            // loads in place if online, logging a Flurry buy-ticket click for
                            // appAccess.do targets, or the no-network dialog is shown.
                            if (redirect) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
                                startActivity(browserIntent);
                            } else if (AppUtils.isNetworkAvailable(AirportExpressPromotionServiceActivity.this)) {
                                if (targetUrl.contains("appAccess.do")) {
                                    FlurryHelper.logClickBuyTicketOnline();
                                }
                                JSHookAop.loadUrl(view, targetUrl);
                                view.loadUrl(targetUrl);
                            } else if (!isFinishing()) {
                                 AppUtils.createNoNetworkDialog(mContext).show();
                            }
                            return true;
                        }
                    }
                } else {
                    if (!isFinishing()) {
                         AppUtils.createNoNetworkDialog(mContext).show();
                    }
                    return true;
                }
                Logger.d("AESPromotionService", "URL " + url);
                // A .pdf link goes to whatever app handles ACTION_VIEW for it, with
                // startActivityOrWarn covering the case where no app can.
                if (url.endsWith(".pdf")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    AppUtils.startActivityOrWarn(AirportExpressPromotionServiceActivity.this, intent);
                    return true;
                } else {
                    // The base class returns false, so the WebView loads the URL itself.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Logger.log("AESPromotionService", "onReceivedSslError had call");
                String curDomain = "";
                // The allowed and current hosts are computed only for the log line below; the
                // error's URL is used when present, otherwise the WebView's current URL.
                String allowDomain = Uri.parse(AppUpdateManager.getAppUpdateManager().getQRTicketPurchase()).getHost();
                String errorUrl = error != null ? error.getUrl() : null;
                Uri curUri = Uri.parse(errorUrl != null ? errorUrl : view.getUrl());
                if (curUri != null)
                    curDomain = curUri.getHost();

                Logger.log("AESPromotionService", "allowDomain=" +allowDomain +" curDomain="+curDomain);
                // The outcome rests only on isSslCertificateTrusted: proceed continues the load,
                // cancel stops it.
                if (AppUtils.isSslCertificateTrusted(error)) {
                    handler.proceed();
                } else {
                    handler.cancel();
                }
            }

            // Page start and finish events are accepted but trigger nothing.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        };
    }


    /**
     * The order matters: the layout must exist before init finds views, and init must assign
     * webView before loadPage uses it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_express_promotion_service);
        init();
        loadPage();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs only when customWebView was set; it is cleared afterwards so it is not released
        // again.
        if (customWebView != null) {
            customWebView.release();
            customWebView.release();
            customWebView = null;
        }
    }

    /**
     * Every finish, including the one from the menu icon, plays the push-out slide animation.
     */
    public void finish(){
        super.finish();
        overridePendingTransition(R.anim.push_out_parent,
                R.anim.push_right_out);
    }

    //helper methods
    static TicketCustomWebView getWebView(AirportExpressPromotionServiceActivity activity) {
        // Static accessor used by the data-usage dialog's Continue button to reach this activity's
        // private WebView.
        return activity.webView;
    }

    static String getPageName(AirportExpressPromotionServiceActivity activity) {
        return activity.pageName;
    }
    /**
     * Used by the mtrmobile url= parsing; it delegates to decodeUrl, so an unsupported charset
     * returns the text undecoded.
     */
    static String decodeUrlStatic(AirportExpressPromotionServiceActivity activity, String url, String charset) {
        return activity.decodeUrl(url, charset);
    }
}
