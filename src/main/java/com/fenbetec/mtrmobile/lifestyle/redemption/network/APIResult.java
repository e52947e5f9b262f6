/*
 * Runs one network request and exposes its parsed outcome as LiveData, starting in LOADING. The
 * raw result is parsed into the response class, and CRM session errors are handled before the
 * result is published. On a session error the code tries to renew the access token once. If
 * renewal works, it replays the same request into this same LiveData. A shared force-logout flag
 * in SessionManager stops the replay from renewing again, and a later success clears the flag.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.network;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.BasicResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmApiException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSessionErrorResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.Adb2cLoginLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;

import network.RequestManager;

/**
 * A MutableLiveData with simple constructor/ private properties/ generate a Resource2<Response> for caller
 */
public class APIResult<T extends BaseResponse> extends MutableLiveData<Resource2<T>> {

    private final SessionManager sessionManager;
    private final BasicResourceFactory<T> factory;

    private APIResult() {
        this.factory = new BasicResourceFactory<>();
        this.sessionManager = SessionManager.getInstance();
        // Observers see LOADING at once, before the request is sent.
        this.setValue(Resource2.loading(null));
    }

    /**
     * This is the only way to build an instance, so every APIResult has a request in flight as
     * soon as it is returned.
     */
    public static <T extends BaseResponse> APIResult<T> createFromRequest(Request request, Class<T> responseClass) {
        APIResult<T> result = new APIResult<>();
        result.execute(request, responseClass);
        return result;
    }

    private void execute(Request request, Class<T> responseClass) {
        RequestManager requestManager = RequestManager.getInstance();
        // execute is also called again after token renewal, so a replayed request reports into
        // this same LiveData.
        requestManager.request(request).subscribe(resource -> handleResult(responseClass, request, resource));
    }
    private void handleResult(Class responseClass, Request request, Resource2 resource) {
        // A null data field means the transport itself failed, so the raw error is passed through
        // without parsing.
        if (resource.data != null) {
            Resource2 parsedResource = ResponseParser.tryParseResource(factory, resource, responseClass);
            Resource2.Status status = parsedResource.status;
            if (status == Resource2.Status.ERROR) {
                if (parsedResource.error instanceof CrmSessionErrorResult) {
                    // Renewal is tried only while the force-logout flag is clear. Once it is set,
                    // a second session error is reported as an error and not renewed again.
                    if (!SessionManager.isForceLogout()) {
                        tryRenewAccessToken((CrmSessionErrorResult) parsedResource.error, request, responseClass);
                    } else {
                        this.setValue(Resource2.error(parsedResource.error));
                    }
                    return;
                }
                if (parsedResource.error instanceof CrmApiException) {
                    // Any other CRM error ends the session before the error is published.
                    this.sessionManager.logoutWithOptions(true, true);
                    this.setValue(Resource2.error(parsedResource.error));
                    return;
                }
            }
            if (status == Resource2.Status.SUCCESS) {
                SessionManager.resetForceLogout();
            }
            // Success and non-session errors reach observers through postValue. The error branches
            // above use setValue.
            this.postValue(parsedResource);
        }
        else {
            this.setValue(Resource2.error(resource.error));
        }
    }
    private void tryRenewAccessToken(CrmSessionErrorResult accessTokenExpiredException, Request request, Class<T> responseClass) {
        Adb2cLoginLiveData result = this.sessionManager.createSessionResult();

        // With no renewal session available, the original session error is reported unchanged.
        if (result == null) {
            this.setValue(Resource2.error(accessTokenExpiredException));
            return;
        }
        // The observer removes itself after SUCCESS or ERROR. Any other status, such as LOADING,
        // leaves it registered.
        result.observeForever(new Observer<Resource2.Status>() {
            @Override
            public void onChanged(Resource2.Status status) {
                if (status == Resource2.Status.SUCCESS) {
                    // The flag is set before the replay, so if the replayed call also gets a
                    // session error it is published and not renewed.
                    SessionManager.markForceLogout();
                    execute(request, responseClass);
                    result.removeObserver(this);
                }
                if (status == Resource2.Status.ERROR) {
                    ((MutableLiveData) MemberRepository.getInstance().serviceErrorLiveData)
                            .postValue(new SessionExpiredException(accessTokenExpiredException));
                    APIResult.this.sessionManager.logoutWithFlag(true);
                    APIResult.this.setValue(Resource2.error(new SessionExpiredException(accessTokenExpiredException)));
                    result.removeObserver(this);
                }
            }
        });
    }
}
