package com.fenbetec.mtrmobile.lifestyle.tools.manager.session;

/**
 * Session checks the in-app web pages make: those of LsSessionManager.
 */
public final class SessionHelper {

    private SessionHelper() {
    }

    /** True when the member's mobile number was revoked. */
    public static boolean isMobileRevoked() {
        return LsSessionManager.isMobileRevoked();
    }
}
