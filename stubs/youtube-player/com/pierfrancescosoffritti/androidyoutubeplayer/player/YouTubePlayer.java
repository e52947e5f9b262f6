// Stand-in for the old Android-YouTube-Player (not served here): a plain view, plays nothing.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

/** The player's public face (its full form, under the R8 name, is e_2). */
public interface YouTubePlayer {
    void play();
    void pause();
}
