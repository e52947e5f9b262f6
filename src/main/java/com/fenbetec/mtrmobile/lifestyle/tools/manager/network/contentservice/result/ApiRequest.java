/*
 * Runs a content-service request through RequestManager and exposes the outcome as LiveData of
 * Resource2, starting at LOADING. create builds the instance and calls fetch, whose
 * ApiRequestObserver hands the raw HttpResponse resource back through onResult to handleResult,
 * which parses it with ContentServiceResponseParser. A session-expired error starts a device login
 * through AuthSession and, on success, fetches the same request key again into this same LiveData.
 * A forced-logout error logs out before it is reported. AuthSession's force-logout flag is read on
 * a session-expired error, set after a successful login and cleared on any successful parse.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.result;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.DefaultResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSContentServiceBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.Adb2cSessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ForcedLogoutException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.Adb2cLoginLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;

import network.request.ProxyRequest;

import network.RequestManager;

import http.HttpResponse;

/**
 * Wrapper that handles and transforms the request from server into Resource2 with data of LSContentServiceBaseResponse.
 */
public class ApiRequest<T extends LSContentServiceBaseResponse> extends MutableLiveData<Resource2<T>> {

    /**
     * Shared by every parse on this instance; the parser uses it to build success and error
     * resources.
     */
    private final DefaultResourceFactory resourceFactory = new DefaultResourceFactory();

    private final AuthSession authSession;

    private ApiRequest() {
        super();
        this.authSession = AuthSession.getInstance();
        // setValue must run on the main thread, so create has to be called there; observers first
        // see LOADING with no data.
        setValue(Resource2.loading(null));
    }

    /**
     * Raw cast: assumes the resource data is the HttpResponse produced by RequestManager.request.
     */
    @SuppressWarnings("unchecked")
    public static void onResult(ApiRequest apiRequest, Class responseClass, ProxyRequest requestKey, Resource2 resource2) {
        apiRequest.handleResult(responseClass, requestKey, (Resource2<HttpResponse>) resource2);
    }

    /**
     * Static entry points that the anonymous login observer in handleSessionExpired uses to reach
     * this instance's session and resend the request.
     */
    static AuthSession getAuthSession(ApiRequest apiRequest) {
        return apiRequest.authSession;
    }

    static void retryRequest(ApiRequest apiRequest, ProxyRequest requestKey, Class cls) {
        apiRequest.fetch(requestKey, cls);
    }

    public static <T extends LSContentServiceBaseResponse> ApiRequest<T> create(ProxyRequest requestKey, Class<T> responseClass) {
        ApiRequest<T> apiRequest = new ApiRequest<>();
        // Returns right away; the result arrives later through ApiRequestObserver, onResult and
        // handleResult.
        apiRequest.fetch(requestKey, responseClass);
        return apiRequest;
    }

    private void fetch(ProxyRequest requestKey, Class<? extends LSContentServiceBaseResponse> responseClass) {
        RequestManager.getInstance().request(requestKey).observeOnce(new ApiRequestObserver(this, responseClass, requestKey));
    }

    /**
     * A null data field means there is no HTTP response, so the transport error is reported
     * unchanged; otherwise the parsed resource decides the outcome. Example: a 401 whose JSON
     * returnCode is 103000200 parses to SessionExpiredException, which goes to
     * handleSessionExpired unless the force-logout flag is set.
     */
    private void handleResult(Class<? extends LSContentServiceBaseResponse> responseClass, ProxyRequest requestKey, Resource2<HttpResponse> resource2) {
        boolean handleSession;

        if (resource2.data != null) {
            Resource2<LSContentServiceBaseResponse> responseResource = ContentServiceResponseParser.parse(resourceFactory, resource2, responseClass);
            if (responseResource.status == Resource2.Status.ERROR) {
                if (responseResource.error instanceof SessionExpiredException) {
                    handleSession = AuthSession.isForceLogout();
                    if (!handleSession) {
                        handleSessionExpired((SessionExpiredException) responseResource.error, requestKey, responseClass);
                    } else {
                        setValue(Resource2.error(responseResource.error));
                    }
                    return;
                } else if (responseResource.error instanceof ForcedLogoutException) {
                    authSession.logoutWithOptions(true, true);
                    setValue(Resource2.error(responseResource.error));
                    return;
                }
            }

            if (responseResource.status == Resource2.Status.SUCCESS) {
                AuthSession.clearForceLogout();
            }

            // Every remaining case, success or any other error, is posted unchanged; the double
            // cast relies on responseClass being the class of T.
            postValue((Resource2<T>) (Resource2) responseResource);
        } else {
            setValue(Resource2.error(resource2.error));
        }
    }

    private void handleSessionExpired(final SessionExpiredException error, final ProxyRequest requestKey, final Class responseClass) {
        final Adb2cLoginLiveData loginLiveData = authSession.createDeviceLoginResult();
        if (loginLiveData == null) {
            setValue(Resource2.error(error));
            return;
        }

        // observeForever needs an explicit removeObserver; this observer removes itself only on
        // SUCCESS or ERROR, so any other status leaves it attached.
        loginLiveData.observeForever(new Observer() {
            public void onStatusChanged(Resource2.Status status) {
                if (status == Resource2.Status.SUCCESS) {
                    AuthSession.setForceLogout();
                    retryRequest(ApiRequest.this, requestKey, responseClass);
                    loginLiveData.removeObserver(this);
                }
                if (status == Resource2.Status.ERROR) {
                    ((MutableLiveData) LsSessionManager.getInstance().serverErrors).postValue(new Adb2cSessionExpiredException(error));
                    ApiRequest.getAuthSession(ApiRequest.this).logoutWithCleanup(true);

                    // After the global serverErrors post and the logout, observers of this request
                    // receive a second exception instance that wraps the same error.
                    setValue(Resource2.error(new Adb2cSessionExpiredException(error)));

                    loginLiveData.removeObserver(this);
                }
            }

            @Override
            public void onChanged(Object o) {
                onStatusChanged((Resource2.Status) o);
            }
        });
    }
}
