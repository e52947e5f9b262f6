/*
 * Shows a tourist-information menu whose entries each open another screen and record analytics.
 * onCreate inflates the data-binding layout, then init picks the banner image from remote config
 * and wires the home and trip-planner buttons along with row labels for screen readers, and
 * setListener wires the five menu rows. After that a large banner ad is loaded into
 * llAdsContainer, screen-reader descriptions are set and the page is logged. init and setListener
 * read binding, so they must run after it is assigned. Forward navigation plays push-right-in
 * animations and finish plays the matching exit.
 */
package com.fenbetec.mtrmobile.touristInfo;

import app.config.DataUpdateManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.attraction.AttractionsActivity;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tripPlanner.activity.P2PJP_MainPageActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics2.AnalyticsEvent;
import utilV2.AccessibilityUtils;
import ads.AdBannerLoader;

import java.util.HashMap;
import java.util.Map;

public class TouristInfoActivity extends baseActivity {

    /**
     * Assigned in onCreate; every other method reads it.
     */
    private TouristInfoBinding binding;

    /**
     * Resets the shared page logger before recording this page's event.
     */
    private void hockeyAppLogging() {

        HockeyAppLogger.getInstance().reset();
        HockeyAppLogger.getInstance().logPage(AnalyticsEvent.TOURIST_INFO);

    }

    /**
     * Two analytics events are sent: a fixed one, then the planner event with a "via" entry naming
     * where the user came from ("Tourist Info" from the menu row, "Tourist Banner" from the banner
     * button). CLEAR_TOP makes an existing planner in the task come forward with the activities
     * above it closed, instead of stacking another copy.
     */
    private void openTrainTripPlanner(String via) {
        AnalyticsTracker.getInstance().trackEvent("Tourist Info > Train Trip Planner", null);

        Map<String, String> param = new HashMap<>();
        param.put("via", via);

        AnalyticsTracker.getInstance().trackEvent("Train Trip Planner", param);
        Intent intent = new Intent(getApplicationContext(), P2PJP_MainPageActivity.class);

        intent.putExtra("is_from_main_page", true);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
    }

    /**
     * Opens the planner tagged as coming from the banner, then reports the click to the view-click
     * tracker.
     */
    private void onTouristBannerClick(View v) {
        openTrainTripPlanner("Tourist Banner");

        if (AccessibilityUtils.isAccessibilityEnabled(mContext)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sets screen-reader labels: the title is announced as a heading, home as a normal element and
     * the planner as a button. The ad container is marked important so it can be reached.
     */
    private void setUpContentDescription() {
        {
            //Header Button
            AccessibilityUtils.setAccessibility(binding.appBarTitle, getString(R.string.talkback_three_panel_tourist_info_btn), AccessibilityUtils.AccessibilityRole.HEADING, mContext);
            //Home Button
            AccessibilityUtils.setAccessibility(binding.btnHome, getString(R.string.talkback_tourist_info_home_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            //Journey Planner
            AccessibilityUtils.setAccessibility(binding.btnTripPlanner, getString(R.string.talkback_three_panel_journey_planner_btn), AccessibilityUtils.AccessibilityRole.BUTTON, mContext);
            //Banner
            AccessibilityUtils.setImportantForAccessibility(binding.llAdsContainer, true);

        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation runs after super.finish, reversing the push_right_in entry used when
        // opening other screens.
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }

    public void init() {
        String nslStatus = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_NSL);
        // Any ENABLE_NSL value other than exactly "1", including empty or null, picks one of two
        // tml banners: mode "2" selects tml2 and any other mode selects tml1. Only "1" shows the
        // nsl banner.
        if(TextUtils.isEmpty(nslStatus) || !"1".equals(nslStatus)){
            binding.ivTripPlannerMap.setImageResource((DataUpdateManager.getInstance().getTmlMode().equals("2")) ? R.drawable.mtr_ti_banner_tml2 : R.drawable.mtr_ti_banner_tml1);
        }else{
            binding.ivTripPlannerMap.setImageResource(R.drawable.mtr_ti_banner_nsl);
        }

        binding.btnHome.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), LSMainMenuActivity.class);
            // setFlags replaces any existing flags with CLEAR_TOP alone; unlike the other entries,
            // this one sets no custom transition.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.btnTripPlanner.setOnClickListener(v-> onTouristBannerClick(v));

        // Each row's label is read from its first child, which the cast requires to be a TextView;
        // changing the row layout order would break this.
        AccessibilityUtils.setAccessibility(binding.menuTripPlanner, ((TextView)binding.menuTripPlanner.getChildAt(0)).getText().toString(), AccessibilityUtils.AccessibilityRole.BUTTON, mContext);
        AccessibilityUtils.setAccessibility(binding.menuTakingMTR, ((TextView)binding.menuTakingMTR.getChildAt(0)).getText().toString(), AccessibilityUtils.AccessibilityRole.BUTTON, mContext);
        AccessibilityUtils.setAccessibility(binding.menuTickets, ((TextView)binding.menuTickets.getChildAt(0)).getText().toString(), AccessibilityUtils.AccessibilityRole.BUTTON, mContext);
        AccessibilityUtils.setAccessibility(binding.menuAttractions, ((TextView)binding.menuAttractions.getChildAt(0)).getText().toString(), AccessibilityUtils.AccessibilityRole.BUTTON, mContext);
        AccessibilityUtils.setAccessibility(binding.menuAboutHK, ((TextView)binding.menuAboutHK.getChildAt(0)).getText().toString(), AccessibilityUtils.AccessibilityRole.BUTTON, mContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede init and setListener, which dereference binding.
        binding = DataBindingUtil.setContentView(this, R.layout.tourist_info_main);
        init();
        setListener();

        // The ad region "TouristInfo" and type "Listing" are passed as LiveData values, together
        // with the TouristInfoList ad unit id and the LARGE_BANNER size.
        MutableLiveData adsRegion = new MutableLiveData();
        MutableLiveData adsType = new MutableLiveData();
        adsRegion.setValue("TouristInfo");
        adsType.setValue("Listing");
        AdBannerLoader ad = new AdBannerLoader(TouristInfoActivity.this);
        ad.loadBanner(binding.llAdsContainer, AdSize.LARGE_BANNER, AdBannerLoader.getAdUnitId(AdBannerLoader.AdBannerType.TouristInfoList), adsRegion, adsType);

        setUpContentDescription();
        hockeyAppLogging();
    }

    public void setListener() {
        // The trip-planner row reuses openTrainTripPlanner with via "Tourist Info". Three rows
        // open TouristWebViewActivity and differ only in view_mode, while Attractions opens its
        // own activity with an empty bundle. Each row records its own event, clears the top and
        // reports the click.
        binding.menuTripPlanner.setOnClickListener(v -> {
            openTrainTripPlanner("Tourist Info");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.menuTakingMTR.setOnClickListener(v -> {
            AnalyticsTracker.getInstance().trackEvent("Tourist Info > Taking MTR", null);
            Intent intent = new Intent(getApplicationContext(), TouristWebViewActivity.class);
            Bundle bundle = new Bundle();
            // view_mode picks the web page: this row sends 1, Tickets sends 2 and About sends 4.
            bundle.putInt("view_mode", 1);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.menuTickets.setOnClickListener(v -> {
            AnalyticsTracker.getInstance().trackEvent("Tourist Info > Tickets", null);
            Intent intent = new Intent(getApplicationContext(), TouristWebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("view_mode", 2);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.menuAttractions.setOnClickListener(v -> {
            AnalyticsTracker.getInstance().trackEvent("Tourist Info > Attractions", null);
            Intent intent = new Intent(getApplicationContext(), AttractionsActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.menuAboutHK.setOnClickListener(v -> {
            AnalyticsTracker.getInstance().trackEvent("Tourist Info > About Hong Kong", null);
            Intent intent = new Intent(getApplicationContext(), TouristWebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("view_mode", 4);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

}
