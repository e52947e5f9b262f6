package com.zenmeria.pmpmap;

import android.app.Activity;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

/** Starts the VI (voice) announcements afresh for a screen: they go out through its accessibility service. */
public class VISpeechHelper {

    public static void restartSpeech(Activity activity) {
        PMPVIManager manager = PMPVIManager.getInstance();
        manager.cleanVIText();
        manager.setAccessibilityManager((AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE));
    }
}
