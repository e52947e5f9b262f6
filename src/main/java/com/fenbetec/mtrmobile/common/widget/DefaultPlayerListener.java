/*
 * Handles player events for views set up with initializePlayer, holding the view directly and
 * updating the same fields and LiveData as CoverPlayerListener. It differs in onStateChange:
 * instead of looking for a cover button or checking the autoplay setting, it resumes playback on a
 * BUFFERING-to-UNSTARTED transition only when an earlier resumePlayback call asked to play and
 * could not start.
 */
package com.fenbetec.mtrmobile.common.widget;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlaybackQuality;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlayerState;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerListener;

import utilV2.AppLogger;

class DefaultPlayerListener implements YouTubePlayerListener {
    final LSYouTubePlayerView playerView;

    DefaultPlayerListener(LSYouTubePlayerView view) {
        this.playerView = view;
    }

    @Override
    public void onApiChange() {
    }

    @Override
    public void onVideoLoadedFraction(float f) {
    }

    @Override
    public void onVideoDuration(float f) {
    }

    @Override
    public void onPlaybackRateChange(PlaybackRate playbackRate) {
        this.playerView.rateListener = playbackRate;
    }

    @Override
    public void onPlaybackQualityChange(PlaybackQuality playbackQuality) {
        // The reported quality is stored in the view field named fullscreenListener.
        this.playerView.fullscreenListener = playbackQuality;
    }

    @Override
    public void onVideoId(String videoId) {
        this.playerView.videoIdState.setValue(videoId);

        // Views not flagged with setCurrentVideo(true) pause as soon as a video id is reported.
        if (!LSYouTubePlayerView.isCurrentVideo(playerView))

            playerView.player.pause();
    }

    @Override
    public void onStateChange(PlayerState state) {
        AppLogger.logErrorMessage("Youtube", "state " + state);

        // On the first callback after init the previous state is null, so the view is only marked
        // not playing and an ENDED state is not handled.
        if (this.playerView.playerState == null) {
            this.playerView.playingState.setValue(false);
        } else if (state == PlayerState.ENDED) {
            this.playerView.pauseVideo();
            this.playerView.readyState.setValue("ended");
        }

        // playRequested stays true when resumePlayback ran before the view was ready or while it
        // was already marked playing, and pauseVideo and pauseIfPlaying clear it; this re-issues
        // that request once the player settles.
        if (this.playerView.playerState == PlayerState.BUFFERING && state == PlayerState.UNSTARTED && this.playerView.playRequested) {
            this.playerView.resumePlayback();
        }

        // Must stay last so both checks above compare against the previous state.
        this.playerView.playerState = state;
    }


    @Override
    public void onCurrentSecond(float second) {
        this.playerView.currentSecond = second;
    }

    @Override
    public void onError(PlayerError error) {
        playerView.playerError = error;
        // Falls back to "unknown" when no video id has been reported.
        String videoId = playerView.videoIdState.getValue() != null ? (String) playerView.videoIdState.getValue() : "unknown";
        switch (error) {
            case VIDEO_NOT_FOUND:
                AppLogger.logError("YouTubePlayer", "Error: VIDEO_NOT_FOUND for video: " + videoId);
                // No reload can help here, so the retry count is reset.
                LSYouTubePlayerView.setRetryCount(this.playerView, 0);

                break;

            case VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER:
                AppLogger.logError("YouTubePlayer", "Error: VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER for video: " + videoId);
                LSYouTubePlayerView.setRetryCount(this.playerView, 0);

                break;

            case ERROR_REQUEST_MISSING_HTTP_REFERER:
                AppLogger.logError("YouTubePlayer", "Error: ERROR_REQUEST_MISSING_HTTP_REFERER (error code 153) for video: " + videoId);

                LSYouTubePlayerView.setRetryCount(this.playerView, 0);

                break;

            case HTML_5_PLAYER:
                AppLogger.logError("YouTubePlayer", "Error: HTML_5_PLAYER error for video: " + videoId);
                // Reloads after a delay only when this id matches the one recorded by the view's
                // cueVideo.
                LSYouTubePlayerView.reloadVideo(this.playerView, videoId);
                break;

            case INVALID_PARAMETER_IN_REQUEST:
                AppLogger.logError("YouTubePlayer", "Error: INVALID_PARAMETER_IN_REQUEST for video: " + videoId);
                // Tries to play the same video again without reloading it.
                playerView.player.play();
                break;

            case UNKNOWN:
                AppLogger.logError("YouTubePlayer", "Error: UNKNOWN error (possibly error code 15 or other) for video: " + videoId);
                LSYouTubePlayerView.reloadVideo(this.playerView, videoId);

                break;

            default:
                AppLogger.logError("YouTubePlayer", "Error: Unhandled error type for video: " + videoId);
                break;
        }
    }

    @Override
    public void onReady() {
        // Sets the ready flag that resumePlayback and pauseIfPlaying require.
        this.playerView.readyState.setValue("isReady");
        LSYouTubePlayerView.setReady(this.playerView, true);
    }

}
