// Stand-in for the Alipay+ transit SDK (not served here): receives each new transit code or error.
package com.alipay.plus.android.transit;

public interface ITransitCodeListener {
    void onBelvoRiaStatusChanged(TransitCodeRefreshResult result);
}
