/*
 * Starts activities from an Activity or Context, logging each start through TcmLogger, and then
 * hands the result to a RouterListener so it can play a transition or finish other screens. Apart
 * from launchIntent, which starts the given intent directly, the launch methods first check
 * through the PackageManager that the target resolves and wrap the start in a try/catch. They
 * return silently on null arguments, an unresolved target or an exception from the start call, so
 * the log is the only sign of failure. The listener is fixed at construction and may be null, in
 * which case launches still happen but no follow-up runs.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.fenbetec.mtrqrcode.business.BaseTcmActivity;

import app.taldera.TcmLogger;

public class ActivityRouter
{
    /**
     * May be null; every callback below is guarded, so a null listener only skips the post-launch
     * work.
     */
    private RouterListener listener = null;

    public ActivityRouter(RouterListener listener)
    {
        this.listener = listener;
    }

    /**
     * Starts the intent as given, with no resolve check, no listener call and no try/catch, so an
     * exception from startActivity reaches the caller.
     */
    public void launchIntent(Activity activity, Intent startIntent)
    {
        if (startIntent == null || activity == null)
        {
            return;
        }
        TcmLogger.getInstance().logInfo("TcmRouterActivity", "start activity source page: " + activity.getPackageName() + " intent: " + startIntent.toString());
        activity.startActivity(startIntent);
    }

    public void launchActivity(Activity activity, Class<?> targetClass, Bundle bundle, boolean clearStack, boolean finishCurrent)
    {
        if (activity == null || targetClass == null || activity.getPackageManager() == null)
        {
            return;
        }
        Intent intentStart = new Intent(activity, targetClass);
        // A Bundle is always attached so the source page name can be added below; a
        // caller-supplied bundle is modified in place.
        if (bundle == null)
        {
            bundle = new Bundle();
        }
        // Only BaseTcmActivity sources can name themselves, so other activities send the bundle
        // without the "bundle_page_from" entry.
        if (activity instanceof BaseTcmActivity)
        {
            bundle.putString("bundle_page_from", ((BaseTcmActivity) activity).getActivityName());
        }
        intentStart.putExtras(bundle);
        TcmLogger.getInstance().logInfo("TcmRouterActivity", "start activity source page: " + activity.getPackageName() + "startup page: " + targetClass.getName());
        // resolveActivity returns null when no activity matches the intent; then nothing starts
        // and the listener is not called.
        if (activity.getPackageManager().resolveActivity(intentStart, PackageManager.MATCH_DEFAULT_ONLY) != null)
        {
            try
            {
                activity.startActivity(intentStart);
            }
            catch (Throwable e)
            {
                TcmLogger.getInstance().logException("TcmRouterActivity", e);
                return;
            }
            // The listener runs only when startActivity did not throw.
            if (listener != null)
            {
                listener.onActivityLaunched(activity, targetClass, clearStack, finishCurrent);
            }
        }
    }

    /**
     * Unlike launchActivity, a null bundle is not replaced, no source page name is added, and
     * getPackageManager is not null-checked.
     */
    public void launchFromContext(Context context, Class<?> targetClass, Bundle bundle, boolean clearStack)
    {
        if (context == null || targetClass == null)
        {
            return;
        }
        Intent intentStart = new Intent(context, targetClass);
        if (bundle != null)
        {
            intentStart.putExtras(bundle);
        }
        TcmLogger.getInstance().logInfo("TcmRouterActivity", "start activity source page: " + context.getPackageName() + "startup page: " + targetClass.getName());
        if (context.getPackageManager().resolveActivity(intentStart, PackageManager.MATCH_DEFAULT_ONLY) != null)
        {
            try
            {
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws at startActivity.
                if (context instanceof Activity)
                {
                    context.startActivity(intentStart);
                }
                else
                {
                    intentStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentStart);
                }
            }
            catch (Throwable e)
            {
                TcmLogger.getInstance().logException("TcmRouterActivity", e);
                return;
            }
            if (listener != null)
            {
                listener.onContextLaunched(context, targetClass, clearStack);
            }
        }
    }

    /**
     * The result comes back to the activity's onActivityResult under requestCode; no info line is
     * logged before starting.
     */
    public void launchForResult(Activity activity, Class<?> targetClass, int requestCode, Bundle bundle, boolean autoFinish)
    {
        if (activity == null || targetClass == null || activity.getPackageManager() == null)
        {
            return;
        }
        Intent intentStart = new Intent(activity, targetClass);
        if (bundle != null)
        {
            intentStart.putExtras(bundle);
        }

        if (activity.getPackageManager().resolveActivity(intentStart, PackageManager.MATCH_DEFAULT_ONLY) != null)
        {
            try
            {
                activity.startActivityForResult(intentStart, requestCode);
            }
            catch (Throwable e)
            {
                TcmLogger.getInstance().logException("TcmRouterActivity", e);
                return;
            }
            if (listener != null)
            {
                // autoFinish is passed as onContextLaunched's clearStack argument, so true makes
                // TcmActivityManager finish the other activities rather than this one.
                listener.onContextLaunched(activity, targetClass, autoFinish);
            }
        }
    }

}
