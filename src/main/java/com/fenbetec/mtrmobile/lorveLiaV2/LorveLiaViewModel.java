/*
 * Holds the state for a screen that switches between map, browsing and type views, starting at
 * MAP, and tracks the station nearest the last known location. The station list is read from the
 * repository once in the constructor; updateNearestStation uses it with MtrUtils.lastLocation to
 * set the LiveData that the binding observes along with viewMode.
 */
package com.fenbetec.mtrmobile.lorveLiaV2;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.tools.MtrUtils;

public class LorveLiaViewModel extends ViewModel {

	public final StationBaseInfo stationBaseInfo;
	private HRStationsResponse hrStations;

	private MutableLiveData<HRStation> nearestStation = new MutableLiveData<>();
	/**
	 * Public so the binding reads it directly; getViewMode returns this same object as read-only
	 * LiveData.
	 */
	public final MutableLiveData<ViewMode> viewMode = new MutableLiveData<>();

	public LorveLiaViewModel() {
		stationBaseInfo = Repository.getStationBaseInfo();
		hrStations = stationBaseInfo.getHRStationsResponse();
		viewMode.setValue(ViewMode.MAP);
	}

    @NonNull
    LiveData<ViewMode> getViewMode() {
		return viewMode;
	}

	public @NonNull LiveData<HRStation> getNearestStation() {
		return nearestStation;
	}

	void setViewMode(@NonNull final ViewMode viewMode) {
		this.viewMode.setValue(viewMode);
	}



	public void updateNearestStation() {
		// Does nothing when no location is known yet or the station list was null at construction,
		// so the previous nearest station stays.
		final Location location = MtrUtils.lastLocation;
		if (location != null && hrStations != null) {
			nearestStation.setValue(hrStations.getNearestStation(location));
		}
	}

	public enum ViewMode {
		MAP, BROWSING, TYPE
	}

}
