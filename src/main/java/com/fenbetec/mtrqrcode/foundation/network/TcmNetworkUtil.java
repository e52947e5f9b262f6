/*
 * Static helpers for the network layer. They build and strip the JSON envelope ({"request":...},
 * {"response":...}, and the head/body pieces), parse JSON text into beans through JsonManager,
 * choose timeouts from the network type, and show error dialogs. responseSuccess, responseFailed
 * and networkFailed are the final step of TcmNetworkManager's response handling, and each one logs
 * and returns when the call or its callback is null. The parse helpers log and return null when
 * the input is empty or JsonManager throws.
 */
package com.fenbetec.mtrqrcode.foundation.network;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.fenbetec.mtrqrcode.foundation.network.callback.TcmNetworkFailure;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import network.NetworkStateUtil;

import tcm.logging.TcmLogger;
import app.dialog.TcmDialogManager;
import app.json.JsonManager;

/**
 * Mtr network util
 */


public class TcmNetworkUtil {

    public static final String TAG = "TcmNetworkUtil";

    /**
     * Envelope fragments. REQUEST_END also closes the body fragment in resetBodyJson.
     */
    private static final String REQUEST_HEAD = "{\"request\":";
    private static final String RESPONSE_HEAD = "{\"response\":";
    private static final String REQUEST_END = "}";
    private static final String RESPONSE_END = "}";
    private static final String HEAD_HEAD = "{\"head\":";
    private static final String BODY_HEAD = "\"body\":";
    private static final String NETWORK_FAILED = "network_failed";

    /**
     * Removes newlines and every RESPONSE_HEAD, then drops the last character. For example,
     * {"response":{"a":1}} becomes {"a":1}. The input must not be null, and it must not be empty
     * after the removals, or substring throws.
     */
    public static String decodeResponse(String responseBody) {
        String responseBodyClone = responseBody.replace("\n", "");
        responseBodyClone = responseBodyClone.replace(RESPONSE_HEAD, "");
        responseBodyClone = responseBodyClone.substring(0, responseBodyClone.length() - 1);
        return responseBodyClone;
    }

    public static <T> T defaultParse(String responseBody, Class<T> clazz) {
        return parseResponse(responseBody, clazz);
    }

    /**
     * Returns 2 when the head result code is "200000" (ignoring case) and 0 otherwise, including
     * for a null response.
     */
    public static int defaultVerify(BaseTcmResponseBean response) {
        if (response != null && !TextUtils.isEmpty(response.getHeadResultCode()) && "200000".equalsIgnoreCase(response.getHeadResultCode())) {
            return 2;
        }
        return 0;
    }

    /**
     * Network type 0 gives 60, type 1 gives 20, and any other type gives 60. getDefaultReadTimeOut
     * uses the same mapping.
     */
    public static int getDefaultConnectTimeOut() {
		int networkType = NetworkStateUtil.getNetworkType(TcmDataManager.getInstance().getContext());
		if (networkType == 0) {
			return 60;
		} else if (networkType == 1) {
			return 20;
		}
		return 60;
    }

    public static int getDefaultReadTimeOut() {
		int networkType = NetworkStateUtil.getNetworkType(TcmDataManager.getInstance().getContext());
		if (networkType == 0) {
			return 60;
		} else if (networkType == 1) {
			return 20;
		}
		return 60;
    }

    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int indexOf = url.indexOf("/", 9);
        if (indexOf < 0) {
            return "";
        }
        return url.substring(0, indexOf);
    }

    /**
     * Wraps the body without checking it. For example, {"a":1} becomes {"request":{"a":1}}.
     * Returns null if building the body throws.
     */
    public static RequestBody getRequestBody(String body) {
        String requestJson = REQUEST_HEAD + body + REQUEST_END;
        try {
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            return RequestBody.create(mediaType, requestJson);
        } catch (Throwable e) {
            TcmLogger.getLogHelper().exception(TAG, e);
            return null;
        }
    }

    /**
     * Always shows the generic network error dialog; the failure is only logged when one is given.
     */
    public static void handleNetworkError(String tag, TcmNetworkFailure networkFailure) {
        if (networkFailure != null) {
            TcmLogger.getLogHelper().error(tag, "failed: " + networkFailure.getErrorMessage());
        }
        TcmDialogManager.getInstance().showNetworkErrorDialog();
    }

    public static void handleNetworkErrorWithBiz(String tag, String msg, TcmNetworkFailure networkFailure) {
        if (networkFailure != null) {
            TcmLogger.getLogHelper().error(tag, "failed: " + networkFailure.getErrorMessage());
        }
        TcmDialogManager.getInstance().showNetworkErrorWithMessage(msg);
    }

    /**
     * Shorthand for the full overload with no listener and no interceptor.
     */
    public static void handleResponseError(String tag, TcmNetworkFailure networkFailure, BaseTcmResponseBean response) {
        handleResponseError(tag, networkFailure, response, null);
    }

    public static void handleResponseError(String tag, TcmNetworkFailure networkFailure, BaseTcmResponseBean response, DialogInterface.OnClickListener onClickListener) {
        handleResponseError(tag, networkFailure, response, onClickListener, null);
    }

    /**
     * A missing response, or one without head info, shows the offline dialog. Otherwise the
     * interceptor gets the first say, and if it returns true, no dialog is shown.
     */
    public static void handleResponseError(String tag, TcmNetworkFailure networkFailure, BaseTcmResponseBean response, DialogInterface.OnClickListener onClickListener, IMtrResponseInterceptor interceptor) {
        if (networkFailure != null) {
            TcmLogger.getLogHelper().error(tag, "rpc: " + networkFailure.getRequestName() + " failed: " + networkFailure.getErrorMessage());
        }
        if (response == null || TextUtils.isEmpty(response.getHeadResultInfo())) {
            TcmLogger.getLogHelper().error(tag, "failed: response is null or head result is empty");
            TcmDialogManager.getInstance().showNetworkOfflineDialog(onClickListener);
        } else {
            TcmLogger.getLogHelper().warn(tag, "failed: Head result code: " + response.getHeadResultCode() + ", Head result info: " + response.getHeadResultInfo());
            boolean isIntercept = false;
            if (interceptor != null) {
                isIntercept = interceptor.intercept(response.getHeadResultCode(), response);
            }
            if (isIntercept) {
                return;
            }
            TcmDialogManager.getInstance().showDefaultErrorDialog(response.getHeadResultInfo(), onClickListener);
        }
    }

    /**
     * Reports a transport failure with code NETWORK_FAILED and the throwable's message. t must not
     * be null.
     */
    public static void networkFailed(TcmNetworkCall requestCall, Throwable t) {
        if (requestCall == null || requestCall.getNetworkCallback() == null) {
            TcmLogger.getLogHelper().error(TAG, "callback is null");
            return;
        }
        TcmNetworkFailure failure = new TcmNetworkFailure();
        failure.setErrorCode(NETWORK_FAILED);
        failure.setErrorMessage(t.getMessage());
        requestCall.getNetworkCallback().onFailure(failure);
    }

    /**
     * Returns null for empty input, or when JsonManager throws, which is logged.
     */
    public static <T> T parseResponse(String response, Class<T> clazz) {
        T responseBean = null;
        if (TextUtils.isEmpty(response)) {
            TcmLogger.getLogHelper().error(TAG, "response is null or response body is null");
            return responseBean;
        }
        try {
            responseBean = (T) JsonManager.getInstance().parseFastjson(response, clazz);
        } catch (Throwable e) {
            TcmLogger.getLogHelper().exception(TAG, e);
        }
        return responseBean;
    }

    /**
     * Keeps the text after the first "\"body\":" and drops the last character. For example,
     * {"head":{},"body":{"x":1}} gives {"x":1}.
     */
    public static <T> T parseResponseBody(String responseBody, Class<T> clazz) {
        T responseBean = null;
        if (TextUtils.isEmpty(responseBody)) {
            TcmLogger.getLogHelper().error(TAG, "response is null or response body is null");
            return responseBean;
        }

        int index = responseBody.indexOf(BODY_HEAD);
        String responseJsonString = responseBody.substring(index + BODY_HEAD.length(), responseBody.length());
        responseJsonString = responseJsonString.substring(0, responseJsonString.length() - 1);
        try {
            responseBean = (T) JsonManager.getInstance().parseFastjson(responseJsonString, clazz);
        } catch (Throwable e) {
            TcmLogger.getLogHelper().exception(TAG, e);
        }
        return responseBean;
    }

    /**
     * Keeps the text from after "\"config\":" (9 characters) up to and including the next "}". For
     * example, {"config":{"k":"v"},...} gives {"k":"v"}, so the config object cannot contain
     * nested braces.
     */
    public static <T> T parseResponseConfigBody(String responseBody, Class<T> clazz) {
        T responseBean = null;
        if (TextUtils.isEmpty(responseBody)) {
            TcmLogger.getLogHelper().error(TAG, "response is null or response body is null");
            return responseBean;
        }

        int index = responseBody.indexOf("\"config\":");
        String responseJsonString = responseBody.substring(index + 9, responseBody.length());
        responseJsonString = responseJsonString.substring(0, responseJsonString.indexOf("}") + 1);
        try {
            responseBean = (T) JsonManager.getInstance().parseFastjson(responseJsonString, clazz);
        } catch (Throwable e) {
            TcmLogger.getLogHelper().exception(TAG, e);
        }
        return responseBean;
    }

    /**
     * clazz must be BaseTcmResponseBean or a subclass; otherwise the cast throws, the error is
     * logged, and null is returned.
     */
    public static <T> BaseTcmResponseBean parseResponseHead(String textHead, Class<T> clazz) {
        BaseTcmResponseBean responseBean = null;
        if (TextUtils.isEmpty(textHead)) {
            TcmLogger.getLogHelper().error(TAG, "response is null or response body is null");
            return responseBean;
        }
        try {
            responseBean = (BaseTcmResponseBean) JsonManager.getInstance().parseFastjson(textHead, clazz);
        } catch (Throwable e) {
            TcmLogger.getLogHelper().exception(TAG, e);
        }
        return responseBean;
    }

    /**
     * Produces "body":X}. Joined after resetHeadJson's {"head":H, this gives {"head":H,"body":X}.
     */
    public static String resetBodyJson(String responseBody) {
        responseBody = BODY_HEAD + responseBody + REQUEST_END;
        return responseBody;
    }

    public static String resetHeadJson(String responseBody) {
        responseBody = HEAD_HEAD + responseBody + ",";
        return responseBody;
    }

    /**
     * Wraps the text in {"response":...}, the reverse of decodeResponse.
     */
    public static String resetResponseTagJson(String responseBody) {
        responseBody = RESPONSE_HEAD + responseBody + RESPONSE_END;
        return responseBody;
    }


    /**
     * A non-empty error code goes to onResponseFailure along with the call's base response. An
     * empty code is first set to NETWORK_FAILED and then goes to onFailure.
     */
    public static void responseFailed(TcmNetworkCall requestCall, TcmNetworkFailure failure) {
        if (requestCall == null || requestCall.getNetworkCallback() == null || failure == null) {
            TcmLogger.getLogHelper().error(TAG, "callback or failure is null");
            return;
        }
        if (!TextUtils.isEmpty(failure.getErrorCode())) {
            requestCall.getNetworkCallback().onResponseFailure(failure, requestCall.getBaseResponse());
            return;
        }
        failure.setErrorCode(NETWORK_FAILED);
        requestCall.getNetworkCallback().onFailure(failure);
    }

    /**
     * Only logs. Timeouts, connection errors and runtime exceptions get a short message, and
     * anything else is logged with the full exception.
     */
    public static void responseFailedIntercept(Throwable t) {
        if (t instanceof SocketTimeoutException) {
            TcmLogger.getLogHelper().error(TAG, "network time out");
        } else if (t instanceof ConnectException) {
            TcmLogger.getLogHelper().error(TAG, "network connect error");
        } else if (t instanceof RuntimeException) {
            TcmLogger.getLogHelper().error(TAG, "network runtime error");
        } else {
            TcmLogger.getLogHelper().exception(TAG, t);
        }
    }

    /**
     * Passes the call's base response to onResponse.
     */
    public static <T> void responseSuccess(TcmNetworkCall requestCall) {
        if (requestCall == null || requestCall.getNetworkCallback() == null) {
            TcmLogger.getLogHelper().error(TAG, "callback is null");
            return;
        }
        requestCall.getNetworkCallback().onResponse(requestCall.getBaseResponse());
    }
}
