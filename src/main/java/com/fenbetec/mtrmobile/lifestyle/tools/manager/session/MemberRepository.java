/*
 * Keeps the logged-in member's header in memory and in shared preferences, and publishes session
 * results through sessionResult. The constructor subscribes sessionResult to
 * SessionManager.loginState. On LOGGED_IN it posts a loading result and forces a member fetch; on
 * any other state it posts unauthenticated and wipes the stored member data. fetchMember adds the
 * CRM request as a second source, and onMemberFetched removes that source after the first
 * non-loading result, saves the member, may subscribe to push, and sets the app-level login state.
 * A successful push subscription starts location logging, and a successful location call then
 * registers push notifications.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.session;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.Location.LocationSubscriber;
import com.fenbetec.mtrmobile.Location.LocationServiceResponse;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.MCBasePushResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.PushNotificationManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.alipay.AlipayManager;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmApiException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSessionErrorResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.EncryptedCrmResourceAlt;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;
import com.fenbetec.mtrmobile.v3.basic.LoginState;
import com.fenbetec.mtrmobile.v3.basic.LoginStateManager;

import app.ads.AdLoaderHelper;
import app.analytics2.AnalyticsEvent;
import app.core.UserSessionStore;
import app.home.HomeViewModel;
import app.session.SharedPrefsStore;

import app.push.PushManager;

import java.util.HashMap;

import utilV2.LogUtil2;
import utilV2.PrefsHelper;

/**
 * Member Repository – singleton holding LSCRMMemberHeaderResponse and managing member session.
 *
 * Responsibilities:
 *  - Reacting to login/logout
 *  - Fetching member data
 *  - Handling location service updates
 */
public class MemberRepository {

    // ===== Singleton =====
    private static MemberRepository instance;

    // ===== Public LiveData =====
    public MediatorLiveData<MemberResult> sessionResult = new MediatorLiveData<>();
    /**
     * This is created as a MutableLiveData so this class can cast it and post to it. It receives a
     * CrmApiException from a member fetch that ends after logout, and receives null from
     * clearMemberError.
     */
    public LiveData<CrmApiException>           memberErrorData  = new MutableLiveData<>();
    /**
     * Receives a CrmSessionErrorResult from a member fetch that ends after logout. clearLoginError
     * resets it to null.
     */
    public LiveData<CrmSessionErrorResult> loginErrorData   = new MutableLiveData<>();
    /**
     * Receives a SessionExpiredException in the same way. clearServiceError resets it to null.
     */
    public LiveData<SessionExpiredException>   serviceErrorData = new MutableLiveData<>();

    // ===== Internal State =====
    private SessionManager sessionManager = SessionManager.getInstance();
    /**
     * Holds the time in milliseconds of the last CRM fetch. Because 0 means none, the elapsed time
     * on the first call is far above the 15-minute window, so the throttle never holds that call
     * back.
     */
    private long lastLoginCheckTime = 0;
    /**
     * Holds the in-memory member header. The static getters prefer it and fall back to the copies
     * in SharedPrefsStore.
     */
    private LSCRMMemberHeaderResponse member = null;

    /**
     * Starts as unauthenticated. Because sessionResult is a MediatorLiveData, onLoginStateChanged
     * runs only while sessionResult has an active observer, and at that point it also receives the
     * current login state.
     */
    private MemberRepository() {
        sessionResult.postValue(MemberResult.unauthenticated());
        sessionResult.addSource(sessionManager.loginState, this::onLoginStateChanged);
    }

    /**
     * Drops the cached member and the four stored fields so that no getter can fall back to a
     * previous member's values, and resets the ad loader.
     */
    private void clearMemberData() {
        member = null;
        SharedPrefsStore.getInstance().removeData("LS_MEMBER_NO");
        SharedPrefsStore.getInstance().removeData("LS_MEMBER_3RD_PARTY_NO");
        SharedPrefsStore.getInstance().removeData("LS_MEMBER_FIRST_NAME");
        SharedPrefsStore.getInstance().removeData("LS_MEMBER_LAST_NAME");
        AdLoaderHelper.reset();
    }

    /**
     * Result wrapper returned to observers.
     */
    public static class MemberResult {
        public final SessionManager.LoginState loginState;
        public final Resource2<LSCRMEncryptedResponse<LSCRMMemberHeaderResponse>> resource;
        public final LSCRMMemberHeaderResponse member;

        /**
         * Used for states without a member; resource and member stay null.
         */
        private MemberResult(SessionManager.LoginState state) {
            this.loginState = state;
            this.resource = null;
            this.member = null;
        }

        /**
         * Always reports LOGGED_IN, even for a loading or error resource. member is set only when
         * both data and decryptedData are non-null.
         */
        private MemberResult(Resource2<LSCRMEncryptedResponse<LSCRMMemberHeaderResponse>> res) {
            this.loginState = SessionManager.LoginState.LOGGED_IN;
            this.resource = res;
            this.member = (res.data != null && res.data.decryptedData != null)
                    ? res.data.decryptedData
                    : null;
        }

        static MemberResult fromResource(Resource2<LSCRMEncryptedResponse<LSCRMMemberHeaderResponse>> res) {
            return new MemberResult(res);
        }

        static MemberResult unauthenticated() {
            return new MemberResult(SessionManager.LoginState.LOGGED_UNAUTHENTICATED);
        }
    }

    /**
     * Returns empty when not logged in. Otherwise it returns the cached third-party ID, or the
     * stored copy when no member is cached or its ID is null.
     */
    public static String getMemberThirdPartyNo() {
        if (!SessionManager.getInstance().isLoggedIn()) {
            return "";
        }

        if (getInstance().member != null && getInstance().member.thirdPartyID != null) {
            return getInstance().member.thirdPartyID;
        }

        return SharedPrefsStore.getInstance().getString6("LS_MEMBER_3RD_PARTY_NO", "");
    }

    /**
     * Uses the same lookup order as getMemberThirdPartyNo, but for the first name.
     */
    public static String getMemberFirstName() {
        if (!SessionManager.getInstance().isLoggedIn()) {
            return "";
        }
        if (getInstance().member != null && getInstance().member.firstName != null) {
            return getInstance().member.firstName;
        }
        return SharedPrefsStore.getInstance().getString6("LS_MEMBER_FIRST_NAME", "");
    }
    /**
     * The fallback joins the stored first and last names with a space. For example, "Ann" and
     * "Lee" give "Ann Lee", and when neither name is stored the result is a single space.
     */
    public static String getMemberFullName() {
        if (!SessionManager.getInstance().isLoggedIn()) {
            return "";
        }
        
        if (getInstance().member != null && getInstance().member.getFullName() != null) {
            return getInstance().member.getFullName();
        }
        return String.format("%s %s",
                SharedPrefsStore.getInstance().getString6("LS_MEMBER_FIRST_NAME", ""),
                SharedPrefsStore.getInstance().getString6("LS_MEMBER_LAST_NAME", ""));
    }

    /**
     * Uses the same lookup order for the member number.
     */
    public static String getMemberNo() {
        if (!SessionManager.getInstance().isLoggedIn()) {
            return "";
        }

        if (getInstance().member != null && getInstance().member.memberNo != null) {
            return getInstance().member.memberNo;
        }

        return SharedPrefsStore.getInstance().getString6("LS_MEMBER_NO", "");
    }

    /**
     * Clears the cached member whenever the state is not LOGGED_IN, so a header from an earlier
     * session is not returned. Unlike the string getters, it has no fallback to stored data.
     */
    public static LSCRMMemberHeaderResponse getMember() {
        if (SessionManager.getInstance().loginState.getValue() != SessionManager.LoginState.LOGGED_IN) {
            getInstance().member = null;
        }
        return getInstance().member;
    }

    /**
     * Returns false when no member is cached, which includes after logout.
     */
    public static boolean isMemberMobileRevoked() {
        if (getInstance().member != null) {
            return getInstance().member.isMobileRevoked();
        }
        return false;
    }

    /**
     * Synchronized so that only one instance is built. The first call may also construct
     * SessionManager through the field initializer.
     */
    public static synchronized MemberRepository getInstance() {

        if (instance == null) {
            instance = new MemberRepository();
        }
        return instance;
    }

    // ===== Login State Handling =====

    private void onLoginStateChanged(SessionManager.LoginState state) {
        // Sets the app-level state to LoggedOut before the fetch. fetchMember or onMemberFetched
        // later sets it to LoggedIn.
        if (SessionManager.LoginState.LOGGED_IN.equals(state)) {
            LoginStateManager.setLoginState(com.fenbetec.mtrmobile.v3.basic.LoginState.LoggedOut.INSTANCE);
            sessionResult.postValue(MemberResult.fromResource(Resource2.loading(null)));
            // Fetch member only after successful login
            fetchMember(true);
        } else {
            // Both LOGGED_OUT and LOGGED_UNAUTHENTICATED land here. Resetting the check time
            // clears the throttle timestamp for the next fetch.
            sessionResult.postValue(MemberResult.unauthenticated());
            LoginStateManager.setLoginState(LoginState.Initial.INSTANCE);
            clearMemberData();
            resetLastLoginCheckTime();
        }
    }

    private void onMemberFetched(EncryptedCrmResourceAlt source, Resource2<LSCRMEncryptedResponse<LSCRMMemberHeaderResponse>> resource) {
        // Ignores loading emissions so the source stays attached until a final result arrives.
        if (resource == null || resource.status == Resource2.Status.LOADING) {
            return;
        }
        // Detaching on the first final result means each request is handled once.
        sessionResult.removeSource(source);

        // The user logged out while the request was in flight. Errors go to the typed LiveData by
        // exception class, and other errors are dropped. A success is not saved. The restriction
        // mode set by fetchMember is lifted.
        if (!SessionManager.getInstance().isLoggedIn()) {
            if (resource.status == Resource2.Status.ERROR) {
                Exception e = resource.error;
                if (e instanceof CrmApiException) {
                    ((MutableLiveData<CrmApiException>) memberErrorData).postValue((CrmApiException) e);
                } else if (e instanceof CrmSessionErrorResult) {
                    ((MutableLiveData<CrmSessionErrorResult>) loginErrorData).postValue((CrmSessionErrorResult) e);
                } else if (e instanceof SessionExpiredException) {
                    ((MutableLiveData<SessionExpiredException>) serviceErrorData).postValue((SessionExpiredException) e);
                }
            }
            LoginStateManager.setLoginState(LoginState.Initial.INSTANCE);
            MTRMobileApplication.setRestrictionMode(false);
            return;
        }

        // Loading was filtered out above, so this is a non-success result. Observers receive it
        // with state LOGGED_IN, and the app still counts as logged in.
        if (resource.status != Resource2.Status.SUCCESS) {
            sessionResult.postValue(MemberResult.fromResource(resource));
            LoginStateManager.setLoginState(LoginState.LoggedIn.INSTANCE);
            MTRMobileApplication.setRestrictionMode(false);
            return;
        }

        // Runs once per enable, because the flag is cleared before logging and later fetches
        // therefore skip this block.
        if (HockeyAppLogManager.enabled) {
            HockeyAppLogManager.enabled = false;
            HashMap<String, String> props = HockeyAppLogManager.getInstance().buildProperties();
            props.put("isLogin", "Y");
            if (resource.data != null && resource.data.decryptedData != null) {
                props.put("clubMemId", resource.data.decryptedData.memberNo);
            }
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.MOBILE_MASTER);
            AlipayManager.getInstance(MTRMobileApplication.appContext).notifyLanguageChanged();
        }

        // Clears the dirty flag before subscribing, so saveMember, called below with the same
        // header, does not subscribe a second time.
        if (UserSessionStore.getInstance().isDirty()) {
            if (resource.data != null && resource.data.decryptedData != null && !TextUtils.isEmpty(resource.data.decryptedData.memberNo)) {
                UserSessionStore.getInstance().setDirty(false);
                boolean directMarketPush = new PrefsHelper(MTRMobileApplication.getInstance(), PrefsHelper.DEFAULT_DB_NAME).getBoolean("DIRECT_MARKET_PUSH");
                PushManager.getInstance().subscribeAndSync(resource.data.decryptedData.memberNo, directMarketPush, new MemberPushCallback(this), false);
            }

        }

        // A success with an empty member number is still posted, as an error result that carries
        // the data, and the app is still marked logged in.
        if (resource.data != null && resource.data.decryptedData != null && !TextUtils.isEmpty(resource.data.decryptedData.memberNo)) {
            saveMember(resource.data.decryptedData);
            sessionResult.postValue(MemberResult.fromResource(resource));
            LoginStateManager.setLoginState(LoginState.LoggedIn.INSTANCE);
            MTRMobileApplication.setRestrictionMode(false);
        } else {
            LogUtil2.logError(HomeViewModel.class.getSimpleName(), "Server returned null for $memberNo");
            sessionResult.postValue(MemberResult.fromResource(Resource2.errorWithData(resource.data, null)));
            LoginStateManager.setLoginState(LoginState.LoggedIn.INSTANCE);
            MTRMobileApplication.setRestrictionMode(false);
        }
    }

    // ===== Fetch Member =====

    private void fetchMember(boolean forceRefresh) {
        // Debug or restriction mode skips the request. Because restriction mode is set before each
        // request, a second fetch started while one is in flight returns here.
        if (MTRMobileApplication.debugEnabled || MTRMobileApplication.isRestrictionMode()) {
            LoginStateManager.setLoginState(LoginState.LoggedIn.INSTANCE);
            return;
        }
        long elapsed = System.currentTimeMillis() - lastLoginCheckTime;
        // The window is 15 * 60 * 1000 = 900000 ms. For example, with forceRefresh false, a last
        // check 10 minutes ago (600000 ms) skips the request, while a last check 16 minutes ago
        // lets it run.
        if (!forceRefresh && elapsed < 15 * 60 * 1000) {
            LoginStateManager.setLoginState(LoginState.LoggedIn.INSTANCE);
            return;
        }

        // Every path in onMemberFetched that handles a final result sets restriction mode back to
        // false.
        MTRMobileApplication.setRestrictionMode(true);
        lastLoginCheckTime = System.currentTimeMillis();
        EncryptedCrmResourceAlt source = CrmApi.getInstance().getMemberHeader();
        // The result arrives through sessionResult, so it is delivered only while sessionResult
        // has an active observer.
        sessionResult.addSource(source, resource -> onMemberFetched(source, (Resource2<LSCRMEncryptedResponse<LSCRMMemberHeaderResponse>>) resource));
    }

    /**
     * Changes only the cached member, not the stored preferences, and does nothing when no member
     * is cached.
     */
    public static void clearMemberUpdateFlags() {
        if (getInstance().member != null) {
            getInstance().member.isUpdateMobileNo = false;
            getInstance().member.isUpdateOctopusNo = 1;
        }
    }

    /**
     * Reads the opt-in flag from the "LogLocation" preferences, defaulting to false, and passes it
     * to the location subscription. It is reached after a successful push subscription.
     */
    final void updateLocationLogging() {
        SharedPreferences prefs = MTRMobileApplication.getInstance().getApplicationContext().getSharedPreferences("LogLocation", Context.MODE_PRIVATE);
        boolean canLogLocation = prefs.getBoolean("canLogLocation", false);
        LocationSubscriber.getInstance().subscribe(MTRMobileApplication.getInstance().getApplicationContext(), canLogLocation, new LocationServiceCallback());
    }

    /**
     * Handles responses from the location subscription. Both outcomes record the sync flag and
     * refresh the main menu when it is the current activity.
     */
    private static class LocationServiceCallback implements LocationSubscriber.LocationCallback2<LocationServiceResponse> {
        @Override
        public void onError(String errorCode, String errorMessage) {
            UserSessionStore.getInstance().setLocationServiceSync(false);
            if (MTRMobileApplication.getCurrentActivity() != null
                    && MTRMobileApplication.getCurrentActivity() instanceof LSMainMenuActivity) {
                ((LSMainMenuActivity) MTRMobileApplication.getCurrentActivity()).refreshViewModelData();
            }
            // Shows a generic server error using the application context; the dismiss handler does
            // nothing.
            ErrorDialogs.showError(MTRMobileApplication.getInstance().getApplicationContext(),
                    Resource2.error(new RuntimeException(MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.traffic_new_msg_serverErr))),
                    LocationServiceCallback::ignoreDialog);
        }

        @Override
        public void onSuccess(String responseCode, LocationServiceResponse response) {
            UserSessionStore.getInstance().setLocationServiceSync(true);
            UserSessionStore.getInstance().saveLocationServiceUpdateTime();

            if (MTRMobileApplication.getCurrentActivity() != null
                    && MTRMobileApplication.getCurrentActivity() instanceof LSMainMenuActivity) {
                ((LSMainMenuActivity) MTRMobileApplication.getCurrentActivity()).refreshViewModelData();
            }

            // Push notification registration happens only after the location service call
            // succeeds.
            PushNotificationManager.getInstance().register(MTRMobileApplication.getInstance().getApplicationContext());
        }

        private static void ignoreDialog(DialogInterface dialog) {
        }
    }

    /**
     * Does nothing unless logged in. With forceRefresh false, the 15-minute throttle in
     * fetchMember applies.
     */
    public void refreshMember(boolean forceRefresh) {
        if (SessionManager.LoginState.LOGGED_IN.equals(sessionManager.loginState.getValue())) {
            fetchMember(forceRefresh);
        }

    }
    
    /**
     * Save member data and register for push if needed.
     */
    public void saveMember(LSCRMMemberHeaderResponse h) {
        member = h;

        // Flags a member change when the stored third-party ID differs from the new one. On the
        // first save the stored value is the empty default, so any non-empty ID sets the flag, and
        // so does a null ID.
        if (!SharedPrefsStore.getInstance().getString6("LS_MEMBER_3RD_PARTY_NO", "").equals(h.thirdPartyID)) {
            SharedPrefsStore.getInstance().putBoolean("KEY_LS_MEMBER_WAS_CHANGE", true);
        }

        SharedPrefsStore.getInstance().putString("LS_MEMBER_NO", h.memberNo);
        SharedPrefsStore.getInstance().putString("LS_MEMBER_3RD_PARTY_NO", h.thirdPartyID);
        SharedPrefsStore.getInstance().putString("LS_MEMBER_FIRST_NAME", h.firstName);
        SharedPrefsStore.getInstance().putString("LS_MEMBER_LAST_NAME", h.lastName);

        // Starts the same push subscription as onMemberFetched, with inline callbacks that match
        // MemberPushCallback. Clearing the dirty flag first means one subscription starts per
        // dirty period.
        if (UserSessionStore.getInstance().isDirty()) {
            if (!TextUtils.isEmpty(h.memberNo)) {
                UserSessionStore.getInstance().setDirty(false);
                boolean directMarketPush = new PrefsHelper(MTRMobileApplication.getInstance(), PrefsHelper.DEFAULT_DB_NAME).getBoolean("DIRECT_MARKET_PUSH");
                PushManager.getInstance().subscribeAndSync(h.memberNo, directMarketPush, new PushManager.PushCallback<MCBasePushResponse>() {
                    @Override
                    public void onError(String errorCode, LangResponse error) {
                        UserSessionStore.getInstance().setReady(true);
                        UserSessionStore.getInstance().setMtkPushRegistered(false);
                    }

                    @Override
                    public void onSuccess(String responseCode, MCBasePushResponse response) {
                        UserSessionStore.getInstance().setReady(false);
                        UserSessionStore.getInstance().setMtkPushRegistered(true);
                        UserSessionStore.getInstance().saveMtkPushUpdateTime();
                        updateLocationLogging();
                    }
                }, false);
            }
        }
    }


    /**
     * Setting 0 makes the next elapsed time exceed the 15-minute window.
     */
    private void resetLastLoginCheckTime() {
        lastLoginCheckTime = 0;
    }


    /**
     * Posting null lets observers tell a cleared error apart from a new one; the other two clear
     * methods work the same way.
     */
    public void clearServiceError() {
        ((MutableLiveData<SessionExpiredException>) serviceErrorData).postValue(null);
    }

    public void clearLoginError() {
        ((MutableLiveData<CrmSessionErrorResult>) loginErrorData).postValue(null);
    }

    public void clearMemberError() {
        ((MutableLiveData<CrmApiException>) memberErrorData).postValue(null);
    }

}
