/*
 * Adds ticketSubtype and promotionCode, both starting at 0, to the generic ticket option, with its
 * type parameter fixed to Integer.
 */
package com.brabeto.tpqr.backendservice.model.request;

import com.brabeto.tpqr.model.request.TPQRMobileSDKTicketOption;

public class TPQRMobileSDKServerTicketOption extends TPQRMobileSDKTicketOption<Integer> {

    public TPQRMobileSDKServerTicketOption() {
        super();
    }

    public int ticketSubtype  = 0;
    public int promotionCode  = 0;
}
