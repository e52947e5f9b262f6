/*
 * Process-wide singleton that turns AuthSession login-state changes into the lifestyle member
 * session. The constructor makes AuthSession.loginState a source of loginResult. A LOGGED_IN state
 * posts a loading SessionState and fetches the CRM member header. onMemberResponse stores that
 * header in memory and PreferenceStore, may start push subscription, and posts the final
 * SessionState. Any other state posts a logged-out SessionState, clears member data and resets the
 * refresh timer. The static getters prefer the in-memory member and fall back to stored
 * preferences. MTRMobileApplication's session-expired flag is set when a member fetch starts and
 * cleared on each exit of its response handler.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.analytics2.AnalyticsEvent;
import app.cache2.PreferenceStore;
import app.push.PushManager;
import app.settings.UserSettingManager;

import ads.MemberTagsStore;

import com.fenbetec.mtrmobile.Location.LocationServiceResponse;
import com.fenbetec.mtrmobile.Location.LocationSubscriber;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.MCBasePushResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.PushNotificationRegistrar;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.alipay.AlipayManager;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.Adb2cSessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ForcedLogoutException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;
import com.fenbetec.mtrmobile.v3.basic.LoginState;
import com.fenbetec.mtrmobile.v3.basic.LoginStateManager;

import home.HomeViewModel;

import java.util.HashMap;

import utilV2.AppLogger;

public class LsSessionManager {
    private static LsSessionManager instance;

    /**
     * Immutable snapshot posted on loginResult. It is either LOGGED_IN with a member resource
     * (loading, error or success) or LOGGED_UNAUTHENTICATED with no resource and no member.
     */
    public static class SessionState {
        public final AuthSession.AuthState state;
        public final Resource2 resource;
        public final LSCRMMemberHeaderResponse member;
        static SessionState ofResource(Resource2 newResource) {
            return new SessionState(newResource);
        }
        static SessionState ofLoggedOut() {
            return new SessionState(AuthSession.AuthState.LOGGED_UNAUTHENTICATED);
        }
        private SessionState(Resource2 newResource) {
            this.state = AuthSession.AuthState.LOGGED_IN;
            this.resource = newResource;
            // member is filled only when the resource holds an LSCRMEncryptedResponse with
            // decrypted data. A state built from Resource2.loading(null) therefore has a null
            // member.
            this.member = newResource.data == null || ((LSCRMEncryptedResponse) newResource.data).decryptedData == null ?
                    null : (LSCRMMemberHeaderResponse) ((LSCRMEncryptedResponse) newResource.data).decryptedData;
        }
        private SessionState(AuthSession.AuthState newState) {
            this.state = newState;
            this.resource = null;
            this.member = null;
        }
    }

    @SuppressWarnings("rawtypes")
    public MediatorLiveData loginResult = new MediatorLiveData<SessionState>();
    @SuppressWarnings("rawtypes")
    public LiveData memberErrors = new MutableLiveData<ForcedLogoutException>();
    @SuppressWarnings("rawtypes")
    public LiveData tokenErrors = new MutableLiveData<SessionExpiredException>();
    // used only for crm member fetch fail when failed on adb2c login
    @SuppressWarnings("rawtypes")
    public LiveData serverErrors = new MutableLiveData<Adb2cSessionExpiredException>();

    private AuthSession loginManager = AuthSession.getInstance();

    /**
     * Start time in milliseconds of the last member fetch. A value of 0 lets the next throttled
     * fetch through.
     */
    private long lastRefreshTime = 0; // reset to 0 on logout

    /**
     * In-memory member header set by saveMember. While it is null, for example in a newly created
     * instance, the getters read the preference copies instead.
     */
    LSCRMMemberHeaderResponse member = null;

    /**
     * Removes the same four preference keys that saveMember writes, plus all member tags.
     */
    void clearMemberData() {
        member = null;
        PreferenceStore.getInstance().removeData("LS_MEMBER_NO");
        PreferenceStore.getInstance().removeData("LS_MEMBER_3RD_PARTY_NO");
        PreferenceStore.getInstance().removeData("LS_MEMBER_FIRST_NAME");
        PreferenceStore.getInstance().removeData("LS_MEMBER_LAST_NAME");
        MemberTagsStore.clearAll();
    }

    private void resetRefreshTime() {
        lastRefreshTime = 0;
    }

    /**
     * Returns an empty string when not logged in, even if stored values remain in preferences.
     */
    public static String getThirdPartyNo() {
        if (!AuthSession.getInstance().isLoggedIn()) {
            return "";
        }

        if (getInstance().member != null && getInstance().member.thirdPartyID != null) {
            return getInstance().member.thirdPartyID;
        } else {
            return PreferenceStore.getInstance().getString("LS_MEMBER_3RD_PARTY_NO", "");
        }
    }

    public static String getFirstName() {
        if (!AuthSession.getInstance().isLoggedIn()) {
            return "";
        }

        if (getInstance().member != null && getInstance().member.firstName != null) {
            return getInstance().member.firstName;
        } else {
            return PreferenceStore.getInstance().getString("LS_MEMBER_FIRST_NAME", "");
        }
    }

    /**
     * Fallback example: stored first name "A" and last name "B" give "A B". With nothing stored,
     * the result is a single space.
     */
    public static String getFullName() {
        if (!AuthSession.getInstance().isLoggedIn()) {
            return "";
        }

        if (getInstance().member != null && getInstance().member.getFullName() != null) {
            return getInstance().member.getFullName();
        } else {
            String firstName = PreferenceStore.getInstance().getString("LS_MEMBER_FIRST_NAME", "");
            String lastName = PreferenceStore.getInstance().getString("LS_MEMBER_LAST_NAME", "");
            return String.format("%s %s", firstName, lastName);
        }
    }

    public static String getMemberNo() {
        if (!AuthSession.getInstance().isLoggedIn()) {
            return "";
        }

        if (getInstance().member != null && getInstance().member.memberNo != null) {
            return getInstance().member.memberNo;
        } else {
            return PreferenceStore.getInstance().getString("LS_MEMBER_NO", "");
        }
    }

    /**
     * Unlike the other getters, this checks loginState for LOGGED_IN directly, clears the cached
     * member otherwise, and has no preference fallback.
     */
    public static LSCRMMemberHeaderResponse getMember() {
        if (AuthSession.getInstance().loginState.getValue() != AuthSession.AuthState.LOGGED_IN) {
            getInstance().member = null;
        }

        return getInstance().member;
    }

    /**
     * No login check and no preference fallback, so the result is false whenever no member is held
     * in memory.
     */
    public static boolean isMobileRevoked() {
        if (getInstance().member != null) {
            return getInstance().member.isMobileRevoked();
        } else {
            return false;
        }
    }

    /**
     * synchronized keeps concurrent first calls from building two instances, each attaching its
     * own sources.
     */
    public static synchronized LsSessionManager getInstance() {
        if (instance == null) {
            instance = new LsSessionManager();
        }
        return instance;
    }

    private LsSessionManager() {
        // Starts from a logged-out state so observers have a value before AuthSession emits.
        loginResult.postValue(SessionState.ofLoggedOut());
        loginResult.addSource(loginManager.loginState, state -> onLoginStateChanged((AuthSession.AuthState) state));
    }

    /**
     * Every login state other than LOGGED_IN, including null, takes the logged-out branch.
     */
    private void onLoginStateChanged(AuthSession.AuthState loginState) {
        if (AuthSession.AuthState.LOGGED_IN.equals(loginState)) {
            LoginStateManager.setLoginState(LoginState.LoggedOut.INSTANCE); // loading
            // LoginStateManager moves to LoggedIn only once the fetch completes or is skipped.
            loginResult.postValue(SessionState.ofResource(Resource2.loading(null)));

            // Passing true bypasses the 15-minute throttle, so each login fetches fresh member
            // data.
            fetchMemberInfo(true);
        } else {
            loginResult.postValue(SessionState.ofLoggedOut());
            LoginStateManager.setLoginState(LoginState.Initial.INSTANCE);

            clearMemberData();
            // Resetting the timer means a refresh with the throttle on after the next login is not
            // blocked by this session's timestamp.
            resetRefreshTime();
        }
    }

    /**
     * Called on every emission of one member request. A null or LOADING emission leaves the source
     * attached until a final result arrives.
     */
    private void onMemberResponse(CrmResultLiveData memberLiveData, Resource2 resource) {
        if(resource == null || resource.status == Resource2.Status.LOADING){
            return; // wait for its completion
        }

        // Removing the source makes each request handled once. Any later emission is ignored.
        loginResult.removeSource(memberLiveData); // MediatorLiveData source

        // If the user logged out while the request was in flight, no SessionState is posted. An
        // error is routed to the LiveData matching its exception type, and other error types are
        // dropped.
        if (!AuthSession.getInstance().isLoggedIn()) {
            if (resource.status == Resource2.Status.ERROR) {
                if (resource.error instanceof ForcedLogoutException) {
                    ((MutableLiveData) memberErrors).postValue((ForcedLogoutException)resource.error);
                } else if (resource.error instanceof SessionExpiredException) {
                    ((MutableLiveData) tokenErrors).postValue((SessionExpiredException)resource.error);
                } else if (resource.error instanceof Adb2cSessionExpiredException) {
                    ((MutableLiveData) serverErrors).postValue((Adb2cSessionExpiredException)resource.error);
                }
            }
            LoginStateManager.setLoginState(LoginState.Initial.INSTANCE);
            // Each return path clears the flag set in fetchMemberInfo, which allows the next fetch
            // to run.
            MTRMobileApplication.setSessionExpired(false);
            return;
        }

        // A failure while logged in is posted as a LOGGED_IN SessionState carrying the error
        // resource, so the session is kept but the member is null.
        if (resource.status != Resource2.Status.SUCCESS) {
            loginResult.postValue(SessionState.ofResource(resource));
            LoginStateManager.setLoginState(LoginState.LoggedIn.INSTANCE);
            MTRMobileApplication.setSessionExpired(false);
            return;
        }

        // One-shot analytics: the flag is turned off before sending, so only the first successful
        // fetch while it is enabled reports.
        if (HockeyAppLogManager.enabled) {
            HockeyAppLogManager.enabled = false;
            HashMap<String, String> properties = HockeyAppLogManager.getInstance().buildProperties();
            properties.put("isLogin", "Y");
            if (resource.data != null && ((LSCRMEncryptedResponse) resource.data).decryptedData != null) {
                properties.put("clubMemId", ((LSCRMMemberHeaderResponse) ((LSCRMEncryptedResponse) resource.data).decryptedData).memberNo);
            }

            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.MOBILE_MASTER);
            AlipayManager.getInstance(MTRMobileApplication.authHandler).notifyLanguageChanged();
        }


        // The push flag is cleared before subscribing, so subscription happens once. Because of
        // this, saveMember's own push branch does not repeat it on this path.
        if (UserSettingManager.getInstance().isPushFlag()) {
            if (resource.data != null && ((LSCRMEncryptedResponse) resource.data).decryptedData != null
                    && !TextUtils.isEmpty(((LSCRMMemberHeaderResponse) ((LSCRMEncryptedResponse) resource.data).decryptedData).memberNo) ) {
                UserSettingManager.getInstance().setPushFlag(false);

                utilV2.PreferenceStore preferenceStore = new utilV2.PreferenceStore(MTRMobileApplication.getInstance(), utilV2.PreferenceStore.DEFAULT_PREFS_NAME);
                final boolean isMarketing = preferenceStore.getBool("DIRECT_MARKET_PUSH");
                PushManager.getInstance().subscribeAndSync(((LSCRMMemberHeaderResponse) ((LSCRMEncryptedResponse) resource.data).decryptedData).memberNo, isMarketing, new PushResultCallback(this), false);
            }
        }

        // save member info
        if (resource.data != null && ((LSCRMEncryptedResponse) resource.data).decryptedData != null
                && !TextUtils.isEmpty(((LSCRMMemberHeaderResponse) ((LSCRMEncryptedResponse) resource.data).decryptedData).memberNo)) {
            // Only a non-empty memberNo is saved. A success without one is downgraded to an error
            // that keeps the response data.
            saveMember((LSCRMMemberHeaderResponse) ((LSCRMEncryptedResponse) resource.data).decryptedData);
        }else {
            AppLogger.logError(HomeViewModel.class.getSimpleName(), "Server returned null for $memberNo");
            loginResult.postValue(SessionState.ofResource(Resource2.errorWithData(resource.data, null)));
            LoginStateManager.setLoginState(LoginState.LoggedIn.INSTANCE);
            MTRMobileApplication.setSessionExpired(false);
            return;
        }

        loginResult.postValue(SessionState.ofResource(resource));
        LoginStateManager.setLoginState(LoginState.LoggedIn.INSTANCE);
        MTRMobileApplication.setSessionExpired(false);
    }

    /**
     * Skipped entirely in debug mode, or while the session-expired flag is set. This class sets
     * that flag for the span of each fetch.
     */
    private void fetchMemberInfo(boolean ignoreTime) {
        if (MTRMobileApplication.debugEnabled ||
                MTRMobileApplication.isSessionExpired()) {
            LoginStateManager.setLoginState(LoginState.LoggedIn.INSTANCE);
            return;
        }

        long currenTime = System.currentTimeMillis();
        long timeDiff = currenTime - lastRefreshTime;
        // The threshold is 900000 ms. For example, a fetch started 10 minutes ago gives a
        // difference of 600000, which is below the threshold, so nothing is requested. At 16
        // minutes (960000) a new fetch starts.
        if (!ignoreTime && timeDiff < 1000 * 60 * 15) { // refreshed within the last 15 minutes
            LoginStateManager.setLoginState(LoginState.LoggedIn.INSTANCE);
            return;
        }

        // Flag and timestamp are set before the request, so overlapping calls return early until
        // onMemberResponse clears the flag.
        MTRMobileApplication.setSessionExpired(true);
        lastRefreshTime = currenTime;

        CrmResultLiveData memberLiveData = CrmApi.getInstance().getMemberHeaderSummary();
        // The response arrives through loginResult's source mechanism, so it is only processed
        // while loginResult is observed.
        loginResult.addSource(memberLiveData, resource -> onMemberResponse(memberLiveData, (Resource2) resource));
    }

    /**
     * Changes only the in-memory member. Stored preferences and the posted SessionState are left
     * as they are.
     */
    public static void markUpdatesDone() {
        if (getInstance().member != null) {
            getInstance().member.isUpdateMobileNo = false;
            getInstance().member.isUpdateOctopusNo = 1;
        }
    }

    void initLocationService(){
        SharedPreferences preferences = MTRMobileApplication.getInstance().getApplicationContext().getSharedPreferences("LogLocation", Context.MODE_PRIVATE);
        // Location logging defaults to off when the "LogLocation" preferences have no stored
        // choice.
        final boolean canLogLocation = preferences.getBoolean("canLogLocation", false);
        LocationSubscriber.getInstance().subscribe(MTRMobileApplication.getInstance().getApplicationContext(), canLogLocation, new LocationSubscriber.LocationCallback2() {

            @Override
            public void onSuccess(String clubId, Object data) {
                onLocationResponse(clubId, (LocationServiceResponse) data);
            }

            // Marks location sync done and stamps its time. It refreshes the main menu if that
            // activity is in front, then registers push notifications.
            public void onLocationResponse(String clubMemId, LocationServiceResponse data) {
                UserSettingManager.getInstance().setLocationServiceSync(true);
                UserSettingManager.getInstance().updateLocationSyncTime();
                if (MTRMobileApplication.getCurrentActivity() != null && MTRMobileApplication.getCurrentActivity() instanceof LSMainMenuActivity) {
                    ((LSMainMenuActivity)MTRMobileApplication.getCurrentActivity()).refreshViewModelData();
                }

                PushNotificationRegistrar.getInstance().register(MTRMobileApplication.getInstance().getApplicationContext());
            }

            // Marks location sync as failed and refreshes the main menu. It then shows a generic
            // server-error dialog whose dismiss handler does nothing.
            @Override
            public void onError(String errorCode, String data) {
                UserSettingManager.getInstance().setLocationServiceSync(false);

                if (MTRMobileApplication.getCurrentActivity() != null && MTRMobileApplication.getCurrentActivity() instanceof LSMainMenuActivity) {
                    ((LSMainMenuActivity)MTRMobileApplication.getCurrentActivity()).refreshViewModelData();
                }

                ApiErrorDialogs.showErrorOnDismiss(MTRMobileApplication.getInstance().getApplicationContext(),
                        Resource2.error(new RuntimeException(MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.traffic_new_msg_serverErr))),
                        dialogInterface -> {
                        });


            }
        });

    }

    // clear data after it is used.
    public void clearServerErrors() { ((MutableLiveData) serverErrors).postValue(null); }
    public void clearTokenErrors() {
        ((MutableLiveData) tokenErrors).postValue(null);
    }
    public void clearMemberErrors() {
        ((MutableLiveData) memberErrors).postValue(null);
    }

    /**
     * Passing false applies the 15-minute throttle. Nothing happens unless AuthSession currently
     * reports LOGGED_IN.
     */
    public void refreshIfLoggedIn(boolean ignoreTime) {
        if (AuthSession.AuthState.LOGGED_IN.equals(loginManager.loginState.getValue())) {
            fetchMemberInfo(ignoreTime);
        }
    }

    /**
     * Replaces the in-memory member and the four stored fields. It then starts push subscription
     * if the push flag is still set.
     */
    public void saveMember(LSCRMMemberHeaderResponse data) {
        this.member = data;

        String oldMemberId = PreferenceStore.getInstance().getString("LS_MEMBER_3RD_PARTY_NO", "");
        // Flags a member change whenever the stored third-party ID differs. For example, a first
        // save with stored "" and ID "X" sets the flag, and so does a null ID.
        if (!oldMemberId.equals(data.thirdPartyID)) {
            PreferenceStore.getInstance().putBoolean("KEY_LS_MEMBER_WAS_CHANGE", true);
        }

        PreferenceStore.getInstance().putString("LS_MEMBER_NO", data.memberNo);
        PreferenceStore.getInstance().putString("LS_MEMBER_3RD_PARTY_NO", data.thirdPartyID);
        PreferenceStore.getInstance().putString("LS_MEMBER_FIRST_NAME", data.firstName);
        PreferenceStore.getInstance().putString("LS_MEMBER_LAST_NAME", data.lastName);

        // Same flag-then-subscribe sequence as in onMemberResponse, but with an inline callback
        // that duplicates PushResultCallback.
        if (UserSettingManager.getInstance().isPushFlag()) {
            if (!TextUtils.isEmpty(data.memberNo)) {
                UserSettingManager.getInstance().setPushFlag(false);

                utilV2.PreferenceStore preferenceStore = new utilV2.PreferenceStore(MTRMobileApplication.getInstance(), utilV2.PreferenceStore.DEFAULT_PREFS_NAME);
                final boolean isMarketing = preferenceStore.getBool("DIRECT_MARKET_PUSH");

                PushManager.getInstance().subscribeAndSync(data.memberNo, isMarketing, new PushManager.PushCallback() {
                    public void onPushSuccess(String clubId, MCBasePushResponse data) {
                        UserSettingManager.getInstance().setFirstLoginFlag(false);
                        UserSettingManager.getInstance().setMtkPushRegistered(true);
                        UserSettingManager.getInstance().updateMtkPushTime();

                        initLocationService();
                    }

                    @Override
                    public void onError(String clubId, LangResponse data) {
                        UserSettingManager.getInstance().setFirstLoginFlag(true);
                        UserSettingManager.getInstance().setMtkPushRegistered(false);
                    }

                    @Override
                    public void onSuccess(String clubId, Object obj) {
                        onPushSuccess(clubId, (MCBasePushResponse) obj);
                    }
                }, false);
            }
        }
    }
}
