/*
 * Wraps one proxy API request as LiveData of parsed Carbon responses. create sets LOADING and
 * subscribes a ResultObserver to ApiClient's execution of the request. Each emission returns
 * through notifyChanged into handleResult, which parses it with CarbonResponseParser and publishes
 * the outcome. A session-expired error leads to one device login and a resubscription of the same
 * request, while a forced-logout error logs the user out.
 */
package com.fenbetec.mtrmobile.carbonInfo.network.result;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonBaseResponse;
import com.fenbetec.mtrmobile.common.network.resource.DefaultResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.Adb2cSessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ForcedLogoutException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.Adb2cLoginLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;

import api.ApiClient;
import http.HttpResponse;
import app.network.request.ProxyApiRequest;

public class CarbonResultLiveData extends MutableLiveData<Resource2<CarbonBaseResponse>> {

    private final DefaultResourceFactory resource;
    private final AuthSession sessionManager;

    /**
     * a private constructor to be use by {@link #create(ProxyApiRequest, Class)} only
     */
    private CarbonResultLiveData() {
        this.resource = new DefaultResourceFactory();
        this.sessionManager = AuthSession.getInstance();

        // Observers attached right after create see LOADING until the first response is handled.
        setValue(Resource2.loading(null));

    }

    /**
     * ResultObserver calls this for each emission of the request; it forwards to the private
     * handleResult.
     */
    public static void notifyChanged(CarbonResultLiveData viewModel, Class resultClass, ProxyApiRequest request, Resource2<HttpResponse> resource) {

        viewModel.handleResult(resultClass, request, resource);

    }

    static AuthSession getSessionManager(CarbonResultLiveData viewModel) {

        return viewModel.sessionManager;

    }

    /**
     * Lets the login observer in retryAfterLogin run the same request again on this instance with
     * a fresh ResultObserver.
     */
    static void observeOn(CarbonResultLiveData viewModel, ProxyApiRequest request, Class resultClass) {

        viewModel.observe(request, resultClass);

    }

    public static CarbonResultLiveData create(ProxyApiRequest request, Class resultClass) {

        CarbonResultLiveData viewModel = new CarbonResultLiveData();

        viewModel.observe(request, resultClass);

        return viewModel;
    }




    private void observe(ProxyApiRequest request, Class resultClass) {

        ApiClient.getInstance().execute(request).subscribe(new ResultObserver(this, resultClass, request));

    }

    private void handleResult(Class resultClass, ProxyApiRequest request, Resource2<HttpResponse> resource) {

        // A resource without an HttpResponse cannot be parsed, so the else branch publishes its
        // original error unchanged.
        if (resource.data != null) {

            Resource2<CarbonBaseResponse> parsedResource = CarbonResponseParser.parseResponse(this.resource, resource, resultClass);

            if (parsedResource.status == Resource2.Status.ERROR) {

                if (parsedResource.error instanceof SessionExpiredException) {

                    // The flag is set just before a retry resubscribes, so a second expiry on the
                    // retried call ends here as an error instead of starting another login.
                    if (AuthSession.isForceLogout()) {
                        setValue(Resource2.error( parsedResource.error));
                        return;
                    }

                    retryAfterLogin((SessionExpiredException)parsedResource.error, request, resultClass);

                    return;
                }
                if (parsedResource.error instanceof ForcedLogoutException) {

                    // A forced logout is not retried: the session is logged out and the error is
                    // published.
                    sessionManager.logoutWithOptions(true, true);
                    setValue(Resource2.error( parsedResource.error));

                    return;
                }
            }

            if (parsedResource.status == Resource2.Status.SUCCESS) {

                // Clearing the flag on success lets a later session expiry retry once more.
                AuthSession.clearForceLogout();

            }

            // Successes and all other errors, such as HTML or JSON server errors, are published
            // here.
            postValue(parsedResource);

        } else {

            setValue(Resource2.<CarbonBaseResponse>error( resource.error));

        }

    }

    private void retryAfterLogin(SessionExpiredException sessionExpiredException, ProxyApiRequest request, Class resultClass) {

        Adb2cLoginLiveData loginLiveData = sessionManager.createDeviceLoginResult();

        // With no login to wait on, the caller receives the original session-expired error.
        if (loginLiveData == null) {

            setValue(Resource2.<CarbonBaseResponse>error( sessionExpiredException));

            return;
        }

        // observeForever has no lifecycle owner, so each settled branch removes this observer
        // itself; statuses other than SUCCESS and ERROR are ignored.
        loginLiveData.observeForever(new Observer<Resource2.Status>(){

            @Override
            public void onChanged(Resource2.Status status) {

                if (status == Resource2.Status.SUCCESS) {

                    // Set before resubscribing so that an expiry on the retried call is not
                    // retried again.
                    AuthSession.setForceLogout();
                    CarbonResultLiveData.observeOn(CarbonResultLiveData.this, request, resultClass);

                    loginLiveData.removeObserver(this);

                }

                // A failed login posts the wrapped expiry to the shared serverErrors stream, logs
                // out with cleanup, and ends this request with a matching error.
                if (status == Resource2.Status.ERROR) {
                    // Add the sessionExpired event check
                    ((MutableLiveData) LsSessionManager.getInstance().serverErrors).postValue(new Adb2cSessionExpiredException(sessionExpiredException));

                    getSessionManager(CarbonResultLiveData.this).logoutWithCleanup(true);

                    setValue(Resource2.<CarbonBaseResponse>error( new Adb2cSessionExpiredException(sessionExpiredException)));

                    loginLiveData.removeObserver(this);

                }

            }

        });

    }

}
