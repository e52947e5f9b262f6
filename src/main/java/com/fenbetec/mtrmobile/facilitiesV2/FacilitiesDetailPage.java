/*
 * Shows the facilities of one station, chosen by an id passed in the intent extras. onCreate loads
 * station data from the Repository and sets the title from the station name. It fetches that
 * station's facility list from StationFacilitiesManager and calls populateFacilities, which adds
 * one cell per named facility, an ad slot and a report-a-problem button to the container. When no
 * cell is added, it shows a dialog instead. Logging and accessibility labels run last, and
 * setUpContentDescription must follow populateFacilities because it looks up the report button
 * inside the filled container.
 */
package com.fenbetec.mtrmobile.facilitiesV2;

import app.config.DataUpdateManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.AdBannerLoader;
import app.analytics2.AnalyticsEvent;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.Facilities.dao.StationFacilitiesInfoWithFacilitiesType;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.v3.common.AdContainerHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.fenbetec.mtrmobile.Facilities.control.StationFacilitiesManager;
import utilV2.AccessibilityUtils;
import utilV2.AccessibilityUtils.AccessibilityRole;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FacilitiesDetailPage extends baseActivity {
    private TextView stationTitle;
    private TextView listNameView;
    /**
     * Read from the "key_Facility_stationId" extra; null when the extra is absent, which leaves
     * facilities unset and leads to the no-record dialog.
     */
    private String stationId;
    private LinearLayout facilitiesContainer;
    private HRStationsResponse stationsResponse;
    /**
     * Assigned in onCreate only when both stationId and stationsResponse are non-null; a null or
     * empty list makes populateFacilities add nothing and show the dialog.
     */
    private List<StationFacilitiesInfoWithFacilitiesType> facilities;
    private View reportProblemView;
    private ImageView homeButton;
    private CustomWebView webView;

    /**
     * A cell is added only for a non-null facility with a type name. The boolean result lets
     * populateFacilities count only visible cells when deciding whether to suppress the no-record
     * dialog.
     */
    private boolean addFacilityCell(StationFacilitiesInfoWithFacilitiesType facility) {
        if (facility != null && facility.hasFacilitiesTypeName()) {
            View view = createFacilityCell(facility);
            facilitiesContainer.addView(view);
            return true;
        }
        return false;
    }

    /**
     * The ad layout is the RelativeLayout placed after the facility cells, while llAdsContainer is
     * looked up in the activity's own layout; fullScreenHelper comes from baseActivity.
     */
    private void setUpAdsContainer(ViewGroup adsRelativeLayout) {
        AdContainerHelper.Builder builder = new AdContainerHelper.Builder(this);
        builder.setAdLayout(adsRelativeLayout);
        builder.setAdsContainer((ViewGroup) findViewById(R.id.llAdsContainer));
        builder.setAdUnitId(AdBannerLoader.STATION_FACILITIES_AD_UNIT);
        builder.setAdPlacement(AdBannerLoader.STATION_FACILITIES_AD_PLACEMENT);
        builder.setAdSlot(AdBannerLoader.STATION_FACILITIES_AD_SLOT);
        builder.setPageName("StationFacilities");
        builder.setContentName("ContentFacilitiesAvailable");
        builder.setFullScreenHelper(fullScreenHelper);
        builder.load();
    }

    private void hockeyAppLogging() {
        Map<String, String> param = HockeyAppLogger.getInstance().getLogParams();
        // The logPoint and facilityType extras fall back to "onSelectedStation" and "" when
        // missing.
        param.put("logPoint", getIntent().getExtras().getString("logPoint", "onSelectedStation"));
        // The station name is added only when station data was loaded in onCreate.
        if (stationsResponse != null) {
            param.put("station", stationsResponse.getStationNameByStationID(true, stationId));
        }
        param.put("facilityType", getIntent().getExtras().getString("facilityType", ""));
        HockeyAppLogger.getInstance().log(AnalyticsEvent.STATION_FACILITIES);
    }

    /**
     * When there is information to be display, show a list cells.
     * Otherwise, show a dialog to inform user
     */
    private void populateFacilities() {
        // Becomes true only if at least one cell was added, not merely if the list was non-empty.
        boolean hasAddedContent = false;
        // Example: three facilities, one null and one without a type name, give one cell, so
        // hasAddedContent is true and no dialog appears.
        if (facilities != null && facilities.size() > 0) {
            for (StationFacilitiesInfoWithFacilitiesType facility : facilities) {
                if (addFacilityCell(facility)) {
                    hasAddedContent = true;
                }
            }

            RelativeLayout adsRelativeLayout = new RelativeLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Centres the ad slot below the cells; the top margin of 45 is in pixels, as
            // LayoutParams margins are.
            params.gravity = Gravity.CENTER;
            params.topMargin = 45;
            facilitiesContainer.addView(adsRelativeLayout, params);
            setUpAdsContainer(adsRelativeLayout);

            // Inflated without a parent so it can be wrapped in its own RelativeLayout below the
            // ad slot.
            reportProblemView = getLayoutInflater().inflate(R.layout.report_problem, null);
            View btnReport = reportProblemView.findViewById(R.id.tv_Report_problem);
            btnReport.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Map<String, String> property = new HashMap<String, String>();
                    property.put("via", "Station Facilities");
                    AnalyticsTracker.getInstance().trackEvent("Report Button", property);

                    // Create the intent first
                    final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    // The recipient address comes from DataUpdateManager at tap time, not when the
                    // page is built.
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{DataUpdateManager.getInstance().getReportProblemEmail()});
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.EM_Report_MSG));
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.EM_Report_Title));
                    // We will have to handle a send intent
                    intent.setType("text/plain");
                    // Get all apps that can handle the intent
                    final PackageManager pm = getPackageManager();
                    // Lists every installed activity that can handle a plain-text send intent with
                    // these extras.
                    final List<ResolveInfo> lract = pm.queryIntentActivities(intent, 0);
                    ResolveInfo best = null;
                    // See if there is a Gmail option
                    for (final ResolveInfo info : lract) {
                        // Check if it's Gmail
                        if (info.activityInfo.packageName.endsWith(".gm")
                                || info.activityInfo.name.toLowerCase().contains("gmail")) {
                            best = info;
                        }
                    }

                    // If it exists
                    if (best != null) {
                        // Use it
                        intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                    }
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            LinearLayout.LayoutParams reportParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            reportParams.weight = 1.0f;
            reportParams.gravity = Gravity.BOTTOM;
            ViewGroup reportViewRelativeLayout = new RelativeLayout(this);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Pins the report view to the bottom of its wrapper layout.
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            reportProblemView.setLayoutParams(reportParams);
            reportViewRelativeLayout.addView(reportProblemView, param);
            facilitiesContainer.addView(reportViewRelativeLayout,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // If the list was non-empty but no entry qualified, the ad slot and report view have
        // already been added and the dialog still appears over them.
        if (hasAddedContent) {
            return;
        }
        // if no content is added. show "there is no record"!
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage(getString(R.string.Msg_No_Record));
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.Button_OK),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closing the dialog ends the page, since there is nothing to show.
                        finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
        alertDialog.show();
    }


    /**
     * Inflated with a null parent, so the cell's root layout attributes are not applied until it
     * is added to the container.
     */
    private View createFacilityCell(StationFacilitiesInfoWithFacilitiesType facility) {
        View cell = getLayoutInflater().inflate(R.layout.facilities_detail_page_cell, null);
        ImageView facilityImage = (ImageView) cell.findViewById(R.id.iv_Facility_Type);
        TextView facilityName = (TextView) cell.findViewById(R.id.tv_Facility_TypeName);
        return cell;
    }

    private void setUpContentDescription() {
        AccessibilityUtils.setContentDescription(homeButton, getString(R.string.talkback_bffd_home_button), AccessibilityRole.NORMAL, mContext);
        // The description embeds the title text as it stands now, so it must run after onCreate
        // has set the station name.
        AccessibilityUtils.setContentDescription(stationTitle, String.format(getString(R.string.talkback_station_detail_title_include_station), stationTitle.getText().toString()), AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(listNameView, getString(R.string.talkback_Station_facilities_detail_sub_title), AccessibilityRole.NORMAL, mContext);
        // The search runs inside facilitiesContainer, so the report button is found only after
        // populateFacilities has added it.
        AccessibilityUtils.setContentDescription(facilitiesContainer.findViewById(R.id.tv_Report_problem), getString(R.string.talkback_report_a_problem_button), AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setAccessibilityById(R.id.llAdsContainer, true, mContext);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facilities_detail_page);
        // Loaded before the intent is read; may be null, which the check below guards.
        stationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
        homeButton = (ImageView) findViewById(R.id.iv_Home);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FacilitiesDetailPage.this, LSMainMenuActivity.class);
                // CLEAR_TOP closes activities above the main menu if it is already in the back
                // stack, instead of stacking a new copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        stationId = getIntent().getExtras().getString("key_Facility_stationId");
        stationTitle = (TextView) findViewById(R.id.tv_Title_Facilities_DetailPage);
        listNameView = (TextView) findViewById(R.id.tv_List_Name);
        facilitiesContainer = (LinearLayout) findViewById(R.id.ll_Facilities_Details);

        // Both values are needed to look up the station and its facilities; otherwise the title
        // keeps its layout default and facilities stays null.
        if (stationId != null && stationsResponse != null) {
            HRStation station = stationsResponse.getStation(stationId);
            if (station != null) {
                // If the id is unknown, the title keeps its layout default.
                stationTitle.setText(station.getName());
            }
            facilities = StationFacilitiesManager.getInstance().getStationFacilityInfoWithFacilitiesTypebyStationId(mContext, stationId);
        }

        // Runs after the data lookup so the list is in place, and before the accessibility setup,
        // which needs the views this call adds.
        populateFacilities();
        hockeyAppLogging();
        setUpContentDescription();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner and releases the web view only if one was assigned.
        if (webView != null) {
            webView.stopBanner();
            webView.release();
        }
    }

    @Override
    protected boolean supportMuteControl() {
        // Returns true to baseActivity's mute-control hook.
        return true;
    }

    @Override
    protected boolean supportVideoCellAd() {
        // Returns true to baseActivity's video-cell-ad hook.
        return true;
    }
}
