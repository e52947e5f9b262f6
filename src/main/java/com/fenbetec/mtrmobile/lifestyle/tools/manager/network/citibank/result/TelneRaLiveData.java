/*
 * Generic LiveData for Citi TelneRa requests, typed by the response class passed to create. fetch
 * sends the request through RequestManager, and a one-shot TelneRaObserver returns the reply to
 * handleResult. handleResult parses it with CitibankResponseParser and the resource factory given
 * to NetworkBoundLiveData. Session errors start one re-login and refetch, guarded by the static
 * force-logout flag in SessionManager; other CRM errors log out, and success clears the flag.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.result;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.BasicResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.Resource2.Status;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NetworkBoundLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.response.LSTelneRaBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmApiException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSessionErrorResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.Adb2cLoginLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;

import citi.api.CitiRequest;
import app.citibank.CitibankResponseParser;
import network.RequestManager;

public class TelneRaLiveData<T extends LSTelneRaBaseResponse> extends NetworkBoundLiveData<CitiRequest,
        T,
        T,
        Resource2<T>
        > {

    private final SessionManager sessionManager = SessionManager.getInstance();

    /**
     * BasicResourceFactory supplies the resourceFactory that handleResult passes to the parser.
     */
    protected TelneRaLiveData() {
        super(new BasicResourceFactory<T>());
    }

    public static <T extends LSTelneRaBaseResponse> TelneRaLiveData<T> create(CitiRequest request, Class<T> responseClass) {
        TelneRaLiveData<T> liveData = new TelneRaLiveData<>();
        liveData.fetch(request, responseClass);
        return liveData;
    }

    /**
     * responseClass is raw because the observer stores it untyped; it tells the parser which
     * LSTelneRaBaseResponse subclass to build.
     */
    private void handleResult(final Class responseClass, final CitiRequest request, Resource2 result) {
        if (result.data != null) {
            // result is replaced by the parsed resource, so the checks below see parser output
            // rather than the raw HTTP response.
            result = CitibankResponseParser.parseResponse(resourceFactory, result, responseClass);
            if (result.status == Resource2.Status.ERROR && result.error instanceof CrmSessionErrorResult) {
                // The flag is set only after a successful re-login, so a repeat that fails again
                // with a session error is reported rather than retried.
                if (!SessionManager.isForceLogout()) {
                    retryAfterLogin((CrmSessionErrorResult) result.error, request, responseClass);
                } else {
                    setValue(Resource2.error(result.error));
                }
                return;
            } else if (result.status == Resource2.Status.ERROR && result.error instanceof CrmApiException) {
                sessionManager.logoutWithOptions(true, true);
                setValue(Resource2.error(result.error));
                return;
            }
            if (result.status == Resource2.Status.SUCCESS) {
                SessionManager.resetForceLogout();
            }
            // postValue reaches observers later on the main thread, unlike the setValue calls in
            // the error branches.
            postValue(result);
        } else {
            setValue(Resource2.error(result.error));
        }
    }

    // Re-authenticates and repeats the request once the new session is ready.
    private void retryAfterLogin(CrmSessionErrorResult result, CitiRequest request, Class<T> responseClass) {
        Adb2cLoginLiveData loginLiveData = sessionManager.createSessionResult();
        // No login could be started, so the original session error is reported.
        if (loginLiveData == null) {
            setValue(Resource2.error(result));
            return;
        }
        // With no lifecycle owner the observer must remove itself, which happens only on SUCCESS
        // or ERROR.
        loginLiveData.observeForever(new Observer<Status>() {
            @Override
            public void onChanged(Status authResult) {
                if (authResult == Status.SUCCESS) {
                    // Set before refetching so the repeated request cannot trigger another login.
                    SessionManager.markForceLogout();
                    fetch(request, responseClass);
                    loginLiveData.removeObserver(this);
                }
                if (authResult == Status.ERROR) {
                    ((MutableLiveData) MemberRepository.getInstance().serviceErrorData).postValue(new SessionExpiredException(result));
                    sessionManager.logoutWithFlag(true);
                    setValue(Resource2.<T>error(new SessionExpiredException(result)));
                    loginLiveData.removeObserver(this);
                }
            }
        });
    }

    /**
     * Each call registers a new observer for exactly one result; retryAfterLogin calls it again
     * with the same request and class.
     */
    protected void fetch(final CitiRequest initRequest, Class<T> responseClass) {
        RequestManager.getInstance().request(initRequest)
                .observeOnce(new TelneRaObserver(this, responseClass, initRequest));
    }

    /**
     * Static bridge that lets TelneRaObserver reach the private handleResult.
     */
    public static void forwardResult(TelneRaLiveData liveData, Class responseClass, CitiRequest request, Resource2 result) {
        liveData.handleResult(responseClass, request, result);
    }
}
