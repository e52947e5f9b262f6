/*
 * Tracks a drag state per string key and the layout bound to each key, so a reused layout is
 * restored to its key's stored state on bind. Each bound layout reports state changes through a
 * listener that records them. While the dragging flag is set and more than one key counts as open,
 * every other key is reset to 0 and every other layout is closed.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SwipeRevealManager {
    private Map<String, Integer> dragStates = Collections.synchronizedMap(new HashMap<>());
    private Map<String, SwipeRevealLayout> layouts = Collections.synchronizedMap(new HashMap<>());
    private Set<String> lockedKeys = Collections.synchronizedSet(new HashSet<>());
    private volatile boolean dragging = false;

    private final Object lock = new Object();

    private void closeOthers(String key, SwipeRevealLayout layout) {
        synchronized (lock) {
            // Acts only when at least two keys are in state 2 or 3.
            if (countOpenStates() > 1) {

                for (Map.Entry<String, Integer> states : dragStates.entrySet()) {
                    if (!states.getKey().equals(key)) {
                        states.setValue(0);
                    }
                }

                for (SwipeRevealLayout other : layouts.values()) {
                    if (other == layout) {
                        continue;
                    }
                    other.close(true);
                }
            }
        }
    }

    public void bind(final SwipeRevealLayout layout, final String key) {
        if (layout.shouldRequestLayout()) {
            layout.requestLayout();
        }

        // Drops the layout's entry under its previous key, so a row moved from key A to key B
        // stays registered only under B.
        layouts.values().remove(layout);
        layouts.put(key, layout);

        layout.prepare();

        layout.setDragStateChangeListener(new SwipeRevealLayout.DragStateChangeListener() {
            @Override
            public void onDragStateChanged(int state) {
                dragStates.put(key, state);
                if (dragging) {
                    closeOthers(key, layout);
                }
            }
        });

        if (!dragStates.containsKey(key)) {
            // A key seen for the first time starts at state 0, closed without animation.
            dragStates.put(key, 0);
            layout.close(false);
        } else {
            int state = dragStates.get(key);

            // States 0, 1 and 4 restore closed; any other stored state, such as 2, restores open.
            if (state == 0 ||
                    state == 1 ||
                    state == 4) {

                layout.close(false);
            } else {
                layout.open(false);
            }
        }

        layout.setLockDrag(lockedKeys.contains(key));
    }

    // Counts entries whose drag state is 2 or 3.
    private int countOpenStates() {
        int count = 0;
        for (int states : dragStates.values()) {
            if (states == 2 ||
                    states == 3) {

                count++;
            }
        }
        return count;
    }
}
