/*
 * Turns per-activity lifecycle calls into application-level start, resume, pause and stop
 * notifications by counting started and resumed activities, so switching between the app's own
 * activities raises none of them.
 */
package com.zenmeria.starbeacon.proximitymessagesdk.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The handler for activity lifecycle events.
 */
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {


    /**
     * The current count of started activities.
     */
    private int started;

    /**
     * The current count of resumed activities.
     */
    private int resumed;

    /**
     * Used to determine if activity switching is happening.
     */
    private boolean transitionPossible;

    private LifecycleListener listener;

    public interface LifecycleListener {

        void onApplicationStopped();

        void onApplicationStarted();

        void onApplicationResumed();

        void onApplicationPaused();
    }

    /**
     * Creates a new instance.
     */
    public ActivityLifecycleHandler(LifecycleListener listener) {
        this.listener = listener;
    }

    //  MARK: ActivityLifecycleCallbacks

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started == 0 && listener != null) {

            listener.onApplicationStarted();
        }
        ++started;
    }

    @Override
    public void onActivityResumed(Activity activity) {

        // Pausing one activity and resuming the next leaves transitionPossible set, so an in-app
        // switch (A paused, B resumed) reports no resume. Only a resume with no pause just before
        // it, such as the first one after a start, is reported.
        if (resumed == 0 && !transitionPossible && listener != null) {

            listener.onApplicationResumed();

        }
        transitionPossible = false;
        ++resumed;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        transitionPossible = true;
        --resumed;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Only the last started activity stopping reports anything. A pause is reported first when
        // that activity was paused and nothing is resumed, e.g. pressing home: B paused (resumed
        // 0, flag set), then B stopped (started 1).
        if (started == 1 && listener != null) {

            if (transitionPossible && resumed == 0) {
                listener.onApplicationPaused();
            }

            listener.onApplicationStopped();

        }
        transitionPossible = false;
        --started;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
