/*
 * Fetches authorization data in the background on behalf of a CertRetrieveComponent. run() first
 * requires a logged-in user and an available RPC proxy for the transit certificate facade, and
 * returns an IAPError with code 8005 or 8006 when either is missing. Otherwise it returns whatever
 * the owner's retrieveAuthInfo yields for the silent flag given at construction, which is either
 * an AuthInfo or an IAPError.
 */
package com.alipay.plus.android.transit.component.code;

import com.alipay.ap.mobileprod.biz.transit.rpc.TransitCertificateRpcFacade;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.product.delegate.UserInfoManager;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.common.task.async.IAPAsyncCallback;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;

class AuthInfoRetrieveTask extends IAPAsyncTask {

    final CertRetrieveComponent owner;
    final boolean silent;

    AuthInfoRetrieveTask(CertRetrieveComponent owner, IAPAsyncCallback callback, boolean isSilentAuth) {
        super(callback);

        this.owner = owner;
        this.silent = isSilentAuth;
    }

    @Override
    protected Object run() {
        if (null == UserInfoManager.instance().getUserInfo()) {
            LoggerWrapper.e("BelvoRia", "user is not login");
            return new IAPError("8005", "user is not login");
        }

        // retrieveAuthInfo looks this proxy up again and calls it without checking it, so this
        // check has to run before that call.
        TransitCertificateRpcFacade rpcFacade = RPCProxyHost.getInterfaceProxy(TransitCertificateRpcFacade.class);
        if (null == rpcFacade) {
            LoggerWrapper.e("BelvoRia", "can not find network adapter.");

            return new IAPError("8006", "can not find network adapter.");
        }

        return this.owner.retrieveAuthInfo(silent);
    }
}
