/*
 * Hands a stored sign status to a bind result callback. It runs only when verifyType is given
 * "task_after_destroy_finish", compared case-insensitively. Both values are fixed at construction.
 */
package com.fenbetec.mtrqrcode.general.data.task;

import android.text.TextUtils;

import com.fenbetec.mtrqrcode.IMTRBelvoRiaApp;

import tcm.logging.TcmLogger;

/**
 * 離開Module後触发bind回调
 */
public class TcmPayBindBizFinishTask extends BaseTcmTask {
    public static final String TAG = "TcmPayBindBizFinishTask";
    private String mSignStatus;
    private IMTRBelvoRiaApp.ResultCallback mBindCallback;

    public TcmPayBindBizFinishTask(String signStatus, IMTRBelvoRiaApp.ResultCallback callback) {
        mSignStatus = signStatus;
        mBindCallback = callback;
    }

    /**
     * @return true：成功开始；false：开始失败
     */
    @Override
    public boolean execute() {
        TcmLogger.getLogHelper().info(TAG, "execute task");
        // Both values are required. An empty or null status, or a null callback, logs an error and
        // returns false without calling back.
        if (!TextUtils.isEmpty(mSignStatus) && mBindCallback != null) {
            // The status is logged in a JSON-like form. For example, status "S" gives
            // bindTransitCode:{"statusCode":"S"}.
            TcmLogger.getLogHelper().record(TAG, "bindTransitCode:{\"statusCode\":\"" + mSignStatus + "\"}");
            mBindCallback.resultCode(mSignStatus);
            return true;
        } else {
            TcmLogger.getLogHelper().error(TAG, "execute task false, signStatus callback is null");
            return false;
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * 判断调用位置是否符合执行条件
     *
     * @param pageStatus 调用位置
     * @return true：可执行；false：不可执行
     */
    @Override
    public boolean verifyType(String pageStatus) {
        mRunTaskScenes = pageStatus;
        return "task_after_destroy_finish".equalsIgnoreCase(pageStatus);
    }
}
