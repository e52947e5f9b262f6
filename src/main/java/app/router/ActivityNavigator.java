package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.fenbetec.mtrqrcode.business.BaseTcmActivity;
import tcm.logging.TcmLogger;

/**
 * The ActivityNavigator class is responsible to navigate activity.
 */
public class ActivityNavigator {
    private static final String LOG_TAG = "TcmRouterActivity";

    /**
     * May be null. Each launch then skips the post-launch step.
     */
    private NavigationCallback callback;
    /**
     * Instantiates a new Activity navigator.
     *
     * @param callback the callback
     */
    public ActivityNavigator(NavigationCallback callback) {
        this.callback = callback;
    }
    /**
     * Launch intent.
     *
     * @param activeActivity the active activity
     * @param intent         the intent
     */
    public void launchIntent(Activity activeActivity, Intent intent) {
        // Null input is ignored without logging. There is no resolve check or catch here, so
        // startActivity exceptions reach the caller.
        if (intent == null || activeActivity == null) {
            return;
        }
        TcmLogger.getLogHelper().info(LOG_TAG, "start activity source page: " + activeActivity.getPackageName() + " " +
                "intent: " + intent.toString());
        activeActivity.startActivity(intent);
    }
    /**
     * Launch activity.
     *
     * @param activeActivity  the active activity
     * @param destinationPage the destination page
     * @param bundle          the bundle
     * @param removeOthers    true if remove other activities in stack
     * @param removeCurrent   true if remove current activity
     */
    public void launchActivity(Activity activeActivity, Class destinationPage, Bundle bundle, boolean removeOthers,
        boolean removeCurrent) {
        // A null package manager also returns, because resolving the intent needs it.
        if (activeActivity == null || destinationPage == null || activeActivity.getPackageManager() == null) {
            return;
        }
        Intent intent = new Intent(activeActivity, destinationPage);
        // An empty bundle is created so the origin page name can always be attached.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (activeActivity instanceof BaseTcmActivity) {
            // Tells the target page which page opened it. Only a BaseTcmActivity supplies a name.
            bundle.putString("bundle_page_from", ((BaseTcmActivity) activeActivity).getActivityName());
        }
        intent.putExtras(bundle);
        TcmLogger.getLogHelper().info(LOG_TAG, "start activity source page: " + activeActivity.getPackageName() + ""
                + "startup page: " + destinationPage.getName());
        // Launches only if some activity resolves for the intent. Otherwise nothing starts, no
        // callback runs and nothing is logged.
        if (activeActivity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {

            try {
                activeActivity.startActivity(intent);
            } catch (Throwable e) {
                TcmLogger.getLogHelper().exception(LOG_TAG, e);
                return;
            }
            // callback
            if (callback != null) {
                // invoke callback
                callback.onActivityLaunched(activeActivity, destinationPage, removeOthers, removeCurrent);
            }
        }
    }
    /**
     * Start activity.
     *
     * @param context         the context
     * @param destinationPage the destination page
     * @param bundle          the bundle
     * @param removeOthers    true if remove other activities in stack
     */
    public void launchFromContext(Context context, Class destinationPage, Bundle bundle, boolean removeOthers) {
        if (context == null || destinationPage == null) {
            return;
        }

        Intent intent = new Intent(context, destinationPage);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        TcmLogger.getLogHelper().info(LOG_TAG, "start activity source page: " + context.getPackageName() + ""
                + "startup page: " + destinationPage.getName());
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {

            try {
                // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or Android
                // throws.
                if (context instanceof Activity) {
                    context.startActivity(intent);
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (Throwable e) {
                TcmLogger.getLogHelper().exception(LOG_TAG, e);
                return;
            }
            // callback
            if (callback != null) {
                // invoke callback
                callback.onContextLaunched(context, destinationPage, removeOthers);
            }
        }
    }
    /**
     * Start activity for result.
     *
     * @param activeActivity  the active activity
     * @param destinationPage the destination page
     * @param requestCode     the request code
     * @param bundle          the bundle
     * @param removeOthers    true if remove other activities in stack
     */
    public void launchForResult(Activity activeActivity, Class destinationPage, int requestCode, Bundle bundle,
        boolean removeOthers) {
        if (activeActivity == null || destinationPage == null || activeActivity.getPackageManager() == null) {
            return;
        }

        Intent intent = new Intent(activeActivity, destinationPage);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Reports through onContextLaunched, so the activation transition applied by
        // onActivityLaunched does not happen here.
        if (activeActivity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {

            try {
                // The result comes back to activeActivity's onActivityResult with this
                // requestCode.
                activeActivity.startActivityForResult(intent, requestCode);
            } catch (Throwable e) {
                TcmLogger.getLogHelper().exception(LOG_TAG, e);
                return;
            }
            // callback
            if (callback != null) {
                // invoke callback
                callback.onContextLaunched(activeActivity, destinationPage, removeOthers);
            }
        }
    }
}
