/*
 * Reacts to embedded YouTube player events for a view set up through PlayerReadyListener, reaching
 * that view via readyListener.playerView. Each callback writes into the view's public fields and
 * LiveData (video id, ready state, playing flag, last player state, current second, last error),
 * which other code reads. onStateChange handles a BUFFERING-to-UNSTARTED transition by starting
 * playback or keeping it paused behind a cover button. onError either resets the view's retry
 * count or asks the view to reload the video.
 */
package com.fenbetec.mtrmobile.common.widget;

import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.v3.utils.MtrLog;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlaybackQuality;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlayerState;

import app.format.NewsFeedUtils;
import util.ViewUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerListener;

import utilV2.AppLogger;

class CoverPlayerListener implements YouTubePlayerListener {
    /**
     * The view is reached through the init listener that created this object, so both work on the
     * same LSYouTubePlayerView.
     */
    final PlayerReadyListener readyListener;

    CoverPlayerListener(PlayerReadyListener readyListener) {
        this.readyListener = readyListener;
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
        // Stores the reported rate in the view field named rateListener; nothing here acts on it
        // further.
        readyListener.playerView.rateListener = playbackRate;
    }

    @Override
    public void onPlaybackQualityChange(PlaybackQuality playbackQuality) {
        readyListener.playerView.fullscreenListener = playbackQuality;
    }

    @Override
    public void onVideoId(String videoId) {
        // A view not flagged with setCurrentVideo(true) pauses as soon as a video id arrives, so
        // only the current view keeps playing.
        readyListener.playerView.videoIdState.setValue(videoId);

        if (!LSYouTubePlayerView.isCurrentVideo(readyListener.playerView))
            readyListener.playerView.player.pause();
    }

    @Override
    public void onStateChange(PlayerState mState) {

        AppLogger.logErrorMessage("Youtube", "state " + mState);

        // playerState is still null on the first callback after init, so that callback only marks
        // the view as not playing, even if the new state is ENDED; playerState is assigned at the
        // end in every case, so later callbacks compare against the previous state.
        if (readyListener.playerView.playerState == null) {
            readyListener.playerView.playingState.setValue(false);
        } else if (mState == PlayerState.ENDED) {

            // pauseVideo rewinds to 0 unless the view came back from full screen; readyState
            // "ended" then tells observers that playback finished.
            readyListener.playerView.pauseVideo();
            readyListener.playerView.readyState.setValue("ended");

        } else if (mState != PlayerState.PAUSED
                && readyListener.playerView.playerState == PlayerState.BUFFERING
                && mState == PlayerState.UNSTARTED
                && NewsFeedUtils.isAutoPlayAllowed(readyListener.playerView.getContext())) {
            // Reached only on a BUFFERING to UNSTARTED transition with autoplay allowed; the cover
            // comes from setCoverButton first, otherwise from a "coverBtn"-tagged view in the
            // parent's view tree.
            View btn = null;
            if (readyListener.playerView.getParent() instanceof ViewGroup) {

                if (LSYouTubePlayerView.getCoverButton(readyListener.playerView) != null) {
                    btn = LSYouTubePlayerView.getCoverButton(readyListener.playerView);
                } else {
                    btn = ((ViewGroup) readyListener.playerView.getParent()).findViewWithTag("coverBtn");
                }
                if (btn != null) {
                    // Playback is started when m() returns true or the cover is hidden, but
                    // playFromCover checks the cover again and returns without playing while the
                    // cover it finds is visible; otherwise the video is paused behind the cover.
                    if (readyListener.playerView.m() || !ViewUtils.isVisible(btn)) {
                        AppLogger.logErrorMessage("Youtube", "Loaded " + readyListener.playerView.videoIdState + " & isNotCover");
                        MtrLog.Companion.log("mState == PlayerConstants.PlayerState.BUFFERING playVideo");
                        readyListener.playerView.playFromCover();
                    } else {
                        MtrLog.Companion.log("mState == PlayerConstants.PlayerState.BUFFERING stopVideo");
                        AppLogger.logErrorMessage("Youtube", "Loaded " + readyListener.playerView.videoIdState + " & isCover");
                        readyListener.playerView.pauseVideo();
                    }
                } else {
                    // With no cover found, nothing is started or paused; the case is only logged.
                    AppLogger.logErrorMessage("Youtube", "Loaded " + readyListener.playerView.videoIdState + " & btn is null");
                }
            } else {
                AppLogger.logErrorMessage("Youtube", "playVideo");
                // Without a ViewGroup parent there is no cover to look up, so playback is started
                // directly.
                readyListener.playerView.playFromCover();
            }
        }
        readyListener.playerView.playerState = mState;

    }

    @Override
    public void onCurrentSecond(float second) {
        // Read by pauseVideo as its seek target after full screen, and sent with the play and
        // pause analytics events.
        readyListener.playerView.currentSecond = second;
    }

    @Override
    public void onError(PlayerError error) {


        // The error is stored before handling; videoId falls back to "unknown" when no id has been
        // reported yet.
        readyListener.playerView.playerError = error;
        String videoId = readyListener.playerView.videoIdState.getValue() != null ?
                (String) readyListener.playerView.videoIdState.getValue() : "unknown";

        // Handle different error types
        switch (error) {
            case VIDEO_NOT_FOUND:
                AppLogger.logError("YouTubePlayer", "Error: VIDEO_NOT_FOUND for video: " + videoId);
                // Errors that a reload cannot cure reset retryCount to 0 instead of retrying.
                LSYouTubePlayerView.setRetryCount(readyListener.playerView, 0);
                break;

            case VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER:
                AppLogger.logError("YouTubePlayer", "Error: VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER for video: " + videoId);
                LSYouTubePlayerView.setRetryCount(readyListener.playerView, 0);
                break;

            case ERROR_REQUEST_MISSING_HTTP_REFERER:
                AppLogger.logError("YouTubePlayer", "Error: ERROR_REQUEST_MISSING_HTTP_REFERER (error code 153) for video: "
                        + videoId);
                LSYouTubePlayerView.setRetryCount(readyListener.playerView, 0);
                break;

            case HTML_5_PLAYER:
                AppLogger.logError("YouTubePlayer", "Error: HTML_5_PLAYER error for video: " + videoId);
                // reloadVideo retries only if this id equals the one last passed to the view's
                // cueVideo and fewer than MAX_RETRIES retries have run; with a different id
                // nothing is reloaded.
                LSYouTubePlayerView.reloadVideo(readyListener.playerView, videoId);
                break;

            case INVALID_PARAMETER_IN_REQUEST:
                AppLogger.logError("YouTubePlayer", "Error: INVALID_PARAMETER_IN_REQUEST for video: " + videoId);

                // Resumes the same player instead of reloading the video.
                readyListener.playerView.player.play();
                break;

            case UNKNOWN:
                AppLogger.logError("YouTubePlayer", "Error: UNKNOWN error (possibly error code 15 or other) for video: "
                        + videoId);
                // Takes the same delayed reload path as HTML_5_PLAYER.
                LSYouTubePlayerView.reloadVideo(readyListener.playerView, videoId);
                break;

            default:
                AppLogger.logError("YouTubePlayer", "Error: Unhandled error type for video: " + videoId);
                break;
        }
    }

    @Override
    public void onReady() {
        // The ready flag must be true before resumePlayback or pauseIfPlaying act on the player.
        readyListener.playerView.readyState.setValue("isReady");
        LSYouTubePlayerView.setReady(readyListener.playerView, true);
    }

}
