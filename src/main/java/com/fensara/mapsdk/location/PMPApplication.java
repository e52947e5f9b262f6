/*
 * Tracks whether the app is in the foreground or background through activity lifecycle callbacks.
 * Pauses and resumes go to an inner adapter that keeps a resume counter. A pause schedules a check
 * one second later, and a resume cancels it. Each result is posted to the main thread, where it
 * updates bgStatus and calls the registered notifier. onCreate(Application) must run from the
 * Application's onCreate to register the callbacks. It also starts the shared PMPLocationManager
 * when kill-app detection is enabled.
 */
package com.fensara.mapsdk.location;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fensara.mapsdk.logging.LogManager;

import java.util.Timer;
import java.util.TimerTask;

public class PMPApplication implements Application.ActivityLifecycleCallbacks {
    private final static String TAG = PMPApplication.class.getSimpleName();
    /**
     * Static and set in onCreate, so it is null until that call.
     */
    private static Application application;

    private static final int CONTINUE_NOTIFICATATION_ID = 777;

    /**
     * Set when an activity starts; cleared only when that same activity is destroyed.
     */
    private Activity currentActivity;
    /**
     * Stays null until the first posted message is handled on the main thread.
     */
    private PMPBackgroundStatus bgStatus;
    private boolean isFirstStarted = true;
    private boolean enableKillAppDetection = true;
    private PMPBackgroundDetectionNotifier backgroundDetectionNotifier;


    public static Application getApplication() {
        return application;
    }


    public PMPBackgroundDetectionNotifier getBackgroundDetectionNotifier() {
        return backgroundDetectionNotifier;
    }

    public PMPBackgroundStatus getBgStatus() {
        return bgStatus;
    }

    public boolean isEnableKillAppDetection() {
        return enableKillAppDetection;
    }

    public void notifyProximityEnterRegionCallback(int zoneId, boolean enter) {
    }


    public void setBackgroundDetectionNotifier(PMPBackgroundDetectionNotifier notifier) {
        this.backgroundDetectionNotifier = notifier;
    }

    public void setEnableKillAppDetection(boolean enableKillAppDetection) {
        this.enableKillAppDetection = enableKillAppDetection;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogManager.e(TAG, "onActivityCreated");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogManager.d(TAG, "onActivityPaused");
        // Feeds the counter in appCycleAdapter, which decides whether the app went to the
        // background.
        appCycleAdapter.onPause();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogManager.d(TAG, "onActivityResumed");
        appCycleAdapter.onResume();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogManager.d(TAG, "onActivityStarted");
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogManager.d(TAG, "onActivityStopped");
    }

    /**
     *  Call this in the Application onCreate()
     */
    public void onCreate(Application app) {
        LogManager.e(TAG, "onCreate");
        this.application = app;
        // Callbacks are registered only on API 14 and above. Below that no pause or resume arrives
        // and bgStatus is never set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            app.registerActivityLifecycleCallbacks(this);
            // Reports Background at start, before any activity resumes.
            appCycleAdapter.onCreate();
        }
        if (isEnableKillAppDetection()) {
            // Runs whatever the SDK level; the manager is looked up with the application.
            PMPLocationManager.getShared(app).start();
        }
    }

    /**
     * A field initializer, so it exists as soon as the instance is built, before onCreate can use
     * it.
     */
    private PMPAppLifeCycle appCycleAdapter = new PMPAppLifeCycle() {
        private Timer timer;
        // Goes up on resume and down on pause. After onCreate sets it to 0, one visible activity
        // keeps it at 1.
        private int resumeCount = 0;

        private void scheduleBackgroundCheck() {
            // Cancelling first leaves at most one pending check.
            cancelTimer();
            timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // Runs on the Timer's own thread, so the result is handed to the main thread
                    // through notifyBackgroundState.
                    if (resumeCount == 0) {
                        // ---- enter background mode callback ---- //
                        notifyBackgroundState(0);
                    }
                }
            }, 1000);
        }

        private void notifyBackgroundState(int state) {
            Message msg = new Message();
            msg.what = state;
            // A Handler bound to the main looper makes the bgStatus updates and the notifier
            // callbacks always run on the main thread.
            Handler handle = new Handler(Looper.getMainLooper()) {
                public void handleMessage(Message msg) {
                    // 0 means background; any other value means foreground.
                    if (msg.what == 0) {
                        PMPApplication.this.bgStatus = PMPBackgroundStatus.Background;
                        LogManager.e(TAG, "Enter Background");
                        if (PMPApplication.this.getBackgroundDetectionNotifier() != null)
                            PMPApplication.this.getBackgroundDetectionNotifier().onDidEnterBackground();
                    } else {
                        PMPApplication.this.bgStatus = PMPBackgroundStatus.Foreground;
                        LogManager.e(TAG, "Enter Foreground");
                        if (PMPApplication.this.getBackgroundDetectionNotifier() != null)
                            PMPApplication.this.getBackgroundDetectionNotifier().onDidEnterForeground();
                    }
                }
            };
            handle.sendMessage(msg);
        }

        private void cancelTimer() {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        }

        @Override
        public void onCreate() {
            // Resets the counter and reports Background until the first activity resumes.
            resumeCount = 0;
            notifyBackgroundState(0);
        }

        @Override
        public void onPause() {
            resumeCount--;
            scheduleBackgroundCheck();
        }

        @Override
        public void onResume() {
            resumeCount++;
            cancelTimer();
            // Foreground is posted on every resume, including moves between activities, so the
            // notifier can get onDidEnterForeground several times in a row.
            notifyBackgroundState(1);
        }
    };

}
