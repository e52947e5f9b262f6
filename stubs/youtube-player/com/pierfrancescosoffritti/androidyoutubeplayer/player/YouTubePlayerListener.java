// Stand-in for the old Android-YouTube-Player (not served here): a plain view, plays nothing.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

/** What a player reports to (the library's callbacks; state, quality, rate and error under their R8 names); the stand-in never reports. */
public interface YouTubePlayerListener {
    void onReady();
    void onStateChange(d_2 state);
    void onPlaybackQualityChange(a_2 playbackQuality);
    void onPlaybackRateChange(b_2 playbackRate);
    void onError(c_2 error);
    void onApiChange();
    void onCurrentSecond(float second);
    void onVideoDuration(float duration);
    void onVideoLoadedFraction(float loadedFraction);
    void onVideoId(String videoId);
}
