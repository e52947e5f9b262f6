// Stand-in for the old Android-YouTube-Player (not served here): a plain view, plays nothing.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;

/** Told once the player is ready, with the player to control; the stand-in's player never gets ready. */
public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer player);
}
