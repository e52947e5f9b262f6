/*
 * Registers a single system touch exploration listener while at least one app listener exists. It
 * passes each state change to all registered listeners in insertion order.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home

import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * Watches and notifies about the state of touch exploration
 */
class TouchExplorationManager(context: Context) {

    private val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    /**
     * LinkedHashSet ignores duplicate listeners and keeps insertion order for notification.
     */
    private val listeners : MutableSet<TouchExplorationListener> = LinkedHashSet<TouchExplorationListener>()

    private val touchListener = AccessibilityManager.TouchExplorationStateChangeListener {
        dispatchState(it)
    }

    private fun notifyListeners(state: Boolean) {
        for (listener in listeners) {
            listener.onTouchExplorationChanged(state)
        }
    }

    private fun dispatchState(state: Boolean) {
        notifyListeners(state)
    }

    fun isTouchExplorationEnabled(): Boolean {
        return accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
    }

    fun addListener(listener: TouchExplorationListener) {
        // The system listener is attached only when the set is empty, which means before the first
        // listener is added.
        if (listeners.isEmpty()) {
            accessibilityManager.addTouchExplorationStateChangeListener(touchListener)
        }
        listeners.add(listener)
        // Each new listener gets the current state at once: true only when accessibility is
        // enabled and touch exploration is on.
        listener.onTouchExplorationChanged(isTouchExplorationEnabled())
    }

    fun removeListener(listener: TouchExplorationListener) {
        listeners.remove(listener)
        // The system listener is detached after the last app listener is removed.
        if (listeners.isEmpty()) {
            accessibilityManager.removeTouchExplorationStateChangeListener(touchListener)
        }
    }

    interface TouchExplorationListener {
        /**
         * Notify the state of touch exploration
         */
        fun onTouchExplorationChanged(enabled: Boolean)
    }
}
