/*
 * A forced-logout error whose getMessage returns the display message given at construction rather
 * than the cause's; it carries a public RETURN_CODE constant.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

public class ForcedLogoutException extends RuntimeException {

    public static final String RETURN_CODE = "103000210";

    public String DISPLAY_MESSAGE;

    public ForcedLogoutException(Throwable throwable, String displayMessage) {
        super(throwable);
        DISPLAY_MESSAGE = displayMessage;
    }

    @Override
    public String getMessage() {
        return DISPLAY_MESSAGE;
    }
}
