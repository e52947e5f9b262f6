/*
 * Turns one encrypted CRM API request into an observable Resource2 result, parsing it with
 * CrmResponseParser.parseEncryptedGcm and retrying once after a session renewal. create builds the
 * instance and calls fetch, which sends the request through RequestManager and registers an
 * EncryptedCrmObserver; that observer calls dispatchResult, which runs handleResult. A session
 * error starts retryAfterRelogin unless SessionManager's shared static force-logout flag is
 * already set, a CrmApiException logs the user out, and other results are posted. The flag is set
 * before each retry and cleared on any successful parse.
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

public class EncryptedCrmResourceAlt<T extends LSCRMBaseEncryptedResponse> extends NetworkBoundLiveData<ApiRequest, T, LSCRMEncryptedResponse<T>, Resource2<LSCRMEncryptedResponse<T>>> {

    /**
     * Factory handed to parseEncryptedGcm for building parsed results, separate from the one
     * passed to the superclass.
     */
    private final BasicResourceFactory<LSCRMEncryptedResponse<T>> resource3 = new BasicResourceFactory<>();
    private final SessionManager session;

    private EncryptedCrmResourceAlt() {
        super(new BasicResourceFactory<>());
        session = SessionManager.getInstance();
    }

    public static <T extends LSCRMBaseEncryptedResponse> EncryptedCrmResourceAlt<T> create(ApiRequest request, Class<T> type) {
        EncryptedCrmResourceAlt<T> resource = new EncryptedCrmResourceAlt<>();
        resource.fetch(request, type);
        return resource;
    }

    /**
     * Called by create and again after a successful re-login; the observer carries the request so
     * a later retry can re-send it.
     */
    protected void fetch(ApiRequest request, Class<T> type) {
        RequestManager.getInstance()
            .request(request)
            .observeOnce(new EncryptedCrmObserver(
            this,
            type,
            request));
    }

    /**
     * Here resource2 is the raw response parameter, not a field. Null data emits the raw error
     * unparsed; a parsed ERROR other than a session error or CrmApiException is posted unchanged,
     * like a SUCCESS.
     */
    private void handleResult(Class type, ApiRequest request, Resource2 resource2) {
        if (resource2.data != null) {
            Resource2<LSCRMEncryptedResponse<T>> result =
                CrmResponseParser.parseEncryptedGcm(resource3, resource2,
                    type);
            if (result.status == Resource2.Status.ERROR) {
                //Server error need re-login have two, session renew or backend session error
                if (result.error instanceof CrmSessionErrorResult) {
                    // Example: the flag is clear, so the first session error starts a re-login;
                    // after it succeeds the flag is set, and a session error on the retried
                    // request is emitted instead.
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
                // A successful parse clears the flag, so a future session error may again trigger
                // a re-login.
                SessionManager.resetForceLogout();
            }
            postValue(result);
        } else {
            setValue(Resource2.error(resource2.error));
        }
    }

    /**
     * With no login result available, the original session error is emitted. Otherwise the
     * observer waits for SUCCESS or ERROR, ignoring other statuses, and detaches after either.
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
                    // Runs after markForceLogout, so the retried response sees the flag set and
                    // cannot loop into another re-login.
                    fetch(request, type);
                    sessionResult.removeObserver(this);
                }
                if (status == Resource2.Status.ERROR) {
                    //Logout when a re-login fail
                    session.logoutWithFlag(true);
                    // Logs out, then emits the original error wrapped in SessionExpiredException.
                    setValue(Resource2.error(new SessionExpiredException(errorResult)));
                    sessionResult.removeObserver(this);
                }
            }
        });
    }

    // Entry point for the response observer
    public static void dispatchResult(EncryptedCrmResourceAlt owner, Class type, ApiRequest request, Resource2 resource) {
        // Static, so EncryptedCrmObserver can reach the private handleResult through a raw-typed
        // owner.
        owner.handleResult(type, request, resource);
    }
}
