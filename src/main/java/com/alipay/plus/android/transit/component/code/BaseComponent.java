/*
 * Shared base for components. It holds the TransitCodeManager passed to initialize, through which
 * subclasses look up sibling components and the Android context, and keeps a lazily created list
 * of filter interceptors. uninitialize drops the manager, so afterwards every lookup through it
 * returns null.
 */
package com.alipay.plus.android.transit.component.code;

import android.content.Context;

import com.alipay.iap.android.common.extensions.interceptor.IFilterInterceptor;
import com.alipay.iap.android.common.extensions.utils.FilterInterceptorsList;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.transit.TransitCodeManager;
import com.alipay.plus.android.transit.component.IBelvoRiaBaseComponent;

public class BaseComponent implements IBelvoRiaBaseComponent {

    private TransitCodeManager manager;
    private FilterInterceptorsList interceptors;

    /**
     * Returns null before initialize, after uninitialize, or when the manager has no such
     * component, so every caller must null-check the result.
     */
    protected IBelvoRiaBaseComponent getComponent(Class componentClass){
        return (manager != null ? manager.getComponent(componentClass) : null);
    }

    @Override
    public void addFilterInterceptor(IFilterInterceptor interceptor){
        // The list is created on the first add, so getInterceptors returns null until an
        // interceptor has been added.
        if(interceptors == null){
            interceptors = new FilterInterceptorsList();
        }
        interceptors.addInterceptor(interceptor);
    }

    protected FilterInterceptorsList getInterceptors() {
        return interceptors;
    }

    protected Context getContext() {
        return manager != null ? manager.getContext() : null;
    }

    protected TransitCodeManager getManager() {
        return manager;
    }

    @Override
    public void initialize(TransitCodeManager manager) {
        LoggerWrapper.i("BelvoRia", "initialize component:" + this.getClass().getName());
        this.manager = manager;
    }

    @Override
    public void uninitialize() {
        LoggerWrapper.i("BelvoRia", "uninitialize component:" + this.getClass().getName());

        manager = null;
    }
}
