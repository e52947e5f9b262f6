/*
 * Runs a multi-category search driven by one keyword: each new keyword value makes every switchMap
 * field start a fresh repository query for its category, covering two station searches, app
 * functions, malls, news, points of interest, facility types, station shops and mall shops. Every
 * query depends only on the keyword, so a new value moves all nine results onto new repository
 * LiveData at once. Two FormValidator fields observe the same results plus the keyword and reduce
 * them to named boolean flags, one set telling which categories came back empty and one telling
 * whether the search still counts as loading.
 */
package app.lifestyle.viewmodel2;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesType;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.SearchRepository;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSAppFunctionResponse;

import java.util.List;

import ui.StationOrPoiWrapper;

public class SearchViewModel extends ViewModel {

    /**
     * Single input of the screen; every result field below and both validators react to each value
     * set here.
     */
    public MutableLiveData<String> keyword = new MutableLiveData<>();

    /**
     * True for a non-empty keyword; both null and "" map to false.
     */
    public LiveData<Boolean> hasKeyword = Transformations.map(keyword, SearchViewModel::hasText);

    /**
     * stationsResult queries searchHrStations while lrStationsResult queries searchStations; on
     * each keyword change switchMap detaches the previous repository LiveData and follows the new
     * one.
     */
    public LiveData<Resource2<List<StationOrPoiWrapper>>> stationsResult = Transformations.switchMap(keyword, SearchViewModel::searchStations);
    public LiveData<Resource2<List<StationOrPoiWrapper>>> lrStationsResult = Transformations.switchMap(keyword, SearchViewModel::searchLrStations);

    public LiveData<Resource2<List<LSCMSAppFunctionResponse.AppFunction>>> functionsResult = Transformations.switchMap(keyword, SearchViewModel::searchFunctions);

    public LiveData<Resource2<List<MTRMall>>> mtrMallsResult = Transformations.switchMap(keyword, SearchViewModel::searchMtrMalls);

    public LiveData<Resource2<List<News>>> newsResult = Transformations.switchMap(keyword, SearchViewModel::searchNews);

    public LiveData<Resource2<List<StationOrPoiWrapper>>> poisResult = Transformations.switchMap(keyword, SearchViewModel::searchPois);

    public LiveData<Resource2<List<StationFacilitiesType>>> facilityTypesResult = Transformations.switchMap(keyword, SearchViewModel::searchFacilityTypes);

    public LiveData<Resource2<List<WelraRia>>> stationShopsResult = Transformations.switchMap(keyword, SearchViewModel::searchStationShops);

    public LiveData<Resource2<List<MTRMallShop>>> mallShopsResult = Transformations.switchMap(keyword, SearchViewModel::searchMallShops);

    private static Boolean hasText(String keyword) {
        return !TextUtils.isEmpty(keyword);
    }

    /**
     * Concatenating with "" turns a null keyword into the text "null", so the repository never
     * receives a null argument; every search helper below does the same.
     */
    private static LiveData searchStations(String keyword) {
        return SearchRepository.getInstance().searchHrStations("" + keyword);
    }

    private static LiveData searchLrStations(String keyword) {
        return SearchRepository.getInstance().searchStations("" + keyword);
    }

    private static LiveData searchFunctions(String keyword) {
        return SearchRepository.getInstance().searchAppFunctions("" + keyword);
    }

    private static LiveData searchMtrMalls(String keyword) {
        return SearchRepository.getInstance().searchMalls("" + keyword);
    }

    private static LiveData searchNews(String keyword) {
        return SearchRepository.getInstance().searchNews("" + keyword);
    }

    /**
     * Points of interest come from fetchSignageStations and share the StationOrPoiWrapper type
     * used by the station results.
     */
    private static LiveData searchPois(String keyword) {
        return SearchRepository.getInstance().fetchSignageStations("" + keyword);
    }

    private static LiveData searchFacilityTypes(String keyword) {
        return SearchRepository.getInstance().searchFacilities("" + keyword);
    }

    /**
     * Station and mall shop searches pass the same three fixed flags to the repository, so only
     * the keyword varies between calls.
     */
    private static LiveData searchStationShops(String keyword) {
        return SearchRepository.getInstance().fetchStationShopsByKeyword("" + keyword, true, true, false);
    }

    private static LiveData searchMallShops(String keyword) {
        return SearchRepository.getInstance().fetchMallShopsByKeyword("" + keyword, true, true, false);
    }

    /**
     * Each init entry pairs a result with a handler that turns its latest Resource2 into a boolean
     * flag under a fixed name via set; the keyword source adds a hasKeyword flag beside the nine
     * empty flags.
     */
    public FormValidator emptyStates = new FormValidator() {
        @Override
        protected void init() {
            addSource(stationsResult, this::updateEmptyStations);
            addSource(lrStationsResult, this::updateEmptyLrStations);
            addSource(functionsResult, this::updateEmptyFunctions);
            addSource(mtrMallsResult, this::updateEmptyMtrMalls);
            addSource(newsResult, this::updateEmptyNews);
            addSource(poisResult, this::updateEmptyPois);
            addSource(stationShopsResult, this::updateEmptyStationShops);
            addSource(mallShopsResult, this::updateEmptyMallShops);
            addSource(facilityTypesResult, this::updateEmptyFacilityTypes);
            addSource(keyword, this::updateHasKeyword);
        }

        // Empty means a resource arrived with a non-null list of size zero; a null resource or
        // null data leaves the flag false. For example data holding an empty list sets
        // emptyStations to true, while a list of three stations sets it to false.
        private void updateEmptyStations(Resource2 stations) {
            set("emptyStations", stations != null && stations.data != null && ((List) stations.data).size() == 0);
        }

        private void updateEmptyLrStations(Resource2 stations) {
            set("emptyLRStations", stations != null && stations.data != null && ((List) stations.data).size() == 0);
        }

        private void updateEmptyFunctions(Resource2 functions) {
            set("emptyFunctions", functions != null && functions.data != null && ((List) functions.data).size() == 0);
        }

        private void updateEmptyMtrMalls(Resource2 mtrMalls) {
            set("emptyMTRMalls", mtrMalls != null && mtrMalls.data != null && ((List) mtrMalls.data).size() == 0);
        }

        private void updateEmptyNews(Resource2 news) {
            set("emptyNews", news != null && news.data != null && ((List) news.data).size() == 0);
        }

        private void updateEmptyPois(Resource2 pois) {
            set("emptyPOI", pois != null && pois.data != null && ((List) pois.data).size() == 0);
        }

        private void updateEmptyStationShops(Resource2 stationShops) {
            set("emptyWelraRia", stationShops != null && stationShops.data != null && ((List) stationShops.data).size() == 0);
        }

        private void updateEmptyMallShops(Resource2 mallShops) {
            set("emptyMallShop", mallShops != null && mallShops.data != null && ((List) mallShops.data).size() == 0);
        }

        // The facility flag is stored under "searchFacilities" rather than an empty-prefixed name,
        // so anything reading it must use that key.
        private void updateEmptyFacilityTypes(Resource2 facilityTypes) {
            set("searchFacilities", facilityTypes != null && facilityTypes.data != null && ((List) facilityTypes.data).size() == 0);
        }

        private void updateHasKeyword(String keyword) {
            set("hasKeyword", !TextUtils.isEmpty(keyword));
        }

    };

    /**
     * Tracks one LOADING flag per result plus hasKeyword, and combines them in resolve below.
     */
    public FormValidator loadingStates = new FormValidator() {
        @Override
        protected void init() {
            addSource(stationsResult, this::updateStationsLoading);
            addSource(lrStationsResult, this::updateLrStationsLoading);
            addSource(functionsResult, this::updateFunctionsLoading);
            addSource(mtrMallsResult, this::updateMtrMallsLoading);
            addSource(newsResult, this::updateNewsLoading);
            addSource(poisResult, this::updatePoiLoading);
            addSource(stationShopsResult, this::updateWelraRiaLoading);
            addSource(mallShopsResult, this::updateMallShopLoading);
            addSource(facilityTypesResult, this::updateFacilityTypeLoading);
            addSource(keyword, this::updateHasKeyword);
        }

        // Only the station, function, mall and news flags enter the result; the lrStations, poi,
        // station shop, mall shop and facility flags are set but do not affect it. For example
        // keyword "abc" with news LOADING and the other three not loading gives true, while an
        // empty keyword gives false whatever the statuses are.
        @Override
        protected boolean resolve() {
            // Loading only counts while a keyword is entered
            return get("hasKeyword")
                    && (get("stationsLoading")
                    || get("functionsLoading")
                    || get("mtrMallsLoading")
                    || get("newsLoading"));
        }

        // A null resource counts as not loading, and any status other than LOADING clears the
        // flag.
        private void updateStationsLoading(Resource2 stations) {
            set("stationsLoading", stations != null && stations.status == Resource2.Status.LOADING);
        }

        private void updateLrStationsLoading(Resource2 lrStations) {
            set("lrStationsLoading", lrStations != null && lrStations.status == Resource2.Status.LOADING);
        }

        private void updateFunctionsLoading(Resource2 functions) {
            set("functionsLoading", functions != null && functions.status == Resource2.Status.LOADING);
        }

        private void updateMtrMallsLoading(Resource2 mtrMalls) {
            set("mtrMallsLoading", mtrMalls != null && mtrMalls.status == Resource2.Status.LOADING);
        }

        private void updateNewsLoading(Resource2 news) {
            set("newsLoading", news != null && news.status == Resource2.Status.LOADING);
        }

        private void updatePoiLoading(Resource2 poi) {
            set("poiLoading", poi != null && poi.status == Resource2.Status.LOADING);
        }

        private void updateWelraRiaLoading(Resource2 welraRia) {
            set("welraRiaLoading", welraRia != null && welraRia.status == Resource2.Status.LOADING);
        }

        private void updateMallShopLoading(Resource2 mallShop) {
            set("mallShopLoading", mallShop != null && mallShop.status == Resource2.Status.LOADING);
        }

        private void updateFacilityTypeLoading(Resource2 facilityType) {
            set("facilityTypeLoading", facilityType != null && facilityType.status == Resource2.Status.LOADING);
        }

        // resolve reads hasKeyword, so the keyword must be a source of this validator as well as
        // of emptyStates.
        private void updateHasKeyword(String keyword) {
            set("hasKeyword", !TextUtils.isEmpty(keyword));
        }

    };

}
