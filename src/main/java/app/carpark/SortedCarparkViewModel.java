/*
 * Requests the MTR mall car park list once, when the view model is built, and exposes it as
 * sortedCarparks. Each response's entries are sorted by mall sorting value before observers see
 * them.
 */
package app.carpark;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.StationCarparkDetailList;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarParkDetailListResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortedCarparkViewModel extends ViewModel {

    public ResultLiveData carparkResult;
    public LiveData<List<StationCarparkDetailList>> sortedCarparks;

    public SortedCarparkViewModel() {
        carparkResult = CmsApi.getInstance().getMtrMallCarparks();
        sortedCarparks = Transformations.map(carparkResult, resource -> {
            return extractSortedEntries((Resource2) resource);
        });
    }

    // Orders entries by descending mall sorting value; entries without a mall count as 0.
    private static int compareMallSorting(StationCarparkDetailList e1, StationCarparkDetailList e2) {
        MTRMall m1 = e1.getMall();
        MTRMall m2 = e2.getMall();
        int v1 = 0;
        if (m1 != null) v1 = m1.mallSorting;
        int v2 = 0;
        if (m2 != null) v2 = m2.mallSorting;
        // For example, if m1 has sorting 2 and m2 has sorting 5, the result is 3, which is
        // positive, so e2 goes first and higher values lead.
        return v2 - v1;
    }

    private static List<StationCarparkDetailList> extractSortedEntries(Resource2<LSCMSStationCarParkDetailListResponse> resource) {
        List<StationCarparkDetailList> carparkEntries = new ArrayList<>(0);
        if (resource != null && resource.data != null) {
            // The response's own list is sorted in place and returned, not a copy, so
            // resource.data.entries is reordered too. A null list is returned as null.
            carparkEntries = resource.data.entries;
            if (carparkEntries != null) {
                // Collections.sort is stable, so entries with equal values, including those
                // without a mall, keep their response order.
                Collections.sort(carparkEntries, (e1, e2) -> compareMallSorting(e1, e2));
            }
        }
        return carparkEntries;
    }
}
