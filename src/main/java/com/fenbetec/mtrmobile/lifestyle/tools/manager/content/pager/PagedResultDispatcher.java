package com.fenbetec.mtrmobile.lifestyle.tools.manager.content.pager;

/**
 * Casts a value to a paged resource and passes it to a paged result observer.
 */
@SuppressWarnings("unchecked")
public final class PagedResultDispatcher<T> {
    /**
     * Unchecked cast. Data that is not an LSCMSPagedResource throws ClassCastException here, while
     * null is passed through.
     */
    public static <T> void dispatch(LSCMSPagerObservable.PagedResultObserver<T> observer,
                                       Object data) {
        observer.onChanged((LSCMSPagedResource<T>) data);
    }
}
