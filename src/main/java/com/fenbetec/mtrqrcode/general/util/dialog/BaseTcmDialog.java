/*
 * Common base for the app's AlertDialog subclasses. dismissDialog wraps dismiss in a catch of any
 * Throwable and logs it under TAG instead of letting it propagate. Every subclass shown closes
 * itself through dismissDialog.
 */
package com.fenbetec.mtrqrcode.general.util.dialog;

import android.app.AlertDialog;
import android.content.Context;

import tcm.logging.TcmLogger;

/**
 * 弹窗基类
 */
public class BaseTcmDialog extends AlertDialog {
    public static final String TAG = "BaseTcmDialog";

    protected BaseTcmDialog(Context context) {
        super(context);
    }

    protected BaseTcmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseTcmDialog(
            Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 关闭弹窗，dismiss 可能有异常抛出，请使用此函数关闭弹窗
     */
    public void dismissDialog() {
        try {
            this.dismiss();
        } catch (Throwable e) {
            TcmLogger.getLogHelper().error(TAG, e);
        }
    }
}
