/*
 * Feeds a ViewPager with one page per PhotoOrVideo: an item with a non-empty YouTube video ID
 * becomes an inflated player layout, and any other item becomes a center-cropped ImageView.
 * Created pages are stored in itemViews by position and cleared when destroyed. The play, pause
 * and current-player methods resolve currentPosition to that stored view and its data binding, and
 * they return false or null when the page is missing or is not a video. Player and mute state come
 * from LiveData observed with the container's context, so that context must be a LifecycleOwner.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.newsfeed

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.PhotoOrVideo
import com.fenbetec.mtrmobile.v3.ui.main.PlayerCoverBindingBase
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2
import com.fenbetec.mtrmobile.v3.utils.setVisibleOrGone
import app.format.NewsFeedUtils
import app.state.ReadyState
import views.ViewUtils
import java.lang.ref.WeakReference

class NewsfeedPagerAdapter : PagerAdapter() {

    /**
     * Defaults to empty, so the pager shows no pages until setItems is called.
     */
    private var items: List<PhotoOrVideo> = listOf()

    // 記錄已建立的 item view
    private var itemViews: MutableList<View?> = mutableListOf()

    // 當前頁的 index
    private var currentPosition: Int = -1

    private var selectedPage: Int = -1

    // 點擊事件 listener
    private var clickListener: NewsFeedClickListener? = null

    /**
     * 當 item 被創建時回調
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        // The ViewPager only passes positions below getCount, so this index is in range for the
        // current list.
        val photoOrVideo = items[position]

        // 有 YouTube 影片 ID 時顯示影片，否則顯示圖片
        if (!photoOrVideo.youtube_video_id.isNullOrEmpty()) {
            val videoView = createVideoView(context, container, photoOrVideo)
            // No layout params are passed here; the view keeps the params it got when inflated
            // against the container with attachToRoot false.
            container.addView(videoView)
            // itemViews is written by index, not appended, so setItems must have sized it to
            // items.size before any page is instantiated.
            itemViews[position] = videoView
            return videoView
        }

        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        when {
            // A non-empty image URL takes priority over the ad drawable; if both are absent, the
            // ImageView stays blank.
            !photoOrVideo.imageURL.isNullOrEmpty() -> {
                // Cache expiry of 14 days works out to 14 × 86,400,000 = 1,209,600,000 ms.
                ImageLoader2.createRequest(photoOrVideo.imageURL)
                    .expireAfter(14 * DateUtils.DAY_IN_MILLIS)
                    .into(imageView)
            }
            photoOrVideo.adMainImage != null -> {
                imageView.setImageDrawable(photoOrVideo.adMainImage)
            }
        }
        container.addView(imageView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // 記錄 view 方便之後取用
        itemViews[position] = imageView

        // Only the listener set at creation time is attached; a page created before
        // setOnClickListener gets a null listener.
        ViewUtils.setClickListener(imageView, clickListener)

        return imageView
    }

    override fun getCount(): Int = items.size

    /**
     * Returning POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, which
     * matches setItems resetting itemViews.
     */
    override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE

    /**
     * 當 item 被銷毀時回調
     */
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        val itemView = item as View
        // Removes this owner's observers on the player's ready and playing LiveData, which were
        // registered in createVideoView.
        itemView.getBinding()?.playerView?.let { playerView ->
            val owner = container.context as LifecycleOwner
            playerView.readyState.removeObservers(owner)
            playerView.playingState.removeObservers(owner)
        }
        // 移除並清空記錄
        container.removeView(itemView)
        // The slot is found by the view itself rather than by position. After setItems replaces
        // itemViews, an old page is not found (index -1), and the new list is left untouched.
        val index = itemViews.indexOf(itemView)
        if (index != -1) itemViews[index] = null
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    /**
     * 設定當前播放的頁碼
     */
    fun setCurrentPosition(position: Int) {
        // An out-of-range value such as 5 with 3 items becomes -1, so the play, pause and
        // current-player calls then return false or null.
        currentPosition = if (position in items.indices) position else -1
    }

    /**
     * 設定滑動後頁碼
     */
    fun setSelectedPage(page: Int) {
        selectedPage = page
        // The listener is told the new page so that clicks can report which item was tapped.
        clickListener?.setPosition(page)
    }

    /**
     * 判斷是否有載入影片 View
     */
    fun hasLoadedVideo(): Boolean {
        if (itemViews.isEmpty()) return false

        // 遍歷所有 itemView，有一個是影片 view 即 return true
        return itemViews.any { it.getBinding() != null }
    }

    /**
     * 判斷當前頁是否已載入影片 View
     */
    fun hasCurrentVideo(): Boolean = currentPosition != -1 && getItemView(currentPosition).getBinding() != null

    /**
     * 取得指定頁的 view
     */
    fun getItemView(position: Int): View? = itemViews[position]

    /**
     * 暫停當前播放器
     */
    fun pauseCurrentVideo(): Boolean {
        // Returns false when no page is current or the current page is an image or not yet
        // created; otherwise it passes on the player's own result.
        if (currentPosition == -1) return false
        val binding = getItemView(currentPosition).getBinding() ?: return false
        return binding.playerView.pauseIfPlaying()
    }

    /**
     * 播放當前播放器
     */
    fun playCurrentVideo(): Boolean {
        if (currentPosition == -1) return false
        val binding = getItemView(currentPosition).getBinding() ?: return false
        return binding.playerView.resumePlayback()
    }

    /**
     * 取得當前播放器
     */
    fun getCurrentPlayerView(): LSYouTubePlayerView? {
        if (currentPosition == -1) return null
        return getItemView(currentPosition).getBinding()?.playerView
    }

    /**
     * 設定滑動清單
     */
    fun setItems(data: List<PhotoOrVideo>) {
        // itemViews is replaced before notifyDataSetChanged so that the instantiateItem calls this
        // triggers find slots of the new size. currentPosition is reset because the old index may
        // point to a different item.
        items = data
        itemViews = MutableList(items.size) { null } // 清空記錄
        currentPosition = -1
        notifyDataSetChanged()
    }

    /**
     * 設定 item 點擊事件的 listener
     */
    fun setOnClickListener(listener: NewsFeedClickListener) {
        this.clickListener = listener
    }

    /**
     * 加載 YouTube 視頻的顯示視圖
     */
    private fun createVideoView(context: Context, container: ViewGroup, photoOrVideo: PhotoOrVideo): View {
        // 創建綁定
        val binding = DataBindingUtil.inflate<PlayerCoverBindingBase>(
            LayoutInflater.from(context),
            R.layout.v3_cell_newsfeed_video,
            container,
            false
        )

        val playerView = binding.playerView
        // The play button in this layout serves as the mute toggle.
        val muteBtn: ImageButton = binding.playButton

        // 初始化 YouTube 播放器
        playerView.initializePlayer()

        // 設定 player 蓋板點擊事件
        ViewUtils.setClickListener(binding.coverContainer, clickListener)

        // 隱藏控制列
        playerView.playerUIController.showUI(false)

        // 監聽播放器狀態
        playerView.readyState.observe(context as LifecycleOwner) { state ->
            when (state) {
                "isReady" -> {
                    // When autoplay is allowed, loadVideo starts playback from 0 seconds;
                    // otherwise cueVideo only prepares the video. Ready states other than
                    // "isReady" and "ended" are ignored.
                    if (NewsFeedUtils.isAutoPlayAllowed(context)) {
                        playerView.player.loadVideo(photoOrVideo.youtube_video_id, 0f)
                    } else {
                        playerView.player.cueVideo(photoOrVideo.youtube_video_id, 0f)
                    }
                }
                "ended" -> {
                    // At the end of a video, the player is asked to resume only if autoplay is
                    // allowed.
                    if (NewsFeedUtils.isAutoPlayAllowed(context)) playerView.resumePlayback()
                }
            }
        }

        bindMuteButton(context, muteBtn, playerView)

        return binding.root
    }

    /**
     * 控制靜音按鈕的顯示與事件綁定
     */
    private fun bindMuteButton(context: Context, muteBtn: ImageButton, playerView: LSYouTubePlayerView) {
        // The LiveData observer captures only this weak reference, so it does not keep the button
        // reachable by itself.
        val muteBtnRef = WeakReference(muteBtn)

        // 初始化靜音按鈕圖示
        val initResId = if (ReadyState.getInstance().ready.value == true) {
            R.drawable.icon_video_sound_off
        } else {
            R.drawable.icon_video_sound_on
        }

        muteBtn.setImageResource(initResId)

        // 監聽靜音狀態
        ReadyState.getInstance().ready.observe(context as LifecycleOwner) { ready ->
            muteBtnRef.get()?.let { ref ->
                ready?.let { ref.setImageResource(if (it) R.drawable.icon_video_sound_off else R.drawable.icon_video_sound_on) }
            }
        }

        // 點擊切換靜音
        ViewUtils.setClickListener(muteBtn, this::toggleMute)

        // 綁定播放狀態，隱藏或顯示按鈕
        playerView.playingState.observe(context) { isPlaying ->
            setVisibleOrGone(muteBtn, isPlaying == true)
        }
    }

    /**
     * 切換靜音狀態
     */
    private fun toggleMute(view: View) {
        // A null value counts as true, so the first toggle sets false. For example, null or true
        // becomes false, and false becomes true.
        val isReady = ReadyState.getInstance().ready.value ?: true
        ReadyState.getInstance().ready.value = !isReady
    }
}
