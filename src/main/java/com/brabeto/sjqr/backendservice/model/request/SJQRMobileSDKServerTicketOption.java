/*
 * Adds ticketSubtype and promotionCode, both defaulting to 0, to the ticket option with its type
 * parameter fixed to Integer.
 */
package com.brabeto.sjqr.backendservice.model.request;

import com.brabeto.sjqr.model.request.SJQRMobileSDKTicketOption;

public class SJQRMobileSDKServerTicketOption extends SJQRMobileSDKTicketOption<Integer> {

    public int ticketSubtype = 0;
    public int promotionCode = 0;

}
