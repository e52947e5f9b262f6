/*
 * Switches a view between a layout that fills its parent and one with full width and content
 * height, and tells registered callbacks about each switch. The expanded flag makes expand and
 * collapse no-ops when the view is already in that state, and toggle picks between them.
 */
package app.expand;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.player.PlayerCallback;
import app.player.ViewSizeListener;

public class ViewExpander {
    private boolean expanded = false;
    /**
     * Hash sets: a callback added twice is held once, addCallback then returns false, and
     * notification order is not fixed.
     */
    private final Set<PlayerCallback> callbacks = new HashSet<>();
    private final Set<ViewSizeListener> listeners = new HashSet<>();

    public boolean addCallback(PlayerCallback playerCallback) {
        return this.callbacks.add(playerCallback);
    }

    public void collapse(View view) {
        if (this.expanded) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // -2 is WRAP_CONTENT and -1 is MATCH_PARENT, so collapsing keeps full width and
            // shrinks the height to the content.
            layoutParams.height = -2;
            layoutParams.width = -1;
            view.setLayoutParams(layoutParams);
            // The flag is set before notifying, so a callback that calls isExpanded already sees
            // the new state.
            this.expanded = false;
            for (PlayerCallback playerCallback : this.callbacks) {
                // A callback that is also a ViewSizeListener gets the view-based event instead of
                // onPlaybackStopped, never both.
                if (playerCallback instanceof ViewSizeListener) {
                    ((ViewSizeListener) playerCallback).shouldHideControls(view);
                } else {
                    playerCallback.onPlaybackStopped();
                }
            }
            // Plain ViewSizeListeners are told only after every callback has been notified.
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((ViewSizeListener) it.next()).shouldHideControls(view);
            }
        }
    }

    public void expand(View view) {
        if (this.expanded) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Both dimensions are MATCH_PARENT, so the view fills its parent.
        layoutParams.height = -1;
        layoutParams.width = -1;
        view.setLayoutParams(layoutParams);
        this.expanded = true;
        for (PlayerCallback playerCallback : this.callbacks) {
            if (playerCallback instanceof ViewSizeListener) {
                ((ViewSizeListener) playerCallback).shouldShowControls(view);
            } else {
                playerCallback.onPlaybackStarted();
            }
        }
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((ViewSizeListener) it.next()).shouldShowControls(view);
        }
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void toggle(View view) {
        if (this.expanded) {
            collapse(view);
        } else {
            expand(view);
        }
    }
}
