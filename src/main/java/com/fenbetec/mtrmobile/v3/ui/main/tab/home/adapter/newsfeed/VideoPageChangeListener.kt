/*
 * Keeps NewsfeedPagerAdapter's current position in step with a ViewPager and moves playback
 * between video pages. The first onPageScrolled after resetScrollState records the position and
 * its binding. onPageSelected then logs any pending video ID, pauses that recorded player and
 * moves the current position. When autoplay is allowed, it also resumes the selected page's player
 * and records that binding. resetScrollState must be called again to re-arm the scroll capture.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.newsfeed

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.fenbetec.mtrmobile.v3.ui.main.PlayerCoverBindingBase
import app.format.NewsFeedUtils
import utilV2.EventTracker

class VideoPageChangeListener(
    private val context: Context,
    private val adapter: NewsfeedPagerAdapter
) : ViewPager.OnPageChangeListener {

    // 當前使用中的播放器
    private var currentBinding: PlayerCoverBindingBase? = null

    // 是否已經處理完滾動事件（防止重複執行）
    private var scrollHandled: Boolean = false

    // 待處理的影片 ID
    private var pendingVideoId: String? = null

    /**
     * This only logs a swipe event, and only for a non-empty ID; the ID is cleared afterwards, so
     * it is logged at most once.
     */
    private fun playPendingVideo() {
        pendingVideoId.takeIf { !it.isNullOrEmpty() }?.let { videoId ->
            EventTracker.logNewsfeedSwipe(videoId)
        }
        pendingVideoId = null
    }

    /**
     * 滑動中觸發
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // Only the first scroll callback is handled; later frames of the same swipe are skipped
        // until resetScrollState.
        if (!scrollHandled) {
            scrollHandled = true

            // 更新當前播放位置，並記下該 position 對應的播放器
            adapter.setCurrentPosition(position)
            currentBinding = adapter.getItemView(position).getBinding()
        }
    }

    /**
     * 選中新頁面時觸發
     */
    override fun onPageSelected(position: Int) {
        playPendingVideo()

        // 暫停當前播放影片
        currentBinding?.playerView?.pauseIfPlaying()

        // 更新當前播放位置
        adapter.setCurrentPosition(position)

        // When autoplay is off, currentBinding keeps pointing at the player that was just paused.
        if (NewsFeedUtils.isAutoPlayAllowed(context)) {
            // 取得需播放的影片播放器
            val itemView = adapter.getItemView(position)
            if (itemView != null) {
                // An image page has no binding, so currentBinding becomes null. If the page is not
                // instantiated, itemView is null and the previous binding is kept.
                val binding = DataBindingUtil.getBinding<PlayerCoverBindingBase>(itemView)
                binding?.playerView?.resumePlayback()
                currentBinding = binding
            }
        }
    }

    /**
     * 滑動狀態改變時觸發
     */
    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * 重置滾動狀態（用於下一次滑動重新觸發）
     */
    fun resetScrollState() {
        scrollHandled = false
    }

    /**
     * 設定待處理的影片 ID
     */
    fun setPendingVideoId(videoId: String?) {
        pendingVideoId = videoId
    }
}
