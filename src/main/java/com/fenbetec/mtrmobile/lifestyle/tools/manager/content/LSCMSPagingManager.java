/*
 * Fetches paged lists from two CMS clients, CmsApi and LifestyleCmsService, and exposes each
 * result as LiveData. fetchPage and fetchServicePage load one page and report the skip for the
 * next one, while getList and getServiceList load a first page at skip 0, read the total count
 * from it and, if more remains, request all remaining pages at once. Those pages report back
 * through PageResultObserver and PagingErrorObserver into the static handlers here, which share a
 * counter, a done flag and a page table, so the merged list is published when the callback count
 * reaches the number of pages, unless an error was published first.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.content;

import android.util.SparseArray;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntFunction;

import androidx.lifecycle.LiveData;

import androidx.arch.core.util.Function;

/**
 * Manages API calls for standard CMS endpoints
 * All methods return a ResourceLiveData2 with the result
 */
public class LSCMSPagingManager {

    public static LSCMSPagingManager instance;
    /**
     * Every CmsApi page function is called with this one client.
     */
    private final CmsApi manager = CmsApi.getInstance();

    public static LSCMSPagingManager getInstance() {
        if (instance == null) {
            instance = new LSCMSPagingManager();
        }
        return instance;
    }

    public <T, U extends LSCMSBaseResponse<T>> ResourceLiveData2 fetchPage(
            GetPageFunction<T, U> getPageFunction,
            int skip
    ) {
        return fetchPageFrom(getPageFunction.getPage(this.manager, skip), skip);
    }

    /** The same one-page fetch for a page function on LifestyleCmsService. */
    public ResourceLiveData2 fetchServicePage(ServicePageFunction servicePageFunction, int skip) {
        return fetchPageFrom(servicePageFunction.getPage(LifestyleCmsService.getInstance(), skip), skip);
    }

    /**
     * Turns one page response into a FetchPageResult: nextSkip is skip plus the entries received,
     * or NO_MORE_RESULTS once that reaches the total count. For example, skip 20 with 10 entries
     * and count 30 gives 30 >= 30, so no more results; with count 50 the next page starts at 30.
     */
    private ResourceLiveData2 fetchPageFrom(LiveData response, int skip) {
        ResourceLiveData2 resource = new ResourceLiveData2();
        resource.observeData(response, data -> {
            LSCMSBaseResponse res = (LSCMSBaseResponse) data;
            int nextSkip = skip + res.getEntries().size();
            if (nextSkip >= res.count) {
                resource.setResource(
                        Resource2.success(
                                new FetchPageResult<>(res.getEntries(), FetchPageResult.NO_MORE_RESULTS)
                        )
                );
            } else {
                resource.setResource(
                        Resource2.success(
                                new FetchPageResult<>(res.getEntries(), nextSkip)
                        )
                );
            }
        });

        return resource;
    }

    public <T, U extends LSCMSBaseResponse<T>> ResourceLiveData2 getList(
            GetPageFunction<T, U> getPageFunction
    ) {
        return loadList(skip -> getPageFunction.getPage(this.manager, skip));
    }

    /**
     * The same whole-list load for page functions on the other CMS client (LifestyleCmsService,
     * whose CmsResult carries the same entries and count), as a ResourceMutableLiveData.
     */
    public <T> ResourceMutableLiveData<List<T>> getServiceList(ServicePageFunction servicePageFunction) {
        final LifestyleCmsService service = LifestyleCmsService.getInstance();
        final ResourceLiveData2 resource = loadList(skip -> servicePageFunction.getPage(service, skip));
        final ResourceMutableLiveData<List<T>> result = new ResourceMutableLiveData<>();
        // Each Resource2 from the untyped loader is cast to the list type and passed on unchanged.
        result.addSource(resource, value -> result.setValue((Resource2<List<T>>) value));
        return result;
    }

    /**
     * Loads every entry of a list: the page at skip 0 gives the total count, and if that count
     * exceeds 100 the rest are requested in parallel. The result is the whole list or the first
     * error.
     */
    private ResourceLiveData2 loadList(IntFunction<LiveData> loadPage) {
        final ResourceLiveData2 resource = new ResourceLiveData2();
        final int PAGE_SIZE = 100;

        LiveData response = loadPage.apply(0);
        resource.observeData(response, data -> {
            LSCMSBaseResponse res = (LSCMSBaseResponse) data;
            // A count of at most 100 treats the first page as holding the whole list, so its
            // entries are published directly.
            if (res.count <= PAGE_SIZE) {
                resource.setResource(Resource2.success(res.getEntries()));
            } else {
                AtomicBoolean done = new AtomicBoolean(false);
                AtomicInteger counter = new AtomicInteger(0);
                // Counts the pages still needed after the first 100 entries; for count 250,
                // ceil(150 / 100) = 2 pages, requested at skip 100 and 200.
                int pagesNeeded = (int) Math.ceil((float) (res.count - 100) / (float) PAGE_SIZE);
                SparseArray<List> pagesList = new SparseArray<>(pagesNeeded);

                // Builds the final list in order: first-page entries, then page slots 0 to
                // pagesNeeded - 1; a slot with no entries stored is skipped.
                Function combiner = v -> {
                    List acc = new ArrayList<>(res.count);
                    acc.addAll(res.getEntries());

                    for (int i = 0; i < pagesNeeded; i++) {
                        List page = pagesList.get(i);
                        if (page != null) {
                            acc.addAll(page);
                        }
                    }

                    return acc;
                };

                for (int w = 0; w < pagesNeeded; w++) {
                    // Page w starts at skip 100 * (w + 1), so w = 0 asks for entries from 100
                    // onward.
                    LiveData pageResponse = loadPage.apply(100 * w + PAGE_SIZE);

                    PagingErrorObserver errorObserver = new PagingErrorObserver(counter, done, resource);

                    PageResultObserver dataObserver = new PageResultObserver(counter, done, pagesList, w, pagesNeeded, resource, combiner);

                    // Register both page observers, since a page may end in either a result or an error
                    resource.observeResource(pageResponse, errorObserver, dataObserver);
                }
            }
        });

        return resource;
    }

    /**
     * Stores one page's entries at slot w and, when the shared counter reaches pagesNeeded,
     * publishes the combined list. The counter is incremented before the done check, so callbacks
     * after an error still count but store and publish nothing.
     */
    public static void handlePageResult(
            AtomicInteger counter,
            AtomicBoolean done,
            SparseArray pagesList,
            int w,
            int pagesNeeded,
            ResourceLiveData2 resource,
            Function combiner,
            LSCMSBaseResponse result
    ) {
        int countDone = counter.incrementAndGet();
        if (done.get()) {
            return;
        }
        pagesList.put(w, result.getEntries());

        if (countDone >= pagesNeeded) {
            List acc = (List) combiner.apply(null);
            resource.setResource(Resource2.success(acc));
        }
    }

    /**
     * Publishes the error and sets done so later pages, successful or not, are ignored; the
     * counter is still incremented on each call.
     */
    public static void handlePagingError(
            AtomicInteger counter,
            AtomicBoolean done,
            ResourceLiveData2 resource,
            Resource2 res
    ) {
        counter.incrementAndGet();
        if (done.get()) {
            return;
        }

        resource.setResource(Resource2.error(res.error));
        done.set(true);
    }

    private LSCMSPagingManager() {
        // Prevent instantiation of any instances
    }

    /**
     * Supplies one page from CmsApi starting at skip; the returned LiveData must carry an
     * LSCMSBaseResponse, since results are cast to it.
     */
    public interface GetPageFunction<T, U extends LSCMSBaseResponse<T>> {
        ResultLiveData getPage(CmsApi manager, int skip);
    }

    /** One page of a list from LifestyleCmsService, starting at skip. */
    public interface ServicePageFunction {
        CmsResult getPage(LifestyleCmsService service, int skip);
    }

    public static class FetchPageResult<T> {
        /**
         * nextSkip value meaning the last page has been loaded.
         */
        public static final int NO_MORE_RESULTS = -1;

        public final List<T> results;
        public final int nextSkip;

        FetchPageResult(List<T> results, int nextSkip) {
            this.results = results;
            this.nextSkip = nextSkip;
        }
    }


}
