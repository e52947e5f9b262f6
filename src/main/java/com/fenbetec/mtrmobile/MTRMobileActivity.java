/*
 * Runs the launch splash screen. It reads push, QR and deep-link data from the starting intent,
 * then walks a chain of startup stages before handing off to the menu, the registration screen or
 * the updated terms page. On resume it starts database verification: onDone leads to POI database
 * setup, onDbInitialized fetches the mobile config, onMobileConfigResult runs the app update
 * check, and onUpdateCheckFinished starts the message chain in MessageHandler, whose last step
 * calls routeLaunch. The progress field grows at each stage. A countdown timer and a cancel button
 * shown after five seconds both jump to openMenu, which opens the menu once and finishes this
 * activity.
 */
package com.fenbetec.mtrmobile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.GooglePlacePrediction;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.MTRSignagesResponse;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.AutocompletePrediction;
import com.google.android.libraries.places.compat.AutocompletePredictionBufferResponse;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.PlaceBufferResponse;
import com.google.android.libraries.places.compat.Places;
import com.google.firebase.messaging.RemoteMessage;
import com.fenbetec.mtrmobile.Location.LocationServiceResponse;
import com.fenbetec.mtrmobile.Location.LocationSubscriber;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.MCBasePushResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSShowUpdatedTnCActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSTermsAndConditionsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager2;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDb;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.PoiManager;
import com.fenbetec.mtrmobile.tools.RouteInfo2;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.fenbetec.mtrmobile.v3.utils.DeviceUtils;
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.cache2.CmsCache;
import config.AppConfig;
import app.config.DataUpdateManager;
import app.config.DataUpdateManager2;
import app.deeplink.DeepLinkHandler;
import app.carbon.SpUtils;
import app.push.PushManager;
import security.RootDetector;
import app.settings.UserSettingManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;
import utilV2.PreferenceStore;
import utilV2.TrackingUtils;

/**
 * Acts as the listener for the update check, database verification and POI database callbacks, so
 * each of those stages reports back into this activity.
 */
public class MTRMobileActivity extends baseActivity implements DataUpdateManager.UpdateCheckListener, DataUpdateManager2.UpdateCallback, PoiManager.DbInitCallback {

    private static final String TAG = "MTRMobileActivity";
    /**
     * Carries the startup message chain (codes 0 to 4). It is created in the field initializer, so
     * it is bound to the thread that constructs the activity, and it holds this activity so each
     * step can reach its state.
     */
    private Handler messageHandler = new MessageHandler(this);
    /**
     * Set in step 4 of MessageHandler from isFirstLaunch; routeLaunch takes the normal path only
     * while this is false.
     */
    private boolean dbLoaded;
    /**
     * Set in step 4 from hasOpenedLs; it must be true, together with dbLoaded being false, for
     * routeLaunch to get past the join-now screen.
     */
    private boolean configReady;
    /**
     * Makes step 4 route only once; onUpdateCheckFinished clears it before starting a new chain,
     * so the next step 4 runs again.
     */
    private boolean initialized = false;
    /**
     * Remaining countdown in milliseconds. onCreate sets it to 30000 and each timer tick
     * overwrites it, so a timer rebuilt in a later onResume starts from the time left instead of
     * the full 30 seconds.
     */
    private long timeout;
    /**
     * Navigation hints read from the launch intent in onCreate; openMenu passes them on to the
     * menu.
     */
    public boolean needGotoHome = false;
    public boolean isEnd = false;
    public boolean needGotoRide = false;
    /**
     * TML and location-message values are copied from the intent in onCreate, forwarded by
     * openMenu and set back to null there after the launch.
     */
    public String tmlBaseMsgType;
    public String tmlAutoCheckLink;
    public String message;
    private View splashView;
    private ProgressBar progressBar;
    private TextView cancelButton;
    private ImageView backgroundImage;
    private CountDownTimer timer;
    private boolean updateChecked = false;
    public String locationBaseMsgType;
    public String locationBaseNews;
    protected GeoDataClient geoDataClient;
    public String lbmRuleUid;

    private Handler splashHandler;
    private Handler resumeHandler;
    /**
     * Schedules the 3-second config retry; it is cleared on a successful config result and in
     * onDestroy.
     */
    private Handler retryHandler = new Handler();
    /**
     * Posted by onCreate with a 5-second delay, so the cancel button appears only if the splash is
     * still on screen by then.
     */
    private final Runnable splashTimeoutRunnable = () -> {
        if (cancelButton != null) cancelButton.setVisibility(View.VISIBLE);
    };

    /**
     * Set by the first openMenu call. Later calls from the timer, the cancel button or the terms
     * check return at once, so MenuActivity is started only once per instance.
     */
    private boolean menuOpened = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from a screen started with request code 10002 re-runs the terms check,
        // whatever the result code.
        if (requestCode == 10002) {
            checkTermsAndConditions();
        }

    }

    /**
     * Posted from onResume. It hands this activity to verifyDatabases, and onDone logs that
     * verification finished and acts on the outcome.
     */
    private final Runnable bindRunnable = () -> DataUpdateManager2.getInstance().verifyDatabases(MTRMobileActivity.this);

    /**
     * Splash progress as a float percentage. Stages add fixed amounts, and updateProgress only
     * passes values within 0 to 100 to the bar.
     */
    private float progress = 0;
    /**
     * Looks up a place for a history entry through Places autocomplete, limited to country HK, so
     * its coordinates can be saved. The query depends on the kind of lookup and on language. A
     * bookmark lookup uses the destination code in English or the ETA text otherwise; the other
     * lookup uses the next stop in English or the status text. The geo client is created on first
     * use and then reused by fetchPlaceDetails.
     */
    private void fetchGooglePredictions(RouteInfo2 routeInfo, boolean isBookmark) {

        if (null == geoDataClient) {
            geoDataClient = Places.getGeoDataClient(getApplicationContext());
        }

        AutocompleteFilter typeFilter = new AutocompleteFilter.Builder()
                .setCountry("HK")
                .build();
        String selectionQuery = MtrUtils.isEnglish() ? routeInfo.getDestinationCode() : routeInfo.getEtaText();
        final String query = isBookmark ? selectionQuery
                : MtrUtils.isEnglish() ? routeInfo.getNextStop() : routeInfo.getStatusText();

        // Requests predictions asynchronously with null bounds. Success goes to
        // onAutocompleteSuccess; failure is only logged, with no retry.
        Task<AutocompletePredictionBufferResponse> autocompletePredictions = geoDataClient.getAutocompletePredictions(query, null, typeFilter);
        autocompletePredictions.addOnSuccessListener(response -> onAutocompleteSuccess(routeInfo, isBookmark, response));
        autocompletePredictions.addOnFailureListener(e -> logAutocompleteFailure(e));
    }

    private static void logAutocompleteFailure(Exception e) {
        AppLogger.logError(TAG, "callGooglePlace -> autoComplete -> onFailure : " + e.getLocalizedMessage());
    }

    /**
     * Static bridge used by the referral callback in checkMgmReferral to re-run the terms check on
     * this activity.
     */
    static void recheckTermsAndConditions(MTRMobileActivity act) {
        act.checkTermsAndConditions();
    }

    /**
     * Sets up the splash views and copies what the launch intent carries into fields or
     * application-wide state; the startup chain itself begins from onResume. Intent data is
     * handled in this order: push payload rebuild, push analytics, alighting reminder or QR
     * module, then message fields and deep link.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v3_main);
        WindowInsetsUtils.setLightStatusBars(this, false);
        
        CmsCache.getInstance().startObservers();
        
        // Hide non-system overlay windows on Android 12+
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // This Window method exists only from API 31, hence the version check around it.
            getWindow().setHideOverlayWindows(true);
        }
        splashView = findViewById(R.id.rl_openAppProgress);
        progressBar = findViewById(R.id.progress_dialog);
        cancelButton = findViewById(R.id.btn_cancel);
        backgroundImage = findViewById(R.id.image_bg);

        // Set background image based on device type
        if (DeviceUtils.isTablet(this)) {
            backgroundImage.setImageResource(R.drawable.v3_splash_screen_tablet);
        } else {
            backgroundImage.setImageResource(R.drawable.v3_splash_screen_mobile);
        }

        // The cancel button stays hidden until the delayed runnable shows it; pressing it skips
        // the rest of startup through onSplashClick.
        cancelButton.setOnClickListener(v -> onSplashClick(v));
        
        // Show cancel button after 5 seconds
        splashHandler = new Handler();
        splashHandler.postDelayed(splashTimeoutRunnable, 5000);

        // Seeds the traffic news timestamp with the current time only while the stored value is 0,
        // for example on first run. The key string includes a trailing space, so any reader of
        // this value has to use the same string.
        if (SpUtils.factory.getInstance(MTRMobileApplication.getInstance().getApplicationContext(), "rate_dialog")
                .getLong("traffic_news_last_update_time ", 0) == 0) {
            SpUtils.factory.getInstance(MTRMobileApplication.getInstance().getApplicationContext(), "rate_dialog")
                    .putLong2("traffic_news_last_update_time ", System.currentTimeMillis());
        }

        if (getIntent() != null) {
            // Only when module, biz and notification are all non-empty are they packed into a
            // RemoteMessage and stored as MTRMobileApplication.pendingMessage.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("module"))
                    && !TextUtils.isEmpty(getIntent().getStringExtra("biz"))
                    && !TextUtils.isEmpty(getIntent().getStringExtra("notification"))) {
                RemoteMessage.Builder builder;
                Map<String, String> map = new HashMap<>();
                map.put("module", getIntent().getStringExtra("module"));
                map.put("biz", getIntent().getStringExtra("biz"));
                map.put("notification", getIntent().getStringExtra("notification"));
                builder = new RemoteMessage.Builder("@gcm.googleapis.com");
                builder.setData(map);
                RemoteMessage message = builder.build();
                MTRMobileApplication.pendingMessage = message;
            }

            // Push-open analytics are sent only when both the s extra (the push id) and the t
            // extra are present. Each event goes to both trackers.
            boolean isComeFromPush = getIntent().getBooleanExtra
                    ("isComeFromPush", false);
            if (isComeFromPush) {
                String push_id = getIntent().getStringExtra("s");
                String tt = getIntent().getStringExtra("t");
                if (!TextUtils.isEmpty(tt) && !TextUtils.isEmpty(push_id)) {
                    Map<String, String> map_34 = new HashMap<>();
                    map_34.put("by_push_id", push_id);
                    UserTracker.getInstance().logEvent("Push_message_3_0", map_34);
                    Map<String, String> sensorMap = new HashMap<>();
                    sensorMap.put("push_id", push_id);
                    AnalyticsTracker.getInstance().track2("PushMessage_3_0", sensorMap);

                    String tapType = getIntent().getStringExtra("t");
                    sensorMap = new HashMap<>();
                    sensorMap.put("push_id", push_id);
                    sensorMap.put("push_type", tt);
                    sensorMap.put("push_category", tapType);
                    AnalyticsTracker.getInstance().track2("Push_Open_3_0", sensorMap);
                }
            }

            // The t extra picks the branch. AlightingReminder forces the home target and may carry
            // IS_END. Otherwise the module extra can route to a QR screen through setAccessToken,
            // and needGotoHome and needGotoRide are read from the intent only when neither
            // applies.
            String tt = getIntent().getStringExtra("t");
            if (!TextUtils.isEmpty(tt) && tt.equals("AlightingReminder")) {
                needGotoHome = true;
                if (getIntent().hasExtra("IS_END")) {
                    isEnd = getIntent().getBooleanExtra("IS_END", false);
                }
                UserTracker.getInstance().logEvent("Alighting Reminder > Push Message", null);
            } else {
                if ("SJQRCode".equals(getIntent().getStringExtra("module"))) {
                    MTRMobileApplication.setAccessToken(String.format("%s%s", "mtrmobile://", "sjqrCode"));
                } else if ("TPQRCode".equals(getIntent().getStringExtra("module"))) {
                    // For TPQRCode, the refund and refresh biz values open the transaction record,
                    // and any other biz opens the QR code screen.
                    if ("TPQRRefund".equals(getIntent().getStringExtra("biz"))
                            || "TPQRCodeRefresh".equals(getIntent().getStringExtra("biz"))) {
                        MTRMobileApplication.setAccessToken(String.format("%s%s", "mtrmobile://", "ticket_transaction_record"));
                    } else {
                        MTRMobileApplication.setAccessToken(String.format("%s%s", "mtrmobile://", "tpqrCode"));
                    }
                } else {
                    needGotoHome = getIntent().getBooleanExtra("needGotoHome", false);
                    needGotoRide = getIntent().getBooleanExtra("needGotoRide", false);
                }
            }

            tmlBaseMsgType = getIntent().getStringExtra("TML_BASE_MSG_TYPE");
            tmlAutoCheckLink = getIntent().getStringExtra("TML_AUTO_CHECK_LINK");
            message = getIntent().getStringExtra("message");
            locationBaseMsgType = getIntent().getStringExtra("LOCATION_BASE_MSG_TYPE");
            locationBaseNews = getIntent().getStringExtra("location_base_news");
            lbmRuleUid = getIntent().getStringExtra("LBM_RULE_UID");

            // The URI comes from the intent data; localHost is computed from AppConfig.homeUrl for
            // logging and comparison.
            Uri uri = getIntent().getData();
            AppLogger.logErrorMessage(TAG, TAG + " onCreate " + uri);

            String localHost = Uri.parse(AppConfig.homeUrl).getHost();

            AppLogger.logErrorMessage(TAG, "localHost = " + localHost);

            // For a deeplink_push, a non-empty u extra replaces the intent data URI.
            if (!TextUtils.isEmpty(tt) && tt.equals("deeplink_push")) {
                if (!TextUtils.isEmpty(getIntent().getStringExtra("u"))) {
                    uri = Uri.parse(getIntent().getStringExtra("u"));
                }
            }

            String deepLink;
            if (null != uri) {
                String scheme = uri.getScheme();
                String host = uri.getHost();
                // A URI without a host is ignored. The wayfinding host stores the rest of the URI,
                // with the wayfinding prefix removed, as the account id. Any other host, whether
                // or not it matches the configured home host, stores the full URI with
                // HandleDeepLinkActivity.
                if (null != host && !TextUtils.isEmpty(host)) {
                    if (host.equals("wayfinding")) {
                        String accountInfo = uri.toString();
                        MTRMobileApplication.setAccountId(accountInfo.replaceAll("mtrmobile://wayfinding/", ""));
                    } else if (host.equals(localHost)) {
                        deepLink = uri.toString();
                        HandleDeepLinkActivity.setDeepLink(deepLink);
                    } else {
                        deepLink = uri.toString();
                        HandleDeepLinkActivity.setDeepLink(deepLink);
                    }
                }


            }
        }

        AccessibilityUtils.announce(mContext, getString(R.string.talkback_mtr_welcome));

        // Reset to 30 seconds on every creation; onResume builds the countdown from this value.
        timeout = 30000;

        // Identifies a logged-in member to analytics on each launch; this is skipped when the
        // stored member token is empty.
        if (CommonHelper.Companion.isLoggedIn()) {
            String memberToken = CommonHelper.Companion.getMemberToken();
            if (!TextUtils.isEmpty(memberToken)) {
                AppLogger.logDebug(TAG, "Enter Sensor Login:" + memberToken);
                AnalyticsTracker.getInstance().login2(memberToken);
            }
        }

        reportDeviceLanguage();
        TrackingUtils.trackLocationCapture("open_app");
    }

    /**
     * Syncs the direct-marketing push opt-in and member id with the push service at most once per
     * delay window. The same dated gate is used by registerLocationService and
     * syncNotificationHub. parseSyncDate turns a stored yyyyMMdd day into a threshold, and the
     * call is made when nothing is stored, when the date cannot be parsed, or when now is past the
     * threshold. Only a successful response writes today's date back.
     */
    public void syncDynamicsPush() {
        SharedPreferences preferences = MTRMobileActivity.this.getSharedPreferences("TAndCPage", Context.MODE_PRIVATE);
        // read the date of the last sync
        String workDate = preferences.getString("v12_5_dynamics_push_sync",  "");
        Date workParsedDate = null;
        boolean shouldSubmit = false;
        if ( !TextUtils.isEmpty(workDate) ) {
            workParsedDate = parseSyncDate(workDate);
            Date currentDate = new Date();
            if (workParsedDate == null || currentDate.after(workParsedDate)) {
                shouldSubmit = true;
            }
        } else {
            shouldSubmit = true;
        }

        if( shouldSubmit ) {
            // DIRECT_MARKET_PUSH from the default preference store is the opt-in value sent along
            // with the member id.
            boolean newIsEnabled = new PreferenceStore(getApplicationContext(), PreferenceStore.DEFAULT_PREFS_NAME).getBool("DIRECT_MARKET_PUSH");
            String userParamMemberID = SessionManager2.getMemberId();
            PushManager.getInstance().subscribeAndSync(userParamMemberID, newIsEnabled, new PushManager.PushCallback<MCBasePushResponse>() {
                @Override
                public void onSuccess(String tag, MCBasePushResponse result) {

                    // Stamps today's date in GMT+8 under the same key, in the format that
                    // parseSyncDate reads back.
                    SharedPreferences.Editor editor = MTRMobileActivity.this.getSharedPreferences("TAndCPage", Context.MODE_PRIVATE).edit();
                    Locale lc = new Locale("zh", "HK");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", lc);
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                    editor.putString("v12_5_dynamics_push_sync", sdf.format(new Date()));
                    editor.apply();
                    editor.commit();
                }

                // Errors leave the stored date unchanged, so the sync is tried again on the next
                // call.
                @Override
                public void onError(String tag, LangResponse result) {

                }
            }, true);
        }
    }

    /**
     * Starting from a traffic news push skips the rest of startup. A non-zero
     * EXTRA_TRAFFIC_NEWS_PUSH_KEY fills the bar and opens the menu, which copies all intent extras
     * across. Otherwise it returns false and routeLaunch carries on.
     */
    private boolean handlePushIntent() {
        long notificationId = getIntent().getLongExtra("EXTRA_TRAFFIC_NEWS_PUSH_KEY", 0);
        if (notificationId != 0) {
            progress = 100f;
            updateProgress();
            openMenu();
            return true;
        }
        return false;
    }

    /**
     * True while any chain step is queued; onUpdateCheckFinished checks it to avoid starting a
     * second chain. Only queued, unhandled messages count, so a step that is waiting on an
     * observer, as step 1 does, is not seen.
     */
    private boolean hasPendingMessages() {
        return messageHandler.hasMessages(0) ||
                messageHandler.hasMessages(1) ||
                messageHandler.hasMessages(2) ||
                messageHandler.hasMessages(3) ||
                messageHandler.hasMessages(4);
    }

    /**
     * Static bridges that let MessageHandler and its helpers reach this activity's private methods
     * and fields.
     */
    static void updateSignages(MTRMobileActivity act) {
        act.updateSignagesData();
    }

    static void routeLaunchStep(MTRMobileActivity act) {
        act.routeLaunch();
    }

    static void setConfigReady(MTRMobileActivity act, boolean v) {
        act.configReady = v;
    }

    static void setInitialized(MTRMobileActivity act, boolean v) {
        act.initialized = v;
    }

    static Handler getMessageHandler(MTRMobileActivity act) {
        return act.messageHandler;
    }

    /**
     * Sends the saved location-logging choice to the location service, using the same dated gate
     * as syncDynamicsPush under its own key. The value is canLogLocation from the LogLocation
     * preferences, false if it was never set. Success marks the sync in UserSettingManager and
     * stamps today's date. An error marks it as not synced and leaves the date, so it is tried
     * again next time.
     */
    public void registerLocationService() {
        SharedPreferences preferences = MTRMobileActivity.this.getSharedPreferences("TAndCPage", Context.MODE_PRIVATE);
        // read the date of the last sync
        String workDate = preferences.getString("dynamics_location_service_sync",  "");
        Date workParsedDate = null;
        boolean shouldSubmit = false;
        if ( !TextUtils.isEmpty(workDate) ) {
            workParsedDate = parseSyncDate(workDate);
            Date currentDate = new Date();
            if (workParsedDate == null || currentDate.after(workParsedDate)) {
                shouldSubmit = true;
            }
        } else {
            shouldSubmit = true;
        }
        if( shouldSubmit ) {
            //get user location services status from shared preferences
            SharedPreferences sharedPref = getSharedPreferences("LogLocation", Context.MODE_PRIVATE);
            //set userLogLocation state
            boolean userLogLocation = sharedPref.getBoolean("canLogLocation", false);
            LocationSubscriber.getInstance().subscribe(this,userLogLocation, new LocationSubscriber.LocationCallback2<LocationServiceResponse>() {
                @Override
                public void onSuccess(String tag, LocationServiceResponse result) {
                    AppLogger.logError(TAG, "registerLocationService - onSuccess: " + tag + " | " + result.getMessage());

                    UserSettingManager.getInstance().setLocationServiceSync(true);
                    UserSettingManager.getInstance().updateLocationSyncTime();

                    SharedPreferences.Editor editor = MTRMobileActivity.this.getSharedPreferences("TAndCPage", Context.MODE_PRIVATE).edit();
                    Locale lc = new Locale("zh", "HK");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", lc);
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                    editor.putString("dynamics_location_service_sync", sdf.format(new Date()));
                    editor.apply();
                    editor.commit();

                }

                @Override
                public void onError(String tag, String message) {
                    AppLogger.logError(TAG, "registerLocationService - onError: " + tag + " | " + message);
                    UserSettingManager.getInstance().setLocationServiceSync(false);
                }

            });
        }
    }

    /**
     * Registers with the notification hub behind the same dated gate. The registrar's callback is
     * cleared after both success and failure; only success writes the date.
     */
    public void syncNotificationHub() {
        SharedPreferences preferences = MTRMobileActivity.this.getSharedPreferences("TAndCPage", Context.MODE_PRIVATE);
        // read the date of the last sync
        String workDate = preferences.getString("v20_4_sync_notification_hub",  "");
        Date workParsedDate = null;
        boolean shouldSubmit = false;
        if ( !TextUtils.isEmpty(workDate) ) {
            workParsedDate = parseSyncDate(workDate);
            Date currentDate = new Date();
            if (workParsedDate == null || currentDate.after(workParsedDate)) {
                shouldSubmit = true;
            }
        } else {
            shouldSubmit = true;
        }

        if( shouldSubmit ) {
            PushNotificationRegistrar.getInstance().registerWithCallback(MTRMobileApplication.getInstance().getApplicationContext(), new PushNotificationRegistrar.ResultCallback() {
                @Override
                public void onSuccess() {
                    SharedPreferences.Editor editor = MTRMobileActivity.this.getSharedPreferences("TAndCPage", Context.MODE_PRIVATE).edit();
                    Locale lc = new Locale("zh", "HK");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", lc);
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                    editor.putString("v20_4_sync_notification_hub", sdf.format(new Date()));
                    editor.apply();
                    editor.commit();
                    PushNotificationRegistrar.getInstance().clearCallback();
                }

                @Override
                public void onFailure() {
                    PushNotificationRegistrar.getInstance().clearCallback();
                }
            });
        }
    }

    /**
     * Each resume restarts database verification and rebuilds the countdown from the time left in
     * timeout. The timer ticks every 500 ms and saves the remaining time. When it runs out while
     * this activity is still the application's current one, it sets debugEnabled and opens the
     * menu, skipping the rest of startup. On a device flagged as rooted the timer is not started,
     * so nothing opens the menu automatically there.
     */
    @Override
    public void onResume() {
        AppLogger.logErrorMessage(TAG, TAG + " onResume");
        // A new handler is made on each resume; onDestroy removes its pending verification post.
        resumeHandler = new Handler();
        resumeHandler.post(bindRunnable);

        if (null != timer) {
            timer.cancel();
        }
        timer = new CountDownTimer(timeout, 500) {

            @Override
            public void onTick(long millisUntilFinished) {
                setTimeout(MTRMobileActivity.this, millisUntilFinished);
                AppLogger.logDebug("TIMER", "countDownTime: " + getTimeout(MTRMobileActivity.this));
            }

            @Override
            public void onFinish() {
                // The jump is skipped when another activity is in front.
                if (MTRMobileApplication.getCurrentActivity() instanceof MTRMobileActivity) {
                    MTRMobileApplication.debugEnabled = true;
                    skipSplashStatic(MTRMobileActivity.this, true);
                }
            }
        };
        if (!RootDetector.isDeviceRooted(this)) {
            timer.start();
        }
        super.onResume();
    }

    /**
     * Takes the referral path only when a pending deep link contains mgm/?code= and no user is
     * logged in; otherwise it goes straight to the terms check. A referral result opens
     * registration with member_flow 2, opening_flow 1 and the code, without finishing this
     * activity. A cancel runs the terms check instead.
     */
    private void checkMgmReferral() {
        if (!TextUtils.isEmpty(MTRMobileApplication.getPendingDeepLink()) &&
                MTRMobileApplication.getPendingDeepLink().contains("mgm/?code=") &&
                !AuthSession.getInstance().isLoggedIn()) {
            DeepLinkHandler.getInstance().runWithSession(this, new DeepLinkHandler.ReferralCallback() {
                @Override
                public void onResult(String referralCode) {
                    Intent intent = new Intent(getApplicationContext(), LSRegistrationJoinNowActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("member_flow", 2);
                    bundle.putInt("opening_flow", 1);
                    bundle.putString("mgmRefCode", referralCode);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void onCancel() {
                    recheckTermsAndConditions(MTRMobileActivity.this);
                }
            });
        } else {
            checkTermsAndConditions();
        }
    }

    /**
     * Back is included, so it cannot close the splash.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consume all key presses on the splash screen.
        return true;
    }

    /**
     * Drops queued chain steps 0 to 4 and stops the countdown while the activity is not visible.
     * onResume rebuilds the timer and posts database verification again.
     */
    @Override
    protected void onStop() {
        if (messageHandler != null) {
            messageHandler.removeMessages(0);
            messageHandler.removeMessages(1);
            messageHandler.removeMessages(2);
            messageHandler.removeMessages(3);
            messageHandler.removeMessages(4);
        }
        if (null != timer) {
            timer.cancel();
        }
        super.onStop();
    }

    /**
     * Uses only the first prediction: it wraps it in GooglePlacePrediction and fetches its place
     * details, and an empty result is logged. The prediction buffer is released at the end, after
     * the details request has been started.
     */
    private void onAutocompleteSuccess(RouteInfo2 routeInfo, boolean isBookmark, AutocompletePredictionBufferResponse response) {
        if (response == null) {
            AppLogger.logErrorMessage(TAG, "calGooglePlace -> autoComplete -> onSuccess ->AutocompletePredictionBufferResponse is null");
            return;
        }

        Iterator<AutocompletePrediction> iterator = response.iterator();
        ArrayList resultList = new ArrayList<>(response.getCount());
        if (iterator.hasNext()) {
            AutocompletePrediction autocompletePrediction = iterator.next();
            GooglePlacePrediction googlePlacePrediction = new GooglePlacePrediction(autocompletePrediction);
            fetchPlaceDetails(routeInfo, googlePlacePrediction, isBookmark);
        } else {
            AppLogger.logError(TAG, "callGooglePlace -> autoComplete -> onSuccess -> autocompletePredictions is empty");
        }
        response.release();
    }

    /**
     * Fetches full details for the prediction's place id on the same geo client; onPlaceFetched
     * handles the result.
     */
    private void fetchPlaceDetails(RouteInfo2 routeInfo, GooglePlacePrediction googlePlacePrediction, Boolean isBookmark) {
        Task<PlaceBufferResponse> placeResult = geoDataClient.getPlaceById(googlePlacePrediction.getID());
        placeResult.addOnCompleteListener(task -> onPlaceFetched(routeInfo, isBookmark, task));
    }

    /**
     * Saves the first returned place's coordinates into the history row through BookmarkHistoryDb.
     * getResult throws when the task failed; that, and any other exception here, is logged by the
     * catch. The finally releases the place buffer whenever one was obtained, including after the
     * early return for a null place.
     */
    private void onPlaceFetched(RouteInfo2 routeInfo, Boolean isBookmark, Task<PlaceBufferResponse> task) {
        PlaceBufferResponse placeBufferResponse = null;
        try {
            placeBufferResponse = task.getResult();
            if (placeBufferResponse == null) {
                AppLogger.logError(TAG, "fetchPlace -> addOnCompleteListener -> placeBufferResponse == null");
                return;
            }

            Place place = placeBufferResponse.get(0);
            if (place == null) {
                AppLogger.logError(TAG, "fetchPlace -> addOnCompleteListener -> placeBufferResponse.get(0) == null");
                return;
            }

            LatLng latLng = place.getLatLng();

            AppLogger.logDebug(TAG, "fetchPlace -> addOnCompleteListener -> id is " + place.getId());
            AppLogger.logDebug(TAG, "fetchPlace -> addOnCompleteListener -> name is " + place.getName());
            AppLogger.logDebug(TAG, "fetchPlace -> addOnCompleteListener -> Latitude is " + latLng.latitude);
            AppLogger.logDebug(TAG, "fetchPlace -> addOnCompleteListener -> Longitude is " + latLng.longitude);

            new BookmarkHistoryDb(this).updateHistoryLocation(routeInfo, place, isBookmark);
        } catch (Exception e) {
            AppLogger.logError(TAG, "fetchPlace -> addOnCompleteListener -> exception: " + e.getLocalizedMessage());
        } finally {
            if (placeBufferResponse != null) {
                placeBufferResponse.release();
            }
        }
    }

    /**
     * Decides which place lookups a history row needs. When no signage matches the route id, a
     * bookmark-type lookup runs; when none matches the suffix, the other lookup runs. One row can
     * therefore start zero, one or two Places requests.
     */
    private void checkSignageStops(RouteInfo2 itemRouteInfo, MTRSignagesResponse signageResponse) {
        boolean fetchedTDestination = false;
        boolean fetchedNextStop = false;
        // get destination
        if (null != signageResponse.getSignageById(itemRouteInfo.getRouteId())) {
            fetchedTDestination = true;
        }

        // get next stop
        if (null != signageResponse.getSignageById(itemRouteInfo.getSuffix())) {
            fetchedNextStop = true;
        }

        if (!fetchedTDestination) {
            fetchGooglePredictions(itemRouteInfo, true);
        }
        if (!fetchedNextStop) {
            fetchGooglePredictions(itemRouteInfo, false);
        }
    }

    /**
     * Step 3 of the startup chain: fills in missing coordinates for history entries that have
     * landmarks. It stops early when the coordinate columns are missing from the history database,
     * when no signage data is loaded, or when there is no history. Each remaining row goes through
     * checkSignageStops. The lookups are asynchronous, and step 4 is queued right after this
     * returns, so it does not wait for them.
     */
    private void updateSignagesData() {

        BookmarkHistoryDb bookmarkHistoryDb = new BookmarkHistoryDb(this);

        boolean shouldUpdateGoogleAPI = bookmarkHistoryDb.isCoordinateColumnsAdded();

        if (!shouldUpdateGoogleAPI) {
            return;
        }

        StationBaseInfo infoProvider = Repository.getStationBaseInfo();

        MTRSignagesResponse signageResponse = infoProvider.getMTRSignagesResponse();
        if (null == signageResponse) {
            return;
        }

        ArrayList<RouteInfo2> history = bookmarkHistoryDb.getHistoryWithLandmarks();
        if (null == history || history.size() <= 0) {
            return;
        }

        for (RouteInfo2 itemRouteInfo : history) {
            checkSignageStops(itemRouteInfo, signageResponse);
        }
    }

    /**
     * Sets debugEnabled, the same flag the timeout sets, then opens the menu; the click is also
     * reported to the analytics helper.
     */
    private void onSplashClick(View view) {
        MTRMobileApplication.debugEnabled = true;
        openMenu();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Turns a stored yyyyMMdd day, read as midnight GMT+8, into the moment after which the next
     * sync is due, by adding the configured delay in days. 86400000 * dynamicsDelay is computed as
     * a long because dynamicsDelay is a long, so a 30-day delay gives 2,592,000,000 ms without int
     * overflow. It returns null for an empty or unparsable string, which callers treat as due now.
     */
    private Date parseSyncDate(final String strDate) {
        Date date = null;
        if (!TextUtils.isEmpty(strDate)) {
            Locale lc = new Locale("zh", "HK");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", lc);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));

            try {
                date = sdf.parse(strDate);
                final long dynamicsDelay = MtrUtils.getSyncDynamicsDelayTime();
                date.setTime(date.getTime() + (86400000 * dynamicsDelay));
            } catch (ParseException e) {
                AppLogger.logException(TAG, "Parse Error: ", e);
            }
        }
        return date;
    }

    private void onQuitDialogClick(DialogInterface arg0, int arg1) {
        finish();
        SensorsDataAutoTrackHelper.trackDialog(arg0, arg1);
    }

    /**
     * The splash layout is shown only when debugEnabled is off, this is not a first launch and
     * hasOpenedLs is true. A ready result moves on to POI database setup, which reports back
     * through onDbInitialized. A failed one shows a quit dialog that finishes the activity.
     */
    @Override
    public void onDone(boolean isReady) {
        AppLogger.logErrorMessage(TAG, TAG + " DatabaseVerificationFinished");

        boolean isFirst = DataUpdateManager.getInstance().isFirstLaunch();
        boolean opened = DataUpdateManager.getInstance().hasOpenedLs();

        if (!MTRMobileApplication.debugEnabled && !isFirst && opened) {
            splashView.setVisibility(View.VISIBLE);
        }



        if (isReady) {
            PoiManager.getInstance().initDatabase(this);
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.LB_Error)
                    .setMessage(R.string.Message_SD_Card_Not_Ready)
                    .setNeutralButton(R.string.Button_Quit, (dialog, which) -> onQuitDialogClick(dialog, which))
                    .show();
        }
    }

    private static long getTimeout(MTRMobileActivity act) {
        return act.timeout;
    }

    private static void setTimeout(MTRMobileActivity act, long v) {
        act.timeout = v;
    }

    /**
     * Retry path for a failed config fetch: runs the update check with whatever
     * AppConfig.versionCheckUrl holds at that moment.
     */
    private void registerConfigListener() {
        DataUpdateManager.getInstance().checkAppUpdate(this, AppConfig.versionCheckUrl, this, false);
    }

    /**
     * Handles each emission of the mobile config LiveData, and every emission adds 33.333336 to
     * progress, failed or not. On SUCCESS, pending retries and queued chain messages are cleared,
     * the version entry's file URL replaces the check URL when non-empty, and the update check
     * runs against that URL. Any other status schedules registerConfigListener after 3 seconds.
     */
    private void onMobileConfigResult(Resource2<LSMobileConfigResponse> mobileConfigResponseResource2) {
        progress += 33.333336f;
        updateProgress();

        String url = AppConfig.versionCheckUrl;
        switch (mobileConfigResponseResource2.status) {
            case SUCCESS:
                retryHandler.removeCallbacksAndMessages(null);
                messageHandler.removeCallbacksAndMessages(null);
                LSMobileConfigResponse response = mobileConfigResponseResource2.data;
                if (null != response) {
                    LSMobileConfigResponse.LSMobileConfig lsMobileConfig = response.getEntryByVersion();
                    if (null != lsMobileConfig) {
                        File file = lsMobileConfig.file;
                        if (null != file && !TextUtils.isEmpty(file.url)) {
                            // Writes the global as well as the local, so a later retry through
                            // registerConfigListener uses the configured URL.
                            AppConfig.versionCheckUrl = url = file.url;
                        }
                    }
                }
                DataUpdateManager.getInstance().checkAppUpdate(this, url, this, false);
                break;
            default:
                retryHandler.postDelayed(() -> registerConfigListener(), 3000);
                break;
        }
    }

    /**
     * When the POI database is ready, this sets updateCheckPending, asks the config manager to
     * refresh, and observes its LiveData with this activity as owner, so delivery stops once the
     * activity is destroyed. Observers this owner registered earlier are removed first, so a
     * repeated call does not deliver each result twice. A failed database shows the same quit
     * dialog as onDone.
     */
    @Override
    public void onDbInitialized(boolean isReady) {
        AppLogger.logErrorMessage(TAG, TAG + "POIDatabaseVerificationFinished");
        if (isReady) {
            DataUpdateManager.getInstance().updateCheckPending = true;
            LSMobileConfigManager.getInstance().updateMobileConfig();
            progress += 16.666668f;
            updateProgress();
            LSMobileConfigManager.getInstance().mobileConfigObservable.removeObservers(this);
            LSMobileConfigManager.getInstance().mobileConfigObservable.observe(this,
                    given -> onMobileConfigResult((Resource2<LSMobileConfigResponse>) given));
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.LB_Error)
                    .setMessage(R.string.Message_SD_Card_Not_Ready)
                    .setNeutralButton(R.string.Button_Quit, (dialog, which) -> onPoiQuitDialogClick(dialog, which))
                    .show();
        }
    }

    private void onPoiQuitDialogClick(DialogInterface dialog, int which) {
        finish();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    @Override
    public boolean isDefaultTransition() {
        return false;
    }

    /**
     * Removes queued messages and posts from the message, resume and retry handlers, so none runs
     * against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        messageHandler.removeCallbacksAndMessages(null);
        if (null != resumeHandler) {
            resumeHandler.removeCallbacksAndMessages(null);
        }
        if (null != retryHandler) {
            retryHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Reads the device locale from system resources, not the app's own configuration. On API 24
     * and above it takes the first entry of the locale list; below that it uses the deprecated
     * single locale field.
     */
    @SuppressWarnings("deprecation")
    private Locale getSystemLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        return Resources.getSystem().getConfiguration().locale;
    }

    /**
     * Ends the update check and starts the message chain. Every call adds 16.666668 to progress,
     * but only the first gets past the guard unless the application's launch-pending flag is set.
     * If onboarding is marked done, the terms page opens and this activity finishes. Otherwise,
     * when no chain step is queued, it clears initialized and launch-pending, then either stops
     * the timer and messages and shows the rooted-device dialog, or queues step 0 after 200 ms.
     */
    @Override
    public void onUpdateCheckFinished(boolean latest) {
        progress += 16.666668f;
        updateProgress();
        if (updateChecked && !MTRMobileApplication.getInstance().isLaunchPending()) {
            return;
        }
        updateChecked = true;
        
        AppLogger.logErrorMessage(TAG, TAG + " onUpdateCheckFinished");
        if (MTRMobileApplication.getInstance().isOnboardingDone()) {

            // These application fields were filled by checkTermsAndConditions while a launch was
            // pending. isAdFree holds the app terms flag and isDebugMode the PICS flag;
            // retryCount, sessionCount and exitCount hold the app, member and PICS versions.
            Intent showUpdatedTnCIntent = new Intent(getApplicationContext(), LSShowUpdatedTnCActivity.class);
            if (MTRMobileApplication.getInstance().isAdFree) {
                showUpdatedTnCIntent.putExtra("showAppTnC", true);
            }
            if (MTRMobileApplication.getInstance().isDebugMode) {
                showUpdatedTnCIntent.putExtra("showPICS", true);
            }
            showUpdatedTnCIntent.putExtra("appTnCVersion", MTRMobileApplication.getInstance().retryCount);
            showUpdatedTnCIntent.putExtra("loyaltyTnCVersion", MTRMobileApplication.getInstance().sessionCount);
            showUpdatedTnCIntent.putExtra("picsVersion", MTRMobileApplication.getInstance().exitCount);

            showUpdatedTnCIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(showUpdatedTnCIntent);
            finish();
        } else if (!hasPendingMessages()) {
            initialized = false;
            MTRMobileApplication.getInstance().setLaunchPending(false);
            if (RootDetector.isDeviceRooted(this)) {
                if (null != messageHandler) {
                    messageHandler.removeCallbacksAndMessages(null);
                }
                if (null != timer) {
                    timer.cancel();
                }
                // The message is formatted with the indicator RootDetector reports. The dialog
                // cannot be cancelled, and its button finishes the activity.
                String errorMessage = String.format(getString(R.string.error_device_is_rooted), RootDetector.getRootIndicator(this));

                new ApiErrorDialogs.DialogBuilder(this)
                        .setTitle(errorMessage)
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.Button_OK), (dialog, which) -> onRootQuitDialogClick(dialog, which))
                        .show2();

            } else {
                messageHandler.sendEmptyMessageDelayed(0, 200);
            }
        }
    }

    /**
     * Last gate before the menu: fetches the terms list and compares each type's version with what
     * was accepted. With debugEnabled set, it opens the menu directly. The observer is registered
     * with observeForever, so it has no lifecycle owner; it removes itself on ERROR and on
     * SUCCESS, and any other status leaves it attached. An error or empty response counts as
     * nothing to show.
     */
    private void checkTermsAndConditions() {
        if (!MTRMobileApplication.debugEnabled) {
            progress += 16.666668f;
            updateProgress();
            ResultLiveData<LSCMSTermsAndConditionsResponse> result = CmsApi.getInstance().getTermsAndConditions();
            result.observeForever(new Observer<Resource2<LSCMSTermsAndConditionsResponse>>() {
                @Override
                public void onChanged(@Nullable Resource2<LSCMSTermsAndConditionsResponse> listResource2) {
                    if (listResource2 == null) {
                        return;
                    }

                    switch (listResource2.status) {
                        case ERROR:
                            // Each outcome adds 16.66666716337204 to progress. While the
                            // application's launch is pending, no screen is opened from here.
                            progress = (float) (progress + 16.66666716337204);
                            updateProgress();
                            result.removeObserver(this);
                            if (!MTRMobileApplication.getInstance().isLaunchPending()) {
                                progress = 100f;
                                updateProgress();
                                openMenu();
                            }
                            break;
                        case SUCCESS:
                            if (listResource2.data == null) {
                                progress = (float) (progress + 16.66666716337204);
                                updateProgress();
                                result.removeObserver(this);
                                if (!MTRMobileApplication.getInstance().isLaunchPending()) {
                                    progress = 100f;
                                    updateProgress();
                                    openMenu();
                                }
                            } else {
                                progress = (float) (progress + 16.66666716337204);
                                updateProgress();
                                result.removeObserver(this);

                                LSCMSTermsAndConditionsResponse getTermsAndConditionsResponse = listResource2.data;

                                int appTnCVersion = 0;
                                int loyaltyTnCVersion = 0;
                                int picsVersion = 0;

                                // Takes the version for app, member and pics entries. Other types
                                // are skipped, a missing type keeps version 0, and a later entry
                                // of the same type overwrites an earlier one.
                                for (LSCMSTermsAndConditionsResponse.TermsAndConditions termsAndConditions : getTermsAndConditionsResponse.getEntries()) {

                                    if (termsAndConditions.type.equals("app")) {
                                        appTnCVersion = termsAndConditions.version_number;
                                    } else if (termsAndConditions.type.equals("member")) {
                                        loyaltyTnCVersion = termsAndConditions.version_number;
                                    } else if (termsAndConditions.type.equals("pics")) {
                                        picsVersion = termsAndConditions.version_number;
                                    }
                                }

                                // A page is shown when isRecheckNeeded reports false for its type.
                                // The member version is passed along but never decides whether the
                                // page appears.
                                boolean showAppTncPage = !DataUpdateManager.getInstance().isRecheckNeeded("appTnC", appTnCVersion);
                                boolean showPICPage = !DataUpdateManager.getInstance().isRecheckNeeded("pics", picsVersion);

                                if (showAppTncPage || showPICPage) {
                                    // While a launch is pending, the decision is stored on the
                                    // application object (onboarding done, flags and versions) for
                                    // onUpdateCheckFinished to act on. Otherwise the terms page
                                    // opens now, with CLEAR_TOP, and this activity finishes.
                                    if (MTRMobileApplication.getInstance().isLaunchPending()) {
                                        MTRMobileApplication.getInstance().setOnboardingDone(true);
                                        MTRMobileApplication.getInstance().isSyncing = false;
                                        MTRMobileApplication.getInstance().isAdFree = showAppTncPage;
                                        MTRMobileApplication.getInstance().isDebugMode = showPICPage;
                                        MTRMobileApplication.getInstance().retryCount = appTnCVersion;
                                        MTRMobileApplication.getInstance().sessionCount = loyaltyTnCVersion;
                                        MTRMobileApplication.getInstance().exitCount = picsVersion;
                                    } else {
                                        Intent showUpdatedTnCIntent = new Intent(getApplicationContext(), LSShowUpdatedTnCActivity.class);
                                        if (showAppTncPage) {
                                            showUpdatedTnCIntent.putExtra("showAppTnC", true);
                                        }
                                        if (showPICPage) {
                                            showUpdatedTnCIntent.putExtra("showPICS", true);
                                        }
                                        showUpdatedTnCIntent.putExtra("appTnCVersion", appTnCVersion);
                                        showUpdatedTnCIntent.putExtra("loyaltyTnCVersion", loyaltyTnCVersion);
                                        showUpdatedTnCIntent.putExtra("picsVersion", picsVersion);

                                        showUpdatedTnCIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(showUpdatedTnCIntent);
                                        finish();
                                    }
                                } else {
                                    if (!MTRMobileApplication.getInstance().isLaunchPending()) {
                                        progress = 100f;
                                        updateProgress();
                                        openMenu();
                                    }
                                }
                            }
                            break;
                    }
                }
            });
        } else {
            openMenu();
        }
    }

    /**
     * Opens registration with member_flow 1 and finishes. routeLaunch comes here whenever its
     * normal-path condition fails.
     */
    private void openJoinNow() {
        Intent lsActivity = new Intent(getApplicationContext(), LSRegistrationJoinNowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("member_flow", 1);
        lsActivity.putExtras(bundle);
        startActivity(lsActivity);
        finish();
    }

    /**
     * Called from step 4 of the chain. The normal path needs dbLoaded false and configReady true.
     * There, a traffic news push goes straight to the menu; otherwise the referral check runs and
     * then the terms check.
     */
    private void routeLaunch() {
        if (!dbLoaded && configReady) {
            if (handlePushIntent()) {
                return;
            }
            checkMgmReferral();
        } else {
            openJoinNow();
        }
    }

    /**
     * Maps a locale to the tracking code en, sc, tc, or the bare language. Any language containing
     * en maps to en. For zh, the script decides first, then hans or hant in the tag, then the
     * region (CN or SG give sc; HK, TW or MO give tc), then region parts of the tag, and anything
     * left becomes tc. For example, zh-Hans-HK gives sc because the script is checked before the
     * region, plain zh gives tc, and ja gives ja.
     */
    private String toLanguageCode(Locale locale) {
        String language = locale.getLanguage().toLowerCase();
        String region = locale.getCountry().toUpperCase();
        String script = locale.getScript();
        String tag = locale.toLanguageTag().toLowerCase();

        if (language.contains("en")) return "en";

        if ("zh".equals(language)) {

            if ("Hans".equals(script)) return "sc";
            if ("Hant".equals(script)) return "tc";

            if (tag.contains("hans")) return "sc";
            if (tag.contains("hant")) return "tc";

            if ("CN".equals(region) || "SG".equals(region)) return "sc";

            if ("HK".equals(region) || "TW".equals(region) || "MO".equals(region)) return "tc";

            if (tag.contains("zh-cn") || tag.contains("zh-sg")) return "sc";

            if (tag.contains("zh-hk") || tag.contains("zh-tw") || tag.contains("zh-mo")) {
                return "tc";
            }

            return "tc";
        }

        return language;
    }

    /**
     * Sends the mapped device language to both trackers, once per creation of this activity.
     */
    private void reportDeviceLanguage() {
        Map<String, String> map = new HashMap<>();
        String byLang = toLanguageCode(getSystemLocale());
        map.put("by_language", byLang);
        UserTracker.getInstance().logEvent("device_language", map);

        Map<String, String> sensorMap = new HashMap<>();
        sensorMap.put("language", byLang);
        AnalyticsTracker.getInstance().track2("DeviceLanguage", sensorMap);
    }

    /**
     * Update the progress bar with the current progress value.
     */
    private void updateProgress() {
        // Out-of-range values are skipped rather than clamped, so the bar keeps its last value.
        // The int cast truncates, so 99.99 shows as 99.
        if (progress >= 0 && progress <= 100) {
            progressBar.setProgress((int) progress);
        }
    }

    /**
     * Timeout path: with forceOffline it sets debugEnabled before opening the menu.
     */
    private void skipSplash(boolean forceOffline) {
        if (forceOffline) {
            MTRMobileApplication.debugEnabled = true;
        }
        openMenu();
    }

    private static void skipSplashStatic(MTRMobileActivity act, boolean forceOffline) {
        act.skipSplash(forceOffline);
    }

    /**
     * Hands off to MenuActivity once per instance. Location fields, IS_END and the home hint go as
     * extras. When the activity was started by a traffic news push, all original extras are copied
     * too. needGotoRide goes through setAccessToken instead of an extra, and the TML extras are
     * added only when tmlBaseMsgType is set. The message fields are cleared after the launch, and
     * this activity finishes.
     */
    private void openMenu() {
        if (menuOpened) return;
        menuOpened = true;
        Intent intent = new Intent(getApplicationContext(), MenuActivity.class);
        intent.putExtra("LOCATION_BASE_MSG_TYPE", locationBaseMsgType);
        intent.putExtra("location_base_news", locationBaseNews);
        intent.putExtra("LBM_RULE_UID", lbmRuleUid);
        intent.putExtra("IS_END", isEnd);
        long notificationId = getIntent().getLongExtra("EXTRA_TRAFFIC_NEWS_PUSH_KEY", 0);

        if (notificationId != 0) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                intent.putExtras(bundle);
            }
        }
        if (needGotoHome) {
            intent.putExtra("needGoto", "homeMenu");
        }
        if (needGotoRide) {
            MTRMobileApplication.setAccessToken("mtrmobile://ride_main");
        }
        if (tmlBaseMsgType != null) {
            intent.putExtra("TML_BASE_MSG_TYPE", "TML_BASE_MSG_TYPE");
            intent.putExtra("TML_AUTO_CHECK_LINK", tmlAutoCheckLink);
            intent.putExtra("message", message);
            intent.putExtra("need_pop_up", false);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        tmlBaseMsgType = null;
        message = null;
        locationBaseMsgType = null;
        locationBaseNews = null;
        lbmRuleUid = null;
        finish();
    }

    static void setDbLoaded(MTRMobileActivity act, boolean v) {
        act.dbLoaded = v;
    }

    static boolean isDbLoaded(MTRMobileActivity act) {
        return act.dbLoaded;
    }

    static boolean isInitialized(MTRMobileActivity act) {
        return act.initialized;
    }

    /**
     * Button of the rooted-device dialog: closes the splash.
     */
    private void onRootQuitDialogClick(DialogInterface dialog, int which) {
        finish();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
