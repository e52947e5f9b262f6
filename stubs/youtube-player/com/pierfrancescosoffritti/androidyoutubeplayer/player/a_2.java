// Stand-in for the old Android-YouTube-Player (not served here): a plain view, plays nothing.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

/** Playback quality (R8 name). */
public enum a_2 { UNKNOWN, SMALL, MEDIUM, LARGE, HD720, HD1080, HIGH_RES, DEFAULT }
