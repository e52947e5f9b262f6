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
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.v3.ui.garreVio.view.LSTicketPurchaseActivity;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.nextTrain.activity.LSNextTrainActivity;
import com.fenbetec.mtrmobile.ticket.TicketCustomWebView;
import com.fenbetec.mtrmobile.tools.AppUtils;
import utilV2.EventTracker;
import com.fenbetec.mtrmobile.tripPlanner.activity.P2PJP_MainPageActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import ads.AdBannerLoader;
import config.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import utilV2.AnalyticsTracker;
import utilV2.Logger;
import utilV2.PermissionHelper;

public class AirportExpressPromotionTripPlanning extends baseActivity {
    /**
     * Written into the inherited mainSource and secondarySource values in init, which are then
     * passed to the ad banner loader.
     */
    private final String mainSourceName = "Airport Express";
    private final String secondarySourceName = "Trip Planning";

    /**
     * Relative page name; loadPage appends it to AppUtils.getWebBaseUrl() to form the address that
     * is loaded.
     */
    private String pageUrl = "aes_trip_planning.html";

    private TicketCustomWebView ticketWebView;
    private CustomWebView bannerWebView;
    private TextView titleTextView;
    private ImageView menuButton;

    /**
     * Stays null until loadPage calls createWebViewClient, so loadPage must run before init or the
     * web view is given a null client.
     */
    private WebViewClient webViewClient = null;

    /**
     * Posting through this main-thread handler defers the page load until after onCreate has
     * finished.
     */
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
     * The source values are set first because the banner loader and the ad zones read them for
     * tracking.
     */
    private void init() {
        super.mainSource.setValue(mainSourceName);
        super.secondarySource.setValue(secondarySourceName);
        new AdBannerLoader(this).loadBanner(
                (ViewGroup) this.findViewById(R.id.llAdsContainer),
                AdSize.LARGE_BANNER,
                AdBannerLoader.AD_UNIT,
                super.mainSource,
                super.secondarySource);

        ticketWebView = (TicketCustomWebView) findViewById(R.id.web_view);
        // Attaches the client built in loadPage; every link the page tries to open then passes
        // through its shouldOverrideUrlLoading.
        ticketWebView.setWebViewClient(this.webViewClient);

        titleTextView = (TextView) findViewById(R.id.topTitle);

        menuButton = (ImageView) findViewById(R.id.iv_menu);
        menuButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // CLEAR_TOP returns to an existing main menu instead of stacking a new one, and
                // finish() then closes this page with its own exit animation.
                final Intent it = new Intent(getApplicationContext(), LSMainMenuActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                AirportExpressPromotionTripPlanning.this.startActivity(it);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // With ads hidden, bannerWebView is never looked up and stays null, which onDestroy checks
        // for.
        if(!AppConfig.HIDE_ADS) {
            bannerWebView = (CustomWebView) findViewById(R.id.cwv_Banner);
            DisplayMetrics DS = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(DS);

            float density = getResources().getDisplayMetrics().density;

            float widthDp = (float) DS.widthPixels / density;
            // A long banner is used only on wide, high-resolution phones. For example, 1440 px at
            // density 4.0 gives 360 dp and passes, while 1080 px at density 3.0 also gives 360 dp
            // but fails the 1440-pixel test and gets the standard zone.
            if (widthDp >= 360 && DS.widthPixels >= 1440 && !PermissionHelper.isTablet(this)) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bannerWebView
                        .getLayoutParams();
                // The web view and its container are both widened to the long-banner dimension,
                // and each only when it has layout params.
                if (lp != null) {
                    lp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                    bannerWebView.setLayoutParams(lp);
                }

                RelativeLayout RL_Banner = (RelativeLayout) findViewById(R.id.rl_Banner);

                LinearLayout.LayoutParams LL_Banner_lp = (LinearLayout.LayoutParams) RL_Banner
                        .getLayoutParams();
                if (LL_Banner_lp != null) {
                    LL_Banner_lp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                    RL_Banner.setLayoutParams(LL_Banner_lp);
                }
                // The background image is chosen by the app language.
                int resourceId = AppUtils.isEnglish() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360;
                RL_Banner.setBackgroundResource(resourceId);

                bannerWebView.loadBanner(mContext, getResources().getInteger(R.integer.ads_zone_ticket_purchase_long_size));
            } else {
                bannerWebView.loadBanner(mContext, getResources().getInteger(R.integer.ads_zone_ticket_purchase));
            }
        }
    }

    /**
     * Percent-decodes a URL value; if the charset is not supported, the exception is swallowed and
     * the input comes back unchanged.
     */
    private String decodeUrl(String url, String enc) {
        try {
            url = URLDecoder.decode(url, enc);
        } catch (UnsupportedEncodingException uee) {
        }

        return url;

    }

    private void loadPage() {
        this.webViewClient = createWebViewClient();

        handler.post(new Runnable() {

            @Override
            public void run() {
                // ticketWebView is read inside the Runnable rather than when posting, because it
                // is not assigned until init runs after loadPage.
                String combinedUrl = AppUtils.getWebBaseUrl()  + pageUrl;
                WebView wv = AirportExpressPromotionTripPlanning.this.ticketWebView;
                // The URL is passed to the analytics hook first and then loaded into the web view.
                JSHookAop.loadUrl(wv, combinedUrl);
                wv.loadUrl(combinedUrl);
            }
        });


    }

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, final String url) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                Logger.info("PromotionTripPlanning", "onReceivedSslError had call");

                // In production, the two hosts are only logged, and whether to continue rests
                // entirely on the certificate check. Outside production, every SSL error is passed
                // over.
                if (AppConfig.ENVIRONMENT == AppConfig.AppEnvironment.MTR_PRODUCTION) {
                    String allowDomain = Uri
                            .parse(AppUpdateManager.getAppUpdateManager().getQRTicketPurchase()).getHost();
                    String curDomain = Uri.parse(view.getUrl()).getHost();
                    Logger.info("PromotionTripPlanning", "allowDomain=" + allowDomain + " curDomain=" + curDomain);

                    // a matching host alone does not make a failing certificate trustworthy
                    Boolean isValide = AppUtils.isSslCertificateTrusted(error);

                    if (!isValide) {
                        handler.cancel();
                    } else {
                        handler.proceed();
                    }
                } else {
                    handler.proceed();
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each named prefix opens its own screen with a push-in animation and consumes the
                // URL.
                if (url.startsWith("mtrapp://nexttrain")) {
                    final Intent it = new Intent(getApplicationContext(), LSNextTrainActivity.class);
                    AirportExpressPromotionTripPlanning.this.startActivity(it);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                    return true;
                } else if (url.startsWith("mtrmobile://TicketPurchase")) {
                    AnalyticsTracker.setEntrySource("Main");
                    AnalyticsTracker.setSource("Main");

                    // Opens ticket purchase on the Airport Express tab, after the entry source for
                    // analytics has been set to Main.
                    Intent intent = LSTicketPurchaseActivity.createModeIntent(getApplicationContext(), LSTicketPurchaseActivity.TabPosition.AIRPORT_EXPRESS.getPosition(), true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(intent);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                    return true;
                }  else if (url.startsWith("mtrmobile://TrainTripPlanner")) {
                    Map<String, String> attributeParams = new HashMap<>();
                    attributeParams.put("via", "Main");
                    com.fenbetec.mtrmobile.tools.AnalyticsTracker.getInstance().trackEvent("Train Trip Planner", attributeParams);

                    Intent it = new Intent(getApplicationContext(), P2PJP_MainPageActivity.class);
                    Bundle bundleData = new Bundle();
                    // The extra flag tells the trip planner that it was opened from the main page;
                    // the empty bundle adds nothing to the intent.
                    it.putExtra("is_from_main_page", true);
                    it.putExtras(bundleData);
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    AirportExpressPromotionTripPlanning.this.startActivity(it);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                    return true;
                } else if (url.startsWith("mtrmobile://next_train_schedule")) {
                    // This schedule link is handed to the shared deep-link handler together with
                    // the full URI.
                    DeepLinkHandler.getInstance().handleDeepLink(AirportExpressPromotionTripPlanning.this, Uri.parse(url));
                    return true;
                }


                if (url.indexOf("tel://") > -1) {
                    final String phone = url.substring(6);

                    String msg = mContext.getString(R.string.Label_Call) + "?" + "\n" + phone;
                    if (!(new AlertDialog.Builder(mContext)).create().isShowing()) {
                        AlertDialog alertDialog = (new AlertDialog.Builder(mContext)).create();
                        alertDialog.setMessage(msg);
                        alertDialog.setCancelable(false);
                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                                getString(R.string.Label_Call),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        checkPermissionCallPhone(phone);
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }
                                });
                        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                                getString(R.string.Button_Cancel),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }
                                });
                        alertDialog.show();
                    }

                    return true;
                } else if (!AppUtils.isNetworkAvailable(mContext) && !url.startsWith("file://")) {
                    if (!isFinishing())
                        AppUtils.createNoNetworkDialog(mContext).show();
                            return true;
                    }

                if(url.startsWith("mtrmobile://")) {
                    String paramters = url.substring(12);
                    String[] valueArray = paramters.split("&");

                    boolean redirect = false;
                    boolean showPrompt = false;
                    String externalUrl = null;

                    // "type" must equal "redirect" exactly, while prompt and url are matched by
                    // prefix. If url= appears more than once, the last one wins; its value is
                    // percent-decoded, so "%3A%2F%2F" becomes "://".
                    for (String value : valueArray) {
                        if (value.equals("type=redirect")) {
                            redirect = true;
                        } else if (value.startsWith("prompt=datausage")) {
                            showPrompt = true;
                        } else if (value.startsWith("url=")) {
                            externalUrl = decodeUrl(value.substring(4), "utf-8");
                        }
                    }

                    if(externalUrl == null || !externalUrl.startsWith("https://")) {
                        AppUtils.handleUnsupportedLink(AirportExpressPromotionTripPlanning.this);
                        return true;
                    }

                    // The data-usage prompt takes priority over the redirect flag: Continue loads
                    // the target in this web view even when type=redirect was given, and Cancel
                    // only records the tap.
                    if (showPrompt) {
                        AlertDialog alertDialog = (new AlertDialog.Builder(view.getContext())).create();
                        if (!alertDialog.isShowing()) {
                            alertDialog = (new AlertDialog.Builder(view.getContext())).create();
                            alertDialog.setTitle(R.string.Label_Data_Usage);

                            alertDialog.setMessage(getString(R.string.Label_Data_Usage_msg));

                            alertDialog.setCancelable(false);

                            final String url2 = externalUrl;

                            final String strDialog = view.getContext().getString(R.string.Button_Cancel);

                            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                                    view.getContext().getString(R.string.Button_Continue),
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            WebView wv = AirportExpressPromotionTripPlanning.this.ticketWebView;
                                            JSHookAop.loadUrl(wv, url2);
                                            wv.loadUrl(url2);
                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                        }
                                    });
                            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                                    strDialog,
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                        }
                                    });
                        }
                        alertDialog.show();
                        return true;
                    } else {
                        if (externalUrl.length() > 0) {
                            // A redirect opens the target in an outside app through ACTION_VIEW;
                            // otherwise the target loads in this web view when the network is up.
                            if (redirect) {
                                Intent mLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl));
                                AirportExpressPromotionTripPlanning.this.startActivity(mLinkIntent);
                            } else {
                                if (AppUtils.isNetworkAvailable(AirportExpressPromotionTripPlanning.this)) {
                                    // Targets that contain appAccess.do are also logged as an
                                    // online ticket purchase click.
                                    if (externalUrl.contains("appAccess.do")) {
                                        FlurryHelper.logClickBuyTicketOnline();
                                    }
                                    WebView wv = AirportExpressPromotionTripPlanning.this.ticketWebView;
                                    JSHookAop.loadUrl(wv, externalUrl);
                                    wv.loadUrl(externalUrl);
                                } else if (!isFinishing())
                                    AppUtils.createNoNetworkDialog(mContext).show();
                            }

                            return true;
                        }
                    }
                }

                Logger.debug("PromotionTripPlanning", "URL " + url);
                // PDF links are handed to an outside viewer, and startActivityOrWarn deals with
                // the case where no app can open them.
                if (url.endsWith(".pdf")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    AppUtils.startActivityOrWarn(AirportExpressPromotionTripPlanning.this, intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);

            }
        };
    }

    /**
     * The exit animation is applied here, so every path that closes this page, including the menu
     * button, plays it.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_express_promotion_trip_planning);

        // loadPage must come before init: it creates the client that init attaches, and its posted
        // load runs only after init has assigned ticketWebView.
        loadPage();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is stopped and released, then the field is cleared so the released view is
        // not used again.
        if (bannerWebView != null) {
            bannerWebView.stopBanner();
            bannerWebView.release();
            bannerWebView = null;
        }
    }
}
