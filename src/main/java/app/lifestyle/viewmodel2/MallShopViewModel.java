/*
 * Backs the mall and station shop finder screen, switching between a shopping and a dining mode.
 * init reads the mode from the arguments, fills the mode-specific header texts and starts the CMS
 * requests for descriptions, point offers and hot offers. It also links tab 0 to a mall fetch.
 * Result handlers for the mall, station, category and tab pickers update the shared selection
 * fields and start paged shop loads. Results reach the UI as LiveData derived from the CMS
 * sources, so the selection fields and sources together hold all screen state.
 */
package app.lifestyle.viewmodel2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.cms.CmsResourceMapper;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSPagingManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallFilterForShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShopCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WhereToEarnPoint;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSHotOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallFilterForShopResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallShopCategoryResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSPointEarningOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWelraRiaCategoryResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWhereToEarnPointShoppingDescriptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;

import app.session.CmsCache;

import app.common.time.LiveDataCombiner;

import utilV2.LogUtil2;

import java.util.ArrayList;
import java.util.List;

public class MallShopViewModel extends ViewModel {

    private static final String LOG_TAG = "u2";
    /**
     * Each CmsResourceMapper below starts with no source; its fetch method attaches a CmsResult
     * with setSource, so the values derived from it stay empty until then.
     */
    private CmsResourceMapper<LSCMSWhereToEarnPointShoppingDescriptionResponse> whereToEarnPointSource = new CmsResourceMapper<>();
    private CmsResourceMapper<LSCMSPointEarningOfferResponse> pointEarningOfferSource = new CmsResourceMapper<>();
    public CmsResourceMapper<LSCMSHotOfferResponse> hotOfferSource = new CmsResourceMapper<>();
    private CmsResourceMapper<LSCMSMTRMallResponse> mallSource = new CmsResourceMapper<>();
    /**
     * Exposes only the entries of a loaded mall response; a null resource or missing data maps to
     * null, not to an empty list.
     */
    public LiveData<List<MTRMall>> malls = Transformations.map(mallSource, resource -> {
        if (resource != null && resource.data != null) {
            return resource.data.entries;
        }
        return null;
    });


    private CmsResourceMapper<LSCMSMTRMallFilterForShopResponse> mallFilterForShopSource = new CmsResourceMapper<>();
    public LiveData<List<MTRMallFilterForShop>> mallFilterForShops = Transformations.map(mallFilterForShopSource, resource -> {
        if (resource != null && resource.data != null) {
            return resource.data.entries;
        }
        return null;
    });


    // Malls whose code is referenced by at least one shop filter entry
    public LiveData<List<MTRMall>> mallsWithShops = LiveDataCombiner.combine2(malls, mallFilterForShops, pair -> {

        List<MTRMall> malls = pair.first;
        List<MTRMallFilterForShop> mallFilterForShops = pair.second;
        List<MTRMall> mallsWithShops = new ArrayList<>();

        if (malls != null && malls.size() > 0
                && mallFilterForShops != null && mallFilterForShops.size() > 0) {
            for (MTRMall mall : malls) {
                for (MTRMallFilterForShop mallFilterForShop : mallFilterForShops) {
                    if (mallFilterForShop.mall_reference != null
                            && mallFilterForShop.mall_reference.size() > 0
                            && mallFilterForShop.mall_reference.get(0) != null
                            && !TextUtils.isEmpty(mallFilterForShop.mall_reference.get(0).code)
                            && mallFilterForShop.mall_reference.get(0).code.equals(mall.code)) {

                        mallsWithShops.add(mall);
                        break;
                    }
                }
            }
            return mallsWithShops;
        } else {
            return null;
        }
    });

    /**
     * Unwraps the data of the shopping or dining description chosen in fetchWhereToEarnPoints; the
     * three where-to-earn fields below read title, image URL and description from it and fall back
     * to null.
     */
    private LiveData<WhereToEarnPoint> whereToEarnPoint = CmsResourceMapper.toDataLiveData(whereToEarnPointSource);

    public MutableLiveData<String> searchShopTitle = new MutableLiveData<>();
    public MutableLiveData<String> searchShopDescription = new MutableLiveData<>();
    public MutableLiveData<String> selectCategoryText = new MutableLiveData<>();
    public LiveData<String> whereToEarnTitle = Transformations.map(whereToEarnPoint, point -> point != null ? point.title : null);
    public LiveData<String> whereToEarnImageUrl = Transformations.map(whereToEarnPoint, point -> point != null ? point.getImageURL() : null);
    public LiveData<String> whereToEarnDescription = Transformations.map(whereToEarnPoint, point -> point != null ? point.description : null);


    /**
     * Groups the four sources that init and fetchMalls attach, so the screen can watch them as one
     * merged resource; the mall filter and shop sources are not part of it.
     */
    public MergedResource combinedResource = MergedResource.from(
            whereToEarnPointSource,
            pointEarningOfferSource,
            hotOfferSource,
            mallSource);

    public ObservableBoolean isEnabled = new ObservableBoolean(true);

    public LiveData<List<PointEarningOffer>> pointEarningOffers = CmsResourceMapper.toListLiveData(pointEarningOfferSource);
    public LiveData<List<LSCMSHotOfferResponse.HotOffer>> hotOffers = CmsResourceMapper.toListLiveData(hotOfferSource);


    public MutableLiveData<Integer> selectedTab = new MutableLiveData<>();
    public MutableLiveData<String> selectedTabTitle = new MutableLiveData<>();

    /**
     * A null tab (before any selection) counts as neither tab, so both flags read false.
     */
    public LiveData<Boolean> isFirstTabSelected = Transformations.map(selectedTab, integer -> integer != null && integer == 0);
    public LiveData<Boolean> isSecondTabSelected = Transformations.map(selectedTab, integer -> integer != null && integer == 1);


    public MutableLiveData<String> selectedMall = new MutableLiveData<>();
    public MutableLiveData<String> selectedMallTitle = new MutableLiveData<>();
    public MutableLiveData<String> selectedShopCategory = new MutableLiveData<>();
    /**
     * -1 means no shop category is picked; the same convention holds for
     * selectedWelraRiaCategoryIndex.
     */
    public int selectedShopCategoryIndex;

    public MutableLiveData<String> selectedStation = new MutableLiveData<>();
    public MutableLiveData<String> selectedStationName = new MutableLiveData<>();
    public MutableLiveData<String> selectedWelraRiaCategory = new MutableLiveData<>();
    public int selectedWelraRiaCategoryIndex;
    /**
     * Set only in init; every fetch and load below picks its shopping or dining call from this
     * flag, so it must be set before them.
     */
    public boolean isShopping;
    public MutableLiveData<String> headerTitle = new MutableLiveData<>();
    private final List<MTRMall> allMalls = CmsCache.getInstance().getMtrMalls();
    public MutableLiveData<List<MTRMall>> filteredMalls = new MutableLiveData<>();

    private CmsResourceMapper<LSCMSMTRMallShopCategoryResponse> shopCategoriesSource = new CmsResourceMapper<>();
    /**
     * The loaded flags below are true only for a SUCCESS resource carrying data; loading, error
     * and null resources all map to false.
     */
    public final LiveData<Boolean> shopCategoriesLoaded = Transformations.map(
            shopCategoriesSource, MallShopViewModel::isShopCategoriesLoadedResult);

    /**
     * A mediator so that each mall pick can swap in a new paged source while mallShops and
     * mallShopsLoaded keep the same LiveData objects.
     */
    private final ResourceMediator<List<MTRMallShop>> mallShopsSource = new ResourceMediator<>();
    public final LiveData<Boolean> mallShopsLoaded = Transformations.map(
            mallShopsSource, MallShopViewModel::isMallShopsLoadedResult);

    public LiveData<List<MTRMallShop>> mallShops = Transformations.map(mallShopsSource,
            MallShopViewModel::extractMallShops);
    public MutableLiveData<List<MTRMallShopCategory>> mallShopCategories = new MutableLiveData<>();


    /**
     * Station paging starts when the view model is built, not in init; setStation reads this list
     * to map an alias to a Station.
     */
    private final ResourceMutableLiveData<List<Station>> stationsSource
            = LSCMSPagingManager.getInstance().getServiceList(MallShopViewModel::fetchStationPage);
    public final LiveData<Boolean> stationsLoaded = Transformations.map(stationsSource,
            MallShopViewModel::isStationsLoadedResult);
    public final MutableLiveData<Station> selectedStationData = new MutableLiveData<>();


    /**
     * Both welraRia category fields stay null until init runs, so they must not be observed before
     * then.
     */
    public CmsResult<LSCMSWelraRiaCategoryResponse> welraRiaCategoryResult;
    public LiveData<Boolean> welraRiaCategoriesLoaded;


    private final ResourceMediator<List<WelraRia>> stationShopsSource = new ResourceMediator<>();
    public final LiveData<Boolean> stationShopsLoaded = Transformations.map(
            stationShopsSource, MallShopViewModel::isStationShopsLoadedResult);

    public LiveData<List<WelraRia>> stationShops = Transformations.map(stationShopsSource,
            MallShopViewModel::extractStationShops);
    public MutableLiveData<List<WelraRiaCategory>> welraRiaCategories = new MutableLiveData<>();

    /**
     * Starts text selections as empty strings and indexes at -1, so the first screen shows nothing
     * picked; the mode texts are filled later by init.
     */
    public MallShopViewModel() {

        selectedTabTitle.setValue("");

        selectedMallTitle.setValue("");
        selectedShopCategory.setValue("");
        selectedShopCategoryIndex = -1;

        selectedStationName.setValue("");
        selectedWelraRiaCategory.setValue("");
        selectedWelraRiaCategoryIndex = -1;

    }

    /**
     * Called by the observer that init attaches to selectedTab; each time the tab value becomes 0,
     * both mall requests are issued again.
     */
    private void onTabChanged(Integer integer) {
        if (integer != null && integer == 0) {
            fetchMalls();
        }
    }

    /**
     * Defaults to shopping when there are no arguments or the KEY_IS_SHOPPING flag is absent. Must
     * run once before the handlers, because it sets isShopping and the category result the UI
     * watches.
     */
    public void init(Bundle arguments) {

        if (arguments != null) {
            isShopping = arguments.getBoolean("KEY_IS_SHOPPING", true);
        } else {
            isShopping = true;
        }
        // The category result is requested with the literal "shopping" or "dining", the same
        // strings the shop loads pass as category.
        welraRiaCategoryResult = LifestyleCmsService.getInstance()
                .getWelraRiaCategories(isShopping ? "shopping" : "dining");
        welraRiaCategoriesLoaded = Transformations.map(
                welraRiaCategoryResult, MallShopViewModel::isWelraRiaCategoriesLoadedResult);
        Context context = MTRMobileApplication.getInstance();
        if (isShopping) {
            // Each mode sets the same four texts from its own string resources.
            headerTitle.setValue(context.getString(R.string.mweshop_shopping_header));
            searchShopTitle.setValue(context.getString(R.string.mweshop_search_shop_title));
            searchShopDescription.setValue(context.getString(R.string.mweshop_search_shop_description));
            selectCategoryText.setValue(context.getString(R.string.mweshop_select_category));
        } else {
            headerTitle.setValue(context.getString(R.string.mwedine_shopping_header));
            searchShopTitle.setValue(context.getString(R.string.mwedine_search_shop_title));
            searchShopDescription.setValue(context.getString(R.string.mwedine_search_shop_description));
            selectCategoryText.setValue(context.getString(R.string.mwedine_select_category));
        }
        // These run after isShopping is set, so each fetch picks the right mode.
        fetchWhereToEarnPoints();
        fetchPointEarningOffers();
        fetchHotOffers();


        // observeForever needs no lifecycle owner, so tab changes reach onTabChanged even with no
        // screen attached; calling init again would add another observer.
        selectedTab.observeForever(selectedTab -> onTabChanged(selectedTab));
    }

    private void fetchWhereToEarnPoints() {
        CmsResult<LSCMSWhereToEarnPointShoppingDescriptionResponse> whereToEarnPointSource;
        if (isShopping) {
            whereToEarnPointSource = LifestyleCmsService.getInstance().getShoppingDescription();
        } else {
            whereToEarnPointSource = LifestyleCmsService.getInstance().getDiningDescription();
        }
        // Rebinds the mapper so the derived where-to-earn values follow the new result.
        this.whereToEarnPointSource.setSource(whereToEarnPointSource);
    }

    private void fetchHotOffers() {
        CmsResult<LSCMSHotOfferResponse> hotOfferSource;
        if (isShopping) {
            hotOfferSource = LifestyleCmsService.getInstance().getHotShoppingOffers();
        } else {
            hotOfferSource = LifestyleCmsService.getInstance().getHotDiningOffers();
        }
        this.hotOfferSource.setSource(hotOfferSource);
    }

    /**
     * call cms
     */
    private void fetchMalls() {
        // Both results are attached together because mallsWithShops needs the mall list and the
        // shop filter list.
        CmsResult<LSCMSMTRMallResponse> mallSource = LifestyleCmsService.getInstance().getMtrMalls();
        this.mallSource.setSource(mallSource);

        CmsResult<LSCMSMTRMallFilterForShopResponse> mallFilterForShopSource = LifestyleCmsService.getInstance().getMallFilterForShops();
        this.mallFilterForShopSource.setSource(mallFilterForShopSource);
    }

    private void fetchPointEarningOffers() {
        CmsResult<LSCMSPointEarningOfferResponse> pointEarningOfferSource;
        if (isShopping) {
            pointEarningOfferSource = LifestyleCmsService.getInstance().getShoppingPointOffers();
        } else {
            pointEarningOfferSource = LifestyleCmsService.getInstance().getDiningPointOffers();
        }
        this.pointEarningOfferSource.setSource(pointEarningOfferSource);
    }

    public void onMallSelected(Intent data) {
        // The picker returns a mall code; the title is looked up in filteredMalls, so setMallList
        // must have filled that list with the code first.
        String selectedMallCode = data.getStringExtra("selectedMall");
        selectedMall.setValue(selectedMallCode);
        selectedMallTitle.setValue(LSCMSMTRMallResponse.getMallByCode(filteredMalls.getValue(), selectedMallCode).title);

        // A new mall clears the shop category choice, since categories refer to the previous
        // mall's shops.
        selectedShopCategory.setValue("");
        selectedShopCategoryIndex = -1;

        if (isShopping) {
            // Passes the stored value rather than the local code; both hold the same string after
            // the setValue above.
            loadMallShops(selectedMall.getValue(), "shopping");
        } else {
            loadMallShops(selectedMall.getValue(), "dining");
        }
    }

    /**
     * Builds the picker list by putting a synthetic "all malls" entry first, whose title and code
     * are both the localized all-malls string, so choosing it stores that string as the mall code.
     * Example: [M1, M2] becomes [All, M1, M2]. A null input leaves filteredMalls unchanged; an
     * empty selectedMall becomes the all-malls string either way.
     */
    public void setMallList(List<MTRMall> mallsSortedByDistance) {
        String allMallsString = MTRMobileApplication.getInstance().getString(R.string.MWESHOP_ALL_MALLS);
        if (selectedMall.getValue() == null || selectedMall.getValue().isEmpty()) {

            selectedMall.setValue(allMallsString);

        }
        MTRMall allMall = new MTRMall();

        allMall.title = allMallsString;

        allMall.code = allMallsString;

        List<MTRMall> newfilteredMalls = new ArrayList<>();
        if (mallsSortedByDistance != null) {
            newfilteredMalls.add(allMall);
            newfilteredMalls.addAll(mallsSortedByDistance);
            filteredMalls.setValue(newfilteredMalls);
        }
    }

    public void onShopCategorySelected(Intent data) {
        // A result without an index reads as 0, the first category, not as -1;
        // onWelraRiaCategorySelected and onTabSelected read their index the same way.
        int selectionIndex = data.getIntExtra(
                "KEY_RESULT_DATA_INDEX",
                0);
        String selectedItem = data.getStringExtra(
                "KEY_RESULT_DATA");
        selectedShopCategoryIndex = selectionIndex;
        selectedShopCategory.setValue(selectedItem);
    }

    /**
     * The picker sends either a station alias or the "ALL_STATION" marker; the marker is stored as
     * a null station, which loadStationShops then receives as the alias.
     */
    public void onStationSelected(Intent data) {

        if (!data.getStringExtra("SELECTED_STATION").equals("ALL_STATION")) {

            String selectedStationCode = data.getStringExtra("SELECTED_STATION");

            selectedStation.setValue(selectedStationCode);
            setStation(selectedStationCode);

        } else {
            selectedStation.setValue(null);
            setStation(null);
        }

        // Changing station clears the category choice before the new station shop list is loaded.
        selectedWelraRiaCategory.setValue("");
        selectedWelraRiaCategoryIndex = -1;

        if (isShopping) {
            loadStationShops(selectedStation.getValue(), "shopping");
        } else {
            loadStationShops(selectedStation.getValue(), "dining");
        }
    }

    public void onWelraRiaCategorySelected(Intent data) {

        int selectionIndex = data.getIntExtra(
                "KEY_RESULT_DATA_INDEX",
                0);
        String selectedItem = data.getStringExtra(
                "KEY_RESULT_DATA");

        selectedWelraRiaCategoryIndex = selectionIndex;
        selectedWelraRiaCategory.setValue(selectedItem);
    }

    public void onTabSelected(Intent data) {

        int selectionIndex = data.getIntExtra(
                "KEY_RESULT_DATA_INDEX",
                0);
        String selectedItem = data.getStringExtra(
                "KEY_RESULT_DATA");

        // The observer added in init sees this value, so choosing index 0 starts a mall fetch
        // through onTabChanged.
        selectedTab.setValue(selectionIndex);
        selectedTabTitle.setValue(selectedItem);

        // Switching tabs resets every mall and station selection
        String allMallsString = MTRMobileApplication.getInstance().getString(R.string.MWESHOP_ALL_MALLS);
        selectedMall.setValue(allMallsString);
        selectedMallTitle.setValue("");
        selectedShopCategory.setValue("");
        selectedShopCategoryIndex = -1;

        selectedStation.setValue(null);
        setStation(null);
        selectedWelraRiaCategory.setValue("");
        selectedWelraRiaCategoryIndex = -1;
    }

    /**
     * Acts only when the station list has loaded successfully with data; otherwise nothing
     * changes, including the name shown. A null code clears the selected station and its data but
     * keeps selectedStationName.
     */
    private void setStation(String selectedStationCode) {
        Resource2<List<Station>> stationList = stationsSource.getValue();
        if (stationList != null && stationList.status == Resource.Status.SUCCESS) {
            Station station = null;
            if (stationList.data != null) {

                if (selectedStationCode != null) {
                    // The loop does not stop at a match, so when two stations share an alias the
                    // last one in the list is kept.
                    for (Station currentStation : stationList.data) {

                        if (selectedStationCode.equals(currentStation.alias)) {
                            station = currentStation;
                        }
                    }
                    selectedStationData.setValue(station);
                    selectedStationName.setValue(station.stationName);
                    LogUtil2.logError(LOG_TAG, "setStation: mall.station_name = " + station.stationName);
                } else {
                    selectedStation.setValue(null);
                    selectedStationData.setValue(null);
                    LogUtil2.logError(LOG_TAG, "setStation: All Station");
                }


            }
        }
    }

    /**
     * Each call builds a new paged list whose page lambda captures this mall code and category;
     * setLoadingSource then points the mediator at it, and mallShops and mallShopsLoaded follow
     * the new source.
     */
    private void loadMallShops(String mallCode, String category) {
        ResourceMutableLiveData<List<MTRMallShop>> mallShops =
                LSCMSPagingManager.getInstance().getServiceList((cmsService, pageIndex) ->
                        MallShopViewModel.fetchMallShopPage(
                                mallCode, category, cmsService, pageIndex));
        mallShopsSource.setLoadingSource(mallShops);
    }

    /**
     * Static page fetcher; only the page index comes from the paging manager, the other arguments
     * are captured by loadMallShops.
     */
    private static CmsResult fetchMallShopPage(
            String mallCode, String category, LifestyleCmsService cmsService, int pageIndex) {
        return cmsService.getMallShops(mallCode, category, pageIndex);
    }

    /**
     * Same scheme as loadMallShops; a null alias is passed through to the CMS call for the
     * all-stations case.
     */
    private void loadStationShops(String stationAlias, String category) {
        ResourceMutableLiveData<List<WelraRia>> stationShops =
                LSCMSPagingManager.getInstance().getServiceList((cmsService, pageIndex) ->
                        MallShopViewModel.fetchWelraRiaPage(
                                stationAlias, category, cmsService, pageIndex));
        stationShopsSource.setLoadingSource(stationShops);
    }

    private static CmsResult fetchWelraRiaPage(
            String stationAlias, String category, LifestyleCmsService cmsService, int pageIndex) {
        return cmsService.getStationShopsByAliasAndCategory(stationAlias, category, pageIndex);
    }

    /**
     * Page fetcher for the station list built in the field initializer; it needs no captured
     * values, so it is a method reference.
     */
    private static CmsResult fetchStationPage(
            LifestyleCmsService cmsService, int pageIndex) {
        return cmsService.getStations(pageIndex);
    }

    /**
     * A loaded check: null, non-SUCCESS or data-less results give false; the other four checks
     * below follow the same rule.
     */
    private static Boolean isStationsLoadedResult(Resource2<List<Station>> result) {
        return result != null && result.status == Resource.Status.SUCCESS && result.data != null;
    }

    private static Boolean isWelraRiaCategoriesLoadedResult(Resource<LSCMSWelraRiaCategoryResponse> result) {
        return result != null && result.status == Resource.Status.SUCCESS && result.data != null;
    }

    private static Boolean isStationShopsLoadedResult(Resource2<List<WelraRia>> result) {
        return result != null && result.status == Resource.Status.SUCCESS && result.data != null;
    }

    private static Boolean isShopCategoriesLoadedResult(Resource<LSCMSMTRMallShopCategoryResponse> result) {
        return result != null && result.status == Resource.Status.SUCCESS && result.data != null;
    }

    private static Boolean isMallShopsLoadedResult(Resource2<List<MTRMallShop>> result) {
        return result != null && result.status == Resource.Status.SUCCESS && result.data != null;
    }

    /**
     * Returns an empty list instead of null while loading or after a failure, so list observers
     * always receive a list.
     */
    private static List<WelraRia> extractStationShops(Resource2<List<WelraRia>> result) {
        if (result != null && result.data != null) {
            return result.data;
        } else {
            return new ArrayList<>(0);
        }
    }

    /**
     * Same fallback as extractStationShops: no result or no data gives an empty list for the mall
     * shop list.
     */
    private static List<MTRMallShop> extractMallShops(Resource2<List<MTRMallShop>> result) {
        if (result != null && result.data != null) {
            return result.data;
        } else {
            return new ArrayList<>(0);
        }
    }
}
