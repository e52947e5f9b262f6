/*
 * Runs the next-train screen for two rail systems, MTR and LR. Each system can be shown as a
 * system map or as a station list, with a search box, an alert bar, location lookup and a banner
 * ad. onCreate gets the activity-scoped view models and watches station data and the HR and LR
 * responses. onCreateView builds the views, observers, search input, maps and search child
 * fragment. onViewCreated shows loading and starts the ad load, and onInitComplete finishes setup
 * and follows any deep link. The flags isMtrTabSelected and isSystemMapMode are shared by the tab
 * and page handlers to pick one of four subtitle and ad-slot pairs.
 */
package com.fenbetec.mtrmobile.nextTrain;

import app.config.DataUpdateManager;
import config.AppConfig;
import config.AppConfig2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.LightMileTixInfoPage;
import com.fenbetec.mtrmobile.MTRLineInfoPage;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse;
import com.fenbetec.mtrmobile.nextTrain.activity.LSNextTrainActivity;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.fragment.P2PJP_BaseLocationFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import bindings.NextTrainPageBinding;
import com.fenbetec.mtrmobile.CommonNewTTP.component.LocationProvider;
import ads.AdBannerController;
import ads.AdBannerLoader;
import advertising.AdvertisingRepository;
import utilV2.AccessibilityUtils;

import java.util.HashMap;

public class LSNextTrainFragment extends P2PJP_BaseLocationFragment {

    /**
     * Public because LSNextTrainLocationCallback shows and hides locationErrorView through it. It
     * is null until onCreateView runs.
     */
    public NextTrainPageBinding binding;
    private NextTrainViewModel stationViewModel;
    private NextTrainSearchViewModel searchViewModel;
    public LSNextTrainSearchViewFragment searchFragment;
    /**
     * Cleared by the location callback after the first GPS handler message, so only requests made
     * before that message can start an automatic locate.
     */
    public boolean shouldAutoLocate = true;
    /**
     * Set by updateHrAlerts. onTransportTabChanged reads it to restore the HR alert bar when the
     * MTR tab is selected again.
     */
    public boolean hasHrAlert = false;
    /**
     * Set by updateLrAlerts. onTransportTabChanged reads it to restore the LR alert bar when the
     * LR tab is selected again.
     */
    public boolean hasLrAlert = false;
    /**
     * Assigned in onViewCreated and used to show and later dismiss the loading indicator.
     */
    baseActivity activity;
    private AdBannerController adBannerController;
    /**
     * Created in onCreateView before loadSystemMapViews passes it to both maps.
     */
    public Handler handler;

    /**
     * Title and subtitle are passed by reference to every AdBannerLoader. The subtitle names the
     * current tab and page, for example "LR-Search by Station List".
     */
    private MutableLiveData<String> titleData = new MutableLiveData<>();
    private MutableLiveData<String> subtitleData = new MutableLiveData<>();
    /**
     * Held in a field so each onStart registers the same instance. LiveData ignores a repeat
     * registration by the same owner, so returning to the screen does not stack toasts.
     */
    private final Observer<String> statusMessageObserver = this::showErrorMessage;


    /**
     * Mirrors the visible page. It is true for the system map and false for the station list, and
     * onTransportTabChanged reads it to choose the ad slot.
     */
    private boolean isSystemMapMode = true;
    /**
     * Mirrors the selected rail tab, and setStationListMode reads it to choose the ad slot.
     */
    private boolean isMtrTabSelected = true;

    /**
     * The four public deep-link fields are read once, in onInitComplete.
     */
    public String platform;
    public String lineName;
    public String stationId;
    public String transportType;


    /**
     * Package-private so the location callback can set the nearby station.
     */
    NextTrainViewModel getStationViewModel() {
        return stationViewModel;
    }

    /**
     * The HR map is always initialised. The LR map is set up only when the config enables LR next
     * train. This runs in onCreateView and again in onInitComplete.
     */
    private void loadSystemMapViews() {
        binding.hrSystemMap.initForNextTrain(NextTrainManager.RailSystem.MTR, this, handler);
        if (DataUpdateManager.getInstance().isNextTrainLrEnabled()) {
            binding.lrSystemMap.initForNextTrain(NextTrainManager.RailSystem.LR, this, handler);
        }
    }


    /**
     * The child shares searchViewModel with this fragment and is placed in flStationListView. The
     * field is set before the transaction commits, so openHrStationDetail can read the sort mode
     * from it.
     */
    private void addSearchFragment() {
        searchFragment = new LSNextTrainSearchViewFragment();
        searchFragment.overlay = getLSFloatingAvatarManager();
        searchFragment.viewModel = searchViewModel;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.flStationListView, searchFragment);
        transaction.commit();
    }


    private void observeViewModels() {
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added again with the next view.
        stationViewModel.settings.getMapTypeLiveData().observe(getViewLifecycleOwner(), (Observer<NextTrainManager.RailSystem>) this::onTransportTabChanged);
        stationViewModel.settings.getMapPageLiveData().observe(getViewLifecycleOwner(), (Observer<NextTrainManager.MapPage>) this::onMapViewModeChanged);

        //无障碍模式添加逻辑
        if (AccessibilityUtils.isScreenReaderEnabled(getActivity())) {
            // With a screen reader on, the page is forced to the station list, because
            // bindClickListeners turns off the system-map tab in that mode.
            stationViewModel.settings.setMapPage(NextTrainManager.MapPage.MTRStation);
            setStationListMode(false);
        }
    }

    /**
     * Called one second late via requestLocationDelayed. An automatic locate needs the flag still
     * set, accessibility off, a host opened from the main page and GPS permission. The location
     * dialog is turned off first so the lookup stays silent. The early returns also skip
     * bindClickListeners.
     */
    private void requestLocationIfNeeded() {
        if (getLocationProvider() == null)
            return;

        // The host must be an LSNextTrainActivity, or this cast throws.
        LSNextTrainActivity activity = (LSNextTrainActivity) getActivity();
        if (activity == null || stationViewModel == null)
            return;

        if (shouldAutoLocate && !AccessibilityUtils.isAccessibilityEnabled(activity) && activity.isFromMainPage()) {
            if (baseActivity.isGPSGranted(activity)) {
                getLocationProvider().setEnableLocationDialog(false);
                requestLocation();
            }
        }

        bindClickListeners();
    }


    /**
     * Reacts to the map-type LiveData. It restyles both tabs, points the search child at the same
     * system and shows recent stations or the unavailable notice. It then reloads the ad for the
     * current page. Only the alert bar of the selected system is shown here; onTransportTabClicked
     * hides the other one.
     */
    private void onTransportTabChanged(NextTrainManager.RailSystem selectTab) {
        if (selectTab == NextTrainManager.RailSystem.MTR) {
            Log.e("1111111111", "1111111--" + isSystemMapMode);
            isMtrTabSelected = true;
            binding.hrAlertBar.alertText.setVisibility(hasHrAlert ? View.VISIBLE : View.GONE);
            binding.hrTabIcon.setImageResource(R.drawable.mapview_tabbar_hr_on_2);
            binding.lrTabIcon.setImageResource(R.drawable.mapview_tabbar_lr_off_2);
            if(getContext()!=null){
                binding.hrTabLabel.setTextColor(getContext().getResources().getColor(R.color.blue006));
                binding.lrTabLabel.setTextColor(getContext().getResources().getColor(R.color.gray6f));
            }
            binding.stationListTabLabel.setText(R.string.ls_next_train_map_view_tab_mtr_station);
            binding.searchInput.setHint(R.string.ls_next_train_search_hint);

            searchViewModel.selectedTab.setValue(NextTrainSearchViewModel.SearchTab.TabMtrSelected);
            toggleRecentStations(true);

            if (isSystemMapMode) {
                subtitleData.setValue("HR-Search by System Map");
                new AdBannerLoader(getActivity()).load(binding.adContainer, AdSize.LARGE_BANNER, AdBannerLoader.HR_SYSTEM_MAP, titleData, subtitleData);
            } else {
                subtitleData.setValue("HR-Search by Station List");
                new AdBannerLoader(getActivity()).load(binding.adContainer, AdSize.LARGE_BANNER, AdBannerLoader.HR_STATION_LIST, titleData, subtitleData);
            }

        } else {
            isMtrTabSelected = false;
            Log.e("222222", "22222222----" + isSystemMapMode);
            binding.lrAlertBar.alertText.setVisibility(hasLrAlert ? View.VISIBLE : View.GONE);
            binding.hrTabIcon.setImageResource(R.drawable.mapview_tabbar_hr_off_2);
            binding.lrTabIcon.setImageResource(R.drawable.mapview_tabbar_lr_on_2);
            if(getContext()!=null){
                binding.hrTabLabel.setTextColor(getContext().getResources().getColor(R.color.gray6f));
                binding.lrTabLabel.setTextColor(getContext().getResources().getColor(R.color.blue006));
            }
            binding.stationListTabLabel.setText(R.string.ls_next_train_map_view_tab_light_rail_stop);
            binding.searchInput.setHint(R.string.ls_next_train_search_hint);

            searchViewModel.selectedTab.setValue(NextTrainSearchViewModel.SearchTab.TabLrSelected);
            // On the LR tab, recent stations appear only when LR next train is enabled. Otherwise
            // toggleRecentStations(false) shows the notice listing the configured station names.
            toggleRecentStations(DataUpdateManager.getInstance().isNextTrainLrEnabled());
            if (isSystemMapMode) {
                subtitleData.setValue("LR-Search by System Map");
                new AdBannerLoader(getActivity()).load(binding.adContainer, AdSize.LARGE_BANNER, AdBannerLoader.LR_SYSTEM_MAP, titleData, subtitleData);
            } else {
                subtitleData.setValue("LR-Search by Station List");
                new AdBannerLoader(getActivity()).load(binding.adContainer, AdSize.LARGE_BANNER, AdBannerLoader.LR_STATION_LIST, titleData, subtitleData);
            }
        }


    }


    /**
     * The station-list subtitle is reported for MTRStation mode and the system-map subtitle
     * otherwise. The location error hint shows only in MTRStation mode while the location error
     * view is visible.
     */
    private void onMapViewModeChanged(NextTrainManager.MapPage displayMode) {
        if (displayMode == NextTrainManager.MapPage.MTRStation) {
            binding.locationErrorHint.setVisibility(binding.locationErrorView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            subtitleData.setValue(
                    stationViewModel.settings.getMapTypeLiveData().getValue() == NextTrainManager.RailSystem.MTR
                            ? "HR-Search by Station List" : "LR-Search by Station List"
            );
        } else {
            binding.locationErrorHint.setVisibility(View.GONE);
            subtitleData.setValue(
                    stationViewModel.settings.getMapTypeLiveData().getValue() == NextTrainManager.RailSystem.MTR
                            ? "HR-Search by System Map" : "LR-Search by System Map"
            );
        }


        // Any page other than SystemMap gets the station-list styling: the right segment is
        // highlighted and the left segment is plain.
        binding.systemMapTab.setBackgroundResource(
                displayMode == NextTrainManager.MapPage.SystemMap
                        ? R.drawable.ls_btn_baby_blue_on_left_round_edge
                        : R.drawable.ls_btn_baby_blue_off_left_round_edge
        );
        binding.stationListTab.setBackgroundResource(
                displayMode == NextTrainManager.MapPage.SystemMap
                        ? R.drawable.ls_btn_baby_blue_off_right_round_edge
                        : R.drawable.ls_btn_baby_blue_on_right_round_edge
        );


        binding.systemMapTabLabel.setTextColor(
                ContextCompat.getColor(
                        getContext(),
                        displayMode == NextTrainManager.MapPage.SystemMap
                                ? R.color.white
                                : R.color.baby_blue_017DA2
                )
        );

        binding.stationListTabLabel.setTextColor(
                ContextCompat.getColor(
                        getContext(),
                        displayMode == NextTrainManager.MapPage.SystemMap
                                ? R.color.baby_blue_017DA2
                                : R.color.white
                )
        );
    }


    /**
     * Ignores updates until the data reports loaded, then passes whichever of the HR and LR
     * station lists is non-null to the view model.
     */
    private void onStationStatusLoaded(StationBaseInfo.Status status) {
        if (status == null || !status.isLoaded)
            return;

        HRStationsResponse hr = stationViewModel.stationBaseInfo.getHRStationsResponse();
        LRStationsResponse lr = stationViewModel.stationBaseInfo.getLRStationsResponse();

        if (hr != null) stationViewModel.setHrStations(hr);
        if (lr != null) stationViewModel.setLrStations(lr);
    }


    /**
     * CLEAR_TOP brings back a main menu already in the task and closes the screens above it, this
     * one included.
     */
    private void onHomeClicked(View v) {
        if (getActivity() != null) {
            AppUtils.hideKeyboard(getActivity());
        }
        Intent intent = new Intent(getContext(), LSMainMenuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the line info page for MTR and the light-rail info page for any other map type.
     */
    private void onInfoClicked(View v) {
        if (stationViewModel.settings.getMapType() == NextTrainManager.RailSystem.MTR)
            startActivity(new Intent(getContext(), MTRLineInfoPage.class));
        else
            startActivity(new Intent(getContext(), LightMileTixInfoPage.class));

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Null messages are skipped. The view model's message is cleared before the toast, because a
     * newly started observer receives the current LiveData value again.
     */
    private void showErrorMessage(String msg) {
        if (msg == null)
            return;

        stationViewModel.clearStatusMessage();
        AppUtils.showToast(getActivity(), msg);
    }

    /**
     * Observes the ad loadingState. Only true does the work. The setValue(false) inside notifies
     * this observer again with false, which does nothing, so the setup runs once for each true.
     */
    private void onInitComplete(Boolean isComplete) {
        if (isComplete) {
            stationViewModel.refreshStaticMessages();
            loadSystemMapViews();

            setupContentDescription();

            AdvertisingRepository.getInstance().loadingState.setValue(false);

            if(activity!=null && !activity.isFinishing())
                activity.dismissLoading();


            // Deep-link routing. A null or empty transportType leaves the map type as set in
            // onCreate. "heavy_rail" opens HR detail only for a station id that NextTrainManager
            // accepts, with an empty line when none is given. "light_rail" opens LR detail with
            // the platform, which may be null.
            if(transportType !=null && !transportType.isEmpty()){
                // The map type is set on NextTrainManager before the detail page opens, so the
                // screen returns on the matching system.
                if(transportType.equals("heavy_rail")){
                    NextTrainManager.instance().setMapType(NextTrainManager.RailSystem.MTR);
                    if (stationId != null && !stationId.isEmpty() && NextTrainManager.instance().isKnownStationId(stationId)) {
                        String lineForOpen = (lineName != null && !lineName.isEmpty()) ? lineName : "";
                        openHrStationDetail(stationId, lineForOpen);
                    }
                }else if(transportType.equals("light_rail")){
                    NextTrainManager.instance().setMapType(NextTrainManager.RailSystem.LR);
                    if (stationId != null && !stationId.isEmpty()) {
                        openLrStationDetailWithPlatform(stationId,platform);
                    }
                }else{   //未知类型，按照现在的逻辑
                    NextTrainManager.instance().setMapType(NextTrainManager.RailSystem.MTR);
                }

            }

        }

    }

    /**
     * While a fix is being fetched, only the dialog flag changes. Otherwise the active map skips
     * its next selection and clears its nearby station before a new fix is requested.
     */
    private void onLocateClicked(View v) {
        // Unlike the automatic locate, a tap allows the location dialog. This is set even while a
        // fix is in progress.
        getLocationProvider().setEnableLocationDialog(true);

        if (!getLocationProvider().isFetchingGPS()) {
            if (stationViewModel.settings.getMapType() == NextTrainManager.RailSystem.MTR) {
                // Only the map of the current system is reset, which lets the new fix choose its
                // nearby station.
                binding.hrSystemMap.skipNextSelection = true;
                binding.hrSystemMap.clearNearbyStation();
            } else {
                binding.lrSystemMap.skipNextSelection = true;
                binding.lrSystemMap.clearNearbyStation();
            }

            requestLocation();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Pending GPS handler messages with code -1 are dropped before the switch. The other system's
     * alert bar is hidden here, and the map-type observer then decides whether the new system's
     * bar shows.
     */
    private void onTransportTabClicked(View v) {
        getLocationProvider().gpsHandler.removeMessages(-1);
        if (v == binding.hrTab) {
            stationViewModel.settings.setMapType(NextTrainManager.RailSystem.MTR);
            binding.lrAlertBar.alertText.setVisibility(View.GONE);
        }
        if (v == binding.lrTab) {
            stationViewModel.settings.setMapType(NextTrainManager.RailSystem.LR);
            binding.hrAlertBar.alertText.setVisibility(View.GONE);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void onMapTabClicked(View v) {
        getLocationProvider().gpsHandler.removeMessages(-1);

        if (v == binding.systemMapTab) {
            // Clearing the query sends an empty input to searchViewModel through the watcher, so
            // the system map is not paired with an old search.
            binding.searchInput.setText("");
            stationViewModel.settings.setMapPage(NextTrainManager.MapPage.SystemMap);
            // Here true shows the system map container and false shows the station list.
            setStationListMode(true);
        }

        if (v == binding.stationListTab) {
            stationViewModel.settings.setMapPage(NextTrainManager.MapPage.MTRStation);
            setStationListMode(false);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only a key-down of Enter or D-pad centre is consumed, and it just hides the keyboard.
     * Key-ups, other keys and calls after detach return false and pass through.
     */
    private boolean onSearchKey(View view, int keyCode, KeyEvent event) {

        if (getContext() == null)
            return false;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                    keyCode == KeyEvent.KEYCODE_ENTER) {

                AppUtils.hideSoftKeyboard(getContext());
                return true;
            }
        }
        return false;
    }


    public static LSNextTrainFragment newInstance() {
        return new LSNextTrainFragment();
    }


    /**
     * Runs from onResume, from both accessibility toggles and from requestLocationIfNeeded, so it
     * assigns every listener again each time. The accessibility check runs after the screen-reader
     * check, so it decides the final listener on systemMapTab.
     */
    private void bindClickListeners() {
        binding.hrSystemMap.updateZoomAccessibility();
        binding.lrSystemMap.updateZoomAccessibility();

        //无障碍模式禁用地图点击
         if (AccessibilityUtils.isScreenReaderEnabled(getActivity())){
             binding.systemMapTab.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
             binding.systemMapTab.setOnClickListener(null);
         }

        View.OnClickListener transportTabClick = this::onTransportTabClicked;
        View.OnClickListener mapTabClick = this::onMapTabClicked;

        binding.hrTab.setOnClickListener(transportTabClick);
        binding.lrTab.setOnClickListener(transportTabClick);
        binding.stationListTab.setOnClickListener(mapTabClick);

        // With accessibility enabled, the locate button and the system-map tab lose their
        // listeners. Otherwise both are attached again.
        if (AccessibilityUtils.isAccessibilityEnabled(getActivity())) {
            binding.locateButton.setOnClickListener(null);
            binding.systemMapTab.setOnClickListener(null);
        } else {
            binding.locateButton.setOnClickListener(this::onLocateClicked);
            binding.systemMapTab.setOnClickListener(mapTabClick);
        }


    }

    private void setupSearchInput() {
        // Every text change, including the one caused by setText, sends the trimmed query to
        // searchViewModel. A non-empty query hides the search icon and switches to the station
        // list if it is not already shown.
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int a, int before, int count) {
                String input = s.toString().trim();
                searchViewModel.setCurrentInput(LSNextTrainFragment.this, input);

                if (input.length() > 0) {
                    binding.searchIcon.setVisibility(View.GONE);

                    if (binding.stationListContainer.getVisibility() != View.VISIBLE) {
                        stationViewModel.settings.setMapPage(NextTrainManager.MapPage.MTRStation);
                        setStationListMode(false);
                    }

                } else {
                    binding.searchIcon.setVisibility(View.VISIBLE);
                }

            }
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            @Override public void afterTextChanged(Editable s) {}
        });

        binding.searchInput.setOnKeyListener(this::onSearchKey);
        // The saved query is restored after the watcher is added, so a non-empty saved query also
        // reopens the station list.
        binding.searchInput.setText(searchViewModel.savedInput);



    }

    /**
     * Each station entry overwrites hasHrAlert, so the entry visited last decides the flag. The
     * text and link come from the last entry with a valid alert, and the text is the view model's
     * shared message. An empty map leaves the flag and the bar unchanged. The bar is changed only
     * while the MTR tab is selected.
     */
    private void updateHrAlerts() {
        for (LSNextTrainHRApiResponse summary : stationViewModel.hrResponsesByStation.values()) {
            if (AppUtils.hasValidAlert(summary)) {
                hasHrAlert = true;
                binding.hrAlertBar.alertText.setText(stationViewModel.oblaLioMessage.getValue());
                bindHrOblaLio(summary.url);
            } else {
                hasHrAlert = false;
            }
            if (stationViewModel.settings.getMapType() == NextTrainManager.RailSystem.MTR) {
                binding.hrAlertBar.alertText.setVisibility(hasHrAlert ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Replaces any earlier listener. A tap opens the traffic-news menu item with the given URL
     * under the key "oblaLioMsgURL".
     */
    private void bindHrOblaLio(final String url) {
        binding.hrAlertBar.alertText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> param = new HashMap<>();
                param.put("oblaLioMsgURL", url);
                DeepLinkHandler.getInstance().openMenuItem(getContext(), ShortcutMenuManager.MenuItemType.TRAFFIC_NEWS, param);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    /**
     * An alert needs red_alert_status above zero and neither message equal to "File No Exist!".
     * The text and link then follow the locale, English or Chinese. While the HR tab is selected,
     * visibility is left for onTransportTabChanged.
     */
    private void updateLrAlerts() {
        LSNextTrainLRApiResponse lr = stationViewModel.lrResponse;
        if (lr.red_alert_status > 0) {
            if (lr.red_alert_message_en.equals("File No Exist!") || stationViewModel.lrResponse.red_alert_message_ch.equals("File No Exist!")) {
                hasLrAlert = false;
            } else {
                hasLrAlert = true;
                if (AppUtils.isEnglishLocale()) {
                    binding.lrAlertBar.alertText.setText(stationViewModel.lrResponse.red_alert_message_en);
                    bindLrOblaLio(stationViewModel.lrResponse.red_alert_url_en);
                } else {
                    binding.lrAlertBar.alertText.setText(stationViewModel.lrResponse.red_alert_message_ch);
                    bindLrOblaLio(stationViewModel.lrResponse.red_alert_url_ch);
                }
            }
        } else {
            hasLrAlert = false;
        }

        if (stationViewModel.settings.getMapType() == NextTrainManager.RailSystem.LR) {
            binding.lrAlertBar.alertText.setVisibility(hasLrAlert ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same as bindHrOblaLio, but for the LR alert bar.
     */
    private void bindLrOblaLio(final String url) {
        binding.lrAlertBar.alertText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> param = new HashMap<>();
                param.put("oblaLioMsgURL", url);
                DeepLinkHandler.getInstance().openMenuItem(getContext(), ShortcutMenuManager.MenuItemType.TRAFFIC_NEWS, param);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    /**
     * true shows the system map and hides the keyboard; false shows the station list. If the list
     * is already visible, the selected search tab is applied again, with MTR when none is set.
     * Both branches set the subtitle and load the ad slot for the current tab.
     */
    private void setStationListMode(boolean show) {
        Log.e("fffffffff", "ffffffff--" + isMtrTabSelected);
        if (show) {
            isSystemMapMode = true;
            AppUtils.hideKeyboard(getActivity());

            binding.systemMapContainer.setVisibility(View.VISIBLE);
            binding.stationListContainer.setVisibility(View.GONE);


            if (isMtrTabSelected) {
                subtitleData.setValue("HR-Search by System Map");
                new AdBannerLoader(getActivity()).load(binding.adContainer, AdSize.LARGE_BANNER, AdBannerLoader.HR_SYSTEM_MAP, titleData, subtitleData);
            } else {
                subtitleData.setValue("LR-Search by System Map");
                new AdBannerLoader(getActivity()).load(binding.adContainer, AdSize.LARGE_BANNER, AdBannerLoader.LR_SYSTEM_MAP, titleData, subtitleData);
            }

        } else {
            if (binding.stationListContainer.getVisibility() == View.VISIBLE) {
                NextTrainSearchViewModel.SearchTab tab = searchViewModel.selectedTab.getValue();
                if (tab == null) tab = NextTrainSearchViewModel.SearchTab.TabMtrSelected;
                searchViewModel.setSelectedTab(tab);
            }
            isSystemMapMode = false;
            binding.systemMapContainer.setVisibility(View.GONE);
            binding.stationListContainer.setVisibility(View.VISIBLE);

            if (isMtrTabSelected) {
                subtitleData.setValue("HR-Search by Station List");
                new AdBannerLoader(getActivity()).load(binding.adContainer, AdSize.LARGE_BANNER, AdBannerLoader.HR_STATION_LIST, titleData, subtitleData);
            } else {
                subtitleData.setValue("LR-Search by Station List");
                new AdBannerLoader(getActivity()).load(binding.adContainer, AdSize.LARGE_BANNER, AdBannerLoader.LR_STATION_LIST, titleData, subtitleData);
            }
        }
    }

/**
 * When false, the notice shows up to three configured station names. For example, two names fill
 * the first two lines and leave the third empty. The notice and the station content always have
 * opposite visibility.
 */
private void toggleRecentStations(boolean show) {

    if (!show) {
        String[] stationNames = AppConfig2.getInstance().getStationNames(AppUtils.isEnglishLocale());
        String station1 = stationNames.length > 0 ? stationNames[0] : "";
        String station2 = stationNames.length > 1 ? stationNames[1] : "";
        String station3 = stationNames.length > 2 ? stationNames[2] : "";

        binding.noticeLine1.setText(station1);
        binding.noticeLine2.setText(station2);
        binding.noticeLine3.setText(station3);
    }

    binding.unavailableNotice.setVisibility(show ? View.GONE : View.VISIBLE);
    binding.stationContent.setVisibility(show ? View.VISIBLE : View.GONE);
}


    /**
     * Adds labels for screen readers. It runs from onCreateView and again from onInitComplete.
     */
    private void setupContentDescription() {
        // Skipped when MTRMobileApplication.getTopActivity() is null or finishing.
        if (MTRMobileApplication.getTopActivity() == null || MTRMobileApplication.getTopActivity().isFinishing()) {
            return;
        }

        AccessibilityUtils.setAccessibilityLabel(binding.homeButton, getString(R.string.ls_next_train_map_view_btn_return_home_vi), AccessibilityUtils.LabelType.NORMAL, getContext());
        AccessibilityUtils.setAccessibilityLabel(binding.infoButton, getString(R.string.ls_next_train_map_view_btn_info_vi), AccessibilityUtils.LabelType.NORMAL, getContext());
        AccessibilityUtils.setAccessibilityLabel(binding.hrTab, getString(R.string.ls_next_train_map_view_label_mtr), AccessibilityUtils.LabelType.NORMAL, getContext());
        AccessibilityUtils.setAccessibilityLabel(binding.lrTab, getString(R.string.ls_next_train_map_view_label_light_rail), AccessibilityUtils.LabelType.NORMAL, getContext());
        AccessibilityUtils.setAccessibilityLabel(binding.stationListTab, getString(R.string.ls_next_train_map_view_tab_mtr_station), AccessibilityUtils.LabelType.NORMAL, getContext());
        AccessibilityUtils.setAsButton(binding.systemMapTab, true);

        AccessibilityUtils.setAccessibilityFocusable(binding.locateButton, true);
        AccessibilityUtils.setAccessibilityFocusable(binding.locationErrorView, true);
    }

    /**
     * Posts to a new Handler on the calling thread. The early returns in requestLocationIfNeeded
     * cover a fragment that lost its activity during the wait.
     */
    public void requestLocationDelayed() {
        new Handler().postDelayed(() -> {
            requestLocationIfNeeded();
        }, 1000);
    }

    /**
     * Listeners are bound again so the locate button and the system-map tab match the new
     * accessibility state.
     */
    @Override
    public void disableAccessibility() {
        super.disableAccessibility();
        bindClickListeners();
    }

    @Override
    public void enableAccessibility() {
        super.enableAccessibility();
        bindClickListeners();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        NextTrainManager.instance().setMapPage(AccessibilityUtils.isAccessibilityEnabled(getActivity()) ? NextTrainManager.MapPage.MTRStation : NextTrainManager.MapPage.SystemMap);
        NextTrainManager.instance().setMapType(NextTrainManager.RailSystem.MTR);
        stationViewModel = ViewModelProviders.of(getActivity()).get(NextTrainViewModel.class);
        searchViewModel = ViewModelProviders.of(getActivity()).get(NextTrainSearchViewModel.class);
        stationViewModel.stationBaseInfo.observe(this, (Observer<StationBaseInfo.Status>) this::onStationStatusLoaded);
        stationViewModel.hrResponsesLive.observe(this, new Observer<HashMap<String, LSNextTrainHRApiResponse>>() {
            @Override
            public void onChanged(HashMap<String, LSNextTrainHRApiResponse> data) {
                updateHrAlerts();
            }
        });
        stationViewModel.lrResponseLive.observe(this, new Observer<LSNextTrainLRApiResponse>() {
            @Override
            public void onChanged(LSNextTrainLRApiResponse data) {
                updateLrAlerts();
            }
        });
        titleData.setValue("Next Train");

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must exist before loadSystemMapViews passes it to the maps.
        handler = new Handler();

        AnalyticsTracker.getInstance().trackScreen(getActivity());

        binding = DataBindingUtil.inflate(inflater, R.layout.next_train_page_map_view, container, false);


        binding.homeButton.setOnClickListener(this::onHomeClicked);
        binding.infoButton.setOnClickListener(this::onInfoClicked);


        // keep the other notice lines one pixel larger than the auto-resized first line
        binding.noticeLine1.setOnResizeListener(new AutoResizeTextView.OnResizeListener() {
            @Override
            public void onResize(TextView textView, float oldSize, float newSize) {
                binding.noticeLine2.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize + 1);
                binding.noticeLine3.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize + 1);
            }
        });


        observeViewModels();
        setupSearchInput();
        // Runs before onViewCreated; onInitComplete repeats these steps once ads finish loading,
        // except adding the search fragment, which already exists then.
        stationViewModel.refreshStaticMessages();
        loadSystemMapViews();
        addSearchFragment();
        setupContentDescription();

        // The controller is made once and reused when the view is rebuilt. onDestroyView releases
        // it.
        if (!AppConfig.adsDisabled && isAdded()) {
            if (adBannerController == null)
                adBannerController = new AdBannerController();

            adBannerController.attach(getActivity(), binding.getRoot());
        }


        // Stays invisible until a tab change calls toggleRecentStations.
        binding.stationContent.setVisibility(View.INVISIBLE);


        return binding.getRoot();

    }


    /**
     * Resets the global accessibilityOverride flag when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        AccessibilityUtils.accessibilityOverride = false;
    }

    /**
     * Releases the ad controller and both maps that were built with this view. The LR map is
     * destroyed even when it was never initialised.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (adBannerController != null)
            adBannerController.release();

        binding.hrSystemMap.destroy();
        binding.lrSystemMap.destroy();

    }


    @Override
    public void onResume() {
        // Listeners are bound before super.onResume, so the buttons match the current
        // accessibility state when the screen resumes.
        bindClickListeners();
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();

        // Registered with the fragment as owner, so messages arrive only while the fragment is at
        // least started.
        stationViewModel.getStatusMessage().observe(this, statusMessageObserver);
    }


    /**
     * loadAds runs before loadingState is observed, and onInitComplete ends the loading shown
     * here. Until then, the subtitle is "HR-Search by System Map" for the system-map page and
     * "LR-Search by Station List" for any other page. The first ad always uses the HR system-map
     * slot.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity = (baseActivity) getActivity();

        if(activity!=null && !activity.isFinishing())
            activity.showLoading();


        AdvertisingRepository.getInstance().loadAds(AppUtils.isEnglishLocale());
        AdvertisingRepository.getInstance().loadingState.observe(getViewLifecycleOwner(), (Observer<Boolean>) this::onInitComplete);


        //load ad
        titleData.setValue("Next Train");
        subtitleData.setValue(
                stationViewModel.settings.getMapPageLiveData().getValue() == NextTrainManager.MapPage.SystemMap
                        ? "HR-Search by System Map"
                        : "LR-Search by Station List"
        );
        new AdBannerLoader(getActivity()).load(binding.adContainer, AdSize.LARGE_BANNER, AdBannerLoader.HR_SYSTEM_MAP, titleData, subtitleData);

    }


    @Override
    protected int getLSFloatingAvatarBottomMargin() {
        return 45;
    }

    @Override
    protected boolean shouldIgnoreVisibleState() {
        return true;
    }

    @Override
    protected String getLoggingSourceName() {
        return "NextTrain";
    }

    @Override
    protected String getLSFloatingAvatarSourceId() {
        return "next_train";
    }

    @Override
    protected ViewGroup getParentViewForAvatar() {
        return binding.avatarContainer;
    }


    @Override
    public LocationProvider.LocationProviderCallback getLocationProviderCallback() {
        // Each call returns a new callback bound to this fragment.
        return new LSNextTrainLocationCallback(this);
    }


    /**
     * Passes the station, the line to highlight and the search child's HR sort mode.
     * searchFragment must already exist, which addSearchFragment ensures from onCreateView on.
     * CLEAR_TOP with SINGLE_TOP reuses a detail page already in the task.
     */
    public void openHrStationDetail(String stationId, String highlightedLineId) {
        Intent intent = new Intent(getActivity(), LSNextTrainHRStationDetailPage.class);
        Bundle bundle = new Bundle();
        bundle.putString("station_id", stationId);
        bundle.putString("line", highlightedLineId);

        bundle.putInt("displayMode", searchFragment.getHrSortMode());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openLrStationDetail(String stationId) {
        Intent intent = new Intent(getActivity(), LSNextTrainLRStationDetailPage.class);
        Bundle bundle = new Bundle();
        bundle.putString("station_id", stationId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Used for deep links. The platform extra is stored even when it is null.
     */
    public void openLrStationDetailWithPlatform(String stationIdOrCode, String platformNo) {
        Intent intent = new Intent(getActivity(), LSNextTrainLRStationDetailPage.class);
        Bundle bundle = new Bundle();
        bundle.putString("station_id", stationIdOrCode);
        bundle.putString("platform", platformNo);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        startActivity(intent);
    }


}
