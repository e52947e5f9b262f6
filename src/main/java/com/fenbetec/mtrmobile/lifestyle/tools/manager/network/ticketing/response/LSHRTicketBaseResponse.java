/*
 * Abstract base for ticketing responses that holds status, version, locale, trace and error fields
 * as public strings. checkStatusCode is true only when status_code is exactly "200", and
 * isLRTicketResponse is true whenever esjt_version is non-null.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.response;

/**
 * Simple response wrapper for HRT Ticketing API
 */

public abstract class LSHRTicketBaseResponse {

    public String status_code;

    public String esjt_version;

    public String locale;

    public String trace_id;

    public String errorCode;

    public String errorMessage;

    public String displayErrorMessage;


    public boolean checkStatusCode() {
        // With the literal first, a null status_code returns false instead of throwing; "200 " or
        // "0200" also fail.
        if ("200".equals(this.status_code)) {
            return true;
        } else {
            return false;
        }
    }

    public String getDisplayMessage() {
        return this.displayErrorMessage;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }


    public boolean isLRTicketResponse() {
        // Any non-null value counts, including an empty string.
        if (this.esjt_version != null) {
            return true;
        }
        return false;
    }
}
