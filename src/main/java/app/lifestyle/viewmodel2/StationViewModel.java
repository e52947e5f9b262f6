/*
 * Gathers station data for a screen: station base info from Repository, the nearest station from
 * the device location, MTR malls from the CMS, and shop or facility lists. The constructor
 * requests the malls and loads station base info at once, while loadMalls, loadStationShops and
 * loadFacilities build further LiveData from the input fields mallCode, shopStationId, filterShops
 * and facilities. Those derived fields stay null until their load method runs, so observers must
 * attach after that call, and the station checks depend on setNearbyStation having set
 * selectedStation.
 */
package app.lifestyle.viewmodel2;

import android.graphics.Bitmap;
import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.common.time.LiveDataCombiner;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesInfo;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.SearchRepository;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.v3.common.GlobalLocationManager;

import java.util.ArrayList;
import java.util.List;

public class StationViewModel extends ViewModel {
    public final StationBaseInfo stationBaseInfo;
    /**
     * Read once from stationBaseInfo in the constructor; when it is null, getStation returns null
     * and setNearbyStation does nothing.
     */
    private HRStationsResponse hrStations;

    public MutableLiveData<String> stationCode = new MutableLiveData<>();

    private MutableLiveData<HRStation> selectedStation = new MutableLiveData<>();
    public MutableLiveData<List<StationFacilitiesInfo>> facilities = new MutableLiveData<>();
    public MutableLiveData<Bitmap> mapImage = new MutableLiveData<>();

    public MutableLiveData<String> shopStationId = new MutableLiveData<>();
    public MutableLiveData<String> mallCode = new MutableLiveData<>();
    /**
     * Its value when loadStationShops runs picks the fetch: null selects the unfiltered keyword
     * search, any other value the filtered search.
     */
    public MutableLiveData<Boolean> filterShops = new MutableLiveData<>();

    public LiveData<Resource2<List<WelraRia>>> stationShops;
    public LiveData<Resource2<List<MTRMallShop>>> mallShops;
    public LiveData<List<MTRMall>> malls;
    public LiveData<Boolean> stationHasShop;

    public CmsResult<LSCMSMTRMallResponse> mallResponse;
    public LiveData<List<MTRMall>> mallsByCode;

    public StationViewModel(){
        mallResponse = LifestyleCmsService.getInstance().getMtrMalls();
        // A successful resource with data becomes a new MutableLiveData holding its entries; any
        // other resource yields null, which switchMap treats as having no source, so no mall list
        // comes out for it.
        mallsByCode = Transformations.switchMap(mallResponse, resource -> extractMalls(resource));

        this.stationBaseInfo = Repository.getStationBaseInfo();
        this.hrStations = this.stationBaseInfo.getHRStationsResponse();
    }

    private static LiveData extractMalls(Resource2<LSCMSMTRMallResponse> resource){

        if(resource != null && resource.status == Resource2.Status.SUCCESS && resource.data != null){
            MutableLiveData<List<MTRMall>> mutable =
                    new MutableLiveData<>();
            mutable.setValue(resource.data.entries);
            return mutable;
        }

        return null;
    }

    public HRStation getStation(String code) {
        if (hrStations != null) {
            return hrStations.getStation(code);
        }

        return null;
    }

    public void loadMalls(){
        // Each new mallCode value starts a fresh keyword search; a null code is searched as the
        // text "null" because fetchMallShops concatenates it onto an empty string.
        mallShops = Transformations.switchMap(this.mallCode, code -> {
            return fetchMallShops(code);
        });
        // Keep only the malls that have at least one shop in the loaded result
        malls = LiveDataCombiner.combine2(mallShops, mallsByCode, pair -> {
            Resource2<List<MTRMallShop>> mtrMallShops = pair.first;
            List<MTRMall> mallList = pair.second;
            // Example: malls M1, M2, M3 and shops whose first mtr_mall codes are M3 and M1 give
            // [M1, M3], kept in the malls' own order. Only a shop's first mall entry is checked,
            // and null comes back until the shop search has succeeded and mallsByCode holds a
            // list.
            if(mtrMallShops != null &&
                    mtrMallShops.status == Resource2.Status.SUCCESS &&
                    mtrMallShops.data != null &&
                    mallList != null){
                List<MTRMallShop> shops = mtrMallShops.data;
                List<MTRMall> malls = mallList;
                List<MTRMall> result = new ArrayList<>();

                for(MTRMall mall : malls){
                    boolean contains = false;
                    for(MTRMallShop shop : shops){
                        if(shop.mtr_mall != null &&
                                shop.mtr_mall.size() > 0 &&
                                shop.mtr_mall.get(0) != null &&
                                shop.mtr_mall.get(0).code.equals(mall.code)){
                            contains = true;
                            break;
                        }
                    }


                    if(contains){
                        result.add(mall);
                    }
                }

                return result;


            }

            return null;

        });
    }

    public void loadStationShops(){
        if(filterShops.getValue() == null) {
            stationShops = Transformations.switchMap(this.shopStationId, stationId -> {
                return fetchStationShops(stationId);
            });
        }else{
            stationShops = Transformations.switchMap(this.shopStationId, stationId -> {
                return fetchFilteredStationShops(stationId);
            });
        }
        stationHasShop = LiveDataCombiner.combine2(selectedStation, stationShops, pair -> {
            HRStation selectedStation = pair.first;
            Resource2<List<WelraRia>> stationShops = pair.second;

            // True only when the search succeeded and some shop's station id equals the selected
            // station's id; loading, failure, no selected station or no match all give false.
            if(stationShops != null &&
                    stationShops.status != Resource2.Status.LOADING &&
                    stationShops.status == Resource2.Status.SUCCESS &&
                    stationShops.data != null){
                List<WelraRia> shops = stationShops.data;

                if(selectedStation != null){
                    for(WelraRia shop : shops){
                        if(shop.getStation() != null && shop.getStation().stationId.equals(selectedStation.getStationId())){
                            return true;
                        }
                    }
                }
            }

            return false;
        });
    }


    /**
     * Without a known location or a station list this does nothing, leaving the previous selection
     * in place.
     */
    public void setNearbyStation() {
        Location location = GlobalLocationManager.getLocation();

        if (location != null && hrStations != null) {
            selectedStation.setValue(hrStations.getNearestStation(location));
        }

    }

    /**
     * Exposed as read-only LiveData; within this class only setNearbyStation writes it.
     */
    public LiveData<HRStation> getSelectedStation() {
        return selectedStation;
    }

    private static LiveData fetchMallShops(String keyword){
        return SearchRepository.getInstance().fetchMallShopsByKeyword("" + keyword, false, false, true);
    }

    private LiveData fetchFilteredStationShops(String keyword){
        // Reads filterShops at fetch time, so a change to it applies from the next shopStationId
        // value onward.
        return SearchRepository.getInstance().fetchStationShops("" + keyword,null , false, false, true, this.filterShops.getValue());
    }

    private static LiveData fetchStationShops(String keyword){
        return SearchRepository.getInstance().fetchStationShopsByKeyword("" + keyword, false, false, true);
    }

    public void loadFacilities(){
        // Reassigns stationHasShop, so whichever of loadStationShops and loadFacilities runs last
        // decides the LiveData this field holds; here it is true when any facilities entry has the
        // selected station's id.
        stationHasShop = LiveDataCombiner.combine2(selectedStation, facilities, pair -> {
            HRStation selectedStation = pair.first;
            List<StationFacilitiesInfo> facilities = pair.second;



            if(selectedStation != null && facilities != null){
                for(StationFacilitiesInfo info : facilities){
                    if(info.getSTATION_ID().equals(selectedStation.getStationId())){
                        return true;
                    }
                }
            }
            return false;
        });
    }
}
