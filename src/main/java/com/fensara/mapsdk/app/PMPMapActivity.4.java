package com.fensara.mapsdk.app;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import com.zenmeria.pmpmap.PMPIndoorLocationManager;
import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.PMPVIManager;
import com.zenmeria.pmpmap.LocationProvider;
import com.zenmeria.pmpmap.app.PMPCouponBannerActivity;
import com.zenmeria.pmpmap.datamodel.MapState;
import com.zenmeria.pmpmap.ui.BottomHolderView;
import com.zenmeria.pmpmap.ui.OverlayAlertView;
import com.zenmeria.pmpmap.ui.ProximityView;
import com.zenmeria.pmpmap.ui.SearchOverView;
import com.zenmeria.pmpmap.utils.PMPUtil;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.fensara.mapsdk.PMPDataManager;
import com.fensara.mapsdk.cms.PMPServerManager;
import com.fensara.mapsdk.cms.model.DbInfo;
import com.fensara.mapsdk.cms.model.Pois;
import com.fensara.mapsdk.external.PMPMapSDK;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cocos2dx activity that hosts the map engine and also receives permission results, map mode
 * changes and the Google map ready callback.
 */
public class PMPMapActivity extends Cocos2dxActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback,
        PMPMapConfig.MapModeChangeCallback,
        OnMapReadyCallback {
    private static final String PMP_TAG = "Dev Test";
    private static volatile boolean isEngineInitFinish;

    /**
     * Cocos2dx SDK
     */
    private PMPMapConfig mMapConfig;

    private boolean isEng, isDeviceSupportCompass;
    protected MapState mapState;

    protected boolean isIndoorMode;
    private RelativeLayout rl_bottom_container, rl_search, rl_coupon_inbox;
    private Button btn_switch_map;

    private SearchViewAdapter searchViewAdapter;
    private ArrayList<Pois> pois;

    private BottomHolderView v_bottom_view;

    private View ll_vi_msg;

    protected Pois selectedPOI;

    private ProximityView pv_banner;
    OverlayAlertView overlayAlertView;

    private SearchOverView sov_overview;

    private boolean locateMe;
    private float deviceDensity;

    private ListView lv_search;

    /**
     * Selects a POI by id, looking it up in the regular POIs first and, in NSL mode, in the NSL
     * POIs; an unknown id leaves mode and selection unchanged.
     */
    private void forceSelectPOI(int poiId) {

        Pois pois = PMPUtil.findPOIByPoiID(this, poiId);
        if(pois == null && isNslMode())
            pois = PMPUtil.findNSLPOIByPoiID(this, poiId);

        if(pois == null)
            return;

        // Only when outdoor: the switch button's own click handler runs before the POI is
        // selected.
        if (isIndoorMode == false)
            btn_switch_map.performClick();

        onSelectPOI(pois);
        // Screen center of the frame in dp. Example: x 0, width 1080, density 3 gives 0 + 540 / 3
        // = 180. The width is halved in integer math first, so an odd width of 1081 also gives
        // 540.
        float centerNX = (float) (mFrameLayout.getX() / deviceDensity + (mFrameLayout.getWidth() / 2) / deviceDensity);
        float centerNY = (float) (mFrameLayout.getY() / deviceDensity + (mFrameLayout.getHeight() / 2) / deviceDensity);
        mMapConfig.pmpForceSelectPOI(centerNX, centerNY, (int) pois.getId(), (float) pois.getX(), (float) pois.getY(),
                (int) pois.getMapId());
    }

    /**
     * Rebuilds the VI message area with one focusable TextView per line, each with its own content
     * description so accessibility reads the lines separately.
     */
    private void genViMsgView(String currentMsg) {
        if (ll_vi_msg == null)
            return;

        ((ViewGroup) ll_vi_msg).removeAllViews();

        // The container is cleared before this check, so a null or empty message leaves it empty.
        if (TextUtils.isEmpty(currentMsg))
            return;

        String[] tmpMessages = currentMsg.split("\n");

        // A single line fills the container and is centered; with several lines each one wraps its
        // content so they stack.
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
     * Returns "" when there is no Cocos2dx context. An unknown key gives id 0, and getString then
     * throws Resources.NotFoundException.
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
        v_bottom_view.setBottomHolderStage(0);
    }

    private void hideSearchTable() {
        // Slides the list up by its own height; it stays visible during the 300 ms run and is set
        // GONE only when the animation ends.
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
        DbInfo dbInfo = PMPServerManager.getShared(this).getServerResponse().getDbInfo();
        if (dbInfo != null) {
            // -1.0 means no version is stored yet. Example: local 1.2 and server 1.3 need an
            // update, while equal versions do not.
            double localVersion = PMPUtil.getFloatSharedPreferences(this, "wf_db_version_num");
            double serverVersion = dbInfo.getWfDbVersionNum();
            if (localVersion == -1.0 || serverVersion > localVersion)
                return true;
        }
        return false;
    }

    private void onMapInitFinished() {

        Log.e(PMP_TAG, "Testing: call onMapInitFinished");

        // Static and volatile, so the flag is shared across instances and seen by other threads.
        isEngineInitFinish = true;
        PMPMapConfig.getSharedConfig(this).pmpSetDeviceSupportCompass(isDeviceSupportCompass);
        //setup location provider
        LocationProvider sharedLocationProvider = LocationProvider.getInstance(this);
        sharedLocationProvider.registerListener(this);
        PMPIndoorLocationManager.getSharedPMPManager(this).requireLocationPermissionIfNeeded(this);

        //setup auto compute for search table
        pois = PMPDataManager.getSharedPMPManager(this).getResponseData().getPois();
        searchViewAdapter.notifyDataSetChanged();

        if (sharedLocationProvider.getLastLocation(this) != null) {
            updateUserGPSLocation(sharedLocationProvider.getLastLocation(this));
        }

        //start load scene
        mMapConfig.pmpStartLoadingScene();
        configIndoorLocationCallback();

        // Two entry paths: restore a saved MapState, or open the POI named by SELECTED_POI_ID.
        boolean hasMapState = getIntent().hasExtra("MAP_STATE");
        locateMe = false;

        if (hasMapState) {
            mapState = (MapState) getIntent().getSerializableExtra("MAP_STATE");
            isIndoorMode = true;
            changeInOutDoorMode(isIndoorMode);
            mMapConfig.pmpSetMapMode(0);

            // The restore runs 500 ms later on the main looper, after scene loading has been
            // started.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Mode 1 restores navigation. If no POI matches the id, selectedPOI keeps its
                    // previous value and that value is used.
                    if (mapState.getMapMode() == 1) {
                        for (Pois pois : PMPDataManager.getSharedPMPManager(PMPMapActivity.this).getResponseData().getPois()) {
                            if (pois.getId() == mapState.getSelectedPOIId()) {
                                selectedPOI = pois;
                                break;
                            }
                        }
                        showOverViewModeWithPOI(selectedPOI);
                        startNavigation();

                        // The native state setter is only called on the GL thread.
                        runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                nativeSetMapState(mapState);
                            }
                        });


                    } else {
                        // An id above 0 opens the overview for that POI without applying the map
                        // state; otherwise only the state is applied.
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
            String wfToken = getIntent().getStringExtra("SELECTED_POI_ID");
            if (!TextUtils.isEmpty(wfToken)) {
                for (final Pois pois : PMPServerManager.getShared(this).getServerResponse().getPois()) {
                    // The extra is compared with the external id, not getId(); the first match
                    // wins.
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
        SharedPreferences sharedPreferences2 = this.getSharedPreferences("pmp", MODE_PRIVATE);

        final String showBannerKey = "showBanner";
        String showBanner = sharedPreferences2.getString(showBannerKey, null);
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = PMPUtil.getHKTimeZoneDateFormat("yyyyMMdd");
        // The banner shows by default when no day is stored; a stored value that fails to parse
        // suppresses it.
        boolean isShowBanner = true;
        if (!TextUtils.isEmpty(showBanner)) {
            try {
                // Shows at most once per calendar day in the formatter's time zone.
                isShowBanner = !PMPUtil.checkIsSameDay(simpleDateFormat.parse(showBanner), date);
            } catch (ParseException e) {
                Log.e("PMPMapActivity", "Error", e);
                isShowBanner = false;
            }
        }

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
                        // Only before the disable date. The time shown is stored before the banner
                        // activity starts, so it counts even if that activity fails to appear.
                        if(nowDate.before(expiryDate))
                        {
                            sharedPreferences2.edit().putString(showBannerKey, sdf.format(nowDate)).commit();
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

                // 5 s after init: if the SDK activity is registered, the gift box JSON goes to the
                // engine, and it is only reloaded when online.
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


        // The coupon inbox button ignores the daily banner gate. It shows only before the disable
        // date, and a missing or unparsable date leaves it hidden.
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
        // Auto-opens the cultural tour only when a local JSON version exists and the intent's
        // version is not newer. Example: intent 3 with local 5 opens; intent 6 with local 5 does
        // not; local -1 never opens.
        int jsonVersion = getIntent().getIntExtra("NSL_JSON_VERSION", -1);
        int localJSONVersion = getSharedPreferences("PMP", MODE_PRIVATE).getInt(PMPServerManager.JSON_VERSION, -1);
        boolean openNsl = getIntent().getBooleanExtra("AUTO_OPEN_CULTURAL_TOUR", false);

        if(openNsl && jsonVersion <= localJSONVersion && localJSONVersion != -1)
            PMPMapConfig.getSharedConfig().clickNslBanner();

        Log.e(PMP_TAG, "Testing: Finish call onMapInitFinished");

    }


    private native void setNslData(String json);

    private native void setIsNslMode (boolean isNslMode);

    private native void refreshMapFloor();


    /**
     * Posted to the UI thread so it can be called from other threads such as the GL thread.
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
     * Visibility is set first so the proximity update and compass adjustment see the new state.
     */
    private void setProximityBannerVisibility(int visibility){

        pv_banner.setVisibility(visibility);
        updateProximityViewIfNeeded();
        adjustCompassPosition();
    }
}
