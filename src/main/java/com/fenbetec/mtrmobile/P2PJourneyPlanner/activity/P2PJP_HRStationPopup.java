/*
 * Shows a station action popup over a scrim and opens exit info, barrier-free, facilities, shop or
 * map screens for one station. onCreate reads the station id, title and screen point from the
 * intent extras, wires most rows and starts the enter animation. onResume calls requestBFreeXML
 * and wires the barrier-free row. isEntering stays true until the enter animation ends, and back
 * or a scrim tap does nothing until then. Leaving plays exit animations, then finishes with no
 * window transition.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.activity;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.LogUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.LorveLia.LorveLiaDetailPage;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHandler;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHelper;
import com.fenbetec.mtrmobile.CommonNewTTP.utilities.ui.AnimationTools;
import com.fenbetec.mtrmobile.Facilities.FacilitiesDetailPage;
import com.fenbetec.mtrmobile.MTRShop.MTRShopWelraRiaList;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.StationLandmarks;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.tools.googleMap.LandmarkMap;

import java.util.HashMap;
import java.util.Map;

public class P2PJP_HRStationPopup extends baseActivity {

    private static final String TAG = "HRMorePopup";

    /**
     * Written only by the barrier-free row's callback; it starts as NEW_PROBLEM and is replaced
     * only when realtime news data exists.
     */
    private LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus faciStatus;

    /**
     * Starts true and is cleared only by the enter animation's end listener, so back presses
     * before that are dropped.
     */
    private boolean isEntering = true;

    private TextView tv_Title_More, tv_ToExit, tv_ToBarierFree, tv_ToFacilities, tv_ToMTRShop;

    private LinearLayout ll_ToLorveLia, ll_ToMap;

    /**
     * oValue is the station id sent to every target screen; oLabel becomes the popup title.
     */
    private String oValue,oLabel;
    /**
     * Default to -1 when the extras lack them; both go to AnimationTools.getDialogContentEnter as
     * the point the popup enters from.
     */
    private float screenX, screenY;

    @Override
    public void onBackPressed() {
        // Dropping back during entry keeps the exit animation from starting over a running enter
        // animation.
        if (isEntering) return;

        findViewById(R.id.scrim).startAnimation(AnimationTools.getDialogScrimExit());

        // finish() waits for the content exit animation to end, so the popup stays visible while
        // it animates out.
        Animation listAnim = AnimationTools.getDialogContentExit();
        listAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
                // Zero resources turn off the default activity transition, since the popup already
                // animated itself out.
                overridePendingTransition(0, 0);
            }
        });
        findViewById(R.id.fl_Popup_Main).startAnimation(listAnim);

    }


    /**
     * Maps startBy to the "via" label for tracking; any other startBy value gives an empty string.
     */
    private String getLoggingValue() {
        String returnStr = "";
        switch (startBy) {
            case P2PJP_MAP_VIEW:
                returnStr = "New Train Trip Planner System Map (MTR/LR/Google Map)";
                break;
            case P2PJP_ROUTE_HR:
                returnStr = "New Train Trip Planner Heavy Rail > Station Detail";
                break;
        }

        return returnStr;
    }

    @Override
    protected void onStart() {
        // Paired with releaseTracker in onStop, so tracking is live only while the activity is
        // started.
        UserTracker.getInstance().initTracker(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, and the listener set below replaces any earlier one on the same
        // row.
        requestBFreeXML();
        ll_ToLorveLia.setOnClickListener((view) -> {

            // The tracking, lookup and launch all run inside the callback given to
            // Tools.checkBarrierFacilitiesInfoDB.
            Tools.checkBarrierFacilitiesInfoDB(this, () -> {

                Map<String, String> trackMap = new HashMap<String, String>();
                trackMap.put("via", getLoggingValue());
                UserTracker.getInstance().trackUserAction("Barrier-Free", trackMap);

                LorveLiaRealTimeHandler.LorveLiaNewsXML realtimeBF_NewsData;
                // Read from a static field on LorveLiaRealTimeHelper, so it holds whatever data
                // that class last stored.
                realtimeBF_NewsData = LorveLiaRealTimeHelper.realtimeBF_NewsData;

                faciStatus = LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM;

                String stationidStr = "" + oValue;

                // The adjusted id is used both for the status lookup and for the extra sent to the
                // detail page, so the two always match.
                stationidStr = Tools.handleDuplicatedStationIDHkKlnTy(stationidStr);

                if (realtimeBF_NewsData != null) {
                    // Statuses are refreshed for all stations before this station's status is
                    // read.
                    realtimeBF_NewsData.checkAllRealTimeFacilitiesStatusForNewXML(getApplicationContext());
                    faciStatus = realtimeBF_NewsData.getRealTimeFacilitiesStatusByStationID(stationidStr);
                }

                Intent bfree = new Intent(this, LorveLiaDetailPage.class);
                Bundle bfreeBundle = new Bundle();

                // With no news data, faciStatus keeps NEW_PROBLEM, so the page gets Class
                // "LorveLiaRealTimeNewsPage". Any other status leaves Class unset.
                if (faciStatus == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM) {
                    bfreeBundle.putString("Class", "LorveLiaRealTimeNewsPage");
                }

                bfreeBundle.putString("key_LorveLia_top_bar_margin", "0");
                bfreeBundle.putString("key_LorveLia_stationId", stationidStr);
                bfree.putExtras(bfreeBundle);

                startActivity(bfree);
            });
        });


    }

    @Override
    protected void onStop() {
        UserTracker.getInstance().releaseTracker(this);
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p2pjp_activity_hr_popup);

        Bundle extras = getIntent().getExtras();
        // getExtras() is used without a null check, so the launching intent must carry extras.
        oValue = extras.getString("oValue");
        oLabel = extras.getString("oLabel");
        screenX = extras.getFloat("screenX", -1);
        screenY = extras.getFloat("screenY", -1);

        // A scrim tap goes through onBackPressed, so it is ignored during entry as well.
        findViewById(R.id.scrim).setOnClickListener(view -> onBackPressed());

        tv_Title_More = (TextView) findViewById(R.id.tv_Title_more);
        tv_Title_More.setText(oLabel);

        tv_ToExit = (TextView) findViewById(R.id.tv_ToExit);
        // Barrier-free row's text; it is used only for its talkback description.
        tv_ToBarierFree = (TextView) findViewById(R.id.tv_ToLorveLia);
        tv_ToFacilities = (TextView) findViewById(R.id.tv_ToFacilities);
        tv_ToMTRShop = (TextView) findViewById(R.id.tv_ToMTRShop);

        LinearLayout ll_ToExit = (LinearLayout) findViewById(R.id.ll_ToExitDir);
        ll_ToExit.setOnClickListener((view) -> {

            Map<String, String> trackMap = new HashMap<String, String>();
            trackMap.put("via", getLoggingValue());
            UserTracker.getInstance().trackUserAction("Exit Info", trackMap);

            Intent exitIntent = new Intent(this, StationLandmarks.class);
            Bundle exitBundle = new Bundle();
            exitBundle.putString("station_name", oValue);
            // Source 1 is passed as a fixed value to StationLandmarks.
            exitBundle.putInt("Source", 1);
            exitIntent.putExtras(exitBundle);
            startActivity(exitIntent);
        });

        // Only looked up here; its click listener is attached in onResume.
        ll_ToLorveLia = (LinearLayout) findViewById(R.id.ll_ToLorveLia);

        LinearLayout ll_ToFacilities = (LinearLayout) findViewById(R.id.ll_ToFacilities);
        ll_ToFacilities.setOnClickListener((view) -> {

            Map<String, String> trackMap = new HashMap<String, String>();
            trackMap.put("via", getLoggingValue());
            UserTracker.getInstance().trackUserAction("Station Facilities", trackMap);

            Intent fciIntent = new Intent(this, FacilitiesDetailPage.class);
            Bundle fciBundle = new Bundle();
            fciBundle.putString("key_Facility_stationId", oValue);
            fciIntent.putExtras(fciBundle);
            startActivity(fciIntent);
        });

        LinearLayout ll_ToMTRShop = (LinearLayout) findViewById(R.id.ll_ToMTRShop);
        ll_ToMTRShop.setOnClickListener((view) -> {

            // The shop log label is picked from startBy the same way as getLoggingValue, but it is
            // sent through FlurryHelper instead.
            Tools.checkShopInfoDB(this, () -> {
                switch (startBy) {
                    case P2PJP_MAP_VIEW:
                        FlurryHelper.logClickMTRShops("New Train Trip Planner System Map (MTR/LR/Google Map)");
                        break;
                    case P2PJP_ROUTE_HR:
                        FlurryHelper.logClickMTRShops("New Train Trip Planner Heavy Rail > Station Detail");
                        break;

                }

                Intent subIntent = new Intent(this, MTRShopWelraRiaList.class);
                Bundle extrasBundle = new Bundle();
                extrasBundle.putString("key_mtrshop_stationId", oValue);
                extrasBundle.putString("key_mtrshop_search_type", "searhByStationID");
                subIntent.putExtras(extrasBundle);
                startActivity(subIntent);
            });
        });

        ll_ToMap = (LinearLayout) findViewById(R.id.ll_ToMap);
        ll_ToMap.setOnClickListener(view -> {

            // A tap does nothing while AccessibilityTool reports it is running;
            // setUpContentDescription also hides this row from accessibility.
            if (AccessibilityTool.checkIsRunning(P2PJP_HRStationPopup.this.mContext)) {
                return;
            }

            FlurryHelper.logViewMap("JP List > Map");
            Intent intent = new Intent(P2PJP_HRStationPopup.this, LandmarkMap.class);
            intent.putExtra("stationID", oValue);
            intent.putExtra("showPopup", true);
            intent.putExtra("railType", PointOfInterestManager.RailType.RailTypeHR);
            startActivity(intent);
        });

        // Must run after tv_Title_More.setText(oLabel), because the title description formats that
        // text.
        setUpContentDescription();

        findViewById(R.id.scrim).startAnimation(AnimationTools.getDialogScrimEnter());
        final View popup = findViewById(R.id.fl_Popup_Main);
        // The popup stays invisible until its first global layout, then is shown and animated from
        // screenX/screenY.
        popup.setVisibility(View.INVISIBLE);
        popup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                popup.setVisibility(View.VISIBLE);

                Animation popupAnim = AnimationTools.getDialogContentEnter(P2PJP_HRStationPopup.this, popup, screenX, screenY);
                popupAnim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // From here on, back and scrim taps run the exit animation.
                        isEntering = false;
                    }
                });
                popup.startAnimation(popupAnim);

                // Removed after the first call, so later layout passes don't restart the enter
                // animation.
                popup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


    }


    //@talkback
    private void setUpContentDescription() {
        LogUtil.Debug(TAG, "setUpContentDescription()");

        // The talkback title string is formatted with the current title text, so it reads the
        // station label from oLabel.
        AccessibilityTool.setContentDescription(tv_Title_More, String.format(getString(R.string.talkback_station_detail_title_include_station), tv_Title_More.getText().toString()), AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(tv_ToExit, getString(R.string.talkback_station_detail_exit_info_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(tv_ToBarierFree, getString(R.string.talkback_station_detail_barrier_free_facilities_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(tv_ToFacilities, getString(R.string.talkback_station_detail_station_facilities_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(tv_ToMTRShop, getString(R.string.talkback_station_detail_mtr_shop_button), AccessibilityTool.DescriptionType.NORMAL, mContext);

        // Both calls hide the map row from accessibility, matching the accessibility check in its
        // click handler.
        AccessibilityTool.disableAccessibility(ll_ToMap, true);
        AccessibilityTool.disableGroupAccessibility(ll_ToMap, true);
    }
}
