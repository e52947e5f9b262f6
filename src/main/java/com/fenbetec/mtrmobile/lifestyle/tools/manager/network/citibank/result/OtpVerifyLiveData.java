/*
 * Holds the result of one OTP verification request: it starts as loading, sends the request as
 * soon as it is created, and ends with either a parsed OTP response or a typed error. create
 * builds the instance and calls requestOtp, and dispatchResult passes each raw HTTP result to
 * handleResult. handleResult parses the reply through tryParseResource and sends session-expired
 * errors to waitForSessionRefresh, which waits for a device login and then either re-sends the
 * same request or logs out. All of this shares the process-wide AuthSession and its force-logout
 * flag.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.result;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import network.RequestManager;
import citi.CitiJsonSubmitRequest;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.response.LSOTPResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.Adb2cSessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ForcedLogoutException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.Adb2cLoginLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import app.carbon4.PaymentErrorDialogs;
import app.config2.AppConfig;
import http.HttpResponse;

public class OtpVerifyLiveData extends MutableLiveData<Resource2<LSOTPResponse>> {

    /**
     * The shared session, used here to start a device login and to log out.
     */
    private final AuthSession sessionManager = AuthSession.getInstance();

    private OtpVerifyLiveData() {
        // Starting in loading lets observers show progress before any reply arrives; setValue must
        // run on the main thread, so create must too.
        setValue(Resource2.loading(null));
    }

    // Entry point for the request callback to hand over the raw response.
    public static void dispatchResult(OtpVerifyLiveData liveData, CitiJsonSubmitRequest request,
                                      Resource2<HttpResponse> resource) {
        liveData.handleResult(request, resource);
    }

    /**
     * Each call sends a new request, so callers should keep the returned instance rather than call
     * this again to re-read a result.
     */
    public static OtpVerifyLiveData create(CitiJsonSubmitRequest _citiJsonSubmitRequest) {
        OtpVerifyLiveData result = new OtpVerifyLiveData();
        result.requestOtp(_citiJsonSubmitRequest);
        return result;
    }

    private void requestOtp(CitiJsonSubmitRequest _citiJsonSubmitRequest) {
        // The same request object is kept by the observer so the identical request can be re-sent
        // after a session refresh.
        RequestManager.getInstance().request(_citiJsonSubmitRequest)
                .observeOnce(new CitibankPointsResultObserver(this, _citiJsonSubmitRequest));
    }

    private void handleResult(CitiJsonSubmitRequest request,
                              Resource2<HttpResponse> _resource) {
        // With no HTTP body there is nothing to decrypt, so the transport error is passed on as it
        // is.
        if (_resource.data == null) {
            setValue(Resource2.error(_resource.error));
            return;
        }
        Resource2<LSOTPResponse> _realResource = tryParseResource(_resource);
        if (_realResource.status == Resource2.Status.ERROR && (_realResource.error instanceof SessionExpiredException)) {
            if (!AuthSession.isForceLogout()) {
                waitForSessionRefresh((SessionExpiredException) _realResource.error, request);
            } else {
                setValue(Resource2.error(_realResource.error));
            }
            return;
        }
        if (_realResource.status == Resource2.Status.ERROR && (_realResource.error instanceof ForcedLogoutException)) {
            sessionManager.logoutWithOptions(true, true);
            setValue(Resource2.error(_realResource.error));
            return;
        }
        if (_realResource.status == Resource2.Status.SUCCESS) {
            AuthSession.clearForceLogout();
        }
        // postValue hands delivery to the main thread, unlike the setValue calls above.
        postValue(_realResource);
    }

    private void waitForSessionRefresh(SessionExpiredException exception, CitiJsonSubmitRequest request) {
        // A null result means no device login could be started, so the expiry is reported
        // directly.
        final Adb2cLoginLiveData loginLiveData = sessionManager.createDeviceLoginResult();
        if (loginLiveData == null) {
            setValue(Resource2.error(exception));
            return;
        }
        // observeForever is used because there is no lifecycle owner here; the observer removes
        // itself after SUCCESS or ERROR and ignores other states.
        loginLiveData.observeForever(new Observer<Resource2.Status>() {
            @Override
            public void onChanged(Resource2.Status status) {
                if (status == Resource2.Status.SUCCESS) {
                    // The flag is set before the request is re-sent, so an expiry on the retry is
                    // not refreshed again.
                    AuthSession.setForceLogout();
                    requestOtp(request);
                    loginLiveData.removeObserver(this);
                } if (status == Resource2.Status.ERROR) {
                    ((MutableLiveData) LsSessionManager.getInstance().serverErrors).postValue(new Adb2cSessionExpiredException(exception));
                    sessionManager.logoutWithCleanup(true);
                    setValue(Resource2.error(new Adb2cSessionExpiredException(exception)));
                    loginLiveData.removeObserver(this);
                }
            }
        });

    }

    private Resource2<LSOTPResponse> tryParseResource(Resource2<HttpResponse> _resource) {
        try {
            if (_resource.data == null) {
                throw new NullPointerException("resource.data cannot be null");
            }
            // The body is AES-decrypted with the device key before JSON parsing; any failure there
            // falls through to the catch below.
            String _response = EncryptionHelper.decryptAes(AppConfig.citiDeviceKey, _resource.data.getBody());
            final LSOTPResponse _jsonResponse = ApiJson.gson.fromJson(_response, LSOTPResponse.class);
            // An empty body still fails a success status here; other statuses go on to the code
            // mapping below.
            if (_jsonResponse != null || _resource.status == Resource2.Status.SUCCESS) {
                _jsonResponse.responseHeaders = _resource.data.getHeaderPairs();
            }

            // A success status returns the parsed body whatever the HTTP code.
            if (_resource.status == Resource2.Status.SUCCESS)
                return Resource2.success(_jsonResponse);

            // The code is found by raw text search, not from the parsed object. For
            // {"code":"invalidRequest","details":"x"}, pos1 is 1 and pos2 is 25, so errorCode is
            // "code":"invalidRequest" without the comma. If "details" comes before "code",
            // substring throws and the catch returns a generic error.
            String errorCode = "";
            int pos1 = -1;
            int pos2 = -1;

            if (_response != null) {
                pos1 = _response.indexOf("\"code\":");
                pos2 = _response.indexOf("\"details\"");
            }
            if (pos1 > -1 && pos2 > -1) {
                errorCode = _response.substring(pos1, pos2-1);
            }
            // Status codes not listed here all become OtpServerUnavailableException.
            switch (_resource.data.getStatusCode()) {
                case 400:
                    if (errorCode.contains("invalidRequest")) {
                        return Resource2.error(new PaymentErrorDialogs.MessageException());
                    }
                    return Resource2.error(new PaymentErrorDialogs.OtpInvalidPopupException());
                case 401:
                    // Only a 401 with no decrypted body counts as an expired session; a 401 with a
                    // body is an OTP authorisation failure.
                    if (_response == null) {
                        return Resource2.errorWithData(null, new SessionExpiredException(_resource.error, _resource.getErrorMessage()));
                    } else {
                        return Resource2.error(new PaymentErrorDialogs.OtpUnauthorizedException());
                    }
                case 403:
                    return Resource2.error(new PaymentErrorDialogs.OtpAccessNotConfiguredException());
                case 422:
                    if (errorCode.contains("exceedsMaximumAttempts")) {
                        return Resource2.error(new PaymentErrorDialogs.OtpMaximumAttemptException());
                    }
                    return Resource2.error(new PaymentErrorDialogs.OtpCodeExpiredException());
                case 429:
                    return Resource2.error(new PaymentErrorDialogs.OtpTooManyRequestsException());
            }
            return Resource2.error(new PaymentErrorDialogs.OtpServerUnavailableException());
        } catch (Exception e) {
            return Resource2.error(e);
        }
    }

}
