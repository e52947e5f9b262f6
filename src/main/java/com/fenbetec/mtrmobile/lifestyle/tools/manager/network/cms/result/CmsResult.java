/*
 * Runs a Contentstack request and exposes its outcome as LiveData of Resource values. create
 * builds the instance and starts the request, and the request's LiveData reports back through a
 * CmsResultObserver. Each reported Resource2 is turned into a Resource by handleResult and
 * published. The static helpers pull the whole response, its single entry or its entry list out of
 * a Resource, and return null unless it is a successful one with data.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NetworkBoundLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSResponse;

import contentstack.query.ContentstackRequest;
import network.RequestManager;

import java.util.List;

public class CmsResult <T extends LSCMSResponse> extends NetworkBoundLiveData<ContentstackRequest, T, T, Resource<T>> {

    /**
     * The constructor is private, so outside code gets instances only here. The fetch starts
     * before the object is returned, and later observers receive the latest value as usual for
     * LiveData.
     */
    public static <T extends LSCMSResponse> CmsResult<T> create(ContentstackRequest request, Class<T> responseClass) {
        CmsResult<T> responseLiveData = new CmsResult<>();
        responseLiveData.fetch(request, responseClass);
        return responseLiveData;
    }

    private void handleResult(Class responseClass, Resource2 result) {

        // A result with data goes through ResponseParser with this instance's factory and is
        // posted, which reaches observers later on the main thread. A result without data is set
        // at once from its exception, so that branch must run on the main thread.
        if (result.data != null) {
            Resource<T> response = (Resource<T>) ResponseParser.parseResource(resourceFactory, result, responseClass);
            postValue(response);
        } else {
            setValue(Resource.error(result.exception));
        }
    }

    protected void fetch( ContentstackRequest request, Class<T> responseClass) {
        CmsResultObserver observer = new CmsResultObserver(this, responseClass);
        // observeForever ties the observer to no lifecycle, so every change the request's LiveData
        // emits is forwarded to handleResult.
        RequestManager.getInstance().request(request).observeForever(observer);
    }

    private CmsResult() {
        // The factory passed up decides that every state, from loading to error, is built as a
        // Resource<T>.
        super(new CmsResourceFactory<T>());
    }

    /** Makes the Resource values that CmsResult holds, through Resource's own factories. */
    private static final class CmsResourceFactory<T> implements ResourceFactory<Resource<T>, T> {
        @Override
        public Resource<T> error(Exception error) {
            return Resource.error(error);
        }

        @Override
        public Resource<T> loading(T data) {
            return Resource.loading(data);
        }

        @Override
        public Resource<T> errorWithData(T data, Exception error) {
            return Resource.errorWithData(data, error);
        }

        @Override
        public Resource<T> success(T data) {
            return Resource.success(data);
        }
    }


    /**
     * Static route in for CmsResultObserver, which cannot call the private handleResult directly.
     */
    public static void deliverResource(CmsResult cmsResult, Class responseClass, Resource2 resource) {
        cmsResult.handleResult(responseClass, resource);
    }


    /**
     * A null resource gives null; otherwise extractEntries applies its own success check.
     */
    private static List entriesOrNull( Resource resource ) {
        List entries = null;
            if (resource != null) {
                entries = extractEntries(resource);
            }
        return entries;
    }


    public static <T extends LSCMSBaseResponse<U>, U> LiveData<List<U>> entriesLiveData(CmsResult<T> result) {
        // Each emitted Resource becomes its entry list, or null while loading, on error, or when
        // data is missing.
        return Transformations.map(result, CmsResult::entriesOrNull);
    }

    @Nullable
    public static <T extends LSCMSBaseResponse<U>, U> List<U> extractEntries(Resource<T> result) {
        // Entries are read only for a SUCCESS that has data; extractEntry and extractResponse
        // apply the same three-part check.
        if ( result != null
                && result.status == Resource.Status.SUCCESS
                && result.data != null ) {
            return result.data.getEntries();
        }
        return null;
    }

    @Nullable
    public static <T extends LSCMSBaseResponse<U>, U> U extractEntry(Resource<T> result) {
        if (result != null
                && result.status == Resource.Status.SUCCESS
                && result.data != null) {
            return result.data.getEntry();
        }
        return null;
    }

    /**
     * Retrieve a successful result as a Response
     */
    @Nullable
    public static <T extends LSCMSBaseResponse<U>, U> T extractResponse(Resource<T> resource) {
        // Returns null for a null resource, any status other than SUCCESS, or missing data.
        if (resource != null
                && resource.status == Resource.Status.SUCCESS
                && resource.data != null) {
            return resource.data;
        }
        return null;
    }

}
