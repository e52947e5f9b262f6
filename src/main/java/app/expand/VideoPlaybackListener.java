/*
 * Records the current video id, playback position, playing state and any HTML5 player error from
 * YouTube player events, so that restorePlayback can bring the same video back at the same second.
 */
package app.expand;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;

import app.player.YoutubePlayerListenerAdapter;

public class VideoPlaybackListener extends YoutubePlayerListenerAdapter {
    private float seekTime;
    private String videoId;
    private boolean playing = false;
    private PlayerError playerType = null;

    @Override
    public void onVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void onStateChange(PlayerState state) {
        // Other states, such as buffering, leave playing unchanged, so it keeps the last ended,
        // paused or playing value.
        switch (state) {
            case ENDED:
                this.playing = false;
                break;
            case PAUSED:
                this.playing = false;
                break;
            case PLAYING:
                this.playing = true;
                break;
        }
    }

    @Override
    public void onCurrentSecond(float f) {
        this.seekTime = f;
    }

    @Override
    public void onError(PlayerError playerType) {
        // Only the HTML5 error is remembered; any other error is ignored and leaves an earlier one
        // in place.
        if (playerType == PlayerError.HTML_5_PLAYER) {
            this.playerType = playerType;
        }
    }

    // Reloads the last video at the saved position after an HTML5 player report.
    public void restorePlayback(YouTubePlayer youTubePlayer) {
        // loadVideo starts playback again while cueVideo only prepares the video, matching whether
        // it was playing.
        if (this.playing && this.playerType == PlayerError.HTML_5_PLAYER) {
            youTubePlayer.loadVideo(this.videoId, this.seekTime);
        } else if (!this.playing && this.playerType == PlayerError.HTML_5_PLAYER) {
            youTubePlayer.cueVideo(this.videoId, this.seekTime);
        }
        // Cleared on every call, so a second call without a new error does nothing.
        this.playerType = null;
    }
}
