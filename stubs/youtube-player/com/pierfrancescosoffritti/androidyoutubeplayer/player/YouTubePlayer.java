// Stand-in for the old Android-YouTube-Player (not served here): a plain view, plays nothing.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

/** The player. */
public interface YouTubePlayer {
    void play();
    void pause();
    void loadVideo(String videoId, float startSeconds);
    void cueVideo(String videoId, float startSeconds);
    /** Adds a listener. */
    boolean b(YouTubePlayerListener listener);
    /** Removes a listener. */
    boolean h(YouTubePlayerListener listener);
    /** Loads a video (as loadVideo). */
    void f(String videoId, float startSeconds);
    /** Cues a video (as cueVideo). */
    void c(String videoId, float startSeconds);
    /** Loads a video (as f; the name some callers' build gives it). */
    void g(String videoId, float startSeconds);
    /** Mutes. */
    void g();
    /** Unmutes. */
    void d();
    /** Seeks to the second given. */
    void i(float seconds);
}
