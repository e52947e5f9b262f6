/*
 * Exchanges a refresh token for a new access and refresh token pair in one of two ways. With
 * login, a cached request is observed as a MediatorLiveData source, and the outcome is published
 * as this LiveData's value, either SUCCESS or ERROR. With loginWithCallback, a callback-based
 * request is used and the raw outcome is handed to the caller's listener. Both paths keep the
 * latest Resource2 in the public resource field. Both save tokens through AuthSession only when
 * the response carries both tokens non-empty.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.session;

import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.Adb2cAuthRequests;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.adb2c.LSADB2CAPIResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.adb2c.LSADB2CLoginResponse;

import network.RequestManager;

import utilV2.AppLogger;

public class Adb2cLoginLiveData extends MediatorLiveData {
    public Resource2 resource;

    /**
     * Runs on every emission of the request source. A null or LOADING emission returns early, so
     * the source stays attached until a final result arrives.
     */
    private void handleLoginResult(LSADB2CAPIResult cachedResultSrc, Resource2 newResource) {
        if (newResource == null || newResource.status == Resource2.Status.LOADING) {
            return; // wait for its completion
        }

        // Detaching before any state change means a later emission of the same cached result
        // cannot save tokens or set the value a second time.
        removeSource(cachedResultSrc); // MediatorLiveData source
        resource = newResource;

        // Any final status other than SUCCESS becomes ERROR without touching stored tokens.
        if (newResource.status != Resource2.Status.SUCCESS) {
            setValue(Resource2.Status.ERROR);
            return;
        }

        // A SUCCESS with no body, or with either token empty, is still reported as ERROR, so
        // AuthSession never receives a half-filled pair.
        if (newResource.data == null || TextUtils.isEmpty(((LSADB2CLoginResponse) newResource.data).access_token)
                || TextUtils.isEmpty(((LSADB2CLoginResponse) newResource.data).refresh_token)) {
            AppLogger.logError(LoginResult.class.getSimpleName(), "Server returned null for $access_token / $refresh_token");
            setValue(Resource2.Status.ERROR);
            return;
        }

        AuthSession.getInstance().saveTokens(((LSADB2CLoginResponse) newResource.data).access_token,
                ((LSADB2CLoginResponse) newResource.data).refresh_token);
        setValue(Resource2.Status.SUCCESS);
    }

    /**
     * Unlike handleLoginResult, this applies no LOADING filter, and the caller's listener is
     * always invoked with the original flag and resource. Saving is the only step that depends on
     * the token checks.
     */
    private void handleRefreshResult(RequestManager.ResponseListener nextStepCallback, boolean isSuccess, Resource2 newResource) {
        resource = newResource;

        if (isSuccess
                && newResource.data != null
                && !TextUtils.isEmpty(((LSADB2CLoginResponse) newResource.data).access_token)
                && !TextUtils.isEmpty(((LSADB2CLoginResponse) newResource.data).refresh_token)) {
            AuthSession.getInstance().saveTokens(
                    ((LSADB2CLoginResponse) newResource.data).access_token,
                    ((LSADB2CLoginResponse) newResource.data).refresh_token);
        }

        // Runs after any token save, and also when the checks failed. The listener must inspect
        // isSuccess and the data itself.
        nextStepCallback.onResult(isSuccess, newResource);
    }

    private void requestLogin(String refreshToken) {
        LSADB2CAPIResult cachedResultSrc = Adb2cAuthRequests.getInstance().refreshTokenRequest(refreshToken);
        // The lambda captures cachedResultSrc so handleLoginResult can remove exactly this source
        // once a final result arrives.
        addSource(cachedResultSrc, newResource -> {
            handleLoginResult(cachedResultSrc, (Resource2) newResource);
        });
    }

    private void requestLoginWithCallback(String refreshToken, RequestManager.ResponseListener nextStepCallback) {
        Adb2cAuthRequests.getInstance().refreshTokenRequestNoBase(refreshToken, (isSuccess, newResource) -> {
            handleRefreshResult(nextStepCallback, isSuccess, newResource);
        });
    }

    void login(String refreshToken) {
        requestLogin(refreshToken);
    }

    void loginWithCallback(String refreshToken, final RequestManager.ResponseListener refreshResult) {
        requestLoginWithCallback(refreshToken, refreshResult);
    }
}
