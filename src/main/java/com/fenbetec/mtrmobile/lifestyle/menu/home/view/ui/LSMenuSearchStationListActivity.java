/*
 * Shows a list screen for one of three search kinds picked by the intent's "key_type": stations
 * that have a facility, stations with matching shops, or malls. onCreate copies the intent extras
 * into the view model's LiveData and starts the matching filter, then setObserve links each
 * LiveData to a handler; when results arrive the handler rebuilds the adapter, and if there is
 * exactly one result it skips the list and opens the next screen. Item clicks and the nearby
 * header go through navigateByType. Location updates reload the nearest station, and the sort
 * popup changes the adapter mode and keeps the choice in lineType.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.binding12.SearchBindingBase;
import app.cyrania.SortPopup;
import app.location2.PoiItem;
import app.station2.StationDetailViewModel;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesInfo;
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesType;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.common.LocationTracker;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.MapInfoAdapter;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities.FacilitiesDetailActivity;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import facilities.StationFacilityDao;

import java.util.List;
import java.util.regex.Pattern;

public class LSMenuSearchStationListActivity extends BaseLocationActivity {

    /**
     * Comes from ViewModelProviders in onCreate, so it is scoped to this activity; every show and
     * handler method reads its LiveData, so nothing here may run before onCreate assigns it.
     */
    private StationDetailViewModel viewModel;
    private SearchBindingBase binding;
    private Toast toast = null;

    /**
     * Replaced by each show method, so updateLineMode and refresh only ever act on the list most
     * recently shown.
     */
    private MapInfoAdapter adapter;

    /**
     * Starts at kLine, which updateLineMode maps to mode 101, the mode both station-list builders
     * set.
     */
    private MtrUtils.SortMethod lineType = MtrUtils.SortMethod.kLine;

    /**
     * The listener is registered even without GPS permission; the nearest-station load and the
     * tracker start only when permission is granted, so without it onLocationResult is the only
     * way a reload happens.
     */
    private void startLocationTracking() {
        registerLocationListener();
        if (CommonHelper.Companion.isGpsPermitted()) {
            viewModel.loadNearestStation();
            LocationTracker.startLocationUpdates();
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses a FacilitiesDetailActivity already in the task and closes the
     * activities above it, instead of stacking a second copy.
     */
    private void openFacilityDetail(String stationId) {
        Intent intent = new Intent(getApplicationContext(), FacilitiesDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_Facility_stationId", stationId);
        bundle.putString("logPoint", "onSelectedStation");
        bundle.putBoolean("come-from-facility-list", true);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
    }

    /**
     * Passes the current stationIdInput keyword on, so the shop list keeps the search term that
     * produced this station list, plus the station alias from the chosen HRStation.
     */
    private void openWelraRiaList(PoiItem selectedStation) {
        Intent intent = new Intent(getApplicationContext(), LSMenuSearchShopListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_title", selectedStation.getDisplayName());
        bundle.putString("key_type", "type_station_shop");
        bundle.putString("key_search_name", viewModel.stationIdInput.getValue());
        bundle.putString("key_station_alias", selectedStation.getHrStation().getAlias());
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Both arguments are ignored: any callback, with or without an exception, reloads the nearest
     * station.
     */
    private void onLocationResult(Location location, Exception exception) {
        viewModel.loadNearestStation();
    }

    /**
     * showFacilityList reads viewModel.facilityList rather than this argument, since the two hold
     * the same value when the observer fires. With one result whose station ID resolves to an
     * HRStation, the facility detail opens at once; if findStation returns null, the list stays on
     * screen.
     */
    private void onFacilityStationsLoaded(List<StationFacilitiesInfo> data) {
        showFacilityList();
        if (data.size() == 1) {
            HRStation station = viewModel.findStation(data.get(0).getSTATION_ID());
            if (station != null) {
                navigateByType(PoiItem.of(station), "type_facilities");
            }
        }
    }

    /**
     * Loading and error states and a null list are ignored, so the previous list stays visible
     * until a SUCCESS arrives. Example: a SUCCESS with one WelraRia whose station resolves builds
     * the list and then opens that station's shop list right away.
     */
    private void onStationShopsLoaded(Resource2<List<WelraRia>> data) {
        if (data != null) {
            Resource2.Status status = data.status;
            if (status == Resource2.Status.SUCCESS) {
                if (data.data != null) {
                    showShopList(data.data);
                    if (data.data.size() == 1) {
                        if (data.data.get(0) != null && data.data.get(0).getStation() != null) {
                            HRStation station = viewModel.findStation(data.data.get(0).getStation().stationId);
                            if (station != null)
                                navigateByType(PoiItem.of(station), "type_station_shop");
                        }
                    }
                }
            }
        }
    }

    private static void onShopResourceChanged(Resource2<List<MTRMallShop>> data) {
    }

    /**
     * A single mall skips the choice and opens its shop list directly; a null list changes
     * nothing.
     */
    private void onMallsLoaded(List<MTRMall> data) {
        if (data != null) {
            showMallList(data);
            if (data.size() == 1) {
                openMallShopList(data.get(0));
            }
        }
    }

    private void onFacilityStationClicked(PoiItem selectedStation) {
        navigateByType(selectedStation, "type_facilities");
    }

    private void onFacilityFilterClicked(View view) {
        showLineSelector();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The nearby header uses the nearest station the view model currently holds; before any
     * location is known it is null and the click only gets logged.
     */
    private void onFacilityHeaderClicked(View view) {
        HRStation station = viewModel.getNearestStation().getValue();
        if (station != null) {
            navigateByType(PoiItem.of(station), "type_facilities");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onShopStationClicked(PoiItem selectedStation) {
        navigateByType(selectedStation, "type_station_shop");
    }

    private void onShopFilterClicked(View view) {
        showLineSelector();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onShopHeaderClicked(View view) {
        HRStation station = viewModel.getNearestStation().getValue();
        if (station != null) {
            navigateByType(PoiItem.of(station), "type_station_shop");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onMallClicked(MTRMall mall) {
        openMallShopList(mall);
    }

    /**
     * True adds 8dp of top padding to the list, scrolls it back by the same 8dp, and puts the
     * nearest station's name in the nearby header; false or null removes the padding.
     */
    private void onScrollToStation(Boolean shown) {
        if (shown != null && shown) {
            ViewExtensions.setPaddingTop(binding.stationList, ScreenUtils.dpToPx(this, 8));
            binding.stationList.scrollBy(0, -ScreenUtils.dpToPx(this, 8));
            HRStation station = viewModel.getNearestStation().getValue();
            if (station != null) {
                binding.filterNearby.setLocationName(station.getStationName());
            }
        } else {
            ViewExtensions.setPaddingTop(binding.stationList, 0);
        }

    }

    private void registerLocationListener() {
        LocationTracker.addListener(this, this::onLocationResult);
    }


    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * keywordInput holds the Pattern.quote form set in onCreate, so the shop list gets the quoted
     * keyword, not the raw text.
     */
    private void openMallShopList(MTRMall selectedStation) {
        Intent intent = new Intent(getApplicationContext(), LSMenuSearchShopListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_title", selectedStation.title);
        bundle.putString("key_type", "type_mall_shop");
        bundle.putString("key_search_name", viewModel.keywordInput.getValue());
        bundle.putString("key_mall_code", selectedStation.code);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Any type other than the two handled strings does nothing.
     */
    private void navigateByType(PoiItem selectedStation, String type) {
        if ("type_facilities".equals(type)) {
            openFacilityDetail(selectedStation.getStationId());
        } else if ("type_station_shop".equals(type)) {
            openWelraRiaList(selectedStation);
        }
    }

    /**
     * The mall list hides the sort button, so showLineSelector cannot run against this adapter;
     * tapping a mall goes to onMallClicked.
     */
    private void showMallList(List<MTRMall> stationList) {
        adapter = new MapInfoAdapter(6);
        adapter.setOnMallClickListener(this::onMallClicked);
        adapter.setMallList(stationList);
        adapter.setMode(506);
        adapter.setShowHeaderFlag(false);
        binding.stationListHeader.btnSort.setVisibility(View.GONE);
        binding.stationListHeader.titleText.setText(R.string.Label_Search_Mall_list);
        adapter.refresh();
        binding.stationList.setAdapter(adapter);
    }

    /**
     * The nearby header and sort button are rewired here, so their clicks lead to facility detail.
     * The sort listener is set only after adapter is assigned, which keeps updateLineMode from
     * seeing a null adapter.
     */
    private void showFacilityList() {
        adapter = new MapInfoAdapter(3);
        adapter.setStationClickListener(this::onFacilityStationClicked);
        binding.filterNearby.getRoot().setOnClickListener(this::onFacilityHeaderClicked);
        adapter.setFacilityList(viewModel.facilityList.getValue());
        adapter.setHRStations(viewModel.stationBaseInfo.getHRStationsResponse());
        adapter.setMode(101);
        adapter.setShowFooter(false);
        adapter.setShowHeaderFlag(false);

        // Rebuilding starts the adapter at mode 101 whatever lineType already holds.
        binding.stationListHeader.btnSort.setOnClickListener(this::onFacilityFilterClicked);
        adapter.setAllowSort(true);
        adapter.refresh();
        binding.stationList.setAdapter(adapter);
    }

    /**
     * The same as showFacilityList but for shop results; it also passes on the nearest station
     * when one is known, and clicks lead to the station shop list.
     */
    private void showShopList(List<WelraRia> filteredStation) {
        adapter = new MapInfoAdapter(5);
        adapter.setStationClickListener(this::onShopStationClicked);
        binding.filterNearby.getRoot().setOnClickListener(this::onShopHeaderClicked);
        adapter.setWelraRiaList(filteredStation);
        adapter.setHRStations(viewModel.stationBaseInfo.getHRStationsResponse());
        adapter.setMode(101);
        adapter.setShowFooter(false);
        adapter.setShowHeaderFlag(false);
        binding.stationListHeader.btnSort.setOnClickListener(this::onShopFilterClicked);
        if (viewModel.getNearestStation().getValue() != null)
            adapter.setNearestStation(viewModel.getNearestStation().getValue());
        adapter.setAllowSort(true);
        adapter.refresh();
        binding.stationList.setAdapter(adapter);
    }

    /**
     * Sets the facility type's icon only when the type exists and has non-empty Base64 text, which
     * is decoded into a Bitmap. If the info list is null, a toast appears and facilityList keeps
     * its old value, but initFacilityFilter still runs.
     */
    private void loadFacilityData(Intent intent) {
        String mFacilityTypeId = intent.getStringExtra("facilityTypeId");
        StationFacilitiesType type = StationFacilityDao.getInstance().getFacilityType(mContext, mFacilityTypeId);
        if (type != null && !TextUtils.isEmpty(type.getSTATION_FACILITY_ICON())) {
            byte[] icon = Base64.decode(type.getSTATION_FACILITY_ICON(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(icon, 0, icon.length);
            viewModel.stationShopsInput.setValue(bitmap);
        }
        List<StationFacilitiesInfo> infoList = StationFacilityDao.getInstance().getFacilityInfos(mContext, mFacilityTypeId);
        if (infoList == null) {
            showToast("Could not load MTR Station Info!");
        } else {
            // Set before setObserve runs; LiveData hands the latest value to an observer once it
            // becomes active, so onFacilityStationsLoaded still receives this list.
            viewModel.facilityList.setValue(infoList);
        }

        viewModel.initFacilityFilter();
    }

    /**
     * The popup is anchored to the sort button and given the current lineType; a selection is
     * stored first and then applied to the adapter.
     */
    private void showLineSelector() {
        SortPopup sortPopup = new SortPopup(this, binding.stationListHeader.btnSort, new SortPopup.SortListener() {
            @Override
            public void onSortSelected(MtrUtils.SortMethod method) {
                setLineType(method);
                updateLineMode(method);
            }
        }, true, lineType);
        sortPopup.showPopupAt(ScreenUtils.dpToPx(this, 10));
    }

    /**
     * kLine picks mode 101 and every other method picks 102; refresh then redraws the current
     * adapter with the new mode.
     */
    private void updateLineMode(MtrUtils.SortMethod method) {
        if (method == MtrUtils.SortMethod.kLine) {
            adapter.setMode(101);
        } else {
            adapter.setMode(102);
        }
        adapter.refresh();
    }

    private void setLineType(MtrUtils.SortMethod method) {
        this.lineType = method;
    }

    /**
     * The null checks allow any of these LiveData fields to be absent. All observers use this
     * activity as lifecycle owner, so they stop when it is destroyed.
     */
    private void setObserve() {
        if (viewModel.stationShopsInput != null) {
            viewModel.stationShopsInput.observe(this, v -> onIconChanged(v));
        }
        if (viewModel.facilityList != null) {
            viewModel.facilityList.observe(this, v -> onFacilityStationsLoaded(v));
        }
        if (viewModel.stationIdInput != null) {
            viewModel.stationIdInput.observe(this, v -> onTitleChanged(v));
        }
        if (viewModel.stationIdSource != null) {
            viewModel.stationIdSource.observe(this, v -> onStationShopsLoaded(v));
        }
        if (viewModel.keywordInput != null) {
            viewModel.keywordInput.observe(this, v -> onSearchNameChanged(v));
        }
        if (viewModel.keywordSource != null) {
            viewModel.keywordSource.observe(this, v -> onShopResourceChanged(v));
        }
        if (viewModel.mallShopFilter != null) {
            viewModel.mallShopFilter.observe(this, this::onMallsLoaded);
        }
        if (viewModel.stationAvailability != null) {
            viewModel.stationAvailability.observe(this, this::onScrollToStation);
        }
        if (viewModel.getNearestStation() != null) {
            viewModel.getNearestStation().observe(this, v -> onStationChanged(v));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(StationDetailViewModel.class);
        // The binding gets this activity as lifecycle owner so its layout expressions follow the
        // view model's LiveData.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_menu_search_station_list);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        if(getIntent()!=null){
            // key_title goes only into selectedStationInput, and for the shop and mall kinds a
            // localized suffix is added, for example "Central" plus the shop sub-name string
            // joined by one space.
            String keyTitle=getIntent().getStringExtra("key_title");
            if("type_facilities".equals(getIntent().getStringExtra("key_type"))){
                if(!TextUtils.isEmpty(keyTitle)){
                    viewModel.selectedStationInput.setValue(keyTitle);
                }
                if(!TextUtils.isEmpty(getIntent().getStringExtra("facilityTypeId"))){
                    loadFacilityData(getIntent());
                }
                // Only the facility and mall branches set the header title here; shop results keep
                // the layout's own text.
                binding.stationListHeader.titleText.setText(R.string.Label_Search_Facilities_list);
            }else if("type_station_shop".equals(getIntent().getStringExtra("key_type"))){

                if(!TextUtils.isEmpty(keyTitle)){
                    String title = String.format("%s %s", keyTitle, getString(R.string.se_station_shop_sub_name));
                    viewModel.selectedStationInput.setValue(title);
                }
                // This extra only sets selectedMall to true; when it is absent or false,
                // selectedMall keeps its current value.
                if(getIntent().getBooleanExtra("key_keyword_equal_name",false)){
                    viewModel.selectedMall.setValue(true);
                }
                if(!TextUtils.isEmpty(getIntent().getStringExtra("key_search_name"))){
                    viewModel.stationIdInput.setValue(getIntent().getStringExtra("key_search_name"));
                }
                viewModel.initWelraRiaFilter();
            }else if("type_mall_shop".equals(getIntent().getStringExtra("key_type"))){

                if(!TextUtils.isEmpty(keyTitle)){
                    String title = String.format("%s %s", keyTitle,getString(R.string.se_mall_shop_sub_name));
                    viewModel.selectedStationInput.setValue(title);
                }
                if(!TextUtils.isEmpty(getIntent().getStringExtra("key_search_name"))){
                    // Pattern.quote wraps the search name so regex characters match literally; for
                    // example "a.b" matches only a dot, not any character.
                    String key = Pattern.quote(getIntent().getStringExtra("key_search_name"));
                    viewModel.keywordInput.setValue(key);
                }
                viewModel.initMallShopFilter();
                binding.stationListHeader.titleText.setText(R.string.Label_Search_Mall_list);

            }
        }
        binding.appBar.backButton.setOnClickListener(v->{
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Runs after the intent is handled and before setObserve, so results already in the
        // LiveData reach the handlers when the observers attach.
        startLocationTracking();
        setObserve();
    }

    @Override
    protected void onResume() {
        // Restarts location updates on every return to the screen, but only when GPS is permitted;
        // the listener itself stays as registered in onCreate.
        super.onResume();
        if (CommonHelper.Companion.isGpsPermitted()) {
            LocationTracker.startLocationUpdates();
        }
    }

    private static void onIconChanged(Bitmap data) {
    }

    private static void onSearchNameChanged(String data) {
    }

    private static void onTitleChanged(String data) {
    }

    private static void onStationChanged(HRStation data) {
    }

    @Override
    protected void onGetLocationSuccess() {
    }

    @Override
    protected void onGetLocationFailed() {
    }
}
