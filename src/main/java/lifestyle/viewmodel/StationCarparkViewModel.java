/*
 * View model for the station car park screen. Four CmsResourceMappers hold the setting, car park,
 * availability and promotion responses. Each load method, and getData for the setting plus
 * promotions, points a mapper at a fresh LifestyleCmsService request, and public LiveData fields
 * map those responses into a setting, a car park list, the availability response and a promotion
 * list. Mapping a setting also starts a cached promotion fetch that fills settingEntries. Field
 * initializers run in textual order before the constructor, which then creates the spot counters
 * and a loading state merged from the car park response.
 */
package lifestyle.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.cms.CmsResourceMapper;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion;

import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarpark;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkSetting;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkAvailabilityResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarparkPromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarparkResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarparkSettingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsCache;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * View model with object of StationCarparkSetting LiveData
 */

public class StationCarparkViewModel extends ViewModel {

    public @NonNull final CmsResourceMapper<LSCMSStationCarparkSettingResponse> settingResponse = new CmsResourceMapper<>();
    /**
     * Transformations.map runs only while setting is observed, so extractSetting and its tracking
     * call run once per emitted response while an observer is attached.
     */
    public @NonNull final LiveData<StationCarparkSetting> setting = Transformations.map(settingResponse, resource -> extractSetting(resource));

    private StationCarparkSetting extractSetting(@Nullable Resource2<LSCMSStationCarparkSettingResponse> resource) {
        // A missing resource, missing data, missing entries or an empty entry list all map to
        // null.
        if (resource == null || resource.data == null || resource.data.getEntries() == null || resource.data.getEntries().size() < 1) {
            return null;
        }

        // Only the first entry is used.
        final StationCarparkSetting carparkSetting = resource.data.getEntries().get(0);
        // Runs on every mapping that finds a setting, so repeated emissions start repeated
        // fetches.
        trackCarparkView();
        return carparkSetting;
    }

    /**
     * The id list goes to the service unchecked, including when it is null.
     */
    public void loadAvailability(@Nullable final List<String> carParkIds) {
        final CmsResult<LSCMSMTRMallCarParkAvailabilityResponse> result = LifestyleCmsService.getInstance().getCarParkAvailabilityByIds(carParkIds);
        this.availabilityResponse.setSource(result);
    }

    public void loadCarparks() {
        final CmsResult<LSCMSStationCarparkResponse> result = LifestyleCmsService.getInstance().getStationCarparks();
        this.carparkResponse.setSource(result);
    }

    public void loadSetting() {
        final CmsResult<LSCMSStationCarparkSettingResponse> result = LifestyleCmsService.getInstance().getStationCarparkSettings();
        this.settingResponse.setSource(result);
    }

    public @NonNull final CmsResourceMapper<LSCMSStationCarparkResponse> carparkResponse = new CmsResourceMapper<>();
    public @NonNull final LiveData<List<StationCarpark>> carparks = Transformations.map(carparkResponse, resource -> extractCarparks(resource));

    private static @NonNull List<StationCarpark> extractCarparks(@Nullable final Resource2<LSCMSStationCarparkResponse> resource) {
        // A missing resource or missing data gives an empty list; otherwise the entries are
        // returned as the response holds them.
        if (resource == null || resource.data == null) {
            return new ArrayList<>(0);
        }

        return resource.data.getEntries();
    }

    public @NonNull final CmsResourceMapper<LSCMSMTRMallCarParkAvailabilityResponse> availabilityResponse = new CmsResourceMapper<>();
    /**
     * Exposes the whole availability response through CmsResourceMapper's own helper rather than
     * mapping it to entries.
     */
    public @NonNull final LiveData<LSCMSMTRMallCarParkAvailabilityResponse> availability = CmsResourceMapper.toResponseLiveData(availabilityResponse);


    public MutableLiveData<List<Promotion>> settingEntries = new MutableLiveData<>();

    private void trackCarparkView() {
        // The throwable is not inspected. A null or empty promotion list becomes an empty list
        // rather than null.
        CmsCache.Companion.fetchCached("Station_Car_Park", (List<Promotion> promotionLiveEntry, Throwable throwable) -> {
            if(promotionLiveEntry == null || promotionLiveEntry.isEmpty()) {
                settingEntries.setValue(Collections.emptyList());
            } else {
                settingEntries.setValue(promotionLiveEntry);
            }
            // The callback returns Unit because it implements a Kotlin function type.
            return Unit.INSTANCE;
        });
    }

    /** The promotion scheme tab's list: every station car park promotion, null until loaded. */
    public @NonNull final CmsResourceMapper<LSCMSStationCarparkPromotionResponse> promotionResponse = new CmsResourceMapper<>();
    /**
     * Unlike carparks, missing data maps to null here rather than to an empty list.
     */
    public @NonNull final LiveData<List<StationCarparkPromotion>> promotions = Transformations.map(promotionResponse,
            resource -> resource == null || resource.data == null ? null : resource.data.entries);

    /**
     * Loads the setting and the promotions. Carparks and availability need their own load calls.
     */
    public void getData() {
        loadSetting();
        promotionResponse.setSource(LifestyleCmsService.getInstance().getStationCarparkPromotions(null));
    }

    public MutableLiveData<Integer> availableSpots;

    public MutableLiveData<Integer> totalSpots;

    public @NonNull MergedResource loadingState;

    public StationCarparkViewModel() {
        super();
        this.availableSpots = new MutableLiveData<>();
        this.totalSpots = new MutableLiveData<>();
        // carparkResponse is already assigned at this point, because field initializers run before
        // the constructor body. Only the car park response feeds the loading state.
        this.loadingState =  MergedResource.from(carparkResponse);
    }
}
