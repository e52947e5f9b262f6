/*
 * Holds the home screen's observable state and derives most of it from other LiveData. Member
 * session results become update flags. Login state chooses the news and nearby news pagers. CMS
 * traffic results become icons and lists, and the selected tab key becomes one boolean per page.
 * The constructor builds every chain and then registers forever-observers on the two pager
 * resource streams, so those chains are live as soon as the model exists, and releaseObservers or
 * onCleared must detach them. Tab and badge sources are replaced by observeTabs and refreshBadges,
 * which detach the previous observer first, and onCleared detaches whichever source is current.
 */
package app.home;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import android.app.Application;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.PushNotificationManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.news.LSNewsPager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.news.LSNewsPagerResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSBadgeTier;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSCompletedBadgeTier;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSHeaderImageAndFrequentlyUsedTool;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TabStatus;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSHeaderImageAndFrequentlyUsedToolResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSOblaLioResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSTabResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberLogoutResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSingleResponseLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.response.LSEStoreMultipassResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDatabase;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;

import app.badge.BadgeApi;
import app.cms.CmsResourceMapper;
import app.common.time.LiveDataCombiner;
import app.config.DataUpdateManager;
import app.core.UserSessionStore;
import app.events.LifestyleRequestAlpha;
import lse.store.LseStoreRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeViewModel extends AndroidViewModel {

    public enum ContentFilter {
        IN_HK,
        OUT_HK,
        NONE,
        ERROR,
        NEARBY_DISABLE_CONTENT_DATA,
        SELECT,
        LOAD_DATA_FAIL,
    }

    public MemberHeaderViewModel memberHeaderViewModel;
    public LiveData<Integer> octopusUpdateFlag;
    public LiveData<Integer> mobileNoUpdateFlag;
    /**
     * Combined through bothLoaded. It is true once the octopus and mobile update flags both hold a
     * non-null value, and it feeds badgeVisible.
     */
    public LiveData<Boolean> bothLoadedFlag;

    public BookmarkHistoryDatabase locationProvider;

    public MutableLiveData<HRStation> selectedStation;
    public MutableLiveData<String> searchQuery;
    public MutableLiveData<Object> genericEvent;
    public MutableLiveData<List<TabStatus>> tabStatusLive;
    public MutableLiveData<Location> locationLive;

    public final StationBaseInfo stationBaseInfo;

    public final LiveData<LSNewsPager> lastNewsPagerLive;
    public final LiveData<LSNewsPager> nearbyNewsPagerLive;

    public final LiveData<LSNewsPagerResource> newsPagerResourceLive;
    public final LiveData<LSNewsPagerResource> nearbyPagerResourceLive;

    public MediatorLiveData<LSNewsPagerResource> newsResourceEvents;
    public MediatorLiveData<LSNewsPagerResource> nearbyResourceEvents;

    private Observer<LSNewsPagerResource> newsResourceObserver;
    private Observer<LSNewsPagerResource> nearbyResourceObserver;

    /**
     * The tabs source currently observed forever. It is kept so observeTabs and onCleared can
     * detach it, and it is null until observeTabs first runs.
     */
    private LiveData tabsSource;
    /**
     * A final field, so the same observer instance can be removed later. A new lambda on each call
     * could not be removed.
     */
    private final Observer<Resource2> tabsObserver = r -> onTabsLoaded(r);
    /**
     * The badge source currently observed forever. It is replaced or nulled by refreshBadges and
     * detached in onCleared.
     */
    private LiveData badgeSource;
    private final Observer<Resource2> badgeObserver = r -> onBadgeTierResult(r);

    public CmsResourceMapper<LSCMSOblaLioResponse> oblaLioResult;
    public CmsResourceMapper<LSCMSOblaLioResponse> nearbyOblaLioResult;
    public LiveData<File> oblaLioIcon;
    public LiveData<File> nearbyOblaLioIcon;
    public LiveData<List<LSCMSOblaLioResponse.OblaLio>> oblaLioList;
    public LiveData<List<LSCMSOblaLioResponse.OblaLio>> nearbyOblaLioList;
    public CmsResourceMapper<LSCMSHeaderImageAndFrequentlyUsedToolResponse> headerImageResult;
    public LifestyleRequestAlpha logoutResult;

    public MutableLiveData<Boolean> showContentFlag;
    public MutableLiveData<Boolean> mobileNoUpdateRequired;
    public MutableLiveData<Boolean> hasPointsBalance;
    public MutableLiveData<Boolean> hasNextPointsBalance;
    public MutableLiveData<Integer> badgeCount;
    public MutableLiveData<String> badgeTierNames;
    public LiveData<Boolean> badgeVisible;
    public MutableLiveData<String> selectedTabKey;
    public LiveData<Boolean> isHomeMenuSelected;
    public LiveData<Boolean> isRidePageSelected;
    public LiveData<Boolean> isMallsPageSelected;
    public LiveData<Boolean> isShopsPageSelected;
    public LiveData<Boolean> isEStorePageSelected;
    // Skips the header reload on the first tab selection
    public boolean isFirstResume = true;
    public MutableLiveData<Date> refreshDate;

    /**
     * Written only by refreshMemberPass and exposed read-only through shouldShowPass.
     */
    private MutableLiveData<Boolean> hasMemberPass;
    public LiveData<Boolean> shouldShowPass;
    public MutableLiveData<LSHeaderImageAndFrequentlyUsedTool> headerImageAndTool;
    public LseStoreRepository<LSEStoreMultipassResponse> estoreMultipassResult;

    public LiveData<Boolean> showAnyBanner;
    public String pendingTab;
    public String cachedHeaderUrl;

    public String cachedBadge;
    public String currentTitle;
    public String currentSubtitle;
    public boolean isFirstLoad;

    /**
     * Set false by clearLoading or clearLoadingAfterDelay, one second after a successful traffic
     * icon result is mapped.
     */
    public boolean isLoadingTraffic;

    /**
     * Creates the plain holders and wires the derived chains. Transformations and combiners only
     * connect sources here, so nothing is computed until an observer attaches, except the two
     * pager chains registered at the end.
     */
    public HomeViewModel(Application app) {
        super(app);
        memberHeaderViewModel = new MemberHeaderViewModel();
        // With no session result or no member, the octopus flag falls back to 1. The mobile flag
        // below falls back to 0 in the same case.
        octopusUpdateFlag = Transformations.map(MemberRepository.getInstance().sessionResult, m -> {
            return toOctopusUpdateFlag(m);
        });
        mobileNoUpdateFlag =
                Transformations.map(
                        MemberRepository.getInstance().sessionResult, r -> toMobileNoUpdateFlag(r));
        bothLoadedFlag = LiveDataCombiner.combine2(
                octopusUpdateFlag,
                mobileNoUpdateFlag,
                pair -> bothLoaded(pair));
        locationProvider = new BookmarkHistoryDatabase(MTRMobileApplication.getInstance().getApplicationContext());

        selectedStation = new MutableLiveData<>();
        searchQuery = new MutableLiveData<>();
        genericEvent = new MutableLiveData<>();
        tabStatusLive = new MutableLiveData<>();
        locationLive = new MutableLiveData<>();
        stationBaseInfo = Repository.getStationBaseInfo();

        // Each loginState emission runs loadLastNewsPager, which requests fresh traffic data and
        // returns the content manager's shared pager LiveData.
        lastNewsPagerLive = Transformations.switchMap(
                SessionManager.getInstance().loginState,
                s -> loadLastNewsPager(s)
        );
        nearbyNewsPagerLive = Transformations.switchMap(
                SessionManager.getInstance().loginState,
                s -> loadNearbyNewsPager(s)
        );
        // The pager is itself the LiveData of its page resources, so switching to it exposes its
        // resource states. When lastNewsPagerLive emits a different pager, the old subscription is
        // replaced.
        newsPagerResourceLive = Transformations.switchMap(lastNewsPagerLive, p -> identityNewsPager(p));
        nearbyPagerResourceLive = Transformations.switchMap(nearbyNewsPagerLive, p -> identityNearbyPager(p));

        // These mediators receive only resources that pass the hadData check in onNewsResource and
        // onNearbyNewsResource.
        newsResourceEvents = new MediatorLiveData<>();
        nearbyResourceEvents = new MediatorLiveData<>();

        newsResourceObserver = r -> onNewsResource(r);
        nearbyResourceObserver = r -> onNearbyNewsResource(r);

        oblaLioResult = new CmsResourceMapper<>();
        nearbyOblaLioResult = new CmsResourceMapper<>();
        // The map function does more than extract the icon: on success it also schedules the reset
        // of isLoadingTraffic. That reset happens only while oblaLioIcon has an active observer.
        oblaLioIcon = Transformations.map(oblaLioResult, r -> onTrafficIconLoaded(r));
        nearbyOblaLioIcon = Transformations.map(nearbyOblaLioResult, r -> onNearbyTrafficIconLoaded(r));
        oblaLioList = Transformations.map(oblaLioResult, r -> extractOblaLio(r));
        nearbyOblaLioList = Transformations.map(nearbyOblaLioResult, r -> extractNearbyOblaLio(r));
        headerImageResult = new CmsResourceMapper<>();
        logoutResult = new LifestyleRequestAlpha();

        showContentFlag = new MutableLiveData<>();
        mobileNoUpdateRequired = new MutableLiveData<>();
        hasPointsBalance = new MutableLiveData<>();
        hasNextPointsBalance = new MutableLiveData<>();
        badgeCount = new MutableLiveData<>();
        badgeTierNames = new MutableLiveData<>();
        // Visible when logged out. When logged in, it needs both inputs to hold a value.
        // refreshBadges sets badgeCount to null first, so it stays false until a badge result or
        // the disabled-config path sets a count.
        badgeVisible = LiveDataCombiner.combine2(
                bothLoadedFlag,
                badgeCount,
                pair -> isSessionComplete(pair));
        selectedTabKey = new MutableLiveData<>();
        // Each flag compares the key with a fixed string, so a null or unknown key makes all five
        // false.
        isHomeMenuSelected = Transformations.map(selectedTabKey, k -> isHomeMenu(k));
        isRidePageSelected = Transformations.map(selectedTabKey, k -> isRidePage(k));
        isMallsPageSelected = Transformations.map(selectedTabKey, k -> isMallsPage(k));
        isShopsPageSelected = Transformations.map(selectedTabKey, k -> isShopsPage(k));
        isEStorePageSelected = Transformations.map(selectedTabKey, k -> isEStorePage(k));
        isLoadingTraffic = false;
        isFirstResume = true;
        refreshDate = new MutableLiveData<>();
        hasMemberPass = new MutableLiveData<>();
        // A null or false pass state maps to false.
        shouldShowPass = Transformations.map(hasMemberPass, s -> isTrue(s));
        headerImageAndTool = new MutableLiveData<>();
        estoreMultipassResult = new LseStoreRepository<>();
        // True if either flag is true. A null flag counts as false.
        showAnyBanner = LiveDataCombiner.combine2(
                showContentFlag,
                mobileNoUpdateRequired,
                pair -> isAnyRequired(pair));

        // Registering here makes both switchMap chains active, so they subscribe to loginState and
        // the pagers. It must come after oblaLioResult, the event mediators and the observer
        // fields are set, because activation can call loadLastNewsPager at once and that calls
        // refreshOblaLio.
        newsPagerResourceLive.observeForever(newsResourceObserver);
        nearbyPagerResourceLive.observeForever(nearbyResourceObserver);
        // Gives showContentFlag and mobileNoUpdateRequired their first values, so showAnyBanner
        // has both inputs from the start.
        refreshFlags();
    }

    private static Integer toOctopusUpdateFlag(MemberRepository.MemberResult m) {
        // Returns the member's own value unchanged, which may be any Integer, and 1 when the
        // session result or member is missing.
        return (m != null && m.member != null) ? m.member.isUpdateOctopusNo : 1;
    }

    private static Integer toMobileNoUpdateFlag(MemberRepository.MemberResult r) {
        // Gives 1 only when a member exists and its mobile-update flag is true, otherwise 0.
        return (r != null && r.member != null && r.member.isUpdateMobileNo) ? 1 : 0;
    }


    /**
     * Starts a CMS request with the application context and hands its result to headerImageResult,
     * which holds it for observers of the header image.
     */
    public void loadHeaderImage() {
        CmsResult<LSCMSHeaderImageAndFrequentlyUsedToolResponse> result =
                LifestyleCmsService.getInstance()
                        .getHeaderAndTools(
                                MTRMobileApplication.getInstance()
                                        .getApplicationContext());
        headerImageResult.setResult(result);
    }

    public void refreshMemberPass() {
        // When the DataUpdateManager singleton is not available, the pass state is set to false
        // instead of left unset.
        if (DataUpdateManager.getInstance() != null) {
            hasMemberPass.setValue(DataUpdateManager.getInstance().isAlipayEnabled());
        } else {
            hasMemberPass.setValue(false);
        }
    }

    /**
     * Returns the pager itself as a LiveData so switchMap can follow its resources. The nearby
     * variant below does the same.
     */
    private static LiveData identityNewsPager(LSNewsPager p) {
        return p;
    }

    private static LiveData identityNearbyPager(LSNewsPager p) {
        return p;
    }

    /**
     * Detaches the member header and the two pager observers only. The tabs and badge sources stay
     * attached until they are replaced or onCleared runs. Removing an observer that is not
     * registered does nothing in LiveData, so a later onCleared is harmless.
     */
    public void releaseObservers() {
        memberHeaderViewModel.stopObserving();
        newsPagerResourceLive.removeObserver(newsResourceObserver);
        nearbyPagerResourceLive.removeObserver(nearbyResourceObserver);
    }

    // Returns false only when both balances are non-zero.
    public boolean refreshPointsBalance() {
        // With no member, both flags become false and the method returns true.
        LSCRMMemberHeaderResponse member = MemberRepository.getMember();
        if (member == null) {
            hasPointsBalance.setValue(false);
            hasNextPointsBalance.setValue(false);
            return true;
        }
        boolean hasPoints = isPositiveNumber(member.pointBalance);
        boolean hasNext = isPositiveNumber(member.nextPointBalance);
        // When both are non-zero, only hasPointsBalance is shown. For example, "120" and "30" give
        // true, false and return false, while "0" and "30" give false, true and return true.
        if (hasPoints && hasNext) {
            hasPointsBalance.setValue(true);
            hasNextPointsBalance.setValue(false);
            return false;
        }
        if (hasPoints) {
            hasPointsBalance.setValue(true);
            hasNextPointsBalance.setValue(false);
        } else if (hasNext) {
            hasPointsBalance.setValue(false);
            hasNextPointsBalance.setValue(true);
        } else {
            hasPointsBalance.setValue(false);
            hasNextPointsBalance.setValue(false);
        }
        return true;
    }

    /**
     * True for any parseable non-zero number, negatives included. For example, "-5" gives true,
     * while "0.0", "abc", empty and null give false.
     */
    private boolean isPositiveNumber(String s) {
        if (TextUtils.isEmpty(s)) return false;
        try {
            return Double.parseDouble(s) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Asks for the next page only when a pager exists and reports it can load, so calls during a
     * load or after the last page do nothing.
     */
    public void loadMoreNews() {
        LSNewsPager pager = lastNewsPagerLive.getValue();
        if (pager != null && pager.canLoad()) {
            pager.load();
        }
    }

    public void loadMoreNearbyNews() {
        LSNewsPager pager = nearbyNewsPagerLive.getValue();
        if (pager != null && pager.canLoad()) {
            pager.load();
        }
    }

    @Override
    protected void onCleared() {
        newsPagerResourceLive.removeObserver(newsResourceObserver);
        nearbyPagerResourceLive.removeObserver(nearbyResourceObserver);
        if (tabsSource != null) tabsSource.removeObserver(tabsObserver);
        if (badgeSource != null) badgeSource.removeObserver(badgeObserver);
    }

    /**
     * Each call starts a new CMS request, and setting it on the mapper makes oblaLioIcon and
     * oblaLioList recompute for their observers.
     */
    public void refreshOblaLio() {
        CmsResult<LSCMSOblaLioResponse> result = LifestyleCmsService.getInstance().getOblaLio();
        oblaLioResult.setResult(result);
    }

    private void clearLoading() {
        isLoadingTraffic = false;
    }

    /**
     * Checks presence only. A flag value of 0 still counts as loaded.
     */
    private static Boolean bothLoaded(Pair pair) {
        return pair.first != null && pair.second != null;
    }

    /**
     * Also checks presence only: with a logged-in user, a false bothLoadedFlag and a badge count
     * of 0 still give true.
     */
    private static Boolean isSessionComplete(Pair pair) {
        if (SessionManager.getInstance().isLoggedIn()) {
            return pair.first != null && pair.second != null;
        }
        return true;
    }

    /**
     * Tab keys are matched exactly and case-sensitively.
     */
    private static Boolean isHomeMenu(String s) { return "homeMenu".equals(s); }
    private static Boolean isRidePage(String s) { return "ridePage".equals(s); }
    private static Boolean isMallsPage(String s) { return "mallsPage".equals(s); }
    private static Boolean isShopsPage(String s) { return "shopsPage".equals(s); }
    private static Boolean isEStorePage(String s) { return "eStorePage".equals(s); }

    /**
     * Runs on each loginState emission. It refreshes oblaLioResult before returning the shared
     * news pager.
     */
    private LiveData loadLastNewsPager(SessionManager.LoginState s) {
        refreshOblaLio();
        return LSCMSContentTypeManager.getInstance().lastNewsPager;
    }

    /**
     * Also refreshes oblaLioResult, not nearbyOblaLioResult, before returning the shared nearby
     * pager.
     */
    private LiveData loadNearbyNewsPager(SessionManager.LoginState s) {
        refreshOblaLio();
        return LSCMSContentTypeManager.getInstance().lastNewsNearbyPager;
    }

    /**
     * Forwards only non-null resources whose hadData check is true, so newsResourceEvents never
     * receives null.
     */
    private void onNewsResource(LSNewsPagerResource r) {
        if (r != null && r.hadData()) {
            newsResourceEvents.setValue(r);
        }
    }

    private void onNearbyNewsResource(LSNewsPagerResource r) {
        if (r != null && r.hadData()) {
            nearbyResourceEvents.setValue(r);
        }
    }

    /**
     * On success, posts a one-second delayed reset of isLoadingTraffic to a Handler on the calling
     * thread's looper and returns the icon. Any other state yields a null icon.
     */
    private File onTrafficIconLoaded(Resource2 r) {
        if (r != null && r.status == Resource2.Status.SUCCESS && r.data != null) {
            // Reset the loading flag one second after the icon arrives
            new Handler().postDelayed(this::clearLoadingAfterDelay, 1000L);
            return ((LSCMSOblaLioResponse) r.data).getOblaLioIcon();
        }
        return null;
    }

    private void clearLoadingAfterDelay() {
        isLoadingTraffic = false;
    }

    private File onNearbyTrafficIconLoaded(Resource2 r) {
        if (r != null
                && r.status == Resource2.Status.SUCCESS
                && r.data != null
        ) {
            new Handler().postDelayed(this::clearLoading, 1000L);
            return ((LSCMSOblaLioResponse) r.data).getOblaLioIcon();
        }
        return null;
    }

    /**
     * Has three outcomes. SUCCESS with data gives the response's list. ERROR gives an empty list.
     * Null input, LOADING, or SUCCESS without data gives null.
     */
    private static List extractOblaLio(Resource2 r) {
        if (r != null && r.status == Resource2.Status.SUCCESS && r.data != null) {
            return ((LSCMSOblaLioResponse) r.data).getOblaLio();
        }
        if (r != null && r.status == Resource2.Status.ERROR) {
            return new ArrayList<>(0);
        }
        return null;
    }

    private static List extractNearbyOblaLio(Resource2 r) {
        if (r != null && r.status == Resource2.Status.SUCCESS && r.data != null) {
            return ((LSCMSOblaLioResponse) r.data).getOblaLio();
        }
        if (r != null && r.status == Resource2.Status.ERROR) {
            return new ArrayList<>(0);
        }
        return null;
    }

    public void fetchLogout() {
        // Each call starts a new logout request and passes its LiveData to logoutResult.
        TokenResultLiveData logoutLiveData =
                CrmApi.getInstance().logoutMember();
        logoutResult.load(logoutLiveData);
    }

    public void observeTabs() {
        // Detaching first means repeated calls leave only the newest source observed.
        if (tabsSource != null) tabsSource.removeObserver(tabsObserver);
        tabsSource = LifestyleCmsService.getInstance().getNewsConfig();
        tabsSource.observeForever(tabsObserver);
    }

    private void onTabsLoaded(Resource2 r) {
        // Any result without data, whatever its status, clears the tab list to null.
        if (r != null && r.data != null) {
            tabStatusLive.setValue(((LSTabResponse) r.data).getEntries());
        } else {
            tabStatusLive.setValue(null);
        }
    }

    public boolean isSelectedTab(String tabKey) {
        // tabKey must not be null. When no tab is selected yet, the result is false.
        return tabKey.equals(selectedTabKey.getValue());
    }

    public void updateNearbyNews() {
        LSCMSContentTypeManager.getInstance().updateNearby();
    }

    private void onBadgeTierResult(Resource2 r) {
        // Assumes a non-null result. Loading states are ignored, so the values set by
        // refreshBadges remain until a final state arrives.
        if (r.status == Resource2.Status.LOADING) return;
        // For example, three tiers with ids "T1", "T2" and "T3" give a count of 3 and the names
        // "T1,T2,T3". An error or an empty list gives 0 and null.
        if (r.status == Resource2.Status.SUCCESS
                && r.data != null
                && ((LSCompletedBadgeTier) r.data).competedTiers != null
                && ((LSCompletedBadgeTier) r.data).competedTiers.size() > 0) {
            badgeCount.setValue(((LSCompletedBadgeTier) r.data).competedTiers.size());
            badgeTierNames.setValue(
                    joinBadgeTierIds(((LSCompletedBadgeTier) r.data).competedTiers));
            return;
        }
        badgeCount.setValue(0);
        badgeTierNames.setValue(null);
    }

    public void refreshNewsForTab(String tabKey) {
        refreshNews(false, tabKey, 0);
    }

    /**
     * Mode 0 refreshes news for the given tab, and any other mode refreshes nearby news. Both
     * paths then refresh traffic the same way refreshOblaLio does.
     */
    public void refreshNews(boolean important, String tabKey, int mode) {
        if (mode == 0) {
            LSCMSContentTypeManager.getInstance().updateNews(important, tabKey);
        } else {
            updateNearbyNews();
        }
        CmsResult<LSCMSOblaLioResponse> result = LifestyleCmsService.getInstance().getOblaLio();
        oblaLioResult.setResult(result);
    }

    public void refreshBadges(Date expireDate) {
        // The old request is detached before anything else, so a late result from it cannot
        // overwrite the new state.
        if (badgeSource != null) {
            badgeSource.removeObserver(badgeObserver);
            badgeSource = null;
        }
        // Reset to null, so badgeVisible reads false for a logged-in user until a count arrives.
        // Logged-out users return right after with both values still null.
        badgeCount.setValue(null);
        badgeTierNames.setValue(null);
        if (!SessionManager.getInstance().isLoggedIn()) return;
        // Badges need ENABLE_BADGE set to "1" and DISABLE_CONTENT_SERVICE not set to "1".
        // Otherwise the count is fixed at 0 with no request.
        if (!"1".equals(LSMobileConfigManager.getInstance().getMobileConfig(
                LSMobileConfigManager.ConfigType.ENABLE_BADGE))
                || "1".equals(LSMobileConfigManager.getInstance().getMobileConfig(
                LSMobileConfigManager.ConfigType.DISABLE_CONTENT_SERVICE))) {
            badgeCount.setValue(0);
            badgeTierNames.setValue(null);
            return;
        }
        badgeSource = BadgeApi.getInstance()
                .fetchCompletedBadgeTiers(
                        expireDate, MemberRepository.getMemberNo());
        badgeSource.observeForever(badgeObserver);
    }

    /**
     * Returns null for an empty list. onBadgeTierResult only calls it with at least one tier.
     */
    private String joinBadgeTierIds(List<LSBadgeTier> tiers) {
        List<String> ids = new ArrayList<>();
        for (LSBadgeTier tier : tiers) ids.add(tier.tierId);
        if (ids.size() == 0) return null;
        return String.join(",", ids);
    }

    /**
     * Reads only the config flag. Login state and badge count are not checked here.
     */
    public boolean showBadge() {
        return "1".equals(LSMobileConfigManager.getInstance()
                .getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_BADGE));
    }

    public void refreshMobileNoUpdate() {
        // With no current activity, the flag is false. Otherwise it is true when the network is
        // down or not all data has been updated.
        if (MTRMobileApplication.getCurrentActivity() != null) {
            boolean needsUpdate = !AppUtils.isNetworkConnected(MTRMobileApplication.getCurrentActivity())
                    || !dataupdate.DataUpdateManager.getInstance().isAllDataUpdated();
            mobileNoUpdateRequired.setValue(needsUpdate);
        } else {
            mobileNoUpdateRequired.setValue(false);
        }
    }

    /**
     * A session, a missing push registration, or an unsynced location service each turn the flag
     * on. The push recall check is consulted only when all three fail.
     */
    public void refreshFlags() {
        boolean show = UserSessionStore.getInstance().hasSession() ||
                !UserSessionStore.getInstance().isMtkPushRegistered() ||
                !UserSessionStore.getInstance().isLocationServiceSync();
        if (!show) {
            show = PushNotificationManager.isReCallNeeded();
        }
        showContentFlag.setValue(show);
        refreshMobileNoUpdate();
    }

    /**
     * The first call only clears isFirstResume, and later calls reload the member header. The
     * banner flags are refreshed before the key is set, because setValue dispatches at once, so
     * tab observers already see current banner values.
     */
    public void selectTab(String tabKey) {
        if (!isFirstResume) {
            memberHeaderViewModel.reload();
        } else {
            isFirstResume = false;
        }
        refreshFlags();
        selectedTabKey.setValue(tabKey);
    }

    private static Boolean isTrue(Boolean b) {
        return Boolean.TRUE.equals(b);
    }

    private static Boolean isAnyRequired(Pair pair) {
        // Null on either side counts as false.
        return Boolean.TRUE.equals(pair.first) || Boolean.TRUE.equals(pair.second);
    }

}
