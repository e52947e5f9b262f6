/*
 * Backs the home screen with LiveData. Login and session streams from singleton managers are
 * mapped into update flags, badge readiness, tab-selection booleans and news and nearby pager
 * results, while CMS and badge requests are pushed into ResourceMapper sources or observed
 * forever. The constructor builds every derived stream, attaches the two pager observers and runs
 * updateNearbyEnabled once. Callers then drive it with selectTab, the refresh and load methods and
 * loadCompletedBadges. Each source observed with observeForever is kept in a field so it can be
 * detached when re-requested and in onCleared.
 */
package home;

import android.app.Application;
import android.os.Handler;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.PushNotificationRegistrar;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.news.LSNewsPager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.news.LSNewsPagerResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSBadgeTier;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSCompletedBadgeTier;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSOblaLioResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSTabResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDb;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import utilV2.AnalyticsTracker;
import badge.api.BadgeApi;
import barcode.LiveDataCombiner;
import dataupdate.DataUpdateManager;
import app.events.LifestyleRequestAlpha;
import app.cms.mapper.ResourceMapper;
import app.settings.UserSettingManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Public LiveData fields are read directly by observers, while the plain boolean and String fields
 * are flags that notify no one when changed.
 */
public class HomeViewModel extends AndroidViewModel
{
    public LiveData<Integer> octopusUpdateFlag;
    public LiveData<Integer> mobileUpdateFlag;
    /**
     * Becomes true once both update flags hold a value, through isPairComplete; both mappers
     * return a boxed int that is never null, so the actual 0 or 1 values are not compared here.
     */
    public LiveData<Boolean> updateRequired;
    public BookmarkHistoryDb connectivityHelper;
    public MutableLiveData m_loadingState;
    public MutableLiveData errorState;
    public MutableLiveData dataState;
    public MutableLiveData tabContainer;
    public MutableLiveData refreshState;
    /**
     * Refreshed by selectTab on every call except the first one.
     */
    public MemberHeaderLiveData dataCache;
    public final StationBaseInfo stationBaseInfo;
    public ResourceMapper resourceMapperNews;
    public ResourceMapper resourceMapperNearby;
    public ResourceMapper resourceMapperTraffic;
    public LifestyleRequestAlpha mapController;
    public final LiveData<LSNewsPager> newsPager;
    public final LiveData<LSNewsPager> nearbyPager;
    public final LiveData<LSNewsPagerResource> newsPagerResource;
    public final LiveData<LSNewsPagerResource> nearbyPagerResource;
    /**
     * Receives only pager resources whose hadData() is true, so a later empty or null resource
     * leaves the last loaded page in place.
     */
    public MediatorLiveData<LSNewsPagerResource> newsPagerResult;
    public MediatorLiveData<LSNewsPagerResource> nearbyPagerResult;
    private Observer<LSNewsPagerResource> newsPagerResultObserver;
    private Observer<LSNewsPagerResource> nearbyPagerResultObserver;
    private LiveData newsConfigSource;
    /**
     * Kept as a final field so that observeUserUpdates and onCleared can pass the very same
     * instance to removeObserver.
     */
    private final Observer newsConfigObserver = resource -> this.afterGetResponse((Resource) resource);
    private LiveData badgeSource;
    private final Observer badgeObserver = resource -> this.afterGetCompletedBadgesResponse((Resource) resource);
    public LiveData<File> oblaLioIcon;
    public LiveData<File> nearbyIcon;
    public LiveData<List> oblaLio;
    public LiveData<List> nearbyNews;
    public MutableLiveData<Boolean> isEnableLocation;
    public MutableLiveData<Boolean> isServiceNotAvailable;
    public MutableLiveData isResponseWaiting;
    public MutableLiveData<Date> badgeDate;
    public MutableLiveData<Integer> completedTierNumber;
    public MutableLiveData<String> completedTierId;
    public LiveData<Boolean> badgeReadyForDisplay;
    public MutableLiveData<String> selectedTab;
    public LiveData<Boolean> isHomeTabSelected;
    public LiveData<Boolean> isRideTabSelected;
    public LiveData<Boolean> isMallsTabSelected;
    public LiveData<Boolean> isShopTabSelected;
    public LiveData<Boolean> isEStoreTabSelected;
    /**
     * Cleared one second after a successful icon extraction from either icon mapper; starts as
     * false.
     */
    public boolean pendingRefresh;
    /**
     * Lets selectTab skip the dataCache refresh on its first call only.
     */
    public boolean isFirstLoad;
    public MutableLiveData isTabReady;
    private MutableLiveData<Boolean> _isLoginState;
    public LiveData<Boolean> isLoginState;
    public MutableLiveData newsPagerStatus;
    public String pendingMallCode;
    public String pendingAction;
    public boolean hasLoaded;
    public AnalyticsTracker analytics;
    public LiveData<Boolean> isBannerVisible;

    public HomeViewModel(final Application application) {
        super(application);
        this.dataCache = new MemberHeaderLiveData();
        // Re-evaluated on each loginResult emission while observed; a missing session or member
        // header maps to 1 here.
        this.octopusUpdateFlag = Transformations.map(LsSessionManager.getInstance().loginResult, loginResult -> getOctopusUpdateFlag((LsSessionManager.SessionState) loginResult));
        this.mobileUpdateFlag = Transformations.map(LsSessionManager.getInstance().loginResult, loginResult -> getMobileUpdateFlag((LsSessionManager.SessionState) loginResult));
        this.updateRequired = LiveDataCombiner.combinePair(this.octopusUpdateFlag, this.mobileUpdateFlag, pair -> isPairComplete((Pair) pair));
        this.connectivityHelper = new BookmarkHistoryDb(MTRMobileApplication.getInstance().getApplicationContext());
        this.m_loadingState = new MutableLiveData();
        this.errorState = new MutableLiveData();
        this.dataState = new MutableLiveData();
        this.tabContainer = new MutableLiveData();
        this.refreshState = new MutableLiveData();
        this.stationBaseInfo = Repository.getStationBaseInfo();
        this.resourceMapperNews = new ResourceMapper();
        this.resourceMapperNearby = new ResourceMapper();
        this.resourceMapperTraffic = new ResourceMapper();
        this.mapController = new LifestyleRequestAlpha();
        // Each loginState emission calls loadNewsPagerSource, which re-requests the news resource
        // as a side effect before switching to the manager's lastNewsPager.
        this.newsPager = Transformations.switchMap(AuthSession.getInstance().loginState, loginState -> this.loadNewsPagerSource());
        this.nearbyPager = Transformations.switchMap(AuthSession.getInstance().loginState, loginState -> this.loadNearbyPagerSource());
        // The identity function works because LSNewsPager is itself a LiveData of
        // LSNewsPagerResource, so this follows whichever pager the switchMap above currently
        // holds.
        this.newsPagerResource = Transformations.switchMap(this.newsPager, pager -> pager);
        this.nearbyPagerResource = Transformations.switchMap(this.nearbyPager, pager -> pager);
        this.newsPagerResult = new MediatorLiveData<LSNewsPagerResource>();
        this.nearbyPagerResult = new MediatorLiveData<LSNewsPagerResource>();
        this.newsPagerResultObserver = lsNewsPagerResource -> {
            // Filters out null and empty results so newsPagerResult keeps its previous data.
            if (lsNewsPagerResource != null && lsNewsPagerResource.hadData()) {
                this.newsPagerResult.setValue(lsNewsPagerResource);
            }
        };
        this.nearbyPagerResultObserver = lsNewsPagerResource -> {
            if (lsNewsPagerResource != null && lsNewsPagerResource.hadData()) {
                this.nearbyPagerResult.setValue(lsNewsPagerResource);
            }
        };
        // These maps each run their extractor on every resourceMapperNews emission, so one
        // successful response schedules two delayed pendingRefresh resets.
        this.oblaLioIcon = Transformations.map(this.resourceMapperNews, resource -> this.extractNewsIcon((Resource) resource));
        this.nearbyIcon = Transformations.map(this.resourceMapperNews, resource -> this.extractNearbyIcon((Resource) resource));
        this.oblaLio = Transformations.map(this.resourceMapperNews, resource -> extractOblaLio((Resource) resource));
        this.nearbyNews = Transformations.map(this.resourceMapperNearby, resource -> extractNearbyOblaLio((Resource) resource));
        this.isEnableLocation = new MutableLiveData<>();
        this.isServiceNotAvailable = new MutableLiveData<>();
        this.isResponseWaiting = new MutableLiveData();
        this.badgeDate = new MutableLiveData<>();
        this.completedTierNumber = new MutableLiveData<>();
        this.completedTierId = new MutableLiveData<>();
        // While logged in this stays false until both updateRequired and completedTierNumber are
        // non-null; loadCompletedBadges first nulls completedTierNumber, so readiness drops to
        // false until a response or the config branch sets a count such as 0.
        this.badgeReadyForDisplay = LiveDataCombiner.combinePair(this.updateRequired, this.completedTierNumber, pair -> isSessionReady((Pair) pair));
        this.selectedTab = new MutableLiveData<>();
        // Each tab boolean is an exact string match, so a null or unknown tab name makes all five
        // false.
        this.isHomeTabSelected = Transformations.map(this.selectedTab, tab -> "homeMenu".equals(tab));
        this.isRideTabSelected = Transformations.map(this.selectedTab, tab -> "ridePage".equals(tab));
        this.isMallsTabSelected = Transformations.map(this.selectedTab, tab -> "mallsPage".equals(tab));
        this.isShopTabSelected = Transformations.map(this.selectedTab, tab -> "shopsPage".equals(tab));
        this.isEStoreTabSelected = Transformations.map(this.selectedTab, tab -> "eStorePage".equals(tab));
        this.pendingRefresh = false;
        this.isFirstLoad = true;
        this.isTabReady = new MutableLiveData();
        this._isLoginState = new MutableLiveData<>();
        // Maps null to false, so isLoginState never carries null.
        this.isLoginState = Transformations.map(this._isLoginState, state -> Boolean.TRUE.equals(state));
        this.newsPagerStatus = new MutableLiveData();
        this.analytics = AnalyticsTracker.getInstance();
        // Shows the banner when either the location prompt or the service-unavailable flag is
        // true; a null input counts as false.
        this.isBannerVisible = LiveDataCombiner.combinePair(this.isEnableLocation, this.isServiceNotAvailable, pair -> anyTrue((Pair) pair));
        // Observing forever keeps the pager chains active without a lifecycle owner, so the
        // switchMaps above stay subscribed to loginState and newsPager carries a value; onCleared
        // removes these observers.
        this.newsPagerResource.observeForever(this.newsPagerResultObserver);
        this.nearbyPagerResource.observeForever(this.nearbyPagerResultObserver);
        // Seeds isEnableLocation and isServiceNotAvailable so isBannerVisible has inputs from the
        // start.
        this.updateNearbyEnabled();
    }

    /**
     * Joins tier ids in list order, so tiers "a" and "b" give "a,b"; an empty list gives null
     * instead of an empty string.
     */
    private String getBadgeId(final List<LSBadgeTier> list) {
        final List<String> tierIds = new ArrayList<>();
        for (LSBadgeTier tier : list) {
            tierIds.add(tier.tierId);
        }
        if (tierIds.size() == 0) {
            return null;
        }
        return String.join(",", tierIds);
    }

    /**
     * A null resource or null data clears tabContainer to null rather than keeping the previous
     * entries.
     */
    private void afterGetResponse(final Resource resource) {
        if (resource != null && resource.data != null) {
            this.tabContainer.setValue(((LSTabResponse) resource.data).getEntries());
        }
        else {
            this.tabContainer.setValue(null);
        }
    }

    // Members without a header default to needing the Octopus number update.
    private static Integer getOctopusUpdateFlag(final LsSessionManager.SessionState loginResult) {
        LSCRMMemberHeaderResponse memberHeader;
        int isUpdateOctopusNo;
        // Assigns memberHeader inside the condition, so the header is read only when the session
        // exists.
        if (loginResult != null && (memberHeader = loginResult.member) != null) {
            isUpdateOctopusNo = memberHeader.isUpdateOctopusNo;
        }
        else {
            isUpdateOctopusNo = 1;
        }
        return isUpdateOctopusNo;
    }

    /**
     * Turns the boolean header field into 0 or 1; unlike the other flag, a missing session or
     * header yields 0.
     */
    private static Integer getMobileUpdateFlag(final LsSessionManager.SessionState loginResult) {
        int flag = 0;
        if (loginResult != null) {
            final LSCRMMemberHeaderResponse memberHeader = loginResult.member;
            if (memberHeader != null && memberHeader.isUpdateMobileNo) {
                flag = 1;
            }
        }
        return flag;
    }

    private File extractNewsIcon(final Resource resource) {
        if (resource != null && resource.status == Resource.Status.SUCCESS && resource.data != null) {
            // A bare Handler posts to the calling thread's looper. Transformations.map runs on the
            // main thread, so pendingRefresh is cleared there, one second after an icon loads
            // successfully.
            new Handler().postDelayed(this::resetPendingState2, 1000L);
            return ((LSCMSOblaLioResponse) resource.data).getOblaLioIcon();
        }
        return null;
    }

    private void resetPendingState() {
        this.pendingRefresh = false;
    }

    /**
     * Same rule as extractNewsIcon, using resetPendingState for the delayed clear, and it returns
     * null while loading or on error.
     */
    private File extractNearbyIcon(final Resource resource) {
        if (resource != null && resource.status == Resource.Status.SUCCESS && resource.data != null) {
            new Handler().postDelayed(this::resetPendingState, 1000L);
            return ((LSCMSOblaLioResponse) resource.data).getOblaLioIcon();
        }
        return null;
    }

    // An error yields an empty list so observers can tell it apart from "not loaded yet".
    private static List extractOblaLio(final Resource resource) {
        if (resource != null && resource.status == Resource.Status.SUCCESS && resource.data != null) {
            return ((LSCMSOblaLioResponse) resource.data).getOblaLio();
        }
        if (resource != null && resource.status == Resource.Status.ERROR) {
            return new ArrayList<>(0);
        }
        return null;
    }

    /**
     * Same rules as extractOblaLio, but fed by resourceMapperNearby: data on success, an empty
     * list on error, null otherwise.
     */
    private static List extractNearbyOblaLio(final Resource resource) {
        if (resource != null && resource.status == Resource.Status.SUCCESS && resource.data != null) {
            return ((LSCMSOblaLioResponse) resource.data).getOblaLio();
        }
        if (resource != null && resource.status == Resource.Status.ERROR) {
            return new ArrayList<>(0);
        }
        return null;
    }

    // Logged-out users do not wait for member or badge data.
    private static Boolean isSessionReady(final Pair pair) {
        // Login is read when the pair is evaluated, not observed, so a login change alone does not
        // re-run this check.
        if (AuthSession.getInstance().isLoggedIn()) {
            return pair.first != null && pair.second != null;
        }
        return Boolean.TRUE;
    }

    private static Boolean isPairComplete(final Pair pair) {
        return pair.first != null && pair.second != null;
    }

    /**
     * Boolean.TRUE.equals treats null as false, so a pair with one null side can still yield true
     * from the other side.
     */
    private static Boolean anyTrue(final Pair pair) {
        final Boolean b = Boolean.TRUE;
        return b.equals(pair.first) || b.equals(pair.second);
    }

    /**
     * Invoked by the newsPager switchMap; the request it fires lands in resourceMapperNews and the
     * icon and oblaLio mappers.
     */
    private LiveData<LSNewsPager> loadNewsPagerSource() {
        this.requestNewsPagerRefresh();
        return LSCMSContentTypeManager.getInstance().lastNewsPager;
    }

    private LiveData<LSNewsPager> loadNearbyPagerSource() {
        this.requestNewsPagerRefresh();
        return LSCMSContentTypeManager.getInstance().lastNewsNearbyPager;
    }

    private void resetPendingState2() {
        this.pendingRefresh = false;
    }

    /**
     * Expects a non-null resource; LOADING is ignored so the nulls set by loadCompletedBadges stay
     * until a final status arrives.
     */
    private void afterGetCompletedBadgesResponse(final Resource resource) {
        if (resource.status == Resource.Status.LOADING) {
            return;
        }
        // For three completed tiers this sets the count to 3 and the id to the three tier ids
        // joined by commas; an error, missing data or an empty list falls through to a count of 0.
        if (resource.status == Resource.Status.SUCCESS && resource.data != null && ((LSCompletedBadgeTier) resource.data).competedTiers != null && ((LSCompletedBadgeTier) resource.data).competedTiers.size() > 0) {
            this.completedTierNumber.setValue(((LSCompletedBadgeTier) resource.data).competedTiers.size());
            this.completedTierId.setValue(this.getBadgeId(((LSCompletedBadgeTier) resource.data).competedTiers));
            return;
        }
        this.completedTierNumber.setValue(0);
        this.completedTierId.setValue(null);
    }

    /**
     * Only resourceMapperTraffic is fed here, and no derived stream in this class reads it.
     */
    public void fetchContent() {
        this.resourceMapperTraffic.setSource(CmsApi.getInstance().getFrequentlyUsedTools(MTRMobileApplication.getInstance().getApplicationContext()));
    }

    /**
     * Reads a flag from app.config.DataUpdateManager, a different class from the imported
     * dataupdate.DataUpdateManager; with no instance the state is false.
     */
    public void updateLoginState() {
        if (app.config.DataUpdateManager.getInstance() != null) {
            this._isLoginState.setValue(app.config.DataUpdateManager.getInstance().isAlipayEnabled());
        }
        else {
            this._isLoginState.setValue(false);
        }
    }

    /**
     * Detaching the previous source first keeps two config requests from both writing into
     * tabContainer.
     */
    public void observeUserUpdates() {
        if (this.newsConfigSource != null) this.newsConfigSource.removeObserver(this.newsConfigObserver);
        this.newsConfigSource = CmsApi.getInstance().getNewsConfig();
        this.newsConfigSource.observeForever(this.newsConfigObserver);
    }

    /**
     * Does nothing when no pager is current or the pager reports it cannot load more.
     */
    public void loadNewsPager() {
        final LSNewsPager lsNewsPager = this.newsPager.getValue();
        if (lsNewsPager != null && lsNewsPager.canLoad()) {
            lsNewsPager.load();
        }
    }

    public void loadNearbyPager() {
        final LSNewsPager lsNewsPager = this.nearbyPager.getValue();
        if (lsNewsPager != null && lsNewsPager.canLoad()) {
            lsNewsPager.load();
        }
    }

    /**
     * Old badge observation is dropped and both values nulled before the login check, so a
     * logged-out call still leaves them cleared.
     */
    public void loadCompletedBadges(final Date date) {
        if (this.badgeSource != null) {
            this.badgeSource.removeObserver(this.badgeObserver);
            this.badgeSource = null;
        }
        this.completedTierNumber.setValue(null);
        this.completedTierId.setValue(null);
        if (!AuthSession.getInstance().isLoggedIn()) {
            return;
        }
        // Requests badges only when the badge config is "1" and the content-service disable config
        // is not "1"; otherwise the count is set to 0 so badgeReadyForDisplay can become true.
        if ("1".equals(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_BADGE)) && !"1".equals(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.DISABLE_CONTENT_SERVICE))) {
            this.badgeSource = BadgeApi.getInstance().getCompletedTierIds(date, LsSessionManager.getMemberNo());
            this.badgeSource.observeForever(this.badgeObserver);
            return;
        }
        this.completedTierNumber.setValue(0);
        this.completedTierId.setValue(null);
    }

    /**
     * With no current activity the service counts as available; otherwise a missing network or
     * incomplete data update marks it unavailable.
     */
    public void updateServiceAvailability() {
        if (MTRMobileApplication.getCurrentActivity() != null && (!MtrUtils.isNetworkAvailable(MTRMobileApplication.getCurrentActivity()) || !DataUpdateManager.getInstance().isAllDataUpdated())) {
            this.isServiceNotAvailable.setValue(true);
        }
        else {
            this.isServiceNotAvailable.setValue(false);
        }
    }

    public void refreshNearby() {
        LSCMSContentTypeManager.getInstance().updateNearby();
    }

    /**
     * Always takes the news path with forceUpdate false.
     */
    public void refreshNews(final String stationCode) {
        this.refreshNewsContent(false, stationCode, 0);
    }

    /**
     * n of 0 refreshes news using forceUpdate and stationCode, and any other n refreshes nearby.
     * Both paths then request traffic news again.
     */
    public void refreshNewsContent(final boolean forceUpdate, final String stationCode, final int n) {
        // n selects the path: 0 refreshes news with the given forceUpdate and stationCode, any
        // other value refreshes nearby and ignores both.
        if (n == 0) {
            LSCMSContentTypeManager.getInstance().updateNews(forceUpdate, stationCode);
        }
        else {
            this.refreshNearby();
        }
        this.resourceMapperNews.setSource(CmsApi.getInstance().getOblaLio());
    }

    /**
     * The prompt shows on first login, when push registration is missing, when location service is
     * not synced, or when the registrar asks to be called again.
     */
    public void updateNearbyEnabled() {
        boolean showLocationPrompt = false;
        if (UserSettingManager.getInstance().isFirstLoginFlag() || !UserSettingManager.getInstance().isMtkPushRegistered() || !UserSettingManager.getInstance().isLocationServiceSync()) {
            showLocationPrompt = true;
        }
        this.isEnableLocation.setValue(showLocationPrompt || PushNotificationRegistrar.shouldReCall());
        // Re-evaluated here so both isBannerVisible inputs are updated together.
        this.updateServiceAvailability();
    }

    public void requestNewsPagerRefresh() {
        this.resourceMapperNews.setSource(CmsApi.getInstance().getOblaLio());
    }

    /**
     * The banner inputs are refreshed before selectedTab changes, so tab observers see current
     * banner state.
     */
    public void selectTab(final String tabName) {
        if (!this.isFirstLoad) {
            this.dataCache.refresh();
        }
        else {
            this.isFirstLoad = false;
        }
        this.updateNearbyEnabled();
        this.selectedTab.setValue(tabName);
    }

    /**
     * Removes every forever observer this class attached; without this the singleton-held sources
     * would keep calling into a cleared view model.
     */
    @Override
    protected void onCleared() {
        this.newsPagerResource.removeObserver(this.newsPagerResultObserver);
        this.nearbyPagerResource.removeObserver(this.nearbyPagerResultObserver);
        if (this.newsConfigSource != null) this.newsConfigSource.removeObserver(this.newsConfigObserver);
        if (this.badgeSource != null) this.badgeSource.removeObserver(this.badgeObserver);
    }

    public enum LocationState
    {
        IN_HK,
        OUT_HK,
        NONE,
        ERROR,
        NEARBY_DISABLE_CONTENT_DATA,
        SELECT,
        LOAD_DATA_FAIL
    }
}
