package com.fenbetec.mtrmobile.lifestyle.tools.manager.session;

import android.os.Parcelable;

import androidx.lifecycle.MediatorLiveData;

/**
 * Abstract base class for login flows.
 * Manages flow state and holds the authentication tokens.
 * <p>
 * Login flow states:
 * {@link #STATE_LOADING} → {@link #STATE_OTP_REQUIRED} / {@link #STATE_VERIFIED} (success)
 * {@link #STATE_LOADING} → {@link #STATE_ERROR} (failure)
 *
 * @see LoginResult
 * @see TouchIDLoginResult
 * @see com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession
 */
public abstract class BaseLoginResult extends MediatorLiveData<Integer> implements Parcelable {

    // ========================================================================
    // State Constants
    // ========================================================================

    /** No verification session was returned; the tokens have been saved and the session is logged in. */
    public static int STATE_VERIFIED = 2;

    /** ADB2C and/or CRM request in progress. */
    public static int STATE_LOADING = 1;

    /** The member session returned a verification session; OTP verification must follow before the login is saved. */
    public static int STATE_OTP_REQUIRED = 3;

    /** Any failure in the login flow (network, server, or missing data). */
    public static int STATE_ERROR = 4;

    // ========================================================================
    // Protected Fields
    // ========================================================================

    protected String accessToken;
    /**
     * Filled from the token response and the member session response. Subclasses write them to a
     * parcel and read them back in the same order.
     */
    protected String refreshToken;
    /**
     * Either the server value, or the fallback taken from AuthSession when the server returns
     * none. Replaced by verifyOtp.
     */
    protected String deviceSessionId;


    /**
     * Shared singleton, taken when the object is created. completeOtpLogin saves the tokens and
     * the device session ID through it and marks the session logged in.
     */
    AuthSession authSession = AuthSession.getInstance();


}
