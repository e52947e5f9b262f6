/*
 * Shows a chatbot web page in a WebView, using the URL and API-failure flag passed in the
 * launching Intent's extras. If the caller reports an API failure or passes no URL, a no-network
 * dialog closes the activity instead. Once the page is loaded, BrowserWebViewClient intercepts
 * every navigation and never lets this WebView follow a link itself. External links go to other
 * apps or the system browser, app deep links go to the trip planner or the deep-link handler, and
 * any other page opens in ChatBotInAppWebBrowser. Back presses and the close button both open the
 * menu activity.
 */
package com.fenbetec.mtrmobile.ChatBot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import config.AppConfig;
import app.config.DataUpdateManager;
import app.deeplink.DeepLinkHandler;

import org.apache.http.util.EncodingUtils;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_CompleteActivity;
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.HashMap;
import java.util.Map;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

public class ChatBotBrowser extends baseActivity {
    private WebView webView;
    private RelativeLayout titleBar;
    private ImageView homeButton;
    private String webUrl;
    /**
     * When true, each finished page load runs script that clicks the page's upload button.
     */
    private boolean uploadRequested = false;
    private boolean loadFailed = false;
    /**
     * Static, so it is shared by every instance; onCreate sets it only on the branch that loads a
     * URL.
     */
    public static Activity currentActivity;
    private boolean isCallApiFail = false;

    private void setUpContentDescription() {
        AccessibilityUtils.setContentDescription(homeButton, getString(R.string.talkback_Chatbot_Main_home_button), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
    }

    /**
     * Passes this class's simple name as "fromAct" so the menu can tell which screen opened it;
     * this activity is not finished here.
     */
    public void openMenuActivity() {
        Intent fromIntent = new Intent(this, MenuActivity.class);
        fromIntent.putExtra("fromAct", ChatBotBrowser.class.getSimpleName());
        startActivity(fromIntent);
    }

    /**
     * Back goes to the menu, the same as the close button, and returns true.
     */
    @Override
    protected boolean handleBackPressed() {
        openMenuActivity();
        return true;
    }


    /**
     * The public signature with a single View parameter matches what a layout onClick attribute
     * needs.
     */
    public void onCloseClick(final View view) {
        openMenuActivity();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_bot_inapp_web_browser);
        final Bundle bundle = this.getIntent().getExtras();
        // Apply the top window inset to the action bar for edge-to-edge display
        View actionBarContainer = findViewById(R.ViewIds.actionBarContainer);
        WindowInsetsUtils.applyTopInsetPadding(actionBarContainer);
        // A missing "isCallApiFail" extra reads as false, so only an explicit failure flag picks
        // the first dialog branch.
        this.webUrl = bundle.getString("key_webURL");
        this.isCallApiFail = bundle.getBoolean("isCallApiFail");
        this.webView = (WebView) findViewById(R.ViewIds.wv_MainView);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        // File access lets the WebView load the bundled error page from the app's assets in
        // onReceivedError.
        this.webView.getSettings().setAllowFileAccess(true);
        this.homeButton = (ImageView) findViewById(R.ViewIds.iv_Close);
        this.titleBar = (RelativeLayout) findViewById(R.ViewIds.rl_title);
        this.titleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.chatbot_top_bar));
        this.homeButton.setBackgroundResource(R.drawable.btn_home);
        // Both clients are attached before any load, so the first navigation already goes through
        // BrowserWebViewClient.
        this.webView.setWebViewClient(new BrowserWebViewClient());
        this.webView.setWebChromeClient(new BrowserChromeClient());
        if (isCallApiFail) {
            //display no network error message
            MtrUtils.buildNoNetworkDialog(this.mContext).setNeutralButton(R.string.Button_OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    ChatBotBrowser.this.finish();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            }).show();
        } else if (!TextUtils.isEmpty(this.webUrl)) {
            if (this.webUrl.indexOf("http://") == -1 && this.webUrl.indexOf("https://") == -1) {
                this.webUrl = "http://" + this.webUrl;
            }
            // URLs containing "test.php" are loaded with a POST and a fixed body, and all others
            // with a plain GET. Each JSHookAop call comes right before the real load, so the
            // analytics SDK can hook the page.
            if (this.webUrl.contains("test.php")) {
                WebView target = this.webView;
                String url = this.webUrl;
                byte[] bytes = EncodingUtils.getBytes("value=tesing?", "base64");
                JSHookAop.postUrl(target, url, bytes);
                target.postUrl(url, bytes);
            } else {
                WebView target = this.webView;
                String url = this.webUrl;
                JSHookAop.loadUrl(target, url);
                target.loadUrl(url);
            }

            if (!this.webUrl.endsWith(".pdf")) {
                this.webUrl = String.format("%s#%s%s", new Object[] { this.webUrl, "promotion=", DataUpdateManager.getInstance().getPlaceholder() });
            }
            setUpContentDescription();
            currentActivity = this;
        }else {
            // Reached when the URL extra is null or empty. Unlike the API-failure dialog, OK here
            // also plays the slide-out animation.
            MtrUtils.buildNoNetworkDialog(this.mContext).setNeutralButton(R.string.Button_OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    ChatBotBrowser.this.finish();
                    ChatBotBrowser.this.overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            }).show();
        }
    }

    /**
     * The WebView is detached from its parent and its client is cleared before destroy(), so no
     * page callbacks reach this activity while it is torn down.
     */
    @Override
    public void onDestroy() {
        ((ViewGroup)this.webView.getParent()).removeView(this.webView);
        this.webView.setWebViewClient(null);
        this.webView.destroy();
        this.webView = null;
        super.onDestroy();
    }

    /**
     * Every branch of shouldOverrideUrlLoading returns true, so after the first load this WebView
     * never navigates by itself.
     */
    private class BrowserWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            // if image upload is requested, clicking the upload button in the newly opened page
            if (ChatBotBrowser.this.uploadRequested) {
                // Uses the activity's WebView, not the view argument. The click runs as a
                // javascript: URL after every finished load while the flag stays set.
                final WebView wv = ChatBotBrowser.this.webView;
                String url1 = "javascript:document.getElementById('mtr_image_upload_button').click()";
                JSHookAop.loadUrl(wv, url1);
                wv.loadUrl("javascript:document.getElementById('mtr_image_upload_button').click()");
            }
            if (view.getTitle() != null) {
                final String title = view.getTitle();
            }
        }

        /**
         * Any reported load error replaces the page with the bundled error page and shows a dialog
         * whose OK button closes the activity with the slide-out animation.
         */
        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            JSHookAop.loadUrl(view, "file:///android_asset/load_error_page.html");
            view.loadUrl("file:///android_asset/load_error_page.html");
            ChatBotBrowser.this.loadFailed = true;
            new AlertDialog.Builder(ChatBotBrowser.this).setMessage(R.string.traffic_new_msg_noNetwork_dialog).setNeutralButton(R.string.Button_OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    ChatBotBrowser.this.finish();
                    ChatBotBrowser.this.overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            }).show();
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            AppLogger.logErrorMessage("ChatBotBrowser", "onReceivedSslError had call");
            // Only logs, then leaves the default WebViewClient behaviour in place, which cancels
            // the load.
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * The checks run in order, so a trip-planner link is never treated as "#-external-" or as
         * a generic app link.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links with this prefix are handed to whichever app handles ACTION_VIEW for them.
            if (url.startsWith("https://wa.me/")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.startsWith("mtrmobile://TrainTripPlanner")) {
                Uri uri = Uri.parse(url);

                String action = uri.getHost();
                // The host must be exactly "TrainTripPlanner" and the query non-empty. Otherwise
                // nothing is started, but the link is still consumed by returning true.
                if (action != null && action.equals("TrainTripPlanner")) {
                    String query = uri.getQuery();
                    if (!TextUtils.isEmpty(query)) {
                        Bundle bundle = new Bundle();
                        // Missing query parameters are stored as null. The six values describe
                        // origin and destination, and the deep-link flag tells the route screen
                        // where the data came from.
                        bundle.putString("oLabel", uri.getQueryParameter("oLabel"));
                        bundle.putString("oType", uri.getQueryParameter("oType"));
                        bundle.putString("oValue", uri.getQueryParameter("oValue"));
                        bundle.putString("dLabel", uri.getQueryParameter("dLabel"));
                        bundle.putString("dType", uri.getQueryParameter("dType"));
                        bundle.putString("dValue", uri.getQueryParameter("dValue"));
                        bundle.putBoolean("isComeFromDeepLink", true);

                        Intent intent = new Intent(ChatBotBrowser.this, P2PJP_Route_CompleteActivity.class);
                        intent.putExtras(bundle);

                        startActivityForResult(intent, 19237);
                    }
                }
                return true;
            } else if (url.endsWith("#-external-")) {
                Map<String, String> urlParams = new HashMap<String, String> ();
                urlParams.put("url", url);
                UserTracker.getInstance().logEvent("Chatbot > Open External Browser", urlParams);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(url.replace("#-external-", "")));
                startActivity(browserIntent);
                return true;
            } else {
                Map<String, String> urlParams = new HashMap<String, String> ();
                urlParams.put("url", url);
                UserTracker.getInstance().logEvent("Chatbot > Open Internal Browser", urlParams);
                // Matches the app scheme anywhere in the URL. The bare scheme opens the menu; any
                // other app link gets a "comeFrom=chatbot" parameter and goes to the deep-link
                // handler.
                if (url.contains("mtrmobile://")) {
                    if (url.equals("mtrmobile://")) {
                        openMenuActivity();
                    } else {
                        if (url.contains("/?")) {
                            url += "&comeFrom=chatbot";
                        } else if (url.endsWith("/")) {
                            url += "?comeFrom=chatbot";
                        } else {
                            url += "/?comeFrom=chatbot";
                        }
                        Uri uri = Uri.parse(url);
                        // The handler is given the application's current activity, not necessarily
                        // this one.
                        DeepLinkHandler.getInstance().handleDeepLink(MTRMobileApplication.getCurrentActivity(), uri);
                    }
                    return true;
                } else {
                    // Ordinary web links open in the second browser with the "chatbot" flag.
                    // CLEAR_TOP closes activities above any instance of it already in the task.
                    Intent browser = new Intent(getApplicationContext(), ChatBotInAppWebBrowser.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_webURL",url);
                    bundle.putString("key_flag", "chatbot");
                    browser.putExtras(bundle);
                    browser.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(browser);
                    return true;
                }
            }
        }
    }

    /**
     * Only logs JavaScript alerts and confirms, then uses the default dialog handling.
     */
    private class BrowserChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
            AppLogger.logDebug("ChatBotBrowser", "In onJsAlert, URL: " + url);
            AppLogger.logDebug("ChatBotBrowser", "In onJsAlert, message: " + message);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(final WebView view, final String url, final String message, final JsResult result) {
            AppLogger.logDebug("ChatBotBrowser", "In onJsConfirm, URL: " + url);
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(
                final String origin, final GeolocationPermissions.Callback callback
        ) {
            // Grants location to every requesting origin. Because retain is false, each later
            // request comes back through this method.
            callback.invoke(origin, true, false);
        }
    }
}
