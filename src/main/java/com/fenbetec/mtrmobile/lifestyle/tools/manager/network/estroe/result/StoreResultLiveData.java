package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.result;

import app.network.request.JsonRequest;
import com.fenbetec.mtrmobile.common.network.resource.BasicResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NetworkBoundLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.response.LSEStoreBaseResponse;

import network.RequestManager;

/**
 * LiveData that sends a network request and parses the response into the given response class.
 * <p>
 * The live data posts a success resource holding the parsed response, or an error resource
 * if the request or the parsing failed.
 *
 * @param <T> Expected result type of request in {@link Resource2#data}
 * @see ResourceMutableLiveData
 */
public class StoreResultLiveData<T extends LSEStoreBaseResponse>
        extends NetworkBoundLiveData<JsonRequest, T, T, Resource2<T>> {


    /**
     * The constructor is private, so instances come only from create, which sends the request
     * before returning the live data.
     */
    private StoreResultLiveData() {
        super(new BasicResourceFactory<>());
    }

    /**
     * The observer passes dataClass along with the request's resource, so parsing happens when the
     * result arrives, not here.
     */
    protected void fetch(final JsonRequest request, final Class<T> dataClass) {
        RequestManager.getInstance()
                .request(request)
                .observeOnce(new StoreResultObserver(this, dataClass));
    }

    private void dispatchResult(final Class responseClass, Resource2 resource) {
        // Any resource with a body goes to the parser, even when its status is not success,
        // because error bodies are parsed there too. Without a body, only the resource's exception
        // is reported.
        if (resource.data != null) {
            this.postValue(StoreResponseParser.parseResponse(this.resource, resource, responseClass));
        } else {
            this.setValue(Resource2.<T>error(resource.error));
        }
    }

    /**
     * Static factory method to create LiveData object.
     *
     * @param request   request to be sent to server
     * @param dataClass class the response is parsed into
     * @param <T>       result type in {@link Resource2}
     * @return live data that posts the parsed result or an error
     */
    public static <T extends LSEStoreBaseResponse> StoreResultLiveData<T> create(
            final JsonRequest request, final Class<T> dataClass) {
        // The request is sent here, before the caller gets the live data to attach observers.
        final StoreResultLiveData<T> liveData = new StoreResultLiveData<>();
        liveData.fetch(request, dataClass);
        return liveData;
    }

    /**
     * Dispatches the resource to the given live data.
     *
     * @param viewModel     the live data that receives the result
     * @param responseClass the responseClass to be used on JSON parsing
     * @param resource      the resource object to be dispatched to livedata
     */
    public static void deliver(final StoreResultLiveData viewModel, final Class responseClass, Resource2 resource) {
        viewModel.dispatchResult(responseClass, resource);
    }
}
