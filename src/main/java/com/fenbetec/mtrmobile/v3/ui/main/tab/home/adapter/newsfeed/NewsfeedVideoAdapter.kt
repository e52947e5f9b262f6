/*
 * Feeds a ViewPager with newsfeed pages. Each PhotoOrVideo without a YouTube id becomes a cropped
 * image, and every other item becomes an inflated player cover. setData replaces the items, resets
 * the parallel views list to nulls and clears the current position; instantiateItem fills a slot
 * and destroyItem empties it again. The host marks a page with setCurrentPosition, and the
 * current-video queries and pauseCurrentVideo read the binding of the view in that slot. Player
 * state reaches each page through LiveData observers tied to the container's context as
 * LifecycleOwner, and one shared VolumeSettings mute flag drives every page's sound icon.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.newsfeed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import settings.VolumeSettings
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.PhotoOrVideo
import com.fenbetec.mtrmobile.v3.ui.main.PlayerCoverBindingBase
import com.fenbetec.mtrmobile.v3.utils.setVisible
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.image.ImageLoaderFacade
import app.format.NewsFeedUtils
import java.lang.ref.WeakReference

class NewsfeedVideoAdapter : PagerAdapter() {
    /**
     * Items in page order; setData replaces the whole list.
     */
    private var items: List<PhotoOrVideo> = mutableListOf()
    /**
     * Parallel to items and sized by setData. A slot is null until its page is instantiated and
     * becomes null again after destroyItem, so a lookup by position can return null.
     */
    private var views: MutableList<View?> = mutableListOf()
    /**
     * Copied onto image pages and video covers when they are created, so it reaches only pages
     * instantiated after it is set.
     */
    private var listener: View.OnClickListener? = null
    /**
     * Index of the page the host marks as current, or -1 when there is none; setCurrentPosition
     * and setData keep it in range or at -1.
     */
    private var currentPosition = -1

    override fun getCount(): Int = items.size

    /**
     * instantiateItem returns the page view itself as the key, so the match is by identity.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view == item

    fun setOnClickListener(listener: View.OnClickListener) {
        this.listener = listener
    }

    /**
     * Throws if position is outside the views list, whose size equals the item count after
     * setData.
     */
    fun getViewAt(position: Int): View? {
        return views[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val newsfeedVideo = items[position]
        // A null or empty YouTube id makes the page a still image; any other id makes it a player
        // page.
        if (newsfeedVideo.youtube_video_id.isNullOrEmpty()) {
            val view = ImageView(context)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            // The remote image URL wins. The ad's own drawable is used only when there is no URL,
            // and with neither the view stays blank.
            if (!newsfeedVideo.imageURL.isNullOrEmpty()) {
                // cache for 14 days
                ImageLoaderFacade.requestFor(newsfeedVideo.imageURL)
                    .cacheFor(1209600000L).into(view)
            } else {
                newsfeedVideo.adMainImage?.let { image ->
                    view.setImageDrawable(image)
                }
            }
            container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            views[position] = view
            view.setOnClickListener(this.listener)
            return view
        } else {
            // The view is inflated with the container as parent but is not attached, so the
            // addView below attaches it with the layout params generated for that parent.
            val view = createVideoView(context, container, newsfeedVideo)
            container.addView(view)
            views[position] = view
            return view
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        val view = item as View
        // The slot is found by view identity rather than by position; a view not in the list
        // leaves the list unchanged.
        views.indexOf(view).takeIf { it != -1 }?.let {
            views[it] = null
        }
        // Only video pages have a PlayerCoverBindingBase. For those, every observer this owner
        // holds on the ready and playing LiveData is removed, including the ones added in
        // createVideoView.
        NewsfeedBindingHelper.getVideoBinding(view)?.let { binding ->
            val owner = container.context as LifecycleOwner
            binding.playerView.readyState.removeObservers(owner)
            binding.playerView.playingState.removeObservers(owner)
        }
        container.removeView(view)
    }

    private fun createVideoView(context: Context, parent: ViewGroup, video: PhotoOrVideo): View {
        val binding = DataBindingUtil.inflate<PlayerCoverBindingBase>(LayoutInflater.from(context), R.layout.v3_cell_newsfeed_video, parent, false)
        // The player is initialized first. Then its built-in UI is hidden, and clicks on the cover
        // go to the shared listener.
        binding.playerView.initializePlayer()
        binding.coverContainer.setOnClickListener(listener)
        binding.playerView.playerUIController.showUI(false)
        // The container's context must be a LifecycleOwner or this cast throws. The observer is
        // removed when the page is destroyed.
        binding.playerView.readyState.observe(context as LifecycleOwner) { state ->
            handlePlayerEvent(
                binding, video, context,
                state as String?
            )
        }
        val playButton = binding.playButton
        val playerView = binding.playerView
        // The play button also serves as the mute toggle and is shown only while the video plays.
        bindMuteButton(context, playButton, playerView)
        return binding.root
    }

    private fun bindMuteButton(context: Context, playButton: ImageButton, playerView: LSYouTubePlayerView) {
        // Only the mute observer holds the button weakly; updateMuteIcon skips the update once the
        // button is gone.
        val buttonRef = WeakReference(playButton)
        val isMuted = VolumeSettings.getInstance().muted
        // The icon is set now from the current value so it is correct before the observer first
        // fires; a null value shows sound on.
        playButton.setImageResource(if (isMuted.value == true) R.drawable.icon_video_sound_off else R.drawable.icon_video_sound_on)
        isMuted.observe(context as LifecycleOwner) {
            updateMuteIcon(buttonRef, it)
        }
        playButton.setOnClickListener { v ->
            toggleSound(v)
        }
        // The button is visible while the video plays and hidden otherwise.
        playerView.playingState.observe(context) { playing ->
            applyMuteState(playButton, playing as Boolean)
        }
    }

    /**
     * Null when no page is current, when the current page is not instantiated, or when it is an
     * image page.
     */
    fun getCurrentPlayerView(): LSYouTubePlayerView? {
        return if (currentPosition == -1) {
            null
        } else {
            val view = getViewAt(currentPosition)
            NewsfeedBindingHelper.getVideoBinding(view)?.playerView
        }
    }

    /**
     * Every slot is reset to null and the current page to -1 before notifying, so the
     * current-video queries return nothing until setCurrentPosition is called again.
     */
    fun setData(data: List<PhotoOrVideo>) {
        this.items = data
        val size = data.size
        this.views = MutableList(size) { null }
        this.currentPosition = -1
        notifyDataSetChanged()
    }

    /**
     * True when any instantiated page is a video page; empty slots and image pages count as false.
     */
    fun hasVideoView(): Boolean {
        return views.any { view ->
            NewsfeedBindingHelper.getVideoBinding(view) != null
        }
    }

    fun hasCurrentVideoView(): Boolean {
        return if (this.currentPosition == -1) {
            false
        } else {
            return NewsfeedBindingHelper.getVideoBinding(this.getViewAt(this.currentPosition)) != null
        }
    }

    /**
     * A null playing state counts as not playing.
     */
    fun isCurrentVideoPlaying(): Boolean {
        if (currentPosition != -1) {
            val videoBinding: PlayerCoverBindingBase? = NewsfeedBindingHelper.getVideoBinding(this.getViewAt(this.currentPosition))
            if (videoBinding != null) {
                val pauseIfPlaying: Boolean = videoBinding.playerView.playingState.value == true
                if (pauseIfPlaying) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns the result of pauseIfPlaying, or false when there is no current video page.
     */
    fun pauseCurrentVideo(): Boolean {
        if (currentPosition != -1) {
            val videoBinding: PlayerCoverBindingBase? = NewsfeedBindingHelper.getVideoBinding(this.getViewAt(this.currentPosition))
            if (videoBinding != null) {
                val resumePlayback: Boolean = videoBinding.playerView.pauseIfPlaying()
                if (resumePlayback) {
                    return true
                }
            }
        }
        return false
    }

    fun setCurrentPosition(position: Int) {
        // A position out of range, for example 5 with 3 items, clears the current page to -1
        // instead of failing later in getViewAt.
        this.currentPosition = if (position >= 0 && position < items.size) position else -1
    }

    private var selectedPage: Int = -1

    fun selectPage(position: Int) {
        selectedPage = position
        listener?.onPageSelected(position)
    }

    companion object {
        private fun handlePlayerEvent(
            binding: PlayerCoverBindingBase,
            video: PhotoOrVideo,
            context: Context,
            state: String?
        ) {
            // On ready, the cover's player view cues the clip from 0 s. The underlying player then
            // loads the clip when autoplay is allowed and only cues it otherwise.
            if (state == "isReady") {
                binding.playerView.cueVideo(video.youtube_video_id, 0f)
                if (NewsFeedUtils.isAutoPlayAllowed(context)) {
                    binding.playerView.player.loadVideo(video.youtube_video_id, 0f)
                } else {
                    binding.playerView.player.cueVideo(video.youtube_video_id, 0f)
                }
            } else if (state == "ended") {
                if (NewsFeedUtils.isAutoPlayAllowed(context)) {
                    binding.playerView.resumePlayback()
                }
            }
        }

        private fun updateMuteIcon(
            buttonRef: WeakReference<ImageButton>,
            muted: Boolean?
        ) {
            val button = buttonRef.get()
            // A null value or a collected button leaves the icon unchanged.
            if (muted != null && button != null) {
                button.setImageResource(if (muted) R.drawable.icon_video_sound_off else R.drawable.icon_video_sound_on)
            }
        }

        private fun toggleSound(v: View?) {
            val muteLiveData = VolumeSettings.getInstance().muted
            // An unknown mute state counts as unmuted, so the first tap mutes.
            val currentMute = muteLiveData.value ?: false
            muteLiveData.setValue(!currentMute)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        private fun applyMuteState(button: ImageButton, playing: Boolean) {
            if (playing) {
                button.setVisible(true)
            } else {
                button.setVisible(false)
            }
        }
    }
}
