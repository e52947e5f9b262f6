/*
 * Keeps the app-wide, in-memory record of a member's dealings with content: a bookmark status per
 * content key, and a reaction status and rating count per news UID. It hands out one LiveData
 * holder per entry, seeded from these maps and shared through weak references while callers still
 * hold it. News pager loads, the full-bookmark fetch and the add/remove requests write into the
 * maps first and then push into any holders still alive. It also publishes the current news pager
 * and fills per-type bookmarked-list mediators. The mediators and their callbacks use
 * LiveData.setValue, which must be called on the main thread.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.content;

import android.util.Pair;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import app.cache2.CmsCache;
import app.cache2.NewsPagerCache;
import app.cms.mapper.ResourceMapper;
import app.content.ContentSource;
import app.content.ContentSource.ContentKey;

import ads.MemberTagsStore;
import barcode.LiveDataCombiner;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.news.LSNewsPager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.news.LSNewsPagerResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.MemberContentApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TaxiOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallMerchantOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMallOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSPointEarningOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSRideOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWelraRiaOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSTaxiOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.FullBookmarkedItemType;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSMemberFullBookmarkResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSMemberTagsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSPostMemberContentResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.result.ApiRequest;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.common.NewsInteractionStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Singleton built lazily by getInstance; clearInstance drops it, so the next getInstance starts
 * with empty maps, a freshly posted cached pager and new list observables.
 */
public class LSCMSContentTypeManager {
    
    /**
     * Read through getInstance rather than directly, since this stays null until the first
     * getInstance call and again after clearInstance.
     */
    public static LSCMSContentTypeManager instance;
    
    /**
     * Taken once in the constructor, so every bookmark, reaction, read and full-bookmark request
     * from this instance goes through the same service object.
     */
    private final MemberContentApi contentService;
    /**
     * Mediator that the full-bookmark request is attached to; the processing in updateBookmarks
     * and FetchMerchantOffer runs inside its addSource callbacks.
     */
    private MediatorLiveData<Resource2<List<FullBookmarkedItemType>>> bookmarksObservable;
    /**
     * Raw-typed holder whose value is itself a pager LiveData; observers re-bind when a different
     * pager instance is set. Seeded in the constructor and swapped by updateNews.
     */
    public final MutableLiveData lastNewsPager = new MutableLiveData();
    /**
     * Same pattern as lastNewsPager for the nearby pager; only updateNearby writes it and it has
     * no cached seed.
     */
    public final MutableLiveData lastNewsNearbyPager = new MutableLiveData();
    
    /**
     * List of bookmarked news built by updateBookmarks from the bookmark UIDs plus CMS content;
     * updateBookmarkListObservables removes items from it in place.
     */
    public MediatorLiveData<Resource2<List<MemberNews>>> bookmarkedNewsFeedObservable;
    /**
     * These per-type lists are not observed forever here, so a MediatorLiveData only runs its
     * sources while some outside observer keeps it active; unobserved, a list stays at its loading
     * value.
     */
    public MediatorLiveData<Resource2<List<PointEarningOffer>>> bookmarkedPointEarningOffersObservable;
    public MediatorLiveData<Resource2<List<RideOffer>>> bookmarkedRideOffersObservable;
    public MediatorLiveData<Resource2<List<MTRMallOffer>>> bookmarkedMTRMallOffersObservable;
    public MediatorLiveData<Resource2<List<WelraRiaOffer>>> bookmarkedWelraRiaOffersObservable;
    public MediatorLiveData<Resource2<List<MTRMallMerchantOffer>>> bookmarkedMerchantOffersObservable;
    public MediatorLiveData<Resource2<List<TaxiOffer>>> bookmarkedTaxiOffersObservable;

    /**
     * Last known bookmark status per content key and the seed for new holders; the full-bookmark
     * fetch clears it and refills it with BOOKMARKED entries only.
     */
    private HashMap<ContentKey, BookmarkStatus> bookmarkStatusMap = new HashMap<>();
    /**
     * Weak references to the bookmark holders handed out; entries are only ever put, never
     * removed, so a key whose holder was collected keeps a cleared reference that lookups treat as
     * absent.
     */
    private HashMap<ContentKey, WeakReference<LiveData>> bookmarkStatusLiveDataMap = new HashMap<>();


    /**
     * Keyed by the news content UID string rather than a ContentKey; a missing entry reads as
     * NO_REACTION.
     */
    private HashMap<String, ReactionStatus> reactionStatusMap = new HashMap<>();
    /**
     * Weak references to reaction holders, looked up and replaced the same way as the bookmark
     * holders.
     */
    private HashMap<String, WeakReference<LiveData>> reactionStatusLiveDataMap = new HashMap<>();

    /**
     * Rating count per news UID; a missing entry reads as 0 when a new holder is created.
     */
    private HashMap<String, Integer> ratingCountMap = new HashMap<>();
    /**
     * Weak references to rating-count holders, refreshed by updateNewsStatusFromNews and
     * updateBookmarks.
     */
    private HashMap<String, WeakReference<LiveData>> ratingCountLiveDataMap = new HashMap<>();
    
    /**
     * Private so that getInstance is the only way to build the manager.
     */
    private LSCMSContentTypeManager() {
        contentService = MemberContentApi.getInstance();
        bookmarksObservable = new MediatorLiveData<>();
        bookmarkedNewsFeedObservable = new MediatorLiveData<>();
        bookmarkedPointEarningOffersObservable = new MediatorLiveData<>();
        bookmarkedRideOffersObservable = new MediatorLiveData<>();
        bookmarkedMTRMallOffersObservable = new MediatorLiveData<>();
        bookmarkedWelraRiaOffersObservable = new MediatorLiveData<>();
        bookmarkedMerchantOffersObservable = new MediatorLiveData<>();
        bookmarkedTaxiOffersObservable = new MediatorLiveData<>();
        //Force load cached news pager instances
        lastNewsPager.postValue(getCachedNewsPager());
        // Empty forever observers keep these two mediators active; without them, their addSource
        // callbacks would never run when no screen observes them, and the bookmark and news-feed
        // chains in updateBookmarks would never continue.
        bookmarksObservable.observeForever(ignored -> {});
        bookmarkedNewsFeedObservable.observeForever(ignored -> {});
    }

    /**
     * Chooses the pager to show before any network refresh: the member pager when logged in,
     * otherwise the non-member pager, with a fallback for an empty cached result.
     */
    private LSNewsPager getCachedNewsPager() {
        if (AuthSession.getInstance().isLoggedIn()) {
            return NewsPagerCache.getInstance().getMemberNewsPager(true, false, null);
        }
        LSNewsPager pager = NewsPagerCache.getInstance().getNonMemberNewsPager(true, false);
        // Fall back to a fresh pager when the cached one is empty
        return pager.getValue() != null && pager.getValue().results.size() <= 0
                && !MTRMobileApplication.debugEnabled ? NewsPagerCache.getInstance().getNonMemberNewsPager(false, false) : pager;
    }
    
    /**
     * contentSource must be non-null, because getBookmarkStatus calls getContentKey on it straight
     * away.
     */
    public static LiveData getLiveBookmarkStatus(ContentSource contentSource) {
        return getInstance().getBookmarkStatus(contentSource);
    }
    /**
     * Follows a LiveData of content: each new value switches the result to that item's shared
     * bookmark holder. A null value switches to a fresh, empty MutableLiveData, so observers get
     * no status until real content arrives. Emitted values must be ContentSource or null, or the
     * cast throws.
     */
    public static <T extends ContentSource> LiveData getLiveBookmarkStatus(LiveData newsLiveData) {
        return Transformations.switchMap(newsLiveData,
                (Object input) -> {
                    ContentSource contentSource = (ContentSource) input;
                    if(contentSource != null)
                        return getInstance().getBookmarkStatus(contentSource);
                    else
                        return new MutableLiveData();
                }
        );
    }

    /**
     * Returns the shared rating-count holder keyed by news.uid; news must be non-null.
     */
    public static LiveData getLiveRatingCount(News news) {
        return getInstance().getNewsRatingCount(news.uid);
    }

    /**
     * Same switchMap pattern as getLiveBookmarkStatus: a null News switches to an empty holder,
     * and any other News maps to its rating-count holder by uid.
     */
    public static LiveData getLiveRatingCount(LiveData newsLiveData) {
        return Transformations.switchMap(newsLiveData,
                (Object input) -> {
                    News news = (News) input;
                    if(news != null)
                        return getInstance().getNewsRatingCount(news.uid);
                    else
                        return new MutableLiveData();
                }
        );
    }

    /**
     * Returns the shared reaction holder keyed by news.uid; news must be non-null.
     */
    public static LiveData getLiveReactionStatus(News news) {
        return getInstance().getNewsReactionStatus(news.uid);
    }

    /**
     * switchMap over a LiveData of News; values must be News or null, and null yields an empty
     * holder that never emits.
     */
    public static LiveData getLiveReactionStatus(LiveData newsLiveData) {
        return Transformations.switchMap(newsLiveData,
                (Object input) -> {
                    News news = (News) input;
                    if(news != null)
                        return getInstance().getNewsReactionStatus(news.uid);
                    else
                        return new MutableLiveData();
                }
        );
    }

    /**
     * Returns the digital reward offer mapper held on the CMS cache singleton without copying it.
     */
    public ResourceMapper getDigitalRewardOffer(){
        return CmsCache.getInstance().digitalRewardOfferData;
    }
    /**
     * Loads a single news item as a Resource2 of MemberNews. The CMS entry comes from
     * getNewsEntryById when the item is opened from a notification, and from getNewsByIds
     * otherwise. When logged in, success also waits on the entitlement check. Both branches use
     * the wrapped mediator's own sources, so the chain only runs while the returned LiveData is
     * observed. Errors from either stage come out as Resource2.error.
     */
    public LiveData getNews(String newsId, boolean isOpenFromNotification) {
        // Raw-typed mediator that the caller observes; its value stays unset until one of the
        // branches reaches a terminal state.
        MediatorLiveData wrapped = new MediatorLiveData();
        MemberNews memberNews = MemberNews.fromAppFunction(newsId);
        // The CMS lookups take a list of IDs; here it always holds just the one requested ID.
        List<String> contentIds = new ArrayList<>(1);
        contentIds.add(newsId);
        if(isOpenFromNotification){
            LiveData liveData = CmsCache.getInstance().getNewsEntryById(contentIds);
            wrapped.addSource(liveData,(Object dataStatus)->{
                Resource2<HashMap<String, News>> result = (Resource2<HashMap<String, News>>) dataStatus;
                // Null and LOADING emissions are skipped, so only a SUCCESS or ERROR result moves
                // the chain forward.
                if((result == null)||(result.status == Resource2.Status.LOADING)){
                    return;
                }
                // Detached on the first terminal result, so a later emission from the same CMS
                // LiveData cannot rebuild or overwrite the answer.
                wrapped.removeSource(liveData);
                if(result.status == Resource2.Status.ERROR){
                    wrapped.setValue(Resource2.error(result.error));
                }else{
                    // Logged-in members need a successful entitlement result before any content is
                    // attached; a failed check turns the whole load into an error.
                    if(AuthSession.getInstance().isLoggedIn()) { // get is entitled

                        wrapped.addSource(
                                MemberContentApi.getInstance().getNewsEntitled(memberNews.contentUID),

                                (Object entitledStatus) -> {

                                    Resource2 entitledResult = (Resource2) entitledStatus;
                                    if((entitledResult == null)||(entitledResult.status == Resource2.Status.LOADING)){
                                        return;
                                    }
                                    if(entitledResult.status == Resource2.Status.SUCCESS) {
                                        // The CMS map is keyed by content UID, so the entry is
                                        // read with memberNews.contentUID from the MemberNews
                                        // built at the top of the method.
                                        memberNews.setNewsContent(result.data.get(memberNews.contentUID));
                                        // Runs after setNewsContent, so the object synced into the
                                        // interaction store already carries the CMS content.
                                        NewsInteractionStore.obtain().syncFromNewsFeed(memberNews);
                                        wrapped.setValue(Resource2.success(memberNews));
                                    }else{
                                        wrapped.setValue(Resource2.error(entitledResult.error));
                                    }
                                }
                        );
                    }else{
                        // Logged-out path with no entitlement check: the CMS content is attached
                        // and the result is emitted at once.
                        memberNews.setNewsContent(result.data.get(memberNews.contentUID));
                        NewsInteractionStore.obtain().syncFromNewsFeed(memberNews);
                        wrapped.setValue(Resource2.success(memberNews));
                    }
                }
            });
        }else {
            // Same flow as the notification branch, but it reads from getNewsByIds and, for
            // members, also restores the bookmark flag from the interaction store.
            LiveData liveData = CmsCache.getInstance().getNewsByIds(contentIds);
            wrapped.addSource(liveData,(Object dataStatus)->{
                Resource2<HashMap<String, News>> result = (Resource2<HashMap<String, News>>) dataStatus;
                if((result == null)||(result.status == Resource2.Status.LOADING)){
                    return;
                }
                wrapped.removeSource(liveData);
                if(result.status == Resource2.Status.ERROR){
                    wrapped.setValue(Resource2.error(result.error));
                }else{
                    if(AuthSession.getInstance().isLoggedIn()) { // get is entitled

                        wrapped.addSource(
                                MemberContentApi.getInstance().getNewsEntitled(memberNews.contentUID),

                                (Object entitledStatus) -> {

                                    Resource2 entitledResult = (Resource2) entitledStatus;
                                    if((entitledResult == null)||(entitledResult.status == Resource2.Status.LOADING)){
                                        return;
                                    }
                                    if(entitledResult.status == Resource2.Status.SUCCESS) {
                                        boolean isBookmarked;
                                        // Any exception while reading the stored state counts as
                                        // not bookmarked; for instance, if getState returns null,
                                        // the getVisible call throws NullPointerException and
                                        // isBookmarked becomes false.
                                        try {
                                            isBookmarked = NewsInteractionStore.obtain().getState(memberNews.contentUID).getVisible();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            isBookmarked = false;
                                        }
                                        // Set before syncFromNewsFeed, so the sync carries the
                                        // restored bookmark flag instead of the default from
                                        // fromAppFunction.
                                        memberNews.isBookmarked = isBookmarked;
                                        memberNews.setNewsContent(result.data.get(memberNews.contentUID));
                                        NewsInteractionStore.obtain().syncFromNewsFeed(memberNews);
                                        wrapped.setValue(Resource2.success(memberNews));
                                    }else{
                                        wrapped.setValue(Resource2.error(entitledResult.error));
                                    }
                                }
                        );
                    }else{
                        // Logged-out path: no entitlement check and no bookmark lookup; the
                        // content is attached and success is emitted.
                        memberNews.setNewsContent(result.data.get(memberNews.contentUID));
                        NewsInteractionStore.obtain().syncFromNewsFeed(memberNews);
                        wrapped.setValue(Resource2.success(memberNews));
                    }
                }
            });
        }
        return wrapped;
    }

    /**
     * Returns the live holder for this UID while any caller still references it. Once the garbage
     * collector clears it, a new holder is built and seeded from ratingCountMap, which is why the
     * map must be kept current. Example: with ratingCountMap holding 5 for the UID and no live
     * holder, the new holder starts at 5; with no entry it starts at 0.
     */
    private LiveData getNewsRatingCount(String newsUID) {
        WeakReference<LiveData> weakRef = ratingCountLiveDataMap.get(newsUID);
        if (weakRef != null) {
            LiveData liveData = weakRef.get();
            if (liveData != null)
                return liveData;
        }

        MutableLiveData<Integer> currRatingCountLiveData = new MutableLiveData<>();
        Integer currRatingCountStatus = ratingCountMap.get(newsUID);
        // setValue gives the holder its starting value synchronously, so the caller can read it
        // before observing; this requires the main thread.
        currRatingCountLiveData.setValue((currRatingCountStatus != null) ? currRatingCountStatus : 0);
        ratingCountLiveDataMap.put(newsUID, new WeakReference<LiveData>(currRatingCountLiveData));
        return currRatingCountLiveData;
    }

    /**
     * Same cache-or-create scheme as getNewsRatingCount, seeded from reactionStatusMap, with
     * NO_REACTION when the UID has no entry.
     */
    private LiveData getNewsReactionStatus(String newsUID) {
        WeakReference<LiveData> weakRef = reactionStatusLiveDataMap.get(newsUID);
        if (weakRef != null) {
            LiveData liveData = weakRef.get();
            if (liveData != null)
                return liveData;
        }

        MutableLiveData<ReactionStatus> currReactionLiveData = new MutableLiveData<>();
        ReactionStatus currReactionStatus = reactionStatusMap.get(newsUID);
        currReactionLiveData.setValue((currReactionStatus != null) ? currReactionStatus : ReactionStatus.NO_REACTION);
        reactionStatusLiveDataMap.put(newsUID, new WeakReference<LiveData>(currReactionLiveData));
        return currReactionLiveData;
    }

    /**
     * ADDING_REACTION and REMOVING_REACTION are shown only while a request is pending;
     * addNewsReaction accepts REACTION_LIKE as its only settled target.
     */
    public enum ReactionStatus {
        NO_REACTION,
        ADDING_REACTION,
        REACTION_LIKE,
        REMOVING_REACTION
    };

    /**
     * Returns the shared holder for the item's ContentKey, or creates one seeded from
     * bookmarkStatusMap. The key lookup relies on ContentKey equality, so two sources that yield
     * equal keys share one holder.
     */
    private LiveData getBookmarkStatus(ContentSource contentSource) {
        ContentKey key = contentSource.getContentKey();
        // Check if a reference is already known
        WeakReference<LiveData> weakRef = bookmarkStatusLiveDataMap.get(key);
        if (weakRef != null) {
            LiveData liveData = weakRef.get();
            // We have reference, return cached value
            if (liveData != null)
                return liveData;
        }

        // Bookmark not already loaded, fetch from the data source
        MutableLiveData<BookmarkStatus> bookmarkStatusLiveData = new MutableLiveData<>();
        // A key missing from the map, for example after the full-bookmark fetch cleared it, seeds
        // the holder with NOT_BOOKMARKED.
        BookmarkStatus bookmarkStatus = bookmarkStatusMap.get(key);
        bookmarkStatusLiveData.setValue((bookmarkStatus != null) ? bookmarkStatus : BookmarkStatus.NOT_BOOKMARKED);

        // Update the reference in the map
        bookmarkStatusLiveDataMap.put(key, new WeakReference<LiveData>(bookmarkStatusLiveData));
        return bookmarkStatusLiveData;
    }

    /**
     * Keep track of state for asynchronously adding a bookmark from the UI. Init state is NOT_BOOKMARKED.
     */
    public enum BookmarkStatus {
        /**
         * ADDING_BOOKMARK and REMOVING_BOOKMARK come only from the add/remove request mappings;
         * the full-bookmark fetch writes only BOOKMARKED, and a missing key is read as
         * NOT_BOOKMARKED.
         */
        NOT_BOOKMARKED,
        ADDING_BOOKMARK,
        BOOKMARKED,
        REMOVING_BOOKMARK
    };
    
    /**
     * No locking here; the first call builds the manager, and its constructor registers
     * observeForever, which LiveData requires on the main thread.
     */
    public static LSCMSContentTypeManager getInstance() {
        if (instance == null) 
            instance = new LSCMSContentTypeManager();
        return instance;
    }

    /**
     * Holders already handed out by the old instance stay with it, so observers of those holders
     * get no further updates from the new instance.
     */
    public static void clearInstance() { instance = null; }

    /**
     * Convenience form that neither forces a refresh nor filters by station.
     */
    private void updateNews() {
        updateNews(false, null);
    }

    /**
     * Updates the news list
     */
    public void updateNews(boolean forceUpdate, String stationCode) {
        updateNews(forceUpdate, stationCode, false);
    }

    /**
     * tagsJustFetched is true for the call made once the member tags come back, so it does not
     * ask for them again.
     */
    private void updateNews(boolean forceUpdate, String stationCode, boolean tagsJustFetched) {
        // Do not update if we are offline
        if (!MtrUtils.isNetworkAvailable(MTRMobileApplication.getInstance()))
            return;
        // Every branch below either assigns pager or returns, so it is non-null by the time its
        // value is read.
        LiveData pager = null;
        // Debug builds return before any fetch, so lastNewsPager keeps the pager posted by the
        // constructor.
        if(MTRMobileApplication.debugEnabled == true){
            return;
        }
        // Get user login status in Content service
        boolean isUserLogin = AuthSession.getInstance().isLoggedIn();
        String isEnableContentService = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.DISABLE_CONTENT_SERVICE);
        // When the DISABLE_CONTENT_SERVICE config equals "1", the special-case pager is used
        // whatever the login state, and member tags are not checked. A null config value fails the
        // equals check and takes the normal path.
        if ("1".equals(isEnableContentService)) {
            pager = NewsPagerCache.getInstance().getSpecialCaseNewsPager(false, true);
        } else {
            // Get the news
            if (isUserLogin) {
                // The time of the last tag fetch, in epoch milliseconds, lives under
                // "member_tags_timeout_min" in the "member_tag" preferences; 0 means it was never
                // stored.
                SharedPreferences prefs = MTRMobileApplication.getInstance().getSharedPreferences("member_tag", Context.MODE_PRIVATE);
                long tagTimeoutLimit = prefs.getLong("member_tags_timeout_min", 0);
                // Starts as timed out, so a missing timestamp always triggers a tag fetch.
                // Example: last fetch at 10:00 and config "30" is still valid at 10:20 and timed
                // out at 10:31. An empty config with a stored timestamp never times out. The
                // config must parse as an integer, or parseInt throws NumberFormatException.
                boolean isMemberTagsTimeout = true;
                String timeoutTime = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.MEMBER_TAGS_TIMEOUT_MIN);
                if (tagTimeoutLimit > 0) {
                    if (!TextUtils.isEmpty(timeoutTime)) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date(tagTimeoutLimit));
                        calendar.add(Calendar.MINUTE, Integer.parseInt(timeoutTime));
                        boolean isExpired = new Date().after(calendar.getTime());
                        if (!isExpired)
                            isMemberTagsTimeout = false;
                    } else {
                        isMemberTagsTimeout = false;
                    }
                }
                // Tags are fetched when the store is empty or timed out, then this method returns
                // and is re-entered from the callback with tagsJustFetched=true. That second pass
                // goes straight to the member pager, even if the tags came back empty, so the
                // fetch cannot loop.
                if (!tagsJustFetched && (MemberTagsStore.isEmpty() || isMemberTagsTimeout == true)) {
                    ApiRequest<LSMemberTagsResponse> tagRequest = MemberContentApi.getInstance().getTags();
                    // observeForever keeps the request observed with no lifecycle owner; the
                    // observer removes itself after its first terminal result.
                    tagRequest.observeForever(new Observer<Resource2<LSMemberTagsResponse>>() {
                        @Override
                        public void onChanged(Resource2<LSMemberTagsResponse> result) {
                            if((result == null)||(result.status == Resource2.Status.LOADING)){
                                return;
                            }
                            // The timestamp is written on both success and error, so a failed
                            // fetch also starts a new timeout window before the next retry.
                            SharedPreferences prefs = MTRMobileApplication.getInstance().getSharedPreferences("member_tag", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = prefs.edit();
                            edit.putLong("member_tags_timeout_min", new Date().getTime());
                            edit.apply();
                            edit.commit();
                            if (result.status == Resource2.Status.SUCCESS) {
                                // Only a successful response clears the syncing flag; an error
                                // just empties the tags.
                                MemberTagsStore.setSyncing(false);
                                // A successful response with no tag list is stored as null, the
                                // same as an error.
                                if (result.data != null && result.data.tags != null)
                                    MemberTagsStore.setTags(result.data.tags);
                                else
                                    MemberTagsStore.setTags(null);
                            }else if (result.status == Resource2.Status.ERROR) {
                                MemberTagsStore.setTags(null);
                            }
                            // Re-enters with the original forceUpdate and stationCode and
                            // tagsJustFetched=true, running on the main thread inside this
                            // callback before the observer is removed.
                            updateNews(forceUpdate, stationCode, true);
                            tagRequest.removeObserver(this);
                        }
                    });
                    return;
                }
                // Members get the member pager, which receives forceUpdate and the station filter.
                pager = NewsPagerCache.getInstance().getMemberNewsPager(false, forceUpdate, stationCode);
            } else {
                // Non-members get the non-member pager; stationCode is not passed on.
                pager = NewsPagerCache.getInstance().getNonMemberNewsPager(false, forceUpdate);
            }
        }


        // Reads the pager's current value; if it has not loaded yet, the value is null and no
        // statuses are seeded on this call. The value must be an LSNewsPagerResource or the cast
        // throws.
        LSNewsPagerResource newsPager = (LSNewsPagerResource) pager.getValue();
        // Add bookmark and reaction status into cache
        if (newsPager != null) {
            // Each news item in the loaded page seeds the bookmark, reaction and rating maps and
            // refreshes any live holders for it.
            for (MemberNews news : newsPager.results) {
                updateNewsStatusFromNews(news);
            }
        }
        // Update over to the new pager
        if (lastNewsPager.getValue() != pager) {
            lastNewsPager.setValue(pager);
        }

    }

    /**
     * Refreshes the nearby pager only when online. Unlike updateNews, it checks neither login nor
     * debug and always uses the non-member nearby pager.
     */
    public void updateNearby() {
        // Do not update if we are offline
        if (!MtrUtils.isNetworkAvailable(MTRMobileApplication.getInstance()))
            return;

        // Get the news
        LSNewsPager pager = NewsPagerCache.getInstance().getNonMemberNewsPagerNearby();
        // Sets a new value only when the cache returns a different pager instance.
        if (lastNewsNearbyPager.getValue() != pager) {
            lastNewsNearbyPager.setValue(pager);
        }
    }

    /**
     * Copies a news item's bookmark flag, member reaction and rating count into the maps, then
     * pushes the same values into any holders still alive. setValue is used, so it must run on the
     * main thread. Example: an item with isBookmarked true, memberRated "like" and ratingCount 12
     * leaves BOOKMARKED, REACTION_LIKE and 12 in both the maps and the live holders.
     */
    public void updateNewsStatusFromNews(MemberNews memberNews) {
        // Stuff in the cache info
        ContentKey key = new ContentKey("news", memberNews.contentUID);
        // The key section is "news", so bookmark holders for news items must be requested with the
        // same key for this update to reach them.
        BookmarkStatus bookmarkStatus = memberNews.isBookmarked ? BookmarkStatus.BOOKMARKED : BookmarkStatus.NOT_BOOKMARKED;
        bookmarkStatusMap.put(key, bookmarkStatus);
        // Only the string "like" maps to REACTION_LIKE; anything else, including null, becomes
        // NO_REACTION.
        ReactionStatus reactionStatus = parseMemberRated(memberNews.memberRated);
        reactionStatusMap.put(memberNews.contentUID, reactionStatus);
        Integer ratingCount = memberNews.ratingCount;
        // The count is stored as given; a null count is pushed as null to a live holder, while a
        // holder created later reads it as 0.
        ratingCountMap.put(memberNews.contentUID, ratingCount);


        // Update any of the live data
        WeakReference<LiveData> bookmarkWeakRef = bookmarkStatusLiveDataMap.get(key);
        if (bookmarkWeakRef != null) {
            // Holders in these maps are always MutableLiveData created by the getters above, so
            // the casts hold.
            MutableLiveData<BookmarkStatus> bookmarkLiveData = (MutableLiveData<BookmarkStatus>) bookmarkWeakRef.get();
            if (bookmarkLiveData != null)
                bookmarkLiveData.setValue(bookmarkStatus);
        }

        WeakReference<LiveData> reactionWeakRef = reactionStatusLiveDataMap.get(memberNews.contentUID);
        if (reactionWeakRef != null) {
            MutableLiveData<ReactionStatus> reactionStatusLiveData = (MutableLiveData<ReactionStatus>) reactionWeakRef.get();
            if (reactionStatusLiveData != null)
                reactionStatusLiveData.setValue(reactionStatus);
        }

        WeakReference<LiveData> ratingCountWeakRef = ratingCountLiveDataMap.get(memberNews.contentUID);
        if (ratingCountWeakRef != null) {
            MutableLiveData<Integer> ratingCountStatusLiveData = (MutableLiveData<Integer>) ratingCountWeakRef.get();
            if (ratingCountStatusLiveData != null)
                ratingCountStatusLiveData.setValue(ratingCount);
        }
    }



    /**
     * Sends a bookmark request and tracks its progress in both bookmarkStatusMap and the shared
     * holder for the item, so every view of it sees adding, then bookmarked or reverted. The
     * bookmarked-list observables are left unchanged; they change only on the next
     * updateBookmarks. A null source returns without a request. Each emitted response must be
     * non-null, since its status is read directly.
     */
    public void addBookmark(ContentSource contentSource) {
        if (contentSource == null)
            return;
        ContentKey key = contentSource.getContentKey();
        ApiRequest addBookmarkResult = contentService.bookmarkContent(key.section, key.key, key.defaultSection);
        // Records the bookmark-created event as soon as the request is issued, before its result
        // is known.
        HockeyAppLogManager.getInstance().trackBookmarkCreated(HockeyAppLogManager.BookmarkType.Feeds, null, null, null, key.key);
        MutableLiveData<BookmarkStatus> bookmarkStatusLiveData = (MutableLiveData<BookmarkStatus>) getBookmarkStatus(contentSource);
        // Replaces the entry with a new weak reference to the same holder; the observer below
        // keeps a strong reference to it until the request finishes, so it cannot be collected
        // meanwhile.
        bookmarkStatusLiveDataMap.put(key, new WeakReference<LiveData>(bookmarkStatusLiveData));


        addBookmarkResult.observeForever(new Observer<Resource2<LSPostMemberContentResponse>>() {
            @Override
            public void onChanged(Resource2<LSPostMemberContentResponse> resp) {
                // Example: LOADING gives ADDING_BOOKMARK, SUCCESS gives BOOKMARKED, and ERROR
                // falls back to NOT_BOOKMARKED.
                BookmarkStatus status = getAddBookmarkFSM(resp.status);
                bookmarkStatusMap.put(key, status);
                // postValue delivers on the main thread later; if several statuses are posted
                // before delivery, observers see only the last.
                bookmarkStatusLiveData.postValue(status);
                if (resp.status == Resource2.Status.ERROR) {
                    Toast.makeText(getApplicationContext(), "Could not add bookmark", Toast.LENGTH_SHORT).show();
                }
                // The observer stays attached through LOADING and detaches on the first SUCCESS or
                // ERROR.
                if (resp.status == Resource2.Status.SUCCESS || resp.status == Resource2.Status.ERROR) {
                    addBookmarkResult.removeObserver(this);
                }
            }
        });

    }
    
    /**
     * Maps a request status to the bookmark state shown while adding. LOADING, SUCCESS and ERROR
     * are covered; any other status throws AssertionError.
     */
    private BookmarkStatus getAddBookmarkFSM(Resource2.Status uiResponseStatus) {
        switch (uiResponseStatus) {
            case LOADING:
                return BookmarkStatus.ADDING_BOOKMARK;
            case SUCCESS:
                return BookmarkStatus.BOOKMARKED;
            case ERROR:
                return BookmarkStatus.NOT_BOOKMARKED;
            default:
                throw new AssertionError("Unknown network status");
        }
    }

    /**
     * Application context for the toasts, so they do not depend on any Activity still being alive.
     */
    private Context getApplicationContext() {
        return MTRMobileApplication.getInstance().getApplicationContext();
    }

    /**
     * Same add request as addBookmark, but progress goes only to the caller's callback via
     * setValue. bookmarkStatusMap and the shared holder are not touched, so getLiveBookmarkStatus
     * for the same key keeps its old value until a later refresh. callback must be non-null.
     */
    public void addBookmarkForCallback(ContentSource contentSource, MutableLiveData<BookmarkStatus> callback) {
        if (contentSource == null)
            return;
        ContentKey key = contentSource.getContentKey();
        ApiRequest addBookmarkResult = contentService.bookmarkContent(key.section, key.key, key.defaultSection);
        HockeyAppLogManager.getInstance().trackBookmarkCreated(HockeyAppLogManager.BookmarkType.Feeds, null, null, null, key.key);
        addBookmarkResult.observeForever(new Observer<Resource2<LSPostMemberContentResponse>>() {
            @Override
            public void onChanged(Resource2<LSPostMemberContentResponse> resp) {
                BookmarkStatus status = getAddBookmarkFSM(resp.status);
                callback.setValue(status);
                if (resp.status == Resource2.Status.ERROR) {
                    Toast.makeText(getApplicationContext(), "Could not add bookmark", Toast.LENGTH_SHORT).show();
                }
                if (resp.status == Resource2.Status.SUCCESS || resp.status == Resource2.Status.ERROR) {
                    addBookmarkResult.removeObserver(this);
                }
            }
        });

    }

    /**
     * Sends an unbookmark request and tracks it in the map and the shared holder like addBookmark,
     * then also prunes the item from the matching bookmarked list once removal succeeds. Unlike
     * addBookmark, it logs no event.
     */
    public void removeBookmark(ContentSource item) {
        if (item == null)
            return;
        ContentKey key = item.getContentKey();
        ApiRequest removeBookmarkResult = contentService.unbookmarkContent(key.section, key.key, key.defaultSection);
        MutableLiveData<BookmarkStatus> bookmarkStatusLiveData = (MutableLiveData<BookmarkStatus>) getBookmarkStatus(item);
        bookmarkStatusLiveDataMap.put(key, new WeakReference<LiveData>(bookmarkStatusLiveData));
        

        removeBookmarkResult.observeForever(new Observer<Resource2<LSPostMemberContentResponse>>() {
            @Override
            public void onChanged(Resource2<LSPostMemberContentResponse> resp) {
                BookmarkStatus status = getRemoveBookmarkFSM(resp.status);
                bookmarkStatusMap.put(key, status);
                bookmarkStatusLiveData.postValue(status);
                // Runs after the map write, so it sees this emission's status. Example: LOADING
                // writes REMOVING_BOOKMARK and the lists stay as they are; SUCCESS writes
                // NOT_BOOKMARKED and the item is removed from its list.
                updateBookmarkListObservables(item);

                if (resp.status == Resource2.Status.ERROR) {
                    Toast.makeText(getApplicationContext(), "Could not remove bookmark", Toast.LENGTH_SHORT).show();
                }

                if (resp.status == Resource2.Status.SUCCESS || resp.status == Resource2.Status.ERROR) {
                    removeBookmarkResult.removeObserver(this);
                }
            }
        });
    }

    /**
     * Fetches and re-registers the shared holder but never writes to it; progress goes only to the
     * caller's callback, and bookmarkStatusMap and the lists are left unchanged.
     */
    public void removeBookmarkForCallback(ContentSource contentSource, MutableLiveData<BookmarkStatus> callback) {
        if (contentSource == null)
            return;
        ContentKey key = contentSource.getContentKey();
        ApiRequest removeBookmarkResult = contentService.unbookmarkContent(key.section, key.key, key.defaultSection);
        MutableLiveData<BookmarkStatus> bookmarkStatusLiveData = (MutableLiveData<BookmarkStatus>) getBookmarkStatus(contentSource);
        bookmarkStatusLiveDataMap.put(key, new WeakReference<LiveData>(bookmarkStatusLiveData));

        removeBookmarkResult.observeForever(new Observer<Resource2<LSPostMemberContentResponse>>() {
            @Override
            public void onChanged(Resource2<LSPostMemberContentResponse> resp) {
                BookmarkStatus status = getRemoveBookmarkFSM(resp.status);
                callback.setValue(status);
                if (resp.status == Resource2.Status.ERROR) {
                    Toast.makeText(getApplicationContext(), "Could not remove bookmark", Toast.LENGTH_SHORT).show();
                }

                if (resp.status == Resource2.Status.SUCCESS || resp.status == Resource2.Status.ERROR) {
                    removeBookmarkResult.removeObserver(this);
                }
            }
        });

    }

    /**
     * Mirror of getAddBookmarkFSM: a failed removal restores BOOKMARKED, and a successful one
     * gives NOT_BOOKMARKED.
     */
    private BookmarkStatus getRemoveBookmarkFSM(Resource2.Status uiResponseStatus) {
        switch (uiResponseStatus) {
            case LOADING:
                return BookmarkStatus.REMOVING_BOOKMARK;
            case SUCCESS:
                return BookmarkStatus.NOT_BOOKMARKED;
            case ERROR:
                return BookmarkStatus.BOOKMARKED;
            default:
                throw new AssertionError("Unknown network status");
        }
    }

    /**
     * Only REACTION_LIKE is accepted; any other value throws IllegalStateException before a
     * request is sent. The "like" action is posted with the access code, and each response status
     * updates both reactionStatusMap and the shared holder: LOADING gives ADDING_REACTION, SUCCESS
     * the requested reaction, and ERROR NO_REACTION plus a toast.
     */
    public void addNewsReaction(String newsContentUID, String accessCode, ReactionStatus reaction) {

        MutableLiveData<ReactionStatus> reactionStatusLiveData;
        switch (reaction) {
            case REACTION_LIKE:
                ApiRequest addRatingResult = contentService.postContentAction("news", newsContentUID, "like", accessCode);
                // Obtained after the request is created, so a holder built here is seeded from the
                // map's value before the request started.
                reactionStatusLiveData = (MutableLiveData<ReactionStatus>) getNewsReactionStatus(newsContentUID);
                addRatingResult.observeForever(new Observer<Resource2<LSPostMemberContentResponse>>() {
                    @Override
                    public void onChanged(Resource2<LSPostMemberContentResponse> resp) {
                        if (resp.status == Resource2.Status.LOADING) {
                            reactionStatusMap.put(newsContentUID, ReactionStatus.ADDING_REACTION);
                            reactionStatusLiveData.postValue(ReactionStatus.ADDING_REACTION);
                        }
                        else if (resp.status == Resource2.Status.SUCCESS) {
                            reactionStatusMap.put(newsContentUID, reaction);
                            reactionStatusLiveData.postValue(reaction);
                            addRatingResult.removeObserver(this);
                        }
                        else if (resp.status == Resource2.Status.ERROR) {
                            reactionStatusMap.put(newsContentUID, ReactionStatus.NO_REACTION);
                            reactionStatusLiveData.postValue(ReactionStatus.NO_REACTION);
                            Toast.makeText(getApplicationContext(), "Could not add reaction", Toast.LENGTH_SHORT).show();
                            addRatingResult.removeObserver(this);
                        }

                    }
                });
                // Runs after the observer is attached; the observer also holds the holder strongly
                // until a terminal status arrives.
                reactionStatusLiveDataMap.put(newsContentUID, new WeakReference<LiveData>(reactionStatusLiveData));
                break;
            default:
                throw new IllegalStateException("Illegal reaction passed to addNewsReaction()");
        }
    }

    /**
     * Posts the "remove_reaction" action, shows REMOVING_REACTION while pending, NO_REACTION on
     * success, and on error restores what the map held before the call. Example: a prior
     * REACTION_LIKE returns to REACTION_LIKE on error; a missing entry returns to NO_REACTION.
     */
    public void removeNewsReaction(String newsContentUID, String accessCode) {

        MutableLiveData<ReactionStatus> reactionStatusLiveData;
        ApiRequest removeRatingResult = contentService.postContentAction("news", newsContentUID, "remove_reaction", accessCode);
        reactionStatusLiveData = (MutableLiveData<ReactionStatus>) getNewsReactionStatus(newsContentUID);
        // kept to restore the previous reaction on error
        ReactionStatus prevRating = reactionStatusMap.get(newsContentUID);
        removeRatingResult.observeForever(new Observer<Resource2<LSPostMemberContentResponse>>() {
            @Override
            public void onChanged(Resource2<LSPostMemberContentResponse> resp) {
                if (resp.status == Resource2.Status.LOADING) {
                    reactionStatusMap.put(newsContentUID, ReactionStatus.REMOVING_REACTION);
                    reactionStatusLiveData.postValue(ReactionStatus.REMOVING_REACTION);
                }
                else if (resp.status == Resource2.Status.SUCCESS) {
                    reactionStatusMap.put(newsContentUID, ReactionStatus.NO_REACTION);
                    reactionStatusLiveData.postValue(ReactionStatus.NO_REACTION);
                    removeRatingResult.removeObserver(this);
                }
                else if (resp.status == Resource2.Status.ERROR) {

                    // restore the previous reaction
                    reactionStatusMap.put(newsContentUID, prevRating == null ? ReactionStatus.NO_REACTION: prevRating);
                    // The holder gets the same restored value that was just written to the map, so
                    // new and existing views agree.
                    reactionStatusLiveData.postValue(prevRating == null ? ReactionStatus.NO_REACTION: prevRating);
                    Toast.makeText(getApplicationContext(), "Could not remove reaction", Toast.LENGTH_SHORT).show();
                    removeRatingResult.removeObserver(this);
                }
            }
        });
        reactionStatusLiveDataMap.put(newsContentUID, new WeakReference<LiveData>(reactionStatusLiveData));
    }

    /**
     * Sends the "read" action for a news item, through the member endpoint when logged in and the
     * non-member endpoint otherwise. The returned request is not observed, so nothing here reacts
     * to its outcome.
     */
    public void setRead(String contentUID, String accessCode) {
        if (AuthSession.getInstance().isLoggedIn()) {
            contentService.postContentAction("news", contentUID,
                    "read", accessCode);
        } else {
            contentService.postNonMemberContentAction("news", contentUID,
                    "read", accessCode);
        }

    }



    /**
     * Fetches the full bookmark list, rebuilds bookmarkStatusMap and the bookmark holders, then
     * loads CMS details for bookmarked mall merchant offers into
     * bookmarkedMerchantOffersObservable. When logged out, it only posts an empty success to
     * bookmarksObservable. Reaction and rating maps are updated here, but their live holders are
     * not refreshed.
     */
    public void FetchMerchantOffer(){
        if (!AuthSession.getInstance().isLoggedIn()) {
            bookmarksObservable.setValue(Resource2.success(new ArrayList<>(0)));
            return;
        }
        // The merchant list shows loading until its CMS fetch finishes or the bookmark request
        // fails.
        bookmarkedMerchantOffersObservable.setValue(Resource2.loading(null));
        ApiRequest<LSMemberFullBookmarkResponse> bookmarkRequest = contentService.getFullBookmarks();
        bookmarksObservable.addSource(bookmarkRequest, (bookmarksResponse)-> {
            if ((bookmarksResponse == null) || (bookmarksResponse.status == Resource2.Status.LOADING))
                return;
            // Detached on the first terminal result, so the rebuild below runs once per call.
            bookmarksObservable.removeSource(bookmarkRequest);
            if (bookmarksResponse.status == Resource2.Status.ERROR) {
                bookmarkedMerchantOffersObservable.setValue(Resource2.error(bookmarksResponse.error));
                return;
            }
            // if return a lot of information about bookmark, get all bookmark to bookmark map
            bookmarkStatusMap.clear();
            for (FullBookmarkedItemType contentType : bookmarksResponse.data.getEntries()) {
                for (FullBookmarkedItemType.Bookmark bookmarkedContent : contentType.getBookmarks()) {
                    // This key must equal the one other code builds for the same item, or the
                    // holder refresh below treats the item as not bookmarked.
                    ContentKey bookmarkContentKey = new ContentKey(contentType.contentTypeUID, bookmarkedContent.contentID);

                    ReactionStatus memberRated = parseMemberRated(bookmarkedContent.memberRated);
                    bookmarkStatusMap.put(bookmarkContentKey, BookmarkStatus.BOOKMARKED);
                    // Reaction and rating maps are not cleared, only overwritten for items in the
                    // bookmark response.
                    reactionStatusMap.put(bookmarkedContent.contentID, memberRated);
                    ratingCountMap.put(bookmarkedContent.contentID, bookmarkedContent.ratingCount);
                }
            }
            // Pushes the rebuilt status into every holder still alive; a holder whose key is no
            // longer in the map gets NOT_BOOKMARKED.
            for (Map.Entry<ContentKey, WeakReference<LiveData>> contentStatuseWeakRefPair : bookmarkStatusLiveDataMap.entrySet()) {
                WeakReference<LiveData> contentStatusWeakRef = contentStatuseWeakRefPair.getValue();
                LiveData wrappedLiveData = contentStatusWeakRef.get();
                if (wrappedLiveData != null) {
                    BookmarkStatus currBookmarkStatusInstance = bookmarkStatusMap.get(contentStatuseWeakRefPair.getKey());
                    MutableLiveData<BookmarkStatus> currBookmarkStatusLiveData = (MutableLiveData<BookmarkStatus>) wrappedLiveData;
                    currBookmarkStatusLiveData.setValue((currBookmarkStatusInstance != null) ? currBookmarkStatusInstance : BookmarkStatus.NOT_BOOKMARKED);
                }
            }
            // Collects UIDs of the "mtr_mall_merchant_offer" content type from the bookmark
            // response and queries CMS for their details.
            List<String> bookmarkedMerchantOfferContentUIDList = bookmarksResponse.data.getContentUIDs("mtr_mall_merchant_offer");
            ResultLiveData<LSCMSMTRMallMerchantOfferResponse> bookedMerchantOfferEntries = CmsApi.getInstance().getMtrMallMerchantOffers(bookmarkedMerchantOfferContentUIDList);
            bookmarkedMerchantOffersObservable.addSource(bookedMerchantOfferEntries, (bookmarkedOfferResponse)-> {
                if ((bookmarkedOfferResponse == null) || (bookmarkedOfferResponse.status == Resource2.Status.LOADING)) {
                    return;
                }
                bookmarkedMerchantOffersObservable.removeSource(bookedMerchantOfferEntries);
                if (bookmarkedOfferResponse.status == Resource2.Status.ERROR) {
                    bookmarkedMerchantOffersObservable.setValue(Resource2.error(bookmarkedOfferResponse.error));
                    return;
                }
                // A successful response with no entries is reported as errorWithData carrying the
                // response's error field, not as an empty success.
                if ((bookmarkedOfferResponse.data == null) || (bookmarkedOfferResponse.data.entries == null)) {
                    bookmarkedMerchantOffersObservable.setValue(Resource2.errorWithData(null, bookmarkedOfferResponse.error));
                    return;
                }
                bookmarkedMerchantOffersObservable.setValue(Resource2.success(bookmarkedOfferResponse.data.entries));
            });
        });
    }

    /**
     * Anything other than exactly "like" maps to NO_REACTION; for example "love" or null both give
     * NO_REACTION.
     */
    private ReactionStatus parseMemberRated(String memberRated) {
        if (memberRated == null)
            return ReactionStatus.NO_REACTION;
        switch (memberRated) {
            case "like":
                return ReactionStatus.REACTION_LIKE;
            default:
                return ReactionStatus.NO_REACTION;
        }
    }

    /**
     * Updating existing Bookmark list live data
     * @param contentSource
     */
    private synchronized void updateBookmarkListObservables(ContentSource contentSource) {
        // Acts only when the map already holds NOT_BOOKMARKED for the item, which removeBookmark
        // writes after a successful request. Each branch checks the item's runtime type and that
        // the matching list is loaded, then removes matching entries from that list in place.
        ContentKey key = contentSource.getContentKey();
        BookmarkStatus currBookmarkStatus = this.bookmarkStatusMap.get(key);
        if (currBookmarkStatus == BookmarkStatus.NOT_BOOKMARKED) {
            if ((contentSource instanceof News)
                    && (bookmarkedNewsFeedObservable.getValue() != null)
                    && (bookmarkedNewsFeedObservable.getValue().data != null)) {
                News news = (News) contentSource;
                // if member unbookmarks it, then remove the bookmark item from the bookmarkNewsFeedObservable
                Iterator<MemberNews> iterator = bookmarkedNewsFeedObservable.getValue().data.iterator();
                while (iterator.hasNext()) {
                    MemberNews news_compare = iterator.next();
                    // News items are matched by MemberNews.contentUID against News.uid, with a
                    // null guard on the list side.
                    if (news_compare.contentUID != null && news_compare.contentUID.equals(news.uid)) {
                        iterator.remove();
                        // Posts the same list object after each removal; posts made before
                        // delivery collapse into one update.
                        bookmarkedNewsFeedObservable.postValue(bookmarkedNewsFeedObservable.getValue());
                    }
                }
            }
            if ((contentSource instanceof PointEarningOffer)
                    && (bookmarkedPointEarningOffersObservable.getValue() != null)
                    && (bookmarkedPointEarningOffersObservable.getValue().data != null)) {
                PointEarningOffer offer = (PointEarningOffer) contentSource;
                Iterator <PointEarningOffer> iterator = bookmarkedPointEarningOffersObservable.getValue().data.iterator();
                while (iterator.hasNext()) {
                    PointEarningOffer offer_compare = iterator.next();
                    // Offer lists are matched by uid with equals on the list entry, so each
                    // entry's uid must be non-null.
                    if (offer_compare.uid.equals(offer.uid)) {
                        iterator.remove();
                        bookmarkedPointEarningOffersObservable.postValue(bookmarkedPointEarningOffersObservable.getValue());
                    }
                }
            }
            if ((contentSource instanceof RideOffer)
                    && (bookmarkedRideOffersObservable.getValue() != null)
                    && (bookmarkedRideOffersObservable.getValue().data != null)) {
                RideOffer rideOffer = (RideOffer) contentSource;
                Iterator<RideOffer> iterator = bookmarkedRideOffersObservable.getValue().data.iterator();
                while (iterator.hasNext()) {
                    RideOffer rideOffer_compare = iterator.next();
                    if (rideOffer_compare.uid.equals(rideOffer.uid)) {
                        iterator.remove();
                        bookmarkedRideOffersObservable.postValue(bookmarkedRideOffersObservable.getValue());
                    }
                }
            }
            if ((contentSource instanceof MTRMallOffer)
                    && (bookmarkedMTRMallOffersObservable.getValue() != null)
                    && (bookmarkedMTRMallOffersObservable.getValue().data != null)) {
                MTRMallOffer mtrMallOffer = (MTRMallOffer) contentSource;
                Iterator<MTRMallOffer> iterator = bookmarkedMTRMallOffersObservable.getValue().data.iterator();
                while (iterator.hasNext()) {
                    MTRMallOffer mtrMallOffer_compare = iterator.next();
                    if (mtrMallOffer_compare.uid.equals(mtrMallOffer.uid)) {
                        iterator.remove();
                        bookmarkedMTRMallOffersObservable.postValue(bookmarkedMTRMallOffersObservable.getValue());
                    }
                }
            }
            if ((contentSource instanceof WelraRiaOffer)
                    && (bookmarkedWelraRiaOffersObservable.getValue() != null)
                    && (bookmarkedWelraRiaOffersObservable.getValue().data != null)) {
                WelraRiaOffer welraRiaOffer = (WelraRiaOffer) contentSource;
                Iterator<WelraRiaOffer> iterator = bookmarkedWelraRiaOffersObservable.getValue().data.iterator();
                while (iterator.hasNext()) {
                    WelraRiaOffer welraRiaOffer_compare = iterator.next();
                    if (welraRiaOffer_compare.uid.equals(welraRiaOffer.uid)) {
                        iterator.remove();
                        bookmarkedWelraRiaOffersObservable.postValue(bookmarkedWelraRiaOffersObservable.getValue());
                    }
                }
            }
            if ((contentSource instanceof MTRMallMerchantOffer)
                    && (bookmarkedMerchantOffersObservable.getValue() != null)
                    && (bookmarkedMerchantOffersObservable.getValue().data != null)) {
                MTRMallMerchantOffer mtrMallMerchantOffer = (MTRMallMerchantOffer) contentSource;
                Iterator<MTRMallMerchantOffer> iterator = bookmarkedMerchantOffersObservable.getValue().data.iterator();
                while (iterator.hasNext()) {
                    MTRMallMerchantOffer mtrMallMerchantOffer_compare = iterator.next();
                    if (mtrMallMerchantOffer_compare.uid.equals(mtrMallMerchantOffer.uid)) {
                        iterator.remove();
                        bookmarkedMerchantOffersObservable.postValue(bookmarkedMerchantOffersObservable.getValue());
                    }
                }
            }
            if ((contentSource instanceof TaxiOffer)
                    && (bookmarkedTaxiOffersObservable.getValue() != null)
                    && (bookmarkedTaxiOffersObservable.getValue().data != null)) {
                TaxiOffer taxiOffer = (TaxiOffer) contentSource;
                Iterator<TaxiOffer> iterator = bookmarkedTaxiOffersObservable.getValue().data.iterator();
                while (iterator.hasNext()) {
                    TaxiOffer taxiOffer_compare = iterator.next();
                    if (taxiOffer_compare.uid.equals(taxiOffer.uid)) {
                        iterator.remove();
                        bookmarkedTaxiOffersObservable.postValue(bookmarkedTaxiOffersObservable.getValue());
                    }
                }
            }
        }
    }


    /**
     * Full bookmark refresh. It puts every list into loading, fetches all bookmarks once, and
     * rebuilds the bookmark map and the bookmark, reaction and rating holders from the response.
     * It then fans out to CMS for each content type's details. When logged out, it only posts an
     * empty success to bookmarksObservable and leaves the per-type lists as they were.
     */
    public void updateBookmarks() {
        // Not logged in, clear bookmark list
        if (!AuthSession.getInstance().isLoggedIn()) {
            bookmarksObservable.setValue(Resource2.success(new ArrayList<>(0)));
            return;
        }

        // Every observable goes to loading before the request, so a screen does not show stale
        // results while the refresh runs.
        bookmarksObservable.setValue(Resource2.loading(null));

        bookmarkedNewsFeedObservable.setValue(Resource2.loading(null));
        bookmarkedPointEarningOffersObservable.setValue(Resource2.loading(null));
        bookmarkedRideOffersObservable.setValue(Resource2.loading(null));
        bookmarkedMTRMallOffersObservable.setValue(Resource2.loading(null));
        bookmarkedWelraRiaOffersObservable.setValue(Resource2.loading(null));
        bookmarkedMerchantOffersObservable.setValue(Resource2.loading(null));
        bookmarkedTaxiOffersObservable.setValue(Resource2.loading(null));
        // One request serves all types; the per-type lists are filtered from its response by
        // content type string.
        ApiRequest<LSMemberFullBookmarkResponse> bookmarkRequest = contentService.getFullBookmarks();

        bookmarksObservable.addSource(bookmarkRequest, (bookmarksResponse)-> {
            if ((bookmarksResponse == null) || (bookmarksResponse.status == Resource2.Status.LOADING))
                return;
            // Detaches on the first terminal response, so a late emission cannot start a second
            // rebuild.
            bookmarksObservable.removeSource(bookmarkRequest);
            // A failed bookmark fetch fails every list with the same error, so no list is left in
            // loading.
            if (bookmarksResponse.status == Resource2.Status.ERROR) {
                bookmarksObservable.setValue(Resource2.error(bookmarksResponse.error));

                bookmarkedNewsFeedObservable.setValue(Resource2.error(bookmarksResponse.error));
                bookmarkedPointEarningOffersObservable.setValue(Resource2.error(bookmarksResponse.error));
                bookmarkedRideOffersObservable.setValue(Resource2.error(bookmarksResponse.error));
                bookmarkedMTRMallOffersObservable.setValue(Resource2.error(bookmarksResponse.error));
                bookmarkedWelraRiaOffersObservable.setValue(Resource2.error(bookmarksResponse.error));
                bookmarkedMerchantOffersObservable.setValue(Resource2.error(bookmarksResponse.error));
                bookmarkedTaxiOffersObservable.setValue(Resource2.error(bookmarksResponse.error));
                return;
            }

            // if return a lot of information about bookmark, get all bookmark to bookmark map
            bookmarkStatusMap.clear();
            // Each bookmarked item becomes BOOKMARKED in the rebuilt map, and its reaction and
            // rating overwrite any earlier values.
            for (FullBookmarkedItemType contentType : bookmarksResponse.data.getEntries()) {
                for (FullBookmarkedItemType.Bookmark bookmarkedContent : contentType.getBookmarks()) {
                    ContentKey bookmarkContentKey = new ContentKey(contentType.contentTypeUID, bookmarkedContent.contentID);

                    ReactionStatus memberRated = parseMemberRated(bookmarkedContent.memberRated);
                    bookmarkStatusMap.put(bookmarkContentKey, BookmarkStatus.BOOKMARKED);
                    reactionStatusMap.put(bookmarkedContent.contentID, memberRated);
                    ratingCountMap.put(bookmarkedContent.contentID, bookmarkedContent.ratingCount);
                }
            }

            // Update any existing live status from the refreshed maps

            // bookmark
            for (Map.Entry<ContentKey, WeakReference<LiveData>> contentStatuseWeakRefPair : bookmarkStatusLiveDataMap.entrySet()) {
                // Bookmark holders whose key is absent from the rebuilt map are set to
                // NOT_BOOKMARKED.
                WeakReference<LiveData> contentStatusWeakRef = contentStatuseWeakRefPair.getValue();
                LiveData wrappedLiveData = contentStatusWeakRef.get();
                if (wrappedLiveData != null) {
                    BookmarkStatus currBookmarkStatusInstance = bookmarkStatusMap.get(contentStatuseWeakRefPair.getKey());
                    MutableLiveData<BookmarkStatus> currBookmarkStatusLiveData = (MutableLiveData<BookmarkStatus>) wrappedLiveData;
                    currBookmarkStatusLiveData.setValue((currBookmarkStatusInstance != null) ? currBookmarkStatusInstance : BookmarkStatus.NOT_BOOKMARKED);
                }
            }
            // reaction
            for (Map.Entry<String, WeakReference<LiveData>> contentRatingWeakRef : reactionStatusLiveDataMap.entrySet()) {
                // Reaction holders are refreshed from reactionStatusMap, which still holds entries
                // for items not in this response, so their last known reaction is kept.
                WeakReference<LiveData> contentRating = contentRatingWeakRef.getValue();
                LiveData wrappedLiveData = contentRating.get();
                if (wrappedLiveData != null) {
                    ReactionStatus currReactionStatusInstance = reactionStatusMap.get(contentRatingWeakRef.getKey());
                    MutableLiveData<ReactionStatus> currReactionStatusLiveData = (MutableLiveData<ReactionStatus>) wrappedLiveData;
                    currReactionStatusLiveData.setValue((currReactionStatusInstance != null) ? currReactionStatusInstance : ReactionStatus.NO_REACTION);
                }
            }

            // rating count
            for (Map.Entry<String, WeakReference<LiveData>> ratingCountEntry : ratingCountLiveDataMap.entrySet()) {
                // Rating holders default to 0 when the UID has no entry.
                WeakReference<LiveData> ratingCount = ratingCountEntry.getValue();
                LiveData wrappedLiveData = ratingCount.get();
                if (wrappedLiveData != null) {
                    Integer currReactionStatusInstance = ratingCountMap.get(ratingCountEntry.getKey());
                    MutableLiveData<Integer> currRatingCountStatusLiveData = (MutableLiveData<Integer>) wrappedLiveData;
                    currRatingCountStatusLiveData.setValue((currReactionStatusInstance != null) ? currReactionStatusInstance : 0);
                }
            }

            // Get all News OID from Content-Service
            List<String> bookmarkedNewsContentUIDList = bookmarksResponse.data.getContentUIDs("news");
            // get news for CMS
            LiveData<Resource2<HashMap<String, News>>> bookmarkedNewsEntries = CmsCache.getInstance().getNewsByIds(bookmarkedNewsContentUIDList);

            // Runs only because the constructor keeps bookmarkedNewsFeedObservable observed
            // forever.
            bookmarkedNewsFeedObservable.addSource(bookmarkedNewsEntries, (newsResponse)-> {
                if ((newsResponse == null) || (newsResponse.status == Resource2.Status.LOADING)) {
                    return;
                }
                bookmarkedNewsFeedObservable.removeSource(bookmarkedNewsEntries);
                if (newsResponse.status == Resource2.Status.ERROR) {
                    bookmarkedNewsFeedObservable.setValue(Resource2.error(newsResponse.error));
                    return;
                }
                // The list follows the bookmark UID order, and UIDs that CMS does not return are
                // dropped. Example: bookmarks [a, b, c] with CMS returning a and c gives [a, c].
                // Each item starts from mergeBookmarkFromCache for the bookmark entry, and the CMS
                // content is then attached to it.
                HashMap<String, News> cmsNewsMap = newsResponse.data;
                List<MemberNews> finalNewsList = new ArrayList<>(bookmarkedNewsContentUIDList.size());
                for (String contentUID : bookmarkedNewsContentUIDList) {
                    MemberNews contentServiceEntry = MemberNews.fromBookmarkedItem(contentUID);
                    News cmsEntry = cmsNewsMap.get(contentUID);
                    if (cmsEntry != null) {
                        MemberNews cache_newsContent = NewsPagerCache.getInstance().mergeBookmarkFromCache(contentServiceEntry);
                        cache_newsContent.setNewsContent(cmsEntry);
                        finalNewsList.add(cache_newsContent);
                    }
                }
                bookmarkedNewsFeedObservable.setValue(Resource2.success(finalNewsList));
            });

            // Get bookmark offer items from Content-Service
            List<String> bookmarkedPointEarningOfferContentUIDList = bookmarksResponse.data.getContentUIDs("point_earning_offer");
            // The ride offer UID list feeds two CMS queries, and the results are merged below into
            // one ordered list.
            List<String> bookmarkedRideOfferContentUIDList = bookmarksResponse.data.getContentUIDs("ride_offer");
            List<String> bookmarkedMTRMallOfferContentUIDList = bookmarksResponse.data.getContentUIDs("mtr_mall_offer");
            List<String> bookmarkedWelraRiaOfferContentUIDList = bookmarksResponse.data.getContentUIDs("station_shop_offer");
            List<String> bookmarkedTaxiOfferContentUIDList = bookmarksResponse.data.getContentUIDs("taxi_offer");

            // Get bookmark offer items from CMS Service
            ResultLiveData<LSCMSPointEarningOfferResponse> bookmarkedPointEarningOfferEntries = CmsApi.getInstance().getPointEarningOffers(bookmarkedPointEarningOfferContentUIDList);
            ResultLiveData<LSCMSRideOfferResponse> bookedRideOfferEntries = CmsApi.getInstance().getRideOffers(bookmarkedRideOfferContentUIDList);
            // The same ride UIDs are also looked up as ticket purchase offers, so a bookmark of
            // either kind is found.
            ResultLiveData<LSCMSRideOfferResponse> bookedPurchaseTicketOfferEntries = CmsApi.getInstance().getTicketPurchaseOffersByUids(bookmarkedRideOfferContentUIDList);
            ResultLiveData<LSCMSMallOfferResponse> bookedMTRMallOfferEntries = CmsApi.getInstance().getMtrMallOffers(bookmarkedMTRMallOfferContentUIDList);
            ResultLiveData<LSCMSWelraRiaOfferResponse> bookedWelraRiaOfferEntries = CmsApi.getInstance().getWelraRiaOffers(bookmarkedWelraRiaOfferContentUIDList);

            ResultLiveData<LSCMSTaxiOfferResponse> bookedTaxiOfferEntries = CmsApi.getInstance().getTaxiOffersByUids(bookmarkedTaxiOfferContentUIDList);


            // Merge both ride offer sources and keep the bookmarked order
            LiveData<Resource2<LSCMSRideOfferResponse>> copyRideOfferEntries = LiveDataCombiner.combinePair(bookedRideOfferEntries, bookedPurchaseTicketOfferEntries, (pairValue) -> {
                // Appends the ticket results to the ride results' own list, then rebuilds that
                // list in bookmark order, keeping the first entry that matches each UID. Example:
                // bookmarks [r2, r1], ride results [r1] and ticket results [r2] combine to [r1,
                // r2], then reorder to [r2, r1]. UIDs found in neither result are dropped.
                Pair<Resource2<LSCMSRideOfferResponse>, Resource2<LSCMSRideOfferResponse>> pair = (Pair<Resource2<LSCMSRideOfferResponse>, Resource2<LSCMSRideOfferResponse>>) pairValue;
                Resource2<LSCMSRideOfferResponse> originData = pair.first;
                Resource2<LSCMSRideOfferResponse> copyData = pair.second;
                List<RideOffer> tempList = new ArrayList<>();
                // Returning null makes the ride observer below skip this emission as if it were
                // still loading. The ride list therefore stays in its loading state until both
                // results carry data or one of them ends in error.
                if ((originData.data == null) || (copyData.data == null)) {
                    // When data is missing, an error from the ride query is reported first, then
                    // one from the ticket query.
                    if (originData.status == Resource2.Status.ERROR) return originData;
                    if (copyData.status == Resource2.Status.ERROR) return copyData;
                    return null;
                }
                else {
                    originData.data.getEntries().addAll(copyData.data.getEntries());
                    for (int i = 0; i < bookmarkedRideOfferContentUIDList.size(); i++) {
                        for (int j = 0; j < originData.data.getEntries().size(); j++) {
                            if (bookmarkedRideOfferContentUIDList.get(i).equals(originData.data.getEntries().get(j).uid)) {
                                tempList.add(originData.data.getEntries().get(j));
                                break;
                            }
                        }
                    }
                    // Clears and refills the same entries list, so the first response object
                    // carries the ordered result.
                    originData.data.getEntries().clear();
                    originData.data.getEntries().addAll(tempList);
                }
                return originData;
            });

            // Each per-type list follows the same pattern: skip null or loading, detach on the
            // first terminal result, pass errors through, report missing entries as errorWithData,
            // and otherwise emit success with the entries. These mediators are not observed
            // forever here, so each one only proceeds while something observes it.
            bookmarkedPointEarningOffersObservable.addSource(bookmarkedPointEarningOfferEntries, (pointEarningOffer)-> {
                if ((pointEarningOffer == null) || (pointEarningOffer.status == Resource2.Status.LOADING)) {
                    return;
                }
                bookmarkedPointEarningOffersObservable.removeSource(bookmarkedPointEarningOfferEntries);
                if (pointEarningOffer.status == Resource2.Status.ERROR) {
                    bookmarkedPointEarningOffersObservable.setValue(Resource2.error(pointEarningOffer.error));
                    return;
                }
                if ((pointEarningOffer.data == null) || (pointEarningOffer.data.entries == null)) {
                    bookmarkedPointEarningOffersObservable.setValue(Resource2.errorWithData(null, pointEarningOffer.error));
                    return;
                }
                bookmarkedPointEarningOffersObservable.setValue(Resource2.success(pointEarningOffer.data.entries));
            });

            // Observes the combined ride LiveData; a null from the combiner is skipped like
            // loading.
            bookmarkedRideOffersObservable.addSource(copyRideOfferEntries, (copyRideOffer)-> {
                if ((copyRideOffer == null) || (copyRideOffer.status == Resource2.Status.LOADING)) {
                    return;
                }
                bookmarkedRideOffersObservable.removeSource(copyRideOfferEntries);
                if (copyRideOffer.status == Resource2.Status.ERROR) {
                    bookmarkedRideOffersObservable.setValue(Resource2.error(copyRideOffer.error));
                    return;
                }
                if ((copyRideOffer.data == null) || (copyRideOffer.data.entries == null)) {
                    bookmarkedRideOffersObservable.setValue(Resource2.errorWithData(null, copyRideOffer.error));
                    return;
                }
                bookmarkedRideOffersObservable.setValue(Resource2.success(copyRideOffer.data.entries));
            });


            bookmarkedMTRMallOffersObservable.addSource(bookedMTRMallOfferEntries, (mtrMallOffer)-> {
                if ((mtrMallOffer == null) || (mtrMallOffer.status == Resource2.Status.LOADING)) {
                    return;
                }
                bookmarkedMTRMallOffersObservable.removeSource(bookedMTRMallOfferEntries);
                if (mtrMallOffer.status == Resource2.Status.ERROR) {
                    bookmarkedMTRMallOffersObservable.setValue(Resource2.error(mtrMallOffer.error));
                    return;
                }
                if ((mtrMallOffer.data == null) || (mtrMallOffer.data.entries == null)) {
                    bookmarkedMTRMallOffersObservable.setValue(Resource2.errorWithData(null, mtrMallOffer.error));
                    return;
                }
                bookmarkedMTRMallOffersObservable.setValue(Resource2.success(mtrMallOffer.data.entries));
            });

            bookmarkedWelraRiaOffersObservable.addSource(bookedWelraRiaOfferEntries, (welraRiaOffer)-> {
                if ((welraRiaOffer == null) || (welraRiaOffer.status == Resource2.Status.LOADING)) {
                    return;
                }
                bookmarkedWelraRiaOffersObservable.removeSource(bookedWelraRiaOfferEntries);
                if (welraRiaOffer.status == Resource2.Status.ERROR) {
                    bookmarkedWelraRiaOffersObservable.setValue(Resource2.error(welraRiaOffer.error));
                    return;
                }
                if ((welraRiaOffer.data == null) || (welraRiaOffer.data.entries == null)) {
                    bookmarkedWelraRiaOffersObservable.setValue(Resource2.errorWithData(null, welraRiaOffer.error));
                    return;
                }
                bookmarkedWelraRiaOffersObservable.setValue(Resource2.success(welraRiaOffer.data.entries));
            });

            // Same merchant offer query as FetchMerchantOffer, made here as part of the full
            // refresh.
            List<String> bookmarkedMerchantOfferContentUIDList = bookmarksResponse.data.getContentUIDs("mtr_mall_merchant_offer");
            ResultLiveData<LSCMSMTRMallMerchantOfferResponse> bookedMerchantOfferEntries = CmsApi.getInstance().getMtrMallMerchantOffers(bookmarkedMerchantOfferContentUIDList);
            bookmarkedMerchantOffersObservable.addSource(bookedMerchantOfferEntries, (bookmarkedOfferResponse)-> {
                if ((bookmarkedOfferResponse == null) || (bookmarkedOfferResponse.status == Resource2.Status.LOADING)) {
                    return;
                }
                bookmarkedMerchantOffersObservable.removeSource(bookedMerchantOfferEntries);
                if (bookmarkedOfferResponse.status == Resource2.Status.ERROR) {
                    bookmarkedMerchantOffersObservable.setValue(Resource2.error(bookmarkedOfferResponse.error));
                    return;
                }
                if ((bookmarkedOfferResponse.data == null) || (bookmarkedOfferResponse.data.entries == null)) {
                    bookmarkedMerchantOffersObservable.setValue(Resource2.errorWithData(null, bookmarkedOfferResponse.error));
                    return;
                }
                bookmarkedMerchantOffersObservable.setValue(Resource2.success(bookmarkedOfferResponse.data.entries));
            });

            bookmarkedTaxiOffersObservable.addSource(bookedTaxiOfferEntries, (taxiOffer)-> {
                if ((taxiOffer == null) || (taxiOffer.status == Resource2.Status.LOADING)) {
                    return;
                }
                bookmarkedTaxiOffersObservable.removeSource(bookedTaxiOfferEntries);
                if (taxiOffer.status == Resource2.Status.ERROR) {
                    bookmarkedTaxiOffersObservable.setValue(Resource2.error(taxiOffer.error));
                    return;
                }
                if ((taxiOffer.data == null) || (taxiOffer.data.entries == null)) {
                    bookmarkedTaxiOffersObservable.setValue(Resource2.errorWithData(null, taxiOffer.error));
                    return;
                }
                bookmarkedTaxiOffersObservable.setValue(Resource2.success(taxiOffer.data.entries));
            });

        });
    }


    // Mock request that reports success after a short delay
    private MutableLiveData mockLikeAndBookMarkRequest(){
        // Starts in LOADING with an empty response, so an observer sees loading before the
        // success.
        MutableLiveData<Resource2<LSPostMemberContentResponse>> requestStatus = new MutableLiveData<>(Resource2.loading(new LSPostMemberContentResponse()));
        // A handler on the main looper sets SUCCESS after 300 milliseconds; running on the main
        // thread is what allows setValue here.
        new Handler(Looper.getMainLooper()).postDelayed(()->{
             requestStatus.setValue(Resource2.success(new LSPostMemberContentResponse()));
         }, 300);
        return requestStatus;
    }


}
