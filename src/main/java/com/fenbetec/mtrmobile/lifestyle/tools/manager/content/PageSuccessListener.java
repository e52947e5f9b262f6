/*
 * Turns a value observer callback into a call to LSCMSPagingManager.onPageLoaded for one page of a
 * paged load. Each instance carries its page index, the total page count and the holders it was
 * built with (counter, flag, page array, result, combiner). It passes all of them on together with
 * the received value.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.content;

import android.util.SparseArray;

import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import function.Predicate;

public final class PageSuccessListener implements ResourceMutableLiveData.ValueObserver {
    public final AtomicInteger completedCount;
    public final AtomicBoolean finished;
    public final SparseArray pages;
    /**
     * Position of this listener's page, passed on with pageCount, the total number of pages for
     * the whole load.
     */
    public final int pageIndex;
    public final int pageCount;
    public final ResourceMutableLiveData result;
    public final Predicate combiner;

    public PageSuccessListener(AtomicInteger completedCount, AtomicBoolean finished, SparseArray pages, int pageIndex, int pageCount, ResourceMutableLiveData result, Predicate combiner) {
        this.completedCount = completedCount;
        this.finished = finished;
        this.pages = pages;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.result = result;
        this.combiner = combiner;
    }

    @Override
    public final void onChanged(Object value) {
        // The value is cast to LSCMSBaseResponse, so a value of any other non-null type throws
        // ClassCastException here.
        LSCMSPagingManager.onPageLoaded(completedCount, finished, pages, pageIndex, pageCount, result, combiner, (LSCMSBaseResponse) value);
    }

}
