/*
 * A LiveData of Resource2 that runs one ADB2C request and turns its HTTP body into an
 * LSADB2CLoginResponse. Each instance starts in the loading state. createFromRequest observes the
 * RequestManager result once through AdbResultObserver. createFromRequestForNoBaseActivity hands
 * the outcome to a listener and leaves this LiveData at loading. Both routes parse through
 * tryParseResource, which turns parse failures into error resources instead of throwing.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.adb2c;

import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson;

import app.network.adb2c.AdbResultObserver;

import network.RequestManager;

import http.HttpResponse;

import utilV2.AppLogger;

public class LSADB2CAPIResult extends MutableLiveData<Resource2> {

    private static final String TAG = "LSADB2CAPIResult";

    /**
     * Static entry to the private handleResource, giving code outside this class a way to feed a
     * finished resource into a result.
     */
    public static void deliverResource(LSADB2CAPIResult result, Resource2 resource) {
        result.handleResource(resource);

    }

    public static LSADB2CAPIResult createFromRequest(LSADB2CPostRequest postRequest) {
        LSADB2CAPIResult result = new LSADB2CAPIResult();
        result.execute(postRequest);
        return result;
    }

    public static LSADB2CAPIResult createFromRequestForNoBaseActivity(LSADB2CPostRequest postRequest, RequestManager.ResponseListener callback) {
        LSADB2CAPIResult result = new LSADB2CAPIResult();
        result.executeForNoBaseActivity(postRequest, callback);
        return result;
    }

    private LSADB2CAPIResult() {
        // LiveData.setValue is allowed only on the main thread, so both factories must be called
        // from it.
        setValue(Resource2.loading(null));
    }

    private void execute(LSADB2CPostRequest postRequest) {
        RequestManager.getInstance().request(postRequest).observeOnce(new AdbResultObserver(this));

    }

    private void executeForNoBaseActivity(LSADB2CPostRequest postRequest, RequestManager.ResponseListener callback) {
        // A null resource is dropped and the callback is never called. A resource with data is
        // parsed; otherwise the callback gets an error carrying resource.error.
        RequestManager.getInstance().requestWithListener(postRequest, (success, resource) -> {
            if(resource != null) {
                if(resource.data != null) {
                    callback.onResult(success, tryParseResource(resource));
                }else {
                    callback.onResult(success, Resource2.error(resource.error));
                }
            }
        });


    }

    private void handleResource(Resource2 resource) {
        if(resource.data != null) {
            // Success is posted and delivered later on the main thread, but the error branch uses
            // setValue and so must already run on it.
            postValue(tryParseResource(resource));
        }else {
            setValue(Resource2.error(resource.error));
        }
    }

    private Resource2 tryParseResource(Resource2 resource) {
        if(resource.data == null) {
            throw new NullPointerException("resource.data cannot be null");
        }
        try {
            // A body that is not an HttpResponse throws ClassCastException, and an empty body
            // makes Gson return null. Both end in the catch below as an error resource.
            LSADB2CLoginResponse result = ApiJson.gson.fromJson(((HttpResponse) resource.data).getStringBody(), LSADB2CLoginResponse.class);
            if(result != null) {

                return Resource2.success(result);
            }else {
                throw new RuntimeException("Could not parse resource.data string body; resource.data string body could be empty string");
            }
        }catch (Exception e) {
            AppLogger.logException(TAG, "Could not parse resource.data string body", e);
            return Resource2.error(e);
        }
    }


}
