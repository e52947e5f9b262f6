/*
 * Turns a resource observer callback into a call to LSCMSPagingManager.onPageFailed. It passes
 * along the counter, flag and result holder given at construction, together with the resource it
 * received.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.content;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class PageFailureListener implements ResourceMutableLiveData.MutableResourceObserver<Object> {
    /**
     * These references are only handed to the paging manager. Nothing here copies or resets them,
     * so their state is whatever the caller shares.
     */
    public final AtomicInteger completedCount;
    public final AtomicBoolean finished;
    public final ResourceMutableLiveData result;

    public PageFailureListener(AtomicInteger completedCount, AtomicBoolean finished, ResourceMutableLiveData result) {
        this.completedCount = completedCount;
        this.finished = finished;
        this.result = result;
    }

    @Override
    public final void onChanged(Resource2 t) {
        // The resource is forwarded unchanged. Any counting or finish check happens inside the
        // paging manager.
        LSCMSPagingManager.onPageFailed(completedCount, finished, result, t);
    }
}
