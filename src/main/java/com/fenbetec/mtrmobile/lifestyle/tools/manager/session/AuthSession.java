/*
 * Holds the app-wide login state and the stored tokens behind one lazily created instance, and
 * starts login flows, two of which (LoginResult and TouchIDLoginResult) finish by writing tokens
 * back through it. Token access goes through AuthTokenStore. Reads turn a missing value into an
 * empty string, and clears write an empty string instead of removing the entry. The login flows
 * call saveTokens, saveDeviceSessionId and setLoggedIn in that order. logoutInternal clears web
 * cookies, preferences, the push binding and tokens before setting the state back to LOGGED_OUT.
 * loginState is a LiveData, so the constructor and every state change must run on the main thread.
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
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberMobileVerificationResponse;
import com.fenbetec.mtrmobile.v3.basic.LoginState;
import com.fenbetec.mtrmobile.v3.basic.LoginStateManager;
import com.fenbetec.mtrmobile.v3.common.AppLifecycleTracker;

import network.RequestManager;

import app.push.PushManager;

import app.cache2.AuthTokenStore;
import app.cache2.PreferenceStore;

/**
 * 用户登录/登出和令牌管理
 * 提供令牌存储和登录流程创建功能
 *
 * <p>认证状态:</p>
 * <ul>
 *   <li>{@link AuthState#LOGGED_OUT} - 初始状态，登出后亦回到此状态</li>
 *   <li>{@link AuthState#LOGGED_IN} - 令牌已存储，可通过 {@link LoginResult} 或
 *       {@link TouchIDLoginResult} 进入。</li>
 * </ul>
 */
public class AuthSession {

    // ========================================================================
    // Auth State Enum
    // ========================================================================

    public enum AuthState {
        /** 初始状态，登出后亦回到此状态 */
        LOGGED_OUT,

        /**
         * No code in this class assigns this value; isLoggedIn returns false for it, as it does
         * for LOGGED_OUT.
         */
        LOGGED_UNAUTHENTICATED,

        /** 令牌已存储，登录已完成 */
        LOGGED_IN
    }

    /**
     * Created on the first getInstance call and never reset by this class.
     */
    private static AuthSession instance;
    /**
     * Process-wide flag that is read and written only through the static isForceLogout,
     * setForceLogout and clearForceLogout; logoutInternal leaves it unchanged.
     */
    private static boolean forceLogout = false;

    private final AuthTokenStore secureStorage;
    /**
     * Written in this class only by the constructor, setLoggedIn and setLoggedOut.
     */
    public final MutableLiveData<AuthState> loginState;

    private AuthSession() {
        // 获取令牌存储实例
        secureStorage = AuthTokenStore.getInstance();
        // 初始化登录状态为 LOGGED_OUT
        loginState = new MutableLiveData<AuthState>();
        // setValue instead of postValue makes LOGGED_OUT visible at once, which also means the
        // first getInstance call has to happen on the main thread.
        loginState.setValue(AuthState.LOGGED_OUT);
    }

    /**
     * 获取 AuthSession 单例实例
     *
     * @return AuthSession 实例
     */
    public static synchronized AuthSession getInstance() {
        // The method is synchronized on the class, so concurrent first calls still build only one
        // instance.
        if (instance == null) {
            instance = new AuthSession();
        }
        return instance;
    }

    /**
     * 检查是否需要强制登出
     *
     * @return true 表示需要强制登出
     */
    public static boolean isForceLogout() {
        return forceLogout;
    }

    // ========================================================================
    // 令牌管理
    // ========================================================================

    void saveTokens(String access, String refresh) {
        // The access token is written before the refresh token, and neither is checked here; both
        // login flows reject empty tokens before they reach this call.
        secureStorage.saveAccessToken(access);
        secureStorage.saveRefreshToken(refresh);
    }

    public TouchIDLoginResult createTouchIdLoginResult() {
        // Returns null only when no refresh token is stored; an empty string, which is what
        // clearRefreshToken writes, is not null and still starts a refresh request.
        String refreshToken = secureStorage.getRefreshToken();
        if (refreshToken == null) {
            return null;
        }
        TouchIDLoginResult result = new TouchIDLoginResult();
        result.login(refreshToken);
        return result;
    }

    // ========================================================================
    // 会话管理
    // ========================================================================

    public static void clearForceLogout() {
        forceLogout = false;
    }

    public static void setForceLogout() {
        forceLogout = true;
    }

    /**
     * The check is for null only, so values that were cleared to an empty string still count as
     * present here.
     */
    public void validateSession() {
        if (secureStorage.getAccessToken() != null
                && secureStorage.getDeviceSessionId() != null) {
            // When both values are present, the shared LoginStateManager is set to LoggedOut and
            // this instance to LOGGED_IN. Otherwise only LoginStateManager changes, to Initial,
            // and loginState keeps its value.
            LoginStateManager.setLoginState(LoginState.LoggedOut.INSTANCE);
            setLoggedIn();
        } else {
            LoginStateManager.setLoginState(LoginState.Initial.INSTANCE);
        }
    }

    public LoginResult createLoginResult(String code) {
        // Each call builds a new flow that starts loading right away with the given authorization
        // code; nothing is cached here.
        LoginResult result = new LoginResult();
        result.login(code);
        return result;
    }

    public boolean hasAccessToken() {
        // Because getAccessToken maps null to "", this is false both when no token was ever saved
        // and after clearAccessToken.
        return !TextUtils.isEmpty(getAccessToken());
    }

    public String getAccessToken() {
        String token = secureStorage.getAccessToken();
        return token == null ? "" : token;
    }

    /**
     * @return 已存储的设备会话 ID，不存在时返回空字符串
     */
    public String getRefreshToken() {
        String token = secureStorage.getDeviceSessionId();
        return token == null ? "" : token;
    }

    /**
     * @return 已存储的设备会话 ID，不存在时返回空字符串
     */
    public String getDeviceSessionId() {
        String sessionId = secureStorage.getDeviceSessionId();
        return sessionId == null ? "" : sessionId;
    }

    public boolean isLoggedIn() {
        // Compares against the LiveData value, so it reflects the last setLoggedIn or
        // setLoggedOut, not whether tokens are stored.
        return AuthState.LOGGED_IN.equals(loginState.getValue());
    }

    public void logout() {
        // Flags (false, false, false): keeps the push binding and the device session ID, sends the
        // broadcast, and clears the refresh token only when Touch ID is not enabled.
        logoutWithOptions(false, false);
    }

    /**
     * isFullLogout is passed as clearBadge, so true also unlinks push and clears the refresh token
     * even when Touch ID is enabled.
     */
    public void logoutWithCleanup(boolean isFullLogout) {
        logoutWithOptions(isFullLogout, false);
    }

    /**
     * 带选项的登出
     *
     * @param clearBadge  为 true 时解除推送绑定并清除刷新令牌
     * @param clearTokens 为 true 时解除推送绑定并清除设备会话 ID
     */
    public void logoutWithOptions(boolean clearBadge, boolean clearTokens) {
        logoutInternal(clearBadge, clearTokens, false);
    }

    public void logoutInternal(boolean clearBadge, boolean clearTokens,
                               boolean skipNotifying) {
        // Runs on every logout, before any cleanup and whatever the flags are.
        AlipayManager.getInstance(MTRMobileApplication.authHandler).notifyLanguageChanged();

        // 任一清除选项开启时，解除推送通知绑定
        if (clearBadge || clearTokens) {
            PushManager.getInstance().unlink(null);
        }

        // 移除保存的 LSMellaViaForm 数据
        PreferenceStore.getInstance().putString("LSMellaViaSavedForm", null);

        // 清除 WebKit cookies
        CookieManager cookieManager = CookieManager.getInstance();
        // setAcceptCookie(true) leaves the WebView able to store cookies after the wipe; the two
        // remove calls clear session cookies and persistent cookies.
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();

        // 清除已存储数据及 AEL 应用访问标记
        PreferenceStore.getInstance().clearNewsData();
        PreferenceStore.getInstance().removeData("kUserDefaultsAELAppAccess");

        // 清除 CMS 内容类型管理器实例
        LSCMSContentTypeManager.clearInstance();

        // 如果需要清除令牌，清除设备会话 ID
        if (clearTokens) {
            // Only clearTokens removes the device session ID; both logout() and logoutWithCleanup
            // keep it.
            clearDeviceSessionId();
        }

        // 清除访问令牌
        clearAccessToken();

        // 如果不跳过通知，发送强制登出广播
        if (!skipNotifying) {
            // Sent after the access token is cleared, so receivers already find it empty. Only
            // direct callers of logoutInternal can pass skipNotifying = true and suppress it.
            sendForceLogoutBroadcast();
        }

        // 如果生物识别未启用或 clearBadge 为 true，清除刷新令牌
        if (!secureStorage.isTouchIdEnabled() || clearBadge) {
            // Example: with Touch ID enabled and clearBadge false, the refresh token is kept, so
            // createTouchIdLoginResult can still start a refresh login later. With Touch ID
            // disabled or clearBadge true, "" is written instead.
            clearRefreshToken();
        }

        // 清除徽章横幅偏好设置
        clearBadgeBannerPrefs(MTRMobileApplication.getInstance());

        // 标记为已登出状态
        setLoggedOut();
    }

    // ========================================================================
    // 登录流程创建
    // ========================================================================

    public Adb2cLoginLiveData createDeviceLoginResult() {
        // Follows the same null rule as createTouchIdLoginResult, but the flow is an
        // Adb2cLoginLiveData started with the stored refresh token.
        String refreshToken = secureStorage.getRefreshToken();
        if (refreshToken == null) {
            return null;
        }
        Adb2cLoginLiveData result = new Adb2cLoginLiveData();
        result.login(refreshToken);
        return result;
    }

    /**
     * Same as createDeviceLoginResult, except the callback is handed to loginWithCallback; when no
     * refresh token is stored, the callback is never passed on.
     */
    public Adb2cLoginLiveData createDeviceLoginResultWithCallback(RequestManager.ResponseListener callback) {
        String refreshToken = secureStorage.getRefreshToken();
        if (refreshToken == null) {
            return null;
        }
        Adb2cLoginLiveData result = new Adb2cLoginLiveData();
        result.loginWithCallback(refreshToken, callback);
        return result;
    }

    // ========================================================================
    // 广播
    // ========================================================================

    /**
     * 发送强制登出广播
     * 无可用上下文时不发送
     */
    public void sendForceLogoutBroadcast() {
        // The current activity is the sender; when there is none, nothing is sent.
        Context context = MTRMobileApplication.getCurrentActivity();

        if (context == null) {
            return;
        }

        // Nothing is sent while the app is in the background either.
        if (!AppLifecycleTracker.Companion.isInBackground()) {
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction("com.fenbetec.mtrmobile.ForceLogout");
            // setPackage limits delivery to receivers in this app's own package.
            broadcastIntent.setPackage(context.getPackageName());
            context.sendBroadcast(broadcastIntent);
        }
    }

    private void clearRefreshToken() {
        // An empty string is written instead of null, so the refresh-based flow creators still get
        // a non-null value afterwards.
        secureStorage.saveRefreshToken("");
    }

    /**
     * 保存验证会话的设备会话 ID
     *
     * @param response 包含设备会话 ID 的响应
     */
    public void saveVerificationSession(LSCRMMemberMobileVerificationResponse response) {
        // response must be non-null; its deviceSessionID field is passed to the store without
        // checks.
        secureStorage.saveDeviceSessionId(response.deviceSessionID);
    }

    void saveDeviceSessionId(String sessionId) {
        secureStorage.saveDeviceSessionId(sessionId);
    }

    // ========================================================================
    // Private Helpers
    // ========================================================================

    public void clearAccessToken() {
        secureStorage.saveAccessToken("");
    }

    public void setLoggedIn() {
        // Called by completeOtpLogin in both login flows, after tokens and device session ID are
        // saved, so observers seeing LOGGED_IN can read them at once.
        loginState.setValue(AuthState.LOGGED_IN);
    }

    public void setLoggedOut() {
        loginState.setValue(AuthState.LOGGED_OUT);
    }

    public void clearDeviceSessionId() {
        secureStorage.saveDeviceSessionId("");
    }

    /**
     * 清除与徽章横幅相关的偏好设置
     * 检查日期不为 0 时移除检查日期及对应的已关闭标记；
     * 处于登录状态时另移除 "badge-banner-dismissed-" 键
     */
    private void clearBadgeBannerPrefs(Context context) {
        // Uses the default SharedPreferences of the given context; each commit() below writes
        // synchronously.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long timestamp = prefs.getLong("badge-banner-check-date", 0L);
        // Example: a check date of 42 gives the key "badge-banner-dismissed-42"; with no stored
        // date the key is "badge-banner-dismissed-0".
        String key = String.format("%s-%s", "badge-banner-dismissed", Long.toString(timestamp));

        if (prefs.contains("badge-banner-dismissed-")) {
            // logoutInternal calls this before setLoggedOut, so this check sees the login state
            // from before the logout.
            if (getInstance().isLoggedIn()) {
                prefs.edit().remove("badge-banner-dismissed-").commit();
            }
        }

        // A check date of 0 removes neither the date nor any dated flag.
        if (timestamp != 0) {
            if (prefs.contains(key)) {
                prefs.edit().remove(key).remove("badge-banner-check-date").commit();
            } else {
                prefs.edit().remove("badge-banner-check-date").commit();
            }
        }
    }
}
