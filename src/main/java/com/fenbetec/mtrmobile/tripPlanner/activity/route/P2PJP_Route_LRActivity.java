/*
 * Shows one light-rail route result: it reads the route request from the launching intent into an
 * ObmeRoViewModel, then draws the stops as a vertical list of start, ride, interchange and end
 * views, with a fare panel, bookmark, share and report buttons and CMS-driven ads. The base class
 * drives the flow through setupViews, initUI and onRouteReady. onRouteReady rebuilds the list from
 * the view model's route and station responses and wires the tab bar that opens the first/last
 * train, LorveLia, map and system-map pages. Fares are fetched once per activity and cached in
 * fareClass, then redrawn on each onResume. Most click handlers report the click to
 * SensorsDataAutoTrackHelper as their last step, including on early exits.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity.route;

import static utilV2.AccessibilityUtils.HintMode.OR;
import static utilV2.AccessibilityUtils.ReadMode.NORMAL;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.FareClass;
import com.cp.mtrapi.object.ObmeRo;
import com.cp.mtrapi.object.ObmeRo.LRPath;
import com.cp.mtrapi.object.ObmeRo.LRPathStep;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.repository.LRFare;
import com.cp.mtrapi.response.LRStationsResponse;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSAdvertisingSetting;
import com.fenbetec.mtrmobile.lightrail.activity.LRLLorveLiaDetailPage;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tripPlanner.activity.P2PJP_FromToMap;
import com.fenbetec.mtrmobile.tripPlanner.activity.P2PJP_LRLorveLiaPage;
import com.fenbetec.mtrmobile.tripPlanner.activity.P2PJP_LRFirstLastTrainPage;
import com.fenbetec.mtrmobile.tripPlanner.activity.P2PJP_LRSystemMapPage;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.ErrorReloadOverlay;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.LoadingOverlay;
import com.fenbetec.mtrmobile.tripPlanner.fragment.P2PJP_MapViewFragment;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.fare.P2PJP_FarePage;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ads.AdBannerLoader;
import adloader.AdRequest;
import app.session.CmsCache;
import app.config.DataUpdateManager;
import app.carbon.SpUtils;
import app.lordalia.MidwayStationView;
import app.lordalia.RouteStationView;
import utilV2.AccessibilityUtils;
import Util.FlurryHelper;
import youtube.LSYouTubeUtil;

/**
 * InflateParams is suppressed because addReportButton inflates the report layout with a null
 * parent and then sets its layout params by hand.
 */
@SuppressLint("InflateParams")
public class P2PJP_Route_LRActivity extends RouteBaseActivity {
    // Model
    private ObmeRoViewModel routeViewModel;

    // UI
    private LinearLayout routeListLayout;
    private LinearLayout reportWrapper;
    /**
     * Non-null once the report button has been added. onRouteReady checks it so the button is
     * added at most once, because reportWrapper is not cleared when the route list is rebuilt.
     */
    private View reportView;

    /**
     * Taken from the "action" intent extra in setupViews. onRouteReady acts on "fare" or
     * "first_last" by opening that page at once.
     */
    private String action;

    private LinearLayout fareLayout;
    private TextView fareTypeText, fareText;
    /**
     * Index into the route response's routes list, used for the header, the travel time and the
     * bookmark time. The stop list itself is always read from routes.get(0).
     */
    private int selectedRouteIndex = 0;
    // Controller
    FareClass fareClass=null;

    //- View Builder

    /**
     * Add report function for user to customer support
     */
    private void addReportButton() {

        // With a null parent the inflated root's own XML layout params are dropped, so they are
        // set by hand below.
        reportView = getLayoutInflater().inflate(R.layout.report_problem, null);
        reportView.findViewById(R.id.tv_Report_problem).setOnClickListener(this::sendReportEmail);
        // Add button to Linear layout wrapper
        LinearLayout.LayoutParams wallLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A weight of 1 with bottom gravity lets the report view fill the leftover space and sit
        // at the bottom of its row.
        wallLayoutParam.weight = 1.0f;
        wallLayoutParam.gravity = Gravity.BOTTOM;

        RelativeLayout btnWrapper = new RelativeLayout(this);
        RelativeLayout.LayoutParams wrapperSettings = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        wrapperSettings.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        reportView.setLayoutParams(wallLayoutParam);
        btnWrapper.addView(reportView, wrapperSettings);

        // The button goes into reportWrapper, which is a separate container from routeListLayout.
        reportWrapper.addView(btnWrapper, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Draws an interchange stop. before and after are the line ID lists in use before and after
     * the change, and onRouteReady supplies them.
     */
    private void addInterchangeStep(LRStation station, LRPath path, List before, List after) {
        RouteStationView stepView = new RouteStationView(this, RouteStationView.StationRole.INTERCHANGE);
        // Builds one station per path step by looking up each step's towards ID, so the list has
        // exactly path.step.size() entries. An entry is null if its ID is not in the stations
        // response.
        ArrayList stations = new ArrayList(path.step.size());
        for (int i = 0; i < path.step.size(); i++) {
            LRPathStep step = path.step.get(i);
            LRStation stop = routeViewModel.getStationsResponse().getStation(step.towards);
            stations.add(stop);
        }
        stepView.bindInterchange(station, path, stations, before, after);

        // The path ID is stored as the view tag. openLorveLiaDetail reads it back as a String
        // station ID.
        stepView.getView().setTag(path.getID());
        stepView.getView().setOnClickListener(createStationClickListener());

        routeListLayout.addView(stepView.getView());
    }

    /**
     * Draws the last stop. Only lineIDs, the last line list in force, is passed, and no towards
     * stations are looked up.
     */
    private void addEndStep(LRStation station, LRPath path, List lineIDs) {
        RouteStationView stepView = new RouteStationView(this, RouteStationView.StationRole.END);
        stepView.bindEnd(station, path, lineIDs);

        stepView.getView().setTag(path.getID());
        stepView.getView().setOnClickListener(createStationClickListener());
        routeListLayout.addView(stepView.getView());
    }

    /**
     * Draws an intermediate stop that the rider passes through. It is not clickable, unlike the
     * start, interchange and end views.
     */
    private void addRideStep(LRStation station, List before, List after) {
        MidwayStationView stepView = new MidwayStationView(this, station, before, after);
        routeListLayout.addView(stepView.getRoot());

        // Sets the TalkBack text to the station name filled into the description template, so each
        // midway stop is read out on its own.
        String talkbackDetail = String.format(getString(R.string.talkback_jp_detail_station_description), station.getName());
        utilV2.AccessibilityUtils.setAccessibilityText(
                stepView.getRoot(),
                talkbackDetail,
                NORMAL,
                mContext);
    }

    /**
     * Draws the first stop. It resolves the towards station of every step the same way
     * addInterchangeStep does, and passes the stop's own line IDs.
     */
    private void addStartStep(LRStation station, LRPath path, List lineIDs) {
        RouteStationView stepView = new RouteStationView(this, RouteStationView.StationRole.START);
        ArrayList stations = new ArrayList(path.step.size());
        for (int i = 0; i < path.step.size(); i++) {
            LRPathStep step = path.step.get(i);
            LRStation stop = routeViewModel.getStationsResponse().getStation(step.towards);
            stations.add(stop);
        }
        stepView.bindStart(station, path, stations, lineIDs);

        stepView.getView().setTag(path.getID());
        stepView.getView().setOnClickListener(createStationClickListener());
        routeListLayout.addView(stepView.getView());
    }

    //- Listener / Event

    private View.OnClickListener createStationClickListener() {
        // Every start, interchange and end view gets the same handler. onStationClick tells the
        // stations apart by the tag each view carries.
        return this::onStationClick;
    }

    /**
     * Logs a "Report Button" event, then opens a plain-text send intent addressed to the report
     * address from DataUpdateManager, with a preset subject and body.
     */
    private void sendReportEmail(View view) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("via", "Train Trip Planner");
        AnalyticsTracker.getInstance().trackEvent("Report Button", dataMap);


        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{DataUpdateManager.getInstance().getReportProblemEmail()});
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.EM_Report_MSG));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.EM_Report_Title));
        intent.setType("text/plain");

        // Lists the installed activities that can handle the send intent, so one of them can be
        // preferred below.
        List<ResolveInfo> matches = getPackageManager().queryIntentActivities(intent, 0);
        ResolveInfo best = null;
        // Takes a match whose package ends in ".gm" or whose activity name contains "gmail". The
        // loop has no break, so the last such match wins; for example, with two matches, the
        // second one is used.
        for (final ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                best = info;
        // When nothing matches, the intent stays implicit and the system picks the handler.
        if (best != null)
            intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        startActivity(intent);


        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Logs a "Barrier-Free" event and opens LRLLorveLiaDetailPage. The clicked view's tag is
     * passed on as the "stationId" string extra.
     */
    private void openLorveLiaDetail(View stationView) {
        // Track Event
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("via", "LR Result > Station Detail");
        AnalyticsTracker.getInstance().trackEvent("Barrier-Free", dataMap);

        Intent bffdPage = new Intent(this, LRLLorveLiaDetailPage.class);
        Bundle b = new Bundle();
        b.putString("stationId", (String) stationView.getTag());
        bffdPage.putExtras(b);
        startActivity(bffdPage);
    }

    private void onStationClick(View view) {
        // The detail page only opens after AppUtils.checkNetworkThen runs the callback. The click
        // is tracked on the next line either way.
        AppUtils.checkNetworkThen(this, () -> openLorveLiaDetail(view));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds one AdRequest per entry in the CMS advertising priority list and hands them all to a
     * new AdBannerLoader. It is called each time the CMS advertising setting emits. A null setting
     * changes nothing, and the ads already shown stay.
     */
    private void loadAds(ViewGroup rl_cell_ads, LSAdvertisingSetting appSetting) {
        if (appSetting != null) {
            // Both containers are emptied first, so a repeat emission replaces the ads instead of
            // stacking a second set.
            View bootomAdsView =findViewById(R.id.llAdsContainer);
            ((ViewGroup)bootomAdsView).removeAllViews();
            rl_cell_ads.removeAllViews();
            List<AdRequest> adRequestList = new ArrayList<>();
            // Each request's unit ID comes from three inputs: the ad type, the static reminder
            // mode flag and tabType in P2PJP_MapViewFragment. For example, DoublerBanner with
            // reminder mode off and tabType 1 gives DOUBLER_AD_LR.
            for (LSAdvertisingSetting.AdvertisingInfo advertisingInfo : appSetting.advertisingPriority.info) {
                AdRequest adRequest = new AdRequest();
                LSAdvertisingSetting.AdType adType = LSAdvertisingSetting.AdType.getTypeByValue(advertisingInfo.type);
                adRequest.adType = adType;
                adRequest.priority=advertisingInfo.priority;
                // Ad unit choice depends first on reminder mode, then on tabType: 0 gives the
                // HR unit, 1 the LR unit, and any other value the map unit.
                if (adType == LSAdvertisingSetting.AdType.CellAd) {
                    if (P2PJP_MapViewFragment.alightingReminderMode){
                        adRequest.adUnitId=AdBannerLoader.CELL_AD_REMINDER;
                    }else{
                        if(P2PJP_MapViewFragment.tabType == 0){
                            adRequest.adUnitId=AdBannerLoader.CELL_AD_HR;
                        }else if(P2PJP_MapViewFragment.tabType == 1){
                            adRequest.adUnitId=AdBannerLoader.CELL_AD_LR;
                        }else{
                            adRequest.adUnitId=AdBannerLoader.CELL_AD_MAP;
                        }
                    }
                    // A cell ad is a medium rectangle placed in the inline rl_cell_ads container.
                    adRequest.adSize= AdSize.MEDIUM_RECTANGLE;
                    adRequest.container=rl_cell_ads;
                }else if (adType == LSAdvertisingSetting.AdType.DoublerBanner){
                    if (P2PJP_MapViewFragment.alightingReminderMode){
                        adRequest.adUnitId=AdBannerLoader.DOUBLER_AD_REMINDER;
                    }else {
                        if(P2PJP_MapViewFragment.tabType ==0){
                            adRequest.adUnitId=AdBannerLoader.DOUBLER_AD_HR;
                        }else if(P2PJP_MapViewFragment.tabType == 1){
                            adRequest.adUnitId=AdBannerLoader.DOUBLER_AD_LR;
                        }else{
                            adRequest.adUnitId=AdBannerLoader.DOUBLER_AD_MAP;
                        }
                    }
                    // A doubler banner is a large banner placed in the bottom llAdsContainer
                    // instead of the inline cell.
                    adRequest.adSize= AdSize.LARGE_BANNER;
                    adRequest.container=findViewById(R.id.llAdsContainer);
                }
                else if (adType == LSAdvertisingSetting.AdType.VideoCellAd) {
                    if (P2PJP_MapViewFragment.alightingReminderMode){
                        adRequest.adUnitId=AdBannerLoader.VIDEO_AD_REMINDER;
                    }else{
                        if(P2PJP_MapViewFragment.tabType == 0){
                            adRequest.adUnitId=AdBannerLoader.VIDEO_AD_HR;
                        }else if(P2PJP_MapViewFragment.tabType == 1){
                            adRequest.adUnitId=AdBannerLoader.VIDEO_AD_LR;
                        }else{
                            adRequest.adUnitId=AdBannerLoader.VIDEO_AD_MAP;
                        }
                    }
                    // A video cell ad goes in the inline cell like a cell ad, but no adSize is set
                    // here.
                    adRequest.container=rl_cell_ads;
                }
                if (P2PJP_MapViewFragment.alightingReminderMode){
                    adRequest.category="Alightling Reminder";
                    adRequest.screenName="Search Result -Route Detail";
                }else {
                    adRequest.category="Train Trip Planner";
                    if(P2PJP_MapViewFragment.tabType ==0) {
                        adRequest.screenName = "HR-Search Result -Route Detail";
                    }else{
                        if(P2PJP_MapViewFragment.tabType == 1){
                            adRequest.screenName="LR-Search Result -Route Detail";
                        }else{
                            adRequest.screenName="Map-Search Result -Route Detail";
                        }
                    }
                }
                // Types other than the three handled above never get a unit ID, so they are
                // dropped here. Such requests are still logged below.
                if (adRequest.adUnitId!=null) {
                    adRequestList.add(adRequest);
                }



                Log.e("AdVideoOrOtherLog","所有参数---"+adRequest.toString());
            }
            AdBannerLoader adBannerLoader = new AdBannerLoader(this);

            // Requests go out in list order, along with the fullScreenHelper inherited from the
            // base class.
            adBannerLoader.loadAds(adRequestList,fullScreenHelper);
        }

    }

    /**
     * Called on every scroll of the content. It pauses the inline video when its cover is visible
     * while it plays, and calls autoPlayVideo when the cover is hidden and the video is not
     * playing.
     */
    private void onScrollVideo(ViewGroup rl_Ads, View scrollView, int l, int t, int old_l, int old_t) {
        LSYouTubePlayerView ytPlayer = rl_Ads.findViewById(R.id.player);
        View cover = rl_Ads.findViewWithTag("coverBtn");
        // The player and its "coverBtn" view only exist after a video cell ad has loaded into
        // rl_Ads. Until then scrolling does nothing.
        if (ytPlayer == null || cover == null) {
            return;
        }

        // If exactly one of the two holds (cover visible, or playing), nothing happens; only both
        // together pause. For example, a visible cover with a stopped player is left as is.
        if (LSYouTubeUtil.isCoverVisible(cover) || ytPlayer.isPlaying()) {
            if (LSYouTubeUtil.isCoverVisible(cover) && ytPlayer.isPlaying()) {
                ytPlayer.pause();
            }
        }else{
            autoPlayVideo();
        }
    }

    /**
     * Opens the fare page with the route's terms HTML and the view model's route arguments. This
     * is the same launch that the "fare" action does in onRouteReady.
     */
    private void openFarePage(View view) {
        FlurryHelper.logFlurryFare("LR");
        Intent fareIntent = new Intent(this, P2PJP_FarePage.class);
        fareIntent.putExtra("tandcHtml", routeViewModel.getRouteResponse().tnc);
        fareIntent.putExtras(routeViewModel.buildArguments());
        startActivity(fareIntent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void openMainMenu(View view) {
        Intent intent = new Intent(this, LSMainMenuActivity.class);
        // With CLEAR_TOP, a main menu already in the back stack is reused and the activities above
        // it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds the share text from string templates and hands it to DeepLinkHandler. Without network
     * it only shows the no-network dialog.
     */
    private void shareRoute(View view) {
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            // "-" is shared as the duration when the route response has not arrived yet. Otherwise
            // the time of routes.get(0) is used.
            String tripTime = "-";
            if (routeViewModel.getRouteResponse() != null) {
                tripTime = routeViewModel.getRouteResponse().routes.get(0).time;
            }

            LRStation fromStation = routeViewModel.getStationsResponse().getStation(routeViewModel.originValue);
            LRStation toStation = routeViewModel.getStationsResponse().getStation(routeViewModel.destinationValue);
            // A station found in the stations response is named through the name_station format.
            // If the lookup returns null, the raw label from the request is used instead.
            String fromName = fromStation != null ? String.format(this.getResources().getString(R.string.name_station), fromStation.getName()) : routeViewModel.originLabel;
            String toName = toStation != null ? String.format(this.getResources().getString(R.string.name_station), toStation.getName()) : routeViewModel.destinationLabel;
            String submsg = getString(R.string.EM_Share_JP_SubMSG)
                    .replace("{from.station}", fromName)
                    .replace("{to.station}", toName)
                    .replace("{duration}", tripTime);

            // The sub-message fills {from.station}, {to.station} and {duration} first, then
            // {SuggestedRouteLink}. It is then placed into the outer message template's {SubMSG}.
            submsg = submsg.replace("{SuggestedRouteLink}", Tools.getSuggestedRoute(
                    routeViewModel.originType, routeViewModel.originLabel,
                    routeViewModel.originValue, routeViewModel.destinationType,
                    routeViewModel.destinationLabel, routeViewModel.destinationValue));

            String shareMsg = getString(R.string.EM_Share_JP_Message)
                    .replace("{SubMSG}", submsg)
                    .replace("{download.landing}", AppUtils.getDownloadLandingUrl());

            String subject = getString(R.string.EM_Share_JP_Title);
            DeepLinkHandler.getInstance().share(this, subject, shareMsg);

        } else if (!isFinishing()) {
            // The dialog is skipped while the activity is finishing, since the activity's window
            // is going away.
            AppUtils.createNoNetworkDialog(mContext).show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Encodes the route as three parallel comma-joined lists for P2PJP_LRSystemMapPage: station
     * IDs, line codes and interchange flags. All three have one entry per path stop.
     */
    private void openSystemMap(List<LRPath> path, View view) {
        // If there is no network, just stop it
        if (!MtrUtils.isNetworkAvailable(mContext)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ArrayList<String> stations = new ArrayList<>(path.size());
        ArrayList<String> lines = new ArrayList<>(path.size());
        ArrayList<String> interchanges = new ArrayList<>(path.size());
        List<String> lastLines = null;
        for (LRPath stop : path) {
            LRStation station = routeViewModel.getStationsResponse().getStation(stop.getID());
            // Station IDs are zero-padded to three digits using US digits. For example, "7"
            // becomes "007" and "45" becomes "045". The ID must parse as an integer.
            stations.add(String.format(Locale.US, "%03d", Integer.parseInt(station.getID())));

            // Stops that list no lines of their own reuse the last non-empty list. For example,
            // stops with lines [A;B], [], [C] encode as "A;B,A;B,C". Stops before the first
            // non-empty list keep an empty entry.
            List<String> lineCodes = stop.getStepLineID();
            if (lineCodes.size() > 0) {
                // is interchange station
                lastLines = lineCodes;
            } else if (lastLines != null) {
                // is embar/debar station
                lineCodes = lastLines;
            }
            // The lines of one stop are joined with ";" so that "," can separate the stops.
            lines.add(TextUtils.join(";", lineCodes));

            // Each stop is flagged "y" only when its link type is exactly "INTERCHANGE", and "n"
            // otherwise.
            interchanges.add(stop.getLinkType().equals("INTERCHANGE") ? "y" : "n");
        }
        FlurryHelper.logViewSystemMap("LR Result > Function Bar");

        Intent systemMapIntent = new Intent(this, P2PJP_LRSystemMapPage.class);
        Bundle bundle = new Bundle();
        bundle.putString("stations", TextUtils.join(",", stations));
        bundle.putString("lines", TextUtils.join(",", lines));
        bundle.putString("interchange", TextUtils.join(",", interchanges));
        // Both ends are marked as light-rail stations, because this screen only shows light-rail
        // routes.
        bundle.putBoolean("fromIsLR", true);
        bundle.putBoolean("toIsLR", true);
        systemMapIntent.putExtras(bundle);
        startActivity(systemMapIntent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void openFirstLastTrain(View view) {
        FlurryHelper.logFlurryFirstLastTrain("LR Result > Function Bar");
        // Prepare Bundle Data
        Intent intent = new Intent(this, P2PJP_LRFirstLastTrainPage.class);
        intent.putExtras(routeViewModel.buildArguments());
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void openLorveLiaPage(View view) {
        // Track Event
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("via", "LR Result > Function Bar");
        AnalyticsTracker.getInstance().trackEvent("Barrier-Free", dataMap);

        Intent intent = new Intent(this, P2PJP_LRLorveLiaPage.class);
        intent.putExtras(routeViewModel.buildArguments());
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens P2PJP_FromToMap with the origin and destination coordinates. It leaves early, with the
     * click still tracked, when there is no network, no stations response, or either end station
     * cannot be found.
     */
    private void openGoogleMap(View view) {
        if (!MtrUtils.isNetworkAvailable(mContext)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (routeViewModel.getStationsResponse() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Intent googleMapIntent = new Intent(this, P2PJP_FromToMap.class);

        LRStationsResponse stationResource = routeViewModel.getStationsResponse();
        LRStation originStation = stationResource.getStation(routeViewModel.originValue);
        LRStation destinationStation = stationResource.getStation(routeViewModel.destinationValue);

        if (originStation == null || destinationStation == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // The route arguments are extended with oLat/oLng and dLat/dLng, so the map page gets the
        // request and both end points in one bundle.
        Bundle bundle = routeViewModel.buildArguments();
        bundle.putDouble("oLat", originStation.getLatitude());
        bundle.putDouble("oLng", originStation.getLongitude());
        bundle.putDouble("dLat", destinationStation.getLatitude());
        bundle.putDouble("dLng", destinationStation.getLongitude());

        googleMapIntent.putExtras(bundle);
        FlurryHelper.logViewMap("LR Result > Function Bar");
        startActivity(googleMapIntent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //- Model Binding

    @Override
    public ObmeRoViewModel getRouteViewModel() {
        return routeViewModel;
    }

    //- Lifecycle



    @Override
    void initUI() {

        // Overrides the base class UI hook. It inflates the layout, finds the views and binds the
        // header, fare and bookmark handlers.
        setContentView(R.layout.p2pjp_activity_route_lr);

        // Prepare UI Components
        routeListLayout = findViewById(R.id.p2pjp_route_lr_list);
        reportWrapper = findViewById(R.id.report_layout_wrapper);
        bookmarkIcon = findViewById(R.id.iv_AddBookmark);
        fareLayout = findViewById(R.id.llFare);
        fareTypeText = findViewById(R.id.tvType);
        fareText = findViewById(R.id.tvFare);
        // The fare header is hidden on this screen, and only the fare row built in loadFareInfo is
        // shown.
        findViewById(R.id.fareHeader).setVisibility(View.GONE);

        // bind UI events
        fareLayout.setOnClickListener(this::openFarePage);
        findViewById(R.id.iv_Home).setOnClickListener(this::openMainMenu);

        // Toggles the inherited bookmarked flag. Adding records the journey with the selected
        // route's time, or "" if the route has not loaded. Removing calls initRouteRecorder. Each
        // branch also swaps the icon and the TalkBack hint.
        bookmarkIcon.setOnClickListener(v -> {

            if (!bookmarked) {
                // Add Bookmarks
                if (routeViewModel.getRouteResponse() != null)
                    recordJourney(routeViewModel.getRouteResponse().routes.get(selectedRouteIndex).time);
                else
                    recordJourney("");

                // The flag and icon change straight after recordJourney or initRouteRecorder is
                // called, without waiting for any result.
                bookmarked = true;
                bookmarkIcon.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_added_2));
                AccessibilityUtils.setAccessibilityText(
                        bookmarkIcon,
                        getString(R.string.talkback_search_jp_add_bookmark_btn_remove),
                        NORMAL, mContext, OR);

            } else {
                // Remove Bookmarks
                initRouteRecorder();

                bookmarked = false;
                bookmarkIcon.setImageDrawable(getResources().getDrawable(R.drawable.top_bar_btn_add_to_bkmark_2));
                AccessibilityUtils.setAccessibilityText(
                        bookmarkIcon,
                        getString(R.string.talkback_search_jp_add_bookmark_btn_add),
                        NORMAL, mContext, OR);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        findViewById(R.id.iv_Share).setOnClickListener(this::shareRoute);

        // PrepareAds
        AdBannerLoader adBannerLoader = new AdBannerLoader(this);
        adBannerLoader.setPlacement(AdBannerLoader.ROUTE_PAGE);
        // Sets up the CMS ad observer and the scroll listener that drives video autoplay.
        handleGoogleAd();
    }

    private void setTabBarVisible(Boolean isVisible) {
        // The tab bar shows only when isLoaded is exactly true. Both null and false hide it.
        findViewById(R.id.p2pjp_route_lr_tabbar).setVisibility(isVisible == null || !isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getRouteViewModel returns the field set in setupViews, so this only works if
        // super.onCreate has already run setupViews. Otherwise it is null here.
        getRouteViewModel().dataSource.isLoaded.observe(this, this::setTabBarVisible);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fare labels are rebuilt on every resume, so changes to the fare type or source
        // settings made on other screens show up on return.
        loadFareInfo();
    }

    @Override
    void onRouteReady() {

        // Overrides the base class hook that runs once route data is available. The header's
        // spoken text depends on the route response, so it is built here rather than in initUI.
        setupHeaderAccessibility();

        // The page header and travel time use the selected route, while the stop list below always
        // comes from the first route.
        routeMeta.setRouteLRPageHeader(routeViewModel.getRouteResponse().routes.get(selectedRouteIndex));

        // Send route time
        setTravelTime(routeViewModel.getRouteResponse().routes.get(selectedRouteIndex).time);

        // Clearing the list first lets onRouteReady run again without stacking a second copy of
        // every step.
        routeListLayout.removeAllViews();

        // Error handle
        List<LRPath> stops = routeViewModel.getRouteResponse().routes.get(0).path;

        // A missing station is only logged here; its step is left out below.
        for (LRPath stop : stops) {
            String sid = stop.getID();
            LRStation station = routeViewModel.getStationsResponse().getStation(sid);
            if (station == null)
                utilV2.Logger.warn("P2PJP_LRActivity", "Station"+sid+" missing");
        }


        List<String> lastList = null;
        int index = 0;
        for (LRPath stop : stops) {
            LRStation station = routeViewModel.getStationsResponse().getStation(stop.getID());
            // A stop whose station is missing is skipped without increasing index. If the first
            // stop is missing, the next valid stop becomes the start.
            if (station == null) {
                continue;
            }
            String type = stop.getLinkType();
            // The first drawn stop is always a start, whatever its link type. Its line IDs become
            // the current list.
            if (index == 0) {
                // START
                lastList = stop.getStepLineID();
                addStartStep(station, stop, lastList);
            } else {
                // After the first stop, RIDE and INTERCHANGE have their own cases, and any other
                // link type, including "END", is drawn as an end step. For example, the sequence
                // start [A], RIDE, INTERCHANGE [B], RIDE, END draws start A, ride A→A, interchange
                // A→B, ride B→B, end B.
                switch (type) {
                    default:
                        addEndStep(station, stop, lastList);
                        break;
                    case "RIDE":
                        // The same list is passed as before and after, because a ride stop keeps
                        // the line the rider is already on.
                        addRideStep(station, lastList, lastList);
                        break;
                    case "INTERCHANGE":
                        List<String> nextList = stop.getStepLineID();
                        // The interchange is drawn from the old lines to the stop's own lines, and
                        // then its lines become the current list for the stops after it.
                        addInterchangeStep(station, stop, lastList, nextList);
                        lastList = nextList;
                        break;
                }
            }
            index++;
        }

        // Add report button at the end of the route list
        if (reportView == null) addReportButton();

        // Tab Controller
        ((RelativeLayout) findViewById(R.id.rl_FLTrain)).setOnClickListener(this::openFirstLastTrain);

        ((RelativeLayout) findViewById(R.id.rl_LorveLia)).setOnClickListener(this::openLorveLiaPage);

        ((RelativeLayout) findViewById(R.id.rl_GoogleMap)).setOnClickListener(this::openGoogleMap);

        ((RelativeLayout) findViewById(R.id.rl_SystemMap)).setOnClickListener(v -> openSystemMap(stops, v));

        // The tab handlers above are rebound on each call, so they always capture the latest stops
        // list.
        if (!TextUtils.isEmpty(action)) {
            if (action.equals("fare")) {
                FlurryHelper.logFlurryFare("LR");
                Intent intent = new Intent(this, P2PJP_FarePage.class);
                intent.putExtra("tandcHtml", routeViewModel.getRouteResponse().tnc);
                intent.putExtras(routeViewModel.buildArguments());
                startActivity(intent);

                // The action is cleared after use so that a later onRouteReady does not open the
                // page again. Values other than "fare" and "first_last" stay set and do nothing.
                action = null;
            } else if (action.equals("first_last")) {
                FlurryHelper.logFlurryFirstLastTrain("LR Result > Function Bar");
                Intent intent = new Intent(this, P2PJP_LRFirstLastTrainPage.class);
                intent.putExtras(routeViewModel.buildArguments());
                startActivity(intent);

                action = null;
            }
        }
    }

    private void onFareLoaded(LRFare fareResource, int sourceIndex, int fareTypeIndex, Boolean isLoad) {
        // Only a true isLoaded value is acted on. The LiveData may emit null or false before the
        // fare arrives, and those values are ignored.
        if(isLoad == null || !isLoad)
            return;

        // Caching the fares in the field lets later calls to loadFareInfo show them again without
        // a new request.
        fareClass = fareResource.getRoutesResponse().fares;
        showFare(sourceIndex, fareTypeIndex);
    }

    private void showFare(int sourceIndex, int fareTypeIndex) {
        String finalFare = AppUtils.formatFare(fareClass, sourceIndex, fareTypeIndex);
        fareText.setText(finalFare);
    }

    private void loadFareInfo() {
        // The fare source and fare type indexes come from the "app_setting" preferences. Source 0
        // reads "fare_type", and any other source reads "fare_type_with_single_ride_ticket". Both
        // default to 0.
        int sourceIndex = SpUtils.factory.getInstance(this, "app_setting").getInt("source_type", 0);
        // Fare Info
        int fareTypeIndex = SpUtils.factory.getInstance(this, "app_setting").getInt(sourceIndex == 0 ? "fare_type" : "fare_type_with_single_ride_ticket", 0);

        String typeStr = "";
        if (fareTypeIndex != -1) {
            // The index selects a fare type ID from the fareTypeId array, and that ID is turned
            // into a display name. A value of -1 skips this part.
            String fareTypeId = getResources().getStringArray(R.array.fareTypeId)[fareTypeIndex];
            typeStr += AppUtils.getFareTypeName(fareTypeId);
        }
        // The source name is appended after ", ". For example, fare type 2 with source 0 reads as
        // "<name of fareTypeId[2]>, <sourceType[0]>".
        if (sourceIndex != -1) {
            typeStr += ", " + getResources().getStringArray(R.array.sourceType)[sourceIndex];
        }
        fareTypeText.setText(typeStr);

        // The first resume starts a network load for the origin and destination pair. Once
        // fareClass is filled, later resumes only reformat the cached fares with the current
        // indexes.
        if (fareClass == null) {
            LRFare fareResource = Repository.getLRFare(routeViewModel.originValue, routeViewModel.destinationValue);

            // Load fare, then fill in fare text panel
            fareResource.load(true);
            // The indexes read on this resume are captured in the lambda, so the fare is formatted
            // with the settings that were current when the load started.
            fareResource.isLoaded.observe(this, v -> onFareLoaded(fareResource, sourceIndex, fareTypeIndex, v));
        } else {
            showFare(sourceIndex, fareTypeIndex);
        }
    }

    /**
     * Sets TalkBack text on the header buttons. It then builds one spoken summary for the header
     * from the from and to names, the journey time, the interchange count when present, and a
     * closing phrase.
     */
    private void setupHeaderAccessibility() {
        View bookmarkBtn = findViewById(R.id.iv_AddBookmark);
        String bookmarkText = String.format("%s %s", getString(R.string.talkback_search_jp_add_bookmark_btn_add), getString(R.string.VI_button));
        AccessibilityUtils.setAccessibilityText(bookmarkBtn, bookmarkText, NORMAL, mContext, OR);

        View homeBtn = findViewById(R.id.iv_Home);
        String homeText = String.format("%s %s", getString(R.string.talkback_bffd_home_button), getString(R.string.VI_button));
        AccessibilityUtils.setAccessibilityText(homeBtn, homeText, NORMAL, mContext);

        View shareBtn = findViewById(R.id.iv_Share);
        String shareText = String.format("%s %s", getString(R.string.talkback_three_panel_share_button), getString(R.string.VI_button));
        AccessibilityUtils.setAccessibilityText(shareBtn, shareText, NORMAL, mContext);

        String fromText = getRouteViewModel().originLabel;
        String toText = getRouteViewModel().destinationLabel;


        // A station end is read through the name_station format, while other origin types keep
        // their raw label.
        if (getRouteViewModel().isOriginStation()) {
            fromText = String.format(getString(R.string.name_station), getRouteViewModel().originLabel);
        }

        if (getRouteViewModel().isDestinationStation()) {
            toText = String.format(getString(R.string.name_station), getRouteViewModel().destinationLabel);
        }
        String navigationBarInfo = "";
        navigationBarInfo += String.format(getString(R.string.talkback_jp_result_From), fromText);
        navigationBarInfo += String.format(getString(R.string.talkback_jp_result_To), toText);
        navigationBarInfo += getString(R.string.p2pjp_talkback_estimated_journey_time);

        String time = routeViewModel.getRouteResponse().routes.get(selectedRouteIndex).time;
        // The selected route's time must be a decimal integer string, because Integer.valueOf
        // throws NumberFormatException otherwise. The second argument is true for non-Chinese
        // locales.
        String timeToSpeak = AccessibilityUtils.formatDuration(Integer.valueOf(time), !AppUtils.isChineseLocale()) + " ";

        String minutes = String.format(mContext.getString(R.string.talkback_jp_result_Shortest_Traveling_Time_in_mins), timeToSpeak);
        navigationBarInfo += minutes;

        ObmeRo route =  routeViewModel.getRouteResponse().routes.get(selectedRouteIndex);
        // The interchange count is only spoken when the route reports one.
        if (route.hasInterchangeStationsNo()) {
            String numberOfInterchangeText = String.format(
                    this.getResources().getString(R.string.p2pjp_talkback_number_interchange),   routeViewModel.getRouteResponse().routes.get(selectedRouteIndex).interchangeStationsNo);
            navigationBarInfo = navigationBarInfo + numberOfInterchangeText;
        }

        navigationBarInfo = navigationBarInfo + getString(R.string.talkback_jp_result_detail_follows);

        AccessibilityUtils.setAccessibilityText(
                findViewById(R.id.p2pjp_ll_header),
                navigationBarInfo,
                NORMAL,
                mContext);


        // Keeps the bottom ad container visible to accessibility services.
        AccessibilityUtils.setAccessibilityVisibility(R.id.llAdsContainer,true,mContext);
    }

    private void handleGoogleAd() {
        ViewGroup rl_Ads = findViewById(R.id.rl_cell_ads);
        ScrollView scrollView = findViewById(R.id.p2pjp_route_content);
        RelativeLayout rlContent = findViewById(R.id.scroll_content);
        ErrorReloadOverlay errorView = findViewById(R.id.p2pjp_connection_error);
        LoadingOverlay lodingView = findViewById(R.id.p2pjp_loading);

        // The observer is tied to this activity's lifecycle. It runs loadAds with the current
        // setting and again on each later change.
        CmsCache.getInstance().advertisingSetting.observe(
                this,
                v -> loadAds(rl_Ads, v)
        );

        // Auto play video when scroll page
        scrollView.setOnScrollChangeListener(
                (v, l, t, old_l, old_t) -> onScrollVideo(rl_Ads, v, l, t, old_l, old_t)
        );
    }

    @Override
    void setupViews() {
        /* Model Set Up */
        // prepare model (data) with bundle and binding the view components to model values
        routeViewModel = ViewModelProviders.of(this).get(ObmeRoViewModel.class);
        // The extras must be present, since containsKey is called on them. The ViewModel comes
        // from the activity's provider, so the same instance survives configuration changes, and
        // init runs again with the same extras.
        Bundle extras = getIntent().getExtras();
        routeViewModel.init(extras);
        // action stays null unless the launching intent carries an "action" extra.
        if (extras.containsKey("action")) {
            action = extras.getString("action", null);
        }
    }

    @Override
    protected boolean supportMuteControl() {
        // Returning true here and in supportVideoCellAd switches on the base class's mute control
        // and video cell ad handling for this screen.
        return true;
    }

    @Override
    protected boolean supportVideoCellAd() {
        return true;
    }


}
