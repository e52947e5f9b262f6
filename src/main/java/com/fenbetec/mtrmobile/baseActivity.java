/*
 * Shared base for the app's screens, hooking common behaviour into each lifecycle step. onCreate
 * sets up edge-to-edge layout, back handling, the network receiver, the loading dialog and the
 * location-settings launcher. onStart registers the push-display and silent-push receivers and may
 * add the floating avatar. onResume re-syncs push and location registration and registers the
 * force-logout receiver, and onStop unregisters those receivers. Push broadcasts become popup info
 * for OblaLioHelper. Permission checks either answer a PermissionCheckCallback at once or park it
 * in mOnCheckPermissCallback until onRequestPermissionsResult answers and clears it. Static flags
 * such as pressHomeBack and needBackMainPage hold one value for all instances.
 */
package com.fenbetec.mtrmobile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.media.MediaRouter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.fenbetec.mtrmobile.FCM.FCMService;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.Location.LocationServiceResponse;
import com.fenbetec.mtrmobile.Location.LocationSubscriber;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.MCBasePushResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioSettingPage;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioPopView;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioXmlHandler;
import com.fenbetec.mtrmobile.alipay.AlipayActivity;
import com.fenbetec.mtrmobile.alipay.AlipayManager;
import com.fenbetec.mtrmobile.common.broadcastreceiver.NetworkConnectionStateReceiver;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper;
import com.fenbetec.mtrmobile.v3.common.PageSelectEvent;
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardIntroductionActivity;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.analytics2.AnalyticsEvent;
import app.deeplink.FloatingAvatarController;
import lorvelia.OutageFetcher;
import lorvelia.OutageXmlHandler;
import config.AppConfig;
import app.config.DataUpdateManager;
import androidx.activity.result.contract.ActivityResultContracts;
import ui.dialog.CommonDialog;
import ui.dialog.LoadingDialog;
import push.BaseTokenCallback;
import push.FcmHelper;
import observable.ResultObservable;
import app.binding.checkbox.PlayerFullscreenListener;
import app.format.NewsFeedUtils;
import app.push.PushManager;
import app.settings.UserSettingManager;
import app.transition.TransitionTarget;
import settings.VolumeSettings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;
import utilV2.AppUtils;
import utilV2.DialogChoiceListener;
import utilV2.PreferenceStore;

public class baseActivity extends FragmentActivity implements OblaLioHelper.NotificationCheckListener,
        OblaLioHelper.AlertReceiveListener, OutageFetcher.OutageListener, DataUpdateManager.UpdateCheckListener,
        NetworkConnectionStateReceiver.NetworkStateListener, TransitionTarget {
    private static final String TAG = "baseActivity";
    public Context mContext;
    /**
     * Static, so one value covers every screen. When true, onUpdateCheckFinished sends the user
     * back to MenuActivity.
     */
    protected static boolean needBackMainPage = false;
    protected int defaultSystemUIVisibility;
    /**
     * Created in onCreate. dismissLoading and the showLoading variants dereference it, so they
     * must not run before onCreate.
     */
    protected LoadingDialog loadingDialog;
    /**
     * Set true when the fullscreen helper hides the player controls. Set false when it shows them
     * again and in onDestroy.
     */
    public boolean isShowBigVideo = false;
    /**
     * Static flag set by the two markPressHomeBack methods. onResume reads it once, clears it and
     * retries a failed update check.
     */
    public static boolean pressHomeBack = false;
    /**
     * Application context set in onCreate. The network-change and onResume paths read the
     * "LogLocation" preferences through it.
     */
    public Context appContext;
    private static final String SILENT_PUSH_TYPE_EARN_POINT_AT_COUNTER = "epac";

    /**
     * Runs before onCreate, so the shared station data is ready before any subclass touches it.
     * Only the first screen built while MTRMobileApplication.stationInfo is missing or not yet
     * initialised fills it. MTRMobileActivity never does this here.
     */
    public baseActivity() {
        super();
        StationBaseInfo stationBaseInfo = MTRMobileApplication.stationInfo;
        // instanceof works inside the constructor because the object already has its final
        // subclass type while the base constructor runs.
        if (!(this instanceof MTRMobileActivity) && (stationBaseInfo == null || !stationBaseInfo.hasInit)) {
            stationBaseInfo = Repository.getStationBaseInfo();
            MTRMobileApplication.stationInfo = stationBaseInfo;
            // init runs on the object right after it is stored in
            // MTRMobileApplication.stationInfo. Later screens skip this block while that field is
            // non-null and reports hasInit.
            stationBaseInfo.init();
        }
    }


    /**
     * Runs two seconds after onPause on a worker thread. It sets pressHomeBack when the screen is
     * off or the app has gone to the background, so the next onResume retries a failed update
     * check.
     */
    private void markPressHomeBackIfForeground() {
        if (AppUtils.isScreenOff(mContext) || AppUtils.isAppSentToBackground(getApplicationContext())) {
            pressHomeBack = true;
        }
    }

    /**
     * Called from onUserLeaveHint. It asks the ActivityManager for the running tasks.
     */
    private void markPressHomeBackOnLeaveHint() {
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningTasks(Integer.MAX_VALUE);

        for (int i = 0; i < runningTaskInfos.size(); i++) {
            // Only the second task in the list is examined. If that task's base activity short
            // string contains this package name, the flag is set. With fewer than two tasks
            // nothing changes.
            if (i == 1 && runningTaskInfos.get(i).baseActivity.toShortString().indexOf(getPackageName()) > -1) {
                pressHomeBack = true;
                break;
            }
        }
    }

    /**
     * Created lazily by addFloatingButton, so it is null until the first call that passes that
     * method's guards. getLSFloatingAvatarManager can therefore return null.
     */
    private FloatingAvatarController lsFloatingAvatarManager;
    /**
     * Becomes true once an avatar is shown. It blocks further shows until resetCreatedAvatarFlag,
     * resetFAB or onDestroy clears it.
     */
    private boolean createdFloatingAvatar;

    /**
     * Subclass hook. Returning null makes updateFloatingAvatar attach the avatar to
     * android.R.id.content.
     */
    protected ViewGroup getParentViewForAvatar() {
        return null;
    }

    protected String getLoggingSourceNameInClicking() {
        return getLoggingSourceName();
    }

    protected String getLoggingSourceName() {
        return null;
    }

    /**
     * Observer of the controller's shownState. It picks the parent view, then does nothing if
     * there is no parent or if an avatar already exists and the subclass keeps the created check.
     */
    private void updateFloatingAvatar(Boolean isShown) {
        ViewGroup targetParentViewGroup;
        if (getParentViewForAvatar() != null) {
            targetParentViewGroup = getParentViewForAvatar();
        } else {
            targetParentViewGroup = findViewById(android.R.id.content);
        }
        if (targetParentViewGroup == null) {
            return;
        }
        // Skipped when shouldIgnoreCreatedAvatarChecking returns true, which lets every later TRUE
        // show the avatar again.
        if (createdFloatingAvatar && !shouldIgnoreCreatedAvatarChecking()) {
            return;
        }
        // Only an explicit TRUE shows the avatar. FALSE or null leaves the current view alone and
        // does not hide anything.
        if (Boolean.TRUE.equals(isShown)) {
            createdFloatingAvatar = true;
            lsFloatingAvatarManager.show(targetParentViewGroup);
        }
    }

    public FloatingAvatarController getLSFloatingAvatarManager() {
        return lsFloatingAvatarManager;
    }

    /**
     * Subclass hook. The default keeps the created-avatar guard in updateFloatingAvatar.
     */
    protected boolean shouldIgnoreCreatedAvatarChecking() {
        return false;
    }

    protected View[] getLSFloatingAvatarAttachedViews() {
        return null;
    }

    protected String getLSFloatingAvatarSourceId() {
        return null;
    }

    /**
     * Default bottom margin handed to the controller through the AvatarHost. Subclasses override
     * it to move the avatar.
     */
    protected int getLSFloatingAvatarBottomMargin() {
        return 15;
    }

    /**
     * Duplicate-free list kept by the add and remove methods below. The launcher's result handler
     * does not notify these entries.
     */
    private List<LocationEnableResultCallback> enableLocationActivityResultCallbacks = new ArrayList<>();
    private ActivityResultLauncher<Intent> locationEnableResultlauncher;

    public interface LocationEnableResultCallback {

    }

    /**
     * The contains check keeps each callback in the list at most once.
     */
    public void addEnableLocationResultCallback(LocationEnableResultCallback callback) {
        if (!enableLocationActivityResultCallbacks.contains(callback)) {
            enableLocationActivityResultCallbacks.add(callback);
        }
    }

    /**
     * Removing a callback that was never added is a no-op.
     */
    public void removeEnableLocationResultCallback(LocationEnableResultCallback callback) {
        if (enableLocationActivityResultCallbacks.contains(callback)) {
            enableLocationActivityResultCallbacks.remove(callback);
        }
    }

    /**
     * Null before onCreate, which is where the launcher is registered.
     */
    public ActivityResultLauncher<Intent> getLocationEnableResultLauncher() {
        return locationEnableResultlauncher;
    }

    /**
     * Observer for the login result that onActivityResult attaches. A null state is ignored.
     */
    private void handleLoginSessionChange(LsSessionManager.SessionState state) {
        if (state == null) {
            return;
        }

        if (state.state == AuthSession.AuthState.LOGGED_IN &&
                state.resource != null &&
                state.resource.status == Resource.Status.SUCCESS &&
                MTRMobileApplication.getPushOpenTracker() != null) {
            // The push-open report is delayed by 3000 ms. new Handler() binds to the calling
            // thread's looper, which for a LiveData observer is the main thread.
            new Handler().postDelayed(
                    () -> reportPushOpened(),
                    3000L);
        }
    }

    /**
     * The tracker is checked again because it is read only after the delay and may have been
     * cleared in the meantime.
     */
    private static void reportPushOpened() {
        if (MTRMobileApplication.getPushOpenTracker() != null) {
            MTRMobileApplication.getPushOpenTracker().resultCode("200002");
        }
    }

    /**
     * The cast needs an Activity. Any other Context throws ClassCastException.
     */
    protected ViewGroup getRootView(Context context) {
        return (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26 only, a translucent or floating screen has its orientation cleared before
        // super.onCreate. The platform at that level rejects a fixed orientation for such windows
        // during creation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating(this)) {
                fixOrientation(this);
                AppLogger.logErrorMessage(TAG, "Fix api 26 Full screen will crash issue");
            }
        }
        AppLogger.logError(TAG, this.getClass().getSimpleName() + "-onCreate");
        // super.onCreate must come after the orientation patch and before anything that touches
        // the window or the back dispatcher.
        super.onCreate(savedInstanceState);
        WindowInsetsUtils.enableEdgeToEdge(this);
        // The back callback is tied to this activity's lifecycle, so it is removed when the
        // activity is destroyed.
        registerBackPressedCallback();

        // Records this screen only when none is recorded yet. onResume later sets it
        // unconditionally unless the screen is finishing.
        if (MTRMobileApplication.getCurrentActivity() == null) {
            MTRMobileApplication.setCurrentActivity(this, this);
        }

        if (!(this instanceof MTRMobileActivity)) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                uri.getScheme();
                "wayfinding".equals(uri.getHost());
            }
        }

        MtrUtils.initMapStationData();
        appContext = getApplicationContext();
        // Many helpers here read mContext, so they must run after this assignment in onCreate.
        mContext = this;
        AccessibilityUtils.init(this);

        fcmListener = new BaseTokenCallback() {

        };

        // Defaults to Undefined when the extra is missing, so startBy is never null after
        // onCreate.
        startBy = (MTRConstant.StartBy) getIntent().getSerializableExtra(MTRConstant.INTENT_KEY_START_BY);
        if (startBy == null) {
            startBy = MTRConstant.StartBy.Undefined;
        }
        // Same fallback as startBy, using the tracker's current main function.
        mainFunction = AnalyticsTracker.getInstance().getMainFunction();
        if (mainFunction == null) {
            mainFunction = MTRConstant.MainFunction.Undefined;
        }

        loadingDialog = new LoadingDialog(this);
        // Registered here and unregistered in onDestroy, which is why onDestroy swallows
        // unregister errors.
        intentFilterNetworkState = new IntentFilter();
        intentFilterNetworkState.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        receiverNetworkState = new NetworkConnectionStateReceiver(this, this);
        // The registerReceiver overload that takes a flags argument exists from API 26. Older
        // versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(receiverNetworkState, intentFilterNetworkState, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiverNetworkState, intentFilterNetworkState);
        }

        // Only built here. onResume registers forceLogoutReceiver with it.
        intentFilterForceLogout = new IntentFilter();
        intentFilterForceLogout.addAction("com.fenbetec.mtrmobile.ForceLogout");

        // Both listener lists are created here. The register methods add to them without a null
        // check, so they must be called after onCreate.
        listenerMktPushResend = new ArrayList<MktPushResendListener>();
        listenerLocationServiceSignalResend = new ArrayList<LocationSignalResendListener>();

        strVIDescription = new StringBuilder();

        // The push popup runs from onCreate only on screens that are neither MTROblaLioMainPage
        // nor MTRMobileActivity.
        if (!(this instanceof MTROblaLioMainPage)) {
            if (!(this instanceof MTRMobileActivity)) {
                showNotiMsgDialog(getIntent());
            }
        }

        // A pending Alipay push message is consumed only by LSMainMenuActivity and then cleared,
        // so it is handled once. Other screens leave it pending.
        if (MTRMobileApplication.pendingMessage != null) {
            if (this instanceof LSMainMenuActivity) {
                AlipayManager.getInstance(MTRMobileApplication.authHandler).handlePushMessage(MTRMobileApplication.pendingMessage, getApplicationContext());
                MTRMobileApplication.pendingMessage = null;
            }
        }

        // androidx requires registerForActivityResult before the activity reaches STARTED, so this
        // call belongs in onCreate.
        locationEnableResultlauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // LocationEnableResultCallback declares no methods, so there is nothing to tell the
                // registered callbacks.
            }
        });

        AppLogger.logDebug(TAG, "class_name====>" + this.getClass().getName());
    }

    /**
     * Back presses are handled in order, and the first step that handles one stops the rest. First
     * the fullscreen helper leaves fullscreen. Then, on screens that support video cell ads, a
     * fullscreen YouTube player leaves fullscreen. Then the subclass hook runs. Otherwise the
     * press falls through to the default.
     */
    private void registerBackPressedCallback() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (fullScreenHelper.exitFullscreen()) {
                    return;
                }
                // A fullscreen YouTube player is checked only on screens whose supportVideoCellAd
                // returns true.
                if (supportVideoCellAd() && getYoutubePlayer() != null) {
                    if (isInFullScreen()) {
                        getYoutubePlayer().exitFullScreen();
                        return;
                    }
                }
                // A subclass consumes the press by returning true from handleBackPressed.
                if (handleBackPressed()) {
                    return;
                }
                // Disabling this callback lets the dispatcher pass the press on to the next
                // callback or to the activity's default behaviour. Re-enabling it keeps the chain
                // working for the next press.
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
            }
        });
    }

    /**
     * Subclass hook. The default false lets the press through.
     */
    protected boolean handleBackPressed() {
        return false;
    }

    /**
     * Last route volume remembered by the media router callback.
     */
    private int currentVolumne = 0;
    private MediaRouter.Callback mediaRouterCallback = new MediaRouter.Callback() {
        @Override
        public void onRouteSelected(MediaRouter router, int type, MediaRouter.RouteInfo info) {
            AppLogger.logErrorMessage("", "");
        }

        @Override
        public void onRouteVolumeChanged(MediaRouter router, MediaRouter.RouteInfo routeInfo) {
            // Example: 0 then 0 keeps muted true and leaves the stored value at 0. 5 then 0 sets
            // muted true and stores 0. 0 then 3 sets muted false and stores 3.
            if (currentVolumne == 0 && routeInfo.getVolume() == 0) {
                VolumeSettings.getInstance().muted.setValue(true);
            } else {
                VolumeSettings.getInstance().muted.setValue((routeInfo.getVolume() == 0));
                currentVolumne = routeInfo.getVolume();
            }
        }

        @Override
        public void onRouteUnselected(MediaRouter router, int type, MediaRouter.RouteInfo info) {
            AppLogger.logErrorMessage("", "");
        }

        @Override
        public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo info) {
            AppLogger.logErrorMessage("", "");
        }

        @Override
        public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo info) {
            AppLogger.logErrorMessage("", "");
        }

        @Override
        public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo info) {
            AppLogger.logErrorMessage("", "");
        }

        @Override
        public void onRouteGrouped(MediaRouter router, MediaRouter.RouteInfo info, MediaRouter.RouteGroup group, int index) {
            AppLogger.logErrorMessage("", "");
        }

        @Override
        public void onRouteUngrouped(MediaRouter router, MediaRouter.RouteInfo info, MediaRouter.RouteGroup group) {
            AppLogger.logErrorMessage("", "");
        }
    };

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Called by fullScreenHelper after it has set isShowBigVideo and inFullScreen. The default
     * does nothing.
     */
    protected void onYouTubePlayerEnterFullScreen(View youTubePlayerView) {

    }

    protected void onYouTubePlayerExitFullScreen(View youTubePlayerView) {

    }

    /**
     * Bridges player fullscreen changes into this activity's flags and hooks. It is also the ad
     * listener in showGoogleCellAd, and getYoutubePlayer asks it for the current player view.
     */
    protected final PlayerFullscreenListener fullScreenHelper = new PlayerFullscreenListener() {
        @Override
        public boolean shouldShowControls(View youTubePlayerView) {
            // The flags are reset on every call whatever super returns. The exit hook fires only
            // when super reports true.
            boolean result = super.shouldShowControls(youTubePlayerView);
            isShowBigVideo = false;
            setInFullScreen(false);
            if (result) {
                baseActivity.this.onYouTubePlayerExitFullScreen(youTubePlayerView);
            }
            return result;
        }

        @Override
        public boolean shouldHideControls(View youTubePlayerView) {
            // The flags and the enter hook change only when super reports that the controls were
            // hidden.
            boolean result = super.shouldHideControls(youTubePlayerView);
            if (result) {
                isShowBigVideo = true;
                setInFullScreen(true);
                baseActivity.this.onYouTubePlayerEnterFullScreen(youTubePlayerView);
            }
            return result;
        }
    };

    /**
     * Auto-play starts only when a player exists and NewsFeedUtils allows it for this context.
     */
    protected void autoPlayVideo() {
        // Nothing happens without an LSYouTubePlayerView or when NewsFeedUtils disallows
        // auto-play.
        LSYouTubePlayerView youTubePlayerView = getYoutubePlayer();
        if (youTubePlayerView != null) {
            if (NewsFeedUtils.isAutoPlayAllowed(this)) {
                youTubePlayerView.playFromCover();
            }
        }
    }

    /**
     * Uses reflection on the platform Activity's private mActivityInfo to set the orientation to
     * unspecified. Any failure, such as a missing field or blocked access, is logged and returns
     * false.
     */
    public boolean fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(activity);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            AppLogger.logException(TAG, "fixOrientation", e);
            return false;
        }
    }

    /**
     * Reads the platform's internal Window styleable array and calls the hidden static
     * ActivityInfo.isTranslucentOrFloating through reflection. Any exception is logged and the
     * method returns false.
     */
    public boolean isTranslucentOrFloating(Activity activity) {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = activity.obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            AppLogger.logException(TAG, "isTranslucentOrFloating", e);
        }
        return isTranslucentOrFloating;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Matches onCreate: on API 26, translucent or floating screens drop orientation requests
        // instead of passing them to the platform.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating(this)) {
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Resources are resolved through the context wrapped here, so the locale applies to every
        // string this screen loads.
        super.attachBaseContext(LanguageManager.wrapContextWithLocale(base, null));
    }

    protected boolean supportMuteControl() {
        return false;
    }

    /**
     * Volume keys normally fall through to the system. On screens that support mute control, while
     * muted is TRUE, a volume key only unmutes and is consumed. Example: volume up while muted
     * sets muted false, and the system volume stays as it was.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!supportMuteControl()) {
            return super.onKeyDown(keyCode, event);
        }
        // A null muted value counts as not muted.
        if ((keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN)
                || VolumeSettings.getInstance().muted.getValue() == null
                || !VolumeSettings.getInstance().muted.getValue()) {
            return super.onKeyDown(keyCode, event);
        }
        VolumeSettings.getInstance().muted.setValue(Boolean.FALSE);
        return true;
    }

    @Override
    protected void onDestroy() {
        MtrUtils.hideKeyboardActivity(this);
        isShowBigVideo = false;
        // unregisterReceiver throws when the receiver is not registered. Any exception here is
        // ignored so teardown continues.
        try {
            unregisterReceiver(receiverNetworkState);
        } catch (Exception e) {
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        AppLogger.logError(TAG, this.getClass().getSimpleName() + "--onDestroy----"
                + this.getClass().getName());
        super.onDestroy();
        // Cleared after super.onDestroy so that a recreated instance of this screen can add its
        // avatar again.
        createdFloatingAvatar = false;
    }

    public NetworkConnectionStateReceiver receiverNetworkState;
    /**
     * Kept in step with the player by fullScreenHelper. It is read by the back callback.
     */
    protected boolean inFullScreen;

    protected MTRConstant.StartBy startBy;
    protected MTRConstant.MainFunction mainFunction;
    protected IntentFilter intentFilterNetworkState, intentFilterForceLogout;
    protected StringBuilder strVIDescription;
    protected BaseTokenCallback fcmListener;
    protected ArrayList<MktPushResendListener> listenerMktPushResend = null;
    protected ArrayList<LocationSignalResendListener> listenerLocationServiceSignalResend = null;
    public static final String INTENT_KEY_NEED_POP_UP = "need_pop_up";
    public static final String INTENT_KEY_IS_FROM_MAIN_PAGE = "is_from_main_page";
    public static final String INTENT_KEY_AUTO_SELECT_MAP = "auto_select_map";
    public MutableLiveData<String> mainSource = new MutableLiveData<>();
    public MutableLiveData<String> secondarySource = new MutableLiveData<>();
    /**
     * SilentPushReceiver observes reward lookups through this object.
     */
    protected ResultObservable stampCategoryObservable = new ResultObservable();

    /**
     * Told true after a successful location-service subscription and false after a failed one.
     */
    public interface LocationSignalResendListener {
        public void onLocationSignalResend(boolean isResend);
    }

    public interface MktPushResendListener {
        public void onMktPushResend(boolean isResend);
    }

    /**
     * No duplicate check, so registering the same listener twice notifies it twice.
     */
    protected void registerMCPushResendListener(MktPushResendListener listener) {
        listenerMktPushResend.add(listener);
    }

    protected void registerLocationServiceSignalResendListener(LocationSignalResendListener listener) {
        listenerLocationServiceSignalResend.add(listener);
    }

    /**
     * No-op before onCreate creates the list or while the list is empty.
     */
    private void notifyLocationServiceSignalResend(boolean isResend) {
        ArrayList<LocationSignalResendListener> listeners = this.listenerLocationServiceSignalResend;
        if (listeners != null && !listeners.isEmpty()) {
            for (LocationSignalResendListener listener : this.listenerLocationServiceSignalResend) {
                listener.onLocationSignalResend(isResend);
            }
        }
    }

    private void notifyMktPushResend(boolean isResend) {
        ArrayList<MktPushResendListener> listeners = this.listenerMktPushResend;
        if (listeners != null && !listeners.isEmpty()) {
            for (MktPushResendListener listener : this.listenerMktPushResend) {
                listener.onMktPushResend(isResend);
            }
        }
    }

    public boolean isEnabledChildFragmentAccessFloatingAvatar() {
        return false;
    }

    protected void addFloatingButton() {
        addFloatingButton(null);
    }

    /**
     * Returns early when the screen gives no avatar source ID or an avatar already exists.
     */
    protected void addFloatingButton(String groupValue) {
        if (getLSFloatingAvatarSourceId() == null) {
            return;
        }
        if (createdFloatingAvatar) {
            return;
        }
        // The host reads the subclass hooks each time the controller asks, so later overrides take
        // effect without rebuilding the controller.
        if (lsFloatingAvatarManager == null) {
            lsFloatingAvatarManager = new FloatingAvatarController(new FloatingAvatarController.AvatarHost() {
                @Override
                public Context getContext() {
                    return baseActivity.this;
                }

                @Override
                public View[] getAttachedViews() {
                    return getLSFloatingAvatarAttachedViews();
                }

                @Override
                public String getSourceId() {
                    return getLSFloatingAvatarSourceId();
                }

                @Override
                public int getBottomMargin() {
                    return getLSFloatingAvatarBottomMargin();
                }

                @Override
                public String getSourceName() {
                    return getLoggingSourceName();
                }

                @Override
                public String getSourceNameInClicking() {
                    return getLoggingSourceNameInClicking();
                }
            });
        }
        // Fetches avatars for the source ID and optional group.
        lsFloatingAvatarManager.fetchAvatars(getLSFloatingAvatarSourceId(), groupValue);
        // Each call that gets past the guards adds another shownState observer bound to this
        // lifecycle. The createdFloatingAvatar check in updateFloatingAvatar stops them from
        // showing a second avatar.
        lsFloatingAvatarManager.shownState.observe(this, isShown -> updateFloatingAvatar((Boolean) isShown));
    }


    public boolean isInFullScreen() {
        return inFullScreen;
    }

    public void setInFullScreen(boolean inFullScreen) {
        this.inFullScreen = inFullScreen;
    }

    /**
     * Prefers the view the fullscreen helper tracks, then falls back to R.id.player. The result is
     * null unless that view is an LSYouTubePlayerView.
     */
    protected LSYouTubePlayerView getYoutubePlayer() {
        View view = fullScreenHelper.getYouTubePlayerView();
        if (view == null) {
            view = findViewById(R.id.player);
        }
        if (view instanceof LSYouTubePlayerView) {
            return (LSYouTubePlayerView) view;
        } else {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 831 with result code 1001 refreshes the session if logged in. Any other
        // pair goes to super.
        if (requestCode == 831 && resultCode == 1001) {
            LsSessionManager.getInstance().refreshIfLoggedIn(true);
            // The flag keeps this activity to a single login-result observer however often the
            // result arrives.
            if (!loginResultObserved) {
                loginResultObserved = true;
                LsSessionManager.getInstance().loginResult.observe(this,
                        state -> handleLoginSessionChange((LsSessionManager.SessionState) state));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Registered in onStart and unregistered in onStop, so silent pushes act only while this
     * screen is started.
     */
    public BroadcastReceiver silentPushReceiver = new SilentPushReceiver(this);

    /**
     * Turns a display-message broadcast into popup info for OblaLioHelper. Null extras throw
     * NullPointerException, and a missing or non-numeric type throws NumberFormatException. Both
     * are caught and logged, and no popup is shown.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (!"com.fenbetec.mtrmobile.DISPLAY_MESSAGE.2".equals(action)) {
                return;
            }
            AppLogger.logError(TAG, "baseActivity BroadcastReceiver onReceive");
            if (context == null) {
                AppLogger.logError(TAG, "baseActivity c == null || recivePushHodler == null");
                return;
            }
            try {
                String tite = intent.getExtras().getString("location_base_title");
                String message = intent.getExtras().getString("message");
                String mst_type = intent.getExtras().getString("LOCATION_BASE_MSG_TYPE");
                String mst_uid = intent.getExtras().getString("LBM_RULE_UID");

                AppLogger.logErrorMessage(TAG, "BroadcastReceiver message = " + message);
                // The helper is told a popup is showing before the message check below, which may
                // still return early.
                OblaLioHelper.getInstance().setPopupShowing(true, context);
                FCMService.ReceivePushHolder p = new FCMService.ReceivePushHolder();
                Bundle data = intent.getExtras();
                if (data != null) {
                    p.message = data.getString("message");
                    // An empty or missing message stops processing here, so no popup is built.
                    if (TextUtils.isEmpty(p.message)) {
                        AppLogger.logError(TAG, " BroadcastReceiver message == null");
                        return;
                    }
                    p.url = data.getString("u");
                    p.source = data.getString("s");
                    p.type = data.getString("t");
                    p.badge = data.getString("badge");
                    p.extra = data.getString("i");
                }
                p.logDisplay();
                String msg = p.message;
                String url = p.url;
                // Integer.parseInt throws NumberFormatException for null as well as for
                // non-numeric text.
                int type = Integer.parseInt(p.type);

                int[] pushPicArray = {R.drawable.v3_traffic_status_icon,
                        R.drawable.v3_icon_traffic_news_typhoon,
                        R.drawable.v3_traffic_status_icon_overnight,
                        R.drawable.v3_traffic_status_icon_otherservice};

                // Example: type 1 or 2 uses the first icon, 3 the second, 4 the third, and any
                // other value, including -1 and 211, the fourth.
                int pushImgRes = pushPicArray[3];
                switch (type) {
                    case 1:
                        pushImgRes = pushPicArray[0];
                        break;
                    case 2:
                        pushImgRes = pushPicArray[0];
                        break;
                    case 3:
                        pushImgRes = pushPicArray[1];
                        break;
                    case 4:
                        pushImgRes = pushPicArray[2];
                        break;
                    default:
                        pushImgRes = pushPicArray[3];
                        break;
                }
                OblaLioHelper.getInstance().setNowType(type);
                OblaLioPopView.PopViewInfo popViewInfo;
                // Type -1 gets no title and empty location fields.
                if (type == -1) {
                    popViewInfo = new OblaLioPopView.PopViewInfo(null, msg, pushImgRes, url, type, p.source, "", "", "");
                } else if (type == 211) {
                    String content = intent.getExtras().getString("location_base_news");
                    popViewInfo = new OblaLioPopView.PopViewInfo(tite, msg, pushImgRes, url, type, p.source, content, mst_type, mst_uid);
                } else {
                    String title = context.getResources().getString(R.string.traffic_news_title);
                    popViewInfo = new OblaLioPopView.PopViewInfo(title, msg, pushImgRes, url, type, p.source, "", "", "");
                }
                receiveNotification(popViewInfo);
                AppLogger.logErrorMessage(TAG, "BroadcastReceiver end");
            } catch (NullPointerException | NumberFormatException e) {
                AppLogger.logException(TAG, "baseActivity", e);
            }

        }
    };

    /**
     * This activity is passed as both arguments, as the context and as the listener.
     */
    public void receiveNotification(final OblaLioPopView.PopViewInfo popViewInfo) {
        AppLogger.logErrorMessage(TAG, "receiveNotification");
        OblaLioHelper.getInstance().checkPushNotification(this, this, popViewInfo);
    }

    /**
     * Acts only when the need_pop_up extra is true. A "t" extra that is present and is neither -1
     * nor -2 opens MTROblaLioMainPage with the push extras copied over. Otherwise a message is
     * required. With a valid URL, a dialog offers Close and an open-link button. Without a valid
     * URL, type -1 gets a Close dialog, and any other type (including -831, the default used when
     * "t" is absent) opens the earn-point onboarding screen for logged-out users.
     */
    protected void showNotiMsgDialog(final Intent intent) {
        if (intent != null && intent.getBooleanExtra(INTENT_KEY_NEED_POP_UP, false)) {
            String s = getIntent().getStringExtra("s");
            if (!TextUtils.isEmpty(s)) {
                HockeyAppLogManager.getInstance().buildProperties().put("contentId", s);
                HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.PUSH);
            }

            String msg = intent.getStringExtra("message");
            String url = intent.getStringExtra("u");
            // -831 is the default returned when "t" is absent, so an intent without "t" never
            // takes this branch.
            if (intent.getIntExtra("t", -831) != -831
                    && intent.getIntExtra("t", -831) != -1
                    && intent.getIntExtra("t", -831) != -2) {
                AnalyticsTracker.trackOblaLio("push notification");
                Intent oblaLioIntent = new Intent(this, MTROblaLioMainPage.class);
                oblaLioIntent.putExtra("message", intent.getStringExtra("message"));
                oblaLioIntent.putExtra("message", intent.getStringExtra("message"));
                oblaLioIntent.putExtra("u", intent.getStringExtra("u"));
                oblaLioIntent.putExtra("s", intent.getStringExtra("s"));
                oblaLioIntent.putExtra("t", intent.getIntExtra("t", -831));
                oblaLioIntent.putExtra("badge", intent.getStringExtra("badge"));
                startActivity(oblaLioIntent);
            } else if (msg != null) {
                if (url != null && URLUtil.isValidUrl(url)) {
                    final AlertDialog dialog = new AlertDialog.Builder(this).create();
                    dialog.setCancelable(false);
                    dialog.setMessage(msg);
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                            AppContextWrapper.getStringFromApp(this, R.string.Button_Close),
                            (dialogInterface, which) -> {
                                // Removing message and u means a later call with the same intent
                                // finds no message and shows nothing again.
                                intent.removeExtra("message");
                                intent.removeExtra("u");
                                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                            });
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                            AppContextWrapper.getStringFromApp(this, R.string.Label_Safari_Open_msg_2),
                            (dialogInterface, which) -> {
                                intent.removeExtra("message");
                                intent.removeExtra("u");
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                browserIntent.setData(Uri.parse(url));
                                startActivity(browserIntent);
                                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                            });
                    dialog.show();
                } else {
                    // Example: "t" absent with message "hello" and no URL. If the user is logged
                    // out, the onboarding screen opens; if logged in, nothing happens.
                    if (intent.getIntExtra("t", -831) != -1) {
                        if (!AuthSession.getInstance().isLoggedIn()) {
                            startActivity(new Intent(this, V3EarnPointOnboardIntroductionActivity.class));
                        }
                    } else {
                        // Reached only for type -1 without a valid URL.
                        final AlertDialog dialog = new AlertDialog.Builder(this).create();
                        dialog.setCancelable(false);
                        dialog.setMessage(msg);
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                                AppContextWrapper.getStringFromApp(this, R.string.Button_Close),
                                (dialogInterface, which) -> {
                                    intent.removeExtra("message");
                                    intent.removeExtra("u");
                                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                                });
                        if (url != null && URLUtil.isValidUrl(url)) {
                            dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                                    AppContextWrapper.getStringFromApp(this, R.string.Label_Safari_Open_msg_2),
                                    (dialogInterface, which) -> {
                                        intent.removeExtra("message");
                                        intent.removeExtra("u");
                                        Intent linkIntent = new Intent(Intent.ACTION_VIEW);
                                        linkIntent.setData(Uri.parse(url));
                                        startActivity(linkIntent);
                                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                                    });
                        }
                        dialog.show();
                    }

                }
            }
        }
    }

    /**
     * The platform calls this when the user leaves the screen on purpose, for example with Home,
     * so the leave check runs then.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        markPressHomeBackOnLeaveHint();
    }

    /**
     * Only fine location is checked. Coarse-only access returns false.
     */
    public static boolean isGPSGranted(Context context) {
        return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Preferences file holding the push token from the last successful registerPush. onResume
     * compares it with the current token.
     */
    private static final String SAVED_OLD_PUSH_TOKEN = "saved_oldPushToken";
    private static final String KEY_SAVED_OLD_PUSH_TOKEN = "saved_old";

    /**
     * Whenever Wi-Fi or mobile data comes up, up to three registrations are retried. FCM
     * registration runs when the registrar asks for a recall. The marketing-push subscription runs
     * on first login or when it is not registered. The location subscription runs when it is not
     * synced. Other states do nothing.
     */
    @Override
    public void onNetworkConnectivityChanged(NetworkConnectionStateReceiver.NetworkState state) {
        switch (state) {
            case WIFI_ENABLED:
            case MOBILE_DATA_ENABLEDE:
                if (PushNotificationRegistrar.shouldReCall()) {
                    PushNotificationRegistrar.getInstance().register(MTRMobileApplication.getInstance().getApplicationContext());
                }
                if (UserSettingManager.getInstance().isFirstLoginFlag() || !UserSettingManager.getInstance().isMtkPushRegistered()) {
                    boolean isDirectPush = new PreferenceStore(this, PreferenceStore.DEFAULT_PREFS_NAME).getBool("DIRECT_MARKET_PUSH");
                    // The network path always passes true as the last argument. Unlike
                    // registerPush, a success here does not store the current token in
                    // SAVED_OLD_PUSH_TOKEN.
                    PushManager.getInstance().subscribeAndSync(
                            LsSessionManager.getMemberNo(), isDirectPush, new PushManager.PushCallback() {
                                public void onRegistered(String serialNo, MCBasePushResponse response) {
                                    UserSettingManager.getInstance().setFirstLoginFlag(false);
                                    UserSettingManager.getInstance().setMtkPushRegistered(true);
                                    UserSettingManager.getInstance().updateMtkPushTime();
                                    notifyMktPushResend(true);
                                }

                                @Override
                                public void onError(String errorCode, LangResponse response) {
                                    UserSettingManager.getInstance().setFirstLoginFlag(true);
                                    UserSettingManager.getInstance().setMtkPushRegistered(false);
                                    notifyMktPushResend(false);
                                }

                                @Override
                                public void onSuccess(String serialNo, Object response) {
                                    onRegistered(serialNo, (MCBasePushResponse) response);
                                }
                            }, true);
                }
                // The canLogLocation preference is false when absent.
                if (!UserSettingManager.getInstance().isLocationServiceSync()) {
                    boolean canLog = appContext.getSharedPreferences("LogLocation", Context.MODE_PRIVATE).getBoolean("canLogLocation", false);
                    LocationSubscriber.getInstance().subscribe(appContext, canLog, new LocationSubscriber.LocationSubscribeCallback() {
                        @Override
                        public void onError(String errorCode, String message) {
                            UserSettingManager.getInstance().setLocationServiceSync(false);
                            notifyLocationServiceSignalResend(false);
                        }

                        public void onSubscribed(String serialNo, LocationServiceResponse result) {
                            UserSettingManager.getInstance().setLocationServiceSync(true);
                            UserSettingManager.getInstance().updateLocationSyncTime();
                            notifyLocationServiceSignalResend(true);
                        }

                        @Override
                        public void onSuccess(String serialNo, Object result) {
                            onSubscribed(serialNo, (LocationServiceResponse) result);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Subscribes the current member for marketing push, with direct-push taken from preferences.
     * On success the current FCM token is saved as the old token, so onResume sees no change until
     * the token differs. The callback gets the result. When no callback is given, registration
     * falls back to PushNotificationRegistrar.
     */
    public void registerPush(final PushManager.PushCallback callback, boolean isFirstLogin) {
        boolean isDirectPush = new PreferenceStore(baseActivity.this, PreferenceStore.DEFAULT_PREFS_NAME).getBool("DIRECT_MARKET_PUSH");

        PushManager.getInstance().subscribeAndSync(
                LsSessionManager.getMemberNo(), isDirectPush, new PushManager.PushCallback() {
                    public void onRegistered(String serialNo, MCBasePushResponse response) {
                        // apply and then commit both write the same edit. commit blocks until the
                        // write finishes.
                        SharedPreferences.Editor editor = getSharedPreferences(SAVED_OLD_PUSH_TOKEN, MODE_PRIVATE).edit();
                        editor.putString(KEY_SAVED_OLD_PUSH_TOKEN, FcmHelper.getPushToken()).apply();
                        editor.commit();
                        UserSettingManager.getInstance().setFirstLoginFlag(false);
                        UserSettingManager.getInstance().setMtkPushRegistered(true);
                        UserSettingManager.getInstance().updateMtkPushTime();
                        if (callback != null) {
                            callback.onSuccess(serialNo, response);
                        } else {
                            PushNotificationRegistrar.getInstance().register(MTRMobileApplication.getInstance().getApplicationContext());
                        }
                    }

                    @Override
                    public void onError(String errorCode, LangResponse response) {
                        AppLogger.logErrorMessage(TAG, errorCode);
                        UserSettingManager.getInstance().setFirstLoginFlag(true);
                        UserSettingManager.getInstance().setMtkPushRegistered(false);
                        notifyMktPushResend(false);
                        if (callback != null) {
                            callback.onError(errorCode, response);
                        }
                    }

                    @Override
                    public void onSuccess(String serialNo, Object response) {
                        onRegistered(serialNo, (MCBasePushResponse) response);
                    }
                }, isFirstLogin);
    }

    /**
     * Re-registers through PushNotificationRegistrar with the application context.
     */
    protected void updateSerice(FcmHelper.TokenCallback tokenCallback) {
        PushNotificationRegistrar.getInstance().register(MTRMobileApplication.getInstance().getApplicationContext());
    }

    /**
     * With a network, the outage report is fetched and delivered to xmlReceive. Without one, the
     * cached report is cleared so no earlier report stays in use while offline.
     */
    protected void requestBFreeXML() {
        AppLogger.logErrorMessage(TAG, "requestBFreeXML");
        if (MtrUtils.isNetworkAvailable(mContext)) {
            OutageFetcher.getInstance().fetch(getApplicationContext(), this);
        } else {
            OutageFetcher.getInstance().clearCachedReport();
        }
    }

    /**
     * Unlike the outage request, being offline leaves any cached alerts untouched.
     */
    protected void requestTrafficXML() {
        AppLogger.logErrorMessage(TAG, "requestTrafficXML");
        if (MtrUtils.isNetworkAvailable(mContext)) {
            OblaLioHelper.getInstance().loadAlerts(getApplicationContext(), this);
        }
    }

    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    /**
     * The isShowing check stops repeated calls from showing the dialog a second time.
     */
    public void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showLoading(String msg) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showAppCompatLoading() {
        AppLogger.logErrorMessage(TAG, "showAppCompatLoading");
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * The dialog has a single button, which passes choice 0 to the listener.
     */
    protected void showPopUpPushSetting(Context context, final DialogChoiceListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.Label_push_allow_message);
        builder.setNeutralButton(R.string.Button_OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                if (listener != null)
                    listener.onChoice(0);
                SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton);
            }

        });
        AlertDialog alert = builder.show();
        // Cancelable is turned off after show, so only the OK button closes it. TalkBack announces
        // the new-message prefix followed by the dialog text.
        alert.setCancelable(false);
        AccessibilityUtils.announceDialog(mContext,
                AccessibilityUtils.EventType.MESSAGE,
                getString(R.string.talkback_new_message) + getString(R.string.Label_push_allow_message),
                alert);
    }

    /**
     * Request codes route onRequestPermissionsResult to its cases, so each value must stay
     * distinct.
     */
    private final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 11;
    public static final int MY_PERMISSIONS_ACCESS_FINE_LOC = 22;

    public static final int ALIGHTING_NORMAL_PERMISSION_REQUEST = 21;
    public static final int ALIGHTING_BL_PERMISSION_REQUEST = 20;
    public static final int POST_NOTIFICATION_PERMISSION_REQUEST = 24;

    /**
     * Requests fine and coarse location together but decides on fine location alone. The result
     * comes back under MY_PERMISSIONS_ACCESS_FINE_LOC.
     */
    public void checkPermissionAccessFineLoc(PermissionCheckCallback callback) {
        checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                MY_PERMISSIONS_ACCESS_FINE_LOC, callback, false);
    }


    /**
     * Shorthand with isCallBackIfNotGrant false. When the denied dialog is suppressed, a denied
     * permission then ends without calling back.
     */
    public void checkPermission(String checkedPermission, String[] permissions, int REQUEST_CODE, PermissionCheckCallback callback, boolean audoInawareDeniedDialog) {
        checkPermission(checkedPermission, permissions, REQUEST_CODE, callback, audoInawareDeniedDialog, null, false);
    }

    public void checkPermission(String checkedPermission, String[] permissions, int REQUEST_CODE, PermissionCheckCallback callback, boolean audoInawareDeniedDialog, DialogInterface.OnClickListener negativeClickListener) {
        checkPermission(checkedPermission, permissions, REQUEST_CODE, callback, audoInawareDeniedDialog, null, false);
    }

    /**
     * A granted permission answers the callback with true at once. Otherwise the path depends on
     * the permission and on AppUtils.isPermissionRecorded: the system request may go out (parking
     * the callback until onRequestPermissionsResult), a denied dialog may show, or callback false
     * may come back.
     */
    public void checkPermission(String checkedPermission, String[] permissions, int REQUEST_CODE, PermissionCheckCallback callback, boolean audoInawareDeniedDialog, DialogInterface.OnClickListener negativeClickListener, boolean isCallBackIfNotGrant) {
        if (ContextCompat.checkSelfPermission(this, checkedPermission) != PackageManager.PERMISSION_GRANTED) {
            AppLogger.logErrorMessage(TAG, "Checked Permission: " + checkedPermission + "\nStatus: NOT PERMISSION_GRANTED");
            // Fine location whose flag is not yet recorded first shows an explanatory dialog, and
            // the request waits for its OK.
            if (checkedPermission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (!AppUtils.isPermissionRecorded(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    new ApiErrorDialogs.DialogBuilder(this)
                            .setFooter(getString(R.string.ls_location_permission_dialog_title))
                            .setTitle(getString(R.string.ls_location_permission_dialog_context))
                            .setCancelable(false)
                            .setPositiveButtonRes(R.string.Button_OK, (bg, xBg) -> {
                                if (AppUtils.isPermissionRecorded(this, checkedPermission)) {
                                    if (!audoInawareDeniedDialog) {
                                        AppUtils.showPermissionDeniedDialog(this, checkedPermission, null);
                                    } else if (audoInawareDeniedDialog && isCallBackIfNotGrant) {
                                        callback.onResult(false);
                                    }
                                } else {
                                    mOnCheckPermissCallback = callback;
                                    ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
                                }
                                SensorsDataAutoTrackHelper.trackDialog(bg, xBg);
                            })
                            .show();
                } else if (!audoInawareDeniedDialog) {
                    AppUtils.showPermissionDeniedDialog(this, checkedPermission, null);
                } else if (audoInawareDeniedDialog && isCallBackIfNotGrant) {
                    callback.onResult(false);
                }
            } else if (AppUtils.isPermissionRecorded(this, checkedPermission)) {
                if (!audoInawareDeniedDialog) {
                    AppUtils.showPermissionDeniedDialog(this, checkedPermission, null);
                }
            } else {
                // There is one pending slot, so a new request before the previous result replaces
                // the earlier callback.
                mOnCheckPermissCallback = callback;
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
            }
        } else {
            AppLogger.logErrorMessage(TAG, "Checked Permission: " + checkedPermission + "\nStatus: PERMISSION_GRANTED");
            if (callback != null) {
                callback.onResult(true);
            }
        }
    }

    /**
     * The result arrives in the MY_PERMISSIONS_REQUEST_CAMERA case, which also records the flag
     * when no rationale is shown.
     */
    public void checkPermissionCamera(PermissionCheckCallback callback) {
        checkPermission(Manifest.permission.CAMERA, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA, callback, false);
    }

    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 23;

    /**
     * Every element of the raw list must be a String, otherwise toArray throws
     * ArrayStoreException.
     */
    private void requestPermissionsFromDialog(List permissions, int requestCode,
                                              DialogInterface dialogInterface, int i) {
        ActivityCompat.requestPermissions(this, (String[]) permissions.toArray(new String[0]),
                requestCode);
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }

    /**
     * OK handler of the background-location dialog. The result lands in the ALIGHTING_BL case,
     * which answers the still-pending callback.
     */
    private void requestBackgroundLocation(DialogInterface dialogInterface, int i) {
        ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                ALIGHTING_BL_PERMISSION_REQUEST);
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }

    /**
     * Opens this app's details page in system settings, built from a package URI. NEW_TASK starts
     * it in its own task.
     */
    private void openAppSettingsFromDialog(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }

    /**
     * ACTION_CALL places the call directly and needs CALL_PHONE, so a missing grant surfaces as
     * SecurityException. Any other failure, such as no activity to handle tel URIs, is logged as
     * well.
     */
    private void callPhoneNumber(String phoneNumber) {
        try {
            Uri number = Uri.parse("tel:" + phoneNumber);
            Intent callIntent = new Intent(Intent.ACTION_CALL, number);
            startActivity(callIntent);
        } catch (SecurityException e) {
            AppLogger.logException(TAG, "Error", e);
            AppLogger.logError(TAG, "SecurityException call");
        } catch (Exception e) {
            AppLogger.logException(TAG, "Error", e);
        }
    }

    /**
     * With a recorded flag, the call-permission dialog is shown and the number is not kept.
     */
    public void checkPermissionCallPhone(String phoneNumber) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            AppLogger.logErrorMessage(TAG, "call check NOT PERMISSION_GRANTED");
            if (AppUtils.isPermissionRecorded(this, Manifest.permission.CALL_PHONE)) {
                AppUtils.showCallPermissionDialog(this, null);
            } else {
                // The number waits here until the MY_PERMISSIONS_REQUEST_CALL_PHONE case dials it
                // on a grant.
                mPendingPhoneForPermission = phoneNumber;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            AppLogger.logErrorMessage(TAG, "call check PERMISSION_GRANTED");
            callPhoneNumber(phoneNumber);
        }
    }

    private final int MY_PERMISSIONS_REQUEST_TELEPHONE = 33;

    /**
     * The request runs only when neither CALL_PHONE nor READ_PHONE_STATE is granted. Holding
     * either one answers the callback with true.
     */
    public void checkPermissionAos6Telephone(PermissionCheckCallback callback) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            AppLogger.logErrorMessage(TAG, "call check NOT PERMISSION_GRANTED");
            if (AppUtils.isPermissionRecorded(this, Manifest.permission.CALL_PHONE) &&
                    AppUtils.isPermissionRecorded(this, Manifest.permission.READ_PHONE_STATE)) {
                AppUtils.showCallPermissionDialog(this, null);
            } else {
                mOnCheckPermissCallback = callback;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE,
                                Manifest.permission.READ_PHONE_STATE},
                        MY_PERMISSIONS_REQUEST_TELEPHONE);
            }
        } else {
            AppLogger.logErrorMessage(TAG, "call check PERMISSION_GRANTED");
            if (callback != null) {
                callback.onResult(true);
            }
        }
    }

    /**
     * Clears only the flag. The existing controller and its observers remain.
     */
    protected void resetCreatedAvatarFlag() {
        createdFloatingAvatar = false;
    }

    /**
     * Clearing the flag first lets addFloatingButton get past its created guard and fetch again.
     */
    protected void resetFAB() {
        resetCreatedAvatarFlag();
        addFloatingButton();
    }

    /**
     * Builds and loads the cell ad request from the given unit IDs, containers and analytics
     * names.
     */
    public void showGoogleCellAd(ViewGroup cellAdContainer, ViewGroup cellAdContainerDoubler, ViewGroup cellVideoAdContainer,
                                 String analyticScreenName, String analyticSource, String cellAdId, String cellAdIdDouble, String cellVideoAdId) {
        GoogleAdHelper.AdRequestBuilder builder = new GoogleAdHelper.AdRequestBuilder(this);
        builder.setVideoAdUnitId(cellVideoAdId);
        builder.setCellAdUnitId(cellAdId);
        builder.setDoublerAdUnitId(cellAdIdDouble);
        builder.setAnalyticsScreen(analyticScreenName);
        builder.setAnalyticsSource(analyticSource);
        builder.setCellContainer(cellAdContainer);
        builder.setDoublerContainer(cellVideoAdContainer);
        // fullScreenHelper as ad listener means a video ad entering or leaving fullscreen updates
        // the same flags and hooks as the YouTube player.
        builder.setAdListener(fullScreenHelper);
        builder.load();
    }

    /**
     * Subclass hook. Only when it returns true does the back callback check the YouTube player's
     * fullscreen state.
     */
    protected boolean supportVideoCellAd() {
        return false;
    }

    private String mPendingPhoneForPermission = null;
    /**
     * Single pending slot for whichever permission request is in flight. Each result case that
     * answers it also sets it back to null.
     */
    private PermissionCheckCallback mOnCheckPermissCallback = null;
    /**
     * Set once the login-result observer is attached in onActivityResult.
     */
    private boolean loginResultObserved = false;

    /**
     * After 100 ms, either sends a fixed sample push of the given type through
     * FCMService.broadcastMessage, which reaches the display-message receiver, or posts it through
     * FCMService.sendTestNotification.
     */
    protected void TestPopMeesage(final int type, final boolean FCMPush) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (FCMPush) {
                    FCMService.ReceivePushHolder p = new FCMService.ReceivePushHolder();
                    p.message = "(123,123)由於訊號故障，港島綫列車服務受阻";
                    p.url = "http://www.google.com";
                    p.source = "-1";
                    p.type = "" + type;
                    p.badge = "badge";
                    FCMService.broadcastMessage(mContext, p);
                } else {
                    FCMService.sendTestNotification(mContext, "(123,123)由於訊號故障，港島綫列車服務受阻", "" + type);
                }
            }
        }, 100L);

    }

    /**
     * Empty default. A subclass that calls requestTrafficXML receives the alerts here by
     * overriding it.
     */
    @Override
    public void xmlReceive(OblaLioXmlHandler.OblaLioItems data) {
    }

    @Override
    public void xmlReceive(OutageXmlHandler.OutageReport data) {
    }

    /**
     * Runs after the update check started from onResume when needBackMainPage is set.
     */
    @Override
    public void onUpdateCheckFinished(boolean isUpdateRequired) {
        if (needBackMainPage) {
            Intent intent = new Intent(getApplicationContext(), MenuActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            // CLEAR_TOP closes the activities above an existing MenuActivity in the task and
            // brings it forward.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onFinishCheckPustNotification(boolean isUpdate) {
        AppLogger.logErrorMessage(TAG, "onFinishCheckPustNotification");
    }

    @Override
    public void setEnterPendingTransition() {

    }

    @Override
    public void setExitPendingTransition() {

    }

    /**
     * true selects the default transition, and the two set methods above leave the pending
     * transitions unchanged.
     */
    @Override
    public boolean isDefaultTransition() {
        return true;
    }

    @Override
    protected void onStop() {
        // AlipayActivity keeps its place as the current activity while stopped.
        if (!(this instanceof AlipayActivity)) {
            MTRMobileApplication.setCurrentActivity(this, null);
        }
        super.onStop();
        // Paired with the registration in onStart, so it throws if onStart did not register it.
        unregisterReceiver(receiver);
        // forceLogoutReceiver is registered in onResume, not onStart, so this try catches the
        // IllegalArgumentException when it was never registered.
        try {
            unregisterReceiver(silentPushReceiver);
            unregisterReceiver(forceLogoutReceiver);
        } catch (IllegalArgumentException e) {
            AppLogger.logErrorMessage("ERROR", e.toString());
        }

    }

    /**
     * Releases the tracker, schedules the two-second leave check and pauses any YouTube player.
     */
    @Override
    protected void onPause() {
        super.onPause();
        UserTracker.getInstance().releaseTracker(this);
        Runnable timerTask = new Runnable() {
            @Override
            public void run() {
                markPressHomeBackIfForeground();
            }
        };
        // A new single-thread scheduler is made on each pause.
        ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.schedule(timerTask, 2L, TimeUnit.SECONDS);
        // shutdown lets tasks that are already scheduled still run by default, so the delayed
        // check fires and the thread then ends.
        scheduledExecutorService.shutdown();
        if (getYoutubePlayer() != null) {
            getYoutubePlayer().pauseVideo();
        }
    }

    /**
     * Shows one session-expiry dialog and sends the user home on confirm.
     */
    private final BroadcastReceiver forceLogoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // Ignored for other actions, while finishing, while a dialog is already up, on
            // MTRMobileActivity, or when the subclass suppresses it.
            if (!"com.fenbetec.mtrmobile.ForceLogout".equals(action) || isFinishing() || isShowingForceLogout || baseActivity.this instanceof MTRMobileActivity
                    || shouldSuppressForceLogout()) {
                return;
            }
            // Set before the dialog shows so a second broadcast cannot open another. Only the
            // Confirm action clears it; any other action dismisses the dialog but keeps the flag
            // set.
            isShowingForceLogout = true;
            CommonDialog.Builder builder = new CommonDialog.Builder(baseActivity.this);
            builder.setImageResId(R.drawable.v3_dialog_warn_icon);
            builder.setTitle(getString(R.string.ls_error_msg_adb2c_session_expires));
            builder.setConfirmText(getString(R.string.Button_OK));
            builder.setOnActionListener(new CommonDialog.ActionListener() {
                @Override
                public void onAction(CommonDialog customDialog, CommonDialog.ButtonAction buttonAction) {
                    customDialog.dismiss();
                    if (buttonAction == CommonDialog.ButtonAction.Confirm) {
                        isShowingForceLogout = false;
                        PageSelectEvent.resetToHome(baseActivity.this, false);
                    }
                }
            });
            builder.build().show();
        }
    };

    /**
     * Subclass hook. true also skips the push and location resync in onResume.
     */
    protected boolean shouldSuppressForceLogout() {
        return false;
    }

    /**
     * Subclass hook. Even when this returns true, restricted mode stops the avatar from being
     * added.
     */
    protected boolean shouldAddFloatingAvatarOnStart() {
        return true;
    }

    /**
     * Kept per instance, so each screen tracks its own dialog.
     */
    protected boolean isShowingForceLogout = false;

    @Override
    protected void onStart() {
        super.onStart();
        // The flags overload is available from API 26. Both receivers are unregistered in onStop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(receiver, new IntentFilter("com.fenbetec.mtrmobile.DISPLAY_MESSAGE.2"), Context.RECEIVER_NOT_EXPORTED);
            IntentFilter silentPushFilter = new IntentFilter();
            silentPushFilter.addAction("com.fenbetec.mtrmobile.SILENT_PUSH_LIFESTYLE");
            registerReceiver(silentPushReceiver, silentPushFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("com.fenbetec.mtrmobile.DISPLAY_MESSAGE.2"));
            IntentFilter silentPushFilter = new IntentFilter();
            silentPushFilter.addAction("com.fenbetec.mtrmobile.SILENT_PUSH_LIFESTYLE");
            registerReceiver(silentPushReceiver, silentPushFilter);
        }
        if (shouldAddFloatingAvatarOnStart()) {
            if (!MTRMobileApplication.isRestrictedMode) {
                addFloatingButton();
            }
        }
    }

    /**
     * On each resume this screen becomes the current activity, push and location registration are
     * resynced if needed, a failed update check is retried after a home press, and the
     * force-logout receiver is registered.
     */
    @Override
    protected void onResume() {
        AppLogger.logError(baseActivity.this.getClass().getSimpleName(), baseActivity.this.getClass().getSimpleName() + " onResume");
        super.onResume();
        Log.e(TAG, this.getClass().getSimpleName() + " onResume");
        UserTracker.getInstance().initTracker(this);
        // A finishing screen does not claim the current-activity slot.
        if (!isFinishing()) {
            MTRMobileApplication.setCurrentActivity(this, this);
        }
        // Skipped on first launch, in restricted mode and on screens that suppress force logout.
        if (!DataUpdateManager.getInstance().isFirstLaunch() && MTRMobileApplication.isRestrictedMode == false && !shouldSuppressForceLogout()) {
            // Re-register push when the saved token differs from the current one or registration is pending
            SharedPreferences prefs = getSharedPreferences(SAVED_OLD_PUSH_TOKEN, MODE_PRIVATE);
            // An empty default makes the token comparison below false, so only the registration
            // flags decide.
            String oldToken = prefs.getString(KEY_SAVED_OLD_PUSH_TOKEN, "");

            // Example: saved "A" and current "B" means the token differs, so push is
            // re-registered. Saved "A" and current "A" with registration done and not first login
            // skips to the registrar branch.
            if ((!TextUtils.isEmpty(oldToken) && !TextUtils.isEmpty(FcmHelper.getPushToken()) && !oldToken.equals(FcmHelper.getPushToken()))
                || (UserSettingManager.getInstance().isFirstLoginFlag() || !UserSettingManager.getInstance().isMtkPushRegistered())) {
                AlipayManager.getInstance(MTRMobileApplication.authHandler).refreshLanguage();
                // Logged-in users with an empty member number get no registration on this pass.
                if (AuthSession.getInstance().isLoggedIn()) {
                    if (!TextUtils.isEmpty(LsSessionManager.getMemberNo())) {
                        registerPush(null, true);
                    }
                } else {
                    registerPush(null, false);
                }
            } else if (PushNotificationRegistrar.shouldReCall() && (this instanceof LSMainMenuActivity || this instanceof MTROblaLioSettingPage)) {
                PushNotificationRegistrar.getInstance().register(MTRMobileApplication.getInstance().getApplicationContext());
            }

            // Unlike the connectivity path, both success and failure here refresh
            // LSMainMenuActivity's data.
            if (!UserSettingManager.getInstance().isLocationServiceSync()) {
                SharedPreferences sharedPreferences = appContext.getSharedPreferences("LogLocation", Context.MODE_PRIVATE);
                boolean canLog = sharedPreferences.getBoolean("canLogLocation", false);
                LocationSubscriber.getInstance().subscribe(appContext, canLog, new LocationSubscriber.LocationSubscribeCallback() {
                    public void onSubscribed(String serialNo, LocationServiceResponse result) {
                        UserSettingManager.getInstance().setLocationServiceSync(true);
                        UserSettingManager.getInstance().updateLocationSyncTime();
                        notifyLocationServiceSignalResend(true);
                        if (baseActivity.this instanceof LSMainMenuActivity) {
                            ((LSMainMenuActivity) baseActivity.this).refreshViewModelData();
                        }
                    }

                    @Override
                    public void onSuccess(String serialNo, Object result) {
                        onSubscribed(serialNo, (LocationServiceResponse) result);
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        UserSettingManager.getInstance().setLocationServiceSync(false);
                        notifyLocationServiceSignalResend(false);
                        if (baseActivity.this instanceof LSMainMenuActivity) {
                            ((LSMainMenuActivity) baseActivity.this).refreshViewModelData();
                        }
                    }
                });
            }
        }

        // The flag is cleared before checking, so one home press causes at most one retry.
        if (pressHomeBack) {
            pressHomeBack = false;
            DataUpdateManager manager = DataUpdateManager.getInstance();
            AppLogger.logErrorMessage(TAG, "baseActivity pressHomeBack manager.updateError = " + manager.isUpdateFailed());
            if (manager.isUpdateFailed()) {
                manager.checkAppUpdate(mContext, AppConfig.versionCheckUrl, this, false);
            }
        }

        // Registered on every resume. onStop unregisters it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(forceLogoutReceiver, intentFilterForceLogout, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(forceLogoutReceiver, intentFilterForceLogout);
        }
    }

    /**
     * Routes each permission result by request code and stores per-permission status or flags. The
     * pending callback is answered and cleared. The platform reports a cancelled request as empty
     * arrays, which the length checks treat as denied.
     */
    @Override
    @SuppressLint({"MissingSuperCall", "StringFormatInvalid"})
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA:
                // A cancelled request has an empty result array and is treated as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppLogger.logErrorMessage(TAG, "location PERMISSION_GRANTED result" + grantResults[0]);
                    if (mOnCheckPermissCallback != null) {
                        mOnCheckPermissCallback.onResult(true);
                        mOnCheckPermissCallback = null;
                    }
                } else {
                    AppLogger.logErrorMessage(TAG, "location NOT PERMISSION_GRANTED");
                    // No rationale after a denial records the flag that checkPermission reads as
                    // isPermissionRecorded.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        AppUtils.storePermissionFlag(this, Manifest.permission.CAMERA, true);
                    }
                    if (mOnCheckPermissCallback != null) {
                        mOnCheckPermissCallback.onResult(false);
                        mOnCheckPermissCallback = null;
                    }
                }
                break;

            // Stores the status of every returned pair, then answers with the live background
            // permission on API 29 and above, or true below it.
            case ALIGHTING_BL_PERMISSION_REQUEST:
                if (permissions != null && grantResults != null) {
                    for (int i = 0; i < Math.min(permissions.length, grantResults.length); i++) {
                        AppUtils.storePermissionStatus(this, permissions[i], grantResults[i]);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        boolean hasBLPermission = ContextCompat.checkSelfPermission(this,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                                == PackageManager.PERMISSION_GRANTED;
                        if (mOnCheckPermissCallback != null) {
                            mOnCheckPermissCallback.onResult(hasBLPermission);
                            mOnCheckPermissCallback = null;
                        }
                    } else {
                        if (mOnCheckPermissCallback != null) {
                            mOnCheckPermissCallback.onResult(true);
                            mOnCheckPermissCallback = null;
                        }
                    }
                }
                break;
            // Stores the returned statuses, then checks fine, coarse and (API 31 and above)
            // Bluetooth scan against live grants rather than the result arrays.
            case ALIGHTING_NORMAL_PERMISSION_REQUEST:
                if (permissions != null && grantResults != null) {
                    for (int i = 0; i < Math.min(permissions.length, grantResults.length); i++) {
                        AppUtils.storePermissionStatus(this, permissions[i], grantResults[i]);
                    }
                    boolean hasAllPermission = true;
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.ACCESS_FINE_LOCATION)) {
                            AppUtils.storePermissionFlag(this,
                                    Manifest.permission.ACCESS_FINE_LOCATION, true);
                        }
                        hasAllPermission = false;
                    }
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            AppUtils.storePermissionFlag(this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION, true);
                        }
                        hasAllPermission = false;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.BLUETOOTH_SCAN)) {
                            AppUtils.storePermissionFlag(this,
                                    Manifest.permission.BLUETOOTH_SCAN, true);
                        }
                        hasAllPermission = false;
                    }

                    // Any missing foreground permission answers false and stops here.
                    if (!hasAllPermission) {
                        if (mOnCheckPermissCallback != null) {
                            mOnCheckPermissCallback.onResult(false);
                            mOnCheckPermissCallback = null;
                        }
                        return;
                    }
                    // With the foreground set granted on API 29 and above, a granted background
                    // permission answers true. Otherwise the rationale decides whether to explain
                    // and request it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        boolean hasBLPermission = ContextCompat.checkSelfPermission(this,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                                == PackageManager.PERMISSION_GRANTED;
                        if (hasBLPermission) {
                            if (mOnCheckPermissCallback != null) {
                                mOnCheckPermissCallback.onResult(true);
                                mOnCheckPermissCallback = null;
                            }
                            return;
                        }
                        boolean shouldShowBLRequest = ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                        if (shouldShowBLRequest) {
                            // The platform label for the background option exists from API 30.
                            // Earlier versions use the app's own string.
                            String permissionName =
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ?
                                            getPackageManager().getBackgroundPermissionOptionLabel().toString() :
                                            getString(R.string.ls_background_location_permission_allow_text);
                            String title = String.format(getString(R.string.ls_location_permission_dialog_context_for_bl),
                                    permissionName);
                            // The callback stays pending. The ALIGHTING_BL case answers it when
                            // the background request returns.
                            new ApiErrorDialogs.DialogBuilder(this)
                                    .setFooter(getString(R.string.ls_location_permission_dialog_title))
                                    .setTitle(title)
                                    .setCancelable(false)
                                    .setPositiveButtonRes(R.string.Button_OK,
                                            this::requestBackgroundLocation)
                                    .show();
                        } else {
                            // No rationale for background location means it cannot be requested
                            // again here, so the answer is false.
                            if (mOnCheckPermissCallback != null) {
                                mOnCheckPermissCallback.onResult(false);
                                mOnCheckPermissCallback = null;
                            }
                        }
                    } else {
                        // Below API 29 every foreground check has already passed, so this always
                        // answers true.
                        if (mOnCheckPermissCallback != null) {
                            mOnCheckPermissCallback.onResult(hasAllPermission);
                            mOnCheckPermissCallback = null;
                        }
                    }
                }
                break;
            // Statuses are stored only when the two arrays match in length. The grant is decided
            // by the first result, which is fine location for the arrays
            // checkPermissionAccessFineLoc sends.
            case MY_PERMISSIONS_ACCESS_FINE_LOC:
                if (permissions != null && grantResults != null) {
                    if (permissions.length == grantResults.length) {
                        for (int i = 0; i < Math.min(permissions.length, grantResults.length); i++) {
                            AppUtils.storePermissionStatus(this, permissions[i], grantResults[i]);
                        }
                    }
                }
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppLogger.logErrorMessage(TAG, "location PERMISSION_GRANTED result" + grantResults[0]);
                    if (mOnCheckPermissCallback != null) {
                        mOnCheckPermissCallback.onResult(true);
                        mOnCheckPermissCallback = null;
                    }
                } else {
                    AppLogger.logErrorMessage(TAG, "location NOT PERMISSION_GRANTED");
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        AppUtils.storePermissionFlag(this, Manifest.permission.ACCESS_FINE_LOCATION, true);
                    }
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        AppUtils.storePermissionFlag(this, Manifest.permission.ACCESS_COARSE_LOCATION, true);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_SCAN)) {
                            AppUtils.storePermissionFlag(this, Manifest.permission.BLUETOOTH_SCAN, true);
                        }
                    }
                    if (mOnCheckPermissCallback != null) {
                        mOnCheckPermissCallback.onResult(false);
                        mOnCheckPermissCallback = null;
                    }
                }
                break;
            // On a grant the stashed number is dialled once and cleared. On a denial it stays
            // stored.
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppLogger.logErrorMessage(TAG, "call PERMISSION_GRANTED result" + grantResults[0]);
                    if (!TextUtils.isEmpty(mPendingPhoneForPermission)) {
                        callPhoneNumber(mPendingPhoneForPermission);
                        mPendingPhoneForPermission = null;
                    }
                } else {
                    AppLogger.logErrorMessage(TAG, "call NOT PERMISSION_GRANTED");
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                        AppUtils.storePermissionFlag(this, Manifest.permission.CALL_PHONE, true);
                    }
                }
                break;
            case MY_PERMISSIONS_REQUEST_TELEPHONE:
                // Only the first result, CALL_PHONE, decides the grant.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppLogger.logErrorMessage(TAG, "call PERMISSION_GRANTED result" + grantResults[0]);
                    if (mOnCheckPermissCallback != null) {
                        mOnCheckPermissCallback.onResult(true);
                        mOnCheckPermissCallback = null;
                    }
                } else {
                    AppLogger.logErrorMessage(TAG, "call NOT PERMISSION_GRANTED");
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CALL_PHONE)) {
                        AppUtils.storePermissionFlag(this, Manifest.permission.CALL_PHONE, true);
                    }
                    if (mOnCheckPermissCallback != null) {
                        mOnCheckPermissCallback.onResult(false);
                        mOnCheckPermissCallback = null;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same as the one-argument form, with the caller choosing whether the denied dialog is
     * suppressed.
     */
    public void checkPermissionAccessFineLoc(PermissionCheckCallback callback,
                                             boolean audoInawareDeniedDialog) {
        checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                MY_PERMISSIONS_ACCESS_FINE_LOC, callback,
                audoInawareDeniedDialog);
    }

    public void checkPermissionAccessFineLoc(PermissionCheckCallback callback,
                                             boolean audoInawareDeniedDialog,
                                             DialogInterface.OnClickListener negativeClickListener) {
        checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                MY_PERMISSIONS_ACCESS_FINE_LOC, callback,
                audoInawareDeniedDialog, negativeClickListener);
    }

    /**
     * The only overload here that forwards isCallBackIfNotGrant, so it is the one to use when a
     * suppressed denial must still report false.
     */
    public void checkPermissionAccessFineLoc(PermissionCheckCallback callback,
                                             boolean audoInawareDeniedDialog,
                                             DialogInterface.OnClickListener negativeClickListener,
                                             boolean isCallBackIfNotGrant) {
        checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                MY_PERMISSIONS_ACCESS_FINE_LOC, callback,
                audoInawareDeniedDialog, negativeClickListener, isCallBackIfNotGrant);
    }

    /**
     * Answered exactly once per request on the paths that call back. Some denied paths only show a
     * dialog and never call it.
     */
    public interface PermissionCheckCallback {
        public void onResult(boolean isGrant);
    }

    /** The same callback under the name some screens implement. */
    public interface OnCheckPermissionResultCallback extends PermissionCheckCallback {
        void onCheckPermissionResult(boolean isGranted);

        @Override
        default void onResult(boolean isGrant) {
            onCheckPermissionResult(isGrant);
        }
    }

    /**
     * Decides from stored statuses (AppUtils.getStoredPermissionStatus) plus live rationale flags,
     * not from live grants. Bluetooth scan counts as granted below API 31 and background location
     * below API 29. All four granted answers true at once; other cases show a request or error
     * dialog.
     */
    public void checkPermissionForAlighting(PermissionCheckCallback callback) {
        int bluetoothStatus = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            bluetoothStatus = AppUtils.getStoredPermissionStatus(this,
                    Manifest.permission.BLUETOOTH_SCAN);
        }
        int fineLocationStatus = AppUtils.getStoredPermissionStatus(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationStatus = AppUtils.getStoredPermissionStatus(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        int backgroundLocationStatus = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            backgroundLocationStatus = AppUtils.getStoredPermissionStatus(this,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
        // Example on API 31: all four stored as granted, so the callback gets true without any
        // dialog.
        if (bluetoothStatus == PackageManager.PERMISSION_GRANTED &&
                fineLocationStatus == PackageManager.PERMISSION_GRANTED &&
                coarseLocationStatus == PackageManager.PERMISSION_GRANTED &&
                backgroundLocationStatus == PackageManager.PERMISSION_GRANTED) {
            AppLogger.logErrorMessage(TAG, "Checked all Permission for Alighting Reminder, Status: PERMISSION_GRANTED");
            if (callback != null) {
                callback.onResult(true);
            }
        } else if (bluetoothStatus == PackageManager.PERMISSION_GRANTED &&
                fineLocationStatus == PackageManager.PERMISSION_GRANTED &&
                coarseLocationStatus == PackageManager.PERMISSION_GRANTED) {
            // Foreground granted but background not. A status other than -2 with no rationale
            // sends the user to settings. Otherwise an explanatory dialog requests background
            // location, parking the callback for the ALIGHTING_BL case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                boolean shouldShowBLRequest = ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                if (backgroundLocationStatus != -2
                        && !shouldShowBLRequest) {
                    AppLogger.logErrorMessage(TAG, "Check Permission Error:");
                    AppLogger.logErrorMessage(TAG, "BL, status: " + backgroundLocationStatus
                            + ", shouldAsk: " + shouldShowBLRequest);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        showAlightingPermissionErrorDialog();
                    } else {
                        AppUtils.showGpsPermissionDialog(this, null);
                    }
                } else {
                    String title = getString(R.string.ls_location_permission_dialog_context_for_bl);
                    List<String> requestPermission = new ArrayList<>();
                    requestPermission.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    mOnCheckPermissCallback = callback;
                    showRequestDialogForAlighting(title, requestPermission,
                            ALIGHTING_BL_PERMISSION_REQUEST);
                }
            } else {
                AppLogger.logErrorMessage(TAG, "Checked all Permission for Alighting Reminder(without Background Location), Status: PERMISSION_GRANTED");
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        } else {
            // At least one foreground permission is not stored as granted.
            boolean shouldAskBluetooth = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                shouldAskBluetooth = ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.BLUETOOTH_SCAN);
            }
            boolean shouldAskFineLocation = ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.ACCESS_FINE_LOCATION);
            boolean shouldAskCoarseLocation = ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.ACCESS_COARSE_LOCATION);
            // When none of the three has status -2 and none shows a rationale, nothing can be
            // requested, so the settings dialog shows instead.
            if (bluetoothStatus != -2
                    && !shouldAskBluetooth
                    && fineLocationStatus != -2
                    && !shouldAskFineLocation
                    && coarseLocationStatus != -2
                    && !shouldAskCoarseLocation) {
                AppLogger.logErrorMessage(TAG, "Check Permission Error:");
                AppLogger.logErrorMessage(TAG, "BT, status: " + bluetoothStatus
                        + ", shouldAsk: " + shouldAskBluetooth);
                AppLogger.logErrorMessage(TAG, "FL, status: " + fineLocationStatus
                        + ", shouldAsk: " + shouldAskFineLocation);
                AppLogger.logErrorMessage(TAG, "CL, status: " + coarseLocationStatus
                        + ", shouldAsk: " + shouldAskCoarseLocation);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    showAlightingPermissionErrorDialog();
                } else {
                    AppUtils.showGpsPermissionDialog(this, null);
                }
            } else {
                // Each permission with status -2 or a rationale joins the request. Example on API
                // 31: Bluetooth granted, fine location -2, coarse granted gives a request for fine
                // location only.
                String title = getString(R.string.ls_location_permission_dialog_context);
                List<String> requestPermission = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (bluetoothStatus == -2
                            || shouldAskBluetooth) {
                        requestPermission.add(Manifest.permission.BLUETOOTH_SCAN);
                    }
                }
                if (fineLocationStatus == -2
                        || shouldAskFineLocation) {
                    requestPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }
                if (coarseLocationStatus == -2
                        || shouldAskCoarseLocation) {
                    requestPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                }
                // On API 29 exactly, background location is asked in the same request as the
                // foreground ones. On later levels it goes through the separate ALIGHTING_BL flow.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    requestPermission.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }
                // An empty list can only come from a granted permission with a rationale flag, and
                // it falls back to the settings or GPS dialog.
                if (requestPermission.size() > 0) {
                    mOnCheckPermissCallback = callback;
                    showRequestDialogForAlighting(title, requestPermission, ALIGHTING_NORMAL_PERMISSION_REQUEST);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        showAlightingPermissionErrorDialog();
                    } else {
                        AppUtils.showGpsPermissionDialog(this, null);
                    }
                }
            }
        }
    }

    /**
     * Returns false when all alighting permissions are granted, otherwise whether any of them
     * should still show a request rationale.
     */
    public boolean checkPermissionNeedPopupForAlighting() {
        // Uses the same stored-status defaults as checkPermissionForAlighting.
        int bluetoothStatus = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            bluetoothStatus = AppUtils.getStoredPermissionStatus(this,
                    Manifest.permission.BLUETOOTH_SCAN);
        }
        int fineLocationStatus = AppUtils.getStoredPermissionStatus(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationStatus = AppUtils.getStoredPermissionStatus(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        int backgroundLocationStatus = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            backgroundLocationStatus = AppUtils.getStoredPermissionStatus(this,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
        // Everything stored as granted means no popup is needed.
        if (bluetoothStatus == PackageManager.PERMISSION_GRANTED &&
                fineLocationStatus == PackageManager.PERMISSION_GRANTED &&
                coarseLocationStatus == PackageManager.PERMISSION_GRANTED &&
                backgroundLocationStatus == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // Past this point only live rationale flags decide. A permission stored with status -2 but
        // without a rationale does not make this return true.
        boolean shouldAskBluetooth = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            shouldAskBluetooth = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.BLUETOOTH_SCAN);
        }
        boolean shouldAskFineLocation = ActivityCompat.shouldShowRequestPermissionRationale(
                this, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean shouldAskCoarseLocation = ActivityCompat.shouldShowRequestPermissionRationale(
                this, Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean shouldAskBackgroundLocation = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            shouldAskBackgroundLocation = ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
        if (shouldAskBluetooth ||
                shouldAskFineLocation ||
                shouldAskCoarseLocation ||
                shouldAskBackgroundLocation) {
            return true;
        }
        return false;
    }


    /**
     * Non-cancelable explanatory dialog whose OK sends the system request under the given code.
     * The pending callback must already be set by the caller.
     */
    public void showRequestDialogForAlighting(String title, List<String> permissions, int requestCode) {
        new ApiErrorDialogs.DialogBuilder(this)
                .setFooter(getString(R.string.ls_location_permission_dialog_title))
                .setTitle(title)
                .setCancelable(false)
                .setPositiveButtonRes(R.string.Button_OK,
                        (dialog, which) -> {
                            requestPermissionsFromDialog(permissions, requestCode, dialog, which);
                        })
                .show();
    }

    /**
     * Go to settings opens the app details page. Set up later just closes the dialog. Neither
     * button answers a pending permission callback.
     */
    public void showAlightingPermissionErrorDialog() {
        String title = getString(R.string.ls_location_permission_error_dialog_msg);
        new ApiErrorDialogs.DialogBuilder(this)
                .setFooter(getString(R.string.ls_location_permission_dialog_title))
                .setTitle(title)
                .setCancelable(false)
                .setPositiveButtonRes(R.string.Button_GoToSetting,
                        (dialog, which) -> openAppSettingsFromDialog(dialog, which))
                .setNegativeButtonRes(R.string.Button_SetUpLater, null)
                .show();
    }

}
