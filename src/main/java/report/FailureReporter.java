package report;

import android.view.View;

import com.fenbetec.mtrqrcode.IMTRBelvoRiaApp;

/**
 * Hands the outcome of a QR-ticket module call to the callback its entry point registered:
 * showBelvoRia's show callback, bindBelvoRia's result callback and obtainCustomerInfo's data
 * callback. A callback stays registered until the next call of the same entry replaces it.
 */
public class FailureReporter {

    private static FailureReporter instance;

    private IMTRBelvoRiaApp.ShowCallback showCallback;
    private IMTRBelvoRiaApp.ResultCallback resultCallback;
    private IMTRBelvoRiaApp.DataCallback dataCallback;
    private String reason;

    public static synchronized FailureReporter getInstance() {
        if (instance == null) {
            instance = new FailureReporter();
        }
        return instance;
    }

    public void setShowCallback(IMTRBelvoRiaApp.ShowCallback callback) {
        this.showCallback = callback;
    }

    public void setResultCallback(IMTRBelvoRiaApp.ResultCallback callback) {
        this.resultCallback = callback;
    }

    public void setDataCallback(IMTRBelvoRiaApp.DataCallback callback) {
        this.dataCallback = callback;
    }

    public IMTRBelvoRiaApp.ResultCallback getResultCallback() {
        return resultCallback;
    }

    public IMTRBelvoRiaApp.DataCallback getDataCallback() {
        return dataCallback;
    }

    /** Sends a result code to the result callback and keeps it as the last reason. */
    public void report(String resultCode) {
        reason = resultCode;
        if (resultCallback != null) {
            resultCallback.resultCode(resultCode);
        }
    }

    /** Sends the embedded view (null on failure) and a code to the show callback. */
    public void report(View embeddedView, String code) {
        reason = code;
        if (showCallback != null) {
            showCallback.onResult(embeddedView, code);
        }
    }

    /** The last code reported, or null. */
    public String getReason() {
        return reason;
    }
}
