package com.fenbetec.mtrqrcode.foundation.network;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.fenbetec.mtrqrcode.IMTRBelvoRiaApp;
import com.fenbetec.mtrqrcode.foundation.network.callback.INetworkCallback;
import com.fenbetec.mtrqrcode.foundation.network.callback.TcmNetworkFailure;
import com.fenbetec.mtrqrcode.general.data.TcmActionManager;

import app.dialog.TcmDialogManager;
import tcm.logging.TcmLogger;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * State of a single API call: request bean, URL parts, TLS and client objects, raw and parsed
 * response, and result codes. TcmNetworkManager runs it, while this class wraps the caller's
 * callback and retries once after a JWT refresh.
 */
public class TcmNetworkCall {
    public static final String TAG = "TcmNetworkCall";
    /**
     * Set by postRequest so the JWT retry can resubmit this same object. It is null before
     * postRequest runs.
     */
    private TcmNetworkCall mSelf = null;

    private BaseTcmRequestBean mBaseRequest = null;
    private BaseTcmResponseBean mBaseResponse = null;
    private Response<ResponseBody> mResponseBody = null;

    private String mResponseBodyString = null;
    private String mResultCode = "";
    private String mResultMessage = "";
    private String mResultErrorCode = "";
    private String mPath = "";
    private String mParentPath = "";
    private String mHost = "";
    private String mBasePath = "";
    private String mVersion = "";
    /**
     * Only when this is true does hideLoadingDialog touch the shared loading dialog.
     */
    private boolean mShowLoadingDialog = false;
    private boolean mParseResponseInThread = false;

    private RequestBody mRequestHttpBody = null;

    private X509TrustManager mX509TrustManager = null;
    private HostnameVerifier mHostnameVerifier = null;
    private SSLSocketFactory mSSLSocketFactory = null;

    private OkHttpClient mOkHttpClient = null;
    private boolean mUseDefaultOkHttpClient = false;

    private Retrofit mRetrofit = null;
    private IMtrRequest mMtrRequestClient = null;
    private Call<ResponseBody> mResponseBodyCall = null;

    private IMtrResponseVerification mVerify = null;
    private IMtrResponseParser mParser = null;
    private String mClassName = null;
    private INetworkCallback mCustomerNetworkCallback = null;
    /**
     * Counts successful token refreshes. It is never reset, so each call is resubmitted at most
     * once.
     */
    private AtomicInteger mRetryCount = new AtomicInteger(0);
    /**
     * Wraps the caller's callback. It hides the loading dialog, then forwards, and skips
     * forwarding when no callback was given.
     */
    private INetworkCallback mNetworkCallback = new INetworkCallback() {
        @Override
        public void onFailure(TcmNetworkFailure failure) {
            TcmLogger.getLogHelper().d(TAG, failure.getThrowable());
            hideLoadingDialog();
            if (mCustomerNetworkCallback != null) {
                mCustomerNetworkCallback.onFailure(failure);
            }
        }

        @Override
        public void onResponse(BaseTcmResponseBean response) {
            hideLoadingDialog();
            if (mCustomerNetworkCallback != null) {
                mCustomerNetworkCallback.onResponse(response);
            }
        }

        @Override
        public void onResponseFailure(TcmNetworkFailure failure, BaseTcmResponseBean response) {
            TcmLogger.getLogHelper().d(TAG, failure.getThrowable());
            // When the JWT path takes over, the caller learns of this failure later, from the auth
            // result or the dialog key listener, not here.
            if (jwtTokenFailureIntercept(failure, response)) {
                return;
            }
            hideLoadingDialog();
            if (mCustomerNetworkCallback != null) {
                mCustomerNetworkCallback.onResponseFailure(failure, response);
            }
        }
    };

    /**
     * Starts as INTERCEPT_SUCCESS ("200000"). postRequest changes it only if the manager rejects
     * the call.
     */
    public TcmNetworkCall() {
        mResultCode = TcmNetworkConfig.INTERCEPT_SUCCESS;
    }

    public TcmNetworkCall(String resultCode) {
        mResultCode = resultCode;
    }

    public TcmNetworkCall(String resultCode, String resultMessage) {
        mResultCode = resultCode;
        mResultMessage = resultMessage;
    }

    /**
     * Returns true only for head codes 401000 or 401001 on a response whose tag is not
     * "SwitchLanguageResponse". It then shows a loading dialog, asks TcmActionManager to
     * reauthorize, and on 200001 resubmits this call once. On false, onResponseFailure continues
     * with normal failure handling.
     */
    private boolean jwtTokenFailureIntercept(final TcmNetworkFailure failure, final BaseTcmResponseBean response) {
        // response must not be null. An empty code means there is no head code to act on.
        if (TextUtils.isEmpty(response.getHeadResultCode())) {
            return false;
        }
        if ("SwitchLanguageResponse".equalsIgnoreCase(response.getResponseTag())) {
            return false;
        }
        if (BaseTcmResponseBean.NETWORK_JWT_TOKEN_IS_INVALID.equalsIgnoreCase(response.getHeadResultCode()) || BaseTcmResponseBean.NETWORK_JWT_TOKEN_IS_EXPIRED.equalsIgnoreCase(response.getHeadResultCode())) {
            // Hides and then shows again so the dialog carries the key listener below. This also
            // sets mShowLoadingDialog, so later hides work even if the caller never asked for a
            // dialog.
            hideLoadingDialog();
            final AtomicBoolean handled = new AtomicBoolean(false);
            showLoadingDialog(true, new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // A key press on the dialog closes it and reports the original failure.
                    // Returning false leaves the key event unconsumed.
                    if (event.getAction() != KeyEvent.ACTION_UP || !handled.compareAndSet(false, true)) {
                        return false;
                    }
                    hideLoadingDialog();
                    if (mCustomerNetworkCallback != null) {
                        mCustomerNetworkCallback.onResponseFailure(failure, response);
                    }
                    return false;
                }
            });
            /* 如果token過期，重新獲取jwtToken */
            TcmActionManager.getInstance().mtrUnauthorized(response.getHeadResultCode(), new IMTRBelvoRiaApp.IAuthCallback() {
                @Override
                public void resultCode(String resultCode) {
                    if (!handled.compareAndSet(false, true)) {
                        return;
                    }
                    /* 如果code碼非200001，則認證失敗 */
                    if (BaseTcmResponseBean.MTR_APP_JWT_TOKEN_IS_VALID.equalsIgnoreCase(resultCode)) {
                        // getAndIncrement returns the old count. The first refresh sees 0 and
                        // resubmits. If the retried call hits 401 again and refreshes again, it
                        // sees 1 and reports the failure instead, so the retry cannot loop.
                        if (mRetryCount.getAndIncrement() > 0) {
                            hideLoadingDialog();
                            if (mCustomerNetworkCallback != null) {
                                mCustomerNetworkCallback.onResponseFailure(failure, response);
                            }
                            return;
                        }
                        // The loading dialog stays up for the resubmitted call. If the manager
                        // rejects it, the result code and dialog change and the original failure
                        // goes to the caller.
                        if (!TcmNetworkManager.getInstance().postRequest(mSelf)) {
                            mResultCode = TcmNetworkConfig.CALL_REQUEST_FAILED;
                            hideLoadingDialog();
                            if (mCustomerNetworkCallback != null) {
                                mCustomerNetworkCallback.onResponseFailure(failure, response);
                            }
                        }
                    } else {
                        // Any code other than 200001 means reauthorization failed, so the original
                        // failure goes to the caller.
                        hideLoadingDialog();
                        if (mCustomerNetworkCallback != null) {
                            mCustomerNetworkCallback.onResponseFailure(failure, response);
                        }
                    }
                }
            });
            // Tells onResponseFailure that the failure is being handled asynchronously.
            return true;
        }
        return false;
    }

    /**
     * Get api path. The path is made by :version/parent path/path
     *
     * @return Api path
     */
    public String getApiPath() {
        // Requires setBaseRequest first. File.separator is "/" on Android, so version "v1", parent
        // "user" and path "login" give "v1/user/login", without the "app" segment used in
        // IMtrRequest.
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(getBaseRequest().getVersion());
        pathBuilder.append(File.separator);
        pathBuilder.append(getBaseRequest().getParentPath());
        pathBuilder.append(File.separator);
        pathBuilder.append(getBaseRequest().getPath());
        return pathBuilder.toString();
    }

    /**
     * Get base path
     */
    public String getBasePath() {
        return mBasePath;
    }

    /**
     * Get base request bean
     *
     * @see BaseTcmRequestBean
     */
    public BaseTcmRequestBean getBaseRequest() {
        return mBaseRequest;
    }

    /**
     * Get base response bean
     *
     * @see BaseTcmResponseBean
     */
    public BaseTcmResponseBean getBaseResponse() {
        return mBaseResponse;
    }

    /**
     * Get class name
     *
     * @return Class name of the network
     */
    public String getClassName() {
        return mClassName;
    }

    /**
     * Get host
     *
     * @return Hostname
     */
    public String getHost() {
        return mHost;
    }

    /**
     * Get hostname verifier
     *
     * @return Hostname verifier
     */
    public HostnameVerifier getHostnameVerifier() {
        return mHostnameVerifier;
    }

    /**
     * Get mtr request class
     *
     * @return MtrRequest client class
     */
    public IMtrRequest getMtrRequestClient() {
        return mMtrRequestClient;
    }

    /**
     * Get network callback method
     *
     * @return Network callback method
     */
    public INetworkCallback getNetworkCallback() {
        return mNetworkCallback;
    }

    /**
     * Get OkHttp client
     *
     * @return OkHttp client
     */
    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Get the parent path, such as: user, device, transaction, antipass
     *
     * @return Parent path
     */
    public String getParentPath() {
        return mParentPath;
    }

    /**
     * Get path
     *
     * @return path
     */
    public String getPath() {
        return mPath;
    }

    /**
     * Get request body
     *
     * @return request body
     */
    public RequestBody getRequestHttpBody() {
        return mRequestHttpBody;
    }

    /**
     * Get response body
     *
     * @return response body
     */
    public Response<ResponseBody> getResponseBody() {
        return mResponseBody;
    }

    /**
     * Get response body call
     *
     * @return Response body call
     */
    public Call<ResponseBody> getResponseBodyCall() {
        return mResponseBodyCall;
    }

    /**
     * Get response body String
     *
     * @return Response body String
     */
    public String getResponseBodyString() {
        return mResponseBodyString;
    }

    /**
     * Get result code
     *
     * @return Result code
     */
    public String getResultCode() {
        return mResultCode;
    }

    /**
     * Get result error code
     *
     * @return Result error code
     */
    public String getResultErrorCode() {
        return mResultErrorCode;
    }

    /**
     * Get result error message
     *
     * @return Result error message
     */
    public String getResultErrorMessage() {
        return mResultMessage;
    }

    /**
     * Get retrofit
     *
     * @return Retrofit
     */
    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    /**
     * Get SSL socket factory
     *
     * @return SSL socket factory
     */
    public SSLSocketFactory getSSLSocketFactory() {
        return mSSLSocketFactory;
    }

    /**
     * Get version
     *
     * @return Api version
     */
    public String getVersion() {
        return mVersion;
    }

    /**
     * Get X509TrustManager
     *
     * @return X509TrustManager
     */
    public X509TrustManager getX509TrustManager() {
        return mX509TrustManager;
    }

    /**
     * Hide loading dialog
     */
    public void hideLoadingDialog() {
        // A call that never showed the dialog leaves the shared one alone.
        if (mShowLoadingDialog) {
            TcmDialogManager.getInstance().hideLoading();
        }
    }

    /**
     * Is the response parsed in a thread
     *
     * @return Parse response in a thread or not
     */
    public boolean isParseResponseInThread() {
        return mParseResponseInThread;
    }

    public boolean isUseDefaultOkHttpClient() {
        return mUseDefaultOkHttpClient;
    }

    /**
     * Try to call the parse interface. It will parse the response with a new model class
     *
     * @see BaseTcmResponseBean
     */
    public boolean parse() {
        // True only when a parser is set, it returns a bean, and the bean's head result code is
        // non-empty. Only then is the raw text attached and the bean stored. On false the previous
        // base response stays, which is null on the first attempt.
        boolean result = false;
        BaseTcmResponseBean baseResponseBean = null;
        if (mParser != null) {
            baseResponseBean = mParser.parse(mResponseBodyString);
        }
        if (baseResponseBean != null) {
            if (!TextUtils.isEmpty(baseResponseBean.getHeadResultCode())) {
                result = true;
                baseResponseBean.setResponseBody(mResponseBodyString);
                setBaseResponse(baseResponseBean);
            }
        }
        return result;
    }

    /**
     * Post request
     */
    public TcmNetworkCall postRequest(INetworkCallback networkCallback) {
        // The callback is stored before submitting so the internal callback can forward to it. If
        // the manager rejects the call, the result code becomes CALL_REQUEST_FAILED, the dialog is
        // hidden and no callback runs.
        mCustomerNetworkCallback = networkCallback;
        mSelf = this;
        if (!TcmNetworkManager.getInstance().postRequest(this)) {
            mResultCode = TcmNetworkConfig.CALL_REQUEST_FAILED;
            hideLoadingDialog();
        }
        return this;
    }

    /**
     * Set base path
     *
     * @param basePath base path
     */
    public void setBasePath(String basePath) {
        mBasePath = basePath;
    }

    /**
     * Set base request which will be mapped with json
     *
     * @param baseRequest request bean
     */
    public TcmNetworkCall setBaseRequest(BaseTcmRequestBean baseRequest) {
        mBaseRequest = baseRequest;
        return this;
    }

    /**
     * Set base response which will be mapped with json
     *
     * @param baseResponse response bean
     */
    public void setBaseResponse(BaseTcmResponseBean baseResponse) {
        mBaseResponse = baseResponse;
    }

    /**
     * Set class name
     *
     * @param className class name
     */
    public TcmNetworkCall setClassName(String className) {
        mClassName = className;
        return this;
    }

    /**
     * Set host
     *
     * @param host host name
     */
    public void setHost(String host) {
        mHost = host;
    }

    /**
     * Set hostname verifier
     *
     * @param hostnameVerifier hostname verifier
     */
    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        mHostnameVerifier = hostnameVerifier;
    }

    /**
     * Set mtr request
     *
     * @param mtrRequest mtrRequest
     */
    public void setMtrRequestClient(IMtrRequest mtrRequest) {
        mMtrRequestClient = mtrRequest;
    }

    /**
     * Set ok http client
     *
     * @param okHttpClient okHttpClient
     */
    public void setOkHttpClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    /**
     * Set parent path
     *
     * @param parentPath parent path
     */
    public void setParentPath(String parentPath) {
        mParentPath = parentPath;
    }

    /**
     * Enable to parse response in a thread
     *
     * @param enable enable to parse response in a thread or not
     */
    public TcmNetworkCall setParseResponseInThread(boolean enable) {
        mParseResponseInThread = enable;
        return this;
    }

    /**
     * Set response parser
     *
     * @param parser The interface to parse the response
     * @see IMtrResponseParser
     */
    public TcmNetworkCall setParser(IMtrResponseParser parser) {
        mParser = parser;
        return this;
    }

    /**
     * Set path
     *
     * @param path path
     */
    public void setPath(String path) {
        mPath = path;
    }

    /**
     * @param requestBody request body
     * @see RequestBody
     */
    public void setRequestHttpBody(RequestBody requestBody) {
        mRequestHttpBody = requestBody;
    }

    /**
     * @see Response
     */
    public void setResponseBody(Response<ResponseBody> responseBody) {
        mResponseBody = responseBody;
    }

    /**
     * @see Call
     */
    public void setResponseBodyCall(Call<ResponseBody> responseBodyCall) {
        this.mResponseBodyCall = responseBodyCall;
    }

    /**
     * Set response body String
     *
     * @param responseBodyString responseBodyString
     * @see Call
     */
    public void setResponseBodyString(String responseBodyString) {
        mResponseBodyString = responseBodyString;
    }

    /**
     * Set result code
     *
     * @param resultCode result code
     */
    public void setResultCode(String resultCode) {
        mResultCode = resultCode;
    }

    /**
     * Set result error code
     *
     * @param resultErrorCode resultErrorCode
     */
    public void setResultErrorCode(String resultErrorCode) {
        mResultErrorCode = resultErrorCode;
    }

    /**
     * Set result error message
     *
     * @param resultErrorMessage resultErrorMessage
     */
    public void setResultErrorMessage(String resultErrorMessage) {
        mResultMessage = resultErrorMessage;
    }

    /**
     * Set retrofit
     *
     * @param retrofit retrofit
     */
    public void setRetrofit(Retrofit retrofit) {
        mRetrofit = retrofit;
    }

    /**
     * Set SSL socket factory
     *
     * @param sslSocketFactory sslSocketFactory
     */
    public void setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
        mSSLSocketFactory = sslSocketFactory;
    }

    /**
     * Set use default ok http client or not
     *
     * @param enable use default ok http client or not
     */
    public void setUseDefaultOkHttpClient(boolean enable) {
        mUseDefaultOkHttpClient = enable;
    }

    /**
     * @param verification The interface to verify the response
     * @see IMtrResponseVerification
     */
    public TcmNetworkCall setVerification(IMtrResponseVerification verification) {
        mVerify = verification;
        return this;
    }

    /**
     * Set api version
     *
     * @param version version
     */
    public void setVersion(String version) {
        mVersion = version;
    }

    /**
     * Set X509TrustManager
     *
     * @param x509TrustManager x509TrustManager
     * @see X509TrustManager
     */
    public void setX509TrustManager(X509TrustManager x509TrustManager) {
        mX509TrustManager = x509TrustManager;
    }

    /**
     * Show loading dialog
     *
     * @param showLoadingDialog loading dialog
     */
    public TcmNetworkCall showLoadingDialog(boolean showLoadingDialog) {
        // False only clears the flag and closes nothing. After that, hideLoadingDialog does
        // nothing either.
        mShowLoadingDialog = showLoadingDialog;
        if (!showLoadingDialog) {
            return this;
        }
        return showLoadingDialog(true, null);
    }

    /**
     * Show loading dialog
     *
     * @param showLoadingDialog loading dialog
     * @param onKeyListener onKeyListener
     */
    public TcmNetworkCall showLoadingDialog(boolean showLoadingDialog, DialogInterface.OnKeyListener onKeyListener) {
        // The flag is set before showing, so hideLoadingDialog matches what was actually shown.
        mShowLoadingDialog = showLoadingDialog;
        if (!showLoadingDialog) {
            return this;
        }
        TcmDialogManager.getInstance().showNetworkLoadingDialog(onKeyListener);
        return this;
    }

    /**
     * Try to call the verify interface. It will return the result
     *
     * @return verification result, VERIFY_RESULT_SUCCESS if no verification is set
     * @see IMtrResponseVerification
     */
    public int verify() {
        // mBaseResponse is null unless parse succeeded, and the verifier receives it as it is.
        if (mVerify != null) {
            return mVerify.verify(mBaseResponse);
        }
        return TcmNetworkConfig.VERIFY_RESULT_SUCCESS;
    }
}
