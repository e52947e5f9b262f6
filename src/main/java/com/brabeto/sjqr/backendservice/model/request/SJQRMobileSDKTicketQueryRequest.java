/*
 * Paged ticket query by member and optional ticket IDs; offset starts at 0 and limit at 20, so an
 * unchanged request asks for the first 20 tickets.
 */
package com.brabeto.sjqr.backendservice.model.request;

import java.util.ArrayList;
import java.util.List;

/**
 * Sjcp Query Ticket API
 */

public class SJQRMobileSDKTicketQueryRequest {

    public String mtrMemberId;
    public List<String> ticketIds = new ArrayList<String>();
    public int offset = 0;
    public int limit = 20;
    public String statusFlag;
    public String reprintFlag;
    public String apiMode;
    public String validEndDateFrom;

}
