/*
 * Keeps one shared cache of like and bookmark state per news item, keyed by content UID, and tells
 * registered listeners when an entry changes. syncFromNewsFeed creates or refreshes an entry and
 * attaches it to the MemberNews. requestUpdate launches repository calls on a main-thread
 * coroutine scope. After a call succeeds, the cache and the MemberNews are updated and listeners
 * are notified. An item must be synced before requestUpdate does anything, because requests for
 * UIDs with no cached entry are dropped.
 */
package com.fenbetec.mtrmobile.v3.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.news.NewsRepository
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.NewsFeedItem
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.fenbetec.mtrmobile.v3.utils.ToastUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class NewsInteractionStore {

    /**
     * The scope is built on first use. MainScope runs on the main dispatcher with a SupervisorJob,
     * so one failed request does not cancel the others.
     */
    private val scopeLazy = lazy(::createScope)

    private val listeners: MutableList<SelectionListener> = mutableListOf()

    /**
     * Entries are added only by syncFromNewsFeed and are not removed anywhere in this class.
     */
    private val latestStates = mutableMapOf<String, NewsContentItem>()

    private val scope: CoroutineScope
        get() = scopeLazy.value

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to obtain still share
         * one instance.
         */
        private val instanceLazy = lazy(NewsInteractionStore::createInstance)

        private val instance: NewsInteractionStore
            get() = instanceLazy.value

        @JvmStatic
        fun obtain(): NewsInteractionStore = instance

        private fun createInstance(): NewsInteractionStore = NewsInteractionStore()
    }

    private fun createScope(): CoroutineScope = MainScope()

    /**
     * Returns null for ads as well as for null input, so ads never get a cache entry or requests.
     */
    private fun getContentUid(news: MemberNews?): String? {
        if (news == null) {
            return null
        }

        return if (news.isGoogleAd) {
            null
        } else {
            news.contentUID
        }
    }

    private fun notifyListeners(state: NewsItem) {
        for (listener in listeners) {
            listener.onSelected(state)
        }
    }

    private fun launchSyncRequests(contentUid: String, params: UpdateLikeBookmarkParams, memberNews: MemberNews?) {
        // No cached entry means no request at all. The update is silently ignored.
        val latestState = latestStates[contentUid] ?: return

        // At most one bookmark request and one like request run per item at a time.
        if (params.isBookmarked != null && latestState.secondaryJob == null) {
            // A bookmark request made while this job is running is dropped, not queued.
            latestState.secondaryJob = scope.launch {
                try {
                    val isBookmarked = params.isBookmarked!!

                    NewsRepository.setBookmark(
                        contentUid,
                        isBookmarked,
                        params.contentAction
                    )

                    // isLike is cleared so this job applies only the bookmark change and leaves
                    // like state to its own job.
                    updateLocalState(
                        contentUid,
                        params.copy(isLike = null),
                        memberNews
                    )

                    val context = MTRMobileApplication.getInstance()
                    if (isBookmarked) {
                        ToastUtils.showToast(context!!, context.getString(R.string.v3_newsfeed_bookmarked_toast))
                    } else {
                        ToastUtils.showToast(context!!, context.getString(R.string.v3_newsfeed_cancel_bookmarked_toast))
                    }

                    memberNews?.let {
                        EventBusManager.getInstance().post(NewsFeedItem(it, isBookmarked))
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so coroutine cancellation still propagates. Any
                    // other failure is swallowed, leaving the cache and MemberNews unchanged and
                    // showing no toast.
                    if (e is CancellationException) throw e
                } finally {
                    // The slot is cleared even on failure, so the next bookmark request can run.
                    latestState.secondaryJob = null
                }
            }
        }

        if (params.isLike != null && latestState.primaryJob == null) {
            latestState.primaryJob = scope.launch {
                try {
                    val isLiked = params.isLike!!

                    NewsRepository.setReaction(
                        contentUid,
                        isLiked,
                        params.contentAction
                    )

                    // isBookmarked is cleared so a like job never overwrites bookmark state.
                    updateLocalState(
                        contentUid,
                        params.copy(isBookmarked = null),
                        memberNews
                    )
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                } finally {
                    latestState.primaryJob = null
                }
            }
        }
    }

    private fun updateLocalState(contentUid: String, params: UpdateLikeBookmarkParams, memberNews: MemberNews?) {
        val state = latestStates[contentUid] ?: return

        params.isBookmarked?.let {
            memberNews?.isBookmarked = it
            state.visible = it
        }

        params.isLike?.let {
            // position tracks the rating count alongside the liked flag. For example, a count of 5
            // becomes 6 on like and 4 on unlike.
            state.expanded = it
            memberNews?.isLiked = it
            if (it) {
                if (memberNews != null) {
                    memberNews.ratingCount++
                }
                state.position++
            } else {
                if (memberNews != null) {
                    memberNews.ratingCount--
                }
                state.position--
            }
        }

        // Listeners are notified once per call, even when the params carry neither change.
        notifyListeners(state)
    }

    fun syncFromNewsFeed(newsFeed: MemberNews) {
        val contentUid = getContentUid(newsFeed)
        if (contentUid.isNullOrEmpty()) {
            return
        }

        // For an item already cached, the feed's values overwrite the cached ones rather than the
        // other way round.
        val existingState = latestStates[contentUid]
        if (existingState != null) {
            existingState.visible = newsFeed.isBookmarked
            existingState.expanded = newsFeed.isLiked
            existingState.position = newsFeed.ratingCount
            // The same state object is attached to the feed item, so later in-place changes to it
            // are shared with this cache.
            newsFeed.setLatestLikeBookmarkState(existingState)
            return
        }

        val newState = NewsContentItem(
            contentUid,
            newsFeed.isBookmarked,
            newsFeed.isLiked,
            newsFeed.ratingCount
        )

        latestStates[contentUid] = newState
        newsFeed.setLatestLikeBookmarkState(newState)
    }

    fun addListener(lifecycleOwner: LifecycleOwner, listener: SelectionListener) {
        // A repeated listener is ignored, so only one lifecycle observer is added per listener.
        if (listeners.contains(listener)) {
            return
        }

        listeners.add(listener)
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                listeners.remove(listener)
            }
        })
    }

    /**
     * Returns null for a null or empty UID and for items that were never synced.
     */
    fun getState(contentUid: String?): NewsItem? {
        if (contentUid == null || contentUid.isEmpty()) {
            return null
        }

        return latestStates[contentUid]
    }

    fun requestUpdate(news: MemberNews?, params: UpdateLikeBookmarkParams) {
        if (news == null) {
            return
        }

        val contentUid = getContentUid(news)
        if (contentUid.isNullOrEmpty()) {
            return
        }

        launchSyncRequests(contentUid, params, news)
    }
}
