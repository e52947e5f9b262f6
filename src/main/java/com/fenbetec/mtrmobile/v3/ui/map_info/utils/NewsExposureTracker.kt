/*
 * Logs a newsfeed impression for the news item shown in a ViewPager2 when at least a fifth of the
 * pager is on screen. bind attaches a page callback, a scroll listener on the pager's view tree
 * and a lifecycle observer. Selecting a page logs at once if the pager is visible. Scrolling and
 * resume log only after the pager has been hidden or the lifecycle has restarted, so one stretch
 * of visibility yields one log, gated by the shared wasVisible flag.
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
import utilV2.AnalyticsTracker

class NewsExposureTracker(private val lifecycle: Lifecycle) {
    private var currentNews: MemberNews? = null
    /**
     * true arms the next visible check to log an exposure. It is set again whenever the pager is
     * hidden and in the onStart callback.
     */
    private var wasVisible = true
    private val visibleRect = Rect()
    private var lifecycleObserver: LifecycleObserver? = null
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null
    private var pageChangeListener: ViewPager2.OnPageChangeCallback? = null
    private var pager: ViewPager2? = null

    /**
     * A missing pager, zero height, a visibility other than VISIBLE, a detached view or one that
     * is fully clipped all count as hidden. Example: a height of 500 with 90 px showing is under
     * 100 px, so the pager counts as hidden.
     */
    private fun isPagerHidden(): Boolean {
        val pager = pager ?: return true

        if (pager.measuredHeight == 0 || pager.visibility != View.VISIBLE || !pager.isAttachedToWindow) {
            return true
        }

        if (!pager.getGlobalVisibleRect(visibleRect)) return true

        // less than 20% of the pager on screen counts as hidden
        return visibleRect.height() < pager.measuredHeight * 0.2
    }

    private fun registerLifecycleObserver() {
        // Registered once per tracker and kept for later binds.
        if (lifecycleObserver != null) return
        val observer = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                trackNewsExposure(currentNews)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                wasVisible = true
            }
        }
        lifecycle.addObserver(observer)
        lifecycleObserver = observer
    }

    private fun setupPageListener(pager: ViewPager2, memberNewsList: List<StationMemberNews>?) {
        pageChangeListener?.let {
            this.pager?.unregisterOnPageChangeCallback(it)
            pageChangeListener = null
        }

        // Cleared so that scroll and resume events log nothing until a page of the new list is
        // selected.
        currentNews = null

        if (memberNewsList != null && memberNewsList.isNotEmpty()) {
            pageChangeListener = NewsPageChangeListener(memberNewsList, this)
            pager.registerOnPageChangeCallback(pageChangeListener!!)
        }
    }

    private fun addScrollListener(pager: ViewPager2) {
        // Added once per bound pager; bind removes it from a previous pager's view tree.
        if (scrollListener != null) return
        val listener = ViewTreeObserver.OnScrollChangedListener {
            trackNewsExposure(currentNews)
        }
        pager.viewTreeObserver.addOnScrollChangedListener(listener)
        scrollListener = listener
    }

    /**
     * A hidden pager re-arms the flag. force skips the flag check for page changes, but a hidden
     * pager still logs nothing.
     */
    private fun trackNewsExposure(news: MemberNews?, force: Boolean = false) {

        if (news == null) return
        val hidden = isPagerHidden()
        if (hidden) {
            wasVisible = true
        } else if (wasVisible || force) {
            AnalyticsTracker.trackNewsfeedImpression(
                "news",
                news.contentUID
            )
            wasVisible = false
        }
    }

    fun bind(
        pager: ViewPager2?,
        memberNewsList: List<StationMemberNews>?,
    ) {
        if (pager == null) return
        val oldPager = this.pager
        // Rebinding to a different pager first removes the scroll listener from the old view tree.
        // isAlive is checked because removing a listener from a dead observer throws.
        if (oldPager != null && oldPager !== pager) {
            scrollListener?.let {
                val observer = oldPager.viewTreeObserver
                if (observer.isAlive) observer.removeOnScrollChangedListener(it)
            }
            scrollListener = null
        }

        // With a null or empty list, no lifecycle observer or scroll listener is added, and
        // setupPageListener leaves no page callback.
        if (memberNewsList != null && memberNewsList.isNotEmpty()) {
            registerLifecycleObserver()
            addScrollListener(pager)
        }


        setupPageListener(pager, memberNewsList)
        // Assigned last because setupPageListener unregisters the old callback from the previous
        // pager held in this field.
        this.pager = pager
    }

    private class NewsPageChangeListener(
        private val list: List<StationMemberNews>,
        private val tracker: NewsExposureTracker
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // position indexes the list directly, so the pager's pages must match the list in
            // order and size.
            val news = list[position].memberNews
            tracker.currentNews = news
            tracker.trackNewsExposure(news, force = true)
        }
    }
}
