/*
 * Hosts the e-store inside a WebView and links its pages to the app's login, profile, deep-link
 * and media features. The store URL comes from loadStoreUrl. It is either an anonymous URL
 * carrying app_version and locale, or a multipass sign-in URL built once the view model yields a
 * token. StoreWebViewClient inspects each navigation, sends app-scheme links to native screens or
 * session actions, records the current store path in the view model, and keeps the back and
 * forward icons in step with history. StoreWebChromeClient handles full-screen video and the image
 * chooser, and shares the customView, fileChooserCallback and photoPath fields with the activity.
 * The flags hasLoadError, inCartPage and cartLoadPending carry state between the navigation
 * callbacks and the toolbar click handlers.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.estore.view.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSEditProfileActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ForcedLogoutException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.response.LSEStoreMultipassResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.result.EStoreJsonError;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.common.LoadingStateHelper;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import config.AppConfig;
import app.deeplink.DeepLinkHandler;
import ui.dialog.CommonDialog;
import app.auth.MultipassViewModel;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Browser screen for the store, with a bottom toolbar for back, forward, refresh and share whose
 * handlers are wired in onCreate.
 */
public class LSEStoreActivity extends baseActivity {

    /**
     * Clickable containers that receive the toolbar listeners; disabling the ImageViews below does
     * not stop these, which is why each handler checks hasLoadError itself.
     */
    private RelativeLayout refreshLayout, shareLayout, backLayout, forwardLayout;
    /**
     * Toolbar icons whose enabled flag and bright or dim drawable are refreshed from WebView
     * history in onPageStarted and onPageFinished, and forced off in onReceivedError.
     */
    private ImageView backButton, forwardButton, refreshButton, shareButton;

    /**
     * Intercepts navigation so that app-scheme links, external schemes and sign-out pages are
     * handled natively, and keeps the toolbar icons and loading indicators in step with page
     * loads.
     */
    private class StoreWebViewClient extends WebViewClient {

        // Deep link prefix, used to recognise live stream links on the same host
        private final Uri homeUri = Uri.parse(AppConfig.deepLinkPrefix);

        /**
         * Shared by both shouldOverrideUrlLoading overloads. Returns true when the URL was handled
         * natively and the WebView must not load it, and false to let the WebView load it. A null
         * or empty URL is left to the WebView.
         */
        private boolean handleUrl(WebView view, String url) {
            if (url == null || url.isEmpty()) {
                return false;
            }

            Uri mUri = Uri.parse(url);
            // Any scheme other than http, https or the app's own scheme (for example tel: or a
            // payment app's scheme) goes to another app and is never loaded in the page.
            if (!isWebUri(mUri)) {
                openExternalIntent(mUri);
                return true;
            }

            try {
                // Formatting the store URL format with an empty string gives the bare store base,
                // whose host marks store pages. Navigating to any page on that host clears
                // inCartPage, so back returns to normal history.
                URL currentUrl = new URL(String.format(AppConfig.estoreUrlFormat, ""));
                String host = currentUrl.getHost();
                if(Objects.equals(mUri.getHost(), host)) {
                    inCartPage = false;
                }
            } catch (MalformedURLException e){
                AppLogger.logException(TAG, "Error: ", e);
            }

            // Store actions arrive as app-scheme eshop links with an action query parameter.
            // "login" runs the session check and "update" wipes cookies and reloads with a
            // refreshed session. Any other or absent action is consumed with no effect.
            if (url.startsWith("mtrmobile://eshop")) {
                Map<String, String> params = MtrUtils.getQueryParams(mUri);
                if (params.containsKey("action")) {
                    String action = params.get("action");
                    if ("login".equals(action)) {
                        checkSession();
                    } else if ("update".equals(action)) {
                        // Posted through runOnUiThread so the cookie wipe, WebView reload and
                        // session refresh run on the UI thread.
                        runOnUiThread(this::onUpdateAction);
                    }
                }
                return true;
            } else if (url.startsWith("mtrmobile://")) {
                // Every other app-scheme link goes to the app's deep-link handler instead of the
                // page.
                DeepLinkHandler.getInstance().handleDeepLink(LSEStoreActivity.this, mUri);
                return true;
            } else if (mUri != null && !"sign_in".equals(mUri.getLastPathSegment())
                    && !"signout".equals(mUri.getLastPathSegment())) {

                // remember the e-store path of the page being loaded
                String[] tokens = url.split(String.format(AppConfig.estoreUrlFormat, ""));
                // Splitting on the store base yields more than one piece only when text follows
                // the base. For example, base + "products/x" splits into "" and "products/x", so
                // the path is stored. A URL that does not contain the base stays one piece, and
                // the stored path is cleared. Sign-in and sign-out pages are skipped above, so
                // they are never stored as the page to return to.
                if (tokens != null && tokens.length > 1) {
                    viewModel.setPath(mUri.getPath());
                } else {
                    viewModel.setPath("");
                }
            }

            // Loading the store's sign-out page also logs the app session out. The method then
            // falls through, so the page itself still loads.
            if (mUri != null && "signout".equals(mUri.getLastPathSegment())) {
                AuthSession.getInstance().logoutWithOptions(true, true);
            }

            // After clearCookiesAndReload has hidden the WebView, the next navigation reveals it
            // 2000 ms later and drops the first-loading overlay.
            if (webView.getVisibility() == View.INVISIBLE) {
                webView.postDelayed(this::showWebViewDelayed, 2000);
            }

            // Live-stream links on the deep-link host open natively instead of loading in the
            // page.
            if (mUri != null && handleLiveStream(mUri)) {
                return true;
            }
            return false;
        }

        /**
         * Runs for the update action. Cookies and cache are wiped before the reload so it starts
         * without the old store session, and then the view model is asked to refresh the session.
         */
        private void onUpdateAction() {
            clearCookiesAndReload();
            viewModel.refreshSession();
        }

        private void showWebViewDelayed() {
            // Guards against webView having been set to null in onDestroy before this delayed call
            // runs.
            if (webView == null) {
                return;
            }
            webView.setVisibility(View.VISIBLE);
            loader.hideFirstLoading();
        }

        /**
         * Confirm closes the whole screen; any other action only dismisses the dialog and leaves
         * the bundled error page on screen.
         */
        private void onLoadErrorDialogResult(CommonDialog dialog, CommonDialog.ButtonAction action) {
            dialog.dismiss();
            if (action == CommonDialog.ButtonAction.Confirm) {
                LSEStoreActivity.this.finish();
            }
        }

        /**
         * Opens a live stream deep link when the URL carries a shoplinelive stream parameter.
         * @param uri The URI to check for live stream parameters
         * @return true if live stream was handled, false otherwise
         */
        private boolean handleLiveStream(Uri uri) {
            try {
                String uriString = uri.toString();

                if (Objects.equals(homeUri.getHost(), uri.getHost())) {
                    Set<String> queryNames = uri.getQueryParameterNames();
                    String liveStreamLabel = "shoplinelive/?stream";

                    // The label is matched as one whole query parameter name, because it contains
                    // "/?" itself.
                    if (queryNames.contains(liveStreamLabel)) {
                        int idx = uriString.indexOf(liveStreamLabel);
                        // The value is found by position: it starts right after the label and its
                        // "=" and runs to the end of the URL. So a URL ending in the label
                        // followed by "=abc&x=1" yields "abc&x=1", not just "abc".
                        String streamParam = uriString.substring(idx + (liveStreamLabel + "=").length());

                        // An empty value falls through to false, and the page loads normally.
                        if (!TextUtils.isEmpty(streamParam)) {
                            String modifiedUrl = "mtrmobile://shoplinelive/" + streamParam;
                            DeepLinkHandler.getInstance().handleDeepLink(LSEStoreActivity.this, Uri.parse(modifiedUrl));
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while parsing is printed and treated as "not a live stream".
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            if (uploadPending) {
                WebView mainView = webView;
                JSHookAop.loadUrl(mainView, "javascript:document.getElementById('mtr_image_upload_button').click()");
                mainView.loadUrl("javascript:document.getElementById('mtr_image_upload_button').click()");
            }

            // An empty title triggers a reload, and the loaders are still hidden below because the
            // title is not null. A null title skips both steps and leaves the loaders showing.
            if ("".equals(view.getTitle())) {
                view.reload();
            }

            if (view.getTitle() != null) {
                loader.hideFirstLoading();
                loader.hideLoading();
            }

            // On a page whose URL contains merchantPayCode, back is forced on even with no
            // history, so the back handler can still run, for example to load the cart while
            // inCartPage is set.
            if(url.contains("merchantPayCode")){
                backButton.setEnabled(true);
                backButton.setImageResource(R.drawable.browser_back);
            }else {
                backButton.setEnabled(view.canGoBack());
                backButton.setImageResource(view.canGoBack() ? R.drawable.browser_back : R.drawable.browser_back_dim);
            }

            forwardButton.setEnabled(view.canGoForward());
            forwardButton.setImageResource(view.canGoForward() ? R.drawable.browser_forward : R.drawable.browser_forward_dim);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // after loading the cart page from the back button, drop the old history
            if (cartLoadPending) {
                // The back handler sets cartLoadPending just before loading the cart. Clearing
                // history as that load starts makes the cart the oldest entry, so back cannot
                // return to the pages left behind.
                webView.clearHistory();
                cartLoadPending = false;
            }

            // The icons reflect history as the load starts and are refreshed again in
            // onPageFinished.
            backButton.setEnabled(view.canGoBack());
            backButton.setImageResource(view.canGoBack() ? R.drawable.browser_back : R.drawable.browser_back_dim);
            forwardButton.setEnabled(view.canGoForward());
            forwardButton.setImageResource(view.canGoForward() ? R.drawable.browser_forward : R.drawable.browser_forward_dim);
            loader.showLoading();
            dismissLoading();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The bundled error page replaces the failed page, and all four toolbar buttons are
            // disabled and dimmed.
            JSHookAop.loadUrl(view, "file:///android_asset/load_error_page.html");
            view.loadUrl("file:///android_asset/load_error_page.html");

            backButton.setEnabled(false);
            forwardButton.setEnabled(false);
            refreshButton.setEnabled(false);
            shareButton.setEnabled(false);

            backButton.setImageResource(R.drawable.browser_back_dim);
            forwardButton.setImageResource(R.drawable.browser_forward_dim);
            // While true, the back, forward and refresh handlers return at once. Nothing in this
            // class resets it, so those actions stay off until the screen is opened again.
            hasLoadError = true;

            // The no-network dialog's Confirm finishes the activity through
            // onLoadErrorDialogResult.
            CommonDialog.Builder builder = LSEStoreActivity.this.createWarningDialogBuilder();
            builder.setTitle(getString(R.string.ls_error_msg_no_network));
            builder.setConfirmText(getString(R.string.Button_OK));
            builder.setOnActionListener(this::onLoadErrorDialogResult);
            builder.build().show();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            AppLogger.logErrorMessage(TAG, "onReceivedSslError had call");
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * Overload used by older WebView versions; both overloads funnel into handleUrl, so their
         * routing is identical.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(view, url);
        }

        /**
         * Request-based overload; only the URL is used, and it is logged before routing.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            String url = request.getUrl().toString();
            AppLogger.logErrorMessage(TAG, "shouldOverrideUrlLoading = " + url);
            return handleUrl(view, url);
        }
    }

    /**
     * Adds full-screen video, JavaScript dialog logging and an image file chooser to the WebView.
     */
    private class StoreWebChromeClient extends WebChromeClient {

        /**
         * The WebView's callback for the current full-screen view; it is told the view is hidden
         * in onHideCustomView and then cleared.
         */
        private CustomViewCallback customViewCallback;
        private int originalOrientation;

        /**
         * Creates an empty .jpg in the shared Pictures directory for the camera to write into. The
         * name is "img_" plus a yyyyMMdd_HHmmss stamp and "_", and createTempFile adds a unique
         * suffix, so two captures in the same second get different files. It throws IOException
         * when the file cannot be created.
         */
        private File createImageFile() throws IOException {
            String imageFileName = "img_"
                    + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";

            File storageDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES);
            return File.createTempFile(imageFileName, ".jpg", storageDir);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {

            // A placeholder poster is supplied only while a full-screen view exists; otherwise
            // null is returned.
            if (customView == null) {
                return null;
            }

            return BitmapFactory.decodeResource(
                    LSEStoreActivity.this.getApplicationContext().getResources(), R.drawable.video_empty_case_img);
        }

        /**
         * Reverses onShowCustomView. It detaches the video view, shows the system bars again,
         * returns to portrait and tells the WebView the view is gone. handleBackPressed also calls
         * it.
         */
        @Override
        public void onHideCustomView() {
            ((FrameLayout) LSEStoreActivity.this.getWindow().getDecorView()).removeView(customView);
            customView = null;
            WindowCompat.setDecorFitsSystemWindows(LSEStoreActivity.this.getWindow(), true);
            WindowInsetsControllerCompat insetsCompat = WindowCompat.getInsetsController(LSEStoreActivity.this.getWindow(), LSEStoreActivity.this.getWindow().getDecorView());
            insetsCompat.show(WindowInsetsCompat.Type.systemBars());
            LSEStoreActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The callback can already be null if the view was hidden before, so it is checked
            // before notifying.
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            customViewCallback = null;
            LSEStoreActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            Window window = LSEStoreActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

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

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            // Only one full-screen view is kept; a second request is refused at once by reporting
            // it hidden.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            customView = view;
            // The view starts invisible and is attached only when the screen is landscape. If the
            // screen already is, it is attached here; otherwise onConfigurationChanged attaches it
            // once the rotation lands.
            customView.setVisibility(View.INVISIBLE);
            LSEStoreActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            originalOrientation = LSEStoreActivity.this.getRequestedOrientation();
            customViewCallback = callback;
            WindowCompat.setDecorFitsSystemWindows(LSEStoreActivity.this.getWindow(), false);
            WindowInsetsControllerCompat insetsCompat = WindowCompat.getInsetsController(LSEStoreActivity.this.getWindow(), LSEStoreActivity.this.getWindow().getDecorView());
            // System bars are hidden, but a swipe brings them back for a moment.
            insetsCompat.hide(WindowInsetsCompat.Type.systemBars());
            insetsCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            LSEStoreActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (LSEStoreActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                attachCustomView();
            }
            Window window = LSEStoreActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // file upload: offers the camera and the image picker
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // The callback is kept until onActivityResult delivers a result. Returning true below
            // means this activity must answer it, even with null.
            fileChooserCallback = filePathCallback;
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // When a camera app resolves, a target file is created for it; if creating the file
            // fails, the camera option is dropped from the chooser.
            if (takePictureIntent.resolveActivity(LSEStoreActivity.this.getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    // The target is kept as a "file:"-prefixed string, because a camera capture
                    // returns no data and onActivityResult falls back to this path.
                    photoPath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra("PhotoPath", photoPath);
                } catch (IOException ex) {
                    AppLogger.logException(TAG, "Unable to create Image File", ex);
                }

                if (photoFile != null) {
                    // EXTRA_OUTPUT makes the camera write the full image to the created file,
                    // through the Uri that AppUtils.cameraOutputUri builds for it.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.cameraOutputUri(LSEStoreActivity.this, photoFile));
                } else {
                    takePictureIntent = null;
                }
            }

            // The chooser's main target is a picker for any openable image.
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
            // The camera intent, when present, is listed as an extra choice next to the picker.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            // The result returns to onActivityResult under FILECHOOSER_RESULTCODE.
            LSEStoreActivity.this.startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
            return true;
        }
    }

    private static final String TAG = "InAppWebBrowser";

    /**
     * Request code for the image chooser. It must differ from the 22 used by the join-now flow,
     * which onActivityResult checks first.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;

    /**
     * customView is non-null exactly while a full-screen video view is active; back presses,
     * configuration changes and the video poster check it.
     */
    private View loadingView, customView;
    private ProgressBar progressBar;
    /**
     * Pending chooser callback: set in onShowFileChooser and cleared after one delivery.
     */
    private ValueCallback fileChooserCallback;

    /**
     * photoPath holds the camera target of the last chooser. currentUrl holds the last URL built
     * by loadStoreUrl or the cart URL set by the back handler.
     */
    private String photoPath = null, currentUrl;
    private boolean hasLoadError = false;
    private boolean uploadPending = false;
    /**
     * Set when a link to the payment app cannot be opened. While it is set, back loads the store
     * cart instead of stepping through history, and any navigation to the store host clears it.
     */
    private boolean inCartPage = false;
    /**
     * Set just before back loads the cart; the next onPageStarted clears history and resets it.
     */
    private boolean cartLoadPending = false;

    private WebView webView;
    private StoreWebChromeClient chromeClient;
    private LoadingStateHelper loader;
    private MultipassViewModel viewModel;

    @Override
    protected boolean handleBackPressed() {
        // While a full-screen video shows, back closes it and the press is consumed by returning
        // true; otherwise false is returned.
        if (customView != null) {
            chromeClient.onHideCustomView();
            return true;
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 22: join now flow started from openJoinNow()
        if (requestCode == 22 && resultCode == 555) {
            // After the join-now screen returns with result 555, the first-loading overlay is
            // shown, the keyboard is hidden and the view model watches for the CRM token.
            loader.showFirstLoading();
            MtrUtils.hideKeyboardActivity(this);
            viewModel.observeCrmToken();
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (fileChooserCallback != null) {
                // parseResult covers the picker. A camera capture with RESULT_OK gives a null
                // result, so the photoPath file is used instead; a cancel delivers null.
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                if (results == null && resultCode == RESULT_OK && photoPath != null) {
                    results = new Uri[]{Uri.parse(photoPath)};
                }
                fileChooserCallback.onReceiveValue(results);
                // Clearing the callback means it is answered only once, and a later result cannot
                // reach a finished chooser.
                fileChooserCallback = null;
            }
        } else {
            // Every other request, including a join-now return with a result other than 555,
            // reloads the store without a token.
            loadStoreUrl("");
        }
    }

    @SensorsDataInstrumented
    public void onCloseClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * After the rotation to landscape for a full-screen video, this attaches the pending view;
     * attachCustomView does nothing when no view is pending or it is already attached.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        attachCustomView();
    }

    /** Shows the full-screen video view over the page, once it is not attached yet. */
    private void attachCustomView() {
        // The parent check stops the same view from being added twice when several configuration
        // changes arrive.
        if (customView != null && customView.getParent() == null) {
            customView.setVisibility(View.VISIBLE);
            ((FrameLayout) getWindow().getDecorView()).addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inapp_web_browser);

        // The view model must exist before loadInitialUrl, which stores the requested page as the
        // path that the first loadStoreUrl call reuses.
        viewModel = ViewModelProviders.of(this).get(MultipassViewModel.class);
        loadInitialUrl();

        // Set up action bar
        MTRActionBar actionBar = findViewById(R.id.actionBar);
        actionBar.setTitle(getString(R.string.e_store_title));
        actionBar.setCloseMode(true);
        actionBar.setLeftClickListener(this::onCloseClick);
        WindowInsetsUtils.applyTopInsetPadding(findViewById(R.id.actionBarContainer));

        // Initialize UI components
        progressBar = findViewById(R.id.pb_Waitting);
        loadingView = findViewById(R.id.loadingView);

        // Initialize loading state helper
        loader = new LoadingStateHelper(loadingView, progressBar, this);

        webView = findViewById(R.id.wv_MainView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(new LSEStoreActivity.StoreWebViewClient());
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        chromeClient = new StoreWebChromeClient();
        webView.setWebChromeClient(chromeClient);

        setUpContentDescription();

        // Set up browser navigation
        backButton = findViewById(R.id.iv_Back);

        // back button
        backLayout = findViewById(R.id.rl_Back);
        backLayout.setOnClickListener(view -> {
            // After a load error, back does nothing except record the click.
            if (hasLoadError) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            // In cart mode, back resolves "cart" against the store base URL (appended when the
            // base ends in a slash) and loads it. It sets cartLoadPending so onPageStarted wipes
            // the history behind the cart.
            if (inCartPage) {

                try {
                    URL currentUrl = new URL(String.format(AppConfig.estoreUrlFormat, ""));
                    String cartUrl = new URL(currentUrl, "cart").toString();
                    LSEStoreActivity.this.currentUrl = cartUrl;
                    cartLoadPending = true;
                    WebView mainView = webView;
                    JSHookAop.loadUrl(mainView, cartUrl);
                    mainView.loadUrl(cartUrl);
                } catch (MalformedURLException e){
                    e.printStackTrace();
                }
            } else if (webView.canGoBack()) {
                // Otherwise back is ordinary WebView history, and nothing happens when there is
                // none.
                webView.goBack();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // forward button
        forwardButton = findViewById(R.id.iv_Forward);
        forwardLayout = findViewById(R.id.rl_Forward);
        forwardLayout.setOnClickListener(this::onForwardClick);

        // refresh button
        refreshButton = findViewById(R.id.iv_Refresh);
        refreshLayout = findViewById(R.id.rl_Refresh);
        refreshLayout.setOnClickListener(this::onRefreshClick);

        // share button
        shareButton = findViewById(R.id.iv_Share);
        shareLayout = findViewById(R.id.rl_Share);
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareLink();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        setUpContentDescription();

        // A token emitted by the view model loads the multipass sign-in URL; null tokens are
        // ignored.
        viewModel.multipassToken.observe(this, this::onMultipassToken);

        loader.showFirstLoading();
        // see if there is a logged in session
        if (AuthSession.getInstance().isLoggedIn()) {
            try {
                // A logged-in user first gets a checked or refreshed token, and the store is then
                // loaded from the observers. If the call throws, the store loads without sign-in.
                viewModel.checkTokenAndRefresh();
            } catch (Exception e) {
                e.printStackTrace();
                loadStoreUrl(null);
            }
        } else {
            // Guests get the anonymous store straight away.
            loadStoreUrl(null);
        }

        // Observe multipass result and handle it
        viewModel.multipassResult.observeEvent(this, this::handleMultipassResult);

        AnalyticsTracker.trackEStore();
    }

    /**
     * Handles the page's login action. A revoked mobile number shows the update-only dialog, a
     * guest is sent to join now, and a logged-in user with a valid number gets nothing.
     */
    private void checkSession() {
        if (LsSessionManager.isMobileRevoked()) {
            showMobileRevokedDialog(true);
            return;
        }
        if (!AuthSession.getInstance().isLoggedIn()) {
            openJoinNow();
        }
    }

    private void clearCookiesAndReload() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session and persistent cookies are removed and the HTTP cache cleared, so the reload
        // carries no old store session.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        webView.clearCache(true);
        // The WebView is hidden and the first-loading overlay shown; handleUrl reveals the WebView
        // on the next navigation.
        webView.setVisibility(View.INVISIBLE);
        loader.showFirstLoading();
        // The reload is posted so it runs after the current callback has returned.
        webView.post(this::reloadWebView);
    }

    private void reloadWebView() {
        webView.reload();
    }

    /**
     * Builder with the warning icon, shared by every CommonDialog on this screen.
     */
    private CommonDialog.Builder createWarningDialogBuilder() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setImageResId(R.drawable.v3_dialog_warn_icon);
        return builder;
    }

    // Appends the extra query parameters; utm_content is always sent as the app's own value
    private String appendQueryParams(String url, Map<String, String> params) {
        // Existing query parameters of url are kept. For example, params {a=1, utm_content=x} give
        // url?a=1&utm_content= with the app's fixed value, in HashMap iteration order.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (String key : params.keySet()) {
            if ("utm_content".equals(key)) {
                builder.appendQueryParameter("utm_content", "mtrmobileapp");
                continue;
            }
            builder.appendQueryParameter(key, params.get(key));
        }
        return builder.build().toString();
    }

    /**
     * Opens profile editing with the mobile field shown and flagged as coming from this web
     * screen, then finishes this screen.
     */
    private void openEditProfile() {
        Intent intent = new Intent(this, LSEditProfileActivity.class);
        intent.putExtra("showMobile", true);
        intent.putExtra(LSEditProfileActivity.EXTRA_FROM_IN_APP_WEB, true);
        startActivity(intent);
        finish();
    }

    private void openJoinNow() {
        // In restriction mode registration is blocked, and a restriction dialog is shown instead.
        if (LSGDPRManager.getInstance().isInRestrictionMode()) {
            ApiErrorDialogs.showRestrictionDialog(this, false);
            return;
        }
        AnalyticsTracker.trackSignupLogin("others");
        Intent intent = new Intent(this, LSRegistrationJoinNowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("member_flow", 22);
        bundle.putInt("opening_flow", 1);
        bundle.putInt("finish_flow", 1);
        intent.putExtras(bundle);
        // Request code 22 matches the first check in onActivityResult.
        startActivityForResult(intent, 22);
    }

    // Query parameters of the "extra" string, without "id" and "returnto"; null if there are none
    private Map<String, String> parseExtraParams(String extra) {
        // For example, "x?id=7&returnto=cart&ref=abc" gives {ref=abc}. A string whose only
        // parameters are id and returnto gives an empty map rather than null.
        try {
            Uri uri = Uri.parse(extra);
            Set<String> names = uri.getQueryParameterNames();
            if (names != null && !names.isEmpty()) {
                Map<String, String> params = new HashMap<>();
                for (String name : names) {
                    if (!"id".equals(name) && !"returnto".equals(name)) {
                        params.put(name, uri.getQueryParameter(name));
                    }
                }
                return params;
            }
        } catch (Exception e) {
            // not a parsable URI, no extra parameters
        }
        // Null is returned when the string has no query parameters or parsing throws.
        return null;
    }

    private void openExternalIntent(Uri uri) {
        // The first-loading overlay is dropped, because this URL will not load in the page.
        loader.hideFirstLoading();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // When no app handles the payment app's scheme, the download prompt is shown once and
            // inCartPage is set, so back returns to the cart. While inCartPage stays set, later
            // failures for that scheme show nothing.
            if (uri.toString().startsWith("hsbcpaymepay://")) {
                if (!inCartPage) {
                    inCartPage = true;
                    new ApiErrorDialogs.DialogBuilder(this).setTitle(getString(R.string.ls_goto_dl_payme_title))
                            .setMessage(getString(R.string.ls_goto_dl_payme_msg)).setCancelable(false)
                            .setPositiveButton(R.string.ls_goto_dl, this::onDownloadPayMeClick)
                            .setNegativeButton(R.string.cancel, LSEStoreActivity::onCancelPayMeDownloadClick).show();
                }
            } else {
                // Any other unhandled scheme gets a generic invalid-response message.
                new ApiErrorDialogs.DialogBuilder(this).setMessage(getString(R.string.ls_error_msg_response_invalid))
                        .setCancelable(false)
                        .setPositiveButton(R.string.Button_OK, LSEStoreActivity::onInvalidResponseConfirmClick).show();
            }
        }
    }

    /**
     * Reads the "uri" extra, merges in the query parameters of the optional "extra" extra, and
     * stores the whole URL as the view model path; nothing is stored when "uri" is absent or
     * empty.
     */
    private void loadInitialUrl() {
        String url = getIntent().getStringExtra("uri");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String extra = getIntent().getStringExtra("extra");
        if (!TextUtils.isEmpty(extra)) {
            Map<String, String> params = parseExtraParams(extra);
            if (params != null) {
                url = appendQueryParams(url, params);
            }
        }
        AppLogger.logErrorMessage(TAG, "initUrl later = " + url);
        // loadStoreUrl later adds app_version and locale to this path and formats it into the
        // store URL.
        viewModel.setPath(url);
    }

    // Schemes handled inside the web view; anything else is opened by another app
    private boolean isWebUri(Uri uri) {
        // The scheme match is exact and case-sensitive. A URI with no scheme counts as non-web and
        // is passed to openExternalIntent.
        for (String scheme : Arrays.asList("http", "https", "mtrmobile")) {
            if (Objects.equals(uri.getScheme(), scheme)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the configured download URL for the payment app.
     */
    private void onDownloadPayMeClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.paymeDownloadUrl)));
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    private static void onCancelPayMeDownloadClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    private static void onInvalidResponseConfirmClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    private void onForwardClick(View v) {

        // Forward does nothing after a load error or with no forward history; the click is tracked
        // either way.
        if (hasLoadError) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (webView.canGoForward()) {
            webView.goForward();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onRefreshClick(View v) {

            // Refresh reloads the current page unless a load error has occurred.
            if (hasLoadError) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            webView.reload();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onMultipassToken(String token) {
        if (token != null) {
            loadStoreUrl(token);
        }
    }

    private void handleMultipassResult(Resource2<LSEStoreMultipassResponse> res) {
        if (res.status == Resource2.Status.SUCCESS) {
            // Success loads the multipass sign-in URL with the returned token.
            loadStoreUrl(res.data.multipassToken);
        } else if (res.status == Resource2.Status.ERROR) {

            loader.hideFirstLoading();

            // An expired-token error or a forced logout clears the session and shows an expiry
            // dialog that cannot be cancelled. The flow then still falls through and loads the
            // store as a guest below.
            if ((res.error instanceof EStoreJsonError && ((EStoreJsonError) res.error).error_code.equals("ERR_TOKEN_EXPIRED")) || res.error instanceof ForcedLogoutException) {
                // refresh token invalid, do force logout
                AuthSession.getInstance().logoutWithCleanup(true);
                AuthSession.getInstance().logout();

                CommonDialog.Builder builder = createWarningDialogBuilder();
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.ls_error_msg_adb2c_session_expires));
                builder.setConfirmText(getString(R.string.Button_OK));
                builder.setOnActionListener(this::onSessionExpiredAction);
                builder.build().show();

            } else if (res.error instanceof RuntimeException && "user mobile is revoked".equals(res.error.getMessage())) {
                // A revoked-mobile error returns without loading; the dialog's buttons decide
                // whether the store loads.
                showMobileRevokedDialog(false);
                return;
            }
            // All other errors also end with the anonymous store.
            loadStoreUrl("");
        }
    }

    private void onSessionExpiredAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
        dialog.dismiss();
        // Confirm runs onBackPressed; any other action only dismisses the dialog.
        if (action == CommonDialog.ButtonAction.Confirm) {
            onBackPressed();
        }
    }

    /**
     * Builds and loads the store URL. With the store enabled, an empty or null param reuses the
     * stored path and adds app_version and locale, while a non-empty param is a multipass token
     * placed in the sign-in path. With the store disabled, the fallback shop URL for the current
     * language is used.
     */
    private void loadStoreUrl(String param) {
        // The store counts as enabled only when the remote config value is exactly "1"; any other
        // value, including null, selects the fallback shop.
        if ("1".equals(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_ESTORE))) {
            String estoreUrl = AppConfig.estoreUrlFormat;
            if (TextUtils.isEmpty(param)) {
                String url = viewModel.getPath();
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Uri.Builder builder = uri.buildUpon();
                    builder.appendQueryParameter("app_version", AppConfig.apiVersion);
                    builder.appendQueryParameter("locale", MtrUtils.isEnglish() ? "en" : "zh-hant");
                    url = builder.build().toString();
                } else {
                    // With no stored path, only the query string "?app_version=...&locale=..." is
                    // formatted into the store URL; English maps to "en" and anything else to
                    // "zh-hant".
                    url = "?app_version=" + AppConfig.apiVersion + "&locale=" + (MtrUtils.isEnglish() ? "en" : "zh-hant");
                }
                currentUrl = String.format(estoreUrl, url);
            } else {
                // For example, token T fills the format with users/sign_in/multipass/T.
                currentUrl = String.format(estoreUrl, "users/sign_in/multipass/" + param);
            }
        } else {
            currentUrl = MtrUtils.isEnglish() ? AppConfig.paydollarShopUrlEn : AppConfig.paydollarShopUrlZh;
        }

        String token = String.format(AppConfig.estoreUrlFormat, "");
        // Same split rule as in handleUrl: the path is stored only when text follows the store
        // base. Only getPath() is kept, without the query, so the next anonymous build does not
        // add app_version and locale twice.
        String[] tokens = currentUrl.split(token);
        if (tokens.length > 1) {
            Uri uri = Uri.parse(currentUrl);
            viewModel.setPath(uri.getPath());
        } else {
            viewModel.setPath("");
        }

        WebView mainView = webView;
        String url = currentUrl;
        JSHookAop.loadUrl(mainView, url);
        mainView.loadUrl(url);
    }

    private void shareLink() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The same app_version and locale query that loadStoreUrl adds; it is stripped only when
        // it appears exactly, with the current locale.
        String addon = String.format("?app_version=%s&locale=%s", AppConfig.apiVersion, MtrUtils.isEnglish() ? "en" : "zh-hant");
        String url = webView.getUrl();
        if (TextUtils.isEmpty(url)) {
            // Nothing to share, return here!
            return;
        }
        // For example, page base + "cart" + addon loses the addon and then the base, leaving
        // "cart", so the shared text is the deep-link prefix + "eshop?returnto=cart". A page of
        // just base + addon leaves nothing and shares prefix + "eshop".
        url = url.replace(addon, "");
        String token = String.format(AppConfig.estoreUrlFormat, "");
        url = url.replace(token, "");
        // A URL off the store base keeps its full text after returnto=, without encoding.
        String query = !TextUtils.isEmpty(url) ? "?returnto=" : "";
        String action = !TextUtils.isEmpty(url) ? url : "";
        sendIntent.putExtra(Intent.EXTRA_TEXT, String.format("%s%s%s%s", AppConfig.deepLinkPrefix, "eshop", query, action));
        Intent shareIntent = Intent.createChooser(sendIntent, "MTR Mobile");
        startActivity(shareIntent);
    }

    private void showMobileRevokedDialog(boolean touchDismiss) {
        loader.hideFirstLoading();

        // touchDismiss is true for the page's login action and shows only the update-mobile
        // button. False, after a multipass error, also offers continue shopping, which loads the
        // anonymous store.
        if (touchDismiss) {
            CommonDialog.Builder builder = createWarningDialogBuilder();
            builder.setTitle(getString(R.string.ls_estore_error_mobile_revoke_title));
            builder.setMessage(getString(R.string.ls_estore_error_mobile_revoke_without_continue));
            builder.setCancelable(false);
            builder.setConfirmText(getString(R.string.ls_estore_error_mobile_revoke_update_mobile));
            builder.setOnActionListener(this::onRevokedUpdateAction);
            builder.build().show();
        } else {
            CommonDialog.Builder builder = createWarningDialogBuilder();
            builder.setTitle(getString(R.string.ls_estore_error_mobile_revoke_title));
            builder.setMessage(getString(R.string.ls_estore_error_mobile_revoke));
            builder.setCancelable(false);
            builder.setConfirmText(getString(R.string.ls_estore_error_mobile_revoke_update_mobile));
            builder.setCancelText(getString(R.string.ls_estore_error_mobile_revoke_continue_shopping));
            builder.setOnActionListener(this::onRevokedContinueAction);
            builder.build().show();
        }
    }

    /**
     * Confirm opens profile editing, which also finishes this screen.
     */
    private void onRevokedUpdateAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
        dialog.dismiss();
        if (action == CommonDialog.ButtonAction.Confirm) {
            openEditProfile();
        }
    }

    private void onRevokedContinueAction(CommonDialog dialog, CommonDialog.ButtonAction action) {
        dialog.dismiss();
        if (action == CommonDialog.ButtonAction.Confirm) {
            openEditProfile();
        } else {
            // Continue shopping loads the store as a guest.
            loadStoreUrl("");
        }
    }

    @Override
    public void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        // The WebView is detached and its client dropped before destroy(). webView is then nulled,
        // which showWebViewDelayed checks for.
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
        super.onDestroy();
        viewModel = null;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the WebView's back and forward list from the activity bundle that
        // onSaveInstanceState filled.
        webView.restoreState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    public void onStop() {
        // Every stop wipes the cache, back and forward history and form data, so after returning
        // from another screen the back button has no earlier pages.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        super.onStop();
    }

    /**
     * Custom slide animations are used for entering and leaving this screen.
     */
    @Override
    public void setEnterPendingTransition() {
        this.overridePendingTransition(R.anim.slide_down_in, R.anim.push_in_parent);
    }

    @Override
    public void setExitPendingTransition() {
        this.overridePendingTransition(R.anim.push_out_parent, R.anim.slide_up_out);
    }

    private void setUpContentDescription() {}

    @Override
    public boolean isDefaultTransition() {
        // Reports that this screen does not use the default transition.
        return false;
    }

}
