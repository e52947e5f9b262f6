// Stand-in for the old Android-YouTube-Player (not served here): a plain view, plays nothing.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

/** Playback rate (R8 name). */
public enum b_2 { UNKNOWN, RATE_0_25, RATE_0_5, RATE_1, RATE_1_5, RATE_2 }
