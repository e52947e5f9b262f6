/*
 * Runs a general in-app browser that ChatBotBrowser opens with a URL and an optional "key_flag"
 * extra. Unlike ChatBotBrowser, its client loads every navigation in the same WebView. The
 * "chatbot" flag colours the title bar, picks the home-button accessibility label and sends a form
 * POST. onActivityResult and onPageFinished share upload state: a picked file for request code 1
 * goes to uploadMessage if it is set. Otherwise the result is stored and uploadPending is set, so
 * the next finished page clicks its upload button once.
 */
package com.fenbetec.mtrmobile.ChatBot;

import android.annotation.SuppressLint;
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
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import config.AppConfig;
import app.config.DataUpdateManager;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EncodingUtils;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

@SuppressLint({ "SetJavaScriptEnabled" })
public class ChatBotInAppWebBrowser extends baseActivity {
    private RelativeLayout titleBar;
    private WebView webView;
    private String flag;
    private ImageView homeButton;
    private boolean loadFailed = false;
    private String webUrl;
    // Callback that receives the picked file's Uri. It is cleared after one delivery, so a second
    // result for request code 1 is stored and not delivered.
    private ValueCallback uploadMessage;
    // Set when a file result arrives with no callback waiting, and cleared after the next page
    // load clicks the upload button.
    private boolean uploadPending = false;
    // These three hold the request code, result code and Intent of a result that arrived while
    // uploadMessage was null.
    private int requestCode;
    private int resultCode;
    private Intent resultData;

    // Sends a test form POST; any failure is ignored
    private void postTestData() {
        // Sends one form field, URL-encoded as UTF-8, and runs the POST on the calling thread. The
        // response is discarded.
        List<NameValuePair> params = new ArrayList<NameValuePair> ();
        params.add(new BasicNameValuePair("value", "123456789"));
        try
        {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("http://upload.example/POST/test.php");
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            httpPost.setEntity(entity);
            httpClient.execute(httpPost);
        }
        catch (Exception e) {
                /* do nothing */
        }
    }

    private void setUpContentDescription() {
        // A null or empty flag counts as not "chatbot" and gets the generic close label, looked up
        // by view id.
        if(!TextUtils.isEmpty(this.flag) && this.flag.equals("chatbot")){
            AccessibilityUtils.setContentDescription(homeButton, getString(R.string.talkback_Chatbot_Main_home_button), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        }else {
            AccessibilityUtils.setContentDescriptionById(R.ViewIds.iv_Close, getString(R.string.talback_in_app_web_close), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        }
    }

    // Back finishes with the slide-out animation, while the close button finishes without it.
    @Override
    protected boolean handleBackPressed() {
        finish();
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
        return true;
    }



    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only request code 1 is handled, and results with other codes are dropped.
        if (requestCode == 1) {
            if (this.uploadMessage == null) {
                AppLogger.logErrorMessage("InAppWebBrowser", "onActivityResult: mUploadMessage is NULL");
                this.requestCode = requestCode;
                this.resultCode = resultCode;
                this.resultData = data;
                this.uploadPending = true;
            }
            else {
                Uri result = null;
                // A cancelled pick or missing data delivers null, so the callback still gets
                // exactly one value.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    result = data.getData();
                }
                AppLogger.logErrorMessage("InAppWebBrowser", "onActivityResult: result=" + result);
                this.uploadMessage.onReceiveValue(result);
                this.uploadMessage = null;
                this.uploadPending = false;
            }
        }
    }

    public void onCloseClick(final View view) {
        finish();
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
        this.webUrl = bundle.getString("key_webURL");
        // The flag is optional; when it is absent, the chatbot styling and the POST in onCreate
        // are skipped.
        this.flag = bundle.getString("key_flag");
        this.homeButton = (ImageView) findViewById(R.ViewIds.iv_Close);
        this.titleBar = (RelativeLayout) findViewById(R.ViewIds.rl_title);
        this.webView = (WebView) findViewById(R.ViewIds.wv_MainView);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.setWebViewClient(new InAppWebViewClient());
        this.webView.setWebChromeClient(new InAppChromeClient());
        if (this.webUrl.indexOf("http://") == -1 && this.webUrl.indexOf("https://") == -1) {
            this.webUrl = "http://" + this.webUrl;
        }
        if (this.webUrl.contains("test.php")) {
            WebView target = this.webView;
            String URL = this.webUrl;
            byte[] postData = EncodingUtils.getBytes("value=tesing?", "base64");
            JSHookAop.postUrl(target, URL, postData);
            target.postUrl(URL, postData);
        }
        else {
            WebView target = this.webView;
            String URL = this.webUrl;
            JSHookAop.loadUrl(target, URL);
            target.loadUrl(URL);
        }

        // Set after the load has started, so the fragment only changes the stored URL.
        if (!this.webUrl.endsWith(".pdf")) {
            this.webUrl = String.format("%s#%s%s", new Object[] { this.webUrl, "promotion=", DataUpdateManager.getInstance().getPlaceholder() });
        }
        if(!TextUtils.isEmpty(flag)){
            if(flag.equals("chatbot")){
                this.titleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.chatbot_top_bar));
                // Runs on the thread that calls onCreate, before the accessibility setup.
                postTestData();
            }
        }
        setUpContentDescription();
    }

    @Override
    public void onDestroy() {
        ((ViewGroup)this.webView.getParent()).removeView(this.webView);
        this.webView.setWebViewClient(null);
        this.webView.destroy();
        this.webView = null;
        super.onDestroy();
    }

    private class InAppChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
            AppLogger.logDebug("InAppWebBrowser", "In onJsAlert, URL: " + url);
            AppLogger.logDebug("InAppWebBrowser", "In onJsAlert, message: " + message);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(final WebView view, final String url, final String message, final JsResult result) {
            AppLogger.logDebug("InAppWebBrowser", "In onJsConfirm, URL: " + url);
            return super.onJsConfirm(view, url, message, result);
        }
    }

    // Every navigation the page starts stays in this WebView.
    private class InAppWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            // if image upload is requested, clicking the upload button in the newly opened page
            if (ChatBotInAppWebBrowser.this.uploadPending) {
                final WebView wv = ChatBotInAppWebBrowser.this.webView;
                String url1 = "javascript:document.getElementById('mtr_image_upload_button').click()";
                JSHookAop.loadUrl(wv, url1);
                wv.loadUrl("javascript:document.getElementById('mtr_image_upload_button').click()");
                ChatBotInAppWebBrowser.this.uploadPending = false;
            }
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            JSHookAop.loadUrl(view, "file:///android_asset/load_error_page.html");
            view.loadUrl("file:///android_asset/load_error_page.html");
            ChatBotInAppWebBrowser.this.loadFailed = true;
            new AlertDialog.Builder(ChatBotInAppWebBrowser.this).setMessage(R.string.Alert_Title_NoNetwork).setNeutralButton(R.string.Button_OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    ChatBotInAppWebBrowser.this.finish();
                    ChatBotInAppWebBrowser.this.overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            }).show();
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            AppLogger.logErrorMessage("InAppWebBrowser", "onReceivedSslError had call");
            // Logs only; the default WebViewClient handling cancels the load.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            JSHookAop.loadUrl(view, url);
            view.loadUrl(url);
            return true;
        }
    }
}
