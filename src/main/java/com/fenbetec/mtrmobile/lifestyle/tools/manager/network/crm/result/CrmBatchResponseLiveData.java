/*
 * Wraps one CRM API request in a LiveData that emits FlaggedResource results, and can repeat the
 * request after a re-login. create starts fetch, which sends the request through RequestManager
 * and registers a CrmBatchResponseObserver; that observer calls the static dispatch, which reaches
 * the private handleResult. handleResult parses the response and either emits it or, on a session
 * error, waits on a login LiveData from SessionManager and calls fetch again once the login
 * succeeds. The static force-logout flag on SessionManager is shared state that limits this retry.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.FlaggedResource;
import com.fenbetec.mtrmobile.common.network.resource.FlaggedResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NetworkBoundLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.Adb2cLoginLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;

import network.RequestManager;
import request.ApiRequest;

public class CrmBatchResponseLiveData<T extends LSCRMBaseResponse>
        extends NetworkBoundLiveData<ApiRequest,
        T, LSCRMResponse<T>, FlaggedResource<LSCRMResponse<T>>> {

    private final SessionManager sessionManager = SessionManager.getInstance();

    /**
     * The constructor is private, so instances come only from create, which always starts a
     * request at once; the FlaggedResourceFactory is what makes FlaggedResource the emitted type.
     */
    private CrmBatchResponseLiveData() {
        super(new FlaggedResourceFactory<>());
    }

    static public <T extends LSCRMBaseResponse> CrmBatchResponseLiveData<T> create(ApiRequest request, Class<T> tClass) {
        CrmBatchResponseLiveData<T> liveData = new CrmBatchResponseLiveData<>();
        liveData.fetch(request, tClass);
        return liveData;
    }

    private void handleResult(Class responseClass, ApiRequest request,
                              @Nullable Resource2 resp) {
        // A response with no data is not parsed; its own error is emitted as a FlaggedResource
        // error.
        if (resp.data != null) {
            FlaggedResource result = (FlaggedResource) CrmResponseParser.parsePlain(resource, resp, responseClass);
            if (result.status == Resource2.Status.ERROR) {
                if (result.error instanceof CrmSessionErrorResult) {
                    // markForceLogout is called before the retry fetch and resetForceLogout only
                    // after a successful parse. So a first session error starts a re-login and a
                    // refetch, while a second session error on that refetch is emitted as an error
                    // instead of looping.
                    if (!SessionManager.isForceLogout()) {
                        handleSessionExpired((CrmSessionErrorResult) result.error, request, responseClass);
                    } else {
                        setValue(FlaggedResource.ofError(result.error));
                    }
                    return;
                } else if (result.error instanceof CrmApiException) {
                    // A CRM API error logs the user out before the error is emitted.
                    sessionManager.logoutWithOptions(true, true);
                    setValue(FlaggedResource.ofError(result.error));
                    return;
                } else if (result.error instanceof HtmlServerErrorException) {
                    setValue(FlaggedResource.ofError(result.error));
                    return;
                }
            }
            // Errors of any other kind fall through and are posted like a normal parsed result.
            if (result.status == Resource2.Status.SUCCESS) {
                SessionManager.resetForceLogout();
            }
            // postValue hands the value to the main thread later, while the error branches use
            // setValue, which LiveData requires to be called on the main thread.
            postValue(result);
        } else {
            setValue(FlaggedResource.ofError(resp.error));
        }
    }

    private void handleSessionExpired(final CrmSessionErrorResult errorResult,
                                      final ApiRequest request,
                                      final Class<T> responseClass) {
        final Adb2cLoginLiveData loginLiveData = sessionManager.createSessionResult();

        // With no login LiveData there is nothing to wait on, so the original session error is
        // emitted.
        if (loginLiveData == null) {
            setValue(FlaggedResource.ofError(errorResult));
            return;
        }

        // observeForever is not bound to a lifecycle, so each final branch removes this observer
        // itself; any status other than SUCCESS or ERROR leaves it attached.
        loginLiveData.observeForever(new Observer<Resource2.Status>() {
            @Override
            public void onChanged(@Nullable Resource2.Status status) {
                if (status == Resource2.Status.SUCCESS) {
                    SessionManager.markForceLogout();
                    fetch(request, responseClass);
                    loginLiveData.removeObserver(this);
                }
                if (status == Resource2.Status.ERROR) {
                    sessionManager.logoutWithFlag(true);
                    // The original session error is wrapped so observers can tell a failed
                    // re-login from a plain error.
                    setValue(FlaggedResource.ofError(new SessionExpiredException(errorResult)));
                    loginLiveData.removeObserver(this);
                }
            }
        });
    }

    protected void fetch(ApiRequest request, Class<T> responseClass) {
        RequestManager.getInstance().request(request)
                .observeOnce(new CrmBatchResponseObserver(this, responseClass, request));
    }

    /**
     * Static so the observer class can reach the private handleResult of its owner.
     */
    public static void dispatch(CrmBatchResponseLiveData ref, Class responseClass, ApiRequest request,
                                @Nullable Resource2 resp) {
        ref.handleResult(responseClass, request, resp);
    }
}
