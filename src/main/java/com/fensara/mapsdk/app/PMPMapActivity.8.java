package com.fensara.mapsdk.app;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.zenmeria.pmpmap.DeviceMotionManager;
import com.zenmeria.pmpmap.PMPIndoorLocationManager;
import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.PMPVIManager;
import com.zenmeria.pmpmap.VISpeechHelper;
import com.zenmeria.pmpmap.analytics.AnalyticsLogger;
import com.zenmeria.pmpmap.app.ErrorType;
import com.zenmeria.pmpmap.app.PMPCouponInboxActivity;
import com.zenmeria.pmpmap.app.PMPSearchActivity;
import com.zenmeria.pmpmap.app.PMPShareLocationActivity;
import com.zenmeria.pmpmap.app.PMPShopFacilitiesActivity;
import com.zenmeria.pmpmap.ui.CalibrationProgressBarView;
import com.zenmeria.pmpmap.ui.ErrorHeaderView;
import com.zenmeria.pmpmap.ui.ProximityView;
import com.zenmeria.pmpmap.utils.PMPUtil;
import com.zenmeria.pmpmapsdk.R;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.fensara.mapsdk.cms.PMPServerManager;
import com.fensara.mapsdk.cms.model.Promotions;
import com.fensara.mapsdk.external.PMPMapSDK;

import themes.ThemedContextWrapper;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

import viewutils.ViewUtils;

/**
 * Map screen built on a Cocos2dx activity, with Android views laid over the Cocos2dx frame. It
 * also receives permission results, map-mode changes and map-ready events.
 */
public class PMPMapActivity extends Cocos2dxActivity implements ActivityCompat.OnRequestPermissionsResultCallback, PMPMapConfig.MapModeChangeCallback, OnMapReadyCallback {

    /**
     * Each flag blocks a second copy of its confirmation dialog while one is showing.
     */
    public boolean showingSwitchDialog = false, showingExitDialog = false;
    private PMPMapConfig mMapConfig;
    /**
     * Static, so it is shared by every instance of this activity.
     */
    public static boolean OPENED_INFO;
    private BroadcastReceiver receiver;

    private BroadcastReceiver proximityInzoneReceiver;
    private BroadcastReceiver proximityOutzoneReceiver;
    private ProximityView pv_banner;


    CalibrationProgressBarView calibrationProgressBar;
    Button debugButton;
    TextView debugTextView;
    TextView gyroDebugTextView;
    private float deviceDensity;
    float y;

    private ErrorHeaderView errorHeaderView;
    private ErrorHeaderView shareHitsView;
    private ErrorHeaderView ehv_no_route;
    private ErrorHeaderView ehv_no_lift;
    private ErrorHeaderView ehv_no_escalator;
    private ErrorHeaderView ehv_rerouting;
    ErrorType currentErrorType;

    private View rl_errorDialog;
    private ImageView iv_close, iv_error_icon;
    private TextView tv_error_msg, tv_setting;
    private boolean isGoToBTSettingPage;

    private RelativeLayout rl_coupon_inbox, rl_get_coupon_msg, rl_inbox_counter;
    private TextView tv_inbox_counter;

    private View fl_VI_Mode, ll_VI_Intro, ll_VI_display_view, tv_vi_title, tv_vi_intro_msg, tv_vi_intro_title;
    private View tv_start_btn, tv_switch_btn, ll_vi_msg, tv_repeat_btn, tv_finish_btn;

    private RelativeLayout rl_search;
    private RelativeLayout rl_search_container;

    private boolean isEng;

    //NSL
    private RelativeLayout nslBannerContainer;
    /**
     * Set when the user closes the NSL banner. It is reset when new NSL data is applied.
     */
    private boolean nslBannerClosed;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ALLOW_VI_MODE defaults to true when the extra is absent. The bypass flag is its inverse.
        boolean allowVIMode = getIntent().getBooleanExtra("ALLOW_VI_MODE", true);
        PMPVIManager.getInstance().setIsBypassVI(!allowVIMode);
        PMPVIManager.getInstance().setAccessibilityManager((AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE));

        // Deep links are handed to the restart callback only outside VI mode, and only for the
        // host "wayfinding".
        if(!PMPVIManager.checkIsRunningVI(this)) {
            Uri uriData = getIntent().getData();
            if (uriData != null) {
                String scheme = uriData.getScheme();
                if (uriData.getHost().equals("wayfinding") && PMPMapConfig.getGetDeepLinkRestartCallBack() != null)
                    PMPMapConfig.getGetDeepLinkRestartCallBack().onGetDeepLink(this, uriData);
            }
        }

        // LANG_ID 1 selects English and 2 selects Traditional Chinese. -1 means the extra is
        // absent, and the locale and native language are left untouched. Any other id still
        // reaches nativeSetLangId with an unchanged locale, and isEng keeps its default of false.
        int langId = getIntent().getIntExtra("LANG_ID", -1);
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
            // The locale has to be applied before the overlay layout is inflated below, so
            // inflated views pick up the chosen language.
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
            nativeSetLangId(langId);
        }

        mMapConfig = PMPMapConfig.getSharedConfig(this);

        MapsInitializer.initialize(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        deviceDensity=dm.density;
        // Density and pixel size go to the native side before any map content is configured.
        nativeSetScreenInfo(deviceDensity,dm.widthPixels, dm.heightPixels);
        new StringBuilder().append("deviceDensity:").append(deviceDensity).append(" w: ").append(dm.widthPixels).append("h:").append(dm.heightPixels);

        // Forget which promotion pushes were already shown
        Map<String, ?> keys = PMPUtil.getSharedPreferences(this).getAll();
        SharedPreferences.Editor editor = PMPUtil.getSharedPreferences(this).edit();
        for (Map.Entry<String, ?> entry : keys.entrySet()) {
            if(entry.getKey().contains("PUSH_ALREAD_SHOW")) {
                editor.remove(entry.getKey());
            }
        }
        // commit() writes synchronously, so the keys are gone before the proximity receivers are
        // registered further down.
        editor.commit();

        // Overlay layout on top of the map
        View view = LayoutInflater.from(this).inflate(R.layout.pmp_activity_main, null);
        // The overlay fills the whole Cocos2dx frame and is added on top of what it already holds.
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mFrameLayout.addView(view);

        //Nsl Banner
        nslBannerContainer = view.findViewById(R.id.nslBannerContainer);
        ImageView animatedImageView = view.findViewById(R.id.animatedImageView);
        // Only LANG_ID 2 picks the Traditional Chinese animation. Every other value, including -1,
        // gets the English one.
        if (langId == 2){
            Glide.with(this).asGif().y0(R.drawable.nsl_banner_animation_tc).into(animatedImageView);
        }
        else{
            Glide.with(this).asGif().y0(R.drawable.nsl_banner_animation_en).into(animatedImageView);
        }

        ViewUtils.setOnClickListener(animatedImageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the no-argument getter. The shared config was already created with a
                // context in onCreate before any click can arrive.
                PMPMapConfig.getSharedConfig().clickNslBanner();
            }
        });

        ImageView btnCloseNslBanner = view.findViewById(R.id.btnCloseNslBanner);
        ViewUtils.setOnClickListener(btnCloseNslBanner, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembers that the user dismissed the banner.
                nslBannerClosed = true;
                showNslBanner(false);
            }
        });

        String nslData = getIntent().getStringExtra("NSL_DATA");
        int nslJsonVersion = getIntent().getIntExtra("NSL_JSON_VERSION",-1);
        int jsonVersion = getSharedPreferences("PMP", MODE_PRIVATE).getInt(PMPServerManager.JSON_VERSION, -1);
        // NSL data is applied only when the cached JSON version exists (not -1) and the intent's
        // NSL_JSON_VERSION is not newer than it. For example, NSL 5 with cached 7 is applied, but
        // NSL 8 with cached 7 turns NSL mode off and hides the banner. A missing NSL_JSON_VERSION
        // reads as -1, so then only the cached version decides.
        if (nslData != null && nslJsonVersion <= jsonVersion && jsonVersion != -1) {
            PMPUtil.setNSLPois(this,nslData);
            setIsNslMode(true);
            setNslData(nslData);
            // New NSL data resets an earlier dismissal so the banner shows again.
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
                startActivityForResult(intent, PMPSearchActivity.requestCodeSelectPoi);
            }
        });

        ViewUtils.setOnClickListener(view.findViewById(R.id.iv_info), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OPENED_INFO is static, so it is shared by every instance of this activity. It
                // stops repeated taps from stacking several info screens.
                if (!OPENED_INFO) {
                    OPENED_INFO = true;
                    PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Info", null);

                    Intent intent = new Intent(PMPMapActivity.this, PMPShopFacilitiesActivity.class);
                    intent.putExtra("key_is_eng", isEng);
                    startActivity(intent);
                }
            }
        });

        // Each invalid-session broadcast inflates and adds a fresh full-screen view, so repeated
        // broadcasts stack.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                View view = LayoutInflater.from(PMPMapActivity.this).inflate(R.layout.activity_main_invalid_session, null);
                view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                mFrameLayout.addView(view);
            }
        };

        proximityInzoneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int zoneId = intent.getIntExtra("BROADCAST_ZONE_ID", -1);
                // A broadcast without BROADCAST_ZONE_ID looks up zone -1. No promotion found means
                // nothing is shown and nothing is recorded.
                Promotions promotion = PMPUtil.findPromotionByMajorID(getContext(), zoneId);
                if(promotion == null) {
                    return;
                }

                // The preference key is the prefix plus the promotion id, so each promotion is
                // tracked separately.
                String pref = "PUSH_ALREAD_SHOW"+promotion.getId();
                if(PMPUtil.getSharedPreferences(context).getBoolean(pref, false)) {
                    return;
                }
                // The flag is written before the type and message checks below. A promotion that
                // fails them is still marked shown and is not retried until the next onCreate
                // clears the keys.
                PMPUtil.getSharedPreferences(context).edit().putBoolean(pref, true).commit();


                // Only promotions of type 1 with at least one message raise the proximity banner.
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
        ViewUtils.setOnClickListener(errorHeaderView.closeIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentErrorType must be set before this close icon is tapped, because switching
                // on a null enum throws NullPointerException. Each case relaxes the header
                // differently before checkErrorStatus re-evaluates it.
                switch (currentErrorType) {
                    case NoGPSSignal:
                    case LocationServiceDisabled:
                        errorHeaderView.autoHide = true;
                        break;
                    case BluetoothDisabled:
                        errorHeaderView.closable = true;
                        break;
                    case NetworkConnection:
                        // A network error is marked as already shown instead of being made
                        // auto-hiding or closable.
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
                shareHitsView.animated = true;
                shareHitsView.setVisibility(View.GONE);
            }
        });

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
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, proximityInzoneReceiver, filterProximityInZone, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, proximityOutzoneReceiver, filterProximityOutZone, ContextCompat.RECEIVER_NOT_EXPORTED);

        calibrationProgressBar = (CalibrationProgressBarView) findViewById(R.id.calibrationProgressBar);

        debugButton = (Button) findViewById(R.id.debugButton);

        debugTextView = (TextView) findViewById(R.id.debugTextView);
        gyroDebugTextView = (TextView) findViewById(R.id.gyroDebugTextView);

        ViewUtils.setOnClickListener(debugButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both debug views follow debugTextView's current state, so they always toggle
                // together.
                int visible = debugTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                debugTextView.setVisibility(visible);
                gyroDebugTextView.setVisibility(visible);
            }
        });

        debugTextView.setMovementMethod(new ScrollingMovementMethod());

        // All debug UI starts hidden. The toggle handler stays bound but the button is gone.
        debugButton.setVisibility(View.GONE);
        debugTextView.setVisibility(View.GONE);
        gyroDebugTextView.setVisibility(View.GONE);



        configUI(view);
        configMapConfig();
        configSensor();
        waitForJsonDownload();

        changeInOutDoorMode(true);


        AnalyticsLogger.getInstance().logEvent("MAP_OPEN");
        setupQuickPick(view);


        DeviceMotionManager.getInstance(this).addListener(new DeviceMotionManager.OrientationListener() {
            @Override
            public void onOrientationChangeInDegree(float azimuthDegree, float yawDegree, float pitchDegree, float rollDegree) {
                // The raw yaw is in radians and is rounded to whole degrees, e.g. 1.5708 rad
                // becomes 90.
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
                // The share screen returns with request code 1911.
                startActivityForResult(intent, 1911);
            }
        });
        // The share-testing entry keeps its click handler but is hidden.
        findViewById(R.id.tv_shareTesting).setVisibility(View.GONE);

        rl_errorDialog = findViewById(R.id.rl_errorDialog);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_error_icon = (ImageView) findViewById(R.id.iv_error_icon);
        tv_error_msg = (TextView) findViewById(R.id.tv_error_msg);
        tv_setting = (TextView) findViewById(R.id.tv_setting);

        ViewUtils.setOnClickListener(rl_errorDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ViewUtils.setOnClickListener(iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In VI mode, closing the error dialog leaves the whole screen.
                if(PMPVIManager.checkIsRunningVI(PMPMapActivity.this)) {
                    finish();
                } else {
                    rl_errorDialog.setVisibility(View.GONE);
                    // The close icon's tag must hold an ErrorType. Unlike the header close,
                    // NetworkConnection changes nothing here before checkErrorStatus.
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
                // The coupon inbox returns with request code 1638.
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
                // isGoToBTSettingPage picks Bluetooth settings. Otherwise the location settings
                // page opens.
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

                    // Detection is stopped, the VI text and message view are emptied and speech
                    // restarts before detection starts again. Messages from before the start tap
                    // are not carried into the VI session.
                    PMPIndoorLocationManager.getSharedPMPManager(PMPMapActivity.this).stopDetection();
                    PMPVIManager.getInstance().cleanVIText();
                    genViMsgView("");
                    ll_VI_Intro.setVisibility(View.GONE);
                    ll_VI_display_view.setVisibility(View.VISIBLE);
                    VISpeechHelper.restartSpeech(PMPMapActivity.this);
                    PMPIndoorLocationManager.getSharedPMPManager(PMPMapActivity.this).startDetection();
                    // VI mode starts only after detection is running again.
                    mMapConfig.pmpStartVIMode(1);
                }
            });

            ViewUtils.setOnClickListener(tv_switch_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against opening a second dialog on repeated taps. The yes, no and
                    // cancel paths must all clear the flag, or the button stops responding.
                    if(!showingSwitchDialog) {
                        showingSwitchDialog = true;
                        new AlertDialog.Builder(new ThemedContextWrapper(PMPMapActivity.this, R.style.PMPDialog))
                                .i(R.string.PMPMAP_VI_ALERT_CONFIRM_QUIT_UNTIL_NEXT_START)
                                .q(R.string.PMPMAP_YES, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        showingSwitchDialog = false;
                                        // The switch-mode callback is optional. The activity
                                        // finishes either way.
                                        if(mMapConfig.getVIModeCallback() != null) {
                                            mMapConfig.getVIModeCallback().onSwitchMode();
                                        }
                                        finish();
                                    }
                                })
                                .k(R.string.PMPMAP_NO, new DialogInterface.OnClickListener() {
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
                                .f(android.R.drawable.ic_dialog_alert)
                                .w();
                    }
                }
            });


            tv_vi_title.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    VISpeechHelper.restartSpeech(PMPMapActivity.this);
                    // Returning true consumes the long press, so the title's restart of speech is
                    // the only action taken.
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
                    // Same single-dialog guard as the switch button, using its own flag.
                    if(!showingExitDialog) {
                        showingExitDialog = true;
                        new AlertDialog.Builder(new ThemedContextWrapper(PMPMapActivity.this, R.style.PMPDialog))
                                .i(R.string.PMPMAP_VI_ALERT_CONFIRM_QUIT)
                                .q(R.string.PMPMAP_YES, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        showingExitDialog = false;
                                        finish();
                                    }
                                })
                                .k(R.string.PMPMAP_NO, new DialogInterface.OnClickListener() {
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
                                .f(android.R.drawable.ic_dialog_alert)
                                .w();
                    }
                }
            });

            // Accessibility setup runs only when VI mode is active at creation.
            setupAccessibility(0);
        }
    }

}
