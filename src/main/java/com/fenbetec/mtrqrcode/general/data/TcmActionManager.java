/*
 * Process-wide singleton that hands shared functions to an IBelvoRiaAction delegate supplied by
 * the host app. These functions are the auth page, log reporting, the auth token and the session
 * id. Until setBelvoRiaAction supplies a delegate, every call is a no-op or returns an empty
 * string, so the delegate should be set before the other methods are used.
 */
package com.fenbetec.mtrqrcode.general.data;

import com.fenbetec.mtrqrcode.IMTRBelvoRiaApp;
import com.fenbetec.mtrqrcode.foundation.log.ReportLog;

import manager.BaseManager;

/**
 * 一网公共部分委托给应用主工程处理的功能管理
 *
 */
public class TcmActionManager extends BaseManager {

    /********************************************************
     *                          常量
     ********************************************************/
    public static final String TAG = "TcmActionManager";

    /********************************************************
     *                          变量
     ********************************************************/
    private static volatile TcmActionManager mInstance = null;
    /**
     * Stays null until setBelvoRiaAction is called; until then the calls below do nothing or
     * return "".
     */
    private IMTRBelvoRiaApp.IBelvoRiaAction mBelvoRiaAction = null;

    /********************************************************
     *                      生命周期函数
     ********************************************************/
    private TcmActionManager() {
        // 私有
    }

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock make
     * sure only one instance is created across threads.
     */
    public static TcmActionManager getInstance() {
        if (mInstance == null) {
            synchronized (TcmActionManager.class) {
                if (mInstance == null) {
                    mInstance = new TcmActionManager();
                }
            }
        }
        return mInstance;
    }

    @Override
    public String getManagerName() {
        return TAG;
    }

    @Override
    public boolean destroy() {
        return true;
    }

    /********************************************************
     *                      公有函数
     ********************************************************/
    public void setBelvoRiaAction(IMTRBelvoRiaApp.IBelvoRiaAction belvoRiaAction) {
        // Replaces any earlier delegate. Passing null returns every other method to its
        // no-delegate behaviour.
        mBelvoRiaAction = belvoRiaAction;
    }

    /**
     * 调用授权页
     * @param environment 环境
     * @param callback 授权回调
     */
    public void mtrUnauthorized(String environment, IMTRBelvoRiaApp.IAuthCallback callback) {
        // With no delegate the callback is never invoked, so a caller waiting on it gets no
        // answer.
        if (mBelvoRiaAction != null) {
            mBelvoRiaAction.monitorAuth(environment, callback);
        }
    }

    /**
     * 调用主工程记录日志
     * @param reportLog 日志信息
     */
    public void mtrReportLog(ReportLog reportLog) {
        if (mBelvoRiaAction != null) {
            // A null report is dropped and never reaches the delegate.
            if (reportLog != null) {
                mBelvoRiaAction.monitorLog(reportLog);
            }
        }
    }

    /**
     * 获取MTR登陆token
     * @return token
     */
    public String getMtrAuthToken() {
        if (mBelvoRiaAction != null) {
            // The delegate's value is returned unchanged, and "" is returned only when no delegate
            // is set.
            return mBelvoRiaAction.getAuthToken();
        }
        return "";
    }

    /**
     * 获取sessionId
     * @return sessionId
     */
    public String getMtrSessionId() {
        if (mBelvoRiaAction != null) {
            return mBelvoRiaAction.getSessionId();
        }
        return "";
    }
}
