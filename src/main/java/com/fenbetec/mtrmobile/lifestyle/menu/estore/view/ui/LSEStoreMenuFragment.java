/*
 * Shows the e-store inside an in-app WebView and decides where each link the page opens should go.
 * onCreateView reads the fragment arguments, sets up the WebView and builds the start URL from the
 * shared EstoreSession token and product code. The same URL rules run again after a multipass
 * result arrives and after most activity results. EStoreWebViewClient catches custom-scheme links:
 * an eshop link with action=login opens registration, and one with action=update runs loadSession,
 * which asks for a session, fetches a multipass result and reloads the store with the new token.
 * EStoreChromeClient opens a camera-or-gallery chooser for file inputs, and onActivityResult
 * returns the picked image through the stored callback.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.estore.view.ui;

import a8.AppConfig;
import a8.AppConfig2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;


import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.network.resource.Resource3;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuBaseFragment;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.response.LSEStoreMultipassResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.result.EstoreResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EstoreResultRepository;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.P2PJP_HRServiceHourActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import fg.EstoreResultHelper;
import gf.AppConstants;
import i8.AnalyticsEvent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import utilV2.AnalyticsTracker;
import utilV2.Logger;

/**
 * The base fragment supplies getLifeStyleBaseActivity, which this class uses as the host for deep
 * links, chooser intents and the close action.
 */
public class LSEStoreMenuFragment extends LSMainMenuBaseFragment {

    /**
     * Log tag used by both inner client classes.
     */
    private static final String TAG = "InAppWebBrowser";

    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Set to true by onReceivedError and never set back to false during the life of this fragment
     * instance.
     */
    private boolean hasLoadError = false;
    /**
     * Address of the store page last loaded; onCreateView, handleEstoreResult and onActivityResult
     * rebuild it before each load.
     */
    private String url;
    /**
     * Read from the arguments; when true, onStop logs an exit event and removes all cookies.
     */
    private boolean gotoPriorityPurchase;
    /**
     * When it equals "student_card", links to the listed hosts open in the external browser and
     * onDetach steps the WebView back one page.
     */
    private String flag;
    /**
     * While true, every finished page load runs a script that clicks the element with id
     * mtr_image_upload_button.
     */
    private boolean pendingImageUpload = false;     //Image upload function is for LS Fundraising webpage
    /**
     * Holds the WebView's file chooser callback from onShowFileChooser until onActivityResult with
     * request code 1 answers it and clears it; only the latest callback is kept.
     */
    private ValueCallback fileUploadCallback;
    /**
     * Camera output path with a "file:" prefix, so Uri.parse can turn it into a result when the
     * camera returns no data.
     */
    private String photoPath = null;
    /**
     * When true, any link that is not a chatbot link is consumed by the app instead of loaded in
     * the page.
     */
    private boolean fromWti = false;
    /**
     * Makes onDetach step the WebView back, but only when flag is also non-empty.
     */
    private boolean fromLostProperty = false;

    /**
     * Watches an EstoreResult and hands each resource update to handleEstoreResult.
     */
    private EstoreResultHelper estoreResultHelper = new EstoreResultHelper();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent and returns the view to the fragment manager to attach.
        // getArguments is used without a null check, so the fragment must be created with
        // arguments.
        View view = View.inflate(getActivity(), R.layout.home_page_estore_inapp_web_browser, null);
        
        Bundle bundle = getArguments();
        gotoPriorityPurchase = bundle.getBoolean("key_isGotoPriorityPurchase", false);
        fromWti = bundle.getBoolean("key_from_wti", false);
        url = bundle.getString(AppUtils.isEnglishLocale() ?
            "key_webURL_en" : "key_webURL_zh");
        flag = bundle.getString("key_flag");
        fromLostProperty = bundle.getBoolean("from_lost_property");
        
        // INVISIBLE hides the close icon but keeps its space in the layout; the function bar below
        // is GONE and takes no space.
        view.findViewById(R.id.iv_Close).setVisibility(View.INVISIBLE);

        TextView titleTextView = view.findViewById(R.id.tv_Title_Web);
        titleTextView.setText(getString(R.string.e_store_title));

        View functionBar = view.findViewById(R.id.webview_function_bar);
        functionBar.setVisibility(View.GONE);
        
        progressBar = view.findViewById(R.id.pb_Waitting);
        
        webView = view.findViewById(R.id.wv_MainView);
        // JavaScript is needed by the store page and by the upload-button script injected in
        // onPageFinished.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        // Pinch zoom stays available through setSupportZoom while the on-screen zoom buttons are
        // off.
        webView.getSettings().setBuiltInZoomControls(false);        //WebView should hide Zoom button in Android
        // Together with the wide viewport, this lays the page out at its declared width and scales
        // it to fit the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        // support local storage and indexedDB
        webView.getSettings().setDomStorageEnabled(true);
        // The client is set before the first loadUrl so that the very first navigation is already
        // routed through it.
        webView.setWebViewClient(new EStoreWebViewClient());
        // allow 3rd party cookie
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        // The chrome client is required for the image file chooser; without it, file inputs on the
        // page would not open anything.
        webView.setWebChromeClient(new EStoreChromeClient());

        // multipass: the webview url opens either the sign-in page or the shop page
        if("1".equals(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_ESTORE))) {
            // Reached only when the ENABLE_ESTORE config value is exactly "1"; any other value,
            // including null, uses the fixed locale URLs. String.format fills the template with a
            // single argument.
            String url = AppConstants.ESTORE_MULTIPASS_TEMPLATE;
            // A token left over from an earlier login is dropped when no one is logged in now, so
            // the sign-in URL is built only for a live session.
            if(!SessionManager.getInstance().isLoggedIn() && !TextUtils.isEmpty(EstoreSession.multipassToken)) {
                // clear stored multipass token due to login session has timed out
                EstoreSession.multipassToken = null;
            }
            if (!TextUtils.isEmpty(EstoreSession.multipassToken)) {
                // With token "abc", the template is filled with "users/sign_in/multipass/abc".
                this.url = String.format(url, "users/sign_in/multipass/" + EstoreSession.multipassToken);
            } else {
                // e.g. products/<id>?locale=en&app_version=<version>
                String params = String.format("%s?locale=%s&app_version=%s", TextUtils.isEmpty(EstoreSession.productCode) ? "" : "products/" + EstoreSession.productCode, AppUtils.isEnglishLocale() ? "en" : "zh-hant", AppConstants.APP_VERSION);
                this.url = String.format(url, params);
                // The product code is used once, so the next opening shows the store home. This
                // happens only on this branch; on the token branch the code stays set.
                EstoreSession.productCode = "";
            }
        } else {
            // non-multipass estore
            this.url = AppUtils.isEnglishLocale() ? AppConstants.ESTORE_URL_EN : AppConstants.ESTORE_URL_ZH;
        }
        // The analytics hook is called with the same arguments just before every real loadUrl in
        // this file; keep the pair together when adding loads.
        JSHookAop.loadUrl(webView, url);
        webView.loadUrl(url);

        setUpContentDescription();
        return view;
    }

    private void setUpContentDescription() {
    }

    /**
     * Both shouldOverrideUrlLoading overloads below apply the same routing rules, so a change to
     * one must be made to the other as well. Returning true means the app handled the link and the
     * WebView does not load it.
     */
    private class EStoreWebViewClient extends WebViewClient {

        private static final String PROTOCOL = "mtrmobile";
        private static final String AUTHORITY_ESHOP = "eshop";
        private static final String KEY_ACTION = "action";
        private static final String ACTION_LOGIN = "login";
        private static final String ACTION_UPDATE = "update";
        private static final String AUTHORITY_CHATBOT = "chatbot";
        private static final String MTRMOBILE_SCHEME = "mtrmobile://";

        /**
         * Link router used with the URL string. The checks run in order: eshop, then chatbot, then
         * the fromWti rules, then the normal rules.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // intercept user with invalid session to login/register, the url based on authority eshop
            if (url.startsWith(PROTOCOL + "://" + AUTHORITY_ESHOP)) {
                HashMap<String, String> map = AppUtils.getQueryParams(Uri.parse(url));
                // Only the action value is looked at. If the fragment is detached, nothing runs,
                // but the eshop link is still consumed below.
                if (map.containsKey(KEY_ACTION) && getActivity() != null) {
                    if (ACTION_LOGIN.equals(map.get(KEY_ACTION))) {
                        showRegistrationIfNeeded();
                    } else if (ACTION_UPDATE.equals(map.get(KEY_ACTION))) {
                        loadSession();
                    }
                }
                // Every eshop link returns true, including links with an unknown action or no
                // action, so the WebView never tries to load the custom scheme itself.
                return true;
            }

            // A chatbot link is passed to DeepLinkHandler only when the stored id equals "1". In
            // both cases this branch ends at the final return false.
            if (url.startsWith(PROTOCOL + "://" + AUTHORITY_CHATBOT)){
                if (checkStoredId("1")) {
                    Uri eStoreChatbot = Uri.parse(url);
                    DeepLinkHandler.getInstance().handleDeepLink(getLifeStyleBaseActivity(), eStoreChatbot);
                }
            }else {
                // In this mode every URL that is not a chatbot link is handed to DeepLinkHandler
                // and consumed, including plain web links, so the page itself never navigates
                // away.
                if (fromWti) {
                    // Traffic news links that carry oblaLioMsgURL skip this branch and go to
                    // DeepLinkHandler.
                    if (url.startsWith(MTRMOBILE_SCHEME + "oblalio") && !url.contains("oblaLioMsgURL")) {
                        AnalyticsTracker.trackOblaLioEntry("e_store");
                        Intent i = new Intent(getContext(), MTROblaLioMainPage.class);
                        i.putExtra("come_from_waiting_time", true);
                        startActivity(i);
                        return true;
                    } else if (url.startsWith(MTRMOBILE_SCHEME + "service_hours") && !url.contains("oblaLioMsgURL")) {
                        // Station data comes from the shared repository and may be null before it
                        // has loaded, which the check below handles.
                        HRStationsResponse hrData = Repository.getStationBaseInfo().getHRStationsResponse();
                        String[] splitStr = url.split("stationID=");
                        String stationId = null;
                        if(splitStr != null && splitStr.length > 1){
                            stationId = splitStr[1];
                        }
                        if(hrData != null && !TextUtils.isEmpty(stationId)) {
                            HRStation mHrStation = hrData.getStation(stationId);
                            // An unknown or missing station opens nothing, but the link is still
                            // consumed by the return below.
                            if (mHrStation != null) {
                                // skip service hours page and go to P2PJP directly
                                Intent intent = new Intent(getContext(), P2PJP_HRServiceHourActivity.class);
                                Bundle bundle = new Bundle();
                                // The station's id, short name and full name are passed under the
                                // keys oValue, oLabel and oLabelFull.
                                bundle.putString("oValue", mHrStation.getID());
                                bundle.putString("oLabel", mHrStation.getName());
                                bundle.putString("oLabelFull", mHrStation.getNameFull());
                                bundle.putBoolean("key_from_wti", true);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                        return true;
                    }
                    Uri shopV2DeeplinkUrl = Uri.parse(url);
                    DeepLinkHandler.getInstance().handleDeepLink(getLifeStyleBaseActivity(), shopV2DeeplinkUrl);
                    return true;
                } else {
                    if (url.startsWith(MTRMOBILE_SCHEME)) {
                        Uri eStoreDeeplinkUrl = Uri.parse(url);
                        DeepLinkHandler.getInstance().handleDeepLink(getLifeStyleBaseActivity(), eStoreDeeplinkUrl);
                        return true;
                    }else if (url.startsWith("mailto:")) {
                            String[] mailto = {url.replaceFirst("mailto:", "")};
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_EMAIL, mailto);
                            startActivity(intent);
                        return true;
                    } else if (!TextUtils.isEmpty(flag) && flag.equals("student_card") && (url.contains("www.rail-operator.example") || url.contains("www.octopus.com.hk") || url.contains("staging-portal.example/en/info") || url.contains("staging-portal.example/ch/info") || url.contains("concession-portal.example/en/info") || url.contains("concession-portal.example/ch/info") || url.contains("concession-portal.example/static/schoollist") || url.contains("staging-portal.example/static/schoollist"))) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url)); //open default browser to open external link
                        startActivity(i);
                        return true;
                    }

                    JSHookAop.loadUrl(view, url);
                    view.loadUrl(url);
                }
            }
            return false; // return false to let WebView control
        }


        /**
         * Same routing as the string overload, with the URL taken from request.getUrl() each time
         * it is checked.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // return boolean, if true WebView will not follow redirect and load URL by itself
            if (request.getUrl().toString().startsWith(PROTOCOL + "://" + AUTHORITY_ESHOP)) {
                HashMap<String, String> map = AppUtils.getQueryParams(Uri.parse(request.getUrl().toString()));
                if (map.containsKey(KEY_ACTION) && getActivity() != null) {
                    if (ACTION_LOGIN.equals(map.get(KEY_ACTION))) {
                        showRegistrationIfNeeded();
                    } else if (ACTION_UPDATE.equals(map.get(KEY_ACTION))) {
                        loadSession();
                    }
                }
                return true;
            }
            if (request.getUrl().toString().startsWith(PROTOCOL + "://" + AUTHORITY_CHATBOT)){
                if (checkStoredId("1")) {
                    Uri eStoreChatbot = Uri.parse(request.getUrl().toString());
                    DeepLinkHandler.getInstance().handleDeepLink(getLifeStyleBaseActivity(), eStoreChatbot);
                }
            }else {
                if (fromWti) {
                    if (request.getUrl().toString().startsWith(MTRMOBILE_SCHEME + "oblalio") && !request.getUrl().toString().contains("oblaLioMsgURL")) {
                        Intent i = new Intent(getContext(), MTROblaLioMainPage.class);
                        i.putExtra("come_from_waiting_time", true);
                        startActivity(i);
                        return true;
                    } else if (request.getUrl().toString().startsWith(MTRMOBILE_SCHEME + "service_hours") && !request.getUrl().toString().contains("oblaLioMsgURL")) {
                        HRStationsResponse hrData = Repository.getStationBaseInfo().getHRStationsResponse();
                        // Same station id extraction as in the string overload: the text after the
                        // first "stationID=", query remainder included.
                        String[] splitStr = request.getUrl().toString().split("stationID=");
                        String stationId = null;
                        if(splitStr != null && splitStr.length > 1){
                            stationId = splitStr[1];
                        }
                        if(hrData != null && !TextUtils.isEmpty(stationId)) {
                            HRStation mHrStation = hrData.getStation(stationId);
                            if (mHrStation != null) {
                                // skip service hours page and go to P2PJP directly
                                Intent intent = new Intent(getLifeStyleBaseActivity(), P2PJP_HRServiceHourActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("oValue", mHrStation.getID());
                                bundle.putString("oLabel", mHrStation.getName());
                                bundle.putString("oLabelFull", mHrStation.getNameFull());
                                bundle.putBoolean("key_from_wti", true);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                        return true;
                    }
                    Uri shopV2DeeplinkUrl = Uri.parse(request.getUrl().toString());
                    DeepLinkHandler.getInstance().handleDeepLink(getLifeStyleBaseActivity(), shopV2DeeplinkUrl);
                    return true;
                } else {
                    if (request.getUrl().toString().startsWith(MTRMOBILE_SCHEME)) {
                        Uri eStoreDeeplinkUrl = Uri.parse(request.getUrl().toString());
                        DeepLinkHandler.getInstance().handleDeepLink(getLifeStyleBaseActivity(), eStoreDeeplinkUrl);
                        return true;
                    }else if (request.getUrl().toString().startsWith("mailto:")) {
                            String[] mailto = {request.getUrl().toString().replaceFirst("mailto:", "")};
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_EMAIL, mailto);
                            startActivity(intent);
                        return true;
                    } else if (!TextUtils.isEmpty(flag) && flag.equals("student_card") && (request.getUrl().toString().contains("www.rail-operator.example") ||request.getUrl().toString().contains("www.octopus.com.hk") || request.getUrl().toString().contains("staging-portal.example/en/info") || request.getUrl().toString().contains("staging-portal.example/ch/info") || request.getUrl().toString().contains("concession-portal.example/en/info") || request.getUrl().toString().contains("concession-portal.example/ch/info") || request.getUrl().toString().contains("concession-portal.example/static/schoollist") || request.getUrl().toString().contains("staging-portal.example/static/schoollist"))) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString())); //open default browser to open external link
                        startActivity(i);
                        return true;
                    }

                    // Links that none of the rules above consume are loaded in this WebView.
                    String url = request.getUrl().toString();
                    JSHookAop.loadUrl(view, url);
                    view.loadUrl(url);
                }
            }
            return false;
        }

        /**
         * Runs after each page load, including reloads and the error page.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            //perform ajax click 'Upload Button' for LS fundraising image upload page
            if (pendingImageUpload) {
                // The fragment's webView field is the same WebView that this client was set on, so
                // it is the one that receives the script.
                WebView wv = webView;
                String js = "javascript:document.getElementById('mtr_image_upload_button').click()";
                JSHookAop.loadUrl(wv, js);
                wv.loadUrl(js);
            }

            // Only an empty-string title triggers a reload; a null title does not.
            if ("".equals(view.getTitle())) {
                view.reload(); // when empty title happened, reload view
            }
            // An empty title is not null, so the bar is hidden here even when a reload has just
            // been asked for; onPageStarted then shows it again for that reload.
            if (view.getTitle() != null) { // title already show up, we think the page already load. if not show title until page is loaded.
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shown at the start of every load, including reloads and the asset error page.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Replaces the failed page with the bundled error page and shows a new OK dialog for
            // each error reported.
            JSHookAop.loadUrl(view, "file:///android_asset/load_error_page.html");
            view.loadUrl("file:///android_asset/load_error_page.html");
            // disable web controls when load fail
            hasLoadError = true;
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.ls_error_msg_no_network)
                    .setNeutralButton(R.string.Button_OK, (dialog, which) -> trackDialogClick(dialog, which))
                    .show();
        }

        // handle https SSL problem
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The call to the base WebViewClient cancels the load, so pages with SSL errors are
            // not shown.
            Logger.info(TAG, "onReceivedSslError had call");
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Logs JavaScript alerts and confirms and leaves them to the default handling. It also opens a
     * camera-or-gallery chooser for file inputs on the page.
     */
    private class EStoreChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Logger.debug(TAG, "In onJsAlert, URL: " + url);
            Logger.debug(TAG, "In onJsAlert, message: " + message);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            Logger.debug(TAG, "In onJsConfirm, URL: " + url);
            return super.onJsConfirm(view, url, message, result);
        }

        /**
         * Used for LS Fundraising that needs upload a image, a file chooser should be opened from a <input type="file" /> tag
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

            // Must be answered later by onActivityResult, whether the user picks a file or
            // cancels; a second chooser opened before then replaces this callback.
            fileUploadCallback = filePathCallback;
            // open image chooser to choose image file
            Intent fileChooserIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (fileChooserIntent.resolveActivity(getLifeStyleBaseActivity().getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    // The "file:" prefix lets onActivityResult turn the path straight into a Uri
                    // when the camera returns no data.
                    photoPath = "file:" + photoFile.getAbsolutePath();
                    fileChooserIntent.putExtra("PhotoPath", photoPath);
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    Logger.error(TAG, "Unable to create Image File", ex);
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The camera writes the full picture to this URI rather than returning it in
                    // the result intent.
                    fileChooserIntent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.cameraOutputUri(getLifeStyleBaseActivity(), photoFile));
                } else {
                    // If the file could not be made, the camera option is dropped and only the
                    // gallery picker is offered.
                    fileChooserIntent = null;
                }
            }

            Intent imageChooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
            imageChooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
            imageChooserIntent.setType("image/*");
            // The array is empty when the camera entry was dropped, so the chooser then lists only
            // apps that can open images.
            Intent[] intents = fileChooserIntent != null ? new Intent[]{fileChooserIntent} : new Intent[0];

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, imageChooserIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            // Extra initial intents appear in the chooser next to the apps that match the gallery
            // intent.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents); // Camera

            // Request code 1 sends the result to the matching branch in this fragment's
            // onActivityResult. Returning true tells the WebView the chooser is handled, so the
            // callback must be answered there.
            startActivityForResult(chooserIntent, 1);
            return true;
        }

        /**
         * The name is "img_" plus the time in yyyyMMdd_HHmmss form plus "_"; createTempFile adds
         * random digits and ".jpg". The file goes in the shared Pictures folder, and an
         * IOException is thrown if it cannot be created.
         */
        private File createImageFile() throws IOException {
            // Create an image file name
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "img_" + timeStamp + "_";
            File storageDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES);
            File imageFile = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
            return imageFile;
        }
    }

    /**
     * Restriction mode is checked first and only shows its dialog; a logged-in user gets nothing.
     */
    private void showRegistrationIfNeeded() {
        if (LSGDPRManager.getInstance().isInRestrictionMode()) {
            DialogHelper.showRestrictionDialog(getActivity(), false);
            return;
        }
        if (!SessionManager.getInstance().isLoggedIn()) {
            AnalyticsTracker.trackSignupLogin("others");
            // Open registration screen here
            Intent i = new Intent(getActivity(), LSRegistrationJoinNowActivity.class);
            Bundle bundle = new Bundle();
            // 22 is also the request code below, and onActivityResult matches on it.
            bundle.putInt("member_flow", 22);
            bundle.putInt("opening_flow", 1);
            bundle.putInt("finish_flow", 1);
            i.putExtras(bundle);
            // onActivityResult by requestCode
            getActivity().startActivityForResult(i, 22);
        }
    }

    /**
     * Returns false when the stored id is empty. For example, a stored "1" with id "1" gives true,
     * and a stored "2" gives false.
     */
    private boolean checkStoredId(String id) {
        if (!AppConfig2.getInstance().getStoredId().isEmpty()) {
            return id.equals(AppConfig2.getInstance().getStoredId());
        }
        return false;
    }

    /**
     * Has an effect only when the host activity is a baseActivity; otherwise there is no loading
     * indicator to dismiss.
     */
    private void dismissLoadingIfActive() {
        if (getActivity() != null && getActivity() instanceof baseActivity) {
            ((baseActivity) getActivity()).dismissLoading();
        }
    }

    /**
     * LOADING is ignored. SUCCESS with data stores the token, rebuilds the URL and reloads the
     * store. ERROR dismisses the indicator and shows an alert.
     */
    private void handleEstoreResult(Resource3<LSEStoreMultipassResponse> resource) {
        switch (resource.status) {
            case LOADING:
                // do nothing
                break;
            case SUCCESS:
                if(null != resource.data) {
                    // The token is stored in the shared EstoreSession first, so the URL built
                    // below and any later rebuild both use it.
                    EstoreSession.multipassToken = resource.data.multipassToken;
                    if("1".equals(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_ESTORE))) {
                        String url = AppConstants.ESTORE_MULTIPASS_TEMPLATE;
                        if(!SessionManager.getInstance().isLoggedIn() && !TextUtils.isEmpty(EstoreSession.multipassToken)) {
                            // clear stored multipass token due to login session has timed out
                            EstoreSession.multipassToken = null;
                        }
                        if (!TextUtils.isEmpty(EstoreSession.multipassToken)) {
                            this.url = String.format(url, "users/sign_in/multipass/" + EstoreSession.multipassToken);
                        } else {
                            // e.g. products/<id>?locale=en&app_version=<version>
                            String params = String.format("%s?locale=%s&app_version=%s", TextUtils.isEmpty(EstoreSession.productCode) ? "" : "products/" + EstoreSession.productCode, AppUtils.isEnglishLocale() ? "en" : "zh-hant", AppConstants.APP_VERSION);
                            this.url = String.format(url, params);
                        }
                        // reset product ID after use
                        EstoreSession.productCode = "";
                    } else {
                        // non-multipass estore
                        this.url = AppUtils.isEnglishLocale() ? AppConstants.ESTORE_URL_EN : AppConstants.ESTORE_URL_ZH;
                    }
                    JSHookAop.loadUrl(webView, url);
                    webView.loadUrl(url);

                    // dismiss loading indicator after several seconds
                    new Handler().postDelayed(() -> {
                        dismissLoadingIfActive();
                    }, 3000L);
                    break;
                }
                // A SUCCESS with null data ends here without reloading, and the loading indicator
                // stays shown.
                break;
            case ERROR:
                dismissLoadingIfActive();
                new DialogHelper.AlertDialogBuilder(getActivity())
                        .setMessage(getString(R.string.mtrclub_error_msg_response_invalid))
                        .setPositiveButton(getString(R.string.Button_OK), (dialog, which) -> trackDialogClick(dialog, which))
                        .show();
                break;
        }
    }

    private void processEstoreResult(EstoreResult estoreResult) {
        // The helper delivers a general resource type, so it is cast to the multipass response
        // type expected by handleEstoreResult.
        estoreResultHelper.observe(estoreResult, (resource) -> handleEstoreResult((Resource3<LSEStoreMultipassResponse>) resource));
    }

    /**
     * The WebView is taken out of its parent before destroy; the cast assumes it still has a
     * parent at this point.
     */
    @Override
    public void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Because of the first check, fromLostProperty counts only when flag is non-empty; it then
        // steps back one page if there is history.
        if (!TextUtils.isEmpty(flag) && (flag.equals("student_card") || fromLostProperty)){
            if(webView != null && webView.canGoBack()){
                webView.goBack();
            }
        }
        super.onDetach();
    }

    @Override
    public void onStop() {
        // Runs on every stop, so cache, back history and saved form data never outlast the screen
        // being left.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        //clear cookie when user quit priority purchase
        if (gotoPriorityPurchase) {
            HashMap extraParams = HockeyAppLogger.getInstance().getExtraParams();
            extraParams.put("exitTime", HockeyAppLogger.getInstance().getExitTime());
            // A missing priorityPurchaseID argument is logged as an empty string.
            extraParams.put("priorityPurchaseID", getArguments().getString("priorityPurchaseID") == null ? "" : getArguments().getString("priorityPurchaseID"));
            HockeyAppLogger.getInstance().trackEvent(AnalyticsEvent.PRIORITY_PURCHASE_EXIT);
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookies are switched on again before both session and persistent cookies are
            // removed, so later pages can still set new ones.
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
        }
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 answers the image chooser's callback. Only request code 22 with result
        // code 555 starts a new session. Every other result rebuilds the store URL and reloads it.
        if (requestCode == 1) {
            if (fileUploadCallback != null) {
                // parseResult gives null for a cancel or an empty result. The camera writes to
                // EXTRA_OUTPUT and returns no data, so an OK result then falls back to photoPath.
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                if (results == null && resultCode == Activity.RESULT_OK && photoPath != null) {
                    results = new Uri[]{Uri.parse(photoPath)};
                }
                // The callback is answered even with null, which lets the page's file input finish
                // after a cancel.
                fileUploadCallback.onReceiveValue(results);
                // Cleared so a later result cannot be sent to a callback that has already been
                // answered.
                fileUploadCallback = null;
            }
        } else if (requestCode == 22 && resultCode == 555) {
            // refresh user profile
            if (getActivity() != null) {
                // The profile is refreshed before the new e-store session is requested.
                AppUtils.refreshUserProfile(getActivity());
            }

            // trigger new session for E-store
            loadSession();

        } else {
            // Covers every other result, including request code 22 with any result code other than
            // 555. As in onCreateView, the product code is cleared only on the product branch.
            if("1".equals(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_ESTORE))) {
                String url = AppConstants.ESTORE_MULTIPASS_TEMPLATE;
                if(!SessionManager.getInstance().isLoggedIn() && !TextUtils.isEmpty(EstoreSession.multipassToken)) {
                    // clear stored multipass token due to login session has timed out
                    EstoreSession.multipassToken = null;
                }
                if (!TextUtils.isEmpty(EstoreSession.multipassToken)) {
                    this.url = String.format(url, "users/sign_in/multipass/" + EstoreSession.multipassToken);
                } else {
                    // e.g. products/<id>?locale=en&app_version=<version>
                    String params = String.format("%s?locale=%s&app_version=%s", TextUtils.isEmpty(EstoreSession.productCode) ? "" : "products/" + EstoreSession.productCode, AppUtils.isEnglishLocale() ? "en" : "zh-hant", AppConstants.APP_VERSION);
                    this.url = String.format(url, params);
                    // reset product ID after use
                    EstoreSession.productCode = "";
                }
            } else {
                // non-multipass estore
                this.url = AppUtils.isEnglishLocale() ? AppConstants.ESTORE_URL_EN : AppConstants.ESTORE_URL_ZH;
            }
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }
    }

    /**
     * Shows the loading indicator and asks for a session. On success it fetches the multipass
     * result for the current product code and hands it to handleEstoreResult on the UI thread. The
     * callback posts its UI work with runOnUiThread.
     */
    private void loadSession() {
        if (getActivity() != null && getActivity() instanceof baseActivity) {
            ((baseActivity) getActivity()).showLoading(getString(R.string.loading));
        }
        if (SessionManager.getInstance().requestSession((isSuccess, result) -> {
            switch (result.status) {
                case SUCCESS:
                    // fetch the multipass result for the stored product
                    EstoreResult estoreResult = EstoreResultRepository.getInstance().fetchEstoreResult(EstoreSession.productCode);
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            processEstoreResult(estoreResult);
                        });
                    }
                    break;
                case ERROR:
                    // load session failed
                    Activity errorActivity = getActivity();
                    if (errorActivity != null) {
                        errorActivity.runOnUiThread(this::dismissLoadingIfActive);
                    }
                    // A failed session marks login as required and logs the user out; the
                    // indicator is dismissed on the UI thread first.
                    SessionManager.getInstance().setLoginRequired(true);
                    SessionManager.getInstance().logout();
                    break;
            }
        }) == null) {
            // A null return from requestSession means no request was made, so the indicator is
            // dismissed and the user is logged out at once.
            dismissLoadingIfActive();
            SessionManager.getInstance().logout();
        }
    }

    public void onCloseClick(View view) {
        // Finishes the whole host activity, not just this fragment.
        getLifeStyleBaseActivity().finish();
    }

    public void scrollToTop(){         // scroll the page to top
        webView.scrollTo(0,0);
    }

    // click listener for tracking
    private static void trackDialogClick(DialogInterface dialog, int which) {
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the base handling runs; the WebView is kept as it is across the change.
        super.onConfigurationChanged(newConfig);
    }
}
