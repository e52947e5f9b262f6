// Stand-in for the old Android-YouTube-Player (not served here): a plain view, plays nothing.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

/** What a player reports to; the stand-in never reports. */
public interface YouTubePlayerListener {}
