package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

/**
 * Session expired (return code 103000200) as raised by the CRM parsers; the display message comes
 * from the server's error body.
 */
public class CrmSessionErrorResult extends SessionExpiredException {

    public CrmSessionErrorResult(Throwable throwable, String displayMessage) {
        super(throwable, displayMessage);
    }
}
