// Stand-in for the old Android-YouTube-Player (not served here): a plain view, plays nothing.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

/** What a player reports to (the library's callbacks; state, quality, rate and error as in PlayerConstants); the stand-in never reports. */
public interface YouTubePlayerListener {
    void onReady();
    void onStateChange(PlayerConstants.PlayerState state);
    void onPlaybackQualityChange(PlayerConstants.PlaybackQuality playbackQuality);
    void onPlaybackRateChange(PlayerConstants.PlaybackRate playbackRate);
    void onError(PlayerConstants.PlayerError error);
    void onApiChange();
    void onCurrentSecond(float second);
    void onVideoDuration(float duration);
    void onVideoLoadedFraction(float loadedFraction);
    void onVideoId(String videoId);
}
