/*
 * Runs an in-app browser screen that opens a page chosen by intent extras. The page loads either
 * straight into a WebView with auth and device headers, or, for mall and parking functions,
 * through a background fetch whose request can carry encrypted member data in a header. onCreate
 * reads the extras, starts any view-model fetches and picks one load path; LiveData observers then
 * drive the send*MemberInfo → handle*MemberInfo → load*WebPage chain, which ends in PageLoadTask.
 * The inner clients route special links to other apps, keep the back and forward icons in step
 * with history, show a local error page on failure, and pass page requests for location, camera,
 * microphone and file upload to Android permissions and pickers. The flags hasLoadError and
 * isUploadPending, plus the single pending permission callback, are the state these parts share.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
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
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallFacility;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRSmartMallFunction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRSmartParkingRedemption;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberProfileResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.common.LoadingStateHelper;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import app.analytics2.AnalyticsEvent;
import app.binding.mall.WebViewBaseBinding;
import config.AppConfig;
import app.config.DataUpdateManager;
import androidx.activity.result.contract.ActivityResultContracts;
import crypto.KeyDecoder;
import app.deeplink.DeepLinkHandler;
import app.mall.MallFacilityViewModel;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

@SuppressLint("SetJavaScriptEnabled")
public class LSMallInAppWebBrowser extends LifeStyleBaseActivity {
    private static final String TAG = "InAppWebBrowser";
    /**
     * Request codes are checked by the permission result handlers below, so a result that arrives
     * under another code, such as the 1 used by ensureCameraPermissions, is ignored by them.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 22;
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 23;
    private MTRActionBar actionBar;
    private WebView webView;
    private ImageView backIcon, forwardIcon, refreshIcon, shareIcon;
    private RelativeLayout backLayout, forwardLayout, refreshLayout, shareLayout, titleLayout;
    private LinearLayout functionBar;
    private View loadingView;
    /**
     * Starts empty and is replaced in onCreate by the "key_webURL" extra. PageLoadTask reads it
     * only when isGotoRedemption is set.
     */
    private String webUrl = "";
    private ProgressBar progressBar;
    /**
     * Together with isCarparkLinkup, this decides which URL PageLoadTask fetches.
     */
    private boolean isGotoRedemption = false;
    private boolean isCarparkLinkup = false;
    private MTRSmartMallFunction smartMallFunction;
    private MTRSmartParkingRedemption parkingRedemption;
    /**
     * Set once a load fails. From then on the back, forward, refresh and share taps are only
     * tracked and do nothing else, because the WebView is showing the local error page.
     */
    private boolean hasLoadError = false;
    /**
     * Holds the WebView's file chooser callback from onShowFileChooser until
     * handleFileChooserResult answers it and clears it.
     */
    private ValueCallback filePathCallback;
    private ValueCallback uploadMessage;
    /**
     * A "file:"-prefixed absolute path of the camera output file. It is the fallback URI when the
     * chooser result carries no data.
     */
    private String photoPath = null;
    /**
     * Only one permission callback is held at a time, so a newer request replaces an older one
     * before its result arrives.
     */
    private PermissionResultCallback permissionCallback;
    /**
     * The value "chatbot" changes the title bar colour and keeps the back icon in its active
     * image.
     */
    private String flag;
    private boolean isPendingFirstLoad = true;
    private ActivityResult activityResult;
    /**
     * Set when an upload result arrives with no uploadMessage waiting. onPageFinished then clicks
     * the page's upload button and clears the flag.
     */
    private boolean isUploadPending = false;

    private boolean isShareHidden = false;

    private LoadingStateHelper loadingHelper;

    private String mallCode = "";
    private String mallFunctionCode = "";
    private Boolean isFunctionBarDisabled = false;
    private boolean isPriorityPurchase;

    /**
     * Chosen in setEnterPendingTransition and reused by setExitPendingTransition, so the exit
     * animation mirrors the one used on entry.
     */
    private boolean useSlideTransition = true;
    private final ActivityResultCallback<ActivityResult> uploadResultCallback =
            new ActivityResultCallback<ActivityResult>() {
                // When no upload callback is waiting, the result is parked in activityResult and
                // the pending flag is set. Otherwise the picked URI is handed over, or null unless
                // the result is OK with data, and the callback is released so it is answered once.
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (uploadMessage == null) {
                        AppLogger.logErrorMessage(TAG, "onActivityResult: mUploadMessage is NULL");
                        activityResult = result;
                        isUploadPending = true;
                    } else {
                        Uri uri = null;
                        if (result.getData() != null && result.getResultCode() == RESULT_OK) {
                            uri = result.getData().getData();
                        }
                        AppLogger.logErrorMessage(TAG, "onActivityResult: result=" + result);
                        uploadMessage.onReceiveValue(uri);
                        uploadMessage = null;
                        isUploadPending = false;
                    }
                }
            };

    /**
     * Both launchers are registered while fields are initialised, because the activity result API
     * requires registration before the activity reaches STARTED.
     */
    private final ActivityResultLauncher<Intent> uploadResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), uploadResultCallback);

    private final ActivityResultLauncher<Intent> chooserLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> handleFileChooserResult(result));

    private File photoFile = null;

    private MallFacilityViewModel viewModel;
    private WebViewBaseBinding binding;

    /**
     * Shares the page the WebView is on now, not the URL the screen was opened with. An empty URL
     * shares nothing, and a null title becomes an empty string.
     */
    private void shareCurrentPage() {
        String title = "";
        if (webView != null) {
            if (webView.getTitle() != null) {
                title = webView.getTitle();
            }
            String url = webView.getUrl();
            if (!TextUtils.isEmpty(url)) {
                DeepLinkHandler.getInstance().shareText(this, title, url);
            }
        }
    }

    /**
     * Returns true for an empty array. This lets requestPermissionsWithCallback answer at once
     * with an empty result when nothing needs asking.
     */
    private boolean hasAllPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Member data is fetched only when the function names an encryption key, lists at least one
     * requested field and the user is logged in. In every other case the page loads with no data
     * header.
     */
    private void sendMallMemberInfo() {
        if (!TextUtils.isEmpty(smartMallFunction.member_info_encrypt_key) && (smartMallFunction.request_member_info != null && smartMallFunction.request_member_info.length > 0)) {
            if (LsSessionManager.getInstance() != null && AuthSession.getInstance().isLoggedIn()) {
                viewModel.fetchMemberProfile();
                // The observer does the rest: handleMallMemberInfo builds, encrypts and loads once
                // the profile resource arrives.
                viewModel.memberProfileRequest.observeResult(this, (Resource2<LSCRMEncryptedResponse<LSCRMMemberProfileResponse>> resource) -> handleMallMemberInfo(resource));
            } else {
                loadMallWebPage(null);
            }
        } else {
            loadMallWebPage(null);
        }
    }

    /**
     * Mirrors sendMallMemberInfo for the parking redemption page, ending in loadParkingWebPage.
     */
    private void sendParkingMemberInfo(){
        if (!TextUtils.isEmpty(parkingRedemption.member_info_encrypt_key) && (parkingRedemption.request_member_info != null && parkingRedemption.request_member_info.length > 0)) {
            if (LsSessionManager.getInstance() != null && AuthSession.getInstance().isLoggedIn()) {
                viewModel.fetchMemberProfile();
                viewModel.memberProfileRequest.observeResult(this, (Resource2<LSCRMEncryptedResponse<LSCRMMemberProfileResponse>> resource) -> handleParkingMemberInfo(resource));
            } else {
                loadParkingWebPage(null);
            }
        } else{
            loadParkingWebPage(null);
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when the stored chatbot setting is non-empty and equals action. For example, a
     * stored "1" with action "1" gives true, and an empty stored value gives false whatever the
     * action is.
     */
    private boolean checkStoredValue(String action) {
        String value = DataUpdateManager.getInstance().getChatbot();
        if(!DataUpdateManager.getInstance().getChatbot().isEmpty()){
            return action.equals(value);
        }
        return false;
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The system back gesture closes the screen instead of walking back through WebView history;
     * in-page back is on the function bar.
     */
    @Override
    protected boolean handleBackPressed() {
        finish();
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every branch below reads from extras, so the screen expects to be started with extras
        // present.
        Bundle extras = getIntent().getExtras();

        viewModel = ViewModelProviders.of(this).get(MallFacilityViewModel.class);
        // This extra also picks the non-slide transition in setEnterPendingTransition.
        isFunctionBarDisabled = extras.getBoolean("key_disableWebviewFunctionBar");

        binding =  (WebViewBaseBinding) DataBindingUtil.setContentView(this, R.layout.ls_mall_inapp_web_browser);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // Passes the intent extras, so the action bar title comes from the "key_title" extra.
        setupActionBar(extras);


        isPriorityPurchase = extras.getBoolean("key_isGotoPriorityPurchase", false);
        mallCode = extras.getString("key_mallCode");
        mallFunctionCode = extras.getString("key_mallFunctionCode");
        viewModel.keyword.setValue(mallCode);
        viewModel.facilityType.setValue(mallFunctionCode);
        boolean isSmartMallFunction = extras.getBoolean("key_is_smart_mall_function", false);
        // A fetch starts only when both codes are present. The smart-function flag picks which
        // one, and the matching observer is attached further down.
        if (!TextUtils.isEmpty(mallCode) && !TextUtils.isEmpty(mallFunctionCode)) {
            if (!isSmartMallFunction) {
                viewModel.fetchFacility();
            } else {
                viewModel.fetchSmartFunction();
            }
        }
        boolean isCarparkLinkupFunction = extras.getBoolean("key_is_station_carpark_linkup_function", false);
        if(isCarparkLinkupFunction){
            viewModel.loadParkingRedemption();
        }

        smartMallFunction = extras.getParcelable("key_smart_mall_function");
        parkingRedemption = extras.getParcelable("key_smart_parking_redemption_function");

        webUrl = extras.getString("key_webURL");
        flag = extras.getString("key_flag");
        isGotoRedemption = extras.getBoolean("key_isGotoRedemption", false);
        // Reads the same extra as isCarparkLinkupFunction. The field keeps it for PageLoadTask,
        // which runs after onCreate.
        isCarparkLinkup = extras.getBoolean("key_is_station_carpark_linkup_function", false);

        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        refreshLayout = (RelativeLayout) findViewById(R.id.rl_Refresh);
        progressBar = (ProgressBar) findViewById(R.id.pb_Waitting);
        loadingView = findViewById(R.id.loadingView);
        loadingHelper = new LoadingStateHelper(loadingView, progressBar, this);
        // The first-load indicator stays up until onPageFinished sees a page title, or until
        // PageLoadTask reports a failure.
        loadingHelper.showFirstLoading();

        functionBar = (LinearLayout) findViewById(R.id.webview_function_bar);
        functionBar.setVisibility(View.VISIBLE);

        webView = (WebView) findViewById(R.id.wv_MainView);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // File access and DOM storage are on, so the page's local storage persists and the local
        // error page asset can load.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.requestFocus(130);

        // The clients are installed before any load starts, so link routing and the error handling
        // cover the first page too.
        webView.setWebViewClient(new InAppWebViewClient());
        webView.setWebChromeClient(new InAppWebChromeClient());

        if (!TextUtils.isEmpty(webUrl) && webUrl.indexOf("http://") == -1 && webUrl.indexOf("https://") == -1) {
            webUrl = "http://" + webUrl;
        }

        // Exactly one load path runs, checked in this order: a smart mall function passed in
        // directly; a smart function still being fetched; a carpark linkup still being fetched; a
        // parking redemption passed in directly; a mall facility still being fetched; otherwise
        // the plain webUrl.
        if (smartMallFunction != null) {
            sendMallMemberInfo();
        } else if (isSmartMallFunction && !TextUtils.isEmpty(mallCode) && !TextUtils.isEmpty(mallFunctionCode)) {
            viewModel.smartFunction.observe(this, result -> handleMallFunction(result));
        } else if (isCarparkLinkupFunction) {
            viewModel.parkingRedemption.observe(this, result -> handleParkingRedemption(result));
        } else if(isGotoRedemption && parkingRedemption != null){
            sendParkingMemberInfo();
        } else if (!TextUtils.isEmpty(mallCode) && !TextUtils.isEmpty(mallFunctionCode)) {
            viewModel.facility.observe(this, result -> handleMallFacility(result));
        } else {
            // Fallback path: the plain URL is loaded directly with auth headers.
            Map headers = new HashMap();
            if (AuthSession.getInstance() != null) {
                // With no access token, a force-logout broadcast is sent, but the page still loads
                // without the Authorization header.
                if (!AuthSession.getInstance().hasAccessToken())
                    AuthSession.getInstance().sendForceLogoutBroadcast();
                if (!TextUtils.isEmpty(AuthSession.getInstance().getAccessToken())) {
                    headers.put("Authorization", "Bearer " + AuthSession.getInstance().getAccessToken());
                }
                // The refresh token is sent as the session id only while the user is logged in.
                if (!TextUtils.isEmpty(AuthSession.getInstance().getRefreshToken()) && AuthSession.getInstance().isLoggedIn())
                    headers.put("Device-Session-ID", AuthSession.getInstance().getRefreshToken());
            }
            headers.put("Device-ID", MtrUtils.getDeviceId());
            headers.put("x-mtr-referral", "lifestyle-smart-mall-platform");
            // The analytics JS bridge hook is given the same URL and headers that the WebView then
            // loads.
            JSHookAop.loadUrl(webView, webUrl, headers);
            webView.loadUrl(webUrl, headers);
            if (isFunctionBarDisabled){
                functionBar.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(webUrl)) {
            if (webUrl.endsWith(".pdf") || isGotoRedemption) {
            } else {
                webUrl = String.format("%s#%s%s", webUrl, "promotion=",
                        DataUpdateManager.getInstance().getPlaceholder());
            }
        }



        backIcon = findViewById(R.id.iv_Back);
        backLayout = findViewById(R.id.rl_Back);
        // Each function-bar button ignores taps after a load error but still reports the click to
        // analytics on every path.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasLoadError) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The guard keeps a tap from doing anything at the start of history, even before
                // onPageFinished has dimmed the icon.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        forwardIcon = findViewById(R.id.iv_Forward);
        forwardLayout = findViewById(R.id.rl_Forward);
        forwardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasLoadError) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (webView.canGoForward()) {
                    webView.goForward();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        refreshIcon = findViewById(R.id.iv_Refresh);
        refreshLayout = findViewById(R.id.rl_Refresh);
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasLoadError) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                webView.reload();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        shareIcon = findViewById(R.id.iv_Share);
        shareLayout = findViewById(R.id.rl_Share);
        shareLayout.setOnClickListener(v -> {
            onShareClick(v);
        });
        shareLayout.setVisibility(isShareHidden ? View.GONE : View.VISIBLE);

        // A chatbot session hides sharing and tints the title bar with the chatbot colour.
        if (flag != null && flag.equals("chatbot")) {
            shareLayout.setVisibility(View.GONE);
            titleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.chatbot_top_bar));
        }
        shareLayout.setVisibility(View.GONE);
        setUpContentDescription();
    }

    /**
     * Fetches the target page's HTML off the main thread with custom request headers, then hands
     * the markup to the WebView on the UI thread. This lets headers such as "data" reach the
     * server on the first request.
     */
    class PageLoadTask extends AsyncTask<Void, Void, Void> {
        Map headers;

        public PageLoadTask(Map headers) {
            this.headers = headers;
        }

        @Override
        protected Void doInBackground(Void... params) {
            URL url = null;
            HttpURLConnection urlConnection = null;
            try {
                // Picks the target: webUrl for redemption, the parking redemption's URL for
                // carpark linkup, and otherwise the smart mall function's URL. The object for the
                // chosen branch must already be set.
                String url_string = isGotoRedemption ? webUrl : isCarparkLinkup ? parkingRedemption.getWebsiteUrl() : smartMallFunction.getWebsiteUrl();
                url = new URL(url_string);
                urlConnection = (HttpURLConnection) url.openConnection();
                final HttpURLConnection connection = urlConnection;
                urlConnection.setDoOutput(true);
                // Every entry of the headers map is sent as a request header. Keys and values are
                // cast to String.
                for (Object headerName : headers.keySet()) {
                    urlConnection.addRequestProperty((String) headerName, (String) headers.get(headerName));
                }

                urlConnection.connect();
                InputStream in = urlConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder sb = new StringBuilder();
                String line = null;
                // Lines are joined with "\n", so the document keeps its line breaks.
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                final String html = sb.toString();
                // WebView calls must run on the UI thread. The null check skips the update when
                // onDestroy has already released the view.
                LSMallInAppWebBrowser.this.runOnUiThread(() -> {
                    if (webView != null) {
                        WebView visibleView = webView;
                        // The connection's URL is used as the base, so relative links and scripts
                        // in the fetched HTML resolve against the page's own address.
                        JSHookAop.loadDataWithBaseURL(visibleView, connection.getURL().toString(), html, "text/html", "UTF-8", null);
                        visibleView.loadDataWithBaseURL(connection.getURL().toString(), html, "text/html", "UTF-8", null);
                    }
                });
            } catch (IOException e) {
                AppLogger.logException(TAG, "Error: ", e);
                // On an I/O failure, the loading indicators are cleared, hasLoadError is set and
                // the bundled error page is shown in place of the content.
                LSMallInAppWebBrowser.this.runOnUiThread(() -> {
                    if (webView != null) {
                        hasLoadError = true;
                        loadingHelper.hideFirstLoading();
                        loadingHelper.hideLoading();
                        JSHookAop.loadUrl(webView, "file:///android_asset/load_error_page.html");
                        webView.loadUrl("file:///android_asset/load_error_page.html");
                    }
                });
            } finally {
                // The connection is closed whether the fetch succeeded or failed.
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return null;
        }

    }


    @Override
    public void onDestroy() {
        // The WebView is detached from its parent before destroy, and the running fetch is
        // cancelled so it does not post into a dead screen.
        ViewGroup webViewContainer = (ViewGroup) webView.getParent();
        webViewContainer.removeView(webView);
        if (pageLoadTask != null && !pageLoadTask.isCancelled()) {
            pageLoadTask.cancel(true);
        }
        // Clearing the client stops late page callbacks from touching the function-bar views.
        // Nulling the field makes the queued UI-thread runnables skip their work.
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    /**
     * Forwards every result to the single stored callback; each callback checks the request code
     * itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionCallback != null) {
            permissionCallback.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Builds a JSON object from the fields the mall function requests, encrypts it with the
     * function's key and loads the page with it. If the profile fetch fails or nothing was
     * collected, the page loads with no data.
     */
    private void handleMallMemberInfo(Resource2<LSCRMEncryptedResponse<LSCRMMemberProfileResponse>> resource) {
        if (resource.status == Resource2.Status.SUCCESS && resource.data != null && resource.data.decryptedData != null) {
            JSONObject jsonObject = new JSONObject();

            // Requested names map to JSON keys as given, except memberNo → "memberID",
            // mobileNumber → "mobile" and deviceid → "deviceID"; unknown names add nothing. For
            // example, ["memberNo","email","foo"] gives keys memberID and email.
            for (String request_data : smartMallFunction.request_member_info) {
                try {
                    switch (request_data) {
                        case "memberNo":
                            jsonObject.put("memberID", LsSessionManager.getMemberNo());
                            break;
                        case "thirdPartyID":
                            jsonObject.put(request_data, LsSessionManager.getThirdPartyNo());
                            break;
                        case "referralNo":
                            // Referral number is added only when a member record is cached in the
                            // session.
                            if (LsSessionManager.getMember() != null) {
                                jsonObject.put(request_data, LsSessionManager.getMember().referralNo);
                            }
                            break;
                        case "prefix":
                            jsonObject.put(request_data, resource.data.decryptedData.getPrefix());
                            break;
                        case "firstName":
                            jsonObject.put(request_data, resource.data.decryptedData.firstName);
                            break;
                        case "lastName":
                            jsonObject.put(request_data, resource.data.decryptedData.lastName);
                            break;
                        case "email":
                            jsonObject.put(request_data, resource.data.decryptedData.email);
                            break;
                        case "countryCode":
                            jsonObject.put(request_data, resource.data.decryptedData.countryCode);
                            break;
                        case "mobileNumber":
                            jsonObject.put("mobile", resource.data.decryptedData.mobileNo);
                            break;
                        case "octopusNo":
                            jsonObject.put(request_data, resource.data.decryptedData.octopusNo);
                            break;
                        case "birthMonth":
                            jsonObject.put(request_data, resource.data.decryptedData.birthMonth);
                            break;
                        case "language":
                            jsonObject.put(request_data, resource.data.decryptedData.language);
                            break;
                        case "deviceid":
                            jsonObject.put("deviceID", MtrUtils.getDeviceId());
                            break;
                    }
                } catch (JSONException e) {
                    AppLogger.logException(TAG, "Error: ", e);
                }
            }

            // Encrypts the JSON text with AES under the decoded key. The result goes out as the
            // "data" header.
            if (jsonObject.length() > 0 && !TextUtils.isEmpty(smartMallFunction.member_info_encrypt_key)) {
                String encrypted_member_info = EncryptionHelper.encryptAes(KeyDecoder.decodeKey(smartMallFunction.member_info_encrypt_key), jsonObject.toString());
                loadMallWebPage(encrypted_member_info);
            } else {
                loadMallWebPage(null);
            }
        } else {
            loadMallWebPage(null);
        }
    }

    /**
     * Same field mapping and encryption as handleMallMemberInfo, but it uses the parking
     * redemption's field list and key and ends in loadParkingWebPage.
     */
    private void handleParkingMemberInfo(Resource2<LSCRMEncryptedResponse<LSCRMMemberProfileResponse>> resource) {
        if (resource.status == Resource2.Status.SUCCESS && resource.data != null && resource.data.decryptedData != null) {
            JSONObject jsonObject = new JSONObject();

            for (String request_data : parkingRedemption.request_member_info) {
                try {
                    switch (request_data) {
                        case "memberNo":
                            jsonObject.put("memberID", LsSessionManager.getMemberNo());
                            break;
                        case "thirdPartyID":
                            jsonObject.put(request_data, LsSessionManager.getThirdPartyNo());
                            break;
                        case "referralNo":
                            if (LsSessionManager.getMember() != null) {
                                jsonObject.put(request_data, LsSessionManager.getMember().referralNo);
                            }
                            break;
                        case "prefix":
                            jsonObject.put(request_data, resource.data.decryptedData.getPrefix());
                            break;
                        case "firstName":
                            jsonObject.put(request_data, resource.data.decryptedData.firstName);
                            break;
                        case "lastName":
                            jsonObject.put(request_data, resource.data.decryptedData.lastName);
                            break;
                        case "email":
                            jsonObject.put(request_data, resource.data.decryptedData.email);
                            break;
                        case "countryCode":
                            jsonObject.put(request_data, resource.data.decryptedData.countryCode);
                            break;
                        case "mobileNumber":
                            jsonObject.put("mobile", resource.data.decryptedData.mobileNo);
                            break;
                        case "octopusNo":
                            jsonObject.put(request_data, resource.data.decryptedData.octopusNo);
                            break;
                        case "birthMonth":
                            jsonObject.put(request_data, resource.data.decryptedData.birthMonth);
                            break;
                        case "language":
                            jsonObject.put(request_data, resource.data.decryptedData.language);
                            break;
                        case "deviceid":
                            jsonObject.put("deviceID", MtrUtils.getDeviceId());
                            break;
                    }
                } catch (JSONException e) {
                    AppLogger.logException(TAG, "Error: ", e);
                }
            }

            if (jsonObject.length() > 0 && !TextUtils.isEmpty(parkingRedemption.member_info_encrypt_key)) {
                String encrypted_member_info = EncryptionHelper.encryptAes(KeyDecoder.decodeKey(parkingRedemption.member_info_encrypt_key), jsonObject.toString());
                loadParkingWebPage(encrypted_member_info);
            } else {
                loadParkingWebPage(null);
            }
        } else {
            loadParkingWebPage(null);
        }
    }

    /**
     * Turns the chooser's result into the URI array the WebView waits for. Cancel sends null, OK
     * sends one or more URIs, and any other result code sends null.
     */
    private void handleFileChooserResult(ActivityResult result) {
        Uri[] uri = null;
        if (result.getResultCode() == RESULT_CANCELED) {
            filePathCallback.onReceiveValue(null);
            return;
        } else if (result.getResultCode() == RESULT_OK) {
            // Returns without answering when no chooser request is waiting.
            if (filePathCallback == null) return;
            ClipData clipData = null;
            String dataString = null;
            // Either value may be missing from the result intent; any exception while reading them
            // leaves both null.
            try {
                clipData = result.getData().getClipData();
                dataString = result.getData().getDataString();
            } catch (Exception ignored) {
            }

            // On API 31, a result with no clip data is read as a camera thumbnail in the "data"
            // extra and written into the prepared photo file. On other levels, the multi-select
            // items, the single data string or the photo path is used, in that order of
            // preference.
            if (!(clipData == null && Build.VERSION.SDK_INT == Build.VERSION_CODES.S)) {
                // No clip data and no data string means the camera wrote straight to photoPath.
                if (clipData == null && dataString == null && photoPath != null) {
                    uri = new Uri[]{Uri.parse(photoPath)};
                } else {
                    if (clipData != null) {
                        // With multiple selection, each clip item's URI becomes one array entry,
                        // so three picked images give a three-element array.
                        uri = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            uri[i] = item.getUri();
                        }
                    } else {
                        uri = new Uri[]{Uri.parse(dataString)};
                    }
                }
            } else {
                try {
                    Bundle extras = result.getData().getExtras();
                    Bitmap imageBitmap = (Bitmap) extras.get("data");
                    // The photo URI is returned only when the thumbnail was actually saved;
                    // otherwise the array stays null.
                    if (saveBitmapToFile(imageBitmap)) {
                        uri = new Uri[]{Uri.parse(photoPath)};
                    }
                } catch (Exception e) {
                    AppLogger.logException(TAG, "result.getData().getExtras: ", e);
                    // If the extras can't be read, the data string is tried first, then the photo
                    // path.
                    try {
                        uri = new Uri[]{Uri.parse(result.getData().getDataString())};
                    } catch (Exception ex) {
                        uri = new Uri[]{Uri.parse(photoPath)};
                    }
                }
            }
        }
        // The callback is answered once and then dropped, so the WebView can open a new chooser
        // later.
        filePathCallback.onReceiveValue(uri);
        filePathCallback = null;
    }

    /**
     * Results with no website URL are ignored, which leaves the loading indicator showing.
     */
    private void handleMallFunction(MTRSmartMallFunction smartMallFunction) {
        if (smartMallFunction != null && !TextUtils.isEmpty(smartMallFunction.getWebsiteUrl())) {
            this.smartMallFunction = smartMallFunction;
            sendMallMemberInfo();
        }
    }

    /**
     * As handleMallFunction, but for the parking redemption, and it goes through
     * sendParkingMemberInfo.
     */
    private void handleParkingRedemption(MTRSmartParkingRedemption parkingRedemption) {
        if (parkingRedemption != null && !TextUtils.isEmpty(parkingRedemption.getWebsiteUrl())) {
            this.parkingRedemption = parkingRedemption;
            sendParkingMemberInfo();
        }
    }

    /**
     * Closes the screen first, then records the dialog button tap for analytics.
     */
    private void onDialogFinish(DialogInterface dialog, int which) {
        finish();
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * A facility with a URL loads directly in the WebView with the same auth headers as the
     * fallback path in onCreate. A facility without one shows a no-result dialog whose OK closes
     * the screen.
     */
    private void handleMallFacility(MTRMallFacility mallFacility) {
        if (mallFacility != null && !TextUtils.isEmpty(mallFacility.getWebsiteUrl())) {
            Map headers = new HashMap();
            if (AuthSession.getInstance() != null) {
                if (!AuthSession.getInstance().hasAccessToken())
                    AuthSession.getInstance().sendForceLogoutBroadcast();
                if (!TextUtils.isEmpty(AuthSession.getInstance().getAccessToken())) {
                    headers.put("Authorization", "Bearer " + AuthSession.getInstance().getAccessToken());
                }
                if (!TextUtils.isEmpty(AuthSession.getInstance().getRefreshToken()) && AuthSession.getInstance().isLoggedIn())
                    headers.put("Device-Session-ID", AuthSession.getInstance().getRefreshToken());
            }
            headers.put("Device-ID", MtrUtils.getDeviceId());
            headers.put("x-mtr-referral", "lifestyle-smart-mall-platform");
            JSHookAop.loadUrl(webView, mallFacility.getWebsiteUrl(), headers);
            webView.loadUrl(mallFacility.getWebsiteUrl(), headers);
            // The facility's own flag can hide the function bar, in addition to the intent extra.
            actionBar.setTitle(mallFacility.function_name);

            if (mallFacility.disable_website_function_bar) {
                functionBar.setVisibility(View.GONE);
            }

        } else {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.ec_point_balance_no_result).setNeutralButton(R.string.Button_OK, (dialog, which) -> {
                        onDialogFinish(dialog, which);
                    }).show();
        }
    }

    /**
     * Connects page-level requests for location, camera or microphone, and file upload, to Android
     * runtime permissions and pickers.
     */
    private class InAppWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Asks for fine and coarse location together and lets the page know once the result
            // comes back.
            requestPermissionsWithCallback(LOCATION_PERMISSION_REQUEST_CODE, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, ((requestCode, permissions, grantResults) ->
                    onGeolocationPermissionResult(callback, origin, requestCode, permissions, grantResults)));
        }

        /**
         * on Geolocation Permission result
         *
         * @param callback     GeolocationPermissions.Callback
         * @param origin       String
         * @param requestCode  int
         * @param permissions  String[]
         * @param grantResults int[]
         */
        private static void onGeolocationPermissionResult(GeolocationPermissions.Callback callback, String origin, int requestCode, String permissions[], int[] grantResults) {
            // Only the first grant result is checked, and a grant is given to the origin without
            // being remembered for later requests. When nothing is granted the callback is never
            // invoked.
            if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) {
                return;
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
            }
        }

        @Override
        public boolean onJsAlert(final WebView view, String url, String message, final JsResult result) {
            AppLogger.logDebug(TAG, "In onJsAlert, URL: " + url);
            AppLogger.logDebug(TAG, "In onJsAlert, message: " + message);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            AppLogger.logDebug(TAG, "In onJsConfirm, URL: " + url);
            return super.onJsConfirm(view, url, message, result);
        }

        /**
         * Converts the WebView's resource names into Android permissions: video capture becomes
         * CAMERA and audio capture becomes RECORD_AUDIO, and other resources are dropped.
         */
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            String[] resources = request.getResources();
            int length = resources.length;
            String[] permissions = new String[length];
            int index = 0;
            for (String current : resources) {
                if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(current)) {
                    permissions[index] = Manifest.permission.CAMERA;
                    index += 1;
                } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(current)) {
                    permissions[index] = Manifest.permission.RECORD_AUDIO;
                    index += 1;
                }
            }
            // The array is trimmed to the entries actually filled. For example, resources [video,
            // audio, other] give length 3 before the trim and [CAMERA, RECORD_AUDIO] after it.
            permissions = Arrays.copyOf(permissions, index);
            requestPermissionsWithCallback(CAMERA_PERMISSION_REQUEST_CODE, permissions, ((requestCode, grantedPermissions, grantedResults) -> onPermissionRequestResult(request, resources, requestCode, grantedPermissions, grantedResults)));
        }

        /**
         * on Permission Request Result
         *
         * @param request      PermissionRequest
         * @param resources    String[]
         * @param requestCode  int
         * @param permissions  String[]
         * @param grantResults int[]
         */
        private static void onPermissionRequestResult(PermissionRequest request, String[] resources, int requestCode, String permissions[], int[] grantResults) {
            // An empty result, which happens when no resource mapped to a permission, grants
            // nothing.
            if (requestCode != CAMERA_PERMISSION_REQUEST_CODE || grantResults.length == 0) {
                return;
            }
            // The original resources are granted only if every requested permission was granted.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            request.grant(resources);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams params) {
            if (!ensureCameraPermissions()) {
                return false;
            }
            LSMallInAppWebBrowser.this.filePathCallback = filePathCallback;
            // The camera option is offered only when a camera app exists and a target file could
            // be created; otherwise the chooser shows just the image picker.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                photoFile = null;
                try {
                    photoFile = createImageFile();
                    // The "file:" path is kept so handleFileChooserResult can fall back to it when
                    // the camera returns no data.
                    photoPath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra("PhotoPath", photoPath);
                } catch (IOException ex) {
                    AppLogger.logException(TAG, "Unable to create Image File", ex);
                }

                if (photoFile != null) {
                    // The camera writes its full-size image into the file through the URI from
                    // cameraOutputUri.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.cameraOutputUri(LSMallInAppWebBrowser.this, photoFile));
                } else {
                    takePictureIntent = null;
                }
            }

            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");

            // The camera intent is listed beside the content picker as an extra initial choice.
            Intent[] intentArray = (takePictureIntent != null) ? new Intent[]{takePictureIntent} : new Intent[0];

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            chooserLauncher.launch(chooserIntent);
            return true;
        }

        /**
         * Creates an empty, uniquely named JPEG in an app subfolder of the public Pictures
         * directory. The name is "img_", a timestamp in yyyyMMdd_HHmmss form, "_", and a random
         * suffix.
         */
        private File createImageFile() throws IOException {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "img_" + timeStamp + "_";
            String storageDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/MTRLifeStyle";
            File storageDir = new File(storageDirPath);
            if (!storageDir.exists()) {
                // mkdir creates only the last folder level; if that fails, the caller gets an
                // IOException and the camera option is left out.
                if (!storageDir.mkdir()) {
                    AppLogger.logError(TAG, "Could not create file!");
                    throw new IOException("File could not be created");
                }
            }
            return File.createTempFile(imageFileName, ".jpg", storageDir);
        }

    }

    /**
     * Sends app deep links, map links and mail links outside the WebView, and keeps the
     * function-bar icons and error state in step with page loads.
     */
    private class InAppWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The chatbot prefix is tested before the general scheme, so chatbot links follow the
            // stored setting. When the stored value is not "1" the link is consumed and nothing
            // happens.
            if (request.getUrl().toString().startsWith("mtrmobile://chatbot")) {
                if (checkStoredValue("1")) {
                    Uri url = Uri.parse(request.getUrl().toString());
                    DeepLinkHandler.getInstance().handleDeepLink(LSMallInAppWebBrowser.this, url);
                }
                return true;
            } else if (request.getUrl().toString().startsWith("mtrmobile://")) {
                Uri url = Uri.parse(request.getUrl().toString());
                DeepLinkHandler.getInstance().handleDeepLink(LSMallInAppWebBrowser.this, url);
                return true;
            } else if (request.getUrl().toString().startsWith("https://goo.gl/maps/")
                    || request.getUrl().toString().startsWith("http://goo.gl/maps/")
                    || request.getUrl().toString().startsWith("https://www.google.com/maps/")
                    || request.getUrl().toString().startsWith("http://www.google.com/maps/")
                    || request.getUrl().toString().startsWith("https://maps.google.com/")
                    || request.getUrl().toString().startsWith("http://maps.google.com/")) {

                Uri url = Uri.parse(request.getUrl().toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
                return true;
            }
            if (request.getUrl().toString().startsWith("mailto:")) {
                // Everything after the first "mailto:" becomes the single recipient entry of a
                // plain-text send intent.
                String[] addresses = {request.getUrl().toString().replaceFirst("mailto:", "")};
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_EMAIL, addresses);
                startActivity(intent);
                return true;
            }
            String url = request.getUrl().toString();
            if (true) {
                JSHookAop.loadUrl(view, url);
                view.loadUrl(url);
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // Finishes an upload that was held back: the page's upload button is clicked through
            // JavaScript once the page is ready.
            if (isUploadPending) {
                WebView visibleView = LSMallInAppWebBrowser.this.webView;
                JSHookAop.loadUrl(visibleView, "javascript:document.getElementById('mtr_image_upload_button').click()");
                visibleView.loadUrl("javascript:document.getElementById('mtr_image_upload_button').click()");
                isUploadPending = false;
            }

            // A non-null title is the signal that content has loaded, and it ends both loading
            // indicators.
            if (webView.getTitle() != null) {
                String title = webView.getTitle();
                loadingHelper.hideFirstLoading();
                loadingHelper.hideLoading();
            }
            // In a chatbot session, the back icon keeps its active image whatever the history
            // state is.
            if (!TextUtils.isEmpty(flag) && flag.equals("chatbot")) {
                backIcon.setImageResource(R.drawable.browser_back);
            } else {
                backIcon.setEnabled(webView.canGoBack());
                backIcon.setImageResource(webView.canGoBack() ? R.drawable.browser_back : R.drawable.browser_back_dim);
            }
            forwardIcon.setEnabled(webView.canGoForward());
            forwardIcon.setImageResource(
                    webView.canGoForward() ?
                            R.drawable.browser_forward : R.drawable.browser_forward_dim);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // Icons are refreshed when loading starts too, so they match history before the page
            // finishes.
            backIcon.setEnabled(webView.canGoBack());
            backIcon.setImageResource(webView.canGoBack() ? R.drawable.browser_back : R.drawable.browser_back_dim);
            forwardIcon.setEnabled(webView.canGoForward());
            forwardIcon.setImageResource(webView.canGoForward() ? R.drawable.browser_forward : R.drawable.browser_forward_dim);
            loadingHelper.showLoading();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            String filePath = "file:///android_asset/load_error_page.html";
            JSHookAop.loadUrl(view, filePath);
            view.loadUrl(filePath);
            backIcon.setEnabled(false);
            forwardIcon.setEnabled(false);
            refreshIcon.setEnabled(false);
            shareIcon.setEnabled(false);
            backIcon.setImageResource(R.drawable.browser_back_dim);
            forwardIcon.setImageResource(R.drawable.browser_forward_dim);
            hasLoadError = true;
            description = description + "\n (" + errorCode + ")";
            new AlertDialog.Builder(LSMallInAppWebBrowser.this).setMessage(description)
                    .setNeutralButton(R.string.Button_OK, (dialog, which) -> {
                        finishOnDialog(dialog, which);
                    }).show();
        }

        private void finishOnDialog(DialogInterface dialog, int which) {
            finish();
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }

        /**
         * Logs the error, then hands off to the default WebViewClient handling, which cancels the
         * load.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            AppLogger.logErrorMessage(TAG, "onReceivedSslError had call");
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into the existing photoFile. It returns false when
     * the file was never created or the write fails.
     */
    private boolean saveBitmapToFile(Bitmap source) {
        if (photoFile == null || !photoFile.exists()) {
            return false;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte byteArray[] = stream.toByteArray();

        try {
            FileOutputStream fos = new FileOutputStream(photoFile);
            fos.write(byteArray);
            fos.flush();
            fos.close();
            return true;
        } catch (IOException e) {
            AppLogger.logException(TAG, "Output Image File Exception: ", e);
        }
        return false;
    }

    /**
     * Stores the callback first, so a result from the system dialog reaches it through
     * onRequestPermissionsResult. When everything is already granted, the callback is called at
     * once with an all-granted array of the same length.
     */
    private void requestPermissionsWithCallback(int requestCode, String permissions[], PermissionResultCallback callback) {
        permissionCallback = callback;
        if (hasAllPermissions(permissions)) {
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
     * Gives screen-reader labels and roles to the close button, the four bar icons and, when one
     * is present, the action bar title as a heading.
     */
    private void setUpContentDescription() {

        String contentDesc = getString(R.string.talkback_in_app_tutorial_close_button);
        AccessibilityUtils.setContentDescription(actionBar.getBinding().leftIcon, contentDesc, AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

        contentDesc = getString(R.string.talback_in_app_web_forward);
        AccessibilityUtils.setContentDescription(forwardIcon, contentDesc, AccessibilityUtils.AccessibilityRole.BUTTON, mContext);

        contentDesc = getString(R.string.talback_in_app_web_back);
        AccessibilityUtils.setContentDescription(backIcon, contentDesc, AccessibilityUtils.AccessibilityRole.BUTTON, mContext);

        contentDesc = getString(R.string.talback_in_app_web_refresh);
        AccessibilityUtils.setContentDescription(refreshIcon, contentDesc, AccessibilityUtils.AccessibilityRole.BUTTON, mContext);

        contentDesc = getString(R.string.talback_in_app_web_share);
        AccessibilityUtils.setContentDescription(shareIcon, contentDesc, AccessibilityUtils.AccessibilityRole.BUTTON, mContext);

        CharSequence textTitle = actionBar.getBinding().titleView.getText();
        if (!TextUtils.isEmpty(textTitle)) {
            contentDesc = textTitle.toString();
            AccessibilityUtils.setContentDescription(actionBar.getBinding().titleView, contentDesc, AccessibilityUtils.AccessibilityRole.HEADING, mContext);
        }
    }

    /**
     * Cache, history and form data are cleared every time the screen stops, so a screen that is
     * resumed cannot go back to earlier pages.
     */
    @Override
    protected void onStop() {
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        // For priority purchase, an exit event is sent. Its attributes hold the exit time and the
        // purchase ID, which is an empty string when the extra is missing.
        if (isPriorityPurchase) {
            HashMap<String, String> eventAttributes = HockeyAppLogManager.getInstance().buildProperties();
            eventAttributes.put("exitTime", HockeyAppLogManager.getInstance().formatHongKongTime());
            // priority purchase id
            eventAttributes.put("priorityPurchaseID",
                    getIntent().getExtras().getString("priorityPurchaseID") != null ?
                            getIntent().getExtras().getString("priorityPurchaseID") : "");
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.PRIORITY_PURCHASE_EXIT);
        }
        super.onStop();
    }

    /**
     * Opening with the function bar disabled uses the push-right animation instead of slide-down.
     * The choice is stored for the matching exit animation.
     */
    @Override
    public void setEnterPendingTransition(){
        if (getIntent().getBooleanExtra("key_disableWebviewFunctionBar", false)) {
            useSlideTransition = false;
        }
        if (useSlideTransition) {
            overridePendingTransition(R.anim.slide_down_in, R.anim.push_in_parent);
        } else {
            overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
        }
    }

    @Override
    public void setExitPendingTransition(){
        if (useSlideTransition) {
            overridePendingTransition(R.anim.push_out_parent, R.anim.slide_up_out);
        } else {
            overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
        }
    }

    @Override
    public boolean isDefaultTransition() {
        return false;
    }

    /**
     * The single-slot callback type that requestPermissionsWithCallback stores and
     * onRequestPermissionsResult calls.
     */
    private interface PermissionResultCallback {
        void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /**
     * Receives the intent extras despite the parameter name. The title is set only when
     * "key_title" is non-empty, and the left button closes the screen.
     */
    private void setupActionBar(Bundle savedInstanceState) {
        actionBar = findViewById(R.id.actionBar);
        WindowInsetsUtils.applyTopInsetPadding(findViewById(R.id.actionBarContainer));
        if (savedInstanceState != null)
            if (!TextUtils.isEmpty(savedInstanceState.getString("key_title", null))) {
                actionBar.setTitle(savedInstanceState.getString("key_title"));
            }

        actionBar.setCloseMode(true);
        actionBar.setLeftClickListener(v -> onBackNavigationClick(v));
    }

    /**
     * check or request permissions for ensuring camera
     *
     * @return boolean
     */
    public boolean ensureCameraPermissions() {
        // From API 33 only the camera permission is needed; below that, the storage write
        // permission is needed as well.
        boolean hasPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasPermission = hasCameraPermission();
        } else {
            hasPermission = hasCameraPermission() && hasStoragePermission();
        }

        // Raises the missing prompt under request code 1 and still returns false, so the caller
        // must retry after the user answers.
        if (!hasPermission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            }
        }
        return hasPermission;
    }

    public void onCloseClick(View v) {
        finish();
    }

    /**
     * Sharing is skipped after a load error or when sharing is hidden, but the tap is always
     * tracked.
     */
    private void onShareClick(View view) {
        if (!hasLoadError && !isShareHidden) {
            shareCurrentPage();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBackNavigationClick(View view) {
        onCloseClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private PageLoadTask pageLoadTask;

    /**
     * Sends the app version, the mall code and, when present, the encrypted member data as
     * headers. It sets the title from the smart mall function and starts the background fetch.
     */
    private void loadMallWebPage(String encryptedData) {
        Map headers = new HashMap();
        // If the package lookup fails, the version header is sent as an empty string.
        String appVersion = "";
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logException(TAG, TAG, e);
        }
        headers.put("app-version", appVersion);
        headers.put("mallcode", mallCode);
        if (!TextUtils.isEmpty(encryptedData))
            headers.put("data", encryptedData);
        actionBar.setTitle(smartMallFunction.function_name);

        if (isFunctionBarDisabled)
            functionBar.setVisibility(View.GONE);

        // The task is kept in a field so onDestroy can cancel it.
        pageLoadTask = new PageLoadTask(headers);
        pageLoadTask.execute();
    }

    /**
     * Same as loadMallWebPage but without the mall code header, and it takes the title from the
     * parking redemption.
     */
    private void loadParkingWebPage(String encryptedData) {
        Map headers = new HashMap();
        String appVersion = "";
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logException(TAG, TAG, e);
        }
        headers.put("app-version", appVersion);
        if (!TextUtils.isEmpty(encryptedData)) {
            headers.put("data", encryptedData);
        }
        actionBar.setTitle(parkingRedemption.function_name);
        if (isFunctionBarDisabled)
            functionBar.setVisibility(View.GONE);

        pageLoadTask = new PageLoadTask(headers);
        pageLoadTask.execute();
    }
}
