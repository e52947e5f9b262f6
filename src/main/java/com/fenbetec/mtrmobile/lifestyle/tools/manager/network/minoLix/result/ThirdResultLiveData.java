/*
 * Sends a BodyRequest through the RequestManager singleton and exposes the outcome as a
 * ResourceLiveData. create builds the instance and calls fetch, which attaches a
 * ThirdResultObserver through observeOnce. That observer calls the static onResourceChanged, which
 * delegates to handleResource. An error resource is set when the status is not SUCCESS or data is
 * null; otherwise the data is parsed into responseType and posted.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.result;

import app.transit.eta.ResponseParser;
import com.fenbetec.mtrmobile.common.network.resource.DefaultResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;
import network.RequestManager;
import network.request2.BodyRequest;

public class ThirdResultLiveData extends ResourceLiveData {

    /**
     * Private, so every instance comes from create with its request already underway.
     */
    private ThirdResultLiveData() {
        super(new DefaultResourceFactory());
    }


    public static void onResourceChanged(ThirdResultLiveData liveData, Class responseType, Resource2 resource) {
        liveData.handleResource(responseType, resource);
    }


    public static ThirdResultLiveData create(BodyRequest request, Class responseType) {
        final ThirdResultLiveData liveData = new ThirdResultLiveData();
        liveData.fetch(request, responseType);
        return liveData;
    }


    private void handleResource(Class responseType, Resource2 resource) {
        // Requiring both SUCCESS and non-null data means a successful but empty response is
        // reported as an error, not parsed.
        if (resource.data == null || resource.status != Resource2.Status.SUCCESS) { // failed
            setValue(Resource2.error(resource.error));
            return;
        }
        // need to parse response
        Object data = ResponseParser.parseResponse(factory, resource, responseType);
        postValue(data);
    }


    protected void fetch(BodyRequest request, Class responseType) {
        // responseType rides inside the observer since onChanged gets only the resource.
        RequestManager.getInstance().request(request).observeOnce(new ThirdResultObserver(this, responseType));
    }
}
