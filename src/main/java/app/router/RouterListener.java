/*
 * Post-launch hook that ActivityRouter calls after a successful start: it may play an entry
 * animation for the activation screen, then either has TcmActivityManager finish the other
 * activities or finishes the source activity. Both callbacks return false on every path, and
 * ActivityRouter does not read the result.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.fenbetec.mtrqrcode.R;

import app.tcm.activities.TcmActivityManager;

public class RouterListener
{

    /**
     * clearStack takes precedence: when it is true, autoFinish is ignored and the source is only
     * finished if TcmActivityManager finishes it among the others.
     */
    public <T> boolean onActivityLaunched(Activity fromActivity, Class<T> toClass, boolean clearStack, boolean autoFinish)
    {
        if (toClass == null || fromActivity == null)
        {
            return false;
        }
        // overridePendingTransition only affects the transition when called right after
        // startActivity, which is why this runs first; the full class name is passed and matched
        // by substring.
        applyOpenTransition(fromActivity, toClass.getName(), fromActivity.getLocalClassName());
        if (clearStack)
        {
            TcmActivityManager.getInstance().finishOtherActivities(toClass);
        }
        else
        {
            // Skipping already finishing or destroyed activities avoids calling finish a second
            // time.
            if (autoFinish && !fromActivity.isFinishing() && !fromActivity.isDestroyed())
            {
                fromActivity.finish();
            }
        }
        return false;
    }

    private void applyOpenTransition(Activity activity, String classSimple, String fromActivityLocalName)
    {
        if (TextUtils.isEmpty(classSimple) || activity == null)
        {
            return;
        }
        if (classSimple.contains("TcmActivationActivity"))
        {
            activity.overridePendingTransition(R.anim.activity_activate_in_anim, 0);
        }
    }

    /**
     * fromContext is not used; a plain Context cannot override transitions, so only the stack
     * clearing applies.
     */
    public <T> boolean onContextLaunched(Context fromContext, Class<T> toClass, boolean clearStack)
    {
        if (toClass == null)
        {
            return false;
        }
        if (clearStack)
        {
            TcmActivityManager.getInstance().finishOtherActivities(toClass);
        }
        return false;
    }

}
