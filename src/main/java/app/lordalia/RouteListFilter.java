/*
 * Derives a LiveData list that holds only the station-or-POI wrappers of one type from a source
 * LiveData list. filterByType registers the source with a new mediator. On each source change,
 * onSourceChanged reads the source's current value and passes it to updateFiltered. updateFiltered
 * collects the matching items, trims signage matches to the first 100, and publishes the result as
 * a new list.
 */
package app.lordalia;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.cp.mtrapi.object.AbstractStationOrPOI;

import java.util.ArrayList;

import ui.StationOrPoiWrapper;

/**
 * Keeps the items of the source list that match one type, recalculated whenever the source changes.
 */
public class RouteListFilter extends MediatorLiveData<ArrayList<StationOrPoiWrapper>> {

    public static MediatorLiveData<ArrayList<StationOrPoiWrapper>> filterByType(LiveData<ArrayList<StationOrPoiWrapper>> list, AbstractStationOrPOI.TYPE type) {
        RouteListFilter mixer = new RouteListFilter();
        mixer.addSource(list, (v) -> onSourceChanged(mixer, list, type, v));
        return mixer;
    }

    private static void onSourceChanged(RouteListFilter mixer,
                                        LiveData<ArrayList<StationOrPoiWrapper>> list,
                                        AbstractStationOrPOI.TYPE type,
                                        ArrayList<StationOrPoiWrapper> value) {
        mixer.updateFiltered(list.getValue(), type);
    }

    public void updateFiltered(ArrayList<StationOrPoiWrapper> list, AbstractStationOrPOI.TYPE type) {
        // update a mixer by one filter
        if (list == null) return;
        ArrayList<StationOrPoiWrapper> filtered;
        filtered = new ArrayList<>();
        for (StationOrPoiWrapper all: list) {
            if (all.isType(type)) filtered.add(all);
        }
        // signage results are capped at 100 entries
        int size = type == AbstractStationOrPOI.TYPE.SIGNAGE
                ? Math.min(filtered.size(), 100)
                : filtered.size();
        ArrayList<StationOrPoiWrapper> newArray = new ArrayList<StationOrPoiWrapper>();
        for (int i= 0; i<size; i++) {
            newArray.add(filtered.get(i));
        }

        // A fresh list is published each time, so observers never receive the source list object
        // itself; setValue is the main-thread LiveData setter.
        setValue(newArray);
    }

}
