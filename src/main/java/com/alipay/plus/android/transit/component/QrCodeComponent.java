package com.alipay.plus.android.transit.component;

import com.alipay.plus.android.transit.ITransitCodeListener;
import com.alipay.plus.android.transit.callback.ErrorCallback;
import com.alipay.plus.android.transit.model.AuthInfo;

/**
 * Drives code generation from AuthInfo and reports failures through ErrorCallback.
 */
public interface QrCodeComponent extends IBelvoRiaBaseComponent {

    /**
     * Cancel the generate task
     */
    void cancel();

    /**
     * Set Listener for qr code generator component
     * @param listener ITransitCodeListener
     */
    void setListener(ITransitCodeListener listener);

    /**
     * Save certificate, generate times will be 0 after.
     * @param authInfo AuthInfo
     */
    void saveCertData(AuthInfo authInfo);

    /**
     * Internal start to generate method
     * @param authInfo AuthInfo
     * @param callback ErrorCallback
     */
    void startGenerate(AuthInfo authInfo, ErrorCallback callback);

    /**
     * Update config model info
     */
    void updateConfigModel();

     /**
      * Set flag for fore to trigger a generation
     */
     void forceRefresh();
}
