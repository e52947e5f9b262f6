/*
 * Receives the resource state of one page in a multi-page list load and forwards it to
 * LSCMSPagingManager.handlePagingError, which publishes an error and marks the load done. It
 * shares counter, done and resource with every other page observer of the same load.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.content;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceObserverHelper;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Observer when paging hit errors
 */
public final class PagingErrorObserver implements ResourceLiveData2.ResourceObserver {

    public final AtomicInteger counter;

    public final AtomicBoolean done;

    public final ResourceLiveData2 resource;

    @Override
    public final void onChanged(Resource2 result) {
        // Every Resource2 received here is treated as an error.
        LSCMSPagingManager.handlePagingError(counter, done, resource, result);
    }

    @Override
    public void onChanged(Object o) {
        ResourceObserverHelper.notifyUnchecked(this, o);
    }

    public PagingErrorObserver(
            AtomicInteger counter,
            AtomicBoolean done,
            ResourceLiveData2 resource
    ) {
        this.counter = counter;
        this.done = done;
        this.resource = resource;
    }
}
