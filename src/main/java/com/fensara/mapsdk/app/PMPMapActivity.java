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

public class PMPMapActivity extends Cocos2dxActivity implements ActivityCompat.OnRequestPermissionsResultCallback, PMPMapConfig.MapModeChangeCallback, OnMapReadyCallback {

    /**
     * These static flags are shared by every instance of the activity and outlive any single one.
     */
    public static boolean OPENED_INFO = false;
    public static boolean OPENED_GIFTBOX = false;
    private final String PUSH_ALREAD_SHOW = "PUSH_ALREAD_SHOW";
    private final String TAG = "PMPMapActivity";
    private final int CHANGE_SETTING = 2;
    private static final int PMPDismissDelay = 1500;
    private static int tutorialRequestCode = 6174;
    protected Pois selectedPOI;
    protected MapState mapState = new MapState();
    TextView debugTextView, gyroDebugTextView;
    CompassManager compassManager;
    ErrorType currentErrorType = ErrorType.None;
    public Intent couponData;
    OverlayAlertView overlayAlertView;
    FrameLayout preview;
    Button debugButton;
    GoogleMap outdoorMap;
    boolean isOutdoorMapLoaded = false;
    float x, y, floorId;
    private int gServicesStatus;
    private SensorManager sensorManager;
    private float SWITCH_FLOOR_BTN_ORI_Y;
    private boolean isEng = true;
    private SensorEventListener eventListener;
    private float deviceDensity;
    private Location currentOutdoorLocation;
    private PMPLocation currentIndoorLocation;
    private boolean isDeviceSupportCompass = true;
    private Marker curLocationMarker;
    private ImageView iv_error_icon, iv_close;
    private TextView tv_error_msg;
    private AlertDialog dialog;

    float currentCalibationProgress = 0;
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    private PMPMapConfig mMapConfig;
    PMPMapConfig.CallMapVersionCheckCallBack cbl_MapVersionCheck = new PMPMapConfig.CallMapVersionCheckCallBack() {

        @Override
        public void onCallMapVersionCheck(boolean isSuccessful, JSONObject versionCheckJson) {
            if (isSuccessful) {
                try {
                    // Only status 100 leads to the download checks. Any other status goes straight
                    // to finishCouponVC. If checkNeedDL reports a download for the coupon
                    // database, the method returns at once: the gift box is not checked and
                    // finishCouponVC is not called.
                    if (versionCheckJson.getInt("status") == 100) {
                        if (TextUtils.isEmpty(versionCheckJson.toString()))
                            return;//not valid Json
                        JsonDBVersionCheckDAO jsonDBVersionCheckDAO = new Gson().fromJson(versionCheckJson.toString(), JsonDBVersionCheckDAO.class);
                        if (checkNeedDL(jsonDBVersionCheckDAO.getCoupon_db_info())) return;
                        if (checkNeedDL(jsonDBVersionCheckDAO.getGiftbox())) return;
                    }

                    finishCouponVC();

                } catch (JSONException e) {
                    // A missing or non-integer "status" falls back to the failure path. That path
                    // only calls finishCouponVC and parses nothing, so this call cannot recurse
                    // again.
                    onCallMapVersionCheck(false, versionCheckJson);
                }
            } else {
                finishCouponVC();
            }
        }
    };
    private float fAzimuth;
    private float bearing;
    private GeomagneticField geomagneticField;
    private boolean poiFromSearch;
    private RadioGroup toggle;
    private Button btn_switch_map;
    private ArrayList<Pois> pois;
    private SearchViewAdapter searchViewAdapter;
    private Handler modeHandler = new Handler();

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
    protected boolean isFirstTimeDetectBeaconSignal = true;
    private ErrorHeaderView shareHitsView;
    private ErrorHeaderView ehv_rerouting;
    private ErrorHeaderView ehv_no_lift;
    private ErrorHeaderView ehv_no_escalator;
    private ErrorHeaderView ehv_no_route;
    private boolean isNavigating = false;
    private boolean googleMapAlreadyLocateMe = false;


    private boolean isGoToBTSettingPage = false;

    private boolean isOverViewModeEnable = false;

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
    private boolean locateMe = true;
    private boolean continueNavigation = false;
    private float[] mGData = new float[3];
    private float[] mMData = new float[3];
    private float[] mR = new float[16];
    private float[] mI = new float[16];
    private float[] mOrientation = new float[3];
    private int currentPathMode = 2;

    public static final int PMPBestPathModeQuickest = 0;
    public static final int PMPBestPathModeByLift = 1;

    private RelativeLayout rl_inbox_counter, rl_coupon_inbox, rl_loading;
    private TextView tv_inbox_counter;

    public int currentSearchPathMode = 0;

    RelativeLayout cameraContainer;

    /**
     * Any broadcast routed here re-evaluates the error state. The intent content is ignored.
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
    private final BroadcastReceiver mVIReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ll_vi_msg != null && intent != null) {
                String message = intent.getStringExtra("vi_message");
                // A missing extra becomes "", so genViMsgView always receives a non-null string.
                // Broadcasts that arrive before ll_vi_msg exists are dropped.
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

    public static final String MAP_STATE = "MAP_STATE";
    public static final String SELECTED_POI_ID = "SELECTED_POI_ID";
    public static final String CONTINUE_NAVIGATION = "CONTINUE_NAVIGATION";
    public static final String NSL_DATA = "NSL_DATA";

    public static final String DEBUG_ENABLE = "DEBUG_ENABLE";
    public static final String ALLOW_VI_MODE = "ALLOW_VI_MODE";
    public static final String LANG_ID = "LANG_ID";


    public static final String AUTO_OPEN_CULTURAL_TOUR = "AUTO_OPEN_CULTURAL_TOUR";

    /**
     * These request codes must stay distinct, because results are told apart by code: 1365, 1638
     * (1365 + 273) and 1911 (1638 + 273).
     */
    public static final int REQUEST_COUPON_INBOX = 1365 + 273; //1638
    public static final int REQUEST_LUCKY_DRAW = 1365;
    public static final int REQUEST_SHARE_LOCATION = REQUEST_COUPON_INBOX + 273;//1911

    private final LatLng SWIRE_PIN_LOCATION = new LatLng(22.287680, 114.212259);

    public static final String NSL_JSON_VERSION = "NSL_JSON_VERSION";
    private boolean isGoogleMapLocateMeClicked = false;

    private int waitForJsonCount = 0;

    private boolean nslBannerClosed = false;
    private RelativeLayout nslBannerContainer;

    private final String DRIVING = "DRIVING";
    private final String WALKING = "WALKING";
    private String travelingMode = DRIVING;

    private CircleProgressView cp_progress;

    /**
     * Each PointF holds latitude in x and longitude in y.
     */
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
     * The field is volatile so that a value written on one thread is seen by reads on other
     * threads.
     */
    private static volatile boolean isEngineInitFinish = false;

    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The push callback receives this activity along with the broadcast. Nothing happens
            // when no callback is registered.
            if (PMPMapConfig.getPmpPushReceiverCallback() != null) {
                PMPMapConfig.getPmpPushReceiverCallback().onReceive(PMPMapActivity.this, context, intent);
            }
        }
    };

    public boolean showingExitDialog = false;
    public boolean showingSwitchDialog = false;

    PMPNetworkManger.OnResponseHandler orh_GetPlayableGiftBox = new PMPNetworkManger.OnResponseHandler() {
        @Override
        public void onSuccess(JSONObject response) {
            boolean isRunningVI = PMPVIManager.checkIsRunningVI(PMPMapActivity.this);

            SharedPreferences pref = getSharedPreferences(isRunningVI ? "PMP_VI" : "PMP", MODE_PRIVATE);
            // The flag is cleared before the response is examined, so a null response also leaves
            // it false. The preference file depends on whether VI is running, so the same key
            // lives separately under "PMP_VI" and "PMP".
            pref.edit().putBoolean("need_call_gift_playable", false).commit();

            if (response != null) {

                PMPMapConfig.playableJson = response;

                // Until the map activity is registered, only flag the gift boxes for a later reload
                if(PMPMapSDK.getPmpMapActivity() != null) {
                    // Gift boxes are always stored here, but they are only reloaded while online.
                    mMapConfig.pmpSetGiftBoxJsonString(PMPMapConfig.playableJson.toString());
                    if(isOnline()) {
                        mMapConfig.pmpReloadAllGiftBox();
                    }
                }else{
                    // VI state is checked again here, so the flag is written to whichever file
                    // matches the current VI state.
                    if(PMPMapConfig.playableJson != null){
                        pref = getSharedPreferences(PMPVIManager.checkIsRunningVI(PMPMapActivity.this) ? "PMP_VI" : "PMP", MODE_PRIVATE);
                        pref.edit().putBoolean("need_call_gift_playable", true).commit();
                    }
                }


            }

            // The progress dialog is dismissed on both success and failure. A null response still
            // reaches this line.
            APIProgressDialogManager.dismissProgressDialog();
        }

        @Override
        public void onFail(int statusCode) {

            APIProgressDialogManager.dismissProgressDialog();
        }
    };

    private void addCameraView() {
        // The preview is created and attached only once. Later calls do nothing, so the camera
        // view is never added to cameraContainer twice.
        if (preview == null) {
            preview = new FrameLayout(this);
            preview.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));


            DeviceCompassManager.getInstance((Context) this).attachPreview(this, preview);

            cameraContainer = (RelativeLayout) findViewById(R.id.cameraContainer);
            cameraContainer.addView(preview);
        }
    }

    // The compass sits lower when the proximity banner or the bottom holder takes space
    private void adjustCompassPosition() {
        int topOffset;
        // Before any stage offset is added, the base is 40 when the proximity banner is visible
        // outside stage 1, and DefaultCompassTopConstraint (10) otherwise. v_bottom_view must
        // already be set, because it is read even when pv_banner is null.
        if (pv_banner != null && pv_banner.getVisibility() == View.VISIBLE && v_bottom_view.getBottomHolderStage() != 1) {
            topOffset = 40;
        } else {
            topOffset = DefaultCompassTopConstraint;
        }
        int bottomHolderStage = v_bottom_view.getBottomHolderStage();
        if (bottomHolderStage == 1) {
            // In the overview stage, overviewHeight is divided by density and doubled. For
            // example, 150 / 3.0 * 2 = 100, giving 10 + 100 = 110. Stage 3 with the banner visible
            // gives 40 + 20 = 60.
            topOffset += (int) (SearchOverView.overviewHeight / deviceDensity * 2.0F);
        } else if (bottomHolderStage == 2) {
            topOffset += 8;
        } else if (bottomHolderStage == 3) {
            topOffset += 20;
        }
        mMapConfig.pmpSetCompassTopOffsetPx(topOffset);
    }

    private String calculateDistance() {
        // The distance is rounded to whole metres, so 12.6 becomes "13". The default locale
        // decides the digits.
        return String.format("%.0f", mMapConfig.pmpGetLastSearchRemainDistanceInMeter());
    }

    private String calculateTimeInMin() {
        // Seconds are converted to minutes and rounded half up with no decimals. For example, 150
        // s gives 2.5, shown as "3", and 89 s gives 1.48, shown as "1". The default locale decides
        // the digits.
        return String.format("%.0f", mMapConfig.pmpGetLastSearchRemainTimeInSec() / 60.0F);
    }

    private void changeInOutDoorMode(boolean isIndoorMode) {
        this.isIndoorMode = isIndoorMode;
        // Only the switch to indoor changes views. Switching to outdoor only records the flag.
        if (isIndoorMode) {
            btn_switch_map.setBackground(getResources().getDrawable(R.drawable.btn_outdoor));
            // The toggle is hidden and disabled only when it is visible. An already invisible or
            // gone toggle keeps its current state.
            if (toggle.getVisibility() == View.VISIBLE) {
                toggle.setVisibility(View.INVISIBLE);
                toggle.setEnabled(false);
            }
        }
    }

    private class SearchViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list shows as zero rows. getItem and getItemId assume the list is non-null
            // and the position is in range.
            return pois == null ? 0 : pois.size();
        }

        @Override
        public Pois getItem(int position) {
            return pois.get(position);
        }

        @Override
        public long getItemId(int position) {
            return pois.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows skip inflation and only get a new name. The view is inflated
                // without a parent.
                convertView = LayoutInflater.from(PMPMapActivity.this).inflate(R.layout.pmp_cell_search, null);
            }
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_name.setText(PMPUtil.getLocalizedString(getItem(position).getName()));

            return convertView;
        }
    }
}
