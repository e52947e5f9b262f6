package app.session;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.google.gson.reflect.TypeToken;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.news.LSNewsPager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.news.LSNewsPagerResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.GsonProvider;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NewsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCommendResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSMemberNewsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.result.ContentResultLiveData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.ads.AdLoaderHelper;

public class NewsPagerCache {
    /**
     * Keys in SharedPrefsStore for the saved snapshot: the entries as a JSON list of MemberNews,
     * the expiry in epoch milliseconds, and which feed they came from.
     */
    public final static String CACHE_CRM_NEWS_KEY_ENTRIES = "CACHE_CRM_NEWS_KEY_ENTRIES";
    public final static String CACHE_CRM_NEWS_KEY_EXPIRY  = "CACHE_CRM_NEWS_KEY_EXPIRY";
    public final static String CACHE_CRM_NEWS_KEY_STATE   = "CACHE_CRM_NEWS_KEY_STATE";

    /**
     * Values stored under CACHE_CRM_NEWS_KEY_STATE to tell which feed the snapshot belongs to;
     * they are also passed to LSNewsPager as the pager name.
     */
    public final static String CACHE_CRM_NEWS_MEMBER      = "CACHE_CRM_NEWS_MEMBER";
    public final static String CACHE_CRM_NEWS_NON_MEMBER  = "CACHE_CRM_NEWS_NON_MEMBER";
    public final static String CACHE_CRM_NEWS_SP_CASE     = "CACHE_CRM_NEWS_SP_CASE";

    /**
     * Held weakly, so this cache does not keep a pager alive after its users drop it; every read
     * must check get() for null. memberPagerRef is also written by getSpCasePager, so it holds
     * whichever of those two pagers was built last.
     */
    private WeakReference<LSNewsPager> nonMemberPagerRef;
    private WeakReference<LSNewsPager> memberPagerRef;
    private static NewsPagerCache instance;

    /**
     * Runs once the CMS lookup answers; an article is attached only when it was found and has a
     * non-empty headline, and rows without a match keep their raw data. The list is emitted as
     * success either way.
     */
    private static void attachContentToMemberPage(final List newsList, final ResourceMutableLiveData liveData, HashMap newsMap) {
        for (MemberNews item : (List<MemberNews>) newsList) {
            News content = (News) newsMap.get(item.contentUID);
            if (content != null && !TextUtils.isEmpty(content.headline)) {
                item.setNewsContent(content);
            }
        }
        liveData.setValue(Resource2.success(newsList));
    }

    /**
     * Two passes over one raw page: the first gives ad rows a position-based adKey, the second
     * gives every ad row a fresh idForAd and collects the contentUIDs of the other rows for the
     * CMS lookup.
     */
    private static void processMemberPageResponse(int page, boolean forceUpdateNew, final ResourceMutableLiveData liveData, LSMemberNewsResponse resource) {
        List<MemberNews> rawList = resource.getEntries();
        final ArrayList<MemberNews> newsList = new ArrayList<MemberNews>();
        // Assumes ten rows per page: the counter starts at the count of rows on earlier pages and
        // is raised before each row, so on page 2 the first row gets index 11, and an ad there
        // with adUnit "x" gets adKey "11_x".
        int itemIndex = (page - 1) * 10;
        for (MemberNews item : rawList) {
            ++itemIndex;
            // An ad row without an adUnit gets no adKey but is still kept; both branches add the
            // row, so order and count match the raw page.
            if ("googlead".equals(item.contentTypeUID) && !TextUtils.isEmpty(item.adUnit)) {
                item.adKey = itemIndex + "_" + item.adUnit;
                newsList.add(item);
            } else {
                newsList.add(item);
            }
        }
        List<String> newsIds = new ArrayList<>(newsList.size());
        for (MemberNews news : newsList) {
            // idForAd is a new random UUID on every response, so the same ad gets a different id
            // each time the page is reloaded; ad rows are never put in the CMS id list.
            if ("googlead".equals(news.contentTypeUID)) {
                news.idForAd = UUID.randomUUID().toString();
            } else if (!TextUtils.isEmpty(news.contentUID)) {
                newsIds.add(news.contentUID);
            }
        }
        // The CMS cache is bypassed only when the page request itself was forced, which
        // fetchMemberPage allows for page 1 alone.
        LiveData mutableLiveData = CmsCache.getInstance().fetchNewsByIds(newsIds, forceUpdateNew);
        Log.e("updateNewsw", "44444444");
        // The returned live data gets no value until both the page and the CMS map have arrived,
        // so an observer sees only the merged list.
        liveData.addSourceWithCallback(mutableLiveData, (ResourceMutableLiveData.ValueObserver<HashMap>) newsMap -> attachContentToMemberPage(newsList, liveData, newsMap));
    }

    /**
     * Builds the live data a member pager reads for one page; forceUpdate reaches NewsService and
     * CmsCache only for page 1, so later pages may be served from their caches.
     */
    private static ResourceMutableLiveData fetchMemberPage(boolean forceUpdate, String newsState, NewsService service, int page) {
        final ResourceMutableLiveData liveData = new ResourceMutableLiveData<>();
        // Cached ads are dropped only on a forced first page, so a plain reload of page 1 keeps
        // the ads already loaded.
        if (forceUpdate && page == 1) {
            AdLoaderHelper.clearCache();
        }
        boolean forceUpdateNew = forceUpdate && page == 1;
        LiveData rawLiveData = service.getNews(forceUpdateNew, page, newsState);
        liveData.addSourceWithCallback(rawLiveData, (ResourceMutableLiveData.ValueObserver<LSMemberNewsResponse>) resource -> processMemberPageResponse(page, forceUpdateNew, liveData, resource));
        return liveData;
    }

    /**
     * Same merge as attachContentToMemberPage, used for the location-based list.
     */
    private static void attachContentToContentService(List<MemberNews> newsList, final ResourceMutableLiveData liveData, HashMap<String, News> newsMap) {
        for (MemberNews item : newsList) {
            News content = newsMap.get(item.contentUID);
            if (content != null && !TextUtils.isEmpty(content.headline)) {
                item.setNewsContent(content);
            }
        }
        liveData.setValue(Resource2.success(newsList));
    }

    /**
     * Same tagging as processMemberPageResponse, but the CMS lookup is always forced for this
     * list.
     */
    private static void processContentServiceResponse(int page, final ResourceMutableLiveData liveData, LSMemberNewsResponse resource) {
        List<MemberNews> rawList = resource.getEntries();
        final ArrayList<MemberNews> newsList = new ArrayList<>();
        int itemIndex = (page - 1) * 10;
        for (MemberNews item : rawList) {
            ++itemIndex;
            if ("googlead".equals(item.contentTypeUID) && !TextUtils.isEmpty(item.adUnit)) {
                item.adKey = itemIndex + "_" + item.adUnit;
                newsList.add(item);
            } else {
                newsList.add(item);
            }
        }
        List<String> newsIds = new ArrayList<>(newsList.size());
        for (MemberNews news : newsList) {
            if ("googlead".equals(news.contentTypeUID)) {
                news.idForAd = UUID.randomUUID().toString();
            } else if (!TextUtils.isEmpty(news.contentUID)) {
                newsIds.add(news.contentUID);
            }
        }
        LiveData mutableLiveData = CmsCache.getInstance().fetchNewsByIds(newsIds, true);
        liveData.addSourceWithCallback(mutableLiveData, (ResourceMutableLiveData.ValueObserver<HashMap>) newsMap -> attachContentToContentService(newsList, liveData, newsMap));
        Log.e("newsList2", "" + newsList.size());
    }

    /**
     * Builds one page of the location-based list; page 1 always clears cached ads and forces the
     * content service request, later pages do neither.
     */
    private static ResourceMutableLiveData fetchContentServicePage(NewsService service, int page) {
        final ResourceMutableLiveData liveData = new ResourceMutableLiveData<>();
        if (page == 1) {
            AdLoaderHelper.clearCache();
        }
        ContentResultLiveData contentResult = service.getLocationBasedNews(page == 1, page);
        Log.e("contentServiceResult", "" + contentResult);
        liveData.addSourceWithCallback(contentResult, (ResourceMutableLiveData.ValueObserver<LSMemberNewsResponse>) val -> processContentServiceResponse(page, liveData, val));
        return liveData;
    }

    /**
     * Non-member variant used after a snapshot rebuild; the CMS lookup here is never forced,
     * whatever the page.
     */
    private static void processNonMemberPageResponse(int page, final ResourceMutableLiveData liveData, LSMemberNewsResponse resource) {
        List<MemberNews> rawList = resource.getEntries();
        final ArrayList<MemberNews> newsList = new ArrayList<MemberNews>();
        int itemIndex = (page - 1) * 10;
        for (MemberNews item : rawList) {
            ++itemIndex;
            if ("googlead".equals(item.contentTypeUID) && !TextUtils.isEmpty(item.adUnit)) {
                item.adKey = itemIndex + "_" + item.adUnit;
                newsList.add(item);
            } else {
                newsList.add(item);
            }
        }
        List<String> newsIds = new ArrayList<>(newsList.size());
        for (MemberNews news : newsList) {
            if ("googlead".equals(news.contentTypeUID)) {
                news.idForAd = UUID.randomUUID().toString();
            } else if (!TextUtils.isEmpty(news.contentUID)) {
                newsIds.add(news.contentUID);
            }
        }
        LiveData mutableLiveData = CmsCache.getInstance().fetchNewsByIds(newsIds, false);
        liveData.addSourceWithCallback(mutableLiveData, (ResourceMutableLiveData.ValueObserver<HashMap>) newsMap -> attachContentToNonMemberPage(newsList, liveData, newsMap));
    }

    /**
     * Page 1 always clears cached ads and forces the NewsService call; later pages use the
     * service's own caching.
     */
    private static ResourceMutableLiveData fetchNonMemberPage(NewsService service, int page) {
        final ResourceMutableLiveData liveData = new ResourceMutableLiveData<>();
        if (page == 1) {
            AdLoaderHelper.clearCache();
        }
        LiveData rawLiveData = service.getNonMemberNews(page == 1, page);
        liveData.addSourceWithCallback(rawLiveData, (ResourceMutableLiveData.ValueObserver<LSMemberNewsResponse>) resource -> processNonMemberPageResponse(page, liveData, resource));
        return liveData;
    }

    /**
     * Same merge as the other attachContentTo* methods, for pages built by
     * fetchNonMemberPageForced.
     */
    private static void attachContentToForcedPage(List<MemberNews> newsList, final ResourceMutableLiveData liveData, HashMap<String, News> newsMap) {
        for (MemberNews item : newsList) {
            News content = newsMap.get(item.contentUID);
            if (content != null && !TextUtils.isEmpty(content.headline)) {
                item.setNewsContent(content);
            }
        }
        liveData.setValue(Resource2.success(newsList));
    }

    /**
     * Like processNonMemberPageResponse, except the CMS lookup is forced together with the page
     * request.
     */
    private static void processNonMemberForcedResponse(int page, boolean forceUpdateNew, final ResourceMutableLiveData liveData, LSMemberNewsResponse resource) {
        List<MemberNews> rawList = resource.getEntries();
        final ArrayList<MemberNews> newsList = new ArrayList<>();
        int itemIndex = (page - 1) * 10;
        for (MemberNews item : rawList) {
            ++itemIndex;
            if ("googlead".equals(item.contentTypeUID) && !TextUtils.isEmpty(item.adUnit)) {
                item.adKey = itemIndex + "_" + item.adUnit;
                newsList.add(item);
            } else {
                newsList.add(item);
            }
        }
        List<String> newsIds = new ArrayList<>(newsList.size());
        for (MemberNews news : newsList) {
            if ("googlead".equals(news.contentTypeUID)) {
                news.idForAd = UUID.randomUUID().toString();
            } else if (!TextUtils.isEmpty(news.contentUID)) {
                newsIds.add(news.contentUID);
            }
        }
        LiveData mutableLiveData = CmsCache.getInstance().fetchNewsByIds(newsIds, forceUpdateNew);
        liveData.addSourceWithCallback(mutableLiveData, (ResourceMutableLiveData.ValueObserver<HashMap>) newsMap -> attachContentToForcedPage(newsList, liveData, newsMap));
    }

    /**
     * Used for a fresh non-member pager: as in fetchMemberPage, clearing ads and forcing both
     * requests happen only when forceUpdate is set and the page is 1.
     */
    private static ResourceMutableLiveData fetchNonMemberPageForced(boolean forceUpdate, NewsService service, int page) {
        final ResourceMutableLiveData liveData = new ResourceMutableLiveData<>();
        if (forceUpdate && page == 1) {
            AdLoaderHelper.clearCache();
        }
        boolean forceUpdateNew = forceUpdate && page == 1;
        LiveData rawLiveData = service.getNonMemberNews(forceUpdateNew, page);
        liveData.addSourceWithCallback(rawLiveData, (ResourceMutableLiveData.ValueObserver<LSMemberNewsResponse>) resource -> processNonMemberForcedResponse(page, forceUpdateNew, liveData, resource));
        return liveData;
    }

    private static void attachContentToNonMemberPage(List<MemberNews> newsList, final ResourceMutableLiveData liveData, HashMap<String, News> newsMap) {
        for (MemberNews item : newsList) {
            News content = newsMap.get(item.contentUID);
            if (content != null && !TextUtils.isEmpty(content.headline)) {
                item.setNewsContent(content);
            }
        }
        liveData.setValue(Resource2.success(newsList));
    }

    /**
     * Synchronized so that concurrent first calls create only one instance, which then holds both
     * weak pager references.
     */
    public static synchronized NewsPagerCache getInstance() {
        if (instance == null) {
            instance = new NewsPagerCache();
        }
        return instance;
    }

    /**
     * Same merge as the other attachContentTo* methods, for pages built by fetchMemberPageByState.
     */
    private static void attachContentToStatePage(List<MemberNews> newsList, final ResourceMutableLiveData liveData, HashMap<String, News> newsMap) {
        for (MemberNews item : newsList) {
            News content = newsMap.get(item.contentUID);
            if (content != null && !TextUtils.isEmpty(content.headline)) {
                item.setNewsContent(content);
            }
        }
        liveData.setValue(Resource2.success(newsList));
    }

    /**
     * Used after a member snapshot rebuild; the CMS lookup is never forced.
     */
    private static void processMemberStateResponse(int page, final ResourceMutableLiveData liveData, LSMemberNewsResponse resource) {
        List<MemberNews> rawList = resource.getEntries();
        final ArrayList<MemberNews> newsList = new ArrayList<MemberNews>();
        int itemIndex = (page - 1) * 10;
        for (MemberNews item : rawList) {
            ++itemIndex;
            if ("googlead".equals(item.contentTypeUID) && !TextUtils.isEmpty(item.adUnit)) {
                item.adKey = itemIndex + "_" + item.adUnit;
                newsList.add(item);
            } else {
                newsList.add(item);
            }
        }
        List<String> newsIds = new ArrayList<>(newsList.size());
        for (MemberNews news : newsList) {
            if ("googlead".equals(news.contentTypeUID)) {
                news.idForAd = UUID.randomUUID().toString();
            } else if (!TextUtils.isEmpty(news.contentUID)) {
                newsIds.add(news.contentUID);
            }
        }
        LiveData mutableLiveData = CmsCache.getInstance().fetchNewsByIds(newsIds, false);
        liveData.addSourceWithCallback(mutableLiveData, (ResourceMutableLiveData.ValueObserver<HashMap>) newsMap -> attachContentToStatePage(newsList, liveData, newsMap));
    }

    /**
     * Page 1 is always forced and clears cached ads; the state string passed in is sent with every
     * page request.
     */
    private static ResourceMutableLiveData fetchMemberPageByState(String finalNewsState, NewsService service, int page) {
        final ResourceMutableLiveData liveData = new ResourceMutableLiveData<>();
        if (page == 1) {
            AdLoaderHelper.clearCache();
        }
        LiveData rawLiveData = service.getNews(page == 1, page, finalNewsState);
        liveData.addSourceWithCallback(rawLiveData, (ResourceMutableLiveData.ValueObserver<LSMemberNewsResponse>) resource -> processMemberStateResponse(page, liveData, resource));
        return liveData;
    }

    /**
     * Removes only the persisted snapshot; pagers still held in the weak references are left as
     * they are.
     */
    public void clearCache() {
        SharedPrefsStore.getInstance().removeData(CACHE_CRM_NEWS_KEY_STATE);
        SharedPrefsStore.getInstance().removeData(CACHE_CRM_NEWS_KEY_ENTRIES);
        SharedPrefsStore.getInstance().removeData(CACHE_CRM_NEWS_KEY_EXPIRY);
    }

    /**
     * Copies the bookmark and rating fields of src into the persisted snapshot, the content type
     * manager and any live member or non-member pager, matching rows by contentUID. Nothing
     * happens for a null src or an empty snapshot.
     */
    public void updateNewsBookmark(MemberNews src) {
        if (src == null) {
            return;
        }
        String cachedJson = SharedPrefsStore.getInstance().getString6(CACHE_CRM_NEWS_KEY_ENTRIES, "");
        if (TextUtils.isEmpty(cachedJson)) {
            return;
        }
        // The snapshot is rebuilt from JSON on each call, so the edit only lasts because the whole
        // list is written back below.
        List<MemberNews> cachedList = (List<MemberNews>) GsonProvider.GSON.fromJson(cachedJson, new TypeToken<List<MemberNews>>() {}.getType());
        if (cachedList == null || cachedList.size() < 1) {
            return;
        }
        // Only the first row with the same contentUID is updated; rows with a null contentUID are
        // skipped. If none match, the list is still written back unchanged.
        for (MemberNews news : cachedList) {
            if (news.contentUID == null || !news.contentUID.equals(src.contentUID)) continue;
            news.isBookmarked = src.isBookmarked;
            news.memberRated = src.memberRated;
            news.ratingCounts = src.ratingCounts;
            news.ratingCount = src.ratingCount;
            break;
        }
        SharedPrefsStore.getInstance().putString(CACHE_CRM_NEWS_KEY_ENTRIES, GsonProvider.GSON.toJson(cachedList));
        LSCMSContentTypeManager.getInstance().updateNewsStatusFromNews(src);

        // The live pagers hold their own row objects, not the ones parsed from JSON, so their rows
        // are patched separately; the special-case pager is reached through memberPagerRef as
        // well.
        if (this.memberPagerRef != null && this.memberPagerRef.get() != null) {
            LSNewsPager pager = this.memberPagerRef.get();
            if (pager.getValue() != null) {
                for (MemberNews news : ((LSNewsPagerResource) pager.getValue()).results) {
                    if (news.contentUID == null || !news.contentUID.equals(src.contentUID)) continue;
                    news.isBookmarked = src.isBookmarked;
                    news.memberRated = src.memberRated;
                    news.ratingCounts = src.ratingCounts;
                    news.ratingCount = src.ratingCount;
                    break;
                }
            }
        }


        if (this.nonMemberPagerRef != null && this.nonMemberPagerRef.get() != null) {
            LSNewsPager pager2 = this.nonMemberPagerRef.get();
            // Leaving early here skips nothing else, because this block is the last step of the
            // method.
            if (pager2.getValue() == null) return;
            for (MemberNews news : ((LSNewsPagerResource) pager2.getValue()).results) {
                if (news.contentUID == null || !news.contentUID.equals(src.contentUID)) continue;
                news.isBookmarked = src.isBookmarked;
                news.memberRated = src.memberRated;
                news.ratingCounts = src.ratingCounts;
                news.ratingCount = src.ratingCount;
                break;
            }
        }
    }

    /**
     * Persists the pager's current rows as the snapshot, tagged with newsState and valid for
     * 900000 ms, which is 15 minutes; each row's status is also pushed to the content type
     * manager. A pager without a value leaves the old snapshot as it is.
     */
    public void saveNewsPager(String newsState, LSNewsPager pager) {
        LSNewsPagerResource val = pager.getValue();
        LSCMSContentTypeManager contentTypeManager = LSCMSContentTypeManager.getInstance();
        if (val != null) {
            for (MemberNews article : val.results) {
                contentTypeManager.updateNewsStatusFromNews(article);
            }
            SharedPrefsStore.getInstance().putString(CACHE_CRM_NEWS_KEY_STATE, newsState);
            SharedPrefsStore.getInstance().putString(CACHE_CRM_NEWS_KEY_ENTRIES, GsonProvider.GSON.toJson(val.results));
            SharedPrefsStore.getInstance().putLong(CACHE_CRM_NEWS_KEY_EXPIRY, 900000 + System.currentTimeMillis());
        }
    }

    /**
     * Opposite of updateNewsBookmark: copies the bookmark and rating fields from the first
     * snapshot row with the same contentUID into src and returns src. Without a snapshot or a
     * match, src comes back unchanged; null gives null.
     */
    public MemberNews loadNewsBookmark(MemberNews src) {
        if (src == null) {
            return null;
        }
        String cachedJson = SharedPrefsStore.getInstance().getString6(CACHE_CRM_NEWS_KEY_ENTRIES, "");
        if (TextUtils.isEmpty(cachedJson)) {
            return src;
        }
        List<MemberNews> cachedList = (List<MemberNews>) GsonProvider.GSON.fromJson(cachedJson, new TypeToken<List<MemberNews>>() {}.getType());
        if (cachedList == null || cachedList.size() < 1) {
            return src;
        }
        for (MemberNews news : cachedList) {
            if (news.contentUID == null || !news.contentUID.equals(src.contentUID)) continue;
            src.isBookmarked = news.isBookmarked;
            src.memberRated = news.memberRated;
            src.ratingCounts = news.ratingCounts;
            src.ratingCount = news.ratingCount;
            break;
        }
        return src;
    }

    /**
     * returnEmpty gives an empty, unstored pager when the snapshot cannot be used; otherwise a
     * fresh network-backed pager is built and held weakly.
     */
    public LSNewsPager getMemberPager(boolean returnEmpty, boolean forceUpdate, String newsState) {
        String oldNewsState = SharedPrefsStore.getInstance().getString6(CACHE_CRM_NEWS_KEY_STATE, "");
        String cachedJson = SharedPrefsStore.getInstance().getString6(CACHE_CRM_NEWS_KEY_ENTRIES, "");
        long expiry = SharedPrefsStore.getInstance().getLong2(CACHE_CRM_NEWS_KEY_EXPIRY, 0L);
        // The snapshot is used only when all of these hold: not forced, non-empty, not expired,
        // saved as the member state, and testMode is false.
        if (!forceUpdate && !TextUtils.isEmpty(cachedJson) && expiry > System.currentTimeMillis() && oldNewsState.equals(CACHE_CRM_NEWS_MEMBER) && !MTRMobileApplication.testMode) {
            // A pager still held from an earlier call is returned as it is, as long as it still
            // has a fetcher, so its loaded pages are kept.
            LSNewsPager cachedPager = this.memberPagerRef != null ? this.memberPagerRef.get() : null;
            if (cachedPager != null && !cachedPager.checkFetcherIsNull()) {
                return cachedPager;
            }
            // Any exception while parsing or enriching the snapshot, including a null list from
            // the parser, lands in the catch and falls through to the paths below.
            try {
                List<MemberNews> cachedList = (List<MemberNews>) GsonProvider.GSON.fromJson(cachedJson, new TypeToken<List<MemberNews>>() {}.getType());
                HashMap<String, News> newsMap = CmsCache.getInstance().getMemberNews(cachedList);
                for (MemberNews item : cachedList) {
                    if (TextUtils.isEmpty(item.contentUID)) continue;
                    News news = newsMap.get(item.contentUID);
                    // Unlike the attachContentTo* methods, this sets the content even when the
                    // article is missing from the map.
                    item.setNewsContent(news);
                }
                // The rebuilt pager loads later pages by the newsState passed to this call, with
                // page 1 always forced.
                cachedPager = LSNewsPager.createPager(CACHE_CRM_NEWS_MEMBER, cachedList, (service, page) -> fetchMemberPageByState(newsState, service, page));
                this.memberPagerRef = new WeakReference<>(cachedPager);
                return cachedPager;
            } catch (Exception e) {
                // fall back to a fresh pager below
            }
        }
        if (returnEmpty) {
            return LSNewsPager.createPager(CACHE_CRM_NEWS_MEMBER, new ArrayList<>(0));
        }
        // A missing expiry reads as 0, so the first request after install or clearCache is always
        // forced; when the time equals the expiry exactly, it is not.
        if (System.currentTimeMillis() > expiry) {
            forceUpdate = true;
        }
        boolean finalForceUpdate = forceUpdate;
        LSNewsPager cachedPager = LSNewsPager.getPager(CACHE_CRM_NEWS_MEMBER, (service, page) -> fetchMemberPage(finalForceUpdate, newsState, service, page));
        this.memberPagerRef = new WeakReference<>(cachedPager);
        return cachedPager;
    }

    /**
     * The special-case list has no paging fetcher: the pager is built from one complete list.
     * Besides skipping the snapshot, forceUpdate has no effect here, and there is no expiry-based
     * force as in the other getters.
     */
    public LSNewsPager getSpCasePager(boolean returnEmpty, boolean forceUpdate) {
        String oldNewsState = SharedPrefsStore.getInstance().getString6(CACHE_CRM_NEWS_KEY_STATE, "");
        String cachedJson = SharedPrefsStore.getInstance().getString6(CACHE_CRM_NEWS_KEY_ENTRIES, "");
        long expiry = SharedPrefsStore.getInstance().getLong2(CACHE_CRM_NEWS_KEY_EXPIRY, 0L);
        Log.e("forceUpdate", "forceUpdate--" + forceUpdate);
        // Unlike the member and non-member getters, this one does not check testMode.
        if (!forceUpdate && !TextUtils.isEmpty(cachedJson) && expiry > System.currentTimeMillis() && oldNewsState.equals(CACHE_CRM_NEWS_SP_CASE)) {
            // Reads memberPagerRef, which getMemberPager also writes, so the member pager is
            // returned here if it is still alive and has a fetcher.
            LSNewsPager cachedPager = this.memberPagerRef != null ? this.memberPagerRef.get() : null;
            if (cachedPager != null && !cachedPager.checkFetcherIsNull()) {
                return cachedPager;
            }
            try {
                List<MemberNews> cachedList = (List<MemberNews>) GsonProvider.GSON.fromJson(cachedJson, new TypeToken<List<MemberNews>>() {}.getType());
                HashMap<String, News> newsMap = CmsCache.getInstance().getMemberNews(cachedList);
                for (MemberNews item : cachedList) {
                    if (TextUtils.isEmpty(item.contentUID)) continue;
                    News news = newsMap.get(item.contentUID);
                    item.setNewsContent(news);
                }
                cachedPager = LSNewsPager.createPager(CACHE_CRM_NEWS_SP_CASE, cachedList);
                this.memberPagerRef = new WeakReference<>(cachedPager);
                return cachedPager;
            } catch (Exception e) {
                // fall back to a fresh pager below
            }
        }
        if (returnEmpty) {
            return LSNewsPager.createPager(CACHE_CRM_NEWS_SP_CASE, new ArrayList<>(0));
        }
        // The list comes from CmsCache.fetchNewsList() and the pager is stored in memberPagerRef,
        // replacing any member pager held there.
        LSNewsPager cachedPager = LSNewsPager.createPager(CACHE_CRM_NEWS_SP_CASE, CmsCache.getInstance().fetchNewsList());
        this.memberPagerRef = new WeakReference<>(cachedPager);
        return cachedPager;
    }

    /**
     * Same flow as getMemberPager, but for the non-member feed and nonMemberPagerRef; no state
     * string is sent with the requests.
     */
    public LSNewsPager getNonMemberPager(boolean returnEmpty, boolean forceUpdate) {
        String oldNewsState = SharedPrefsStore.getInstance().getString6(CACHE_CRM_NEWS_KEY_STATE, "");
        String cachedJson = SharedPrefsStore.getInstance().getString6(CACHE_CRM_NEWS_KEY_ENTRIES, "");
        long expiry = SharedPrefsStore.getInstance().getLong2(CACHE_CRM_NEWS_KEY_EXPIRY, 0L);
        if (!forceUpdate && !TextUtils.isEmpty(cachedJson) && expiry > System.currentTimeMillis() && oldNewsState.equals(CACHE_CRM_NEWS_NON_MEMBER) && !MTRMobileApplication.testMode) {
            LSNewsPager cachedPager = this.nonMemberPagerRef != null ? this.nonMemberPagerRef.get() : null;
            if (cachedPager != null && !cachedPager.checkFetcherIsNull()) {
                return cachedPager;
            }
            try {
                List<MemberNews> cachedList = (List<MemberNews>) GsonProvider.GSON.fromJson(cachedJson, new TypeToken<List<MemberNews>>() {}.getType());
                HashMap<String, News> newsMap = CmsCache.getInstance().getMemberNews(cachedList);
                for (MemberNews item : cachedList) {
                    if (TextUtils.isEmpty(item.contentUID)) continue;
                    News news = newsMap.get(item.contentUID);
                    item.setNewsContent(news);
                }
                // Later pages of a rebuilt pager go through fetchNonMemberPage, which forces only
                // page 1 and never forces the CMS lookup.
                cachedPager = LSNewsPager.createPager(CACHE_CRM_NEWS_NON_MEMBER, cachedList, (service, page) -> fetchNonMemberPage(service, page));
                this.nonMemberPagerRef = new WeakReference<>(cachedPager);
                return cachedPager;
            } catch (Exception e) {
                // fall back to a fresh pager below
            }
        }
        if (returnEmpty) {
            return LSNewsPager.createPager(CACHE_CRM_NEWS_NON_MEMBER, new ArrayList<>(0));
        }
        // As in getMemberPager, a missing or past expiry turns this into a forced load of page 1.
        if (System.currentTimeMillis() > expiry) {
            forceUpdate = true;
        }
        boolean finalForceUpdate = forceUpdate;
        LSNewsPager cachedPager = LSNewsPager.getPager(CACHE_CRM_NEWS_NON_MEMBER, (service, page) -> fetchNonMemberPageForced(finalForceUpdate, service, page));
        this.nonMemberPagerRef = new WeakReference<>(cachedPager);
        return cachedPager;
    }

    /**
     * A new pager on each call, never stored, so updateNewsBookmark does not reach it; it reuses
     * the non-member name and pages through the location-based service.
     */
    public LSNewsPager getNearbyPager() {
        return LSNewsPager.createPagerNearby(CACHE_CRM_NEWS_NON_MEMBER, null, (service, page) -> fetchContentServicePage(service, page));
    }

    /**
     * Passes straight through to LifestyleCmsService; nothing is cached here.
     */
    public CmsResult<LSCommendResponse> getCommendResult() {
        return LifestyleCmsService.getInstance().getSuggestedStations();
    }
}
