/*
 * Runs one encrypted OTP request and exposes its outcome as LiveData that starts in loading.
 * create sends the request through RequestManager, and a one-shot OtpResultObserver hands the
 * reply back to handleResult. tryParseResource decrypts and parses the reply, and turns each HTTP
 * error code into a specific OTP dialog exception. A session error starts one re-login and a
 * repeat of the same request, guarded by the static force-logout flag in SessionManager, which a
 * later success clears.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.result;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.carbon.ErrorDialogs;
import app.common2.AppConfig;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.Resource2.Status;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.GsonProvider;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.response.LSOTPResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmApiException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSessionErrorResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.Adb2cLoginLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;

import citi.api.CitiJsonRequestV3;
import http.HttpResponse;
import network.RequestManager;

public class OtpLiveData extends MutableLiveData<Resource2<LSOTPResponse>> {

    private final SessionManager sessionManager = SessionManager.getInstance();

    /**
     * Private, so instances come only from create, which starts a fetch right after this loading
     * value is set; setValue means create must run on the main thread.
     */
    private OtpLiveData() {
        setValue(Resource2.<LSOTPResponse>loading(null));
    }

    public static OtpLiveData create(CitiJsonRequestV3 request) {
        OtpLiveData liveData = new OtpLiveData();
        liveData.fetch(request);
        return liveData;
    }

    /**
     * observeOnce delivers a single result to the new observer; a retry after login calls this
     * again with the same request and a fresh observer.
     */
    private void fetch(final CitiJsonRequestV3 initRequest) {
        RequestManager.getInstance().request(initRequest)
                .observeOnce(new OtpResultObserver(this, initRequest));
    }

    /**
     * Same flow as TelneRaLiveData. Session errors re-login at most once while the
     * force-logout flag is set, other CRM errors log out, and success clears the flag.
     */
    private void handleResult(final CitiJsonRequestV3 initRequest, Resource2 result) {
        if (result.data != null) {
            Resource2<LSOTPResponse> parsedResultResource = tryParseResource(result);
            if (parsedResultResource.status == Resource2.Status.ERROR && parsedResultResource.error instanceof CrmSessionErrorResult) {
                // The flag is set only after a re-login succeeds, so a second session error from
                // the repeated request is reported instead of starting another login.
                if (!SessionManager.isForceLogout()) {
                    retryAfterLogin((CrmSessionErrorResult) parsedResultResource.error, initRequest);
                } else {
                    setValue(Resource2.<LSOTPResponse>error(parsedResultResource.error));
                }
                return;
            } else if (parsedResultResource.status == Resource2.Status.ERROR && parsedResultResource.error instanceof CrmApiException) {
                sessionManager.logoutWithOptions(true, true);
                setValue(Resource2.<LSOTPResponse>error(parsedResultResource.error));
                return;
            }
            if (parsedResultResource.status == Resource2.Status.SUCCESS) {
                SessionManager.resetForceLogout();
            }
            // Reached for success and for the OTP dialog errors from tryParseResource; postValue
            // delivers later on the main thread, unlike the setValue calls above.
            postValue(parsedResultResource);
        } else {
            // No HTTP response arrived, so the transport error is passed on without parsing or
            // session handling.
            setValue(Resource2.<LSOTPResponse>error(result.error));
        }
    }

    // Re-authenticates and repeats the request once the new session is ready.
    private void retryAfterLogin(CrmSessionErrorResult result, CitiJsonRequestV3 initRequest) {
        Adb2cLoginLiveData loginLiveData = sessionManager.createSessionResult();
        // No login can be started, so the original session error is published.
        if (loginLiveData == null) {
            setValue(Resource2.<LSOTPResponse>error(result));
            return;
        }
        // observeForever has no lifecycle owner, so the observer removes itself only on SUCCESS or
        // ERROR; other statuses leave it registered.
        loginLiveData.observeForever(new Observer<Status>() {
            @Override
            public void onChanged(Status authResult) {
                if (authResult == Status.SUCCESS) {
                    // Set before refetching so the repeated request cannot start a further login.
                    SessionManager.markForceLogout();
                    fetch(initRequest);
                    loginLiveData.removeObserver(this);
                }
                // Failed login: session expiry is published app-wide through MemberRepository, the
                // user is logged out, and this request fails too.
                if (authResult == Status.ERROR) {
                    ((MutableLiveData) MemberRepository.getInstance().serviceErrorData).postValue(new SessionExpiredException(result));
                    sessionManager.logoutWithFlag(true);
                    setValue(Resource2.<LSOTPResponse>error(new SessionExpiredException(result)));
                    loginLiveData.removeObserver(this);
                }
            }
        });
    }

    /**
     * Decrypts and parses the body, then for a non-success status picks an exception by HTTP code
     * and error text; any exception on the way, such as a decryption or JSON failure, is returned
     * as a plain error result.
     */
    private Resource2<LSOTPResponse> tryParseResource(Resource2<HttpResponse> resource) {
        try {
            if (resource.data == null) {
                throw new NullPointerException("resource.data cannot be null");
            }
            // The response body is encrypted and has to be decrypted before parsing.
            String json = EncryptionHelper.decryptAes(AppConfig.citiDeviceKey, resource.data.getBody());
            LSOTPResponse response = GsonProvider.GSON.fromJson(json, LSOTPResponse.class);
            // An empty body still fails a success status here; other statuses go on to the code
            // mapping below.
            if (response != null || resource.status == Resource2.Status.SUCCESS) {
                response.responseHeaders = resource.data.getHeaderPairs();
            }
            if (resource.status == Resource2.Status.SUCCESS) {
                return Resource2.<LSOTPResponse>success(response);
            }
            // For {"code":"invalidRequest","details":[]} codeIndex is 1 and detailIndex 25, so
            // errorMessage is substring(1, 24), "code":"invalidRequest" without the comma. If
            // either key is missing the text stays empty; if details comes before code, substring
            // throws and the catch returns that exception.
            int codeIndex = -1;
            int detailIndex = -1;
            if (json != null) {
                codeIndex = json.indexOf("\"code\":");
                detailIndex = json.indexOf("\"details\"");
            }
            // Text between the error code and the details, used to tell error kinds apart.
            String errorMessage = "";
            if (codeIndex > -1 && detailIndex > -1) {
                errorMessage = json.substring(codeIndex, detailIndex - 1);
            }
            // Any status not listed here, including every 5xx, gives
            // OtpServerUnavailableException.
            switch (resource.data.getStatusCode()) {
                case 400:
                    if (errorMessage.contains("invalidRequest")) {
                        return Resource2.<LSOTPResponse>error(new ErrorDialogs.MessageException());
                    }
                    return Resource2.<LSOTPResponse>error(new ErrorDialogs.OtpInvalidPopupException());
                case 401:
                    // A 401 with no decrypted body counts as an expired session, and
                    // CrmSessionErrorResult makes handleResult start a re-login; a 401 with a body
                    // is an OTP rejection.
                    if (json == null) {
                        return Resource2.<LSOTPResponse>errorWithData(null, new CrmSessionErrorResult(resource.exception, resource.getErrorMessage()));
                    }
                    return Resource2.<LSOTPResponse>error(new ErrorDialogs.OtpUnauthorizedException());
                case 403:
                    return Resource2.<LSOTPResponse>error(new ErrorDialogs.OtpAccessNotConfiguredException());
                case 422:
                    if (errorMessage.contains("exceedsMaximumAttempts")) {
                        return Resource2.<LSOTPResponse>error(new ErrorDialogs.OtpMaximumAttemptException());
                    }
                    return Resource2.<LSOTPResponse>error(new ErrorDialogs.OtpCodeExpiredException());
                case 429:
                    return Resource2.<LSOTPResponse>error(new ErrorDialogs.OtpTooManyRequestsException());
                default:
                    return Resource2.<LSOTPResponse>error(new ErrorDialogs.OtpServerUnavailableException());
            }
        } catch (Exception e) {
            return Resource2.<LSOTPResponse>error(e);
        }
    }

    /**
     * Static entry point so OtpResultObserver, a separate class, can reach the private
     * handleResult.
     */
    public static void forwardResult(OtpLiveData liveData, CitiJsonRequestV3 request, Resource2 result) {
        liveData.handleResult(request, result);
    }
}
