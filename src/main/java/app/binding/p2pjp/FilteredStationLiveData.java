/*
 * Republishes a source LiveData's list of PoiItem values, filtered to one station type.
 * createFiltered registers the source, each source change runs applyFilter, and applyFilter calls
 * filterByType to build and post a filtered copy. Signage results are capped at 100 entries.
 */
package app.binding.p2pjp;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.cp.mtrapi.object.AbstractStationOrPOI;

import app.location2.PoiItem;

import java.util.ArrayList;

public class FilteredStationLiveData extends MediatorLiveData {

    /**
     * Must run on the main thread, since addSource requires it; the source's values are cast to an
     * ArrayList of PoiItem.
     */
    public static MediatorLiveData createFiltered(LiveData fulLiveData, AbstractStationOrPOI.TYPE stationType) {
        FilteredStationLiveData filteredLiveData = new FilteredStationLiveData();

        // Add our full list as a source
        filteredLiveData.addSource(fulLiveData, arrayList -> applyFilter(filteredLiveData, fulLiveData, stationType, (ArrayList<PoiItem>) arrayList));

        return filteredLiveData;
    }

    private static void applyFilter(FilteredStationLiveData filteredLiveData, LiveData sourceLiveData,
                                    AbstractStationOrPOI.TYPE stationType, ArrayList<PoiItem> unfilteredValues) {
        filteredLiveData.filterByType((ArrayList<PoiItem>)sourceLiveData.getValue(), stationType);
    }

    public void filterByType(ArrayList<PoiItem> stations, AbstractStationOrPOI.TYPE stationType) {
        // A null source list publishes nothing, so observers keep the last filtered list.
        if (stations != null) {
            ArrayList<PoiItem> fullList = new ArrayList<>();

            // Add applicable items to the list
            for (PoiItem item : stations) {
                if (item.isType(stationType)) {
                    fullList.add(item);
                }
            }

            // For signages, limit the number returned to 100
            int maxCount = stationType == AbstractStationOrPOI.TYPE.SIGNAGE ? Math.min(fullList.size(), 100) : fullList.size();
            ArrayList<PoiItem> filteredList = new ArrayList<>();

            // Copies the first maxCount matches in their order. For example, 250 signage matches
            // keep items 0 to 99, while 250 matches of any other type are all kept.
            for (int i = 0; i < maxCount; i++) {
                filteredList.add(fullList.get(i));
            }

            // Publish the filtered list
            this.setValue(filteredList);
        }
    }
}
