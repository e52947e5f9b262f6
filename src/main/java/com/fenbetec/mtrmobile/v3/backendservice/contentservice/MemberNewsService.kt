/*
 * Loads paged news lists from the member or non-member content API and fills each article from the
 * CMS cache, and posts bookmark and like actions, all as suspend functions wrapped around one-shot
 * LiveData observations. getMemberNews and getLocationBasedNews build a MapApiRequest, observe its
 * response once, and pass the entries to prepareNews. prepareNews numbers the items, keys the ads
 * and collects content UIDs, then hands off to fetchNewsDetails. fetchNewsDetails looks those UIDs
 * up in the cache and resumes the caller with the items that survive. getBookmarkedNews sends
 * bookmark entries down the same prepareNews path as page 1.
 */
package com.fenbetec.mtrmobile.v3.backendservice.contentservice

import app.session.CmsCache
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NewsService
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSMemberNewsResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.result.ContentResultLiveData
import com.fenbetec.mtrmobile.v3.backendservice.cms.observeOnce
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.NewsInteractionStore
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import contentrequest.MapApiRequest

class MemberNewsService {
    companion object {
        /**
         * Completes the continuation with either a filtered list or the cache's exception.
         * MemberNews objects are changed in place, so the caller's items gain newsContent.
         */
        private fun fetchNewsDetails(
            selectedNews: List<MemberNews>,
            ids: List<String>,
            forceUpdate: Boolean,
            continuation: CancellableContinuation<List<MemberNews>>
        ) {

            val prepareNewsForLiveData = CmsCache.getInstance().fetchNewsByIds(ids, forceUpdate)

            prepareNewsForLiveData.observeOnce { newsUIDMap, exception ->
                if (exception == null) {
                    // If the cache returns no map, or an empty one, the whole call fails, even
                    // when selectedNews holds ads that need no lookup.
                    if (newsUIDMap.isNullOrEmpty()) {
                        continuation.resumeWithException(IllegalStateException())
                        return@observeOnce
                    }

                    val result = ArrayList<MemberNews>()
                    // Ads are always kept. A non-ad is kept only if it has a non-empty contentUID
                    // whose cache entry has a non-empty headline, and the input order is
                    // preserved. Example: [ad, A(uid "a"), B(uid null), C(uid "c", headline "")]
                    // becomes [ad, A], assuming "a" resolves.
                    for (news in selectedNews) {
                        if (news.isGoogleAd) {
                            result.add(news)
                        }
                        if (!news.isGoogleAd) {
                            news.contentUID ?: continue
                            if (news.contentUID.isEmpty()) {
                                continue
                            }

                            newsUIDMap[news.contentUID]?.let {
                                it.headline ?: return@let
                                if (it.headline.isEmpty()) {
                                    return@let
                                }
                                news.newsContent = it
                                result.add(news)
                            }
                        }
                    }

                    // Only items that survived the filter are synced, so dropped articles never
                    // reach the interaction store.
                    for (news in result) {
                        if (!news.isGoogleAd) {
                            NewsInteractionStore.obtain().syncFromNewsFeed(news)
                        }
                    }

                    continuation.resume(result)
                } else {
                    continuation.resumeWithException(exception)
                }
            }
        }

        /**
         * A null or empty list resumes at once with an empty list and makes no cache call.
         */
        private fun prepareNews(
            news: List<MemberNews>?,
            fetchingPage: Int,
            forceUpdate: Boolean,
            continuation: CancellableContinuation<List<MemberNews>>
        ) {
            val selectedNews = ArrayList<MemberNews>()
            val ids = ArrayList<String>()

            if (news.isNullOrEmpty()) {
                continuation.resume(emptyList())
                return
            }
            // Positions are absolute across pages and assume 10 records per page, matching the
            // numOfRecords sent by both fetchers. Page 3 starts at 20, so its first item gets
            // position 21 and an ad key such as "21_unit".
            var lastRecordedPosition = ((fetchingPage - 1) * 10)
            for (item in news) {
                lastRecordedPosition++
                if (item.isGoogleAd) {
                    if (!item.adUnit.isNullOrEmpty()) {
                        item.adKey = "" + lastRecordedPosition + "_" + item.adUnit
                        selectedNews.add(item)
                        continue
                    }
                }
                selectedNews.add(item)
                if (!item.isGoogleAd) {
                    // A non-ad without a usable UID is still added to selectedNews.
                    // fetchNewsDetails drops it later because it has no cache entry.
                    item.contentUID ?: continue
                    if (item.contentUID.isEmpty()) {
                        continue
                    }
                    ids.add(item.contentUID)
                }
            }

            fetchNewsDetails(selectedNews, ids, true, continuation)
        }

        /**
         * Sends "refresh" only when forceUpdate is set, and sends a category filter only when one
         * is given. The declared return type is nullable, but every success path resumes with a
         * non-null list.
         */
        suspend fun getMemberNews(
            fetchingPage: Int,
            category: String?,
            forceUpdate: Boolean
        ): List<MemberNews>? = suspendCancellableCoroutine { continuation ->
            val getMemberNewsRequest = MapApiRequest()

            // The endpoint follows the current membership state, read each time the function is
            // called.
            if (CommonHelper.isMember()) {
                getMemberNewsRequest.setMethod("member/news")
            } else {
                getMemberNewsRequest.setMethod("non_member/news")
            }

            val params = HashMap<String, String>(5)
            params["page"] = "" + fetchingPage
            // Page size is fixed at 10. prepareNews uses the same number to compute ad positions,
            // so both values must change together.
            params["numOfRecords"] = "10"
            params["include_googlead"] = "true"
            if (!category.isNullOrEmpty()) {
                params["news_category_cmsids"] = category
            }
            if (forceUpdate) {
                params["refresh"] = "true"
            }
            // The access token and device session ID are requested for both member and non-member
            // endpoints.
            getMemberNewsRequest.setUseAccessToken(true)
            getMemberNewsRequest.setUseDeviceSessionID(true)
            getMemberNewsRequest.setParams(params)
            val request = ContentResultLiveData.create(
                getMemberNewsRequest,
                LSMemberNewsResponse::class.java
            )
            request.observeOnce { presentation, exception ->
                if (exception == null) {
                    // A null response or null entries list becomes an empty result through
                    // prepareNews, not an error.
                    prepareNews(presentation?.entries, fetchingPage, forceUpdate, continuation)
                } else {
                    continuation.resumeWithException(exception)
                }
            }
        }

        /**
         * Works like getMemberNews, but filters by station code and alias, sends no category, and
         * lets the caller turn ads off.
         */
        suspend fun getLocationBasedNews(
            stationId: String,
            stationAlias: String,
            fetchingPage: Int,
            forceUpdate: Boolean,
            withGoogleAd: Boolean
        ): List<MemberNews>? = suspendCancellableCoroutine { continuation ->
            val getMemberNewsRequest = MapApiRequest()

            if (CommonHelper.isMember()) {
                getMemberNewsRequest.setMethod("member/location_based_news")
            } else {
                getMemberNewsRequest.setMethod("non_member/location_based_news")
            }

            val params = HashMap<String, String>(4)
            params["page"] = "" + fetchingPage
            params["numOfRecords"] = "10"
            // Unlike getMemberNews, this always sends include_googlead, as "false" when ads are
            // not wanted.
            params["include_googlead"] = if (withGoogleAd) "true" else "false"
            params["stationCode"] = stationId
            params["stationAlias"] = stationAlias
            if (forceUpdate) {
                params["refresh"] = "true"
            }
            getMemberNewsRequest.setUseAccessToken(true)
            getMemberNewsRequest.setUseDeviceSessionID(true)
            getMemberNewsRequest.setParams(params)
            val request = ContentResultLiveData.create(
                getMemberNewsRequest,
                LSMemberNewsResponse::class.java
            )
            request.observeOnce { presentation, exception ->
                if (exception == null) {
                    prepareNews(presentation?.entries, fetchingPage, forceUpdate, continuation)
                } else {
                    continuation.resumeWithException(exception)
                }
            }
        }

        /**
         * Posts a bookmark or unbookmark action for one news item. The response body is ignored,
         * so success only means no exception came back.
         */
        suspend fun setBookmark(contentUid: String, bookmark: Boolean, contentAction: String) =
            suspendCancellableCoroutine<Unit> { continuation ->
                val postActionParam = if (bookmark) {
                    "bookmark"
                } else {
                    "unbookmark"
                }
                val postContentLiveData = NewsService.getInstance().postMemberContent(
                    "news", contentUid,
                    postActionParam, contentAction
                )
                postContentLiveData.observeOnce { presentation, exception ->
                    if (exception == null) {
                        continuation.resume(Unit)
                    } else {
                        continuation.resumeWithException(exception)
                    }
                }
            }

        /**
         * Passing false sends "remove_reaction", not an "unlike" action, so any existing reaction
         * is cleared.
         */
        suspend fun setLike(contentUid: String, like: Boolean, contentAction: String) =
            suspendCancellableCoroutine<Unit> { continuation ->
                val postActionParam = if (like) {
                    "like"
                } else {
                    "remove_reaction"
                }
                val postContentLiveData = NewsService.getInstance().postMemberContent(
                    "news", contentUid,
                    postActionParam, contentAction
                )
                postContentLiveData.observeOnce { presentation, exception ->
                    if (exception == null) {
                        continuation.resume(Unit)
                    } else {
                        continuation.resumeWithException(exception)
                    }
                }
            }

        /**
         * Rebuilds MemberNews items from the member's news bookmarks. A null bookmark set or an
         * empty news list resumes with an empty list and skips the cache lookup.
         */
        suspend fun getBookmarkedNews(): List<MemberNews> = suspendCancellableCoroutine { continuation ->
            val response = NewsService.getInstance().getFullBookmark()
            response.observeOnce { fullBookmark, exception ->
                if (exception == null) {
                    if (fullBookmark == null) {
                        continuation.resume(emptyList())
                        return@observeOnce
                    }

                    val newsItem = fullBookmark.getBookmarks("news")

                    if (newsItem.isNullOrEmpty()) {
                        continuation.resume(emptyList())
                        return@observeOnce
                    }

                    val selectedNews = ArrayList<MemberNews>()

                    for (news in newsItem) {
                        // Only the content ID and rating fields come from the bookmark. Headline
                        // and body come later from the cache in fetchNewsDetails, so bookmarks
                        // whose content no longer resolves are dropped.
                        val bookmarkedNews = MemberNews.fromBookmarkedItem(news.contentID).apply {
                            ratingCount = news.ratingCount
                            memberRated = news.memberRated
                        }
                        selectedNews.add(bookmarkedNews)
                    }

                    // Bookmarks form a single unpaged list, so page 1 makes positions start at 1.
                    // If there were more than 10, positions would run past what one page would
                    // hold.
                    val page = 1
                    prepareNews(selectedNews, page, true, continuation)
                } else {
                    continuation.resumeWithException(exception)
                }
            }
        }
    }
}
