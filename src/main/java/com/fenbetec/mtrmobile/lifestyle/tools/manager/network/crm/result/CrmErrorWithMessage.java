package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

/**
 * A CRM error whose message came from the server and is shown to the user as is.
 */
public class CrmErrorWithMessage extends RuntimeException {

    public CrmErrorWithMessage(String message, Throwable cause) {
        super(message, cause);
    }
}
