/*
 * Reacts to the app returning to the foreground. It registers itself with AppLifecycleTracker when
 * it is constructed. On each return it resets the alighting reminder state if reminders are off,
 * and it queues a mobile-config refresh on the main thread. Going to the background does nothing.
 */
package com.fenbetec.mtrmobile.v3.common;

import alighting2.AlightingReminderManager;
import com.fenbetec.mtrmobile.MTRMobileActivity;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.v3.utils.MainThread;

public final class AppForegroundObserver implements AppLifecycleTracker.AppLifecycleObserver {
    public AppForegroundObserver() {
        AppLifecycleTracker.Companion companion = AppLifecycleTracker.Companion;
        companion.addObserver(this);
    }

    private static final void refreshMobileConfig() {
        // The refresh is requested only when an activity is current and that activity is not an
        // MTRMobileActivity; otherwise nothing happens.
        if (MTRMobileApplication.getCurrentActivity() != null && !(MTRMobileApplication.getCurrentActivity() instanceof MTRMobileActivity)) {
            LSMobileConfigManager.getInstance().updateMobileConfig(true);
        }
    }

    @Override // com.fenbetec.mtrmobile.v3.common.AppLifecycleTracker.AppLifecycleObserver
    public void onForeground() {
        if (!AlightingReminderManager.getInstance().isAlightingEnabled()) {
            AlightingReminderManager.getInstance().resetCurrentState();
        }
        // The current-activity check runs when the posted task executes on the main thread, not
        // inside this callback.
        MainThread.Companion.post(() -> refreshMobileConfig());
    }

    @Override // com.fenbetec.mtrmobile.v3.common.AppLifecycleTracker.AppLifecycleObserver
    public void onBackground() {
    }
}
