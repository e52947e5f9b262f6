package com.fenbetec.mtrmobile.minoLix.activity;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.response.LSMinoLixAdditionalDataAPIResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.response.LSTransitETAETAAPIResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.result.FirstResultLiveData;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.minoLix.LSMinoLixManager;
import com.fenbetec.mtrmobile.minoLix.MinoLixDatabase;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixRequestRouteETA;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixRoute;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixStop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import collection.CollectionUtils2;
import network.request2.RouteUrlRequest;
import transit.eta.RouteDetailAdapter;
import ui.LocationHelper;
import util.ViewUtils;
import utilV2.EventTracker;
import utilV2.LogUtil2;

/**
 * One route of the next-bus screen: its stops in order, the ETAs of the expanded stop and of the
 * stop nearest to the user, the bookmark, the other direction, and the route's fare, service time,
 * notice and timetable pages. The route is named by the extras LSMinoLixActivity.openRouteDetail
 * puts; KEY_STOP_SEQ, when given, is the stop expanded at the start.
 */
public class LSMinoLixRouteDetailActivity extends LSMinoLixLocationBaseActivity implements RouteDetailAdapter.StopActionListener {
    private LSMinoLixManager etaManager;
    private MinoLixDatabase transitRepository;
    private LSMinoLixRoute route;
    /** The same route in its other direction, or null when it has none. */
    private LSMinoLixRoute reverseRoute;
    private LSMinoLixAdditionalDataAPIResponse additionalData;
    private RouteDetailAdapter adapter;
    private RecyclerView stopList;
    private TextView titleView;
    private TextView routeNoView;
    private TextView destinationView;
    private ImageButton bookmarkButton;
    private ImageButton reverseButton;
    private TextView fareButton;
    private TextView serviceTimeButton;
    private TextView noticeButton;
    private TextView timetableButton;
    private int expandedSeq = -1;
    /**
     * Set when the search page opened this route (openRouteDetail logs no click then): the click
     * is logged here once, with the nearby stop's first ETAs (RouteDetailAdapter.updateEtas).
     */
    private boolean searchClickLogPending = false;
    /** The stop of this route nearest to the last location, or null before a fix. */
    private LSMinoLixStop nearbyStop;
    private float nearbyDistance;
    /** The search page's route-detail log, sent once with the nearby stop's first ETAs. */
    private Map<String, Object> pendingMapEvent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ls_transit_eta_route_detail);
        this.titleView = (TextView) findViewById(R.id.nav_bar_title);
        this.routeNoView = (TextView) findViewById(R.id.tv_route_no);
        this.destinationView = (TextView) findViewById(R.id.tv_route_destination);
        this.bookmarkButton = (ImageButton) findViewById(R.id.btn_bookmark);
        this.reverseButton = (ImageButton) findViewById(R.id.btn_reverse_direction);
        this.fareButton = (TextView) findViewById(R.id.btn_route_fare);
        this.serviceTimeButton = (TextView) findViewById(R.id.btn_route_service_time);
        this.noticeButton = (TextView) findViewById(R.id.btn_route_notice);
        this.timetableButton = (TextView) findViewById(R.id.btn_route_timetable);
        this.stopList = (RecyclerView) findViewById(R.id.rv_route_stops);
        this.stopList.setLayoutManager(new LinearLayoutManager(this));
        ViewUtils.setOnClickListener((ImageButton) findViewById(R.id.nav_bar_back_btn), view -> onBackPressed());
        ViewUtils.setOnClickListener(this.bookmarkButton, view -> toggleBookmark());
        ViewUtils.setOnClickListener(this.reverseButton, view -> showReverseRoute());
        ViewUtils.setOnClickListener(this.fareButton, view -> openFare());
        ViewUtils.setOnClickListener(this.serviceTimeButton, view -> openServiceTime());
        ViewUtils.setOnClickListener(this.noticeButton, view -> openNotice());
        ViewUtils.setOnClickListener(this.timetableButton, view -> openTimetable());
        this.etaManager = LSMinoLixManager.getInstance(this);
        this.transitRepository = MinoLixDatabase.getInstance(this);

        Bundle b = getIntent().getExtras();
        // Without extras there is no route to show.
        if (b == null) {
            finish();
            return;
        }
        boolean fromSearchPage = b.getBoolean("KEY_FROM_SEARCH_PAGE", false);
        this.searchClickLogPending = fromSearchPage;
        LSMinoLixRoute found = this.transitRepository.findRoute(b.getString("KEY_ROUTE_ID"), b.getString("KEY_COMPANY_CODE"), b.getString("KEY_DIRECTION"), b.getString("KEY_SERVICE_TYPE"));
        // The adapter needs at least one stop, so a route without stops closes the screen too.
        if (found == null || CollectionUtils2.isEmpty(found.getStops())) {
            finish();
            return;
        }
        this.transitRepository.addViewCount(found);
        if (fromSearchPage) {
            this.transitRepository.setLastSearchDate(found);
        }
        showRoute(found, b.getInt("KEY_STOP_SEQ", -1));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.route != null) {
            ensureLocation(this.etaManager.getEtaRefreshInterval());
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }

    /**
     * Shows the route with the stop of expandSeq expanded (-1: none), and looks up its other
     * direction and its additional data (fares, service times, notice).
     */
    private void showRoute(LSMinoLixRoute theRoute, int expandSeq) {
        this.route = theRoute;
        this.expandedSeq = expandSeq;
        this.additionalData = null;
        this.reverseRoute = this.transitRepository.getRouteWithStops(theRoute);
        boolean isGmb = "GMB".equals(theRoute.getCompanyCode());
        boolean english = AppUtils.isEnglish();
        String footer = english ? theRoute.getRouteRemarkEN() : theRoute.getRouteRemarkTC();
        this.adapter = new RouteDetailAdapter(this, theRoute.getStops(), new ArrayList<>(), expandSeq, this, "MTR".equals(theRoute.getCompanyCode()), footer == null ? "" : footer, isGmb);
        this.stopList.setAdapter(this.adapter);

        this.titleView.setText(R.string.title_next_bus);
        this.routeNoView.setText(theRoute.getRouteNo());
        this.destinationView.setText(getString(R.string.label_transit_eta_to1) + " " + (english ? theRoute.getDestEn() : theRoute.getDestTC()));
        this.reverseButton.setVisibility(this.reverseRoute != null ? View.VISIBLE : View.GONE);
        this.timetableButton.setVisibility(isGmb && !TextUtils.isEmpty(theRoute.getTimetableUrl()) ? View.VISIBLE : View.GONE);
        this.fareButton.setVisibility(View.GONE);
        this.serviceTimeButton.setVisibility(View.GONE);
        this.noticeButton.setVisibility(View.GONE);
        updateBookmarkButton();

        this.nearbyStop = null;
        if (AppUtils.lastLocation != null) {
            selectNearbyStop(AppUtils.lastLocation);
        }
        LSMinoLixStop expanded = findStop(expandSeq);
        if (expanded != null) {
            this.stopList.scrollToPosition(theRoute.getStops().indexOf(expanded));
        }
        fetchEtas(expanded);
        fetchAdditionalData(theRoute);
    }

    private LSMinoLixStop findStop(int seq) {
        if (seq < 0) {
            return null;
        }
        for (LSMinoLixStop stop : this.route.getStops()) {
            if (stop.getSeq() == seq) {
                return stop;
            }
        }
        return null;
    }

    /**
     * Marks the route's stop nearest to the location (its walking distance shows on its row).
     * Returns true when that stop changed.
     */
    private boolean updateNearbyStop(Location location) {
        LSMinoLixStop nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        float[] result = new float[3];
        for (LSMinoLixStop stop : this.route.getStops()) {
            // Stops without usable coordinates are skipped.
            LatLng position = AppUtils.toLatLng(stop.getLatitude(), stop.getLongitude());
            if (position == null) {
                continue;
            }
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), position.latitude, position.longitude, result);
            if (result[0] < nearestDistance) {
                nearestDistance = result[0];
                nearest = stop;
            }
        }
        if (nearest == null) {
            return false;
        }
        boolean changed = this.nearbyStop == null || this.nearbyStop.getSeq() != nearest.getSeq();
        this.nearbyStop = nearest;
        this.nearbyDistance = nearestDistance;
        List<LSMinoLixStop> nearbyStops = new ArrayList<>();
        nearbyStops.add(nearest);
        this.adapter.setNearbyStops(nearbyStops);
        this.adapter.setSelectedStop(nearest, nearestDistance);
        return changed;
    }

    /**
     * updateNearbyStop, and on the search page's first nearby stop the click log that its ETAs
     * send (StopSeq in the ETA's string form).
     */
    private boolean selectNearbyStop(Location location) {
        boolean changed = updateNearbyStop(location);
        if (changed && this.searchClickLogPending) {
            this.searchClickLogPending = false;
            Map<String, Object> mapEvent = new HashMap<>();
            mapEvent.put("StopSeq", String.valueOf(this.nearbyStop.getSeq()));
            mapEvent.put("routeId", this.etaManager.routeKeyWithService(this.route));
            mapEvent.put("distance", String.valueOf(this.nearbyDistance));
            this.pendingMapEvent = mapEvent;
        }
        return changed;
    }

    /**
     * Asks the ETAs of the given stop and of the nearby stop (either may be null). A GMB route
     * with a timetable URL has no ETAs and is not asked, as on the next-bus page (the route's
     * stops carry no timetable URL of their own here).
     */
    private void fetchEtas(LSMinoLixStop expanded) {
        if ("GMB".equals(this.route.getCompanyCode()) && !TextUtils.isEmpty(this.route.getTimetableUrl())) {
            return;
        }
        List<LSMinoLixStop> stops = new ArrayList<>();
        if (expanded != null) {
            stops.add(expanded);
        }
        if (this.nearbyStop != null && (expanded == null || expanded.getSeq() != this.nearbyStop.getSeq())) {
            stops.add(this.nearbyStop);
        }
        List<LSMinoLixRequestRouteETA> requests = new ArrayList<>();
        for (LSMinoLixStop stop : stops) {
            LSMinoLixRequestRouteETA eta = new LSMinoLixRequestRouteETA();
            eta.setCompanyCode(stop.getCompanyCode());
            eta.setDirection(stop.getDirection());
            eta.setRouteId(stop.getRouteId());
            eta.setServiceType(stop.getServiceType());
            eta.setStopId(stop.getStopId());
            eta.setStopSeq(String.valueOf(stop.getSeq()));
            requests.add(eta);
        }
        if (requests.isEmpty()) {
            return;
        }
        LSMinoLixRoute requestedRoute = this.route;
        this.etaManager.fetchEtas(requests, result -> onEtasLoaded(requestedRoute, result), true);
    }

    /**
     * Only result code "1" is handed to the adapter, merged into the ETAs it holds. Answers for a
     * route no longer shown (the direction was reversed meanwhile) are dropped.
     */
    private void onEtasLoaded(LSMinoLixRoute requestedRoute, Object result) {
        if (isFinishing() || requestedRoute != this.route || result == null) {
            return;
        }
        LSTransitETAETAAPIResponse response = (LSTransitETAETAAPIResponse) result;
        if (!"1".equals(response.getResultCode()) || response.getCompanyETAS() == null) {
            return;
        }
        Map<String, Object> mapEvent = this.pendingMapEvent;
        this.pendingMapEvent = null;
        this.adapter.updateEtas(response.getCompanyETAS(), false, mapEvent);
    }

    /** The route's fares, service times and notice; their buttons show once they are loaded. */
    private void fetchAdditionalData(LSMinoLixRoute theRoute) {
        RouteUrlRequest request = new RouteUrlRequest();
        request.setPath("additional-data");
        request.setRouteId(theRoute.getRouteId());
        request.setCompanyCode(theRoute.getCompanyCode());
        request.setDirection(theRoute.getDirection());
        request.setServiceType(theRoute.getServiceType());
        request.setLanguage(AppUtils.getLanguage());
        FirstResultLiveData.create(request, LSMinoLixAdditionalDataAPIResponse.class).observe(this, resource -> onAdditionalDataLoaded(theRoute, (Resource2) resource));
    }

    private void onAdditionalDataLoaded(LSMinoLixRoute requestedRoute, Resource2 resource) {
        if (isFinishing() || requestedRoute != this.route || resource == null) {
            return;
        }
        if (resource.status != Resource2.Status.SUCCESS || !(resource.data instanceof LSMinoLixAdditionalDataAPIResponse)) {
            LogUtil2.logErrorMessage("MinoLixRouteDetail", "additional data not loaded: " + resource.error);
            return;
        }
        LSMinoLixAdditionalDataAPIResponse data = (LSMinoLixAdditionalDataAPIResponse) resource.data;
        if (!"1".equals(data.getResultCode())) {
            return;
        }
        this.additionalData = data;
        this.fareButton.setVisibility(CollectionUtils2.isNotEmpty(data.getFares()) ? View.VISIBLE : View.GONE);
        this.serviceTimeButton.setVisibility(CollectionUtils2.isNotEmpty(data.getServiceTimes()) ? View.VISIBLE : View.GONE);
        this.noticeButton.setVisibility(!TextUtils.isEmpty(data.getNotice()) ? View.VISIBLE : View.GONE);
    }

    private void updateBookmarkButton() {
        this.bookmarkButton.setImageResource(this.route.isBookmark() ? R.drawable.btn_news_feed_thumbnail_bookmark_active : R.drawable.btn_news_feed_thumbnail_bookmark_off);
    }

    /**
     * removeBookmark deletes the route's usage row but leaves the route in memory as it was, so
     * its flag is cleared here.
     */
    private void toggleBookmark() {
        if (this.route.isBookmark()) {
            this.transitRepository.removeBookmark(this.route);
            this.route.setIsBookmark(0);
        } else {
            this.transitRepository.setBookmark(this.route, true);
        }
        updateBookmarkButton();
    }

    private void showReverseRoute() {
        if (this.reverseRoute == null) {
            return;
        }
        this.pendingMapEvent = null;
        showRoute(this.reverseRoute, -1);
    }

    private void openFare() {
        if (this.additionalData == null) {
            return;
        }
        EventTracker.logNextBusFare(this.etaManager.routeKeyWithService(this.route));
        Intent intent = new Intent(this, LSMinoLixFareActivity.class);
        Bundle b = new Bundle();
        b.putParcelableArrayList("KEY_FARE", new ArrayList<>(this.additionalData.getFares()));
        b.putString("KEY_FARE_REMARK", this.additionalData.getFareRemark());
        intent.putExtras(b);
        startActivity(intent);
    }

    private void openServiceTime() {
        if (this.additionalData == null) {
            return;
        }
        EventTracker.logNextBusServiceTime(this.etaManager.routeKeyWithService(this.route));
        Intent intent = new Intent(this, LSMinoLixServiceTimeActivity.class);
        Bundle b = new Bundle();
        b.putString("KEY_ROUTE_NO", this.route.getRouteNo());
        b.putString("KEY_COMPANY_CODE", this.route.getCompanyCode());
        b.putString("KEY_DEST_EN", this.route.getDestEn());
        b.putString("KEY_DEST_TC", this.route.getDestTC());
        b.putString("KEY_ORIG_EN", this.route.getOrigEN());
        b.putString("KEY_ORIG_TC", this.route.getOrigTC());
        b.putString("KEY_REMARK", this.additionalData.getServiceTimeRemark());
        b.putParcelableArrayList("KEY_SERVICE_TIME", new ArrayList<>(this.additionalData.getServiceTimes()));
        intent.putExtras(b);
        startActivity(intent);
    }

    private void openNotice() {
        if (this.additionalData == null) {
            return;
        }
        EventTracker.logNextBusNotice(this.etaManager.routeKeyWithService(this.route));
        Intent intent = new Intent(this, LSTransitETATNCActivity.class);
        Bundle b = new Bundle();
        b.putString("KEY_TITLE", getString(R.string.title_transit_eta_notice_remark));
        b.putString("KEY_TEXT", this.additionalData.getNotice());
        intent.putExtras(b);
        startActivity(intent);
    }

    /** A minibus route's timetable is a web page of its own. */
    private void openTimetable() {
        String url = this.route.getTimetableUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        EventTracker.logNextBusTimetable(this.etaManager.routeKeyWithService(this.route));
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onExpandStop(LSMinoLixStop stop, boolean fromUser, boolean animated) {
        // The last stop does not expand (fromUser false); nothing is asked for it.
        if (!fromUser) {
            this.expandedSeq = -1;
            return;
        }
        this.expandedSeq = stop.getSeq();
        this.adapter.logEtaAnalytics(stop);
        if (animated) {
            this.stopList.smoothScrollToPosition(this.route.getStops().indexOf(stop));
        }
        fetchEtas(stop);
    }

    @Override
    public void onCollapseStop(LSMinoLixStop stop) {
        this.expandedSeq = -1;
    }

    /** The walking path from the user's location (when known) to the stop. */
    @Override
    public void onLocateStop(LSMinoLixStop stop) {
        Intent intent = new Intent(this, LSMinoLixMapPathActivity.class);
        Location lastLoc = AppUtils.lastLocation;
        if (lastLoc != null) {
            intent.putExtra("KEY_ORIG_LAT", lastLoc.getLatitude());
            intent.putExtra("KEY_ORIG_LON", lastLoc.getLongitude());
        }
        LatLng dest = AppUtils.toLatLng(stop.getLatitude(), stop.getLongitude());
        if (dest == null) {
            return;
        }
        intent.putExtra("KEY_DEST_LAT", dest.latitude);
        intent.putExtra("KEY_DEST_LON", dest.longitude);
        startActivity(intent);
    }

    /** A tap on any stop clears the nearby stop's mark (its walking distance). */
    @Override
    public void onClearSelection() {
        this.adapter.setSelectedStop(null, 0);
    }

    @Override
    public LocationHelper.LocationCallback2 createLocationCallback() {
        return new LocationHelper.LocationCallback2() {
            @Override
            public void onGetLocationSuccess() {
                Location loc = AppUtils.lastLocation;
                if (loc == null || LSMinoLixRouteDetailActivity.this.route == null) {
                    return;
                }
                // ETAs are asked again only when the nearest stop changes.
                if (selectNearbyStop(loc)) {
                    fetchEtas(findStop(LSMinoLixRouteDetailActivity.this.expandedSeq));
                }
            }

            @Override
            public void onGPSHandlerHandleMsg(int what) {
                LogUtil2.logErrorMessage("MinoLixRouteDetail", "onGPSHandlerHandleMsg: " + what);
            }

            @Override
            public void onGetLocationFail(int error) {
                LogUtil2.logErrorMessage("MinoLixRouteDetail", "onGetLocationFail: " + error);
            }
        };
    }
}
