// Stand-in for the Alipay AP transit RPC facade (not served here): the certificate call; implementations come from RPCProxyHost.
package com.alipay.ap.mobileprod.biz.transit.rpc;

import com.sellania.mobile.component.common.rpc.transit.request.TransitCertRetrieveRpcRequest;
import com.sellania.mobile.component.common.rpc.transit.result.TransitCertRetrieveRpcResult;

public interface TransitCertificateRpcFacade {
    TransitCertRetrieveRpcResult retrieve(TransitCertRetrieveRpcRequest request);
}
