package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.cms.CmsResourceMapper;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkDetail;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkAvailabilityResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarparkDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarparkSettingResponse;

import java.util.Collections;

/**
 * One station car park: its settings (the auto-refresh period), its detail and its live
 * availability, each loaded on request. detailLive is null while the detail loads or failed, and
 * the first entry of a successful result (an empty detail when the car park is not found).
 */
public class StationCarparkViewModel extends ViewModel {

    public final CmsResourceMapper<LSCMSStationCarparkSettingResponse> settingLive = new CmsResourceMapper<>();
    public final CmsResourceMapper<LSCMSStationCarparkDetailResponse> detailResource = new CmsResourceMapper<>();
    public final LiveData<StationCarparkDetail> detailLive = Transformations.map(detailResource, resource -> extractDetail(resource));
    public final CmsResourceMapper<LSCMSMTRMallCarParkAvailabilityResponse> availabilityLive = new CmsResourceMapper<>();

    private static StationCarparkDetail extractDetail(Resource2<LSCMSStationCarparkDetailResponse> resource) {
        if (resource == null || resource.status != Resource2.Status.SUCCESS || resource.data == null) {
            return null;
        }
        return resource.data.getEntry();
    }

    public void loadSettings() {
        settingLive.setSource(LifestyleCmsService.getInstance().getStationCarparkSettings());
    }

    public void loadDetail(String carparkUid) {
        detailResource.setSource(LifestyleCmsService.getInstance().getStationCarparkDetail(carparkUid));
    }

    /** Availability is keyed by the car park code that the detail gives. */
    public void loadAvailability(String carparkCode) {
        availabilityLive.setSource(LifestyleCmsService.getInstance().getCarParkAvailabilityByIds(Collections.singletonList(carparkCode)));
    }
}
