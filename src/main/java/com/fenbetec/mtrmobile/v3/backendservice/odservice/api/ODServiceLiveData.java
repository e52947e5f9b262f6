/*
 * Runs an OD service request through RequestManager, parses the HTTP result with ResponseParser
 * into a FlaggedResource, and emits it as LiveData. A CrmSessionErrorResult triggers a session
 * refresh through SessionManager and then a repeat of the same request. The static force-logout
 * flag is set before that retry and cleared on any success, so a second session error does not
 * loop. A CrmApiException logs the user out instead.
 */
package com.fenbetec.mtrmobile.v3.backendservice.odservice.api;

import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.FlaggedResource;
import com.fenbetec.mtrmobile.common.network.resource.FlaggedResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NetworkBoundLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmApiException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSessionErrorResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.Adb2cLoginLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;

import network.RequestManager;
import http.HttpResponse;

public class ODServiceLiveData<T> extends NetworkBoundLiveData<ODServiceRequest, T, ODServiceResponse<T>, FlaggedResource<ODServiceResponse<T>>> {

    private final SessionManager sessionManager;

    private ODServiceLiveData() {
        super(new FlaggedResourceFactory<>());
        sessionManager = SessionManager.getInstance();
    }

    /**
     * The private constructor leaves construction to this method, which starts the request
     * immediately.
     */
    public static <T> ODServiceLiveData<T> create(ODServiceRequest request, Class<T> type) {
        ODServiceLiveData<T> liveData = new ODServiceLiveData<>();
        liveData.fetch(request, type);
        return liveData;
    }

    /**
     * type is a raw Class, so the parser result is cast unchecked to this LiveData's generic type.
     */
    private void handleResource(Class type, ODServiceRequest request, Resource2<HttpResponse> resource) {
        if (resource.data != null) {
            FlaggedResource<ODServiceResponse<T>> result = (FlaggedResource<ODServiceResponse<T>>) ResponseParser.parseResponse(this.resourceFactory, resource, type);

            // If the force-logout flag is already set, this is a session error after a retry, so
            // it is reported instead of refreshing again.
            if (result.status == Resource2.Status.ERROR && result.exception instanceof CrmSessionErrorResult) {
                // Invoke refresh here
                if (!SessionManager.isForceLogout()) {
                    retryAfterLogin((CrmSessionErrorResult) result.exception, request, type);
                } else {
                    setValue(FlaggedResource.ofError(result.exception));
                }
                return;
            } else if (result.status == Resource2.Status.ERROR && result.exception instanceof CrmApiException) {
                sessionManager.logoutWithOptions(true, true);
                setValue(FlaggedResource.ofError(result.exception));
                return;
            }

            // other exception e.g. HtmlServerException
            if(result.status== Resource2.Status.SUCCESS){
                // reset forceLogout flag
                SessionManager.resetForceLogout();
            }

            // Successful results and any other error, such as HtmlServerException or
            // ApiResponseException, are emitted here.
            postValue(result);
        } else {
            // There is no response body to parse, so the transport exception is emitted as it is.
            setValue(FlaggedResource.ofError(resource.exception));
        }
    }

    private void retryAfterLogin(CrmSessionErrorResult exception, ODServiceRequest request, Class<T> type) {
        final Adb2cLoginLiveData loginLiveData = sessionManager.createSessionResult();
        // Without a login LiveData no refresh is possible, and the original session error is
        // emitted.
        if (loginLiveData == null) {
            setValue(FlaggedResource.ofError(exception));
        } else {
            // wait for the session result before retrying
            loginLiveData.observeForever(new Observer<Resource2.Status>() {
                @Override
                public void onChanged(Resource2.Status status) {
                    // Other statuses are ignored, and the observer stays registered until the
                    // login reports SUCCESS or ERROR, removing itself on either.
                    if (status == Resource2.Status.SUCCESS) {
                        // The flag is marked before the retry so that, if the retried request also
                        // fails with a session error, handleResource emits it rather than
                        // refreshing again.
                        SessionManager.markForceLogout();
                        fetch(request, type); // retry the network request
                        loginLiveData.removeObserver(this);
                    }
                    if (status == Resource2.Status.ERROR) {
                        sessionManager.logoutWithFlag(true);
                        setValue(FlaggedResource.ofError(new SessionExpiredException(exception)));
                        loginLiveData.removeObserver(this);
                    }
                }
            });
        }
    }

    protected void fetch(ODServiceRequest request, Class<T> type) {
        RequestManager requestManager = RequestManager.getInstance();

        requestManager.request(request).observeOnce(resource -> handleResource(type, request, resource));
    }
}
