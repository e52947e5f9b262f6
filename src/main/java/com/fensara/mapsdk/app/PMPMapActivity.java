/*
 * Hosts the indoor wayfinding map. A native Cocos2d-x map engine is driven through PMPMapConfig
 * and native methods, with an inflated overlay layout, a Google outdoor map, compass sensors and
 * indoor and outdoor location feeds around it. onCreate inflates the overlay, wires views and
 * receivers and starts polling for downloaded JSON, and onPostCreate starts the engine; when the
 * engine reports init finished, onMapInitFinished loads POIs, restores any passed state and
 * decides on banners. User choices from search, quick picks, gift boxes, pins and shares go
 * through the startOverView* methods, which run a path search into currentSearchResult and show
 * the overview panel, and startNavigation then moves the engine to map mode 1. Engine callbacks
 * post to the UI thread before touching views, GL-side native calls go through runOnGLThread, and
 * resetToLocateMeState returns the shared selection, target, path mode and navigation flags to
 * their defaults.
 */
package com.fensara.mapsdk.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import com.zenmeria.pmpmap.CompassManager;
import com.zenmeria.pmpmap.DeviceCompassManager;
import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.PMPVIManager;
import com.zenmeria.pmpmap.app.ErrorType;
import com.zenmeria.pmpmap.circleprogress.CircleProgressView;
import com.zenmeria.pmpmap.datamodel.MapState;
import com.zenmeria.pmpmap.datamodel.PathResult;
import com.zenmeria.pmpmap.datamodel.VersionCheck.JsonDBVersionCheckDAO;
import com.zenmeria.pmpmap.network.PMPNetworkManger;
import com.zenmeria.pmpmap.ui.BottomHolderView;
import com.zenmeria.pmpmap.ui.CalibrationProgressBarView;
import com.zenmeria.pmpmap.ui.ErrorHeaderView;
import com.zenmeria.pmpmap.ui.FlowLayout;
import com.zenmeria.pmpmap.ui.OverlayAlertView;
import com.zenmeria.pmpmap.ui.PathInfoView;
import com.zenmeria.pmpmap.ui.ProximityView;
import com.zenmeria.pmpmap.ui.SearchOverView;
import com.zenmeria.pmpmap.utils.APIProgressDialogManager;
import com.zenmeria.pmpmap.utils.PMPUtil;
import com.zenmeria.pmpmapsdk.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.Gson;
import com.fensara.mapsdk.cms.model.Pois;
import com.fensara.mapsdk.external.PMPMapSDK;
import com.fensara.mapsdk.location.PMPLocation;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.hardware.SensorEvent;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;
import com.zenmeria.pmpmap.LocationUtil;
import com.zenmeria.pmpmap.PMPIndoorLocationManager;
import com.zenmeria.pmpmap.analytics.AnalyticsLogger;
import com.fensara.mapsdk.PMPDataManager;
import com.fensara.mapsdk.cms.PMPServerManager;
import com.fensara.mapsdk.cms.model.Promotions;
import com.fensara.mapsdk.location.PMPBeacon;
import com.fensara.mapsdk.location.PMPBeaconType;
import com.fensara.mapsdk.network.DownloadFileCompleteListener;
import java.util.HashMap;
import java.util.Map;
import android.content.DialogInterface;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.AdapterView;
import com.zenmeria.pmpmap.OutdoorLocationManager;
import com.zenmeria.pmpmap.PMPConfigActivity;
import com.zenmeria.pmpmap.app.PMPShopFacilitiesActivity;
import com.zenmeria.pmpmap.circleprogress.TextMode;
import com.zenmeria.pmpmap.ui.ViewStatEvent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import android.view.ContextThemeWrapper;
import util.ViewUtils;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import com.zenmeria.pmpmap.LocationProvider;
import com.zenmeria.pmpmap.app.PMPCouponBannerActivity;
import com.fensara.mapsdk.cms.model.DbInfo;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import com.zenmeria.pmpmap.NetworkUtil;
import com.zenmeria.pmpmap.ui.ErrorView;
import com.google.android.gms.maps.model.LatLngBounds;
import com.zenmeria.pmpmap.DebugLogger;
import com.zenmeria.pmpmap.LocationHelper;
import com.zenmeria.pmpmap.app.PMPCouponInfoActivity;
import com.zenmeria.pmpmap.app.PMPShareLocationActivity;
import com.zenmeria.pmpmap.app.ViewMode;
import com.zenmeria.pmpmap.datamodel.PathNode;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import org.json.JSONArray;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.zenmeria.pmpmap.app.PMPLuckyDrawActivity;
import com.zenmeria.pmpmap.app.PMPSearchActivity;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.accessibility.AccessibilityManager;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.zenmeria.pmpmap.DeviceMotionManager;
import com.zenmeria.pmpmap.VISpeechHelper;
import com.zenmeria.pmpmap.app.PMPCouponInboxActivity;
import com.google.android.gms.maps.MapsInitializer;
import java.util.Locale;
import android.content.pm.PackageManager;
import android.view.WindowManager;
import com.zenmeria.pmpmap.LocationAlertManager;
import com.zenmeria.pmpmap.app.PMPLineInfoActivity;
import com.zenmeria.pmpmap.network.CouponApi;
import com.zenmeria.pmpmap.utils.PMPFocusService;
import com.zenmeria.pmpmap.widget.BoundedLinearLayout;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.GroundOverlayOptions;

public class PMPMapActivity extends Cocos2dxActivity implements ActivityCompat.OnRequestPermissionsResultCallback, PMPMapConfig.MapModeChangeCallback, OnMapReadyCallback {

    /**
     * Static, so it is shared by every instance and outlives this activity; the info icon sets it
     * before opening the facilities screen so a second tap does nothing, and nothing in this class
     * clears it again.
     */
    public static boolean OPENED_INFO = false;
    /**
     * Static guard that lets didGiftBoxPress open only one coupon info screen at a time; it is set
     * before the screen is started and reset there only when the gift box JSON is missing or
     * cannot be parsed.
     */
    public static boolean OPENED_GIFTBOX = false;
    /**
     * Same text as the literal key prefix that onCreate clears and the proximity in-zone receiver
     * writes with the promotion id appended.
     */
    private final String PUSH_ALREAD_SHOW = "PUSH_ALREAD_SHOW";
    private final String TAG = "PMPMapActivity";
    private final int CHANGE_SETTING = 2;
    private static final int PMPDismissDelay = 1500;

    /**
     * Request code compared in onActivityResult to decide whether to reopen the daily coupon
     * banner; the lucky draw branch there compares a result code against the same number.
     */
    private static int tutorialRequestCode = 6174;

    /**
     * POI that the bottom holder, overview panel, path search mode 0 and navigation act on; set by
     * map selection, search results, quick picks and restored state, and cleared by onDeselectPOI
     * and resetToLocateMeState.
     */
    protected Pois selectedPOI;
    /**
     * State snapshot handed to promotion and detail callbacks and replaced from the MAP_STATE
     * extra in onMapInitFinished; updateMapState sets its indoor flag and calls
     * nativeUpdateMapState before it is handed out.
     */
    protected MapState mapState = new MapState();
    TextView debugTextView, gyroDebugTextView;

    CompassManager compassManager;
    /**
     * Last type passed to showErrorHeader, which compares against it so a repeated non-None type
     * is ignored; the header close button also switches on it to pick the dismissal flag.
     */
    ErrorType currentErrorType = ErrorType.None;
    public Intent couponData;

    OverlayAlertView overlayAlertView;
    FrameLayout preview;
    Button debugButton;
    GoogleMap outdoorMap;
    /**
     * Set only in onMapLoaded; every camera move and marker add on outdoorMap checks it together
     * with a non-null map, so calls made before the tiles have loaded are skipped rather than
     * queued.
     */
    boolean isOutdoorMapLoaded = false;
    /**
     * Target of a dropped-pin or gift box search; searchPathWithSearchPathMode reads them for
     * every mode except 0, and resetToLocateMeState sets all three back to 0.
     */
    float x, y, floorId;
    /**
     * Result of the Play services availability check in configUI; updateUserGPSLocation drops
     * every fix unless this equals ConnectionResult.SUCCESS.
     */
    private int gServicesStatus;

    private SensorManager sensorManager;
    private float SWITCH_FLOOR_BTN_ORI_Y;
    private boolean isEng = true;
    private SensorEventListener eventListener;


    private float deviceDensity;
    private Location currentOutdoorLocation;

    /**
     * indoor location manager and data
     */
    private PMPLocation currentIndoorLocation;
    /**
     * Result of registering the magnetometer listener in onResume; it is pushed to the engine
     * there and again in onMapInitFinished, and the compass click handler reads it.
     */
    private boolean isDeviceSupportCompass = true;

    private Marker curLocationMarker;
    private ImageView iv_close, iv_error_icon;
    private TextView tv_error_msg;
    private AlertDialog dialog;

    /**
     * Highest calibration progress reported so far; updateCalibrationProgress only ever raises it
     * and hideCalibrationPrompt puts it back to 0.
     */
    float currentCalibationProgress = 0;
    /**
     * Only used to bind and unbind PMPFocusService in onStart and onStop; both callbacks are
     * empty, so the binding itself is all that matters.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Cocos2dx SDK
     */
    private PMPMapConfig mMapConfig;
    /**
     * Handles the map version check started by startCouponVC. A status of 100 parses the response
     * and starts at most one download, the coupon DB first; a started download finishes through
     * its own callback, so this method returns early. Every other outcome, including a failed call
     * or a JSON error, falls through to finishCouponVC, which is what dismisses the progress
     * dialog.
     */
    PMPMapConfig.CallMapVersionCheckCallBack cbl_MapVersionCheck = new PMPMapConfig.CallMapVersionCheckCallBack() {

        @Override
        public void onCallMapVersionCheck(boolean isSuccessful, JSONObject versionCheckJson) {
            if (isSuccessful) {
                try {
                    // getInt throws JSONException when status is missing or not numeric, which the
                    // catch below turns into the failure path.
                    if (versionCheckJson.getInt("status") == 100) {
                        if (TextUtils.isEmpty(versionCheckJson.toString()))
                            return;//not valid Json
                        JsonDBVersionCheckDAO jsonDBVersionCheckDAO = new Gson().fromJson(versionCheckJson.toString(), JsonDBVersionCheckDAO.class);
                        // checkNeedDL returns true once it has started a download; the coupon
                        // download's success handler checks the gift box entry itself, so the
                        // second line only runs when no coupon download was needed.
                        if (checkNeedDL(jsonDBVersionCheckDAO.getCoupon_db_info())) return;
                        if (checkNeedDL(jsonDBVersionCheckDAO.getGiftbox())) return;
                    }

                    finishCouponVC();

                } catch (JSONException e) {
                    // Re-entering with false lands in the else branch, so a malformed response
                    // still reaches finishCouponVC and the progress dialog is closed.
                    onCallMapVersionCheck(false, versionCheckJson);
                }
            } else {
                finishCouponVC();
            }
        }
    };
    private float fAzimuth;
    /**
     * Compass heading in degrees from 0 up to 360, computed in the configSensor listener and
     * pushed to the engine on every accelerometer or magnetometer event.
     */
    private float bearing;
    private GeomagneticField geomagneticField;
    /**
     * True when the current POI came from the search screen or an activity result; it is logged as
     * origin search versus map when a navigation preview starts.
     */
    private boolean poiFromSearch;
    private RadioGroup toggle;
    private Button btn_switch_map;
    /**
     * POI list behind SearchViewAdapter; it stays null until onMapInitFinished loads it, and the
     * adapter reports zero rows while it is null.
     */
    private ArrayList<Pois> pois;

    private SearchViewAdapter searchViewAdapter;
    /**
     * Posts the delayed hide of tv_mode; the pending runnable is kept in modeRunnale so each
     * indoor fix can cancel it and schedule a fresh 15 second timer.
     */
    private Handler modeHandler = new Handler();

    /**
     * Candidate paths from the last searchPathWithSearchPathMode call, best first; index 0 is
     * logged and used to start navigation. It is set to null when a new POI is chosen, so a search
     * must refill it before showOverViewAppUI or updateOverviewText read its size.
     */
    private ArrayList<PathResult> currentSearchResult;
    private BroadcastReceiver receiver;
    private Sensor mAccelerometer;
    private Sensor mMagnetometer;
    private float[] mAcc = new float[3];
    private float[] mMag = new float[3];
    private float[] mRotationMatrix = new float[9];

    private BroadcastReceiver proximityInzoneReceiver;

    private BroadcastReceiver proximityOutzoneReceiver;
    private Marker selectedPoiMarker;
    private PathInfoView pathInfoView;
    protected boolean isIndoorMode = true;

    private ErrorHeaderView errorHeaderView;

    private BottomHolderView v_bottom_view;

    private ProximityView pv_banner;
    /**
     * Cleared on the first indoor fix, the only fix for which didIndoorLocationUpdated forces
     * indoor mode.
     */
    protected boolean isFirstTimeDetectBeaconSignal = true;
    private ErrorHeaderView shareHitsView;
    /**
     * Top banners for a closed escalator, no route, rerouting and no lift; the show, hide and
     * visibility setters all check each one for null before use.
     */
    private ErrorHeaderView ehv_no_escalator, ehv_no_route, ehv_rerouting, ehv_no_lift;
    /**
     * Set by startNavigation(Pois) and cleared by resetToLocateMeState; while it is set, a switch
     * to map mode 0 keeps the path info and overlay alert on screen.
     */
    private boolean isNavigating = false;
    /**
     * Becomes true on the first outdoor fix and stays true for the life of the activity; the
     * outdoor location listener reads it.
     */
    private boolean googleMapAlreadyLocateMe = false;


    /**
     * Chooses the screen tv_setting opens: Bluetooth settings when true, location source settings
     * when false; showErrorDialog sets it for each error type it shows.
     */
    private boolean isGoToBTSettingPage = false;

    /**
     * Mirrors the overview panel's visibility through setOverViewModeEnable; onDeselectPOI and the
     * mode 0 branch of onMapModeChanged read it.
     */
    private boolean isOverViewModeEnable = false;

    /**
     * Polylines drawn on the outdoor map; clearPolyLine removes each from the map and empties the
     * list so it never refers to lines no longer drawn.
     */
    private List<Polyline> polylines = new ArrayList<Polyline>();

    private ListView lv_search;

    private SearchOverView sov_overview;
    private RelativeLayout rl_search, rl_search_container, rl_get_coupon_msg, rl_bottom_container;
    private TextView tv_mode, tv_setting;
    private Button btn_offline_retry;
    private View ll_vi_msg, fl_VI_Mode, rl_errorDialog, ll_VI_Intro, ll_VI_display_view, tv_repeat_btn, tv_vi_title, tv_start_btn, tv_finish_btn, tv_switch_btn, tv_vi_intro_title, tv_vi_intro_msg;
    private FrameLayout fl_offline_view;
    private float[] gravity = new float[3];
    private float[] geomagnetic = new float[3];
    private float[] rotation = new float[9];
    private float[] orientation = new float[3];
    private float[] smoothed = new float[3];
    /**
     * Follow flag for the outdoor camera: updateUserGPSLocation animates to each fix while it is
     * on; the locate-me button sets it and onMapInitFinished starts it off.
     */
    private boolean locateMe = true;
    /**
     * Returned by isContinueNavigation; onMapModeChanged clears it on modes 0 and 2 and
     * resetToLocateMeState clears it too.
     */
    private boolean continueNavigation = false;

    /**
     * Smoothed accelerometer and magnetometer readings kept across sensor events; each event moves
     * them 3 percent of the way toward the new sample.
     */
    private float[] mGData = new float[3];
    private float[] mMData = new float[3];
    private float[] mR = new float[16];
    private float[] mI = new float[16];
    private float[] mOrientation = new float[3];
    /**
     * Best path mode passed to every path search; each overview entry point resets it to 2 and the
     * route option picker in the overview panel overwrites it.
     */
    private int currentPathMode = 2;

    public static final int PMPBestPathModeQuickest = 0;
    public static final int PMPBestPathModeByLift = 1;

    private RelativeLayout rl_inbox_counter, rl_coupon_inbox, rl_loading;
    private TextView tv_inbox_counter;

    /**
     * Search target kind: 0 routes to selectedPOI, 2 to a gift box at x, y, floorId and any other
     * value to a dropped pin there; set by showOverViewModeWithXYNameAndMode.
     */
    public int currentSearchPathMode = 0;

    RelativeLayout cameraContainer;

    /**
     * Rechecks errors on Bluetooth and location provider changes; onResume registers it under two
     * filters, and the single unregister in onPause removes both registrations.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkErrorStatus();
        }
    };
    private final BroadcastReceiver mNetworkStateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkErrorStatus();
        }
    };
    /**
     * Shows VI text carried in the vi_message extra; a missing extra becomes an empty string,
     * which just clears the message area.
     */
    private final BroadcastReceiver mVIReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ll_vi_msg != null && intent != null) {
                String message = intent.getStringExtra("vi_message");
                message = TextUtils.isEmpty(message) ? "" : message;
                genViMsgView(message);
            }
        }
    };
    private FlowLayout flowLayout;
    private Runnable modeRunnale;
    private RelativeLayout quickPickContainer;
    private LinearLayout ll_quick_pick_container;
    private LinearLayout flowLayoutQuickPickButton;


    CalibrationProgressBarView calibrationProgressBar;

    /**
     * Intent extra keys read by onCreate and onMapInitFinished; whoever starts this activity
     * supplies them.
     */
    public static final String MAP_STATE = "MAP_STATE";
    public static final String SELECTED_POI_ID = "SELECTED_POI_ID";
    public static final String CONTINUE_NAVIGATION = "CONTINUE_NAVIGATION";
    public static final String NSL_DATA = "NSL_DATA";

    public static final String DEBUG_ENABLE = "DEBUG_ENABLE";
    public static final String ALLOW_VI_MODE = "ALLOW_VI_MODE";
    public static final String LANG_ID = "LANG_ID";


    public static final String AUTO_OPEN_CULTURAL_TOUR = "AUTO_OPEN_CULTURAL_TOUR";

    /**
     * 1365 + 273 is 1638 and 1638 + 273 is 1911; the same numbers appear as literals in
     * startActivityForResult calls and onActivityResult, so a change must be made in both places.
     */
    public static final int REQUEST_COUPON_INBOX = 1365 + 273; //1638
    public static final int REQUEST_LUCKY_DRAW = 1365;
    public static final int REQUEST_SHARE_LOCATION = REQUEST_COUPON_INBOX + 273;//1911

    private final LatLng SWIRE_PIN_LOCATION = new LatLng(22.287680, 114.212259);

    public static final String NSL_JSON_VERSION = "NSL_JSON_VERSION";
    private boolean isGoogleMapLocateMeClicked = false;

    /**
     * Number of 500 ms polls made so far by waitForJsonDownload; the offline retry button sets it
     * back to 0 before polling again.
     */
    private int waitForJsonCount = 0;

    /**
     * Set when the user closes the NSL banner so showNslBanner keeps it hidden afterwards;
     * onCreate clears it only when fresh NSL data enables NSL mode.
     */
    private boolean nslBannerClosed = false;

    //NSL
    private RelativeLayout nslBannerContainer;

    private final String DRIVING = "DRIVING";
    private final String WALKING = "WALKING";
    private String travelingMode = DRIVING;

    private CircleProgressView cp_progress;

    private final PointF[] TAIKOOPLACE_REGION = new PointF[]{
            new PointF(22.287960f, 114.209694f),
            new PointF(22.287891f, 114.214940f),
            new PointF(22.285656f, 114.215030f),
            new PointF(22.285866f, 114.210800f), // 0, 1, 2, 3
    };

    private final int DefaultCompassTopConstraint = 10;

    private final float GMAPDefaultZoom = 19.2f;

    private final int AnimationSpeed = 250;
    private final int ResumeButtonHeight = 51;
    private final int LocateMeButtonHeight = 69;
    private final int DefaultBottomHolderHeightConstraint = 90;

    private final int BEACON_MODE_LABEL_TIME_OUT_IN_SEC = 15;

    private Button locateMeButton;

    /**
     * Static and volatile: onCreate clears it, onMapInitFinished sets it, and waitForJsonDownload
     * reads it to choose between re-running map init and configuring an engine still starting.
     */
    private static volatile boolean isEngineInitFinish = false;

    /**
     * Forwards push broadcasts to the SDK-level receiver callback when one is set; registered in
     * onStart and unregistered in onStop.
     */
    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PMPMapConfig.getPmpPushReceiverCallback() != null) {
                PMPMapConfig.getPmpPushReceiverCallback().onReceive(PMPMapActivity.this, context, intent);
            }
        }
    };

    /**
     * Guards against stacking the VI switch or finish dialogs on repeated taps; each dialog's yes,
     * no and cancel handlers clear its flag.
     */
    public boolean showingSwitchDialog = false, showingExitDialog = false;

    /**
     * Handles the playable gift box response requested from finishCouponVC and from onResume. The
     * need_call_gift_playable flag is cleared first and set again only when a response arrives
     * while no map activity is registered with the SDK, so the next onResume retries the request.
     */
    PMPNetworkManger.OnResponseHandler orh_GetPlayableGiftBox = new PMPNetworkManger.OnResponseHandler() {
        @Override
        public void onSuccess(JSONObject response) {
            boolean isRunningVI = PMPVIManager.checkIsRunningVI(PMPMapActivity.this);

            // VI sessions keep this flag in their own preference file; the same PMP_VI or PMP
            // choice is made at every read and write of need_call_gift_playable.
            SharedPreferences pref = getSharedPreferences(isRunningVI ? "PMP_VI" : "PMP", MODE_PRIVATE);
            pref.edit().putBoolean("need_call_gift_playable", false).commit();

            if (response != null) {

                // Kept statically so the delayed step in onMapInitFinished can hand it to the
                // engine later.
                PMPMapConfig.playableJson = response;

                // Until the map activity is registered, only flag the gift boxes for a later reload
                if(PMPMapSDK.getPmpMapActivity() != null) {
                    mMapConfig.pmpSetGiftBoxJsonString(PMPMapConfig.playableJson.toString());
                    // The JSON is handed to the engine before this check; only the reload of all
                    // gift boxes is skipped when offline.
                    if(isOnline()) {
                        mMapConfig.pmpReloadAllGiftBox();
                    }
                }else{
                    if(PMPMapConfig.playableJson != null){
                        pref = getSharedPreferences(PMPVIManager.checkIsRunningVI(PMPMapActivity.this) ? "PMP_VI" : "PMP", MODE_PRIVATE);
                        pref.edit().putBoolean("need_call_gift_playable", true).commit();
                    }
                }


            }

            // Dismisses the progress dialog shown by startCouponVC on success; onFail below does
            // the same.
            APIProgressDialogManager.dismissProgressDialog();
        }

        @Override
        public void onFail(int statusCode) {

            APIProgressDialogManager.dismissProgressDialog();
        }
    };

    /**
     * Builds the camera preview frame once; because preview is checked for null, repeated calls
     * such as one per granted permission add the view only the first time.
     */
    private void addCameraView() {
        if (preview == null) {
            preview = new FrameLayout(this);
            preview.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));


            DeviceCompassManager.getInstance((Context) this).attachPreview(this, preview);

            // cameraContainer is only found here, so setCameraVisibility does nothing until the
            // preview has been attached.
            cameraContainer = (RelativeLayout) findViewById(R.id.cameraContainer);
            cameraContainer.addView(preview);
        }
    }

    // The compass sits lower when the proximity banner or the bottom holder takes space
    private void adjustCompassPosition() {
        // The offset is in the units pmpSetCompassTopOffsetPx takes; the banner adds room only
        // when the bottom holder is not in stage 1.
        int topOffset;
        if (pv_banner != null && pv_banner.getVisibility() == View.VISIBLE && v_bottom_view.getBottomHolderStage() != 1) {
            topOffset = 40;
        } else {
            topOffset = DefaultCompassTopConstraint;
        }
        int bottomHolderStage = v_bottom_view.getBottomHolderStage();
        if (bottomHolderStage == 1) {
            // Stage 1 adds twice the overview height over density, e.g. 300 at density 3 adds 200
            // to give 210 with the default 10.
            topOffset += (int) (SearchOverView.overviewHeight / deviceDensity * 2.0F);
        } else if (bottomHolderStage == 2) {
            topOffset += 8;
        } else if (bottomHolderStage == 3) {
            topOffset += 20;
        }
        // Examples: banner visible and stage 2 gives 40 + 8 = 48; banner hidden and stage 3 gives
        // 10 + 20 = 30.
        mMapConfig.pmpSetCompassTopOffsetPx(topOffset);
    }

    private String calculateDistance() {
        // %.0f rounds to whole metres with half-up rounding, so 12.6 m shows as 13.
        return String.format("%.0f", mMapConfig.pmpGetLastSearchRemainDistanceInMeter());
    }

    private String calculateTimeInMin() {
        // Seconds become minutes rounded half up: 90 s is 1.5 and shows 2, 80 s shows 1, which
        // updateOverviewText pairs with the singular label.
        return String.format("%.0f", mMapConfig.pmpGetLastSearchRemainTimeInSec() / 60.0F);
    }

    /**
     * Only the indoor case changes views; passing false just records the flag for other methods to
     * read.
     */
    private void changeInOutDoorMode(boolean isIndoorMode) {
        this.isIndoorMode = isIndoorMode;
        if (isIndoorMode) {
            btn_switch_map.setBackground(getResources().getDrawable(R.drawable.btn_outdoor));
            // Returning indoors hides and disables the outdoor travel mode toggle if it was
            // showing.
            if (toggle.getVisibility() == View.VISIBLE) {
                toggle.setVisibility(View.INVISIBLE);
                toggle.setEnabled(false);
            }
        }
    }

    /**
     * List adapter over the activity's pois field; rows read the field directly, so
     * notifyDataSetChanged must follow any change to it.
     */
    private class SearchViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list counts as empty so the ListView can be attached before POIs have loaded.
			return PMPMapActivity.this.pois == null ? 0 : PMPMapActivity.this.pois.size();
		}

        @Override
        public Pois getItem(int position) {
            return pois.get(position);
        }

		@Override
		public long getItemId(int position) {
			return (long) pois.get(position).getId();
		}

        @Override
        public View getView(int position, View cv, ViewGroup parent) {
            // Reuses the recycled row when the ListView passes one and inflates pmp_cell_search
            // only for new rows.
            if (cv == null) {
                LayoutInflater inflater = LayoutInflater.from(PMPMapActivity.this);
                cv = inflater.inflate(R.layout.pmp_cell_search, null);
            }
            TextView name = (TextView) cv.findViewById(R.id.tv_name);
            // Names are localized by PMPUtil before display.
            String poiName = PMPUtil.getLocalizedString(getItem(position).getName());
            name.setText(poiName);
            return cv;
        }
    }

    /**
     * Recomputes Bluetooth, location and network state, reports the first two as analytics events
     * and then shows what is still needed: the network header and at most one blocking dialog,
     * Bluetooth first. The errorShown, closable and autoHide flags on errorHeaderView record that
     * the user dismissed that error, and each suppresses its error on later checks.
     */
    private void checkErrorStatus() {
        boolean isBluetoothOn = false;
        BluetoothAdapter mBluetoothAdapter;
        // Above API 17 the adapter comes from BluetoothManager, otherwise from the static default;
        // a device without Bluetooth gives null, which counts as Bluetooth off.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final BluetoothManager bluetoothManager =
                    (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = bluetoothManager.getAdapter();
        } else {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if ((mBluetoothAdapter != null) && (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON)) {
            isBluetoothOn = true;
        }

        boolean isLocationOn = false;

        // Without location permission the providers are not queried and location counts as off;
        // either GPS or network provider being enabled is enough.
        if (LocationUtil.isLocationPermissionGranted(this)) {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                isLocationOn = true;
            } else {
                isLocationOn = false;
            }
        } else {
            isLocationOn = false;
        }

        final boolean hasBluetoothError = !isBluetoothOn;
        final boolean hasLocationError = !isLocationOn;

        boolean hasNetworkError = !isOnline();

        // Each error is shown only if it exists and its dismissal flag is not set.
        boolean isShowNetworkErrorHeader = hasNetworkError && !errorHeaderView.errorShown;
        boolean isShowBluetoothErrorHeader = hasBluetoothError && !errorHeaderView.closable;
        boolean isShowLocationServiceError = hasLocationError && !errorHeaderView.autoHide;

        Map<String, Object> attributes = new HashMap();
        attributes.put("Is_On", hasBluetoothError ? "NO" : "YES");
        PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Bluetooth", attributes);
        Map<String, Object> locationAttributes = new HashMap();
        locationAttributes.put("Is_On", hasLocationError ? "NO" : "YES");
        PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Location Service", locationAttributes);
        // The in-station event is sent only when Bluetooth and location are both on.
        if (!hasLocationError && !hasBluetoothError) {
            Map<String, Object> stationAttributes = new HashMap();
            stationAttributes.put("Station", "2");
            stationAttributes.put("In_Station", PMPMapConfig.getSharedConfig().pmpIsCurrentLocationAvailable() ? "Yes" : "No");
            PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > In Station", stationAttributes);
        }

        // With nothing to show, ErrorType.None hides both the header and the dialog through
        // showErrorHeader.
        if (!isShowNetworkErrorHeader && !isShowBluetoothErrorHeader && !isShowLocationServiceError) {
            showErrorHeader(ErrorType.None);
        } else {
            if (isShowNetworkErrorHeader) {
                showErrorHeader(ErrorType.NetworkConnection);
            }

            // A pending Bluetooth error hides any location error until Bluetooth is fixed or its
            // dialog dismissed.
            if (isShowBluetoothErrorHeader) {
                showErrorDialog(ErrorType.BluetoothDisabled);
            } else if (isShowLocationServiceError) {
                showErrorDialog(ErrorType.LocationServiceDisabled);
            }
        }
    }

    // Starts the download for the given version check entry; returns true if a download was started
    private boolean checkNeedDL(JsonDBVersionCheckDAO.Base_VC_Obj versionInfo) {
        // A missing entry means there is nothing to download.
        if (versionInfo == null)
            return false;

        // Coupon DB entries download the DB; on success the stored version check response is read
        // again to record the new coupon DB version and then its gift box entry is checked, so the
        // two downloads run one after the other.
        if (versionInfo instanceof JsonDBVersionCheckDAO.VC_CouponDBInfo) {
            PMPServerManager.getShared(this).downloadWfCouponDB(((JsonDBVersionCheckDAO.VC_CouponDBInfo) versionInfo).getDb_url(), new DownloadFileCompleteListener() {
                @Override
                public void onFail() {
                    PMPMapActivity.this.finishCouponVC();
                }

                @Override
                public void onSuccess() {
                    String prefName = PMPVIManager.checkIsRunningVI(PMPMapActivity.this) ? "PMP_VI" : "PMP";
                    // The versions saved come from the response stored under VC_RESPONSE, not from
                    // the entry passed in; an empty stored value leaves dao null and skips the
                    // version writes.
                    String response = PMPMapActivity.this.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                            .getString(PMPServerManager.VC_RESPONSE, "");
                    JsonDBVersionCheckDAO dao = null;
                    if (!TextUtils.isEmpty(response))
                        dao = new Gson().fromJson(response, JsonDBVersionCheckDAO.class);

                    if (dao != null) {
                        if (dao.getCoupon_db_info() != null) {
                            PMPMapActivity.this.getSharedPreferences(PMPVIManager.checkIsRunningVI(PMPMapActivity.this) ? "PMP_VI" : "PMP", Context.MODE_PRIVATE)
                                    .edit()
                                    .putInt(PMPServerManager.COUPON_DB_VERSION, dao.getCoupon_db_info().getDb_ver())
                                    .commit();
                        }
                        // True means a gift box download took over and its callback will call
                        // finishCouponVC.
                        if (PMPMapActivity.this.checkNeedDL(dao.getGiftbox()))
                            return;
                    }
                    PMPMapActivity.this.finishCouponVC();
                }
            });
            // True tells the caller to stop; finishCouponVC is reached from the download callbacks
            // instead.
            return true;
        }

        // Gift box entries download the gift box JSON and record its version on success; failure
        // and success both end in finishCouponVC.
        if (versionInfo instanceof JsonDBVersionCheckDAO.VC_GiftBox) {
            PMPIndoorLocationManager.getSharedPMPManager(this).downloadGiftBoxJson(((JsonDBVersionCheckDAO.VC_GiftBox) versionInfo).getGiftbox_url(), new PMPIndoorLocationManager.DLJsonCallBack() {
                @Override
                public void onFail() {
                    PMPMapActivity.this.finishCouponVC();
                }

                @Override
                public void onSuccess() {
                    String prefName = PMPVIManager.checkIsRunningVI(PMPMapActivity.this) ? "PMP_VI" : "PMP";
                    String response = PMPMapActivity.this.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                            .getString(PMPServerManager.VC_RESPONSE, "");
                    JsonDBVersionCheckDAO dao = null;
                    if (!TextUtils.isEmpty(response))
                        dao = new Gson().fromJson(response, JsonDBVersionCheckDAO.class);

                    if (dao != null && dao.getGiftbox() != null) {
                        PMPMapActivity.this.getSharedPreferences(PMPVIManager.checkIsRunningVI(PMPMapActivity.this) ? "PMP_VI" : "PMP", Context.MODE_PRIVATE)
                                .edit()
                                .putInt(PMPServerManager.GIFT_BOX_VERSION, dao.getGiftbox().getGiftbox_version())
                                .commit();
                    }
                    PMPMapActivity.this.finishCouponVC();
                }
            });
            return true;
        }

        // Entry types other than these two start nothing.
        return false;
    }

    private void clearPolyLine() {
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
    }

    private void clearSearchResult() {
        // currentSearchResult may be null, for example right after a search list tap or a search
        // activity result resets it.
        if (currentSearchResult != null)
            currentSearchResult.clear();
        clearPolyLine();
    }

    private void configCamera() {
        // Devices without a camera get no preview and no permission request.
        if (!DeviceCompassManager.isCameraAvailable(this)) {
            Log.e("PMPMapActivity", "no camera in this device");
            return;
        }

        if (DeviceCompassManager.hasCameraPermission(this)) {
            addCameraView();
        } else {
            // The permission is requested here; onRequestPermissionsResult attaches the preview
            // when the grant arrives.
            DeviceCompassManager.prepareCameraPermissionRequest((Context) this);
            DeviceCompassManager.requestCameraPermission(this);
        }
    }

    /**
     * Builds, but does not register, the compass listener and looks up the two sensors; onResume
     * registers the listener for both and onPause unregisters it.
     */
    private void configSensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        eventListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // The filtered arrays and the bearing are read and written inside this lock on the
                // listener object.
                synchronized (this) {
                    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                        float[] data = event.values;
                        // Exponential smoothing with 0.97 on the history: from 0, a steady 9.8
                        // gives 0.294 after one event and about 95 percent of 9.8 after a hundred.
                        mGData[0] = mGData[0] * 0.97F + data[0] * 0.029999971F;
                        mGData[1] = mGData[1] * 0.97F + data[1] * 0.029999971F;
                        mGData[2] = mGData[2] * 0.97F + data[2] * 0.029999971F;
                    }
                    if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                        float[] data = event.values;
                        mMData[0] = mMData[0] * 0.97F + data[0] * 0.029999971F;
                        mMData[1] = mMData[1] * 0.97F + data[1] * 0.029999971F;
                        mMData[2] = mMData[2] * 0.97F + data[2] * 0.029999971F;
                    }

                    float[] r = new float[9];
                    float[] n = new float[9];
                    // getRotationMatrix returns false while the filtered gravity is too small, as
                    // on the first events from zero; bearing then keeps its previous value and is
                    // still sent.
                    boolean success = SensorManager.getRotationMatrix(r, n, mGData, mMData);
                    if (success) {
                        float[] orientation = new float[3];
                        SensorManager.getOrientation(r, orientation);
                        bearing = (float) Math.toDegrees(orientation[0]);
                        // getOrientation's azimuth is in radians from -pi to pi; in degrees,
                        // adding 360 and taking the remainder maps -90 to 270 and leaves 45 at 45.
                        bearing = (bearing + 360) % 360;
                    }
                }
                // Sent outside the lock, once for every event of either sensor.
                mMapConfig.pmpOnCompassUpdate(bearing);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int acc) {
            }
        };

        // Either sensor can be null on devices that lack it; the magnetometer's registration
        // result in onResume decides isDeviceSupportCompass.
        mAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mMagnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    /**
     * Sets the shared indoor manager's only listener; onDestroy removes it by setting null.
     */
    private void configIndoorLocationCallback() {
        PMPIndoorLocationManager indoorLocationMgr = PMPIndoorLocationManager.getSharedPMPManager(this);
        indoorLocationMgr.setLocationListener(new PMPIndoorLocationManager.IndoorLocationListener() {
            @Override
            public void didIndoorExitRegion() {
                // Dropping the indoor fix makes showOverViewAppUI fall back to outdoor routing; an
                // open overview navigation is closed as well.
                currentIndoorLocation = null;
                mMapConfig.pmpOnExitIndoor();
                if (isOverViewModeEnable)
                    sov_overview.closeNavigation();
            }

            @Override
            public void didOutdoorLocationsUpdated() {
            }

            @Override
            public void didIndoorTransmissionsUpdated(List<PMPBeacon> transList) {
                new StringBuilder().append("didIndoorTransmissionsUpdated size = ")
                        .append(transList == null ? 0 : transList.size());
            }

            @Override
            public void didIndoorLocationUpdated(PMPBeaconType type, PMPLocation location) {
                new StringBuilder().append("didIndoorLocationUpdated ").append(location.getX()).append(" ")
                        .append(location.getY());
                new StringBuilder().append("pmpGetMapMode :").append(mMapConfig.pmpGetMapMode());
                new StringBuilder().append("pmpIsEnableOverViewMode :").append(mMapConfig.pmpIsEnableOverViewMode());
                new StringBuilder().append("pmpIsPreviewModeEnabled :").append(mMapConfig.pmpIsPreviewModeEnabled());

                // Fixes reach the engine only after its init has finished, but the latest fix is
                // stored either way.
                if (mMapConfig.isInitFinish())
                    mMapConfig.pmpOnIndoorLocationUpdate(type.getValue(), location);

                currentIndoorLocation = location;

                // Only the first fix forces indoor mode, so a later manual switch is not undone by
                // every fix.
                if (isFirstTimeDetectBeaconSignal) {
                    isFirstTimeDetectBeaconSignal = false;
                    changeInOutDoorMode(true);
                }

                // tv_mode is hidden on every fix and the hide is rescheduled 15 seconds ahead, the
                // same span as BEACON_MODE_LABEL_TIME_OUT_IN_SEC.
                tv_mode.setVisibility(View.GONE);
                if (modeRunnale != null)
                    modeHandler.removeCallbacks(modeRunnale);

                modeRunnale = new Runnable() {
                    @Override
                    public void run() {
                        tv_mode.setVisibility(View.GONE);
                    }
                };
                modeHandler.postDelayed(modeRunnale, 15000);
                mMapConfig.pmpGetMapMode();
            }

            @Override
            public void didCompassUpdated(double heading) {
            }
        });
    }

    /**
     * Registers every engine callback on the shared config, called from onCreate after configUI
     * has found the views they use. Each callback posts its work with runOnUiThread before
     * touching views.
     */
    private void configMapConfig() {
        PMPMapConfig mapConfig = mMapConfig;

        // use to notify mapConfig is initFinish
        mapConfig.setMapEngineInitialFinishCallback(new PMPMapConfig.MapEngineInitialFinishCallback() {
            @Override
            public void onMapEngineInitialFinish() {
                // onMapInitFinished touches views and starts handlers, so it is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onMapInitFinished();
                    }
                });
            }
        });

        // This activity handles engine map mode changes in onMapModeChanged.
        mapConfig.setMapModeChangeCallback(this);

        mapConfig.setPoiCallback(new PMPMapConfig.PoiCallback() {
            @Override
            public void onDeselectPOI() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        PMPMapActivity.this.onDeselectPOI();

                        // The bottom container is only shown or hidden while the engine's view
                        // mode is 0.
                        if (mMapConfig.pmpGetCurrentViewMode() == 0)
                            rl_bottom_container.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onSelectPOI(final int rooms) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Selecting a POI in view mode 0 hides the bottom container; deselecting
                        // shows it again.
                        if (mMapConfig.pmpGetCurrentViewMode() == 0)
                            rl_bottom_container.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onSelectedMapLocation() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mMapConfig.pmpGetCurrentViewMode() == 0) {
                            // Picking a map location also hides the share hint banner if it is
                            // showing.
                            rl_bottom_container.setVisibility(View.GONE);

                            if (shareHitsView != null && shareHitsView.getVisibility() == View.VISIBLE)
                                shareHitsView.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onSelectPOIPin(final int poiID) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A pin that belongs to a promotion launches it, which finishes this
                        // activity when a proximity callback is set.
                        Promotions promotion = PMPUtil.findPromotionByPOIID(PMPMapActivity.this, poiID);
                        if (promotion != null) {
                            Map<String, Object> attributes = new HashMap<>();
                            attributes.put("origin", "poi");
                            attributes.put("promotionId", promotion.getExternalId());
                            attributes.put("proximityId", promotion.getId());
                            AnalyticsLogger.getInstance().logEvent("PROXIMITY_OPEN_DETAIL");
                            // Passes -1 as the zone id; the banner click passes the banner's major
                            // id instead.
                            launchPromotion(-1, promotion.getExternalId(), mapState);
                        }

                        if (mMapConfig.pmpGetCurrentViewMode() == 0)
                            rl_bottom_container.setVisibility(View.GONE);
                    }
                });
            }
        });

        mapConfig.setStepUpdateCallback(new PMPMapConfig.StepUpdateCallback() {
            @Override
            public void onStepUpdate(final int currentNavigationType, final int currentPathId, final int nextPathId, final int nextPathDirection, final int toCornerDistance, final int targetFloor) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("PMPMapActivity", String.format("navigationType :%d", currentNavigationType));
                        PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getMapById(targetFloor);
                        // Types 6 and 7 show the escalator and staircase alerts unless the user
                        // force-hid the overlay; any other type clears the force-hidden flag and
                        // hides the overlay, so a hidden alert can come back at the next such
                        // step.
                        switch (currentNavigationType) {
                            case 6: {
                                pathInfoView.update(currentPathId, currentNavigationType, nextPathDirection, toCornerDistance, targetFloor);
                                overlayAlertView.showEscalatorAlert(nextPathId, nextPathDirection);
                                // Returning here only leaves this runnable; the path info was
                                // already updated above.
                                if (overlayAlertView.isForceHidden())
                                    return;
                                setOverlayVisible(true);
                                break;
                            }
                            case 7: {
                                pathInfoView.update(currentPathId, currentNavigationType, nextPathDirection, toCornerDistance, targetFloor);
                                overlayAlertView.showStaircaseAlert(nextPathId, nextPathDirection);
                                if (overlayAlertView.isForceHidden())
                                    return;
                                setOverlayVisible(true);
                                break;
                            }
                            default: {
                                pathInfoView.update(currentPathId, currentNavigationType, nextPathDirection, toCornerDistance, targetFloor);
                                overlayAlertView.setForceHidden(false);
                                setOverlayVisible(false);
                                break;
                            }
                        }


                    }
                });

            }
        });

        mapConfig.setCompassCallback(new PMPMapConfig.CompassCallback() {
            @Override
            public void onCompassClicked() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDeviceSupportCompass && mMapConfig.pmpGetMapMode() == 1) {
                            mMapConfig.isRecenterModeEnabled();
                        }
                    }
                });
            }
        });

        mapConfig.setShareLocationCallback(new PMPMapConfig.ShareLocationCallback() {
            @Override
            public void onLocationShare(final String shareLocationMsg, final String route) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shared text is the engine's message, a newline, then the configured
                        // share scheme followed by the route string.
                        String linkBase = PMPMapConfig.getShareMsgScheme();
                        String msg = shareLocationMsg + "\n" + linkBase + route;
                        PMPMapSDK.shareContent(PMPMapActivity.this, "", msg, msg);
                    }
                });
            }

        });
    }

	/**
	 * Wires the overlay views in the inflated layout: loading spinner, proximity banner, bottom
	 * holder, travel toggle, overview panel, search list, path info, switch and locate-me buttons,
	 * offline retry and overlay alert. It expects rl_search and mMapConfig to be set already, as
	 * onCreate does before calling it.
	 */
	private void configUI(View view) {
		cp_progress = (CircleProgressView) view.findViewById(R.id.cp_progress);
		rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
		cp_progress.setText(getString(R.string.loading));
		cp_progress.setTextMode(TextMode.VALUE);
		cp_progress.setShowTextWhileSpinning(false);
		cp_progress.setBarWidth(20);
		cp_progress.setRimWidth(20);
		cp_progress.setContourSize(0);
		// The spinner starts before showLoading makes the touch-blocking loading layer visible.
		cp_progress.spin();
		// block touches behind the loading view
		rl_loading.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		showLoading();
		ViewUtils.setOnClickListener((ImageView) view.findViewById(R.id.iv_home), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// Only debug launches get the long press on the search bar that opens the config screen
		// with request code 2, which onActivityResult answers with applyNewConfig.
		if (getIntent().getBooleanExtra("DEBUG_ENABLE", false)) {
			rl_search.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					Intent intent = new Intent(PMPMapActivity.this, PMPConfigActivity.class);
					startActivityForResult(intent, 2);
					return true;
				}
			});
		}
		pv_banner = (ProximityView) view.findViewById(R.id.pv_banner);
		pv_banner.setProximityListener(new ProximityView.ProximityListener() {
			@Override
			public void onProximityBannerCancel() {
				PMPMapActivity.this.setProximityBannerVisibility(View.GONE);

			}

			@Override
			public void onProximityBannerClicked() {
				if (pv_banner.getPromotion() != null) {
					// Launching finishes this activity when a proximity callback is set; the
					// analytics event is logged after that call.
					PMPMapActivity.this.launchPromotion(pv_banner.getMajorID(), pv_banner.getPromotion().getExternalId(),
							PMPMapActivity.this.mapState);
					HashMap<String, Object> data = new HashMap<String, Object>();
					data.put("origin", "banner");
					data.put("promotionId", pv_banner.getPromotion().getExternalId());
					data.put("proximityId", pv_banner.getMajorID());
					AnalyticsLogger.getInstance().logEvent("PROXIMITY_OPEN_DETAIL");
				}

			}
		});

		v_bottom_view = (BottomHolderView) view.findViewById(R.id.v_bottom_view);
		v_bottom_view.setPMPMapConfigReference(mMapConfig);
		v_bottom_view.setBottomHolderListener(new BottomHolderView.BottomHolderListener() {

			@Override
			public void onStartNavClicked(Pois poi) {
				// showOverViewModeWithPOI runs the path search, so currentSearchResult is current
				// when it is logged below.
				showOverViewModeWithPOI(poi);
				if (currentSearchResult != null && currentSearchResult.size() > 0) {
					HashMap<String, Object> data = new HashMap<String, Object>();
					PathResult result = currentSearchResult.get(0);
					StringBuffer sb = new StringBuffer();
					// Joins the node ids of the first path with commas, e.g. nodes 12, 15 and 20
					// become 12,15,20.
					for (int i = 0; i < result.getPathNodes().size(); i++) {
						sb.append(result.getPathNodes().get(i).getCurrentVertex().getNode_id());
						if (i != result.getPathNodes().size() - 1) {
							sb.append(',');
						}
					}
					// The POI id is narrowed to int for the analytics payload.
					data.put("poiId", (int) poi.getId());
					data.put("pathIds", sb.toString());
					data.put("origin", PMPMapActivity.this.poiFromSearch ? "search" : "map");
					AnalyticsLogger.getInstance().logEvent("NAVIGATION_START_PREVIEW", data);
				}
				showSearchPath(true);
			}

			@Override
			public void onPOIDetailClicked(Pois poi) {
				PMPMapActivity.this.updateMapState();
				PMPMapActivity.this.onPOIDetailClicked(poi.getExternalId(), PMPMapActivity.this.mapState);
			}

			@Override
			public void onModeChanged(int newMode) {
				PMPMapActivity.this.adjustCompassPosition();
			}
		});

		toggle = (RadioGroup) view.findViewById(R.id.toggle);

		toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The walk button selects walking and any other checked id driving, then the
				// outdoor route is rebuilt.
				if (checkedId == R.id.rbtn_walk) {
					travelingMode = "WALKING";
				} else {
					travelingMode = "DRIVING";
				}
				PMPMapActivity.this.updateGoogleNavigationPath(selectedPOI);

			}
		});

		sov_overview = (SearchOverView) view.findViewById(R.id.sov_overview);
		sov_overview.setViewStatEvent(new ViewStatEvent() {

			@Override
			public void onVisibilityChanged(int visibility) {
				// The panel's visibility drives the activity, bottom view and engine overview
				// flags together.
				PMPMapActivity.this.setOverViewModeEnable(visibility == View.VISIBLE);
			}
		});
		sov_overview.setNavigationListener(new SearchOverView.NavigationListener() {

			@Override
			public void onStartNavBtnClicked() {
				showSearchPath(true);
				// Draws the search result path, then switches the engine into navigation if a path
				// exists.
				PMPMapActivity.this.startNavigation();
			}

			@Override
			public void onInfoBtnClicked() {
				PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Info", null);
				Intent intent = new Intent(PMPMapActivity.this, PMPShopFacilitiesActivity.class);
				intent.putExtra("key_is_eng", isEng);
				startActivity(intent);
			}

			@Override
			public void onCloseNavBtnClicked() {
				// Logs the closed preview with the first path's node ids; selectedPOI must be set
				// while a result exists.
				if (PMPMapActivity.this.currentSearchResult != null && PMPMapActivity.this.currentSearchResult.size() > 0) {
					HashMap<String, Object> data = new HashMap<String, Object>();
					PathResult result = currentSearchResult.get(0);
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < result.getPathNodes().size(); i++) {
						sb.append(result.getPathNodes().get(i).getCurrentVertex().getNode_id());
						if (i != result.getPathNodes().size() - 1) {
							sb.append(',');
						}
					}
					data.put("poiId", (int) PMPMapActivity.this.selectedPOI.getId());
					data.put("pathIds", sb.toString());
					AnalyticsLogger.getInstance().logEvent("NAVIGATION_CLOSE_PREVIEW", data);
				}
				// Closing the preview resets all route state and leaves AR.
				PMPMapActivity.this.resetToLocateMeState();
				mMapConfig.pmpExitAr();

			}

			@Override
			public void onPathOptionIndexChanged(int index, SearchOverView searchOverView) {
				// updateOverviewText reads distance and time back from the engine, so the chosen
				// path index is set first.
				mMapConfig.pmpSetCurrentPathResult(searchOverView.getCurrentPathIndex());
				PMPMapActivity.this.updateOverviewText();
				PMPMapActivity.this.showNativeOverViewWithPOI(PMPMapActivity.this.selectedPOI);
				if (PMPMapActivity.this.currentSearchResult != null && PMPMapActivity.this.currentSearchResult.size() > 0) {
					HashMap<String, Object> data = new HashMap<String, Object>();
					PathResult result = currentSearchResult.get(0);
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < result.getPathNodes().size(); i++) {
						sb.append(result.getPathNodes().get(i).getCurrentVertex().getNode_id());
						if (i != result.getPathNodes().size() - 1) {
							sb.append(',');
						}
					}
					data.put("poiId", (int) PMPMapActivity.this.selectedPOI.getId());
					data.put("pathIds", sb.toString());
					AnalyticsLogger.getInstance().logEvent("NAVIGATION_SELECT_ALTERNATIVE_PATH", data);
				}
			}

			@Override
			public void onSelectPathModeChanged(int selectedPosition) {
				// A new path mode re-enables the preview buttons, clears old banners and reruns
				// the search for the current target; refreshMapFloor is native and is posted to
				// the GL thread.
				mMapConfig.pmpSetPreviewAndGoButtonEnable(true);
				PMPMapActivity.this.setNoRouteBannerVisibility(View.GONE);
				PMPMapActivity.this.setNoEscalatorBannerVisibility(View.GONE);

				currentPathMode = selectedPosition;
				searchPathWithSearchPathMode(PMPMapActivity.this.currentSearchPathMode);
				mMapConfig.pmpResetBottomPreviewMenu();
				PMPMapActivity.this.setOverviewTitle(PMPMapActivity.this.getResources().getString(R.string.PMPMAP_OVERVIEW_DESTINATION_TITLE));
				// refreshMapFloor is a native engine call, so it runs on the GL thread rather than
				// here.
				runOnGLThread(new java.lang.Runnable() {
					@Override
					public void run() {
						PMPMapActivity.this.refreshMapFloor();
					}
				});
				PMPMapActivity.this.showSearchPath(false);

			}
		});

		lv_search = (ListView) view.findViewById(R.id.lv_search);
		searchViewAdapter = new SearchViewAdapter();
		lv_search.setAdapter(searchViewAdapter);
		ViewUtils.setOnItemClickListener(lv_search, new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Clearing the old result first keeps a stale route from being used for the new
				// POI.
				currentSearchResult = null;
				Pois pois = (Pois) parent.getAdapter().getItem(position);
				selectedPOI = pois;
				hideSearchTable();
				// Selects the POI on both the outdoor map and the engine, switching to indoor mode
				// first if needed.
				PMPMapActivity.this.forceSelectPOI((int) PMPMapActivity.this.selectedPOI.getId());
			}
		});
		lv_search.setVisibility(View.GONE);

		pathInfoView = (PathInfoView) view.findViewById(R.id.v_nav_top);
		pathInfoView.setVisibility(View.GONE);
		pathInfoView.setListener(new PathInfoView.CloseListener() {
			@Override
			public void onCloseClicked() {
				// Confirmation before quitting navigation; the logged state is navigating, or
				// destination_arrival when the engine step is 2 and bypass_destination when it is
				// 3.
				AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(PMPMapActivity.this, R.style.PMPDialog));
				builder.setTitle(R.string.PMPMAP_ALERT_CONFIRM_QUIT_NAV)
						.setPositiveButton(R.string.PMPMAP_YES, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (selectedPOI != null) {
									HashMap<String, Object> data = new HashMap<String, Object>();
									data.put("poiId", (int) selectedPOI.getId());
									String state = "navigating";
									int naviStep = mMapConfig.pmpGetCurrentNavitaionStep();
									if (naviStep == 2) {
										state = "destination_arrival";
									} else if (naviStep == 3) {
										state = "bypass_destination";
									}
									data.put("state", state);
									AnalyticsLogger.getInstance().logEvent("NAVIGATION_CLOSE", data);
								}
								// Yes resets all route state and leaves AR; No does nothing.
								resetToLocateMeState();
								mMapConfig.pmpExitAr();
							}
						})
						.setNegativeButton(R.string.PMPMAP_NO, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						}).setIcon(android.R.drawable.ic_dialog_alert).show();
			}
		});

		btn_switch_map = (Button) view.findViewById(R.id.btn_switch_map);
		locateMeButton = (Button) view.findViewById(R.id.btn_locate_me);
		v_bottom_view.setGoogleMapLocateMeButtonReference(locateMeButton);
		v_bottom_view.setIndoorButtonReference(btn_switch_map);
		ViewUtils.setOnClickListener(btn_switch_map, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isIndoorMode = true;
				changeInOutDoorMode(true);
				if (!mMapConfig.pmpIsEnableOverViewMode() && mMapConfig.pmpGetCurrentNavitaionStep() == 0) {
				}
				AnalyticsLogger.getInstance().logEvent("MAP_TOGGLE_INDOOR_OUTDOOR");
			}
		});
		ViewUtils.setOnClickListener(locateMeButton, new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				LatLng currentGPSLocation;
				// Without an outdoor fix the camera does not move, but follow mode still turns on
				// so the next fix recentres the map.
				if (currentOutdoorLocation != null) {
					currentGPSLocation = new LatLng(currentOutdoorLocation.getLatitude(), currentOutdoorLocation.getLongitude());
					if (outdoorMap != null && isOutdoorMapLoaded) {
						// 19.2 is the same zoom as GMAPDefaultZoom.
						CameraUpdate cameraUpdate = (CameraUpdateFactory.newLatLngZoom(currentGPSLocation, 19.2f));
						outdoorMap.animateCamera(cameraUpdate);
					}
				}
				isGoogleMapLocateMeClicked = true;
				locateMe = true;
				locateMeButton.setBackgroundResource(R.drawable.btn_locate_on);
			}
		});
		// The outdoor manager feeds fixes into updateUserGPSLocation through this listener.
		OutdoorLocationManager.getInstance((Context) this).setLocationListener(new LocationListener() {

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {

				// A provider status change re-applies the manager's last known location.
				PMPMapActivity.this.updateUserGPSLocation(OutdoorLocationManager.getInstance((Context) PMPMapActivity.this).getLastLocation(PMPMapActivity.this));
			}

			@Override
			public void onProviderEnabled(String provider) {

			}

			@Override
			public void onProviderDisabled(String provider) {

			}

			@Override
			public void onLocationChanged(Location location) {
				// the first fix is always applied, later ones only while locate-me is active
				if (!PMPMapActivity.this.googleMapAlreadyLocateMe) {
					PMPMapActivity.this.googleMapAlreadyLocateMe = true;
				} else if (!PMPMapActivity.this.locateMe) {
					return;
				}
				PMPMapActivity.this.updateUserGPSLocation(location);

			}
		});
		// Without Play services its error dialog is shown and indoor mode is kept;
		// updateUserGPSLocation then ignores all fixes.
		gServicesStatus = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
		if (gServicesStatus != ConnectionResult.SUCCESS) {
			GooglePlayServicesUtil.getErrorDialog(gServicesStatus, this, gServicesStatus).show();
			changeInOutDoorMode(true);
		}

		tv_mode = (TextView) view.findViewById(R.id.tv_mode);

		btn_offline_retry = (Button) view.findViewById(R.id.btn_offline_retry);
		fl_offline_view = (FrameLayout) view.findViewById(R.id.fl_offline_view);
		ViewUtils.setOnClickListener(btn_offline_retry, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retry shows the loading layer, restarts beacon scanning and restarts the JSON
				// wait from zero polls.
				PMPMapActivity.this.showLoading();
				PMPIndoorLocationManager.getSharedPMPManager(PMPMapActivity.this).initBeacon();
				waitForJsonCount = 0;
				waitForJsonDownload();
			}
		});

		overlayAlertView = (OverlayAlertView) view.findViewById(R.id.overlayAlertView);
		overlayAlertView.setListener(new OverlayAlertView.CloseListener() {
			@Override
			public void onCloseClicked() {
				// Closing the alert only hides it; it does not set the force-hidden flag.
				PMPMapActivity.this.setOverlayVisible(false);
			}
		});
	}

	/**
	 * Converts dp to pixels with a 0.1 bias before truncation: 10 dp at density 2.625 is 26.25 +
	 * 0.1 = 26.35, giving 26.
	 */
	private int dpToPx(int dp) {
		float density = Cocos2dxActivity.getContext().getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.1f);
	}

	/**
	 * Selects the map point x, y on floor z in the engine, passing the frame centre in dp and -1
	 * as the POI id.
	 */
	private void forceSelect(float x, float y, float z) {
		// Frame centre in dp: a frame at x 0 that is 1080 px wide at density 3 gives 0 + 540 / 3 =
		// 180; width / 2 is an integer division done before the float divide.
		float mapX = (mFrameLayout.getX() / this.deviceDensity + mFrameLayout.getWidth() / 2 / deviceDensity);
		float mapY = (mFrameLayout.getY() / this.deviceDensity + mFrameLayout.getHeight() / 2 / deviceDensity);
		mMapConfig.pmpForceSelectPOI(mapX, mapY, -1, x, y, (int) z);
	}
    private static final String PMP_TAG = "Dev Test";

    /**
     * Looks the id up in the normal POIs and, in NSL mode, in the NSL POIs as well; an unknown id
     * does nothing.
     */
    private void forceSelectPOI(int poiId) {

        Pois pois = PMPUtil.findPOIByPoiID(this, poiId);
        if(pois == null && isNslMode())
            pois = PMPUtil.findNSLPOIByPoiID(this, poiId);

        if(pois == null)
            return;

        // Outdoor mode is left by performing the switch button's click, so its state change and
        // analytics run as for a tap.
        if (isIndoorMode == false)
            btn_switch_map.performClick();

        // onSelectPOI updates the bottom holder and outdoor pin before the engine is asked to
        // select the POI at its map coordinates and map id.
        onSelectPOI(pois);
        float centerNX = mFrameLayout.getX() / deviceDensity + (mFrameLayout.getWidth() / 2) / deviceDensity;
        float centerNY = mFrameLayout.getY() / deviceDensity + (mFrameLayout.getHeight() / 2) / deviceDensity;
        mMapConfig.pmpForceSelectPOI(centerNX, centerNY, (int) pois.getId(), (float) pois.getX(), (float) pois.getY(),
                (int) pois.getMapId());
    }

    /**
     * Rebuilds the VI message area: old lines are removed, then each line of the message gets its
     * own focusable TextView with a content description so screen readers announce each line.
     */
    private void genViMsgView(String currentMsg) {
        if (ll_vi_msg == null)
            return;

        ((ViewGroup) ll_vi_msg).removeAllViews();

        // An empty message leaves the area cleared.
        if (TextUtils.isEmpty(currentMsg))
            return;

        // Example: "Turn left\nWalk 10 m" gives two rows sized to their text, while a single line
        // gets one row that fills the area.
        String[] tmpMessages = currentMsg.split("\n");

        if (tmpMessages.length == 1) {
            TextView message = new TextView(this);
            message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            message.setTextColor(Color.WHITE);
            message.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            message.setText(tmpMessages[0]);
            message.setPadding(0, dpToPx(10), 0, dpToPx(10));
            message.setFocusable(true);
            PMPVIManager.setContentDescription(message, tmpMessages[0], PMPVIManager.ContentMode.NORMAL, getApplicationContext());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            ((ViewGroup) ll_vi_msg).addView(message, params);

        } else {

            for (String tmpMsg : tmpMessages) {

                TextView message = new TextView(this);
                message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                message.setTextColor(Color.WHITE);
                message.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                message.setText(tmpMsg);
                message.setFocusable(true);
                message.setPadding(0, dpToPx(10), 0, dpToPx(10));

                PMPVIManager.setContentDescription(message, tmpMsg, PMPVIManager.ContentMode.NORMAL, getApplicationContext());


                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                ((ViewGroup) ll_vi_msg).addView(message, params);
            }
        }
    }


    /**
     * Resolves a string resource by its name through the static Cocos2d-x context; returns an
     * empty string while that context is null.
     */
    public static String getLocalizedString(String key) {
        int id;
        String localized = "";
        if (Cocos2dxActivity.getContext() != null) {
            id = Cocos2dxActivity.getContext().getResources().getIdentifier(key, "string", Cocos2dxActivity.getContext().getPackageName());
            localized = Cocos2dxActivity.getContext().getString(id);
        }
        return localized;
    }

    private void hideOverViewUI(){
        sov_overview.setVisibility(View.GONE);
        rl_search.setVisibility(View.VISIBLE);
        rl_bottom_container.setVisibility(View.VISIBLE);
        // Reverses showOverViewAppUI and puts the bottom holder back in stage 0.
        v_bottom_view.setBottomHolderStage(0);
    }

    private void hideSearchTable() {
        // Slides the list up by its own height over 300 ms and hides it only when the animation
        // ends.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(lv_search, "translationY", -lv_search.getHeight());
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lv_search.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private void initNativeEngine() {
        mMapConfig.pmpInit();
    }

    // The search DB needs an update when no local version is stored or the server has a newer one
    private boolean isWfSearchDBNeedToUpdate() {
        // A server response without DbInfo counts as up to date.
        DbInfo dbInfo = PMPServerManager.getShared(this).getServerResponse().getDbInfo();
        if (dbInfo != null) {
            double localVersion = PMPUtil.getFloatSharedPreferences(this, "wf_db_version_num");
            double serverVersion = dbInfo.getWfDbVersionNum();
            // -1.0 marks no stored version; e.g. stored 2.0 with server 2.1 returns true, stored
            // 2.1 with server 2.1 returns false.
            if (localVersion == -1.0 || serverVersion > localVersion)
                return true;
        }
        return false;
    }

    /**
     * Runs when the engine reports init finished and again from waitForJsonDownload if JSON
     * arrives after that. It registers location updates, loads POIs, restores a passed map state
     * or selected POI after 500 ms, decides on the daily coupon banner, schedules gift box loading
     * after 5 s and may open the NSL tour.
     */
    private void onMapInitFinished() {

        Log.e(PMP_TAG, "Testing: call onMapInitFinished");

        // Set first, so a JSON poll finishing later takes the branch that re-runs this method.
        isEngineInitFinish = true;
        PMPMapConfig.getSharedConfig(this).pmpSetDeviceSupportCompass(isDeviceSupportCompass);
        //setup location provider
        LocationProvider sharedLocationProvider = LocationProvider.getInstance(this);
        // The activity receives location updates from the shared provider from here on.
        sharedLocationProvider.registerListener(this);
        PMPIndoorLocationManager.getSharedPMPManager(this).requireLocationPermissionIfNeeded(this);

        //setup auto compute for search table
        pois = PMPDataManager.getSharedPMPManager(this).getResponseData().getPois();
        // The search list only has rows from here on; before this pois is null.
        searchViewAdapter.notifyDataSetChanged();

        // A cached fix is applied at once so the outdoor marker does not wait for the next update.
        if (sharedLocationProvider.getLastLocation(this) != null) {
            updateUserGPSLocation(sharedLocationProvider.getLastLocation(this));
        }

        //start load scene
        mMapConfig.pmpStartLoadingScene();
        // Indoor callbacks are attached here, so indoor fixes reach the engine only after init.
        configIndoorLocationCallback();

        boolean hasMapState = getIntent().hasExtra("MAP_STATE");
        // Follow mode starts off; the locate-me button turns it on.
        locateMe = false;

        // A passed map state forces indoor mode and engine map mode 0, then after 500 ms either
        // resumes navigation to the saved POI (saved mode 1), reopens the overview for a saved
        // POI, or restores the state natively on the GL thread.
        if (hasMapState) {
            mapState = (MapState) getIntent().getSerializableExtra("MAP_STATE");
            isIndoorMode = true;
            changeInOutDoorMode(isIndoorMode);
            mMapConfig.pmpSetMapMode(0);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Saved navigation looks the POI up in the data manager's list; the overview
                    // branch below looks in the server manager's list.
                    if (mapState.getMapMode() == 1) {
                        for (Pois pois : PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getResponseData().getPois()) {
                            if (pois.getId() == mapState.getSelectedPOIId()) {
                                selectedPOI = pois;
                                break;
                            }
                        }
                        // Navigation restarts only if the saved POI still exists in the current
                        // data.
                        if (selectedPOI != null) {
                            showOverViewModeWithPOI(selectedPOI);
                            startNavigation();
                        }

                        runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                nativeSetMapState(mapState);
                            }
                        });


                    } else {
                        // A selected POI id of 0 or less means no POI was saved, so only the map
                        // state is restored.
                        if (mapState.getSelectedPOIId() > 0) {
                            for (Pois pois : PMPServerManager.getShared(PMPMapActivity.this).getServerResponse().getPois()) {
                                if (pois.getId() == mapState.getSelectedPOIId()) {
                                    startOverViewWithPOI(pois);
                                    break;
                                }
                            }
                        } else {
                            runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    nativeSetMapState(mapState);
                                }
                            });
                        }
                    }

                }
            }, 500);

        } else {
            // Without a map state, a SELECTED_POI_ID extra is matched against POI external ids and
            // the first match's overview opens after 500 ms.
            String wfToken = getIntent().getStringExtra("SELECTED_POI_ID");
            if (!TextUtils.isEmpty(wfToken)) {
                for (final Pois pois : PMPServerManager.getShared(this).getServerResponse().getPois()) {
                    if (pois.getExternalId().equals(wfToken)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startOverViewWithPOI(pois);
                            }
                        }, 500);
                        break;
                    }
                }
            }
        }

        this.getSharedPreferences("pmp_tutorial", MODE_PRIVATE);
        SharedPreferences pmpPrefs = this.getSharedPreferences("pmp", MODE_PRIVATE);

        final String showBannerKey = "showBanner";
        // showBanner holds when the coupon banner was last shown; a value that cannot be parsed as
        // yyyyMMdd suppresses the banner.
        String showBanner = pmpPrefs.getString(showBannerKey, null);
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = PMPUtil.getHKTimeZoneDateFormat("yyyyMMdd");
        boolean isShowBanner = true;
        if (!TextUtils.isEmpty(showBanner)) {
            try {
                isShowBanner = !PMPUtil.checkIsSameDay(simpleDateFormat.parse(showBanner), date);
            } catch (ParseException e) {
                Log.e("PMPMapActivity", "Error", e);
                isShowBanner = false;
            }
        }

        // The banner opens only when the gift box JSON has a disable date still in the future;
        // showing it stores the current time under showBanner.
        if(isShowBanner &&
                PMPDataManager.getSharedPMPManager(this).getGiftBoxResponse()!=null &&
                PMPDataManager.getSharedPMPManager(this).getGiftBoxResponse().getJsonObject() != null) {
            String jsonStr = PMPDataManager.getSharedPMPManager(this).getGiftBoxResponse().getJsonObject().toString();

                try{
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String coupon_inbox_disable_date = jsonObject.optString("coupon_inbox_disable_date");
                    if(!TextUtils.isEmpty(coupon_inbox_disable_date))
                    {
                        SimpleDateFormat sdf = PMPUtil.getHKTimeZoneDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date expiryDate = sdf.parse(coupon_inbox_disable_date);
                        Date nowDate = Calendar.getInstance().getTime();
                        if(nowDate.before(expiryDate))
                        {
                            pmpPrefs.edit().putString(showBannerKey, sdf.format(nowDate)).commit();
                            Intent intent = new Intent(getApplicationContext(), PMPCouponBannerActivity.class);
                            intent.putExtra("KEY_PMP_CAMPAIGN_ID", jsonObject.optString("campaign_id"));
                            intent.putExtra("key_lang", isEng);
                            startActivity(intent);
                        }
                    }
                }catch (JSONException e){
                    Log.e("Error", "Json Error: " , e);
                }catch (ParseException e){
                    Log.e("Error", "Parse Error: " , e);
                }

        }

        //initialize on map gift box

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Log.e(PMP_TAG, "Testing: parse playable Json to map");

                // Five seconds after init, the playable JSON goes to the engine if this activity
                // is registered with the SDK; otherwise the flag makes onResume request it again.
                if (PMPMapConfig.playableJson != null && (PMPMapSDK.getPmpMapActivity() != null)) {
                    mMapConfig.pmpSetGiftBoxJsonString(PMPMapConfig.playableJson.toString());
                    if (isOnline())
                        mMapConfig.pmpReloadAllGiftBox();
                } else if (PMPMapConfig.playableJson != null) {
                    SharedPreferences sp;
                    if (PMPVIManager.checkIsRunningVI(PMPMapActivity.this))
                        sp = getSharedPreferences("PMP_VI", Activity.MODE_PRIVATE);
                    else
                        sp = getSharedPreferences("PMP", Activity.MODE_PRIVATE);

                    sp.edit().putBoolean("need_call_gift_playable", true).commit();
                }

                Log.e(PMP_TAG, "Testing: finish parse playable Json to map");

            }
        }, 5000);


        // The same disable date test shows the coupon inbox button, independent of whether the
        // banner was shown today.
        if(PMPDataManager.getSharedPMPManager(this).getGiftBoxResponse()!=null &&
                PMPDataManager.getSharedPMPManager(this).getGiftBoxResponse().getJsonObject() != null) {
            String jsonStr = PMPDataManager.getSharedPMPManager(this).getGiftBoxResponse().getJsonObject().toString();

            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                String coupon_inbox_disable_date = jsonObject.optString("coupon_inbox_disable_date");
                if (!TextUtils.isEmpty(coupon_inbox_disable_date)) {
                    SimpleDateFormat sdf = PMPUtil.getHKTimeZoneDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date expiryDate = sdf.parse(coupon_inbox_disable_date);
                    Date nowDate = Calendar.getInstance().getTime();
                    if (nowDate.before(expiryDate)) {
                        rl_coupon_inbox.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JSONException e) {
                Log.e("Error", "Json Error: ", e);
            } catch (ParseException e) {
                Log.e("Error", "Parse Error: ", e);
            }
        }
        // -1 marks a missing version on either side.
        int jsonVersion = getIntent().getIntExtra("NSL_JSON_VERSION", -1);
        int localJSONVersion = getSharedPreferences("PMP", MODE_PRIVATE).getInt(PMPServerManager.JSON_VERSION, -1);
        boolean openNsl = getIntent().getBooleanExtra("AUTO_OPEN_CULTURAL_TOUR", false);

        // The cultural tour opens only when asked and the stored JSON version is known and not
        // older than the requested one: requested 3 with stored 4 opens, stored -1 never does.
        if(openNsl && jsonVersion <= localJSONVersion && localJSONVersion != -1)
            PMPMapConfig.getSharedConfig().clickNslBanner();

        Log.e(PMP_TAG, "Testing: Finish call onMapInitFinished");

    }


    /**
     * Implemented in the native engine library.
     */
    private native void setNslData(String json);

    private native void setIsNslMode (boolean isNslMode);

    private native void refreshMapFloor();


    /**
     * Posts through runOnUiThread, so it can be called from any thread; on the UI thread the
     * change happens at once.
     */
    private void setOverlayVisible(boolean isVisible)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
             overlayAlertView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        });
    }
    /**
     * Changing banner visibility also repositions the banner for the map mode and moves the
     * compass.
     */
    private void setProximityBannerVisibility(int visibility){

        pv_banner.setVisibility(visibility);
        updateProximityViewIfNeeded();
        adjustCompassPosition();
    }

    /**
     * Used in VI mode: silences every sibling of main_view and the root view for accessibility,
     * then re-enables either the VI controls (case 0 and any other value) or the error text and
     * close button with the message for case 1 Bluetooth, 2 no GPS signal or 3 location service.
     */
    private void setupAccessibility(int whichCase) {
        new StringBuilder().append("called setupAccessibility, whichCase: ").append(whichCase);

        View mainLayout = findViewById(R.id.main_view);
        ViewGroup parent = (ViewGroup) mainLayout.getParent();
        if (parent != null) {
            // Siblings other than main_view also have their whole subtree disabled; exceptions
            // from that call are logged so one bad child does not stop the loop.
            for (int w = 0; w < parent.getChildCount(); w++) {
                if (parent.getChildAt(w) != null) {
                    PMPVIManager.disableAccessibility(parent.getChildAt(w), true);
                    if (parent.getChildAt(w) != mainLayout) {
                        try {
                            PMPVIManager.disableGroupAccessibility(parent.getChildAt(w), true);
                        } catch (Exception e) {
                            Log.e("PMPMapActivity", "Error: ", e);
                        }
                    }
                }
            }
        }
        PMPVIManager.disableGroupAccessibility(findViewById(R.id.root_view), true);
        // The default label is written first but still only matches values that no case lists.
        switch (whichCase) {
            default:
                PMPVIManager.disableAccessibility(tv_vi_intro_title, false);
                PMPVIManager.disableAccessibility(tv_vi_intro_msg, false);
                PMPVIManager.disableAccessibility(tv_start_btn, false);
                PMPVIManager.disableAccessibility(tv_switch_btn, false);
                PMPVIManager.disableAccessibility(tv_repeat_btn, false);
                PMPVIManager.disableAccessibility(tv_finish_btn, false);
                PMPVIManager.disableAccessibility(fl_VI_Mode, false);

                PMPVIManager.disableAccessibility(tv_error_msg, true);
                PMPVIManager.disableAccessibility(iv_close, true);

                PMPVIManager.setContentDescription(tv_vi_intro_title, getString(R.string.PMPMAP_VI_Intro_Title), PMPVIManager.AccessibilityRole.NORMAL, this.getApplicationContext());
                PMPVIManager.setContentDescription(tv_vi_intro_msg, getString(R.string.PMPMAP_VI_Intro_Content), PMPVIManager.AccessibilityRole.NORMAL, this.getApplicationContext());
                PMPVIManager.setContentDescription(tv_start_btn, getString(R.string.PMPMAP_VI_Start_Button), PMPVIManager.AccessibilityRole.BUTTON, getApplicationContext());
                PMPVIManager.setContentDescription(tv_switch_btn, getString(R.string.PMPMAP_VI_Switch_Mode_Button), PMPVIManager.AccessibilityRole.BUTTON, getApplicationContext());
                PMPVIManager.setContentDescription(tv_repeat_btn, getString(R.string.PMPMAP_VI_Repeat_Button), PMPVIManager.AccessibilityRole.BUTTON, Cocos2dxActivity.getContext());
                PMPVIManager.setContentDescription(tv_finish_btn, getString(R.string.PMPMAP_VI_Finish_Button), PMPVIManager.AccessibilityRole.BUTTON, Cocos2dxActivity.getContext());
                break;
            case 1:
                //pin up bt error msg box
                PMPVIManager.disableAccessibility(tv_vi_intro_title, true);
                PMPVIManager.disableAccessibility(tv_vi_intro_msg, true);
                PMPVIManager.disableAccessibility(tv_start_btn, true);
                PMPVIManager.disableAccessibility(tv_switch_btn, true);
                PMPVIManager.disableAccessibility(tv_repeat_btn, true);
                PMPVIManager.disableAccessibility(tv_finish_btn, true);
                PMPVIManager.disableAccessibility(fl_VI_Mode, true);

                PMPVIManager.disableAccessibility(tv_error_msg, false);
                PMPVIManager.disableAccessibility(iv_close, false);

                PMPVIManager.setContentDescription(tv_error_msg, getString(R.string.PMPMAP_ERROR_BLUETOOTH_DISABLED), PMPVIManager.AccessibilityRole.NORMAL, getApplicationContext());
                PMPVIManager.setContentDescription(iv_close, getString(R.string.PMPMAP_COUPON_CLOSE), PMPVIManager.AccessibilityRole.BUTTON, getApplicationContext());
                break;
            case 2:
                //pin up gps error msg box
                PMPVIManager.disableAccessibility(tv_vi_intro_title, true);
                PMPVIManager.disableAccessibility(tv_vi_intro_msg, true);
                PMPVIManager.disableAccessibility(tv_start_btn, true);
                PMPVIManager.disableAccessibility(tv_switch_btn, true);
                PMPVIManager.disableAccessibility(tv_repeat_btn, true);
                PMPVIManager.disableAccessibility(tv_finish_btn, true);
                PMPVIManager.disableAccessibility(fl_VI_Mode, true);

                PMPVIManager.disableAccessibility(tv_error_msg, false);
                PMPVIManager.disableAccessibility(iv_close, false);

                PMPVIManager.setContentDescription(tv_error_msg, getString(R.string.PMPMAP_ERROR_NO_GPS_SIGNAL), PMPVIManager.AccessibilityRole.NORMAL, getApplicationContext());
                PMPVIManager.setContentDescription(iv_close, getString(R.string.PMPMAP_COUPON_CLOSE), PMPVIManager.AccessibilityRole.BUTTON, getApplicationContext());
                break;
            case 3:
                //pin up location service error msg box
                PMPVIManager.disableAccessibility(tv_vi_intro_title, true);
                PMPVIManager.disableAccessibility(tv_vi_intro_msg, true);
                PMPVIManager.disableAccessibility(tv_start_btn, true);
                PMPVIManager.disableAccessibility(tv_switch_btn, true);
                PMPVIManager.disableAccessibility(tv_repeat_btn, true);
                PMPVIManager.disableAccessibility(tv_finish_btn, true);
                PMPVIManager.disableAccessibility(fl_VI_Mode, true);

                PMPVIManager.disableAccessibility(tv_error_msg, false);
                PMPVIManager.disableAccessibility(iv_close, false);

                PMPVIManager.setContentDescription(tv_error_msg, getString(R.string.PMPMAP_ERROR_LOCATION_SERVICE_DISABLED), PMPVIManager.AccessibilityRole.NORMAL, getApplicationContext());
                PMPVIManager.setContentDescription(iv_close, getString(R.string.PMPMAP_COUPON_CLOSE), PMPVIManager.AccessibilityRole.BUTTON, getApplicationContext());
                break;
        }
    }

    /**
     * Finds the bottom container and quick pick views; the open and close buttons only toggle
     * quickPickContainer, which refreshQuickPick fills.
     */
    private void setupQuickPick(View view) {
        rl_bottom_container= (RelativeLayout) view.findViewById(R.id.rl_bottom_container);

        ll_quick_pick_container = (LinearLayout) view.findViewById(R.id.ll_quick_pick_container);
        // quickPickContainer is assigned further down, but the listeners only read it when a tap
        // happens.
        ViewUtils.setOnClickListener(ll_quick_pick_container, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quickPickContainer.setVisibility(View.VISIBLE);
            }
        });

        flowLayoutQuickPickButton = (LinearLayout) view.findViewById(R.id.flowLayoutQuickPickButton);
        ViewUtils.setOnClickListener(flowLayoutQuickPickButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quickPickContainer.setVisibility(View.GONE);
            }
        });

        quickPickContainer = (RelativeLayout) view.findViewById(R.id.quickPickContainer);
        flowLayout = (FlowLayout) view.findViewById(R.id.flowLayout);


    }

    /**
     * Shows the blocking error dialog for one type. Bluetooth and location dialogs are skipped
     * once dismissed, the no GPS dialog always shows, and any other type hides the dialog. The
     * type is stored as iv_close's tag so its click handler can set the matching dismissal flag.
     */
    private void showErrorDialog(com.zenmeria.pmpmap.app.ErrorType type) {
        switch (type) {
            case BluetoothDisabled:
                // closable is set when the user dismisses the Bluetooth error.
                if (!errorHeaderView.closable) {
                    isGoToBTSettingPage = true;
                    rl_errorDialog.setVisibility(View.VISIBLE);
                    iv_error_icon.setImageResource(R.drawable.alert_icon_bt);
                    tv_error_msg.setText(R.string.PMPMAP_ERROR_BLUETOOTH_DISABLED);
                    iv_close.setTag(type);
                    setupAccessibility(1);
                }
                break;
            case LocationServiceDisabled:
                // autoHide is set when the user dismisses a location or GPS error.
                if(!errorHeaderView.autoHide){
                    isGoToBTSettingPage = false;
                    rl_errorDialog.setVisibility(View.VISIBLE);
                    iv_error_icon.setImageResource(R.drawable.alert_icon_location);
                    tv_error_msg.setText(R.string.PMPMAP_ERROR_LOCATION_SERVICE_DISABLED);
                    iv_close.setTag(type);
                    setupAccessibility(3);
                }
                break;
            case NoGPSSignal:
                isGoToBTSettingPage = false;
                rl_errorDialog.setVisibility(View.VISIBLE);
                iv_error_icon.setImageResource(R.drawable.alert_icon_location);
                tv_error_msg.setText(R.string.PMPMAP_ERROR_NO_GPS_SIGNAL);
                iv_close.setTag(type);
                setupAccessibility(2);
                break;
            default:
                // None and every other type hide the dialog and restore the VI controls'
                // accessibility.
                rl_errorDialog.setVisibility(View.GONE);
                setupAccessibility(0);
                break;
        }
    }

    /**
     * Dialog types go to showErrorDialog and leave the header untouched, a network error shows the
     * yellow header unless the user dismissed it, and calibration, None and other types hide the
     * header, None also hiding the dialog. Calling again with the current type does nothing unless
     * it is None.
     */
    private void showErrorHeader(com.zenmeria.pmpmap.app.ErrorType type) {
        if(currentErrorType!=type){
            currentErrorType=type;
            switch (currentErrorType){
                case NoGPSSignal:
                case LocationServiceDisabled:
                case BluetoothDisabled:{
                    showErrorDialog(type);
                    return;
                }
                case NetworkConnection:{
                    // errorShown is set when the user closes the network header, which keeps it
                    // hidden.
                    if(errorHeaderView.errorShown) {
                        return;
                    }
                    errorHeaderView.setVisibility(View.VISIBLE);
                    errorHeaderView.background.setBackgroundResource(R.drawable.alert_bar_yellow);
                    errorHeaderView.alertIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_alert_no_network));
                    errorHeaderView.errorText.setText(getLocalizedString("PMPMAP_ERROR_NETWORK_CONNECTION"));
                    return;
                }
                case CalibratingOrientation:
                    break;
                default:
                    showErrorDialog(type);
                    break;
            }
        }else {
            // A repeated None still hides the dialog and header, so checkErrorStatus can clear
            // them on every pass.
            if (type != com.zenmeria.pmpmap.app.ErrorType.None) {
                return;
            }
            showErrorDialog(type);
        }
        // Reached for CalibratingOrientation, None and other non-dialog types, and for a repeated
        // None.
        errorHeaderView.setVisibility(View.GONE);
    }

    /**
     * Frames the overview on a POI: the map height left is the frame height in dp minus both panel
     * heights, e.g. 2400 px at density 3 with panels of 120 and 200 leaves 800 - 320 = 480.
     */
    private void showNativeOverViewWithPOI(Pois poi) {
        float width = mFrameLayout.getWidth() / deviceDensity;
        float height = mFrameLayout.getHeight() / deviceDensity - SearchOverView.defaultPanelHeight - SearchOverView.expandedPanelHeight;
        float frameCenterX = mFrameLayout.getX() + mFrameLayout.getWidth() / 2 / deviceDensity;
        float frameCenterY = mFrameLayout.getY() + mFrameLayout.getHeight() / 2 / deviceDensity;
        float targetX = (float) poi.getX();
        float targetY = (float) poi.getY();
        mMapConfig.pmpShowOverViewMode(frameCenterX, frameCenterY, width, height, targetX, targetY, true);
    }

    /**
     * Same framing as showNativeOverViewWithPOI for a raw map point.
     */
    private void showNativeOverViewWithXYFloorId(float x, float y) {
        float width = mFrameLayout.getWidth() / deviceDensity;
        float height = mFrameLayout.getHeight() / deviceDensity - SearchOverView.defaultPanelHeight - SearchOverView.expandedPanelHeight;
        float frameCenterX = mFrameLayout.getX() + mFrameLayout.getWidth() / 2 / deviceDensity;
        float frameCenterY = mFrameLayout.getY() + mFrameLayout.getHeight() / 2 / deviceDensity;

        float targetX = x;
        float targetY = y;

        mMapConfig.pmpShowOverViewMode(frameCenterX, frameCenterY, width, height, targetX, targetY, true);
    }


    /**
     * Shown only in NSL mode, when asked, and while the user has not closed it; every other case
     * hides it.
     */
    private void showNslBanner(boolean showNslDescriptionDialog) {
        if (isNslMode() && showNslDescriptionDialog) {
            if (!nslBannerClosed) {
                nslBannerContainer.setVisibility(View.VISIBLE);
            } else {
                nslBannerContainer.setVisibility(View.GONE);
            }
        } else {
            nslBannerContainer.setVisibility(View.GONE);
        }
    }


    // show overview app ui
    private void showOverViewAppUI() {
        Log.e("PMPMapActivity","showOverViewAppUI");
        sov_overview.setVisibility(View.VISIBLE);
        rl_search.setVisibility(View.GONE);
        rl_get_coupon_msg.setVisibility(View.GONE);
        rl_bottom_container.setVisibility(View.GONE);

        // Panel content depends on location: with no indoor fix the outdoor map frames both the
        // user and the POI and an error view explains what is missing; with an indoor fix the
        // route list shows, or error 3 when no path was found.
        boolean isOnline = isOnline();
        boolean isBTEnabled = false;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            isBTEnabled = bluetoothAdapter.isEnabled();
        }

        // A POI without node ids cannot be routed to and gets error code 3.
        if (selectedPOI != null && selectedPOI.getNodeIds().size() != 0) {
            if (currentIndoorLocation == null) { // no indoor location
                sov_overview.setShowRouteSelection(false);
                if (currentOutdoorLocation != null) {
                    LatLngBounds latLngBounds = new LatLngBounds.Builder().include(new LatLng(currentOutdoorLocation.getLatitude(), currentOutdoorLocation.getLongitude())).include(new LatLng(selectedPOI.getMapLat(), selectedPOI.getMapLng())).build();
                    if (outdoorMap != null && isOutdoorMapLoaded) {
                        // Bounds cover the user's outdoor fix and the POI's map coordinates with
                        // 30 dp of padding.
                        CameraUpdate paddingUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, (int) (30 * deviceDensity));
                        outdoorMap.moveCamera(paddingUpdate);
                    }
                    updateOverviewText();
                    v_bottom_view.setIndoorLocationDetected(false);
                    v_bottom_view.setBottomHolderStage(1);
                }
                // Checks run in order: offline gives code 1, Bluetooth off code 5, service
                // disabled code 2 whose retry opens the settings, and no outdoor fix code 4; with
                // everything available the panel is reset.
                if (!isOnline) { // no network
                    sov_overview.setErrorViewListener(1, new ErrorView.RetryListener() {
                        @Override
                        public void onRetry() {
                            showOverViewModeWithPOI(selectedPOI);
                        }
                    });
                } else if (!isBTEnabled) {
                    sov_overview.setErrorViewListener(5, new ErrorView.RetryListener() {
                        @Override
                        public void onRetry() {
                            showOverViewModeWithPOI(selectedPOI);
                        }
                    });
                } else if (NetworkUtil.isServiceEnabled((Context) this)) {
                    if (currentOutdoorLocation != null) {
                        sov_overview.reset();
                    } else {
                        sov_overview.setErrorViewListener(4, new ErrorView.RetryListener() {
                            @Override
                            public void onRetry() {
                                showOverViewModeWithPOI(selectedPOI);
                            }
                        });
                    }
                } else {
                    sov_overview.setErrorViewListener(2, new ErrorView.RetryListener() {
                        @Override
                        public void onRetry() {
                            NetworkUtil.openServiceSettings(PMPMapActivity.this);
                        }
                    });
                }

            } else { // indoor location available
                // An indoor fix switches to indoor mode and tells the bottom holder a location
                // exists.
                changeInOutDoorMode(true);
                v_bottom_view.setIndoorLocationDetected(true);
                v_bottom_view.setBottomHolderStage(1);
                // currentSearchResult is set by the search in showOverViewModeWithXYNameAndMode,
                // which every caller runs first.
                if (currentSearchResult.size() != 0) {
                    sov_overview.reset();
                    sov_overview.setShowRouteSelection(true);
                    sov_overview.setCurrentPathIndex(0);
                    updateOverviewText();
                } else {
                    sov_overview.setErrorViewListener(3, new ErrorView.RetryListener() {
                        @Override
                        public void onRetry() {
                            showOverViewModeWithPOI(selectedPOI);
                        }
                    });
                }
            }
        } else {
            sov_overview.setErrorViewListener(3, new ErrorView.RetryListener() {
                @Override
                public void onRetry() {
                    showOverViewModeWithPOI(selectedPOI);
                }
            });
        }
    }


    /**
     * Gift box target: search mode 2 under the gift box title, then the same selection, panel and
     * fallback steps as the other entry points.
     */
    private void showOverViewModeToGiftboxWithXYFloorId(float x, float y, float floorId) {
        currentPathMode = 2;
        this.x = x;
        this.y = y;
        this.floorId = floorId;

        showOverViewModeWithXYNameAndMode(x, y, getResources().getString(R.string.PMPMAP_COUPON_GIFT_BOX), 2);
        forceSelect(x, y, floorId);
        showOverViewAppUI();
        // No path or no current location resets the view and drops a share pin; x and y here are
        // the parameters, so the pin keeps the target although resetToLocateMeState zeroes the
        // fields.
        if (currentSearchResult.size() == 0 ||
                !PMPMapConfig.getSharedConfig().pmpIsCurrentLocationAvailable()) {
            resetToLocateMeState();
            mMapConfig.pmpSetShareLocationPin(x, y);
        }
    }





    /**
     * POI target: records the POI, runs search mode 0, selects it on the map and shows the panel;
     * without a path or a current location it resets and pins the POI's coordinates.
     */
    private void showOverViewModeWithPOI(Pois poi) {
        currentPathMode = 2;
        selectedPOI = poi;
        String poiName = PMPUtil.getLocalizedString(poi.getName());
        showOverViewModeWithXYNameAndMode(new Float(poi.getX()), new Float(poi.getY()), poiName, 0);
        // forceSelectPOI also switches to indoor mode when needed.
        forceSelectPOI((int) poi.getId());
        showOverViewAppUI();

        if (currentSearchResult.size() == 0 ||
                !PMPMapConfig.getSharedConfig().pmpIsCurrentLocationAvailable()) {
            float targetX = (float) poi.getX();
            float targetY = (float) poi.getY();
            resetToLocateMeState();
            mMapConfig.pmpSetShareLocationPin(targetX, targetY);
        }
    }


    /**
     * Dropped-pin target: search mode 1 under the dropped pin title.
     */
    private void showOverViewModeWithXYFloorId(float x, float y, float floorId) {
        currentPathMode = 2;
        this.x = x;
        this.y = y;
        this.floorId = floorId;

        showOverViewModeWithXYNameAndMode(x, y, getResources().getString(R.string.PMPMAP_SHARE_DROPPED_PIN), 1);
        forceSelect(x, y, floorId);
        showOverViewAppUI();
        if (currentSearchResult.size() == 0 ||
                !PMPMapConfig.getSharedConfig().pmpIsCurrentLocationAvailable()) {
            resetToLocateMeState();
            mMapConfig.pmpSetShareLocationPin(x, y);
        }
    }


    /**
     * Native call; the start navigation paths pass true and the path mode change passes false.
     */
    private native void showSearchPath(boolean showResult);

    /**
     * Snaps the list above view with a zero-length animation, makes it visible, then slides it
     * down to 0 over 300 ms.
     */
    private void showSearchTable() {
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(lv_search, "translationY", -lv_search.getHeight());
        moveIn.setInterpolator(new AccelerateDecelerateInterpolator());
        moveIn.setDuration(0);
        moveIn.start();

        lv_search.setVisibility(View.VISIBLE);
        ObjectAnimator moveOut = ObjectAnimator.ofFloat(lv_search, "translationY", 0);
        moveOut.setInterpolator(new AccelerateDecelerateInterpolator());
        moveOut.setDuration(300);
        moveOut.start();
    }


    /**
     * Navigation needs a POI with node ids and at least one path; the engine is then put in map
     * mode 1 with overview off and the first path is logged with distance and duration. Otherwise
     * nothing changes and false is returned.
     */
    private boolean startNavigation(Pois targetPOI) {
        if (targetPOI.getNodeIds().size() > 0 && this.currentSearchResult != null && this.currentSearchResult.size() > 0) {

            isNavigating = true;
            mMapConfig.pmpSetMapMode(1);
            mMapConfig.pmpSetIsEnableOverViewMode(false);
            HashMap<String, Object> param = new HashMap<>();
            PathResult pathResult = currentSearchResult.get(0);
            StringBuffer pathIds = new StringBuffer();
            for (int i = 0; i < pathResult.getPathNodes().size(); i++) {
                pathIds.append(pathResult.getPathNodes().get(i).getCurrentVertex().getNode_id());
                if (i != (pathResult.getPathNodes().size() - 1)) {
                    pathIds.append(',');
                }
            }
            param.put("poiId", (int) selectedPOI.getId());
            param.put("pathIds", pathIds.toString());
            param.put("distance", mMapConfig.pmpGetLastSearchTotalDistance());
            param.put("duration", mMapConfig.pmpGetLastSearchTotalTimeInSec());
            AnalyticsLogger.getInstance().logEvent("NAVIGATION_START", param);

            return true;
        }
        return false;
    }

    private void updateGoogleNavigationPath(final Pois targetPOI) {

        clearPolyLine();
        LocationHelper locationHelper = LocationHelper.getInstance((Context) this);

        if (targetPOI == null || locationHelper.getLastLocation(this) == null) {
            return;
        }
        Location lastLocation = locationHelper.getLastLocation(this);

        if (outdoorMap != null && isOutdoorMapLoaded) {
            MarkerOptions markerOne = new MarkerOptions().position(
                    new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude())).icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.pin));
            outdoorMap.addMarker(markerOne);
            MarkerOptions markerTwo = new MarkerOptions().position(
                    new LatLng(23.232312, 22.323223)).icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.pin));
            outdoorMap.addMarker(markerTwo);
        }
        // two params: origin and destination
        String params = "origin=" + lastLocation.getLatitude() + "," + lastLocation.getLongitude() + "&"
                + "destination=" + 23.232312 + "," + 22.323223 +
                "&travelMode" + travelingMode;

        // Output format
        String output = "sensor=false";

        String parameters = params + "&" + output;
    }

    /**
     * Copies the indoor flag into mapState before the native update.
     */
    private void updateMapState() {
        mapState.setIndoor(isIndoorMode);
        nativeUpdateMapState();
    }

    /**
     * Fills the overview panel from the last search: result count, distance in metres, destination
     * name (the POI's name in mode 0, otherwise the dropped pin label) and time in minutes.
     */
    private void updateOverviewText() {
        sov_overview.setTotalNumberOfResult(currentSearchResult.size());
        sov_overview.setRouteDistance(calculateDistance() + getString(R.string.PMPMAP_METER));
        String name;
        if (currentSearchPathMode == 0)
            name = PMPUtil.getLocalizedString(selectedPOI.getName());
        else
            name = getResources().getString(R.string.PMPMAP_SHARE_DROPPED_PIN);
        sov_overview.setDestName(name);
        // Only exactly "1" takes the singular label; "0" and everything else take the plural.
        if (calculateTimeInMin().equals("1"))
            sov_overview.setTime(calculateTimeInMin() + getString(R.string.PMPMAP_MIN));
        else
            sov_overview.setTime(calculateTimeInMin() + getString(R.string.PMPMAP_MINS));
    }

    /**
     * Places the banner 44 dp from the top in map modes 0 and 2 and 95 dp otherwise; at density 3
     * that is 132 or 285 px.
     */
    private void updateProximityViewIfNeeded() {
        if (pv_banner.getVisibility() == View.VISIBLE) {
            int mapMode = mMapConfig.pmpGetMapMode();
            if (mapMode == 0 || mapMode == 2) {
                pv_banner.setY(44 * deviceDensity);
            } else {
                pv_banner.setY(95 * deviceDensity);
            }
        }
    }

    /**
     * Moves or creates the outdoor location marker and, while follow mode is on, animates the
     * camera to the fix.
     */
    private void updateUserGPSLocation(Location loc) {

        // Null fixes and devices without Play services are ignored.
        if (loc == null || gServicesStatus != com.google.android.gms.common.ConnectionResult.SUCCESS) {
            return;
        }
        LatLng latlng = new LatLng(loc.getLatitude(), loc.getLongitude());
        // Fixes that arrive before the map has loaded leave no marker; the first fix after loading
        // creates it.
        if (curLocationMarker == null) {
            if (outdoorMap != null && isOutdoorMapLoaded) {
                MarkerOptions markerOne = new MarkerOptions().position(latlng).icon(BitmapDescriptorFactory.fromResource(R.drawable.outdoor_indicator));
                curLocationMarker = outdoorMap.addMarker(markerOne);
            }
        } else {
            curLocationMarker.setPosition(latlng);
        }

        // Following a fix also marks locate-me as clicked.
        if (locateMe && outdoorMap != null && isOutdoorMapLoaded) {
            isGoogleMapLocateMeClicked = true;
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latlng, 19.2f);
            outdoorMap.animateCamera(cameraUpdate);
        }
    }


    /**
     * Polls every 500 ms until the engine's native config exists, up to 40 polls. Once it exists,
     * gift boxes are reset and parsed, the member id is set and data reloaded, then either map
     * init is re-run for a started engine or the JSON is parsed and config applied to an engine
     * still starting. After the last poll the offline view is hidden and the same two branches run
     * without waiting for the config.
     */
    private void waitForJsonDownload() {
        /* It will check for json data is ready or not.
         * If json data is not ready, it will wait 20 seconds to parse json data
         */

        if (waitForJsonCount < 40) {
            waitForJsonCount++;
            //wait 500ms and detect for json data
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PMPDataManager dataManger = PMPDataManager.getSharedPMPManager(PMPMapActivity.this);

                    // A null native config means the engine is not ready, so the next branch polls
                    // again.
                    if (mMapConfig.pmpGetNativeMapConfig() != null) {
                        mMapConfig.pmpResetDrawGiftBox();

                        if (PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getGiftBoxResponse() != null) {
                            if (PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getGiftBoxResponse().getJsonObject() != null) {
                                String jsonStr = PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getGiftBoxResponse().getJsonObject().toString();
                                mMapConfig.pmpNativeParseCouponJson(jsonStr);
                            }
                        }

                        if(!TextUtils.isEmpty(PMPMapConfig.getPMPMTRClubId())){
                            mMapConfig.pmpSetMemberId(PMPMapConfig.getPMPMTRClubId());
                        }else{
                            mMapConfig.pmpSetMemberId("");
                        }

                        dataManger.reload();

                        if (isEngineInitFinish) {
                            // started
                            if (dataManger.getResponseData() != null) {
                                String jsonStr = dataManger.getResponseData().getJsonObject().toString();
                                mMapConfig.pmpNativeParseJson(jsonStr);
                            }
                            // For an engine that already finished init, map init runs again to
                            // re-read POIs and restore state.
                            onMapInitFinished();

                        } else {
                            // not started.

                            if (dataManger.getResponseData() != null) {
                                String jsonStr = dataManger.getResponseData().getJsonObject().toString();
                                mMapConfig.pmpNativeParseJson(jsonStr);
                            }

                            if (PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getGiftBoxResponse() != null) {
                                if (PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getGiftBoxResponse().getJsonObject() != null) {
                                    String jsonStr = PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getGiftBoxResponse().getJsonObject().toString();
                                    mMapConfig.pmpNativeParseCouponJson(jsonStr);
                                }
                            }

                            mMapConfig.applyNewConfig();
                            // refreshQuickPick needs the views from setupQuickPick; this runnable
                            // is posted, so it runs after onCreate has finished.
                            refreshQuickPick();
                        }
                    } else {
                        //if json data is not ready, retry again
                        waitForJsonDownload();
                    }

                }
            }, 500);
        } else {
            //timed out waiting for json data
            PMPDataManager dataManger = PMPDataManager.getSharedPMPManager(this);
            // The offline view is hidden and map setup proceeds with whatever data exists.
            fl_offline_view.setVisibility(View.GONE);

            if (isEngineInitFinish) {
                onMapInitFinished();
            } else {
                if (dataManger.getResponseData() != null) {
                    String jsonStr = dataManger.getResponseData().getJsonObject().toString();
                    mMapConfig.pmpNativeParseJson(jsonStr);
                }

                mMapConfig.applyNewConfig();
                refreshQuickPick();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context for custom fonts: ViewPump on API 29 and later, Calligraphy below
        // that.
        super.attachBaseContext((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                ? ViewPumpContextWrapper.wrap(newBase)
                : CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Appends to the debug view only while it is visible, then scrolls so the last line is at the
     * bottom: 1200 px of text in an 800 px view scrolls by 400, and shorter text scrolls to the
     * top.
     */
    public void debugLog(final String str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debugTextView.getVisibility() == View.VISIBLE) {
                    debugTextView.append(str + "\\n");
                    int scrollAmount = debugTextView.getLayout().getLineTop(debugTextView.getLineCount())
                            - debugTextView.getHeight();
                    // if there is no need to scroll, scrollAmount will be <=0
                    if (scrollAmount > 0)
                        debugTextView.scrollTo(0, scrollAmount);
                    else
                        debugTextView.scrollTo(0, 0);
                }

            }
        });

    }

    public void debugVILog(String message) {
        DebugLogger.log(PMPMapActivity.this, message);
    }

    /**
     * Called when a gift box is tapped on the map. The box is looked up by id in giftbox_markers
     * to pass its boolean flag, then the coupon info screen opens with request code 1638, handled
     * in onActivityResult. Missing JSON or a parse error releases the OPENED_GIFTBOX guard so a
     * later tap can retry.
     */
    public void didGiftBoxPress(String giftboxId, boolean isGiftBoxInTheArea, int status) {

        if (!OPENED_GIFTBOX) {        // Check if a gift box is opened

            OPENED_GIFTBOX = true;        // Set gift is opened
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getApplicationContext(), PMPCouponInfoActivity.class);
                    intent.putExtra("key_lang", isEng);

                    if (PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getGiftBoxResponse() != null) {

                        if (PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getGiftBoxResponse().getJsonObject() != null) {
                            String jsonStr = PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getGiftBoxResponse().getJsonObject().toString();
                            try {
                                JSONObject resJson = new JSONObject(jsonStr);
                                // getJSONArray throws when giftbox_markers is missing, which
                                // releases the guard in the catch.
                                JSONArray markers = resJson.getJSONArray("giftbox_markers");
                                for (int i = 0; i < markers.length(); i++) {
                                    JSONObject markerJson = markers.getJSONObject(i);
                                    if (markerJson.optString("id").equals(giftboxId)) {
                                        intent.putExtra("PMP_IS_CLUB_GIFTBOX", markerJson.optBoolean("mtr_club", false));
                                        break;
                                    }
                                }
                                intent.putExtra("PMP_CAMPAIGN_ID", resJson.optString("campaign_id"));
                                intent.putExtra("PMP_GIFT_BOX_ID", giftboxId);
                                intent.putExtra("PMP_GIFT_BOX_STATUS", status);
                                intent.putExtra("PMP_GB_IS_IN_THE_AREA", isGiftBoxInTheArea);
                                // Take me to is offered only for boxes outside the area, when a
                                // current location exists and the search bar is showing.
                                intent.putExtra("PMP_ENABLE_TAKE_ME_TO", isGiftBoxInTheArea ? false : mMapConfig.pmpIsCurrentLocationAvailable() && rl_search.getVisibility() == View.VISIBLE);
                                startActivityForResult(intent, 1638);
                            } catch (JSONException e) {
                                Log.e("Error", "Json Error: ", e);
                                OPENED_GIFTBOX = false;
                            }
                        } else {
                            OPENED_GIFTBOX = false;
                        }

                    } else {
                        OPENED_GIFTBOX = false;
                    }
                }
            });
        }
    }

    /**
     * Ends the coupon version check: parses the gift box JSON into the engine and, once the map
     * scene has started, requests playable gift boxes, whose handler dismisses the progress
     * dialog; otherwise the dialog is dismissed here.
     */
    public void finishCouponVC() {

        if (PMPDataManager.getSharedPMPManager(this).getGiftBoxResponse() != null) {

            if (PMPDataManager.getSharedPMPManager(this).getGiftBoxResponse().getJsonObject() != null) {
                String jsonStr = PMPDataManager.getSharedPMPManager(this).getGiftBoxResponse().getJsonObject().toString();
                mMapConfig.pmpNativeParseCouponJson(jsonStr);
            }
        }

        if (mMapConfig.pmpIsMapSceneStarted()) {
            //Get playable giftbox again
            PMPMapSDK.doGetPlayableGiftBox(getApplicationContext(), orh_GetPlayableGiftBox);
        } else {
            APIProgressDialogManager.dismissProgressDialog();
        }
    }

    /**
     * Maps engine flags to a view mode: overview with preview is the route view, overview alone
     * the destination view, map mode 1 without overview navigation, and everything else, including
     * preview without overview, the current location view.
     */
    public ViewMode getCurrentViewMode() {
        boolean isEnableOverViewMode = mMapConfig.pmpIsEnableOverViewMode();
        boolean enablePreviewMode = mMapConfig.pmpIsPreviewModeEnabled();
        int mapMode = mMapConfig.pmpGetMapMode();

        boolean isNavigationMode = mapMode == 1;
        if (!isNavigationMode && !isEnableOverViewMode && !enablePreviewMode) {
            return ViewMode.ViewModeShowCurrentLocation;
        } else if (isEnableOverViewMode && enablePreviewMode) {
            return ViewMode.ViewModeShowRoute;
        } else if (isEnableOverViewMode) {
            return ViewMode.ViewModeShowDestination;
        } else if (isNavigationMode) {
            return ViewMode.ViewModeNavigation;
        } else {
            return ViewMode.ViewModeShowCurrentLocation;
        }
    }

    public Pois getSelectedPOI() {
        return selectedPOI;
    }

    /**
     * Opens the share screen with request code 1911; its result codes 1552, 1286 and 291 are
     * handled in onActivityResult.
     */
    public void goShareList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(PMPMapActivity.this, PMPShareLocationActivity.class);
                i.putExtra("key_lang", isEng);
                startActivityForResult(i, 1911);
            }
        });

    }

    public void handleSharingPath(String url) {
        Log.e("PMPMapActivity", "android handleSharingPath : " + url);
        // The engine parses the sharing link itself.
        mMapConfig.pmpHandleSharingPath(url);
    }

    /**
     * Consumes a pending deep link once; it is cleared after handling so a later scene init does
     * not replay it.
     */
    public void handleSharingStrAfterMapSceneInit() {
        if (!TextUtils.isEmpty(PMPMapConfig.getWayFindingDeepLink())) {
            handleSharingPath(PMPMapConfig.getWayFindingDeepLink());
            PMPMapConfig.setWayFindingDeepLink("");
        }
    }

    /**
     * Hides the calibration bar and resets the error state to None only when calibration is the
     * current error.
     */
    public void hideCalibrationErrorMessage() {
        // Clear the calibration error header if it is shown
        if (this.currentErrorType == ErrorType.CalibratingOrientation) {
            this.showErrorHeader(ErrorType.None);
        }
        calibrationProgressBar.setVisibility(View.GONE);
    }

    /**
     * Resets the highest seen progress so the next calibration starts from 0.
     */
    public void hideCalibrationPrompt() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currentCalibationProgress = 0.0f;
                hideCalibrationErrorMessage();
            }
        });

    }

    public void hideChangeEscalatorDirectionBanner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ehv_no_escalator != null) {
                    // The hide is posted on the banner view itself 1500 ms later.
                    ehv_no_escalator.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            ehv_no_escalator.setVisibility(View.GONE);
                        }

                    }, 1500);
                }
            }
        });
    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted, so it can be called from the engine's thread.
                rl_loading.setVisibility(View.GONE);
            }
        });
    }

    // Hides the banner 1.5 seconds after being called.
    public void hideNoLiftBanner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ehv_no_lift != null) {
                    ehv_no_lift.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ehv_no_lift.setVisibility(View.GONE);
                        }
                    }, 1500L);
                }
            }
        });
    }

    // Hides the banner 1.5 seconds after being called.
    public void hideNoRouteBanner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ehv_no_route != null) {
                    ehv_no_route.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ehv_no_route.setVisibility(View.GONE);
                        }
                    }, 1500L);
                }
            }
        });
    }

    // Hides the banner 1.5 seconds after being called.
    public void hideRerouteBanner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ehv_rerouting != null) {
                    ehv_rerouting.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ehv_rerouting.setVisibility(View.GONE);
                        }
                    }, 1500L);
                }
            }
        });
    }

    public boolean isContinueNavigation() {
        return continueNavigation;
    }

    public native boolean isNslMode();

    /**
     * A network that is still connecting counts as online.
     */
    public boolean isOnline() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public boolean isOverViewModeEnable() {
        return isOverViewModeEnable;
    }

    /**
     * Hands the promotion to the SDK's proximity callback and finishes this activity; nothing
     * happens when no callback is set. The map state is refreshed first so the callback gets the
     * current view.
     */
    public void launchPromotion(int id, String value, MapState state) {
        updateMapState();
        if (PMPMapSDK.getProximityCallback() != null) {
            finish();
            PMPMapSDK.getProximityCallback().onProximityClicked(id, value, state);
        }
    }

    // Low-pass filter: moves each value of output towards input; returns input when there is no previous output.
    protected float[] lowPass(float[] input, float[] output) {
        if (output == null) {
            return input;
        }
        // The factor of 1.0 moves each element the whole way, e.g. output 2 and input 5 give 2 + 3
        // = 5.
        for (int i = 0; i < input.length; i++) {
            output[i] += (input[i] - output[i]) * 1.0F;
        }
        return output;
    }

    public native void nativeSetScreenInfo(float dpi, int screenWidth, int screenHeight);

    public native void nativeSetMapState(MapState state);

    public native void nativeUpdateMapState();

    public native void nativeSetLangId(int langId);

    /**
     * Dispatches on request code: tutorialRequestCode may reopen the coupon banner once a day, 2
     * reapplies config, the search code opens the chosen POI, 1638 and 1365 handle coupon, gift
     * box and lucky draw results, and 1911 handles share choices.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The get-coupon message is hidden for every result before dispatch.
        rl_get_coupon_msg.setVisibility(View.GONE);
        if(requestCode == tutorialRequestCode) {
            SharedPreferences mPref = getSharedPreferences("pmp", MODE_PRIVATE);
            String showBanner = mPref.getString("showBanner", null);
            Date currentDate = Calendar.getInstance().getTime();
            boolean showFlag = true;
            SimpleDateFormat format = PMPUtil.getHKTimeZoneDateFormat("yyyyMMdd");
            if(!TextUtils.isEmpty(showBanner)) {
                try {
                    Date date = format.parse(showBanner);
                    // A banner already shown the same day, or a stored date that cannot be parsed,
                    // keeps it hidden.
                    if(PMPUtil.checkIsSameDay(date, currentDate)) {
                        showFlag = false;
                    }
                } catch (ParseException e) {
                    Log.e("PMPMapActivity", "Error", e);
                    showFlag = false;
                }
            }
            if(showFlag && PMPDataManager.getSharedPMPManager(this).getGiftBoxResponse() != null &&
                    PMPDataManager.getSharedPMPManager(this).getGiftBoxResponse().getJsonObject() != null) {
                String json = PMPDataManager.getSharedPMPManager(this).getGiftBoxResponse().getJsonObject().toString();

                try {
                    Intent sIntent = new Intent(getApplicationContext(), PMPCouponBannerActivity.class);
                    JSONObject jsonObject = new JSONObject(json);
                    sIntent.putExtra("KEY_PMP_CAMPAIGN_ID", jsonObject.optString("campaign_id"));
                    sIntent.putExtra("key_lang", isEng);
                    startActivity(sIntent);
                } catch (JSONException ex) {
                    Log.e("Error", "Json Error: ", ex);
                }
            }
        } else if (requestCode == 2) {
            mMapConfig.applyNewConfig();
        } else if (requestCode == PMPSearchActivity.requestCodeSelectPoi) { //search
            // A cancelled search returns no data and changes nothing.
            if (data == null)
                return;
            showLoading();
            poiFromSearch = true;
            // A missing id gives 0, which matches no POI, so the delayed overview call does
            // nothing.
            int poiId = data.getIntExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID, 0);
            Pois poi = null;
            // The old result is cleared before the new POI's overview runs its own search.
            currentSearchResult = null;

            for (Pois loopPoi : PMPDataManager.getSharedPMPManager(this).getResponseData().getPois()) {
                if ((int)loopPoi.getId() == poiId) {
                    poi = loopPoi;
                    break;
                }
            }

            hideSearchTable();

            final Pois finalPOI = poi;
            // 500 ms is longer than the 300 ms hide animation, so the list is gone when the
            // overview opens; a null POI is ignored there.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startOverViewWithPOI(finalPOI);
                }
            }, 500);

        } else if (requestCode == 1638) {
            // Result 1 either navigates to a gift box by id or opens a chosen POI as a search
            // result does; result 3 marks the box as non-playable and opens the lucky draw screen
            // with its result.
            if (resultCode == 1) {
                if (data != null) {
                    boolean isGiftBox = data.getBooleanExtra("PMP_IS_GIFT_BOX", false);
                    if (isGiftBox) {
                        final String giftBoxId = data.getStringExtra("PMP_GIFT_BOX_ID");
                        if (TextUtils.isEmpty(giftBoxId))
                            return;

                        // The engine navigates to the gift box after a 500 ms delay.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mMapConfig.pmpNavigateToGiftbox(giftBoxId);
                            }
                        }, 500);

                    } else {
                        showLoading();
                        poiFromSearch = true;
                        int poiId = data.getIntExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID, 0);
                        Pois poi = null;
                        currentSearchResult = null;

                        for (Pois loopPoi : PMPDataManager.getSharedPMPManager(this).getResponseData().getPois()) {
                            if ((int) loopPoi.getId() == poiId) {
                                poi = loopPoi;
                                break;
                            }
                        }

                        hideSearchTable();

                        final Pois finalPOI = poi;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startOverViewWithPOI(finalPOI);
                            }
                        }, 500);
                    }
                    return;
                }
            } else if (resultCode == 3) {
                if (data == null)
                    return;
                final String giftBoxId = data.getStringExtra("PMP_GIFT_BOX_ID");
                if(TextUtils.isEmpty(giftBoxId))
                    return;
                // The box is marked non-playable even when no lucky draw data follows.
                PMPMapConfig.getSharedConfig().pmpUpdateNonPlayableGiftbox(giftBoxId);
                final String luckyDrawData = data.getStringExtra("PMP_LUCKY_DRAW_RESULT");
                if(TextUtils.isEmpty(luckyDrawData))
                    return;
                try {
                    JSONObject jsonLuckyDrawData = new JSONObject(luckyDrawData);
                    Intent sIntent = new Intent(this, PMPLuckyDrawActivity.class);
                    sIntent.putExtra("key_lucky_draw_status", jsonLuckyDrawData.optString("status"));
                    sIntent.putExtra("key_lucky_draw_coupon_id", jsonLuckyDrawData.optString("coupon_id"));
                    sIntent.putExtra("key_lucky_draw_user_coupon_id", jsonLuckyDrawData.optString("user_coupon_id"));
                    // The lucky draw screen reports back through request code 1365.
                    startActivityForResult(sIntent, 1365);
                } catch (JSONException ex) {
                    Log.e("PMPMapActivity", "PMPMapActivity", ex);
                }

                return;
            }
        } else if (requestCode == 1365) {

            // Lucky draw results: 1 behaves as in the 1638 branch, 6174 reopens coupon info for
            // the won coupon, and 4 shows the get-coupon message when the search bar is visible.
            if (resultCode == 1) {
                if (data != null) {
                    boolean isGiftBox = data.getBooleanExtra("PMP_IS_GIFT_BOX", false);
                    if (isGiftBox) {
                        final String giftBoxId = data.getStringExtra("PMP_GIFT_BOX_ID");
                        if (TextUtils.isEmpty(giftBoxId))
                            return;

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mMapConfig.pmpNavigateToGiftbox(giftBoxId);
                            }
                        }, 500);

                    } else {
                        showLoading();
                        poiFromSearch = true;
                        int poiId = data.getIntExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID, 0);
                        Pois poi = null;
                        currentSearchResult = null;

                        for (Pois loopPoi : PMPDataManager.getSharedPMPManager(this).getResponseData().getPois()) {
                            if ((int) loopPoi.getId() == poiId) {
                                poi = loopPoi;
                                break;
                            }
                        }

                        hideSearchTable();

                        final Pois finalPOI = poi;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startOverViewWithPOI(finalPOI);
                            }
                        }, 500);
                    }
                    return;
                }
            } else if (resultCode == 6174) {
                if (data == null)
                    return;
                // Stored in a field so the posted runnable can read it.
                couponData = data;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent sIntent = new Intent(getApplicationContext(), PMPCouponInfoActivity.class);
                        sIntent.putExtra("key_lang", isEng);
                        sIntent.putExtra("PMP_COUPON_ID", couponData.getStringExtra("key_lucky_draw_coupon_id"));
                        sIntent.putExtra("PMP_USER_COUPON_ID", couponData.getStringExtra("key_lucky_draw_user_coupon_id"));
                        sIntent.putExtra("PMP_IS_LUCKY_DRAW_FLOW", true);
                        // Take me to is offered only with a current location and while the search
                        // bar is showing.
                        if(mMapConfig.pmpIsCurrentLocationAvailable()) {
                            sIntent.putExtra("PMP_ENABLE_TAKE_ME_TO", rl_search.getVisibility() == View.VISIBLE);
                        } else {
                            sIntent.putExtra("PMP_ENABLE_TAKE_ME_TO", false);
                        }
                        startActivityForResult(sIntent, 1365);
                    }
                });
                return;
            } else if (resultCode == 4) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(rl_search.getVisibility() == View.VISIBLE) {
                            rl_get_coupon_msg.setVisibility(View.VISIBLE);
                        }
                    }
                });
                return;
            }
        } else if (requestCode == 1911) {

            // 1552 shares the current location, 1286 shows the long-press share hint, and 291
            // shares the chosen POI; both shares send an analytics event first.
            if (resultCode == 1552) {
                PMPMapConfig pmpMapConfig = PMPMapConfig.getSharedConfig(this);
                String mapId = String.valueOf(pmpMapConfig.pmpGetCurrentLocationMapId());
                String locX = String.valueOf(pmpMapConfig.pmpGetCurrentLocationX());
                String locY = String.valueOf(pmpMapConfig.pmpGetCurrentLocationY());
                Map<String, Object> logEvent = new HashMap<>();
                logEvent.put("Station", "2");
                logEvent.put("Share_level", mapId);
                logEvent.put("Share_x", locX);
                logEvent.put("Share_y", locY);
                logEvent.put("In_Station", !PMPMapConfig.getSharedConfig().pmpIsCurrentLocationAvailable() ? "No" : "Yes");
                logEvent.put("Method", "Share_by_current_location");
                PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Share Loc", logEvent);
                // The engine shares the user's current location.
                mMapConfig.pmpShareCurrentLocation();
            } else if (resultCode == 1286) {
                shareHitsView.setVisibility(View.VISIBLE);
            } else if (resultCode == 291 && data != null) {
                if (mMapConfig == null) {
                    return;
                }
                int selectedPOIId = data.getIntExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID, 0);
                PMPMapConfig pmpMapConfig = PMPMapConfig.getSharedConfig(this);
                String itemName = pmpMapConfig.pmpGetPoiNameWithId(selectedPOIId);
                String mapId = String.valueOf(pmpMapConfig.pmpGetPoiMapIdWithId(selectedPOIId));
                String locX = String.valueOf(pmpMapConfig.pmpGetPoiXWithId(selectedPOIId));
                String locY = String.valueOf(pmpMapConfig.pmpGetPoiYWithId(selectedPOIId));
                Map<String, Object> logEvent = new HashMap<>();
                logEvent.put("Station", "2");
                logEvent.put("Share_Loc_item", itemName);
                logEvent.put("Share_level", mapId);
                logEvent.put("Share_x", locX);
                logEvent.put("Share_y", locY);
                logEvent.put("In_Station", PMPMapConfig.getSharedConfig().pmpIsCurrentLocationAvailable() ? "Yes" : "No");
                logEvent.put("Method", "location_list");
                PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Share Loc", logEvent);
                // The engine shares the POI by its id as a string.
                mMapConfig.pmpSharePOI(String.valueOf(selectedPOIId));
            }
            return;
        }
    }

    /**
     * Back asks for confirmation in VI mode, where yes leaves the map, and during overview or
     * navigation, where yes only resets to locate-me; otherwise the activity finishes.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onBackPressed() {
        boolean isEnableOverViewMode = mMapConfig.pmpIsEnableOverViewMode();
        Log.e("PMPMapActivity", "onBackPressed");
        Log.e("PMPMapActivity", "isEnableOverViewMode : "+isEnableOverViewMode);
        Log.e("PMPMapActivity", "mMapConfig.pmpGetMapMode() : "+mMapConfig.pmpGetMapMode());
        if (PMPVIManager.checkIsRunningVI(PMPMapActivity.this)) {
            // ContextThemeWrapper applies the PMPDialog style to the dialog.
            new AlertDialog.Builder(new ContextThemeWrapper(PMPMapActivity.this, R.style.PMPDialog))
                    .setMessage(R.string.PMPMAP_VI_ALERT_CONFIRM_QUIT)
                    .setPositiveButton(R.string.PMPMAP_YES, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    })
                    .setNegativeButton(R.string.PMPMAP_NO, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //do nothing
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else if ((isEnableOverViewMode) || (mMapConfig.pmpGetMapMode() == 1)) {
            new AlertDialog.Builder(new ContextThemeWrapper(PMPMapActivity.this, R.style.PMPDialog))
                    .setTitle(R.string.PMPMAP_ALERT_CONFIRM_QUIT_NAV)
                    .setPositiveButton(R.string.PMPMAP_YES, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            resetToLocateMeState();
                        }
                    })
                    .setNegativeButton(R.string.PMPMAP_NO, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //do nothing
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
            return;
        } else {
            finish();
        }
    }


    /**
     * Setup order matters: VI and language settings come before inflation, the overlay is added to
     * the engine's frame, views used by configUI are found before it runs, and
     * waitForJsonDownload's first check is posted 500 ms ahead so it runs after setupQuickPick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean allowVIMode = getIntent().getBooleanExtra("ALLOW_VI_MODE", true);
        // ALLOW_VI_MODE defaults to true; false tells the VI manager to bypass VI.
        PMPVIManager.getInstance().setIsBypassVI(!allowVIMode);
        PMPVIManager.getInstance().setAccessibilityManager((AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE));

        // Deep links with host wayfinding go to the restart callback, except in VI mode.
        if(!PMPVIManager.checkIsRunningVI(this)) {
            Uri uriData = getIntent().getData();
            if (uriData != null) {
                String scheme = uriData.getScheme();
                if ("wayfinding".equals(uriData.getHost()) && PMPMapConfig.getGetDeepLinkRestartCallBack() != null)
                    PMPMapConfig.getGetDeepLinkRestartCallBack().onGetDeepLink(this, uriData);
            }
        }

        int langId = getIntent().getIntExtra("LANG_ID", -1);
        // 1 selects English and 2 Traditional Chinese; other ids still reach the native side but
        // leave the locale and isEng unchanged.
        if (langId != -1) {
            Configuration configuration = new Configuration(this.getResources().getConfiguration());
            switch (langId) {
                case 1:
                    configuration.locale = Locale.ENGLISH;
                    isEng = true;
                    break;
                case 2:
                    configuration.locale = Locale.TRADITIONAL_CHINESE;
                    isEng = false;
                    break;
            }
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
            nativeSetLangId(langId);
        }

        mMapConfig = PMPMapConfig.getSharedConfig(this);
        // Reset for each new activity because the flag is static.
        isEngineInitFinish = false;

        MapsInitializer.initialize(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        deviceDensity=dm.density;
        // Screen density and pixel size reach the native side before the engine starts in
        // onPostCreate.
        nativeSetScreenInfo(deviceDensity,dm.widthPixels, dm.heightPixels);
        new StringBuilder().append("deviceDensity:").append(deviceDensity).append(" w: ").append(dm.widthPixels).append("h:").append(dm.heightPixels);

        // Forget which promotion pushes were already shown
        Map<String, ?> keys = PMPUtil.getSharedPreferences(this).getAll();
        // Removing these flags lets every proximity promotion show once per activity launch.
        SharedPreferences.Editor editor = PMPUtil.getSharedPreferences(this).edit();
        for (Map.Entry<String, ?> entry : keys.entrySet()) {
            if(entry.getKey().contains("PUSH_ALREAD_SHOW")) {
                editor.remove(entry.getKey());
            }
        }
        editor.commit();

        // Overlay layout on top of the map
        View view = LayoutInflater.from(this).inflate(R.layout.pmp_activity_main, null);
        // The overlay fills the Cocos2d-x frame and is added on top of the engine view.
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mFrameLayout.addView(view);

        //Nsl Banner
        nslBannerContainer = view.findViewById(R.id.nslBannerContainer);
        ImageView animatedImageView = view.findViewById(R.id.animatedImageView);
        // langId 2 loads the Chinese animation; any other value, including -1, loads the English
        // one.
        if (langId == 2){
            Glide.with(this).asGif().load(R.drawable.nsl_banner_animation_tc).into(animatedImageView);
        }
        else{
            Glide.with(this).asGif().load(R.drawable.nsl_banner_animation_en).into(animatedImageView);
        }

        ViewUtils.setOnClickListener(animatedImageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PMPMapConfig.getSharedConfig().clickNslBanner();
            }
        });

        ImageView btnCloseNslBanner = view.findViewById(R.id.btnCloseNslBanner);
        ViewUtils.setOnClickListener(btnCloseNslBanner, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing marks the banner closed so later mode changes keep it hidden.
                nslBannerClosed = true;
                showNslBanner(false);
            }
        });

        String nslData = getIntent().getStringExtra("NSL_DATA");
        int nslJsonVersion = getIntent().getIntExtra("NSL_JSON_VERSION",-1);
        int jsonVersion = getSharedPreferences("PMP", MODE_PRIVATE).getInt(PMPServerManager.JSON_VERSION, -1);
        // NSL mode needs NSL data and a stored JSON version that is known and not older than the
        // data's: data version 5 with stored 5 enables it, stored -1 never does.
        if (nslData != null && nslJsonVersion <= jsonVersion && jsonVersion != -1) {
            // The NSL POIs are stored for lookups and passed to the native side before the banner
            // shows.
            PMPUtil.setNSLPois(this,nslData);
            setIsNslMode(true);
            setNslData(nslData);
            nslBannerClosed = false;
            showNslBanner(true);
        }
        else{
            setIsNslMode(false);
            showNslBanner(false);
        }

        ImageView iv_home = view.findViewById(R.id.iv_home);
        rl_search = view.findViewById(R.id.rl_search);
        rl_search_container = view.findViewById(R.id.rl_search_container);

        ViewUtils.setOnClickListener(iv_home, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ViewUtils.setOnClickListener(rl_search_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PMPMapActivity.this, PMPSearchActivity.class);
                // The search screen reports back through PMPSearchActivity.requestCodeSelectPoi.
                startActivityForResult(intent, PMPSearchActivity.requestCodeSelectPoi);
            }
        });

        ViewUtils.setOnClickListener(view.findViewById(R.id.iv_info), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OPENED_INFO stops a second tap from opening another facilities screen.
                if (!OPENED_INFO) {
                    OPENED_INFO = true;
                    PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Info", null);

                    Intent intent = new Intent(PMPMapActivity.this, PMPShopFacilitiesActivity.class);
                    intent.putExtra("key_is_eng", isEng);
                    startActivity(intent);
                }
            }
        });

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An invalid session broadcast covers the map with the invalid session layout.
                View view = LayoutInflater.from(PMPMapActivity.this).inflate(R.layout.activity_main_invalid_session, null);
                view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                mFrameLayout.addView(view);
            }
        };

        // A zone entry shows the banner once per promotion: unknown promotions and ones already
        // shown are ignored.
        proximityInzoneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int zoneId = intent.getIntExtra("BROADCAST_ZONE_ID", -1);
                Promotions promotion = PMPUtil.findPromotionByMajorID(getContext(), zoneId);
                if(promotion == null) {
                    return;
                }

                String pref = "PUSH_ALREAD_SHOW"+promotion.getId();
                if(PMPUtil.getSharedPreferences(context).getBoolean(pref, false)) {
                    return;
                }
                // The shown flag is written before the type check, so a promotion that fails the
                // check is also not tried again.
                PMPUtil.getSharedPreferences(context).edit().putBoolean(pref, true).commit();


                // Only promotions with at least one message and type 1 fill the banner.
                if(promotion.getMessage().size() > 0 && promotion.getPromotionType() == 1) {
                    pv_banner.setPromotion(promotion);
                    pv_banner.setMajorID(zoneId);
                    setProximityBannerVisibility(View.VISIBLE);
                }
            }
        };

        proximityOutzoneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int zoneId = intent.getIntExtra("BROADCAST_ZONE_ID", -1);

            }
        };

        errorHeaderView = findViewById(R.id.error_header);
        // Closing the header records which error was dismissed, then rechecks so the next error,
        // if any, is shown.
        ViewUtils.setOnClickListener(errorHeaderView.closeIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (currentErrorType) {
                    case NoGPSSignal:
                    case LocationServiceDisabled:
                        errorHeaderView.autoHide = true;
                        break;
                    case BluetoothDisabled:
                        errorHeaderView.closable = true;
                        break;
                    case NetworkConnection:
                        errorHeaderView.errorShown = true;
                        break;
                }
                checkErrorStatus();
            }
        });

        shareHitsView = findViewById(R.id.share_hits);
        shareHitsView.background.setBackgroundResource(R.drawable.alert_bar_recenter);
        shareHitsView.alertIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_alert_long_press));
        shareHitsView.errorText.setText(getLocalizedString("PMPMAP_SHARE_LOPCATION_BANNER"));
        ViewUtils.setOnClickListener(shareHitsView.closeIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking the hint animated before hiding it.
                shareHitsView.animated = true;
                shareHitsView.setVisibility(View.GONE);
            }
        });

        // The no-route banner's close button hides it directly.
        ehv_no_route = findViewById(R.id.ehv_no_route);
        ehv_no_route.background.setBackgroundResource(R.drawable.alert_bar_yellow);
        ehv_no_route.alertIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_alert_no_route));
        ehv_no_route.errorText.setTextColor(getResources().getColor(R.color.black));
        ehv_no_route.errorText.setText(getLocalizedString("PMPMAP_ERROR_PATH_NOT_FOUND"));
        ViewUtils.setOnClickListener(ehv_no_route.closeIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoRouteBannerVisibility(View.GONE);
            }
        });

        ehv_no_lift = findViewById(R.id.ehv_no_route);
        ehv_no_lift.background.setBackgroundResource(R.drawable.alert_bar_yellow);
        ehv_no_lift.alertIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_alert_no_route));
        ehv_no_lift.errorText.setTextColor(getResources().getColor(R.color.black));
        ehv_no_lift.errorText.setText(getLocalizedString("PMPMAP_ERROR_PATH_NOT_FOUND"));
        ViewUtils.setOnClickListener(ehv_no_lift.closeIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoLiftBannerVisibility(View.GONE);
            }
        });

        // The escalator banner is shown by showChangeEscalatorDirectionBanner and hidden by its
        // close button or the delayed hide.
        ehv_no_escalator = findViewById(R.id.ehv_no_escalator);
        ehv_no_escalator.background.setBackgroundResource(R.drawable.alert_bar_yellow);
        ehv_no_escalator.alertIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_alert_no_route));
        ehv_no_escalator.errorText.setTextColor(getResources().getColor(R.color.black));
        ehv_no_escalator.errorText.setText(getLocalizedString("PMPMAP_ERROR_ESCALATOR_CLOSE"));
        ViewUtils.setOnClickListener(ehv_no_escalator.closeIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoEscalatorBannerVisibility(View.GONE);
            }
        });

        // The rerouting banner uses the recenter bar style.
        ehv_rerouting = findViewById(R.id.ehv_rerouting);
        ehv_rerouting.background.setBackgroundResource(R.drawable.alert_bar_recenter);
        ehv_rerouting.alertIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_alert_reroute));
        ehv_rerouting.errorText.setText(getLocalizedString("PMPMAP_RE_ROUTING"));
        ViewUtils.setOnClickListener(ehv_rerouting.closeIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReRoutingBannerVisibility(View.GONE);
            }
        });

        IntentFilter filter = new IntentFilter("BROADCAST_INVALID_SESSION");
        IntentFilter filterProximityInZone = new IntentFilter("BROADCAST_PROXIMITY_ENTER_ZONE");
        IntentFilter filterProximityOutZone = new IntentFilter("BROADCAST_PROXIMITY_OUT_ZONE");
        // Not exported, so only broadcasts from inside the app reach these receivers.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, proximityInzoneReceiver, filterProximityInZone, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, proximityOutzoneReceiver, filterProximityOutZone, ContextCompat.RECEIVER_NOT_EXPORTED);

        calibrationProgressBar = (CalibrationProgressBarView) findViewById(R.id.calibrationProgressBar);

        debugButton = (Button) findViewById(R.id.debugButton);

        debugTextView = (TextView) findViewById(R.id.debugTextView);
        gyroDebugTextView = (TextView) findViewById(R.id.gyroDebugTextView);

        // The debug button toggles both debug texts together; the button itself is hidden below.
        ViewUtils.setOnClickListener(debugButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int visible = debugTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                debugTextView.setVisibility(visible);
                gyroDebugTextView.setVisibility(visible);
            }
        });

        debugTextView.setMovementMethod(new ScrollingMovementMethod());

        debugButton.setVisibility(View.GONE);
        debugTextView.setVisibility(View.GONE);
        gyroDebugTextView.setVisibility(View.GONE);



        // configUI needs rl_search found above, configMapConfig needs mMapConfig, and configSensor
        // must run before onResume registers its listener.
        configUI(view);
        configMapConfig();
        configSensor();
        // Starts the JSON poll; its first check runs after onCreate returns.
        waitForJsonDownload();

        changeInOutDoorMode(true);


        AnalyticsLogger.getInstance().logEvent("MAP_OPEN");
        setupQuickPick(view);


        // Orientation updates only feed the gyro debug text.
        DeviceMotionManager.getInstance(this).addListener(new DeviceMotionManager.OrientationListener() {
            @Override
            public void onOrientationChangeInDegree(float azimuthDegree, float yawDegree, float pitchDegree, float rollDegree) {
                // Raw yaw is converted to degrees and rounded before formatting.
                float rawDegree = Math.round(Math.toDegrees(DeviceMotionManager.getInstance(PMPMapActivity.this).getRawYawRadians()));
                gyroDebugTextView.setText(String.format(
                                "azimuthDegree : %f\n" +
                                        "yawDegree : %f\n" +
                                        "pitchDegree : %f\n" +
                                        "rollDegree : %f\n" +
                                        "rawYawDegree : %f",
                                azimuthDegree,
                                yawDegree,
                                pitchDegree,
                                rollDegree,
                                rawDegree
                        )
                );
            }

            @Override
            public void onOrientationChangeInRadian(float azimuthRadian, float yawRadian, float pitchRadian, float rollRadian) {

            }
        });

        ViewUtils.setOnClickListener(findViewById(R.id.tv_shareTesting), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PMPMapActivity.this, PMPShareLocationActivity.class);
                intent.putExtra("key_lang", isEng);
                startActivityForResult(intent, 1911);
            }
        });
        // The share testing shortcut is wired but hidden.
        findViewById(R.id.tv_shareTesting).setVisibility(View.GONE);

        rl_errorDialog = findViewById(R.id.rl_errorDialog);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_error_icon = (ImageView) findViewById(R.id.iv_error_icon);
        tv_error_msg = (TextView) findViewById(R.id.tv_error_msg);
        tv_setting = (TextView) findViewById(R.id.tv_setting);

        // An empty click listener makes the error dialog absorb taps so the map below does not
        // receive them.
        ViewUtils.setOnClickListener(rl_errorDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // In VI mode closing the error dialog leaves the map; otherwise the tag set by
        // showErrorDialog picks the dismissal flag before rechecking.
        ViewUtils.setOnClickListener(iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PMPVIManager.checkIsRunningVI(PMPMapActivity.this)) {
                    finish();
                } else {
                    rl_errorDialog.setVisibility(View.GONE);
                    switch ((ErrorType) v.getTag()) {
                        case NoGPSSignal:
                        case LocationServiceDisabled:
                            errorHeaderView.autoHide = true;
                            break;
                        case BluetoothDisabled:
                            errorHeaderView.closable = true;
                            break;
                    }
                    checkErrorStatus();
                }
            }
        });

        rl_coupon_inbox = findViewById(R.id.rl_coupon_inbox);
        ViewUtils.setOnClickListener(rl_coupon_inbox, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PMPMapActivity.this, PMPCouponInboxActivity.class);
                intent.putExtra("key_lang", isEng);
                // The coupon inbox uses request code 1638 too, so its results go through the same
                // branch as gift box info.
                startActivityForResult(intent, 1638);
            }
        });
        rl_inbox_counter = findViewById(R.id.rl_inbox_counter);
        tv_inbox_counter = findViewById(R.id.tv_inbox_counter);
        rl_get_coupon_msg = findViewById(R.id.rl_get_coupon_msg);

        ViewUtils.setOnClickListener(tv_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // isGoToBTSettingPage, set by the last error dialog shown, chooses the settings
                // screen.
                intent.setAction(isGoToBTSettingPage ? Settings.ACTION_BLUETOOTH_SETTINGS : Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });

        fl_VI_Mode = findViewById(R.id.fl_VI_Mode);

        ll_VI_Intro = findViewById(R.id.ll_VI_Intro);
        tv_start_btn = findViewById(R.id.tv_start_btn);
        tv_switch_btn = findViewById(R.id.tv_switch_btn);
        tv_vi_intro_title = findViewById(R.id.tv_vi_intro_title);
        tv_vi_intro_msg = findViewById(R.id.tv_vi_intro_msg);

        ll_VI_display_view = findViewById(R.id.ll_VI_display_view);
        tv_vi_title = findViewById(R.id.tv_vi_title);
        ll_vi_msg = findViewById(R.id.ll_vi_msg);
        tv_repeat_btn = findViewById(R.id.tv_repeat_btn);
        tv_finish_btn = findViewById(R.id.tv_finish_btn);

        // VI mode shows a full-screen layer whose empty click listener absorbs taps meant for the
        // map.
        if(PMPVIManager.checkIsRunningVI(this)) {
            fl_VI_Mode.setVisibility(View.VISIBLE);
            ViewUtils.setOnClickListener(fl_VI_Mode, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            ll_VI_Intro.setVisibility(View.VISIBLE);

            ViewUtils.setOnClickListener(tv_start_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> eventMap = new HashMap<>();
                    eventMap.put("action", "VI_Start");
                    PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder", eventMap);

                    // Stops detection, clears VI text and messages, switches to the display view,
                    // restarts speech and detection, then starts VI mode 1 in the engine.
                    PMPIndoorLocationManager.getSharedPMPManager(PMPMapActivity.this).stopDetection();
                    PMPVIManager.getInstance().cleanVIText();
                    genViMsgView("");
                    ll_VI_Intro.setVisibility(View.GONE);
                    ll_VI_display_view.setVisibility(View.VISIBLE);
                    VISpeechHelper.restartSpeech(PMPMapActivity.this);
                    PMPIndoorLocationManager.getSharedPMPManager(PMPMapActivity.this).startDetection();
                    mMapConfig.pmpStartVIMode(1);
                }
            });

            ViewUtils.setOnClickListener(tv_switch_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // showingSwitchDialog stops a second dialog from opening while one is shown.
                    if(!showingSwitchDialog) {
                        showingSwitchDialog = true;
                        new AlertDialog.Builder(new ContextThemeWrapper(PMPMapActivity.this, R.style.PMPDialog))
                                .setMessage(R.string.PMPMAP_VI_ALERT_CONFIRM_QUIT_UNTIL_NEXT_START)
                                .setPositiveButton(R.string.PMPMAP_YES, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        showingSwitchDialog = false;
                                        // The VI mode callback is told before the activity
                                        // finishes.
                                        if(mMapConfig.getVIModeCallback() != null) {
                                            mMapConfig.getVIModeCallback().onSwitchMode();
                                        }
                                        finish();
                                    }
                                })
                                .setNegativeButton(R.string.PMPMAP_NO, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        showingSwitchDialog = false;
                                    }
                                })
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        showingSwitchDialog = false;
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                }
            });


            // A long press on the VI title restarts speech.
            tv_vi_title.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    VISpeechHelper.restartSpeech(PMPMapActivity.this);
                    return true;
                }
            });

            ViewUtils.setOnClickListener(tv_repeat_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PMPVIManager.getInstance().repeatLatestMsg();
                }
            });

            ViewUtils.setOnClickListener(tv_finish_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // showingExitDialog stops a second exit dialog from opening while one is
                    // shown.
                    if(!showingExitDialog) {
                        showingExitDialog = true;
                        new AlertDialog.Builder(new ContextThemeWrapper(PMPMapActivity.this, R.style.PMPDialog))
                                .setMessage(R.string.PMPMAP_VI_ALERT_CONFIRM_QUIT)
                                .setPositiveButton(R.string.PMPMAP_YES, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        showingExitDialog = false;
                                        finish();
                                    }
                                })
                                .setNegativeButton(R.string.PMPMAP_NO, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        showingExitDialog = false;
                                    }
                                })
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        showingExitDialog = false;
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                }
            });

            // Starts with the VI controls readable and the error views silent.
            setupAccessibility(0);
        }
    }

    /**
     * Clears the selection only outside navigation (map mode 1) and overview, resetting the bottom
     * holder and removing the outdoor POI marker.
     */
    public void onDeselectPOI() {
        if (selectedPOI != null && mMapConfig.pmpGetMapMode() != 1 && !mMapConfig.pmpIsEnableOverViewMode()
            && !isOverViewModeEnable) {
            v_bottom_view.setBottomHolderStage(0);
            selectedPOI = null;
            if (selectedPoiMarker != null) {
                selectedPoiMarker.remove();
                selectedPoiMarker = null;
            }
        }
    }

    /**
     * Reacts to engine map modes: 1 swaps the overview for path info and keeps the screen on,
     * while 2 and 0 let the screen sleep and may show the NSL banner, 0 also hiding navigation
     * views unless navigation is active.
     */
    @Override
    public void onMapModeChanged(int mode) {

        this.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                updateProximityViewIfNeeded();

                switch (mode) {
                    case 1:
                        // The navigation layout is applied only when a path exists.
                        if (currentSearchResult != null && currentSearchResult.size() > 0) {
                            v_bottom_view.setBottomHolderStage(2);
                            sov_overview.setVisibility(View.GONE);
                            pathInfoView.setVisibility(View.VISIBLE);
                            rl_search.setVisibility(View.GONE);
                            rl_get_coupon_msg.setVisibility(View.GONE);
                        }
                        // The screen stays on while in mode 1; modes 0 and 2 clear the flag.
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        showNslBanner(false);
                        break;
                    case 2:
                        continueNavigation = false;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        showNslBanner(true);
                        break;
                    case 0:
                        if (!isNavigating) {
                            pathInfoView.setVisibility(View.GONE);
                            overlayAlertView.setVisibility(View.GONE);
                        }
                        continueNavigation = false;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        // The NSL banner comes back in mode 0 only when the overview is not open.
                        showNslBanner(!isOverViewModeEnable);
                        break;
                }
            }
        });


    }

    /**
     * Keeps the Google map, frames the building bounds once tiles load, adds the building outline
     * overlay and a fixed pin, and wires clicks and camera moves to selection and follow mode.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        outdoorMap = googleMap;

        outdoorMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {

                isOutdoorMapLoaded = true;

                // 30 dp of padding converted to pixels.
                int paddingInPx = (int) (deviceDensity * 30);
                CameraUpdate mapLocation = CameraUpdateFactory.newLatLngBounds(
                    new LatLngBounds.Builder()
                        .include(new LatLng(22.288249, 114.210049))
                        .include(new LatLng(22.285777, 114.213809))
                        .build(), paddingInPx);
                outdoorMap.animateCamera(mapLocation);
            }
        });


        // The indoor level picker and map toolbar are turned off.
        outdoorMap.getUiSettings().setIndoorLevelPickerEnabled(false);
        outdoorMap.getUiSettings().setMapToolbarEnabled(false);


        /* Add Ground Overlay  Start */
        LatLngBounds maxOuterLatLngBounds = new LatLngBounds.Builder()
            .include(new LatLng(22.288249, 114.210049))
            .include(new LatLng(22.285777, 114.213809))
            .build();

        // A tap on the outdoor map clears the locate-me state and deselects the POI.
        outdoorMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                PMPMapActivity.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        isGoogleMapLocateMeClicked = false;
                        onDeselectPOI();
                    }
                });
            }
        });

        final BitmapDescriptor groundOverlayImage = BitmapDescriptorFactory.fromResource(R.drawable.outline_building);
        final GroundOverlayOptions groundOverLayOptions = new GroundOverlayOptions().image(groundOverlayImage)
            .positionFromBounds(maxOuterLatLngBounds);
        // The outline image is stretched over the same bounds the camera frames on load.
        outdoorMap.addGroundOverlay(groundOverLayOptions);
        /* Add Ground Overlay  End */

        /* Add Custom Pin Start */


        MarkerOptions swirePinOptions = new MarkerOptions()
            .position(SWIRE_PIN_LOCATION)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.swire_pin));

        // add marker to google map
        outdoorMap.addMarker(swirePinOptions);

        // Canceled camera moves and gesture-started moves drop locateMe and reset the button
        // icon. Moves started by the app, such as the onMapLoaded animation, leave it as it is.
        outdoorMap.setOnCameraMoveCanceledListener(new GoogleMap.OnCameraMoveCanceledListener() {
            @Override
            public void onCameraMoveCanceled() {
                Log.e("PMPMapActivity", "onCameraMoveCanceled");
                isGoogleMapLocateMeClicked = false;
                locateMe = false;
                locateMeButton.setBackgroundResource(R.drawable.btn_locate);
            }
        });

        outdoorMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int reason) {
                Log.e("PMPMapActivity", "onCameraMoveStarted");
                // Only gesture moves reach the lines below; moves the app starts keep follow mode.
                if (reason != GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    return;
                }
                locateMe = false;
                locateMeButton.setBackgroundResource(R.drawable.btn_locate);
            }
        });

    }

    /**
     * Opens POI detail through the SDK callback and finishes this activity; selectedPOI's external
     * id is sent, and empty or literal "null" ids do nothing.
     */
    public void onPOIDetailClicked(String poiId, MapState mapState) {
        if (PMPMapSDK.getLaunchDetailCallback() != null &&
            !TextUtils.isEmpty(selectedPOI.getExternalId()) &&
            !TextUtils.isEmpty(selectedPOI.getExternalId()) &&
            !"null".equals(selectedPOI.getExternalId())) {

            finish();
            PMPMapSDK.getLaunchDetailCallback().onLaunchDetailClicked(selectedPOI.getExternalId(), mapState);
        }

    }

    /**
     * Rebuilds the quick pick buttons from the data manager; an empty or null list hides the quick
     * pick entry.
     */
    public void refreshQuickPick() {
        ArrayList<Pois> quickPickPOIList = PMPDataManager.getSharedPMPManager(this).getQuickPickList();

        // Old buttons are removed first so repeated calls from onResume do not stack them.
        flowLayout.removeAllViews();
        if (quickPickPOIList != null && quickPickPOIList.size() > 0) {

            this.ll_quick_pick_container.setVisibility(View.VISIBLE);
            // Quick pick POI
            for (int i = 0; i < quickPickPOIList.size(); i++) {
                final Pois pois = quickPickPOIList.get(i);

                View quickPickView = LayoutInflater.from(this).inflate(R.layout.pmp_quick_pick_item, null);

                final BoundedLinearLayout v_quick_pick = (BoundedLinearLayout) quickPickView.findViewById(R.id.b_layout);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                float dp = 20f;

                // ballance px, dp different
                float pixels = displayMetrics.widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
                // Bounded width is the screen width less 20 dp, e.g. 1080 px minus 60 px at
                // density 3 gives 1020.
                v_quick_pick.setmBoundedWidth((int) pixels);

                TextView buttonName = (TextView) quickPickView.findViewById(R.id.buttonName);

                // Name language is 1 for English and 2 otherwise.
                buttonName.setText(PMPUtil.getLocalizedString(pois.getName(), isEng ? 1 : 2));
                buttonName.setTag(pois);

                ViewUtils.setSafeClickListener(buttonName, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The tag holds the POI so each button's listener can read it.
                        if (v.getTag() == null || !(v.getTag() instanceof Pois)) {
                            return;
                        }

                        final Pois quickPOI = (Pois) v.getTag();

                        quickPickContainer.setVisibility(View.GONE);


                        Map<String, Object> attribute = new HashMap<>();
                        attribute.put("Destination", String.valueOf(quickPOI.getId()));
                        attribute.put("Method", "Quick_pick");
                        PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Select Dest", attribute);

                        // Type 1 destinations are stations and open the line info screen
                        if (Double.valueOf(quickPOI.getType()).intValue() == 1) {
                            // Type 1 destinations open line info with only the destination id set.
                            Intent intent = new Intent(PMPMapActivity.this, PMPLineInfoActivity.class);
                            intent.putExtra("key_from_station_poiid", "");
                            intent.putExtra("key_to_station_poiid",
                                String.valueOf(Double.valueOf(quickPOI.getId()).intValue()));
                            startActivityForResult(intent, PMPLineInfoActivity.lineInfoRequestCode);
                        } else {
                            // Any other type opens the overview after the search list has hidden.
                            hideSearchTable();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startOverViewWithPOI(quickPOI);
                                }
                            }, 500);
                        }

                    }
                });

                flowLayout.addView(quickPickView);
            }
        } else {
            this.ll_quick_pick_container.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the engine and this activity to the default view: overview hidden, navigation flags
     * off, search cleared, target and path modes reset.
     */
    public void resetToLocateMeState() {
        PMPMapConfig config = mMapConfig;
        config.pmpHideOverViewMode();
        hideOverViewUI();

        this.continueNavigation = false;
        this.isNavigating = false;

        toggle.setVisibility(View.GONE);
        clearPolyLine();

        // The engine goes to mode 0 at once.
        config.pmpSetMapMode(0);
        config.pmpClearSearhResult();
        selectedPOI = null;
        x = 0;
        y = 0;
        floorId = 0;

        currentSearchPathMode = 0;
        currentPathMode = 2;

        v_bottom_view.setBottomHolderStage(0);

        // With a current location, mode 2 follows 500 ms after mode 0.
        if (PMPMapConfig.getSharedConfig().pmpIsCurrentLocationAvailable()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    config.pmpSetMapMode(2);
                }
            }, 500);
        }
        // Path info, alerts and banners are cleared last so no navigation view stays visible.
        pathInfoView.clear();
        pathInfoView.setVisibility(View.GONE);
        overlayAlertView.setVisibility(View.GONE);
        setNoRouteBannerVisibility(View.GONE);
        setNoEscalatorBannerVisibility(View.GONE);
        setReRoutingBannerVisibility(View.GONE);
        mMapConfig.pmpHideMapOverviewUi();
        mMapConfig.pmpSetCurrentBestPathMode(2);
    }

    /**
     * Stores the candidate paths for the current target; mode 0 needs selectedPOI to be set, while
     * other modes read x, y and floorId.
     */
    public void searchPathWithSearchPathMode(int searchPathMode) {
        // Load Search Path Result from different mode
        if (searchPathMode == 2) {
            currentSearchResult = mMapConfig.pmpSearchPossiblePathToGiftboxByXYFloorId(-1, x, y, floorId, 1.0F, true, currentPathMode);
        } else if (searchPathMode == 0) {
            currentSearchResult = mMapConfig.pmpSearchPossiblePathByPOI(-1, (int) selectedPOI.getId(), true, currentPathMode);
        } else {
            currentSearchResult = mMapConfig.pmpSearchPossiblePathByXYFloorId(-1, x, y, floorId, true, currentPathMode);
        }
    }

    /**
     * Tears down what onCreate and onResume set up: engine reset, broadcast receivers, location
     * alert and indoor listener, then the compass created in onResume.
     */
    @Override
    protected void onDestroy() {

        if (outdoorMap != null) {
            outdoorMap.clear();
        }
        mMapConfig.pmpResetEngine();
        unregisterReceiver(receiver);
        unregisterReceiver(proximityOutzoneReceiver);
        unregisterReceiver(proximityInzoneReceiver);
        unregisterReceiver(mVIReceiver);
        LocationAlertManager.getInstance((Context) this).release();
        PMPIndoorLocationManager.getSharedPMPManager(this).setLocationListener(null);
        AnalyticsLogger.getInstance().logEvent("MAP_CLOSE");
        compassManager.stop();
        super.onDestroy();

    }

    /**
     * Undoes onResume's receivers and sensors and clears the SDK's activity reference, which makes
     * gift box responses set the retry flag.
     */
    @Override
    protected void onPause() {
        super.onPause();
        PMPMapSDK.setPmpMapActivity(null);
        unregisterReceiver(mReceiver);
        unregisterReceiver(mNetworkStateChangeReceiver);
        sensorManager.unregisterListener(eventListener, mAccelerometer);
        sensorManager.unregisterListener(eventListener, mMagnetometer);
        DeviceMotionManager.getInstance(this).getController().pause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The engine starts after onCreate has wired every callback and passed the screen info.
        super.onPostCreate(savedInstanceState);

        initNativeEngine();


    }

    /**
     * Code 31 rechecks error state; for code 32 each granted permission attaches the camera
     * preview, which addCameraView does only once.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 31:
                checkErrorStatus();
                break;
            case 32:
                for(int i = 0; i < permissions.length; i++) {
                    if(grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        System.out.println("Permissions --> Permission Granted: " + permissions[i]);
                        addCameraView();
                    } else if(grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        System.out.println("Permissions --> Permission Denied: " + permissions[i]);
                    }
                }
                break;
        }
    }

    /**
     * Registers what onPause removes, recreates the compass manager, refreshes quick picks and
     * asks for the coupon count, whose success also retries the playable gift box request when the
     * flag says an earlier one arrived while paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PMPMapSDK.setPmpMapActivity(this);
        // The same receiver is registered for Bluetooth and location provider changes.
        registerReceiver(mReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        registerReceiver(mReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        registerReceiver(mNetworkStateChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registerReceiver(mVIReceiver, new IntentFilter("com.zenmeria.pmpmap.viMessageUpdate"));

        sensorManager.registerListener(eventListener, mAccelerometer, SensorManager.SENSOR_DELAY_GAME);
        // registerListener returns false when there is no magnetometer, which marks the compass as
        // unsupported.
        isDeviceSupportCompass = sensorManager.registerListener(eventListener, mMagnetometer, SensorManager.SENSOR_DELAY_GAME);
        PMPMapConfig.getSharedConfig(this).pmpSetDeviceSupportCompass(isDeviceSupportCompass);

        // Beacon detection runs while the activity is in the foreground.
        PMPIndoorLocationManager.getSharedPMPManager(this).startDetection();

        checkErrorStatus();

        DeviceMotionManager.getInstance(this).getController().resume();

        refreshQuickPick();

        // Any earlier compass manager is stopped before a new one replaces it.
        if (compassManager != null) {
            compassManager.stop();
        }
        compassManager = new CompassManager(this);
        compassManager.setAccuracyChangeListener(new CompassManager.AccuracyChangeListener() {
            @Override
            public void onAccuracyChange(int accuracy) {

            }
        });
        compassManager.start();

        CouponApi.getCouponCount(getApplicationContext(), new PMPNetworkManger.OnResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A null response or missing count counts as zero and hides the counter.
                int data = jsonObject != null ? jsonObject.optInt("valid_coupon_count") : 0;
                if (data > 0) {
                    rl_inbox_counter.setVisibility(View.VISIBLE);
                    tv_inbox_counter.setText(String.valueOf(data));
                } else {
                    rl_inbox_counter.setVisibility(View.GONE);
                }

                SharedPreferences sp = getSharedPreferences(PMPVIManager.checkIsRunningVI(PMPMapActivity.this)?"PMP_VI":"PMP", Context.MODE_PRIVATE);
                // True means a playable gift box response came in while no map activity was
                // registered.
                boolean pgbStatus = sp.getBoolean("need_call_gift_playable", false);
                if(pgbStatus) {
                    PMPMapSDK.doGetPlayableGiftBox(getApplicationContext(), orh_GetPlayableGiftBox);
                }
            }

            @Override
            public void onFail(int error) {

            }
        });
    }


    /**
     * Ignores null, a repeat of the current POI and any selection during overview; otherwise fills
     * the bottom holder at stage 4 and replaces the outdoor pin, moving the camera to it when the
     * map has loaded.
     */
    public void onSelectPOI(Pois pois) {
        if (pois == null || mMapConfig.pmpIsEnableOverViewMode() || this.selectedPOI != null && this.selectedPOI.equals(pois))
        {
            return;
        }

        this.selectedPOI = pois;
        v_bottom_view.setPOI(pois);
        v_bottom_view.setBottomHolderStage(4);

        LatLng poiLatLng = new LatLng(selectedPOI.getMapLat(), selectedPOI.getMapLng());

        // The previous pin is removed even if the map is not loaded yet.
        if(selectedPoiMarker != null) {
            selectedPoiMarker.remove();
        }

        MarkerOptions poiPinOptions = new MarkerOptions()
            .position(poiLatLng)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));

        if (outdoorMap != null && isOutdoorMapLoaded) {
            // add marker to google map
            selectedPoiMarker = outdoorMap.addMarker(poiPinOptions);
            outdoorMap.moveCamera(CameraUpdateFactory.newLatLngZoom(poiLatLng, 19.2f));
        }

    }

    /**
     * Paired with onStop: binds the focus service and registers the push receiver while the
     * activity is started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = new Intent(this, PMPFocusService.class);
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        registerReceiver(pushReceiver, new IntentFilter("com.fenbetec.mtrmobile.DISPLAY_MESSAGE.2"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        unbindService(mConnection);
        unregisterReceiver(pushReceiver);
    }

    public void setAccuracyAfterMapSceneInit() {
        // Set accuracy level
        int accuracyLevel = compassManager.getAccuracyLevel();
        // compassManager is created in onResume, so this must not run before the first resume.
        mMapConfig.pmpChangeAccuracyLevel(accuracyLevel);
    }

    /**
     * Posted, so it can be called from the engine's thread; before the preview exists it does
     * nothing.
     */
    public void setCameraVisibility(final boolean isVisible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cameraContainer != null) {
                    cameraContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public void setNoEscalatorBannerVisibility(int visibility) {
        if (ehv_no_escalator != null) {
            ehv_no_escalator.setVisibility(visibility);
        }
    }

    public void setNoLiftBannerVisibility(int visibility) {
        if (ehv_no_lift != null) {
            ehv_no_lift.setVisibility(visibility);
        }
    }

    public void setNoRouteBannerVisibility(int visibility) {
        if (ehv_no_route != null) {
            ehv_no_route.setVisibility(visibility);
        }
    }

    /**
     * Keeps the activity flag, bottom view and engine flag in step.
     */
    public void setOverViewModeEnable(boolean overViewModeEnable) {
        isOverViewModeEnable = overViewModeEnable;
        v_bottom_view.setOverViewModeEnable(overViewModeEnable);
        mMapConfig.pmpSetIsEnableOverViewMode(overViewModeEnable);
    }

    public void setOverviewTitle(final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sov_overview != null) {
                    sov_overview.setTitleText(title);
                }

            }
        });
    }

    /**
     * Posted, so it can be called from any thread; a null container is skipped.
     */
    public void setQuickPickViewVisible(final boolean isVisibale) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rl_bottom_container != null) {
                    rl_bottom_container.setVisibility(isVisibale ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public void setReRoutingBannerVisibility(int visibility) {
        if (ehv_rerouting != null) {
            ehv_rerouting.setVisibility(visibility);
        }
    }

    /**
     * The count is shown as given, including 0.
     */
    public void setupCouponCounter(int visibility, int counts) {
        rl_inbox_counter.setVisibility(visibility);
        tv_inbox_counter.setText(counts + "");
    }

    public void setupGetCouponMsg(int visibility) {
        rl_get_coupon_msg.setVisibility(visibility);
    }

    /**
     * True only in the navigation view while the engine has no bearing samples.
     */
    public boolean shouldShowCalibrationOverlay() {
        ViewMode currentViewMode = getCurrentViewMode();
        return mMapConfig.pmpGetBearingCount() == 0 && currentViewMode == ViewMode.ViewModeNavigation;
    }

    /**
     * Dismisses any earlier prompt so only one shows; the prompt cannot be cancelled and both
     * buttons just close it.
     */
    public void showAlertPrompt(final String msg, final String negativeBtnLbl, final String positiveBtnLbl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(PMPMapActivity.this);

                builder.setMessage(msg).setCancelable(false);
                if (!TextUtils.isEmpty(negativeBtnLbl))
                    builder.setPositiveButton(negativeBtnLbl, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User cancelled the dialog
                        }
                    });

                if (!TextUtils.isEmpty(positiveBtnLbl))
                    builder.setNegativeButton(positiveBtnLbl, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });

                // Create the AlertDialog object
                dialog = builder.create();
                dialog.show();
            }
        });
    }

    /**
     * Sets the calibration error type, which hides the header, and shows the progress bar.
     */
    public void showCalibrationErrorMessage() {
        showErrorHeader(ErrorType.CalibratingOrientation);
        calibrationProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses between showing and hiding the calibration bar on the UI thread.
     */
    public void showCalibrationPromptIfNeeded() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (shouldShowCalibrationOverlay()) {
                    showCalibrationErrorMessage();
                } else {
                    hideCalibrationErrorMessage();
                }
            }
        });
    }

    public void showChangeEscalatorDirectionBanner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setNoEscalatorBannerVisibility(View.VISIBLE);
            }
        });
    }

    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rl_loading.setVisibility(View.VISIBLE);
            }
        });
    }

    public void showNoLiftBanner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setNoLiftBannerVisibility(View.VISIBLE);
            }
        });
    }

    public void showNoRouteBanner() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                setNoRouteBannerVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * The id is a string; unknown ids do nothing.
     */
    public void showOverViewByPoiId(final String poiId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Pois poi = PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getPOIById(poiId);
                if (poi != null) {
                    Log.e("PMPMapActivity", "showOverViewByPoiId poi id : " + poi.getId());

                    startOverViewWithPOI(poi);
                }
            }
        });

    }

    /**
     * Posted to the UI thread; the target is ignored unless it passes startOverViewWithXYFloorId's
     * check.
     */
    public void showOverViewByXYFloorId(final float x, final float y, final float floorId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startOverViewWithXYFloorId(x, y, floorId);
            }
        });
    }

    /**
     * NSL variant of showOverViewModeWithPOI that also hides the search path, resets the bottom
     * menu and refreshes the floor on the GL thread; the id must belong to an NSL POI because the
     * lookup result is used directly.
     */
    public void showOverViewModeWithNSLPOI(final int poiId) {
        currentPathMode = 2;
        selectedPOI = PMPUtil.findNSLPOIByPoiID(this,poiId);
        String poiName = PMPUtil.getLocalizedString(selectedPOI.getName());

        showOverViewModeWithXYNameAndMode(new Float(selectedPOI.getX()), new Float(selectedPOI.getY()), poiName,0);
        forceSelectPOI((int) selectedPOI.getId());
        showOverViewAppUI();
        if (currentSearchResult.size() == 0 || !(PMPMapConfig.getSharedConfig().pmpIsCurrentLocationAvailable())) {
            float x = (float) selectedPOI.getX();
            float y = (float) selectedPOI.getY();
            resetToLocateMeState();
            mMapConfig.pmpSetShareLocationPin(x, y);
        }
        showSearchPath(false);
        mMapConfig.pmpResetBottomPreviewMenu();
        runOnGLThread(new Runnable() {
            public void run() {
                refreshMapFloor();
            }
        });

    }

    /**
     * Common step of every overview: records the search mode, turns on overview, moves the engine
     * to mode 0, clears old results, runs the search and frames x, y in the area above the panels.
     */
    public void showOverViewModeWithXYNameAndMode(float x, float y, String name, int searchPathMode) {

        currentSearchPathMode = searchPathMode;

        setOverViewModeEnable(true);
        mMapConfig.pmpSetMapMode(0);
        mMapConfig.pmpClearSearhResult();
        // The search runs after the old result is cleared, so currentSearchResult always belongs
        // to this target.
        searchPathWithSearchPathMode(searchPathMode);
        sov_overview.setUiByMode(currentPathMode);
        sov_overview.setDestName(name);
        float screenWidth = mFrameLayout.getWidth() / deviceDensity;
        float screenHeight = mFrameLayout.getHeight() / deviceDensity - SearchOverView.defaultPanelHeight - SearchOverView.expandedPanelHeight;
        float screenCenterX = mFrameLayout.getX() + mFrameLayout.getWidth() / 2 / deviceDensity;
        float screenCenterY = mFrameLayout.getY() + mFrameLayout.getHeight() / 2 / deviceDensity;
        mMapConfig.pmpShowOverViewMode(screenCenterX, screenCenterY, screenWidth, screenHeight, x, y, true);


    }

    public void showOverViewToGiftboxByXYFloorId(final float x, final float y, final float floorId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startOverViewToGiftboxWithXYFloorId(x, y, floorId);
            }
        });
    }

    public void showRerouteBanner() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                setReRoutingBannerVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows the progress dialog and starts the version check; cbl_MapVersionCheck and
     * finishCouponVC close it.
     */
    public void startCouponVC() {
        APIProgressDialogManager.showAPIProgressDialog(this);
        PMPMapSDK.doMapVersionCheck(getApplicationContext(), true, cbl_MapVersionCheck);
    }

    /**
     * Hides the overview only when navigation actually started.
     */
    public void startNavigation() {
        boolean hasStartNavigation = startNavigation(selectedPOI);
        if (hasStartNavigation) {
            mMapConfig.pmpHideOverViewMode();
            hideOverViewUI();
        }
    }

    public void startOverViewToGiftboxWithXYFloorId(final float x, final float y, final float floorId) {
        Log.e("PMPMapActivity", "startOverViewWithXYFloorId x:" + x + " y: " + y + " floorId : " + floorId);
        // A target at 0, 0 or on floor 0 is ignored.
        if ((x != 0 || y != 0) && floorId != 0) {
            mMapConfig.pmpSetBottomPreviewMenuState(0);
            mMapConfig.pmpSetPreviewModeEnabled(true);
            currentPathMode = 2;
            sov_overview.showOverview();
            showOverViewModeToGiftboxWithXYFloorId(x, y, floorId);
        }
    }

    /**
     * Null POIs are ignored; preview mode and bottom menu state 0 are set before the overview
     * opens.
     */
    public void startOverViewWithPOI(Pois poi) {
        if (poi != null) {
            mMapConfig.pmpSetBottomPreviewMenuState(0);
            mMapConfig.pmpSetPreviewModeEnabled(true);
            currentPathMode = 2;
            selectedPOI = poi;
            sov_overview.showOverview();
            showOverViewModeWithPOI(poi);
        }
    }

    public void startOverViewWithXYFloorId(final float x, final float y, final float floorId) {
        Log.e("PMPMapActivity", "startOverViewWithXYFloorId x:" + x + " y: " + y + " floorId : " + floorId);
        // Same checks and setup as the gift box variant, ending in a dropped-pin overview.
        if ((x != 0 || y != 0) && floorId != 0) {
            mMapConfig.pmpSetBottomPreviewMenuState(0);
            mMapConfig.pmpSetPreviewModeEnabled(true);
            currentPathMode = 2;
            sov_overview.showOverview();
            showOverViewModeWithXYFloorId(x, y, floorId);
        }
    }

    /**
     * Keeps the bar at the highest progress seen; at 1.0 or more the prompt is hidden, and because
     * runOnUiThread runs at once on the UI thread, the bar is then set to the reset value of 0.
     */
    public void updateCalibrationProgress(float progress) {
        runOnUiThread(new Runnable() {
            public void run() {

                if (progress>currentCalibationProgress)
                    currentCalibationProgress = progress;

                if (progress>=1.0f) {
                    hideCalibrationPrompt();
                }

                calibrationProgressBar.setProgress(currentCalibationProgress);
            }
        });
    }
}
