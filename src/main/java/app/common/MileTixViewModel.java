/*
 * Backs a station search screen: it loads the paged station list and the rail-line response,
 * merges them into one response, and filters it by the typed search text. Data flows from
 * `stationsResource` and `railLinesResult`, through `mileTixSource` and `railLines` (where
 * `mergeRailLines` runs), to `filteredStations`, which `filterStations` recomputes whenever
 * `railLines` or `searchText` changes. `hasSearchText` tracks only whether any text is typed.
 * `showAllStations` is a plain flag that `init` restores from saved state.
 */
package app.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.common.time.LiveDataCombiner;
import app.line.LineResources;
import app.miletix.StationLines;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSPagingManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MileTix;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMileTixResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.CJKTextUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MileTixViewModel extends ViewModel {
    /**
     * Paged list of stations, loaded one page at a time through `loadStationsPage`; here it is
     * used only as the source of the `tags` copied onto rail-line stations.
     */
    private final ResourceMutableLiveData<List<Station>> stationsResource = LSCMSPagingManager.getInstance().getServiceList(MileTixViewModel::loadStationsPage);
    /**
     * Single request for the rail-line response; it feeds both `mileTixSource` and the
     * `railLinesGroup` status.
     */
    private final CmsResult<LSCMSMileTixResponse> railLinesResult = LifestyleCmsService.getInstance().getRailLines();
    public LiveData<LSCMSMileTixResponse> mileTixSource;
    public LiveData<LSCMSMileTixResponse> railLines;
    public final MergedResource railLinesGroup = MergedResource.from(railLinesResult);
    public MutableLiveData<HRStation> selectedHRStation = new MutableLiveData<>();
    public MutableLiveData<String> searchText;
    public LiveData<Boolean> hasSearchText;
    /**
     * Plain field rather than LiveData, so nothing is notified when it changes; `init` restores
     * it.
     */
    public boolean showAllStations ;
    public LiveData<List<StationLines>> filteredStations;

    public MileTixViewModel() {
        searchText = new MutableLiveData<>();
        hasSearchText = Transformations.map(searchText, MileTixViewModel::hasText);
        mileTixSource = Transformations.map(railLinesResult, MileTixViewModel::extractRailLines);
        // Re-runs `mergeRailLines` whenever either the station pages or the rail-line response
        // changes.
        railLines = LiveDataCombiner.combine2(stationsResource, mileTixSource, MileTixViewModel::mergeRailLines);
        filteredStations = LiveDataCombiner.combine2(railLines, searchText, MileTixViewModel::filterStations);
        // Seeding an empty string gives `filteredStations` a starting input; blank text yields an
        // empty result list rather than every station.
        searchText.setValue("");
        showAllStations = false;
    }

    private static LSCMSMileTixResponse mergeRailLines(Pair<Resource2<List<Station>>, LSCMSMileTixResponse> pair) {
        Resource2<List<Station>> stations = pair.first;
        LSCMSMileTixResponse mileTix = pair.second;
        // Stays null until both the station data and the rail-line response have arrived.
        if (stations == null || stations.data == null || mileTix == null) {
            return null;
        } else {
            // `response` is the same object as `mileTix`, so the reorder and the tag copy change
            // the cached response in place.
            LSCMSMileTixResponse response = mileTix;
            List<MileTix> entries = new ArrayList<>();
            List<MileTix> entriesWithoutICON = new ArrayList();
            List<MileTix> MileTixWithICON = new ArrayList();
            // Reorders entries so lines with no search drawable come first, keeping their relative
            // order. For example, for lines A (icon), B (none) and C (icon), the result is B, A,
            // C; a second pass leaves that order unchanged.
            for (MileTix entry : response.entries) {
                int resInt = LineResources.getTxtSearchDrawable(entry.alias);
                if (resInt == 0) {
                    entriesWithoutICON.add(entry);
                } else {
                    MileTixWithICON.add(entry);
                }
            }
            entries.addAll(entriesWithoutICON);
            entries.addAll(MileTixWithICON);
            response.entries = entries;
            // Copies `tags` from the paged station list onto each line's station with the same
            // alias; if several paged stations share an alias, the last one wins.
            for (MileTix line : response.entries) {
                for (Station station : line.stations) {
                    for (Station it : stations.data) {
                        if (station.alias.equals(it.alias)) {
                            station.tags = it.tags;
                        }
                    }
                }
            }
            return response;
        }
    }

    private static List<StationLines> filterStations(Pair<LSCMSMileTixResponse, String> pair) {
        LSCMSMileTixResponse mileTix = pair.first;
        String searchText = pair.second;
        // Blank or whitespace-only text returns an empty list, as does text that arrives before
        // the rail lines.
        if (mileTix == null || searchText == null || searchText.trim().equals("")) {
            return new ArrayList(0);
        }

        HashMap<String, StationLines> map = mileTix.getStationMap();
        searchText = AppUtils.normalizeSearchText(searchText);
        // Matches stations on the normalized text and also on the Big5 variants of its split
        // search terms.
        List<Station> list = mileTix.getStations(searchText, CJKTextUtils.convertToBig5Variants(AppUtils.splitForSearchDefault(searchText)));
        final String searchTxt = searchText;
        // Uses US collation for the English UI and Taiwan collation otherwise, so Chinese names
        // sort by that locale's rules.
        final Collator collator = Collator.getInstance(AppUtils.isEnglish() ? Locale.US : Locale.TAIWAN);
        Collections.sort(list, (lhs, rhs) -> compareStations(searchTxt, collator, lhs, rhs));
        List<StationLines> mileTixList = new ArrayList<>(list.size());
        for (Station station : list) {
            // Maps each matched station to its lines by alias and drops any station that has no
            // entry in the station map.
            if (map.get(station.alias) != null) mileTixList.add(map.get(station.alias));
        }
        return mileTixList;
    }

    /**
     * Stations whose name, or its Big5 variant, starts with the keyword sort before those that
     * don't; ties fall back to collator order.
     */
    private static int compareStations(String keyword, Collator collator, Station lhs, Station rhs) {
        boolean lhsHasSearchKeyword = (lhs.stationName.toLowerCase().startsWith(keyword)
                || CJKTextUtils.convertToBig5Variants(lhs.stationName).toLowerCase().startsWith(keyword)) ? true : false;
        boolean rhsHasSearchKeyword = (rhs.stationName.toLowerCase().startsWith(keyword)
                || CJKTextUtils.convertToBig5Variants(rhs.stationName).toLowerCase().startsWith(keyword)) ? true : false;
        if (lhsHasSearchKeyword != rhsHasSearchKeyword) {
            // If only the left station matches: -1 - 0 = -1, so it goes first. If only the right
            // station matches: 0 - (-1) = 1, so the right station goes first.
            int x = lhsHasSearchKeyword ? -1 : 0;
            int y = rhsHasSearchKeyword ? -1 : 0;
            return x - y;
        } else {
            return collator.compare(lhs.stationName, rhs.stationName);
        }
    }

    public void init(@Nullable Bundle savedInstanceState) {
        // Without saved state, `showAllStations` keeps its constructor value of false.
        if (savedInstanceState == null) return;
        showAllStations = savedInstanceState.getBoolean("SHOW_ALL_STATIONS", false);
    }

    private static CmsResult loadStationsPage(LifestyleCmsService service, int pageIndex) {
        return service.getStations(pageIndex);
    }

    private static LSCMSMileTixResponse extractRailLines(Resource2 res) {
        return (LSCMSMileTixResponse) res.data;
    }

    private static Boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }
}
