/*
 * Starts the mall car park detail request when the view model is created. It exposes the result as
 * a list sorted by each mall's sorting value, highest first. The mapping runs each time the
 * response emits while detailList is observed.
 */
package lifestyle.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.StationCarparkDetailList;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarParkDetailListResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * StationCarparkDetail view model with object of MallCarParkDetails LiveData
 */
public class StationCarparkDetailViewModel extends ViewModel {

    public CmsResult<LSCMSStationCarParkDetailListResponse> detailResponse = LifestyleCmsService.getInstance().getMallCarParkDetails();
    // mapping CmsResult to LiveData
    public LiveData<List<StationCarparkDetailList>> detailList = Transformations.map(detailResponse, resource -> extractDetailList(resource));

    /**
     * A missing resource or missing data yields an empty list. Otherwise the response's own
     * entries list is sorted in place and returned.
     */
    private static @NonNull List<StationCarparkDetailList> extractDetailList(@Nullable final Resource2<LSCMSStationCarParkDetailListResponse> resource) {
        if (resource == null || resource.data == null) {
            return new ArrayList<>(0);
        }

        List<StationCarparkDetailList> detailEntries = resource.data.entries;
        if (detailEntries != null) {
            Collections.sort(detailEntries, (item1, item2) -> compareByMallSorting(item1, item2));
        }

        return detailEntries;
    }

    // descending order
    private static int compareByMallSorting(StationCarparkDetailList item1, StationCarparkDetailList item2) {
        MTRMall mall1 = item1.getMall();
        MTRMall mall2 = item2.getMall();
        // An entry without a mall sorts as 0.
        Integer mall1Sorting = mall1 == null ? 0 : mall1.mallSorting;
        Integer mall2Sorting = mall2 == null ? 0 : mall2.mallSorting;
        // Subtracting the first value from the second gives descending order: sortings of 2 and 5
        // give 5 - 2 = 3, so the item with 5 comes first.
        return mall2Sorting - mall1Sorting;
    }
}
