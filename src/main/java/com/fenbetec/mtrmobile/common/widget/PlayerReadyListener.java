/*
 * Receives the initialized player for views set up with initializeDefault: it stores the player in
 * the view, attaches the view's listener (a CoverPlayerListener unless one was set before) and
 * then follows the shared muted setting to mute or unmute the player.
 */
package com.fenbetec.mtrmobile.common.widget;

import androidx.lifecycle.LifecycleOwner;

import settings.VolumeSettings;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;

class PlayerReadyListener implements YouTubePlayerInitListener {
    final LSYouTubePlayerView playerView;


    PlayerReadyListener(LSYouTubePlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onInitSuccess(YouTubePlayer youTubePlayer) {
        playerView.player = youTubePlayer;
        // CoverPlayerListener receives this object and reaches the view through it.
        if (LSYouTubePlayerView.getPlayerListener(playerView) == null)
            LSYouTubePlayerView.assignPlayerListener(playerView, new CoverPlayerListener(this));

        youTubePlayer.addListener(LSYouTubePlayerView.getPlayerListener(playerView));
        // Posted so observation starts after this callback; the view's context must be a
        // LifecycleOwner or the cast throws.
        LSYouTubePlayerView.getHandler(playerView).post(() -> observeConnectionState());
    }

    private void observeConnectionState() {
        VolumeSettings.getInstance().muted.observe((LifecycleOwner) playerView.getContext(), isChecked -> {
            handlePlayingChanged(isChecked);
        });
    }

    private void handlePlayingChanged(Boolean isChecked) {
        // true calls play(), which mutes the player; false unmutes it through handleNotPlaying.
        if (isChecked) {
            playerView.play();
        } else {
            playerView.handleNotPlaying();
        }
    }
}
