/*
 * Tracks swipe-reveal layouts by string key so that each row's recorded drag state outlives view
 * reuse. bindLayout moves a layout to its new key, records every drag state change under that key,
 * and restores the layout open or closed from the recorded state. While syncing is set, a state
 * change can also collapse every other layout through collapseOthers.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SwipeRevealGroupManager {

    private Map stateByKey = Collections.synchronizedMap(new HashMap());
    private Map layoutByKey = Collections.synchronizedMap(new HashMap());
    private Set lockedKeys = Collections.synchronizedSet(new HashSet());
    private volatile boolean syncing = false;
    private final Object lock = new Object();

    /**
     * Does nothing while at most one key has state 2 or 3. Otherwise every other key is reset to 0
     * and every other bound layout is closed.
     */
    private void collapseOthers(String key, SwipeRevealLayout layout) {
        synchronized (lock) {
            if (countOpenLayouts() <= 1) return;

            for (Object o : stateByKey.entrySet()) {
                Map.Entry item = (Map.Entry) o;
                String otherKey = (String) item.getKey();

                if (!otherKey.equals(key)) { // Don't affect the current layout
                    item.setValue(0);
                }
            }

            for (Object o : layoutByKey.values()) {
                SwipeRevealLayout otherLayout = (SwipeRevealLayout) o;

                if (otherLayout != layout) {
                    otherLayout.close(true);
                }
            }
        }
    }

    private int countOpenLayouts() {
        int count = 0;
        for (Object o : stateByKey.values()) {
            int state = (Integer) o;
            if (state == 2 || state == 3) {
                count++;
            }
        }

        return count;
    }

    public void bindLayout(final SwipeRevealLayout layout, final String key) {
        if (layout.shouldRequestLayout())
            layout.requestLayout();

        // Removes the layout from any key it was bound to before, so a reused layout stays under
        // one key only.
        layoutByKey.values().remove(layout);
        layoutByKey.put(key, layout);

        layout.reset();
        layout.setDragStateChangeListener(new SwipeRevealLayout.DragStateListener() {
            @Override
            public void onDragStateChanged(int state) {
                stateByKey.put(key, state);

                if (syncing) {
                    collapseOthers(key, layout);
                }
            }
        });

        if (!stateByKey.containsKey(key)) {
            stateByKey.put(key, 0);
            layout.close(false);
        } else {
            int state = (Integer) stateByKey.get(key);
            // States 0, 1 and 4 restore as closed and any other recorded state as open. For
            // example, a key last at 3 reopens its new layout.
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
}
