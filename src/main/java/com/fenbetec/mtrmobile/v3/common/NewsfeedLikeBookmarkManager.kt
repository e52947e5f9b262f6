/*
 * Keeps one shared like and bookmark state per newsfeed content uid, so every screen that shows
 * the same item sees the same values. syncState creates or refreshes the cached state from a
 * MemberNews. updateLikeBookmark then sends the change to ContentService on a coroutine, and only
 * if that call does not throw does applyState write the result into both the cache and the
 * MemberNews and notify every registered listener. A request for a uid that was never synced is
 * dropped, because no cached state exists for it.
 */
package com.fenbetec.mtrmobile.v3.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews
import com.fenbetec.mtrmobile.v3.backendservice.contentservice.ContentService
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.NewsfeedBookmarkEvent
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.fenbetec.mtrmobile.v3.utils.ToastUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class NewsfeedLikeBookmarkManager {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so only one instance is created even if several
         * threads ask first.
         */
        private val instanceLazy = lazy { NewsfeedLikeBookmarkManager() }
        @JvmStatic
        fun getInstance(): NewsfeedLikeBookmarkManager {
            return instanceLazy.value
        }
    }

    private val listeners = ArrayList<LikeBookmarkListener>()
    /**
     * Keyed by content uid; syncState adds entries and nothing here removes them.
     */
    private val states = mutableMapOf<String, MutableLikeBookmarkState>()
    /**
     * MainScope runs its jobs on the main dispatcher under a SupervisorJob, so one failed job does
     * not cancel the others.
     */
    private val scope: CoroutineScope by lazy { MainScope() }

    /**
     * Google ad items and null input give null, which callers treat like an empty uid and skip.
     */
    private fun contentUidOf(newsFeed: MemberNews?): String? {
        if (newsFeed == null) return null
        return if (!newsFeed.isGoogleAd()) {
            newsFeed.contentUID
        } else {
            null
        }
    }
    private fun notifyListeners(state: LikeBookmarkState) {
        for (listener in listeners) {
            listener.onChanged(state)
        }
    }

    private fun postLikeOrBookmarkRequest(
        contentUid: String,
        params: LikeBookmarkRequest,
        memberNews: MemberNews?
    ) {
        // Without a cached state from syncState the request is silently ignored.
        val state = states.get(contentUid) ?: return
        // A new request is only started when no request of the same kind is still running
        if (params.bookmark != null && state.bookmarkJob == null) {
            state.bookmarkJob = scope.launch {
                try {
                    ContentService.updateBookmark(contentUid, params.bookmark, params.source)
                    // The cache and the item change only after the server call returns, so the UI
                    // updates after the response arrives, not on the tap.
                    applyState(contentUid, params.bookmark, null, memberNews)
                    val context = MTRMobileApplication.appContext()
                    if (params.bookmark) {
                        val toastText = context.getString(R.string.v3_newsfeed_bookmarked_toast)
                        ToastUtils.showToast(context, toastText)
                    } else {
                        val toastText = context.getString(R.string.v3_newsfeed_cancel_bookmarked_toast)
                        ToastUtils.showToast(context, toastText)
                    }
                    if (memberNews != null) {
                        EventBusManager.getInstance().post(NewsfeedBookmarkEvent(memberNews, params.bookmark))
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so the coroutine still cancels; any other failure
                    // is swallowed, leaving the state unchanged with no toast or event.
                    if (e is CancellationException) throw e
                } finally {
                    // Clearing the job in finally lets the next request start even after a
                    // failure.
                    state.bookmarkJob = null
                }
            }
        }
        if (params.like != null && state.likeJob == null) {
            state.likeJob = scope.launch {
                try {
                    ContentService.updateLike(contentUid, params.like, params.source)
                    applyState(contentUid, null, params.like, memberNews)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                } finally {
                    state.likeJob = null
                }
            }
        }
    }

    private fun applyState(contentUid: String, bookmark: Boolean?, like: Boolean?, memberNews: MemberNews?) {
        val state = states.get(contentUid) ?: return

        if (bookmark != null) {
            if (memberNews != null) {
                memberNews.isBookmarked = bookmark
            }
            state.isBookmarked = bookmark
        }

        if (like != null) {
            state.isLiked = like
            if (memberNews != null) {
                memberNews.setLiked(like)
            }
            // The count moves by one from its current value, e.g. a cached 10 becomes 11 on like
            // and goes back to 10 on unlike.
            if (like) {
                if (memberNews != null) {
                    memberNews.ratingCount++
                }
                state.ratingCount++
            } else {
                if (memberNews != null) {
                    memberNews.ratingCount--
                }
                state.ratingCount--
            }
        }
        // Listeners receive the shared mutable state object itself, on the main thread.
        notifyListeners(state)
    }

    fun syncState(newsFeed: MemberNews) {
        val contentUid = contentUidOf(newsFeed)
        if (contentUid.isNullOrEmpty()) return
        // An existing entry is overwritten from the item, so fresh item data replaces the cache.
        // Both branches hand the same shared object to the item.
        val cachedState = states.get(contentUid)
        if (cachedState != null) {
            cachedState.isBookmarked = newsFeed.isBookmarked
            cachedState.isLiked = newsFeed.isLiked()
            cachedState.ratingCount = newsFeed.ratingCount
            newsFeed.setLatestLikeBookmarkState(cachedState)
        } else {
            val state = MutableLikeBookmarkState(
                contentUid,
                newsFeed.isBookmarked,
                newsFeed.isLiked(),
                newsFeed.ratingCount
            )
            states.put(contentUid, state)
            newsFeed.setLatestLikeBookmarkState(state)
        }
    }

    fun addListener(lifecycleOwner: LifecycleOwner, listener: LikeBookmarkListener) {
        // A repeated listener is ignored, so its removal stays tied to the first owner's
        // lifecycle.
        if (listeners.contains(listener)) return
        listeners.add(listener)
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                listeners.remove(listener)
            }
        })
    }

    fun findState(contentUid: String?): LikeBookmarkState? {
        // Null is returned for a null or empty uid, and for any uid not yet synced.
        return if (contentUid.isNullOrEmpty()) null else states.get(contentUid)
    }

    fun updateLikeBookmark(news: MemberNews?, params: LikeBookmarkRequest) {
        if (news == null) return
        val contentUid = contentUidOf(news)
        if (contentUid.isNullOrEmpty()) return
        // The request may carry like, bookmark or both; each is sent and guarded separately.
        postLikeOrBookmarkRequest(contentUid, params, news)
    }
}
