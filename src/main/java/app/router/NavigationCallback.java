package app.router;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.fenbetec.mtrqrcode.R;
import app.activity.ActivityStack;

/**
 * This class implements the navigation callback.
 */
public class NavigationCallback {

    /**
     * Apply activation transition for activation page.
     *
     * @param activity the activity
     * @param targetPage the target activity name
     * @param currentPage the current activity name
     */
    private void applyActivationTransition(Activity activity, String targetPage, String currentPage) {
        // Only a target whose class name contains "TcmActivationActivity" gets the custom enter
        // animation. Exit animation 0 means none. It must run right after startActivity to take
        // effect.
        if (!TextUtils.isEmpty(targetPage) && activity != null) {
            if (targetPage.contains("TcmActivationActivity")) {
                // play start animation
                activity.overridePendingTransition(R.anim.activity_activate_in_anim, 0);
                return;
            }
        }
    }

    /**
     * On activity launched.
     *
     * @param activity         the activity
     * @param destinationPage  the destination page
     * @param removeOthers     true if remove other activities in stack
     * @param removeCurrent    true if remove current activity
     * @return false
     */
    public boolean onActivityLaunched(Activity activity, Class destinationPage, boolean removeOthers,
        boolean removeCurrent) {
        if (destinationPage != null && activity != null) {
            applyActivationTransition(activity, destinationPage.getName(), activity.getLocalClassName());
            // removeOthers wins. When both flags are set, only the stack is pruned.
            if (removeOthers) {
                ActivityStack.getInstance().finishOtherActivities(destinationPage);
            } else if (removeCurrent && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
        // Always returns false.
        return false;
    }
    /**
     * On context launched.
     *
     * @param context          the context
     * @param destinationPage  the destination page
     * @param removeOthers     true if remove other activities in stack
     * @return false
     */
    public boolean onContextLaunched(Context context, Class destinationPage, boolean removeOthers) {
        // The context is not used. Only the stack is pruned.
        if (destinationPage == null) {
            return false;
        }
        if (removeOthers) {
            ActivityStack.getInstance().finishOtherActivities(destinationPage);
        }
        return false;
    }

}
