// Stand-in for the Alipay IAP common SDK (not served here): hands out the RPC facade registered for an interface; none is registered unless the app or a test sets one.
package com.alipay.iap.android.common.rpcintegration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RPCProxyHost {
    private static final Map<Class<?>, Object> PROXIES = new ConcurrentHashMap<>();

    private RPCProxyHost() {}

    public static <T> T getInterfaceProxy(Class<T> facade) {
        return facade.cast(PROXIES.get(facade));
    }

    public static <T> void setInterfaceProxy(Class<T> facade, T proxy) {
        if (proxy == null) PROXIES.remove(facade); else PROXIES.put(facade, proxy);
    }
}
