/*
 * Tracks the current page of the news-feed video pager for the adapter, pausing the previous video
 * and resuming the new one when autoplay is allowed. The first scroll callback after
 * resetScrollHandled records the scrolled position and its video binding; page selection pauses
 * that binding.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.newsfeed

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.format.NewsFeedUtils
import com.fenbetec.mtrmobile.v3.ui.main.PlayerCoverBindingBase

abstract class YouTubePageChangeListener(
    private val context: Context,
    private val adapter: NewsfeedVideoAdapter
) : ViewPager.OnPageChangeListener {
    private var currentHolder: PlayerCoverBindingBase? = null
    /**
     * While true, onPageScrolled does nothing; only resetScrollHandled clears it.
     */
    private var scrollHandled = false

    fun resetScrollHandled() {
        scrollHandled = false
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // 滾動中只更新邏輯，不觸發 UI 操作
        if (!scrollHandled) {
            scrollHandled = true
            adapter.setCurrentPosition(position)
            currentHolder = NewsfeedBindingHelper.getVideoBinding(adapter.getViewAt(position))
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
        // 只在頁面完全切換后才觸發暫停
        currentHolder?.playerView?.pauseIfPlaying()

        // If autoplay is not allowed, currentHolder keeps the binding already paused above.
        adapter.setCurrentPosition(position)
        if (NewsFeedUtils.isAutoPlayAllowed(context)) {
            adapter.getViewAt(position)?.let {
                currentHolder = DataBindingUtil.getBinding<PlayerCoverBindingBase>(it)
                currentHolder?.let { holder -> holder.playerView?.resumePlayback() }
            }
        }
    }
}
