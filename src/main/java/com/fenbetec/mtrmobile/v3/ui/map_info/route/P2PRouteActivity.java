/*
 * Base screen for a point-to-point journey result. It turns the view model's origin and
 * destination type, value and label strings into two StopInfo queries, looks up and shows the
 * bookmark state, and starts the load. It then mirrors the data source's loading, error and loaded
 * signals onto overlays and subclass hooks. Subclasses supply the view model, the UI setup and the
 * reactions to an error and to a ready route. The two queries are the shared state that the
 * bookmark, history and analytics methods all read, so onCreate must build them before any of
 * those run.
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import ads.AdHelper;

import app.binding.p2pjp.StopInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

abstract class P2PRouteActivity extends baseActivity {

  protected enum RouteMode {
    SuggestedRoute,
    Detail
  }

  /**
   * Joins the origin and destination names into one history string, so "Central" and "Admiralty"
   * are stored as "Central,Admiralty".
   */
  private static String separator = ",";
  // Light rail station ids are stored with this prefix
  private static String lrPrefix = "LR";
  /**
   * One formatter shared by every instance, giving the day, the English month abbreviation and
   * 24-hour time for history records.
   */
  private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);

  /**
   * Not assigned in this class; updateBookmarkIcon at the end of onCreate dereferences it, so
   * initUI must set it first.
   */
  protected ImageView bookmarkButton;
  /**
   * Null until loadRouteInputs runs; checkBookmarked, initService, logSearch and recordSearch all
   * read it together with destinationQuery.
   */
  private StopInfo originQuery;
  private StopInfo destinationQuery;
  protected boolean bookmarked = false;
  /**
   * Taken from the intent extra "needSkipMTRLine" and used only when the suggestion page starts
   * its complete-route load.
   */
  protected boolean skipMtrLine = false;

  protected RouteMode pageMode;
  /**
   * Created in onCreate before checkBookmarked needs it, and replaced by a new instance in
   * initService.
   */
  private BookmarkHistoryDatabase routeApi;
  protected LinearLayout mainLayout;
  P2PJP_Route_Meta routeMeta;

  private AdHelper lifecycleTracker;

  abstract void initUI();

  abstract RouteViewModel2 getViewModel();

  abstract void initViewModel();


  /**
   * LiveData may deliver null, which is treated here as not loading.
   */
  private void setLoading(Boolean isLoading) {
    ((LoadingOverlay) findViewById(R.id.p2pjp_loading)).setLoading(isLoading != null && isLoading);
  }

  abstract void onErrorShown();

  /**
   * Reads the exception from the view model's data source, so that source must be set when this
   * runs; the subclass hook runs after the overlay is updated.
   */
  void showError() {
    ((ErrorReloadOverlay) findViewById(R.id.p2pjp_connection_error)).setException(getViewModel().dataSource.getException());
    onErrorShown();
  }

  /**
   * The emitted value is not read; each emission on isError calls showError.
   */
  private void handleError(Boolean isError) {
    showError();
  }

  /**
   * A null emission counts as not loaded.
   */
  private void onLoaded(Boolean isLoaded) {
    onRouteLoaded(isLoaded != null && isLoaded);
  }

  /**
   * Rebuilds both queries from the view model's strings; the same type mapping is applied to each
   * end, so an edit to one switch usually needs the matching edit to the other.
   */
  public void loadRouteInputs() {
    originQuery = new StopInfo();
    destinationQuery = new StopInfo();

    RouteViewModel2 route = getViewModel();
    String originType = route.originType;
    String destinationType = route.destinationType;
    String originValue = route.originValue;
    String destinationValue = route.destinationValue;
    String originLabelEN = route.originLabelEN;
    String originLabelTC = route.originLabelTC;
    String destinationLabelEN = route.destinationLabelEN;
    String destinationLabelTC = route.destinationLabelTC;

    // A null type throws NullPointerException in a string switch; a type with no case leaves a
    // default StopInfo with no stop type set.
    switch (originType) {
      case "LRStation":
        originQuery.setStopType(StopInfo.StopType.LRSTATION);
        originQuery.setStopName(originLabelEN);
        originQuery.setStopNameZh(originLabelTC);
        // For example, an LRStation value of "100" is stored as station id "LR100".
        originQuery.setStationId(lrPrefix + originValue);
        break;
      case "HRStation":
        originQuery.setStopType(StopInfo.StopType.JOURNEY);
        originQuery.setStopName(originLabelEN);
        originQuery.setStopNameZh(originLabelTC);
        originQuery.setStationId(originValue);
        break;
      // A coordinate end has no station id; its label goes into the line name and its value into
      // the line code, and those line fields are what the bookmark lookup and history records
      // carry for it.
      case "Coordinate":
        originQuery.setStopType(StopInfo.StopType.GEOLOCATION);
        originQuery.setLineName(originLabelEN);
        originQuery.setLineCode(originValue);
        break;
      // A signage end stores the value as station name, the EN label as stationNameZh and the TC
      // label as station code; the enabled flag later makes logSearch report the station name
      // instead of the id.
      case "Signage":
        originQuery.setStopType(StopInfo.StopType.SIGNAGE);
        originQuery.setStationName(originValue);
        originQuery.setStationNameZh(originLabelEN);
        originQuery.setStationCode(originLabelTC);
        originQuery.setEnabled(true);
        break;
    }
    switch (destinationType) {
      case "LRStation":
        destinationQuery.setStopType(StopInfo.StopType.LRSTATION);
        destinationQuery.setStopName(destinationLabelEN);
        destinationQuery.setStopNameZh(destinationLabelTC);
        destinationQuery.setStationId(lrPrefix + destinationValue);
        break;
      case "HRStation":
        destinationQuery.setStopType(StopInfo.StopType.JOURNEY);
        destinationQuery.setStopName(destinationLabelEN);
        destinationQuery.setStopNameZh(destinationLabelTC);
        destinationQuery.setStationId(destinationValue);
        break;
      case "Coordinate":
        destinationQuery.setStopType(StopInfo.StopType.GEOLOCATION);
        destinationQuery.setLineName(destinationLabelEN);
        destinationQuery.setLineCode(destinationValue);
        break;
      // The destination side sets highlighted rather than enabled, and logSearch reads highlighted
      // for the destination end.
      case "Signage":
        destinationQuery.setStopType(StopInfo.StopType.SIGNAGE);
        destinationQuery.setStationName(destinationValue);
        destinationQuery.setStationNameZh(destinationLabelEN);
        destinationQuery.setStationCode(destinationLabelTC);
        destinationQuery.setHighlighted(true);
        break;
    }

  }

  /**
   * The order matters: the view model must exist before loadRouteInputs reads it, the queries and
   * routeApi must exist before checkBookmarked, and initUI must run before updateBookmarkIcon.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    routeApi = new BookmarkHistoryDatabase(this);

    if (getIntent() != null) {
      this.skipMtrLine = getIntent().getBooleanExtra("needSkipMTRLine", false);
    }

    initViewModel();
    loadRouteInputs();
    checkBookmarked();
    initUI();

    // The suggestion page casts its view model to CompleteRouteViewModel, so its getViewModel must
    // return that type or this throws ClassCastException.
    if (this instanceof P2PJP_SuggestionPageActivity) {
      ((CompleteRouteViewModel) getViewModel()).loadCompleteRoute(skipMtrLine);
    } else {
      getViewModel().load();
    }
    routeMeta = findViewById(R.id.p2pjp_route_meta);

    // Observers are attached only if the load set a data source; they follow this activity's
    // lifecycle.
    if (getViewModel().dataSource != null) {
      getViewModel().dataSource.isLoading.observe(this, this::setLoading);
      getViewModel().dataSource.isError.observe(this, this::handleError);
      getViewModel().dataSource.isLoaded.observe(this, this::onLoaded);
    }
    // Tapping the error overlay only reports the click to the analytics helper; nothing here
    // triggers a reload.
    findViewById(R.id.p2pjp_connection_error).setOnClickListener(P2PRouteActivity::trackClick);
    updateBookmarkIcon();

    // The helper is attached to the decor view here and detached in onDestroy.
    lifecycleTracker = new AdHelper();
    lifecycleTracker.attach(this, getWindow().getDecorView());

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (lifecycleTracker != null) {
        lifecycleTracker.detach();
    }
  }

  private static void trackClick(View v) {
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }


  /**
   * Passes station ids, station names and line codes for both ends, so each stop type is matched
   * by the fields loadRouteInputs filled; on any exception the error is logged and bookmarked
   * keeps its previous value.
   */
  public void checkBookmarked() {
    try {
      bookmarked = routeApi.isRouteBookmarked(originQuery.getStationId(),
          destinationQuery.getStationId(),
          originQuery.getStationName(),
          destinationQuery.getStationName(),
          originQuery.getLineCode(),
          destinationQuery.getLineCode());
      AppLogger.logErrorMessage("tag", "savedInstanceState 1");
    } catch (Exception ex) {
      AppLogger.logError("tag", ex.getMessage());
    }
  }

  /**
   * Recreates routeApi and deletes the bookmark that matches the same six fields checkBookmarked
   * uses; the bookmarked flag and the icon are not changed here.
   */
  protected void initService() {
    String currentOriginType = getViewModel().originType;
    routeApi = new BookmarkHistoryDatabase(this);
    routeApi.deleteRouteBookmark(originQuery.getStationId(),
        destinationQuery.getStationId(),
        originQuery.getStationName(),
        destinationQuery.getStationName(),
        originQuery.getLineCode(),
        destinationQuery.getLineCode());
  }

  /**
   * Writes a journey record with the joined names and a formatted timestamp, sends a bookmark
   * analytics event only when both ends are heavy rail or both are light rail, then logs a ride
   * bookmark.
   */
  protected void logSearch(String searchType) {
    String currentTime = dateFormat.format(new Date());
    routeApi.addJourneyRecord(originQuery.getStopName() + separator + destinationQuery.getStopName(),
        originQuery.getStopNameZh() + separator + destinationQuery.getStopNameZh(),
        currentTime,
        false,
        originQuery.getStationId(),
        destinationQuery.getStationId(),
        false,
        false,
        originQuery.isEnabled(),
        destinationQuery.isHighlighted(),
        originQuery.getStationName(),
        destinationQuery.getStationName(),
        originQuery.getStationNameZh(),
        destinationQuery.getStationNameZh(),
        0,
        0,
        originQuery.getStationCode(),
        destinationQuery.getStationCode(),
        originQuery.getLineCode(),
        destinationQuery.getLineCode(),
        originQuery.getLineName(),
        destinationQuery.getLineName(),
        searchType);

    {
        // Both ends are heavy rail stations
        if (originQuery.getStopType() == StopInfo.StopType.JOURNEY && destinationQuery.getStopType() == StopInfo.StopType.JOURNEY) {
            // Each end is reported by station name when its enabled or highlighted flag is set,
            // otherwise by station id.
            AnalyticsTracker.trackAddBookmark("JP Result",
                originQuery.isEnabled() ? originQuery.getStationName() : originQuery.getStationId(),
                destinationQuery.isHighlighted() ? destinationQuery.getStationName() : destinationQuery.getStationId()
            );
        } else {

            // Check LR Station
            if (originQuery.getStopType() == StopInfo.StopType.LRSTATION && destinationQuery.getStopType() == StopInfo.StopType.LRSTATION) {
                AnalyticsTracker.trackAddBookmark("LR Result",
                    originQuery.isEnabled() ? originQuery.getStationName() : originQuery.getStationId(),
                    destinationQuery.isHighlighted() ? destinationQuery.getStationName() : destinationQuery.getStationId()
                );
            }
        }
    }

    // A null or empty stationNameZh falls back to the station id as the label.
    String originLabel = !TextUtils.isEmpty(originQuery.getStationNameZh()) ? originQuery.getStationNameZh() : originQuery.getStationId();
    String destinationLabel = !TextUtils.isEmpty(destinationQuery.getStationNameZh()) ? destinationQuery.getStationNameZh() : destinationQuery.getStationId();
    HockeyAppLogManager.getInstance().trackBookmarkCreated(HockeyAppLogManager.BookmarkType.Ride, originLabel, destinationLabel, null, null);
  }

  /**
   * Takes the same arguments as logSearch but calls replaceJourneyRecord and sends no analytics
   * events.
   */
  protected void recordSearch(String searchType) {
    String currentTime = dateFormat.format(new Date());
    routeApi.replaceJourneyRecord(originQuery.getStopName() + separator + destinationQuery.getStopName(),
        originQuery.getStopNameZh() + separator + destinationQuery.getStopNameZh(),
        currentTime,
        false,
        originQuery.getStationId(),
        destinationQuery.getStationId(),
        false,
        false,
        originQuery.isEnabled(),
        destinationQuery.isHighlighted(),
        originQuery.getStationName(),
        destinationQuery.getStationName(),
        originQuery.getStationNameZh(),
        destinationQuery.getStationNameZh(),
        0,
        0,
        originQuery.getStationCode(),
        destinationQuery.getStationCode(),
        originQuery.getLineCode(),
        destinationQuery.getLineCode(),
        originQuery.getLineName(),
        destinationQuery.getLineName(),
        searchType);
  }


  /**
   * Chooses between the added and the not-added drawable; bookmarkButton must already be set.
   */
  public void updateBookmarkIcon() {
    if (bookmarked) {
      bookmarkButton.setBackgroundResource(R.drawable.v3_mtr_topbar_icon_bkmark_added_2);
    } else {
      bookmarkButton.setBackgroundResource(R.drawable.v3_bookmark_white);
    }
  }

  abstract void onRouteReady();

  /**
   * Set to true on the first loaded signal and never reset in this class.
   */
  public boolean routeReady = false;

  /**
   * A false signal is ignored, so onRouteReady runs only on true and runs again on each later
   * true.
   */
  void onRouteLoaded(boolean isLoaded) {
    if (isLoaded) {
      routeReady = true;
      onRouteReady();
    }
  }

}
