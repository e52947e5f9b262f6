/*
 * Logs a "news" analytics event with the content UID of the station news shown in a ViewPager2
 * when that pager comes on screen. bind points the logger at a pager and its station list and
 * moves the page callback and scroll listener off any previous pager. Page selection sets
 * currentNews and forces a check, while scrolling and lifecycle resume re-check the same news.
 * logNewsVisibility logs only when isPagerVisible returns false, meaning at least 20% of the
 * pager's height is on screen. wasVisible arms the next log after the pager has been off screen or
 * the owner has paused.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.StationMemberNews
import utilV2.AnalyticsUtil

class RouteDetailNewsFeedEventLogger(
    private val lifecycle: Lifecycle
) {
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null
    private var lifecycleObserver: LifecycleObserver? = null
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null
    private var pager: ViewPager2? = null

    /**
     * Starts true, so the first check that finds the pager on screen logs; true means the next
     * on-screen check may log.
     */
    private var wasVisible = true
    private var currentNews: MemberNews? = null
    private val visibleRect: Rect = Rect()

    /**
     * Precondition: stations must cover every page index, because onPageSelected indexes the list
     * directly.
     */
    class StationNewsPageListener(
        private val stations: List<StationMemberNews>,
        private val logger: RouteDetailNewsFeedEventLogger
    ) : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val news = stations[position].memberNews
            logger.currentNews = news
            // forceLog logs the new page even if the previous page was already logged while on
            // screen, but still only when the pager is on screen.
            logger.logNewsVisibility(news, forceLog = true)
        }
    }

    // Returns true when the pager is missing, hidden, or less than 20% of it is on screen.
    private fun isPagerVisible(): Boolean {
        val p = pager ?: return true
        if (p.measuredHeight == 0 || p.visibility != View.VISIBLE || !p.isAttachedToWindow) return true
        // A false result from getGlobalVisibleRect means no part of the pager is on screen.
        if (!p.getGlobalVisibleRect(visibleRect)) return true
        val visible = visibleRect.bottom - visibleRect.top
        // Example: measuredHeight 500 gives a threshold of 100; a visible height of 90 returns
        // true (off screen), and 150 returns false.
        return visible < p.measuredHeight * 0.2
    }

    private fun registerLifecycleObserver() {
        // The guard keeps a single observer however many times bind runs.
        if (lifecycleObserver == null) {
            lifecycleObserver = object : DefaultLifecycleObserver {
                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                    // Re-arms logging so the news showing on resume is counted again.
                    wasVisible = true
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    logNewsVisibility(currentNews)
                }
            }
            lifecycle.addObserver(lifecycleObserver!!)
        }
    }

    private fun attachPageCallback(pager: ViewPager2, stations: List<StationMemberNews>?) {
        // Removes the previous callback from the pager passed in; bind has already removed it from
        // any old pager.
        pageCallback?.let {
            pager.unregisterOnPageChangeCallback(it)
            pageCallback = null
        }
        // Cleared first, so with an empty list no earlier station's news is logged on later
        // scrolls or resumes.
        currentNews = null
        if (stations.isNullOrEmpty()) return

        val callback = StationNewsPageListener(stations, this)
        pageCallback = callback
        pager.registerOnPageChangeCallback(callback)
    }

    private fun attachScrollListener(pager: ViewPager2) {
        // Attached once per bound pager. It fires for any scroll in the pager's view tree.
        if (scrollListener != null) return
        val listener = ViewTreeObserver.OnScrollChangedListener {
            logNewsVisibility(currentNews)
        }
        pager.viewTreeObserver.addOnScrollChangedListener(listener)
        scrollListener = listener
    }

    private fun logNewsVisibility(news: MemberNews?, forceLog: Boolean = false) {
        news ?: return
        // isPagerVisible returns true when the pager is hidden, so this branch runs when it is on
        // screen; it logs once per hidden-to-shown change unless forced.
        if (!isPagerVisible()) {
            if (wasVisible || forceLog) {
                AnalyticsUtil.logEvent("news", news.contentUID)
            }
            wasVisible = false
        } else {
            wasVisible = true
        }
    }

    fun bind(pager: ViewPager2?, stations: List<StationMemberNews>?) {
        pager ?: return
        val oldPager = this.pager
        if (oldPager != null && oldPager !== pager) {
            pageCallback?.let { oldPager.unregisterOnPageChangeCallback(it) }
            scrollListener?.let {
                val observer = oldPager.viewTreeObserver
                // Removing a listener from a ViewTreeObserver that is no longer alive throws
                // IllegalStateException, hence the isAlive check.
                if (observer.isAlive) observer.removeOnScrollChangedListener(it)
            }
            // Cleared so attachScrollListener adds a fresh listener to the new pager.
            scrollListener = null
        }
        // Set before the listeners are attached so isPagerVisible measures the new pager.
        this.pager = pager

        // The lifecycle observer and scroll listener are added only when there is news; the page
        // callback is reset either way.
        if (!stations.isNullOrEmpty()) {
            registerLifecycleObserver()
            attachScrollListener(pager)
        }
        attachPageCallback(pager, stations)
    }
}
