/*
 * Mirrors YouTube player callbacks into the LSYouTubePlayerView it was built with, writing into
 * that view's fields and observable values rather than keeping state of its own. onStateChange
 * compares each new state with the view's stored playerState before overwriting it, so the
 * previous state drives pause and auto-resume decisions.
 */
package com.fenbetec.mtrmobile.common.widget;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlaybackQuality;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlayerState;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerListener;

import utilV2.LogUtil2;

class PlayerListener implements YouTubePlayerListener {
    /**
     * Shared with the view: every callback reads or writes its fields.
     */
    final LSYouTubePlayerView playerView;

    @Override
    public void onVideoId(String mVideoId) {
        playerView.videoId.setValue(mVideoId);
        // When the view's currentVideo flag is false, playback is paused as soon as a video id
        // arrives.
        if (!playerView.currentVideo) {
            playerView.youTubePlayer.pause();
        }
    }

    @Override
    public void onStateChange(PlayerState mState) {
        LogUtil2.logErrorMessage("Youtube", "state " + mState);

        // While no earlier state is stored, playback is marked stopped and the ENDED branch is
        // skipped for this event.
        if(playerView.playerState == null) {
            playerView.isPlaying.setValue(false);
        }
        else if(mState == PlayerState.ENDED) {
            playerView.pauseVideo();
            playerView.playerStateLabel.setValue("ended");
        }

        // Moving from BUFFERING to UNSTARTED while pendingAutoPlay is set resumes playback.
        if(playerView.playerState == PlayerState.BUFFERING &&
                mState == PlayerState.UNSTARTED &&
                playerView.pendingAutoPlay
        ) {
            playerView.resumeVideo();
        }

        // Stored last so the checks above see the previous state, not mState.
        playerView.playerState = mState;
    }

    @Override
    public void onError(PlayerError mError) {
        playerView.playerError = mError;
        // Only this error triggers a retry via play; any other error is just recorded.
        if(mError == PlayerError.INVALID_PARAMETER_IN_REQUEST)
            playerView.youTubePlayer.play();
    }

    @Override
    public void onReady() {
        playerView.playerStateLabel.setValue("isReady");
        playerView.isReady = true;
    }

    PlayerListener(LSYouTubePlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onApiChange() {

    }

    @Override
    public void onCurrentSecond(float mCurrentSecond) {
        playerView.currentSecond = mCurrentSecond;
    }

    @Override
    public void onPlaybackQualityChange(PlaybackQuality mPlaybackQuality) {
        playerView.playbackQuality = mPlaybackQuality;
    }

    @Override
    public void onPlaybackRateChange(PlaybackRate mPlaybackRate) {
        playerView.playbackRate = mPlaybackRate;
    }

    @Override
    public void onVideoDuration(float mVideoDuration) {

    }

    @Override
    public void onVideoLoadedFraction(float mVideoLoadedFraction) {

    }
}
