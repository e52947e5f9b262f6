/*
 * Sends each request through an ordered chain of request interceptors, enqueues the Retrofit call
 * it yields, and then runs the reply through a chain of response interceptors before
 * TcmNetworkUtil hands success or failure to the request's own callback. postRequest is the entry
 * point. interceptRequest prepares the TcmNetworkCall, enqueueMtrRequest turns HTTP outcomes into
 * plain onResponse/onFailure calls, and responseCallback runs interceptResponse and dispatches the
 * result. Enqueued calls are kept in mCallMap under their class name so that cancel and cancelAll
 * can stop them, and the completion callbacks remove the entry again. In network debug mode, each
 * outcome is first shown in a dialog on the top activity and is only dispatched after the user
 * taps OK.
 */
package com.fenbetec.mtrqrcode.foundation.network;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.foundation.network.callback.TcmNetworkFailure;
import com.fenbetec.mtrqrcode.foundation.network.intercept.ITcmRequestIntercept;
import com.fenbetec.mtrqrcode.foundation.network.intercept.ITcmResponseIntercept;
import com.fenbetec.mtrqrcode.foundation.network.intercept.TcmRequestDebugIntercept;
import com.fenbetec.mtrqrcode.foundation.network.intercept.TcmRequestHeadIntercept;
import com.fenbetec.mtrqrcode.foundation.network.intercept.TcmRequestHttpBodyIntercept;
import com.fenbetec.mtrqrcode.foundation.network.intercept.TcmRequestOkHttpClientIntercept;
import com.fenbetec.mtrqrcode.foundation.network.intercept.TcmRequestOkHttpSSLIntercept;
import com.fenbetec.mtrqrcode.foundation.network.intercept.TcmRequestStringRetrofitIntercept;
import com.fenbetec.mtrqrcode.foundation.network.intercept.TcmRequestUrlIntercept;
import com.fenbetec.mtrqrcode.foundation.network.intercept.TcmResponseMockDataIntercept;
import com.fenbetec.mtrqrcode.foundation.network.intercept.TcmResponseParseIntercept;
import com.fenbetec.mtrqrcode.foundation.network.intercept.TcmResponseTimeIntercept;
import com.fenbetec.mtrqrcode.foundation.network.intercept.TcmResponseVerifyIntercept;
import com.fenbetec.mtrqrcode.general.data.TcmLocalConfigData;

import manager.BaseManager;

import app.activity.ActivityStack;
import app.dialog.TcmDialogManager;
import tcm.logging.TcmLogger;
import tcm.util.TcmUtil;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Network Manager
 */

public class TcmNetworkManager extends BaseManager {

    public static final String TAG = "TcmNetworkManager";

    /**
     * Volatile so the double-checked locking in getInstance never sees a half-built manager.
     * destroy resets it to null, so the next getInstance builds a new manager with new interceptor
     * lists.
     */
    private static volatile TcmNetworkManager mInstance = null;

    /**
     * Holds at most one call per class name. A later postRequest with the same class name
     * overwrites the earlier entry without cancelling it.
     */
    private Map<String, Call<ResponseBody>> mCallMap = new HashMap<>();

    /**
     * The order of entries is the order the interceptors run in. Both lists are filled once, in
     * the constructor.
     */
    private List<ITcmResponseIntercept> mResponseInterceptList = new ArrayList<>();
    private List<ITcmRequestIntercept> mRequestInterceptList = new ArrayList<>();

    private TcmNetworkManager() {
        initIntercept();
    }

    /**
     * Reports whether a failure comes from a cancelled call, so that the caller can stay silent.
     * The result is true only for a SocketException whose message contains "Socket closed", or for
     * any IOException (which includes SocketException) whose message contains "Canceled". A null
     * throwable or an empty message returns false without being logged.
     */
    private boolean cancelResponseInterceptOnFailure(Throwable t) {
        if (t == null) {
            return false;
        }
        String errorMessage = t.getMessage();
        if (TextUtils.isEmpty(errorMessage)) {
            return false;
        }
        TcmLogger.getLogHelper().exception(TAG, t);
        if ((t instanceof SocketException && errorMessage.contains("Socket closed")) || t instanceof IOException && errorMessage.contains("Canceled")) {
            TcmLogger.getLogHelper().debug(TAG, "Intercept this response OnFailure : " + errorMessage);
            return true;
        }
        return false;
    }

    /**
     * Compares by reference, so an older call that finishes late cannot remove a newer call that a
     * later postRequest stored under the same class name.
     */
    private void untrackCall(String className, Call<ResponseBody> call) {
        if (!TextUtils.isEmpty(className) && mCallMap.get(className) == call) {
            mCallMap.remove(className);
        }
    }

    /**
     * Returns null when the network call has no Retrofit call, and nothing is enqueued then. Both
     * paths first drop this call's entry from mCallMap, if it is still the one stored under its
     * class name, so a finished call is no longer tracked.
     */
    private Call<ResponseBody> enqueueMtrRequest(final TcmNetworkCall networkCall, final Callback<ResponseBody> callback) {
        final Call<ResponseBody> call = networkCall.getResponseBodyCall();
        if (call == null) {
            return null;
        }
        // The enqueue result is wrapped so that the callback passed in only ever sees a response
        // with a body; every other outcome becomes onFailure with a message.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                untrackCall(networkCall.getClassName(), call);
                // A cancelled call only hides its loading dialog, and the callback is never told,
                // so the request's own callback gets neither success nor failure.
                if (cancelResponseInterceptOnFailure(t)) {
                    networkCall.hideLoadingDialog();
                    return;
                }
                if (callback != null) {
                    callback.onFailure(call, t);
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                untrackCall(networkCall.getClassName(), call);
                if (callback == null) {
                    return;
                }
                // With neither a body nor an error body there is nothing to report, so this counts
                // as a failure whatever the status code.
                if (response.body() == null && response.errorBody() == null) {
                    callback.onFailure(call, new Throwable("body is null"));
                    return;
                }
                // Retrofit counts codes 200 to 299 as successful. A 2xx reply with no body, such
                // as 204, is therefore still passed on as a failure.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        callback.onResponse(call, response);
                    } else {
                        callback.onFailure(call, new Throwable("response body is null"));
                    }
                } else {
                    // The failure message is the error body text, or the status code when that
                    // text is empty. For example, a 404 with an empty error body produces "404".
                    // If reading the body throws, a fixed message is used instead.
                    String errorMsg = "";

                    try {
                        if (response.errorBody() != null) {
                            errorMsg = response.errorBody().string();
                        }

                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = "" + response.raw().code();
                        }
                    } catch (Throwable e) {
                        TcmLogger.getLogHelper().exception(TAG, e);
                        errorMsg = "errorMsg parse error";
                    }

                    callback.onFailure(call, new Throwable(errorMsg));
                }
            }
        });
        return call;
    }

    /**
     * The first check skips the lock once the instance exists, and the second check inside the
     * lock stops two threads from each creating one.
     */
    public static TcmNetworkManager getInstance() {
        if (mInstance == null) {
            synchronized (TcmNetworkManager.class) {
                if (mInstance == null) {
                    mInstance = new TcmNetworkManager();
                }
            }
        }
        return mInstance;
    }

    private void initIntercept() {
        initResponseIntercept();
        initRequestIntercept();
    }

    /**
     * The debug interceptor is added only if debug mode is on when the manager is built. Changing
     * the mode later has no effect until destroy and getInstance create a new manager.
     */
    private void initRequestIntercept() {
        mRequestInterceptList.add(new TcmRequestHeadIntercept());
        mRequestInterceptList.add(new TcmRequestUrlIntercept());
        mRequestInterceptList.add(new TcmRequestHttpBodyIntercept());
        if (TcmLocalConfigData.isDebugMode()) {
            mRequestInterceptList.add(new TcmRequestDebugIntercept());
        }
        mRequestInterceptList.add(new TcmRequestOkHttpSSLIntercept());
        mRequestInterceptList.add(new TcmRequestOkHttpClientIntercept());
        mRequestInterceptList.add(new TcmRequestStringRetrofitIntercept());
    }

    /**
     * The mock-data interceptor follows the same rule and is added only when debug mode is on at
     * construction.
     */
    private void initResponseIntercept() {
        mResponseInterceptList.add(new TcmResponseParseIntercept());
        if (TcmLocalConfigData.isDebugMode()) {
            mResponseInterceptList.add(new TcmResponseMockDataIntercept());
        }
        mResponseInterceptList.add(new TcmResponseTimeIntercept());
        mResponseInterceptList.add(new TcmResponseVerifyIntercept());
    }

    /**
     * Each interceptor receives the call returned by the one before it. The loop stops at the
     * first result code that is not "200000" (compared ignoring case), so later interceptors are
     * skipped. For example, a failing URL step means the body, SSL, client and Retrofit steps
     * never run, and postRequest returns false. A null input, or any throwable, yields result code
     * "400000".
     */
    private TcmNetworkCall interceptRequest(TcmNetworkCall call, List<ITcmRequestIntercept> interceptList) {
        if (call == null) {
            return new TcmNetworkCall("400000");
        }
        TcmNetworkCall response = call;
        try {
            for (ITcmRequestIntercept it : interceptList) {
                response = it.intercept(response);
                if (!"200000".equalsIgnoreCase(response.getResultCode())) {
                    break;
                }
            }
        } catch (Throwable e) {
            TcmLogger.getLogHelper().exception(TAG, e);
            response.setResultCode("400000");
        }
        return response;
    }

    /**
     * Uses the same stop-at-first-non-"200000" rule as interceptRequest, but always over
     * mResponseInterceptList.
     */
    private TcmNetworkCall interceptResponse(TcmNetworkCall call) {
        if (call == null) {
            TcmLogger.getLogHelper().error(TAG, "networkCall is null");
            return new TcmNetworkCall("400000");
        }
        TcmNetworkCall response = call;
        try {
            for (ITcmResponseIntercept it : mResponseInterceptList) {
                response = it.intercept(response);
                if (!"200000".equalsIgnoreCase(response.getResultCode())) {
                    break;
                }
            }
        } catch (Throwable e) {
            TcmLogger.getLogHelper().exception(TAG, e);
            response.setResultCode("400000");
        }
        return response;
    }

    /**
     * Builds the callback that turns enqueueMtrRequest's outcomes into TcmNetworkUtil dispatches
     * for this specific networkCall.
     */
    private Callback<ResponseBody> responseCallback(final TcmNetworkCall networkCall) {
        return new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, final Throwable t) {
                // In network debug mode the error is shown first, and logging and dispatch happen
                // only when OK is tapped.
                if (TcmLocalConfigData.isNetworkDebugMode()) {
                    TcmDialogManager.showOkDialog(ActivityStack.getInstance().getTopActivity(), "network error", t.toString(), "ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            TcmNetworkUtil.responseFailedIntercept(t);
                            TcmNetworkUtil.networkFailed(networkCall, t);
                        }
                    });
                } else {
                    TcmNetworkUtil.responseFailedIntercept(t);
                    TcmNetworkUtil.networkFailed(networkCall, t);
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                TcmLogger.getLogHelper().info(TAG, TcmUtil.buildRequestPath(networkCall) + " response finish");
                if (networkCall == null) {
                    return;
                }
                try {
                    // The raw response is stored on the call before interception, because the
                    // response interceptors work on the call object.
                    networkCall.setResponseBody(response);
                    final TcmNetworkCall finalNetworkResponse = interceptResponse(networkCall);
                    if (finalNetworkResponse == null) {
                        return;
                    }
                    // When a response interceptor stops the chain, the failure carries the call's
                    // API path, error code and message. responseFailed then picks
                    // onResponseFailure or onFailure depending on whether that error code is
                    // empty.
                    if (!"200000".equalsIgnoreCase(finalNetworkResponse.getResultCode())) {
                        final TcmNetworkFailure failure = new TcmNetworkFailure();
                        failure.setRequestName(finalNetworkResponse.getApiPath());
                        failure.setErrorCode(finalNetworkResponse.getResultErrorCode());
                        failure.setErrorMessage(finalNetworkResponse.getResultErrorMessage());
                        if (TcmLocalConfigData.isNetworkDebugMode()) {
                            final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    TcmNetworkUtil.responseFailed(finalNetworkResponse, failure);
                                }
                            };
                            TcmDialogManager.showResourceDialog(
                                    ActivityStack.getInstance().getTopActivity(),
                                    R.string.Activation_Error_Dialog_Title,
                                    finalNetworkResponse.getResponseBodyString(),
                                    R.string.EMAM_General_Ok_Text,
                                    onClickListener);
                        } else {
                            TcmNetworkUtil.responseFailed(finalNetworkResponse, failure);
                        }
                        return;
                    }
                    // On success, debug mode also shows the body in a dialog before
                    // responseSuccess runs.
                    if (TcmLocalConfigData.isNetworkDebugMode()) {
                        final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                TcmNetworkUtil.responseSuccess(finalNetworkResponse);
                            }
                        };
                        TcmDialogManager.showResourceDialog(
                                ActivityStack.getInstance().getTopActivity(),
                                R.string.Activation_Error_Dialog_Title,
                                finalNetworkResponse.getResponseBodyString(),
                                R.string.EMAM_General_Ok_Text,
                                onClickListener);
                    } else {
                        TcmNetworkUtil.responseSuccess(finalNetworkResponse);
                    }
                } catch (Throwable e) {
                    TcmLogger.getLogHelper().exception(TAG, e);
                    final TcmNetworkFailure failure = new TcmNetworkFailure();
                    failure.setRequestName(networkCall.getApiPath());
                    failure.setErrorCode("501000");
                    failure.setErrorMessage(e.getMessage());
                    if (TcmLocalConfigData.isNetworkDebugMode()) {

                        final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                TcmNetworkUtil.responseFailed(networkCall, failure);
                            }
                        };
                        TcmDialogManager.showResourceDialog(
                                ActivityStack.getInstance().getTopActivity(),
                                R.string.Activation_Error_Dialog_Title,
                                e.toString(),
                                R.string.EMAM_General_Ok_Text,
                                onClickListener);
                    } else {
                        TcmNetworkUtil.responseFailed(networkCall, failure);
                    }
                }
            }
        };
    }

    /**
     * Cancelling a Retrofit call makes it fail with an IOException whose message is "Canceled".
     * cancelResponseInterceptOnFailure suppresses that failure, so the callback is not called. The
     * entry is removed here, so the later untrackCall finds nothing to remove.
     */
    public void cancel(String className) {
        if (TextUtils.isEmpty(className)) {
            return;
        }
        if (mCallMap.containsKey(className)) {
            mCallMap.get(className).cancel();
            TcmLogger.getLogHelper().verbose(TAG, "Cancel this call: " + className);
            mCallMap.remove(className);
        }
    }

    /**
     * Removing through the iterator, not through the map, avoids a ConcurrentModificationException
     * while looping.
     */
    public void cancelAll() {
        Iterator<Map.Entry<String, Call<ResponseBody>>> iterator = mCallMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Call<ResponseBody>> map = iterator.next();
            map.getValue().cancel();
            iterator.remove();
        }
    }

    @Override
    public boolean destroy() {
        if (mInstance != null) {
            mInstance = null;
        }
        cancelAll();
        if (mCallMap != null) {
            mCallMap.clear();
        }
        TcmLogger.getLogHelper().info(TAG, "destroy");
        return true;
    }

    @Override
    public String getManagerName() {
        return TAG;
    }

    /**
     * Returns false when request interception ends with a code other than "200000" or anything
     * throws. It also returns true when interception passed but the call held no Retrofit call, in
     * which case nothing was sent.
     */
    public boolean postRequest(TcmNetworkCall call) {
        TcmLogger.getLogHelper().info(TAG, "start post request: " + TcmUtil.buildRequestPath(call));
        try {
            final TcmNetworkCall requestCall = interceptRequest(call, mRequestInterceptList);
            if (requestCall == null || !"200000".equalsIgnoreCase(requestCall.getResultCode())) {
                TcmLogger.getLogHelper().error(TAG, "post request intercept error");
                return false;
            }
            // The callback is bound to requestCall, the object returned by the interceptors, which
            // may not be the call that was passed in.
            Call<ResponseBody> responseBodyCall = enqueueMtrRequest(requestCall, responseCallback(requestCall));
            // Only calls with a non-empty class name are tracked; others cannot be cancelled
            // through cancel or cancelAll.
            if (responseBodyCall != null && !TextUtils.isEmpty(requestCall.getClassName())) {
                TcmLogger.getLogHelper().info(TAG, "mCallMap.put : " + requestCall.getClassName());
                mCallMap.put(requestCall.getClassName(), responseBodyCall);
            }
        } catch (Throwable e) {
            TcmLogger.getLogHelper().error(TAG, e.getMessage());
            return false;
        }

        return true;
    }
}
