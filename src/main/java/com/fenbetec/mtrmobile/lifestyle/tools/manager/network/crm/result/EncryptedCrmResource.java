/*
 * Turns one encrypted CRM API request into an observable Resource2 result, parsing it with
 * CrmResponseParser.parseEncrypted and re-running the request once after a session renewal when
 * the server reports an expired session. create constructs the instance and calls fetch, which
 * sends the request through RequestManager and registers a CrmBatchResponseObserverAlt.
 * handleResult, reachable through dispatchResult, then emits an error, logs out, retries, or
 * publishes the parsed result. The force-logout flag in SessionManager is static and shared across
 * instances: it is set before a retry and cleared by any successful parse, which limits each
 * failure chain to one re-login.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.BasicResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NetworkBoundLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.Adb2cLoginLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMBaseEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse;
import network.RequestManager;
import request.ApiRequest;

public class EncryptedCrmResource<T extends LSCRMBaseEncryptedResponse> extends NetworkBoundLiveData<ApiRequest, T, LSCRMEncryptedResponse<T>, Resource2<LSCRMEncryptedResponse<T>>> {

    /**
     * Factory passed to parseEncrypted to build parsed results; it is a separate instance from the
     * one given to the superclass constructor.
     */
    private final BasicResourceFactory<LSCRMEncryptedResponse<T>> resource2 = new BasicResourceFactory<>();
    private final SessionManager session;

    private EncryptedCrmResource() {
        super(new BasicResourceFactory<>());
        session = SessionManager.getInstance();
    }

    public static <T extends LSCRMBaseEncryptedResponse> EncryptedCrmResource<T> create(ApiRequest request, Class<T> type) {
        EncryptedCrmResource<T> resource = new EncryptedCrmResource<>();
        resource.fetch(request, type);
        return resource;
    }

    /**
     * Runs from create and again after a successful re-login, each time re-sending the same
     * request with the same type.
     */
    protected void fetch(ApiRequest request, Class<T> type) {
        RequestManager.getInstance()
                .request(request)
                .observeOnce(new CrmBatchResponseObserverAlt(this, type, request));
    }

    /**
     * Null data means the request itself failed, so its error is emitted without parsing. An ERROR
     * that is neither a session error nor a CrmApiException falls through and is posted as parsed,
     * the same as a SUCCESS.
     */
    private void handleResult(Class type, ApiRequest request, Resource2 resource) {
        if (resource.data != null) {
            Resource2<LSCRMEncryptedResponse<T>> result =
                CrmResponseParser.parseEncrypted(resource2, resource,
                    type);
            if (result.status == Resource2.Status.ERROR) {
                //Server error need re-login have two, session renew or backend session error
                if (result.error instanceof CrmSessionErrorResult) {
                    if (!SessionManager.isForceLogout()) {
                        //Session expired and try refreshing ADB2C session
                        retryAfterRelogin(((CrmSessionErrorResult) result.error), request, type);
                    } else {
                        //Don't retry on session expired error again
                        setValue(Resource2.error(result.error));
                    }
                    return;
                } else if (result.error instanceof CrmApiException) {
                    session.logoutWithOptions(true, true);
                    setValue(Resource2.error(result.error));
                    return;
                }
            }
            if (result.status == Resource2.Status.SUCCESS) {
                // Clearing the flag on success lets a later session error start a new re-login.
                SessionManager.resetForceLogout();
            }
            postValue(result);
        } else {
            setValue(Resource2.error(resource.error));
        }
    }

    /**
     * Emits the session error itself when no login LiveData is available. The anonymous observer
     * stays registered until a SUCCESS or ERROR status arrives and removes itself after handling
     * either one.
     */
    private void retryAfterRelogin(CrmSessionErrorResult errorResult, ApiRequest request, Class<T> type) {
        Adb2cLoginLiveData sessionResult = session.createSessionResult();
        if (sessionResult == null) {
            setValue(Resource2.error(errorResult));
            return;
        }

        sessionResult.observeForever(new Observer<Resource2.Status>() {
            @Override
            public void onChanged(Resource2.Status status) {
                if (status == Resource2.Status.SUCCESS) {
                    //Stopping retry by another session error when a re-login success happen
                    SessionManager.markForceLogout();
                    // Because the flag is set before fetch, a second session error on the retried
                    // request is emitted rather than starting another re-login.
                    fetch(request, type);
                    sessionResult.removeObserver(this);
                }
                if (status == Resource2.Status.ERROR) {
                    //Logout when a re-login fail
                    session.logoutWithFlag(true);
                    setValue(Resource2.error(new SessionExpiredException(errorResult)));
                    sessionResult.removeObserver(this);
                }
            }
        });
    }

    // Entry point for the response observer
    public static void dispatchResult(EncryptedCrmResource owner, Class type, ApiRequest request, Resource2 resource) {
        // Static entry point that lets the observer class reach the private handleResult.
        owner.handleResult(type, request, resource);
    }
}
