/*
 * Drives the next-train station picker. One RecyclerView swaps between a heavy-rail and a
 * light-rail StationAdapter as the view model's selected tab changes, and a second list shows
 * search hits for stations and Google Places predictions. Station rows, search hits and resolved
 * predictions all end in setStation, which passes the choice to the LSNextTrainFragment that the
 * activity holds under that class's tag. Location is requested when the view is created and again
 * from the location buttons. Once a fix exists, the nearest HR and LR stations become nearby rows.
 * predictionRequestId is shared between direct selections and place lookups, so only the newest
 * selection takes effect.
 */
package com.fenbetec.mtrmobile.nextTrain;

import app.config.DataUpdateManager;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.cp.mtrapi.object.GooglePlacePrediction;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.cp.mtrapi.vo.Resource;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.PlaceBufferResponse;
import com.google.android.libraries.places.compat.Places;
import com.fenbetec.mtrmobile.BaseLocationFragment;
import com.fenbetec.mtrmobile.R;
import app.deeplink.FloatingAvatarController;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import searchbinding.NextTrainSearchViewBinding;
import stationlist.StationAdapter;
import stationlist.StationSearchAdapter;
import landmark.LandmarkItem;
import decoration.ItemSpacingDecoration;
import location.LocationPrefs;
import search.SearchTask;
import utilV2.AccessibilityUtils;
import utilV2.Logger;
import widget.SearchFilterView;

import java.util.Collections;
import java.util.List;

public class LSNextTrainSearchViewFragment extends BaseLocationFragment {

    /**
     * Must be set by the host before onCreateView for it to be attached over the root layout.
     */
    public FloatingAvatarController overlay;

    private NextTrainSearchViewBinding binding;
    private Toast toast;

    NextTrainSearchViewModel viewModel;
    private int predictionRequestId;
    protected GeoDataClient placesClient;
    /**
     * Both adapters are created with the same argument. hrAdapter is shown first, and onTabChanged
     * swaps in lrAdapter.
     */
    private final StationAdapter hrAdapter = new StationAdapter(1);

    private StationAdapter.OnStationClickListener stationClickListener = launchPoint -> onHrStationSelected(launchPoint);

    private final StationAdapter lrAdapter = new StationAdapter(1);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is scoped to this fragment and is fetched only once per instance, so it
        // survives view recreation.
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(NextTrainSearchViewModel.class);
        }
        // Saved state takes priority over the argument bundle, so a restored fragment resumes from
        // its own state rather than the launch values.
        if (savedInstanceState != null) {
            viewModel.init(savedInstanceState);
        } else if (getArguments() != null) {
            viewModel.init(getArguments());
        }
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.next_train_search_view, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        bindHrAdapter();
        setupHrList();
        setupSearchList();
        // If a location is already cached, nearby rows fill in at once. Otherwise they fill in
        // from onLocationReady.
        requestLocationAndSetNearBy();
        if (overlay != null) {
            overlay.attach((ViewGroup) binding.getRoot());
        }
        return binding.getRoot();
    }

    private void bindHrAdapter() {
        binding.stationList.setAdapter(hrAdapter);
    }

    private void setupHrList() {
        binding.stationListLayout.setOnTouchListener((view, event) -> {
                return hideKeyboardOnHrTouch(view, event);
        });
        viewModel.selectedTab.observe(getViewLifecycleOwner(), tab -> onTabChanged(tab));


        binding.stationList.addItemDecoration(new ItemSpacingDecoration());

        // Either response can be null when station data failed to load. The toasts at the end of
        // this method report that case.
        hrAdapter.setHrStations(viewModel.stationData.getHRStationsResponse());
        lrAdapter.setLrStations(viewModel.stationData.getLRStationsResponse());

        // Nearby rows stay off until setNearByWithCurrentLocation finds a station.
        hrAdapter.setNearbyEnabled(false);
        boolean isFirstSaved = !LocationPrefs.getHomeId(getContext()).isEmpty();
        boolean isSecondSaved = !LocationPrefs.getOfficeId(getContext()).isEmpty();
        hrAdapter.setHasFirstSaved(isFirstSaved);
        hrAdapter.setHasSecondSaved(isSecondSaved);
        HRStationsResponse stations = viewModel.stationData.getHRStationsResponse();
        // Assumes the saved id is found whenever an id is saved and HR data is loaded, because
        // station is dereferenced without a null check.
        if (isFirstSaved && stations != null) {
            HRStation station = stations.getStation(LocationPrefs.getHomeId(getContext()));
            // When NextTrainManager does not know the saved station's id, the station is still
            // shown but marked as unsupported.
            if (!NextTrainManager.instance().isKnownStationId(station.getID())) {
                hrAdapter.setFirstStationSupported(false);
            }
            hrAdapter.setFirstStation(station);
        }
        if (isSecondSaved && stations != null) {
            HRStation station = stations.getStation(LocationPrefs.getOfficeId(getContext()));
            if (!NextTrainManager.instance().isKnownStationId(station.getID())) {
                hrAdapter.setSecondStationSupported(false);
            }
            hrAdapter.setSecondStation(station);
        }

        lrAdapter.setNearbyEnabled(false);

        hrAdapter.setOnStationClickListener(stationClickListener);
        lrAdapter.setOnStationClickListener(launchPoint -> onLrStationSelected(launchPoint));

        hrAdapter.setGetLocationListener(view -> onHrLocationClick(view));
        lrAdapter.setGetLocationListener(view -> onLrLocationClick(view));

        // LiveData delivers its current value when the view lifecycle starts. So if a mode is
        // already set, both handlers also run once on first display and can show the sort toast
        // then.
        viewModel.hrSortMode.observe(getViewLifecycleOwner(), mode -> onHrSortChanged(mode));
        viewModel.lrSortMode.observe(getViewLifecycleOwner(), mode -> onLrSortChanged(mode));


        if (viewModel.stationData.getHRStationsResponse() == null) {
            Toast.makeText(getContext(), "Could not load MTR Station Info!", Toast.LENGTH_SHORT).show();
        }
        if (viewModel.stationData.getLRStationsResponse() == null) {
            Toast.makeText(getContext(), "Could not load Light Rail Station Info!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancels any toast still on screen, so repeated sort changes replace it instead of queueing.
     * The formatted talkback string is announced through AccessibilityUtils before the toast is
     * shown.
     */
    private void showSortToast(CharSequence message) {
        if (null != toast) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        String toastMessage = String.format(getString(R.string.talkback_sort_currently), message);
        AccessibilityUtils.announce(toast.getView(), toastMessage, AccessibilityUtils.AccessibilityRole.NORMAL, getActivity());
        toast.show();
    }

    private void onHrSortChanged(AppUtils.StationOrderMode mode) {
        // kLine maps to adapter mode 103 and every other mode maps to 104. setStation treats 103
        // as a list sorted by line.
        if (mode == AppUtils.StationOrderMode.kLine) {
            hrAdapter.setSortMode(103);
        } else {
            hrAdapter.setSortMode(104);
        }
        // The toast shows only for the tab on screen, so a mode change on the hidden list re-sorts
        // it silently.
        if (viewModel.selectedTab.getValue() == NextTrainSearchViewModel.SearchTab.TabMtrSelected) {
            showToastForSort(viewModel.hrSortMode.getValue());
        }
        hrAdapter.refresh();
    }

    private void onLrSortChanged(AppUtils.StationOrderMode mode) {
        // kLine maps to 201, kLrZone to 202 and anything else to 203.
        if (mode == AppUtils.StationOrderMode.kLine) {
            lrAdapter.setSortMode(201);
        } else if (mode == AppUtils.StationOrderMode.kLrZone) {
            lrAdapter.setSortMode(202);
        } else {
            lrAdapter.setSortMode(203);
        }
        if (viewModel.selectedTab.getValue() == NextTrainSearchViewModel.SearchTab.TabLrSelected) {
            showToastForSort(viewModel.lrSortMode.getValue());
        }
        lrAdapter.refresh();
    }

    private void onHrLocationClick(View view) {
        requestLocationAndSetNearBy();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onLrLocationClick(View view) {
        requestLocationAndSetNearBy();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onLocationReady() {
        Logger.d("P2PJPSearchViewFragment", "onLocationReady ");
        setNearByWithCurrentLocation();
    }

    /**
     * Both lookups read AppUtils.currentLocation, which is held outside this class. With no fix or
     * no station data, the matching list is left unchanged. Only the HR nearby station is checked
     * against NextTrainManager for support.
     */
    private void setNearByWithCurrentLocation() {
        HRStationsResponse hrStationsResponse = viewModel.stationData.getHRStationsResponse();
        LRStationsResponse lrStationsResponse = viewModel.stationData.getLRStationsResponse();

        Location location = AppUtils.currentLocation;
        if (location != null && hrStationsResponse != null) {
            HRStation station = hrStationsResponse.getNearestStation(location);
            if (station != null) {
                hrAdapter.setNearbyEnabled(true);
                hrAdapter.setNearbyStation(station);
                if (!NextTrainManager.instance().isKnownStationId(station.getID())) {
                    hrAdapter.setNearbySupported(false);
                }
                hrAdapter.refresh();
            }
        }
        location = AppUtils.currentLocation;
        if (location != null && lrStationsResponse != null) {
            LRStation station = lrStationsResponse.getNearestStation(location);
            if (station != null) {
                lrAdapter.setNearbyEnabled(true);
                lrAdapter.setNearbyStation(station);
                lrAdapter.refresh();
            }
        }
    }


    /**
     * One RecyclerView serves both tabs, so the adapter is swapped and the list returns to the
     * top. A tab value not listed here keeps the current adapter but still scrolls.
     */
    private void onTabChanged(NextTrainSearchViewModel.SearchTab tab) {
        switch (tab) {
            case TabMtrSelected:
                binding.stationList.setAdapter(hrAdapter);
                break;
            case TabLrSelected:
                binding.stationList.setAdapter(lrAdapter);
                break;
        }
        binding.stationList.scrollToPosition(0);
    }

    /**
     * Returning false lets the touch carry on to the list after the keyboard is hidden.
     */
    private boolean hideKeyboardOnHrTouch(View view, MotionEvent event) {
        AppUtils.hideKeyboard(getActivity());
        return false;
    }

    /**
     * A null mode, or any mode other than the three listed, shows no toast.
     */
    public void showToastForSort(AppUtils.StationOrderMode stationOrderMode) {
        if (stationOrderMode == null) {
            return;
        }
        switch (stationOrderMode) {
            case kAlphabetic:
                showSortToast(getString(R.string.sort_alphabetical));
                break;
            case kLine:
                showSortToast(getString(R.string.sort_by_line));
                break;
            case kLrZone:
                showSortToast(getString(R.string.lr_sort_by_zone));
                break;
        }
    }

    private void onSearchStationSelected(LandmarkItem launchPoint) {
        selectStation(launchPoint);
    }

    private void onHrStationSelected(LandmarkItem launchPoint) {
        selectStation(launchPoint);
    }


    private void onLrStationSelected(LandmarkItem launchPoint) {
        selectStation(launchPoint);
    }

    private void onGooglePlacePredictionSelected(GooglePlacePrediction prediction) {
        onGooglePlacePredictionItemClick(prediction);
    }

    private void setupSearchList() {
        binding.searchResultList.setOnTouchListener((view, event) -> hideKeyboardOnLrTouch(view, event));
        final StationSearchAdapter searchResultAdapter = new StationSearchAdapter();
        searchResultAdapter.setCanShowHRStation(true);
        // Light-rail hits appear in search only when DataUpdateManager reports next-train LR as
        // enabled.
        searchResultAdapter.setCanShowLRStation(DataUpdateManager.getInstance().isNextTrainLrEnabled());
        searchResultAdapter.setCanShowExit(false);
        searchResultAdapter.setCanShowMoreBtn(false);
        searchResultAdapter.setOnStationClickListener(launchPoint -> onSearchStationSelected(launchPoint));
        searchResultAdapter.setOnPredictionClickListener(prediction -> onGooglePlacePredictionSelected(prediction));

        binding.searchResultList.setAdapter(searchResultAdapter);
        binding.searchResultList.addItemDecoration(new ItemSpacingDecoration());

        // detailUpdate carries no payload. It only signals that the current search task should be
        // copied into the filter view.
        viewModel.detailUpdate.observe(getViewLifecycleOwner(), v -> applyDetailUpdate(v));
        viewModel.resourceError.observe(getViewLifecycleOwner(), resource -> showResourceError(resource));
    }

    private void showResourceError(Resource resource) {
        // Non-error resources, and a fragment with no activity, produce no toast.
        if (!Resource.isError(resource)) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getContext(), resource.message, Toast.LENGTH_LONG).show();
    }

    private boolean hideKeyboardOnLrTouch(View view, MotionEvent event) {
        AppUtils.hideKeyboard(getActivity());
        return false;
    }

    private void applyDetailUpdate(Void v) {

        SearchTask task = viewModel.searchTask.getValue();
        if (null != task) {
            final SearchFilterView filterView = binding.searchFilterView;
            if (null != filterView) {
                filterView.setName(task.name);
                filterView.setLine(task.getLine());
                filterView.setDirection(task.getDirection());
                filterView.setPlatform(task.getPlatform());
                filterView.setType(task.getType());
            }
        }
    }


    private void selectStation(LandmarkItem launchPoint) {
        if (getContext() == null || getActivity() == null) {
            return;
        }
        AppUtils.hideKeyboard(getActivity());

        // Bumping the id makes any place lookup still in flight stale, so handlePlaceResult drops
        // its result. For example, a prediction tap takes id 5 and a station tap then makes it 6.
        // When the place arrives, 5 != 6, so it is ignored.
        predictionRequestId++;
        setStation(launchPoint);
    }

    private void onGooglePlacePredictionItemClick(GooglePlacePrediction prediction) {
        if (getContext() == null || getActivity() == null) {
            return;
        }
        AppUtils.hideKeyboard(getActivity());
        // The id is captured before the async call so the callback can compare it later.
        // placesClient is created on first use and reused after that.
        final int requestId = ++predictionRequestId;
        if (placesClient == null) {
            placesClient = Places.getGeoDataClient(getContext());
        }
        placesClient.getPlaceById(prediction.getID()).addOnCompleteListener(task ->
        {
            handlePlaceResult(requestId, prediction, task);
        });
    }

    // Ignores results of requests that were superseded by a newer selection
    private void handlePlaceResult(final int requestId, GooglePlacePrediction prediction, Task<PlaceBufferResponse> task) {
        if (requestId != predictionRequestId || getActivity() == null) {
            return;
        }
        // Any failure, such as a failed task whose getResult throws, a null buffer or a null first
        // place, lands in the catch and shows one toast. The buffer is released in finally
        // whenever one was obtained.
        PlaceBufferResponse places = null;
        try {
            places = task.getResult();
            if (places == null) {
                throw new Exception("Task result is null");
            }
            Place place = places.get(0);
            if (place == null) {
                throw new Exception("places[0] is null");
            }
            LatLng latLng = place.getLatLng();
            String latitude = "" + latLng.latitude;
            String longitude = "" + latLng.longitude;
            // The prediction's name and the place's coordinates become a LandmarkItem, which is
            // then selected in the same way as a station.
            setStation(new LandmarkItem(prediction.getName(), latLng));

        } catch (Exception e) {
            Toast.makeText(getContext(), "Could not get coordinate info from Google Places", Toast.LENGTH_LONG).show();
            Logger.e("P2PJPSearchViewFragment", "Place query did not complete.", e);
        } finally {
            if (places != null) places.release();
        }

    }

    private void requestLocationAndSetNearBy() {
        // Location dialog is disabled. The nearby rows are filled later by onLocationReady.
        if (AppUtils.currentLocation == null) {
            setGpsPromptEnabled(false);
            requestLocationWithDefaults();
        } else {
            setNearByWithCurrentLocation();
        }
    }

    /**
     * Both callers have already checked that getActivity() is non-null. The LSNextTrainFragment
     * must be registered under its simple class name. If the item has both an HR and an LR
     * station, the HR station wins.
     */
    private void setStation(LandmarkItem launchPoint) {

        LSNextTrainFragment nextTrainFragment = (LSNextTrainFragment) getActivity().getSupportFragmentManager().findFragmentByTag(LSNextTrainFragment.class.getSimpleName());

        HRStation hrStation = launchPoint.getHrStation();
        if (hrStation != null) {
            List<String> lineAliases = NextTrainManager.instance().getLineCodes(hrStation, Boolean.TRUE);
            // Line codes are sorted with String.compareTo, so for example ["K", "E"] becomes ["E",
            // "K"] and "E" becomes the default line.
            Collections.sort(lineAliases, (s, t1) -> s.compareTo(t1));

            String firstLine = (null != lineAliases && lineAliases.size() > 0) ? lineAliases.get(0) : null;
            // In sort mode 101 or 103, the row's own lineKey is used, so the detail opens on the
            // line the row was listed under. Otherwise the first sorted line code is used, or null
            // if there is none.
            String line = (hrAdapter.getSortMode() == 101 || hrAdapter.getSortMode() == 103) ? launchPoint.lineKey : firstLine;
            nextTrainFragment.openHrStationDetail(launchPoint.getId(), line);
        } else if (launchPoint.getLrStation() != null) {
            nextTrainFragment.openLrStationDetail(launchPoint.getId());
        }
    }

    /**
     * Returns the adapter's numeric mode, for example 103 after a change to kLine.
     */
    public int getHrSortMode() {
        return hrAdapter.getSortMode();
    }
}
