/*
 * Receives one successful page of a multi-page list load and forwards it, with the state shared by
 * all pages of that load, to LSCMSPagingManager.handlePageResult. Each instance is created for one
 * page slot w, while counter, done, pages, resource and combiner are the same objects for every
 * page of one load.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.content;

import android.util.SparseArray;

import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.arch.core.util.Function;

/**
 * Observer when page is fetched successfully
 */
public final class PageResultObserver implements ResourceLiveData2.DataObserver {

    public final AtomicInteger counter;

    public final AtomicBoolean done;

    public final SparseArray pages;

    /**
     * Slot in pages where this page's entries are stored; the combiner reads slots in ascending
     * order, so w fixes the page's place in the final list.
     */
    public final int w;

    public final int pagesNeeded;

    public final ResourceLiveData2 resource;

    public final Function combiner;

    @Override
    public final void onChanged(Object result) {
        LSCMSPagingManager.handlePageResult(
                counter,
                done,
                pages,
                w,
                pagesNeeded,
                resource,
                combiner,
                (LSCMSBaseResponse) result
        );
    }

    public PageResultObserver(
            AtomicInteger counter,
            AtomicBoolean done,
            SparseArray pages,
            int w,
            int pagesNeeded,
            ResourceLiveData2 resource,
            Function combiner
    ) {
        this.counter = counter;
        this.done = done;
        this.pages = pages;
        this.w = w;
        this.pagesNeeded = pagesNeeded;
        this.resource = resource;
        this.combiner = combiner;
    }
}
