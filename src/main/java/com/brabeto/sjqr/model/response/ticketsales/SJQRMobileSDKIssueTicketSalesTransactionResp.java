/*
 * Base status plus a salesId string, the same key that each SJQRMobileSDKTicket carries.
 */
package com.brabeto.sjqr.model.response.ticketsales;

import com.brabeto.sjqr.model.response.SJQRMobileSDKBaseResp;

public class SJQRMobileSDKIssueTicketSalesTransactionResp extends SJQRMobileSDKBaseResp {
    public String salesId;
}
