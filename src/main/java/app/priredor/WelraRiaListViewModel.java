/*
 * Builds a chain of LiveData for a station-filtered shop category list. The station list and the
 * selected alias combine into the current station. The alias also switches to a paged shop query
 * for that station, and those shops filter the full category list. selectedCategoryLiveData picks
 * the unfiltered categories for the all-stations placeholder and the filtered ones otherwise.
 * refresh starts the station and category requests, and setStationAlias drives every
 * alias-dependent stream. Fields initialise in declaration order, so each derived stream must stay
 * below the sources it reads.
 */
package app.priredor;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import barcode.LiveDataCombiner;

import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSPagingManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWelraRiaCategoryResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;

import java.util.ArrayList;
import java.util.List;

public class WelraRiaListViewModel extends ViewModel {
    private final ResourceLiveData stationsResource = new ResourceLiveData();
    private final ResourceLiveData shopCategoriesResource = new ResourceLiveData();

    /**
     * A null alias stands for all stations; setStationAlias maps "ALL_STATION" to null.
     */
    public MutableLiveData<String> stationAliasLiveData = new MutableLiveData<String>();

    public LiveData<Station> stationLiveData = LiveDataCombiner.combinePair(stationsResource, stationAliasLiveData, p -> extractStation((Pair) p));
    public LiveData<String> stationResult = Transformations.map(stationLiveData, WelraRiaListViewModel::stationNameOf);

    /**
     * Each new alias swaps in a fresh paged shop query for that station. A null alias swaps in an
     * empty MutableLiveData that nothing ever sets.
     */
    public LiveData<Resource2<List<WelraRia>>> categoryAliasLiveData = Transformations.switchMap(stationAliasLiveData, WelraRiaListViewModel::createCategoryList);
    private LiveData<List<WelraRiaCategory>> categoryLiveData = LiveDataCombiner.combinePair(shopCategoriesResource, categoryAliasLiveData, p -> combineCategories((Pair) p));
    public LiveData<List<WelraRiaCategory>> selectedCategoryLiveData = Transformations.switchMap(stationLiveData, this::selectStationCategories);

    private final ResultLiveData shopApi = CmsApi.getInstance().getDefaultWelraRiaOffers();
    public LiveData categoryPagingList = ResultLiveData.toEntriesLiveData(shopApi);
    public MergedResourceLiveData categoryFeed = MergedResourceLiveData.from(new LiveData[]{shopCategoriesResource, shopApi});

    public WelraRiaListViewModel() {
        // Starts with the all-stations selection; with a null alias, extractStation returns the
        // placeholder whether or not the station list has loaded.
        stationAliasLiveData.setValue(null);
        refresh();
    }

    /**
     * Returns the placeholder for a null alias, null while the station list has no data, the first
     * station whose alias equals the given one, or null when none matches.
     */
    private static Station extractStation(Pair<Resource2<List<Station>>, String> stationPair) {
        String alias = stationPair.second;
        if(alias == null){
            return Station.allStationPlaceholder;
        }
        Resource2<List<Station>> stationResource = stationPair.first;
        if(stationResource == null || stationResource.data == null){
            return null;
        }
        List<Station> stations = stationResource.data;
        for (Station station : stations) {
            if(alias.equals(station.alias)){
                return station;
            }
        }
        return null;
    }

    private static String stationNameOf(Station station) {
        if(station != null){
            return station.stationName;
        } else {
            // A missing station, because the list has not loaded or the alias is unknown, shows as
            // "-".
            return "-";
        }
    }

    private static LiveData<Resource2<List<WelraRia>>> createCategoryList(String stationAlias) {
        if (stationAlias != null) {
            return LSCMSPagingManager.getInstance()
                    .getList((api, pageNumber) -> fetchCategoryPage(stationAlias, api, pageNumber));
        } else {
            return new MutableLiveData<>();
        }
    }

    private static List<WelraRiaCategory> combineCategories(Pair<Resource2<List<WelraRiaCategory>>, Resource2<List<WelraRia>>> pair) {
        Resource2<List<WelraRiaCategory>> categoryResource = pair.first;
        Resource2<List<WelraRia>> shopResource = pair.second;
        // Until both the categories and this station's shops have data, the result is an empty
        // list rather than null.
        if (shopResource == null || categoryResource == null || shopResource.data == null || categoryResource.data == null) {
            return new ArrayList<>(0);
        }
        List<WelraRia> shopEntry = shopResource.data;
        List<WelraRiaCategory> categoryEntry = categoryResource.data;
        return WelraRiaUtils.filterCategoriesByShops(categoryEntry, shopEntry);
    }

    private static ResultLiveData fetchCategoryPage(String stationAlias, CmsApi api, int pageNumber) {
        return api.getStationShops(stationAlias, pageNumber);
    }

    private LiveData<List<WelraRiaCategory>> selectStationCategories(Station station) {
        // The placeholder is compared with equals; any other station, including null, gets the
        // shop-filtered categories.
        if (Station.allStationPlaceholder.equals(station)) {
            return ResourceLiveData.toLiveData(shopCategoriesResource);
        } else {
            return categoryLiveData;
        }
    }

    public void setStationAlias(String stationAlias) {
        // stationAlias must not be null, because equals is called on it.
        if (stationAlias.equals("ALL_STATION")) {
            stationAliasLiveData.setValue(null);
        } else {
            stationAliasLiveData.setValue(stationAlias);
        }
    }

    private static ResultLiveData fetchStationPage(CmsApi api, int pageNumber) {
        return api.getStations(pageNumber);
    }

    /**
     * Each call starts new requests and attaches them to the two resources, so downstream streams
     * see fresh results. The projector sorts the categories before they are published.
     */
    public void refresh() {
        ResourceLiveData2<List<Station>> stationResultLiveData = LSCMSPagingManager.getInstance()
                .getList(WelraRiaListViewModel::fetchStationPage);
        stationsResource.setRequest(stationResultLiveData);
        ResultLiveData<LSCMSWelraRiaCategoryResponse> categoryResultLiveData = CmsApi.getInstance().getWelraRiaCategories("");
        shopCategoriesResource.setSourceWithProjector(categoryResultLiveData, response -> sortResponseEntries((LSCMSWelraRiaCategoryResponse) response));
    }

    private static List<WelraRiaCategory> sortResponseEntries(LSCMSWelraRiaCategoryResponse response) {
        return WelraRiaUtils.sortCategories(response.getEntries());
    }
}
