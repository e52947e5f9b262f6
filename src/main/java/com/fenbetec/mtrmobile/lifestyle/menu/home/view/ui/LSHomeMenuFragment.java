/*
 * Runs the home menu screen: a grid of shortcut tools, a two-tab news area (general feed and a
 * station-based nearby feed), pull-to-refresh, video autoplay and impression tracking. Location
 * readings flow from locationListener into menuViewModel.refreshState, then handleLocation
 * geocodes them and posts the nearest station to dataState, where onStationSelected sets the
 * MemberContentApi station fields and reloads the nearby feed. Stations chosen in
 * LSChooseStationActivity reach the same dataState as an Intent through onActivityResult.
 * nearbyState is the shared state of the nearby panel: updateNearbyState redraws the panel for it,
 * and many callbacks read it to decide whether to ask for location or reload. onCreateView must
 * run first, because binding and every observer are created there.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSChooseStationActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.HRMobileTicketingManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.news.LSNewsPagerResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.LSMenuItem;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.MemberContentApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Group;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TabStatus;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.utils.ToastUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlayerState;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics2.AnalyticsEvent;
import app.format.NewsFeedUtils;
import app.binding12.FragmentMenuBinding;
import app.cache2.CmsCache;
import app.cache2.PreferenceStore;
import app.config.DataUpdateManager;
import app.update.AppUpdateInfo;
import home.HomeViewModel;
import newsfeed.selection.NewsfeedSelectionManager;
import utilV2.AccessibilityUtils;
import utilV2.AppLogger;
import utilV2.AppUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Home tab fragment. menuViewModel, mainActivity, sessionState and the floating-avatar helpers are
 * not declared here, so they come from LSMainMenuBaseFragment.
 */
public class LSHomeMenuFragment extends LSMainMenuBaseFragment {
    /**
     * Set true when a player starts from its cover, and also when a later visible player is paused
     * in the same scroll pass. Set false when a player scrolls mostly out of view. While it is
     * true, scroll passes start no new player.
     */
    private boolean videoPlaying = false;
    /**
     * Cached result of the last hasLocationPermission call, also set by
     * onRequestPermissionsResult. onResume and onHiddenChanged look for location again only while
     * this is false.
     */
    private boolean locationGranted = false;
    /**
     * Provider name given to the placeholder Location that the listener posts when it receives
     * null; handleLocation compares each provider against it to detect that case.
     */
    private final String errorTag = "error_tag";
    /**
     * True until one badge check has run for a logged-in, resumed session. setUserVisibleHint sets
     * it back to true each time the fragment becomes visible, so the check runs again.
     */
    private boolean badgeCheckPending = true;
    /**
     * Tracks whether the fragment is resumed or user-visible. updateLoginState only runs the badge
     * check while it is true.
     */
    private boolean resumed = true;
    /**
     * True when the first CMS tab's first feed type contains "Nearby". The left tab then shows the
     * nearby feed, and the tab-to-index mapping is swapped.
     */
    private boolean nearbyTabSelected = false;
    /**
     * Current state of the nearby panel. It stays null until setupContent or setupViews gives it a
     * value, and onResume treats null as "do not request location".
     */
    private HomeViewModel.LocationState nearbyState;
    /**
     * Alias of the station last set through the HRStation path of onStationSelected. It is sent
     * with the nearby-tab analytics and is empty until then.
     */
    private String nearbyStationAlias = "";
    /**
     * Set whenever a nearby reload starts. handleNewsLoaded clears it on the next loaded resource,
     * after moving out of LOAD_DATA_FAIL and scheduling a scroll to the top, so those steps happen
     * once per reload.
     */
    private boolean pendingStationReload = false;

    /**
     * View binding inflated in onCreateView. Every view access below depends on it being set, so
     * nothing here may run before onCreateView.
     */
    private FragmentMenuBinding binding;
    /**
     * Shared impression tracker singleton used by the scroll listeners of both feeds.
     */
    private NewsfeedSelectionManager impressionTracker;

    /**
     * The one video chosen to autoplay. onDestroy releases it and resetScrollState clears it.
     */
    private LSYouTubePlayerView activePlayer;
    /**
     * Assigned in startLocationUpdates. The listener unregisters from it on the first reading, and
     * onDestroy unregisters again.
     */
    private LocationManager locationManager;
    /**
     * Index of the shown news panel: 0 is the general feed and 1 the nearby feed. onResume copies
     * it into the static selectedNewsTab.
     */
    private int newsTab = 0;
    /**
     * Last auth state seen by updateLoginState. It is compared with the new state to detect a
     * change from LOGGED_OUT to LOGGED_UNAUTHENTICATED.
     */
    private AuthSession.AuthState loginStatus;


    /**
     * Static copy of the selected panel index, shared by every instance and readable from outside
     * the fragment.
     */
    public static int selectedNewsTab = 0;
    /**
     * Static flag, set when the station picker opens or pickerReturnRunnable runs.
     * shouldRequestLocation consumes it once, so the resume that follows a pick skips a location
     * request that would otherwise post the nearest station over the picked one.
     */
    private static boolean returningFromPicker = false;

    /**
     * Public hook that other classes can run to set returningFromPicker without opening the picker
     * from here.
     */
    public static Runnable pickerReturnRunnable = new Runnable() {
        @Override
        public void run() {
            returningFromPicker = true;
        }
    };

    /**
     * Kept in a field so that onPause removes the same observer instance that onResume adds. It
     * casts each emitted value to SessionState for handleAuthState.
     */
    private Observer loginObserver = value -> handleAuthState((LsSessionManager.SessionState) value);

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; all
     * setup happens in the lifecycle methods.
     */
    public LSHomeMenuFragment() {
    }

    /**
     * Opens the station picker, then reports the click to the analytics auto-tracker.
     */
    private void onChooseStationClick(View v) {
        openStationPicker();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Consumes fixes posted to refreshState by locationListener. A fix whose provider equals
     * errorTag means the listener received null and shows ERROR. A geocoder miss throws
     * IOException, which shows ERROR and stops the refresh spinner.
     */
    private void handleLocation(Location location) {
        // Location results are dropped entirely while MtrUtils.isEnabled is set, and nearbyState
        // keeps its current value.
        if (MtrUtils.isEnabled) {
            return;
        }
        // A null value only shows a toast and leaves the panel unchanged. The listener itself
        // replaces null with an errorTag placeholder, which is handled just below.
        if (location == null) {
            ToastUtils.showToast(getContext(), getString(R.string.location_null_tip));
            return;
        }

        if (location.getProvider().equals(errorTag)) {
            updateNearbyState(HomeViewModel.LocationState.ERROR);
            return;
        }

        try {
            // isInHongKong also updates the inHongKong field, and it throws IOException when the
            // geocoder finds no address; that case lands in the catch below.
            if (isInHongKong(location)) {
                HRStationsResponse stationsResponse = menuViewModel.stationBaseInfo.getHRStationsResponse();
                // Uses MtrUtils.lastLocation rather than the parameter. The listener stores the
                // same reading there before posting it.
                Location currentLocation = MtrUtils.lastLocation;
                if (currentLocation != null && stationsResponse != null) {
                    HRStation station = stationsResponse.getNearestStation(currentLocation);
                    // postValue hands the station to onStationSelected later, on the main thread.
                    // stationCode is written just below, before that happens, so onStationSelected
                    // sees an unchanged code and does not start a second refreshNearby.
                    menuViewModel.dataState.postValue(station);
                    nearbyState = HomeViewModel.LocationState.IN_HK;
                    MemberContentApi.stationCode = station.getStationId();
                    MemberContentApi.stationAlias = station.getAlias();
                    // shouldTrackStation runs first and records the alias and date even when the
                    // user is not logged in. The event is sent only for a logged-in session and at
                    // most once per station per day.
                    if (shouldTrackStation(station.getAlias(), "Land_on_Homepage") && sessionState == AuthSession.AuthState.LOGGED_IN) {
                        trackNearbyStation(MtrUtils.lastLocation, station.getAlias(), "Land_on_Homepage");
                    }
                }
                // If the station list was not loaded, nearbyState keeps its old value, but the
                // reload still starts and the panel is redrawn in that old state.
                pendingStationReload = true;
                menuViewModel.refreshNearby();
                updateNearbyState(nearbyState);
                return;
            }

            // Outside Hong Kong: with no station shown yet the panel switches to OUT_HK. If a
            // station is already shown and it was picked by hand (SELECT), its feed is reloaded
            // instead.
            if (menuViewModel.dataState.getValue() == null) {
                nearbyState = HomeViewModel.LocationState.OUT_HK;
                updateNearbyState(nearbyState);
            } else {
                if (HomeViewModel.LocationState.SELECT == nearbyState && MemberContentApi.stationCode != null) {
                    pendingStationReload = true;
                    menuViewModel.refreshNearby();
                }
            }
        } catch (IOException e) {
            // Covers both a geocoder failure and the "no address" case thrown by isInHongKong. The
            // spinner is stopped here because no feed reload will follow.
            e.printStackTrace();
            updateNearbyState(HomeViewModel.LocationState.ERROR);
            stopRefreshing();
        }
    }

    /**
     * The left tab holds index 1 (nearby) when nearbyTabSelected is true, otherwise index 0.
     */
    private void onNearbyTabClick(TextView leftTab, TextView rightTab, View v) {
        int tabIndex = nearbyTabSelected ? 1 : 0;
        selectNewsTab(tabIndex, leftTab, rightTab);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The right tab holds the opposite index of the left one.
     */
    private void onNewsfeedTabClick(TextView leftTab, TextView rightTab, View v) {
        int tabIndex = !nearbyTabSelected ? 1 : 0;
        selectNewsTab(tabIndex, leftTab, rightTab);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Rebuilds both tab views each time tabContainer emits. For example, if
     * tabs[0].tableIndex[0].feedsType contains "Nearby", the left tab reads as nearby news and the
     * screen opens on index 1; otherwise the left tab is the newsfeed and index 0 opens.
     */
    private void setupNewsTabs(List tabs) {
        binding.middleTab.removeAllViews();
        // Resets to the default so that a null or empty tab list gives the newsfeed on the left.
        nearbyTabSelected = false;

        if (tabs != null && tabs.size() > 0 && ((TabStatus) tabs.get(0)).tableIndex != null && ((TabStatus) tabs.get(0)).tableIndex.size() > 0) {
            nearbyTabSelected = ((TabStatus) tabs.get(0)).tableIndex.get(0).feedsType.contains("Nearby");
        }

        TextView leftTab = new TextView(getContext());
        // Width 0 with weight 1 splits the row evenly, and each tab is as tall as the row. The
        // text is centred and sized in dp.
        leftTab.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        leftTab.setBackgroundResource(R.drawable.ls_card_header_left_selector);
        leftTab.setGravity(Gravity.CENTER);
        leftTab.setText(nearbyTabSelected ? R.string.nml_nearby_news_title : R.string.nml_newsfeed_title);
        leftTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        // Starting selection only; selectNewsTab below sets the final selection and colours.
        leftTab.setSelected(true);

        TextView rightTab = new TextView(getContext());
        rightTab.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        rightTab.setBackgroundResource(R.drawable.ls_card_header_right_selector);
        rightTab.setGravity(Gravity.CENTER);
        rightTab.setText(nearbyTabSelected ? R.string.nml_newsfeed_title : R.string.nml_nearby_news_title);
        rightTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        rightTab.setSelected(false);

        // Each listener captures both tab views so that one click can restyle the pair.
        leftTab.setOnClickListener(v -> onNearbyTabClick(leftTab, rightTab, v));
        rightTab.setOnClickListener(v -> onNewsfeedTabClick(leftTab, rightTab, v));
        binding.middleTab.addView(leftTab);
        binding.middleTab.addView(rightTab);

        // The screen always opens on the left tab, which is index 1 when it is the nearby tab.
        int selectedTab = nearbyTabSelected ? 1 : 0;
        selectNewsTab(selectedTab, leftTab, rightTab);
    }

    /**
     * Index 1 is always the nearby panel and 0 the general feed; nearbyTabSelected only decides
     * which physical tab carries each index. Example: nearbyTabSelected true and tabIndex 1 gives
     * the left tab selected in blue, the right tab grey, nearbyLl shown and the general list
     * hidden.
     */
    private void selectNewsTab(int tabIndex, TextView leftTab, TextView rightTab) {
        if (tabIndex == 1) {
            // Choosing the nearby panel logs a tracker event, builds a property map with the
            // station alias and coordinates (empty strings when there is no reading), and sends
            // the nearby-newsfeed event.
            UserTracker.getInstance().logEvent("ClickNearbyNews", null);
            HashMap props = HockeyAppLogManager.getInstance().buildProperties();
            props.put("timestamp", HockeyAppLogManager.getInstance().formatHongKongTime());
            props.put("trigger", "ClickNearbyNews");
            props.put("source", "Homepage");
            props.put("nearbystation", nearbyStationAlias);
            Location loc = MtrUtils.lastLocation;
            props.put("latitude", loc == null ? "" : String.valueOf(loc.getLatitude()));
            props.put("longitude", loc == null ? "" : String.valueOf(loc.getLongitude()));
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.LOCATION_BASED_NEWSFEED);
        }

        // The divider line and the general list are shown only for index 0.
        binding.line.setVisibility(tabIndex == 0 ? View.VISIBLE : View.GONE);
        // Both the static and the instance copy are updated, so the static value is correct before
        // the next onResume copies newsTab into it.
        selectedNewsTab = tabIndex ;
        newsTab = tabIndex ;
        leftTab.setSelected(tabIndex == (nearbyTabSelected ? 1 : 0));
        leftTab.setTextColor(getContext().getColor(tabIndex == (nearbyTabSelected ? 1 : 0) ? R.color.blue234 : R.color.mc_remark_gray));
        binding.recyclerView.setVisibility(tabIndex == 0 ? View.VISIBLE : View.GONE);
        rightTab.setSelected(tabIndex == (!nearbyTabSelected ? 1 : 0));
        rightTab.setTextColor(getContext().getColor(tabIndex == (!nearbyTabSelected ? 1 : 0) ? R.color.blue234 : R.color.mc_remark_gray));
        binding.nearbyLl.setVisibility(tabIndex == 1 ? View.VISIBLE : View.GONE);

        // On the first switch to nearby while the state is still NONE, location starts if fine
        // permission is granted; otherwise the NONE prompt is redrawn so the user can share
        // location or pick a station.
        if (tabIndex == 1 && nearbyState == HomeViewModel.LocationState.NONE) {
            if (hasLocationPermission()) {
                startLocationUpdates();
            } else {
                updateNearbyState(HomeViewModel.LocationState.NONE);
            }

        }
    }

    /**
     * Returns true only when fine permission is granted, the last geocode placed the device in
     * Hong Kong, and no picker return is pending. A pending flag is reset here, so only one resume
     * is skipped. hasLocationPermission also refreshes locationGranted as a side effect.
     */
    private boolean shouldRequestLocation() {
        boolean hasPermission = hasLocationPermission();
        if (hasPermission && inHongKong && !returningFromPicker) {
            return true;
        }
        if (returningFromPicker) {
            returningFromPicker = false;
        }
        return false;
    }

    private void onLoginStateEnabled() {
    }

    private void onSessionCleared(Object value) {
    }

    /**
     * Called on the change from LOGGED_OUT to LOGGED_UNAUTHENTICATED. The dismissal key is built
     * from the stored check time in milliseconds; for example, a check value of 12345 gives
     * "badge-banner-dismissed-12345".
     */
    private void clearBadgeBannerPrefs() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        long lastCheck = prefs.getLong("badge-banner-check-date", 0L);
        String dismissedKey = String.format("%s-%s", new Object[]{"badge-banner-dismissed", Long.toString(lastCheck)});

        // The key with no time suffix is removed only while the user is logged in.
        if (prefs.contains("badge-banner-dismissed-") && AuthSession.getInstance().isLoggedIn()) {
            prefs.edit().remove("badge-banner-dismissed-").commit();
        }

        // A check time of 0 means no check date was stored, and nothing else is removed. When a
        // date exists it is always removed, together with its matching dismissal key if that key
        // is present; commit writes synchronously.
        if (lastCheck != 0L) {
            if (prefs.contains(dismissedKey)) {
                prefs.edit().remove(dismissedKey).remove("badge-banner-check-date").commit();
            } else {
                prefs.edit().remove("badge-banner-check-date").commit();
            }
        }
    }

    /**
     * Wires the nearby panel: tab config, starting state, buttons and the two LiveData observers
     * that drive station selection.
     */
    private void setupViews() {
        loadStationData();

        // check nearby tab state
        String disableService = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.DISABLE_CONTENT_SERVICE_LOCALIZED);
        // A config value of exactly "1" disables the nearby feed. Any other value, including null,
        // starts the panel at NONE.
        if ("1".equals(disableService)) {
            updateNearbyState(HomeViewModel.LocationState.NEARBY_DISABLE_CONTENT_DATA);
        } else {
            updateNearbyState(HomeViewModel.LocationState.NONE);
        }

        binding.locationBtn.setOnClickListener(this::onShareLocationClick);
        binding.selectOther.setOnClickListener(this::onOtherStationsClick);
        binding.selectStation.setOnClickListener(this::onChooseStationClick);

        // The refreshState observer is added only when none is attached, so running setupViews
        // again does not make each location reading reach handleLocation twice.
        if (!menuViewModel.refreshState.hasObservers()) {
            menuViewModel.refreshState.observe(this.getViewLifecycleOwner(), value -> {
                handleLocation((Location) value);
            });
        }
        // dataState carries either an HRStation from handleLocation or an Intent from the picker;
        // onStationSelected handles both.
        menuViewModel.dataState.observe(getViewLifecycleOwner(), data -> onStationSelected(data));
    }

    /**
     * The retry goes through the full permission flow, which starts updates directly when
     * everything is already granted.
     */
    private void retryLocation() {
        requestLocationPermissions();
    }

    /**
     * Starts user-data observation in the view model, then rebuilds the news tabs every time the
     * CMS tab config emits.
     */
    private void loadStationData() {
        menuViewModel.observeUserUpdates();
        menuViewModel.tabContainer.observe(getViewLifecycleOwner(), tabs -> setupNewsTabs((List) tabs));
    }

    /**
     * The flag is set before launching so that the onResume after the picker closes skips the GPS
     * request. Request code 1001 is the one onActivityResult matches.
     */
    private void openStationPicker() {
        returningFromPicker = true;
        startActivityForResult(new Intent(getContext(), LSChooseStationActivity.class), 1001);
    }

    /**
     * Builds the location analytics properties for a nearby station; a null location gives empty
     * latitude and longitude strings.
     */
    private void trackNearbyStation(Location location, String alias, String trigger) {
        HashMap props = HockeyAppLogManager.getInstance().buildProperties();
        props.put("timestamp", HockeyAppLogManager.getInstance().formatHongKongTime());
        props.put("trigger", trigger);
        props.put("source", "Homepage");
        props.put("nearbystation", alias);
        props.put("latitude", location == null ? "" : String.valueOf(location.getLatitude()));
        props.put("longitude", location == null ? "" : String.valueOf(location.getLongitude()));
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.LOCATION_DATA);
    }

    /**
     * Redraws the nearby panel and stores the state. States other than ERROR set the outer
     * visibilities themselves; ERROR only changes the image, tip, button label and station
     * chooser, so it keeps whatever visibility the previous state left.
     */
    private void updateNearbyState(HomeViewModel.LocationState state) {
        nearbyState = state;
        // NONE shows the prompt with both the share-location and choose-station buttons.
        if (state == HomeViewModel.LocationState.NONE) {
            binding.locationIsHave.setVisibility(View.GONE);
            binding.locationSelectTxtLl.setVisibility(View.VISIBLE);
            binding.locationBtn.setVisibility(View.VISIBLE);
            binding.selectStation.setVisibility(View.VISIBLE);
            binding.locationNotHaveTip.setText(getString(R.string.nml_nearby_news_not_select_tip));
        } else if (state == HomeViewModel.LocationState.OUT_HK) {
            binding.locationIsHave.setVisibility(View.GONE);
            binding.locationSelectTxtLl.setVisibility(View.VISIBLE);
            binding.locationBtn.setVisibility(View.VISIBLE);
            binding.selectStation.setVisibility(View.GONE);
            binding.locationNotHaveImage.setBackgroundResource(R.drawable.location_out_hk);
            binding.locationBtn.setText(getString(R.string.select_station));
            binding.locationNotHaveTip.setText(getString(R.string.select_station_out_HK_tip));
        } else if (state == HomeViewModel.LocationState.ERROR) {
            binding.locationNotHaveImage.setBackgroundResource(R.drawable.location_get_error);
            binding.locationNotHaveTip.setText(getString(R.string.location_find_error));
            binding.locationBtn.setText(getString(R.string.refresh_page_tip));
            binding.selectStation.setVisibility(View.GONE);
        } else if (state == HomeViewModel.LocationState.NEARBY_DISABLE_CONTENT_DATA || state == HomeViewModel.LocationState.LOAD_DATA_FAIL) {
            binding.locationIsHave.setVisibility(View.GONE);
            binding.locationSelectTxtLl.setVisibility(View.VISIBLE);
            binding.locationNotHaveImage.setBackgroundResource(R.drawable.location_get_error);
            binding.locationNotHaveTip.setText(getString(R.string.nearby_data_load_fail_tip));
            binding.locationBtn.setVisibility(View.GONE);
            binding.selectStation.setVisibility(View.GONE);
        } else if (state == HomeViewModel.LocationState.SELECT) {
            binding.locationIsHave.setVisibility(View.VISIBLE);
            binding.locationSelectTxtLl.setVisibility(View.GONE);
            binding.iconLocation.setVisibility(View.GONE);
        } else {
            binding.locationIsHave.setVisibility(View.VISIBLE);
            binding.locationSelectTxtLl.setVisibility(View.GONE);
            binding.iconLocation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logged-in users only. It asks for badges completed since the stored check time, or since
     * getDefaultBadgeDate when no time is stored. updateLoginState stores a time before calling
     * this, so that path always has a non-zero value.
     */
    private void checkBadgeBanner() {
        if (!AuthSession.getInstance().isLoggedIn()) return;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        long lastCheck = prefs.getLong("badge-banner-check-date", 0L);
        Date checkDate = lastCheck == 0L ? getDefaultBadgeDate() : new Date(lastCheck);
        menuViewModel.loadCompletedBadges(checkDate);
    }

    /**
     * The disable config overrides any current state. Otherwise NONE is set only when no state
     * exists yet, so a state already reached is kept.
     */
    private void refreshNearbyStateFromConfig() {
        String disableService = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.DISABLE_CONTENT_SERVICE_LOCALIZED);
        if ("1".equals(disableService)) {
            updateNearbyState(HomeViewModel.LocationState.NEARBY_DISABLE_CONTENT_DATA);
            return;
        }
        if (nearbyState == null) {
            updateNearbyState(HomeViewModel.LocationState.NONE);
        }
    }

    /**
     * Three menu types first log the nearby-station analytics for their trigger. Then the item's
     * own click listener from ShortcutMenuManager runs for every type.
     */
    private void onMenuItemClick(LSMenuItem item, View v) {
        switch (item.menuType) {
            case TRANSIT_ETA:
                trackNearbyEvent("ClickNextBus");
                break;
            case TRAIN_TRIP_PLANNER:
                trackNearbyEvent("ClickTTP");
                break;
            case NEXT_TRAIN:
                trackNearbyEvent("ClickNextTrain");
                break;
        }
        ShortcutMenuManager.getInstance().createMenuClickListener(item).onClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Runs when OK is pressed in the rationale dialog. It asks the system for the listed
     * permissions with request code 22.
     */
    private void requestPermissionsFromDialog(List permissions, DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(getActivity(), (String[]) permissions.toArray(new String[0]), 22);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Needs both fine and coarse permission and an attached activity. It registers the listener on
     * each enabled provider, GPS and network, with zero minimum time and distance so the first
     * reading arrives as soon as possible. removeUpdates(listener) in the listener drops every
     * registration for that listener, so the first reading from either provider ends both.
     */
    protected void startLocationUpdates() {
        if (getActivity() == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        prepareLocationRequest();
        try {
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0F, locationListener);
            }
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0F, locationListener);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads stored permission statuses through AppUtils. Bluetooth scan is part of the check only
     * on Android 12 and later. When all are granted, updates start at once; otherwise only
     * permissions whose stored status is -2 or whose rationale flag is set are asked for, after a
     * dialog.
     */
    public void requestLocationPermissions() {
        int locationFineStatus = AppUtils.getStoredPermissionStatus(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseStatus = AppUtils.getStoredPermissionStatus(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int bluetoothStatus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? AppUtils.getStoredPermissionStatus(getActivity(), Manifest.permission.BLUETOOTH_SCAN)
                : PackageManager.PERMISSION_GRANTED;

        if (locationFineStatus == PackageManager.PERMISSION_GRANTED
                && coarseStatus == PackageManager.PERMISSION_GRANTED
                && bluetoothStatus == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
            return;
        }

        // Below Android 12 this stays true, so shouldRequest is always true there. Bluetooth is
        // still never added below that version. Example: on Android 11, with fine and coarse
        // neither -2 nor showing a rationale, the list ends empty and the method returns through
        // skipPermissionRequest.
        boolean bluetoothRationale = true;
        boolean showFineRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        boolean showCoarseRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            bluetoothRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.BLUETOOTH_SCAN);
        }

        boolean shouldRequest = locationFineStatus == -2
                || showFineRationale
                || coarseStatus == -2
                || showCoarseRationale
                || bluetoothStatus == -2
                || bluetoothRationale;

        if (!shouldRequest) {
            return;
        }

        List permissions = new ArrayList();
        if (locationFineStatus == -2 || showFineRationale) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (coarseStatus == -2 || showCoarseRationale) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (
                bluetoothStatus == -2 || bluetoothRationale)) {
            permissions.add(Manifest.permission.BLUETOOTH_SCAN);
        }

        if (!(permissions.size() > 0)) {
            skipPermissionRequest();
            return;
        }

        // The dialog cannot be cancelled, so pressing OK is the only way to dismiss it, and that
        // press triggers the system permission request.
        new ApiErrorDialogs.DialogBuilder(getActivity())
                .setFooter(getString(R.string.ls_location_permission_dialog_title))
                .setTitle(getString(R.string.ls_location_permission_dialog_context))
                .setCancelable(false)
                .setPositiveButtonRes(R.string.Button_OK, (d, w) -> requestPermissionsFromDialog(permissions, d, w))
                .show2();
    }

    private void skipPermissionRequest() {
    }

    /**
     * Clears the autoplay choice and returns both the app bar and the scroll view to the top.
     */
    public void resetScrollState() {
        activePlayer = null;
        binding.appBarLayout.setExpanded(true);
        binding.nestedScrollView.scrollTo(0, 0);
    }

    /**
     * Uses the station nearest the last reading. It does nothing without a reading or a loaded
     * station list, and it sends only once per trigger per station per day, and only for a
     * logged-in session.
     */
    public void trackNearbyEvent(String trigger) {
        HRStationsResponse stationsResponse = menuViewModel.stationBaseInfo.getHRStationsResponse();
        Location location = MtrUtils.lastLocation;
        if (location == null || stationsResponse == null) {
            return;
        }
        HRStation station = stationsResponse.getNearestStation(location);
        if (station == null) {
            return;
        }
        if (shouldTrackStation(station.getAlias(), trigger) && sessionState == AuthSession.AuthState.LOGGED_IN) {
            trackNearbyStation(MtrUtils.lastLocation, station.getAlias(), trigger);
        }
    }

    /**
     * Fixed identifiers that this screen returns to the base fragment for its logging source and
     * its floating avatar.
     */
    @Override
    protected String getLoggingSourceName() {
        return "MTRMobileHomeScreen";
    }

    @Override
    protected String getLSFloatingAvatarSourceId() {
        return "main_home";
    }

    @Override
    protected boolean shouldShowAvatarBecomeVisible() {
        return true;
    }

    /**
     * Request 1001 is the station picker. Any result carrying stationCode is forwarded whatever
     * the resultCode, and setValue delivers it to onStationSelected synchronously on the main
     * thread. Other request codes go to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            if (data != null && data.hasExtra("stationCode")) {
                menuViewModel.dataState.setValue(data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before setupContent, because every observer and listener below
        // uses it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_home_menu, container, false);
        binding.setViewModel(menuViewModel);
        binding.setLifecycleOwner(this);

        CmsCache.getInstance();
        // Each emission of the frequently used tools rebuilds the shortcut grid; a null list is
        // ignored.
        CmsCache.frequentlyUsedTools.observe(this.getViewLifecycleOwner(), new Observer() {
            public void handleList(List tools) {
                if (tools != null) {
                    setupMenuItems(tools);
                }
            }

            @Override
            public void onChanged(Object v) {
                handleList((List) v);
            }
        });
        // Captured once so that the first updateLoginState call has an earlier state to compare
        // against.
        if (loginStatus == null) {
            loginStatus = AuthSession.getInstance().loginState.getValue();
        }

        setupContent();
        setUpContentDescription();

        // A second location attempt 5000 ms after the view is created. startLocationUpdates itself
        // returns early when the fragment is detached or not permitted.
        new Handler(Looper.getMainLooper()).postDelayed(() -> onDelayedLocate(), 5000L);

        loadTicketingSettings();
        return binding.getRoot();
    }

    /**
     * Releases every player registered in NewsFeedUtils.playerViews and the active player, and
     * stops location updates if startLocationUpdates ever ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (LSYouTubePlayerView view : (ArrayList<LSYouTubePlayerView>) NewsFeedUtils.playerViews) {
            if (view != null) {
                view.release();
            }
        }
        if (activePlayer != null) {
            activePlayer.release();
        }
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("onHiddenChanged", "onHiddenChanged--" + hidden);
        if (!hidden) {
            if (!locationGranted) {
                refreshLocationIfGranted();
            }
        }
    }

    /**
     * The login observer is removed here and added again in onResume, so session changes are not
     * handled while paused. Playing videos are rewound to 0 and paused, so they start from the
     * beginning next time.
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        LsSessionManager.getInstance().loginResult.removeObserver(loginObserver);
        for (LSYouTubePlayerView view : (ArrayList<LSYouTubePlayerView>) NewsFeedUtils.playerViews) {
            if (view != null && view.playerState == PlayerState.PLAYING) {
                view.player.seekTo(0.0F);
                view.pauseIfPlaying();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as from a cancelled request, fails the length check. The loop
        // then requires every result to be granted before the flag is set and updates start.
        if (requestCode == 1001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (!allGranted) {
                return;
            }
            locationGranted = true;
            startLocationUpdates();
        }
    }

    /**
     * Order on resume: restore the static tab index, maybe request location, refresh the session,
     * re-observe login, maybe refresh logged-out news, restart a visible autoplay video, refresh
     * the menu highlight, then maybe request location again.
     */
    @Override
    public void onResume() {
        super.onResume();
        selectedNewsTab = newsTab ;
        if (!locationGranted) {
            // No new request when nearby is disabled, when the user picked a station by hand, or
            // when no state has been set yet.
            boolean shouldRequestLocation = nearbyState != HomeViewModel.LocationState.NEARBY_DISABLE_CONTENT_DATA 
                && nearbyState != HomeViewModel.LocationState.SELECT 
                && nearbyState != null;
            if (shouldRequestLocation) {
                refreshLocationIfGranted();
            }
        }
        resumed = true;
        LsSessionManager.getInstance().refreshIfLoggedIn(true);
        // LiveData sends its current value to a newly active observer, so handleAuthState runs
        // with the present session right away.
        LsSessionManager.getInstance().loginResult.observe(this, loginObserver);
        binding.membershipTopBar.refreshLabels();
        // Logged-out users get one news refresh. pendingRefresh blocks repeats and also makes
        // handleAuthState ignore later emissions.
        if (!AuthSession.getInstance().isLoggedIn() && !menuViewModel.pendingRefresh) {
            // The HRStation held in errorState supplies the alias used as the station code; when
            // errorState is empty the code is null.
            String stationCode = menuViewModel.errorState.getValue() == null ? null : ((HRStation) menuViewModel.errorState.getValue()).getAlias();
            menuViewModel.refreshNews(stationCode);
            menuViewModel.pendingRefresh = true;
        }

        // Walks the list children looking for a video whose cover is not mostly hidden and where
        // autoplay is allowed; the last one found becomes activePlayer. getChildAt returns null
        // past the attached children, and the null checks then skip those indexes.
        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        int count = adapter.getItemCount();
        boolean hasPlayingPlayer = false;
        for (int i = 0; i < count || i < count; ++i) {
            View child = binding.recyclerView.getChildAt(i);
            ViewGroup content = child != null
                    ? (ViewGroup) child.findViewById(R.id.ls_news_feed_content)
                    : null;
            FrameLayout videoLayout = content != null
                    ? (FrameLayout) content.findViewWithTag("videoFl")
                    : null;
            LSYouTubePlayerView player = videoLayout != null
                    ? (LSYouTubePlayerView) videoLayout.findViewWithTag("player")
                    : null;
            View coverBtn = videoLayout != null
                    ? (NewsFeedUtils.isPlainFeedItem(videoLayout)
                        ? videoLayout.findViewWithTag("coverBtn")
                        : videoLayout)
                    : null;
            if (player != null && player.player != null
                    && NewsFeedUtils.isAutoPlayAllowed(getContext())
                    && !NewsFeedUtils.isViewMostlyHidden(coverBtn)) {
                activePlayer = player;
                hasPlayingPlayer = true;
            }
        }

        // Only the chosen player resumes playback; any other visible players stay as they are.
        if (hasPlayingPlayer) {
            activePlayer.playFromCover();
            videoPlaying = true;
        }

        highlightOblaLio();
        // Consumes the returningFromPicker flag, so a resume right after picking a station does
        // not replace the pick with the current location.
        if (shouldRequestLocation()) {
            startLocationUpdates();
        }
    }

    /**
     * Becoming visible arms the badge check again and refreshes the session; becoming hidden stops
     * badge checks until the next visible or resumed event.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            badgeCheckPending = true;
            resumed = true;
            LsSessionManager.getInstance().refreshIfLoggedIn(true);
        } else {
            resumed = false;
        }
    }

    /**
     * Geocodes the reading to a single address and writes the result to inHongKong. An empty
     * address list throws IOException, and the geocoder's own I/O errors propagate the same way.
     * With no context it returns false and leaves the field unchanged.
     */
    private boolean isInHongKong(Location location) throws IOException {
        if (getContext() == null) {
            return false;
        }
        boolean inHK = false;
        Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
        List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        if (addresses == null || addresses.isEmpty()) {
            throw new IOException("Do not get address info!");
        }

        Address address = addresses.get(0);
        String adminArea = address.getLocality();
        String country = address.getCountryName();

        // Hong Kong if the locality or the country name contains the Chinese-character name, or
        // contains both "hong" and "kong" in any case. Example: locality null and country "Hong
        // Kong" gives true; "Shenzhen" and "China" gives false.
        if (!(adminArea != null && (adminArea.contains("香港") || adminArea.toLowerCase().contains("hong") && adminArea.toLowerCase().contains("kong"))) && (country == null || !country.contains("香港") && (!country.toLowerCase().contains("hong") || !country.toLowerCase().contains("kong")))) {
            inHK = false;
        } else {
            inHK = true;
        }
        inHongKong = inHK;
        return inHK;
    }

    /**
     * Each gated type depends on a remote setting; types not listed are always shown. Carbon info
     * needs "1" from DataUpdateManager; student scheme, lost property and taxi need config "1";
     * transit ETA and bus are on when their config is empty or null, and otherwise need "1".
     * Example: ENABLE_TRANSIT_ETA "" gives true and "0" gives false.
     */
    private boolean isMenuItemEnabled(LSMenuItem menuItem) {
        if (menuItem.menuType == ShortcutMenuManager.MenuItemType.CARBON_INFO) {
            String enableCarbonFootprint = DataUpdateManager.getInstance().getEnableCarbonFootprint();
            return enableCarbonFootprint.equals("1");
        } else if (menuItem.menuType == ShortcutMenuManager.MenuItemType.IN_STATION_FINDER) {
            return DataUpdateManager.getInstance().isWayFindingEnabled();
        }
        if (menuItem.menuType == ShortcutMenuManager.MenuItemType.STUDENT_SCHEME) {
            if (!TextUtils.isEmpty(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.STUDENT_SCHEME))
                    && LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.STUDENT_SCHEME).equals("1")) {
                return true;
            } else {
                return false;
            }
        } else if (menuItem.menuType == ShortcutMenuManager.MenuItemType.LOST_PROPERTY) {
            if (!TextUtils.isEmpty(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.LOST_PROPERTY))
                    && LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.LOST_PROPERTY).equals("1")) {
                return true;
            } else {
                return false;
            }
        } else if (menuItem.menuType == ShortcutMenuManager.MenuItemType.TAXI_HAILING) {
            if (!TextUtils.isEmpty(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_TAXI_HAILING))
                    && LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_TAXI_HAILING).equals("1")) {
                return true;
            } else {
                return false;
            }
        } else {
            if (menuItem.menuType == ShortcutMenuManager.MenuItemType.TRANSIT_ETA || menuItem.menuType == ShortcutMenuManager.MenuItemType.BUS_INFO) {
                String enableBus = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_TRANSIT_ETA);
                if (enableBus != null && enableBus.length() != 0) {
                    return enableBus.equals("1");
                }
                return true;
            }
            if (menuItem.menuType == ShortcutMenuManager.MenuItemType.HIGH_SPEED_RAIL || menuItem.menuType == ShortcutMenuManager.MenuItemType.INTERCITY_TRAIN) {
                // High-speed rail and intercity appear only when an external app entry exists
                // whose scheme URL, in the current language, starts with the matching prefix; with
                // no such entry, or an empty list, they are hidden.
                ArrayList<AppUpdateInfo.ExternalAppInfo> list = DataUpdateManager.getInstance().getOtherExternalAppInfos();

                for (AppUpdateInfo.ExternalAppInfo externalAppInfo : list) {
                    if (menuItem.menuType == ShortcutMenuManager.MenuItemType.HIGH_SPEED_RAIL &&
                            externalAppInfo.getSchemeEnURL(MtrUtils.isEnglish()).startsWith("high_speed_rail")) {
                        return true;
                    }
                    if (menuItem.menuType == ShortcutMenuManager.MenuItemType.INTERCITY_TRAIN &&
                            externalAppInfo.getSchemeEnURL(MtrUtils.isEnglish()).startsWith("intercity_train")) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Returns true at most once per trigger for each station per calendar day, and writes the new
     * alias or date to activity-private preferences as it decides. Example: alias "A" with nothing
     * stored returns true and stores it; "A" again the same day returns false; "A" the next day
     * returns true and updates the date; "B" the same day returns true.
     */
    private boolean shouldTrackStation(String alias, String trigger) {
        String keyName, updateKey;
        switch (trigger) {
            case "ClickNextBus":
                keyName = "app_center_clicknextbus_last_nearby_station_alias";
                updateKey = "app_center_clicknextbus_last_update_date";
                break;
            case "ClickTTP":
                keyName = "app_center_clickttp_last_nearby_station_alias";
                updateKey = "app_center_clickttp_last_update_date";
                break;
            case "ClickNextTrain":
                keyName = "app_center_clicknexttrain_last_nearby_station_alias";
                updateKey = "app_center_clicknexttrain_last_update_date";
                break;
            default:
                keyName = "app_center_land_on_homepage_last_nearby_station_alias";
                updateKey = "app_center_land_on_homepage_last_update_date";
                break;
        }
        SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
        String storedAlias = prefs.getString(keyName, "");
        String storedDate = prefs.getString(updateKey, "");
        // The day is compared as a yyyy-MM-dd string in the default locale, so a new day starts at
        // local midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String today = sdf.format(new Date());
        // An empty alias returns false before anything is written.
        if (TextUtils.isEmpty(alias)) {
            return false;
        }
        if (storedAlias.equals(alias)) {
            if (!TextUtils.isEmpty(storedDate) && storedDate.equals(today)) {
                return false;
            }
            prefs.edit().putString(updateKey, today).commit();
            return true;
        } else {
            prefs.edit().putString(keyName, alias).commit();
            prefs.edit().putString(updateKey, today).commit();
            return true;
        }
    }

    /**
     * Case-insensitive match of a tool key against every CMS tool group; a null or empty list
     * gives false.
     */
    private boolean containsGroup(String select, List tools) {
        if (tools == null || tools.size() == 0) {
            return false;
        }
        for (Group group : (List<Group>) tools) {
            if (group.select.equalsIgnoreCase(select)) {
                return true;
            }
        }
        return false;
    }

    private void stopRefreshing() {
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Observer for the general feed. Once loaded, any pending stop is removed and a new one is
     * posted 16 ms later, so repeated emissions end the spinner only once. Errors open a dialog,
     * and closing it calls consumeError on the resource.
     */
    private void handleNewsResource(Handler handler, Runnable stopRefresh, LSNewsPagerResource resource) {
        if (resource != null && resource.hadLoaded()) {
            handler.removeCallbacks(stopRefresh);
            handler.postDelayed(stopRefresh, 16L);
        }

        if (resource != null && resource.lastError != null) {
            ApiErrorDialogs.showErrorOnDismiss(mainActivity, resource.lastError, dialog -> consumeNewsError(resource, dialog));
        }
    }

    /**
     * While a logged-in session is still LOADING, pull-to-refresh is dimmed to 0.7 alpha and
     * disabled, except in debug builds. Any other state fully restores it.
     */
    private void updateLoginState(LsSessionManager.SessionState sessionState) {
        Resource2 resource;
        if (sessionState != null && sessionState.state == AuthSession.AuthState.LOGGED_IN && (resource = sessionState.resource) != null && resource.status == Resource2.Status.LOADING) {
            if (!MTRMobileApplication.debugEnabled) {
                binding.swipeRefreshLayout.setAlpha(0.7f);
                binding.swipeRefreshLayout.setEnabled(false);
            }
        } else {
            binding.swipeRefreshLayout.setAlpha(1.0f);
            binding.swipeRefreshLayout.setEnabled(true);
        }

        // The badge check runs once per visible, resumed, logged-in session that has a member
        // number. On the first check ever, the current time is stored as the check date.
        if (sessionState.state == AuthSession.AuthState.LOGGED_IN && badgeCheckPending && resumed && !TextUtils.isEmpty(LsSessionManager.getMemberNo())) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            long lastCheck = prefs.getLong("badge-banner-check-date", 0L);
            if (lastCheck == 0L) {
                Date now = Calendar.getInstance().getTime();
                menuViewModel.badgeDate.setValue(now);
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putLong("badge-banner-check-date", now.getTime()).commit();
            } else {
                Date d = new Date(lastCheck);
                menuViewModel.badgeDate.setValue(d);
            }
            checkBadgeBanner();
            badgeCheckPending = false;
        } else if (loginStatus == AuthSession.AuthState.LOGGED_OUT && sessionState.state == AuthSession.AuthState.LOGGED_UNAUTHENTICATED) {
            clearBadgeBannerPrefs();
        }

        // Saved as the earlier state for the next emission's comparison.
        loginStatus = sessionState.state;
    }

    /**
     * On the nearby tab a refresh goes ahead only in LOAD_DATA_FAIL, IN_HK or SELECT; any other
     * state just stops the spinner. Example: tab 1, SELECT and no permission calls
     * refreshNewsContent(true, alias, 1) and sets pendingStationReload.
     */
    private void onNewsRefresh() {
        if (newsTab  == 1 && nearbyState != HomeViewModel.LocationState.LOAD_DATA_FAIL
                && nearbyState != HomeViewModel.LocationState.IN_HK
                && nearbyState != HomeViewModel.LocationState.SELECT) {
            binding.swipeRefreshLayout.setRefreshing(false);
            return;
        }

        // A refresh of the general feed clears the locally stored news first, so the reload starts
        // empty.
        if (newsTab  == 0) {
            PreferenceStore.getInstance().clearNewsData();
        }

        String stationCode = menuViewModel.errorState.getValue() == null ? null : ((HRStation) menuViewModel.errorState.getValue()).getAlias();
        // With permission, a nearby refresh asks for a new location reading instead.
        // handleLocation then starts the reload, and handleNewsLoaded stops the spinner.
        if (newsTab  == 1 && hasLocationPermission()) {
            startLocationUpdates();
            return;
        }
        menuViewModel.refreshNewsContent(true, stationCode, newsTab );

        // Players are detached and released because the reloaded list rebuilds its video views.
        for (LSYouTubePlayerView player : (ArrayList<LSYouTubePlayerView>) NewsFeedUtils.playerViews) {
            if (player != null) {
                player.removePlayerListener();
                player.release();
            }
        }

        if (newsTab  == 1) {
            pendingStationReload = true;
        }
    }

    private void handleNearbyEnabled(Boolean enabled) {
        if (enabled) {
            onLoginStateEnabled();
        } else {
            onSessionCleared(null);
        }
    }

    /**
     * Static, so the dialog callback holds only the resource and not the fragment.
     */
    private static void consumeNewsError(LSNewsPagerResource resource, DialogInterface dialog) {
        resource.consumeError();
    }

    /**
     * The accessibility description is set only while the app's current activity exists and is not
     * finishing.
     */
    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setContentDescription(binding.frequentlyUsedToolsButton, getString(R.string.ls_home_page_btn_customize_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        }
    }

    /**
     * Ignored while menuViewModel.pendingRefresh is set, so at most one refresh runs until
     * something clears it. A state change resets the avatar flag. LOGGED_OUT does a full content
     * refresh with the non-member button; LOGGED_IN, once its resource is no longer LOADING,
     * refreshes news with the member button. A LOADING emission waits for the next one.
     */
    private void handleAuthState(LsSessionManager.SessionState sessionState) {
        String stationCode = null;
        if (sessionState == null) {
            return;
        }

        if (!menuViewModel.pendingRefresh) {
            // The first emission seeds sessionState, so the change check just below does not fire
            // for it.
            if (this.sessionState == null) {
                setSessionState(sessionState.state);
            }
            if (this.sessionState != sessionState.state) {
                this.sessionState = sessionState.state;
                resetCreatedAvatarFlag();
            }
            if (sessionState.state == AuthSession.AuthState.LOGGED_OUT) {
                stationCode = menuViewModel.errorState.getValue() == null ? null : ((HRStation) menuViewModel.errorState.getValue()).getAlias();
                menuViewModel.refreshNewsContent(true, stationCode, newsTab );
                menuViewModel.pendingRefresh = true;

                addFloatingButton("non-member");
            }
            if (sessionState.state == AuthSession.AuthState.LOGGED_IN && sessionState.resource != null && sessionState.resource.status != Resource2.Status.LOADING) {
                stationCode = menuViewModel.errorState.getValue() != null ? ((HRStation) menuViewModel.errorState.getValue()).getAlias() : null;
                menuViewModel.refreshNews(stationCode);
                menuViewModel.pendingRefresh = true;
                addFloatingButton("member");
            }

            refreshNearbyStateFromConfig();
        }
    }

    private void onDelayedLocate() {
        // Delayed entry point posted from onCreateView; it does the same permission-checked start
        // as any other caller.
        startLocationUpdates();
    }

    public void onNewsTabShown() {
    }

    public void refreshMenuHighlight() {
        highlightOblaLio();
    }

    /**
     * Rebuilds the grid as two rows of four equal cells. Items that are filtered out take no slot,
     * because the row choice depends only on how many items row 1 already holds. Row 2 has no
     * limit. Example: 6 enabled tools give row 1 with 4 items and row 2 with 2 items plus 2 empty
     * spacers.
     */
    public void setupMenuItems(List tools) {
        binding.appsListTools.removeAllViews();
        ViewGroup row1 = new LinearLayout(getActivity());
        ViewGroup row2 = new LinearLayout(getActivity());
        List allTools = CmsCache.getInstance().getAllTools2();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        for (Object entry : tools) {
            Group tool = (Group) entry;
            LSMenuItem menuItem = ShortcutMenuManager.getInstance().createMenuItemByKey(getActivity(), tool.select);
            boolean inRow2 = row1.getChildCount() >= 4;
            if (menuItem == null || !isMenuItemEnabled(menuItem) || !containsGroup(tool.select, allTools)) {
                continue;
            }
            // Items with no menuType get no click listener.
            if (menuItem.menuType != null) {
                menuItem.setOnClickListener(v -> onMenuItemClick(menuItem, v));
            }
            if (!inRow2) {
                row1.addView(menuItem, params);
            } else {
                row2.addView(menuItem, params);
            }
        }

        // Row 1 is always added, even when empty; row 2 only when it holds items.
        binding.appsListTools.addView(row1);
        if (row2.getChildCount() > 0) {
            binding.appsListTools.addView(row2);
        }
        // Empty spacer views fill a short row, so weight-1 cells keep the same width as in a full
        // row.
        if (row1.getChildCount() > 0 && row1.getChildCount() < 4) {
            int missing = 4 - row1.getChildCount();
            for (int j = 0; j < missing; j = j + 1) {
                row1.addView(new View(getActivity()), params);
            }
        }
        if (row2.getChildCount() > 0 && row2.getChildCount() < 4) {
            int missing = 4 - row2.getChildCount();
            for (int j = 0; j < missing; j = j + 1) {
                row2.addView(new View(getActivity()), params);
            }
        }
    }

    /**
     * Starts updates only when fine permission is granted, and refreshes locationGranted on the
     * way.
     */
    private void refreshLocationIfGranted() {
        if (hasLocationPermission()) {
            startLocationUpdates();
        }
    }

    /**
     * Finds the first traffic-news item in any row and refreshes its highlight, then stops.
     */
    private void highlightOblaLio() {
        for (int i = 0; i < binding.appsListTools.getChildCount(); i = i + 1) {
            if (binding.appsListTools.getChildAt(i) instanceof LinearLayout) {
                ViewGroup group = (LinearLayout) binding.appsListTools.getChildAt(i);
                for (int j = 0; j < group.getChildCount(); j = j + 1) {
                    if (group.getChildAt(j) instanceof LSMenuItem) {
                        LSMenuItem menuItem = (LSMenuItem) group.getChildAt(j);
                        if (menuItem.menuType == ShortcutMenuManager.MenuItemType.TRAFFIC_NEWS) {
                            ShortcutMenuManager.getInstance().refreshOblaLio(menuItem);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * OUT_HK opens the picker. ERROR shows a loading spinner and asks for permissions again; the
     * listener's hideLoading removes the spinner on the next reading. Any other state retries
     * through the same permission flow without a spinner.
     */
    private void onShareLocationClick(View v) {
        UserTracker.getInstance().logEvent("ClickShareLocation", null);
        HashMap props = HockeyAppLogManager.getInstance().buildProperties();
        props.put("timestamp", HockeyAppLogManager.getInstance().formatHongKongTime());
        props.put("trigger", "ClickShareLocation");
        props.put("source", "Homepage");
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.LOCATION_BASED_NEWSFEED);

        if (nearbyState == HomeViewModel.LocationState.OUT_HK) {
            openStationPicker();
        } else if (nearbyState == HomeViewModel.LocationState.ERROR) {
            ((LifeStyleBaseActivity) getActivity()).showLoading(getString(R.string.location_refresh_ing));
            requestLocationPermissions();
        } else {
            retryLocation();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Logs the event and opens the picker, which also sets returningFromPicker.
     */
    private void onOtherStationsClick(View v) {
        UserTracker.getInstance().logEvent("ClickOtherStations", null);
        HashMap props = HockeyAppLogManager.getInstance().buildProperties();
        props.put("timestamp", HockeyAppLogManager.getInstance().formatHongKongTime());
        props.put("trigger", "ClickOtherStations");
        props.put("source", "Homepage");
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.LOCATION_BASED_NEWSFEED);
        openStationPicker();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Observer for the nearby feed. When loaded, it stops the spinner after 16 ms. If a reload was
     * pending, it leaves LOAD_DATA_FAIL for IN_HK (with permission) or SELECT, and scrolls the
     * nearby list to the top after 200 ms. The error check runs afterwards, so an error wins when
     * both are present.
     */
    private void handleNewsLoaded(Handler handler, Runnable stopRefresh, Runnable scrollToTop, LSNewsPagerResource resource) {
        if (resource != null && resource.hadLoaded()) {
            handler.removeCallbacks(stopRefresh);
            handler.removeCallbacks(scrollToTop);
            handler.postDelayed(stopRefresh, 16L);

            if (pendingStationReload) {
                if (nearbyState == HomeViewModel.LocationState.LOAD_DATA_FAIL) {
                    if (hasLocationPermission()) {
                        updateNearbyState(HomeViewModel.LocationState.IN_HK);
                    } else {
                        updateNearbyState(HomeViewModel.LocationState.SELECT);
                    }
                }
                handler.postDelayed(scrollToTop, 200);
                pendingStationReload = false;
            }
        }

        if (resource != null && resource.lastError != null) {
            updateNearbyState(HomeViewModel.LocationState.LOAD_DATA_FAIL);
        }
    }

    private void setupContent() {
        // Order: starting state from config, video height, views, scroll listeners, observers,
        // cached tool data, then the first-run permission request.
        refreshNearbyStateFromConfig();
        // Computed once per process as a 16:9 height for the screen width; for example, 1080 px
        // wide gives 1080 * 9 / 16 = 607 after integer division.
        if (MtrUtils.counter == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            MtrUtils.counter = metrics.widthPixels * 9 / 16;
        }
        setupViews();

        List<LSMenuItem> list = ShortcutMenuManager.getInstance().createDefaultMenuItems(mainActivity);
        for (LSMenuItem menuItem : list) {
        }
        // The tools card starts hidden.
        binding.toolsCard.setVisibility(View.GONE);
        // The threshold is read once and shared by both feed listeners for their visible-fraction
        // test.
        impressionTracker = NewsfeedSelectionManager.getInstance();
        final float threshold = impressionTracker.getThreshold();

        // Listener for the general feed: it loads more pages near the end, picks one video to
        // autoplay, and feeds item visibility to the impression tracker.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Blocks repeated page loads from one scroll gesture until the scroll settles or goes
            // idle.
            private boolean loadingMore;

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Callbacks with no vertical motion are ignored, and so is every callback while a
                // page load is pending.
                if (dy == 0 || loadingMore) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (layoutManager == null || adapter == null) {
                    return;
                }
                if (adapter.getItemCount() != 0) {
                    AppLogger.logErrorMessage("LSHomeMenuFragment", "fist visible item:" + layoutManager.findFirstVisibleItemPosition() + " last visible item:" + layoutManager.findLastVisibleItemPosition());
                    // Paging starts when findLastCompletelyVisibleItemPosition() reaches itemCount - 3. With 20 items that is
                    // position 17. loadingMore then blocks further calls until the scroll settles
                    // or idles.
                    int threshold = adapter.getItemCount() - 3;
                    if (layoutManager.findLastCompletelyVisibleItemPosition() >= threshold) {
                        loadingMore = true;
                        menuViewModel.loadNewsPager();
                    }

                    List<View> localPlayers = new ArrayList();
                    List<View> localButtons = new ArrayList();
                    int count = adapter.getItemCount();
                    boolean playingFound = false;
                    // getChildAt walks attached child views, not adapter positions; indexes past
                    // them return null and are skipped. A mostly hidden video is paused and clears
                    // videoPlaying. While nothing is flagged as playing, the first visible video
                    // plays and becomes activePlayer, and later ones in the same pass are paused.
                    for (int i = 0; i < count; i = i + 1) {
                        View child = recyclerView.getChildAt(i);
                        ViewGroup content = child != null
                                ? (ViewGroup) child.findViewById(R.id.ls_news_feed_content)
                                : null;
                        FrameLayout videoLayout = content != null
                                ? (FrameLayout) content.findViewWithTag("videoFl")
                                : null;
                        LSYouTubePlayerView player = videoLayout != null
                                ? (LSYouTubePlayerView) videoLayout.findViewWithTag("player")
                                : null;
                        View coverBtn = videoLayout != null
                                ? (NewsFeedUtils.isPlainFeedItem(videoLayout)
                                    ? videoLayout.findViewWithTag("coverBtn")
                                    : videoLayout)
                                : null;
                        if (player != null && player.player != null
                                && NewsFeedUtils.isAutoPlayAllowed(getContext())) {
                            if (NewsFeedUtils.isViewMostlyHidden(coverBtn)) {
                                player.pauseVideo();
                                videoPlaying = false;
                            } else if (!videoPlaying) {
                                if (playingFound) {
                                    player.pauseVideo();
                                    videoPlaying = true;
                                } else {
                                    player.playFromCover();
                                    videoPlaying = true;
                                    activePlayer = player;
                                    playingFound = true;
                                }
                            }
                        }
                    }

                    // Items up to the last visible position whose height is zero or less are added
                    // to the tracker's selected ids.
                    for (int i = 0; i <= layoutManager.findLastVisibleItemPosition(); i++) {
                        View item = layoutManager.findViewByPosition(i);
                        if (item != null && item.getHeight() <= 0) {
                            impressionTracker.addSelectedId(i);
                        }
                    }
                }
            }

            // Settling or idle releases loadingMore. The visible fraction is the part of an item
            // above the list's bottom edge divided by its height. Example: bottom 1800 px, item
            // top 1500, height 400 gives 0.75. The value can go above 1, for example 2.0 for a top
            // of 1000, so fully visible items always pass a threshold below 1.
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadingMore = false;
                    if (layoutManager == null) {
                        return;
                    }
                    int[] loc = new int[2];
                    binding.recyclerView.getLocationOnScreen(loc);
                    int parentBottom = loc[1] + binding.recyclerView.getHeight();
                    for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {
                        View child = layoutManager.findViewByPosition(i);
                        if (child != null) {
                            if (child.getHeight() <= 0) {
                                impressionTracker.addSelectedId(i);
                            } else {
                                int[] childLoc = new int[2];
                                child.getLocationOnScreen(childLoc);
                                int childTop = childLoc[1];
                                if (parentBottom > childTop) {
                                    float visibleFraction = ((float) parentBottom - childTop) / child.getHeight();
                                    if (visibleFraction > threshold) {
                                        impressionTracker.updateRange(i);
                                    }
                                }
                            }
                        }
                    }

                    // Selected ids between the tracker's minimum and maximum are removed once
                    // their item has a positive height; sendPending then sends what the tracker
                    // has collected.
                    for (int i = impressionTracker.getMinValue(); i <= impressionTracker.getMaxValue(); i++) {
                        if (impressionTracker.getSelectedIds().contains(i)) {
                            View item = layoutManager.findViewByPosition(i);
                            if (item != null && item.getHeight() > 0) {
                                impressionTracker.removeSelectedId(i);
                            }
                        }
                    }
                    impressionTracker.sendPending();
                }
            }
        });

        // Same logic for the nearby feed, except that it pages with loadNearbyPager and measures
        // recyclerViewNearby. It shares videoPlaying, activePlayer and the impression tracker with
        // the general feed.
        binding.recyclerViewNearby.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean loadingMore;

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy == 0 || loadingMore) return;

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (layoutManager == null || adapter == null || adapter.getItemCount() == 0) return;

                int first = layoutManager.findFirstVisibleItemPosition();
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                StringBuilder debug = new StringBuilder();
                debug.append("fist visible item:").append(first).append(" last visible item:").append(lastVisible);

                int threshold = adapter.getItemCount() - 3;
                if (layoutManager.findLastCompletelyVisibleItemPosition() >= threshold) {
                    loadingMore = true;
                    menuViewModel.loadNearbyPager();
                }

                List<View> localPlayers = new ArrayList();
                List<View> localButtons = new ArrayList();
                int count = adapter.getItemCount();
                boolean playingFound = false;
                for (int i = 0; i < count; i = i + 1) {
                    View child = recyclerView.getChildAt(i);
                    ViewGroup content = child != null
                            ? (ViewGroup) child.findViewById(R.id.ls_news_feed_content)
                            : null;
                    FrameLayout videoLayout = content != null
                            ? (FrameLayout) content.findViewWithTag("videoFl")
                            : null;
                    LSYouTubePlayerView player = videoLayout != null
                            ? (LSYouTubePlayerView) videoLayout.findViewWithTag("player")
                            : null;
                    View coverBtn = videoLayout != null
                            ? (NewsFeedUtils.isPlainFeedItem(videoLayout)
                                ? videoLayout.findViewWithTag("coverBtn")
                                : videoLayout)
                            : null;
                    if (player != null && player.player != null
                            && NewsFeedUtils.isAutoPlayAllowed(getContext())) {
                        if (NewsFeedUtils.isViewMostlyHidden(coverBtn)) {
                            player.pauseVideo();
                            videoPlaying = false;
                        } else if (!videoPlaying) {
                            if (playingFound) {
                                player.pauseVideo();
                                videoPlaying = true;
                            } else {
                                player.playFromCover();
                                videoPlaying = true;
                                activePlayer = player;
                                playingFound = true;
                            }
                        }
                    }
                }

                for (int i = 0; i <= layoutManager.findLastVisibleItemPosition(); i++) {
                    View child = layoutManager.findViewByPosition(i);
                    if (child != null && child.getHeight() <= 0) {
                        impressionTracker.addSelectedId(i);
                    }
                }
            }

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_SETTLING ||
                        newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadingMore = false;
                    if (layoutManager == null) return;

                    int[] loc = new int[2];
                    binding.recyclerViewNearby.getLocationOnScreen(loc);
                    int parentBottom = loc[1] + binding.recyclerViewNearby.getHeight();
                    for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {
                        View child = layoutManager.findViewByPosition(i);
                        if (child != null) {
                            if (child.getHeight() <= 0) {
                                impressionTracker.addSelectedId(i);
                            } else {
                                int[] childLoc = new int[2];
                                child.getLocationOnScreen(childLoc);
                                int childTop = childLoc[1];
                                if (parentBottom > childTop) {
                                    float visibleFraction = ((float) parentBottom - childTop) / child.getHeight();
                                    if (visibleFraction > threshold) {
                                        impressionTracker.updateRange(i);
                                    }
                                }
                            }
                        }
                    }

                    for (int i = impressionTracker.getMinValue(); i <= impressionTracker.getMaxValue(); i++) {
                        if (impressionTracker.getSelectedIds().contains(i)) {
                            View child = layoutManager.findViewByPosition(i);
                            if (child != null && child.getHeight() > 0) {
                                impressionTracker.removeSelectedId(i);
                            }
                        }
                    }
                    impressionTracker.sendPending();
                }
            }
        });

        // Size 0 is SwipeRefreshLayout's LARGE spinner.
        binding.swipeRefreshLayout.setSize(0);
        // Each runnable is created once so that removeCallbacks can find earlier posts of the same
        // instance.
        Runnable stopRefresh = () -> stopRefreshing();
        Runnable scrollToTop = () -> scrollToTop();
        // A Handler with no looper argument binds to the current thread, which is the main thread
        // in onCreateView.
        Handler handler = new Handler();

        menuViewModel.newsPagerResource.observe(getViewLifecycleOwner(), resource -> handleNewsResource(handler, stopRefresh, resource));

        menuViewModel.nearbyPagerResource.observe(getViewLifecycleOwner(), resource -> handleNewsLoaded(handler, stopRefresh, scrollToTop, resource));

        // Lives as long as the view, unlike loginObserver, which is attached only between onResume
        // and onPause.
        LsSessionManager.getInstance().loginResult.observe(getViewLifecycleOwner(), value -> updateLoginState((LsSessionManager.SessionState) value));

        // Pull-to-refresh goes through onNewsRefresh, which chooses between a general reload, a
        // nearby reload and a new location request.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> onNewsRefresh());

        menuViewModel.badgeReadyForDisplay.observe(getViewLifecycleOwner(), visible -> handleNearbyEnabled(visible));

        // Loads the frequently used tools only when nothing is cached yet; the observer in
        // onCreateView then builds the grid.
        loadBannerData();
        checkLocationOnResume();
    }

    /**
     * Nearby list only; posted from handleNewsLoaded after a station reload.
     */
    private void scrollToTop() {
        binding.recyclerViewNearby.scrollToPosition(0);
    }

    private void prepareLocationRequest() {
    }

    /**
     * Starts the ticketing settings load once, when the view is created.
     */
    private void loadTicketingSettings() {
        HRMobileTicketingManager.getManager().firstLoadLRTicketingSettingAPI();
    }

    private Date getDefaultBadgeDate() {
        return null;
    }

    /**
     * Checks fine location only, and saves the result into locationGranted, so every call also
     * updates that flag.
     */
    private boolean hasLocationPermission() {
        return locationGranted = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void loadBannerData() {
        CmsCache.getInstance();
        if (CmsCache.frequentlyUsedTools.getValue() == null) {
            CmsCache.getInstance().loadFrequentlyUsedTools();
        }
    }

    /**
     * Runs the permission flow only on the first request MtrUtils allows, marking the request
     * before asking.
     */
    private void checkLocationOnResume() {
        if (MtrUtils.isFirstLocationRequest()) {
            MtrUtils.markLocationRequested();
            requestLocationPermissions();
        }
    }

    /**
     * Accepts two kinds of value. An HRStation from the nearest-station lookup gives IN_HK and
     * type 0, and records the alias for analytics. An Intent from the picker is looked up by code
     * for its name and alias, which are empty when unknown; its "type" extra 0 gives IN_HK and
     * anything else SELECT. Example: picking code X with type 1 while the current code is Y gives
     * SELECT, a "selected station" title and a reload.
     */
    private void onStationSelected(Object data) {
        String stationCode, stationAlias, displayName;
        int type;

        if (data instanceof HRStation) {
            HRStation station = (HRStation) data;
            stationCode = station.getStationId();
            stationAlias = station.getAlias();
            nearbyStationAlias = stationAlias;
            displayName = MtrUtils.isEnglish() ? station.getNameEN() : station.getNameTC();
            updateNearbyState(HomeViewModel.LocationState.IN_HK);
            type = 0;
        } else {
            Intent intent = (Intent) data;
            stationCode = intent.getStringExtra("stationCode");
            HRStationsResponse stationsResponse = menuViewModel.stationBaseInfo.getHRStationsResponse();
            
            if (stationsResponse != null) {
                HRStation station = stationsResponse.getStation(stationCode);
                if (station != null) {
                    displayName = MtrUtils.isEnglish() ? station.getNameEN() : station.getNameTC();
                    stationAlias = station.getAlias();
                } else {
                    displayName = "";
                    stationAlias = "";
                }
            } else {
                displayName = "";
                stationAlias = "";
            }
            
            type = intent.getIntExtra("type", 0);
            if (type == 0) {
                updateNearbyState(HomeViewModel.LocationState.IN_HK);
            } else {
                updateNearbyState(HomeViewModel.LocationState.SELECT);
            }
        }

        // The code and type, as the string "0" or "1" and so on, are shared through
        // MtrUtils.cache.
        MtrUtils.cache.put("stationCode", stationCode);
        MtrUtils.cache.put("type", "" + type);

        String title = type == 0
                ? getString(R.string.nml_newsfeed_nearby_station_title, displayName)
                : getString(R.string.nml_newsfeed_selected_station_title, displayName);
        binding.locationNearbyTxt.setText(title);

        // The alias is written every time, but the nearby feed reloads only when the station code
        // changes; picking the current station again does not reload.
        MemberContentApi.stationAlias = stationAlias;

        if (stationCode != null && !stationCode.equals(MemberContentApi.stationCode)) {
            MemberContentApi.stationCode = stationCode;
            pendingStationReload = true;
            menuViewModel.refreshNearby();
        }
    }

    /**
     * One-shot listener. It stores the reading, dismisses any loading spinner, unregisters itself
     * and posts the reading to refreshState, so handleLocation runs on the main thread. A null
     * reading becomes an errorTag placeholder, which handleLocation shows as ERROR.
     */
    private final LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location loc) {
            MtrUtils.lastLocation = loc;
            hideLoading();
            if (locationManager != null) {
                locationManager.removeUpdates(this);
            }
            if (loc != null) {
                menuViewModel.refreshState.postValue(loc);
            } else {
                menuViewModel.refreshState.postValue(new Location(errorTag));
            }
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * The loading spinner can be dismissed only when the host activity is a LifeStyleBaseActivity;
     * for any other host this does nothing.
     */
    private void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof LifeStyleBaseActivity) {
            ((LifeStyleBaseActivity) activity).dismissLoading();
        }
    }

    /**
     * Result of the last completed isInHongKong call; false until the first geocode.
     * shouldRequestLocation reads it, so location is asked for again on resume only after a
     * reading placed the device in Hong Kong.
     */
    boolean inHongKong = false;

}
