/*
 * Builds the paged news feeds for members, non-members, a nearby variant and a special case. The
 * first page of one feed at a time is cached in PreferenceStore as JSON with a 15-minute expiry. A
 * state entry records which feed wrote that cache, so each getter reuses it only when its own tag
 * is stored. Pages fetched through MemberContentApi are post-processed before their
 * ResourceLiveData2 emits success: entries are numbered by position to build ad keys, ads get a
 * random id, and the other content UIDs are resolved through CmsCache. Built pagers are held
 * through weak references and reused while still alive, and bookmark and rating fields are copied
 * between the cache and single news items.
 */
package app.cache2;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.google.gson.reflect.TypeToken;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.news.LSNewsPager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.news.LSNewsPagerResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSMemberNewsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.result.ApiRequest;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.MemberContentApi;

import ads.MemberTagsStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class NewsPagerCache {
    /**
     * The three KEY constants name the preference entries that make up the single cache slot (feed
     * tag, entries JSON, expiry in millis). The MEMBER, NON_MEMBER and SP_CASE constants are the
     * tag values stored under the state entry and are also passed as pager names.
     */
    private static final String CACHE_MEMBER_NEWS_KEY_ENTRIES = "CACHE_CRM_NEWS_KEY_ENTRIES";
    private static final String CACHE_MEMBER_NEWS_KEY_EXPIRY = "CACHE_CRM_NEWS_KEY_EXPIRY";
    private static final String CACHE_MEMBER_NEWS_KEY_STATE = "CACHE_CRM_NEWS_KEY_STATE";
    private static final String CACHE_MEMBER_NEWS_MEMBER = "CACHE_CRM_NEWS_MEMBER";
    private static final String CACHE_MEMBER_NEWS_NON_MEMBER = "CACHE_CRM_NEWS_NON_MEMBER";
    private static final String CACHE_MEMBER_NEWS_SP_CASE = "CACHE_CRM_NEWS_SP_CASE";
    private static NewsPagerCache instance;
    /**
     * Last pager handed out per feed, held weakly so this cache does not keep it alive. A getter
     * reuses it only while it is still reachable and reports a fetcher.
     */
    private WeakReference nonMemberPagerRef;
    private WeakReference memberPagerRef;
    private WeakReference specialCasePagerRef;


    /**
     * Runs when CmsCache delivers the UID-to-News map. An entry gets content only when its
     * contentUID maps to a News with a non-empty headline; all other entries, ads included, keep
     * what they had. The whole list is then emitted as success in its original order. The other
     * apply methods below follow the same steps.
     */
    private static void applyNewsDetailsToMembers(List list, ResourceLiveData2 resource, HashMap map) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            MemberNews member = (MemberNews) iterator.next();
            News newsItem = (News) map.get(member.contentUID);
            if (newsItem != null && !TextUtils.isEmpty(newsItem.headline)) {

                member.setNewsContent(newsItem);
            }
        }
        resource.setResource(Resource2.success(list));
    }

    /**
     * Numbers every entry, news or ad, from (page - 1) * 10 + 1 upward. An ad with a non-empty
     * adUnit gets adKey position_adUnit; for example, the third entry on page 2 with unit "x" gets
     * "13_x". Ads then get a fresh random idForAd, and the non-empty news UIDs go to CmsCache in
     * one batch, passing on the caller's forceUpdate.
     */
    private static void processMemberPage(int page, boolean forceUpdate, ResourceLiveData2 resource, LSMemberNewsResponse data) {
        int i = 1;
        List entries = data.getEntries();
        List contentResultList = new ArrayList();
        // ad keys are numbered by absolute position, 10 entries per page
        int c = (page - i) * 10;
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            MemberNews member = (MemberNews) it.next();
            c += i;
            // Only ads with a non-empty adUnit get an adKey; every entry stays in the list either
            // way.
            if ("googlead".equals(member.contentTypeUID) && !TextUtils.isEmpty(member.adUnit)) {
                member.adKey = c + "_" + member.adUnit;
                contentResultList.add(member);
            } else {
                contentResultList.add(member);
            }
        }
        List<String> newsUids = new ArrayList(contentResultList.size());
        Iterator contentIterator = contentResultList.iterator();
        while (contentIterator.hasNext()) {
            MemberNews memberContentResult = (MemberNews) contentIterator.next();
            if ("googlead".equals(memberContentResult.contentTypeUID)) {
                // Ads are not looked up in CmsCache and get a new random id each time the page is
                // processed.
                memberContentResult.idForAd = UUID.randomUUID().toString();
            } else if (!TextUtils.isEmpty(memberContentResult.contentUID)) {
                newsUids.add(memberContentResult.contentUID);
            }
        }
        LiveData newsData = CmsCache.getInstance().getNewsByIds(newsUids, forceUpdate);
        Log.e("updateNewsw", "44444444");
        resource.observeData(newsData, result -> applyNewsDetailsToMembers(contentResultList, resource, (HashMap) result));
    }

    /**
     * Member feed loader. The member tags are reset, and a refresh is requested from getNews, only
     * for a forced first page; later pages and unforced loads pass false.
     */
    private static ResourceLiveData2 fetchMemberPage(boolean forceUpdate, String entryId, MemberContentApi api, int page) {
        ResourceLiveData2 resource = new ResourceLiveData2();
        if (forceUpdate && page == 1) {
            MemberTagsStore.reset();
        }
        boolean isRefresh = forceUpdate && page == 1;
        resource.observeData(api.getNews(isRefresh, page, entryId), result -> processMemberPage(page, forceUpdate, resource, (LSMemberNewsResponse) result));
        return resource;
    }


    private static void applyNewsDetailsToNonMembers(List list, ResourceLiveData2 resource, HashMap map) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            MemberNews member = (MemberNews) iterator.next();
            News newsItem = (News) map.get(member.contentUID);
            if (newsItem != null && !TextUtils.isEmpty(newsItem.headline)) {

                member.setNewsContent(newsItem);
            }
        }
        resource.setResource(Resource2.success(list));
    }

    /**
     * Same numbering and UID batching as processMemberPage, using a separate counter variable. The
     * CmsCache lookup here always passes true as forceUpdate.
     */
    private static void processNonMemberPage(int page, ResourceLiveData2 resource, LSMemberNewsResponse data) {
        List entries = data.getEntries();
        List contentResultList = new ArrayList();
        int c = (page - 1) * 10;
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            MemberNews member = (MemberNews) it.next();
            int i = c + 1;
            if ("googlead".equals(member.contentTypeUID) && !TextUtils.isEmpty(member.adUnit)) {
                member.adKey = i + "_" + member.adUnit;
                contentResultList.add(member);
            } else {
                contentResultList.add(member);
            }
            c = i;
        }
        List<String> newsUids = new ArrayList(contentResultList.size());
        for (Object item : contentResultList) {
            MemberNews member = (MemberNews) item;
            if ("googlead".equals(member.contentTypeUID)) {
                member.idForAd = UUID.randomUUID().toString();
            } else if (!TextUtils.isEmpty(member.contentUID)) {
                newsUids.add(member.contentUID);
            }
        }
        LiveData newsData = CmsCache.getInstance().getNewsByIds(newsUids, true);
        resource.observeData(newsData, result -> applyNewsDetailsToNonMembers(contentResultList, resource, (HashMap) result));
        Log.e("newsList2", "" + contentResultList.size());
    }

    /**
     * Nearby feed loader: page 1 always resets the member tags and is flagged as the first page to
     * getLocationBasedNews.
     */
    private static ResourceLiveData2 fetchNonMemberPage(MemberContentApi api, int page) {
        ResourceLiveData2 resource = new ResourceLiveData2();
        boolean isFirstPage = page == 1;
        if (isFirstPage) {
            MemberTagsStore.reset();
        }
        ApiRequest request = api.getLocationBasedNews(isFirstPage, page);
        Log.e("contentServiceResult", "" + request);
        resource.observeData(request, result -> processNonMemberPage(page, resource, (LSMemberNewsResponse) result));
        return resource;
    }

    /**
     * Same as processNonMemberPage, except that CmsCache is asked with forceUpdate false and the
     * results are merged through applyNewsDetailsFallback.
     */
    private static void processNonMemberPageNoFetch(int page, ResourceLiveData2 resource, LSMemberNewsResponse data) {
        List entries = data.getEntries();
        List contentResultList = new ArrayList();
        int c = (page - 1) * 10;
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            MemberNews member = (MemberNews) it.next();
            int i = c + 1;
            if ("googlead".equals(member.contentTypeUID) && !TextUtils.isEmpty(member.adUnit)) {
                member.adKey = i + "_" + member.adUnit;
                contentResultList.add(member);
            } else {
                contentResultList.add(member);
            }
            c = i;
        }
        List<String> newsUids = new ArrayList(contentResultList.size());
        for (Object item : contentResultList) {
            MemberNews member = (MemberNews) item;
            if ("googlead".equals(member.contentTypeUID)) {
                member.idForAd = UUID.randomUUID().toString();
            } else if (!TextUtils.isEmpty(member.contentUID)) {
                newsUids.add(member.contentUID);
            }
        }
        LiveData newsData = CmsCache.getInstance().getNewsByIds(newsUids, false);
        resource.observeData(newsData, result -> applyNewsDetailsFallback(contentResultList, resource, (HashMap) result));
    }

    /**
     * Fetcher of a non-member pager rebuilt from the cache. It calls getNonMemberNews with the
     * first-page flag and resets the member tags on page 1.
     */
    private static ResourceLiveData2 fetchNonMemberPageAlt(MemberContentApi api, int page) {
        ResourceLiveData2 resource = new ResourceLiveData2();
        boolean isFirstPage = page == 1;
        if (isFirstPage) {
            MemberTagsStore.reset();
        }
        ApiRequest request = api.getNonMemberNews(isFirstPage, page);
        resource.observeData(request, result -> processNonMemberPageNoFetch(page, resource, (LSMemberNewsResponse) result));
        return resource;
    }

    private static void applyNewsDetailsFromMap(List list, ResourceLiveData2 resource, HashMap map) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            MemberNews member = (MemberNews) iterator.next();
            News newsItem = (News) map.get(member.contentUID);
            if (newsItem != null && !TextUtils.isEmpty(newsItem.headline)) {

                member.setNewsContent(newsItem);
            }
        }
        resource.setResource(Resource2.success(list));
    }

    /**
     * Same steps as processMemberPage without the log call, merging through
     * applyNewsDetailsFromMap.
     */
    private static void processMemberPageForced(int page, boolean forceUpdate, ResourceLiveData2 resource, LSMemberNewsResponse data) {
        int i = 1;
        List entries = data.getEntries();
        List contentResultList = new ArrayList();
        int c = (page - i) * 10;
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            MemberNews member = (MemberNews) it.next();
            c += i;
            if ("googlead".equals(member.contentTypeUID) && !TextUtils.isEmpty(member.adUnit)) {
                member.adKey = c + "_" + member.adUnit;
                contentResultList.add(member);
            } else {
                contentResultList.add(member);
            }
        }
        List<String> newsUids = new ArrayList(contentResultList.size());
        Iterator contentIterator = contentResultList.iterator();
        while (contentIterator.hasNext()) {
            MemberNews memberContentResult = (MemberNews) contentIterator.next();
            if ("googlead".equals(memberContentResult.contentTypeUID)) {
                memberContentResult.idForAd = UUID.randomUUID().toString();
            } else if (!TextUtils.isEmpty(memberContentResult.contentUID)) {
                newsUids.add(memberContentResult.contentUID);
            }
        }
        LiveData newsData = CmsCache.getInstance().getNewsByIds(newsUids, forceUpdate);
        resource.observeData(newsData, result -> applyNewsDetailsFromMap(contentResultList, resource, (HashMap) result));
    }

    /**
     * Loader behind the network path of getNonMemberNewsPager. It calls getNonMemberNews, sets the
     * tag reset and refresh flag only for a forced first page, and passes forceUpdate on to the
     * CmsCache lookup.
     */
    private static ResourceLiveData2 fetchMemberPageForced(boolean forceUpdate, MemberContentApi api, int page) {
        ResourceLiveData2 resource = new ResourceLiveData2();

        if (forceUpdate && page == 1) {
            MemberTagsStore.reset();
        }
        boolean isRefresh = forceUpdate && page == 1;
        ApiRequest request = api.getNonMemberNews(isRefresh, page);
        resource.observeData(request, result -> processMemberPageForced(page, forceUpdate, resource, (LSMemberNewsResponse) result));
        return resource;
    }

    /**
     * Same numbering and batching as the other process methods, with forceUpdate false for the
     * CmsCache lookup.
     */
    private static void processNewsPage(int page, ResourceLiveData2 resource, LSMemberNewsResponse data) {
        List entries = data.getEntries();
        List contentResultList = new ArrayList();
        int c = (page - 1) * 10;
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            MemberNews member = (MemberNews) it.next();
            int i = c + 1;
            if ("googlead".equals(member.contentTypeUID) && !TextUtils.isEmpty(member.adUnit)) {
                member.adKey = i + "_" + member.adUnit;
                contentResultList.add(member);
            } else {
                contentResultList.add(member);
            }
            c = i;
        }
        List<String> newsUids = new ArrayList(contentResultList.size());
        for (Object item : contentResultList) {
            MemberNews member = (MemberNews) item;
            if ("googlead".equals(member.contentTypeUID)) {
                member.idForAd = UUID.randomUUID().toString();
            } else if (!TextUtils.isEmpty(member.contentUID)) {
                newsUids.add(member.contentUID);
            }
        }
        LiveData newsData = CmsCache.getInstance().getNewsByIds(newsUids, false);
        resource.observeData(newsData, result -> applyNewsContent(contentResultList, resource, (HashMap) result));
    }

    /**
     * Fetcher of a member pager rebuilt from the cache. It uses getNews with the given entry id,
     * treats only page 1 as a refresh and resets the member tags then.
     */
    private static ResourceLiveData2 fetchNewsPageBySearch(String entryId, MemberContentApi api, int page) {
        ResourceLiveData2 resource = new ResourceLiveData2();
        boolean isFirstPage = page == 1;
        if (isFirstPage) {
            MemberTagsStore.reset();
        }
        ApiRequest request = api.getNews(isFirstPage, page, entryId);
        resource.observeData(request, result -> processNewsPage(page, resource, (LSMemberNewsResponse) result));
        return resource;
    }

    private static void applyNewsDetailsFallback(List list, ResourceLiveData2 resource, HashMap map) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            MemberNews member = (MemberNews) iterator.next();
            News newsItem = (News) map.get(member.contentUID);
            if (newsItem != null && !TextUtils.isEmpty(newsItem.headline)) {

                member.setNewsContent(newsItem);
            }
        }
        resource.setResource(Resource2.success(list));
    }


    private static void applyNewsContent(List list, ResourceLiveData2 resource, HashMap map) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            MemberNews member = (MemberNews) iterator.next();
            News newsItem = (News) map.get(member.contentUID);
            if (newsItem != null && !TextUtils.isEmpty(newsItem.headline)) {

                member.setNewsContent(newsItem);
            }
        }
        resource.setResource(Resource2.success(list));
    }

    /**
     * Class-locked lazy singleton, so all callers share this instance's weak pager references.
     */
    public static synchronized NewsPagerCache getInstance() {
        NewsPagerCache newsPageCache;
        synchronized (NewsPagerCache.class) {
            if (instance == null) {
                instance = new NewsPagerCache();
            }
            newsPageCache = instance;
        }
        return newsPageCache;
    }

    /**
     * Removes only the stored slot and leaves the weak references in place. With no entries and
     * the expiry read back as 0, every getter skips its cache branch afterwards.
     */
    public void clearCache() {


        PreferenceStore ls1LibPrefStore1 = PreferenceStore.getInstance();
        ls1LibPrefStore1.removeData(CACHE_MEMBER_NEWS_KEY_STATE);
        ls1LibPrefStore1.removeData(CACHE_MEMBER_NEWS_KEY_ENTRIES);
        ls1LibPrefStore1.removeData(CACHE_MEMBER_NEWS_KEY_EXPIRY);
    }

    /**
     * Copies the bookmark and rating fields from src into the first cached entry with the same
     * contentUID, then into the live pagers. With a null src, or a missing or empty cache, nothing
     * is updated at all, not even the live pagers. Reverse of mergeBookmarkFromCache.
     */
    public void updateNewsBookmark(MemberNews src) {
        if (src == null) {
            return;
        }
        String cachedJson = PreferenceStore.getInstance().getString(CACHE_MEMBER_NEWS_KEY_ENTRIES, "");
        if (TextUtils.isEmpty(cachedJson)) {
            return;
        }
        // Malformed cache JSON makes fromJson throw out of this method, whereas the pager getters
        // catch parse failures.
        List<MemberNews> cachedList = ApiJson.gson.fromJson(cachedJson, new TypeToken<List<MemberNews>>() {
        }.getType());
        if (cachedList == null || cachedList.size() < 1) {
            return;
        }
        for (MemberNews news : cachedList) {
            if (news.contentUID == null || !news.contentUID.equals(src.contentUID)) continue;
            news.isBookmarked = src.isBookmarked;
            news.memberRated = src.memberRated;
            news.ratingCounts = src.ratingCounts;
            news.ratingCount = src.ratingCount;
            break;
        }
        // The cache is rewritten even when no entry matched.
        PreferenceStore.getInstance().putString(CACHE_MEMBER_NEWS_KEY_ENTRIES, ApiJson.gson.toJson(cachedList));
        LSCMSContentTypeManager.getInstance().updateNewsStatusFromNews(src);
    }

    /**
     * Copies the bookmark and rating fields from the first cached entry whose contentUID equals
     * the argument's into the argument, and returns that same object. A null argument gives null.
     * With no cache, an empty list, a null contentUID on the argument or no match, the argument
     * comes back unchanged.
     */
    public MemberNews mergeBookmarkFromCache(MemberNews result) {
        if (result == null) {
            return null;
        }

        String cachedEntries = PreferenceStore.getInstance().getString(CACHE_MEMBER_NEWS_KEY_ENTRIES, "");
        if (TextUtils.isEmpty(cachedEntries)) {
            return result;
        }

        List<MemberNews> list = ApiJson.gson.fromJson(cachedEntries, new TypeToken<List<MemberNews>>() {
        }.getType());
        if (list == null || list.size() < 1) {
            return result;
        }

        for (MemberNews newsResult : list) {
            if (newsResult.contentUID != null && newsResult.contentUID.equals(result.contentUID)) {
                result.isBookmarked = newsResult.isBookmarked;
                result.memberRated = newsResult.memberRated;
                result.ratingCounts = newsResult.ratingCounts;
                result.ratingCount = newsResult.ratingCount;
                return result;
            }
        }
        return result;
    }

    /**
     * Stores a pager's current results as the slot for cacheType; a pager with no value leaves the
     * stored slot untouched. Each result's status is first pushed to LSCMSContentTypeManager, and
     * then the tag, entries and expiry are written. A save therefore replaces whatever feed cached
     * last. A slot saved at time t stays usable while the current time is below t + 900000 ms.
     */
    public void saveCache(String cacheType, LSNewsPager pagerResource) {
        LSCMSContentTypeManager contentTypeManager = LSCMSContentTypeManager.getInstance();
        LSNewsPagerResource data = pagerResource.getValue();
        if (data != null) {
            for (MemberNews memberContentResult : data.results) {
                contentTypeManager.updateNewsStatusFromNews(memberContentResult);
            }

            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            preferenceStore.putString(CACHE_MEMBER_NEWS_KEY_STATE, cacheType);
            // The raw result list is stored as JSON, and the getters parse it back as
            // List<MemberNews>.
            preferenceStore.putString(CACHE_MEMBER_NEWS_KEY_ENTRIES, ApiJson.gson.toJson(data.results));
            // cached entries stay valid for 15 minutes
            preferenceStore.putLong(CACHE_MEMBER_NEWS_KEY_EXPIRY, System.currentTimeMillis() + 900000);
        }
    }

    /**
     * Member feed getter. The cache branch needs an unchanged source, stored entries, an unexpired
     * slot tagged MEMBER and test mode off. In that branch it reuses the live pager or rebuilds
     * one from the stored JSON, and any exception while rebuilding falls through to the code
     * below. With isLoading set it returns an empty pager and stores no reference.
     */
    public LSNewsPager getMemberNewsPager(boolean isLoading, boolean sourceIsChanged, String sourceId) {
        LSNewsPager cachedPager;
        String cachedState = PreferenceStore.getInstance().getString(CACHE_MEMBER_NEWS_KEY_STATE, "");
        String cachedEntries = PreferenceStore.getInstance().getString(CACHE_MEMBER_NEWS_KEY_ENTRIES, "");
        long expiryTime = PreferenceStore.getInstance().getLong(CACHE_MEMBER_NEWS_KEY_EXPIRY, 0);
        if (!sourceIsChanged && !TextUtils.isEmpty(cachedEntries) && expiryTime > System.currentTimeMillis() && cachedState.equals(CACHE_MEMBER_NEWS_MEMBER) && !MTRMobileApplication.testMode) {

            WeakReference pagerRef = memberPagerRef;

            if (pagerRef != null) {
                cachedPager = (LSNewsPager) pagerRef.get();
            } else {
                cachedPager = null;
            }

            // A collected pager, or one reporting no fetcher, is not reused; a new one is rebuilt
            // from the JSON below.
            if (cachedPager != null && !cachedPager.checkFetcherIsNull()) {
                return cachedPager;
            }

            try {
                List<MemberNews> list = ApiJson.gson.fromJson(cachedEntries, new TypeToken<List<MemberNews>>() {
                }.getType());

                // Details come from CmsCache's stored copies; a UID missing from the map gives
                // null, and that null is passed to setNewsContent as is.
                Map<String, News> newsMap = CmsCache.getInstance().getCachedMemberNews(list);
                // Apply cached news items
                for (MemberNews memberNews : list) {
                    if (!TextUtils.isEmpty(memberNews.contentUID)) {
                        News newsItem = newsMap.get(memberNews.contentUID);
                        memberNews.setNewsContent(newsItem);
                    }
                }
                // The rebuilt pager loads later pages through fetchNewsPageBySearch, passing
                // sourceId plus the pager's two callback arguments as api and page.
                LSNewsPager result = LSNewsPager.createPager(CACHE_MEMBER_NEWS_MEMBER, list, (entryId, page) -> fetchNewsPageBySearch(sourceId, entryId, page));
                memberPagerRef = new WeakReference(result);
                return result;
            } catch (Exception e) {
            }
        }
        if (isLoading) {
            return LSNewsPager.createPager(CACHE_MEMBER_NEWS_MEMBER, new ArrayList(0));
        }

        // Network pages are forced when the slot has expired or the source changed. For example,
        // if nothing was ever saved the expiry reads 0, any current time exceeds it, and the flag
        // is true. An unexpired slot holding another feed's tag gives false when the source is
        // unchanged.
        boolean forceFromNetwork = System.currentTimeMillis() > expiryTime ? true : sourceIsChanged;

        LSNewsPager pager = LSNewsPager.getPager(CACHE_MEMBER_NEWS_MEMBER, (entryId, page) -> fetchMemberPage(forceFromNetwork, sourceId, entryId, page));
        memberPagerRef = new WeakReference(pager);
        return pager;
    }

    /**
     * The nearby feed is never cached: each call builds a new pager with no initial list and the
     * location-based loader, and keeps no reference.
     */
    public LSNewsPager getNonMemberNewsPagerNearby() {
        return LSNewsPager.createPagerNearby(CACHE_MEMBER_NEWS_NON_MEMBER, null, (entryId, page) -> fetchNonMemberPage(entryId, page));
    }

    /**
     * Same cache test as the member getter, but without the test-mode check. Neither the rebuilt
     * pager nor the fresh one is given a fetcher argument. Outside the cache branch the pager is
     * filled from CmsCache.getNewsList(), and sourceIsChanged only decides whether the cache is
     * skipped.
     */
    public LSNewsPager getSpecialCaseNewsPager(boolean isLoading, boolean sourceIsChanged) {
        LSNewsPager cachedPager;
        String cachedState = PreferenceStore.getInstance().getString(CACHE_MEMBER_NEWS_KEY_STATE, "");
        String cachedEntries = PreferenceStore.getInstance().getString(CACHE_MEMBER_NEWS_KEY_ENTRIES, "");
        long expiryTime = PreferenceStore.getInstance().getLong(CACHE_MEMBER_NEWS_KEY_EXPIRY, 0);

        Log.e("forceUpdate", "forceUpdate--" + sourceIsChanged);
        if (!sourceIsChanged && !TextUtils.isEmpty(cachedEntries) && expiryTime > System.currentTimeMillis() && cachedState.equals(CACHE_MEMBER_NEWS_SP_CASE)) {


            WeakReference pagerRef = specialCasePagerRef;

            if (pagerRef != null) {
                cachedPager = (LSNewsPager) pagerRef.get();
            } else {
                cachedPager = null;
            }

            if (cachedPager != null && !cachedPager.checkFetcherIsNull()) {
                return cachedPager;
            }

            try {
                List<MemberNews> list = ApiJson.gson.fromJson(cachedEntries, new TypeToken<List<MemberNews>>() {
                }.getType());

                Map<String, News> newsMap = CmsCache.getInstance().getCachedMemberNews(list);
                // Apply cached news items
                for (MemberNews memberNews : list) {
                    if (!TextUtils.isEmpty(memberNews.contentUID)) {
                        News newsItem = newsMap.get(memberNews.contentUID);
                        memberNews.setNewsContent(newsItem);
                    }
                }
                LSNewsPager result = LSNewsPager.createPager(CACHE_MEMBER_NEWS_SP_CASE, list);
                specialCasePagerRef = new WeakReference(result);
                return result;
            } catch (Exception e) {
            }
        }
        if (isLoading) {
            return LSNewsPager.createPager(CACHE_MEMBER_NEWS_SP_CASE, new ArrayList(0));
        }
        LSNewsPager result = LSNewsPager.createPager(CACHE_MEMBER_NEWS_SP_CASE, CmsCache.getInstance().getNewsList());
        specialCasePagerRef = new WeakReference(result);
        return result;
    }

    /**
     * Non-member counterpart of getMemberNewsPager with the same cache test, loading state and
     * force flag. The rebuilt pager loads pages through fetchNonMemberPageAlt, while the network
     * pager uses fetchMemberPageForced with the computed flag.
     */
    public LSNewsPager getNonMemberNewsPager(boolean isLoading, boolean sourceIsChanged) {
        LSNewsPager pager = null;
        String cachedState = PreferenceStore.getInstance().getString(CACHE_MEMBER_NEWS_KEY_STATE, "");
        String cachedEntries = PreferenceStore.getInstance().getString(CACHE_MEMBER_NEWS_KEY_ENTRIES, "");
        long expiryTime = PreferenceStore.getInstance().getLong(CACHE_MEMBER_NEWS_KEY_EXPIRY, 0);
        if (!sourceIsChanged && !TextUtils.isEmpty(cachedEntries) && expiryTime > System.currentTimeMillis() && cachedState.equals(CACHE_MEMBER_NEWS_NON_MEMBER) && !MTRMobileApplication.testMode) {
            // nonMemberPagerRef is a weak reference; the pager may already be gone
            if (nonMemberPagerRef != null) {
                pager = (LSNewsPager) nonMemberPagerRef.get();
            }
            if (pager != null && !pager.checkFetcherIsNull()) {
                return pager;
            }

            try {
                List<MemberNews> memberNewsList = ApiJson.gson.fromJson(cachedEntries, new TypeToken<List<MemberNews>>() {
                }.getType());

                Map<String, News> newsMap = CmsCache.getInstance().getCachedMemberNews(memberNewsList);
                // Apply cached news items
                for (MemberNews memberNews : memberNewsList) {
                    if (!TextUtils.isEmpty(memberNews.contentUID)) {
                        memberNews.setNewsContent(newsMap.get(memberNews.contentUID));
                    }
                }

                LSNewsPager result = LSNewsPager.createPager(CACHE_MEMBER_NEWS_NON_MEMBER, memberNewsList, (service, page) -> fetchNonMemberPageAlt(service, page));

                nonMemberPagerRef = new WeakReference(result);
                return result;
            } catch (Exception ex) {
            }
        }

        if (isLoading) {
            return LSNewsPager.createPager(CACHE_MEMBER_NEWS_NON_MEMBER, new ArrayList(0));
        }
        boolean forceFromNetwork = System.currentTimeMillis() > expiryTime ? true : sourceIsChanged;

        LSNewsPager result = LSNewsPager.getPager(CACHE_MEMBER_NEWS_NON_MEMBER, (service, page) -> fetchMemberPageForced(forceFromNetwork, service, page));
        nonMemberPagerRef = new WeakReference(result);
        return result;
    }

    /**
     * Returns CmsApi's getSuggestedStations result directly; nothing is cached here.
     */
    public ResultLiveData getCmsNewsResult() {
        return CmsApi.getInstance().getSuggestedStations();
    }
}
