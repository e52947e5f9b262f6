package com.fenbetec.mtrmobile.common.widget;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.a_2;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.b_2;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.c_2;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.d_2;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerListener;

import utilV2.LogUtil2;

/**
 * Default listener for prepare(). Autoplay here depends only on pendingAutoPlay, not on
 * cover-button visibility.
 */
class PlayerListener implements YouTubePlayerListener {
    final LSYouTubePlayerView playerView;

    @Override
    public void onVideoId(String mVideoId) {
        playerView.videoId.setValue(mVideoId);
        if (!playerView.currentVideo) {
            playerView.youTubePlayer.pause();
        }
    }

    @Override
    public void onStateChange(d_2 mState) {
        LogUtil2.logErrorMessage("Youtube", "state " + mState);

        // The first event only clears isPlaying. ENDED goes through pauseVideo so isPlaying and
        // logging stay in step.
        if(playerView.playerState == null) {
            playerView.isPlaying.setValue(false);
        }
        else if(mState == d_2.ENDED) {
            playerView.pauseVideo();
            playerView.playerStateLabel.setValue("ended");
        }

        // Replays a play request that resumeVideo could not serve, for example one made before
        // onReady.
        if(playerView.playerState == d_2.BUFFERING &&
                mState == d_2.UNSTARTED &&
                playerView.pendingAutoPlay
        ) {
            playerView.resumeVideo();
        }

        // Kept for the next event, which compares against it.
        playerView.playerState = mState;
    }

    @Override
    public void onError(c_2 mError) {
        playerView.playerError = mError;
        // Assumes youTubePlayer is set, which initPlayer does before registering this listener.
        if(mError == c_2.INVALID_PARAMETER_IN_REQUEST)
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
    public void onPlaybackQualityChange(a_2 mPlaybackQuality) {
        playerView.playbackQuality = mPlaybackQuality;
    }

    @Override
    public void onPlaybackRateChange(b_2 mPlaybackRate) {
        playerView.playbackRate = mPlaybackRate;
    }

    @Override
    public void onVideoDuration(float mVideoDuration) {

    }

    @Override
    public void onVideoLoadedFraction(float mVideoLoadedFraction) {

    }
}
