/*
 * Shows web pages inside the app in a WebView, and the launch extras decide how the first page is
 * loaded: a plain GET, a form POST carrying member identifiers, a GET with session headers, or an
 * encrypted POST that may first need a device location fix. onCreate reads the extras, sets up the
 * WebView with BrowserWebViewClient and BrowserChromeClient, and wires the bottom bar of back,
 * forward, refresh and share controls. BrowserWebViewClient takes over every non-empty link:
 * custom-scheme, mail and some external links go to the deep-link handler or to other apps, and
 * http(s) links are reloaded in place. BrowserChromeClient turns page requests for location,
 * camera, microphone and file upload into runtime permission requests and activity-result
 * launches, whose results come back through the handler methods near the top. Fields such as
 * webUrl, appHostLoaded, lastLocation and the upload callbacks carry state between these
 * asynchronous callbacks.
 */
package com.fenbetec.mtrmobile.Banner;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.analytics2.AnalyticsEvent;
import config.AppConfig;
import app.config.DataUpdateManager;
import app.contract.StartActivityContract;
import app.deeplink.DeepLinkHandler;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import org.apache.http.util.EncodingUtils;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.fenbetec.mtrmobile.common.app.LSWebViewBrowserActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.common.LoadingStateHelper;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.ui.main.SourceHolder;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.P2PJP_HRServiceHourActivity;
import com.fenbetec.mtrmobile.v3.utils.EventBusManager;
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import ui.dialog.CommonDialog;
import ui.dialog.LocationDialogs;

import org.greenrobot.eventbus.Subscribe;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers the setJavaScriptEnabled(true) call in onCreate. The class relies on
 * the base browser activity's result launcher and its onResultSuccess/onResultCanceled hooks for
 * the login round trip used by several load modes.
 */
@SuppressLint("SetJavaScriptEnabled")
public class InAppWebBrowser extends LSWebViewBrowserActivity {
    
    private static final String TAG = "InAppWebBrowser";
    /**
     * Only the host part of this URI is used, as the second host that checkAppHost accepts as an
     * app link page.
     */
    private static final Uri LINK_HOST_URI = Uri.parse("https://link.mtrmb.fenbetec.com.hk");
    /**
     * Request code for the fine-location request made from getLocation; onRequestPermissionsResult
     * matches it to either post the location or show the settings dialog.
     */
    private static final int REQUEST_LOCATION_PERMISSIONS = 1002;
    /**
     * Request code for the camera request, plus storage below API 33; onRequestPermissionsResult
     * does nothing of its own for it beyond forwarding.
     */
    private static final int REQUEST_CAMERA_PERMISSIONS = 1;
    
    private String webUrl;
    /**
     * Mode string from key_flag; the code compares it with "student_card", "chatbot", "backbutton"
     * and "handle_back_button" to choose bar visibility, close mode, back handling and link
     * routing.
     */
    private String flag;
    /**
     * extraData, extraCode and extraUrl default to "" when their extras are absent; data is
     * appended to POST bodies as is, code is encrypted first, and a non-empty url replaces the
     * POST target.
     */
    private String extraData;
    private String extraCode;
    private String extraUrl;
    private WebView webView;
    private ProgressBar progressBar;
    private View loadingView;
    private ImageView logoImage;
    private LinearLayout webviewFunctionBar;
    private ImageView backButton;
    private ImageView forwardButton;
    private ImageView refreshButton;
    private ImageView shareButton;
    private RelativeLayout backContainer;
    private RelativeLayout forwardContainer;
    private RelativeLayout refreshContainer;
    private RelativeLayout shareContainer;
    private LoadingStateHelper loadingController;
    private MTRActionBar actionBar;
    /**
     * Set only by onReceivedError and never reset here, so after one failed main load the bar
     * buttons only record clicks and stop navigating.
     */
    private boolean loadFailed = false;
    /**
     * True while the current page host matches an app link host; handleMtrScheme reads it to store
     * a custom-scheme URL as the access token, and every link branch resets it before routing.
     */
    private boolean appHostLoaded = false;
    /**
     * When set, shouldHandleUrl sends every link except chatbot links to native screens or the
     * deep-link handler, so the WebView never follows a link by itself.
     */
    private boolean fromWti = false;
    private boolean fromLostProperty = false;
    private boolean disableFunctionBar = false;
    /**
     * Boxed flags read from extras only in the main branch of onCreate; onResultSuccess and
     * onResultCanceled read isGameArcade later.
     */
    private Boolean isLbs;
    private Boolean isGameArcade;
    /**
     * Set by the payment extra and priority purchase branches; it hides the share control and
     * blocks sharing in onShareClick.
     */
    private boolean isPaymentFlow = false;
    /**
     * Controls the enter event logged in onCreate and the exit event plus full cookie removal in
     * onStop.
     */
    private boolean isPriorityPurchase;
    /**
     * Worked out in setEnterPendingTransition and read again by setExitPendingTransition, so the
     * close animation mirrors the open one.
     */
    private boolean useSlideTransition = true;

    /**
     * Holds the first fix from getLocation until postLocationUrl uses it and clears it; null means
     * a fresh fix must be requested.
     */
    private Location lastLocation;
    protected FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    /**
     * Main-looper handler for the location timeout; postLocationUrl empties its whole queue once
     * the POST is sent.
     */
    private Handler handler;
    /**
     * Milliseconds before a location request gives up, set only for location-based game pages; a
     * config value of "15" gives 15 * 1000 = 15000 ms, and a failed read falls back to
     * AppConfig.requestTimeoutMs.
     */
    private int locationTimeout;

    // File upload states
    private ValueCallback fileChooserCallback;
    /**
     * Single-Uri callback used by the upload result handler; when it is null at result time, the
     * result is kept in activityResult and uploadPending is set instead.
     */
    private ValueCallback uploadMessage;
    /**
     * "file:" URI string of the temp camera file, used as the result when the camera app returns
     * no data of its own.
     */
    private String cameraImagePath = null;
    private File cameraImageFile = null;
    /**
     * When true, the next onPageFinished clicks the page's upload button by script and clears the
     * flag.
     */
    private boolean uploadPending = false;
    private ActivityResult activityResult;

    /**
     * Only one web permission callback is held at a time, so a newer geolocation or media request
     * replaces an older pending one.
     */
    private PermissionCallback permissionCallback;
    
    /**
     * onRequestPermissionsResult forwards every result here whatever its code, so each
     * implementation checks for its own code (22 for geolocation, 23 for media).
     */
    private interface PermissionCallback {
        void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /**
     * Registered as a field like the other launchers, because registerForActivityResult must be
     * called before the activity is started; its results go to a no-op.
     */
    private final ActivityResultLauncher ignoredResultLauncher = registerForActivityResult(
        new StartActivityContract(), 
        result -> onIgnoredResult(result)
    );
    
    private static void ignoreActivityResult(ActivityResult result) {
        // Result intentionally ignored
    }
    
    public static void onIgnoredResult(ActivityResult result) {
        ignoreActivityResult(result);
    }

    /**
     * Delivers one Uri to uploadMessage when the result is RESULT_OK with data, otherwise null, so
     * the page's pending upload always gets an answer.
     */
    private final ActivityResultCallback activityResultCallback = new ActivityResultCallback() {
        @Override
        public void onActivityResult(Object result) {
            handleUploadResult((ActivityResult) result);
        }
        
        public void handleUploadResult(ActivityResult result) {
            // With no callback waiting, the result is parked and uploadPending is set so the
            // page's upload button is clicked again once the next page finishes.
            if (uploadMessage == null) {
                AppLogger.logErrorMessage(TAG, "onActivityResult: mUploadMessage is NULL");
                activityResult = result;
                uploadPending = true;
                return;
            }
            Uri uri = null;
            if (result.getData() != null && result.getResultCode() == android.app.Activity.RESULT_OK) {
                uri = result.getData().getData();
            }
            AppLogger.logErrorMessage(TAG, "onActivityResult: result=" + result);
            uploadMessage.onReceiveValue(uri);
            uploadMessage = null;
            uploadPending = false;
        }
    };

    /**
     * Any return from the system settings screens, whatever the result code, calls postLocationUrl
     * again, which posts if a fix is held or goes back through getLocation to recheck providers
     * and permissions.
     */
    private final ActivityResultLauncher locationSettingsLauncher = registerForActivityResult(
        new StartActivityContract(), 
        result -> onLocationSettingsResult(InAppWebBrowser.this, result)
    );

    public static void onLocationSettingsResult(InAppWebBrowser activity, ActivityResult result) {
        activity.handleLocationResult(result);
    }
    
    private void handleLocationResult(ActivityResult result) {
        postLocationUrl();
    }

    /**
     * Routes its results to activityResultCallback's single-Uri upload handling.
     */
    private final ActivityResultLauncher uploadResultLauncher = registerForActivityResult(new StartActivityContract(), 
        activityResultCallback);

    /**
     * Launched by onShowFileChooser; its result is turned into Uris by handleFileChooserResult.
     */
    private final ActivityResultLauncher fileChooserLauncher = registerForActivityResult(
        new StartActivityContract(), 
        result -> onFileChooserResult(InAppWebBrowser.this, result)
    );

    public static void onFileChooserResult(InAppWebBrowser activity, ActivityResult result) {
        activity.handleFileChooserResult(result);
    }
    
    /**
     * Builds the Uri array for the page's file input. Cancel gives null. On RESULT_OK: API 31 with
     * no clip data tries the "data" thumbnail saved into the camera file; no clip data, no data
     * string and a camera path gives the camera file; clip data gives one Uri per item, so picking
     * three images gives an array of length 3; otherwise the single data string is used. Other
     * result codes also deliver null.
     */
    private void handleFileChooserResult(ActivityResult result) {
        Uri[] uris = null;
        if (result.getResultCode() == android.app.Activity.RESULT_CANCELED) {
            fileChooserCallback.onReceiveValue(null);
            return;
        } else if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            if (fileChooserCallback == null) return;
            
            ClipData clipData = null;
            String dataString = null;
            // A camera return that wrote to EXTRA_OUTPUT can have no data Intent; the catch then
            // leaves clipData and dataString null, which leads to the camera-path branch below on
            // API levels other than 31.
            try {
                clipData = result.getData().getClipData();
                dataString = result.getData().getDataString();
            } catch (Exception e) {
                clipData = null;
            }
            
            // On API 31 only, the bitmap thumbnail is written into the temp file; if that file is
            // missing, saveBitmapToCameraFile returns false and uris stays null.
            if (clipData == null && Build.VERSION.SDK_INT == 31) {
                try {
                    Bundle extras = result.getData().getExtras();
                    Bitmap bitmap = (Bitmap) extras.get("data");
                    if (saveBitmapToCameraFile(bitmap)) {
                        uris = new Uri[]{Uri.parse(cameraImagePath)};
                    }
                } catch (Exception e) {
                    AppLogger.logException(TAG, "result.getData().getExtras: ", e);
                    // Fallbacks in order: the Intent's data string, then the camera file path.
                    try {
                        uris = new Uri[]{Uri.parse(result.getData().getDataString())};
                    } catch (Exception ignored) {
                        uris = new Uri[]{Uri.parse(cameraImagePath)};
                    }
                }
            } else if (clipData == null && dataString == null && cameraImagePath != null) {
                uris = new Uri[]{Uri.parse(cameraImagePath)};
            } else if (clipData != null) {
                uris = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris[i] = clipData.getItemAt(i).getUri();
                }
            } else {
                uris = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is always answered and then cleared, so the WebView can open a new chooser
        // and a stale callback is never reused.
        fileChooserCallback.onReceiveValue(uris);
        fileChooserCallback = null;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inapp_web_browser);
        WindowInsetsUtils.applyStatusBarInset(findViewById(R.id.actionBarContainer));

        // Assumes the extras bundle and key_webURL are present; both are dereferenced without
        // checks.
        Bundle bundle = getIntent().getExtras();
        isPriorityPurchase = bundle.getBoolean("key_isGotoPriorityPurchase", false);
        fromWti = bundle.getBoolean("key_from_wti", false);
        webUrl = bundle.getString("key_webURL");
        flag = bundle.getString("key_flag");

        // Game URLs are handed to the deep-link handler under the "link" key and the activity
        // finishes without building its UI, so webView stays null, which onDestroy's null check
        // covers.
        if (webUrl.contains("game_arcade")) {
            Map parameterMap = new HashMap<>();
            parameterMap.put("link", webUrl);
            DeepLinkHandler.getInstance().openGameArcade(this, parameterMap);
            finish();
        } else {
            isGameArcade = bundle.getBoolean("isGameArcade", false);
            isLbs = bundle.getBoolean("lbs", false);
            extraData = bundle.getString("data", "");
            extraCode = bundle.getString("code", "");
            extraUrl = bundle.getString("url", "");
            disableFunctionBar = bundle.getBoolean("key_disableWebviewFunctionBar");
            fromLostProperty = bundle.getBoolean("from_lost_property");

            refreshContainer = findViewById(R.id.rl_Refresh);
            logoImage = findViewById(R.id.imgView_mtrLogo);
            webviewFunctionBar = findViewById(R.id.webview_function_bar);
            webviewFunctionBar.setVisibility(android.view.View.VISIBLE);
            
            // && binds tighter than ||, so the bar hides when flag is "student_card", or when the
            // lost-property extra is set whatever the flag.
            if (!TextUtils.isEmpty(flag) && flag.equals("student_card") || fromLostProperty) {
                webviewFunctionBar.setVisibility(android.view.View.GONE);
            }

            if (disableFunctionBar) {
                webviewFunctionBar.setVisibility(android.view.View.GONE);
            }

            progressBar = findViewById(R.id.pb_Waitting);
            loadingView = findViewById(R.id.loadingView);
            // The first-loading overlay stays up until an onPageFinished reports a non-null title.
            loadingController = new LoadingStateHelper(loadingView, progressBar, this);
            loadingController.showFirstLoading();

            webView = findViewById(R.id.wv_MainView);
            // Scripts, pinch zoom, wide viewport, file and content access, DOM storage, autoplay
            // without a gesture and script-opened windows are all enabled for every mode; some
            // branches below change zoom afterwards.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            webView.setWebViewClient(new BrowserWebViewClient());
            // The WebView does not accept third-party cookies by default on API 21 and later, so
            // this is enabled for embedded flows that set cookies from other hosts.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            webView.setWebChromeClient(new BrowserChromeClient());

            if (webUrl.indexOf("http://") == -1 && webUrl.indexOf("https://") == -1) {
                webUrl = "http://" + webUrl;
            }

            String comeFrom = bundle.getString("ComeFrom");
            // The URL is treated as an image and wrapped in a minimal white HTML page that caps it
            // at the screen width.
            if ("MallShopDetail".equals(comeFrom)) {
                String htmlData = "<html><body style=\"margin: 0px; background: #FFFFFF;\"><img style=\"-webkit-user-select: none;max-width: 100%;\" src=\"" + webUrl + "\"></body></html>";
                JSHookAop.loadData(webView, htmlData, "text/html", "UTF-8");
                webView.loadData(htmlData, "text/html", "UTF-8");
            } else if (bundle.getBoolean("key_isGotoAsiaPay", false)) {
                String postData;
                isPaymentFlow = true;
                if (bundle.getBoolean("key_isNeedFirstName", false)) {
                    if (LsSessionManager.getMember() != null) {
                        String mtrMid = LsSessionManager.getMember().thirdPartyID;
                        String fname = LsSessionManager.getMember().firstName;
                        postData = String.format("app_version=%s&mtrMid=%s&fname=%s", AppConfig.apiVersion, mtrMid, fname);
                    } else {
                        postData = String.format("app_version=%s", AppConfig.apiVersion);
                    }
                    JSHookAop.postUrl(webView, webUrl, EncodingUtils.getBytes(postData, "UTF-8"));
                    webView.postUrl(webUrl, EncodingUtils.getBytes(postData, "UTF-8"));
                } else {
                    if (LsSessionManager.getMember() != null) {
                        String mtrMid = LsSessionManager.getMember().thirdPartyID;
                        postData = "mtrMid=" + mtrMid;
                        JSHookAop.postUrl(webView, webUrl, EncodingUtils.getBytes(postData, "UTF-8"));
                        webView.postUrl(webUrl, EncodingUtils.getBytes(postData, "UTF-8"));
                    } else {
                        JSHookAop.loadUrl(webView, webUrl);
                        webView.loadUrl(webUrl);
                    }
                }
            } else if (isPriorityPurchase) {
                isPaymentFlow = true;
                HashMap<String, String> headers = new HashMap<>();
                if (AuthSession.getInstance() != null) {
                    if (!AuthSession.getInstance().hasAccessToken()) {
                        AuthSession.getInstance().sendForceLogoutBroadcast();
                    }
                    String accessToken = AuthSession.getInstance().getAccessToken();
                    if (!TextUtils.isEmpty(accessToken)) {
                        headers.put("Authorization", "Bearer " + accessToken);
                    }
                    String refreshToken = AuthSession.getInstance().getRefreshToken();
                    if (!TextUtils.isEmpty(refreshToken)) {
                        headers.put("Device-Session-ID", refreshToken);
                    }
                }
                HashMap properties = HockeyAppLogManager.getInstance().buildProperties();
                properties.put("enterTime", HockeyAppLogManager.getInstance().formatHongKongTime());
                properties.put("priorityPurchaseID", bundle.getString("priorityPurchaseID") != null ? bundle.getString("priorityPurchaseID") : "");
                // Records the enter event; onStop sends the matching exit event.
                HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.PRIORITY_PURCHASE_ENTER);

                JSHookAop.loadUrl(webView, webUrl, headers);
                webView.loadUrl(webUrl, headers);
            } else if (fromLostProperty) {
                HashMap<String, String> headers = new HashMap<>();
                if (AuthSession.getInstance() != null) {
                    if (!AuthSession.getInstance().hasAccessToken()) {
                        AuthSession.getInstance().sendForceLogoutBroadcast();
                    }
                    String accessToken = AuthSession.getInstance().getAccessToken();
                    if (!TextUtils.isEmpty(accessToken)) {
                        headers.put("Authorization", "Bearer " + accessToken);
                    }
                    String refreshToken = AuthSession.getInstance().getRefreshToken();
                    if (!TextUtils.isEmpty(refreshToken)) {
                        headers.put("Device-Session-ID", refreshToken);
                    }
                }
                JSHookAop.loadUrl(webView, webUrl, headers);
                webView.loadUrl(webUrl, headers);
            } else if (isGameArcade) {
                webView.getSettings().setSupportZoom(false);
                webView.getSettings().setBuiltInZoomControls(true);
                
                if (isLbs) {
                    try {
                        LSMobileConfigManager mobileConfigManager = LSMobileConfigManager.getInstance();
                        String timeoutStr = mobileConfigManager.getMobileConfig(LSMobileConfigManager.ConfigType.INSTANT_BADGE_LOCATION_TIMEOUT);
                        // parseInt throws on a missing or non-numeric value, and the catch falls
                        // back to the default timeout.
                        int timeoutSeconds = Integer.parseInt(timeoutStr);
                        int timeoutMs = timeoutSeconds * 1000;
                        if (timeoutStr != null && timeoutMs > 0) {
                            locationTimeout = timeoutMs;
                        } else {
                            locationTimeout = AppConfig.requestTimeoutMs;
                        }
                    } catch (Exception e) {
                        locationTimeout = AppConfig.requestTimeoutMs;
                        e.printStackTrace();
                    }
                }

                if (AuthSession.getInstance().isLoggedIn()) {
                    postAuthenticatedUrl();
                } else {
                    openLoginPage();
                }

                // Exposes openNewWindow to page script as window.GameArcade.openNewWindow so game
                // pages can open links outside this WebView.
                webView.addJavascriptInterface(new NewWindowBridge(this), "GameArcade");
            } else if (bundle.getBoolean("isThirdPartyApp", false)) {
                if (LsSessionManager.getMember() != null) {
                    String mtrMid = LsSessionManager.getMember().thirdPartyID;
                    String postData = "mtrMid=" + mtrMid;
                    JSHookAop.postUrl(webView, webUrl, EncodingUtils.getBytes(postData, "UTF-8"));
                    webView.postUrl(webUrl, EncodingUtils.getBytes(postData, "UTF-8"));
                } else {
                    JSHookAop.loadUrl(webView, webUrl);
                    webView.loadUrl(webUrl);
                }
            } else if (bundle.getBoolean("isDigitalCouponCode", false)) {
                String couponCode = bundle.getString("digitalCouponCode");
                if (LsSessionManager.getMember() != null) {
                    String mtrMid = LsSessionManager.getMember().thirdPartyID;
                    String postData = "mtrMid=" + mtrMid + "&couponCode=" + couponCode;
                    JSHookAop.postUrl(webView, webUrl, EncodingUtils.getBytes(postData, "UTF-8"));
                    webView.postUrl(webUrl, EncodingUtils.getBytes(postData, "UTF-8"));
                } else {
                    JSHookAop.loadUrl(webView, webUrl);
                    webView.loadUrl(webUrl);
                }
            } else if (bundle.getBoolean("key_isGo3rdWeb", false)) {
                String urlToLoad = webUrl;
                // When signed in, the member's third-party number is joined straight onto the end
                // of the URL string, so the URL must end where that value belongs.
                if (AuthSession.getInstance().isLoggedIn() && !urlToLoad.isEmpty()) {
                    urlToLoad = urlToLoad + LsSessionManager.getThirdPartyNo();
                }
                webView.getSettings().setSupportZoom(false);
                webView.getSettings().setBuiltInZoomControls(true);
                JSHookAop.loadUrl(webView, urlToLoad);
                webView.loadUrl(urlToLoad);
            } else {
                // Only this default branch checks the starting host; later links are checked in
                // shouldHandleUrl.
                checkAppHost(webUrl);
                JSHookAop.loadUrl(webView, webUrl);
                webView.loadUrl(webUrl);
            }

            if (!webUrl.endsWith(".pdf") && !isGameArcade) {
                webUrl = String.format("%s#%s%s", webUrl, "promotion=", DataUpdateManager.getInstance().getPlaceholder());
            }

            // After the first layout, the initial scale is set to screen width / view width as a
            // percentage, for example 1080 / 1040 * 100 = 103.8, cast to 103; the listener removes
            // itself so this runs once.
            if (bundle.getBoolean("set_width_fit_screen", false)) {
                webView.setPadding(0, 0, 0, 0);
                webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        int screenWidth = windowManager.getDefaultDisplay().getWidth();
                        double scaleRatio = ((double) screenWidth) / ((double) webView.getWidth()) * 100.0;
                        webView.setInitialScale((int) scaleRatio);
                    }
                });
            }

            backButton = findViewById(R.id.iv_Back);
            backContainer = findViewById(R.id.rl_Back);
            // After a failed load the click is only recorded; otherwise it steps back when there
            // is history.
            backContainer.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    if (loadFailed) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    } else {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                }
            });

            forwardButton = findViewById(R.id.iv_Forward);
            forwardContainer = findViewById(R.id.rl_Forward);
            // Same rules as back, for forward history.
            forwardContainer.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    if (loadFailed) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    } else {
                        if (webView.canGoForward()) {
                            webView.goForward();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                }
            });

            refreshButton = findViewById(R.id.iv_Refresh);
            refreshContainer = findViewById(R.id.rl_Refresh);
            // Reloads only when no load has failed, since the error page has replaced the real
            // content.
            refreshContainer.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    if (loadFailed) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    } else {
                        webView.reload();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                }
            });

            shareButton = findViewById(R.id.iv_Share);
            shareContainer = findViewById(R.id.rl_Share);
            shareContainer.setOnClickListener(shareView -> onShareClick(shareView));

            // Share is hidden for payment flows, for the chatbot and student card flags, and for
            // lost property only when no flag is set.
            shareContainer.setVisibility(isPaymentFlow ? android.view.View.GONE : android.view.View.VISIBLE);
            if (flag != null) {
                if (flag.equals("chatbot") || flag.equals("student_card")) {
                    shareContainer.setVisibility(android.view.View.GONE);
                } 
            } else if (fromLostProperty) {
                shareContainer.setVisibility(android.view.View.GONE);
            }

            // Event bus registration comes last, after the views that SourceHolder events may act
            // on are ready.
            setupActionBar(bundle);
            setUpContentDescription();
            EventBusManager.getInstance().register(this, this);
        }
    }

    /**
     * Shares only when the page loaded and no payment flow is open; the click is recorded either
     * way.
     */
    private void onShareClick(android.view.View shareView) {
        if (!loadFailed && !isPaymentFlow) {
            shareCurrentPage();
            SensorsDataAutoTrackHelper.trackViewOnClick(shareView);
        } else {
            SensorsDataAutoTrackHelper.trackViewOnClick(shareView);
        }
    }
    
    @Override
    public boolean isDefaultTransition() {
        return false;
    }
    
    /**
     * Result code 555 from the base launcher: for third-party pages the activity restarts itself
     * with the same extras so onCreate can build the member POST, and for game pages the
     * authenticated POST is sent in place.
     */
    @Override
    protected void onResultSuccess(ActivityResult result) {
        if (result.getResultCode() == 555 && getIntent().getBooleanExtra("isThirdPartyApp", false)) {
            Intent intent = new Intent(this, InAppWebBrowser.class);
            intent.putExtras(getIntent());
            startActivity(intent);
            finish();
        }
        if (result.getResultCode() == 555 && isGameArcade) {
            postAuthenticatedUrl();
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
    /**
     * The registration result returns through the base result launcher to onResultSuccess or
     * onResultCanceled.
     */
    private void openLoginPage() {
        DeepLinkHandler.getInstance().openRegistrationForResult(this, getResultLauncher());
    }
    
    /**
     * Returns whether the permissions are already held and, if not, starts a request; the caller
     * then refuses the chooser, so the user has to tap upload again after granting. For example,
     * on API 30 with only camera granted, this returns false and asks for both storage and camera.
     */
    public boolean requestCameraPermissions() {
        boolean hasCameraPermission = checkCameraPermission() && (Build.VERSION.SDK_INT >= 33 || checkStoragePermission());
        
        if (!hasCameraPermission) {
            if (Build.VERSION.SDK_INT >= 33) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSIONS);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSIONS);
            }
        }
        
        return hasCameraPermission;
    }

    /**
     * Creates an empty "img_<yyyyMMdd_HHmmss>_<random>.jpg" in an app subfolder of the public
     * Pictures directory; only that one folder level is created, and failure throws so
     * onShowFileChooser drops the camera option.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        String storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/MTRLifeStyle";
        File storageDir = new File(storagePath);
        
        if (!storageDir.exists() && !storageDir.mkdir()) {
            AppLogger.logError(TAG, "Could not create file!");
            throw new IOException("File could not be created");
        }
        
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Bridge object handed to page script for game pages; it keeps the activity as its Context.
     */
    public static class NewWindowBridge {
        private final Context context;
        
        public NewWindowBridge(Context context) {
            this.context = context;
        }
        
        /**
         * Runs on the WebView's background thread rather than the main thread; an empty URL is
         * ignored, and any other is opened with ACTION_VIEW by whichever app handles it.
         */
        @JavascriptInterface
        public void openNewWindow(String url) {
            if (!url.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            }
        }
    }
    
    /**
     * The WebView is detached from its parent and its client cleared before destroy, so no late
     * page callback reaches this finishing activity; the null check covers the game path where no
     * WebView was set up.
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
    
    /**
     * Delivered on the main thread; opens whatever the event's source names through the deep-link
     * handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SourceHolder source) {
        DeepLinkHandler.getInstance().openFromSource(this, source.getSource());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded first for every request code; the web permission callbacks ignore codes that
        // aren't theirs.
        if (permissionCallback != null) {
            permissionCallback.onPermissionResult(requestCode, permissions, grantResults);
        }
        
        // An empty result (the request was interrupted) or a denial shows the settings dialog; a
        // grant calls postLocationUrl, which starts getLocation because no fix is held yet.
        if (requestCode == REQUEST_LOCATION_PERMISSIONS) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showLocationPermissionDialog(true);
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                postLocationUrl();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onCloseClick(android.view.View view) {
        finish();
    }
    
    /**
     * When a game page's login is cancelled and the user is still signed out, the screen is left,
     * because that page can't load without a member.
     */
    @Override
    protected void onResultCanceled() {
        if (isGameArcade && !AuthSession.getInstance().isLoggedIn()) {
            onBackPressed();
        }
    }
    
    @Override
    protected void onStop() {
        // Cache, history and form data are cleared every time the activity stops, so back history
        // is empty after returning to the screen.
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
        }

        // Logs the exit event and removes every cookie; CookieManager is shared by the whole
        // process, so other WebViews lose their cookies too.
        if (isPriorityPurchase) {
            HashMap properties = HockeyAppLogManager.getInstance().buildProperties();
            properties.put("exitTime", HockeyAppLogManager.getInstance().formatHongKongTime());
            properties.put("priorityPurchaseID", getIntent().getExtras().getString("priorityPurchaseID") != null ? getIntent().getExtras().getString("priorityPurchaseID") : "");
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.PRIORITY_PURCHASE_EXIT);
            
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
        }

        super.onStop();
    }

    /**
     * Reads the extras from the Intent rather than the fields, so the result doesn't depend on
     * onCreate having set them; student card, lost property and a hidden bar use the push-right
     * animation, everything else slides down.
     */
    @Override
    public void setEnterPendingTransition() {
        String flag = getIntent().getStringExtra("key_flag");
        boolean disableFunctionBar = getIntent().getBooleanExtra("key_disableWebviewFunctionBar", false);
        boolean fromLostProperty = getIntent().getBooleanExtra("from_lost_property", false);
        
        if (!TextUtils.isEmpty(flag) && flag.equals("student_card") || fromLostProperty) {
            useSlideTransition = false;
        }
        if (disableFunctionBar) {
            useSlideTransition = false;
        }
        
        if (useSlideTransition) {
            overridePendingTransition(R.anim.slide_down_in, R.anim.push_in_parent);
        } else {
            overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
        }
    }

    @Override
    public void setExitPendingTransition() {
        if (useSlideTransition) {
            overridePendingTransition(R.anim.push_out_parent, R.anim.slide_up_out);
        } else {
            overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
        }
    }
    
    /**
     * Returning true consumes the back press: "handle_back_button" swallows it entirely, and
     * student card or lost-property pages step back through history while there is some. The
     * lost-property case is only reached when a flag is set; false leaves the press to the base
     * activity.
     */
    @Override
    protected boolean handleBackPressed() {
        if (!TextUtils.isEmpty(flag)) {
            if (flag.equals("handle_back_button")) {
                return true;
            } else if ((flag.equals("student_card") || fromLostProperty) && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return false;
    }

    /**
     * The title is set only when key_title is non-empty. Close mode is the default; chatbot,
     * student card and "backbutton" flags, and lost property with no flag, switch it off. The left
     * button finishes the screen in every mode.
     */
    private void setupActionBar(Bundle bundle) {
        actionBar = findViewById(R.id.actionBar);
        
        if (!TextUtils.isEmpty(bundle.getString("key_title", null))) {
            actionBar.setTitle(bundle.getString("key_title"));
        }
        
        actionBar.setCloseMode(true);
        actionBar.setLeftClickListener(view -> onCloseButtonClick(view));
        
        if (flag == null) {
            if (fromLostProperty) {
                actionBar.setCloseMode(false);
            }
        } else {
            if (flag.equals("chatbot") || flag.equals("student_card")) {
                actionBar.setCloseMode(false);
            } else {
                if (flag.equals("backbutton")) {
                    actionBar.setCloseMode(false);
                } else {
                    boolean flag = "no_left_button".equals(this.flag);
                }
            }
        }
    }
    
    private void onCloseButtonClick(android.view.View view) {
        onCloseClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    
    /**
     * The action bar label follows the close mode chosen in setupActionBar: home for chatbot,
     * student card and lost property, back for "backbutton", close otherwise.
     */
    private void setUpContentDescription() {
        if ((!TextUtils.isEmpty(flag) && (flag.equals("chatbot") || flag.equals("student_card"))) || fromLostProperty) {
            AccessibilityUtils.setContentDescription(actionBar.getBinding().getRoot(), getString(R.string.talkback_Chatbot_Main_home_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        } else if (!TextUtils.isEmpty(flag) && flag.equals("backbutton")) {
            AccessibilityUtils.setContentDescription(actionBar.getBinding().getRoot(), getString(R.string.talback_in_app_web_back), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        } else {
            AccessibilityUtils.setContentDescription(actionBar.getBinding().getRoot(), getString(R.string.talback_in_app_web_close), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
        
        AccessibilityUtils.setContentDescription(forwardButton, getString(R.string.talback_in_app_web_forward), AccessibilityUtils.AccessibilityRole.BUTTON, mContext);
        AccessibilityUtils.setContentDescription(backButton, getString(R.string.talback_in_app_web_back), AccessibilityUtils.AccessibilityRole.BUTTON, mContext);
        AccessibilityUtils.setContentDescription(refreshButton, getString(R.string.talback_in_app_web_refresh), AccessibilityUtils.AccessibilityRole.BUTTON, mContext);
        AccessibilityUtils.setContentDescription(shareButton, getString(R.string.talback_in_app_web_share), AccessibilityUtils.AccessibilityRole.BUTTON, mContext);
    }
    
    /**
     * Starts one location fix. With both providers off it shows the GPS dialog. With neither fine
     * nor coarse permission it shows the permission dialog and requests fine location on confirm.
     * With only coarse granted, the check below fails because fine is not granted, so the settings
     * variant of the dialog is shown instead. Only with fine location granted does it request
     * high-accuracy updates every 2 s (fastest 1 s) and start the timeout.
     */
    private void getLocation() {
        // A one-element array, so the anonymous timeout runnable can write to it.
        boolean[] timeoutCheck = new boolean[1];

        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!isGpsEnabled && !isNetworkEnabled) {
            showLocationSettingsDialog();
            return;
        }

        locationClient = LocationServices.getFusedLocationProviderClient(this);

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                CommonDialog.Builder builder = LocationDialogs.createLocationPermissionDialog(this, false);
                builder.setOnActionListener(new CommonDialog.ActionListener() {
                    @Override
                    public void onAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
                        dialog.dismiss();
                        if (action == CommonDialog.ButtonAction.Confirm) {
                            ActivityCompat.requestPermissions(InAppWebBrowser.this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSIONS);
                        } else {
                            onBackPressed();
                        }
                    }
                });
                builder.build().show();
                return;
            }
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION) && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSIONS);
                return;
            } else {
                CommonDialog.Builder builder = LocationDialogs.createLocationPermissionDialog(this, true);
                builder.setOnActionListener(new CommonDialog.ActionListener() {
                    @Override
                    public void onAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
                        dialog.dismiss();
                        if (action == CommonDialog.ButtonAction.Confirm) {
                            ActivityCompat.requestPermissions(InAppWebBrowser.this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSIONS);
                        } else {
                            onBackPressed();
                        }
                    }
                });
                builder.build().show();
                return;
            }
        }

        showLoading();
        // A new handler on each call; postLocationUrl empties its queue once a fix has been
        // posted.
        handler = new Handler(Looper.getMainLooper());
        
        // Runs only if no fix arrived within locationTimeout: it stops updates, hides loading and
        // shows the timeout dialog, whose button leaves the screen.
        Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (lastLocation == null) {
                    timeoutCheck[0] = true;
                    if (locationCallback != null) {
                        locationClient.removeLocationUpdates(locationCallback);
                    }
                    dismissLoading();
                    showTimeoutDialog();
                    handler.removeCallbacks(this);
                }
            }
        };

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Only the first batch that has locations is used; later deliveries are ignored
                // until postLocationUrl clears lastLocation.
                if (lastLocation == null) {
                    if (timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                    List locations = locationResult.getLocations();
                    if (locations.size() > 0) {
                        dismissLoading();
                        // The last element of a LocationResult list is its newest fix.
                        lastLocation = (Location) locations.get(locations.size() - 1);
                        postLocationUrl();
                        if (timeoutRunnable != null) {
                            handler.removeCallbacks(timeoutRunnable);
                        }
                        if (locationClient != null) {
                            locationClient.removeLocationUpdates(this);
                        }
                    }
                }
            }
        };

        try {
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setInterval(2000L);
            locationRequest.setFastestInterval(1000L);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
            // Removing before posting keeps a single timeout pending for this runnable.
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, locationTimeout);
        } catch (Exception e) {
            AppLogger.logException(TAG, "requestLocation Error:", e);
        }
    }
    
    /**
     * Sends the game page POST. Without a signed-in member nothing happens. Location-based pages
     * go through postLocationUrl instead. Otherwise the member id, and the code when present, are
     * AES-encrypted with the game device key and URL-encoded, giving a body like
     * "mtrMid=<enc>&lang=en&code=<enc>&data=<raw>&t=<constant>"; lang is "en" or "cn".
     */
    private void postAuthenticatedUrl() {
        if (LsSessionManager.getMember() == null) {
            return;
        }
        
        String postData;
        if (isLbs) {
            postLocationUrl();
        } else {
            String encryptedMemberId = EncryptionHelper.encryptAes(AppConfig.gameArcadeDeviceKey, LsSessionManager.getMember().thirdPartyID);
            String encodedMemberId = URLEncoder.encode(encryptedMemberId);
            String encodedCode = TextUtils.isEmpty(extraCode) ? "" : URLEncoder.encode(EncryptionHelper.encryptAes(AppConfig.gameArcadeDeviceKey, extraCode));
            
            String language = MtrUtils.isEnglish() ? "en" : "cn";
            String codeParam = TextUtils.isEmpty(extraCode) ? "" : String.format("&code=%s", encodedCode);
            String dataParam = TextUtils.isEmpty(extraData) ? "" : String.format("&data=%s", extraData);
            
            postData = String.format("mtrMid=%s&lang=%s%s%s%s", encodedMemberId, language, codeParam, dataParam, "&t=" + "bcb4f8be");
            
            // A non-empty extraUrl replaces webUrl for good, so later reads see the new target.
            if (!extraUrl.isEmpty()) {
                webUrl = extraUrl;
            }
            
            JSHookAop.postUrl(webView, webUrl, EncodingUtils.getBytes(postData, "UTF-8"));
            webView.postUrl(webUrl, EncodingUtils.getBytes(postData, "UTF-8"));
        }
    }

    /**
     * With a fix held, it builds JSON with the member id, latitude, longitude and the current date
     * as yyyy-MM-dd, encrypts and URL-encodes it as "&g=...", and POSTs it with the encrypted
     * member id. Then it clears the fix and the handler queue, so the next call fetches a fresh
     * location. Without a fix it calls getLocation, whose callback calls back here.
     */
    private void postLocationUrl() {
        if (LsSessionManager.getMember() == null) {
            return;
        }
        
        if (lastLocation != null) {
            double longitude = lastLocation.getLongitude();
            double latitude = lastLocation.getLatitude();
            // String.valueOf gives plain decimal text, for example 22.3 becomes "22.3", so the
            // emptiness check further down always passes.
            String longitudeStr = String.valueOf(longitude);
            String latitudeStr = String.valueOf(latitude);
            
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateStr = dateFormat.format(calendar.getTime());
            
            String encryptedMemberId = EncryptionHelper.encryptAes(AppConfig.gameArcadeDeviceKey, LsSessionManager.getMember().thirdPartyID);
            String encodedMemberId = URLEncoder.encode(encryptedMemberId);
            
            JSONObject jsonData = new JSONObject();
            try {
                jsonData.put("mtrMid", LsSessionManager.getMember().thirdPartyID);
                jsonData.put("lat", latitudeStr);
                jsonData.put("lon", longitudeStr);
                jsonData.put("date", dateStr.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
            String encryptedData;
            try {
                String jsonString = jsonData.toString();
                String encrypted = EncryptionHelper.encryptAes(AppConfig.gameArcadeDeviceKey, jsonString);
                encryptedData = URLEncoder.encode(encrypted, "utf-8");
                encryptedData = String.format("&g=%s", encryptedData);
            } catch (UnsupportedEncodingException e) {
                String jsonString = jsonData.toString();
                String encrypted = EncryptionHelper.encryptAes(AppConfig.gameArcadeDeviceKey, jsonString);
                encryptedData = String.format("&g=%s", URLEncoder.encode(encrypted));
            }
            
            String language = MtrUtils.isEnglish() ? "en" : "cn";
            String locationParam;
            if (!TextUtils.isEmpty(latitudeStr) && !TextUtils.isEmpty(longitudeStr)) {
                locationParam = encryptedData;
            } else {
                locationParam = "";
            }
            String dataParam = TextUtils.isEmpty(extraData) ? "" : String.format("&data=%s", extraData);
            
            String postData = String.format("mtrMid=%s&lang=%s%s%s%s", encodedMemberId, language, locationParam, dataParam, "&t=" + "bcb4f8be");
            
            if (!extraUrl.isEmpty()) {
                webUrl = extraUrl;
            }
            
            JSHookAop.postUrl(webView, webUrl, EncodingUtils.getBytes(postData, "UTF-8"));
            webView.postUrl(webUrl, EncodingUtils.getBytes(postData, "UTF-8"));
            
            lastLocation = null;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            return;
        }
        
        getLocation();
    }

    /**
     * Confirm opens this app's system details page through locationSettingsLauncher, and returning
     * from it retries postLocationUrl; any other action leaves the screen.
     */
    private void showLocationPermissionDialog(boolean showSettingsButton) {
        try {
            CommonDialog.Builder builder = LocationDialogs.createLocationPermissionDialog(this, showSettingsButton);
            builder.setOnActionListener(new CommonDialog.ActionListener() {
                @Override
                public void onAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
                    dialog.dismiss();
                    if (action == CommonDialog.ButtonAction.Confirm) {
                        locationSettingsLauncher.launch(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
                    } else {
                        onBackPressed();
                    }
                }
            });
            builder.build().show();
        } catch (Exception e) {
            AppLogger.logError(TAG, "Exception = " + e);
        }
    }

    /**
     * Shown when both location providers are off; confirm opens the system location settings, and
     * on return postLocationUrl runs getLocation again.
     */
    private void showLocationSettingsDialog() {
        try {
            CommonDialog.Builder builder = LocationDialogs.createGpsDialog(this);
            builder.setOnActionListener(new CommonDialog.ActionListener() {
                @Override
                public void onAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
                    dialog.dismiss();
                    if (action == CommonDialog.ButtonAction.Confirm) {
                        locationSettingsLauncher.launch(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    } else {
                        onBackPressed();
                    }
                }
            });
            builder.build().show();
        } catch (Exception e) {
            AppLogger.logError(TAG, "Exception = " + e);
        }
    }

    /**
     * A single-button dialog that a touch outside can't dismiss; any action closes it and leaves
     * the screen.
     */
    private void showTimeoutDialog() {
        try {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setConfirmText(getString(R.string.back_button_vi));
            builder.setCanceledOnTouchOutside2(false);
            builder.setMessage(getString(R.string.ls_location_instant_badge_timeout));
            builder.setOnActionListener(new CommonDialog.ActionListener() {
                @Override
                public void onAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
                    dialog.dismiss();
                    onBackPressed();
                }
            });
            builder.build().show();
        } catch (Exception e) {
            AppLogger.logError(TAG, "Exception = " + e);
        }
    }
    
    /**
     * Writes into the temp file that createImageFile made earlier, as a JPEG at quality 100;
     * returns false when that file is missing or the write fails, and then the caller leaves the
     * result empty.
     */
    private boolean saveBitmapToCameraFile(Bitmap bitmap) {
        if (cameraImageFile == null || !cameraImageFile.exists()) {
            return false;
        }
        
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        byte[] imageBytes = outputStream.toByteArray();
        
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(cameraImageFile);
            fileOutputStream.write(imageBytes);
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (IOException e) {
            AppLogger.logException(TAG, "Output Image File Exception: ", e);
            return false;
        }
    }
    
    private boolean checkStoragePermission() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
    
    private boolean checkCameraPermission() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
    
    /**
     * True only when the stored chatbot value is non-empty and equal to userId; shouldHandleUrl
     * passes "1", so chatbot links open only when the stored value is "1".
     */
    private boolean matchesStoredUser(String userId) {
        return !DataUpdateManager.getInstance().getChatbot().isEmpty() && userId.equals(DataUpdateManager.getInstance().getChatbot());
    }
    
    /**
     * Stores the callback first so the system result can reach it. If every permission is held,
     * the callback runs at once with an all-granted array; for an empty list, checkPermissions
     * returns true and the callback gets an empty array. Otherwise the system request goes out and
     * onRequestPermissionsResult forwards the answer.
     */
    private void requestPermissionsWithCallback(int requestCode, String[] permissions, PermissionCallback callback) {
        this.permissionCallback = callback;
        if (checkPermissions(permissions)) {
            int[] grantResults = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }
            callback.onPermissionResult(requestCode, permissions, grantResults);
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }
    
    /**
     * Stops at the first permission that is not granted; an empty array counts as all granted.
     */
    private boolean checkPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    
    // Marks the page as coming from one of the app's link hosts
    private void checkAppHost(String url) {
        // Only hosts are compared, not scheme or path; if the deep-link prefix has no host, only
        // the fixed link host can match. This only ever sets the flag, so callers reset it first.
        Uri urlUri = Uri.parse(url);
        Uri appHostUri = Uri.parse(AppConfig.deepLinkPrefix);
        if ((appHostUri.getHost() != null && appHostUri.getHost().equals(urlUri.getHost())) || LINK_HOST_URI.getHost().equals(urlUri.getHost())) {
            appHostLoaded = true;
        }
    }
    
    /**
     * Shares the WebView's current URL rather than webUrl, with an empty title when none is known;
     * nothing happens while the URL is empty.
     */
    private void shareCurrentPage() {
        if (webView != null) {
            String title = webView.getTitle() != null ? webView.getTitle() : "";
            String url = webView.getUrl();
            if (!TextUtils.isEmpty(url)) {
                DeepLinkHandler.getInstance().shareText(this, title, url);
            }
        }
    }
    
    /**
     * Decides where each link goes and keeps the bar buttons, loading overlay and error page in
     * step with page loads.
     */
    private class BrowserWebViewClient extends WebViewClient {
        
        /**
         * Both overloads run the same routing, so older WebViews that call the String version
         * behave like newer ones.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return shouldHandleUrl(view, url);
        }
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldHandleUrl(view, request.getUrl().toString());
        }
        
        /**
         * Returns true for every non-empty URL, so the WebView never navigates by itself: http(s)
         * links are reloaded explicitly and everything else is handed off. Checks run in order:
         * chatbot links, the waiting-time mode, the login link, other custom-scheme links, mail,
         * student card external pages, http(s), then other schemes. An empty URL returns false for
         * default handling.
         */
        private boolean shouldHandleUrl(WebView view, String url) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            
            // Chatbot links are always consumed, and only open when the stored chatbot value is
            // "1".
            if (url.startsWith("mtrmobile://chatbot")) {
                appHostLoaded = false;
                if (InAppWebBrowser.this.matchesStoredUser("1")) {
                    Uri uri = Uri.parse(url);
                    DeepLinkHandler.getInstance().handleDeepLink(InAppWebBrowser.this, uri);
                }
                return true;
            }
            
            if (fromWti) {
                appHostLoaded = false;
                // A custom-scheme oblalio link without oblaLioMsgURL opens the native page marked
                // as coming from the waiting-time screen.
                if (url.startsWith("mtrmobile://oblalio") && !url.contains("oblaLioMsgURL")) {
                    AnalyticsTracker.trackOblaLio("web");
                    Intent intent = new Intent(InAppWebBrowser.this, MTROblaLioMainPage.class);
                    intent.putExtra("come_from_waiting_time", true);
                    startActivity(intent);
                    return true;
                }
                
                if (url.startsWith("mtrmobile://service_hours") && !url.contains("oblaLioMsgURL")) {
                    HRStationsResponse stationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
                    // The station id is everything after "stationID=", so a link ending in
                    // "stationID=ABC" opens station "ABC"; an unknown station or missing data does
                    // nothing, but the link is still consumed.
                    String[] parts = url.split("stationID=");
                    String stationId = null;
                    if (parts.length > 1) {
                        stationId = parts[1];
                    }
                    
                    if (stationsResponse != null && !TextUtils.isEmpty(stationId)) {
                        HRStation station = stationsResponse.getStation(stationId);
                        if (station != null) {
                            Intent intent = new Intent(InAppWebBrowser.this, P2PJP_HRServiceHourActivity.class);
                            Bundle extras = new Bundle();
                            extras.putString("oValue", station.getID());
                            extras.putString("oLabel", station.getName());
                            extras.putString("oLabelFull", station.getNameFull());
                            extras.putBoolean("key_from_wti", true);
                            intent.putExtras(extras);
                            startActivity(intent);
                        }
                    }
                } else {
                    Uri uri = Uri.parse(url);
                    DeepLinkHandler.getInstance().handleDeepLink(InAppWebBrowser.this, uri);
                }
                
                return true;
            }
            
            // Opens registration through the base launcher; a 555 result then runs
            // onResultSuccess.
            if (url.startsWith("mtrmobile://register_login")) {
                appHostLoaded = false;
                DeepLinkHandler.getInstance().openRegistrationForResult(InAppWebBrowser.this, getResultLauncher());
                return true;
            }
            
            // Any other custom-scheme link goes to handleMtrScheme, which may also store it as a
            // token.
            if (url.startsWith("mtrmobile://")) {
                handleMtrScheme(url);
                return true;
            }
            
            if (url.startsWith("mailto:")) {
                appHostLoaded = false;
                // Everything after the first "mailto:" becomes the single recipient of a
                // plain-text send intent.
                String emailAddress = url.replaceFirst("mailto:", "");
                String[] emailArray = new String[]{emailAddress};
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, emailArray);
                startActivity(emailIntent);
                return true;
            }
            
            // In student card mode, links whose text contains one of these info or school-list
            // paths open in an external app instead of here.
            if (!TextUtils.isEmpty(flag) && flag.equals("student_card") && 
                (url.contains("www.fenbetec.com.hk") || url.contains("www.octopus.com.hk") || 
                 url.contains("pcisuat.azureedge.net/en/info") || url.contains("pcisuat.azureedge.net/ch/info") || 
                 url.contains("studenteapplication.fenbetec.com.hk/en/info") || url.contains("studenteapplication.fenbetec.com.hk/ch/info") || 
                 url.contains("studenteapplication.fenbetec.com.hk/static/schoollist") || url.contains("pcisuat.azureedge.net/static/schoollist"))) {
                
                appHostLoaded = false;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            
            // Web links are reloaded in this WebView after appHostLoaded is worked out again for
            // the new host.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                appHostLoaded = false;
                checkAppHost(url);
                JSHookAop.loadUrl(view, url);
                view.loadUrl(url);
                return true;
            }
            
            // Other schemes are offered to any app through ACTION_VIEW; if no app can take them,
            // the error is only logged and the link is still consumed.
            appHostLoaded = false;
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                AppLogger.logException(TAG, "Call non-http link Error:", e);
            }
            return true;
        }
        
        /**
         * Deep-link handling always runs first. If the current page is an app link host page, the
         * URL is also stored as the access token and the WebView steps back, leaving the page that
         * produced the link.
         */
        private void handleMtrScheme(String url) {
            Uri uri = Uri.parse(url);
            DeepLinkHandler.getInstance().handleDeepLink(InAppWebBrowser.this, uri);
            
            if (appHostLoaded) {
                appHostLoaded = false;
                MTRMobileApplication.setAccessToken(url);
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                }
            }
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
            // Finishes an upload whose result came back with no callback waiting, by clicking the
            // page's upload button through script.
            if (uploadPending) {
                JSHookAop.loadUrl(webView, "javascript:document.getElementById('mtr_image_upload_button').click()");
                webView.loadUrl("javascript:document.getElementById('mtr_image_upload_button').click()");
                uploadPending = false;
            }
            
            // Runs on every finished load, so a PDF URL whose page reports an empty title is
            // reloaded each time that happens.
            if (webUrl.endsWith(".pdf") && "".equals(view.getTitle())) {
                view.reload();
            }
            
            // Loading overlays are hidden only once a title is reported.
            if (view.getTitle() != null) {
                String title = view.getTitle();
                loadingController.hideFirstLoading();
                loadingController.hideLoading();
            }
            
            boolean shouldEnableBack = view.canGoBack();
            // Chatbot pages always show the active back icon, without changing whether the button
            // is enabled.
            if (!TextUtils.isEmpty(flag) && flag.equals("chatbot")) {
                backButton.setImageResource(R.drawable.browser_back);
            } else {
                backButton.setEnabled(shouldEnableBack);
                backButton.setImageResource(shouldEnableBack ? R.drawable.browser_back : R.drawable.browser_back_dim);
            }
            
            forwardButton.setEnabled(view.canGoForward());
            forwardButton.setImageResource(view.canGoForward() ? R.drawable.browser_forward : R.drawable.browser_forward_dim);
        }
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Buttons follow the history at the start of each load, and the loading indicator is
            // shown until onPageFinished.
            backButton.setEnabled(view.canGoBack());
            backButton.setImageResource(view.canGoBack() ? R.drawable.browser_back : R.drawable.browser_back_dim);
            forwardButton.setEnabled(view.canGoForward());
            forwardButton.setImageResource(view.canGoForward() ? R.drawable.browser_forward : R.drawable.browser_forward_dim);
            loadingController.showLoading();
        }
        
        /**
         * Called for main-page load failures: the bundled error page replaces the content and a
         * dialog whose OK closes the screen is shown. The error page's own start and finish
         * callbacks enable the buttons again, so loadFailed is what keeps the bar's clicks from
         * navigating.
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
            loadFailed = true;
            
            new AlertDialog.Builder(InAppWebBrowser.this)
                .setMessage(R.string.ls_error_msg_no_network)
                .setNeutralButton(R.string.Button_OK, (dialog, which) -> onErrorDialogDismissed(dialog, which))
                .show();
        }
        
        private void onErrorDialogDismissed(DialogInterface dialog, int which) {
            finish();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }
        
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            AppLogger.logErrorMessage(TAG, "onReceivedSslError had call");
            // The default handling cancels the load, so pages with certificate errors do not load;
            // this only adds a log line.
            super.onReceivedSslError(view, handler, error);
        }
    }
    
    /**
     * Turns page requests for location, camera, microphone and files into runtime permission
     * requests and activity-result launches.
     */
    private class BrowserChromeClient extends WebChromeClient {
        
        /**
         * Asks for fine and coarse location with code 22, and allows the origin, without
         * remembering the choice, only when the first (fine) permission is granted; on denial the
         * WebView callback is never called.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            String[] permissionsToRequest = new String[]{
                android.Manifest.permission.ACCESS_FINE_LOCATION, 
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            };
            
            InAppWebBrowser.this.requestPermissionsWithCallback(22, permissionsToRequest, new PermissionCallback() {
                @Override
                public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                    if (requestCode != 22) {
                        return;
                    }
                    
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        callback.invoke(origin, true, false);
                    }
                }
            });
        }
        
        /**
         * Both dialogs are only logged and then left to the default WebView handling.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AppLogger.logDebug(TAG, "In onJsAlert, URL: " + url);
            AppLogger.logDebug(TAG, "In onJsAlert, message: " + message);
            return super.onJsAlert(view, url, message, result);
        }
        
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            AppLogger.logDebug(TAG, "In onJsConfirm, URL: " + url);
            return super.onJsConfirm(view, url, message, result);
        }
        
        /**
         * Maps page capture requests to permissions: video becomes CAMERA and audio becomes
         * RECORD_AUDIO, and others are dropped, so [video, audio] becomes [CAMERA, RECORD_AUDIO].
         * Once every mapped permission is granted, all the originally requested resources are
         * granted. A request for none of these gives an empty list and an empty result, so the
         * request is neither granted nor denied.
         */
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            String[] resources = request.getResources();
            String[] permissions = new String[resources.length];
            
            int index = 0;
            for (String resource : resources) {
                if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                    permissions[index++] = android.Manifest.permission.CAMERA;
                } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                    permissions[index++] = android.Manifest.permission.RECORD_AUDIO;
                }
            }
            permissions = Arrays.copyOf(permissions, index);
            
            InAppWebBrowser.this.requestPermissionsWithCallback(23, permissions, new PermissionCallback() {
                @Override
                public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                    if (requestCode != 23 || grantResults.length == 0) {
                        return;
                    }
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                    request.grant(resources);
                }
            });
        }
        
        /**
         * Returning false without calling the callback tells the WebView no chooser was shown;
         * this happens until camera (and storage below API 33) are granted.
         */
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback filePathCallback, FileChooserParams params) {
            boolean hasPermissions = InAppWebBrowser.this.requestCameraPermissions();
            if (!hasPermissions) {
                return false;
            }
            
            fileChooserCallback = filePathCallback;
            
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A camera option is offered only when some app handles image capture and a temp file
            // could be made; the capture output goes to the URI that AppUtils.cameraOutputUri
            // returns for that file.
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                cameraImageFile = null;
                try {
                    cameraImageFile = createImageFile();
                    cameraImagePath = "file:" + cameraImageFile.getAbsolutePath();
                    cameraIntent.putExtra("PhotoPath", cameraImagePath);
                } catch (IOException e) {
                    AppLogger.logException(TAG, "Unable to create Image File", e);
                }
                
                if (cameraImageFile != null) {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.cameraOutputUri(InAppWebBrowser.this, cameraImageFile));
                } else {
                    // With no temp file, the camera option is dropped and only the gallery picker
                    // remains.
                    cameraIntent = null;
                }
            }
            
            Intent imagePickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
            imagePickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
            imagePickerIntent.setType("image/*");
            
            // The camera intent goes in as an extra initial intent next to the image picker, so
            // both appear in one chooser whose result goes to handleFileChooserResult.
            Intent[] extraIntents = (cameraIntent != null) ? new Intent[]{cameraIntent} : new Intent[0];
            
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, imagePickerIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
            
            InAppWebBrowser.this.fileChooserLauncher.launch(chooserIntent);
            return true;
        }
    }
}
