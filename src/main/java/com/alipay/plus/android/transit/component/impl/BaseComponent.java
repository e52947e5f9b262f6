/*
 * Base for components registered with a TransitCodeManager. initialize stores the manager, and the
 * protected getters reach sibling components and the Android context through it. Before
 * initialize, or after uninitialize, those getters return null. Filter interceptors collect in a
 * list that is created on the first add.
 */
package com.alipay.plus.android.transit.component.impl;

import android.content.Context;

import com.alipay.iap.android.common.extensions.interceptor.IFilterInterceptor;
import com.alipay.iap.android.common.extensions.utils.FilterInterceptorsList;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.transit.TransitCodeManager;
import com.alipay.plus.android.transit.component.IBelvoRiaBaseComponent;

public class BaseComponent implements IBelvoRiaBaseComponent {
    private FilterInterceptorsList interceptors;
    private TransitCodeManager manager;

    /**
     * Returns null whenever no manager is held, so subclasses check the result before using it.
     */
    protected <T extends IBelvoRiaBaseComponent> T getComponent(Class<T> componentClass) {
        if (manager != null) {
            return manager.getComponent(componentClass);
        }
        return null;
    }

    protected FilterInterceptorsList getInterceptors() {
        return interceptors;
    }

    protected Context getContext() {
        if (manager != null) {
            return manager.getContext();
        }
        return null;
    }

    protected TransitCodeManager getManager() {
        return manager;
    }

    @Override
    public void addFilterInterceptor(IFilterInterceptor filterInterceptor) {
        // The list is created only here, so getInterceptors returns null until an interceptor has
        // been added.
        if (interceptors == null) {
            interceptors = new FilterInterceptorsList();
        }
        interceptors.addInterceptor(filterInterceptor);
    }

    @Override
    public void initialize(TransitCodeManager manager) {
        LoggerWrapper.i("BelvoRia", "initialize component:" + this.getClass().getName());
        this.manager = manager;
    }

    @Override
    public void uninitialize() {
        LoggerWrapper.i("BelvoRia", "uninitialize component:" + this.getClass().getName());
        // Once the manager is cleared, getComponent, getContext and getManager all return null.
        // Subclasses that extend uninitialize see that state after calling super.
        this.manager = null;
    }
}
