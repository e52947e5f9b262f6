/*
 * Runs the login that starts from an authorization code. It exchanges the code for access and
 * refresh tokens, then fetches the member session with the access token, and reports each step as
 * an Integer state on itself. Each request is a LiveData added as a source and removed once it
 * yields a non-loading result. A verification session stops the flow at STATE_OTP_REQUIRED with
 * nothing saved until verifyOtp is called; otherwise tokens go to AuthSession and the flow ends at
 * STATE_VERIFIED. As a MediatorLiveData, it only receives source results while it has an active
 * observer.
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

public class LoginResult extends BaseLoginResult implements Parcelable {

    /**
     * Final responses of each phase, kept so getErrorMessage can tell which phase failed.
     */
    private Resource2 tokenResource;
    private Resource2 memberSessionResource;

    // ========================================================================
    // ADB2C Token Fetching
    // ========================================================================

    private void fetchTokens(String code) {

        LSADB2CAPIResult result = Adb2cAuthRequests.getInstance()
                .authorizationCodeRequest(code);

        addSource(result, resource -> onTokenResult(result, resource));
    }

    // ========================================================================
    // CRM Member Session Fetching
    // ========================================================================

    private void fetchMemberSession() {

        TokenResultLiveData result = CrmApi.getInstance().getSession(accessToken);

        addSource(result, resource -> onMemberSessionResult(result, (Resource2) resource));
    }

    // ========================================================================
    // Result Handlers
    // ========================================================================

    private void onTokenResult(LSADB2CAPIResult result, Resource2 resource) {

        // Null and LOADING emissions return without removing the source, so the handler waits for
        // the final result.
        if (resource == null || resource.status == Resource2.Status.LOADING) {
            return;
        }

        // Removed before any state change, so a later emission of the same request cannot run the
        // handler again.
        removeSource(result);

        tokenResource = resource;
        if (resource.status != Resource2.Status.SUCCESS) {
            setValue(STATE_ERROR);
            return;
        }

        //noinspection ConstantConditions
        if (resource.data == null ||
                TextUtils.isEmpty(((LSADB2CLoginResponse) resource.data).access_token) ||
                TextUtils.isEmpty(((LSADB2CLoginResponse) resource.data).refresh_token)) {

            // Both tokens must be non-empty; a success response that lacks either one ends the
            // flow with STATE_ERROR and keeps nothing.
            AppLogger.logError(LoginResult.class.getSimpleName(), "Server returned null for $access_token / $refresh_token");
            setValue(STATE_ERROR);
            return;
        }

        accessToken = ((LSADB2CLoginResponse) resource.data).access_token;
        refreshToken = ((LSADB2CLoginResponse) resource.data).refresh_token;
        // The second phase starts only once both tokens are held in fields; they are not yet saved
        // to AuthSession.
        fetchMemberSession();
    }

    private void onMemberSessionResult(TokenResultLiveData result, Resource2 resource) {

        if (resource == null || resource.status == Resource2.Status.LOADING) {
            return;
        }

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

        // Example: an empty deviceSessionID in the response falls back to
        // AuthSession.getRefreshToken(), which returns the stored device session ID, or "" if none
        // is stored.
        deviceSessionId = !TextUtils.isEmpty(memberSession.deviceSessionID)
                ? memberSession.deviceSessionID
                : AuthSession.getInstance().getRefreshToken();

        // On this path the tokens stay unsaved; verifyOtp later supplies the session ID and saves
        // them.
        if (memberSession.verificationSession != null) {
            setValue(STATE_OTP_REQUIRED);
        } else {
            // completeOtpLogin runs before STATE_VERIFIED is set, so observers reacting to it
            // already find AuthSession LOGGED_IN.
            completeOtpLogin();
            setValue(STATE_VERIFIED);
        }
    }

    // ========================================================================
    // Public API
    // ========================================================================

    void login(String code) {
        // setValue needs the main thread; observers see LOADING before any request result arrives.
        setValue(STATE_LOADING);
        fetchTokens(code);
    }

    /**
     * @return Error message from the failed phase, or a fallback message.
     */
    public String getErrorMessage() {
        // The member session phase is checked first because it runs only after the token phase
        // succeeded. When a CRM body is present, its display message is used instead of the
        // transport error. With no ERROR in either phase, "Unknown Error" is returned.
        if (memberSessionResource != null && memberSessionResource.status == Resource2.Status.ERROR) {
            if (memberSessionResource.data != null) {
                return ((LSCRMResponse) memberSessionResource.data).getDisplayMessage();
            }
            return memberSessionResource.getErrorMessage();
        }
        if (tokenResource != null && tokenResource.status == Resource2.Status.ERROR) {
            return tokenResource.getErrorMessage();
        }
        return "Unknown Error";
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

    public void completeOtpLogin() {
        // All three values are set only after the token phase succeeded and a device session ID
        // came from the member session phase or from verifyOtp.
        if (accessToken == null || refreshToken == null || deviceSessionId == null) {
            throw new IllegalStateException(
                    "LoginResult.otpSuccess() is called but the responses are null");
        }
        authSession.saveTokens(accessToken, refreshToken);
        authSession.saveDeviceSessionId(deviceSessionId);
        authSession.setLoggedIn();
    }

    public void verifyOtp(String deviceSessionId) {
        // Replaces the ID chosen in onMemberSessionResult before saving.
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
     * Package-private: outside this package, instances come from AuthSession.createLoginResult or
     * from CREATOR.
     */
    LoginResult() {
    }

    private LoginResult(Parcel in) {
        // Fields are read in the same order writeToParcel writes them; changing one order without
        // the other mixes up the fields.
        accessToken = in.readString();
        refreshToken = in.readString();
        deviceSessionId = in.readString();
    }

    public static final Creator<LoginResult> CREATOR = new Creator<LoginResult>() {
        @Override
        public LoginResult createFromParcel(Parcel in) {
            return new LoginResult(in);
        }

        @Override
        public LoginResult[] newArray(int size) {
            return new LoginResult[size];
        }
    };
}
