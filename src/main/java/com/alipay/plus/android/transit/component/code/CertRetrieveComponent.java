/*
 * Gets offline transit authorization data from the server. retrieveAuth queues an
 * AuthInfoRetrieveTask, and that task calls back into retrieveAuthInfo. retrieveAuthInfo builds a
 * request from environment and institution data and, in trust-client mode, generates an ECDSA key
 * pair on the device. It runs the registered interceptors before and after the RPC, then turns the
 * result into an AuthInfo or an IAPError. On success it also passes the server time and the
 * request cost to the time-sync component.
 */
package com.alipay.plus.android.transit.component.code;

import android.text.TextUtils;

import com.alipay.ap.mobileprod.biz.transit.rpc.TransitCertificateRpcFacade;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.extensions.utils.FilterInterceptorsList;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfo;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.common.task.AsyncTaskExecutor;
import com.alipay.iap.android.common.task.async.IAPAsyncCallback;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.plus.android.jni.offlinepay.crypto.CryptoJNI;
import com.alipay.plus.android.transit.component.IRetrieveAuthInfoComponent;
import com.alipay.plus.android.transit.component.ITimeSyncComponent;
import com.alipay.plus.android.transit.delegate.ITransitDelegate;
import com.alipay.plus.android.transit.model.AuthInfo;
import com.sellania.mobile.component.common.facade.base.MobileEnvInfo;
import com.sellania.mobile.component.common.facade.transit.model.InstitutionInfo;
import com.sellania.mobile.component.common.rpc.transit.request.TransitCertRetrieveRpcRequest;
import com.sellania.mobile.component.common.rpc.transit.result.TransitCertRetrieveRpcResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CertRetrieveComponent extends BaseComponent implements IRetrieveAuthInfoComponent {

    public CertRetrieveComponent() {
    }


    @Override
    public void retrieveAuth(final IAPAsyncCallback<AuthInfo> callback) {
        // A plain retrieveAuth is always non-silent.
        retrieveAuth(callback, false);
    }

    /**
     * @param callback the call back for retrieveAuth
     * @param isSilentAuth Be true while App want not to inform system, which represent certificate is updated.
     */
    @Override
    public void retrieveAuth(final IAPAsyncCallback<AuthInfo> callback, final boolean isSilentAuth){
        LoggerWrapper.i("BelvoRia", "start to retrieve data");

        // The task keeps a reference to this component and does the login and proxy checks before
        // retrieveAuthInfo runs on the executor's thread.
        IAPAsyncTask task = new AuthInfoRetrieveTask(this, callback, isSilentAuth);
        task.executeOnExecutor(AsyncTaskExecutor.getInstance().getExecutor());
    }

    /**
     * Retrieve auth info in the current constructed thread and not run in other constructed thread.
     * @param isSilentAuth Be true while App want not to inform system, which represent certificate is updated.
     */
    final Object retrieveAuthInfo(boolean isSilentAuth) {
        // Without a delegate this is false, so no key pair is generated and the private key must
        // come from the server.
        boolean isTrustClientMode = isTrustClientMode();
        LoggerWrapper.d("BelvoRia", "isTrustClientMode = " + isTrustClientMode);

        Map<String, String> extraMap = new HashMap<String, String>(2);
        extraMap.put("isSilent", String.valueOf(isSilentAuth));
        extraMap.put("trustClient", String.valueOf(isTrustClientMode));
        // Both flags are recorded as the strings "true" or "false".
        MonitorWrapper.behaviour("iap_transit_need_retrieve", extraMap);

        TransitCertRetrieveRpcRequest rpcRequest = new TransitCertRetrieveRpcRequest();
        rpcRequest.envInfo = createEnvInfo();
        rpcRequest.extParams = new HashMap<String, String>(1);
        // createInstitutionInfo never returns null, so the userPublicKey assignment below needs no
        // check.
        rpcRequest.institutionInfo = createInstitutionInfo();

        // The "1"/"0" marker exists only so executeBefore interceptors can see the silent flag; it
        // is removed again before the request is sent.
        if(isSilentAuth)
            rpcRequest.extParams.put("inner_silent_update", "1");
        else
            rpcRequest.extParams.put("inner_silent_update", "0");

        //前置拦截
        FilterInterceptorsList filterInterceptorsList = getInterceptors();
        if(null != filterInterceptorsList){
            // A non-null error from any pre-interceptor ends the call before key generation or any
            // network traffic, and that error becomes the task's result.
            IAPError iapError = filterInterceptorsList.executeBefore(rpcRequest);
            if(null != iapError){
                LoggerWrapper.d("BelvoRia", "stop retrieve because of interceptors pre handle failed.");
                return iapError;
            }
        }

        // The null check covers an interceptor that replaced or cleared extParams.
        if(null != rpcRequest.extParams){
            rpcRequest.extParams.remove("inner_silent_update");
        }

        // keyPair stays null when trust-client mode is off or key generation failed; in both cases
        // no public key is sent and the server's private key is used.
        KeyPair2 keyPair = null;
        if (isTrustClientMode) {
            keyPair = createKeyPairSafely();
        }

        if (null != keyPair) {
            rpcRequest.institutionInfo.userPublicKey = keyPair.publicKey;
        }

        // The timer starts before the proxy lookup, so the measured cost includes both the lookup
        // and the RPC.
        long startTimestamp = System.currentTimeMillis();
        TransitCertificateRpcFacade rpcFacade = RPCProxyHost.getInterfaceProxy(TransitCertificateRpcFacade.class);

        TransitCertRetrieveRpcResult rpcResult = rpcFacade.retrieve(rpcRequest);
        // extendInfo is created when absent so that the silent marker can always be written for
        // the post-interceptors.
        if (rpcResult.extendInfo == null) {
            rpcResult.extendInfo = new HashMap<String, String>(1);
        }

        if (isSilentAuth) {
            rpcResult.extendInfo.put("inner_silent_update", "1");
        } else{
            rpcResult.extendInfo.put("inner_silent_update", "0");
        }

        //后置拦截
        if(null != filterInterceptorsList){
            // Post-interceptors can still turn a successful server result into an error.
            IAPError iapError = filterInterceptorsList.executeAfter(rpcResult);
            if(null != iapError){
                LoggerWrapper.d("BelvoRia", "stop retrieve because of interceptors post handle failed.");
                return iapError;
            }
        }

        // 结果检查
        if (rpcResult.success) {
            // The AuthInfo is filled before validation, so the time sync below also happens for
            // data that is then rejected.
            AuthInfo newAuthInfo = new AuthInfo();
            newAuthInfo.certVersion = rpcResult.certVersion;
            newAuthInfo.config = rpcResult.config;
            newAuthInfo.expireTime = rpcResult.expireTime;
            newAuthInfo.serverTime = rpcResult.serverTime;
            newAuthInfo.instCertData = rpcResult.instCertData;
            // A locally generated private key wins, because it pairs with the public key sent in
            // the request.
            if (null != keyPair) {
                newAuthInfo.privateKey = keyPair.privateKey;
            } else{
                newAuthInfo.privateKey = rpcResult.privateKey;
            }

            // For example, a start at 1000 ms and a finish at 1400 ms give a cost of 400 ms; the
            // time-sync component adds half of this to the server time.
            long rpcRequestCost = System.currentTimeMillis() - startTimestamp;
            ITimeSyncComponent timeSyncComponent = (ITimeSyncComponent) getComponent(ITimeSyncComponent.class);
            if (timeSyncComponent != null) {
                timeSyncComponent.setServerTime(newAuthInfo.serverTime, rpcRequestCost);
            } else {
                LoggerWrapper.w("BelvoRia", "can not access time sync component");
            }

            // Missing key material and bad expiry both produce the same 1012 error, and only the
            // log line tells them apart.
            if (TextUtils.isEmpty(newAuthInfo.privateKey) || TextUtils.isEmpty(newAuthInfo.instCertData)) {
                LoggerWrapper.e("BelvoRia", "the private key or inst cert data from server is empty.");
                return new IAPError("1012", "authorization data is invalid.");
            } else if (newAuthInfo.expireTime <= 0 || newAuthInfo.expireTime <= newAuthInfo.serverTime) {
                LoggerWrapper.e("BelvoRia", "the expired time of authorization data from server is smaller than server time.");
                return new IAPError("1012", "authorization data is invalid.");
            } else if (TextUtils.isEmpty(newAuthInfo.config)) {
                // An empty config only logs a warning; the AuthInfo is still returned.
                LoggerWrapper.w("BelvoRia", "the config data from server is empty.");
            }

            return newAuthInfo;
        } else {
            LoggerWrapper.e("BelvoRia", String.format("can not retrieve data from server with error code=%s, error message=%s.",
                    rpcResult.errorCode, rpcResult.errorMessage));

            // Empty server error fields fall back to code 1011 and a generic message.
            String errCode = rpcResult.errorCode;
            if (TextUtils.isEmpty(errCode)) {
                errCode = "1011";
            }

            String errMsg = rpcResult.errorMessage;
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = "can not retrieve data frome server";
            }

            return new IAPError(errCode, errMsg);
        }
    }

    /**
     * Any Throwable from native generation or JSON parsing is logged and monitored, and null is
     * returned so retrieval continues with the server-issued key.
     */
    private KeyPair2 createKeyPairSafely() {
        try {
            return createKeyPair();
        } catch (Throwable e) {
            LoggerWrapper.e("BelvoRia", "generateKeyPairInternal error", e);

            Map<String, String> extMap = new HashMap<String, String>(1);
            extMap.put("errorMessage", e.getMessage());
            MonitorWrapper.behaviour("iap_transit_generate_key_pair_f", extMap);

            return null;
        }
    }

    private KeyPair2 createKeyPair() throws Exception {
        // The native call returns a JSON string with publicKey and privateKey fields for curve
        // secp192k1.
        String keyPairStr = CryptoJNI.ecdsaGenerateKeyPair("secp192k1");
        // the result holds the private key, so only its presence is logged
        LoggerWrapper.v("BelvoRia", "ecdsaGenerateKeyPair result is empty = " + TextUtils.isEmpty(keyPairStr));

        if (TextUtils.isEmpty(keyPairStr)) {
            throw new Exception("generate keyPairStr is empty");
        }

        JSONObject keyPairJson = new JSONObject(keyPairStr);
        KeyPair2 keyPair = new KeyPair2();
        // optString yields an empty string for a missing field, and the emptiness check below
        // turns that into an exception.
        keyPair.publicKey = keyPairJson.optString("publicKey");
        keyPair.privateKey = keyPairJson.optString("privateKey");

        if (TextUtils.isEmpty(keyPair.publicKey) || TextUtils.isEmpty(keyPair.privateKey)) {
            throw new Exception("publicKey or privateKey is empty");
        }

        return keyPair;
    }

    private boolean isTrustClientMode() {
        ITransitDelegate transitDelegate = getManager().getTransitDelegate();
        return transitDelegate != null && transitDelegate.isTrustClientMode();
    }

    /**
     * Uses the delegate's InstitutionInfo when one is provided and otherwise an empty one, so the
     * result is never null.
     */
    private InstitutionInfo createInstitutionInfo() {
        ITransitDelegate transitDelegate = getManager().getTransitDelegate();
        InstitutionInfo institutionInfo = null;
        if (null != transitDelegate) {
            institutionInfo = transitDelegate.createInstitutionInfo();
        }

        if (null == institutionInfo) {
            institutionInfo = new InstitutionInfo();
        }

        return institutionInfo;
    }

    /**
     * If environment lookup fails or yields null, an empty MobileEnvInfo is returned so the
     * request can still be sent.
     */
    private MobileEnvInfo createEnvInfo() {
        EnvironmentInfo envInfo = null;
        try {
            envInfo = EnvironmentInfoHost.getEnvironmentInfo(getContext());
        } catch (Throwable e) {
            LoggerWrapper.e("BelvoRia", "", e);
        }

        MobileEnvInfo mobileEnvInfo = new MobileEnvInfo();
        if (null == envInfo) {
            return mobileEnvInfo;
        }

        mobileEnvInfo.clientKey = envInfo.clientKey;
        mobileEnvInfo.tokenId = envInfo.tokenId;
        mobileEnvInfo.clientIp = envInfo.clientIp;
        mobileEnvInfo.terminalType = envInfo.terminalType;
        mobileEnvInfo.osType = envInfo.osType;
        mobileEnvInfo.osVersion = envInfo.osVersion;
        mobileEnvInfo.cashierSdkVersion = envInfo.cashierSdkVersion;
        mobileEnvInfo.appVersion = envInfo.appVersion;
        mobileEnvInfo.extendInfo = envInfo.extendInfo;

        return mobileEnvInfo;
    }

    /**
     * Holds the two key strings parsed from the native JSON result.
     */
    private static class KeyPair2 {
        public String publicKey;
        public String privateKey;
    }
}
