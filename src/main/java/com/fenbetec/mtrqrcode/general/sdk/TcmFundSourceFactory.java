/*
 * Turns a configured entry-class name into an IMtrBelvoRia implementation that the manager holds
 * for the current channel. One name gets a newly constructed manager, and the other two get the
 * instances their SDKs return from getInstance.
 */
package com.fenbetec.mtrqrcode.general.sdk;

import com.fenbetec.tcm.alipayhk.MtrBelvoRiaManager;
import com.fenbetec.tcm.interfacesdk.IMtrBelvoRia;
import com.valdenix.utspmtrsdk.UtspApiService;

import tcm.logging.TcmLogger;
import manager.BaseManager;

public class TcmFundSourceFactory extends BaseManager {
    private static final String PACKAGE_ALIPAY = "com.fenbetec.tcm.alipayhk.MtrBelvoRiaManager";
    private static final String PACKAGE_WECHAT = "com.tencent.rentemex.appsdk.CCMAPI";
    private static final String PACKAGE_UNION = "com.valdenix.utspmtrsdk.UtspApiService";
    private static final String TAG = "TcmFundSourceFactory";

    /**
     * Names are compared exactly against the three constants. Any other name falls through and
     * returns null, so the manager ends up with no provider. A null name would make the string
     * switch throw, which is why the manager skips empty names before calling this.
     */
    static IMtrBelvoRia createFundSource(String entryClass) {
        TcmLogger.getLogHelper().debug(TAG, "fund source : " + entryClass);
        IMtrBelvoRia managerImp = null;
        switch (entryClass) {
            case PACKAGE_ALIPAY:
                managerImp = new MtrBelvoRiaManager();
                break;
            case PACKAGE_WECHAT:
                managerImp = com.tencent.rentemex.appsdk.TcmSdkProvider.getInstance();
                break;
            case PACKAGE_UNION:
                managerImp = UtspApiService.getInstance();
                break;
        }
        return managerImp;
    }

    /**
     * Manager name
     *
     * @return string
     */
    @Override
    public String getManagerName() {
        return TAG;
    }

    /**
     * Destroy
     *
     * @return true
     */
    @Override
    public boolean destroy() {
        // Nothing is released here because the factory keeps no state between calls.
        return true;
    }

}
