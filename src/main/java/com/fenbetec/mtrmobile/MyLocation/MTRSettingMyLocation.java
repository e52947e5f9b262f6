/*
 * Shows the saved home and office stations and lets the user change either one.
 * refreshStationLabels reads the ids from LocationPrefs and resolves station names from the
 * Repository station list. It shows either the "set" layout with the name or the "not set" layout.
 * Tapping either layout of a category opens MTRMyLocationStationListView in save mode for that
 * category. onResume refreshes the labels, so a station saved there appears on return.
 */
package com.fenbetec.mtrmobile.MyLocation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.location.LocationPrefs;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import utilV2.AccessibilityUtils;

public class MTRSettingMyLocation extends baseActivity
{

    /**
     * These views can be null if the layout lacks them, so every use is guarded.
     */
    private LinearLayout homeLayout,homeNotSetLayout, officeLayout, officeNotSetLayout;
    private TextView homeStationText, officeStationText;

    /**
     * An empty id shows the not-set layout. A set id shows the set layout with the station name,
     * or "-" when the station list is missing or has no such id. For example, home id "5" with no
     * matching station shows "-". INVISIBLE keeps both layouts' space, so switching does not shift
     * the screen.
     */
    private void refreshStationLabels()
    {
        HRStationsResponse stationAllInfoArray = Repository.getStationBaseInfo().getHRStationsResponse();

        String homeStationName = "-";
        String officeStationName = "-";

        if(homeLayout != null && homeNotSetLayout !=null) {

            // getHomeId is expected to return a non-null string, since isEmpty is called on it
            // directly.
            if (!LocationPrefs.getHomeId(this).isEmpty()) {
                homeLayout.setVisibility(View.VISIBLE);
                homeNotSetLayout.setVisibility(View.INVISIBLE);
                if (stationAllInfoArray != null) {
                    HRStation tmpHrStation = stationAllInfoArray.getStation(LocationPrefs.getHomeId(this));

                    if (tmpHrStation != null)
                        homeStationName = tmpHrStation.getName();
                }
                homeStationText.setText(homeStationName);
            } else {
                homeLayout.setVisibility(View.INVISIBLE);
                homeNotSetLayout.setVisibility(View.VISIBLE);

            }
        }

        if(officeLayout !=null && officeNotSetLayout !=null) {


            if (!LocationPrefs.getOfficeId(this).isEmpty()) {
                officeLayout.setVisibility(View.VISIBLE);
                officeNotSetLayout.setVisibility(View.INVISIBLE);
                if (stationAllInfoArray != null) {
                    HRStation tmpHrStation = stationAllInfoArray.getStation(LocationPrefs.getOfficeId(this));
                    if (tmpHrStation != null)
                        officeStationName = tmpHrStation.getName();
                }
                officeStationText.setText(officeStationName);
            } else {
                officeLayout.setVisibility(View.INVISIBLE);
                officeNotSetLayout.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * No "FOR_PTN_USE" extra is passed, so the list runs with selectionType -1 and saves the pick
     * itself rather than returning a result. Only the category flag tells it whether to save home
     * or office.
     */
    private void openStationList(boolean isHome)
    {
        if(isHome){


            UserTracker.getInstance().logEvent("Click Update Home Station", null);

        }else {

            UserTracker.getInstance().logEvent("Click Update Office Station", null);
        }

        Intent intent = new Intent(this, MTRMyLocationStationListView.class);
        intent.putExtra(LocationPrefs.categoryKey, isHome);
        // CLEAR_TOP reuses an existing list activity above this one instead of stacking another
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // This slide-in pairs with the slide-out in the list's handleBackPressed.
        overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserTracker.getInstance().logEvent("Frequent Stations Page", null);
        setContentView(R.layout.activity_my_location);

        homeLayout = (LinearLayout)findViewById(R.id.ll_home);
        officeLayout = (LinearLayout)findViewById(R.id.ll_office);

        this.homeNotSetLayout = (LinearLayout)findViewById(R.id.ll_home_not_set);
        this.officeNotSetLayout = (LinearLayout)findViewById(R.id.ll_office_not_set);

        homeStationText = (TextView)findViewById(R.id.tv_home);
        officeStationText = (TextView)findViewById(R.id.tv_office);

        // First fill of the labels; onResume fills them again when the user returns from the list.
        refreshStationLabels();

        if(homeLayout != null)
        {
            homeLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    openStationList(true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        if(officeLayout != null)
        {
            officeLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    openStationList(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // The "not set" layouts open the same list as the "set" ones, so either state can be
        // edited.
        if (this.homeNotSetLayout != null) {
            this.homeNotSetLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStationList(true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        if (this.officeNotSetLayout != null) {
            this.officeNotSetLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStationList(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        setUpContentDescription();
    }


    @Override
    public void onResume()
    {
        // Labels are reloaded here because the list activity writes LocationPrefs while this
        // screen is paused.
        refreshStationLabels();

        super.onResume();
    }

    /**
     * Applies content descriptions to the two "more" icons for accessibility services.
     */
    private void setUpContentDescription() {
        AccessibilityUtils.applyContentDescription(this.findViewById(R.id.iv_home_icon_more),true);
        AccessibilityUtils.applyContentDescription(this.findViewById(R.id.iv_office_icon_more),true);
    }

}
