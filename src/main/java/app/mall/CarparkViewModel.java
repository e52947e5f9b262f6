/*
 * Loads a mall's car park content from the CMS and publishes it as LiveData for a screen. Calling
 * setMallId stores the code and starts fetchCarpark. When that response succeeds, onCarparkLoaded
 * publishes the entry to carpark and only then starts the availability request and the parking
 * redemption request, so both depend on the first call succeeding. The list, fee, promotion and
 * flag fields are all mapped from carpark. stationCarpark and redemptionAndEvCharger are mapped
 * straight from the raw request resources instead.
 */
package app.mall;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.cms.CmsResourceMapper;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallEvChargerSetting;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallParkingRedemption;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkAvailabilityResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallParkingRedemptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMallEvChargerSettingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;

import java.util.ArrayList;
import java.util.List;

public class CarparkViewModel extends ViewModel {

    public final CmsResourceMapper<LSCMSMTRMallCarParkResponse> carparkRequest = new CmsResourceMapper<>();
    public final CmsResourceMapper<LSCMSMTRMallCarParkAvailabilityResponse> availabilityRequest = new CmsResourceMapper<>();
    public final CmsResourceMapper<LSCMSMTRMallParkingRedemptionResponse> redemptionRequest = new CmsResourceMapper<>();

    /**
     * Only the main car park request is merged here, so this status reflects that call alone and
     * not the availability or redemption calls.
     */
    public final MergedResource carparkStatuses = MergedResource.from(new LiveData[]{carparkRequest});

    public final LiveData<MTRMallCarpark> carpark = new MutableLiveData<>();
    /**
     * Each map over carpark re-runs whenever onCarparkLoaded sets a new value. A null carpark maps
     * to an empty list rather than null.
     */
    public final LiveData<List<MTRMallCarpark.Carpark>> carparks = Transformations.map(carpark, CarparkViewModel::extractCarparks);

    public final LiveData<List<MTRMallCarpark.ParkingFee>> parkingFees = Transformations.map(carpark, CarparkViewModel::extractParkingFees);
    public final LiveData<List<MTRMallCarpark.CarparkPromotion>> carparkPromotions = Transformations.map(carpark, CarparkViewModel::extractPromotions);
    /**
     * True only for two or more promotions; a single promotion or a null carpark gives false.
     */
    public final LiveData<Boolean> hasMultiplePromotions = Transformations.map(carpark, CarparkViewModel::hasMultiplePromotions);
    /**
     * This reads carparkRequest directly rather than carpark, so it updates for any resource
     * status that carries data, not only for success.
     */
    public final LiveData<MTRMallCarpark.StationCarpark> stationCarpark = Transformations.map(carparkRequest, CarparkViewModel::extractStationCarpark);
    public final LiveData<MTRMallParkingRedemption> parkingRedemption = new MutableLiveData<>();
    public final LiveData<MTRMallEvChargerSetting> evChargerSetting = new MutableLiveData<>();

    /**
     * Availability is loaded only after the car park call succeeds, so this stays without a
     * response until then.
     */
    public final LiveData<LSCMSMTRMallCarParkAvailabilityResponse> carparkAvailability = CmsResourceMapper.toResponseLiveData(availabilityRequest);

    /**
     * The first element of each pair is non-null only when the redemption resource succeeded.
     */
    public final LiveData<Pair<LSCMSMTRMallParkingRedemptionResponse, LSCMSMallEvChargerSettingResponse>> redemptionAndEvCharger = Transformations.map(redemptionRequest, CarparkViewModel::combineRedemption);

    /**
     * Set this through setMallId, which also starts loading; assigning the field directly fetches
     * nothing.
     */
    public String mallId;

    /**
     * A null resource or any status other than SUCCESS gives a pair with a null first element; for
     * example, a LOADING resource maps to (null, null).
     */
    private static Pair combineRedemption(Resource2 resource) {
        boolean success = resource != null && resource.status == Resource2.Status.SUCCESS;

        LSCMSMTRMallParkingRedemptionResponse redemptions = success
                ? (LSCMSMTRMallParkingRedemptionResponse) resource.data
                : null;
        // The EV charger setting is always left empty.
        LSCMSMallEvChargerSettingResponse evCharger = null;

        return new Pair<>(redemptions, evCharger);
    }

    public void fetchCarpark() {
        CmsResult carparkResult = LifestyleCmsService.getInstance().getMallCarParkByCode(mallId);

        // onCarparkLoaded is registered as the callback, and it drives the follow-up requests.
        carparkRequest.observe(carparkResult, this::onCarparkLoaded);
    }

    private void onCarparkLoaded(Resource2 resource) {
        // Statuses other than success are ignored, so carpark keeps its previous value and the
        // follow-up requests are not started.
        if (resource.status == Resource2.Status.SUCCESS) {
            MTRMallCarpark result = ((LSCMSMTRMallCarParkResponse) resource.data).getEntry();

            ((MutableLiveData) carpark).setValue(result);
            // A success with a null entry still sets carpark to null and requests availability for
            // an empty list.
            fetchAvailability(result != null ? result.getCarparks() : new ArrayList<>(0));
            fetchParkingRedemption();
        }
    }

    private void fetchAvailability(List<MTRMallCarpark.Carpark> carparks) {
        CmsResult<LSCMSMTRMallCarParkAvailabilityResponse> availability = LifestyleCmsService.getInstance().getCarParkAvailability(carparks);

        // load is used here instead of observe, so there is no callback; the result surfaces only
        // through carparkAvailability.
        availabilityRequest.load(availability);
    }

    /**
     * Reads mallId at call time, so this relies on setMallId having stored it first.
     */
    private void fetchParkingRedemption() {
        CmsResult redemption = LifestyleCmsService.getInstance().getMallParkingRedemption(mallId);

        redemptionRequest.observe(redemption, this::onRedemptionLoaded);
    }

    private void onRedemptionLoaded(Resource2 resource) {
        // As with the car park, a status other than success leaves parkingRedemption unchanged.
        if (resource.status == Resource2.Status.SUCCESS) {
            ((MutableLiveData) parkingRedemption).setValue(((LSCMSMTRMallParkingRedemptionResponse) resource.data).getEntry());
        }
    }

    /**
     * Every call re-fetches, even when the same id is passed again.
     */
    public void setMallId(String mallId) {
        this.mallId = mallId;
        fetchCarpark();
    }

    private static List extractCarparks(MTRMallCarpark carpark) {
        return carpark != null ? carpark.getCarparks() : new ArrayList<>(0);
    }

    private static List extractParkingFees(MTRMallCarpark carpark) {
        return carpark != null ? carpark.getParkingFees() : new ArrayList<>(0);
    }

    private static List extractPromotions(MTRMallCarpark carpark) {
        return carpark != null ? carpark.getCarparkPromotions() : new ArrayList<>(0);
    }

    private static Boolean hasMultiplePromotions(MTRMallCarpark carparkList) {
        return carparkList != null && carparkList.getCarparkPromotions().size() > 1;
    }

    /**
     * Returns the first station car park of the raw response entry. A null anywhere along the
     * chain, or an empty station_carpark list, gives null.
     */
    private static MTRMallCarpark.StationCarpark extractStationCarpark(Resource2 carpark) {
        return carpark != null && carpark.data != null
                && ((LSCMSMTRMallCarParkResponse) carpark.data).getEntry() != null
                && ((LSCMSMTRMallCarParkResponse) carpark.data).getEntry().station_carpark != null
                && ((LSCMSMTRMallCarParkResponse) carpark.data).getEntry().station_carpark.size() > 0
                ? ((LSCMSMTRMallCarParkResponse) carpark.data).getEntry().station_carpark.get(0)
                : null;
    }
}
