package com.fenbetec.mtrmobile.JourneyPlanner;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.LogUtil;
import Util.StaticTool;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cp.mtr.dao.JP;
import com.cp.mtr.db.MTRDBController;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateConstant;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.BoardingSuggestion.BSResultActivity;
import com.fenbetec.mtrmobile.BoardingSuggestion.BSSelectExitActivity;
import com.fenbetec.mtrmobile.BoardingSuggestion.dao.HashtableContainer;
import com.fenbetec.mtrmobile.MTRUpdateSettingActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.GoogleMap.GoogleMapView;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/*
 * Journey planner result screen: setup of the bottom function bar buttons (fare, first and last train,
 * barrier-free, system map, Google map and boarding suggestion) and their click handling.
 */
public class JPSearchResultPage extends BaseLocationMapActivity {

    private String from_StationId;
    private String to_StationId;
    /**
     * routeMap and icRoutes are passed unchanged to the system map screen.
     */
    private ArrayList<String> routeMap;
    private String specialRoute;
    private boolean needToUseTCL;
    private ArrayList<String> icRoutes;

    /**
     * Starts as "" rather than null, so the TextUtils.isEmpty checks treat "no landmark" the same
     * either way.
     */
    private String fromLandMarkID = "";
    private String toLandMarkID = "";

    CustomWebView cwv_ticket_Banner;
    Button btn_Block;

    JP searchResultJP;

    RelativeLayout rl_Fare;
    RelativeLayout rl_FLTrain;
    RelativeLayout rl_LorveLia;
    RelativeLayout rl_SystemMap;
    RelativeLayout rl_GoogleMap;
    View ic_FarePage;
    View ic_GoogleMapPage;

    MTRDBController mtrdb;
    ImageView iv_boardingSuggest;
    TextView tv_boardingSuggest;
    GoogleMapView googleMapView;

    ImageView iv_bottomBar_BF_News_icon;
    boolean enableBoardingSuggest = true;
    private boolean enableExitStrategy = false;
    RelativeLayout rl_boardingSuggest;


    RelativeLayout rl_BF_SA;
    View ll_LorveLiaList;


    List<Hashtable<String, String>> routeData; //for boarding suggestion

    /**
     * Wires the bottom function bar. tv_boardingSuggest and iv_boardingSuggest are not assigned
     * here, so they must already be bound before this runs. from_StationId and to_StationId must
     * be non-null, because the fare handler calls equals() on them.
     */
    private void setupBottonBar() {

        rl_Fare = (RelativeLayout) findViewById(R.id.rl_Fare);
        rl_Fare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A required update blocks the fare page. Neither dialog button opens it, and the
                // station-pair check and setupFareData() below are skipped; "Update now" only
                // opens the update settings screen.
                if (AppUpdateManager.getAppUpdateManager().getUpdateStateOfResource(0) == AppUpdateConstant.UpdateState.REQUIRED_UPDATE) {
                    LogUtil.Error("JPSearchResultPage", "REQUIRED_UPDATE ==== need update");
                    AlertDialog dialog = new AlertDialog.Builder(JPSearchResultPage.this)
                            .setMessage(R.string.Warning_JP_Update_Label)
                            .setNegativeButton(R.string.Button_NotNow, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    LogUtil.Error("JPSearchResultPage", "REQUIRED_UPDATE ==== not now");
                                }
                            })
                            .setPositiveButton(R.string.Button_UpdateNow, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    LogUtil.Error("JPSearchResultPage", "REQUIRED_UPDATE ==== update now");
                                    startActivity(new Intent(JPSearchResultPage.this, MTRUpdateSettingActivity.class));
                                }
                            })
                            .show();

                    // Sets the dialog's spoken text to the new-message prefix followed by the same
                    // warning the dialog shows.
                    AccessibilityTool.setDialogContentDescription(mContext, AccessibilityTool.DialogType.MESSAGE, getString(R.string.talkback_new_message) + getString(R.string.Warning_JP_Update_Label), dialog);
                } else {
                    // With an optional update, the fare page opens only through the Cancel button.
                    // The code after this if/else (re-planning and setupFareData()) still runs
                    // right away, before the user answers the dialog.
                    if (AppUpdateManager.getAppUpdateManager().getUpdateStateOfResource(0) == AppUpdateConstant.UpdateState.OPTIONAL_UPDATE) {
                        AlertDialog dialog = new AlertDialog.Builder(JPSearchResultPage.this)
                                .setMessage(R.string.Warning_JP_Soft_Update_Label)
                                .setNegativeButton(R.string.Button_Cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        //跳轉FARE頁
                                        FlurryHelper.logFlurryFare("HR");
                                        if (!AppConfig.ENABLE_FAM_MODE) {
                                            DisplayMetrics displaymetrics = new DisplayMetrics();
                                            JPSearchResultPage.this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                                            float boolWidth = JPSearchResultPage.this.getResources().getDisplayMetrics().density;
                                            float dpWidth = displaymetrics.widthPixels / boolWidth;
                                            // Both limits must hold, and tablets are excluded.
                                            // 1440 px at density 4.0 gives 360 dp and gets the
                                            // long banner. 1080 px at density 3.0 also gives 360
                                            // dp but stays on the normal banner because
                                            // widthPixels is under 1440.
                                            if ((dpWidth >= 360 && displaymetrics.widthPixels >= 1440) && !StaticTool.checkIsTablet(JPSearchResultPage.this)) {
                                                // This cast assumes cwv_ticket_Banner sits inside a
                                                // RelativeLayout. Any other parent throws
                                                // ClassCastException.
                                                RelativeLayout.LayoutParams adLp = (RelativeLayout.LayoutParams) JPSearchResultPage.this.cwv_ticket_Banner.getLayoutParams();
                                                if (adLp != null) {
                                                    adLp.width = (int) JPSearchResultPage.this.getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                                                    JPSearchResultPage.this.cwv_ticket_Banner.setLayoutParams(adLp);
                                                }

                                                RelativeLayout rl_ticket_Banner = (RelativeLayout) JPSearchResultPage.this.findViewById(R.id.rl_ticket_Banner);
                                                // This cast assumes rl_ticket_Banner's parent is a
                                                // LinearLayout. The container and the web view are
                                                // widened to the same dimension so the banner is not
                                                // clipped.
                                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rl_ticket_Banner.getLayoutParams();
                                                if (lp != null) {
                                                    lp.width = (int) JPSearchResultPage.this.getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                                                    rl_ticket_Banner.setLayoutParams(lp);
                                                }

                                                rl_ticket_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);

                                                JPSearchResultPage.this.cwv_ticket_Banner.setupAsAdBanner(JPSearchResultPage.this.mContext, JPSearchResultPage.this.getResources().getInteger(R.integer.ads_zone_journey_planner_fare_long_size));
                                            } else {
                                                JPSearchResultPage.this.cwv_ticket_Banner.setupAsAdBanner(JPSearchResultPage.this.mContext, JPSearchResultPage.this.getResources().getInteger(R.integer.ads_zone_journey_planner_fare));
                                            }
                                        }
                                        btn_Block.setVisibility(View.VISIBLE);
                                        ic_FarePage.setVisibility(View.VISIBLE);
                                        ll_LorveLiaList.setVisibility(View.GONE);
                                        disableOtherViewByFarePage(true);
                                    }
                                })
                                .setPositiveButton(R.string.Button_UpdateNow, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                        startActivity(new Intent(JPSearchResultPage.this, MTRUpdateSettingActivity.class));
                                    }
                                })
                                .show();

                        AccessibilityTool.setDialogContentDescription(mContext, AccessibilityTool.DialogType.MESSAGE, getString(R.string.talkback_new_message) + getString(R.string.Warning_JP_Soft_Update_Label), dialog);

                    } else {

                        FlurryHelper.logFlurryFare("HR");
                        // In FAM mode no ad banner is set up, but the fare page still opens.
                        if (!AppConfig.ENABLE_FAM_MODE) {
                            DisplayMetrics displaymetrics = new DisplayMetrics();
                            JPSearchResultPage.this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                            float boolWidth = JPSearchResultPage.this.getResources().getDisplayMetrics().density;
                            float dpWidth = displaymetrics.widthPixels / boolWidth;
                            // Same width rule as the optional-update Cancel path. Keep both copies
                            // in step when changing the thresholds or the ad zones.
                            if ((dpWidth >= 360 && displaymetrics.widthPixels >= 1440) && !StaticTool.checkIsTablet(JPSearchResultPage.this)) {
                                RelativeLayout.LayoutParams adLp = (RelativeLayout.LayoutParams) JPSearchResultPage.this.cwv_ticket_Banner.getLayoutParams();
                                if (adLp != null) {
                                    adLp.width = (int) JPSearchResultPage.this.getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                                    JPSearchResultPage.this.cwv_ticket_Banner.setLayoutParams(adLp);
                                }

                                RelativeLayout rl_ticket_Banner = (RelativeLayout) JPSearchResultPage.this.findViewById(R.id.rl_ticket_Banner);
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rl_ticket_Banner.getLayoutParams();
                                if (lp != null) {
                                    lp.width = (int) JPSearchResultPage.this.getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                                    rl_ticket_Banner.setLayoutParams(lp);
                                }

                                rl_ticket_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);

                                JPSearchResultPage.this.cwv_ticket_Banner.setupAsAdBanner(JPSearchResultPage.this.mContext, JPSearchResultPage.this.getResources().getInteger(R.integer.ads_zone_journey_planner_fare_long_size));
                            } else {
                                JPSearchResultPage.this.cwv_ticket_Banner.setupAsAdBanner(JPSearchResultPage.this.mContext, JPSearchResultPage.this.getResources().getInteger(R.integer.ads_zone_journey_planner_fare));
                            }
                        }
                        // Opening the fare page hides the barrier-free list, so the two overlays
                        // are never shown together. btn_Block is made visible with it.
                        btn_Block.setVisibility(View.VISIBLE);
                        ic_FarePage.setVisibility(View.VISIBLE);
                        ll_LorveLiaList.setVisibility(View.GONE);
                        disableOtherViewByFarePage(true);
                    }


                    // These station pairs keep the current search result; all others are planned again.
                    if ((from_StationId.equals("3") && to_StationId.equals("80")) ||
                            (from_StationId.equals("80") && to_StationId.equals("3"))) {
                    } else if ((from_StationId.equals("39") && to_StationId.equals("1")) ||
                            (from_StationId.equals("1") && to_StationId.equals("39"))) {
                    } else if ((from_StationId.equals("44") && to_StationId.equals("1")) ||
                            (from_StationId.equals("1") && to_StationId.equals("44"))) {
                    } else
                        searchResultJP = mtrdb.JPlanner(from_StationId, to_StationId);

                    // searchResultJP is reassigned above before this call, so the fare data is
                    // built after any re-planning.
                    setupFareData();
                }

            }
        });

        rl_FLTrain = (RelativeLayout) findViewById(R.id.rl_FLTrain);
        rl_FLTrain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first/last train screen opens only if the check calls onProceed().
                Tools.checkHRFirstLastTrainDB(JPSearchResultPage.this, new Tools.ForceOrSoftUpdateCheckListener() {
                    @Override
                    public void onProceed() {
                        FlurryHelper.logFlurryFirstLastTrain("JP Result > Function Bar");
                        Intent intent = new Intent(JPSearchResultPage.this, JPFirstLastTrainActivity.class);
                        // These extra keys must match the ones read by JPFirstLastTrainActivity
                        // exactly as spelled.
                        intent.putExtra("KEY_FORM_STATION_ID", from_StationId);
                        intent.putExtra("KEY_TO_STATION_ID", to_StationId);
                        startActivity(intent);
                    }
                });
            }
        });

        rl_LorveLia = (RelativeLayout) findViewById(R.id.rl_LorveLia);
        rl_LorveLia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                params.put("via", "JP Result > Function Bar");

                UserTracker.getInstance().trackUserAction("Barrier-Free", params);

                // The button toggles the list. Opening it disables the other views and moves
                // accessibility focus; closing it re-enables them.
                if (ll_LorveLiaList.getVisibility() == View.GONE) {
                    ll_LorveLiaList.setVisibility(View.VISIBLE);
                    disableOtherViewByLorveLia(true);
                    AccessibilityTool.focuseView(rl_BF_SA);
                    AccessibilityTool.focuseView(rl_LorveLia);
                } else {
                    ll_LorveLiaList.setVisibility(View.GONE);
                    disableOtherViewByLorveLia(false);
                }
            }
        });
        iv_bottomBar_BF_News_icon = (ImageView) findViewById(R.id.iv_bottomBar_BF_News_icon);

        rl_SystemMap = (RelativeLayout) findViewById(R.id.rl_SystemMap);
        rl_SystemMap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // While AccessibilityTool.checkIsRunning() returns true, a tap does nothing.
                if (!AccessibilityTool.checkIsRunning(mContext)) {

                    FlurryHelper.logViewSystemMap("JP Result > Function Bar");
                    Intent spPage = new Intent(JPSearchResultPage.this, JPSystemMapPage.class);
                    spPage.putExtra("route_from", from_StationId);
                    spPage.putExtra("route_to", to_StationId);
                    spPage.putStringArrayListExtra("route", routeMap);
                    spPage.putStringArrayListExtra("interchange", icRoutes);
                    // null is replaced by "" so the map screen never receives a null extra.
                    spPage.putExtra("special", specialRoute == null ? "" : specialRoute);
                    spPage.putExtra("shouldUseTCL", needToUseTCL);

                    spPage.putExtra("KEY_FROM_POI", fromLandMarkID);
                    spPage.putExtra("KEY_TO_POI", toLandMarkID);

                    // The map button flag is true only when both switches are on, matching the
                    // rule that shows the boarding-suggestion button.
                    if (enableBoardingSuggest) {                        //第一个开关
                        if (enableExitStrategy) {                       //第二个开关
                            spPage.putExtra("intent_key_show_map_btn", true);
                        } else {
                            spPage.putExtra("intent_key_show_map_btn", false);
                        }
                    } else {
                        spPage.putExtra("intent_key_show_map_btn", false);
                    }

                    startActivity(spPage);

                }
            }
        });

        rl_GoogleMap = (RelativeLayout) findViewById(R.id.rl_GoogleMap);
        rl_GoogleMap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // As with the system map, a tap is ignored while
                // AccessibilityTool.checkIsRunning() returns true.
                if (!AccessibilityTool.checkIsRunning(mContext)) {

                    FlurryHelper.logViewMap("JP Result > Function Bar");
                    btn_Block.setVisibility(View.VISIBLE);
                    ic_GoogleMapPage.setVisibility(View.VISIBLE);
                    disableOtherViewByGoogleMapPage(true);

                    // Without GPS permission the map overlay still opens, but without the
                    // own-location layer.
                    if (baseActivity.isGPSGranted(JPSearchResultPage.this)) {
                        googleMapView.getLocationOverlay().enableMyLocation();
                    }

                }
            }
        });

        rl_boardingSuggest = (RelativeLayout) findViewById(R.id.rl_boardingSuggest);
        // For a start/end walking trip no click listener is attached. The button is only drawn in
        // its off colours and taps do nothing. Its visibility is still decided by the switches
        // below.
        if (Tools.isStartEndWalking(from_StationId, to_StationId)) {
            tv_boardingSuggest.setTextColor(ContextCompat.getColor(this, R.color.bs_unselected));
            iv_boardingSuggest.setImageResource(R.drawable.mtr_jp_route_icon_bs_off);
        } else {
            rl_boardingSuggest.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    FlurryHelper.logViewBoardingSuggestion();

                    // routeData is wrapped so the whole list travels as one intent extra.
                    HashtableContainer routeDataContainter = new HashtableContainer();
                    routeDataContainter.setList(routeData);

                    // Without a destination landmark the user first picks an exit at the
                    // destination station. With one, the result screen opens directly.
                    if (TextUtils.isEmpty(toLandMarkID)) {
                        Intent intent = new Intent(JPSearchResultPage.this,
                                BSSelectExitActivity.class);
                        intent.putExtra("intent_key_station_id", to_StationId);
                        intent.putExtra("intent_key_rail_type", PointOfInterestManager.RailType.RailTypeHR);
                        intent.putExtra("intent_key_from_poi_id", fromLandMarkID);
                        intent.putExtra("intent_key_hashtable_data", routeDataContainter);
                        // CLEAR_TOP means that if this screen is already in the back stack, the
                        // activities above it are closed instead of stacking a second copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);//to select exit by boarding suggestion calculation
                    } else {
                        // The station id fallback is used only for logging. The intent below still
                        // receives fromLandMarkID, which may be empty.
                        String fromId = !TextUtils.isEmpty(fromLandMarkID) ? fromLandMarkID : from_StationId;
                        String toId = toLandMarkID;
                        FlurryHelper.logViewBoardingSuggestionDetail("By Lankmark", fromId, toId);

                        Intent intent = new Intent(JPSearchResultPage.this, BSResultActivity.class);
                        intent.putExtra("intent_key_from_poi_id", fromLandMarkID);
                        intent.putExtra("intent_key_to_poi_id", toLandMarkID);
                        intent.putExtra("intent_key_hashtable_data", routeDataContainter);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            });
        }

        // 根据开关显隐
        if (enableBoardingSuggest) {//第一个开关
            if (enableExitStrategy) { //第二个开关
                rl_boardingSuggest.setVisibility(View.VISIBLE);
                rl_GoogleMap.setVisibility(View.GONE);
            } else {
                rl_boardingSuggest.setVisibility(View.GONE);
                rl_GoogleMap.setVisibility(View.VISIBLE);
            }
        } else {
            rl_boardingSuggest.setVisibility(View.GONE);
            rl_GoogleMap.setVisibility(View.VISIBLE);
        }

    }

}
