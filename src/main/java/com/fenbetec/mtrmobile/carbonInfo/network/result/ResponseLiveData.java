/*
 * Turns an ApiRequest into an observable Resource2 holding a parsed CarbonBaseResponse subtype,
 * starting in the loading state. A ResponseObserver routes the HTTP result back into handleResult,
 * and ResponseParser converts it into a success or an error. A session error triggers a re-login
 * and one retry of the same request. The static force-logout flag is set before that retry and
 * cleared on a later success, so a second session error is reported instead of looping.
 */
package com.fenbetec.mtrmobile.carbonInfo.network.result;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonBaseResponse;
import com.fenbetec.mtrmobile.common.network.resource.BasicResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmApiException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSessionErrorResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.Adb2cLoginLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;

import http.HttpResponse;
import network.RequestManager;
import request.ApiRequest;

public class ResponseLiveData<T extends CarbonBaseResponse> extends MutableLiveData<Resource2<T>> {

    private final BasicResourceFactory<T> resource = new BasicResourceFactory<>();
    private final SessionManager sessionManager = SessionManager.getInstance();


    /**
     * Private so instances come only from create, which starts the fetch right after construction;
     * observers first see loading with no data.
     */
    private ResponseLiveData() {
        this.setValue(Resource2.loading(null));
    }

    public static <T extends CarbonBaseResponse> ResponseLiveData<T> create(ApiRequest request, Class<T> responseType) {
        ResponseLiveData<T> liveData = new ResponseLiveData<>();
         liveData.fetch(request, responseType);
        return liveData;
    }

    private void fetch(ApiRequest request, Class<T> responseType) {
        // The observer carries this instance, the response type and the request, so the result is
        // routed back here and the same request can be re-issued after re-login.
        RequestManager.getInstance().request(request).observeOnce(new ResponseObserver( this, responseType, request));
    }

    private void handleResult(Class responseType, ApiRequest request, Resource2<HttpResponse> response) {
        // Null data means the transport failed, so its exception is reported directly without
        // parsing.
        if (response.data != null) {

            Resource2<T> out = ResponseParser.<T, Resource2<T>, BasicResourceFactory<T>>parseResponse( resource, response, responseType);
            Resource2.Status status = out.status;
            if ( status == Resource2.Status.ERROR ) {
                if ( out.exception instanceof CrmSessionErrorResult ) {
                    // Only a session error seen while the flag is clear attempts re-login; if the
                    // flag is still set from an earlier retry, the error is reported as is.
                    if (!SessionManager.isForceLogout()) {
                        handleSessionExpired(( CrmSessionErrorResult ) out.exception, request, responseType);
                        return;
                    }
                    setValue(Resource2.error(out.exception));
                    return;
                }
                if ( out.exception instanceof CrmApiException ) {
                    // A CrmApiException from the parser ends the session outright, with no retry,
                    // before the error is emitted.
                    sessionManager.logoutWithOptions(true, true);

                    setValue(Resource2.error(out.exception));
                    return;
                }
            }

            if ( status == Resource2.Status.SUCCESS ) {
                SessionManager.resetForceLogout();
            }
            // Successes and every other error kind reach observers here through postValue, which
            // delivers on the main thread, while the branches above use setValue.
            postValue(out);
        } else {
            setValue(Resource2.error( response.exception));
        }
    }

    private void handleSessionExpired(CrmSessionErrorResult response, ApiRequest request, Class<T> responseType) {
        Adb2cLoginLiveData loginLiveData = sessionManager.createSessionResult();
        if (loginLiveData == null) {
             setValue(Resource2.error( response));
            return;
        }

        // Retry the request once the session is restored, otherwise report the expired session
         loginLiveData.observeForever(new Observer<Resource2.Status>() {
            @Override
            public void onChanged(Resource2.Status status) {
                if (status == Resource2.Status.SUCCESS) {
                    // Marking force logout before refetching sends a repeated session error on the
                    // retry into the plain error branch of handleResult.
                    SessionManager.markForceLogout();
                    ResponseLiveData.this.fetch(request, responseType);
                    loginLiveData.removeObserver(this);
                    }
                if (status == Resource2.Status.ERROR) {
                    ((MutableLiveData) MemberRepository.getInstance().serviceErrorData).postValue(new SessionExpiredException(response));
                    // On a failed re-login the expiry is published to MemberRepository's shared
                    // error data, the user is logged out and this request fails; statuses other
                    // than SUCCESS and ERROR leave the observer attached.
                    ResponseLiveData.this.sessionManager.logoutWithFlag(true);
                    ResponseLiveData.this.setValue(Resource2.error(new SessionExpiredException(response)));
                    loginLiveData.removeObserver(this);
                }
            }
        });
    }

    public static void dispatchResult(ResponseLiveData livedata, Class responseType, ApiRequest request, Resource2 resource) {
        livedata.handleResult(responseType, request, resource);
    }
}
