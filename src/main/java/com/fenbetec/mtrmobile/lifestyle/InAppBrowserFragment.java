/*
 * Hosts a WebView in-app browser as a fragment. onCreateView reads the arguments bundle to pick a
 * URL by language, set up the toolbar and choose how the first page loads: an image wrapped in
 * HTML, a POST with the member id, a GET with bearer and session headers, or a plain GET.
 * BrowserWebViewClient routes app-scheme links to deep-link handling or to activities, sends
 * mailto links to a send intent, opens listed student_card hosts outside the app and loads
 * everything else in place; on a load error it shows a bundled error page and locks the toolbar.
 * BrowserChromeClient answers file-chooser requests by launching a gallery/camera chooser with
 * request code 1, and onActivityResult turns the reply into Uris for the stored callback. The
 * fields errorShown, isAsiaPay, pendingUpload and filePath carry state between these callbacks and
 * the toolbar click listeners.
 */
package com.fenbetec.mtrmobile.lifestyle;

import config.AppConfig;
import config.AppConfig2;

import app.analytics2.AnalyticsEvent;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuBaseFragment;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager2;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.P2PJP_HRServiceHourActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.Logger;

/**
 * Builds on LSMainMenuBaseFragment, whose getLifeStyleBaseActivity() supplies the host activity
 * used here for finishing, permission requests, package lookups and deep-link handling.
 */
public class InAppBrowserFragment extends LSMainMenuBaseFragment {
    private String url;
    /**
     * Single-Uri upload callback read in onActivityResult. When it is null, a request-code-1
     * result is parked in the fields below and pendingUpload is set.
     */
    private ValueCallback uploadMessage;
    /**
     * Multi-Uri callback stored by onShowFileChooser once permissions pass. onActivityResult
     * answers it and then clears it, so each chooser request is answered once.
     */
    private ValueCallback filePathCallback;
    /**
     * These three fields keep a copy of a chooser result that arrived while uploadMessage was
     * null, next to pendingUpload.
     */
    private int requestCode;
    private int resultCode;
    private Intent resultData;

    /**
     * Set when the error page replaces a failed load. While it is true, the back, forward, refresh
     * and share listeners only record the click and do nothing else.
     */
    private boolean errorShown = false;
    /**
     * Set when a chooser result arrives without uploadMessage. The next onPageFinished clicks the
     * page's upload button through JavaScript and clears the flag, so the retry runs once.
     */
    private boolean pendingUpload = false;
    /**
     * Limits the empty-title reload in onPageFinished to one reload for each fragment instance.
     * Without it, a page that never sets a title would reload forever.
     */
    private boolean titleReloaded = false;
    /**
     * A "file:" URI for the camera temp file, set just before the chooser opens. onActivityResult
     * falls back to it when the returned intent has neither ClipData nor a data string.
     */
    private String filePath = null;

    /**
     * True for both the payment flow and the priority-purchase flow. It hides the share item and
     * makes the share listener a no-op.
     */
    private boolean isAsiaPay = false;
    private boolean isPriorityPurchase;
    private boolean disableFunctionBar = false;
    /**
     * Turns on extra app-scheme routing in both shouldOverrideUrlLoading overloads. In that mode
     * every URL that is not a chatbot link is taken out of the WebView.
     */
    private boolean fromWti = false;
    /**
     * Mode string from the arguments. The code checks "student_card", "chatbot", "backbutton" and
     * "handle_back_button"; null gives the default look.
     */
    private String flag;

    private TextView titleView;
    private WebView webView;

    private ImageView forwardButton;
    private ImageView backButton;
    private ImageView refreshButton;
    private ImageView shareButton;
    private RelativeLayout refreshLayout;
    private LinearLayout webviewFunctionBar;
    private ImageView mtrLogo;
    private ImageView closeButton;
    private RelativeLayout backLayout;
    private RelativeLayout forwardLayout;
    private RelativeLayout shareLayout;
    private RelativeLayout titleBar;
    private ProgressBar progressBar;

    /**
     * Treated like the student_card mode for the logo, hidden function bar, permissions and
     * home-style close button. It also loads the first page with session headers.
     */
    private boolean fromLostProperty = false;

    /**
     * Ends the whole hosting activity, not just this fragment.
     */
    public void onCloseClick(View view) {
        getLifeStyleBaseActivity().finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Reads every option from the arguments bundle, so getArguments() must be non-null and the key
     * for the current language must hold a URL, because url is dereferenced below. The first page
     * load starts before the toolbar listeners are attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(this.getActivity(), R.layout.inapp_web_browser, null);

        Bundle b = this.getArguments();
        isPriorityPurchase = b.getBoolean("key_isGotoPriorityPurchase", false);
        fromWti = b.getBoolean("key_from_wti", false);
        // Only one language key is read. A bundle with just the other language gives a null url
        // here.
        url = AppUtils.isEnglish()?b.getString("key_webURL_en"):b.getString("key_webURL_zh");
        flag = b.getString("key_flag");
        disableFunctionBar = b.getBoolean("key_disableWebviewFunctionBar");
        fromLostProperty = b.getBoolean("from_lost_property");

        closeButton = view.findViewById(R.id.iv_Close);
        titleBar = (RelativeLayout)view.findViewById(R.id.rl_title);
        // The title bar starts hidden; later code in this class only recolours it.
        titleBar.setVisibility(View.INVISIBLE);

        refreshLayout = view.findViewById(R.id.rl_Refresh);
        mtrLogo = view.findViewById(R.id.imgView_mtrLogo);
        webviewFunctionBar = view.findViewById(R.id.webview_function_bar);
        webviewFunctionBar.setVisibility(View.VISIBLE);
        // The student_card and lost-property modes show the logo instead of the
        // back/forward/refresh/share bar.
        if ((!TextUtils.isEmpty(flag) && flag.equals("student_card")) || fromLostProperty) {
            mtrLogo.setVisibility(View.VISIBLE);
            webviewFunctionBar.setVisibility(View.GONE);
        }
        // if disableWebviewFunctionBar = true, hide function bar.
        if (disableFunctionBar) {
            webviewFunctionBar.setVisibility(View.GONE);
        }


        progressBar = view.findViewById(R.id.pb_Waitting);
        titleView = view.findViewById(R.id.tv_Title_Web);
        // The title text is set only for a non-empty key_title; otherwise the layout's default
        // text stays.
        if (!TextUtils.isEmpty(b.getString("key_title", null)))
            titleView.setText(b.getString("key_title"));

        webView = view.findViewById(R.id.wv_MainView);
        WebSettings webSettings  = webView.getSettings();

        // Script and DOM storage are on for the hosted pages. Overview mode together with the wide
        // viewport fits wide pages to the screen width, and zoom stays available.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);

        // Both clients are installed before the first load, so that page's start, finish and error
        // callbacks already update the toolbar.
        webView.setWebViewClient(new BrowserWebViewClient());
        // Third-party cookies are accepted for this WebView only, so embedded pages from other
        // hosts can keep their sessions.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.setWebChromeClient(new BrowserChromeClient());

        if (url.indexOf("http://") == -1 && url.indexOf("https://") == -1)
            url = "http://" + url;

        if (!url.endsWith(".pdf")) {
            url = String.format("%s#%s%s", url, "promotion=", AppConfig2.getInstance().getPromotion());
        }

        // Here the URL is treated as an image and wrapped in a white full-width page. htmlEncode
        // escapes quotes and ampersands so the URL stays inside the src attribute.
        if ("MallShopDetail".equals(b.getString("ComeFrom"))) {
            String html = "<html><body style=\"margin: 0px; background: #FFFFFF;\"><img style=\"-webkit-user-select: none;max-width: 100%;\" src=\"" + TextUtils.htmlEncode(url) + "\"></body></html>";
            // Each real WebView load in this class comes right after a JSHookAop call with the
            // same arguments.
            JSHookAop.loadData(webView, html, "text/html", "UTF-8");
            webView.loadData(html, "text/html", "UTF-8");
        } else if (b.getBoolean("key_isGotoAsiaPay", false)) {
            isAsiaPay = true;
            if (SessionManager2.getMember() != null) {
                String mtrMemberNo = "mtrMid=" + SessionManager2.getMember().thirdPartyID;
                byte[] postData = EncodingUtils.getBytes(mtrMemberNo, "UTF-8");
                JSHookAop.postUrl(webView, url, postData);
                webView.postUrl(url, postData);
            } else {
                JSHookAop.loadUrl(webView, url);
                webView.loadUrl(url);
            }
        } else if (isPriorityPurchase) {
            isAsiaPay = true;
            Map<String, String> header = new HashMap<String, String>();
            if (SessionManager.getInstance() != null) {
                if (!SessionManager.getInstance().hasAccessToken())
                    SessionManager.getInstance().createSessionResult();
                if (!TextUtils.isEmpty(SessionManager.getInstance().getAccessToken())) {
                    header.put("Authorization", "Bearer " + SessionManager.getInstance().getAccessToken());
                }
                if (!TextUtils.isEmpty(SessionManager.getInstance().getDeviceSessionId())) {
                    header.put("Device-Session-ID", SessionManager.getInstance().getDeviceSessionId());
                }
            }

            // getEventParams() hands back a shared map that is filled before logEvent. The entry
            // time and purchase id are recorded, with "" in place of a missing id.
            HashMap s = HockeyAppLogger.getInstance().getEventParams();
            s.put("enterTime", HockeyAppLogger.getInstance().getCurrentTime());
            s.put("priorityPurchaseID", (b.getString("priorityPurchaseID")!= null? b.getString("priorityPurchaseID") : ""));
            HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.PRIORITY_PURCHASE_ENTER);

            JSHookAop.loadUrl(webView, url, header);
            webView.loadUrl(url, header);
        } else if (fromLostProperty) {
            Map<String, String> header = new HashMap<String, String>();
            if (SessionManager.getInstance() != null) {
                if (!SessionManager.getInstance().hasAccessToken())
                    SessionManager.getInstance().createSessionResult();
                if (!TextUtils.isEmpty(SessionManager.getInstance().getAccessToken())) {
                    header.put("Authorization", "Bearer " + SessionManager.getInstance().getAccessToken());
                }
                if (!TextUtils.isEmpty(SessionManager.getInstance().getDeviceSessionId())) {
                    header.put("Device-Session-ID", SessionManager.getInstance().getDeviceSessionId());
                }
            }
            JSHookAop.loadUrl(webView, url, header);
            webView.loadUrl(url, header);
        } else if (url.contains("test.php")) {
            String query = "value=tesing?";
            byte[] postData = EncodingUtils.getBytes(query, "base64");
            JSHookAop.postUrl(webView, url, postData);
            webView.postUrl(url, postData);
        } else {
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }

        // Back does nothing after an error and is ignored when there is no history. The click is
        // tracked on every path, including the early return.
        backButton = view.findViewById(R.id.iv_Back);
        backLayout = view.findViewById(R.id.rl_Back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorShown) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        forwardButton = view.findViewById(R.id.iv_Forward);
        forwardLayout = view.findViewById(R.id.rl_Forward);
        // Forward mirrors back: it is blocked after an error and only acts when forward history
        // exists.
        forwardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorShown) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (webView.canGoForward()) {
                    webView.goForward();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        refreshButton = view.findViewById(R.id.iv_Refresh);
        refreshLayout = view.findViewById(R.id.rl_Refresh);
        // Refresh reloads the current page unless the error page is showing.
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorShown) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                webView.reload();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        shareButton = view.findViewById(R.id.iv_Share);
        shareLayout = view.findViewById(R.id.rl_Share);
        // Share is blocked after an error and in payment flows, even though the item is also
        // hidden in those flows.
        shareLayout.setOnClickListener(v -> {
            if (errorShown) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (isAsiaPay) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            sharePage();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The share item is hidden for the payment and priority-purchase loads chosen above.
        shareLayout.setVisibility(isAsiaPay? View.GONE : View.VISIBLE);

        // With no flag, only lost property changes the look. chatbot and student_card also call
        // sendTestPost, and backbutton only swaps the close icon for a back arrow.
        if (flag == null) {
            if(fromLostProperty){
                shareLayout.setVisibility(View.GONE);
                titleBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.chatbot_top_bar));
                closeButton.setBackgroundResource(R.drawable.btn_home);
            }
        }
        else if (flag.equals("chatbot") || flag.equals("student_card")) {
            shareLayout.setVisibility(View.GONE);
            titleBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.chatbot_top_bar));
            closeButton.setBackgroundResource(R.drawable.btn_home);
            sendTestPost();
        } else if (flag.equals("backbutton")) {
            closeButton.setBackgroundResource(R.drawable.navbar_btn_back);
        }

        // Runs after the close icon is chosen, so the spoken label matches the icon shown.
        setUpContentDescription();
        return view;
    }

    /**
     * The close button's label follows the same branches as its icon: home for chatbot,
     * student_card or lost property, back for backbutton, and close otherwise. The default branch
     * is the only one that goes by view id.
     */
    private void setUpContentDescription(){
        if ((!TextUtils.isEmpty(flag) && (flag.equals("chatbot") || flag.equals("student_card"))) || fromLostProperty) {
            AccessibilityUtils.setContentDescription(closeButton, getString(R.string.talkback_Chatbot_Main_home_button),
                    AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        }else if(!TextUtils.isEmpty(flag) && flag.equals("backbutton")){
            AccessibilityUtils.setContentDescription(closeButton, getString(R.string.talback_in_app_web_back),
                    AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        }else {
            AccessibilityUtils.setContentDescriptionById(R.id.iv_Close, getString(R.string.talback_in_app_web_close),
                    AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        }
        AccessibilityUtils.setContentDescription(forwardButton, getString(R.string.talback_in_app_web_forward),
                AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
        AccessibilityUtils.setContentDescription(backButton, getString(R.string.talback_in_app_web_back),
                AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
        AccessibilityUtils.setContentDescription(refreshButton, getString(R.string.talback_in_app_web_refresh),
                AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
        AccessibilityUtils.setContentDescription(shareButton, getString(R.string.talback_in_app_web_share),
                AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
    }

    // Posts a fixed test value to the test endpoint; any failure is ignored.
    private void sendTestPost(){
        ArrayList<BasicNameValuePair> postParams = new ArrayList<>();
        postParams.add(new BasicNameValuePair("value", "123456789"));
        new Thread(() -> {
            try {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost("http://download.vendor.example/app/POST/test.php");
                httpPost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
                httpClient.execute(httpPost);
            } catch (Exception e) {
            }
        }).start();
    }

    /**
     * Shares the page now showing, not the starting url field, with an empty title when the page
     * has none. Nothing is shared when the WebView has no URL yet.
     */
    private void sharePage() {
        if (this.webView != null) {
            final String title = this.webView.getTitle() != null?this.webView.getTitle():"";
            final String url = this.webView.getUrl();
            if (!TextUtils.isEmpty(url))
                DeepLinkHandler.getInstance().share(requireActivity(), title, url);
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(getLifeStyleBaseActivity(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns false whenever the stored user id is empty; otherwise it needs an exact match. For
     * example, a stored id of "1" checked against "1" gives true, and a stored "" gives false
     * without any comparison.
     */
    private boolean isUserIdMatch(String userId) {
        if (!AppConfig2.getInstance().getUserId().isEmpty()) {
            return userId.equals(AppConfig2.getInstance().getUserId());
        }
        return false;
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(getLifeStyleBaseActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only the student_card and lost-property modes can return true; every other mode returns
     * false, so the file chooser is refused. On API 33 and above only the camera is needed, and
     * below that storage is needed too. When a request is issued the method still returns false,
     * so the current chooser call is declined and granting does not resume it here.
     */
    public boolean checkAndRequestPermissions() {
        boolean granted = false;


        if ((!TextUtils.isEmpty(flag) && flag.equals("student_card")) || fromLostProperty) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                granted = hasCameraPermission();
            } else {
                granted = hasCameraPermission() && hasStoragePermission();
            }
            if (!granted) {
                // Build the permission request array based on the Android version
                String[] permissionsToRequest;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionsToRequest = new String[]{Manifest.permission.CAMERA};
                } else {
                    permissionsToRequest = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                }
                ActivityCompat.requestPermissions(getLifeStyleBaseActivity(), permissionsToRequest, 1);
            }
        }

        return granted;
    }

    @Override
    public void onStop() {
        // Cache, history and form data are cleared on every stop, not only when the fragment ends.
        // Returning from a chooser or another activity therefore starts with no back history.
        this.webView.clearCache(true);
        this.webView.clearHistory();
        this.webView.clearFormData();
        // Priority purchase logs its exit time through the same shared params map and then wipes
        // all cookies. setAcceptCookie(true) keeps cookies enabled for pages loaded later.
        if (isPriorityPurchase) {
            HashMap s = HockeyAppLogger.getInstance().getEventParams();
            s.put("exitTime", HockeyAppLogger.getInstance().getCurrentTime());
            s.put("priorityPurchaseID", (getArguments().getString("priorityPurchaseID")!= null? getArguments().getString("priorityPurchaseID") : ""));
            HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.PRIORITY_PURCHASE_EXIT);
            // Clear the cookies after leaving priority purchase.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
        }
        super.onStop();
    }

    @Override
    public void onDetach(){
        // An empty or null flag skips this block entirely, so lost property with no flag does not
        // step back. student_card, or lost property with a non-empty flag, moves the WebView back
        // one page.
        if (!TextUtils.isEmpty(flag)){
            if (flag.equals("handle_back_button")){
                return;
            }else if (flag.equals("student_card") || fromLostProperty){
                if(webView != null && webView.canGoBack()) {
                    webView.goBack();
                }
            }
        }

        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // The WebView is removed from its parent before destroy, and its client is cleared so late
        // callbacks cannot touch the toolbar views. The field is then set to null, so later code
        // must not use it.
        final ViewGroup parent = (ViewGroup) webView.getParent();
        parent.removeView(webView);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    /**
     * Creates an empty JPEG in the public Pictures directory named "img_" plus a yyyyMMdd_HHmmss
     * stamp plus "_" and a suffix from createTempFile. Failures surface as IOException to
     * onShowFileChooser.
     */
    private File createImageFile() throws IOException{
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Request code 1 is the chooser launched by onShowFileChooser. A cancel answers the callback
     * with null. Success uses ClipData for several picks, the data string for one pick, or the
     * camera file path when neither is present; any other result code passes null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 1){
            filePathCallback.onReceiveValue(null);
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && requestCode == 1 ){
            if (filePathCallback == null)
                return;
            ClipData clipData=null;
            String stringData=null;
            // Reading from the intent is guarded because a camera reply can come back with no
            // intent. Any failure leaves both values null, which leads to the filePath fallback.
            try{
                clipData = intent.getClipData();
                stringData = intent.getDataString();
            } catch (Exception e){
                clipData = null;
            }
            if (clipData == null && stringData == null && filePath != null){
                results = new Uri[]{Uri.parse(filePath)};
            } else {
                // For example, picking two gallery images gives a ClipData with two items, so
                // results holds two Uris in pick order.
                if (clipData != null) {
                    final int numSelectedFiles = clipData.getItemCount();
                    results = new Uri[numSelectedFiles];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                } else {
                    results = new Uri[]{Uri.parse(stringData)};
                }

            }
        }
        filePathCallback.onReceiveValue(results);
        // The callback is cleared so a second result cannot answer the same chooser request.
        filePathCallback = null;

        if (requestCode == 1) {
            if (uploadMessage == null) {
                Logger.info("InAppWebBrowser", "onActivityResult: mUploadMessage is NULL");
                this.requestCode = requestCode;
                this.resultCode = resultCode;
                this.resultData = intent;
                pendingUpload = true;
            } else {

                // The single-Uri path passes null unless the result is OK and an intent exists.
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();

                Logger.info("InAppWebBrowser", "onActivityResult: result=" + result);
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
                pendingUpload = false;
            }
        }
    }

    /**
     * Handles navigation, load errors and toolbar state for the browser WebView.
     */
    private class BrowserWebViewClient extends WebViewClient{

        /**
         * On a failed load, the bundled error page replaces the content, all four toolbar buttons
         * are disabled and back/forward are dimmed. The dialog's OK button then closes the whole
         * activity through onErrorDismissed.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            JSHookAop.loadUrl(view, "file:///android_asset/load_error_page.html");
            view.loadUrl("file:///android_asset/load_error_page.html");
            backButton.setEnabled(false);
            forwardButton.setEnabled(false);
            refreshButton.setEnabled(false);
            shareButton.setEnabled(false);
            backButton.setImageResource(R.drawable.browser_back_dim);
            forwardButton.setImageResource(R.drawable.browser_forward_dim);
            errorShown = true;

            new AlertDialog.Builder(getContext()).setMessage(R.string.ls_error_msg_no_network).setNeutralButton(R.string.Button_OK,
                    (dialog, id) -> {
                        onErrorDismissed(dialog, id);
                    }).show();
        }

        /**
         * Defers to the default handling, which cancels a load that has a certificate error.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Logger.info("InAppWebBrowser", "onReceivedSslError had call");
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * Older string overload, routed in the same order as the request overload. The chatbot
         * check comes first. In fromWti mode, every other URL, even plain http, goes to a native
         * screen or the deep-link handler instead of loading. Every branch returns true, so the
         * WebView never follows a link by itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("mtrmobile://chatbot")) {
                // Chatbot links are acted on only when the stored user id is "1"; otherwise they
                // are swallowed.
                if (isUserIdMatch("1")) {
                    Uri deepLink = Uri.parse(url);
                    DeepLinkHandler.getInstance().handleDeepLink(getLifeStyleBaseActivity(), deepLink);
                }
                return true;
            } else if (fromWti) {
                // Links that contain oblaLioMsgURL skip the direct screen launch and fall through
                // to the deep-link handler.
                if (url.startsWith("mtrmobile://oblalio") && !url.contains("oblaLioMsgURL")) {
                    AnalyticsTracker.setEntrySource("web");
                    Intent intent = new Intent(getContext(), MTROblaLioMainPage.class);
                    intent.putExtra("come_from_waiting_time", true);
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("mtrmobile://service_hours") && !url.contains("oblaLioMsgURL")) {
                    HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
                    String stationID = null;
                    // The station id is everything after the first "stationID=". For example,
                    // "...service_hours?stationID=ABC" gives "ABC", and "...stationID=ABC&x=1"
                    // gives "ABC&x=1", which then has to match a station exactly.
                    String[] split = url.split("stationID=");
                    if (split != null && split.length > 1) {
                        stationID = split[1];
                    }
                    if (hrStationsResponse != null && !TextUtils.isEmpty(stationID)) {
                        HRStation hrStation = hrStationsResponse.getStation(stationID);
                        if (hrStation != null) {
                            Intent intent = new Intent(getContext(), P2PJP_HRServiceHourActivity.class);
                            final Bundle bnd = new Bundle();
                            bnd.putString("oValue", hrStation.getID());
                            bnd.putString("oLabel", hrStation.getName());
                            bnd.putString("oLabelFull", hrStation.getNameFull());
                            bnd.putBoolean("key_from_wti", true);
                            intent.putExtras(bnd);
                            startActivity(intent);
                        }
                    }
                    // The link counts as handled even when no station matches, so nothing opens
                    // and nothing loads.
                    return true;
                } else {
                    Uri deepLink = Uri.parse(url);
                    DeepLinkHandler.getInstance().handleDeepLink(getLifeStyleBaseActivity(), deepLink);
                    return true;
                }
            } else if (url.startsWith("mtrmobile://")) {
                Uri deepLink = Uri.parse(url);
                DeepLinkHandler.getInstance().handleDeepLink(getLifeStyleBaseActivity(), deepLink);
                return true;
            } else if (url.startsWith("mailto:")) {
                // Everything after "mailto:", any query included, becomes the single recipient of
                // a text/plain ACTION_SEND.
                final String address = url.replaceFirst("mailto:", "");
                final String[] email = { address };
                final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_EMAIL,email);
                startActivity(intent);
                return true;
            } else if (!TextUtils.isEmpty(flag) && flag.equals("student_card") && (url.contains("www.transit.example") || url.contains("www.farecard.example") || url.contains("uat-portal.example/en/info")|| url.contains("uat-portal.example/ch/info")|| url.contains("student-apply.transit.example/en/info")|| url.contains("student-apply.transit.example/ch/info")|| url.contains("student-apply.transit.example/static/schoollist") || url.contains("uat-portal.example/static/schoollist"))){
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            } else {
                // All other links load in place through an explicit loadUrl without headers. The
                // session headers from the first priority-purchase or lost-property load are not
                // sent again.
                JSHookAop.loadUrl(view, url);
                view.loadUrl(url);
                return true;
            }

        }

        /**
         * Request overload, used from API 24. It follows the same order as the string overload; in
         * student_card mode, URLs not on the list load in place just like the default branch.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            if (request.getUrl().toString().startsWith("mtrmobile://chatbot")) {
                if (isUserIdMatch("1")) {

                    Uri deepLink = Uri.parse(request.getUrl().toString());
                    DeepLinkHandler.getInstance().handleDeepLink(getLifeStyleBaseActivity(), deepLink);
                }
                return true;
            }else if (fromWti) {
                if (request.getUrl().toString().startsWith("mtrmobile://oblalio") && !request.getUrl().toString().contains("oblaLioMsgURL")) {
                    AnalyticsTracker.setEntrySource("web");
                    Intent intent = new Intent(getContext(), MTROblaLioMainPage.class);
                    intent.putExtra("come_from_waiting_time", true);
                    startActivity(intent);
                    return true;
                } else if (request.getUrl().toString().startsWith("mtrmobile://service_hours") && !request.getUrl().toString().contains("oblaLioMsgURL")) {
                    HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
                    String stationID = null;
                    String[] split = request.getUrl().toString().split("stationID=");
                    if (split != null && split.length > 1) {
                        stationID = split[1];
                    }
                    if (hrStationsResponse != null && !TextUtils.isEmpty(stationID)) {
                        HRStation hrStation = hrStationsResponse.getStation(stationID);
                        if (hrStation != null) {
                            Intent intent = new Intent(getLifeStyleBaseActivity(), P2PJP_HRServiceHourActivity.class);
                            final Bundle bnd = new Bundle();
                            bnd.putString("oValue", hrStation.getID());
                            bnd.putString("oLabel", hrStation.getName());
                            bnd.putString("oLabelFull", hrStation.getNameFull());
                            bnd.putBoolean("key_from_wti", true);
                            intent.putExtras(bnd);
                            startActivity(intent);
                        }
                    }
                    return true;
                } else {
                    Uri deepLink = Uri.parse(request.getUrl().toString());
                    DeepLinkHandler.getInstance().handleDeepLink(getLifeStyleBaseActivity(), deepLink);
                    return true;
                }
            }else if (request.getUrl().toString().startsWith("mtrmobile://")) {
                Uri deepLink = Uri.parse(request.getUrl().toString());
                DeepLinkHandler.getInstance().handleDeepLink(getLifeStyleBaseActivity(), deepLink);
                return true;
            } else if (request.getUrl().toString().startsWith("mailto:")) {
                final String address = request.getUrl().toString().replaceFirst("mailto:", "");
                final String[] email = { address };
                final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_EMAIL,email);
                startActivity(intent);
                return true;
            } else if (!TextUtils.isEmpty(flag) && flag.equals("student_card")) {
                String url = request.getUrl().toString();
                if (url.contains("www.transit.example") || url.contains("www.farecard.example") || url.contains("uat-portal.example/en/info") || url.contains("uat-portal.example/ch/info") || url.contains("student-apply.transit.example/en/info")|| url.contains("student-apply.transit.example/ch/info")|| url.contains("student-apply.transit.example/static/schoollist") || url.contains("uat-portal.example/static/schoollist")){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(request.getUrl().toString()));
                    startActivity(intent);
                    return true;
                } else {
                    String webUrl = request.getUrl().toString();
                    JSHookAop.loadUrl(view, webUrl);
                    view.loadUrl(webUrl);
                    return true;
                }
            } else {
                String url = request.getUrl().toString();
                JSHookAop.loadUrl(view, url);
                view.loadUrl(url);
                return true;
            }
        }

        /**
         * Finishes the host activity and then records the dialog click.
         */
        private void onErrorDismissed(DialogInterface dialog, int id) {
            InAppBrowserFragment.this.getLifeStyleBaseActivity().finish();
            SensorsDataAutoTrackHelper.trackDialog(dialog, id);
        }

        /**
         * Syncs back/forward with the WebView history as each page starts. The listeners still
         * check errorShown, so a button re-enabled after an error does nothing.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            backButton.setEnabled(view.canGoBack());
            backButton.setImageResource(view.canGoBack() ? R.drawable.browser_back : R.drawable.browser_back_dim);

            forwardButton.setEnabled(view.canGoForward());
            forwardButton.setImageResource(view.canGoForward() ? R.drawable.browser_forward : R.drawable.browser_forward_dim);

            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A file result arrived without an upload callback: trigger the page's upload button again.
            if (pendingUpload) {
                // Needs an element with id mtr_image_upload_button on the loaded page; the
                // JavaScript click reopens the page's own upload flow.
                JSHookAop.loadUrl(webView, "javascript:document.getElementById('mtr_image_upload_button').click()");
                webView.loadUrl("javascript:document.getElementById('mtr_image_upload_button').click()");
                pendingUpload = false;
            }
            // An empty title triggers one reload; a null title does not.
            if ("".equals(view.getTitle()) && !titleReloaded) {
                titleReloaded = true;
                view.reload();
            }
            // The progress bar is hidden only when the title is non-null.
            if (view.getTitle() != null) {
                final String curTitle = view.getTitle();

                progressBar.setVisibility(View.GONE);
            }
            // In chatbot mode the back icon is always drawn at full strength, but its enabled
            // state stays as onPageStarted left it.
            if (!TextUtils.isEmpty(flag) && flag.equals("chatbot")){
                backButton.setImageResource(R.drawable.browser_back);
            } else {
                backButton.setEnabled(view.canGoBack());
                backButton.setImageResource(view.canGoBack() ? R.drawable.browser_back : R.drawable.browser_back_dim);
            }

            forwardButton.setEnabled(view.canGoForward());
            forwardButton.setImageResource(view.canGoForward() ? R.drawable.browser_forward : R.drawable.browser_forward_dim);
        }

    }
    /**
     * Logs page alerts and confirms, leaves the dialogs to the default behaviour, and runs the
     * image chooser.
     */
    private class BrowserChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Logger.debug("InAppWebBrowser", "In onJsAlert, URL: " + url);
            Logger.debug("InAppWebBrowser", "In onJsAlert, message: " + message);

            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            Logger.debug("InAppWebBrowser", "In onJsConfirm, URL: " + url);

            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onShowFileChooser(WebView webview, ValueCallback filePathCallback, FileChooserParams fileChooserParams){
                if (checkAndRequestPermissions()) {
                    InAppBrowserFragment.this.filePathCallback = filePathCallback;
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(getLifeStyleBaseActivity().getPackageManager()) != null) {
                        File photoFile = null;
                        try {
                            photoFile = createImageFile();
                            // filePath is recorded before launch so onActivityResult can return
                            // the photo when the camera's reply carries no data.
                            filePath = "file:" + photoFile.getAbsolutePath();
                            takePictureIntent.putExtra("PhotoPath", filePath);
                        } catch (IOException ex) {
                            // Error occurred while creating the File
                            Logger.error("InAppWebBrowser", "Unable to create Image File", ex);
                        }
                        if (photoFile != null) {
                            // The camera is given an output Uri from AppUtils.cameraOutputUri for
                            // the temp file. If the file could not be created, the camera option
                            // is dropped and only the gallery remains.
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.cameraOutputUri(getLifeStyleBaseActivity(), photoFile));
                        } else {
                            takePictureIntent = null;
                        }
                    }

                  Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                  contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                  contentSelectionIntent.setType("image/*");

                  Intent[] intentArray;
                  if(takePictureIntent != null){
                      intentArray = new Intent[]{takePictureIntent};
                  }else{
                      intentArray = new Intent[0];
                  }

                  Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                  chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                  chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                  chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                  startActivityForResult(chooserIntent, 1);
                  return true;
                }
            return false;
        }
    }
}
