// Stand-in for the Alipay+ transit SDK (not served here): one outcome of code generation, a code or an error.
package com.alipay.plus.android.transit;

import com.alipay.iap.android.common.errorcode.IAPError;

import java.util.Map;

public class TransitCodeRefreshResult {
    public String qrCode;
    /** Milliseconds before the user may refresh the code by hand. */
    public int manualRefreshTimeInterval;
    public IAPError error;
    public Map<String, String> extendInfo;

    public TransitCodeRefreshResult(String qrCode, int manualRefreshTimeInterval) {
        this.qrCode = qrCode;
        this.manualRefreshTimeInterval = manualRefreshTimeInterval;
    }

    public TransitCodeRefreshResult(IAPError error) {
        this.error = error;
    }
}
