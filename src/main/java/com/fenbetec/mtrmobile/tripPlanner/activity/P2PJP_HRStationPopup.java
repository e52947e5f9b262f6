/*
 * A station popup that opens over a dimmed scrim and offers exit info, facilities, barrier-free
 * (LorveLia) details, a map and next-train for one station. onCreate reads the station id, label
 * and tap point from the intent extras and wires the row listeners. It keeps the content invisible
 * until the first layout, then animates it in from the tap point. While that enter animation runs,
 * back presses and scrim taps are ignored. onResume requests the barrier-free data and only then
 * attaches the LorveLia row listener. Each click handler logs an event, using a "via" label picked
 * from startBy, and starts the target screen keyed by stationId.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtr.constant.MTRConstant;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lorveLiaV2.LorveLiaDetailPage;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.StationLandmarks;
import com.fenbetec.mtrmobile.facilitiesV2.FacilitiesDetailPage;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.PoiManager;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.googleMap.LandmarkMap2;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.nextTrain.NextTrainManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import com.fenbetec.mtrmobile.CommonNewTTP.utilities.ui.AnimationTools;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHandler.LorveLiaNewsXML;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHelper;

import java.util.HashMap;
import java.util.Map;

import utilV2.AccessibilityUtils;
import Util.FlurryHelper;
import utilV2.Logger;

public class P2PJP_HRStationPopup extends baseActivity {

    private LinearLayout lorveLiaLayout;
    private LinearLayout mapLayout;
    private LinearLayout nextTrainLayout;
    private TextView facilitiesText;
    private TextView titleText;
    private TextView exitText;
    private TextView lorveLiaText;
    private TextView mtrShopText;
    /**
     * Reset to NEW_PROBLEM on every openLorveLia call and then overwritten by the realtime lookup
     * when data is present; its value chooses whether the news-page extra is sent.
     */
    private FacilitiesStatus lorveLiaStatus;
    /**
     * Starts true and becomes false only when the content enter animation ends, so onBackPressed
     * (and the scrim tap that calls it) does nothing until then.
     */
    private boolean isEntering = true;
    private String stationId;
    private String label;

    /**
     * Origin point for the content enter animation, read from the "screenX"/"screenY" extras; it
     * is -1 when the launcher did not supply them.
     */
    private float screenX;
    private float screenY;

    /**
     * Any startBy value other than the two cases falls through to an empty string, so events are
     * still sent with a "via" property, just blank.
     */
    private String getViaLabel() {
        switch (startBy) {
            case P2PJP_MAP_VIEW:
                return "New Train Trip Planner System Map (MTR/LR/Google Map)";
            case P2PJP_ROUTE_HR:
                return "New Train Trip Planner Heavy Rail > Station Detail";
        }

        return "";
    }

    /**
     * The scrim closes the popup through onBackPressed, so it plays the same exit animation and is
     * equally blocked while the popup is still entering.
     */
    private void onScrimClick(View v) {
        this.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onExitInfoClick(View v) {
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("via", getViaLabel());
        AnalyticsTracker.getInstance().trackEvent("Exit Info", properties);
        Intent intent = new Intent(this, StationLandmarks.class);
        Bundle bundle = new Bundle();
        // The "station_name" key carries the station id read from "oValue", not the display label.
        bundle.putString("station_name", stationId);
        bundle.putInt("Source", 1);
        intent.putExtras(bundle);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setUpContentDescription(){
        Logger.debug("HRMorePopup", "setUpContentDescription()");

        // Reads the title text set in onCreate, so this must run after titleText.setText; the
        // label is inserted into the talkback format string.
        utilV2.AccessibilityUtils.setContentDescription(titleText, String.format(getString(R.string.talkback_station_detail_title_include_station), titleText.getText().toString()), utilV2.AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        utilV2.AccessibilityUtils.setContentDescription(exitText, getString(R.string.talkback_station_detail_exit_info_button), utilV2.AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        utilV2.AccessibilityUtils.setContentDescription(lorveLiaText, getString(R.string.talkback_station_detail_barrier_free_facilities_button), utilV2.AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        utilV2.AccessibilityUtils.setContentDescription(facilitiesText, getString(R.string.talkback_station_detail_station_facilities_button), utilV2.AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        // The MTR shop view is null-checked because findViewById returns null when the layout has
        // no view with that id; it is not otherwise used here.
        if(mtrShopText != null){
            utilV2.AccessibilityUtils.setContentDescription(mtrShopText, getString(R.string.talkback_station_detail_mtr_shop_button), utilV2.AccessibilityUtils.AccessibilityRole.NORMAL,mContext);

        }

        // The map row is made focusable and important for accessibility as one unit, so a screen
        // reader announces it as a single item.
        utilV2.AccessibilityUtils.setScreenReaderFocusable(mapLayout, true);
        utilV2.AccessibilityUtils.setImportantForAccessibility(mapLayout, true);
    }

    private void onFacilitiesClick(View v) {
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("via", getViaLabel());
        AnalyticsTracker.getInstance().trackEvent("Station Facilities", properties);
        Intent intent = new Intent(this, FacilitiesDetailPage.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_Facility_stationId", stationId);
        intent.putExtras(bundle);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onNextTrainClick(View v) {
        // When the accessibility helper reports clicks as blocked, the click is still tracked but
        // the next-train page is not opened.
        if (AccessibilityUtils.isClickBlocked(mContext)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        HashMap<String,Object> trainMapArguments = new HashMap<>();
        trainMapArguments.put("is_from_main_page", true);
        // Appending "" converts stationId to a String before AppUtils formats it; the same
        // formatting is applied in openLorveLia.
        String stationName = AppUtils.formatStationId(stationId+"");
        trainMapArguments.put("code", "heavy_rail");
        // The station is preselected only if the next-train manager knows the formatted id;
        // otherwise the page opens with just the "heavy_rail" code and the main-page flag.
        if (NextTrainManager.instance().isKnownStationId(stationName)) {
            trainMapArguments.put("station_id", stationName);
        }
        DeepLinkHandler.getInstance().openMenuItem(mContext, ShortcutMenuManager.MenuItemType.NEXT_TRAIN,trainMapArguments);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void onMapClick(View v) {
        if(AccessibilityUtils.isClickBlocked(mContext)){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        FlurryHelper.logViewMap("JP List > Map");
        // The map is given its own start source. The shared startBy field is left as it is, so
        // later clicks in this popup keep their "via" label.

        Intent intent = new Intent(this, LandmarkMap2.class);
        intent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.JP_List_Map);
        intent.putExtra("stationID", stationId);
        intent.putExtra("showPopup", true);
        intent.putExtra("railType", PoiManager.RailType.RailTypeHR);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Runs when the barrier-free DB check calls back. It refreshes every realtime facility status
     * on the shared news data and then reads this station's status. That status decides whether
     * the detail page gets the "Class" extra.
     */
    private void openLorveLia() {
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("via", getViaLabel());
        AnalyticsTracker.getInstance().trackEvent("Barrier-Free", properties);
        LorveLiaNewsXML bFree = LorveLiaRealTimeHelper.realtimeBF_NewsData;
        // Without a session the status stays NEW_PROBLEM, so the detail page is then given the
        // LorveLiaRealTimeNewsPage class extra.
        lorveLiaStatus = FacilitiesStatus.NEW_PROBLEM;
        String stationName = AppUtils.formatStationId(stationId+"");

        if (bFree != null) {
            // The full status check runs before the per-station lookup so the lookup reads freshly
            // computed results.
            bFree.checkAllRealTimeFacilitiesStatusForNewXML(getApplicationContext());
            lorveLiaStatus = bFree.getRealTimeFacilitiesStatusByStationID(stationName);
        }

        Intent intent = new Intent(this, LorveLiaDetailPage.class);
        Bundle extras = new Bundle();
        if (lorveLiaStatus == FacilitiesStatus.NEW_PROBLEM) {
            extras.putString("Class", "LorveLiaRealTimeNewsPage");
        }
        // The top-bar margin is passed as the string "0", not as an int.
        extras.putString("key_LorveLia_top_bar_margin", "0");
        extras.putString("key_LorveLia_stationId", stationName);
        intent.putExtras(extras);
        startActivity(intent);
    }

    private void onLorveLiaClick(View v) {
        // Opening the page goes through Tools.checkBarrierFacilitiesInfoDB, but the click is tracked right away
        // either way.
        Tools.checkBarrierFacilitiesInfoDB(this, () -> openLorveLia());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBackPressed() {
        if (isEntering) {
            return;
        }

        // Scrim and content exit together. finish is deferred to the content animation's end so
        // the popup stays on screen while it animates out. overridePendingTransition(0, 0) then
        // suppresses the default window transition.
        findViewById(R.id.scrim).startAnimation(AnimationTools.getDialogScrimExit());
        Animation animation = AnimationTools.getDialogContentExit();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
        findViewById(R.id.fl_Popup_Main).startAnimation(animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p2pjp_activity_hr_popup);

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras, since getExtras() is dereferenced directly.
        // "oValue" becomes the station id for every click handler and "oLabel" becomes the title.
        stationId = extras.getString("oValue");
        label = extras.getString("oLabel");
        screenX = extras.getFloat("screenX", -1);
        screenY = extras.getFloat("screenY", -1);

        findViewById(R.id.scrim).setOnClickListener((v) -> onScrimClick(v));

        titleText = (TextView) findViewById(R.id.tv_Title_more);
        titleText.setText(this.label);

        exitText = (TextView) findViewById(R.id.tv_ToExit);
        lorveLiaText = (TextView) findViewById(R.id.tv_ToLorveLia);
        facilitiesText = (TextView) findViewById(R.id.tv_ToFacilities);
        mtrShopText = (TextView) findViewById(R.id.tv_ToMTRShop);

        LinearLayout exitDirLayout = (LinearLayout) findViewById(R.id.ll_ToExitDir);
        exitDirLayout.setOnClickListener((v) -> onExitInfoClick(v));

        lorveLiaLayout = (LinearLayout) findViewById(R.id.ll_ToLorveLia);

        LinearLayout facilitiesLayout = (LinearLayout) findViewById(R.id.ll_ToFacilities);
        facilitiesLayout.setOnClickListener((v) -> onFacilitiesClick(v));

        mapLayout = (LinearLayout) findViewById(R.id.ll_ToMap);
        mapLayout.setOnClickListener((v) -> onMapClick(v));

        nextTrainLayout = (LinearLayout) findViewById(R.id.ll_ToNextTrain);
        nextTrainLayout.setOnClickListener((v) -> onNextTrainClick(v));

        setUpContentDescription();

        findViewById(R.id.scrim).startAnimation(AnimationTools.getDialogScrimEnter());
        final View popup = findViewById(R.id.fl_Popup_Main);
        // Hidden until the first global layout, so it is never drawn before its enter animation,
        // which needs the measured popup and the tap point.
        popup.setVisibility(View.INVISIBLE);
        popup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                popup.setVisibility(View.VISIBLE);
                Animation animation = AnimationTools.getDialogContentEnter(P2PJP_HRStationPopup.this, popup, screenX, screenY);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override public void onAnimationStart(Animation animation) {
                    }
                    @Override public void onAnimationRepeat(Animation animation) {
                    }
                    @Override public void onAnimationEnd(Animation animation) {
                        // Only from here on do back presses and scrim taps close the popup.
                        isEntering = false;
                    }
                });
                popup.startAnimation(animation);
                // Removing the listener makes the enter animation run once, not on every later
                // relayout.
                popup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        requestBFreeXML();

        // Set on each resume, after requestBFreeXML; each call replaces the previous listener, so
        // the barrier-free row responds only once the activity has resumed.
        lorveLiaLayout.setOnClickListener((v) -> onLorveLiaClick(v));
    }
}
