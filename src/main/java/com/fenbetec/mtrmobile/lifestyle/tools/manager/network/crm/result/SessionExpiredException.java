/*
 * A session-expiry error whose getMessage returns a stored display message rather than the
 * cause's; the result live data classes test for it to start a device login.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

public class SessionExpiredException extends RuntimeException {

    public static final String RETURN_CODE = "103000200";

    public String DISPLAY_MESSAGE;

    public SessionExpiredException(Throwable throwable, String displayMessage) {
        super(throwable);
        DISPLAY_MESSAGE = displayMessage;
    }

    /**
     * Wraps the session error that caused it and shows that error's message.
     */
    public SessionExpiredException(Throwable throwable) {
        // A null cause gives a null display message.
        this(throwable, throwable != null ? throwable.getMessage() : null);
    }

    @Override
    public String getMessage() {
        return DISPLAY_MESSAGE;
    }
}
