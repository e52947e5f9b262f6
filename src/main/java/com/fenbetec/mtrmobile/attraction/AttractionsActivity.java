/*
 * Shows tourist attractions by category in a swipeable pager, a searchable list and a map with one
 * pin per attraction. onCreate asks the view model to load attractions and stops before inflating
 * anything if that fails. Otherwise it binds the layout, requests the map, restores the saved sort
 * method and wires the tabs, sort button, pager and list. Those views observe the view model's
 * LiveData for selected page, sort method and search results, so click handlers and location
 * callbacks only set values and the observers redraw. Bookmarked attractions are reloaded into the
 * first category on every resume, and map pins are rebuilt when the map is ready and on each
 * category tap.
 */
package com.fenbetec.mtrmobile.attraction;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import ads.BannerAdManager;
import com.fenbetec.mtrmobile.tools.googleMap.listener.LandmarkInfoWindowClickListener;
import app.listing.SectionDividerDecoration;
import app.ui2.MarkerInfoWindowAdapter;
import app.map.model.AttractionItem;
import app.request.ParamsRequest;
import app.station.model.ItemSearcher;

import com.cp.mtrapi.object.Attraction;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDb;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.RouteInfo2;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Map, marker, camera and location helpers called here without a definition (clearMap, addMarker,
 * moveCamera, enableMyLocation, requestLocation, checkPermissionAccessFineLoc) are inherited
 * through BaseLocationMapActivity.
 */
public class AttractionsActivity extends BaseLocationMapActivity {

    // =========================================================================
    // State
    // =========================================================================

    private AttractionsViewModel viewModel;
    /**
     * Assigned only after loadAttractions succeeds, so it stays null when onCreate returns early.
     */
    private AttractionSetJourneyBinding binding;
    /**
     * Kept so that showing a new sort toast cancels the previous one instead of queuing behind it.
     */
    private Toast sortToast;
    /**
     * Opened lazily by loadBookmarkedAttractions and recreated whenever it is found closed.
     */
    private BookmarkHistoryDb bookmarkDb;

    /**
     * Drawable used for every attraction pin that refreshMarkers adds.
     */
    int pinIcon = R.drawable.mappin_to;

    // =========================================================================
    // Lifecycle
    // =========================================================================

    @Override
    protected int getLayoutResId() { return 0; }
    public void emptyClick(View v) {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProviders scopes the view model to this activity, so its LiveData values
        // survive configuration changes such as rotation.
        viewModel = ViewModelProviders.of(this).get(AttractionsViewModel.class);

        // Stop here if the attraction data is not available.
        if (!viewModel.loadAttractions()) {
            return;
        }
        // Inflates the layout and makes it the content view in one step; the binding exposes the
        // views by id for the wiring below.
        binding = DataBindingUtil.setContentView(this, R.layout.attractions_main_view);
        binding.setViewModel(viewModel);
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.setLifecycleOwner(this);
        // Only init map if activity needs it
        if (hasMapFragment() && getMapFragmentId() != -1) {
            // getMapAsync later calls onMapReady on this activity, which is where markers are
            // first drawn.
            mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(getMapFragmentId());
            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            }
        }

        //===============================
        //MARK: - AD
        //===============================
        MutableLiveData tiValue = new MutableLiveData();
        MutableLiveData tiCatValue = new MutableLiveData();
        tiValue.setValue("TouristInfo");
        tiCatValue.setValue("Attractions");
        new BannerAdManager(this).showDefaultBanner((ViewGroup) findViewById(R.id.llAdsContainer),
                AdSize.LARGE_BANNER,
                BannerAdManager.tiAttractionsBanner,
                tiValue, tiCatValue);


        binding.homeButton.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), LSMainMenuActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses a main menu already in the task and finishes the
            // activities above it, so the user is not stacked on a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.locateButton.setOnClickListener(this::onLocateClick);
        binding.viewFlipper.setOnFlipListener(this::onListMapFlip);
        binding.toggleViewButton.setOnClickListener(this::onToggleViewClick);

        // The first saved entry that names a known sort method decides, and the loop stops there.
        // A saved kNearBy is kept only when a last location exists; otherwise alphabetical is set
        // and written back. For example, ["kNearBy"] with lastLocation null gives kAlphabetic. If
        // no entry matches, extraLiveData keeps whatever value the view model gave it.
        List<String> sortMethod = MtrUtils.getSortMethods(mContext);
        for (int i = 0; i < sortMethod.size(); i++) {
            if (sortMethod.get(i).equals(MtrUtils.SortMethod.kAlphabetic.name())) {
                viewModel.extraLiveData.setValue(MtrUtils.SortMethod.kAlphabetic);
                break;
            } else if (sortMethod.get(i).equals(MtrUtils.SortMethod.kStation.name())) {
                viewModel.extraLiveData.setValue(MtrUtils.SortMethod.kStation);
                break;

            } else if ((sortMethod.get(i).equals(MtrUtils.SortMethod.kNearBy.name()))) {
                if (MtrUtils.lastLocation != null) {
                    viewModel.extraLiveData.setValue(MtrUtils.SortMethod.kNearBy);
                } else {
                    viewModel.extraLiveData.setValue(MtrUtils.SortMethod.kAlphabetic);
                    MtrUtils.saveSortMethod(this, MtrUtils.SortMethod.kAlphabetic);
                }
                break;
            }
        }
        // The sort value is set before these observers are registered; LiveData hands its latest
        // value to each observer once it becomes active, so adapters and the sort toast still
        // receive it.
        initUI();
        setupCategoryTabs();
        setupSortButton();
        setupPager();
        setupAttractionList();
        setUpContentDescription();
    }



    /** Switches to search mode when the user touches the search field. */
    private boolean onSearchTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the touch unconsumed, so the field still takes focus and places
        // the cursor.
        viewModel.setMode(AttractionsViewModel.SearchMode.SEARCHING);
        return false;
    }

    /**
     * Covers clicks that arrive without a touch event, such as activation from an accessibility
     * service, so both paths enter search mode.
     */
    private void onSearchClick(View view) {
        viewModel.setMode(AttractionsViewModel.SearchMode.SEARCHING);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private boolean onViewPagerTouch(View view, MotionEvent motionEvent) {
        // Returning false lets the pager still handle the swipe after the keyboard is hidden.
        MtrUtils.hideKeyboardActivity(this);
        return false;
    }

    /** Hides the keyboard when the user touches the search result list. */
    private boolean onRecyclerTouch(View view, MotionEvent motionEvent) {
        MtrUtils.hideKeyboardActivity(this);
        return false;
    }

    /**
     * The permission check answers through onLocationPermissionResult; a denial leaves the map and
     * sort state unchanged.
     */
    private void onLocateClick(View view) {
        checkPermissionAccessFineLoc(this::onLocationPermissionResult);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onLocationPermissionResult(boolean granted) {
        if (!granted) return;
        enableMyLocation(true);
        requestLocation();
    }

    /**
     * Called by the flipper's listener with true when the map side is shown. List mode hides the
     * map and locate button and turns the my-location layer off; map mode logs the view and turns
     * the layer on only if GPS permission is already granted.
     */
    private void onListMapFlip(boolean showMap) {

        if (!showMap) {
            binding.toggleViewButton.setImageResource(R.drawable.top_bar_btn_mapview);
            // Activate List
            binding.mapLayout.setVisibility(View.GONE);
            binding.listLayout.setVisibility(View.VISIBLE);
            binding.locateButton.setVisibility(View.GONE);
            enableMyLocation(false);
        } else {
            UserTracker.getInstance().logEvent("Attractions > Map", null);
            AnalyticsTracker.trackViewMap("Attraction");
            binding.toggleViewButton.setImageResource(R.drawable.top_bar_btn_listview);
            // Activate Map
            binding.mapLayout.setVisibility(View.VISIBLE);
            binding.listLayout.setVisibility(View.GONE);
            binding.locateButton.setVisibility(View.VISIBLE);
            if (baseActivity.isGPSGranted(this)) {
                enableMyLocation(true);
            }
        }
    }

    private void onToggleViewClick(View view) {
        // Flipping fires the listener registered in onCreate, which runs onListMapFlip to swap
        // icons and visibility.
        binding.viewFlipper.flip();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Used by the search result list. It logs the attraction's English name and passes the item id
     * as the "oValue" extra to the detail screen.
     */
    private void openAttractionDetail( AttractionItem item) {
        Map<String,String>map = new HashMap();
        map.put("attraction",item.attraction.getNameEN());
        UserTracker.getInstance().logEvent("Attractions > Attraction Detail",map);
        Intent i = new Intent(this, AttractionDetailPage.class);
        i.putExtra("oValue", item.getId());
        startActivity(i);
    }

    private void initUI() {
        // Search field, pager and result list get touch and click hooks here rather than through
        // the layout.
        View editText = binding.searchBar.getEditText();
        editText.setOnTouchListener(this::onSearchTouch);
        editText.setOnClickListener(this::onSearchClick);
        binding.attractionPager.setOnTouchListener(this::onViewPagerTouch);
        binding.searchResultList.setOnTouchListener(this::onRecyclerTouch);
    }

    private static void applySearchResult(AttractionListAdapter adapter, ItemSearcher.ItemSearchResult result)
    {
        // A null result is ignored, leaving the adapter showing its previous content.
        if (result == null) return;
        adapter.setAttractionList(result.attractionList);

        adapter.setAttractions(result.attractions);
        // Both lists are set before refresh so the adapter redraws once with consistent data.
        adapter.refresh();
    }


    private static void applySortMode(AttractionListAdapter adapter, MtrUtils.SortMethod sortMode) {
        adapter.setSortMode(sortMode);
    }

    private static void applySortToAdapter(AttractionsPagerAdapter adapter, MtrUtils.SortMethod sortMode)
    {
        // The pager adapter receives each sort method change through setCategory.
        adapter.setCategory(sortMode);
    }


    private void showSortToast(MtrUtils.SortMethod sortMode) {
        // Each sort change shows one toast naming the new order. Because setupSortButton observes
        // extraLiveData, this also fires for the restored value at start and for changes made by
        // the location callbacks. A value outside the three cases shows nothing.
        if (sortToast != null) sortToast.cancel();
        if (sortMode == MtrUtils.SortMethod.kAlphabetic) {
            sortToast = Toast.makeText(this, R.string.sort_alphabetical, Toast.LENGTH_LONG);
            sortToast.show();
        } else if (sortMode == MtrUtils.SortMethod.kStation) {
            sortToast = Toast.makeText(this, R.string.sort_by_station, Toast.LENGTH_LONG);
            sortToast.show();
        } else if (sortMode == MtrUtils.SortMethod.kNearBy) {
            sortToast = Toast.makeText(this, R.string.sort_by_distance, Toast.LENGTH_LONG);
            sortToast.show();
        }
    }

    /** Cycles sort mode and persists the new selection. */
    private void onSortClick(View view) {
        // Cycle: kAlphabetic goes to kStation; kStation goes to kNearBy when a last location is
        // known, otherwise back to kAlphabetic; kNearBy goes to kAlphabetic. With no location, the
        // cycle is alphabetical and station only.
        MtrUtils.SortMethod current = viewModel.extraLiveData.getValue();
        // With no current value there is nothing to cycle from, so only the click is tracked.
        if( current == null ) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        MtrUtils.SortMethod next = null;
        switch (current) {
            case kAlphabetic:
                next = MtrUtils.SortMethod.kStation;
                break;
            case kStation:
                next = MtrUtils.lastLocation == null
                        ? MtrUtils.SortMethod.kAlphabetic
                        : MtrUtils.SortMethod.kNearBy;
                break;
            case kNearBy:
                next = MtrUtils.SortMethod.kAlphabetic;
                break;
        }
        if( next == null ) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Setting the value drives the list, pager and toast observers; saving it lets onCreate
        // restore it next time.
        viewModel.extraLiveData.setValue(next);
        MtrUtils.saveSortMethod(this, next);

        // The sort label's talkback text follows the new order. The final branch covers kNearBy.
        if (next == MtrUtils.SortMethod.kAlphabetic) {
            AccessibilityUtils.setAccessibleDescription(findViewById(R.id.tv_Sort), getString(R.string.talkback_attractions_sort_by_alphabetically), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        } else if (next == MtrUtils.SortMethod.kStation) {
            AccessibilityUtils.setAccessibleDescription(findViewById(R.id.tv_Sort), getString(R.string.talkback_attractions_sort_by_station), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        } else {
            AccessibilityUtils.setAccessibleDescription(findViewById(R.id.tv_Sort), getString(R.string.talkback_attractions_sort_by_nearby), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /** Selects the tapped category page and refreshes the map pins. */
    private void onFirstRowCategoryClick(int page,View v) {
        viewModel.selectedPage.setValue(page);

        refreshMarkers();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same effect as a first-row tap. Both rows carry the same four categories, indexed 0 to 3, so
     * either row can select a page.
     */
    private void onSecondRowCategoryClick(int page,View v) {
        viewModel.selectedPage.setValue(page);
        refreshMarkers();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void updateCategoryLabels(
            ViewGroup row1, ViewGroup row2, Integer page ) {
        // A null page is treated as 0. The title and both rows are restyled, so the two rows
        // always highlight the same tab.
        binding.categoryTitle.setText(viewModel.attractionsResponse.getAttractionTypeLabel(page == null ? 0 : page));
        styleCategoryTabs(row1, page == null ? 0 : page);
        styleCategoryTabs(row2, page == null ? 0 : page);
    }

    /**
     * Used by the pager's item listener. It logs the same event and opens the same detail screen
     * as openAttractionDetail.
     */
    private void openAttractionDetailFromList( AttractionItem item )
    {
        Map<String,String>map = new HashMap();
        map.put("attraction", item.attraction.getNameEN());
        UserTracker.getInstance().logEvent("Attractions > Attraction Detail",map);
        Intent i = new Intent(this, AttractionDetailPage.class);
        i.putExtra("oValue", item.getId());

        startActivity(i);
    }

    private void setupAttractionList() {
        AttractionListAdapter adapter = new AttractionListAdapter(this);
        adapter.setListener(item -> {
            openAttractionDetail(item);
        });
        adapter.setGroupMode(999);
        binding.searchResultList.setAdapter(adapter);
        // A null item animator turns off change animations, so each refresh redraws the list
        // without flicker.
        binding.searchResultList.setItemAnimator(null);
        binding.searchResultList.addItemDecoration(new SectionDividerDecoration());
        // Search results and sort changes each reach the same adapter through their own observers.
        viewModel.searchResults.observe(this, r -> applySearchResult(adapter, r));
        viewModel.extraLiveData.observe(this, sort -> applySortMode(adapter, sort));
    }

    private void setupSortButton() {
        binding.sortButton.setOnClickListener(this::onSortClick);
        // Registers the toast observer alongside the click handler so every sort change, not only
        // taps, is announced.
        viewModel.extraLiveData.observe(this, this::showSortToast);
    }

    /**
     * Each row must have at least four ViewGroup children, and each child's index 1 must be a
     * TextView; the casts and getChildAt calls rely on that layout.
     */
    private void setupCategoryTabs() {
        ViewGroup row1 = binding.firstCategoryRow;
        ViewGroup row2 = binding.secondCategoryRow;

        for (int i = 0; i < 4; i++) {
            ViewGroup child1 = (ViewGroup) row1.getChildAt(i);
            ViewGroup child2 = (ViewGroup) row2.getChildAt(i);
            // Copied into an effectively final local so each lambda captures its own tab index.
            int page = i;
            child1.setOnClickListener(v -> onFirstRowCategoryClick(page, v));
            child2.setOnClickListener(v -> onSecondRowCategoryClick(page, v));
            TextView tv1 = (TextView) child1.getChildAt(1);
            TextView tv2 = (TextView) child2.getChildAt(1);
            tv1.setText(viewModel.attractionsResponse.getAttractionTypeLabel(i));
            tv2.setText(viewModel.attractionsResponse.getAttractionTypeLabel(i));
        }
        // The observer keeps the title and tab highlight in step with the selected page, however
        // it was set.
        viewModel.selectedPage.observe(this,
                page -> updateCategoryLabels(row1, row2, page));
    }


    private void setupPager() {
        AttractionsPagerAdapter pagerAdapter = new AttractionsPagerAdapter(this);
        pagerAdapter.setItemListener(this::openAttractionDetailFromList);
        binding.attractionPager.setAdapter(pagerAdapter);
        viewModel.extraLiveData.observe( this,
                sort -> applySortToAdapter(pagerAdapter, sort));
    }


    /** Highlights the selected tab of a category row and updates its talkback text. */
    private void styleCategoryTabs(ViewGroup row, int selected) {
        // Tab i gets its "on" icon and black text when it equals selected; the others get "off"
        // icons and grey 0xFF999999 text. For example, selected 2 highlights shopping only.
        ViewGroup tab0 = (ViewGroup) row.getChildAt(0);
        ViewGroup tab1 = (ViewGroup) row.getChildAt(1);
        ViewGroup tab2 = (ViewGroup) row.getChildAt(2);
        ViewGroup tab3 = (ViewGroup) row.getChildAt(3);

        ImageView icon0 = (ImageView) tab0.getChildAt(0);
        ImageView icon1 = (ImageView) tab1.getChildAt(0);
        ImageView icon2 = (ImageView) tab2.getChildAt(0);
        ImageView icon3 = (ImageView) tab3.getChildAt(0);

        TextView text0 = (TextView) tab0.getChildAt(1);
        TextView text1 = (TextView) tab1.getChildAt(1);
        TextView text2 = (TextView) tab2.getChildAt(1);
        TextView text3 = (TextView) tab3.getChildAt(1);

        icon0.setImageResource(selected == 0 ? R.drawable.attraction_cat_bkmark_on : R.drawable.attraction_cat_bkmark_off);
        icon1.setImageResource(1 == selected ? R.drawable.attraction_cat_sightsee_on : R.drawable.attraction_cat_sightsee_off);
        icon2.setImageResource(2 == selected ? R.drawable.attraction_cat_shop_on : R.drawable.attraction_cat_shop_off);
        icon3.setImageResource(3 == selected ? R.drawable.attraction_cat_art_on : R.drawable.attraction_cat_art_off);
        text0.setTextColor(selected == 0 ? Color.BLACK : 0xFF999999);
        text1.setTextColor(1 == selected ? Color.BLACK : 0xFF999999);
        text2.setTextColor(2 == selected ? Color.BLACK : 0xFF999999);
        text3.setTextColor(3 == selected ? Color.BLACK : 0xFF999999);

        // Each template is chosen by selection state and filled with the tab's label and its
        // 1-based position, "1" to "4".
        AccessibilityUtils.setAccessibleDescription(tab0, String.format(0==selected?this.getString(R.string.talkback_attraction_cat_tab_selected): this.getString(R.string.talkback_attraction_cat_tab_unselected), text0.getText().toString(),"1"), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setAccessibleDescription(tab1, String.format(1==selected?this.getString(R.string.talkback_attraction_cat_tab_selected):this.getString(R.string.talkback_attraction_cat_tab_unselected), text1.getText().toString(),"2"), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setAccessibleDescription(tab2, String.format(2==selected?this.getString(R.string.talkback_attraction_cat_tab_selected):this.getString(R.string.talkback_attraction_cat_tab_unselected), text2.getText().toString(),"3"), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setAccessibleDescription(tab3, String.format(3==selected?this.getString(R.string.talkback_attraction_cat_tab_selected):this.getString(R.string.talkback_attraction_cat_tab_unselected), text3.getText().toString(),"4"), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

    }

    private void setUpContentDescription()
    {
        // Gives the home button, title, search bar, view toggle and ad container their talkback
        // roles and descriptions.
        AccessibilityUtils.setAccessibleDescription(binding.homeLayout, this.getString(R.string.talkback_tourist_info_home_button), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        AccessibilityUtils.setAccessibleDescription(binding.titleText, this.getString(R.string.Title_DataUpdate_Attraction), AccessibilityUtils.AccessibilityRole.HEADING,mContext);
        AccessibilityUtils.setAccessibleDescription(binding.searchBar, this.getString(R.string.talkback_search_attraction), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        AccessibilityUtils.setFocusable(binding.toggleViewButton, true);
        AccessibilityUtils.setAccessible(R.id.llAdsContainer, true,mContext);
    }

    /**
     * Leaves search mode on back press if it is active; otherwise plays the exit
     * transition and lets the default handling continue.
     */
    @Override
    protected boolean handleBackPressed() {
        // Back first leaves search mode: results are cleared, the mode returns to browsing, the
        // text is cleared, and focus moves off the field to the pager. Returning true consumes the
        // press.
        if (AttractionsViewModel.SearchMode.SEARCHING.equals(viewModel.mode.getValue())) {
            viewModel.clearSearch();
            viewModel.mode.setValue(AttractionsViewModel.SearchMode.BROWSING);
            binding.searchBar.clearText();
            binding.searchBar.unfocusEditText();
            binding.attractionPager.requestFocus();
            return true;
        } else {
            // Returning false lets the base class continue the normal back handling after the exit
            // animation is set.
            overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
            return false;
        }
    }

    // ------------------------------------------------------------------
    // Map initialisation — attraction-specific additions
    // ------------------------------------------------------------------

    @Override
    protected int getMapFragmentId() {
        // Read by onCreate to find the map fragment to initialise.
        return R.id.map;
    }

    @Override
    protected boolean hasMapFragment() {
        return true;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The info window adapter and click listener are installed before refreshMarkers adds
        // pins, so every pin uses them.
        super.onMapReady(googleMap);
        setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
        setupInfoWindowClickListener(new LandmarkInfoWindowClickListener(this));
        refreshMarkers();

    }

    // =========================================================================
    // Marker helpers
    // =========================================================================

    /**
     * Clears the map and re-adds the attractions of the currently selected category
     * (bookmark / sightseeing / shopping / art), then fits the camera to them.
     */
    private void refreshMarkers() {

        // An empty or null category leaves the map cleared with only the my-location layer on, and
        // the camera is not moved.
        clearMap();
        List<AttractionItem> items = viewModel.getCurrentPageItems();
        if (items == null || items.size() == 0) {
            enableMyLocation(true);
            return;
        }

        // Extremes start at opposite infinities, so the first item sets all four.
        // -Double.MAX_VALUE is used because Double.MIN_VALUE is the smallest positive number, not
        // the most negative.
        double minLat = Double.MAX_VALUE;
        double maxLat = -Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE;
        double maxLng = -Double.MAX_VALUE;
        for (AttractionItem item : items) {
            LatLng latLng = item.getLatLng();
            // The request object carries the item's name, id and snippet and is attached as the
            // marker tag, so it travels with the pin.
            ParamsRequest request = new ParamsRequest(true, item.getName(), item.getId(), 3, item.getSnippet());
            Marker mm = addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(pinIcon)));
            // If addMarker returns null, tagging is skipped, but the position still counts toward
            // the bounds.
            if (mm != null) {
                mm.setTag(request);
            }
            maxLat = Math.max(latLng.latitude, maxLat);
            minLat = Math.min(latLng.latitude, minLat);
            maxLng = Math.max(latLng.longitude, maxLng);
            minLng = Math.min(latLng.longitude, minLng);
        }

        // Two opposite corners are enough for the bounds. Pins at (22.30, 114.10) and (22.28,
        // 114.17) give corners (22.30, 114.17) and (22.28, 114.10). A single pin gives two equal
        // corners.
        List<LatLng> latlngs = new ArrayList<>();
        latlngs.add(new LatLng(maxLat, maxLng));
        latlngs.add(new LatLng(minLat, minLng));
        moveCamera(getCameraUpdateForBounds(latlngs));
        enableMyLocation(true);
    }

    // =========================================================================
    // Location callbacks
    // =========================================================================

    @Override
    protected void onGetLocationFailed() {
        // When no fix is obtained, the toast explains why, and the sort falls back to alphabetical
        // and is saved, so the next start does not retry nearby.
        Toast.makeText(getApplicationContext(), R.string.Message_Get_GPS_Failed, Toast.LENGTH_LONG).show();
        viewModel.extraLiveData.setValue(MtrUtils.SortMethod.kAlphabetic);
        MtrUtils.saveSortMethod(this, MtrUtils.SortMethod.kAlphabetic);
    }

    @Override
    protected void onGetLocationSuccess() {
        // The location is stored before the sort switches to nearby, so anything reacting to the
        // sort change already sees the new location.
        viewModel.userLocation.setValue(MtrUtils.lastLocation);
        viewModel.extraLiveData.setValue(MtrUtils.SortMethod.kNearBy);
        MtrUtils.saveSortMethod(this, MtrUtils.SortMethod.kNearBy);
    }

    // =========================================================================
    // Favourites / bookmarks
    // =========================================================================

    @Override
    protected void onResume() {
        // Bookmarks are re-read on every resume, so changes made elsewhere show when the user
        // returns.
        super.onResume();
        loadBookmarkedAttractions();
    }

    /** Reads all saved attraction bookmarks and cross-references with the loaded attraction list. */
    private void loadBookmarkedAttractions() {
        // A missing or closed database is replaced with a new handle before reading.
        if (bookmarkDb == null || !bookmarkDb.isOpen()) {
            bookmarkDb = new BookmarkHistoryDb(this);
        }
        List<Attraction> bookmarked = new ArrayList<>();
        ArrayList<RouteInfo2> list = bookmarkDb.getAttractionBookmarks(this);
        for (RouteInfo2 r : list) {
            // Null entries and types other than "attraction" are skipped. The remark holds the
            // attraction id, and ids with no matching loaded attraction are dropped.
            if (r == null || !r.getType().equals("attraction")) continue;
            Attraction attr = viewModel.attractionsResponse.getAttractionById(r.getRemark());
            if (attr != null) bookmarked.add(attr);
        }
        // Replaces the first page's items even when the list is empty, so removed bookmarks
        // disappear.
        viewModel.setFirstPageItems(bookmarked);
    }


    /**
     * Removes from the attraction list the entries of the mall's own attraction POI (those whose
     * thread id is the mall's signage id), so the mall's entry can take their place.
     */
    public static void checkAndRemoveExistAttractionByMall(List<com.fenbetec.mtrmobile.tools.PointOfInterestDAO> data,
            com.fenbetec.mtrmobile.MTRMall.dao.MTRMalls mall) {
        // A mall without a signage id removes nothing.
        if (mall.getRELEVANT_SIGAGE_ID() == null) {
            return;
        }
        // Removing through the iterator avoids the ConcurrentModificationException a for-each loop
        // would throw. equals is called on the mall's id, so a null thread id on an entry does not
        // throw.
        for (java.util.Iterator<com.fenbetec.mtrmobile.tools.PointOfInterestDAO> it = data.iterator(); it.hasNext(); ) {
            if (mall.getRELEVANT_SIGAGE_ID().equals(it.next().getMTR_THREAD_ID())) {
                it.remove();
            }
        }
    }
}
