/*
 * Turns member session results into display-ready header state for the home screen. The view model
 * is itself a MediatorLiveData: the constructor subscribes to the repository's sessionResult, and
 * each non-null result is converted by MemberHeaderState.fromSnapshot and posted to observers.
 * refreshMember and reload ask the repository to fetch only while SessionManager reports
 * LOGGED_IN, and the fetched result comes back through that same subscription. stopObserving
 * detaches the source so no further states are posted.
 */
package app.home;

import androidx.lifecycle.MediatorLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager.LoginState;
import com.fenbetec.mtrmobile.tools.AppUtils;

import utilV2.LogUtil2;

public class MemberHeaderViewModel extends MediatorLiveData<MemberHeaderViewModel.MemberHeaderState> {

    /**
     * Despite its name this holds the MemberRepository singleton; its sessionResult is the only
     * input this view model listens to.
     */
    private MemberRepository sessionManager = MemberRepository.getInstance();

    public MemberHeaderViewModel() {
        // MediatorLiveData forwards source changes only while it has active observers, so no
        // states are built while the header is not being observed.
        addSource(sessionManager.sessionResult, result -> onSessionChanged(result));
    }

    /**
     * isForceReload is passed straight to the repository; when not logged in the call is dropped
     * and the last posted state stays as it is.
     */
    public void refreshMember(boolean isForceReload) {
        // Only fetch if logged in
        LoginState loginState = SessionManager.getInstance().loginState.getValue();
        // Comparing from the constant side means a null login state is treated as not logged in
        // instead of throwing.
        if(LoginState.LOGGED_IN.equals(loginState)) {
            sessionManager.refreshMember(isForceReload);
        }
    }

    private void onSessionChanged(MemberRepository.MemberResult result) {
        // Null results are ignored, keeping the previous state. postValue works from any thread,
        // and if several results arrive before the main thread runs, only the last is delivered.
        if (result != null) {
            postValue(MemberHeaderState.fromSnapshot(result));
        }
    }

    void stopObserving(){
        removeSource(sessionManager.sessionResult);
    }

    public void reload(){
       refreshMember(false);
    }

    /**
     * Snapshot of everything the header shows; each constructor assigns every final field, using
     * "-" or "" placeholders when real data is not available.
     */
    public static class MemberHeaderState{
        public final boolean loggedIn;
        public final boolean hasMemberData;

        public final String greeting;
        public final String memberIdText;
        public final String memberNo;
        public final String pointBalance;
        public final String pointBalanceInteger;
        public final String totalPointBalanceInteger;
        public final String pointBalanceApiValue;
        public final String expiryText;
        public final boolean hasUnreadInbox;
        public final String inboxText;
        public final Resource2<LSCRMEncryptedResponse<LSCRMMemberHeaderResponse>> resource;
        public final String unreadLabel;
        /**
         * The only mutable field, letting an observer handle a given state instance once even if
         * it is delivered again; it can be set but never reset.
         */
        private boolean consumed = false;

        MemberHeaderState() {
            // Logged-out state
            this.loggedIn = false;
            this.hasMemberData = false;
            this.resource = null;
            // Greeting is the only logged-out field with visible text, and it becomes empty when
            // no activity is current.
            this.greeting = MTRMobileApplication.getCurrentActivity() != null ? MTRMobileApplication.getCurrentActivity().getString(R.string.nml_top_bar_greeting_message) : "";
            this.memberIdText = "";
            this.memberNo = "";
            this.pointBalance = "";
            this.pointBalanceInteger = "";
            this.totalPointBalanceInteger = "";
            this.pointBalanceApiValue = "";
            this.expiryText = "";
            this.hasUnreadInbox = false;
            this.inboxText = "";
            this.unreadLabel = "";
        }

        static MemberHeaderState fromSnapshot(MemberRepository.MemberResult result) {
            // A logged-in result whose resource is still null also yields the blank state, so
            // loggedIn stays false until a fetch produces a resource.
            if (result.loginState == LoginState.LOGGED_IN && result.resource != null) {
                return new MemberHeaderState(result.resource);
            } else {
                // Not logged in or no data — return blank state
                return new MemberHeaderState();
            }
        }

        MemberHeaderState(Resource2<LSCRMEncryptedResponse<LSCRMMemberHeaderResponse>> resource) {
            this.resource = resource;
            this.loggedIn = true; // only called when loggedIn == true
            // The status picks one of three modes: SUCCESS fills member data, ERROR shows dash
            // placeholders and logs the failure, and any other status is shown as loading.
            Resource2.Status status = resource.status;
            if (status == Resource2.Status.SUCCESS) {
                    // Assumes data and its decrypted payload are both non-null whenever the status
                    // is SUCCESS.
                    LSCRMMemberHeaderResponse response = resource.data.decryptedData;
                    this.hasMemberData = true;
                    this.greeting = response.getFirstName();
                    this.memberIdText = String.format(currentActivityString(R.string.pro_member_id), response.memberNo);
                    this.memberNo = response.memberNo;
                    this.pointBalance = response.getPointBalance();
                    this.pointBalanceInteger = response.getPointBalanceInteger();
                    this.totalPointBalanceInteger = response.getTotalPointBalanceInteger();
                    this.pointBalanceApiValue = response.getPointBalanceAPIValue();
                    this.expiryText = response.getPointExpiry( currentActivityString(R.string.ph_expiry_date));
                    this.hasUnreadInbox = response.unreadInboxItem > 0;
                    // Both counts are passed as strings; for 3 unread of 10 total the arguments
                    // are "3" and "10".
                    this.inboxText = String.format(currentActivityString(R.string.INBOX_TOTAL), String.valueOf(response.unreadInboxItem), String.valueOf(response.totalInboxItem));
                    this.unreadLabel = "";
            } else if (status == Resource2.Status.ERROR) {
                    this.hasMemberData = false;
                    this.greeting = "-";
                    this.memberIdText = "";
                    this.memberNo = "";
                    this.pointBalance = "-";
                    // A double dash marks a response that arrived but failed to decrypt; a missing
                    // response shows a single dash. The next line gives the same result with the
                    // condition inverted.
                    this.pointBalanceInteger = (resource.data != null && !resource.data.decryptSuccess) ? "--" : "-";
                    this.totalPointBalanceInteger = resource.data == null || resource.data.decryptSuccess ? "-" : "--";
                    this.pointBalanceApiValue = "";
                    this.expiryText = String.format(currentActivityString(R.string.ph_expiry_date), "-");
                    this.hasUnreadInbox = false;
                    this.inboxText = "";
                    this.unreadLabel = "";
                    // Logging happens during state construction, so each ERROR result that is
                    // posted produces one log entry.
                    LogUtil2.logException("LSMainMenuMemberHeader", "Error Received: " + resource.getErrorMessage(), resource.exception);
            } else { // Loading
                    this.hasMemberData = false;
                    this.greeting = currentActivityString(R.string.Loading);
                    this.memberIdText = "";
                    this.memberNo = "";
                    this.pointBalance = "-";
                    this.pointBalanceInteger = "-";
                    this.totalPointBalanceInteger = "-";
                    this.pointBalanceApiValue = "";
                    this.expiryText = " ";
                    this.hasUnreadInbox = false;
                    this.inboxText = "";
                    this.unreadLabel = "";
            }
        }

        // Falls back to an empty string when no activity is current.
        private static String currentActivityString(int resId) {
            return MTRMobileApplication.getCurrentActivity() != null ? MTRMobileApplication.getCurrentActivity().getString(resId) : "";
        }

        /**
         * In the error and loading states the total field holds "-" or "--", and that value is
         * handed to the formatter unchanged.
         */
        public String getTotalPointsText() {
            return AppUtils.formatThousands(totalPointBalanceInteger);
        }


        public boolean isConsumed() {
            return consumed;
        }

        public void markConsumed() {
            this.consumed = true;
        }

    }

}
