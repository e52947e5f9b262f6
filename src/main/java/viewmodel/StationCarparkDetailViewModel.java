package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource3;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkDetail;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkAvailabilityResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarparkDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarparkSettingResponse;

import java.util.Collections;

import livedata.MutableResourceSource;

/**
 * View model of the station car park detail page (stationCarPark package): the car park settings
 * (refresh interval), the car park's detail and its live availability, each loaded on request,
 * as Resource3 results. The page first asks by the car park's uid (requestAvailability, which
 * loads the detail), then, once the detail is bound, by its car park code (requestDetail, which
 * loads the availability; also each refresh); the same two requests as StationCarparkViewModel's
 * loadDetail and loadAvailability.
 */
public class StationCarparkDetailViewModel extends ViewModel {

    public final MutableResourceSource<LSCMSStationCarparkSettingResponse> settingsResource = new MutableResourceSource<>();
    private final MutableResourceSource<LSCMSStationCarparkDetailResponse> detailResource = new MutableResourceSource<>();
    /** The detail's first entry; null while loading or after a failure. */
    public final LiveData<StationCarparkDetail> detailLiveData = Transformations.map(detailResource, resource -> extractDetail(resource));
    public final MutableResourceSource<LSCMSMTRMallCarParkAvailabilityResponse> availabilityResource = new MutableResourceSource<>();

    private static StationCarparkDetail extractDetail(Resource3<LSCMSStationCarparkDetailResponse> resource) {
        if (resource == null || resource.status != Resource3.ResourceStatus.SUCCESS || resource.data == null) {
            return null;
        }
        return resource.data.getEntry();
    }

    public void requestSettings() {
        settingsResource.setResult(LifestyleCmsService.getInstance().getStationCarparkSettings());
    }

    /** Loads the detail of the car park with this uid. */
    public void requestAvailability(String carparkUid) {
        detailResource.setResult(LifestyleCmsService.getInstance().getStationCarparkDetail(carparkUid));
    }

    /** Loads the live availability of the car park with this code. */
    public void requestDetail(String carparkCode) {
        availabilityResource.setResult(LifestyleCmsService.getInstance().getCarParkAvailabilityByIds(Collections.singletonList(carparkCode)));
    }
}
