/*
 * Loads car park data from the CMS into three ResourceMapper sources and exposes mapped views of
 * them. loadCarparkList, which refresh also calls, fills carparkResult with the station car park
 * setting, and settingLive maps that to its first entry. loadSettingEntries fills settingResult
 * with the station car park list for settingEntriesLive. loadCarparksByIds fills carparkSource
 * with mall availability for carparkLive. Mapping a setting also fetches the Station_Car_Park
 * function banner, whose list lands in carparkEntries.
 */
package app.carpark;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.cms.mapper.ResourceMapper;

import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarpark;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkSetting;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkAvailabilityResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarparkResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarparkSettingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function2;

public class CarparkSettingViewModel extends ViewModel {
    public final ResourceMapper carparkResult = new ResourceMapper();
    public final ResourceMapper settingResult = new ResourceMapper();

    public final LiveData<StationCarparkSetting> settingLive;
    public final LiveData<List<StationCarpark>> settingEntriesLive;

    public final ResourceMapper carparkSource = new ResourceMapper();
    public final LiveData<LSCMSMTRMallCarParkAvailabilityResponse> carparkLive;

    public MutableLiveData settingState = new MutableLiveData();
    public MutableLiveData<List> carparkEntries = new MutableLiveData<>();
    public MutableLiveData loadingState = new MutableLiveData();
    public MergedResourceLiveData settingMediator;

    public CarparkSettingViewModel() {
        // Transformations.map runs parseSetting only while settingLive has an active observer, so
        // the banner fetch inside it depends on that observer.
        settingLive = Transformations.map(carparkResult, resource -> parseSetting((Resource2) resource));
        settingEntriesLive = Transformations.map(settingResult, resource -> extractCarparkEntries((Resource2) resource));
        carparkLive = ResourceMapper.asResponseLiveData(carparkSource);
        // settingMediator is built from settingResult alone.
        settingMediator = MergedResourceLiveData.from(new LiveData[]{settingResult});
    }

    private StationCarparkSetting parseSetting(Resource2<LSCMSStationCarparkSettingResponse> resource) {
        // A null resource, missing data or an empty entry list yields null and makes no banner
        // fetch. Only the first entry is used.
        if (resource != null && resource.data != null && resource.data.getEntries() != null && resource.data.getEntries().size() >= 1) {
            StationCarparkSetting setting = resource.data.getEntries().get(0);
            trackCarparkView();
            return setting;
        }
        return null;
    }

    private static List<StationCarpark> extractCarparkEntries(Resource2<LSCMSStationCarparkResponse> resource) {
        List<StationCarpark> results = new ArrayList<>(0);
        if (resource != null && resource.data != null) {
            // When data is present, the response's own list is returned as is, so a null from
            // getEntries comes back as null. The empty list covers only a null resource or null
            // data.
            results = resource.data.getEntries();
        }
        return results;
    }

    private void trackCarparkView() {
        CmsRepository.Companion.fetchFunctionBanner("Station_Car_Park", new Function2<Object, Throwable, Unit>() {
            @Override
            public Unit invoke(Object result, Throwable throwable) {
                // The banner result arrives as Object and is cast to List. A null or empty result
                // still sets a value, an empty list, so observers always get an update.
                List adTargets = (List) result;
                if (adTargets != null && !adTargets.isEmpty()) {
                    carparkEntries.setValue(adTargets);
                } else {
                    carparkEntries.setValue(Collections.emptyList());
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Reloads only the setting, not the station list or the availability.
     */
    public void refresh() {
        loadCarparkList();
    }

    public void loadCarparksByIds(List ids) {
        // Each call submits a new request, and the ids go through unchecked, with no null or empty
        // guard.
        ResultLiveData resultLiveData = CmsApi.getInstance().getMtrMallCarparkAvailability(ids);
        carparkSource.submit(resultLiveData);
    }

    public void loadSettingEntries() {
        ResultLiveData resultLiveData = CmsApi.getInstance().getStationCarparks();
        settingResult.submit(resultLiveData);
    }

    public void loadCarparkList() {
        ResultLiveData resultLiveData = CmsApi.getInstance().getStationCarparkSetting();
        carparkResult.submit(resultLiveData);
    }
}
