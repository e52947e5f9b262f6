package com.alipay.plus.android.transit.component;

import com.alipay.iap.android.common.extensions.interceptor.IFilterInterceptor;
import com.alipay.plus.android.transit.TransitCodeManager;

/**
 * Shared lifecycle: initialize binds the manager, uninitialize releases it.
 */
public interface IBelvoRiaBaseComponent {

    /**
     * initialize component
     * @param manager TransitCodeManager
     */
    void initialize(TransitCodeManager manager);

    /**
     * uninitialize component
     */
    void uninitialize();

    /**
     * add filter interceptor
     * @param interceptor
     */
    void addFilterInterceptor(IFilterInterceptor interceptor);
}
