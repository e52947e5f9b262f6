/*
 * Runs a once-a-second autoplay poll for fragments whose list cells hold a YouTube player.
 * startTicker posts a main-thread runnable that calls the onTick hook and then re-posts itself.
 * Subclasses override onTick to pass a container to playVideo. playVideo starts the player only
 * when the fragment is visible, the cover is hidden, the player is idle and the network is up.
 * stopPlayback stops the ticker and pauses the player, pauseVideo only pauses it, and
 * onDestroyView stops the ticker.
 */
package com.fenbetec.mtrmobile.lifestyle;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView_2;

import youtube.LSYouTubeUtil;

public class VideoAutoPlayBaseFragment extends LifeStyleBaseFragment {

    /**
     * Bound to the main looper, so onTick and every player call it triggers run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Calls onTick() once a second until stopTicker() clears the handler.
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            onTick();
            handler.postDelayed(this, 1000);
        }
    };

    public void stopTicker() {
        // A null token removes everything posted to this handler, so the next tickRunnable is
        // dropped wherever it is in its one-second wait.
        handler.removeCallbacksAndMessages(null);
    }

    public void onTick() {

    }

    public void startTicker() {
        // Each call starts its own chain, and stopTicker clears all chains at once.
        handler.postDelayed(tickRunnable, 1000);
    }

    public void playVideo(ViewGroup cellContainer) {
        if (cellContainer == null || !isViewVisible) return;

        // The player is looked up by id and the cover by tag on every call, so the container can
        // be swapped between ticks.
        final LSYouTubePlayerView_2 playerView = cellContainer.findViewById(R.id.player);
        if (isViewVisible) {
            View coverBtn = cellContainer.findViewWithTag("coverBtn");

            if (playerView != null && coverBtn != null) {
                // Because a tick fires every second, this guard keeps later ticks from restarting
                // a player that is already running or still behind its cover.
                if (!LSYouTubeUtil.isCoverVisible(coverBtn) && !playerView.isPlaying()) {
                    playIfNetworkAvailable(playerView);
                    Log.e("playerView.playVideo()", "playerView.playVideo()");
                }
            }
        }
    }

    private void playIfNetworkAvailable(LSYouTubePlayerView_2 playerView) {
        if (playerView == null) {
            return;
        }
        if (LSYouTubeUtil.isNetworkAvailable(getContext())) {
            // With no network the tick does nothing, and the next tick tries again.
            playerView.playVideo();
        }
    }

    public void stopPlayback(ViewGroup cellContainer) {
        if (cellContainer == null) return;

        final LSYouTubePlayerView_2 scrollMan = cellContainer
                .findViewById(R.id.player);
        if (scrollMan == null) {
            return;
        }
        // The ticker is stopped only when a player was found and is playing; otherwise it keeps
        // ticking.
        if (scrollMan.isPlaying()) {
            stopTicker();
            scrollMan.pauseVideo();
        }
    }

    public void pauseVideo(ViewGroup cellContainer) {
        if (cellContainer == null) return;

        final LSYouTubePlayerView_2 scrollMan = cellContainer
                .findViewById(R.id.player);
        if (scrollMan == null) {
            return;
        }
        // Unlike stopPlayback, this leaves the ticker running, so the next tick can start the
        // video again.
        if (scrollMan.isPlaying()) {
            scrollMan.pauseVideo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the ticker here keeps onTick from reaching views that no longer exist.
        stopTicker();
    }
}
