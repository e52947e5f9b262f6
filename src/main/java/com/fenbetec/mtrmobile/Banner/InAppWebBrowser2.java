/*
 * Hosts a web page in an activity with its own back, forward, refresh and share bar, and routes
 * links from the page into app screens, an email app or an external browser. onCreate reads the
 * intent extras into fields (flag, webUrl, fromWti, fromLostProperty, isPriorityPurchase and
 * others), picks how the first page is requested, and wires the bar; those same fields later steer
 * link routing, button visibility, back handling and transitions. BrowserWebViewClient intercepts
 * navigation and keeps the bar in step with history, while BrowserWebChromeClient handles titles
 * and file uploads. An upload starts in onShowFileChooser, which launches a chooser with request
 * code 1, and ends in onActivityResult, which hands the picked URIs to the stored callback. onStop
 * wipes cache, history and form data, and onDestroy detaches and destroys the web view.
 */
package com.fenbetec.mtrmobile.Banner;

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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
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

import androidx.activity.result.ActivityResult;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.analytics2.AnalyticsEvent;
import config.AppConfig;
import app.config.DataUpdateManager;
import app.deeplink.DeepLinkHandler;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import org.apache.http.util.EncodingUtils;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.fenbetec.mtrmobile.common.app.LSWebViewBrowserActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.common.LoadingStateHelper;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.P2PJP_HRServiceHourActivity;
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

/**
 * JavaScript is switched on for the web view in onCreate; the annotation silences the lint warning
 * for that call.
 */
@SuppressLint({"SetJavaScriptEnabled"})
public class InAppWebBrowser2 extends LSWebViewBrowserActivity {

    // Each container is the click target for one toolbar action; the matching ImageView field
    // below only shows whether that action is enabled or dimmed.
    private RelativeLayout backContainer ;
    private RelativeLayout forwardContainer;
    private RelativeLayout refreshContainer;
    private RelativeLayout shareContainer;
    private WebView webView;

    // Set only in onReceivedError and never cleared in this class; while true, the back, forward,
    // refresh and share clicks record the tap and do nothing else.
    private boolean hasLoadError = false;
    private ProgressBar progressBar;
    private View loadingView;
    // Shows the first-load state in onCreate, shows loading again on every onPageStarted, and
    // hides both once a non-null page title arrives.
    private LoadingStateHelper loadingHelper;

    private ImageView refreshButton;

    private ImageView forwardButton;
    private ImageView backButton;

    private ImageView shareButton;

    private MTRActionBar actionBar;

    private ImageView mtrLogoView;
    private LinearLayout functionBar;

    // Taken from the "key_flag" extra and may be null; the code compares it with "chatbot",
    // "student_card", "handle_back_button" and "backbutton".
    private String flag;
    private String webUrl;
    // These four defaults are set in the constructor; onCreate overwrites the first two from
    // extras, setupActionBar sets useWebTitle, and setEnterPendingTransition may clear
    // slideTransition.
    private boolean hideFunctionBar;
    private boolean fromLostProperty;
    private boolean useWebTitle;
    private boolean slideTransition;

    // Callback handed over by onShowFileChooser; onActivityResult passes it the picked URIs (or
    // null) and then clears it, so each chooser launch must store a fresh one.
    private ValueCallback filePathCallback;
    private ValueCallback uploadMessage;
    // Set by onActivityResult when uploadMessage is null; the next onPageFinished then clicks the
    // page element 'mtr_image_upload_button' through JavaScript once and clears the flag.
    private boolean pendingUpload = false;
    private int savedRequestCode;
    private int savedResultCode;
    private Intent savedResultData;
    // "file:" plus the absolute path of the temp image made for the camera; onActivityResult
    // returns it when the result intent carries neither clip data nor a data string.
    private String pendingCameraPath = null;

    // True on the key_isGotoAsiaPay and priority purchase paths; it hides the share container and
    // makes a share tap a no-op.
    private boolean isExternalPayment = false;
    private boolean isPriorityPurchase;
    private boolean fromWti;

    // slideTransition starts true, so the slide animations are used unless
    // setEnterPendingTransition finds a student_card, lost property or hidden-bar launch.
    public InAppWebBrowser2(){
        hideFunctionBar = false;
        fromLostProperty = false;
        useWebTitle = false;
        slideTransition = true;
    }

        // Decides, for each navigation, whether the app handles the link itself, and refreshes the
        // back and forward buttons as pages start and finish.
        private class BrowserWebViewClient extends WebViewClient {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, android.net.http.SslError error) {
                AppLogger.logErrorMessage("InAppWebBrowser", "onReceivedSslError had call");
                boolean isValid = MtrUtils.isCertValid(error);
                if (isValid) {
                    handler.proceed();
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }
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
                hasLoadError = true;

                AlertDialog.Builder build = new AlertDialog.Builder(InAppWebBrowser2.this)
                        .setMessage(R.string.ls_error_msg_no_network)
                        .setNeutralButton(R.string.Button_OK, (dialog, which) -> onErrorDialogDismissed(dialog, which));
                build.show();
            }

            /**
             * Finishes the activity first and then records the dialog button tap for analytics.
             */
            private void onErrorDialogDismissed(DialogInterface dialog, int i) {
                finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, i);
                }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl().toString().startsWith("mtrmobile://chatbot")) {
                    // The chatbot deep link is handled only when the chatbot value from
                    // DataUpdateManager equals "1"; see isCurrentSessionId.
                    if (isCurrentSessionId("1")) {
                        Uri uri = Uri.parse(request.getUrl().toString());
                        DeepLinkHandler.getInstance().handleDeepLink(InAppWebBrowser2.this, uri);
                    }
                } else if (fromWti) {
                    // A URL containing "oblaLioMsgURL" skips both special branches and falls to
                    // the generic deep-link handling below.
                    if (request.getUrl().toString().startsWith("mtrmobile://oblalio") && !request.getUrl().toString().contains("oblaLioMsgURL")) {
                        AnalyticsTracker.trackOblaLio("web");
                        Intent intent = new Intent(InAppWebBrowser2.this, MTROblaLioMainPage.class);
                        intent.putExtra("come_from_waiting_time", true);
                        startActivity(intent);
                        return true;
                    } else if (request.getUrl().toString().startsWith("mtrmobile://service_hours") && !request.getUrl().toString().contains("oblaLioMsgURL")) {
                        HRStationsResponse stationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
                        String[] parts = request.getUrl().toString().split("stationID=");
                        String stationId = null;
                        if (parts != null && parts.length > 1) {
                            stationId = parts[1];
                        }

                        // When the station list is not loaded or the ID is unknown nothing opens,
                        // but the link is still consumed by the return true below.
                        if (stationsResponse != null && !TextUtils.isEmpty(stationId)) {
                            HRStation station = stationsResponse.getStation(stationId);
                            if (station != null) {
                                Intent intent = new Intent(InAppWebBrowser2.this, P2PJP_HRServiceHourActivity.class);
                                // These keys and the key_from_wti flag are what the service-hour
                                // screen receives for the chosen station.
                                Bundle bundle = new Bundle();
                                bundle.putString("oValue", station.getID());
                                bundle.putString("oLabel", station.getName());
                                bundle.putString("oLabelFull", station.getNameFull());
                                bundle.putBoolean("key_from_wti", true);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                        return true;
                    } else {
                        Uri uri = Uri.parse(request.getUrl().toString());
                        DeepLinkHandler.getInstance().handleDeepLink(InAppWebBrowser2.this, uri);
                        return true;
                    }
                } else if (request.getUrl().toString().startsWith("mtrmobile://register_login")) {
                    // Open the registration page for register_login links
                    DeepLinkHandler.getInstance().openRegistrationForResult(InAppWebBrowser2.this, getResultLauncher());
                    return true;
                } else if (request.getUrl().toString().startsWith("mtrmobile://")) {
                    // Other app deep links
                    Uri uri = Uri.parse(request.getUrl().toString());
                    DeepLinkHandler.getInstance().handleDeepLink(InAppWebBrowser2.this, uri);
                    return true;
                } else if (request.getUrl().toString().startsWith("mailto:")) {
                    //add handling of external email link
                    String recipient = request.getUrl().toString().replaceFirst("mailto:", "");
                    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    String[] recipients = {recipient};

                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
                    startActivity(emailIntent);
                    return true;
                } else if (!TextUtils.isEmpty(flag) && flag.equals("student_card")) {
                    // contains() matches anywhere in the URL, query text included; a match opens
                    // the system browser with ACTION_VIEW, while every other URL in student_card
                    // mode is loaded in this view.
                    if (request.getUrl().toString().contains("www.railway.example") ||
                            request.getUrl().toString().contains("www.octopus.com.hk") ||
                            request.getUrl().toString().contains("portal-uat.example/en/info") ||
                            request.getUrl().toString().contains("portal-uat.example/ch/info") ||
                            request.getUrl().toString().contains("studentapp.example/en/info") ||
                            request.getUrl().toString().contains("studentapp.example/ch/info") ||
                            request.getUrl().toString().contains("studentapp.example/static/schoollist") ||
                            request.getUrl().toString().contains("portal-uat.example/static/schoollist")) {
                        // Open external browser for specific URLs
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
                        startActivity(intent);
                        return true;
                    }
                    String appUrl = request.getUrl().toString();
                    JSHookAop.loadUrl(view, appUrl);
                    view.loadUrl(appUrl);
                } else {

                    // Open URL in webview normally
                    String appUrl = request.getUrl().toString();

                    JSHookAop.loadUrl(view, appUrl);
                    view.loadUrl(appUrl);
                }

                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mtrmobile://chatbot")) {
                    if (isCurrentSessionId("1")) {
                        Uri uri = Uri.parse(url);
                        DeepLinkHandler.getInstance().handleDeepLink(InAppWebBrowser2.this, uri);
                    }
                } else if (fromWti) {
                    if (url.startsWith("mtrmobile://oblalio") && !url.contains("oblaLioMsgURL")) {
                        AnalyticsTracker.trackOblaLio("web");
                        Intent intent = new Intent(InAppWebBrowser2.this, MTROblaLioMainPage.class);
                        intent.putExtra("come_from_waiting_time", true);
                        startActivity(intent);
                        return true;
                    } else if (url.startsWith("mtrmobile://service_hours") && !url.contains("oblaLioMsgURL")) {
                        HRStationsResponse stationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
                        String[] parts = url.split("stationID=");
                        String stationId = null;
                        if (parts != null && parts.length > 1) {
                            stationId = parts[1];
                        }

                        if (stationsResponse != null && !TextUtils.isEmpty(stationId)) {
                            HRStation station = stationsResponse.getStation(stationId);
                            if (station != null) {
                                Intent intent = new Intent(InAppWebBrowser2.this, P2PJP_HRServiceHourActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("oValue", station.getID());
                                bundle.putString("oLabel", station.getName());
                                bundle.putString("oLabelFull", station.getNameFull());
                                bundle.putBoolean("key_from_wti", true);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                        return true;
                    } else {
                        Uri uri = Uri.parse(url);
                        DeepLinkHandler.getInstance().handleDeepLink(InAppWebBrowser2.this, uri);
                        return true;
                    }
                } else if (url.startsWith("mtrmobile://register_login")) {
                    // Open the registration page for register_login links
                    DeepLinkHandler.getInstance().openRegistrationForResult(InAppWebBrowser2.this, getResultLauncher());
                    return true;
                } else if (url.startsWith("mtrmobile://")) {
                    // Other app deep links
                    Uri uri = Uri.parse(url);
                    DeepLinkHandler.getInstance().handleDeepLink(InAppWebBrowser2.this, uri);
                    return true;
                } else if (url.startsWith("mailto:")) {
                    //add handling of external email link
                    String recipient = url.replaceFirst("mailto:", "");
                    final Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    String[] recipients = {recipient};

                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
                    startActivity(emailIntent);
                    return true;
                } else if (!TextUtils.isEmpty(flag) && flag.equals("student_card")) {
                    if (url.contains("www.railway.example") ||
                            url.contains("www.octopus.com.hk") ||
                            url.contains("portal-uat.example/en/info") ||
                            url.contains("portal-uat.example/ch/info") ||
                            url.contains("studentapp.example/en/info") ||
                            url.contains("studentapp.example/ch/info") ||
                            url.contains("studentapp.example/static/schoollist") ||
                            url.contains("portal-uat.example/static/schoollist")) {
                        // Open external browser for specific URLs
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    JSHookAop.loadUrl(view, url);
                    view.loadUrl(url);
                } else {

                    // Open URL in current WebView
                    JSHookAop.loadUrl(view, url);
                    view.loadUrl(url);
                }

                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Re-open the image upload picker while an upload is pending
                if (pendingUpload) {
                    // Runs once after the next page load following an upload result that found no
                    // uploadMessage, then clears pendingUpload so later loads do not click again.
                    JSHookAop.loadUrl(webView, "javascript:document.getElementById('mtr_image_upload_button').click()");
                    webView.loadUrl("javascript:document.getElementById('mtr_image_upload_button').click()");
                    pendingUpload = false;
                }
                // webUrl only keeps its ".pdf" ending when the fragment was not appended in
                // onCreate; an empty title on such a page triggers a reload.
                if (webUrl.endsWith(".pdf") && Objects.equals(view.getTitle(), "")) {
                    view.reload();
                }
                // In chatbot mode the back image is always shown at full strength here, while its
                // enabled state is left as onPageStarted set it.
                if (!TextUtils.isEmpty(flag) && flag.equals("chatbot")) {
                    backButton.setImageResource(R.drawable.browser_back);
                } else {
                    backButton.setEnabled(view.canGoBack());
                    backButton.setImageResource(view.canGoBack() ? R.drawable.browser_back : R.drawable.browser_back_dim);
                }
                forwardButton.setEnabled(view.canGoForward());
                forwardButton.setImageResource(view.canGoForward() ? R.drawable.browser_forward : R.drawable.browser_forward_dim);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Updates the back and forward state before the new page finishes, then shows the
                // loading indicator, which onReceivedTitle hides again.
                backButton.setEnabled(view.canGoBack());
                backButton.setImageResource(view.canGoBack() ? R.drawable.browser_back : R.drawable.browser_back_dim);
                forwardButton.setEnabled(view.canGoForward());
                forwardButton.setImageResource(view.canGoForward() ? R.drawable.browser_forward : R.drawable.browser_forward_dim);

                loadingHelper.showLoading();
            }
        }

        // Logs JavaScript dialogs, mirrors the page title into the action bar, and runs the image
        // file chooser.
        private class BrowserWebChromeClient extends WebChromeClient {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                AppLogger.logDebug("InAppWebBrowser", "In onJsAlert, URL: " + url);
                AppLogger.logDebug("InAppWebBrowser", "In onJsAlert, message: " + message);
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                AppLogger.logDebug("InAppWebBrowser", "In onJsConfirm, URL: " + url);
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A null title leaves the loading indicators visible; the action bar title follows
                // the page only when key_use_web_title was set.
                super.onReceivedTitle(view, title);
                if (title != null) {
                    if (useWebTitle) {
                        actionBar.setTitle(title);
                    }
                    loadingHelper.hideFirstLoading();
                    loadingHelper.hideLoading();
                }
            }

            /**
             * The prefix is "img_" plus a yyyyMMdd_HHmmss stamp plus "_"; createTempFile adds a
             * unique part and ".jpg" in the public Pictures folder, and throws IOException when
             * the file cannot be made.
             */
            private File createImageFile() throws IOException  {
                // Create an image file name
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String imageFileName = "img_" + timeStamp + "_";
                File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File imageFile = File.createTempFile(
                        imageFileName,  /* prefix */
                        ".jpg",         /* suffix */
                        storageDir      /* directory */
                );
                return imageFile;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback _filePathCallback, FileChooserParams fileChooserParams) {
                if (requestMediaPermissions()) {
                    filePathCallback = _filePathCallback;

                    // The camera intent is only prepared when some activity can handle image
                    // capture.
                    Intent takePictureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(InAppWebBrowser2.this.getPackageManager()) != null) {

                        File photoFile = null;
                        try {
                            photoFile = createImageFile();
                            // The path is saved before launch because a camera result usually
                            // returns no data, and onActivityResult then falls back to this path.
                            pendingCameraPath = "file:" + photoFile.getAbsolutePath();
                            takePictureIntent.putExtra("PhotoPath", pendingCameraPath);
                        } catch (IOException e) {
                            AppLogger.logException("InAppWebBrowser", "Unable to create Image File", e);
                        }

                        // If the temp file could not be created the camera option is dropped, so
                        // the chooser offers only the gallery picker.
                        if (photoFile != null) {
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.cameraOutputUri(InAppWebBrowser2.this, photoFile));
                        } else {
                            takePictureIntent = null;
                        }
                    }

                    // The gallery picker (any openable image) is the chooser's main intent, and
                    // the camera is added as an extra initial option.
                    Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    contentSelectionIntent.setType("image/*");

                    Intent[] intentArray;
                    if (takePictureIntent != null) {
                        intentArray = new Intent[]{takePictureIntent};
                    } else {
                        intentArray = new Intent[0];
                    }

                    Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                    chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                    chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                    // Request code 1 is the value onActivityResult checks to recognise this
                    // chooser's result.
                    startActivityForResult(chooserIntent, 1);
                    return true;
                }

                return false;
            }
        }

    // Only student_card and lost property launches may upload; for any other launch it returns
    // false without asking. Because && binds tighter than ||, lost property alone is enough. On
    // Android 13 and later only CAMERA is required; earlier versions also need
    // WRITE_EXTERNAL_STORAGE. When something is missing it requests it with code 1 and returns
    // false for this call.
    public boolean requestMediaPermissions() {
        boolean permissionGranted = false;
        if (!TextUtils.isEmpty(flag) && flag.equals("student_card") || fromLostProperty) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)   {
                if (hasCameraPermission()) {
                    permissionGranted = true;
                }
            } else {
                if (hasCameraPermission() && hasStoragePermission()) {
                    permissionGranted = true;
                }
            }

            if (!permissionGranted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)   {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                }
            }
        }



        return permissionGranted;
    }

    private boolean hasCameraPermission() {
        // check CAMERA permission
        return ContextCompat.checkSelfPermission(InAppWebBrowser2.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasStoragePermission() {
        // check WRITE EXTERNAL STORAGE permission
        return ContextCompat.checkSelfPermission(InAppWebBrowser2.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected boolean handleBackPressed(){
        if (!TextUtils.isEmpty(flag)){
            if (flag.equals("handle_back_button")){
                return true;
            }
            if ((flag.equals("student_card") || fromLostProperty) && webView.canGoBack()){
                webView.goBack();
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onResultSuccess(ActivityResult result) {
            if(result.getResultCode() == 555){
                // Restart this browser with the same extras for third-party apps
                if (getIntent().getBooleanExtra("isThirdPartyApp", false)){
                    Intent intent = new Intent(this, InAppWebBrowser2.class);
                    intent.putExtras(getIntent());
                    startActivity(intent);
                    finish();
                }

            }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // This branch assumes onShowFileChooser stored filePathCallback, since it is called
        // without a null check.
        if (resultCode == RESULT_CANCELED && requestCode == 1) {

            filePathCallback.onReceiveValue(null);
            return;
        }

        Uri[] cameraResults = null;

        if (resultCode == RESULT_OK && requestCode == 1) {
            if (filePathCallback == null) {
                return;
            }

            ClipData imageData = null;
            String dataString = null;
            // A null result intent throws here and is caught, leaving both values null, so the
            // camera path branch below is taken.
            try {
                imageData = intent.getClipData();
                dataString = intent.getDataString();

            } catch (Exception e) {
                imageData = null;
            }

            if (imageData == null && dataString == null && pendingCameraPath != null) {
                cameraResults = new Uri[]{Uri.parse(pendingCameraPath)};
            } else {
                if (imageData == null) {
                    cameraResults = new Uri[]{Uri.parse(dataString)};
                } else {
                    int count = imageData.getItemCount();
                    cameraResults = new Uri[count];
                    for (int index = 0; index < imageData.getItemCount(); index++) {
                        ClipData.Item item = imageData.getItemAt(index);
                        cameraResults[index] = item.getUri();
                    }
                }
            }
        }

        // The callback is cleared after use, so the web view has to start a new chooser to upload
        // again.
        filePathCallback.onReceiveValue(cameraResults);
        filePathCallback = null;

        // When uploadMessage is missing the result is kept in the saved fields and pendingUpload
        // is raised so onPageFinished re-clicks the page's upload button; otherwise the single
        // data URI, or null unless the result is OK, goes to uploadMessage.
        if (requestCode == 1) {
            if (uploadMessage == null) {
                AppLogger.logErrorMessage("InAppWebBrowser", "onActivityResult: mUploadMessage is NULL");
                savedRequestCode = requestCode;
                savedResultCode = resultCode;
                savedResultData = intent;

                pendingUpload = true;
            } else {
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                AppLogger.logErrorMessage("InAppWebBrowser", "onActivityResult: result=" + result);

                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
                pendingUpload = false;
            }
        }
    }

    // Used as the action bar's left click, so the close icon always ends the activity whatever its
    // close mode shows.
    public void onCloseClick(View view){
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.inapp_web_browser_2);

        // The extras bundle and "key_webURL" must be present, since both are dereferenced below
        // without a null check.
        Bundle bundle = getIntent().getExtras();

        WindowInsetsUtils.applyTopInsetPadding(this.findViewById(R.id.actionBarContainer));
        isPriorityPurchase = bundle.getBoolean("key_isGotoPriorityPurchase", false);
        fromWti = bundle.getBoolean("key_from_wti", false);
        webUrl = bundle.getString("key_webURL");
        flag = bundle.getString("key_flag");
        hideFunctionBar = bundle.getBoolean("key_disableWebviewFunctionBar");
        fromLostProperty = bundle.getBoolean("from_lost_property");

        refreshContainer = findViewById(R.id.rl_Refresh);
        mtrLogoView = findViewById(R.id.imgView_mtrLogo);
        functionBar = findViewById(R.id.webview_function_bar);
        functionBar.setVisibility(View.VISIBLE);
        // Because && binds before ||, lost property alone also shows the logo and hides the
        // function bar; key_disableWebviewFunctionBar hides the bar in every case.
        if (!TextUtils.isEmpty(flag) && flag.equals("student_card") || fromLostProperty) {
            mtrLogoView.setVisibility(View.VISIBLE);
            functionBar.setVisibility(View.GONE);
        }
        if (hideFunctionBar){
            functionBar.setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.pb_Waitting);
        loadingView = findViewById(R.id.loadingView);
        loadingHelper = new LoadingStateHelper(loadingView, progressBar, this);
        loadingHelper.showFirstLoading();

        webView = findViewById(R.id.wv_MainView);

        WebSettings webSettings = webView.getSettings();
        // JavaScript, DOM storage and file/content access are turned on so web pages and the
        // bundled error page can run scripts and load local resources.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        // Set WebViewClient for standard WebView functionality
        webView.setWebViewClient(new BrowserWebViewClient());

        // The "no_auto_size" extra pins text zoom at 100%, ignoring the system font scale.
        if (bundle.getBoolean("no_auto_size", false)){
            webSettings.setTextZoom(100);
        }

        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.setWebChromeClient(new BrowserWebChromeClient());

            if (webUrl.indexOf("http://") == -1 && webUrl.indexOf("https://") == -1) {
                webUrl = "http://" + webUrl;
            }

            // Exactly one load path is chosen, in this order: MallShopDetail image page, the
            // key_isGotoAsiaPay POST, priority purchase with auth headers, lost property with auth
            // headers, the test.php POST, then a plain GET.
            if ("MallShopDetail".equals(bundle.getString("ComeFrom"))) {
                // Wraps webUrl as the source of a single image scaled to the page width instead of
                // loading it as a page.
                String html = "<html><body style=\"margin: 0px; background: #FFFFFF;\"><img style=\"-webkit-user-select: none;max-width: 100%;\" src=\"" + webUrl + "\"></body></html>";
                JSHookAop.loadData(webView, html, "text/html", "UTF-8");
                webView.loadData(html, "text/html", "UTF-8");
            } else if(bundle.getBoolean("key_isGotoAsiaPay", false)){
                isExternalPayment = true;
                // With a signed-in member the URL is POSTed the body "mtrMid=" plus the member's
                // thirdPartyID in UTF-8; without one it is a plain GET.
                if (LsSessionManager.getMember() != null) {
                    //For Asia Pay
                    String postData = "mtrMid=" + LsSessionManager.getMember().thirdPartyID;
                    JSHookAop.postUrl(webView, webUrl, EncodingUtils.getBytes(postData, "UTF-8"));
                    webView.postUrl(webUrl, EncodingUtils.getBytes(postData, "UTF-8"));
                } else {
                    JSHookAop.loadUrl(webView, webUrl);
                    webView.loadUrl(webUrl);
                }
            } else if (isPriorityPurchase) {
                isExternalPayment = true;
                // The access token is sent as "Authorization: Bearer ..." and the refresh token as
                // "Device-Session-ID", each only when non-empty and only when AuthSession has an
                // instance.
                Map <String, String> extrHeaders = new HashMap<>();
                //add authorization if available
                if (AuthSession.getInstance() != null) {
                    if (!TextUtils.isEmpty(AuthSession.getInstance().getAccessToken())) {
                        extrHeaders.put("Authorization", "Bearer " + AuthSession.getInstance().getAccessToken());
                    }
                    if (!TextUtils.isEmpty(AuthSession.getInstance().getRefreshToken())){
                        extrHeaders.put("Device-Session-ID", AuthSession.getInstance().getRefreshToken());
                    }
                }
                // Records the priority purchase enter event; onStop records the matching exit
                // event for the same launch.
                Map<String, Object> analyticsParams = HockeyAppLogManager.getInstance().buildProperties();
                analyticsParams.put("enterTime", HockeyAppLogManager.getInstance().formatHongKongTime());
                analyticsParams.put("priorityPurchaseID", bundle.getString("priorityPurchaseID") != null ? bundle.getString("priorityPurchaseID") : "");
                HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.PRIORITY_PURCHASE_ENTER);
                JSHookAop.loadUrl(webView, webUrl, extrHeaders);
                webView.loadUrl(webUrl, extrHeaders);
            } else if (fromLostProperty) {
                Map <String, String> inAppHeaders = new HashMap<>();
                //add authorization if available
                if (AuthSession.getInstance() != null) {
                    if (!TextUtils.isEmpty(AuthSession.getInstance().getAccessToken())) {
                        inAppHeaders.put("Authorization", "Bearer " + AuthSession.getInstance().getAccessToken());
                    }
                    if (!TextUtils.isEmpty(AuthSession.getInstance().getRefreshToken())) {
                        inAppHeaders.put("Device-Session-ID", AuthSession.getInstance().getRefreshToken());
                    }
                }
                JSHookAop.loadUrl(webView, webUrl, inAppHeaders);
                webView.loadUrl(webUrl, inAppHeaders);
            } else if (webUrl.contains("test.php")) {
                // Any URL containing "test.php" is POSTed a fixed body instead of being loaded
                // with GET.
                JSHookAop.postUrl(webView, webUrl, EncodingUtils.getBytes("value=tesing?", "base64"));
                webView.postUrl(webUrl, EncodingUtils.getBytes("value=tesing?", "base64"));
            } else {
                JSHookAop.loadUrl(webView, webUrl);
                webView.loadUrl(webUrl);
            }

        // Runs after the load has started, so the page already requested is unaffected; only later
        // reads of webUrl, such as the ".pdf" test in onPageFinished, see the suffixed value
        // "…#promotion=" plus the placeholder.
        if(!webUrl.endsWith(".pdf")){
            webUrl = String.format("%s#%s%s", webUrl, "promotion=", DataUpdateManager.getInstance().getPlaceholder());
        }

        backButton = findViewById(R.id.iv_Back);
        backContainer = findViewById(R.id.rl_Back);
        // After a load error the tap is only recorded; otherwise it steps back only when history
        // exists, and the tap is recorded either way.
        backContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasLoadError){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (webView.canGoBack())
                    webView.goBack();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        forwardButton = findViewById(R.id.iv_Forward);
        forwardContainer = findViewById(R.id.rl_Forward);
        // Same pattern as back: ignored after a load error, and steps forward only when there is
        // forward history.
        forwardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasLoadError){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (webView.canGoForward())
                    webView.goForward();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        refreshButton = findViewById(R.id.iv_Refresh);
        refreshContainer = findViewById(R.id.rl_Refresh);
        // Reloads the current page unless a load error has replaced it with the error page.
        refreshContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasLoadError){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                webView.reload();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });



        shareButton = findViewById(R.id.iv_Share);
        shareContainer = findViewById(R.id.rl_Share);
        // Sharing is blocked after a load error and on external payment pages, even though the
        // container may still be visible.
        shareContainer.setOnClickListener(view -> {
                if (hasLoadError || isExternalPayment) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                shareCurrentPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Share is hidden for external payment, for lost property launches without a flag, and for
        // chatbot or student_card flags; a lost property launch that does carry another flag keeps
        // it visible.
        shareContainer.setVisibility(isExternalPayment ? View.GONE : View.VISIBLE);
        if (flag == null){
            if (fromLostProperty) {
                shareContainer.setVisibility(View.GONE);
            }
        } else {
            if (flag.equals("chatbot") || flag.equals("student_card")) {
                shareContainer.setVisibility(View.GONE);
            }
        }

        // setupActionBar needs flag and fromLostProperty already parsed, and
        // setUpContentDescription needs the bar buttons found above, so both must stay after them.
        setupActionBar(bundle);

        setUpContentDescription();
    }

    // Shares the web view's current URL and title, not webUrl, with an empty string standing in
    // for a missing title; nothing happens when there is no URL.
    private void shareCurrentPage() {
        if (webView == null) {
            return;
        }

        String title = webView.getTitle() != null ? webView.getTitle() : "";
        String url = webView.getUrl();

        if (TextUtils.isEmpty(url)) {
            return;
        }

        DeepLinkHandler.getInstance().shareText(this, title, url);
    }

    @Override
    public void onDestroy() {
        // detach the web view from the parent
        ViewGroup parentViewGroup = (ViewGroup) webView.getParent();
        parentViewGroup.removeView(webView);

        // Clear all the resources and limit memory leak
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Runs on every stop, so after the app returns from the background the history is empty
        // and back and forward have nothing to step to.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        // Priority purchase launches also record the exit event and remove every cookie, session
        // cookies included.
        if (isPriorityPurchase) {
            Map<String, Object> analyticsParams = HockeyAppLogManager.getInstance().buildProperties();
            analyticsParams.put("exitTime", HockeyAppLogManager.getInstance().formatHongKongTime());
            analyticsParams.put("priorityPurchaseID", getIntent().getExtras().getString("priorityPurchaseID") != null ? getIntent().getExtras().getString("priorityPurchaseID") : "");
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.PRIORITY_PURCHASE_EXIT);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
        }
        super.onStop();
    }

    // Returns false, opting out of the default transition in favour of the two overrides below.
    @Override public boolean isDefaultTransition() {
        return false;
    }

    @Override public void setEnterPendingTransition() {
        // Reads the extras directly and shadows the fields with locals; only slideTransition is
        // written. A student_card, lost property or hidden-bar launch gets push_right_in, while
        // any other launch slides down.
        String flag = getIntent().getStringExtra("key_flag");
        boolean hideFunctionBar = getIntent().getBooleanExtra("key_disableWebviewFunctionBar", false);
        boolean fromLostProperty = getIntent().getBooleanExtra("from_lost_property", false);
        if (!TextUtils.isEmpty(flag) && flag.equals("student_card") || fromLostProperty){
            slideTransition = false;
        }
        if (hideFunctionBar){
            slideTransition = false;
        }
        if (slideTransition) {
            overridePendingTransition(R.anim.slide_down_in, R.anim.push_in_parent);
        } else {
            overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
        }
    }

    @Override public void setExitPendingTransition() {
            // Uses the slideTransition value left by setEnterPendingTransition, so the exit
            // animation mirrors the enter one.
            if (slideTransition) {
                overridePendingTransition(R.anim.push_out_parent, R.anim.slide_up_out);
            } else {
                overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
            }
    }

    private boolean isCurrentSessionId(String sessionId) {
        // Returns false when the chatbot value from DataUpdateManager is empty, otherwise whether
        // it equals sessionId; that value must not be null.
        if (!DataUpdateManager.getInstance().getChatbot().isEmpty()) {
            return sessionId.equals(DataUpdateManager.getInstance().getChatbot());
        }else{
            return false;
        }
    }

    private void setupActionBar(Bundle extras) {
        // The title view shows when key_use_web_title is set or when a non-empty key_title is
        // given. Close mode starts on and is switched off for chatbot, student_card and backbutton
        // flags, and for lost property launches without a flag.
        actionBar = findViewById(R.id.actionBar);
        useWebTitle = extras.getBoolean("key_use_web_title", false);
        actionBar.getBinding().titleView.setVisibility(useWebTitle ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(extras.getString("key_title", null))) {
            actionBar.setTitle(extras.getString("key_title"));
            actionBar.getBinding().titleView.setVisibility(View.VISIBLE);
        }
        actionBar.setCloseMode(true);
        actionBar.setLeftClickListener(view -> {
            InAppWebBrowser2.this.onCloseClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        if (flag == null){
            if (fromLostProperty) {
                actionBar.setCloseMode(false);
            }
        } else {
            if (flag.equals("chatbot") || flag.equals("student_card")) {
                actionBar.setCloseMode(false);
            } else if (flag.equals("backbutton")) {
                actionBar.setCloseMode(false);
            }
        }
    }

    private void setUpContentDescription() {
        // Chatbot, student_card and lost property launches label the left icon as a home button,
        // "backbutton" labels it as back, and every other launch labels it as close; the four bar
        // buttons then get their own labels.
        if (!TextUtils.isEmpty(flag) && flag.equals("chatbot") || !TextUtils.isEmpty(flag) && flag.equals("student_card") || fromLostProperty) {
            AccessibilityUtils.setContentDescription(actionBar.getBinding().leftIcon,
                    getString(R.string.talkback_Chatbot_Main_home_button),
                    AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        } else if (!TextUtils.isEmpty(flag) && flag.equals("backbutton")) {
            AccessibilityUtils.setContentDescription(actionBar.getBinding().leftIcon,
                    getString(R.string.talback_in_app_web_back),
                    AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        } else {
            AccessibilityUtils.setContentDescription(actionBar.getBinding().leftIcon,
                    getString(R.string.talback_in_app_web_close),
                    AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }

        AccessibilityUtils.setContentDescription(forwardButton,
                getString(R.string.talback_in_app_web_forward),
                AccessibilityUtils.AccessibilityRole.BUTTON, mContext);
        AccessibilityUtils.setContentDescription(backButton,
                getString(R.string.talback_in_app_web_back),
                AccessibilityUtils.AccessibilityRole.BUTTON, mContext);
        AccessibilityUtils.setContentDescription(refreshButton,
                getString(R.string.talback_in_app_web_refresh),
                AccessibilityUtils.AccessibilityRole.BUTTON, mContext);
        AccessibilityUtils.setContentDescription(shareButton,
                getString(R.string.talback_in_app_web_share),
                AccessibilityUtils.AccessibilityRole.BUTTON, mContext);
    }
}
