/*
 * Holds process-wide state and startup work for the Android application. attachBaseContext
 * installs a locale-wrapped context, and onCreate then installs a crash handler, points the
 * configuration classes at the server environment, and hands the application context to a set of
 * singleton managers. After that it sets up the notification channel, battery receiver, alighting
 * reminder and analytics SDKs. Static fields act as a shared store that screens read and write:
 * the tracked current Activity, a bus fare, flags, and pending deep links kept under reused field
 * names. handleAuthCode, handed out as authHandler, turns auth result codes into a logout prompt,
 * a login screen, or a device login whose result later reaches the stored callback.
 */
package com.fenbetec.mtrmobile;

import app.push.PushManager;
import app.touchid.TouchIdManager;
import config.AppConfig;
import app.config.DataUpdateManager;
import app.config.DataUpdateManager2;
import app.settings.DisplayMetricsHolder;
import app.settings.UserSettingManager;
import app.transition.ActivityTransitions;
import data.ApiConfig;
import app.config2.LocalizedData;
import alighting2.AlightingLog;
import alighting2.AlightingReminderManager;
import push.FcmHelper;
import utilV2.AppLogger;
import utilV2.AppUtils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.webkit.WebView;

import com.zenmeria.starbeacon.analyticssdk.AnalyticsManager;
import com.zenmeria.starbeacon.analyticssdk.providers.AnalyticsProvider;
import com.zenmeria.starbeacon.analyticssdk.providers.AppCenterProvider;
import com.zenmeria.taglogger.LogManager;
import com.cp.mtrapi.MTRAPI;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.fennolor.ipfyandroid.Ipfy;
import com.fennolor.ipfyandroid.IpfyClass;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.messaging.RemoteMessage;
import com.microsoft.appcenter.analytics.Analytics;
import com.fenbetec.mtrmobile.FCM.FCMService;
import com.fenbetec.mtrmobile.alipay.AlipayManager;
import com.fenbetec.mtrmobile.boardingSuggestionV2.ExitStrategyRepository;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.login.view.LSLoginActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.network.RouteRequestHelper;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.PoiManager;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker2;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.common.ActivityTracker;
import com.fenbetec.mtrmobile.v3.common.AppLifecycleTracker;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.fenbetec.mtrmobile.v3.utils.BarHeightInitializer;
import com.fenbetec.mtrqrcode.IMTRBelvoRiaApp;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import compat.NotificationChannelFactory;
import multidex.MultiDexHelper;
import appcenter.AppCenterInitializer;

public class MTRMobileApplication extends Application implements Thread.UncaughtExceptionHandler {
    /**
     * Set in attachBaseContext to the locale-wrapped base context and replaced again by
     * refreshContext. getLocalizedString and getFormattedString read it, so they have no context
     * before attachBaseContext runs.
     */
    public static Context appContext;
    /**
     * Assigned in the constructor, so getInstance returns the Application object as soon as the
     * platform creates it, even before attachBaseContext or onCreate.
     */
    private static MTRMobileApplication instance;
    /**
     * These strings start empty rather than null. All but appVersion and hostUrl are also read and
     * written by the deep-link accessors further down, so their names do not say what they hold at
     * a given time.
     */
    private static String accountId = "";
    private static String accessToken = "";
    private static String languageCode = "";
    private static String sessionKey = "";
    private static String sessionSecret = "";
    private static String deviceToken = "";
    private static String appVersion = "";
    private static String platformId = "";
    private static String channelCode = "";
    private static String regionCode = "";
    private static String clientId = "";
    private static String hostUrl = "";
    private static String stampCard = "";
    /**
     * Changed only through updateCurrentActivity, either directly or through setCurrentActivity,
     * which keeps the replace-or-clear rule in one synchronized place.
     */
    private static Activity currentActivity;

    public static boolean testMode;
    /** Set where the member header must be fetched again; the home and points tabs read and reset it. */
    public static boolean needRefreshMemberHeader;
    /** Set when a route page is opened from a push notification. */
    public static boolean openedFromPush;
    /** Set when a link opens the app from the background, before the splash starts. */
    public static boolean startedFromBackground;
    public static boolean debugEnabled;
    public static String envName;
    /**
     * Whole percentage written by the battery receiver; it stays 0 until a battery broadcast with
     * a valid level and scale arrives.
     */
    public static int batteryLevel;

    public static StationBaseInfo stationInfo;

    public static RemoteMessage pendingMessage;
    /** Restricted mode hides the floating avatar and skips the forced-logout check; off unless set. */
    public static boolean isRestrictedMode;
    /** Set to leave out push and location registration on the home screen. */
    public static boolean skipPushRegistration;
    /** Whether the home screen has started its first public-IP (GDPR) check in this process. */
    private boolean ipCheckStarted;

    private static IMTRBelvoRiaApp.IAuthCallback authCallback;
    /**
     * A method reference lets the private handleAuthCode be handed to other classes as an
     * AlipayManager.AuthListener.
     */
    public static AlipayManager.AuthListener authHandler = MTRMobileApplication::handleAuthCode;

    /**
     * Reports result code "200001" to the given callback. A null callback is skipped, since
     * handleSessionResult passes along whatever callback handleAuthCode received.
     */
    private static void notifyAuthSuccess(IMTRBelvoRiaApp.IAuthCallback callback) {
        if (callback != null) {
            callback.resultCode("200001");
        }
    }

    /**
     * Called with the device-login result that handleAuthCode requested. SUCCESS marks the session
     * for forced logout and reports success after a delay. ERROR logs out twice, first with
     * cleanup and then plainly. Any other status does nothing.
     */
    private static void handleSessionResult(IMTRBelvoRiaApp.IAuthCallback callback,
                                            boolean isLoggedIn,
                                            Resource2 result) {
        Resource2.Status status = result.status;
        if (status == Resource2.Status.SUCCESS) {
            AuthSession.setForceLogout();
            // The 3000 ms delay is posted on the main looper, so the callback runs on the main
            // thread whatever thread delivered the result.
            new Handler(Looper.getMainLooper()).postDelayed(() -> notifyAuthSuccess(callback), 3000L);
        } else if (status == Resource2.Status.ERROR) {
            AuthSession.getInstance().logoutWithCleanup(true);
            AuthSession.getInstance().logout();
        }
    }

    /**
     * Dispatches on the auth result code. "-100003" stops after saving the callback. "401000" and
     * "-100001" lead to a logout prompt or the login screen. "401001" starts a device login. Any
     * other code only replaces the saved callback.
     */
    private static void handleAuthCode(String code, IMTRBelvoRiaApp.IAuthCallback callback) {
        // Saved before any check, so getAuthCallback and getPushOpenTracker return the latest
        // callback even for codes that are otherwise ignored.
        authCallback = callback;

        if ("-100003".equals(code)) {
            return;
        }

        if ("401000".equals(code) || "-100001".equals(code)) {
            // In GDPR restriction mode the user gets the logout prompt instead of the login
            // screen. The prompt is shown even when no activity is tracked, while the login branch
            // requires one.
            if (LSGDPRManager.getInstance().isInRestrictionMode()) {
                ApiErrorDialogs.showLogoutPrompt(getCurrentActivity(), true);
            } else if (getCurrentActivity() != null) {
                Intent intent = new Intent(getCurrentActivity(), LSLoginActivity.class);
                intent.putExtra("USER_FLOW", MenuActivity.class.getSimpleName());
                // The calling activity sees request code 831 in its onActivityResult; the
                // USER_FLOW extra carries MenuActivity's simple class name.
                getCurrentActivity().startActivityForResult(intent, 831);
            }
            return;
        }

        if ("401001".equals(code)) {
            // A null return means no device-login request was made, so the session is logged out
            // at once. Otherwise handleSessionResult runs when the result arrives.
            if (AuthSession.getInstance().createDeviceLoginResultWithCallback(
                    (isLoggedIn, result) -> handleSessionResult(callback, isLoggedIn, result)) == null) {
                AuthSession.getInstance().logout();
            }
        }
    }

    /**
     * Starts false and changes only through setSessionExpired.
     */
    private static boolean sessionExpired = false;

    /**
     * Singleton managers fetched and given the application context in onCreate; these fields keep
     * references to them for the life of the process.
     */
    DataUpdateManager settingsManager;
    MTRAPI mtrApi;
    DataUpdateManager2 dataManager;
    PoiManager networkManager;
    RouteRequestHelper requestManager;
    ExitStrategyRepository suggestionManager;
    TouchIdManager trackingManager;
    UserSettingManager locationManager;
    PushManager callbackReceiver;

    /** The default handler that was installed before onCreate replaced it; may be null. */
    private Thread.UncaughtExceptionHandler previousHandler;

    /**
     * Logs the throwable, then finishes the current task stack. It then forwards to the previous
     * default handler, if any; on Android that is the platform's, which ends the process.
     */
    private Thread.UncaughtExceptionHandler uncaughtHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            AppLogger.logException("MTRMobileApplication", "Uncaught Exception!", ex);

            // The task stack is finished only when an activity is tracked; forwarding to the
            // previous handler happens either way.
            if (getCurrentActivity() != null) {
                getCurrentActivity().finishAffinity();
            }
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, ex);
            }
        }
    };

    private boolean launchPending;
    private boolean onboardingDone;
    public boolean isSyncing;
    private static String lastUrl = "";
    public boolean isAdFree;
    public boolean isDebugMode;
    public int retryCount;
    private NativeAd nativeAd;
    public int sessionCount;
    public int exitCount;
    public boolean hasNotified;


    /**
     * Looks up one fixed package name through the current activity's package manager.
     * NameNotFoundException means the package is not installed, so the result is false.
     */
    public boolean isNfcReaderInstalled() {
        PackageManager pm = this.getCurrentActivity().getPackageManager();
        String nfcReaderPackage = "com.brabeto.nfc_reader";
        try {
            pm.getPackageInfo(nfcReaderPackage, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public String getLocalizedString(int resourceId) {
        return appContext.getString(resourceId);
    }

    public String getFormattedString(int resourceId, Object... args) {
        return appContext.getString(resourceId, args);
    }

    private boolean promoShown;

    /**
     * Scans the running processes for one whose name equals packageName exactly and whose
     * importance is IMPORTANCE_FOREGROUND. A null process list or no such entry gives false.
     */
    public boolean isProcessForeground(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();

        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(packageName) && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }


    /** Fare of the bus route whose fare page is opened next; the page reads it on create. */
    private static com.fenbetec.mtrmobile.busfinder.dao.BusFare busFare;

    public static void setBusFare(com.fenbetec.mtrmobile.busfinder.dao.BusFare fare) {
        busFare = fare;
    }

    public static com.fenbetec.mtrmobile.busfinder.dao.BusFare getBusFare() {
        return busFare;
    }

    public static void setHostUrl(String url) {
        hostUrl = url;
    }

    public static void setDeviceToken(String token) {
        deviceToken = token;
    }

    public static void setLanguageCode(String language) {
        languageCode = language;
    }

    public static void setLastUrl(String url) {
        lastUrl = url;
    }

    public static void setPlatformId(String id) {
        platformId = id;
    }

    public void setPromoShown(boolean isNfcOn) {
        this.promoShown = isNfcOn;
    }

    public boolean isPromoShown() {
        return promoShown;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public static void setRestrictionMode(boolean restricted) {
        isRestrictedMode = restricted;
    }

    public static boolean isRestrictionMode() {
        return isRestrictedMode;
    }

    public static void setSessionExpired(boolean expired) {
        sessionExpired = expired;
    }

    public static void setAccessToken(String token) {
        accessToken = token;
    }

    public static void setAppVersion(String version) {
        appVersion = version;
    }

    public static void setChannelCode(String channelCode) {
        MTRMobileApplication.channelCode = channelCode;
    }

    public static void setRegionCode(String regionCode) {
        MTRMobileApplication.regionCode = regionCode;
    }

    public static void setClientId(String clientId) {
        MTRMobileApplication.clientId = clientId;
    }

    public static void setSessionKey(String sessionKey) {
        MTRMobileApplication.sessionKey = sessionKey;
    }

    public static void setSessionSecret(String secret) {
        sessionSecret = secret;
    }

    public static void setAccountId(String accountId) {
        MTRMobileApplication.accountId = accountId;
    }

    /**
     * Registers a receiver for ACTION_BATTERY_CHANGED that keeps the static batteryLevel up to
     * date; nothing here unregisters it, so it lives as long as the process.
     */
    private void registerBatteryReceiver() {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast is first passed to the Sensors Data push tracking helper, and
                // only then handled here.
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                    // A missing extra defaults to -1, so incomplete intents leave the old value.
                    // With a valid reading the value is scaled and truncated: level 45 and scale
                    // 50 give 4500 / 50 = 90, and level 1 with scale 3 gives 33.
                    if (level >= 0 && scale > 0) {
                        batteryLevel = (level * 100) / scale;
                    }
                }
            }
        };

        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

        // From API 26 the flags overload marks the receiver not exported; older versions use the
        // two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(receiver, ifilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, ifilter);
        }
    }

    /**
     * The platform creates the Application once per process, so instance refers to this object
     * from then on.
     */
    public MTRMobileApplication() {
        instance = this;
    }

    /**
     * A non-null next always becomes current. A null next clears only if prev is still current.
     * Example: A resumes, then B resumes; a later call with prev A and next null leaves B as
     * current.
     */
    public static synchronized void updateCurrentActivity(Activity prev, Activity next) {
        if (next == null) {
            if (currentActivity == prev) {
                currentActivity = null;
            }
        } else {
            currentActivity = next;
        }
    }

    /**
     * On API 26 and above this removes the default channel if it exists and creates the v3 channel
     * only when it is missing. Settings of an existing v3 channel, such as its badge, are never
     * re-applied. Below API 26 nothing happens.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);

            String defaultChannelId = getString(R.string.default_notification_channel_id);
            NotificationChannel existingDefaultChannel = manager.getNotificationChannel(defaultChannelId);
            if (existingDefaultChannel != null) {
                manager.deleteNotificationChannel(defaultChannelId);
            }

            String channelId = getString(R.string.v3_notification_channel_id);
            NotificationChannel channel = manager.getNotificationChannel(channelId);
            if (channel == null) {
                CharSequence name = getString(R.string.default_notification_channel_name);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                channel = NotificationChannelFactory.create(channelId, name, importance);
                channel.setShowBadge(false);
                manager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * getPushOpenTracker returns the same field, the callback last saved by handleAuthCode.
     */
    public static IMTRBelvoRiaApp.IAuthCallback getAuthCallback() {
        return authCallback;
    }

    public static String getHostUrl() {
        return hostUrl;
    }

    public static String getDeviceToken() {
        return deviceToken;
    }

    public static String getLanguageCode() {
        return languageCode;
    }

    public static String getLastUrl() {
        return lastUrl;
    }

    /*
     * The pending links stored by HandleDeepLinkActivity, under the names the menu screens read
     * them by: the generic mtrmobile:// link (accessToken), wayfinding (accountId), chatbot
     * (languageCode), traffic news (sessionKey, its message URL in sessionSecret), carbon footprint
     * (deviceToken), stamp card, instant win (platformId), station carpark (channelCode), carpark
     * promotion (regionCode), airport express ticket (clientId) and the web link
     * kept by HandleDeepLinkActivity itself.
     */
    public static String getPendingDeepLink() { return accessToken; }
    /**
     * Paired accessors share one backing field. setPendingDeepLink, setMobileDeepLink and
     * setAccessToken all write accessToken, so writing through one name replaces the value seen
     * through the others.
     */
    public static void setPendingDeepLink(String link) { accessToken = link; }
    public static String getMobileDeepLink() { return accessToken; }
    public static void setMobileDeepLink(String link) { accessToken = link; }
    public static String getWayFindingDeepLink() { return accountId; }
    public static void setWayFindingDeepLink(String link) { accountId = link; }
    /**
     * The chatbot link, the boarding stop code and setLanguageCode all share languageCode, so
     * storing a chatbot link changes what getLanguageCode returns.
     */
    public static String getChatbotLink() { return languageCode; }
    public static void setChatbotLink(String link) { languageCode = link; }
    public static String getChatbot() { return languageCode; }
    public static void setChatbot(String link) { languageCode = link; }
    public static String getBoardingStopCode() { return languageCode; }
    public static void setBoardingStopCode(String link) { languageCode = link; }
    /**
     * The OblaLio link and the alighting code share sessionKey, and getExtraInfo shares
     * sessionSecret with getSessionSecret.
     */
    public static String getOblaLioLink() { return sessionKey; }
    public static void setOblaLioLink(String link) { sessionKey = link; }
    public static String getAlightingCode() { return sessionKey; }
    public static void setAlightingCode(String link) { sessionKey = link; }
    public static String getExtraInfo() { return sessionSecret; }
    public static void setExtraInfo(String url) { sessionSecret = url; }
    /**
     * The carbon footprint link and the web view URL share deviceToken with setDeviceToken and
     * getDeviceToken.
     */
    public static String getCarbonFootprintLink() { return deviceToken; }
    public static void setCarbonFootprintLink(String link) { deviceToken = link; }
    public static String getWebViewUrl() { return deviceToken; }
    public static void setWebViewUrl(String link) { deviceToken = link; }
    public static void setStampCard(String link) { stampCard = link; }
    public static String getStampCardUrl() { return stampCard; }
    public static void setStampCardUrl(String link) { stampCard = link; }
    public static String getTicketUrl() { return stampCard; }
    public static void setTicketUrl(String link) { stampCard = link; }
    public static String getInstantWinUrl() { return platformId; }
    public static void setInstantWinUrl(String link) { platformId = link; }
    /**
     * The bus route code shares platformId with the instant win URL and setPlatformId. The service
     * and fare codes likewise share channelCode and regionCode with their URL accessors.
     */
    public static String getBusRouteCode() { return platformId; }
    public static void setBusRouteCode(String link) { platformId = link; }
    public static String getStationCarparkUrl() { return channelCode; }
    public static void setStationCarparkUrl(String link) { channelCode = link; }
    public static String getServiceCode() { return channelCode; }
    public static void setServiceCode(String link) { channelCode = link; }
    public static String getCarparkPromotionUrl() { return regionCode; }
    public static void setCarparkPromotionUrl(String link) { regionCode = link; }
    public static String getFareCode() { return regionCode; }
    public static void setFareCode(String link) { regionCode = link; }
    public static String getAirportExpressUrl() { return clientId; }
    public static void setAirportExpressUrl(String link) { clientId = link; }
    public static String getSessionToken() { return clientId; }
    public static void setSessionToken(String link) { clientId = link; }
    /**
     * These two pairs have no field here; they read and write the link kept by
     * HandleDeepLinkActivity, so both names see the same value.
     */
    public static String getUniversalLink() { return HandleDeepLinkActivity.getDeepLink(); }
    public static void setUniversalLink(String link) { HandleDeepLinkActivity.setDeepLink(link); }
    public static String getStationCode() { return HandleDeepLinkActivity.getDeepLink(); }
    public static void setStationCode(String link) { HandleDeepLinkActivity.setDeepLink(link); }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * An instance field, so it resets to false whenever a new process starts, even though the
     * static flags above are process-wide too.
     */
    public boolean isIpCheckStarted() {
        return ipCheckStarted;
    }

    public void setIpCheckStarted(boolean started) {
        ipCheckStarted = started;
    }

    public static IMTRBelvoRiaApp.IAuthCallback getPushOpenTracker() {
        return authCallback;
    }

    public static Activity getTopActivity() {
        return getCurrentActivity();
    }

    public static void setCurrentActivity(Activity prev, Activity next) {
        updateCurrentActivity(prev, next);
    }

    public static MTRMobileApplication getInstance() {
        return instance;
    }

    /** Starts the location log service (it logs the fixes it gets for a few minutes). */
    public void startLogLocation() {
        startService(new Intent(this, com.fenbetec.mtrmobile.HockeyAppLog.service.LogLocationService.class));
    }

    public static String getPlatformId() {
        return platformId;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getChannelCode() {
        return channelCode;
    }

    public static String getRegionCode() {
        return regionCode;
    }

    public static String getClientId() {
        return clientId;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static String getSessionSecret() {
        return sessionSecret;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static boolean isSessionExpired() {
        return sessionExpired;
    }

    public boolean isOnboardingDone() {
        return onboardingDone;
    }

    public boolean isLaunchPending() {
        return launchPending;
    }

    public void setLaunchPending(boolean pending) {
        this.launchPending = pending;
    }

    public void setOnboardingDone(boolean done) {
        this.onboardingDone = done;
    }

    /**
     * Wraps the current appContext again with a null argument; only appContext changes, and the
     * base context attached at startup stays as it was.
     */
    public void refreshContext() {
        appContext = LanguageManager.wrapContextWithLocale(appContext, null);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The locale-wrapped context is built before super.attachBaseContext, so the Application's
        // base context already carries the chosen language.
        appContext = LanguageManager.initLanguage(base);
        super.attachBaseContext(appContext);
        MultiDexHelper.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        // Crash reporting and analytics are set up first, so failures in the rest of onCreate are
        // already logged.
        super.onCreate();

        LogManager.getInstance(this);
        AppCenterInitializer.start(this, AppConfig.clientUuid, Analytics.class);
        AnalyticsManager.setup(this);
        AnalyticsProvider.setDefaultAnalyticsProvider(AppCenterProvider.getSharedInstance());
        AnalyticsManager.setEnableLocationPrivacy(false);
        // From here on, uncaught exceptions go to uncaughtHandler, which forwards them to whatever
        // handler was the default before.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);
        // The tracker is bound, records the start and is released at once; onTerminate repeats
        // this bind-and-release pair around the close event.
        UserTracker.getInstance().initTracker(this);
        AnalyticsTracker2.getInstance().init(this);
        UserTracker.getInstance().trackAppStart();
        UserTracker.getInstance().releaseTracker(this);

        // The environment's addresses and keys, before any request class reads them.
        app.config2.AppConfig.applyEnvironment(AppConfig.serverEnvironment);
        // Both configuration classes get the same environment value, so request classes reading
        // either one agree on the server.
        app.common2.AppConfig.setEnvironment(AppConfig.serverEnvironment);
        // The indoor map's server (version check, map data, coupons), which PMPServerManager needs before its calls
        com.fensara.mapsdk.cms.PMPServerManager.API_BASE_URL = com.fensara.mapsdk.cms.PMPServerManager.API_BASE_URL_FOR_VI =
                app.config2.AppConfig.serverUrl(com.fenbetec.mtrmobile.AppManager.AppConfig.WAYFINDING_API_BASE_URL);
        // Recomputed on every launch: true on an emulator, false on a device.
        AppConfig.offlineMode = AppUtils.isEmulator();
        // Each singleton gets the application context, which outlives activities, so keeping it in
        // a static manager does not hold any screen alive.
        networkManager = PoiManager.getInstance();
        networkManager.init(getApplicationContext());
        dataManager = DataUpdateManager2.getInstance();
        dataManager.setContext(getApplicationContext());
        settingsManager = DataUpdateManager.getInstance();
        settingsManager.initialize(getApplicationContext());
        requestManager = RouteRequestHelper.getInstance();
        requestManager.setContext(getApplicationContext());
        suggestionManager = ExitStrategyRepository.getInstance();
        suggestionManager.setContext(getApplicationContext());
        locationManager = UserSettingManager.getInstance();
        locationManager.init(getApplicationContext());
        callbackReceiver = PushManager.getInstance();
        callbackReceiver.init(getApplicationContext());

        UserTracker.getInstance().trackRegistered("open_app");
        // The device ID and push token are written to the error log and sent to analytics together
        // with an empty email.
        String udid = MtrUtils.resolveDeviceId(this);
        String fcmToken = FcmHelper.getPushToken();
        AppLogger.logErrorMessage("Exit", udid + " " + fcmToken);
        String email = "";
        AnalyticsManager.logIdentifiers(udid, fcmToken, email);

        LogManager.getInstance(this);

        if (!AppConfig.debugMode && AppConfig.serverEnvironment != AppConfig.ServerEnvironment.MTR_PRODUCTION) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Init metrics
        DisplayMetricsHolder.getInstance().loadMetrics(this);
        // The channel must exist before FCM messages arrive, so it is created ahead of the token
        // fetch on the next line.
        createNotificationChannel();
        FCMService.fetchToken();
        AlightingReminderManager.getInstance().placeholderHook();
        AlightingReminderManager.getInstance().configureTransitManager();
        AlightingReminderManager.getInstance().initCallbacks();

        mtrApi = MTRAPI.getInstance();
        mtrApi.init();
        registerBatteryReceiver();

        // restoreState returning true means a reminder was running in an earlier process; it is
        // enabled, logged with its start and end stations, and started again.
        if (AlightingReminderManager.getInstance().restoreState()) {
            AlightingReminderManager.getInstance().setEnabled(true);
            AlightingLog.log(this, "StartAlightingReminder(Start in Application) >> From: " + AlightingReminderManager.getInstance().getStartStationId() + ", To: " + AlightingReminderManager.getInstance().getEndStationId() + "\n");
            AlightingReminderManager.getInstance().startAlightingReminder();
        }

        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        if (pm != null) {
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "mtrmobile:MyWakeLock");
            wl.acquire();
        }

        LocalizedData.init();
        AuthSession.getInstance().validateSession();

        trackingManager = TouchIdManager.getInstance();
        // Both flags are read before overwriteSavedData runs, so the overwrite happens on a fresh
        // install or after an update, and not on a normal restart.
        boolean isFirstLaunch = DataUpdateManager.getInstance().isFirstLaunch();
        boolean isVersionChanged = DataUpdateManager.getInstance().hasVersionChanged();

        if (isFirstLaunch || isVersionChanged) {
            MTRAPI.getInstance().overwriteSavedData();
        }

        Ipfy.Companion.init(this, IpfyClass.IPv4);

        // These register lifecycle callbacks on the Application during onCreate, which runs before
        // any activity is created, so every activity of the process passes through them.
        ActivityTracker.registerWith(this);
        ActivityTransitions.register(this);
        BarHeightInitializer.registerBarHeightCallbacks(this);
        AppLifecycleTracker.initialize(this);
        LanguageManager.destroyWebViewWorkaround(this);

        // Init Sensors Data Analytics Sdk
        SAConfigOptions saConfigOptions = new SAConfigOptions(ApiConfig.mbmaProdApiUrl);
        // The Sensors Data SDK is started with the configured API URL before logging and
        // auto-tracking are switched on; the calls on sharedInstance below depend on this start.
        SensorsDataAPI.startWithConfigOptions(this, saConfigOptions);
        SensorsDataAPI.sharedInstance().enableLog(true);
        List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
        // Automatic events cover app start, app end, screen views and clicks; the next call
        // extends screen-view tracking to fragments.
        SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
    }

    @Override
    public void onTerminate() {
        // This mirrors the start event in onCreate, recording the close with its own
        // bind-and-release of the tracker before the ticket wrapper is destroyed.
        UserTracker.getInstance().initTracker(this);
        UserTracker.getInstance().trackAppClose();
        UserTracker.getInstance().releaseTracker(this);
        SJQRWrapper.getInstance().destroy();
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        // The whole task stack is finished only when all three hold: trim level 40 or higher, the
        // app not in the foreground, and an activity being tracked.
        if (level >= 40 && !AppUtils.isAppForeground(getApplicationContext()) && getCurrentActivity() != null) {
            getCurrentActivity().finishAffinity();
        }
        super.onTrimMemory(level);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
}
