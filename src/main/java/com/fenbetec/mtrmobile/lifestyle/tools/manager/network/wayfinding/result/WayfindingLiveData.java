/*
 * Live data for a promotion-code request: create builds an instance and issues the request at
 * once, and the single result comes back through ResultObserver and onResourceChanged into
 * handleResource. That method parses the HTTP response with ResponseParser, using the inherited
 * resource field as factory, and publishes either the parsed resource or an error. A parsed result
 * counts as success only when its status is 0 and its promotion code is non-empty. Any other
 * result publishes an error carrying the server's message or the generic invalid-response string.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.wayfinding.result;

import android.text.TextUtils;

import app.network.PromotionCodeRequest;
import app.member.model.PromotionCodeResult;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.BasicResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NetworkBoundLiveData;

import network.RequestManager;
import http.HttpResponse;

public class WayfindingLiveData<T extends PromotionCodeResult> extends NetworkBoundLiveData<PromotionCodeRequest, T, T, Resource2<T>>{

    public static <T extends PromotionCodeResult> WayfindingLiveData<T> create(PromotionCodeRequest request, Class<T> cls) {
        WayfindingLiveData<T> wayfindingLiveData = new WayfindingLiveData<>();
        wayfindingLiveData.request(request, cls);
        return wayfindingLiveData;
    }
    private void handleResource(Class cls, Resource2<HttpResponse> resource2) {
        if (resource2.data != null) {
            Resource2 parseResponse = ResponseParser.parseResponse(this.resource, resource2, cls);
            PromotionCodeResult result = (PromotionCodeResult) parseResponse.data;
            // No parsed data means the parser produced an error resource, which is published
            // unchanged.
            if (result == null) {
                setValue(parseResponse);
            } else if (result.status != 0) {
                // A nonzero status such as 1 becomes an error carrying the server's errorMessage,
                // even if a promotion code is present.
                setValue(Resource2.error(new Exception(result.errorMessage)));
            } else if (!TextUtils.isEmpty(result.promotionCode)) {
                // The success path posts the value, which LiveData delivers later on the main
                // thread, while every error path sets it immediately.
                postValue(parseResponse);
            } else {
                // Status 0 with a null or empty code is treated as an invalid response.
                setValue(Resource2.error(new Exception(MTRMobileApplication.getCurrentActivity().getString(R.string.ls_error_msg_response_invalid))));
            }
        } else if (resource2.exception == null) {
            setValue(Resource2.error(new Exception(MTRMobileApplication.getCurrentActivity().getString(R.string.ls_error_msg_response_invalid))));
        } else {
            setValue(Resource2.error(resource2.exception));
        }
    }

    protected void request(PromotionCodeRequest request, Class<T> cls) {
        // observeOnce ties one ResultObserver to this instance for a single delivery.
        RequestManager.getInstance().request(request).observeOnce(new ResultObserver(this, cls));
    }

    public WayfindingLiveData() {
        super(new BasicResourceFactory<>());
    }

    /**
     * Static entry point that lets ResultObserver reach the private handleResource.
     */
    public static void onResourceChanged( WayfindingLiveData liveData, Class responseClass, Resource2 resource2){
        liveData.handleResource(responseClass, resource2);
    }
}
