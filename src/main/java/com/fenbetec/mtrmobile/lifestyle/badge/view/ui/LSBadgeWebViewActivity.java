/*
 * Hosts a custom badge web view and picks which badge page to open from the launching intent's
 * extras: a plain URL, an earn-badge page (optionally with the device location), a badge detail, a
 * tier list, a home with a new-badge pop-up, or the tier home. At startup a guest on a
 * location-based or instant-badge link first gets a login dialog; otherwise the page loads at
 * once, and a member-header fetch in fetchBadgeSession leads through onSessionResult back to
 * loadBadgeUrl. Location-based instant badges go through getLocation, which checks the provider
 * and the permission, then races a fused-location request against a timeout and stores the fix in
 * lastLocation before calling loadBadgeUrl again. Sharing fetches share details for the current
 * page, downloads the badge icon, and sends text, a deep link and the image through the system
 * chooser. Most cancel paths clear the badge extras and refetch the session, so the next load
 * falls back to the default home page.
 */
package com.fenbetec.mtrmobile.lifestyle.badge.view.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSBadgeSharedDetail;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.ImageDownloadManager;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import badge.api.BadgeApi;
import app.ui.binding4.WebPageBinding;
import config.AppConfig;
import androidx.activity.result.contract.ActivityResultContracts;
import app.deeplink.DeepLinkHandler;
import fileutils.FileExtensionUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import utilV2.AnalyticsTracker;
import utilV2.AppLogger;
import utilV2.AppUtils;

/**
 * State is tied to the launching intent: loadBadgeUrl reads the extras on every call, so adding or
 * removing an extra changes what the next load opens.
 */
public class LSBadgeWebViewActivity extends LifeStyleBaseActivity {

    /**
     * Data-bound layout with the badge web view, progress bar and app bar; set first in onCreate,
     * before any listener or load can use it.
     */
    private WebPageBinding binding;

    /**
     * Ensures the badge-game-link extra is loaded at most once; without it every page finish,
     * including the game page's own, would load the game link again.
     */
    private boolean gameLinkLoaded = false;

    /**
     * Milliseconds to wait for a location fix; assigned only in onCreate when the lbs extra is
     * true, otherwise it stays 0.
     */
    private int locationTimeoutMs;

    /**
     * Created lazily on the first getLocation call and reused after that.
     */
    protected FusedLocationProviderClient fusedLocationClient;
    /**
     * Replaced on each getLocation call; the timeout, the fix handler and onDestroy unregister it.
     */
    private LocationCallback locationCallback;
    /**
     * Main-thread handler for the location timeout; created on the first getLocation call and
     * emptied by loadBadgeUrl after a fix is used, and by onDestroy.
     */
    private Handler mainHandler;
    /**
     * Fix handed from the location callback to loadBadgeUrl, which sets it back to null after use,
     * so the next instant-badge load asks for a fresh fix.
     */
    private Location lastLocation;
    /**
     * Copy of the lbs extra; clearBadgeIntentExtras turns it off so later loads skip the location
     * step.
     */
    private boolean lbsEnabled = false;

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires; the result only triggers a session refetch.
     */
    private final ActivityResultLauncher<Intent> joinNowLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onJoinNowResult);

    /**
     * The settings screen returns no useful result, so onLocationSettingsResult checks the
     * providers again instead.
     */
    private final ActivityResultLauncher<Intent> locationSettingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onLocationSettingsResult);

    /**
     * Falls back to the default page: with the url, tier and badge extras gone and lbs off, the
     * next loadBadgeUrl reaches its last branch and opens the tier home with a null tier id. The
     * badge-game-link and loginDialogClickBack extras are left in place.
     */
    private void clearBadgeIntentExtras() {
        lbsEnabled = false;
        getIntent().removeExtra("url");
        getIntent().removeExtra("tier-id");
        getIntent().removeExtra("open-with-badge-popup");
        getIntent().removeExtra("tier-ids");
        getIntent().removeExtra("badge-id");
        getIntent().removeExtra("lbs");
        getIntent().removeExtra("isInstantBadge");
        getIntent().removeExtra("instantTierId");
        // Drops any pending fix so it cannot be applied to a later instant-badge load.
        lastLocation = null;

        // The load goes through the session fetch instead of a direct call, because
        // onSessionResult loads the page on both success and error.
        fetchBadgeSession();
    }

    /**
     * Keeps only the keys whose value is present. Uri.getQueryParameter returns the first value of
     * a repeated key, so "?a=1&a=2" yields {a=1}.
     */
    private HashMap extractQueryParams(Set queryParamKeys, Uri uri) {
        HashMap<String, String> queryParams = new HashMap<>();

        for (String key : (Set<String>) queryParamKeys) {
            String value = uri.getQueryParameter(key);
            if (value != null) {
                queryParams.put(key, value);
            }
        }
        return queryParams;
    }

    /**
     * Gives the path of the page now shown, which is reported as the page name to analytics; it
     * expects the web view to already hold a URL.
     */
    private String getCurrentPath() {
        return Uri.parse(binding.webView.getUrl()).getPath();
    }

    /**
     * Goes through joinNowLauncher so that, whatever the result code, onJoinNowResult refetches
     * the session when the user comes back.
     */
    private void launchJoinNow() {
        Intent intent = new Intent(LSBadgeWebViewActivity.this, LSRegistrationJoinNowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("member_flow", 22);
        bundle.putInt("opening_flow", 1);
        bundle.putInt("finish_flow", 1);
        intent.putExtras(bundle);
        joinNowLauncher.launch(intent);
    }

    /**
     * Builds the share text as the message plus a badge deep link, and attaches the downloaded
     * icon when one is usable. Example: tierId "T1" and badgeId "B2" give prefix +
     * "badge/?tierId=T1&badgeId=B2"; badgeId alone gives "badge/?badgeId=B2".
     */
    private void shareBadgeContent(Map map, String tierId, String badgeId, String text) {
        String tierPath = (tierId != null && !TextUtils.isEmpty(tierId))
                ? String.format("tierId=%s", tierId)
                : "";
        // The separator depends on whether tierId is empty: the badge id either follows the tier
        // id with & or starts the query on its own.
        String badgePath = (badgeId != null && !TextUtils.isEmpty(badgeId))
                ? String.format(TextUtils.isEmpty(tierId) ? "badgeId=%s" : "&badgeId=%s", badgeId)
                : "";
        String urlPath = String.format("%sbadge/?%s%s", AppConfig.DEEP_LINK_PREFIX, tierPath, badgePath);
        // With neither id, the link ends in "badge/?", and cutting the last two characters leaves
        // prefix + "badge".
        urlPath = urlPath.endsWith("/?") ? urlPath.substring(0, urlPath.length() - 2) : urlPath;

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        String defaultTitle = String.format("%s\n%s", getString(R.string.ls_default_badge_share_detail_title), getString(R.string.ls_default_badge_share_detail_message));
        // An empty text falls back to the default title and message joined by a newline; the link
        // follows after a space.
        shareIntent.putExtra(Intent.EXTRA_TEXT, String.format("%s %s", TextUtils.isEmpty(text) ? defaultTitle : text, urlPath));

        // The map holds download results; only the value the map yields first is read, as the
        // local file path of the icon.
        if (map != null) {
            String path = null;

            for (String key : (Set<String>) map.keySet()) {
                path = (String) map.get(key);
                break;
            }

            if (path != null) {
                // Only these four extensions, compared exactly, attach the file as an image; any
                // other extension leaves the share as text with the link.
                String[] extArr = {"jpg", "gif", "png", "webp"};
                String fileExt = FileExtensionUtils.getExtension(path);
                String ext = null;

                for (String e : extArr) {
                    if (e.equals(fileExt)) {
                        ext = e;
                    }
                }

                if (ext != null && !ext.isEmpty()) {
                    // The file is exposed as a content URI through the app's FileProvider
                    // authority rather than a file path, which receiving apps could not open.
                    Uri badgePic = FileProvider.getUriForFile(this, "com.fenbetec.mtrmobile.fileprovider", new File(path));
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, badgePic);
                }
            } else {
                shareIntent.setType("text/plain");
            }
        } else {
            shareIntent.setType("text/plain");
        }
        // Lets the chosen app read the attached content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(shareIntent, "Transit Companion"));
        } catch (Exception e) {
        }
    }

    /**
     * Records the share with both analytics trackers, then shares right away when there is no
     * icon, or downloads the icon first. Both paths dismiss the loading indicator that
     * requestShareDetail showed.
     */
    private void downloadAndShareBadge(String tierId, String text, String icon, String badgeId) {
        HockeyAppLogManager.getInstance().trackBadgeShare(getCurrentPath(), badgeId);
        AnalyticsTracker.trackClickShare(getCurrentPath(), badgeId);

        if (icon == null) {
            dismissLoading();
            shareBadgeContent(null, tierId, badgeId, text);
            return;
        }

        // The File is used only to take the last path segment as the item name; for example,
        // ".../badges/gold.png" gives "gold.png".
        File file = new File(icon);
        ImageDownloadManager mgr = new ImageDownloadManager(this, true, false);

        mgr.setListener(new ImageDownloadManager.DownloadListener() {
            // isSuccessful is not read here; the share gets an image only if the results map
            // supplies a path with an accepted extension.
            @Override
            public void onDownloadsComplete(Map results, boolean isSuccessful) {
                // Moves to the main thread before dismissing the loading indicator and starting
                // the chooser.
                runOnUiThread(() -> shareDownloadedBadge(results, tierId, badgeId, text));
            }

            @Override
            public void onProgress(int percent) {

            }

            private void shareDownloadedBadge(Map results, String tierId, String badgeId, String text) {
                dismissLoading();
                shareBadgeContent(results, tierId, badgeId, text);
            }
        });

        List<ImageDownloadManager.ImageItem> items = new ArrayList<>();
        items.add(new ImageDownloadManager.ImageItem(file.getName(), icon));
        // Downloads a single item; the listener above continues the share once it finishes.
        mgr.downloadAll(items, true);
    }

    /**
     * Asks the server for share details of the current web view URL. From Android 13 (TIRAMISU)
     * the storage check is skipped. Otherwise a missing permission is requested with code 1001,
     * and onRequestPermissionsResult calls this method again once it is granted.
     */
    private void requestShareDetail() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || hasStoragePermission()) {
            showLoading();
            // LOADING emissions are ignored in onShareDetailResult, so the share happens only on a
            // final result.
            BadgeApi.getInstance().getSharingDetail(binding.webView.getUrl()).observe(this, resource -> onShareDetailResult((Resource2) resource));
        } else {
            // When a rationale is due, the app's storage dialog is shown and nothing is requested
            // here; the user has to tap share again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AppUtils.showStoragePermissionDialog(this, null);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        },
                        1001);
            }
        }
    }

    /**
     * Checks only the write permission, although code 1001 requests both read and write.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true when the back press was handled here. A badge Home page is never navigated back
     * from. Going back onto an EarnBadgePage, or pressing back on one with no history, reopens the
     * tier home instead. The contains checks are case-sensitive, with the CDN base lowercased.
     */
    @Override
    protected boolean handleBackPressed() {
        if (binding.webView.canGoBack()) {
            String currentUrl = binding.webView.copyBackForwardList().getItemAtIndex(binding.webView.copyBackForwardList().getCurrentIndex()).getUrl();
            if (currentUrl != null && currentUrl.contains(AppConfig.badgeCdnUrl.toLowerCase() + "/Home")) {
                return false;
            }
            String prevUrl = binding.webView.copyBackForwardList().getItemAtIndex(binding.webView.copyBackForwardList().getCurrentIndex() - 1).getUrl();
            if (prevUrl != null && prevUrl.contains(AppConfig.badgeCdnUrl.toLowerCase() + "/EarnBadgePage")) {
                try {
                    binding.webView.openHomeWithTier(LsSessionManager.getMemberNo(), "");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return true;
            }

            // Puts the default badge title back if it was cleared, which onCreate does when a game
            // link opens.
            if (binding.appBar.titleTextView.getText() == null || TextUtils.isEmpty(binding.appBar.titleTextView.getText())) {
                binding.appBar.titleTextView.setText(R.string.ls_badge_title);
            }
            binding.webView.goBack();
            return true;
        }
        // With no history, only an EarnBadgePage is swapped for the home; any other page leaves
        // the back press unhandled.
        String currentUrl = binding.webView.copyBackForwardList().getItemAtIndex(binding.webView.copyBackForwardList().getCurrentIndex()).getUrl();
        if (currentUrl != null && currentUrl.contains(AppConfig.badgeCdnUrl.toLowerCase() + "/EarnBadgePage")) {
            try {
                binding.webView.openHomeWithTier(LsSessionManager.getMemberNo(), "");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * An error, missing data, a status code other than "200" or empty text all fall back to a
     * share with default text and the bare prefix + "badge" link, with no image.
     */
    private void onShareDetailResult(Resource2 resource) {
        if (resource.status == Resource2.Status.LOADING) return;

        if (resource.status == Resource2.Status.ERROR ||
                resource.data == null ||
                !((LSBadgeSharedDetail) resource.data).statusCode.equals("200") ||
                TextUtils.isEmpty(((LSBadgeSharedDetail) resource.data).text)) {
            dismissLoading();
            shareBadgeContent(null, null, null, String.format("%s\n%s", getString(R.string.ls_default_badge_share_detail_title), getString(R.string.ls_default_badge_share_detail_message)));
            return;
        }

        String tierId = null;

        // The tier id is taken only on SUCCESS and otherwise stays null, which leaves it out of
        // the link.
        if (resource.status == Resource2.Status.SUCCESS && ((LSBadgeSharedDetail) resource.data).tierId != null) {
            tierId = ((LSBadgeSharedDetail) resource.data).tierId;
        }

        // A null icon leads downloadAndShareBadge to share text only, with no download.
        downloadAndShareBadge(tierId, ((LSBadgeSharedDetail) resource.data).text, ((LSBadgeSharedDetail) resource.data).icon, ((LSBadgeSharedDetail) resource.data).badgeId);
    }

    /**
     * Runs for every result code, so a cancelled registration also refetches and reloads.
     */
    private void onJoinNowResult(ActivityResult activityResult) {
        fetchBadgeSession();
    }

    /**
     * If a provider is on now, loadBadgeUrl runs again and, with lastLocation still null, goes
     * back into getLocation; otherwise the page falls back to the default.
     */
    private void onLocationSettingsResult(ActivityResult activityResult) {
        if (isLocationProviderEnabled()) loadBadgeUrl();
        else clearBadgeIntentExtras();
    }

    /** True when the GPS or the network location provider is on. */
    private boolean isLocationProviderEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Starts the share flow and reports the click to analytics.
     */
    private void onShareClicked(View v) {
        requestShareDetail();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * On SUCCESS the member header is stored if none is cached yet, then the page loads. On ERROR
     * in a location-based or instant-badge flow, the user is asked to log in, or the activity
     * restarts. ERROR also loads the page, so it appears even when the fetch fails. Any other
     * non-LOADING status does nothing.
     */
    private void onSessionResult(Resource2 resource) {
        if (Resource2.Status.LOADING == resource.status) return;

        if (Resource2.Status.SUCCESS == resource.status) {
            if (LsSessionManager.getMember() == null)
                LsSessionManager.getInstance().saveMember((LSCRMMemberHeaderResponse) ((LSCRMEncryptedResponse) resource.data).decryptedData);
            loadBadgeUrl();
        } else {
            if ((lbsEnabled || getIntent().getBooleanExtra("isInstantBadge", false)) && resource.status == Resource2.Status.ERROR) {
                // The flag is set by onLoginDialogBack. It is removed before the extras are
                // copied, so the restarted activity, which opens with no transition animation,
                // starts without it.
                if (getIntent().getBooleanExtra("loginDialogClickBack", false)) {
                    getIntent().removeExtra("loginDialogClickBack");
                    Intent intent = new Intent(LSBadgeWebViewActivity.this, LSBadgeWebViewActivity.class);
                    intent.putExtras(getIntent());
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    showLoginDialog();
                }
            }
            if (resource.status == Resource2.Status.ERROR) {
                loadBadgeUrl();
            }
        }
    }

    /**
     * Code 1002 is handled in onRequestPermissionsResult, which loads the page again on a grant.
     */
    private void onLocationPermissionDialogConfirm(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(LSBadgeWebViewActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1002);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Declining to open location settings gives up on location and falls back to the default page.
     */
    private void onLocationDialogCancel(DialogInterface dialog, int which) {
        clearBadgeIntentExtras();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * The result of the settings screen is handled in onLocationSettingsResult.
     */
    private void onLocationSettingsOpen(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        locationSettingsLauncher.launch(intent);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Sets the flag that onSessionResult reads, then falls back and refetches the session.
     */
    private void onLoginDialogBack(DialogInterface dialog, int which) {
        getIntent().putExtra("loginDialogClickBack", true);
        clearBadgeIntentExtras();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Registration returns through joinNowLauncher, which refetches the session.
     */
    private void onLoginProceed(DialogInterface dialog, int which) {
        launchJoinNow();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * After a location timeout, the only way forward is the default page.
     */
    private void onTimeoutDialogBack(DialogInterface dialog, int which) {
        clearBadgeIntentExtras();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Checks the extras in a fixed order: url first, then tier plus badge id (for logged-in users
     * only), then tierIds, then the pop-up flag, then the tier home, where tierId may be null. An
     * instant badge with lbs needs a fix; without one, this method calls getLocation, which calls
     * back in here once a fix arrives.
     */
    private void loadBadgeUrl() {
        String url = getIntent().getStringExtra("url");
        String tierId = getIntent().getStringExtra("tier-id");
        boolean popUp = getIntent().getBooleanExtra("open-with-badge-popup", false);
        String tierIds = getIntent().getStringExtra("tier-ids");
        String badgeId = getIntent().getStringExtra("badge-id");
        if (!TextUtils.isEmpty(url)) {
            String instantTierId = getIntent().getStringExtra("instantTierId");
            boolean isInstantBadge = getIntent().getBooleanExtra("isInstantBadge", false);
            if (!isInstantBadge) {
                JSHookAop.loadUrl(binding.webView, url);
                binding.webView.loadUrl(url);
            } else {
                try {
                    // memberNo stays null for guests, so the earn-badge page opens without a
                    // member number.
                    if (lbsEnabled) {
                        if (lastLocation != null) {
                            double longitude = lastLocation.getLongitude();
                            double latitude = lastLocation.getLatitude();
                            String memberNo = null;
                            if (AuthSession.getInstance().isLoggedIn())
                                memberNo = LsSessionManager.getMemberNo();
                            binding.webView.openEarnBadgePageWithLocation(url, memberNo, instantTierId, latitude, longitude);
                            // The fix is used once: it is cleared, and the pending timeout is
                            // cancelled so the timeout dialog cannot appear after the page has
                            // opened.
                            lastLocation = null;
                            if (mainHandler != null) {
                                mainHandler.removeCallbacksAndMessages(null);
                            }
                        } else {
                            getLocation();
                        }
                    } else {
                        String memberNo = null;
                        if (AuthSession.getInstance().isLoggedIn())
                            memberNo = LsSessionManager.getMemberNo();
                        binding.webView.openEarnBadgePage(url, memberNo, instantTierId);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else if (!TextUtils.isEmpty(tierId) && !TextUtils.isEmpty(badgeId) && AuthSession.getInstance().isLoggedIn()) {
            try {
                binding.webView.openBadgeDetail(LsSessionManager.getMemberNo(), tierId, badgeId);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(tierIds)) {
            try {
                binding.webView.openHomeForTiers(LsSessionManager.getMemberNo(), tierIds);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (popUp) {
            try {
                binding.webView.openHomeWithNewBadgePopUp(LsSessionManager.getMemberNo());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            try {
                binding.webView.openHomeWithTier(LsSessionManager.getMemberNo(), tierId);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Refreshes the login session when logged in, then observes the member-header summary with
     * this activity as the lifecycle owner; each call adds another observer.
     */
    private void fetchBadgeSession() {
        LsSessionManager.getInstance().refreshIfLoggedIn(true);
        CrmApi.getInstance().getMemberHeaderSummary().observe(this, resource -> onSessionResult((Resource2) resource));
    }

    private boolean hasBadgeGameExtra() {
        return getIntent().hasExtra("badge-game-link");
    }

    /**
     * Lint is silenced because the fine-location permission is checked just below, before updates
     * are requested. Without a provider or a permission this returns with no request made, and the
     * dialog or permission result resumes the flow.
     */
    @SuppressLint("MissingPermission")
    private void getLocation() {
        // A missing provider is reported with the same dialog as a denied permission; its positive
        // button opens location settings.
        if (!isLocationProviderEnabled()) {
            showLocationPermissionError();
            return;
        } else {
            if (fusedLocationClient == null) {
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            }
            // Location permission
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Either path returns without requesting updates; a grant reaches
                // onRequestPermissionsResult, whose loadBadgeUrl call brings the flow back here.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    new ApiErrorDialogs.DialogBuilder(this).setFooter(getResources().getString(R.string.ls_location_permission_dialog_title))
                            .setTitle(getResources().getString(R.string.ls_location_permission_dialog_context)).setCancelable(false).setPositiveButtonRes(R.string.Button_OK, (dialog, which) -> onLocationPermissionDialogConfirm(dialog, which)).show2();
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1002);
                }
                return;
            }
            // The loading indicator stays up until a fix arrives or the timeout runs.
            showLoading();
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
            // Gives up waiting for a location fix after the configured timeout
            Runnable timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    // Updates are stopped first, so a late fix cannot load the page once the
                    // timeout dialog is showing.
                    if (fusedLocationClient != null && locationCallback != null) {
                        fusedLocationClient.removeLocationUpdates(locationCallback);
                    }
                    mainHandler.removeCallbacks(this);
                    dismissLoading();
                    showLocationTimeoutDialog();
                }
            };
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // An empty batch is ignored and the wait goes on; from a non-empty batch the
                    // last entry, which is the newest, is used.
                    List<Location> locations = locationResult.getLocations();
                    if (locations.size() > 0) {
                        dismissLoading();
                        if (fusedLocationClient != null) {
                            fusedLocationClient.removeLocationUpdates(this);
                        }
                        // The timeout is cancelled before loading, so the page and the timeout
                        // dialog cannot both appear.
                        mainHandler.removeCallbacks(timeoutRunnable);
                        Location location = locations.get(locations.size() - 1);
                        lastLocation = location;
                        loadBadgeUrl();
                    }
                }
            };
            try {
                // Interval 0 asks for fixes as fast as available at balanced power. Callbacks
                // arrive on the main looper, so they can touch the UI directly.
                LocationRequest locationRequest = LocationRequest.create();
                locationRequest.setInterval(0L);
                locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
                mainHandler.removeCallbacks(timeoutRunnable);
                // The timeout is counted from the moment updates are requested; when it runs it
                // stops the updates and shows the timeout dialog.
                mainHandler.postDelayed(timeoutRunnable, locationTimeoutMs);
            } catch (Exception e) {
                AppLogger.logException("LSBadgeWebViewActivity", "requestLocation Error:", e);
            }
        }
    }

    /**
     * Shown both when no provider is on and when the permission is denied. Cancel falls back to
     * the default page, and the other button opens location settings.
     */
    protected void showLocationPermissionError() {
        try {
            new ApiErrorDialogs.DialogBuilder(this).setTitle(getString(R.string.ls_location_permission_error_instant_badge)).setCancelable(false)
                    .setNegativeButton(getString(R.string.Button_Cancel), (dialog, which) -> onLocationDialogCancel(dialog, which)).setPositiveButtonRes(R.string.ls_location_permission_share, (dialog, which) -> onLocationSettingsOpen(dialog, which))
                    .show2();
        } catch (Exception e) {
            AppLogger.logError("LSBadgeWebViewActivity", "Exception = " + e);
        }
    }

    /**
     * Not cancelable, so the user must choose: back falls back to the default page, and proceed
     * opens registration.
     */
    protected void showLoginDialog() {
        try {
            new ApiErrorDialogs.DialogBuilder(this).setFooter(getString(R.string.ls_login_register_title)).setTitle(getString(R.string.ls_login_register_msg)).setCancelable(false)
                    .setNegativeButton(getString(R.string.back_button_vi), (dialog, which) -> onLoginDialogBack(dialog, which)).setPositiveButtonRes(R.string.ls_login_proceed, (dialog, which) -> onLoginProceed(dialog, which))
                    .show2();
        } catch (Exception e) {
            AppLogger.logError("LSBadgeWebViewActivity", "Exception = " + e);
        }
    }

    /**
     * Not cancelable; its single button falls back to the default page.
     */
    protected void showLocationTimeoutDialog() {
        try {
            new ApiErrorDialogs.DialogBuilder(this).setTitle(getString(R.string.ls_location_instant_badge_timeout)).setCancelable(false)
                    .setPositiveButton(getString(R.string.back_button_vi), (dialog, which) -> onTimeoutDialogBack(dialog, which)).show2();
        } catch (Exception e) {
            AppLogger.logError("LSBadgeWebViewActivity", "Exception = " + e);
        }
    }

    /**
     * The order matters: the binding must exist before the listener is attached, and the timeout
     * and lbs flag must be set before loadBadgeUrl, which may start getLocation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_badge_webview);

        lbsEnabled = getIntent().getBooleanExtra("lbs", false);
        if (lbsEnabled) {
            try {
                // The config value is in seconds. For example, "10" gives 10000 ms. A missing or
                // non-numeric value fails in parseInt, and that, a zero or a negative result all
                // fall back to AppConfig.requestTimeoutMs.
                String mobileConfigTimeout = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.INSTANT_BADGE_LOCATION_TIMEOUT);
                int timeout = Integer.parseInt(mobileConfigTimeout) * 1000;
                if (mobileConfigTimeout != null && timeout > 0)
                    locationTimeoutMs = timeout;
                else locationTimeoutMs = AppConfig.requestTimeoutMs;
            } catch (Exception e) {
                locationTimeoutMs = AppConfig.requestTimeoutMs;
                e.printStackTrace();
            }
        }
        // A guest on a location-based or instant-badge link gets the login dialog, and the page is
        // not loaded here; the dialog buttons decide what loads next.
        boolean loginRequired = (lbsEnabled || getIntent().getBooleanExtra("isInstantBadge", false)) && !AuthSession.getInstance().isLoggedIn();
        if (loginRequired) {
            showLoginDialog();
        }

        binding.webView.setBadgeWebViewListener(new LSBadgeWebView.BadgeWebViewListener() {
            @Override
            public boolean onMtrUrlClicked(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if ("badge_game".equals(uri.getHost())) {
                    HashMap params = extractQueryParams(uri.getQueryParameterNames(), uri);
                    DeepLinkHandler.getInstance().openThirdPartyPage(LSBadgeWebViewActivity.this, params);
                } else if ("register_login".equals(uri.getHost())) {
                    launchJoinNow();
                } else {
                    DeepLinkHandler.getInstance().handleDeepLink(LSBadgeWebViewActivity.this, Uri.parse(url));
                }
                return true;
            }

            @Override
            public boolean onExternalUrlClicked(WebView view, String url) {
                return false;
            }

            @Override
            public void onLoadingStarted(WebView view) {
                binding.webView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingFinished(WebView view) {
                binding.webView.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                // The game link is opened once, after the first page has loaded
                if (hasBadgeGameExtra() && !gameLinkLoaded) {
                    gameLinkLoaded = true;
                    String gameLink = getIntent().getStringExtra("badge-game-link");
                    JSHookAop.loadUrl(binding.webView, gameLink, null);
                    binding.webView.loadUrl(gameLink, null);
                }
            }

            @Override
            public void onReceivedError2(WebView view, WebResourceRequest request, WebResourceError error) {
                JSHookAop.loadUrl(view, "file:///android_asset/load_error_page.html");
                view.loadUrl("file:///android_asset/load_error_page.html");
                new AlertDialog.Builder(LSBadgeWebViewActivity.this)
                        .setMessage(R.string.ls_error_msg_no_network)
                        .setNeutralButton(R.string.Button_OK, (dialog, which) -> onErrorDialogOk(dialog, which))
                        .show();
            }

            @Override
            public boolean isBackEnabled() {
                return false;
            }

            private void onErrorDialogOk(DialogInterface dialog, int which) {
                finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // When login is required, the dialog buttons trigger the first load instead.
        if (!loginRequired) {
            loadBadgeUrl();
        }

        // Share taps go through requestShareDetail, which checks the storage permission first.
        binding.appBar.setOnShareButtonClickListener(this::onShareClicked);

        // A game link clears the title; handleBackPressed restores the default title once the user
        // goes back.
        if (getIntent().getStringExtra("badge-game-link") != null)
            binding.appBar.titleTextView.setText(null);
    }

    /**
     * Cancels the pending timeout and stops location updates, so neither can call into the
     * activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }

    /**
     * Code 1001 is the storage request: a grant retries the share, and a denial does nothing. Code
     * 1002 is the location request: a denial shows the location error dialog, and a grant reloads,
     * which asks for a fix through getLocation. An empty result array counts as a denial. Any
     * other code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1001:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestShareDetail();
                }
                break;
            case 1002:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showLocationPermissionError();
                }
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadBadgeUrl();
                }
                break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

}
