/*
 * Builds the flat item lists for the station picker from the single response held by the builder.
 * One list has each MileTix entry as a LineEntry, followed by its stations when the entry is in
 * the selected set. The other has every station sorted by name, with a RouteKey header before each
 * change of group key. setResponse swaps the response and drops the cached sorted list, so the
 * next getStationItems call rebuilds it. Both getters hand out a new empty list rather than null.
 */
package lifestyle.adapters;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MileTix;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMileTixResponse;

import com.fenbetec.mtrmobile.tools.AppUtils;

import app.attraction.model.RouteKey;
import app.miletix.LineEntry;
import app.miletix.StationLines;
import ui.StationOrPoiWrapper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/*package*/ class MileTixListBuilder {
    /**
     * Null until setResponse is called; while it is null the builders return null and alias
     * lookups return null.
     */
    private LSCMSMileTixResponse response;

    /**
     * Cached result of buildSortedStationItems; null means not built yet.
     */
    private List<Object> stationItems;


    /**
     * Returns null when there is no data; getMileTixItems turns that into an empty list. Each
     * line in selectedRailLines is followed by its stations, looked up by alias. An alias missing
     * from the map adds a null item.
     */
    private static List<Object> buildMileTixItems(LSCMSMileTixResponse response, HashSet<MileTix> selectedRailLines) {
        if (response == null || response.entries == null) {
            return null;
        }

        HashMap<String, StationLines> stationMap = response.getStationMap();
        List<Object> items = new ArrayList<>();

        for (MileTix entry : response.entries) {
            // Membership uses MileTix equals and hashCode, so the set must hold the same entries
            // or equal ones.
            boolean isExpanded = selectedRailLines.contains(entry);
            items.add(new LineEntry(entry, isExpanded));
            if (isExpanded && entry.stations != null) {
                for (Station child : entry.stations) {
                    items.add(stationMap.get(child.alias));
                }
            }
        }
        return items;
    }

    private static List<Object> buildSortedStationItems(LSCMSMileTixResponse response) {
        // Starts as null so the first station always gets a header, because no key equals null.
        String lastKey = null;

        if (response == null || response.entries == null) {
            return null;
        }

        HashMap<String, StationLines> stationMap = response.getStationMap();
        List<StationLines> stations = new ArrayList<>(stationMap.values());
        // The order depends on the language at sort time, and the result stays cached until
        // setResponse, so a later language change does not re-sort it.
        Collections.sort(stations, (s1, s2) -> compareStations(s1, s2));

        // The extra 40 slots are only a capacity hint for the RouteKey headers.
        List<Object> items = new ArrayList<>(stations.size() + 40);

       for (int i = 0; i < stations.size(); i++) {
            StationLines station = stations.get(i);

            String newKey = station.station.getGroupSortByName();
            // A header is added only when the key differs from the previous station's key. Keys A,
            // A, B give RouteKey(A), s1, s2, RouteKey(B), s3, and a key that comes back after a
            // different one gets a second header.
            if (!newKey.equals(lastKey)) {
                items.add(new RouteKey(newKey));
                lastKey = newKey;
            }
            items.add(station);
        }

        return items;
    }

    /**
     * English names compare case-insensitively. Otherwise only the first three characters of the
     * TC names are compared, by AppUtils.getCharCategory, and a name shorter than the index counts
     * as 0 there. If that throws, the whole TC names are compared case-insensitively instead.
     */
    private static int compareStations(StationLines s1, StationLines s2) {
        if (AppUtils.isEnglish()) {
            return s1.station.getNameEN().compareToIgnoreCase(s2.station.getNameEN());
        } else {
            int index = 0;

            try {
                int k1, k2;

                do {
                    k1 = (index >= s1.station.getNameTC().length()) ? 0 : AppUtils.getCharCategory(s1.station.getNameTC().charAt(index));
                    k2 = (index >= s2.station.getNameTC().length()) ? 0 : AppUtils.getCharCategory(s2.station.getNameTC().charAt(index));
                } while (++index < 3 && k1 == k2);

                // This is the category difference at the first position that differs, or at the
                // third position. Names that match in all three positions return 0 and keep their
                // relative order, because Collections.sort is stable.
                return k1 - k2;
            } catch (UnsupportedEncodingException e) {
                return s1.station.getNameTC().compareToIgnoreCase(s2.station.getNameTC());
            }
        }
    }

    /*package*/ Station getStationForItem(Object item) {
        // Only a wrapper that carries an HR station resolves, through its alias in the current
        // response; every other item gives null.
        if (!(item instanceof StationOrPoiWrapper)) {
            return null;
        }

        StationOrPoiWrapper wrapper = (StationOrPoiWrapper)item;
        if (wrapper.getHrStation() != null) {
            return findStationByAlias(wrapper.getHrStation().getAlias());
        }

        return null;
    }

    /*package*/ List<Object> getMileTixItems(HashSet<MileTix> selectedRailLines) {
        List<Object> items = buildMileTixItems(response, selectedRailLines);
        return items == null ? new ArrayList<>() : items;
    }

    /*package*/ List<Object> getStationItems() {
        // Built on the first call that finds a response and reused after that. setResponse
        // clears it.
        if (stationItems == null) {
            stationItems = buildSortedStationItems(response);
        }
        return stationItems == null ? new ArrayList<>() : stationItems;
    }

    MileTixListBuilder() {
    }

    private Station findStationByAlias(String alias) {
        return response == null ? null : response.getStationByAlias(alias);
    }

    /*package*/ void setResponse(LSCMSMileTixResponse response) {
        this.response = response;
        this.stationItems = null;
    }
}
