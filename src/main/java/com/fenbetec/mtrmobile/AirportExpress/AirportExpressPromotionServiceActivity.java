package com.fenbetec.mtrmobile.AirportExpress;

import Util.FlurryHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.AdManager.CustomWebView;
import com.fenbetec.mtrmobile.AdManager.GoogleAD;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.ticket.TicketCustomWebView;
import com.fenbetec.mtrmobile.tools.ImageDownloadManager;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * mContext and checkPermissionCallPhone, used by the web client below, are inherited rather than
 * declared here.
 */
public class AirportExpressPromotionServiceActivity extends baseActivity {

    private static final String TAG = "AESPromotionService";
    /**
     * Static, so it is shared by every instance; showProgressDialog creates it, and hiding it sets
     * it back to null.
     */
    public static ProgressDialog mProgressDialog;
    private TicketCustomWebView mWebView;
    private ImageView btnHome;
    private CustomWebView cwv_Banner;
    /**
     * Appended to Tools.getHtmlFolderPath() to build the start URL for initWeb and loadUrl().
     */
    private String mMainHtml = "aesother_new.html";
    private TextView topTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_express_promotion_service);
        // init must run before initWeb, because initWeb uses the mWebView that init looks up.
        init();
        initWeb();
    }

    private void init() {
        mWebView = (TicketCustomWebView) findViewById(R.id.web_view);
        topTitle = (TextView) findViewById(R.id.topTitle);

        btnHome = (ImageView) findViewById(R.id.iv_menu);
        btnHome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MTRMobileMenu.class);
                // CLEAR_TOP removes any activities above an existing menu instance, and finish
                // then closes this screen, which plays the exit animation.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });

        // The banner is only requested when FAM mode is off; otherwise the ads container gets no
        // banner.
        if (!AppConfig.ENABLE_FAM_MODE) {
            GoogleAD googleAD = new GoogleAD(AirportExpressPromotionServiceActivity.this);
            googleAD.showBanner((ViewGroup) findViewById(R.id.llAdsContainer), AdSize.LARGE_BANNER, GoogleAD.AEOtherServicesDB);

        }
    }

    private void initWeb() {
        // The client is kept in a field as well as installed, so the same instance handles every
        // later navigation.
        mWebViewClient = initWebViewClient();
        mWebView.setWebViewClient(mWebViewClient);

        // Posting defers the first load to a later pass of the main loop, after onCreate has
        // returned.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                String url = Tools.getHtmlFolderPath() + mMainHtml;
                mWebView.loadUrl(url);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracker failures are logged and not rethrown, so the lifecycle call still completes.
        try {
            UserTracker.getInstance().initTracker(this);
        } catch (Exception e) {
            Log.e("Flurry", "flurry on session start error:" + e.getMessage());
        }
    }

    @Override
    protected void onStop() {
        // The tracker session is ended before super.onStop so it closes while the activity is
        // still being stopped.
        try {
            UserTracker.getInstance().endTracker(this);
        } catch (Exception e) {
            Log.e("Flurry", "Flurry on End Session Error:" + e.getMessage());
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is stopped and then destroyed, and the reference is cleared so that a repeat
        // call skips this block.
        if (cwv_Banner != null) {
            cwv_Banner.stopBanner();
            cwv_Banner.destroyBanner();
            cwv_Banner = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Because this overrides finish itself, every finish, including the one from the home
        // button, uses this slide-out animation.
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }

    /**
     * Created on the thread that builds the activity, so posted runnables run on the UI thread; in
     * this code it is used only through post.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;

        }
    };

    /**
     * Posts a reload of the same start page that initWeb loads.
     */
    private void loadUrl() {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                String url = Tools.getHtmlFolderPath() + mMainHtml;
                mWebView.loadUrl(url);
            }
        });
    }

    /**
     * Posts a load of the given URL onto the handler's thread; spUrl is final so the runnable can
     * capture it.
     */
    private void loadUrl(final String spUrl) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {

                mWebView.loadUrl(spUrl);
            }
        });
    }

    private WebViewClient mWebViewClient = null;

    private WebViewClient initWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.d(TAG, "onReceivedSslError had call");
                // In production, proceed or cancel depends only on Tools.isCertValid(error); the
                // two host names are only logged.
                if (AppConfig.ENVI == AppConfig.Envi.MTR_PRODUCTION) {

                    String allowDomain = Uri.parse(AppUpdateManager.getAppUpdateManager().getQRTicketPurchase()).getHost();

                    String curDomain = Uri.parse(view.getUrl()).getHost();
                    Log.d(TAG, "allowDomain=" + allowDomain + " curDomain=" + curDomain);
                    boolean allow = Tools.isCertValid(error);

                    if (allow) {
                        handler.proceed();
                    } else {
                        handler.cancel();
                    }
                } else {
                    handler.proceed();
                }
            };

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.indexOf("tel://") > -1) {
                    final String i_url_contect = url.substring(6);

                    String msg = mContext.getString(R.string.Label_Call) + "?\n" + i_url_contect;

                    AlertDialog adTemp = new AlertDialog.Builder(mContext).create();

                    if (!adTemp.isShowing()) {
                        // The dialog cannot be cancelled by back or outside taps, so the user must
                        // pick Call, which passes the number to checkPermissionCallPhone, or
                        // Cancel, which only closes it.
                        AlertDialog phoneCall = new AlertDialog.Builder(mContext).create();
                        phoneCall.setMessage(msg);
                        phoneCall.setCancelable(false);
                        phoneCall.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.Label_Call), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                checkPermissionCallPhone(i_url_contect);
                            }
                        });

                        phoneCall.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.Button_Cancel), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        phoneCall.show();
                    }
                    // Returning true keeps the web view from trying to load the tel link itself.
                    return true;
                } else if (!Tools.isNetworkAvailable(mContext) && !url.startsWith("file://")) {
                    if (!isFinishing())
                        Tools.getNoNetworkDialogBuilder(mContext).show();
                    return true;
                } else if (url.startsWith("mtrmobile://")) {
                    String query = url.substring("mtrmobile://".length());
                    String[] params = query.split("&");

                    boolean isDataUsageDialog = false;
                    boolean isExternalBrowserRedirect = false;
                    String redirectUrl = null;
                    for (String param : params) {
                        // type must match exactly, while prompt and url match by prefix; if url=
                        // appears more than once, the last one wins.
                        if (param.equals("type=redirect")) {
                            isExternalBrowserRedirect = true;
                        } else if (param.startsWith("prompt=datausage")) {
                            isDataUsageDialog = true;
                        } else if (param.startsWith("url=")) {
                            // The value is percent-decoded; if the charset is unsupported, decode
                            // returns the raw text.
                            redirectUrl = decode(param.substring(4), "utf-8");
                        }
                    }

                    // Only secure target URLs are accepted
                    if (redirectUrl == null || !redirectUrl.startsWith("https://")) {
                        // A missing or non-https target shows an error and consumes the link, so
                        // nothing loads.
                        Tools.showGeneralErrorDialog(AirportExpressPromotionServiceActivity.this);
                        return true;
                    }

                    // The data-usage prompt takes precedence over type=redirect: Continue loads
                    // the target inside this web view, and Cancel does nothing.
                    if (isDataUsageDialog) {
                        AlertDialog ad = new AlertDialog.Builder(view.getContext()).create();
                        if (!ad.isShowing()) {
                            ad = new AlertDialog.Builder(view.getContext()).create();
                            ad.setTitle(R.string.Label_Data_Usage);
                            ad.setMessage(getString(R.string.Label_Data_Usage_msg));
                            ad.setCancelable(false);

                            final String cancelLabel = view.getContext().getString(R.string.Button_Cancel);
                            // Copied into a final local so the anonymous listener can capture it.
                            final String continueUrl = redirectUrl;
                            ad.setButton(AlertDialog.BUTTON_POSITIVE, view.getContext().getString(R.string.Button_Continue),
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            mWebView.loadUrl(continueUrl);
                                        }
                                    });
                            ad.setButton(AlertDialog.BUTTON_NEGATIVE, cancelLabel, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                        }
                        ad.show();

                        return true;
                    } else if (redirectUrl != null && redirectUrl.length() > 0) {
                        if (isExternalBrowserRedirect) {
                            // An external redirect is handed to any app that handles ACTION_VIEW
                            // for the URL, without checking the network.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl));
                            startActivity(intent);

                        } else if (Tools.isNetworkAvailable(AirportExpressPromotionServiceActivity.this)) {
                            // Targets containing appAccess.do log a buy-ticket event before
                            // loading.
                            if (redirectUrl.contains("appAccess.do")) {
                                FlurryHelper.logClickBuyTicketOnline();
                            }
                            mWebView.loadUrl(redirectUrl);
                        } else {
                            if (!isFinishing())
                                Tools.getNoNetworkDialogBuilder(mContext).show();
                        }

                        return true;
                    }
                }
                // Only tel-free, non-mtrmobile URLs that were not blocked offline reach this
                // point.
                System.out.println("URL " + url);
                // The match is on the URL suffix, so a .pdf link with a trailing query string
                // falls through to the default handling.
                if (url.endsWith(".pdf")) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // The default lets the web view load the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

        };

    }

    /**
     * With type -1 no new dialog is built; an existing one is dismissed and shown again.
     */
    private void showProgressDialog(boolean show) {
        showProgressDialog(show, -1);
    }

    // type 1: horizontal progress dialog, type 3: non-cancelable spinner
    private void showProgressDialog(boolean show, int type) {
        // Type 2 does nothing when no dialog exists, and with any type an existing dialog is
        // dismissed and re-shown instead of being rebuilt.
        if (show) {
            if (mProgressDialog != null || type != 2) {
                if (mProgressDialog == null && type == 1) {
                    mProgressDialog = new ProgressDialog(this);
                    mProgressDialog.setMessage(getResources().getString(R.string.Loading));
                    mProgressDialog.setCancelable(true);
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mProgressDialog.setProgressNumberFormat("");
                    mProgressDialog.setIndeterminate(false);
                    mProgressDialog.show();
                } else if (mProgressDialog == null && type == 3) {
                    mProgressDialog = new ProgressDialog(this);
                    mProgressDialog.setMessage(getResources().getString(R.string.Loading));
                    mProgressDialog.setCancelable(true);
                    mProgressDialog.setIndeterminate(false);
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                } else if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mProgressDialog.show();
                }
            }
        } else if (mProgressDialog != null) {
            // Hiding also resets the shared ImageDownloadManager.downloadedCount to 0.
            mProgressDialog.dismiss();
            mProgressDialog = null;
            ImageDownloadManager.downloadedCount = 0;
        }
    }

    /**
     * Falls back to the undecoded value when the charset name is not supported.
     */
    private String decode(String value, String charset) {
        try {
            return URLDecoder.decode(value, charset);
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

}
