/*
 * Runtime exception that carries a decoded ticket response whose status check failed, using that
 * response's display message as the exception message.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.result;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.response.LSHRTicketBaseResponse;

public class TicketResponseException extends RuntimeException {
    public final LSHRTicketBaseResponse response;

    TicketResponseException(LSHRTicketBaseResponse response, Exception exception) {
        super(response.getDisplayMessage(), exception);
        this.response = response;
    }
}
