/*
 * Keyword searches over facilities, app functions, LRStation and HRStation names, malls, mall
 * shops, station shops, news and signage stations, each returning a new LiveData of Resource2. The
 * local lookups (the facility DAO, CmsCache and the station repository) set their success value
 * before returning. Shop, news and signage searches fill their value later from paged CMS calls, a
 * CMS news request or a SearchTask2. One Collator, chosen from the app language when the singleton
 * is built, orders the results. In every search except fetchSignageStations, a blank or
 * whitespace-only keyword yields an empty success list without a query.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesType;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSPagingManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSAppFunctionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSNewsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.common2.AppConfig;
import app.lordalia.RouteListFilter;
import app.session.CmsCache;
import search.SearchTask2;
import ui.StationOrPoiWrapper;
import facilities.StationFacilityDao;

import java.io.UnsupportedEncodingException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SearchRepository {

    /**
     * Only the application context is held through this instance, which getInstance creates
     * lazily.
     */
    @SuppressLint("StaticFieldLeak")
    private static SearchRepository instance;

    /**
     * Taken from the application singleton when the repository is constructed; used for the
     * facility DAO query.
     */
    private Context appContext = MTRMobileApplication.getInstance().getApplicationContext();

    /**
     * Shared by every comparator here. Its locale is fixed when the singleton is built, while
     * AppUtils.isEnglish() picks the comparator on each call. English mall-shop sorting sets its
     * strength to PRIMARY, and that setting stays on this collator for all later comparisons.
     */
    final Collator collator = Collator.getInstance(AppUtils.isEnglish() ? Locale.US : Locale.TAIWAN);

    /**
     * Synchronized, so concurrent first calls still construct a single instance.
     */
    public static synchronized SearchRepository getInstance() {
        if (instance == null) {
            instance = new SearchRepository();
        }
        return instance;
    }

    /**
     * keyword must be non-null because trim is called on it directly. The DAO is queried
     * synchronously and the sorted list is set before returning, so observers see it at once. A
     * null DAO result becomes an empty list.
     */
    public MutableLiveData<Resource2<List<StationFacilitiesType>>> searchFacilities(String keyword) {
        MutableLiveData<Resource2<List<StationFacilitiesType>>> facilitiesSearchResultLiveData = new MutableLiveData<>();
        if (!TextUtils.isEmpty(keyword.trim())) {
            List<StationFacilitiesType> filtered = StationFacilityDao.getInstance().searchFacilityTypes(appContext, keyword);
            if (filtered == null) {
                filtered = new ArrayList<>();
            }
            if (AppUtils.isEnglish()) {
                Collections.sort(filtered, (stationFacilitiesType, t1) -> compareFacilitiesByEnglishName(stationFacilitiesType, t1));
            } else {
                Collections.sort(filtered, (stationFacilitiesType, t1) -> compareFacilitiesByChineseName(stationFacilitiesType, t1));
            }
            facilitiesSearchResultLiveData.setValue(Resource2.success(filtered));
        } else {
            facilitiesSearchResultLiveData.setValue(Resource2.success(new ArrayList<>()));
        }
        return facilitiesSearchResultLiveData;
    }

    /**
     * Orders by AppUtils.getFirstCharCategory of the TC names when both values are positive: for
     * example, categories 3 and 5 give -2, so the first item sorts earlier. If either value is
     * zero or negative, or the lookup throws UnsupportedEncodingException, the collator decides
     * instead.
     */
    private int compareFacilitiesByChineseName(StationFacilitiesType stationFacilitiesType1, StationFacilitiesType stationFacilitiesType2) {
        try {
            int size = AppUtils.getFirstCharCategory(stationFacilitiesType1.getSTATION_FACILITY_NAME_TC());
            int size2 = AppUtils.getFirstCharCategory(stationFacilitiesType2.getSTATION_FACILITY_NAME_TC());
            if (size > 0 && size2 > 0) {
                return size - size2;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return collator.compare(stationFacilitiesType1.getSTATION_FACILITY_NAME_TC(), stationFacilitiesType2.getSTATION_FACILITY_NAME_TC());
    }

    /**
     * English names use the collator alone, with no category step.
     */
    private int compareFacilitiesByEnglishName(StationFacilitiesType stationFacilitiesType1, StationFacilitiesType stationFacilitiesType2) {
        return collator.compare(stationFacilitiesType1.getSTATION_FACILITY_NAME_ENG(), stationFacilitiesType2.getSTATION_FACILITY_NAME_ENG());
    }

    /**
     * Matches case-insensitively by substring against each function's tags, so keyword " map "
     * matches the tag "Route Map". The break after the first matching tag keeps each function in
     * the result at most once.
     */
    public MutableLiveData<Resource2<List<LSCMSAppFunctionResponse.AppFunction>>> searchAppFunctions(String keyword) {
        MutableLiveData<Resource2<List<LSCMSAppFunctionResponse.AppFunction>>> functionsLiveData = new MutableLiveData<>();
        List<LSCMSAppFunctionResponse.AppFunction> result = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword.trim())) {
            List<LSCMSAppFunctionResponse.AppFunction> allFunctions = CmsCache.getInstance().getAppFunctions();
            for (int i = 0; i < allFunctions.size(); i++) {
                LSCMSAppFunctionResponse.AppFunction appFunction = allFunctions.get(i);
                for (int j = 0; j < appFunction.tags.size(); j++) {
                    if (appFunction.tags.get(j).toLowerCase().contains(keyword.trim().toLowerCase())) {
                        result.add(appFunction);
                        break;
                    }
                }
            }
        }
        functionsLiveData.setValue(Resource2.success(result));
        return functionsLiveData;
    }

    public MutableLiveData<Resource2<List<StationOrPoiWrapper>>> searchStations(String keyword) {
        MutableLiveData<Resource2<List<StationOrPoiWrapper>>> stationsLiveData = new MutableLiveData<>();
        List<StationOrPoiWrapper> stationOrPoiWrappers = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword.trim())) {
            // Each single quote is doubled before the lookup, so a'b becomes a''b.
            String trim = keyword.trim().replaceAll("\'", "\'\'");
            // Only LRStation results are gathered here; searchHrStations does the HRStation
            // lookup.
            List<LRStation> stationListResponse = Repository.getStationBaseInfo().getLRStationsResponse().getStationListByStationNameForSearch(trim);
            for (LRStation station : stationListResponse) {
                stationOrPoiWrappers.add(StationOrPoiWrapper.of(station));
            }
        }
        // Sorting also runs for a blank keyword, where the list is simply empty.
        if (AppUtils.isEnglish()) {
            Collections.sort(stationOrPoiWrappers, (StationOrPoiWrapper stationsEn1, StationOrPoiWrapper stationsEn2) -> {
                return compareStationItemsByEnglishName(stationsEn1, stationsEn2);
            });
        } else {
            Collections.sort(stationOrPoiWrappers, (StationOrPoiWrapper stationsEn1, StationOrPoiWrapper stationsEn2) -> {
                return compareStationItemsByChineseName(stationsEn1, stationsEn2);
            });
        }
        stationsLiveData.setValue(Resource2.success(stationOrPoiWrappers));
        return stationsLiveData;
    }

    /**
     * Same category-then-collator rule as compareFacilitiesByChineseName, applied to
     * getCompareNameTc.
     */
    private int compareStationItemsByChineseName(StationOrPoiWrapper item1, StationOrPoiWrapper item2) {
        try {
            int size = AppUtils.getFirstCharCategory(item1.getCompareNameTc());
            int size2 = AppUtils.getFirstCharCategory(item2.getCompareNameTc());
            if (size > 0 && size2 > 0) {
                return size - size2;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return collator.compare(item1.getCompareNameTc(), item2.getCompareNameTc());
    }

    private int compareStationItemsByEnglishName(StationOrPoiWrapper item1, StationOrPoiWrapper item2) {
        return collator.compare(item1.getCompareNameEn(), item2.getCompareNameEn());
    }

    /**
     * Same tag matching as searchAppFunctions, over the CmsCache malls; a null cached list yields
     * an empty result.
     */
    public MutableLiveData<Resource2<List<MTRMall>>> searchMalls(String keyword) {
        MutableLiveData<Resource2<List<MTRMall>>> mallsLiveData = new MutableLiveData<>();
        List<MTRMall> result = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword.trim())) {
            List<MTRMall> allMalls = CmsCache.getInstance().getMtrMalls();
            if (allMalls != null) {
                for (int i = 0; i < allMalls.size(); i++) {
                    MTRMall mtrMall = allMalls.get(i);
                    for (int j = 0; j < mtrMall.tags.size(); j++) {
                        if (mtrMall.tags.get(j).toLowerCase().contains(keyword.trim().toLowerCase())) {
                            result.add(mtrMall);
                            break;
                        }
                    }
                }
            }
        }
        mallsLiveData.setValue(Resource2.success(result));
        return mallsLiveData;
    }

    public MutableLiveData<Resource2<List<MTRMallShop>>> fetchMallShopsByKeyword(String keyword, final boolean isEmpty, boolean isFirstRequest, boolean isFinalRequest) {
        return fetchMallShops(null, keyword, isEmpty, isFirstRequest, isFinalRequest);
    }

    /**
     * For a non-blank keyword, the returned LiveData has no value until the paged CMS request
     * completes; updateMallShops then sets it from the response handed to observeOnce. type may be
     * null, which is what fetchMallShopsByKeyword passes.
     */
    public MutableLiveData<Resource2<List<MTRMallShop>>> fetchMallShops(String type, String keyword, final boolean isEmpty, boolean isFirstRequest, boolean isFinalRequest) {
        MutableLiveData<Resource2<List<MTRMallShop>>> mLiveData = new MutableLiveData<>();

        if (!TextUtils.isEmpty(keyword.trim())) {
            Log.e("zcddfdff", "zcccfddf----" + isEmpty + "----" + keyword);

            // The paging manager supplies a service and an offset to this lambda, which forwards
            // the captured search parameters.
            LSCMSPagingManager.getInstance().<MTRMallShop>getServiceList((ps, offset) -> {
                        return fetchMallShopsPage(type, keyword, isFinalRequest, ps, offset);
                    }
            )
                    .observeOnce(response -> updateMallShops(mLiveData, isEmpty, isFirstRequest, response));
        } else {
            mLiveData.setValue(Resource2.success(new ArrayList<>()));
        }
        return mLiveData;
    }

    /**
     * Static and stateless: it passes its arguments to searchMallShops with offset placed between
     * type and keyword.
     */
    private static CmsResult fetchMallShopsPage(String type, String keyword, boolean isFinalRequest, LifestyleCmsService ps, int offset) {
        return ps.searchMallShops(type, offset, keyword, isFinalRequest);
    }

    /**
     * An ERROR response is reported as an empty success list, so observers never see ERROR from
     * this path. Shops with a null or empty mtr_mall list are dropped before either branch.
     */
    private void updateMallShops(MutableLiveData<Resource2<List<MTRMallShop>>> liveData, final boolean isEmpty, boolean isFirstRequest, Resource2<List<MTRMallShop>> response) {
        if (response.status == Resource2.Status.ERROR) {
            liveData.setValue(Resource2.success(new ArrayList<>()));
            return;
        }
        if (response.data != null && response.data.size() > 0) {
            List<MTRMallShop> filteredShops = new ArrayList<>();
            for (MTRMallShop shop : response.data) {
                if (shop.mtr_mall != null && shop.mtr_mall.size() > 0) {
                    filteredShops.add(shop);
                }
            }
            // isEmpty selects de-duplication by name. The first shop with each name, in response
            // order, is kept. Each shop is scanned against the kept list, so n shops cost up to
            // about n²/2 name comparisons.
            if (isEmpty) {
                List<MTRMallShop> newSearchShopsWithoutDuplicate = new ArrayList<>();
                for (MTRMallShop shop : filteredShops) {
                    boolean isDuplicated = false;
                    for (MTRMallShop newShop : newSearchShopsWithoutDuplicate) {
                        if (newShop.name.equals(shop.name)) {
                            isDuplicated = true;
                            break;
                        }
                    }
                    if (!isDuplicated) {
                        newSearchShopsWithoutDuplicate.add(shop);
                    }
                }


                // Sorting happens after de-duplication, so which duplicate survives depends on
                // response order, not sort order.
                if (AppUtils.isEnglish()) {
                    collator.setStrength(Collator.PRIMARY);
                    Collections.sort(newSearchShopsWithoutDuplicate, (MTRMallShop shop1, MTRMallShop shop2) -> {
                        return compareMallShopsByEnglishName(shop1, shop2);
                    });
                } else {
                    Collections.sort(newSearchShopsWithoutDuplicate, (MTRMallShop shop1, MTRMallShop shop2) -> {
                        return compareMallShopsByChineseNameAlt(shop1, shop2);
                    });
                }

                // On the first request, the sorted list is cut to its first
                // AppConfig.requestTimeoutSeconds entries. With a limit of N and N+5 unique shops,
                // subList(0, N) keeps the N earliest in sort order. Later requests get the full
                // list.
                if (isFirstRequest && newSearchShopsWithoutDuplicate.size() >= AppConfig.requestTimeoutSeconds)
                    liveData.setValue(Resource2.success(newSearchShopsWithoutDuplicate.subList(0, AppConfig.requestTimeoutSeconds)));
                else
                    liveData.setValue(Resource2.success(newSearchShopsWithoutDuplicate));
            } else {
                // Without isEmpty, duplicates are kept and no cap applies; only the mtr_mall
                // filter and sorting take effect.
                if (AppUtils.isEnglish()) {
                    collator.setStrength(Collator.PRIMARY);
                    Collections.sort(filteredShops, (MTRMallShop shop1, MTRMallShop shop2) -> {
                        return compareMallShopsByCollator(shop1, shop2);
                    });
                } else {
                    Collections.sort(filteredShops, (MTRMallShop shop1, MTRMallShop shop2) -> {
                        return compareMallShopsByChineseName(shop1, shop2);
                    });
                }

                liveData.setValue(Resource2.success(filteredShops));

            }
        } else {
            // A null or empty page also ends as an empty success list.
            liveData.setValue(Resource2.success(new ArrayList<>()));
        }
    }

    private int compareMallShopsByEnglishName(MTRMallShop shop1, MTRMallShop shop2) {
        return collator.compare(shop1.name, shop2.name);
    }

    /**
     * Same comparison as compareMallShopsByEnglishName; both use whatever strength the shared
     * collator currently holds.
     */
    private int compareMallShopsByCollator(MTRMallShop shop1, MTRMallShop shop2) {
        return collator.compare(shop1.name, shop2.name);
    }

    /**
     * Same logic as compareMallShopsByChineseName, following the rule described at
     * compareFacilitiesByChineseName.
     */
    private int compareMallShopsByChineseNameAlt(MTRMallShop shop1, MTRMallShop shop2) {
        try {
            int c1 = AppUtils.getFirstCharCategory(shop1.name);
            int c2 = AppUtils.getFirstCharCategory(shop2.name);
            if (c1 > 0 && c2 > 0) {
                return c1 - c2;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return collator.compare(shop1.name, shop2.name);
    }

    private int compareMallShopsByChineseName(MTRMallShop shop1, MTRMallShop shop2) {
        try {
            int c1 = AppUtils.getFirstCharCategory(shop1.name);
            int c2 = AppUtils.getFirstCharCategory(shop2.name);
            if (c1 > 0 && c2 > 0) {
                return c1 - c2;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return collator.compare(shop1.name, shop2.name);
    }

    /**
     * Returns a MediatorLiveData that starts at LOADING and then forwards the first non-loading
     * result of getNewsForSession. The keyword is trimmed and lower-cased before the request.
     */
    public MutableLiveData<Resource2<List<News>>> searchNews(String keyword) {
        MediatorLiveData<Resource2<List<News>>> resultLiveData = new MediatorLiveData<Resource2<List<News>>>();
        resultLiveData.setValue(Resource2.loading(null));
        if (!TextUtils.isEmpty(keyword.trim())) {
            final LiveData<Resource2<LSCMSNewsResponse>> newsLiveData = CmsApi.getInstance().getNewsForSession(keyword.trim().toLowerCase());
            resultLiveData.addSource(newsLiveData, listResource -> forwardResult(resultLiveData, newsLiveData, listResource));
        } else {
            resultLiveData.setValue(Resource2.success(new ArrayList<>()));
        }
        return resultLiveData;
    }

    /**
     * Null and LOADING emissions are ignored, so the mediator keeps its LOADING value. Any other
     * status removes the source, so later emissions from newsLiveData are not forwarded. A SUCCESS
     * with null data is reported as an error carrying the response's error field.
     */
    private static void forwardResult(MediatorLiveData<Resource2<List<News>>> resultLiveData, LiveData<Resource2<LSCMSNewsResponse>> newsLiveData, Resource2<LSCMSNewsResponse> lscmsNewsResponseResource2) {
        if (lscmsNewsResponseResource2 == null || lscmsNewsResponseResource2.status == Resource2.Status.LOADING)
            return;
        if (lscmsNewsResponseResource2.status == Resource2.Status.SUCCESS && lscmsNewsResponseResource2.data != null) {
            resultLiveData.setValue(Resource2.success(lscmsNewsResponseResource2.data.entries));
        } else {
            resultLiveData.setValue(Resource2.error(lscmsNewsResponseResource2.error));
        }
        resultLiveData.removeSource(newsLiveData);
    }

    /**
     * The keyword goes to SearchTask2 without a blank check, and results are not sorted. Both
     * observers use observeForever and remove themselves, so no lifecycle owner is involved. The
     * filtered observer stays attached until a non-null list arrives.
     */
    public MutableLiveData<Resource2<List<StationOrPoiWrapper>>> fetchSignageStations(String keyword) {
        final MutableLiveData<Resource2<List<StationOrPoiWrapper>>> stationsLiveData = new MutableLiveData<>();

        final MutableLiveData<Void> requestFinished = new MutableLiveData<>();
        final MutableLiveData<ArrayList<StationOrPoiWrapper>> searchResults = new MutableLiveData<>();

        final SearchTask2 task = new SearchTask2(SearchTask2.SearchMode.HR_FOR_EXIT_INFO, keyword, requestFinished, searchResults);
        // Only detaches itself once isFinished becomes true; it takes no other action.
        task.isFinished.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!aBoolean)
                    return; // not finished
                task.isFinished.removeObserver(this);
            }
        });
        task.execute();

        // filterByType derives a raw LiveData from searchResults, restricted to SIGNAGE entries.
        final LiveData filtered = RouteListFilter.filterByType(searchResults, AbstractStationOrPOI.TYPE.SIGNAGE);
        filtered.observeForever(new Observer<ArrayList<StationOrPoiWrapper>>() {
                    @Override
                    public void onChanged(ArrayList<StationOrPoiWrapper> stationOrPoiWrappers) {

                        if (stationOrPoiWrappers != null) {
                            List<StationOrPoiWrapper> result = new ArrayList<>();
                            // Lists longer than AppConfig.requestTimeoutSeconds keep only that
                            // many leading entries; with a limit of N and N+3 results, the last 3
                            // are dropped.
                            if (stationOrPoiWrappers.size() > AppConfig.requestTimeoutSeconds) {
                                // cap the number of results
                                for (int i = 0; i < AppConfig.requestTimeoutSeconds; i++) {
                                    result.add(stationOrPoiWrappers.get(i));
                                }
                            } else {
                                result.addAll(stationOrPoiWrappers);
                            }
                            stationsLiveData.setValue(Resource2.success(result));
                            filtered.removeObserver(this);
                        }
                    }
                });
        return stationsLiveData;
    }

    /**
     * Same quote doubling as searchStations, over HRStation names. Results keep lookup order and
     * are not sorted.
     */
    public MutableLiveData<Resource2<List<StationOrPoiWrapper>>> searchHrStations(String keyword) {
        MutableLiveData<Resource2<List<StationOrPoiWrapper>>> stationsLiveData = new MutableLiveData<>();
        List<StationOrPoiWrapper> stationsEn = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword.trim())) {
            String trim = keyword.trim().replaceAll("\'", "\'\'");
            List<HRStation> stationListResponse = Repository.getStationBaseInfo().getHRStationsResponse().getStationListByStationNameForSearch(trim);
            for (HRStation station : stationListResponse) {
                stationsEn.add(StationOrPoiWrapper.of(station));
            }
        }
        stationsLiveData.setValue(Resource2.success(stationsEn));
        return stationsLiveData;
    }

    /**
     * fetchStationShops takes keyword before type, the reverse of fetchMallShops. isSignage is
     * fixed to false here.
     */
    public MutableLiveData<Resource2<List<WelraRia>>> fetchStationShopsByKeyword(String keyword, boolean isEmpty, boolean isFirstRequest, boolean isFinalRequest) {
        return fetchStationShops(keyword, null, isEmpty, isFirstRequest, isFinalRequest, false);
    }

    /**
     * Follows the same pattern as fetchMallShops: a blank keyword gets an empty list at once, and
     * otherwise updateStationShops sets the value later.
     */
    public MutableLiveData<Resource2<List<WelraRia>>> fetchStationShops(String keyword, String type, final boolean isEmpty, boolean isFirstRequest, boolean isFinalRequest, boolean isSignage) {
        MutableLiveData<Resource2<List<WelraRia>>> mLiveData = new MutableLiveData<>();
        if (!TextUtils.isEmpty(keyword.trim())) {

            // isFirstRequest is later passed into updateStationShops as its isHr parameter.
            LSCMSPagingManager.getInstance().<WelraRia>getServiceList((ps, offset) -> {
                        return fetchStationShopsPage(type, keyword, isFinalRequest, isSignage, ps, offset);
                    }
            )
                    .observeOnce(response -> updateStationShops(mLiveData, isEmpty, isFirstRequest, response));
        } else {
            mLiveData.setValue(Resource2.success(new ArrayList<>()));
        }
        return mLiveData;
    }

    /**
     * Stateless pass-through to getStationShopsFiltered, with offset placed between type and
     * keyword.
     */
    private static CmsResult fetchStationShopsPage(String type, String keyword, boolean isFinalRequest, boolean isSignage, LifestyleCmsService ps, int offset) {
        return ps.getStationShopsFiltered(type, offset, keyword, isFinalRequest, isSignage);
    }

    /**
     * isHr holds the caller's isFirstRequest flag. Unlike updateMallShops, shops are not filtered
     * on mtr_mall, but an ERROR still becomes an empty success list.
     */
    private void updateStationShops(MutableLiveData<Resource2<List<WelraRia>>> liveData, final boolean isEmpty, boolean isHr, Resource2<List<WelraRia>> response) {
        if (response.status == Resource2.Status.ERROR) {
            liveData.setValue(Resource2.success(new ArrayList<>()));
            return;
        }
        if (response.data != null && response.data.size() > 0) {
            if (isEmpty) {
                List<WelraRia> newSearchShopsWithoutDuplicate = new ArrayList<>();
                for (WelraRia shop : response.data) {
                    boolean isDuplicated = false;
                    for (WelraRia newShop : newSearchShopsWithoutDuplicate) {
                        if (newShop.name.equals(shop.name)) {
                            isDuplicated = true;
                            break;
                        }
                    }
                    if (!isDuplicated) {
                        newSearchShopsWithoutDuplicate.add(shop);
                    }
                    // When isHr is set, de-duplication stops as soon as
                    // AppConfig.requestTimeoutSeconds unique shops are kept. The cap therefore
                    // applies in response order before sorting, whereas updateMallShops cuts after
                    // sorting.
                    if (isHr && newSearchShopsWithoutDuplicate.size() >= AppConfig.requestTimeoutSeconds) {
                        break;
                    }
                }
                if (AppUtils.isEnglish()) {
                    Collections.sort(newSearchShopsWithoutDuplicate, (shop1, shop2) -> {
                        return compareStationShopsByCollator(shop1, shop2);
                    });
                } else {
                    Collections.sort(newSearchShopsWithoutDuplicate, (shop1, shop2) -> {
                        return compareStationShopsByChineseName(shop1, shop2);
                    });
                }

                liveData.setValue(Resource2.success(newSearchShopsWithoutDuplicate));
            } else {
                // Without isEmpty, the response list is forwarded as it is, with no
                // de-duplication, cap or sort.
                liveData.setValue(Resource2.success(response.data));

            }
        } else {
            liveData.setValue(Resource2.success(new ArrayList<>()));
        }
    }

    private int compareStationShopsByCollator(WelraRia shop1, WelraRia shop2) {
        return collator.compare(shop1.name, shop2.name);
    }

    /**
     * Same category-then-collator rule as compareFacilitiesByChineseName, applied to shop names.
     */
    private int compareStationShopsByChineseName(WelraRia shop1, WelraRia shop2) {
        try {
            int c1 = AppUtils.getFirstCharCategory(shop1.name);
            int c2 = AppUtils.getFirstCharCategory(shop2.name);
            if (c1 > 0 && c2 > 0) {
                return c1 - c2;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return collator.compare(shop1.name, shop2.name);
    }
}
