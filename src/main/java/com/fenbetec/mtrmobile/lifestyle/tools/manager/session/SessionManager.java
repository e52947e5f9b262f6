/*
 * Tracks whether the user is logged in and manages the stored tokens. loginState mirrors the state
 * of AuthSession: setLoggedIn and setLoggedOut go to AuthSession, and the change comes back
 * through the observer registered in the constructor. performLogout cancels requests and clears
 * cookies, cached content and tokens, optionally broadcasts a forced logout, and sets the state
 * last. The login-result factories return null when no refresh token is stored, except
 * createLoginResult, which takes the token as an argument.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.alipay.AlipayManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberMobileVerificationResponse;
import com.fenbetec.mtrmobile.v3.basic.LoginStateManager;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;

import app.session.SharedPrefsStore;
import app.session.TokenStore;

import network.RequestManager;


public class SessionManager {

    /**
     * Constant names must match the names of AuthSession's states. The constructor maps them with
     * valueOf(state.name()), which throws IllegalArgumentException for any name not listed here.
     */
    public enum LoginState {
        LOGGED_OUT,
        LOGGED_UNAUTHENTICATED,
        LOGGED_IN
    }


    private static SessionManager instance;
    public MutableLiveData<LoginState> loginState;
    private final TokenStore tokenStore;
    /**
     * A static flag that markForceLogout sets and resetForceLogout clears. performLogout neither
     * reads nor changes it.
     */
    private static boolean forceLogoutFlag = false;

    /**
     * Follows AuthSession's state, which the login and the logout set (LOGGED_OUT until they do).
     * LiveData.setValue must run on the main thread, so the first getInstance call must too.
     */
    private SessionManager() {
        tokenStore = TokenStore.getInstance();
        loginState = new MutableLiveData<>();
        loginState.setValue(LoginState.LOGGED_OUT);
        // The observer is not removed anywhere in this class.
        AuthSession.getInstance().loginState.observeForever(state -> loginState.setValue(LoginState.valueOf(state.name())));
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }


    /**
     * For example, a check date of 42 gives the key "badge-banner-dismissed-42", and that key is
     * removed together with the check date. With a check date of 0, neither key is touched.
     */
    private void clearBadgeBannerPrefs(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long checkDate = prefs.getLong("badge-banner-check-date", 0L);
        String dismissKey = String.format("%s-%s", "badge-banner-dismissed", Long.toString(checkDate));

        // Drops the bare key only while still logged in. performLogout calls this before
        // setLoggedOut, so the state seen here is the state before logout.
        if (prefs.contains("badge-banner-dismissed-") && SessionManager.getInstance().isLoggedIn()) {
            prefs.edit().remove("badge-banner-dismissed-").commit();
        }

        if (checkDate != 0L) {
            if (prefs.contains(dismissKey)) {
                prefs.edit()
                    .remove(dismissKey)
                    .remove("badge-banner-check-date")
                    .commit();
            } else {
                prefs.edit().remove("badge-banner-check-date").commit();
            }
        }
    }

    void saveTokens(String accessToken, String refreshToken) {
        tokenStore.saveAccessToken(accessToken);
        tokenStore.saveRefreshToken(refreshToken);
    }

    /**
     * Returns null when no refresh token is stored. Otherwise it starts a login with that token
     * and returns the result object.
     */
    public TouchIDLoginResult getTouchIdLoginResult() {
        String refreshToken = tokenStore.getRefreshToken();
        if (refreshToken == null) return null;

        TouchIDLoginResult result = new TouchIDLoginResult();
        result.login(refreshToken);
        return result;
    }

    public void restoreSession() {
        // Restores the session only when both an access token and a device session ID are
        // non-null.
        if (tokenStore.getAccessToken() != null && tokenStore.getDeviceSessionId() != null) {
            LoginStateManager.setLoginState(com.fenbetec.mtrmobile.v3.basic.LoginState.LoggedOut.INSTANCE);
            setLoggedIn();
        }
    }

    public void performLogout(boolean fullLogout, boolean clearDeviceSession, boolean skipBroadcast) {
        
        AlipayManager.getInstance(MTRMobileApplication.appContext).notifyLanguageChanged();
        
        // Cancels pending requests only for a full logout or when the device session is cleared; a
        // plain logout leaves them running.
        if (fullLogout || clearDeviceSession) {
            RequestManager.getInstance().cancelRequests(null);
        }
        
        SharedPrefsStore.getInstance().putString("LSMellaViaSavedForm", null);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        
        SharedPrefsStore.getInstance().clearNews();
        SharedPrefsStore.getInstance().removeData("kUserDefaultsAELAppAccess");
        
        
        LSCMSContentTypeManager.clearInstance();
        
        if (clearDeviceSession) {
            clearDeviceSessionId();
        }
        
        clearAccessToken();
        // The broadcast goes out after the access token is cleared.
        if (!skipBroadcast) {
            broadcastForceLogout();
        }

        // The refresh token survives only when touch ID is enabled and the logout is not full,
        // which lets getTouchIdLoginResult log in again.
        if (!tokenStore.isTouchIdEnabled() || fullLogout) {
            clearRefreshToken();
        }

        clearBadgeBannerPrefs(MTRMobileApplication.getInstance());
        // The state changes last, so observers react only after the stored data is cleared.
        setLoggedOut();
    }

    public LoginResult createLoginResult(String refreshToken) {
        LoginResult result = new LoginResult();
        result.login(refreshToken);
        return result;
    }

    public Adb2cLoginLiveData createSessionResult() {
        String refreshToken = tokenStore.getRefreshToken();
        if (refreshToken == null) return null;

        Adb2cLoginLiveData result = new Adb2cLoginLiveData();
        result.login(refreshToken);
        return result;
    }

    public Adb2cLoginLiveData createSessionResultWithCallback(RequestManager.ResponseListener listener) {
        String refreshToken = tokenStore.getRefreshToken();
        if (refreshToken == null) return null;

        Adb2cLoginLiveData result = new Adb2cLoginLiveData();
        result.loginWithCallback(refreshToken, listener);
        return result;
    }

    /**
     * Does nothing without a current activity or in non-production builds. The package restriction
     * keeps the broadcast inside this app.
     */
    public void broadcastForceLogout() {
        Context currentActivity = MTRMobileApplication.getCurrentActivity();
        if (currentActivity == null) return;
        if (!CommonHelper.Companion.isNonProductionBuild()) {
            Intent intent = new Intent();
            intent.setAction("com.fenbetec.mtrmobile.ForceLogout");
            intent.setPackage(currentActivity.getPackageName());
            currentActivity.sendBroadcast(intent);
        }
    }

    /**
     * Clearing stores an empty string rather than null, and hasAccessToken treats that as no
     * token.
     */
    private void clearAccessToken() {
        tokenStore.saveAccessToken("");
    }

    private void clearDeviceSessionId() {
        tokenStore.saveDeviceSessionId("");
    }

    public static void resetForceLogout() {
        forceLogoutFlag = false;
    }

    private void clearRefreshToken() {
        tokenStore.saveRefreshToken("");
    }

    public static boolean isForceLogout() {
        return forceLogoutFlag;
    }

    public static void markForceLogout() {
        forceLogoutFlag = true;
    }

    public boolean hasAccessToken() {
        return !TextUtils.isEmpty(getAccessToken());
    }

    /**
     * A null from the store becomes an empty string, so callers need no null check.
     */
    public String getAccessToken() {
        String token = tokenStore.getAccessToken();
        return token != null ? token : "";
    }

    public String getRefreshToken() {
        String token = tokenStore.getDeviceSessionId();
        return token != null ? token : "";
    }

    public String getDeviceSessionId() {
        String token = tokenStore.getDeviceSessionId();
        return token != null ? token : "";
    }

    /**
     * The logged-in member's number, which push registration is keyed by; empty when logged out.
     */
    public static String getMemberToken() {
        return LsSessionManager.getMemberNo();
    }

    public void updateMemberHeader(LSCRMMemberHeaderResponse memberHeader) {
        LsSessionManager.getInstance().saveMember(memberHeader);
    }

    /**
     * Starts as false, since the constructor sets LOGGED_OUT.
     */
    public boolean isLoggedIn() {
        return LoginState.LOGGED_IN.equals(loginState.getValue());
    }

    /**
     * A plain logout keeps the device session, keeps the refresh token when touch ID is on, and
     * sends the force-logout broadcast.
     */
    public void logout() {
        logoutWithOptions(false, false);
    }
    public void logoutWithFlag(boolean fullLogout) {
        logoutWithOptions(fullLogout, false);
    }
    public void logoutWithOptions(boolean fullLogout, boolean clearDeviceSession) {
        performLogout(fullLogout, clearDeviceSession, false);
    }

    /**
     * Takes the device session ID from a mobile verification response; restoreSession needs it
     * together with the access token.
     */
    public void saveDeviceSessionFromResponse(LSCRMMemberMobileVerificationResponse response) {
        tokenStore.saveDeviceSessionId(response.deviceSessionID);
    }
    void setDeviceSessionId(String deviceSessionId) {
        tokenStore.saveDeviceSessionId(deviceSessionId);
    }

    public void setLoggedIn() {
        AuthSession.getInstance().setLoggedIn();
    }

    public void setLoggedOut() {
        AuthSession.getInstance().setLoggedOut();
    }

}
