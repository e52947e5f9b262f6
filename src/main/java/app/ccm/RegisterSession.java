/*
 * Singleton registration session. When it finishes, it turns the result Bundle into a map for the
 * caller and posts that map on the main thread before the base cleanup runs.
 */
package app.ccm;

import android.os.Bundle;

import app.util2.AppLogger;

import app.analytics.SignPayManager;

import java.util.HashMap;

public class RegisterSession extends BaseCcmSession {
    private RegisterSession() {

    }
    private static volatile RegisterSession instance;
    private static final String logTag2 = "b";

    /**
     * Double-checked locking on the class; the volatile field makes the constructed instance
     * visible to other threads.
     */
    public static RegisterSession getInstance() {
        if (instance == null) {
            synchronized (RegisterSession.class) {//加锁
                if (instance == null) {
                    instance = new RegisterSession();
                }
            }
        }
        return instance;
    }
    @Override
    public void onFinishLogic2(int resultCode, Bundle resultData) {
        AppLogger.debug(logTag2, "doRegister onFinishLogic resultCode =" + resultCode);
        try {
            HashMap registerResultData = new HashMap();
            if (resultCode == 0) {
                registerResultData.put("ccm_open_id", resultData.getString("ccm_open_id"));
                registerResultData.put("ykt_card_id", resultData.getString("ykt_card_id"));
                registerResultData.put("union_id", resultData.getString("union_id"));
            } else {
                registerResultData.put("ret_msg", resultData.getString("ret_msg"));
            }
            dispatchCallback(callback, resultCode, registerResultData, true);
        } catch (Exception ex) {
            AppLogger.logException(logTag2, ex);
        }

        SignPayManager.getInstance().release();

        super.onFinishLogic2(resultCode, resultData);
    }

}
