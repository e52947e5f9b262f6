/*
 * Builds a LiveData that re-filters a station and POI list each time its source emits.
 * getFilteredResult creates the mediator and registers the source, and every emission calls
 * filterData on the source's current value. Matching entries keep their source order, and signage
 * results are capped at DEFAULT_MAX_ENTRIES_FULL_LIST. A null source value emits nothing, so
 * observers keep the last list.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.component;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;

import java.util.ArrayList;

/**
 * LiveData holding the entries of a source station/POI list that match a given type.
 */
@SuppressWarnings("FieldCanBeLocal")
public class P2PJP_StationOrPOIFilteredCollection extends MediatorLiveData<ArrayList<P2PJP_StationOrPOI>> {

    /** Maximum number of entries for signage results */
    private static final int DEFAULT_MAX_ENTRIES_FULL_LIST = 100;

    /**
     * @param inputLiveData   stations and POI LiveData
     */
    public static MediatorLiveData<ArrayList<P2PJP_StationOrPOI>> getFilteredResult(
            LiveData<ArrayList<P2PJP_StationOrPOI>> inputLiveData,
            AbstractStationOrPOI.TYPE filterType) {

        final P2PJP_StationOrPOIFilteredCollection result = new P2PJP_StationOrPOIFilteredCollection();

        result.addSource(inputLiveData, location -> {
            // The source's current value is read again here rather than taken from the lambda
            // argument.
            result.filterData(inputLiveData.getValue(), filterType);
        });

        return result;
    }

    /**
     * @param allList all stations and POI list
     * @param type    filter
     */
    public void filterData(
            ArrayList<P2PJP_StationOrPOI> allList,
            AbstractStationOrPOI.TYPE type) {
        ArrayList<P2PJP_StationOrPOI> filteredList = null;
        int limit;
        // When the list is null, setValue is never called and the previous value stays.
        if (allList != null) {
            filteredList = new ArrayList<>();

            for (P2PJP_StationOrPOI data : allList) {
                if (data.isType(type)) {
                    filteredList.add(data);
                }
            }

            if (type == AbstractStationOrPOI.TYPE.SIGNAGE) {
                // Only signage is capped: 250 signage matches give the first 100, and 40 give all
                // 40.
                limit = Math.min(filteredList.size(), DEFAULT_MAX_ENTRIES_FULL_LIST);
            } else {
                limit = filteredList.size();
            }

            // The first limit entries of the filtered list are copied into a new list, in the same
            // order, and that list is emitted.
            ArrayList<P2PJP_StationOrPOI> sublist = new ArrayList<>();
            for (int i = 0; i < limit; i++) {
                P2PJP_StationOrPOI data = filteredList.get(i);
                sublist.add(data);
            }

            setValue(sublist);
        }
    }
}
