/*
 * Fetches news feeds and bookmarks, and posts bookmark and reaction actions to the content
 * service, all as suspend calls. Each public method builds a request and turns its LiveData result
 * into a coroutine resume through the observeOnce callback, resuming with the exception on any
 * error. Feed lists pass through processNews, which tags ad items with position keys and gathers
 * content ids. They then go through loadNewsContent, which fills each non-ad item from the CMS
 * cache, drops items without a headline, and syncs the rest into the interaction store before
 * resuming.
 */
package app.news

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.MemberContentApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSMemberNewsResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.result.ApiRequest
import com.fenbetec.mtrmobile.v3.backendservice.cms.observeOnce
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.NewsInteractionStore
import app.cache2.CmsCache
import androidx.lifecycle.LiveData
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSContentServiceBaseResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSMemberFullBookmarkResponse
import contentrequest.MapApiRequest
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

abstract class NewsRepository {
    companion object NewsRepositoryImpl {
        suspend fun fetchNews(
            page: Int, categoryIds: String?, refresh: Boolean
        ) = suspendCancellableCoroutine<List<MemberNews>> { cont ->
            val request = MapApiRequest().apply {
                // Members and non-members call different endpoints with the same parameters.
                setMethod(if (CommonHelper.isMember()) {
                    "member/news"
                } else {
                    "non_member/news"
                })
                val params = HashMap<String, String>(5).apply {
                    this["page"] = "$page"
                    // Page size is fixed at 10, and processNews relies on that size to number ad
                    // positions across pages.
                    this["numOfRecords"] = "10"
                    this["include_googlead"] = "true"
                    // The category filter and the refresh flag are sent only when set, as missing
                    // keys rather than empty values.
                    if (!categoryIds.isNullOrEmpty()) {
                        this["news_category_cmsids"] = categoryIds
                    }
                    if (refresh) {
                        this["refresh"] = "true"
                    }
                }
                setUseAccessToken(true)
                setUseDeviceSessionID(true)
                setParams(params)
            }
            val apiRequest = ApiRequest.create<LSMemberNewsResponse>(
                request, LSMemberNewsResponse::class.java
            )
            observeOnce(apiRequest) { result, thr ->
                if (thr == null) {
                    cont.processNews(result?.entries, page, refresh)
                } else {
                    cont.resumeWithException(thr)
                }
            }
        }

        suspend fun fetchLocationNews(
            stationCode: String?, stationAlias: String?, page: Int, refresh: Boolean, includeGoogleAd: Boolean
        ) = suspendCancellableCoroutine<List<MemberNews>> { cont ->
            val request = MapApiRequest().apply {
                setMethod(if (CommonHelper.isMember()) {
                    "member/location_based_news"
                } else {
                    "non_member/location_based_news"
                })
                // Values are nullable here, so a null stationCode or stationAlias still goes into
                // the map as a key with a null value.
                val params = HashMap<String, String?>(4).apply {
                    this["page"] = "$page"
                    this["numOfRecords"] = "10"
                    // Unlike in fetchNews, the caller controls the ad flag, and it is always sent
                    // as "true" or "false".
                    this["include_googlead"] = if(includeGoogleAd) "true" else "false"
                    this["stationCode"] = stationCode
                    this["stationAlias"] = stationAlias
                    if (refresh) {
                        this["refresh"] = "true"
                    }
                }
                setUseAccessToken(true)
                setUseDeviceSessionID(true)
                setParams(params)
            }
            val apiRequest = ApiRequest.create<LSMemberNewsResponse>(
                request, LSMemberNewsResponse::class.java
            )
            observeOnce(apiRequest) { result, thr ->
                if (thr == null) {
                    cont.processNews(result?.entries, page, refresh)
                } else {
                    cont.resumeWithException(thr)
                }
            }
        }

        suspend fun fetchBookmarks() = suspendCancellableCoroutine<List<MemberNews>> { cont ->
            val api = MemberContentApi.getInstance()
            @Suppress("UNCHECKED_CAST")
            val apiRequest = api.fullBookmarks as LiveData<Resource2<LSMemberFullBookmarkResponse>>
            observeOnce(apiRequest) { result, thr ->
                if (thr == null) {
                    // A null response, or one with no "news" bookmarks, resolves to an empty list
                    // rather than an error.
                    if (result == null) {
                        cont.resume(listOf())
                        return@observeOnce
                    }
                    val bookmarks = result.getBookmarks("news")
                    if (bookmarks.isNullOrEmpty()) {
                        cont.resume(listOf())
                        return@observeOnce
                    }
                    val newsWithRatings = ArrayList<MemberNews>()
                    // Each bookmark becomes a MemberNews built from its content id, carrying the
                    // entry's rating count and whether the member rated it.
                    bookmarks.forEach { entry ->
                        val news = MemberNews.fromBookmarkedItem(entry.contentID).apply {
                            ratingCount = entry.ratingCount
                            memberRated = entry.memberRated
                        }
                        newsWithRatings.add(news)
                    }
                    // Passed as page 1, so any ad keys number from 1; the bookmarks then go
                    // through the same CMS lookup as feed items.
                    cont.processNews(newsWithRatings, 1, true)
                } else {
                    cont.resumeWithException(thr)
                }
            }
        }

        suspend fun setBookmark(contentUid: String?, bookmark: Boolean, extra: String?) =
            suspendCancellableCoroutine<Unit> { cont ->
                val api = MemberContentApi.getInstance()
                // The action string is "bookmark" or "unbookmark". The response body is ignored,
                // and only a reported error changes the outcome.
                val apiRequest = api.postContentAction(
                    "news", contentUid, if (bookmark)
                        "bookmark"
                    else "unbookmark",
                    extra
                )
                @Suppress("UNCHECKED_CAST")
                observeOnce(apiRequest as LiveData<Resource2<LSContentServiceBaseResponse>>) { _, thr ->
                    if (thr == null) cont.resume(Unit) else cont.resumeWithException(
                        thr
                    )
                }
            }

        suspend fun setReaction(contentUid: String?, like: Boolean, extra: String?) =
            suspendCancellableCoroutine<Unit> { cont ->
                val api = MemberContentApi.getInstance()
                // Sends "like", or "remove_reaction" when like is false; as with setBookmark,
                // success resumes with Unit.
                val apiRequest = api.postContentAction(
                    "news", contentUid, if (like)
                        "like"
                    else "remove_reaction",
                    extra
                )
                @Suppress("UNCHECKED_CAST")
                observeOnce(apiRequest as LiveData<Resource2<LSContentServiceBaseResponse>>) { _, thr ->
                    if (thr == null) cont.resume(Unit) else cont.resumeWithException(
                        thr
                    )
                }
            }

        private fun CancellableContinuation<List<MemberNews>>.processNews(
            list: List<MemberNews>?, page: Int, refresh: Boolean
        ) {
            // Null or empty input resumes with an empty list without asking the cache.
            if (list.isNullOrEmpty()) {
                resume(listOf())
                return
            }
            // Offset of the page's first item at ten per page, so page 3 gives 20.
            val newsIndex = (page - 1) * 10
            val news = ArrayList<MemberNews>()
            val newsIds = ArrayList<String>()
            list.forEachIndexed { index, item ->
                if (item.isGoogleAd && !item.adUnit.isNullOrEmpty()) {
                    // The key is the item's 1-based overall position plus its ad unit. For
                    // example, page 2, index 3 and unit "u" give newsIndex 10 and the key "14_u".
                    item.adKey = "${newsIndex + index + 1}_${item.adUnit}"
                    news.add(item)
                } else {
                    // An ad without an ad unit is kept without a key. Only non-ads with a content
                    // id join the id list, so ads never reach the CMS lookup.
                    news.add(item)
                    if (!item.isGoogleAd && !item.contentUID.isNullOrEmpty()) {
                        newsIds.add(item.contentUID)
                    }
                }
            }
            loadNewsContent(news, newsIds, true)
        }

        private fun CancellableContinuation<List<MemberNews>>.loadNewsContent(
            newsList: List<MemberNews>, contentIds: List<String>?, refresh: Boolean
        ) {
            val cmsCache = CmsCache.getInstance()
            @Suppress("UNCHECKED_CAST")
            val liveData = cmsCache.getNewsByIds(contentIds, refresh) as LiveData<Resource2<HashMap<String, News>>>
            observeOnce(liveData) { map, thr ->
                if (thr == null) {
                    // A null or empty map fails the whole call with IllegalStateException instead
                    // of returning only the ads.
                    if (map.isNullOrEmpty()) {
                        resumeWithException(IllegalStateException())
                        return@observeOnce
                    }
                    val news = ArrayList<MemberNews>()
                    for (item in newsList) {
                        // Ads pass through in their original order. Non-ads survive only if their
                        // content id maps to a CMS entry with a headline, so the result can be
                        // shorter than the page.
                        if (item.isGoogleAd) {
                            news.add(item)
                        } else if (!item.contentUID.isNullOrEmpty()) {
                            val newsCms = map[item.contentUID]
                            if (newsCms != null && !newsCms.headline.isNullOrEmpty()) {
                                item.newsContent = newsCms
                                news.add(item)
                            }
                        }
                    }
                    // Interaction state is synced only for the kept non-ad items, and before
                    // resume, so the store is current when the caller receives the list.
                    news.forEach { item ->
                        if (!item.isGoogleAd) {
                            val store = NewsInteractionStore.obtain()
                            store.syncFromNewsFeed(item)
                        }
                    }
                    resume(news)
                } else {
                    resumeWithException(thr)
                }
            }
        }
    }
}
