/*
 * Remembers which YouTubePlayerView is in full screen, so exitFullScreen can ask that player to
 * leave. The tracked view and flag are set only when the parent's enter succeeds. They are cleared
 * on every exit, whatever the parent returns.
 */
package app.format

import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView

open class FullScreenPlayerHelper : FullScreenHelper() {

    private var fullScreenPlayerView: YouTubePlayerView? = null
    open val playerView: YouTubePlayerView?
        get() = fullScreenPlayerView
    private var fullScreen = false

    override fun onExitFullScreen(playerView: View): Boolean {
        val result = super.onExitFullScreen(playerView)
        fullScreenPlayerView = null
        fullScreen = false
        return result
    }

    override fun onEnterFullScreen(playerView: View): Boolean {
        val result = super.onEnterFullScreen(playerView)
        if(result) {
            // Requires the entered view to be a YouTubePlayerView; any other type throws here.
            fullScreenPlayerView = playerView as YouTubePlayerView
            fullScreen = true
        }
        return result
    }

    /**
     * @return `true` if a player view was in full screen mode,
     * `false` otherwise.
     */
    fun exitFullScreen(): Boolean {
        val player = playerView
        return if (isFullScreen() && player != null) {
            player.exitFullScreen()
            true
        } else {
            false
        }
    }

    open fun isFullScreen(): Boolean = fullScreen
}
