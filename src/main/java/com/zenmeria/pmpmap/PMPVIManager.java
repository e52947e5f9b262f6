package com.zenmeria.pmpmap;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import java.util.Locale;

import utilV2.AccessibilityUtils;

/**
 * Voice guidance of the indoor map for screen-reader users ("VI mode"). The map reports the
 * user's progress along the route; the latest message is spoken through the accessibility
 * service and can be repeated. A host app may bypass VI mode.
 */
public class PMPVIManager {
    public enum AccessibilityRole { NORMAL, BUTTON }

    public enum ContentMode { NORMAL }

    private static PMPVIManager instance;

    private AccessibilityManager accessibilityManager;
    private boolean bypassVI;
    private String latestMsg;

    public static synchronized PMPVIManager getInstance() {
        if (instance == null) {
            instance = new PMPVIManager();
        }
        return instance;
    }

    /** True when a screen reader is on and the host did not bypass VI mode. */
    public static boolean checkIsRunningVI(Context context) {
        return !getInstance().bypassVI && AccessibilityUtils.screenReaderOn(context);
    }

    public static void disableAccessibility(View view, boolean disable) {
        AccessibilityUtils.describe(AccessibilityUtils.HIDE, view, disable);
    }

    public static void disableGroupAccessibility(View view, boolean disable) {
        AccessibilityUtils.describe(AccessibilityUtils.HIDE, view, disable);
    }

    public static void setContentDescription(View view, String text, Object role, Context context) {
        AccessibilityUtils.describe(AccessibilityUtils.TEXT, view, text, role, context);
    }

    public void setAccessibilityManager(AccessibilityManager accessibilityManager) {
        this.accessibilityManager = accessibilityManager;
    }

    public void setIsBypassVI(boolean bypassVI) {
        this.bypassVI = bypassVI;
    }

    public void cleanVIText() {
        latestMsg = null;
    }

    public void repeatLatestMsg() {
        say(latestMsg);
    }

    /** Speaks the distance left to the destination (and a note when the way is congested). */
    public void viSayDirectionAndLoc(int floorId, float x, float y, int routerId, float bearing, float totalDist,
            int totalBearing, float totalTurns, float remainDist, String poiName, boolean isCongestion) {
        String msg = String.format(Locale.getDefault(), "%s, %d m", poiName == null ? "" : poiName, Math.round(remainDist));
        if (isCongestion) {
            msg += ", congestion";
        }
        latestMsg = msg;
        say(msg);
    }

    private void say(String msg) {
        if (msg == null || bypassVI || accessibilityManager == null || !accessibilityManager.isEnabled()) {
            return;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        event.getText().add(msg);
        accessibilityManager.sendAccessibilityEvent(event);
    }
}
