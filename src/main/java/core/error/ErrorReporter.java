package core.error;

import com.fenbetec.mtrqrcode.IMTRBelvoRiaApp;
import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;

import report.FailureReporter;

/**
 * Reports a failed customer-info load to the data callback that obtainCustomerInfo registered: a
 * server reply (with its head) goes to onSuccess as its JSON body, a code alone to onFailure.
 */
public class ErrorReporter {

    private static ErrorReporter instance;

    public static synchronized ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    public void reportErrorCode(String code) {
        IMTRBelvoRiaApp.DataCallback callback = FailureReporter.getInstance().getDataCallback();
        if (callback != null) {
            callback.onFailure(code);
        }
    }

    public void reportResponse(BaseTcmResponseBean result) {
        IMTRBelvoRiaApp.DataCallback callback = FailureReporter.getInstance().getDataCallback();
        if (callback != null && result != null) {
            // in the SDK's answer form ({"response": ...}), as its other results reach the app
            callback.onSuccess(com.fenbetec.mtrqrcode.foundation.network.TcmNetworkUtil.resetResponseTagJson(result.getResponseBody()));
        }
    }

    public void reportError(Object detail, String code) {
        reportErrorCode(code);
    }
}
