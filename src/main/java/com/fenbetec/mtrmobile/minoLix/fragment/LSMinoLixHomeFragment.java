package com.fenbetec.mtrmobile.minoLix.fragment;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.minoLix.LSMinoLixManager;
import com.fenbetec.mtrmobile.minoLix.activity.LSMinoLixActivity;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixRoute;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixStop;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixTool;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding2.HomeBinding;
import ui.sticky.StickyHeaderDecoration;
import util.ViewUtils;
import viewmodel.StatusViewModel;

/**
 * Home page of the next-bus screen: one tab per company key of LSMinoLixManager.createTools, and
 * for the selected tab the bookmarked routes and the stops near the last location fix, with their
 * ETAs. It registers itself with the hosting LSMinoLixActivity while its view exists, so location
 * fixes reload the selected tab (see LSMinoLixActivity.createLocationCallback).
 */
public class LSMinoLixHomeFragment extends Fragment {
    /** Radius in metres of the nearby stop search. */
    private static final double NEARBY_RADIUS = 500;
    /** Minimum time in milliseconds between the location updates asked of the provider. */
    private static final int LOCATION_UPDATE_INTERVAL = 60000;
    private static final String CATEGORY_BOOKMARK = "bookmark";
    private static final String CATEGORY_NEARBY = "nearby";

    private LSMinoLixActivity activity;
    private LSMinoLixManager etaManager;
    private HomeBinding binding;
    private final StatusViewModel statusViewModel = new StatusViewModel();
    private LSMinoLixHomeAdapter adapter;
    private List<LSMinoLixTool> tools;
    private boolean locationLoaded = false;
    private boolean refreshPending = false;

    public static LSMinoLixHomeFragment newInstance() {
        return new LSMinoLixHomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_transit_eta_home, container, false);
        this.binding.setViewModel(this.statusViewModel);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.activity = (LSMinoLixActivity) getActivity();
        this.etaManager = LSMinoLixManager.getInstance(this.activity);
        this.activity.setHomeFragment(this);
        this.activity.setTitleMode(true);
        this.tools = this.etaManager.createTools(this.activity);

        // The time of the last ETA answer; hidden until one came back.
        this.binding.lastUpdatedText.setVisibility(TextUtils.isEmpty(this.statusViewModel.lastUpdated.get()) ? View.GONE : View.VISIBLE);
        ViewUtils.setOnClickListener(this.binding.searchBar, v -> this.activity.showSearchFragment());
        ViewUtils.setOnClickListener(this.binding.searchEdit, v -> this.activity.showSearchFragment());
        ViewUtils.setOnClickListener(this.binding.settingsIcon, v -> this.activity.showSettingsFragment());
        ViewUtils.setOnClickListener(this.binding.refreshBar, v -> refresh());

        RecyclerView listView = view.findViewById(R.id.rv_transit_eta_list);
        listView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.adapter = new LSMinoLixHomeAdapter(this.activity, this::onItemClicked, v -> requestLocation());
        listView.setAdapter(this.adapter);
        listView.addItemDecoration(new StickyHeaderDecoration(StickyHeaderDecoration.nextBusType));

        setUpTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown without waiting for a fix: the bookmarked routes (and the nearby stops once a fix
        // of this page came); the list reads also dismiss the loading the activity shows at its
        // start. Back from the route detail page the lists are read again (the activity dropped
        // their cache), so a bookmark set there shows.
        loadTab(getSelectedTab(), this.locationLoaded, true, false, false);
        // A fix calls back through the activity's location callback, which reloads the tab.
        this.activity.ensureLocation(LOCATION_UPDATE_INTERVAL);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // While the search or settings page is in front the home page is not registered, so a
        // route opened there counts as opened from search.
        this.activity.setHomeFragment(null);
        this.binding = null;
        this.adapter = null;
    }

    /**
     * The layout's four tabs get the tools in the order createTools gives; the selection is kept
     * by the activity.
     */
    private void setUpTabs() {
        TabLayout tabLayout = this.binding.tabLayout;
        for (int i = 0; i < this.tools.size(); i++) {
            LSMinoLixTool tool = this.tools.get(i);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setText(tool.getNameId());
            tab.setIcon(tool.getIconId());
            tab.setContentDescription(tool.getViId());
        }
        tabLayout.getTabAt(this.activity.getSelectedIndex()).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LSMinoLixHomeFragment.this.activity.setSelectedIndex(tab.getPosition());
                loadTab(getSelectedTab(), LSMinoLixHomeFragment.this.locationLoaded, true, false, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The refresh bar: every stop is due again and the tab reloads at once; the fix asked for then
     * reloads it around the new position (the activity clears the request times again while the
     * refresh is pending).
     */
    private void refresh() {
        if (this.activity.isRefreshing()) {
            return;
        }
        this.refreshPending = true;
        this.activity.clearRequestTimes();
        loadTab(getSelectedTab(), this.locationLoaded, true, false, true);
        this.activity.ensureLocation(LOCATION_UPDATE_INTERVAL);
    }

    /** The location cell: asks for the permission (with its dialog), then for a fix. */
    private void requestLocation() {
        this.activity.checkPermissionAccessFineLoc(granted -> {
            if (granted) {
                this.activity.ensureLocation(LOCATION_UPDATE_INTERVAL);
            }
        });
    }

    private void onItemClicked(Object item) {
        if (item instanceof LSMinoLixStop) {
            this.activity.openRouteDetail(null, (LSMinoLixStop) item, null);
        } else if (item instanceof LSMinoLixRoute) {
            this.activity.openRouteDetail((LSMinoLixRoute) item, null, null);
        }
    }

    /**
     * Lists the bookmarks and the nearby stops of the tool's company key and asks for their ETAs.
     * With a location the bookmarks are the stops of the bookmarked routes near it; without one the
     * bookmarked routes themselves (the activity re-reads the stop lists after a stop was opened,
     * the route lists after a route was opened). Does nothing while the page has no view (search
     * or settings in front).
     *
     * @param tool          the tab to show
     * @param useLocation   read the stops around AppUtils.lastLocation; without it (or without a
     *                      fix) the bookmarked routes are listed and the location cell shows
     * @param fetchEtas     ask the activity for the ETAs of the listed stops (stops fetched within
     *                      the refresh interval are not asked again)
     * @param refreshNearby the load that follows the user's refresh: it is logged with the routes
     *                      it lists
     * @param showLoading   show the activity's loading while the lists are read
     */
    public void loadTab(LSMinoLixTool tool, boolean useLocation, boolean fetchEtas, boolean refreshNearby, boolean showLoading) {
        if (this.binding == null || tool == null) {
            return;
        }
        if (showLoading) {
            this.activity.showLoading(getString(R.string.Loading));
        }
        String companyKey = tool.getKey();
        Location location = useLocation ? AppUtils.lastLocation : null;
        List<?> bookmarks;
        List<LSMinoLixStop> nearbyStops = null;
        List<LSMinoLixStop> etaStops = new ArrayList<>();
        if (location != null) {
            List<LSMinoLixStop> bookmarkStops = this.activity.loadNearbyItems(location.getLatitude(), location.getLongitude(), NEARBY_RADIUS, LSMinoLixStop.class, companyKey, CATEGORY_BOOKMARK, null);
            nearbyStops = this.activity.loadNearbyItems(location.getLatitude(), location.getLongitude(), NEARBY_RADIUS, LSMinoLixStop.class, companyKey, CATEGORY_NEARBY, null);
            bookmarks = bookmarkStops;
            if (bookmarkStops != null) {
                etaStops.addAll(bookmarkStops);
            }
            if (nearbyStops != null) {
                etaStops.addAll(nearbyStops);
            }
            this.locationLoaded = true;
        } else {
            bookmarks = this.activity.loadNearbyItems(null, null, 0, LSMinoLixRoute.class, companyKey, CATEGORY_BOOKMARK, null);
        }
        this.adapter.setItems(getString(R.string.label_transit_eta_header_bookmark), bookmarks, getString(R.string.label_transit_eta_header_nearby), nearbyStops, location != null);

        if (refreshNearby) {
            HockeyAppLogManager.getInstance().trackLoadNextBus(false, tool.getTransitMode(), joinKeys(bookmarks), joinKeys(nearbyStops));
        }
        if (fetchEtas) {
            this.activity.setRefreshing(true);
            this.activity.fetchCompanyEtas(etaStops, this::onEtasLoaded);
        }
    }

    /** result: the time of the ETA answer, or null when nothing new came. */
    private void onEtasLoaded(Object result) {
        this.activity.setRefreshing(false);
        if (this.binding == null) {
            return;
        }
        if (result != null) {
            this.statusViewModel.lastUpdated.set((String) result);
            this.binding.lastUpdatedText.setVisibility(View.VISIBLE);
        }
        this.adapter.notifyDataSetChanged();
    }

    /** The route keys of the items, joined by commas. */
    private String joinKeys(List<?> items) {
        List<String> keys = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                if (item instanceof LSMinoLixStop) {
                    keys.add(this.etaManager.stopIdKey((LSMinoLixStop) item));
                } else if (item instanceof LSMinoLixRoute) {
                    keys.add(this.etaManager.routeKeyWithService((LSMinoLixRoute) item));
                }
            }
        }
        return TextUtils.join(",", keys);
    }

    public boolean isLocationLoaded() {
        return this.locationLoaded;
    }

    public boolean isRefreshPending() {
        return this.refreshPending;
    }

    public void setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
    }

    /** The tab of the activity's selected index, or null before the view was created. */
    public LSMinoLixTool getSelectedTab() {
        if (this.tools == null) {
            return null;
        }
        return this.tools.get(this.activity.getSelectedIndex());
    }
}
