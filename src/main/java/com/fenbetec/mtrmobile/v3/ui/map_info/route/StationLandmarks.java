/*
 * Shows the landmarks around one station, either as a sortable list with a search box or as pins
 * on a Google map, and opens a landmark's detail screen from a list row or a map info window.
 * onCreate fills the view model from the saved state or the launch extras, then binds the layout
 * and requests the map. When there are no landmarks it shows the empty layout and an ad banner and
 * returns early, so the sort, search and list setup never runs. Once the map is ready, onMapReady
 * draws the markers and only then attaches the list/map toggle. The viewMode string ("list" or
 * "map") is shared by the search watcher and toggleViewMode. Marker tags carry a ParamsRequest
 * that the info window click handler reads back.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.binding.checkbox.ViewVisibilityUtils;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper;
import com.fenbetec.mtrmobile.v3.common.GuideOverlayController;
import com.fenbetec.mtrmobile.v3.common.GuideSource;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.MarkerInfoWindowAdapter;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.ExitInfoIntentUtil;
import com.fenbetec.mtrmobile.v3.utils.KeyboardUtils;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import ads.BannerAdManager;
import app.request.ParamsRequest;
import app.location2.PoiItem;
import app.listing.SectionDividerDecoration;
import app.attraction.model.SignageGroup;
import app.map.model.StationKey;
import app.station.model.GroupSearcher;
import app.cyrania.SortPopup;
import station.landmarks.adapter.SignageListAdapter;
import station.landmarks.adapter.FixedLayoutManager;
import actionbar.ActionBarItemBuilder;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;

import java.util.List;
import java.util.Objects;

public class StationLandmarks extends BaseLocationMapActivity {

    private StationLandmarksViewModel viewModel;
    CustomWebView webView;
    private StationLandmarksBinding binding;
    private ImageView mapToggleIcon;
    /**
     * Picks which talkback text the sort control gets. It is seeded from the stored sort methods
     * in onCreate and updated in onSortTypeChanged.
     */
    private boolean sortByExit = false;
    int mapPinIcon = R.drawable.mtr_mappin_general;
    int destinationPinIcon = R.drawable.mappin_to;
    final int requestCode = 1001;
    private GoogleAdHelper.AdRequestBuilder adBuilder;
    /**
     * Sort shown in the landmark list. It starts as kLine, becomes kAlphabetic when a deeplink
     * exit is present, and is compared in onSortTypeChanged so that picking the same sort again
     * does nothing.
     */
    private MtrUtils.SortMethod currentSortType = MtrUtils.SortMethod.kLine;
    private String viewMode = "list";

    @Override
    protected int getLayoutResId() {
        // The content view is set through DataBindingUtil in onCreate rather than from this id.
        return 0;
    }

    @Override
    public void finish() {
        super.finish();
        // The transition must be set right after finish so that it applies to this activity's
        // exit.
        overridePendingTransition(R.anim.push_out_parent ,R.anim.push_right_out);
    }

    @Override
    protected int getMapFragmentId() {
        return R.id.map;
    }

    @Override
    public boolean hasMapFragment() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(StationLandmarksViewModel.class);

        // A saved state takes priority over the intent extras. If neither exists, or the view
        // model rejects the bundle it gets, the screen closes before any view is bound.
        if (savedInstanceState != null) {
            if (!viewModel.init(savedInstanceState)) {
                finish();
                return;
            }
        } else if (getIntent().getExtras() != null) {
            if (!viewModel.init(getIntent().getExtras())) {
                finish();
                return;
            }
        } else {
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_station_landmarks1);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // getMapAsync calls back into onMapReady, which draws the markers and enables the map
        // toggle.
        if (hasMapFragment() && getMapFragmentId() != -1) {
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(getMapFragmentId());
            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            }
        }
        setupActionBar();
        setupMapControls();

        binding.stationMapImg.setOnClickListener(this::showStationMapTip);
        binding.headerBinding.titleText.setText(R.string.v3_txt_search_by_landmark);

        // Set up search box hint
        if(getIntent().getBooleanExtra("come-from-exit-info", false)){
            binding.searchBox.setHints(getString(R.string.v3_mobility_exit_poi_search_hit));
        }

        // An empty landmark list ends setup here. The search watcher, both lists and the floating
        // avatar are never created, but onMapReady still runs later.
        if (viewModel.landmarks.isEmpty()) {
            binding.emptyLinearLayout.setVisibility(View.VISIBLE);
            binding.headerBinding.sortText.setVisibility(View.GONE);
            binding.stationMapImg.setVisibility(View.VISIBLE);
            binding.headerBinding.sortIcon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#809bb1")));
            initAdsBanner((ViewGroup) findViewById(R.id.rl_cell_ads1));
            return;
        }

        // Only the first entry that is kAlphabetic or kExit decides the flag. For example, the
        // order [kLine, kExit, kAlphabetic] sets sortByExit to true. If neither entry is present,
        // the flag stays false.
        List<String> sortMethods = MtrUtils.getSortMethods(mContext);

        for (int i = 0; i < sortMethods.size(); i++) {
            if (sortMethods.get(i).equals(MtrUtils.SortMethod.kAlphabetic.name())) {
                sortByExit = false;
                break;
            } else if (sortMethods.get(i).equals(MtrUtils.SortMethod.kExit.name())) {
                sortByExit = true;
                break;
            }
        }

        // Set up text watcher for search box input
        binding.searchBox.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString().trim();
                
                // Handle map mode: hide/show locate button
                if (Objects.equals(viewMode, "map")) {
                    // In map mode the locate-me button is hidden while there is search text and
                    // comes back once the box is empty again.
                    if (input.isEmpty()) {
                        binding.btnLocateMeLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnLocateMeLayout.setVisibility(View.GONE);
                    }
                }

                // The helper gets true only when the box is empty and unfocused, which matches the
                // rule in onSearchFocusChanged.
                setSearchBoxBackground(input.isEmpty() && !binding.searchBox.getEditText().hasFocus());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.searchBox.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            onSearchFocusChanged(v, hasFocus);
        });

        TextView listPosition = (TextView) getLayoutInflater().inflate(R.layout.list_position, null);
        listPosition.setVisibility(View.INVISIBLE);
        setUpContentDescription();

        setupStationList();
        setupSearchResultsList();

        // Both item touch listeners only hide the keyboard. Returning false lets the RecyclerView
        // handle the touch as usual.
        binding.adsList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                KeyboardUtils.Companion.hideKeyboardOnTouch(StationLandmarks.this, e);
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        binding.searchResultList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                KeyboardUtils.Companion.hideKeyboardOnTouch(StationLandmarks.this, e);
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        
        // Add touch listener to noRouteLayout for hiding keyboard
        binding.noRouteLayout.setOnTouchListener(this::onMapTouch);
        
        initFloatingAvatar();
        AnalyticsTracker.trackExitInfo(viewModel.stationName);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.hide();
            webView.release();
        }
        super.onDestroy();
    }

    private void setSearchBoxBackground(Boolean isEditing) {
        binding.searchBox.setBoxBackground(isEditing ? R.drawable.v3_search_bar_input_background_text : R.drawable.v3_search_bar_input_background);
    }

    private void drawStationMarkers() {
        // The map is cleared first so that redrawing never duplicates pins. The camera centres on
        // the station at zoom 16 before any pins are added.
        clearMap();
        LatLng stationLatLng = new LatLng(viewModel.station.getLatitude(), viewModel.station.getLongitude());
        animateToLocationWithZoom(new LatLng(viewModel.station.getLatitude(), viewModel.station.getLongitude()), 16);
        if (viewModel.landmarks.size() != 0) {
            for (SignageGroup locationInfo : viewModel.landmarks) {
                LatLng latLng = locationInfo.groupLatLng();
                // The true flag and the group's minimum id mark this as a landmark pin. The
                // station pin below uses false and "-1" instead.
                ParamsRequest paramsRequest = new ParamsRequest(true, viewModel.getStationName(), locationInfo.getMinId(), 0, locationInfo.groupName());

                Marker nextMarker = addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(this.mapPinIcon))
                );
                if (nextMarker != null) {
                    nextMarker.setTag(paramsRequest);
                }
                
            }
            animateToLocationWithZoom(viewModel.station.getLatLng(), 16);
        } else {
            clearMap();
        }

        // The station pin is added after all landmark pins. It is also added when the list is
        // empty, so the map always shows at least the station.
        ParamsRequest stationParams = new ParamsRequest(false, viewModel.getStationName(), "-1", 0, viewModel.station.getName());
        Marker stationMarker = addMarker(new MarkerOptions()
                .position(stationLatLng)
                .icon(BitmapDescriptorFactory.fromResource(destinationPinIcon))
               );

        if (stationMarker != null) {
            stationMarker.setTag(stationParams);
        }
        // The station's info window is opened only once the map has finished loading, so the
        // station label is the one on show at first.
        map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                if (stationMarker != null) {
                    stationMarker.showInfoWindow();
                }
            }
        }
        );

        // Any camera movement, such as a pan or the animated zoom, closes the soft keyboard.
        map.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                KeyboardUtils.Companion.hideKeyboard(StationLandmarks.this);
            }
        }
        );
    }

    private void initFloatingAvatar() {
        GuideOverlayController.Builder builder = new GuideOverlayController.Builder(this);
        builder.lifecycleOwner = this;
        builder.source = new GuideSource(this) {

            @Override
            public View[] getAttachedViews() {
                return super.getAttachedViews();
            }

            @Override
            public String getSourceId() {
                return "exit_info";
            }

            @Override
            public String getSourceName() {
                return "ExitInfo";
            }

            @Override
            public String getSourceNameInClicking() {
                return "exit_info";
            }

            @Override
            public int getBottomMargin() {
                // Bottom offset handed to the guide overlay so that it sits above the bottom
                // content.
                return 76;
            }
        };
        builder.setContainer((ViewGroup) findViewById(R.id.content_wrapper));
        builder.build();
    }

    /**
     * Every searchResult emission is pushed into adsList.
     */
    private void setupSearchResultsList() {
        // This adapter feeds adsList with list type 403. The full landmark list uses
        // searchResultList, set up in setupStationList.
        SignageListAdapter adapter = new SignageListAdapter();
        adapter.setExitListener(poi -> openStationDetail(poi));
        adapter.setListType(403);

        RecyclerView.ItemAnimator itemAnimator = binding.adsList.getItemAnimator();
        // Change animations are turned off because every refresh rebuilds the items, and
        // crossfading each row would make the list flicker.
        if (itemAnimator instanceof SimpleItemAnimator) {
            // Disable animation for item changes
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        binding.adsList.setAdapter(adapter);
        binding.adsList.addItemDecoration(new SectionDividerDecoration());

        // The observer is tied to this activity's lifecycle. Each new GroupSearchResult replaces
        // the adapter's filter and rebuilds its rows.
        viewModel.searchResult.observe(this, exitLoadState -> {
            refreshSortedAdapter(adapter, exitLoadState);
        });
    }

    /**
     * The adapter rebuilds its sections and items from the current search result.
     */
    private static void refreshSortedAdapter(SignageListAdapter adapter, GroupSearcher.GroupSearchResult exitLoadState) {
        adapter.setFilterOptions(exitLoadState);
        adapter.refreshItems();
    }

    private void setupStationList() {
        SignageListAdapter adapter = new SignageListAdapter(this);
        adapter.setExitListener(poi -> openStationDetail(poi));
        adapter.setSignages(viewModel.landmarks);
        // 402 is the type for alphabetic order and 401 for the other orders, the same mapping
        // onSortTypeChanged uses.
        adapter.setListType(viewModel.hasDeeplinkExit() ? 402 : 401);
        adapter.refreshItems();

        RecyclerView.ItemAnimator itemAnimator = binding.searchResultList.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            // Disable animation for item changes
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        binding.searchResultList.setAdapter(adapter);
        binding.searchResultList.addItemDecoration(new SectionDividerDecoration());

        if (viewModel.hasDeeplinkExit()) {
            currentSortType = MtrUtils.SortMethod.kAlphabetic;

            // The scroll target defaults to 0. It is the first StationKey row whose label matches
            // deeplinkExit, ignoring case, so with no match the list stays at the top.
            int targetPosition = 0;
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.searchResultList.getLayoutManager();
            if (layoutManager != null) {
                for (int i = 0; i < adapter.items.size(); i++) {

                    if (adapter.items.get(i) instanceof StationKey) {
                        if (((StationKey) adapter.items.get(i)).getLabel().equalsIgnoreCase(viewModel.deeplinkExit)) {
                            targetPosition = i;
                            break;
                        }
                    }
                }

                final int position = targetPosition;
                // The scroll is posted so that it runs after the RecyclerView has laid out the
                // adapter's rows.
                binding.searchResultList.post(() -> {
                    scrollToSortedPosition(position, layoutManager);
                });
            }
        }

        binding.headerBinding.sortContainer.setOnClickListener(v -> {
            showSortDialog(adapter, v);
        });
    }

    private void scrollToSortedPosition(int targetPosition, LinearLayoutManager layoutManager) {
        // FixedLayoutManager is used here as the SmoothScroller that carries the target position
        // to the layout manager.
        RecyclerView.SmoothScroller smoothScroller = new FixedLayoutManager(binding.searchResultList.getContext());
        smoothScroller.setTargetPosition(targetPosition);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    private void onSortTypeChanged(SignageListAdapter adapter, MtrUtils.SortMethod method) {
        // A repeated choice is ignored. For example, going from kLine to kExit sets type 401,
        // scrolls to the top and sets sortByExit to true. Going from kExit to kAlphabetic sets
        // type 402 and clears sortByExit.
        if (method != currentSortType) {
            if (method == MtrUtils.SortMethod.kAlphabetic) {
                adapter.setListType(402);
                adapter.refreshItems();
            } else {
                adapter.setListType(401);
                adapter.refreshItems();
            }

            binding.searchResultList.scrollToPosition(0);
            currentSortType = method;
            sortByExit = method == MtrUtils.SortMethod.kExit;
            setUpContentDescription();
        }
    }

    private void showSortDialog(SignageListAdapter adapter, View v) {
        // The popup is anchored on the sort icon and starts with currentSortType selected. A
        // choice goes back through onSortTypeChanged with this same adapter.
        SortPopup sortPopup = new SortPopup(this, binding.headerBinding.sortIcon, method -> onSortTypeChanged(adapter, method), true, currentSortType);

        sortPopup.refreshLabels();
        sortPopup.showPopup();
        setUpContentDescription();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onBackClicked(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onMyLocationClicked(View view) {
        // The flag is set before requesting the location so that onGetLocationSuccess knows to
        // move the camera. That method clears the flag again after one move.
        this.locationRequesting = true;
        requestLocationPermission();
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void openStationDetail(PoiItem poi) {
        ExitInfoIntentUtil helper = new ExitInfoIntentUtil();
        Intent intent = helper.buildLandmarkIntent(this, poi.getId());
        // A null intent means the helper could not build a detail screen for this id, and the tap
        // does nothing.
        if (intent != null) {
            intent.putExtra("key_signage_name", LanguageManager.isEnglish() ? poi.getEnglishLabel() : poi.getChineseLabel());
            intent.putExtra("specify_station_id", viewModel.stationName);
            this.startActivity(intent);
        }
    }

    private void onSearchFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            setSearchBoxBackground(false);
        } else {
            // The flag is true only when focus is lost with an empty box. Gaining focus, or losing
            // it with text still in the box, passes false.
            if (!TextUtils.isEmpty(binding.searchBox.getEditText().getText())) {
                setSearchBoxBackground(false);
            } else {
                setSearchBoxBackground(true);
            }
        }
    }

    private void setupMapControls() {
        ViewCompat.setOnApplyWindowInsetsListener(
                binding.btnLocateMeLayout,
                new OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat w) {
                        androidx.core.graphics.Insets insets = w.getInsets(WindowInsetsCompat.Type.navigationBars());

                        // Offset the locate-me button by the inset plus 132dp
                        ViewVisibilityUtils.applyInset(binding.btnLocateMeLayout , insets.bottom + ScreenUtils.dpToPxForView(binding.btnLocateMeLayout , 132 ));

                        return w;
                    }
                }
        );

        binding.btnLocateMeLayout.setOnClickListener(view -> onMyLocationClicked(view));
    }

    private void showStationMapTip(View view) {
        String pdfUrl = viewModel.getPdfUrl(viewModel.station.getID());
        MtrUtils.openInAppWeb(this, pdfUrl, getString(R.string.v3_station_map_tip));
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setUpContentDescription() {
        if (findViewById(R.id.tv_station_list) != null) {
            AccessibilityUtils.setContentDescription(findViewById(R.id.tv_station_list), getString(R.string.talkback_exit_info_search_by_landmark), AccessibilityUtils.AccessibilityRole.NORMAL, this.mContext);
        }

        // The talkback text depends on sortByExit, so this method is called again after every sort
        // change.
        AccessibilityUtils.setContentDescription(binding.headerBinding.sortContainer, getString(this.sortByExit ? R.string.talkback_station_detail_sort_exit_to_alphabetically : R.string.talkback_station_detail_sort_alphabetically_to_line), AccessibilityUtils.AccessibilityRole.NORMAL, this.mContext);
    }

    private void setupActionBar() {
        // Set up back button
        binding.actionBar.setLeftClickListener(view -> onBackClicked(view));

        // Set up map toggle button
        int itemSize = ScreenUtils.dpToPx(this, 20);
        // The returned icon view is kept so that onMapReady can attach the toggle and
        // toggleViewMode can swap its image.
        mapToggleIcon = binding.actionBar.addIconView(new ActionBarItemBuilder(R.drawable.v3_white_map_icon)
                .setSize(new Size(itemSize, itemSize))
                .setDescription(getString(R.string.Button_Google_map)));
    }

    public void initAdsBanner(ViewGroup container) {
        // The builder is created and loaded only once per activity. Later calls do nothing, so the
        // containers and ad units set here are fixed.
        if (adBuilder == null) {
            adBuilder = new GoogleAdHelper.AdRequestBuilder(this);
            adBuilder.setCellContainer(container);
            adBuilder.setDoublerContainer((ViewGroup) findViewById(R.id.llAdsContainer));
            adBuilder.setCellAdUnitId(BannerAdManager.eiSearchByLandmarkCellAd);
            adBuilder.setDoublerAdUnitId(BannerAdManager.eiSearchByLandmarkBanner);
            adBuilder.setVideoAdUnitId(BannerAdManager.eiSearchByLandmarkVideoCellAd);
            adBuilder.setAnalyticsScreen("ExitInfo");
            adBuilder.setAnalyticsSource("Search by Landmark");
            adBuilder.setAdListener(fullScreenHelper);
            adBuilder.load();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The icon shows GPS only when location permission is granted and GPS is on. It is checked
        // again on each resume because either can change while the screen is away.
        updateGpsIcon(CommonHelper.Companion.isGpsPermitted() && getGPSIsOn());
    }

    /**
     * Called when no location could be obtained: shows the locate-me icon
     * without GPS and turns off the current location display on the map.
     */
    @Override
    protected void onGetLocationFailed() {
        updateGpsIcon(false);
        enableMyLocation(false);
    }

    /**
     * Called when a location was obtained: shows the locate-me icon with GPS,
     * turns on the current location display and, after a locate-me tap,
     * moves the camera to the current location.
     */
    @Override
    protected void onGetLocationSuccess() {
        updateGpsIcon(true);
        enableMyLocation(true);

        // Only move the camera when the user asked for the current location
        if (locationRequesting) {
            // Enable 3D buildings
            map.setBuildingsEnabled(true);

            // Turn off the location requesting flag
            locationRequesting = false;
            // The accuracy circle and the zoom-16 camera move both use lastKnownLocation, which is
            // read only inside this locationRequesting branch.
            drawAccuracyCircle(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()));
            animateToLocationWithZoom(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()), 16);
        }
    }

    private void updateGpsIcon(boolean isGpsOn) {
        if (isGpsOn) {
            binding.btnLocateMe.setBackgroundResource(R.drawable.v3_location_gps);
        } else {
            binding.btnLocateMe.setBackgroundResource(R.drawable.v3_location_none_gps);
        }
    }

    @Override
    protected boolean shouldAddFloatingAvatarOnStart() {
        return false;
    }

    @Override
    protected boolean supportMuteControl() {
        return true;
    }

    @Override
    protected boolean supportVideoCellAd() {
        return true;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        googleMap.setBuildingsEnabled(false);
        setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
        setupInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                if (marker.getTag() instanceof ParamsRequest) {
                    ParamsRequest request = (ParamsRequest) marker.getTag();
                    // The landmark name is read from helper.signage after buildLandmarkIntent has
                    // run on the same helper instance, so these two calls must stay in this order.
                    if (request == null) return;

                    ExitInfoIntentUtil helper = new ExitInfoIntentUtil();
                    Intent intent = helper.buildLandmarkIntent(StationLandmarks.this, request.getUrl());
                    if (intent != null) {
                        intent.putExtra("specify_station_id", viewModel.stationName);
                        intent.putExtra("key_signage_name", LanguageManager.isEnglish() ? helper.signage.getNameEN() : helper.signage.getNameTC());
                        StationLandmarks.this.startActivity(intent);
                    }
                }
            }
        });
        BannerAdManager onainBannerManager = new BannerAdManager(this);
        onainBannerManager.loadInterstitial(BannerAdManager.eiListLandmarkPoAd);
        // Markers need the map, so they are drawn here. The toggle is attached only after them,
        // which means taps on the map icon do nothing until the map is ready.
        drawStationMarkers();
        mapToggleIcon.setOnClickListener(v -> toggleViewMode(v));
    }

    private void toggleViewMode(View view) {
        // Hide keyboard when switching view modes
        KeyboardUtils.Companion.hideKeyboard(StationLandmarks.this);
        
        // Going to map mode loads a large banner into llAdsContainer and hides both search
        // outputs. The locate-me button is shown whatever the search text, since the text watcher
        // only reacts to later edits.
        if (Objects.equals(viewMode, "list")) {
            MutableLiveData<String> viewName = new MutableLiveData<>();
            MutableLiveData<String> buttonName = new MutableLiveData<>();
            viewName.setValue("ExitInfo");
            buttonName.setValue("Search by System Map");
            BannerAdManager googleAd = new BannerAdManager(this);
            googleAd.showDefaultBanner(findViewById(com.fenbetec.mtrmobile.R.id.llAdsContainer),
                    AdSize.LARGE_BANNER,
                    BannerAdManager.getAdUnitId(BannerAdManager.AdScreen.ExitInfoMap),
                    viewName,
                    buttonName
            );
            // Switching to map mode
            mapToggleIcon.setImageResource(R.drawable.v3_exchange_station_icon);
            binding.mapFrame.setVisibility(View.VISIBLE);
            binding.scrollviewLayout.setVisibility(View.GONE);
            binding.btnLocateMeLayout.setVisibility(View.VISIBLE);
            viewMode = "map";
            binding.adsList.setVisibility(View.GONE); // Hide search results
            binding.noRouteLayout.setVisibility(View.GONE);
        } else {
            // Switching back to list mode
            viewMode = "list";
            mapToggleIcon.setImageResource(R.drawable.v3_white_map_icon);
            binding.mapFrame.setVisibility(View.GONE);
            binding.scrollviewLayout.setVisibility(View.VISIBLE);
            binding.btnLocateMeLayout.setVisibility(View.GONE);
            // Location updates stop when leaving the map, because only map mode uses them.
            stopLocationUpdates();

            // Check search text state and show appropriate content
            String searchText = binding.searchBox.getEditText().getText().toString().trim();
            // The search outputs are restored from the kept state. Empty text hides both views, a
            // non-null result with a nonzero count shows adsList, and a null result or a count of
            // 0 shows noRouteLayout.
            if (searchText.isEmpty()) {
                // Empty search - hide both search results and no results layout
                binding.adsList.setVisibility(View.GONE);
                binding.noRouteLayout.setVisibility(View.GONE);
            } else {
                // Has search text - check if there are search results
                if (viewModel.searchResult.getValue() != null && viewModel.searchResult.getValue().getCount() != 0) {
                    // Has search results - show search results list
                    binding.adsList.setVisibility(View.VISIBLE);
                } else {
                    // No search results - show no results layout
                    binding.noRouteLayout.setVisibility(View.VISIBLE);
                }
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    
    private boolean onMapTouch(View v, MotionEvent event) {
        KeyboardUtils.Companion.hideKeyboardOnTouch(this, event);
        // Returning false leaves the touch unconsumed, so it still reaches the views underneath.
        return false; // Return false to allow other touch events to be processed
    }
}
