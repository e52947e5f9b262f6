/*
 * Turns the session manager's login result into a MemberHeader display model and publishes it
 * through LiveData. Each non-null session state from loginResult becomes a header. A logged-in
 * state with a resource gives a header filled according to the resource's status; anything else
 * gives a logged-out header with only a greeting. refresh asks the session manager to reload, but
 * only while the auth session reports LOGGED_IN, and the new data then comes back through the same
 * source.
 */
package home;

import androidx.lifecycle.MediatorLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;

import utilV2.AppLogger;

public class MemberHeaderLiveData extends MediatorLiveData {
    private LsSessionManager session;

    public MemberHeaderLiveData() {
        super();
        session = LsSessionManager.getInstance();
        // The header follows loginResult from construction on, whenever this LiveData is active.
        addSource(session.loginResult, sessionState -> updateHeader((LsSessionManager.SessionState)sessionState));
    }

    private void updateHeader(LsSessionManager.SessionState sessionState) {
        if (sessionState != null) {
            // postValue lets the source deliver from any thread; observers receive the value later
            // on the main thread.
            this.postValue(MemberHeader.from(sessionState));
        }
    }

    public void refresh() {
        refreshIfLoggedIn(false);
    }

    public void refreshIfLoggedIn(boolean force) {
        // Reads the current value without observing. A null state, or any state other than
        // LOGGED_IN, skips the refresh.
        Object state = AuthSession.getInstance().loginState.getValue();
        if (AuthSession.AuthState.LOGGED_IN.equals(state)) {
            session.refreshIfLoggedIn(force);
        }
    }

    /**
     * Snapshot of the texts and flags the header shows. Everything is final except referralCode
     * and the consumed flag.
     */
    public static class MemberHeader {
        public final Resource2 resource;
        public final boolean loggedIn;
        public final boolean hasData;

        public final String greetingMessage;
        public final String memberIdLabel;
        public final String memberNo;
        public final String pointBalance;
        public final String pointBalanceInteger;
        public final String totalPointBalanceInteger;
        public final String pointBalanceApiValue;
        public final String pointExpiryText;

        public final boolean hasUnreadInbox;
        public final String inboxTotalText;

        public final String footerText;

        /** The member's referral number; empty until a header has loaded. */
        public String referralCode = "";

        /**
         * Lets an observer mark this header as handled, so it can skip it when the same value is
         * delivered again. Each new header starts unconsumed.
         */
        private boolean consumed = false;
        public boolean getConsumed() { return consumed; }
        public void markConsumed() { consumed = true; }

        /**
         * Logged-out header: the greeting comes from the current activity, or is empty when there
         * is none, and every other text is empty.
         */
        MemberHeader() {
            this.resource = null;
            loggedIn = false;
            hasData = false;

            greetingMessage = MTRMobileApplication.getCurrentActivity() != null ? MTRMobileApplication.getCurrentActivity().getString( R.string.nml_top_bar_greeting_message ) : "";
            memberIdLabel = "";
            memberNo = "";
            pointBalance = "";
            pointBalanceInteger = "";
            totalPointBalanceInteger = "";
            pointBalanceApiValue = "";
            pointExpiryText = "";

            hasUnreadInbox = false;
            inboxTotalText = "";
            footerText = "";
        }

        /**
         * resource must be non-null; from checks this. SUCCESS fills the header from the decrypted
         * payload, ERROR shows dashes and logs the error, and any other status shows loading
         * placeholders.
         */
        MemberHeader(Resource2 resource) {
            this.resource = resource;
            loggedIn = true;

            Resource2.Status status = resource.status;
            if (status == Resource2.Status.SUCCESS) {
                // On SUCCESS, data is expected to be an LSCRMEncryptedResponse whose decrypted
                // payload is the member header response.
                LSCRMMemberHeaderResponse data = (LSCRMMemberHeaderResponse) ( (LSCRMEncryptedResponse)resource.data).decryptedData;
                hasData = true;

                greetingMessage = data.getFirstName();
                memberIdLabel = String.format( MTRMobileApplication.getCurrentActivity().getString( R.string.pro_member_id ), data.memberNo );
                memberNo = data.memberNo;
                // Only this branch sets referralCode; the other branches keep the empty default.
                referralCode = data.getReferralNumber();
                pointBalance = data.getPointBalance();
                pointBalanceInteger = data.getPointBalanceInteger();
                totalPointBalanceInteger = data.getTotalPointBalanceInteger();
                pointBalanceApiValue = data.getPointBalanceAPIValue();
                pointExpiryText = data.getPointExpiry( MTRMobileApplication.getCurrentActivity().getString( R.string.ph_expiry_date) );

                // For 3 unread items out of 10, hasUnreadInbox is true and INBOX_TOTAL is
                // formatted with "3" and "10".
                hasUnreadInbox = data.unreadInboxItem > 0;
                inboxTotalText = String.format( MTRMobileApplication.getCurrentActivity().getString( R.string.INBOX_TOTAL ), String.valueOf(data.unreadInboxItem), String.valueOf(data.totalInboxItem) );

                footerText = "";
            }
            else if (status == Resource2.Status.ERROR) {
                hasData = false;

                greetingMessage = "-";
                memberIdLabel = "";
                memberNo = "";
                pointBalance = "-";
                Object data = resource.data;
                // A double dash marks an error whose payload came back but failed to decrypt. A
                // single dash covers errors with no payload, or with a payload that did decrypt.
                pointBalanceInteger = data != null && !((LSCRMEncryptedResponse)data).decryptSuccess ? "--" : "-";
                totalPointBalanceInteger = data != null && !((LSCRMEncryptedResponse)data).decryptSuccess ? "--" : "-";
                pointBalanceApiValue = "";
                pointExpiryText = String.format( MTRMobileApplication.getCurrentActivity().getString( R.string.ph_expiry_date), "-" );

                hasUnreadInbox = false;
                inboxTotalText = "";

                footerText = "";

                AppLogger.logException( "LSMainMenuMemberHeader", "Error Received: " + resource.getErrorMessage(), resource.error );
            }
            else {
                hasData = false;

                greetingMessage = MTRMobileApplication.getCurrentActivity().getString( R.string.Loading );
                memberIdLabel = "";
                memberNo = "";
                pointBalance = "-";
                pointBalanceInteger = "-";
                totalPointBalanceInteger = "-";
                pointBalanceApiValue = "";
                pointExpiryText = " ";

                hasUnreadInbox = false;
                inboxTotalText = "";

                footerText = "";
            }
        }

        static MemberHeader from(LsSessionManager.SessionState sessionState) {
            // A LOGGED_IN state that has no resource yet is shown as logged out.
            if (sessionState.state == AuthSession.AuthState.LOGGED_IN && sessionState.resource != null) {
                return new MemberHeader(sessionState.resource);
            } else {
                return new MemberHeader();
            }
        }

        public String getTotalPointBalanceText() {
            return AppUtils.formatWithCommas(totalPointBalanceInteger);
        }
    }
}
