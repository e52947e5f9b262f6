/*
 * Wraps one content-service request as LiveData that starts in the loading state, sends the
 * request on creation and publishes the parsed outcome. The raw reply returns through a
 * ResourceChangeListener, which calls dispatchResult, and handleResult then passes it to
 * ContentResponseParser. A session error starts a session refresh through SessionManager, and a
 * successful refresh sends the same request again. An API error logs the user out. A failed
 * refresh reports SessionExpiredException both to the member repository and to this LiveData.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.result;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.BasicResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSContentServiceBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmApiException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSessionErrorResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.Adb2cLoginLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;

import network.RequestManager;
import network.request.ProxyRequest;

/**
 * 1. Make a request to API
 * 2. Attempt to parse Content object
 * 3. for parsed value, return Resource.success(value)
 */
public class ContentResultLiveData<T extends LSContentServiceBaseResponse> extends MutableLiveData<Resource2<T>> {
    /**
     * Factory handed to the parser so that results come back as Resource2<T>.
     */
    private final BasicResourceFactory<T> resource = new BasicResourceFactory<>();
    private final SessionManager sessionManager;

    /**
     * Private so instances come only from create, which starts the fetch right after construction.
     */
    private ContentResultLiveData() {
        this.sessionManager = SessionManager.getInstance();
        // Initially, mark result as loading
        setValue(Resource2.loading(null));
    }

    public static <T extends LSContentServiceBaseResponse> ContentResultLiveData<T> create(final ProxyRequest proxyRequest, final Class<T> type) {
        ContentResultLiveData<T> result = new ContentResultLiveData<>();

        // Make a request
        result.fetch(proxyRequest, type);

        return result;
    }

    private void fetch(final ProxyRequest proxyRequest, final Class<T> type) {
        // Each call, including a refetch after a session refresh, registers a new
        // ResourceChangeListener that carries the request and type needed to repeat it.
        RequestManager.getInstance().request(proxyRequest).observeOnce(new ResourceChangeListener(this, type, proxyRequest));
    }

    /**
     * A resource without data skips parsing and reports its own error. Success and non-session
     * errors go out through postValue, which delivers later on the main thread, while the session
     * and API error branches use setValue directly.
     */
    private void handleResult(final Class type, final ProxyRequest proxyRequest, final Resource2 resource) {

        // Return response
        if (resource.data != null) {

            Resource2 r = ContentResponseParser.parseResponse(this.resource, resource, type);

            if (r.status == Resource2.Status.ERROR && r.error instanceof CrmSessionErrorResult) {
                if (!SessionManager.isForceLogout()) {
                    handleSessionError((CrmSessionErrorResult) r.error, proxyRequest, type);
                } else {
                    setValue(Resource2.error(r.error));
                }
            } else if (r.status == Resource2.Status.ERROR && r.error instanceof CrmApiException) {
                // The session is ended with both logout options set before the error is published.
                sessionManager.logoutWithOptions(true, true);
                setValue(Resource2.error(r.error));
            } else {
                if (r.status == Resource2.Status.SUCCESS) {
                    // Success resets the force-logout state that decides whether a session error
                    // tries a refresh.
                    SessionManager.resetForceLogout();
                }
                postValue(r);
            }
        } else {
            setValue(Resource2.error(resource.error));
        }
    }

    /**
     * If no session result can be created, the original session error is reported. Otherwise an
     * observer waits for the refresh outcome and ignores any status other than SUCCESS or ERROR.
     */
    private void handleSessionError(final CrmSessionErrorResult r, final ProxyRequest proxyRequest, final Class type) {
        Adb2cLoginLiveData sessionResult = sessionManager.createSessionResult();
        // case 1 - could not create session. asume session error
        if (sessionResult == null) {
            setValue(Resource2.error(r));
        }
        // case 2 - observe for succuess or error
        else {
            // observeForever has no lifecycle owner, so the observer removes itself after either
            // outcome rather than staying attached.
            sessionResult.observeForever(new Observer<Resource2.Status>() {
                @Override
                public void onChanged(Resource2.Status status) {
                    // case 1 - success - refetch
                    if (status == Resource2.Status.SUCCESS) {
                        // This is marked before the refetch, so if the retried request hits a
                        // session error again, handleResult takes the isForceLogout branch and
                        // reports the error instead of refreshing again.
                        SessionManager.markForceLogout();
                        fetch(proxyRequest, type);
                        sessionResult.removeObserver(this);
                    }
                    // case 2 - failure - error
                    if (status == Resource2.Status.ERROR) {
                        final MemberRepository memberRepo = MemberRepository.getInstance();
                        ((MutableLiveData<SessionExpiredException>) memberRepo.serviceErrorData).postValue(new SessionExpiredException(r));
                        sessionManager.logoutWithFlag(true);
                        setValue(Resource2.error(new SessionExpiredException(r)));
                        sessionResult.removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * Public static bridge, needed because handleResult is private and ResourceChangeListener is a
     * separate class.
     */
    public static void dispatchResult(ContentResultLiveData owner, Class type, ProxyRequest proxyRequest, Resource2 resource) {
        owner.handleResult(type, proxyRequest, resource);
    }

}
