/*
 * Base response extended with a ticket id and a list of TPQRJourneys database records.
 */
package com.brabeto.tpqr.model.response.journey;

import com.brabeto.tpqr.database.model.TPQRJourneys;
import com.brabeto.tpqr.model.response.TPQRMobileSDKBaseResp;

import java.util.List;

public class QueryTicketJourneyResp extends TPQRMobileSDKBaseResp {


    public String ticketId;

    public List<TPQRJourneys> dbtpqrJourneysList;
}
