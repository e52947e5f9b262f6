/*
 * Base screen for route results. onCreate builds the views, starts the view model's load, fills
 * the header, and binds the data source's loading, error and loaded LiveData to overlays and to
 * onRouteReady. It also turns the view model's origin and destination into two RouteDetails, which
 * the bookmark lookup, journey records, drafts and analytics all read. Subclasses supply the view
 * model and views, and getRouteViewModel must return an initialised view model once setupViews and
 * initUI have returned.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity.route;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDatabase;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.ErrorReloadOverlay;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.LoadingOverlay;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_Route_Header;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_Route_Meta;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ads.GlobalAdBanner;

import app.lordalia.RouteDetails;

import utilV2.EventTracker;

import views.ViewUtils;

abstract class RouteBaseActivity extends baseActivity {

    /**
     * Joins the origin and destination names into one record field; for example, "A" and "B"
     * become "A,B".
     */
    private static String separator = ",";
    /**
     * Prefixed to light-rail station values, so a value "100" is stored as station id "LR100".
     */
    private static String lrPrefix = "LR";

    /**
     * Stamp stored with each record: two-digit day, short English month and 24-hour time; it is
     * static, so all instances share this one formatter.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
    private BookmarkHistoryDatabase routeRecorder;

    P2PJP_Route_Meta routeMeta;

    protected enum RouteViewType {
        SuggestedRoute, Detail
    }

    protected RouteViewType viewMode;
    /**
     * Set in onCreate from the bookmark database; when true, the bookmark icon switches to the
     * added image.
     */
    protected boolean bookmarked = false;
    /**
     * Read from the "needSkipMTRLine" intent extra and passed only to the suggestion view model's
     * load.
     */
    protected boolean needSkipMtrLine = false;
    /**
     * Must be assigned by setupViews or initUI, because onCreate sets its image whenever the route
     * is already bookmarked.
     */
    protected ImageView bookmarkIcon;

    private RouteDetails originSelection;
    private RouteDetails destinationSelection;

    /**
     * Maps each end's type string to a RouteDetails. Stations get names and a station id, signage
     * gets an id, names and a signage flag, and coordinates get the English label as name and the
     * value as coordinate. A type outside the four cases leaves that RouteDetails unset, and a
     * null type throws in the switch. For example, origin type "LRStation" with value "100" gives
     * an LRSTATION entry with id "LR100".
     */
    private void setupRouteSelections() {
        originSelection = new RouteDetails();
        destinationSelection = new RouteDetails();

        RouteInputViewModel viewModel = getRouteViewModel();
        String originType = viewModel.originType;
        String destinationType = viewModel.destinationType;

        String originValue = viewModel.originValue;
        String destinationValue = viewModel.destinationValue;

        String originLabelEN = viewModel.originLabelEN;
        String originLabelTC = viewModel.originLabelTC;
        String destinationLabelEN = viewModel.destinationLabelEN;
        String destinationLabelTC = viewModel.destinationLabelTC;

        switch (originType) {
            case "LRStation":
                originSelection.setType(RouteDetails.RouteType.LRSTATION);
                originSelection.setStationNameEn(originLabelEN);
                originSelection.setStationNameTc(originLabelTC);
                // Only light-rail ids get the prefix; heavy-rail ids below are stored as given.
                originSelection.setStationId(RouteBaseActivity.lrPrefix + originValue);
                break;
            case "HRStation":
                originSelection.setType(RouteDetails.RouteType.JOURNEY);
                originSelection.setStationNameEn(originLabelEN);
                originSelection.setStationNameTc(originLabelTC);
                originSelection.setStationId(originValue);
                break;
            case "Signage":
                originSelection.setType(RouteDetails.RouteType.SIGNAGE);
                originSelection.setSignageId(originValue);
                originSelection.setSignageNameEn(originLabelEN);
                originSelection.setSignageNameTc(originLabelTC);
                // Only the origin side sets the origin signage flag; the destination side sets its
                // own flag further down.
                originSelection.setOriginSignage(true);
                break;
            case "Coordinate":
                originSelection.setType(RouteDetails.RouteType.GEOLOCATION);
                originSelection.setCoordinateName(originLabelEN);
                originSelection.setCoordinate(originValue);
                break;
        }

        switch (destinationType) {
            case "LRStation":
                destinationSelection.setType(RouteDetails.RouteType.LRSTATION);
                destinationSelection.setStationNameEn(destinationLabelEN);
                destinationSelection.setStationNameTc(destinationLabelTC);
                destinationSelection.setStationId(RouteBaseActivity.lrPrefix + destinationValue);
                break;
            case "HRStation":
                destinationSelection.setType(RouteDetails.RouteType.JOURNEY);
                destinationSelection.setStationNameEn(destinationLabelEN);
                destinationSelection.setStationNameTc(destinationLabelTC);
                destinationSelection.setStationId(destinationValue);
                break;
            case "Signage":
                destinationSelection.setType(RouteDetails.RouteType.SIGNAGE);
                destinationSelection.setSignageId(destinationValue);
                destinationSelection.setSignageNameEn(destinationLabelEN);
                destinationSelection.setSignageNameTc(destinationLabelTC);
                destinationSelection.setDestinationSignage(true);
                break;
            case "Coordinate":
                destinationSelection.setType(RouteDetails.RouteType.GEOLOCATION);
                destinationSelection.setCoordinateName(destinationLabelEN);
                destinationSelection.setCoordinate(destinationValue);
                break;
        }
    }

    /**
     * Adds a journey record built from both RouteDetails, using the same argument layout as
     * saveRouteDraft; setupRouteSelections must have run first. Analytics are logged only when
     * both ends are heavy-rail stations or both are light-rail stations. Mixed, signage or
     * coordinate trips are therefore recorded but not logged there. The bookmark log always runs,
     * naming each end by its English signage name when present, otherwise by its station id.
     */
    protected void recordJourney(String journeyId) {
        String time = RouteBaseActivity.timeFormat.format(new Date());
        routeRecorder.addJourneyRecord(originSelection.getNameEn() + RouteBaseActivity.separator + destinationSelection.getNameEn(),
                originSelection.getNameTc() + RouteBaseActivity.separator + destinationSelection.getNameTc(),
                time, false, originSelection.getStationId(),
                destinationSelection.getStationId(), false, false,
                originSelection.isOriginSignage(), destinationSelection.isDestinationSignage(), originSelection.getSignageId(), destinationSelection.getSignageId(),
                originSelection.getSignageNameEn(), destinationSelection.getSignageNameEn(), 0, 0,
                originSelection.getSignageNameTc(), destinationSelection.getSignageNameTc(), originSelection.getCoordinate(), destinationSelection.getCoordinate(),
                originSelection.getCoordinateName(), destinationSelection.getCoordinateName(), journeyId);

        if (originSelection.getType() == RouteDetails.RouteType.JOURNEY && destinationSelection.getType() == RouteDetails.RouteType.JOURNEY) {
            // For each end, the signage id replaces the station id when that end is flagged as
            // signage.
            EventTracker.logAddBookmark("JP Result", (originSelection.isOriginSignage() ? originSelection.getSignageId() : originSelection.getStationId()), (destinationSelection.isDestinationSignage() ? destinationSelection.getSignageId() : destinationSelection.getStationId()));
        } else if (originSelection.getType() == RouteDetails.RouteType.LRSTATION && destinationSelection.getType() == RouteDetails.RouteType.LRSTATION) {
            EventTracker.logAddBookmark("LR Result", (originSelection.isOriginSignage() ? originSelection.getSignageId() : originSelection.getStationId()), (destinationSelection.isDestinationSignage() ? destinationSelection.getSignageId() : destinationSelection.getStationId()));
        }

        // TextUtils.isEmpty treats null and "" alike, so station and coordinate ends fall back to
        // the station id.
        String from =  !TextUtils.isEmpty(originSelection.getSignageNameEn()) ? originSelection.getSignageNameEn() :originSelection.getStationId();
        String to =  !TextUtils.isEmpty(destinationSelection.getSignageNameEn()) ? destinationSelection.getSignageNameEn() :destinationSelection.getStationId();
        HockeyAppLogManager.getInstance().logCreateBookmark(HockeyAppLogManager.BookmarkType.Ride, from, to, null, null);
    }

    /**
     * Recreates the database helper and deletes any bookmark matching this route's station,
     * signage and coordinate ids. It reads originSelection, so setupRouteSelections, which runs in
     * onCreate, must come first.
     */
    protected void initRouteRecorder() {
        String str = getRouteViewModel().originType;
        routeRecorder = new BookmarkHistoryDatabase(this);
        routeRecorder.deleteRouteBookmark(originSelection.getStationId(), destinationSelection.getStationId(), originSelection.getSignageId(),
                destinationSelection.getSignageId(), originSelection.getCoordinate(), destinationSelection.getCoordinate());
    }

    /**
     * Builds the same record as recordJourney but through replaceJourneyRecord, passing
     * routeDraftId where recordJourney passes the journey id. It does no analytics or bookmark
     * logging.
     */
    protected void saveRouteDraft(String routeDraftId) {
        String time = RouteBaseActivity.timeFormat.format(new Date());
        routeRecorder.replaceJourneyRecord(
                originSelection.getNameEn()+ RouteBaseActivity.separator + destinationSelection.getNameEn(),
                originSelection.getNameTc() + RouteBaseActivity.separator + destinationSelection.getNameTc(),
                time, false, originSelection.getStationId(),
                destinationSelection.getStationId(), false, false,
                originSelection.isOriginSignage(), destinationSelection.isDestinationSignage(), originSelection.getSignageId(), destinationSelection.getSignageId(),
                originSelection.getSignageNameEn(), destinationSelection.getSignageNameEn(), 0, 0,
                originSelection.getSignageNameTc(), destinationSelection.getSignageNameTc(), originSelection.getCoordinate(), destinationSelection.getCoordinate(),
                originSelection.getCoordinateName(), destinationSelection.getCoordinateName(), routeDraftId);
    }

    abstract RouteInputViewModel getRouteViewModel();

    abstract void setupViews();

    abstract void initUI();

    /**
     * Called from dispatchLoaded whenever the loaded state arrives as true.
     */
    abstract void onRouteReady();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before subclass setup so the bookmark check later in onCreate can use it.
        routeRecorder = new BookmarkHistoryDatabase(this);
        if (getIntent() != null) {
            needSkipMtrLine = getIntent().getBooleanExtra("needSkipMTRLine", false);
        }
        // setupViews and initUI run before the load, so the view model and views exist when the
        // load starts.
        setupViews();
        initUI();

        // The suggestion page loads through loadCompleteRoute so the skip flag from the intent
        // reaches the request; every other subclass uses its own loadRoute.
        if (this instanceof P2PJP_SuggestionPageActivity) {
            ((SuggestionRouteViewModel) getRouteViewModel()).loadCompleteRoute(needSkipMtrLine);
        } else {
            getRouteViewModel().loadRoute();
        }

        P2PJP_Route_Header head = findViewById(R.id.p2pjp_route_header);
        head.setOrigin(getRouteViewModel().originLabelFull);
        head.setDestination(getRouteViewModel().destinationLabelFull);

        routeMeta = findViewById(R.id.p2pjp_route_meta);

        // This needs the load above to have set dataSource, or it throws. Observers attach after
        // the load starts, but LiveData delivers the latest value on subscription, so a state set
        // earlier still reaches the overlays.
        getRouteViewModel().dataSource.isLoading.observe(this, this::showLoading2);
        getRouteViewModel().dataSource.isError.observe(this, this::showError);
        getRouteViewModel().dataSource.isLoaded.observe(this, this::onLoadedState);

        ViewUtils.setOnClickListener(findViewById(R.id.p2pjp_connection_error), RouteBaseActivity::onConnectionErrorClick);

        // Must run before the bookmark check, which reads both selections.
        setupRouteSelections();
        bookmarked = routeRecorder.isRouteBookmarked(originSelection.getStationId(), destinationSelection.getStationId(), originSelection.getSignageId(), destinationSelection.getSignageId(), originSelection.getCoordinate(), destinationSelection.getCoordinate());
        if (bookmarked) {
            bookmarkIcon.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_added_2));
        }

        // Set up last and released in onDestroy.
        decorTracker = new GlobalAdBanner();
        decorTracker.setup(this, getWindow().getDecorView());
    }

    /**
     * Text under origin and destination in the route header; empty text hides the line.
     */
    void setSubTitle(String text) {
        ((P2PJP_Route_Header) findViewById(R.id.p2pjp_route_header)).setSubTitle(text);
    }

    /**
     * Shows the route's travel time in minutes (as the route data gives it, e.g. "12") as the
     * header's subtitle.
     */
    void setTravelTime(String minutes) {
        setSubTitle(TextUtils.isEmpty(minutes) ? "" : minutes + " " + getString(R.string.Label_mins));
    }

    void setHeaderTime(String minutes) {
        // Same result as setTravelTime: the minutes become the header subtitle.
        setTravelTime(minutes);
    }

    private static void onConnectionErrorClick(View view) {

    }

    /**
     * A null value counts as not loading.
     */
    private void showLoading2(Boolean loading) {
        ((LoadingOverlay) findViewById(R.id.p2pjp_loading)).setLoading(loading != null && loading);
    }

    /**
     * The Boolean is not read; each error-state change hands the overlay the data source's current
     * exception.
     */
    private void showError(Boolean error) {
        ((ErrorReloadOverlay) findViewById(R.id.p2pjp_connection_error)).setException(getRouteViewModel().dataSource.getException());
    }

    private void onLoadedState(Boolean loaded) {
        dispatchLoaded(loaded != null && loaded);
    }

    /**
     * A false value does nothing, so the screen stays as it is until a true value arrives.
     */
    void dispatchLoaded(boolean loaded) {
        if (loaded) {
            onRouteReady();
        }
    }

    GlobalAdBanner decorTracker;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the release when onCreate never reached the banner setup.
        if (decorTracker != null) {
            decorTracker.release();
        }
    }
}
