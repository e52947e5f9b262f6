/*
 * Base adapter with empty, final playback start and stop handlers and control hooks that return
 * false.
 */
package app.player

import android.view.View

abstract class PlayerListenerAdapter : PlayerCallback, ViewSizeListener {
    final override fun onPlaybackStarted() {}
    final override fun onPlaybackStopped() {}
    override fun shouldShowControls(playerView: View): Boolean = false
    override fun shouldHideControls(playerView: View): Boolean = false
}
