/*
 * Base activity for route result screens that turns the view model's origin and destination into
 * two RouteDetails records and uses them to check, save and delete bookmarks in
 * BookmarkHistoryDatabase. onCreate fixes the order: subclass initData, then buildRoutePlans, then
 * a bookmark lookup, then subclass initUI, then a route load and LiveData observers on the view
 * model's dataSource. Those observers drive the loading overlay, the error overlay and, once
 * loaded, the subclass's showRoute. logResult, saveRoute and setupRouteRecorder read originPlan
 * and destinationPlan, so they rely on onCreate having built them.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDatabase;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.ErrorReloadOverlay;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.LoadingOverlay;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.P2PJP_Route_Meta;

import app.ads.GlobalAdBanner;
import app.lordalia.RouteDetails;

import util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import utilV2.EventTracker;

abstract class BaseRouteActivity extends baseActivity {
    /**
     * Joins the origin and destination values into one stored string, e.g. line names "A" and "B"
     * become "A,B".
     */
    private static String separator = ",";
    /**
     * Prefixed to LRStation values in the plans, so a value "12" is stored as "LR12".
     */
    private static String lrPrefix = "LR";
    /**
     * Timestamp for journey records, e.g. "05 Mar 14:30"; the English locale keeps month names the
     * same whatever the device language.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
    /**
     * Only assigned outside this class; onCreate sets its background after initUI when the route
     * is already bookmarked, so it must be non-null by then in that case.
     */
    protected ImageView bookmarkIcon;
    P2PJP_Route_Meta routeMeta;
    GlobalAdBanner routeHelper;
    protected LinearLayout routeContainer;
    protected ResultPageType pageType;
    /**
     * Created in onCreate and again in setupRouteRecorder; logResult and saveRoute write through
     * it.
     */
    private BookmarkHistoryDatabase routeRecorder;
    /**
     * Set once in onCreate from isRouteBookmarked, using the platform, toStationZh and exit
     * direction of both plans.
     */
    protected boolean isBookmarked = false;
    /**
     * Read from the "needSkipMTRLine" intent extra, default false, and passed to loadCompleteRoute
     * when this is a P2PJP_SuggestionPageActivity.
     */
    protected boolean needSkipMtrLine = false;
    /**
     * Built by buildRoutePlans in onCreate and null before that, as is destinationPlan.
     */
    private RouteDetails originPlan;
    private RouteDetails destinationPlan;

    /**
     * Set to true by setLoaded and never reset to false in this class.
     */
    public boolean isLoaded = false;

    protected enum ResultPageType {
        SuggestedRoute,
        Detail
    }

    /**
     * Maps each end's type to a RouteDetails layout. Coordinate keeps the EN label as coordinate
     * name and the value as line name. LRStation and HRStation keep the EN and TC labels as
     * from-station names and the value, LR-prefixed for light rail, as toStationZh. Signage keeps
     * the value as platform, the EN label as travel time and the TC label as exit direction. A
     * type matching no case leaves a fresh plan with only RouteDetails defaults, and a null type
     * throws from the string switch.
     */
    private void buildRoutePlans(){
        originPlan = new RouteDetails();
        destinationPlan = new RouteDetails();

        RouteViewModelBase viewModel = getRouteViewModel();
        String originType = viewModel.originType;
        String destinationType = viewModel.destinationType;
        String originValue = viewModel.originValue;
        String destinationValue = viewModel.destinationValue;
        String originLabelEN = viewModel.originLabelEN;
        String originLabelTC = viewModel.originLabelTC;
        String destinationLabelEN = viewModel.destinationLabelEN;
        String destinationLabelTC = viewModel.destinationLabelTC;

        switch (originType) {
            case "Coordinate":
                originPlan.setRouteType(RouteDetails.RouteType.GEOLOCATION);
                originPlan.setCoordinateName(originLabelEN);
                originPlan.setLineName(originValue);
                break;
            case "LRStation":
                originPlan.setRouteType(RouteDetails.RouteType.LRSTATION);
                originPlan.setFromStationEn(originLabelEN);
                originPlan.setFromStationZh(originLabelTC);
                originPlan.setToStationZh(lrPrefix + originValue);
                break;
            case "HRStation":
                originPlan.setRouteType(RouteDetails.RouteType.JOURNEY);
                originPlan.setFromStationEn(originLabelEN);
                originPlan.setFromStationZh(originLabelTC);
                originPlan.setToStationZh(originValue);
                break;
            case "Signage":
                originPlan.setRouteType(RouteDetails.RouteType.SIGNAGE);
                originPlan.setPlatform(originValue);
                originPlan.setTravelTime(originLabelEN);
                originPlan.setExitDirection(originLabelTC);
                // A Signage origin is flagged with expanded, while a Signage destination below is
                // flagged with selected; the journey record stores the two flags in separate
                // arguments.
                originPlan.setExpanded(true);
                break;
        }

        switch (destinationType) {
            case "Coordinate":
                destinationPlan.setRouteType(RouteDetails.RouteType.GEOLOCATION);
                destinationPlan.setCoordinateName(destinationLabelEN);
                destinationPlan.setLineName(destinationValue);
                break;
            case "LRStation":
                destinationPlan.setRouteType(RouteDetails.RouteType.LRSTATION);
                destinationPlan.setFromStationEn(destinationLabelEN);
                destinationPlan.setFromStationZh(destinationLabelTC);
                destinationPlan.setToStationZh(lrPrefix + destinationValue);
                break;
            case "HRStation":
                destinationPlan.setRouteType(RouteDetails.RouteType.JOURNEY);
                destinationPlan.setFromStationEn(destinationLabelEN);
                destinationPlan.setFromStationZh(destinationLabelTC);
                destinationPlan.setToStationZh(destinationValue);
                break;
            case "Signage":
                destinationPlan.setRouteType(RouteDetails.RouteType.SIGNAGE);
                destinationPlan.setPlatform(destinationValue);
                destinationPlan.setTravelTime(destinationLabelEN);
                destinationPlan.setExitDirection(destinationLabelTC);
                destinationPlan.setSelected(true);
                break;
        }
    }

    /**
     * Adds a new journey record built from both plans. It then logs an EventTracker bookmark event
     * only when both ends are JOURNEY ("JP Result") or both are LRSTATION ("LR Result"), so mixed
     * types such as HRStation to Coordinate get none. It always ends with a Ride bookmark in
     * HockeyAppLogManager.
     */
    protected void logResult(String routeResult){
        String now = dateFormat.format(new Date());
        String fromStation = originPlan.getToStationEn() + separator + destinationPlan.getToStationEn();
        String route = originPlan.getLineName() + separator + destinationPlan.getLineName();

        routeRecorder.addJourneyRecord(
                fromStation,
                route,
                now,
                false,
                originPlan.getPlatform(),
                destinationPlan.getPlatform(),
                false,
                false,
                originPlan.isExpanded(),
                destinationPlan.isSelected(),
                originPlan.getToStationZh(),
                destinationPlan.getToStationZh(),
                originPlan.getFromStationZh(),
                destinationPlan.getFromStationZh(),
                0,
                0,
                originPlan.getTravelTime(),
                destinationPlan.getTravelTime(),
                originPlan.getExitDirection(),
                destinationPlan.getExitDirection(),
                originPlan.getFromStationEn(),
                destinationPlan.getFromStationEn(),
                routeResult
        );
        if (originPlan.getRouteType() == RouteDetails.RouteType.JOURNEY && destinationPlan.getRouteType() == RouteDetails.RouteType.JOURNEY) {
            // Each end is named by its toStationZh when its flag is set, otherwise by its
            // platform.
            EventTracker.logAddBookmark(
                    "JP Result",
                    originPlan.isExpanded() ? originPlan.getToStationZh() : originPlan.getPlatform(),
                    destinationPlan.isSelected() ? destinationPlan.getToStationZh() : destinationPlan.getPlatform()
            );
        }
        else if (originPlan.getRouteType() == RouteDetails.RouteType.LRSTATION && destinationPlan.getRouteType() == RouteDetails.RouteType.LRSTATION) {

            EventTracker.logAddBookmark(
                    "LR Result",
                    originPlan.isExpanded() ? originPlan.getToStationZh() : originPlan.getPlatform(),
                    destinationPlan.isSelected() ? destinationPlan.getToStationZh() : destinationPlan.getPlatform()
            );
        }

        String srcName;
        String desName;

        // Prefers the Chinese station name and falls back to the platform when that name is null
        // or empty.
        srcName = !TextUtils.isEmpty( originPlan.getFromStationZh()) ? originPlan.getFromStationZh() :  originPlan.getPlatform();
        desName = !TextUtils.isEmpty(destinationPlan.getFromStationZh()) ? destinationPlan.getFromStationZh() : destinationPlan.getPlatform();

        HockeyAppLogManager.getInstance().logCreateBookmark(HockeyAppLogManager.BookmarkType.Ride,srcName,desName,null,null);
    }

    /**
     * Replaces routeRecorder with a new database helper and deletes the bookmark that matches the
     * same six values onCreate used for isRouteBookmarked. It reads both plans, so it must run
     * after onCreate.
     */
    protected void setupRouteRecorder(){
        String originType = getRouteViewModel().originType;

        routeRecorder = new BookmarkHistoryDatabase(this);
        routeRecorder.deleteRouteBookmark(
                originPlan.getPlatform(),
                destinationPlan.getPlatform(),
                originPlan.getToStationZh(),
                destinationPlan.getToStationZh(),
                originPlan.getExitDirection(),
                destinationPlan.getExitDirection()
        );

    }


    /**
     * Puts the data source's exception on the error overlay and then asks the subclass to refresh;
     * it is reached from onErrorChanged when isError becomes true.
     */
    void showConnectionError() {
        ErrorReloadOverlay errorOverlay = findViewById(R.id.p2pjp_connection_error);
        errorOverlay.setException(getRouteViewModel().dataSource.getException());
        refreshRoute();
    }

    /**
     * getRouteViewModel must return a view model whose origin and destination fields are ready
     * once initData returns, since buildRoutePlans reads them right after.
     */
    abstract RouteViewModelBase getRouteViewModel();
    abstract void refreshRoute();
    abstract void showRoute();
    abstract void initUI();
    abstract void initData();

    /**
     * Only a true value acts: it marks the screen loaded and calls showRoute each time it arrives;
     * false leaves isLoaded and the views as they are.
     */
    void setLoaded(boolean isLoaded) {
        if (isLoaded) {
            this.isLoaded = true;
            showRoute();
        }
    }

    /**
     * Writes the same record as logResult, but through replaceJourneyRecord and without any
     * analytics events.
     */
    protected void saveRoute(String routeResult){
        String now = dateFormat.format(new Date());
        String fromStation = originPlan.getToStationEn() + separator + destinationPlan.getToStationEn();
        String route = originPlan.getLineName() + separator + destinationPlan.getLineName();

        routeRecorder.replaceJourneyRecord(
                fromStation,
                route,
                now,
                false,
                originPlan.getPlatform(),
                destinationPlan.getPlatform(),
                false,
                false,
                originPlan.isExpanded(),
                destinationPlan.isSelected(),
                originPlan.getToStationZh(),
                destinationPlan.getToStationZh(),
                originPlan.getFromStationZh(),
                destinationPlan.getFromStationZh(),
                0,
                0,
                originPlan.getTravelTime(),
                destinationPlan.getTravelTime(),
                originPlan.getExitDirection(),
                destinationPlan.getExitDirection(),
                originPlan.getFromStationEn(),
                destinationPlan.getFromStationEn(),
                routeResult
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The recorder must exist before the isRouteBookmarked lookup below.
        routeRecorder = new BookmarkHistoryDatabase(this);
        if (getIntent()!=null)
            this.needSkipMtrLine = getIntent().getBooleanExtra("needSkipMTRLine", false);

        // initData comes first because buildRoutePlans reads the view model's origin and
        // destination fields.
        initData();
        buildRoutePlans();
        isBookmarked = routeRecorder.isRouteBookmarked(
                originPlan.getPlatform(),
                destinationPlan.getPlatform(),
                originPlan.getToStationZh(),
                destinationPlan.getToStationZh(),
                originPlan.getExitDirection(),
                destinationPlan.getExitDirection());
        // initUI runs before bookmarkIcon is touched further down.
        initUI();
        // Loading starts before the observers are attached. observe still delivers the latest
        // value once the activity starts, so an early result is not missed. For
        // P2PJP_SuggestionPageActivity the view model is cast to CompleteRouteViewModel and loaded
        // through loadCompleteRoute.
        if (this instanceof P2PJP_SuggestionPageActivity) {
            CompleteRouteViewModel crVM = (CompleteRouteViewModel) getRouteViewModel();
            crVM.loadCompleteRoute(needSkipMtrLine);
        } else {
            getRouteViewModel().loadRoute();
        }

        routeMeta = findViewById(R.id.p2pjp_route_meta);
        // CompleteRouteViewModel sets dataSource in its load calls; when it is still null no
        // observers are attached, so the overlays and showRoute never update.
        if (getRouteViewModel().dataSource != null) {
            getRouteViewModel().dataSource.isLoading.observe(this, this::onLoadingChanged);
            getRouteViewModel().dataSource.isError.observe(this, this::onErrorChanged);
            getRouteViewModel().dataSource.isLoaded.observe(this, this::onLoadedChanged);

        }

        ViewUtils.setClickListener(findViewById(R.id.p2pjp_connection_error), BaseRouteActivity::onConnectionRetry);

        if(isBookmarked){
            this.bookmarkIcon.setBackgroundResource(R.drawable.v3_mtr_topbar_icon_bkmark_added_2);
        }
        // The ad banner is created last and released in onDestroy.
        routeHelper = new GlobalAdBanner();
        routeHelper.setup(this,getWindow().getDecorView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(routeHelper != null){
            routeHelper.release();
        }
    }

    /**
     * A null value counts as not loading.
     */
    private void onLoadingChanged(Boolean isLoading) {
        ((LoadingOverlay) findViewById(R.id.p2pjp_loading)).setLoading(isLoading != null && isLoading);
    }

    private void onErrorChanged(Boolean isError) {
        // A null or false value hides the error overlay.
        if (isError != null && isError) {
            showConnectionError();
        } else {
            ((ErrorReloadOverlay) findViewById(R.id.p2pjp_connection_error)).hide();
        }
    }

    /**
     * A null value maps to false, which setLoaded ignores.
     */
    private void onLoadedChanged(Boolean isLoaded) {
        setLoaded(isLoaded != null && isLoaded);
    }

    private static void onConnectionRetry(View view) {
    }

}
