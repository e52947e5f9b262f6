/*
 * Hosts the next-bus screens: it loads master data, shows the home fragment, and serves stop and
 * route lists and ETA refreshes to its fragments. onCreate starts fetchMasterData, and its
 * callback swaps in the home fragment, which later calls back into loadNearbyItems and
 * fetchCompanyEtas. Stop and route query results are memoised in stopCache and routeCache until a
 * detail page is opened. ETA requests are throttled per stop through lastRequestTimes, and
 * successful responses are merged into companyEtas. The location callback from the base class
 * clears the throttle when the home fragment has no location yet or has a refresh pending, then
 * reloads the selected tab.
 */
package com.fenbetec.mtrmobile.minoLix.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.response.LSTransitETAETAAPIResponse;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.minoLix.LSMinoLixManager;
import com.fenbetec.mtrmobile.minoLix.MinoLixDatabase;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixCompanyETA;
import com.fenbetec.mtrmobile.minoLix.dao.LSTransitETAETA;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixRequestRouteETA;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixRoute;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixStop;
import com.fenbetec.mtrmobile.minoLix.fragment.LSMinoLixHomeFragment;
import com.fenbetec.mtrmobile.minoLix.fragment.LSMinoLixSearchFragment;
import com.fenbetec.mtrmobile.minoLix.fragment.LSMinoLixSettingFragment;

import util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ui.LocationHelper;
import utilV2.EventTracker;
import utilV2.LogUtil2;
import collection.CollectionUtils2;

public class LSMinoLixActivity extends LSMinoLixLocationBaseActivity {
    private LSMinoLixManager etaManager;
    private LSMinoLixHomeFragment homeFragment;
    /**
     * ETA results keyed by etaManager.etaKey. handleEtaResponse adds to it and openRouteDetail
     * reads it with stopKeyWithSeq, so the two key functions must produce matching strings for a
     * stop's ETAs to be found. Entries are overwritten per key, never removed, for the life of the
     * activity.
     */
    public Map<String, LSMinoLixCompanyETA> companyEtas = new HashMap<>();
    private boolean refreshing = false;
    /**
     * Keyed by the formatted query string built in loadNearbyItems. Cleared only when a stop
     * detail page is opened, so until then the same query returns the same list instance.
     */
    private final Map<String, List<LSMinoLixStop>> stopCache = new HashMap<>();
    /**
     * Keyed by companyKey, category and nameFilter only, with no coordinates. Cleared only when a
     * route detail page is opened.
     */
    private final Map<String, List<LSMinoLixRoute>> routeCache = new HashMap<>();
    /**
     * Time each stop was last queued for an ETA request, keyed by stopKeyWithSeq. fetchCompanyEtas
     * reads it to skip stops still inside the refresh interval, and clearRequestTimes empties it
     * so every stop is requested again.
     */
    private final Map<String, Date> lastRequestTimes = new HashMap<>();
    private int selectedIndex = 0;
    private TextView titleView;
    private ImageButton infoButton;
    private MinoLixDatabase transitRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ls_transit_eta);
        this.titleView = (TextView) findViewById(R.id.nav_bar_title);
        ImageButton infoBtn = (ImageButton) findViewById(R.id.nav_bar_info_btn);
        this.infoButton = infoBtn;
        ViewUtils.setOnClickListener(infoBtn, view -> openInfo());
        ViewUtils.setOnClickListener((ImageButton) findViewById(R.id.nav_bar_back_btn), view -> onBackPressed());
        LSMinoLixManager instance = LSMinoLixManager.getInstance(this);
        this.etaManager = instance;
        this.companyEtas = new HashMap<>();
        // The loading indicator stays up until onEtaLoaded reports a failure or a loadNearbyItems
        // call dismisses it.
        showLoading(getResources().getString(R.string.Loading));
        // Asynchronous: the home fragment is only created in onEtaLoaded, so homeFragment stays
        // null until that fragment registers itself through setHomeFragment.
        this.etaManager.fetchMasterData(result -> onEtaLoaded(result));
        this.transitRepository = MinoLixDatabase.getInstance(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.etaManager.setCms(null);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish() so the exit animation replaces the default transition for
        // this close.
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }

    /**
     * A non-null stop takes precedence over route, and with both null no page is opened. Opening
     * either kind drops the matching list cache, so the next list load after returning queries the
     * database again.
     */
    public void openRouteDetail(LSMinoLixRoute route, LSMinoLixStop stop, String query) {
        if (!TextUtils.isEmpty(query)) {
            HockeyAppLogManager.getInstance().logSearchbarFocusOut(query);
        }
        Intent intent = new Intent(this, LSMinoLixRouteDetailActivity.class);
        Bundle args = new Bundle();
        if (stop != null) {
            this.stopCache.clear();
            args.putString("KEY_ROUTE_ID", stop.getRouteId());
            args.putString("KEY_COMPANY_CODE", stop.getCompanyCode());
            args.putString("KEY_DIRECTION", stop.getDirection());
            args.putString("KEY_SERVICE_TYPE", stop.getServiceType());
            args.putInt("KEY_STOP_SEQ", stop.getSeq());
            Location lastLoc = AppUtils.lastLocation;
            String distance = "";
            if (lastLoc != null) {
                float[] result = new float[3];
                // Location.distanceBetween writes the distance in metres into result[0]. The
                // stop's coordinates are stored as strings, so a null or non-numeric latitude or
                // longitude makes Double.parseDouble throw here.
                Location.distanceBetween(lastLoc.getLatitude(), AppUtils.lastLocation.getLongitude(), Double.parseDouble(stop.getLatitude()), Double.parseDouble(stop.getLongitude()), result);
                distance = String.valueOf(result[0]);
            }
            StringBuilder etaStr = new StringBuilder();
            // Joins the stop's ETA values with commas for the log, writing null entries as empty.
            // For example, ETAs "a", null and "b" build "a,,b,", and the trailing comma is then
            // removed to give "a,,b".
            LSMinoLixCompanyETA etaEta = this.companyEtas.get(this.etaManager.stopKeyWithSeq(stop));
            if (etaEta != null && CollectionUtils2.isNotEmpty(etaEta.getETAS())) {
                for (LSTransitETAETA it : etaEta.getETAS()) {
                    etaStr.append(it != null && it.getETA() != null ? it.getETA() : "");
                    etaStr.append(",");
                }
                // Safe only because the list is non-empty, so at least one comma was appended.
                etaStr.deleteCharAt(etaStr.length() - 1);
            }
            String stopKey = this.etaManager.stopKey(stop);
            HockeyAppLogManager.getInstance().logClickRouteDetail("NextBusPage", stopKey, stop.getStopId(), distance, etaStr.toString());
            EventTracker.logNextBusRouteDetail(stopKey);
        } else if (route != null) {
            this.routeCache.clear();
            args.putString("KEY_ROUTE_ID", route.getRouteId());
            args.putString("KEY_COMPANY_CODE", route.getCompanyCode());
            args.putString("KEY_DIRECTION", route.getDirection());
            args.putString("KEY_SERVICE_TYPE", route.getServiceType());
            LSMinoLixManager manager = this.etaManager;
            String routeName = manager.routeKeyWithService(route);
            // With no home fragment registered, the tap is taken to come from the search page. The
            // detail page is told this through KEY_FROM_SEARCH_PAGE, and the click log is skipped.
            if (this.homeFragment == null) {
                args.putBoolean("KEY_FROM_SEARCH_PAGE", true);
            } else {
                HockeyAppLogManager.getInstance().logClickRouteDetail("NextBusPage", routeName, "", "", "");
            }
            EventTracker.logNextBusRouteDetail(routeName);
        } else {
            return;
        }
        intent.putExtras(args);
        startActivity(intent);
    }

    // Results are cached per query so repeated lookups skip the database.
    public <T> List<T> loadNearbyItems(Double lat, Double lng, double radius, Class clazz, String companyKey, String category, String nameFilter) {
        // Only the exact category "bookmark" turns the bookmark flag on. companyKey must be
        // non-null because a switch on a null String throws NullPointerException. Every return
        // path dismisses the loading indicator, including cache hits and unsupported classes,
        // which return null.
        boolean include = "bookmark".equals(category);
        if (clazz == LSMinoLixStop.class) {
            // Stop keys combine coordinates, radius, company, category and name filter. %f uses
            // the default locale, so the same coordinates give a different key under a locale with
            // a comma decimal separator. Rounding to six decimals means positions that differ only
            // beyond that share a cache entry.
            if (this.stopCache.get(String.format(Locale.getDefault(), "%f_%f_%f_%s_%s_%s", new Object[]{lat, lng, Double.valueOf(radius), companyKey, category, nameFilter})) != null) {
                dismissLoading();
                return (List<T>) this.stopCache.get(String.format(Locale.getDefault(), "%f_%f_%f_%s_%s_%s", new Object[]{lat, lng, Double.valueOf(radius), companyKey, category, nameFilter}));
            }
            List listResult;
            // The company keys "mtrbus", "bus" and "minibus" map to fixed operator-code lists. Any
            // other key passes null, which queries stops of every company.
            switch (companyKey) {
                case "mtrbus":
                    listResult = (List) this.transitRepository.getNearbyStops(Collections.singletonList("MTR"), lat, lng, radius, include);
                    break;
                case "bus":
                    listResult = (List) this.transitRepository.getNearbyStops(Arrays.asList(new String[]{"KMB_LWB", "CTB", "NWFB", "NLB"}), lat, lng, radius, include);
                    break;
                case "minibus":
                    listResult = (List) this.transitRepository.getNearbyStops(Collections.singletonList("GMB"), lat, lng, radius, include);
                    break;
                default:
                    listResult = (List) this.transitRepository.getNearbyStops(null, lat, lng, radius, include);
                    break;
            }
            dismissLoading();
            this.stopCache.put(String.format(Locale.getDefault(), "%f_%f_%f_%s_%s_%s", new Object[]{lat, lng, Double.valueOf(radius), companyKey, category, nameFilter}), listResult);
            return listResult;
        } else if (clazz != LSMinoLixRoute.class) {
            dismissLoading();
            return null;
        } else {
            if (this.routeCache.get(String.format(Locale.getDefault(), "%s_%s_%s", new Object[]{companyKey, category, nameFilter})) != null) {
                dismissLoading();
                return (List<T>) this.routeCache.get(String.format(Locale.getDefault(), "%s_%s_%s", new Object[]{companyKey, category, nameFilter}));
            }
            // Recent-search queries are capped at 3 rows, and -1 is passed when no cap applies.
            boolean isRecentSearch = "recentSearch".equals(category);
            int limit;
            if (isRecentSearch) {
                limit = 3;
            } else {
                limit = -1;
            }
            // Searches ignore the bookmark filter
            Boolean bookmarkFilter;
            // For example, category "bookmark" passes TRUE, any other category except "search" and
            // "recentSearch" passes FALSE, and those two pass null.
            if (!isRecentSearch && !"search".equals(category)) {
                bookmarkFilter = include;
            } else {
                bookmarkFilter = null;
            }
            List routes;
            switch (companyKey) {
                case "mtrbus":
                    routes = this.transitRepository.searchRoutes(Collections.singletonList("MTR"), bookmarkFilter, nameFilter, isRecentSearch, limit);
                    break;
                case "bus":
                    routes = this.transitRepository.searchRoutes(Arrays.asList(new String[]{"KMB_LWB", "CTB", "NWFB", "NLB"}), bookmarkFilter, nameFilter, isRecentSearch, limit);
                    break;
                case "minibus":
                    routes = this.transitRepository.searchRoutes(Collections.singletonList("GMB"), bookmarkFilter, nameFilter, isRecentSearch, limit);
                    break;
                default:
                    routes = this.transitRepository.searchRoutes(null, bookmarkFilter, nameFilter, isRecentSearch, limit);
                    break;
            }
            if (isRecentSearch) {
                dismissLoading();
                this.routeCache.put(String.format(Locale.getDefault(), "%s_%s_%s", new Object[]{companyKey, category, nameFilter}), routes);
                return routes;
            }
            dismissLoading();
            this.routeCache.put(String.format(Locale.getDefault(), "%s_%s_%s", new Object[]{companyKey, category, nameFilter}), routes);
            return routes;
        }
    }

    public void showSearchFragment() {
        FragmentManager fm = getSupportFragmentManager();
        LSMinoLixSearchFragment fragment = LSMinoLixSearchFragment.newInstance();
        // Added to the back stack so Back returns to the fragment it replaced. The home fragment,
        // by contrast, is never stacked.
        fm.beginTransaction().replace(R.id.transit_eta_container, fragment, LSMinoLixSearchFragment.class.getSimpleName()).addToBackStack(null).commit();
    }

    public void showSettingsFragment() {
        AnalyticsTracker.getInstance().logEvent("NextBus > Settings", null);
        HockeyAppLogManager.getInstance().logClickSettingsNextBus();
        FragmentManager fm = getSupportFragmentManager();
        LSMinoLixSettingFragment fragment = LSMinoLixSettingFragment.newInstance();
        fm.beginTransaction().replace(R.id.transit_eta_container, fragment, LSMinoLixSettingFragment.class.getSimpleName()).addToBackStack(null).commit();
    }

    /**
     * The callback receives null when the list is empty, when every stop is skipped or throttled,
     * or when the request fails. Otherwise it receives the response timestamp. Stops are marked as
     * requested before the response arrives, so a failed request still holds them back for one
     * interval.
     */
    public void fetchCompanyEtas(List<LSMinoLixStop> stops, LSMinoLixManager.ResultCallback callback) {
        Date lastDate;
        if (CollectionUtils2.isEmpty(stops)) {
            callback.onResult(null);
            return;
        }
        List<LSMinoLixRequestRouteETA> updateStops = new ArrayList<>();
        for (LSMinoLixStop stop : stops) {
            if (stop != null) {
                Calendar calendar = Calendar.getInstance();
                // GMB stops that carry a timetable URL are never sent for live ETAs. GMB stops
                // with an empty URL, and stops of other companies, go through the throttle.
                if (!"GMB".equals(stop.getCompanyCode()) || TextUtils.isEmpty(stop.getTimetableUrl())) {
                    Date lastDate2 = this.lastRequestTimes.get(this.etaManager.stopKeyWithSeq(stop));
                    if (lastDate2 == null) {
                        lastDate = new Date();
                    } else {
                        lastDate = lastDate2;
                    }
                    calendar.setTime(lastDate);
                    // Field 14 is Calendar.MILLISECOND, so the interval is in milliseconds. For
                    // example, with an interval of 30000 and a last request at 10:00:00, a call at
                    // 10:00:20 skips the stop and one at 10:00:31 requests it. The new Date()
                    // fallback on the line above matters only for the calendar, since the null
                    // check below already admits first-time stops.
                    calendar.add(14, this.etaManager.getEtaRefreshInterval());
                    // Only request stops whose last request is older than the refresh interval
                    if (lastDate2 == null || new Date().after(calendar.getTime())) {
                        LSMinoLixRequestRouteETA eta = new LSMinoLixRequestRouteETA();
                        eta.setCompanyCode(stop.getCompanyCode());
                        eta.setDirection(stop.getDirection());
                        eta.setRouteId(stop.getRouteId());
                        eta.setServiceType(stop.getServiceType());
                        eta.setStopId(stop.getStopId());
                        eta.setStopSeq(String.valueOf(stop.getSeq()));
                        updateStops.add(eta);
                        this.lastRequestTimes.put(this.etaManager.stopKeyWithSeq(stop), new Date());
                    }
                }
            }
        }
        if (CollectionUtils2.isEmpty(updateStops)) {
            callback.onResult(null);
        } else {
            // The final false argument is forwarded to the manager unchanged.
            this.etaManager.fetchEtas(updateStops, result -> handleEtaResponse(callback, result), false);
        }
    }

    private void openInfo() {
        HockeyAppLogManager.getInstance().logClickInfo();
        startActivity(new Intent(this, LSMinoLixInfoActivity.class));
    }

    private void onEtaLoaded(Object result) {
        if (result == null) {
            dismissLoading();
            LSMinoLixManager.showDialog(this, getString(R.string.traffic_new_msg_serverErr), null);
        }
        // Runs on failure too, after the error dialog, so the home screen appears either way. On
        // success the loading indicator is left for the data loads to dismiss.
        showHomeFragment();
    }

    private void showHomeFragment() {
        FragmentManager fm = getSupportFragmentManager();
        LSMinoLixHomeFragment fragment = LSMinoLixHomeFragment.newInstance();
        fm.beginTransaction().replace(R.id.transit_eta_container, fragment, LSMinoLixHomeFragment.class.getSimpleName()).commit();
        // Forces the replace to complete now, so the fragment is attached before this method
        // returns instead of on a later frame.
        fm.executePendingTransactions();
    }

    private void handleEtaResponse(LSMinoLixManager.ResultCallback callback, Object result) {
        if (result != null) {
            LSTransitETAETAAPIResponse response = (LSTransitETAETAAPIResponse) result;
            // Only result code "1" is treated as success. Any other code, or a null result, leaves
            // companyEtas untouched and reports null.
            if ("1".equals(response.getResultCode())) {
                for (LSMinoLixCompanyETA companyETA : response.getCompanyETAS()) {
                    this.companyEtas.put(this.etaManager.etaKey(companyETA), companyETA);
                }
                // The first 16 characters of the timestamp are passed on, so the server timestamp
                // must be at least 16 characters or substring throws.
                callback.onResult(response.getTimestamp().substring(0, 16));
                return;
            }
            callback.onResult(null);
            return;
        }
        callback.onResult(null);
    }

    /**
     * Typeface style 0 is NORMAL and 1 is BOLD, so the non-next-bus title is bold.
     */
    public void setTitleMode(boolean isNextBus) {
        int i;
        // The info button is shown only in next-bus mode.
        this.infoButton.setVisibility(isNextBus ? View.VISIBLE : View.GONE);
        this.titleView.setText(isNextBus ? R.string.title_next_bus : R.string.title_transport_type_toolbar);
        this.titleView.setContentDescription(getString(isNextBus ? R.string.title_next_bus_vi : R.string.title_transport_type_toolbar_vi));
        TextView textView = this.titleView;
        if (isNextBus) {
            i = 0;
        } else {
            i = 1;
        }
        textView.setTypeface(null, i);
    }

    @Override
    public LocationHelper.LocationCallback2 createLocationCallback() {
        return new LocationHelper.LocationCallback2() {
            @Override
            public void onGetLocationSuccess() {
                // Does nothing until the home fragment has registered itself.
                if (LSMinoLixActivity.this.homeFragment != null) {
                    // Clearing the throttle on the first fix or on a pending refresh makes the
                    // next ETA fetch cover every visible stop.
                    if (!LSMinoLixActivity.this.homeFragment.isLocationLoaded() || LSMinoLixActivity.this.homeFragment.isRefreshPending()) {
                        LSMinoLixActivity.this.clearRequestTimes();
                    }
                    Location loc = AppUtils.lastLocation;
                    boolean refreshNearby = false;
                    // The pending-refresh flag is consumed only here, so refreshNearby becomes
                    // true only when a location exists, a refresh was pending and location logging
                    // is enabled. Otherwise the tab reloads with refreshNearby false.
                    if (loc != null && (LSMinoLixActivity.this.homeFragment.isRefreshPending() || !LSMinoLixActivity.this.homeFragment.isLocationLoaded()) && LSMinoLixActivity.this.etaManager.isLocationLoggingEnabled()) {
                        if (LSMinoLixActivity.this.homeFragment.isRefreshPending()) {
                            LSMinoLixActivity.this.homeFragment.setRefreshPending(false);
                            refreshNearby = true;
                        }
                        HockeyAppLogManager.getInstance().logGetGps("NextBusPage", AppUtils.lastLocation.getLatitude(), AppUtils.lastLocation.getLongitude());
                    }
                    // Reloads the currently selected tab after every successful fix, whether or
                    // not the conditions above held.
                    LSMinoLixActivity.this.homeFragment.loadTab(LSMinoLixActivity.this.homeFragment.getSelectedTab(), true, true, refreshNearby, false);
                }
            }

            @Override
            public void onGPSHandlerHandleMsg(int what) {
                LogUtil2.logErrorMessage("MinoLixActivity", "onGPSHandlerHandleMsg: " + what);
            }

            @Override
            public void onGetLocationFail(int error) {
                LogUtil2.logErrorMessage("MinoLixActivity", "onGetLocationFail: " + error);
            }
        };
    }

    public boolean isRefreshing() {
        return this.refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public Map<String, LSMinoLixCompanyETA> getCompanyEtas() {
        return this.companyEtas;
    }

    /**
     * After this call, every stop passed to the next fetchCompanyEtas call is requested, except
     * GMB stops with a timetable URL.
     */
    public void clearRequestTimes() {
        this.lastRequestTimes.clear();
    }

    /**
     * A null home fragment makes route taps count as coming from search and makes location updates
     * do nothing.
     */
    public void setHomeFragment(LSMinoLixHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}
