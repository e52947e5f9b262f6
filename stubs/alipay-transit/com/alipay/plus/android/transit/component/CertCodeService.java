// Stand-in for the Alipay+ transit SDK (not served here): the component that turns offline certificate data into codes.
package com.alipay.plus.android.transit.component;

import com.alipay.plus.android.transit.ITransitCodeListener;
import com.alipay.plus.android.transit.callback.ErrorCallback;
import com.alipay.plus.android.transit.model.OfflineCertData;

public interface CertCodeService extends IBelvoRiaBaseComponent {
    void setBelvoRiaListener(ITransitCodeListener listener);

    void updateConfigModel();

    /** Starts generating with the given certificate, or with the stored one when null. */
    void startGenerate(OfflineCertData cert, ErrorCallback errorCallback);

    void cancelGenerate();

    /** Stores a new certificate without restarting generation. */
    void saveCertData(OfflineCertData cert);

    /** Each run of the generation task makes a code at once. */
    void enableImmediateRun();
}
