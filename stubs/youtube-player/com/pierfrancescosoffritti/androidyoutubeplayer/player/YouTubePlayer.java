// Stand-in for the old Android-YouTube-Player (not served here): a plain view, plays nothing.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

/** The player. */
public interface YouTubePlayer {
    void play();
    void pause();
    void loadVideo(String videoId, float startSeconds);
    void cueVideo(String videoId, float startSeconds);
    boolean addListener(YouTubePlayerListener listener);
    boolean removeListener(YouTubePlayerListener listener);
    void mute();
    void unMute();
    /** Seeks to the second given. */
    void seekTo(float seconds);
}
