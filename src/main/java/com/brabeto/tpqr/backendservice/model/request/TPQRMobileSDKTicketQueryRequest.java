/*
 * Ticket query by member, purchase dates and ticket ids; the id list starts empty and paging
 * defaults to offset 0 and limit 20, unlike the sales query's limit 0.
 */
package com.brabeto.tpqr.backendservice.model.request;

import java.util.ArrayList;
import java.util.List;

public class TPQRMobileSDKTicketQueryRequest {

    public TPQRMobileSDKTicketQueryRequest() {
        super();
    }

    public TPQRMobileSDKAuth auth;
    public String   mtrMemberId;
    public String   purchaseDateFrom;
    public String   purchaseDateTo;
    public List<String> ticketIds = new ArrayList<String>();
    public int offset  = 0;
    public int limit   = 20;
}
