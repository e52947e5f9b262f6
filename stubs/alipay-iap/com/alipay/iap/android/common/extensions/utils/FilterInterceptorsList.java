// Stand-in for the Alipay IAP common SDK (not served here): runs filters in the order added; the first non-null error wins.
package com.alipay.iap.android.common.extensions.utils;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.extensions.interceptor.IFilterInterceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings({"rawtypes", "unchecked"})
public class FilterInterceptorsList {
    private final List<IFilterInterceptor> interceptors = new CopyOnWriteArrayList<>();

    public void addInterceptor(IFilterInterceptor interceptor) {
        if (interceptor != null) interceptors.add(interceptor);
    }

    public IAPError executeBefore(Object request) {
        for (IFilterInterceptor i : interceptors) {
            IAPError error = i.beforeExecute(request);
            if (error != null) return error;
        }
        return null;
    }

    public IAPError executeAfter(Object result) {
        for (IFilterInterceptor i : interceptors) {
            IAPError error = i.afterExecute(result);
            if (error != null) return error;
        }
        return null;
    }
}
