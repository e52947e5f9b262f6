/*
 * Wraps one CRM API request in a LiveData that emits plain Resource2 results built by a
 * BasicResourceFactory. The flow is the same as in the batch variant: create starts fetch, which
 * registers a CrmSingleResponseObserver, and that observer calls dispatch to reach handleResult. A
 * session error leads to a re-login and a refetch, limited by the SessionManager force-logout
 * flag. HtmlServerErrorException gets no special branch here; like any other unmatched error it is
 * posted as parsed.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.BasicResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NetworkBoundLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.Adb2cLoginLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;

import network.RequestManager;
import request.ApiRequest;

public class CrmSingleResponseLiveData<T extends LSCRMBaseResponse>
        extends NetworkBoundLiveData<ApiRequest,
        T, LSCRMResponse<T>, Resource2<LSCRMResponse<T>>> {

    private final SessionManager sessionManager = SessionManager.getInstance();

    /**
     * The constructor is private, so every instance has already started its request when create
     * returns it.
     */
    private CrmSingleResponseLiveData() {
        super(new BasicResourceFactory<>());
    }

    static public <T extends LSCRMBaseResponse> CrmSingleResponseLiveData<T> create(ApiRequest request, Class<T> tClass) {
        CrmSingleResponseLiveData<T> liveData = new CrmSingleResponseLiveData<>();
        liveData.fetch(request, tClass);
        return liveData;
    }

    private void handleResult(Class responseClass, ApiRequest request,
                              @Nullable Resource2 resp) {
        // A response with no data skips parsing and is emitted as an error with the response's own
        // error.
        if (resp.data != null) {
            Resource2 result = CrmResponseParser.parsePlain(resource, resp, responseClass);
            if (result.status == Resource2.Status.ERROR) {
                if (result.error instanceof CrmSessionErrorResult) {
                    // The force-logout flag is set just before the retry fetch and cleared only on
                    // a parsed SUCCESS. So if the refetch after a re-login fails with a session
                    // error again, this branch emits the error rather than logging in once more.
                    if (!SessionManager.isForceLogout()) {
                        handleSessionExpired((CrmSessionErrorResult) result.error, request, responseClass);
                    } else {
                        setValue(Resource2.error(result.error));
                    }
                    return;
                } else if (result.error instanceof CrmApiException) {
                    // A CRM API error forces a logout before the error is emitted.
                    sessionManager.logoutWithOptions(true, true);
                    setValue(Resource2.error(result.error));
                    return;
                }
            }
            if (result.status == Resource2.Status.SUCCESS) {
                SessionManager.resetForceLogout();
            }
            // This also posts errors that match none of the branches above, unchanged.
            postValue(result);
        } else {
            setValue(Resource2.error(resp.error));
        }
    }

    private void handleSessionExpired(final CrmSessionErrorResult errorResult,
                                      final ApiRequest request,
                                      final Class<T> responseClass) {
        final Adb2cLoginLiveData loginLiveData = sessionManager.createSessionResult();

        // A null login LiveData means no re-login can be waited on, so the first session error is
        // emitted.
        if (loginLiveData == null) {
            setValue(Resource2.error(errorResult));
            return;
        }

        // Because observeForever has no lifecycle, the observer detaches itself only on SUCCESS or
        // ERROR; intermediate statuses keep it registered.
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
                    // A failed re-login logs the user out and emits the session error wrapped in a
                    // SessionExpiredException.
                    setValue(Resource2.error(new SessionExpiredException(errorResult)));
                    loginLiveData.removeObserver(this);
                }
            }
        });
    }

    protected void fetch(ApiRequest request, Class<T> responseClass) {
        RequestManager.getInstance().request(request)
                .observeOnce(new CrmSingleResponseObserver(this, responseClass, request));
    }

    /**
     * A static bridge that lets CrmSingleResponseObserver call the private handleResult on its
     * owner.
     */
    public static void dispatch(CrmSingleResponseLiveData ref, Class responseClass, ApiRequest request,
                                @Nullable Resource2 resp) {
        ref.handleResult(responseClass, request, resp);
    }

}
