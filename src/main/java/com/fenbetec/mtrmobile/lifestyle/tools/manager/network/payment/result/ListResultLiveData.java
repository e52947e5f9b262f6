/*
 * Starts an API request and exposes its one reply as a Resource holding a parsed list. create
 * stores the item class and subscribes a ListResultObserver, whose callback returns through
 * dispatchChanged to postResult and on to ResponseParser.parseResponseList.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result;

import network.RequestManager;
import com.fenbetec.mtrmobile.common.network.resource.DefaultResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;
import request.ApiRequest;

public class ListResultLiveData extends ResourceLiveData {
    /**
     * Type each array element is parsed into; create sets it before subscribe, as postResult needs
     * it.
     */
    private Class itemClass;

    private ListResultLiveData() {
        super(new DefaultResourceFactory());
    }

    /**
     * Static bridge letting ListResultObserver reach the private postResult.
     */
    public static void dispatchChanged(ListResultLiveData liveData, Class responseClass, Resource2 resource) {
        liveData.postResult(responseClass, resource);
    }

    public static ListResultLiveData create(ApiRequest request, Class responseClass, Class itemClass) {
        ListResultLiveData liveData = new ListResultLiveData();
        liveData.itemClass = itemClass;
        liveData.subscribe(request, responseClass);
        return liveData;
    }

    private void postResult(Class responseClass, Resource2 resource) {
        if (resource.data != null) {
            postValue(ResponseParser.parseResponseList(factory, resource, responseClass, itemClass));
        } else {
            // Without an HttpResponse there is nothing to parse, so the upstream error is
            // forwarded as is.
            setValue(Resource.error(resource.error));
        }
    }

    /**
     * Each call registers a new observer on a new RequestManager call, so create calls it exactly once.
     */
    protected void subscribe(ApiRequest request, Class responseClass){
        RequestManager.getInstance().request(request).observeOnce(new ListResultObserver(this, responseClass));
    }
}
