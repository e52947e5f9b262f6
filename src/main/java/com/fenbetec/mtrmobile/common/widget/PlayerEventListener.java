/*
 * Receives every playback callback from the YouTube player and writes the results into the view
 * held by the owning PlayerSetupListener. State changes drive the view's playing flag, readyState
 * and mute flag, and they log video events. When a video ends, it restarts playback. On PLAYING it
 * updates the static current title and player kept by the news feed detail activity, so that a
 * previously current player is re-cued. Errors are recorded, and all but one kind clear the
 * playing flag.
 */
package com.fenbetec.mtrmobile.common.widget;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.lifestyle.news_feed.view.LSNewsFeedDetailActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlaybackQuality;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlayerState;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerListener;

import settings.VolumeSettings;

import utilV2.AppLogger;

class PlayerEventListener implements YouTubePlayerListener {

    /**
     * Reached on every callback through its view field. The listener keeps no other state of its
     * own.
     */
    final PlayerSetupListener setupListener;

    PlayerEventListener(PlayerSetupListener listener) {
        setupListener = listener;
    }

    @Override
    public void onVideoId(@NonNull String videoId) {
        setupListener.view.videoId.setValue(videoId);
    }

    @Override
    public void onPlaybackRateChange(@NonNull PlaybackRate apiState) {
        setupListener.view.apiState = apiState;
    }

    @Override
    public void onVideoLoadedFraction(float fraction) {
    }

    @Override
    public void onApiChange() {
    }

    @Override
    public void onPlaybackQualityChange(@NonNull PlaybackQuality quality) {
        setupListener.view.playbackQuality = quality;
    }

    @Override
    public void onVideoDuration(float duration) {
    }

    private void handleStateChange(PlayerState state) {
        LSYouTubePlayerView_2 view =
                setupListener.view;

        // Recomputes the logged mute flag on every state change. For example, a currentVolume of 5
        // gives "0" and a currentVolume of 0 gives "1".
        if (view.currentVolume > 0) {
            view.setMuteFlag("0");
        } else {
            view.setMuteFlag("1");
        }

        AppLogger.logDebug("YoutubeVideo", "onStateChange-currentVolume:" + view.youTubePlayer);

        // Clearing playing before playVideo lets that call pass its guard, so an ended video
        // starts again. The end is logged as a pause, and the time is reset to 0 afterwards.
        if (state == PlayerState.ENDED) {
            view.readyState.setValue("ended");
            view.setPlaying(false);
            HockeyAppLogManager.getInstance().trackVideoEvent("PauseVideo", "DetailsPage", (String) view.videoId.getValue(), "" + view.currentTime, view.getMuteFlag());
            view.playVideo();
            view.currentTime = 0.0F;
        } else if (state == PlayerState.PAUSED) {

            // A pause that arrives after an end is treated as part of the restart, so play is
            // requested again and the state returns to "isReady". Any other pause goes through
            // pauseVideo, which acts only if the view was playing.
            if (((String) view.readyState.getValue()).equals("ended")) {
                view.playVideo();
                view.readyState.setValue("isReady");
            } else {
                view.pauseVideo();
            }
        } else if (state == PlayerState.PLAYING) {

            // When another video title is recorded as current, that recorded player is cued to its
            // own title at time 0, and this view takes over as the current one. When no title is
            // recorded, this view becomes current directly.
            if (!TextUtils.isEmpty(LSNewsFeedDetailActivity.currentTitle)) {
                if (!LSNewsFeedDetailActivity.currentTitle.equals(view.videoId.getValue())) {
                    LSNewsFeedDetailActivity.currentVideoPlayer.youTubePlayer.cueVideo(LSNewsFeedDetailActivity.currentTitle, 0.0F);
                    LSNewsFeedDetailActivity.currentTitle = (String) view.videoId.getValue();
                    LSNewsFeedDetailActivity.currentVideoPlayer = view;
                }
            } else {
                LSNewsFeedDetailActivity.currentTitle = (String) view.videoId.getValue();
                LSNewsFeedDetailActivity.currentVideoPlayer = view;
            }

            view.playVideo();
        } else if (state == PlayerState.BUFFERING && view.playerState == PlayerState.UNSTARTED) {
            if (VolumeSettings.getInstance().muted.getValue()) {
                view.youTubePlayer.mute();
            } else {
                view.youTubePlayer.unMute();
            }
        }

        // Stored last so that the comparison above sees the previous state rather than the new
        // one.
        view.playerState = state;
    }

    @Override
    public void onStateChange(@NonNull PlayerState state) {
        handleStateChange(state);
    }

    @Override
    public void onCurrentSecond(float second) {
        setupListener.view.currentTime = second;
    }

    private void handleErrorEvent(PlayerError error) {
        LSYouTubePlayerView_2 view =
                setupListener.view;
        view.playerError = error;
        // For this error, play is requested again without changing the playing flag. Every other
        // error clears the flag, so a later playVideo is not blocked.
        if (error == PlayerError.INVALID_PARAMETER_IN_REQUEST) {
            view.youTubePlayer.play();
        } else {
            view.setPlaying(false);
        }
    }

    @Override
    public void onError(@NonNull PlayerError error) {
        handleErrorEvent(error);
    }

    @Override
    public void onReady() {
        setupListener.view.readyState.setValue("isReady");
    }

}
