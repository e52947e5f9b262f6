/*
 * Turns one CRM API request into an observable FlaggedResource result, and re-runs the request
 * once after a session renewal when the server reports an expired session. create builds the
 * instance and calls fetch, which sends the request through RequestManager and registers a
 * PlainCrmObserver. That observer calls dispatchResult, which reaches the private handleResult.
 * handleResult parses the raw response, then emits an error, logs out, starts retryAfterRelogin,
 * or publishes the parsed result. A static force-logout flag in SessionManager, shared by all
 * instances, is set before each retry and cleared by any successful parse, so a retried request
 * that fails with another session error is not retried again.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.FlaggedResource;
import com.fenbetec.mtrmobile.common.network.resource.FlaggedResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NetworkBoundLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.Adb2cLoginLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import network.RequestManager;
import request.ApiRequest;

public class CrmResponseResource<T extends LSCRMBaseResponse> extends NetworkBoundLiveData<ApiRequest, T, LSCRMResponse<T>, FlaggedResource<LSCRMResponse<T>>> {

    private final SessionManager session;

    /**
     * Private, so instances only come from create, which always starts the fetch right after
     * construction.
     */
    private CrmResponseResource() {
        super(new FlaggedResourceFactory<>());
        session = SessionManager.getInstance();
    }

    public static <T extends LSCRMBaseResponse> CrmResponseResource<T> create(ApiRequest request, Class<T> type) {
        CrmResponseResource<T> resource = new CrmResponseResource<>();
        resource.fetch(request, type);
        return resource;
    }

    /**
     * Runs once from create and again from retryAfterRelogin after a successful re-login; each
     * call re-sends the same request and registers a new PlainCrmObserver carrying that request
     * and type.
     */
    protected void fetch(ApiRequest request, Class<T> type) {
        RequestManager.getInstance()
            .request(request)
            .observeOnce(new PlainCrmObserver(
                this,
                type,
                request
            ));
    }

    /**
     * Reached only through dispatchResult. A response with null data skips parsing and its own
     * error is emitted. Otherwise the parsed status picks the path: session errors retry or fail,
     * CrmApiException logs out with both options true, HtmlServerErrorException is emitted as is,
     * and any other ERROR or a SUCCESS falls through to postValue.
     */
    private void handleResult(Class type, ApiRequest request, Resource2 resource) {
        if (resource.data != null) {
            FlaggedResource<LSCRMResponse<T>> result = (FlaggedResource<LSCRMResponse<T>>) CrmResponseParser.parsePlain(resourceFactory, resource, type);
            if (result.status == Resource2.Status.ERROR) {
                //Server error need re-login have two, session renew or backend session error
                if (result.error instanceof CrmSessionErrorResult) {
                    // Example: the first session error arrives with the flag clear, so a re-login
                    // starts; once it succeeds the flag is set, so a session error on the retried
                    // request takes the else branch and is emitted.
                    if (!SessionManager.isForceLogout()) {
                        //Session expired and try refreshing ADB2C session
                        retryAfterRelogin(((CrmSessionErrorResult) result.error), request, type);
                    } else {
                        //Don't retry on session expired error again
                        setValue(FlaggedResource.ofError(result.error));
                    }
                    return;
                } else if (result.error instanceof CrmApiException) {
                    session.logoutWithOptions(true, true);
                    setValue(FlaggedResource.ofError(result.error));
                    return;
                } else if (result.error instanceof HtmlServerErrorException) {
                    setValue(FlaggedResource.ofError(result.error));
                    return;
                }
            }
            if (result.status == Resource2.Status.SUCCESS) {
                // Clearing the flag here lets a later, unrelated session error start a fresh
                // re-login.
                SessionManager.resetForceLogout();
            }
            postValue(result);
        } else {
            setValue(FlaggedResource.ofError(resource.error));
        }
    }

    /**
     * Emits the original session error when createSessionResult returns null. Otherwise the login
     * status is observed until SUCCESS or ERROR arrives; other statuses leave the observer
     * attached, and each of the two outcomes removes it.
     */
    private void retryAfterRelogin(CrmSessionErrorResult errorResult, ApiRequest request, Class<T> type) {
        Adb2cLoginLiveData sessionResult = session.createSessionResult();
        if (sessionResult == null) {
            setValue(FlaggedResource.ofError(errorResult));
            return;
        }

        sessionResult.observeForever(new Observer<Resource2.Status>() {
            @Override
            public void onChanged(Resource2.Status status) {
                if (status == Resource2.Status.SUCCESS) {
                    //Stopping retry by another session error when a re-login success happen
                    SessionManager.markForceLogout();
                    // The flag is set before fetch, so the response to the retried request is
                    // handled with the flag already set.
                    fetch(request, type);
                    sessionResult.removeObserver(this);
                }
                if (status == Resource2.Status.ERROR) {
                    //Logout when a re-login fail
                    session.logoutWithFlag(true);
                    // Wraps the original session error, so the error emitted here differs in type
                    // from the CrmSessionErrorResult emitted when no login result exists.
                    setValue(FlaggedResource.ofError(new SessionExpiredException(errorResult)));
                    sessionResult.removeObserver(this);
                }
            }
        });
    }

    // Entry point for the response observer
    public static void dispatchResult(CrmResponseResource owner, Class type, ApiRequest request, Resource2 resource) {
        // Static, so PlainCrmObserver, which holds the owner as a raw type, can reach the private
        // handleResult.
        owner.handleResult(type, request, resource);
    }
}
