/*
 * Shows a loading dialog tied to an Activity, delaying the show by 200 ms and keeping it up for at
 * least 200 ms once visible. showDialog posts a delayed show message; if dismissLoadingDialog runs
 * before it fires, the message is removed and nothing appears. When the message fires, the dialog
 * shows only if the weakly held Activity still exists and is neither finishing nor destroyed. The
 * show time goes into a static field shared by all instances, and dismissal uses it to decide
 * whether to close now or after the remaining wait.
 */
package com.fenbetec.mtrqrcode.general.util.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fenbetec.mtrqrcode.R;

import tcm.logging.TcmLogger;

import java.lang.ref.WeakReference;

/**
 * 绘制加载loading对话框
 */
public class TcmLoadingDialog extends BaseTcmDialog {
    public static final String TAG = "TcmLoadingDialog";

    private int MESSAGE_SHOW = 1;
    private int MESSAGE_HIDE = 2;
    /**
     * Held weakly so a pending dialog does not keep the Activity alive. Only the Activity
     * constructor sets it, and both showDialog and the show message read it.
     */
    private WeakReference<Activity> mWeakRefActivity = null;

    /**
     * Bound to the looper of the thread that constructs the dialog. It returns true for every
     * message, and only MESSAGE_SHOW has an effect.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MESSAGE_SHOW) {
                if (mWeakRefActivity.get() == null) {
                    TcmLogger.getLogHelper().info(TAG, "base activity is null, no show dialog");
                    return true;
                }
                if (!mWeakRefActivity.get().isDestroyed()
                        && !mWeakRefActivity.get().isFinishing()) {
                    lastLoadingTime = System.currentTimeMillis();
                    try {
                        show();
                    } catch (Throwable e) {
                        TcmLogger.getLogHelper().error(TAG, e);
                    }
                } else {
                    TcmLogger.getLogHelper().info(TAG, "base activity is onDestroy, no show dialog");
                }
            }
            return true;
        }
    });

    private static final long WAIT_FOR_RESPONSE = 200;

    /**
     * Static, so a show by any instance resets the minimum-display window that every instance's
     * dismissal measures against.
     */
    private static long lastLoadingTime = 0;

    public TcmLoadingDialog(Activity activity) {
        super(activity, R.style.MtrRoundDialogStyle);
        mWeakRefActivity = new WeakReference<Activity>(activity);
    }

    public TcmLoadingDialog(
            Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public TcmLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Removes a pending show and drops the handler and the Activity reference. showDialog and
     * dismissLoadingDialog use the handler, so this must be the last call on an instance.
     */
    public void destroy() {
        if (mHandler != null) {
            mHandler.removeMessages(MESSAGE_SHOW);
            mHandler = null;
        }
        if (mWeakRefActivity != null) {
            mWeakRefActivity.clear();
            mWeakRefActivity = null;
        }

    }

    public void dismissLoadingDialog(boolean isForceHide) {
        if (mHandler.hasMessages(MESSAGE_SHOW)) {
            TcmLogger.getLogHelper().info(TAG, "hide loading dialog message");
            mHandler.removeMessages(MESSAGE_SHOW);
            return;
        }

        long useTime = System.currentTimeMillis() - lastLoadingTime;

        // For example, if the dialog was shown at 1000 ms and dismissed at 1150 ms, useTime is 150
        // and the dismissal is posted 50 ms later. isForceHide skips the wait.
        if (useTime >= WAIT_FOR_RESPONSE || isForceHide) {
            try {
                TcmLogger.getLogHelper().info(TAG, "hide loading dialog dismiss");
                if (isShowing()) {
                    dismissDialog();
                }
            } catch (Throwable e) {
                TcmLogger.getLogHelper().error(TAG, e);
            }
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        TcmLogger.getLogHelper().info(TAG, "hide loading dialog dismiss");
                        if (isShowing()) {
                            dismissDialog();
                        }
                    } catch (Throwable e) {
                        TcmLogger.getLogHelper().error(TAG, e);
                    }
                }
            }, WAIT_FOR_RESPONSE - useTime);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
    }

    public void showDialog() {
        String activityName;
        if (mWeakRefActivity.get() == null) {
            activityName = "(destroy)";
        } else {
            activityName = mWeakRefActivity.get().getComponentName().getClassName();
        }
        TcmLogger.getLogHelper().info(TAG, "show loading dialog base " + activityName + " activity");
        mHandler.sendEmptyMessageDelayed(MESSAGE_SHOW, 200);
        // This runs right after posting, before the dialog appears, so the outside-touch setting
        // is in place when it shows.
        setCanceledOnTouchOutside(false);
    }
}
