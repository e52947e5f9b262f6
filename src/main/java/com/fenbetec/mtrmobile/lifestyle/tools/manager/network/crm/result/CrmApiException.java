package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

/**
 * Forced logout (return code 103000210) as raised by the CRM parsers; the display message comes
 * from the server's error body.
 */
public class CrmApiException extends ForcedLogoutException {

    public CrmApiException(Throwable throwable, String displayMessage) {
        super(throwable, displayMessage);
    }
}
