package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.activity.ActivityStack;
import manager.BaseManager;
import tcm.logging.TcmLogger;

/**
 * The Router Manager class is responsible as Android activity navigation.
 */
public class RouterManager extends BaseManager {
    /**
     * Volatile so double-checked locking hands other threads a fully constructed instance.
     */
    private static volatile RouterManager instance = null;
    private ActivityNavigator navigator;
    private NavigationCallback callback;
    /**
     * Bound to the main looper, so delayed launches always run on the UI thread whatever thread
     * scheduled them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private RouterManager() {
        // The callback is built first because the navigator keeps it for every launch.
        callback = new NavigationCallback();
        navigator = new ActivityNavigator(callback);
    }

    /**
     * Gets instance.
     *
     * @return instance
     */
    public static RouterManager getInstance() {
        // The unlocked check skips synchronization once the instance exists. The second check
        // stops two threads from both creating one.
        if (instance == null) {
            synchronized (RouterManager.class) {
                if (instance == null) {
                    instance = new RouterManager();
                }
            }
        }
        return instance;
    }

    @Override
    public String getManagerName() {
        return "TcmRouterManager";
    }

    /**
     * Start activity with parameter bundle.
     *
     * @param targetPage   activity class
     * @param bundle       parameter bundle
     * @param removeOthers true if remove other activities in stack
     * @param removeCurrent true if remove current activity
     */
    private void startActivityNow(Activity activeActivity, Class targetPage, Bundle bundle,
            boolean removeOthers, boolean removeCurrent) {
        try {
            // A null activity falls back to the top of ActivityStack.
            if (activeActivity == null) {
                activeActivity = ActivityStack.getInstance().getTopActivity();
            }
            // navigator is null after destroy. Launches then only log an error.
            if (navigator != null && activeActivity != null) {

                // invoke Android launch activity.
                navigator.launchActivity(activeActivity, targetPage, bundle, removeOthers, removeCurrent);

            } else {
                TcmLogger.getLogHelper().error("TcmRouterManager", "startup activity error");
            }
        } catch (Throwable e) {
            TcmLogger.getLogHelper().errorWithCause("TcmRouterManager",
                    "startup activity error: " + e.getMessage(), e);
        }
    }

    /**
     * Start activity with parameter bundle.
     *
     * @param context      context
     * @param targetPage   activity class
     * @param bundle       parameter bundle
     * @param removeOthers true if remove other activities in stack
     */
    public void openFromContextWithFlags(Context context, Class targetPage, Bundle bundle,
            boolean removeOthers) {
        try {
            if (context == null) {
                // A null context falls back to the top activity, which also allows launching
                // without the new-task flag.
                context = ActivityStack.getInstance().getTopActivity();
            }
            if (navigator != null && context != null) {

                // invoke Android launch activity.
                navigator.launchFromContext(context, targetPage, bundle, removeOthers);

            } else {
                TcmLogger.getLogHelper().error("TcmRouterManager",
                        "startup activity error: context: " + context);
            }
        } catch (Throwable e) {
            TcmLogger.getLogHelper().errorWithCause("TcmRouterManager",
                    "startup activity error: " + e.getMessage(), e);
        }
    }

    /**
     * Start class with parameter bundle.
     *
     * @param context      context
     * @param targetPage   activity class
     * @param bundle      parameter bundle
     */
    public void openFromContextWithExtras(Context context, Class targetPage, Bundle bundle) {
        // Keeps the other activities in the stack.
        openFromContextWithFlags(context, targetPage, bundle, false);
    }

    /**
     * Open class from context.
     *
     * @param context      context
     * @param targetPage   activity class
     */
    public void openFromContext(Context context, Class targetPage) {
        openFromContextWithExtras(context, targetPage, null);
    }

    public void openActivityForResult(Activity activeActivity, Class targetPage, int requestCode, Bundle bundle) {
        // Keeps the current activity open.
        openActivityForResultWithOptions(activeActivity, targetPage, requestCode, bundle, false);
    }

    /**
     * Open activity.
     *
     * @param targetPage     activity class
     */
    public void openActivity(final Class targetPage) {
        openActivityWithExtras(targetPage, null);
    }

    /**
     * Open activity.
     *
     * @param targetPage   activity class
     * @param bundle       parameter bundle
     */
    public void openActivityWithExtras(final Class targetPage, Bundle bundle) {
        openActivityClosingOthers(targetPage, bundle, false);
    }

    /**
     * Open activity without close current activity.
     *
     * @param targetPage      activity class
     * @param bundle          parameter bundle
     * @param removeOthers    true if remove other activities in stack
     */
    public void openActivityClosingOthers(final Class targetPage, Bundle bundle, final boolean removeOthers) {
        openActivityWithOptions(targetPage, bundle, removeOthers, false);
    }

    /**
     * Open activity.
     *
     * @param targetPage      activity class
     * @param bundle          parameter bundle
     * @param removeOthers    true if remove other activities in stack
     * @param removeCurrent   true if remove current activity
     */
    public void openActivityWithOptions(final Class targetPage, Bundle bundle, final boolean removeOthers,
            final boolean removeCurrent) {
        // Delay 0 launches synchronously on the calling thread.
        openActivityDelayed(targetPage, bundle, removeOthers, removeCurrent, 0);
    }

    /**
     * Open activity.
     *
     * @param targetPage      activity class
     * @param bundle          parameter bundle
     * @param removeOthers    true if remove other activities in stack
     * @param removeCurrent   true if remove current activity
     * @param delay           delay time
     */
    public void openActivityDelayed(final Class targetPage, Bundle bundle, final boolean removeOthers,
            final boolean removeCurrent, int delay) {
        // A null target is logged and dropped.
        if (targetPage == null) {
            TcmLogger.getLogHelper().error("TcmRouterManager", "startup activity error");
            return;
        }

        // With a delay, the top activity is looked up when the runnable runs, not when it is
        // posted. The launch starts from whatever page is on top then.
        if (delay > 0) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If no activity is on top by then, the launch is dropped without logging.
                    Activity activeActivity = ActivityStack.getInstance().getTopActivity();
                    if (activeActivity != null) {
                        startActivityNow(activeActivity, targetPage, bundle, removeOthers, removeCurrent);
                    }
                }
            }, delay);
        } else {
            // No top activity means nothing is launched and nothing is logged.
            Activity activeActivity = ActivityStack.getInstance().getTopActivity();
            if (activeActivity != null) {
                startActivityNow(activeActivity, targetPage, bundle, removeOthers, removeCurrent);
            }
        }
    }

    /**
     * Open an intent from top active activity.
     *
     * @param intent   the intent
     * @return true if success, false otherwise
     */
    public boolean openIntent(Intent intent) {
        if (intent == null) {
            TcmLogger.getLogHelper().error("TcmRouterManager", "startup activity error");
            return false;
        }
        try {
            Activity activeActivity = ActivityStack.getInstance().getTopActivity();
            if (navigator != null && activeActivity != null) {
                navigator.launchIntent(activeActivity, intent);
                // True only means the intent reached startActivity without throwing. It does not
                // mean an activity resolved.
                return true;
            } else {
                TcmLogger.getLogHelper().error("TcmRouterManager", "startup activity error");
                return false;
            }
        } catch (Throwable e) {
            TcmLogger.getLogHelper().errorWithCause("TcmRouterManager",
                    "startup activity error: " + e.getMessage(), e);
        }
        return false;
    }

    /**
     * Open activity for result.
     *
     * @param activeActivity  activity
     * @param targetPage      activity class
     * @param requestCode     request code
     * @param bundle          parameter bundle
     * @param removeCurrent   true if remove current activity
     */
    public void openActivityForResultWithOptions(Activity activeActivity, Class targetPage, int requestCode,
            Bundle bundle, boolean removeCurrent) {
        if (targetPage == null) {
            TcmLogger.getLogHelper().error("TcmRouterManager", "startup activity error");
            return;
        }
        // A null activity falls back to the top activity, which then receives the result.
        if (activeActivity == null) {
            activeActivity = ActivityStack.getInstance().getTopActivity();
        }
        if (navigator != null && activeActivity != null) {
            navigator.launchForResult(activeActivity, targetPage, requestCode, bundle, removeCurrent);
        }
    }

    @Override
    public boolean destroy() {
        // Clears the singleton, so the next getInstance builds a fresh manager. Delayed launches
        // still queued on mainHandler then find navigator null and only log.
        navigator = null;
        callback = null;
        instance = null;
        return true;
    }
}
