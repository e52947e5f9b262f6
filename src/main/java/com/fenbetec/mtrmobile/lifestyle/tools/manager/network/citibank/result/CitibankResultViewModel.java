/*
 * Live data holder for one bank API call that also handles session expiry. create builds the
 * holder and calls fetch, which sends the request through RequestManager; a CitibankResultObserver
 * routes the reply to handleResource. A reply with a body is mapped into resultClass by
 * ResponseMapper. A session-expired error starts a device login and resends the request, a
 * forced-logout error logs the user out, and a success clears the static force-logout flag that
 * this class shares through AuthSession.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.result;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import citibank.ResponseMapper;
import citi.BaseCitiRequest;
import com.fenbetec.mtrmobile.common.network.resource.DefaultResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.Adb2cSessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ForcedLogoutException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.Adb2cLoginLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;

import network.RequestManager;

public class CitibankResultViewModel extends ResourceLiveData {
    /**
     * Taken from the AuthSession singleton at construction; used for logout and for starting the
     * device login.
     */
    private final AuthSession sessionManager;

    protected CitibankResultViewModel() {
        super(new DefaultResourceFactory());
        sessionManager = AuthSession.getInstance();
    }

    public static CitibankResultViewModel create(BaseCitiRequest request, Class resultClass) {
        CitibankResultViewModel result = new CitibankResultViewModel();
        result.fetch(request, resultClass);
        return result;
    }

    protected void fetch(BaseCitiRequest request, Class resultClass) {
        RequestManager.getInstance().request(request).observeOnce(new CitibankResultObserver(this, resultClass,request));
    }

    public static void dispatchResource(
            CitibankResultViewModel viewModel, Class resultClass, BaseCitiRequest request, Resource2 resource) {
        viewModel.handleResource(resultClass, request, resource);
    }

    private void handleResource(Class resultClass, BaseCitiRequest request, Resource2 resource) {
        // A reply without a body reports its raw error directly, and no session handling runs.
        if (resource.data != null) {
            Resource2 result = ResponseMapper.parseResponse(factory, resource, resultClass);
            // Expiry is detected on the mapped result, so it relies on ResponseMapper producing a
            // SessionExpiredException.
            if (result.status == Resource2.Status.ERROR && result.error instanceof SessionExpiredException) {
                // The flag limits retries to one. On the first expiry the flag is clear, so a
                // re-login runs; a successful re-login sets the flag and resends. If that resend
                // also expires, the error is reported instead of logging in again.
                if (!AuthSession.isForceLogout()) {
                    handleAuthError((SessionExpiredException)result.error, request, resultClass);
                } else {
                    setValue(Resource2.error(result.error));
                }
            } else if (result.status == Resource2.Status.ERROR && result.error instanceof ForcedLogoutException) {
                    // The logout call runs before the error is set on this holder.
                    sessionManager.logoutWithOptions(true, true);
                setValue(Resource2.error(result.error));
            } else {
                    if(result.status== Resource2.Status.SUCCESS){
                        // Only SUCCESS clears the flag; other statuses leave it unchanged.
                        AuthSession.clearForceLogout();
                    }
                    postValue(result);
            }
        } else {
            setValue(Resource2.error(resource.error));
        }
    }

    /**
     * Lets the anonymous observer in handleAuthError reach this holder's session manager.
     */
    static AuthSession getSessionManager(CitibankResultViewModel viewModel) {
        return viewModel.sessionManager;
    }

    // Re-authenticates the session and retries the request once the login succeeds.
    private void handleAuthError(SessionExpiredException exception, BaseCitiRequest request, Class resultClass) {
        Adb2cLoginLiveData loginLiveData = sessionManager.createDeviceLoginResult();
        // When no login can be started, the original expiry is reported as it is.
        if (loginLiveData == null) {
            setValue(Resource2.error(exception));
            return;
        }
        // The observer is registered with observeForever, so it has no lifecycle owner and must
        // remove itself; both terminal branches do this, and any other status leaves it attached.
        Observer observer = new Observer() {
            public void handleStatus(Resource2.Status status) {
                if (status == Resource2.Status.SUCCESS) {
                        // Set before the resend, so a second expiry on the retried request is
                        // reported rather than retried.
                        AuthSession.setForceLogout();
                        // The resend registers a new CitibankResultObserver on this same holder,
                        // so the retry's outcome reaches the same observers.
                        fetch(request, resultClass);
                        loginLiveData.removeObserver(this);
                    }
                // On login failure, the expiry is wrapped for the shared serverErrors stream and
                // again for this holder's value, and the user is logged out with cleanup.
                if (status == Resource2.Status.ERROR) {
                    ((MutableLiveData) LsSessionManager
                            .getInstance()
                            .serverErrors)
                            .postValue(new Adb2cSessionExpiredException(exception));

                    getSessionManager(CitibankResultViewModel.this)
                            .logoutWithCleanup(true);
                    setValue(Resource2.error(new Adb2cSessionExpiredException(exception)));
                    loginLiveData.removeObserver(this);
                }
            }

            @Override
            public void onChanged(Object o) {
                // Each value is cast to Resource2.Status before it is handled, so the login live
                // data must emit statuses.
                handleStatus((Resource2.Status) o);
            }
        };
        loginLiveData.observeForever(observer);
    }
}
