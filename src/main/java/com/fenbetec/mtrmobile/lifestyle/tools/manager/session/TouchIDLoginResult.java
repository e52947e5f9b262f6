/*
 * Runs the Touch ID login that starts from a stored refresh token. It requests fresh tokens with
 * that token, then fetches the member session with the new access token, and reports progress as
 * Integer states on itself. The steps match LoginResult: each source is removed after its first
 * non-loading result. A verification session stops the flow at STATE_OTP_REQUIRED until verifyOtp
 * is called; otherwise the tokens go to AuthSession before STATE_VERIFIED. Failures are exposed as
 * the failing Resource2 instead of a message.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.session;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.Adb2cAuthRequests;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.adb2c.LSADB2CAPIResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.adb2c.LSADB2CLoginResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberSessionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;

import utilV2.AppLogger;

public class TouchIDLoginResult extends BaseLoginResult implements Parcelable {

    /**
     * Final responses of each phase, used by getErrorResource and the verification getters.
     */
    private Resource2 memberSessionResource;
    private Resource2 tokenResource;


    // ========================================================================
    // Public API
    // ========================================================================

    void login(String refreshToken) {
        // setValue needs the main thread; observers see LOADING before the refresh request returns
        // anything.
        setValue(STATE_LOADING);
        fetchTouchIdTokens(refreshToken);
    }

    /**
     * @return The resource that caused the failure, or null if no failure.
     */
    public Resource2 getErrorResource() {
        // The member session phase is checked first because it runs only after tokens were
        // refreshed. Null means neither phase ended in ERROR, which includes while loading and
        // after success.
        if (memberSessionResource != null && memberSessionResource.status == Resource2.Status.ERROR) {
            return memberSessionResource;
        }
        if (tokenResource != null && tokenResource.status == Resource2.Status.ERROR) {
            return tokenResource;
        }
        return null;
    }

    public String getVerificationSession() {
        // Reads memberSessionResource directly, so it must be called after the member session
        // result has arrived, as it has once STATE_OTP_REQUIRED is set.
        return memberSessionResource.data != null && ((LSCRMResponse) memberSessionResource.data).data != null
                ? ((LSCRMMemberSessionResponse) ((LSCRMResponse) memberSessionResource.data).data).verificationSession
                : null;
    }

    public String getVerifyCodePrefix() {
        return memberSessionResource.data != null && ((LSCRMResponse) memberSessionResource.data).data != null
                ? ((LSCRMMemberSessionResponse) ((LSCRMResponse) memberSessionResource.data).data).verifyCodePrefix
                : null;
    }

    /**
     * Complete the login after OTP verification (or immediately if no OTP required).
     * Saves tokens to the token storage and transitions to {@link AuthSession.AuthState#LOGGED_IN}.
     */
    public void completeOtpLogin() {
        // All three values are set only after the refresh phase succeeded and a device session ID
        // came from the member session phase or from verifyOtp.
        if (accessToken == null || refreshToken == null || deviceSessionId == null) {
            throw new IllegalStateException(
                    "TouchIDLoginResult.otpSuccess() is called but the responses are null");
        }
        authSession.saveTokens(accessToken, refreshToken);
        authSession.saveDeviceSessionId(deviceSessionId);
        authSession.setLoggedIn();
    }

    /**
     * Store the device session ID and complete the login.
     * Alias for {@link #completeOtpLogin()} with a device session ID.
     *
     * @param deviceSessionId The device session ID to store.
     */
    public void verifyOtp(String deviceSessionId) {
        this.deviceSessionId = deviceSessionId;
        completeOtpLogin();
    }

    // ========================================================================
    // Parcelable Implementation
    // ========================================================================

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the three strings are written; the state value and both responses are not carried
        // over.
        dest.writeString(accessToken);
        dest.writeString(refreshToken);
        dest.writeString(deviceSessionId);
    }

    /**
     * Package-private: outside this package, instances come from
     * AuthSession.createTouchIdLoginResult or from CREATOR.
     */
    TouchIDLoginResult() {
    }

    private TouchIDLoginResult(Parcel in) {
        // Fields are read in the same order writeToParcel writes them; keep both orders in step.
        accessToken = in.readString();
        refreshToken = in.readString();
        deviceSessionId = in.readString();
    }

    public static final Creator<TouchIDLoginResult> CREATOR = new Creator<TouchIDLoginResult>() {
        @Override
        public TouchIDLoginResult createFromParcel(Parcel in) {
            return new TouchIDLoginResult(in);
        }

        @Override
        public TouchIDLoginResult[] newArray(int size) {
            return new TouchIDLoginResult[size];
        }
    };

    private void fetchMemberSession() {
        TokenResultLiveData result = CrmApi.getInstance().getSession(accessToken);
        // The access token used here is the new one from the refresh response, not the stored one.
        addSource(result, resource -> onMemberSessionResult(result, (Resource2) resource));
    }

    private void onMemberSessionResult(TokenResultLiveData result, Resource2 resource) {

        // Null and LOADING emissions return without removing the source, so the handler waits for
        // the final result.
        if (resource == null || resource.status == Resource2.Status.LOADING) {
            return;
        }
        // Removed before any state change, so a later emission of the same request cannot run the
        // handler again.
        removeSource(result);
        memberSessionResource = resource;

        if (resource.status != Resource2.Status.SUCCESS) {
            setValue(STATE_ERROR);
            return;
        }

        //noinspection ConstantConditions
        if (resource.data == null || ((LSCRMResponse) resource.data).data == null) {
            AppLogger.logError(LoginResult.class.getSimpleName(), "Server returned null for response");
            setValue(STATE_ERROR);
            return;
        }

        LSCRMMemberSessionResponse memberSession =
                (LSCRMMemberSessionResponse) ((LSCRMResponse) resource.data).data;

        // Example: an empty deviceSessionID falls back to AuthSession.getRefreshToken(), which
        // returns the stored device session ID, or "" if none is stored.
        deviceSessionId = !TextUtils.isEmpty(memberSession.deviceSessionID)
                ? memberSession.deviceSessionID : AuthSession.getInstance().getRefreshToken();
        // On this path the refreshed tokens stay unsaved until verifyOtp supplies the session ID.
        if (memberSession.verificationSession != null) {
            setValue(STATE_OTP_REQUIRED);
        } else {
            // Saving comes before STATE_VERIFIED, so observers reacting to it already find
            // AuthSession LOGGED_IN.
            completeOtpLogin();
            setValue(STATE_VERIFIED);
        }
    }

    private void onTokenResult(LSADB2CAPIResult result, Resource2 resource) {

        if (resource == null || resource.status == Resource2.Status.LOADING) {
            return;
        }

        // Removed before any state change, so the handler runs once per request.
        removeSource(result);
        tokenResource = resource;
        if (resource.status != Resource2.Status.SUCCESS) {
            setValue(STATE_ERROR);
            return;
        }

        //noinspection ConstantConditions
        if (resource.data == null
                || TextUtils.isEmpty(((LSADB2CLoginResponse) resource.data).access_token)
                || TextUtils.isEmpty(((LSADB2CLoginResponse) resource.data).refresh_token)) {
            // A success response missing either token ends the flow with STATE_ERROR; the stored
            // tokens stay as they were.
            AppLogger.logError(LoginResult.class.getSimpleName(), "Server returned null for $access_token / $refresh_token");
            setValue(STATE_ERROR);
            return;
        }

        accessToken = ((LSADB2CLoginResponse) resource.data).access_token;
        refreshToken = ((LSADB2CLoginResponse) resource.data).refresh_token;
        // The refreshed tokens are held only in this object until completeOtpLogin saves them.
        fetchMemberSession();
    }

    private void fetchTouchIdTokens(String refreshToken) {
        // The parameter is the refresh token that AuthSession read from storage; the token phase
        // exchanges it for a new pair.
        LSADB2CAPIResult result = Adb2cAuthRequests.getInstance().refreshTokenRequest(refreshToken);
        addSource(result, resource -> onTokenResult(result, resource));
    }
}
