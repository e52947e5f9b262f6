package com.fenbetec.mtrmobile.lifestyle.tools.manager.session;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;

/**
 * The member session as the profile and ride screens read it: the login state with the member
 * header request, from LsSessionManager.
 */
public class SessionManager2 {

    public static class SessionInfo {
        public final AuthSession.AuthState state;
        /** The member header request; null until a logged-in session loads it. */
        public final Resource2 resource;
        /** The member profile is the member header, so this is the same request. */
        public final Resource2 profileResource;

        SessionInfo(LsSessionManager.SessionState sessionState) {
            state = sessionState.state;
            resource = sessionState.resource;
            profileResource = sessionState.resource;
        }
    }

    private static SessionManager2 instance;

    @SuppressWarnings("unchecked")
    public final LiveData<SessionInfo> sessionLiveData = Transformations.map(
            (LiveData<LsSessionManager.SessionState>) LsSessionManager.getInstance().loginResult, SessionInfo::new);

    public static synchronized SessionManager2 getInstance() {
        if (instance == null) {
            instance = new SessionManager2();
        }
        return instance;
    }

    public static boolean isLoggedIn() {
        return AuthSession.getInstance().isLoggedIn();
    }

    /** True while no member header is held: logged out, or a session not tied to a member. */
    public static boolean isAnonymous() {
        return getMember() == null;
    }

    public static boolean isGuestLogin() {
        return isAnonymous();
    }

    public static LSCRMMemberHeaderResponse getMember() {
        return LsSessionManager.getMember();
    }

    public static LSCRMMemberHeaderResponse getMemberHeader() {
        return getMember();
    }

    /** The member number, or "" when none is known. */
    public static String getMemberId() {
        return LsSessionManager.getMemberNo();
    }

    public void setMemberHeader(LSCRMMemberHeaderResponse memberHeader) {
        LsSessionManager.getInstance().saveMember(memberHeader);
    }

    /**
     * Drops the member header held in memory, so the next header load sets it again; full also
     * clears the member fields stored on the device.
     */
    public void reset(boolean full) {
        LsSessionManager manager = LsSessionManager.getInstance();
        if (full) {
            manager.clearMemberData();
        } else {
            manager.member = null;
        }
    }
}
