/*
 * Shared lifecycle handling for the module's screens. Each lifecycle callback logs the subclass's
 * getActivityName() and then calls Activity. onCreate locks the screen to portrait, pushes it onto
 * ActivityStack and registers it with NotificationReceiverRegistry. onPause, when the screen is
 * finishing, and onDestroy both undo those two steps. onDestroy also runs the DestroyListener set
 * through setActivityHandler, then asks ManagerControl to shut down when the stack is empty or
 * holds only a finished top screen. Notifications reach consume, which here only logs and returns
 * false, so subclasses override it to react.
 */
package com.fenbetec.mtrqrcode.business;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.activity.ActivityStack;
import app.activity.DestroyListener;

import core.manager.ManagerControl;
import app.dialog.TcmDialogManager;

import notification.NotificationReceiver;
import notification.NotificationReceiverRegistry;

import tcm.logging.TcmLogger;

public abstract class BaseTcmActivity extends Activity
        implements NotificationReceiver {
    public String extraText = "";
    /**
     * Holds at most one destroy callback. onDestroy invokes it and then clears it, so it runs at
     * most once per instance.
     */
    public DestroyListener activityHandler = null;

    /**
     * Hook that runs after the default back handling in onBackPressed. It is empty here, so
     * subclasses override it to add work after back navigation.
     */
    public void onBackPressedExtra() {
    }

    public void finish() {
        TcmLogger.getLogHelper().info("BaseTcmActivity", getActivityName() + " finish");
        super.finish();
    }

    /**
     * Used as the prefix of every lifecycle log line, and returned by getReceiverTag as this
     * screen's notification tag.
     */
    public abstract String getActivityName();

    @Override // notification.NotificationReceiver
    public String getReceiverTag() {
        return getActivityName();
    }

    /**
     * Returns the nested Bundle stored under key in the launch intent's extras. It returns null
     * when there is no intent, no extras or no such key. Bundle.getBundle also gives null when the
     * key holds a value that is not a Bundle.
     */
    public Bundle getBundleExtra(String key) {
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }
        if (intent.getExtras() == null) {
            return null;
        }
        if (!intent.getExtras().containsKey(key)) {
            return null;
        }
        return intent.getExtras().getBundle(key);
    }

    /**
     * Replaces any earlier listener, so only the last one set is run by onDestroy.
     */
    public void setActivityHandler(DestroyListener handler) {
        this.activityHandler = handler;
    }

    public void onBackPressed() {
        TcmLogger.getLogHelper().info("BaseTcmActivity", getActivityName() + " onBackPressed");
        // Hides any loading dialog before the framework handles back, which normally finishes the
        // screen.
        TcmDialogManager.getInstance().hideLoadingDialog(true);
        super.onBackPressed();
        // The subclass hook runs only after the default back handling has completed.
        onBackPressedExtra();
    }

    protected void onCreate(Bundle bundle) {
        TcmLogger.getLogHelper().info("BaseTcmActivity", getActivityName() + " onCreate");
        super.onCreate(bundle);
        // Every screen of this module is portrait only.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // This add and the registration below are undone in onPause when finishing, and again in
        // onDestroy.
        ActivityStack.getInstance().addActivity(this);
        NotificationReceiverRegistry.getInstance().register(this);
    }

    protected void onDestroy() {
        TcmLogger.getLogHelper().info("BaseTcmActivity", getActivityName() + " onDestroy");
        super.onDestroy();
        // Copied to a local before the call and cleared afterwards, so a second onDestroy cannot
        // fire the listener again.
        DestroyListener handler = this.activityHandler;
        if (handler != null) {
            handler.onDestroy();
            this.activityHandler = null;
        }
        // Repeats the onPause cleanup, because a destroy without isFinishing (for example on a
        // configuration change) never takes that branch.
        ActivityStack.getInstance().removeActivity(this);
        NotificationReceiverRegistry.getInstance().unregister(this);
        TcmLogger.getLogHelper().info("BaseTcmActivity", "activity count : " + ActivityStack.getInstance().getActivityCount());
        // release shared resources once no other live activity remains
        if (ActivityStack.getInstance().getActivityCount() < 1) {
            ManagerControl.getInstance().shutdown();
        } else if (ActivityStack.getInstance().getActivityCount() == 1) {
            if (ActivityStack.getInstance().isTopActivityFinished()) {
                ManagerControl.getInstance().shutdown();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards the new intent to the analytics push-tracking helper after the framework has
        // handled it.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    protected void onPause() {
        TcmLogger.getLogHelper().info("BaseTcmActivity", getActivityName() + " onPause");
        super.onPause();
        // Cleaning up here removes a finishing screen from the stack and the registry before
        // onDestroy, which may run noticeably later.
        if (isFinishing()) {
            TcmLogger.getLogHelper().info("BaseTcmActivity", getActivityName() + " finish");
            ActivityStack.getInstance().removeActivity(this);
            NotificationReceiverRegistry.getInstance().unregister(this);
        }
    }

    protected void onPostCreate(Bundle bundle) {
        TcmLogger.getLogHelper().info("BaseTcmActivity", getActivityName() + " onPostCreate");
        super.onPostCreate(bundle);
    }

    protected void onPostResume() {
        TcmLogger.getLogHelper().info("BaseTcmActivity", getActivityName() + " onPostResume");
        super.onPostResume();
    }

    protected void onRestart() {
        TcmLogger.getLogHelper().info("BaseTcmActivity", getActivityName() + " onRestart");
        super.onRestart();
    }

    protected void onRestoreInstanceState(Bundle bundle) {
        TcmLogger.getLogHelper().info("BaseTcmActivity", getActivityName() + " onRestoreInstanceState");
        // Sets the shared data manager's context from the application context, not this activity,
        // before the saved state is restored.
        TcmDataManager.getInstance().setContext(getApplication().getApplicationContext());
        super.onRestoreInstanceState(bundle);
    }

    protected void onResume() {
        TcmLogger.getLogHelper().info("BaseTcmActivity", getActivityName() + " onResume");
        super.onResume();
    }

    @Override // android.app.Activity
    protected void onSaveInstanceState(Bundle bundle) {
        TcmLogger.getLogHelper().info("BaseTcmActivity", getActivityName() + " onSaveInstanceState");
        super.onSaveInstanceState(bundle);
    }

    protected void onStart() {
        TcmLogger.getLogHelper().info("BaseTcmActivity", getActivityName() + " onStart");
        super.onStart();
    }

    protected void onStop() {
        TcmLogger.getLogHelper().info("BaseTcmActivity", getActivityName() + " onStop");
        super.onStop();
    }

    @Override // notification.NotificationReceiver
    public boolean consume(Intent intent) {
        TcmLogger.getLogHelper().info("BaseTcmActivity", getActivityName() + " onIntentReceiver");
        return false;
    }
}
