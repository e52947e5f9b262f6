/*
 * Records which YouTubePlayerView is fullscreen, so exitFullscreen can ask that player to leave
 * fullscreen. The state is set only when the superclass reports a successful move. It is cleared
 * on every show call, even when the superclass returns false.
 */
package app.binding.checkbox

import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView

abstract class PlayerFullscreenListener : FullscreenHelper() {

    var youTubePlayerView: YouTubePlayerView? = null
        private set

    var isFullscreen = false
        private set

    override fun shouldShowControls(playerView: View): Boolean {
        val result = super.shouldShowControls(playerView)
        youTubePlayerView = null
        isFullscreen = false
        return result
    }

    override fun shouldHideControls(playerView: View): Boolean {
        val result = super.shouldHideControls(playerView)
        if (result) {
            // The cast throws if the moved view is not a YouTubePlayerView.
            youTubePlayerView = playerView as YouTubePlayerView
            isFullscreen = true
        }
        return result
    }

    /**
     * Returns true only after telling a known fullscreen player to exit; otherwise false.
     */
    fun exitFullscreen(): Boolean {
        val localYouTubePlayerView = youTubePlayerView
        if (isFullscreen && localYouTubePlayerView != null) {
            localYouTubePlayerView.exitFullScreen()
            return true
        }
        return false
    }
}
