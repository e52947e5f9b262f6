/*
 * Runs one AuthenticatedRequest for a ticketing response and publishes the parsed result,
 * recovering from session errors. fetch sends the request with a TicketObserver that carries the
 * request itself, so deliverResult hands handleResult both the result and the request to resend. A
 * CrmSessionErrorResult starts retryAfterSessionRefresh unless SessionManager.isForceLogout() is
 * set. A CrmApiException logs out, and a SUCCESS clears the force-logout flag. After a successful
 * refresh the flag is marked and fetch runs again, so the retry's result passes through the same
 * checks.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.result;

import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.BasicResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NetworkBoundLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmApiException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSessionErrorResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.response.LSHRTicketBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.Adb2cLoginLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;

import network.RequestManager;
import network2.AuthenticatedRequest;

public class TicketLiveData<T extends LSHRTicketBaseResponse> extends NetworkBoundLiveData<AuthenticatedRequest, T, T, Resource2<T>> {

    /**
     * Singleton captured once at construction. It is used for logouts and for creating the session
     * refresh, while the force-logout flag is read and changed through static calls.
     */
    private final SessionManager sessionManager;

    public static <T extends LSHRTicketBaseResponse> TicketLiveData<T> create(AuthenticatedRequest request, Class<T> responseClass) {
        TicketLiveData<T> liveData = new TicketLiveData<>();
        liveData.fetch(request, responseClass);
        return liveData;
    }

    private TicketLiveData() {
        super(new BasicResourceFactory<T>());
        sessionManager = SessionManager.getInstance();
    }

    private void handleResult(Class responseClass, AuthenticatedRequest request, Resource2 resource) {
        if(resource.data != null) {
            Resource2<T> parsedResult = TicketResponseParser.parseResponse(this.resource, resource, responseClass);
            // Only ERROR results are checked for session and CRM errors. Every other status goes
            // straight to postValue.
            if(parsedResult.status == Resource2.Status.ERROR) {
                if(parsedResult.error instanceof CrmSessionErrorResult) {
                    // A set force-logout flag stops a second refresh. The session error is then
                    // published as-is instead of starting another retry.
                    if(!SessionManager.isForceLogout()){
                        retryAfterSessionRefresh((CrmSessionErrorResult) parsedResult.error, request, responseClass);
                    }else {
                        this.setValue(Resource2.<T>error(parsedResult.error));
                    }
                    return;
                } else if (parsedResult.error instanceof CrmApiException) {
                    // A CRM API error ends the session before the error is published.
                    sessionManager.logoutWithOptions(true,true);
                    this.setValue(Resource2.<T>error(parsedResult.error));
                    return;
                }
            }

            // The flag is reset only on SUCCESS. Error results that are neither session nor CRM
            // errors leave it unchanged.
            if (parsedResult.status == Resource2.Status.SUCCESS) {
                SessionManager.resetForceLogout();
            }
            // Besides successes, this also publishes errors such as TicketResponseException and
            // HtmlServerErrorException.
            postValue(parsedResult);
        } else {
            // No raw data came back, so the raw error is published directly.
            setValue(Resource2.<T>error(resource.error));
        }
    }

    private void retryAfterSessionRefresh(final CrmSessionErrorResult error,  final AuthenticatedRequest request, final Class<T> responseClass) {
        final Adb2cLoginLiveData loginLiveData = sessionManager.createSessionResult();
        // When createSessionResult gives nothing to observe, no retry is possible.
        if(loginLiveData == null) {
            // No session refresh possible, report the session error as a plain error result
            setValue(Resource2.<T>error(error));
            return;
        }

        // observeForever keeps the listener attached with no lifecycle owner, so it removes itself
        // once it sees SUCCESS or ERROR. Any other status leaves it registered.
        loginLiveData.observeForever(new Observer<Resource2.Status>() {
            @Override
            public void onChanged(Resource2.Status status) {
                if(status == Resource2.Status.SUCCESS) {
                    // The flag is marked before the refetch, so the next handleResult sees it if
                    // the retry reports another session error.
                    SessionManager.markForceLogout();
                    // Resends the same request with the same response class. Its new
                    // TicketObserver delivers back into this LiveData.
                    fetch(request, responseClass);
                    loginLiveData.removeObserver(this);
                }
                if(status == Resource2.Status.ERROR) {
                    sessionManager.logoutWithFlag(true);
                    // The original session error is wrapped in SessionExpiredException after
                    // logging out.
                    setValue(Resource2.<T>error(new SessionExpiredException(error)));
                    loginLiveData.removeObserver(this);
                }
            }
        });
    }

    protected void fetch(AuthenticatedRequest request, Class<T> responseClass) {
        // The request is stored in the observer so that a session retry can send it again.
        RequestManager.getInstance().request(request).observeOnce(new TicketObserver(this, responseClass, request));
    }

    // Called by the observer to hand over the request result
    public static void deliverResult(TicketLiveData liveData, Class responseClass, AuthenticatedRequest request, Resource2 resource) {
        liveData.handleResult(responseClass, request, resource);
    }
}
