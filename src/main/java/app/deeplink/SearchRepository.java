/*
 * Runs keyword searches over facilities, app functions, LRStation and HRStation data, malls,
 * shops, WelraRia station shops, news and signage, and returns each result as a new LiveData that
 * wraps a Resource2. Local sources (the facility DAO, the CMS cache and the station repository)
 * are filtered and set synchronously, while shop and news searches go through the CMS paging
 * manager or CmsApi and fill the LiveData later. Sorting uses one shared Collator chosen at
 * construction, plus a stroke-value comparison from MtrUtils for Chinese text. Results are posted
 * with setValue and observers are added with observeForever, so every public search must run on
 * the main thread.
 */
package app.deeplink;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.binding.p2pjp.FilteredStationLiveData;
import app.cache2.CmsCache;
import app.config2.AppConfig;
import facilities.StationFacilityDao;
import app.location2.PoiItem;
import app.search2.MtrApiSearchTask;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesType;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSPagingManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSAppFunctionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSNewsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.io.UnsupportedEncodingException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SearchRepository {

    /**
     * getInstance creates this lazily under the class lock. The public constructor can still build
     * separate instances, and each one gets its own collator.
     */
    private static SearchRepository instance;
    /**
     * This is the application context, which lives as long as the process, so the singleton holds
     * no Activity.
     */
    private Context context;

    /**
     * Every sort in this class shares this collator. Its locale is fixed when the instance is
     * built, but the sort branches re-check MtrUtils.isEnglish() on each call. filterMalls lowers
     * its strength to PRIMARY for all later comparisons.
     */
    final Collator collator;

    public SearchRepository() {
        context = MTRMobileApplication.getInstance().getApplicationContext();
        Locale locale = MtrUtils.isEnglish() ? Locale.US : Locale.TAIWAN;
        collator = Collator.getInstance(locale);
    }

    public static synchronized SearchRepository getInstance() {

        if (instance == null) {
            instance = new SearchRepository();
        }
        return instance;
    }

    /**
     * search facilities
     */
    public MutableLiveData<Resource2<List<StationFacilitiesType>>> searchFacilities(String query) {
        final MutableLiveData<Resource2<List<StationFacilitiesType>>> liveData = new MutableLiveData<>();

        // query must not be null because trim() is called on it. A blank query such as "   " skips
        // the DAO and yields an empty success.
        if (!TextUtils.isEmpty(query.trim())) {
            List<StationFacilitiesType> list = StationFacilityDao.getInstance().searchFacilityTypes(context, query);

            // A null DAO result is replaced with an empty list, so the sort and the success value
            // never see null.
            if (list == null) {
                list = new ArrayList<>();
            }

            if (MtrUtils.isEnglish()) {
                Collections.sort(list, (o1, o2) -> compareFacilitiesByEng(o1, o2));
            } else {
                Collections.sort(list, (o1, o2) -> compareFacilitiesByTc(o1, o2));
            }
            liveData.setValue(Resource2.success(list));
        } else {
            liveData.setValue(Resource2.success(new ArrayList<>()));
        }
        return liveData;
    }

    private int compareFacilitiesByEng(StationFacilitiesType facility1, StationFacilitiesType facility2) {
        return collator.compare(facility1.getSTATION_FACILITY_NAME_ENG(), facility2.getSTATION_FACILITY_NAME_ENG());
    }

    /**
     * Orders by the values from MtrUtils.getBig5LevelOf when both are positive; for example, 3 and
     * 7 give -4, so the first name sorts ahead. If either value is 0, including when the encoding
     * exception leaves one unset, the collator decides instead.
     */
    private int compareFacilitiesByTc(StationFacilitiesType facility1, StationFacilitiesType facility2) {
        int stroke1 = 0;
        int stroke2 = 0;
        try {
            stroke1 = MtrUtils.getBig5LevelOf(facility1.getSTATION_FACILITY_NAME_TC());
            stroke2 = MtrUtils.getBig5LevelOf(facility2.getSTATION_FACILITY_NAME_TC());
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        if (stroke1 > 0 && stroke2 > 0) {
            return stroke1 - stroke2;
        } else {
            return collator.compare(facility1.getSTATION_FACILITY_NAME_TC(), facility2.getSTATION_FACILITY_NAME_TC());
        }
    }

    /**
     * search functions
     */
    public MutableLiveData<Resource2<List<LSCMSAppFunctionResponse.AppFunction>>> searchFunctions(String query) {
        final MutableLiveData<Resource2<List<LSCMSAppFunctionResponse.AppFunction>>> liveData = new MutableLiveData<>();
        List<LSCMSAppFunctionResponse.AppFunction> resultList = new ArrayList<>();

        if (!TextUtils.isEmpty(query.trim())) {
            List<LSCMSAppFunctionResponse.AppFunction> list = CmsCache.getInstance().getAppFunctions();

            if (list != null) {

                for (int i = 0; i < list.size(); i++) {
                    LSCMSAppFunctionResponse.AppFunction menuFunction = list.get(i);

                    // A function matches when any tag contains the trimmed query, ignoring case,
                    // so " Ticket " matches a tag "E-Ticket". The break stops at the first
                    // matching tag, so each function is added at most once, and results keep the
                    // cache's order without sorting.
                    for (int j = 0; j < menuFunction.tags.size(); j++) {
                        if (menuFunction.tags.get(j).toLowerCase().contains(query.trim().toLowerCase())) {
                            resultList.add(menuFunction);
                            break;
                        }
                    }
                }
            }
        }
        // Every path ends here with a success holding a possibly empty list: a blank query, a null
        // cache list or no matches.
        liveData.setValue(Resource2.success(resultList));

        return liveData;

    }

    /**
     * search station
     */
    public MutableLiveData<Resource2<List<PoiItem>>> searchStations(String query) {
        final MutableLiveData<Resource2<List<PoiItem>>> resourceMutableLiveData = new MutableLiveData<>();

        List<PoiItem> poiList = new ArrayList<>();

        if (!TextUtils.isEmpty(query.trim())) {

            // Each apostrophe is doubled before the lookup, so "King's" is passed on as "King''s".
            // The lookup's result is iterated directly, so it must not be null.
            query = query.trim().replaceAll("'", "''");
            List<LRStation> stations = Repository.getStationBaseInfo().getLRStationsResponse().getStationListByStationNameForSearch(query);

            for (LRStation station : stations) {
                poiList.add(PoiItem.of(station));
            }
        }

        // Sorting runs even for a blank query; the list is then empty and nothing changes.
        if (MtrUtils.isEnglish()) {
            Collections.sort(poiList, (poiItem, poiItem2) -> compareStationsByEng(poiItem, poiItem2));
        } else {
            Collections.sort(poiList, (poiItem, poiItem2) -> compareStationsByTc(poiItem, poiItem2));
        }

        resourceMutableLiveData.setValue(Resource2.success(poiList));
        return resourceMutableLiveData;
    }

    private int compareStationsByEng(PoiItem station1, PoiItem station2) {
        return collator.compare(station1.getEnglishLabel(), station2.getEnglishLabel());
    }

    /**
     * Applies the same stroke-first, collator-fallback rule as compareFacilitiesByTc to the
     * Chinese labels.
     */
    private int compareStationsByTc(PoiItem station1, PoiItem station2) {
        int stroke1 = 0;
        int stroke2 = 0;
        try {
            stroke1 = MtrUtils.getBig5LevelOf(station1.getChineseLabel());
            stroke2 = MtrUtils.getBig5LevelOf(station2.getChineseLabel());
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        if (stroke1 > 0 && stroke2 > 0) {
            return stroke1 - stroke2;
        } else {
            return collator.compare(station1.getChineseLabel(), station2.getChineseLabel());
        }
    }

    /**
     * search Mall
     */
    public MutableLiveData<Resource2<List<MTRMall>>> searchMalls(String query) {
        final MutableLiveData<Resource2<List<MTRMall>>> resourceMutableLiveData = new MutableLiveData<>();

        List<MTRMall> mallList = new ArrayList<>();

        if (!TextUtils.isEmpty(query.trim())) {
            List<MTRMall> list = CmsCache.getInstance().getMtrMalls();

            if (list != null) {

                for (int i = 0; i < list.size(); i++) {
                    MTRMall mtrMall = list.get(i);
                    // Uses the same tag matching as searchFunctions: a mall is kept once if any
                    // tag contains the trimmed, lower-cased query, and the list stays in cache
                    // order.
                    for (int j = 0; j < mtrMall.tags.size(); j++) {
                        if (mtrMall.tags.get(j).toLowerCase().contains(query.trim().toLowerCase())) {
                            mallList.add(mtrMall);
                            break;
                        }
                    }
                }
            }
        }

        resourceMutableLiveData.setValue(Resource2.success(mallList));
        return resourceMutableLiveData;
    }

    /**
     * search shop.
     */
    public MutableLiveData<Resource2<List<MTRMallShop>>> searchShops(String query, boolean sortByLevel, boolean filterByEnableImages, boolean allowNonMallAndMtrMall) {
        // Passes a null category. searchShopsPaged takes the category before the query, whereas
        // searchMallShopsPaged takes the query first.
        return searchShopsPaged(null, query, sortByLevel, filterByEnableImages, allowNonMallAndMtrMall);
    }

    public MutableLiveData<Resource2<List<MTRMallShop>>> searchShopsPaged(String category, String query, boolean sortByLevel, boolean filterByEnableImages, boolean allowNonMallAndMtrMall) {
        MutableLiveData<Resource2<List<MTRMallShop>>> resourceMutableLiveData = new MutableLiveData<>();

        // A blank query is answered at once. Otherwise this LiveData stays without a value until
        // ResourceChangeObserver handles the paged result.
        if (TextUtils.isEmpty(query.trim())) {
            resourceMutableLiveData.setValue(Resource2.success(new ArrayList<>()));
        } else {

            Log.e("zcddfdff", "zcccfddf----" + sortByLevel + "----" + query);

            // The lambda lets the paging manager request any page number while the category, query
            // and mall flag stay fixed. observeOnce attaches ResourceChangeObserver to the list
            // the manager returns.
            LSCMSPagingManager.getInstance().getList((cmsApi, page) -> fetchMallPage(category, query, allowNonMallAndMtrMall,
                    cmsApi, page)).observeOnce(new ResourceChangeObserver(this, resourceMutableLiveData, sortByLevel, filterByEnableImages));
        }
        return resourceMutableLiveData;
    }

    private static ResultLiveData fetchMallPage(String category, String query, boolean allowNonMallAndMtrMall, CmsApi cmsApi, int page) {
        return cmsApi.getMtrMallShopsSearch(category, page, query, allowNonMallAndMtrMall);
    }

    /**
     * Passes a loaded page of mall shops on to the mall shop filter.
     */
    public static void deliverMallShops(SearchRepository repository, MutableLiveData liveData, boolean sortByLevel, boolean filterByEnableImages, Resource2 resource) {
        // The parameters are raw, so liveData must hold Resource2<List<MTRMallShop>> and resource
        // must carry a List<MTRMallShop>. Otherwise filterMalls throws a ClassCastException when
        // it reads the shops.
        repository.filterMalls(liveData, sortByLevel, filterByEnableImages, resource);
    }

    private void filterMalls(MutableLiveData<Resource2<List<MTRMallShop>>> resourceMutableLiveData, boolean sortByLevel, boolean filterByEnableImages, Resource2<List<MTRMallShop>> resource) {
        // An ERROR is published as an empty success, so observers of this LiveData never see the
        // error status or its message.
        if (resource.status == Resource2.Status.ERROR) {
            resourceMutableLiveData.setValue(Resource2.success(new ArrayList<>()));
        } else {
            List<MTRMallShop> shops = resource.data;
            if (shops == null || shops.size() <= 0) {
                resourceMutableLiveData.setValue(Resource2.success(new ArrayList<>()));
            } else {
                List<MTRMallShop> list = new ArrayList<>();
                for (MTRMallShop mallShop : resource.data) {
                    // Shops with no mtr_mall entries are dropped before any de-duplication or
                    // sorting.
                    if (mallShop.mtr_mall != null && mallShop.mtr_mall.size() > 0) {
                        list.add(mallShop);
                    }
                }

                // With sortByLevel, shops are de-duplicated by exact name, keeping the first
                // occurrence, then sorted, then cut to AppConfig.pageSize only when
                // filterByEnableImages is set. For example, if the page size were 10, 25 distinct
                // names would become the first 10 after sorting.
                if (sortByLevel) {
                    List<MTRMallShop> mList = new ArrayList<>();
                    for (MTRMallShop mallShop : list) {
                        // flag ends at 0 only when an earlier kept shop has the same name. The
                        // inner scan makes de-duplication quadratic in the number of shops, and it
                        // needs non-null names.
                        int flag = 1;
                        for (MTRMallShop item : mList) {
                            if (item.name.equals(mallShop.name)) {
                                flag = 0;
                                break;
                            } else {
                                flag = 1;
                            }
                        }

                        if (flag == 1) {
                            mList.add(mallShop);
                        }
                    }

                    if (MtrUtils.isEnglish()) {
                        // PRIMARY strength makes the collator ignore case and accent differences.
                        // Because the collator is shared, the setting stays in force for every
                        // later sort on this instance.
                        collator.setStrength(Collator.PRIMARY);
                        Collections.sort(mList, (mallShop1, mallShop2) -> compareMallsByName(mallShop1, mallShop2));
                    } else {
                        Collections.sort(mList, (mallShop1, mallShop2) -> compareMallsByNameTc(mallShop1, mallShop2));
                    }

                    if (filterByEnableImages && mList.size() >= AppConfig.pageSize) {
                        // subList returns a view backed by mList, so the published list shares its
                        // storage.
                        mList = mList.subList(0, AppConfig.pageSize);
                    }
                    resourceMutableLiveData.setValue(Resource2.success(mList));
                } else {

                    // Without sortByLevel, duplicates stay and no page-size cap applies; only the
                    // sort runs.
                    if (MtrUtils.isEnglish()) {
                        collator.setStrength(Collator.PRIMARY);
                        Collections.sort(list, (mallShop1, mallShop2) -> compareMallShopNames(mallShop1, mallShop2));
                    } else {
                        Collections.sort(list, (mallShop1, mallShop2) -> compareMallShopNamesTc(mallShop1, mallShop2));
                    }

                    resourceMutableLiveData.setValue(Resource2.success(list));
                }
            }
        }
    }

    /**
     * Compares exactly as compareMallShopNames does. Both use whatever strength the shared
     * collator has at the time.
     */
    private int compareMallsByName(MTRMallShop o1, MTRMallShop o2) {
        return collator.compare(o1.name, o2.name);
    }

    private int compareMallShopNames(MTRMallShop o1, MTRMallShop o2) {
        return collator.compare(o1.name, o2.name);
    }

    /**
     * Orders shop names stroke-first with a collator fallback, as compareFacilitiesByTc does.
     */
    private int compareMallsByNameTc(MTRMallShop mallShop1, MTRMallShop mallShop2) {
        int stroke1 = 0;
        int stroke2 = 0;
        try {
            stroke1 = MtrUtils.getBig5LevelOf(mallShop1.name);
            stroke2 = MtrUtils.getBig5LevelOf(mallShop2.name);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        if (stroke1 > 0 && stroke2 > 0) {
            return stroke1 - stroke2;
        } else {
            return collator.compare(mallShop1.name, mallShop2.name);
        }
    }

    /**
     * Uses the same rule as compareMallsByNameTc, for the list that keeps duplicate names.
     */
    private int compareMallShopNamesTc(MTRMallShop mallShop1, MTRMallShop mallShop2) {
        int stroke1 = 0;
        int stroke2 = 0;
        try {
            stroke1 = MtrUtils.getBig5LevelOf(mallShop1.name);
            stroke2 = MtrUtils.getBig5LevelOf(mallShop2.name);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        if (stroke1 > 0 && stroke2 > 0) {
            return stroke1 - stroke2;
        } else {
            return collator.compare(mallShop1.name, mallShop2.name);
        }
    }

    /**
     * search news.
     */
    public MutableLiveData<Resource2<List<News>>> searchSurveys(String query) {
        // A MediatorLiveData is returned through the MutableLiveData type so the CmsApi source can
        // be attached. It starts as loading, and a blank query replaces that at once with an empty
        // success.
        final MediatorLiveData<Resource2<List<News>>> resourceMutableLiveData = new MediatorLiveData<>();
        resourceMutableLiveData.setValue(Resource2.loading(null));

        if (TextUtils.isEmpty(query.trim())) {
            resourceMutableLiveData.setValue(Resource2.success(new ArrayList<>()));
        } else {
            // The query is trimmed and lower-cased before the request. MediatorLiveData observes
            // the source only while the returned LiveData has an active observer.
            LiveData<Resource2<LSCMSNewsResponse>> source = CmsApi.getInstance().getNewsForSession(query.trim().toLowerCase());
            resourceMutableLiveData.addSource(source, response -> forwardSourceResult(resourceMutableLiveData, source, response));
        }
        return resourceMutableLiveData;
    }

    private static void forwardSourceResult(MediatorLiveData<Resource2<List<News>>> resourceMutableLiveData, LiveData<Resource2<LSCMSNewsResponse>> source, Resource2<LSCMSNewsResponse> resource) {
        // Null and LOADING values are ignored and leave the source attached. Any other value ends
        // the search: SUCCESS with data publishes its entries, while ERROR, or SUCCESS with null
        // data, publishes an error carrying resource.error. The source is then removed, so later
        // emissions are dropped.
        if (resource != null) {
            if (resource.status == Resource2.Status.LOADING) {
                return;
            } else {
                if (resource.status == Resource2.Status.SUCCESS && resource.data != null) {
                    resourceMutableLiveData.setValue(Resource2.success(resource.data.entries));
                } else {
                    resourceMutableLiveData.setValue(Resource2.error(resource.error));
                }
                resourceMutableLiveData.removeSource(source);
            }
        }
    }

    public MutableLiveData<Resource2<List<PoiItem>>> loadStationSignage(String query) {

        MutableLiveData<Resource2<List<PoiItem>>> liveData = new MutableLiveData<>();

        MutableLiveData facilityLiveData = new MutableLiveData();

        MutableLiveData stationLiveData = new MutableLiveData();

        // The task runs in HR_FOR_EXIT_INFO mode and is given both LiveData holders. The answer
        // comes only from stationLiveData, filtered to SIGNAGE items.
        MtrApiSearchTask task = new MtrApiSearchTask(MtrApiSearchTask.SearchMode.HR_FOR_EXIT_INFO, query, facilityLiveData, stationLiveData);
        task.completedState.observeForever(new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean value) {
                // This completion observer does nothing except detach itself the first time
                // completedState is true; false values keep it attached.
                if (!value) {
                    return;
                }
                task.completedState.removeObserver(this);
            }
        });

        task.execute();

        final LiveData filteredLiveData = FilteredStationLiveData.createFiltered(stationLiveData, AbstractStationOrPOI.TYPE.SIGNAGE);
        // The observer runs until the first non-null list arrives, publishes it, then detaches, so
        // later station updates are not forwarded. Null values are skipped and keep it waiting.
        filteredLiveData.observeForever(new Observer<ArrayList<PoiItem>>() {
            @Override
            public void onChanged(ArrayList<PoiItem> data) {

                if (data != null) {
                    List<PoiItem> list = new ArrayList<>();
                    // Only the first AppConfig.pageSize items are kept; with a page size of 10, a
                    // list of 14 publishes items 0 to 9.
                    if (data.size() > AppConfig.pageSize) {
                        for (int i = 0; i < AppConfig.pageSize; i++) {
                            list.add(data.get(i));
                        }
                    } else {
                        list.addAll(data);
                    }

                    liveData.setValue(Resource2.success(list));
                    filteredLiveData.removeObserver(this);
                }

            }
        });

        return liveData;
    }

    public MutableLiveData<Resource2<List<PoiItem>>> searchHRStations(String query) {
        final MutableLiveData<Resource2<List<PoiItem>>> resourceMutableLiveData = new MutableLiveData<>();

        List<PoiItem> poiList = new ArrayList<>();

        if (!TextUtils.isEmpty(query.trim())) {

            query = query.trim().replaceAll("'", "''");
            // Performs the same lookup as searchStations, but over HRStation data, and the result
            // keeps the repository's order with no sort.
            List<HRStation> stations = Repository.getStationBaseInfo().getHRStationsResponse().getStationListByStationNameForSearch(query);

            for (HRStation station : stations) {
                poiList.add(PoiItem.of(station));
            }
        }

        resourceMutableLiveData.setValue(Resource2.success(poiList));
        return resourceMutableLiveData;
    }

    public MutableLiveData<Resource2<List<WelraRia>>> searchMallShops(String query, boolean sortByLevel, boolean filterByEnableImages, boolean allowNonMallAndMtrMall) {
        // Here the query comes first, the category is null, and station-bean facilities are
        // excluded.
        return searchMallShopsPaged(query, null, sortByLevel, filterByEnableImages, allowNonMallAndMtrMall, false);
    }

    public MutableLiveData<Resource2<List<WelraRia>>> searchMallShopsPaged(String query, String category, boolean sortByLevel, boolean filterByEnableImages, boolean allowNonMallAndMtrMall,
                                                                            boolean allowFacilitiesWithStationBean) {
        MutableLiveData<Resource2<List<WelraRia>>> resourceMutableLiveData = new MutableLiveData<>();

        // A blank query is answered immediately. Otherwise ResourceObserver receives the paged
        // result, and the returned LiveData stays unset until then.
        if (TextUtils.isEmpty(query.trim())) {
            resourceMutableLiveData.setValue(Resource2.success(new ArrayList<>()));
        } else {
            LSCMSPagingManager.getInstance().getList((cmsApi, page) -> fetchWelraRiaPage(
                    category, query, allowNonMallAndMtrMall, allowFacilitiesWithStationBean, cmsApi, page))
                    .observeOnce(new ResourceObserver(this, resourceMutableLiveData, sortByLevel, filterByEnableImages));
        }
        return resourceMutableLiveData;
    }

    private static ResultLiveData fetchWelraRiaPage(String category, String query, boolean allowNonMallAndMtrMall, boolean allowFacilitiesWithStationBean, CmsApi cmsApi, int page) {
        return cmsApi.searchStationShops(category, page, query, allowNonMallAndMtrMall, allowFacilitiesWithStationBean);
    }

    /**
     * Passes a loaded page of station shops on to the station shop filter.
     */
    public static void deliverStationShops(SearchRepository repository, MutableLiveData liveData, boolean sortByLevel, boolean filterByEnableImages, Resource2 resource) {
        // Raw types again, so the objects passed must hold WelraRia lists for filterStations.
        repository.filterStations(liveData, sortByLevel, filterByEnableImages, resource);
    }

    private void filterStations(MutableLiveData<Resource2<List<WelraRia>>> resourceMutableLiveData,
                                boolean sortByLevel, boolean filterByEnableImages, Resource2<List<WelraRia>> resource) {
        // As in filterMalls, an ERROR becomes an empty success. Unlike filterMalls, no mtr_mall
        // check is applied.
        if (resource.status == Resource2.Status.ERROR) {
            resourceMutableLiveData.setValue(Resource2.success(new ArrayList<>()));
        } else {
            List<WelraRia> shops = resource.data;
            if (shops == null || shops.size() <= 0) {
                resourceMutableLiveData.setValue(Resource2.success(new ArrayList<>()));
            } else {
                // With sortByLevel, names are de-duplicated keeping the first occurrence. With
                // filterByEnableImages, the scan stops once AppConfig.pageSize distinct names are
                // kept, so the cap takes the earliest items in server order before sorting;
                // filterMalls sorts first and then cuts. For example, with a page size of 3 and
                // names C, A, C, B, D, the kept list is C, A, B, which is then sorted.
                if (sortByLevel) {
                    List<WelraRia> list = new ArrayList<>();
                    for (WelraRia welraRia : resource.data) {
                        int flag = 1;
                        for (WelraRia item : list) {
                            if (item.name.equals(welraRia.name)) {
                                flag = 0;
                                break;
                            } else {
                                flag = 1;
                            }
                        }

                        if (flag == 1) {
                            list.add(welraRia);
                        }

                        if (filterByEnableImages) {
                            if (list.size() >= AppConfig.pageSize) {
                                break;
                            }
                        }
                    }

                    // This English sort does not set the collator's strength. It uses PRIMARY if
                    // filterMalls ran earlier on this instance, and the collator's initial
                    // strength otherwise.
                    if (MtrUtils.isEnglish()) {
                        Collections.sort(list, (station1, station2) -> compareWelraRiaNames(station1, station2));
                    } else {
                        Collections.sort(list, (station1, station2) -> compareWelraRiaNamesTc(station1, station2));
                    }

                    resourceMutableLiveData.setValue(Resource2.success(list));
                } else {
                    // Without sortByLevel, the server's list is published unchanged: the same
                    // object, with no de-duplication, cap or sort.
                    resourceMutableLiveData.setValue(Resource2.success(resource.data));
                }
            }
        }
    }

    private int compareWelraRiaNames(WelraRia station1, WelraRia station2) {
        return collator.compare(station1.name, station2.name);
    }

    /**
     * Orders WelraRia names stroke-first with a collator fallback, like the other Tc comparators.
     */
    private int compareWelraRiaNamesTc(WelraRia station1, WelraRia station2) {
        int stroke1 = 0;
        int stroke2 = 0;
        try {
            stroke1 = MtrUtils.getBig5LevelOf(station1.name);
            stroke2 = MtrUtils.getBig5LevelOf(station2.name);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        if (stroke1 > 0 && stroke2 > 0) {
            return stroke1 - stroke2;
        } else {
            return collator.compare(station1.name, station2.name);
        }
    }
}
