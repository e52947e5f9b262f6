package com.zenmeria.pmpmap;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The alert tone the map plays when the user reaches (or passes) the destination; release() frees
 * the tone generator when the map screen goes away.
 */
public class LocationAlertManager {

    private static LocationAlertManager instance;

    private ToneGenerator toneGenerator;

    public static synchronized LocationAlertManager getInstance(Context context) {
        if (instance == null)
            instance = new LocationAlertManager();
        return instance;
    }

    public void playAlert() {
        if (toneGenerator == null)
            toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP2, 300);
    }

    public void release() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
