/*
 * Requests the station car park details once, when the view model is created, and maps the CMS
 * resource to its list of entries. A null resource, or one with no data, maps to an empty list, so
 * observers never receive null.
 */
package app.mall;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.StationCarparkDetailList;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarParkDetailListResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;

import java.util.ArrayList;
import java.util.List;

public class StationCarparkDetailViewModel extends ViewModel {

    /**
     * The request starts in the field initializer, so each new view model issues its own request,
     * and nothing here repeats it.
     */
    public CmsResult<LSCMSStationCarParkDetailListResponse> stationCarparkDetailRequest =
            LifestyleCmsService.getInstance().getStationCarParkDetails();

    public LiveData<List<StationCarparkDetailList>> stationCarparkDetails = Transformations.map(
            stationCarparkDetailRequest,
            resource -> resource != null && resource.data != null
                    ? resource.data.entries
                    : new ArrayList<>(0)
    );
}
