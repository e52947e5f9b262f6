/*
 * Decides whether the device's nearest HRStation appears in a facility list or in a shop search
 * result, and narrows the CMS mall list to malls with shops matching a keyword. The constructor
 * starts the mall fetch and reads the stations response once; loadNearestStation then fills
 * nearestStation from LocationTracker. stationAvailability, mallShopFilter, stationIdSource and
 * keywordSource stay null until initFacilityFilter, initMallShopFilter or initWelraRiaFilter
 * builds them, so the matching init method must run before observing.
 */
package app.station2;

import android.graphics.Bitmap;
import android.location.Location;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesInfo;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.v3.common.LocationTracker;

import java.util.ArrayList;
import java.util.List;

import barcode.LiveDataCombiner;

import app.deeplink.SearchRepository;

public class StationDetailViewModel extends ViewModel {

    public MutableLiveData selectedStationInput;
    private MutableLiveData<HRStation> nearestStation; //nearest station
    public MutableLiveData<List<StationFacilitiesInfo>> facilityList;
    public LiveData<Boolean> stationAvailability;

    public MutableLiveData<Bitmap> stationShopsInput;
    public MutableLiveData<String> stationIdInput;
    public MutableLiveData<String> keywordInput;
    public MutableLiveData selectedMall;
    public LiveData<List<MTRMall>> mallEntries;
    public LiveData<Resource2<List<WelraRia>>> stationIdSource;
    public LiveData<Resource2<List<MTRMallShop>>> keywordSource;
    public ResultLiveData mallResponseSource;
    public LiveData<List<MTRMall>> mallShopFilter;

    public StationDetailViewModel() {
        selectedStationInput = new MutableLiveData();
        nearestStation = new MutableLiveData<>();
        facilityList = new MutableLiveData<>();
        stationShopsInput = new MutableLiveData<>();
        stationIdInput = new MutableLiveData<>();
        keywordInput = new MutableLiveData<>();
        selectedMall = new MutableLiveData();

        mallResponseSource = CmsApi.getInstance().getMtrMalls();
        // Failed or in-flight mall responses make toMallEntries return null, which leaves
        // mallEntries at its last list instead of clearing it.
        mallEntries = Transformations.switchMap(mallResponseSource, StationDetailViewModel::toMallEntries);
        // stationBaseInfo is declared below, but all field initializers run before this
        // constructor body, so it is already assigned here.
        stationsResponse = stationBaseInfo.getHRStationsResponse();
    }
    public final StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();
    private HRStationsResponse stationsResponse;

    /**
     * Returns null when the stations response was null at construction, since this class never
     * reassigns it.
     */
    public HRStation findStation(String stationId) {
        return stationsResponse != null ? stationsResponse.getStation(stationId) : null;
    }

    public LiveData<HRStation> getNearestStation() { return nearestStation; }

    /**
     * Both this method and initWelraRiaFilter assign stationAvailability. Whichever runs last
     * wins, and observers of the earlier LiveData stay on that one.
     */
    public void initFacilityFilter() {
        // The combiner's pair carries the latest nearest station first and the facility list
        // second, matching the casts in isStationInFacilities.
        stationAvailability = LiveDataCombiner.combinePair(nearestStation, facilityList, p -> isStationInFacilities((Pair) p));
    }

    public void initMallShopFilter() {
        // keywordSource is assigned inside the call so the same switchMap feeds both this combiner
        // and any direct observer of keywordSource.
        mallShopFilter = LiveDataCombiner.combinePair(
                keywordSource = Transformations.switchMap(keywordInput, StationDetailViewModel::searchStationsByKeyword),
                mallEntries,
                p -> filterMallsByShops((Pair) p)
        );
    }



    public void initWelraRiaFilter() {
        // The branch is picked once from selectedMall's value at call time; changing selectedMall
        // later does not switch the fetch until this method runs again.
        if (selectedMall.getValue() != null) {
            // Needs an instance method reference because fetchStationShops reads selectedMall,
            // whose value must be a Boolean or the cast there fails on the next fetch.
            stationIdSource = Transformations.switchMap(stationIdInput, StationDetailViewModel.this::fetchStationShops);
        } else {
            stationIdSource = Transformations.switchMap(stationIdInput, StationDetailViewModel::fetchStationDetail);
        }
        stationAvailability = LiveDataCombiner.combinePair(nearestStation, stationIdSource, p -> hasWelraRia((Pair) p));
    }

    /** source transformation functions */

    private static Boolean hasWelraRia(Pair pair) {
        // Returns true only for a SUCCESS result containing a shop whose station id equals the
        // nearest station's id. A null result, LOADING or any other status, null data or no
        // nearest station give false. Example: nearest id "ADM" with shops at "CEN" and "ADM"
        // gives true.
        Resource2<List<WelraRia>> stationShops = (Resource2<List<WelraRia>>) pair.second;
        if (stationShops == null ||  stationShops.status == Resource2.Status.LOADING) { return false; }
        if (stationShops.status == Resource2.Status.SUCCESS && stationShops.data != null) {
            List<WelraRia> shops = stationShops.data;
            HRStation nearestStation = (HRStation) pair.first;
            if (nearestStation != null) {
                for (WelraRia shop : shops) {
                    if (shop.getStation() != null && shop.getStation().stationId.equals(nearestStation.getStationId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static Boolean isStationInFacilities(Pair pair) {
        HRStation nearestStation = (HRStation) pair.first;
        List<StationFacilitiesInfo> facilities = (List<StationFacilitiesInfo>) pair.second;

        if (facilities == null || nearestStation == null) {
            return false;
        }

        for (StationFacilitiesInfo info: facilities) {
            if (info.getSTATION_ID().equals(nearestStation.getStationId())) {
                return true;
            }
        }

        return false;
    }

    private LiveData<Resource2<List<WelraRia>>> fetchStationShops(String id) {
        return SearchRepository.getInstance().searchMallShopsPaged("" + id, null, false, false, true, (Boolean) selectedMall.getValue());
    }

    private static LiveData<Resource2<List<WelraRia>>> fetchStationDetail(String id) {
        return SearchRepository.getInstance().searchMallShops("" + id, false, false, true);
    }

    private static LiveData<Resource2<List<MTRMallShop>>> searchStationsByKeyword(String keyword) {
        return SearchRepository.getInstance().searchShops("" + keyword, false, false, true);
    }

    private static LiveData<List<MTRMall>> toMallEntries(Resource2<LSCMSMTRMallResponse> mallResponse) {
        // Anything but a SUCCESS with data returns null, which switchMap treats as having no
        // source.
        if (mallResponse == null || mallResponse.status != Resource2.Status.SUCCESS || mallResponse.data == null) {
            return null;
        }

        // A fresh LiveData already holding the entries, so switchMap emits them as soon as it
        // subscribes.
        MutableLiveData result = new MutableLiveData();
        result.setValue(mallResponse.data.entries);
        return result;
    }

    /**
     * Keeps each mall once, in mall-list order, if any shop's first linked mall has the same code;
     * only mtr_mall.get(0) is compared. Returns null until the shop search has succeeded and malls
     * are loaded, and an empty list when nothing matches. Example: malls A, B, C and shops linked
     * first to C, A, A give [A, C].
     */
    private static List<MTRMall> filterMallsByShops(Pair pair) {
        Resource2<List<MTRMallShop>> shopsResource = (Resource2<List<MTRMallShop>>) pair.first;
        if (shopsResource == null || shopsResource.status != Resource2.Status.SUCCESS || shopsResource.data == null) {
            return null;
        }

        List<MTRMall> mallsResource = (List<MTRMall>) pair.second;
        if (mallsResource == null) {
            return null;
        }

        List<MTRMallShop> shops = shopsResource.data;
        List<MTRMall> malls = mallsResource;
        List<MTRMall> filtered = new ArrayList<MTRMall>();
        for (MTRMall mall: malls) {
            for (MTRMallShop shop: shops) {
                if (shop.mtr_mall != null &&
                    shop.mtr_mall.size() > 0 &&
                    shop.mtr_mall.get(0) != null &&
                    shop.mtr_mall.get(0).code.equals(mall.code)) {
                    filtered.add(mall);
                    // Stops after the first matching shop so a mall with several shops is added
                    // only once.
                    break;
                }
            }
        }

        return filtered;
    }

    public void loadNearestStation() {
        Location currentLocation = LocationTracker.getCurrentLocation();
        // Without a location or stations response the call does nothing and nearestStation keeps
        // its previous value; setValue must be called on the main thread.
        if (currentLocation != null && stationsResponse != null) {
            nearestStation.setValue(stationsResponse.getNearestStation(currentLocation));
        }
    }
}
