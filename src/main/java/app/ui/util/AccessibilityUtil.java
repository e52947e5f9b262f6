/*
 * Speaks a message to accessibility services through a view, and does nothing when the view is
 * null.
 */
package app.ui.util;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.accessibility.AccessibilityEventCompat;

public abstract class AccessibilityUtil {
    public static void announceAccessibility (View view, CharSequence message) {
        if (view == null) return;
        // ThemeUtil.isAtLeastJellyBeanMr1 returns true, so announcements go through
        // View.announceForAccessibility.
        if (ThemeUtil.isAtLeastJellyBeanMr1()) {
            view.announceForAccessibility(message);
        } else {
            AccessibilityManager manager = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);

            // No event is built or sent while accessibility is turned off.
            if (!manager.isEnabled()) return;

            final AccessibilityEvent event;

            // Construct an accessibility event with the minimum recommended
            // attributes.
            event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
            // The event carries the view as its source and copies the view's class, package and
            // enabled flag, so services can tell where it came from.
            AccessibilityEventCompat.asRecord(event).setSource(view);
            event.setClassName(view.getClass().getName());
            event.setPackageName(view.getContext().getPackageName());
            event.setEnabled(view.isEnabled());
            // Sets the event text.
            event.getText().add(message);

            manager.sendAccessibilityEvent(event);
        }
    }
}
