package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketPurchase;

/**
 * The "ticket_purchase_list" entries, one MTRTicketPurchase per ticket type. They are taken in the
 * CMS list order, the order of the purchase screen's tabs: monthly pass, Airport Express, others.
 * A type missing from the list gives null.
 */
public class LSCMSMTRTicketPurchaseListResponse extends LSCMSBaseResponse<MTRTicketPurchase> {

    public MTRTicketPurchase getGarreVioData() {
        return getEntry(0);
    }

    public MTRTicketPurchase getAirportExpressData() {
        return getEntry(1);
    }

    public MTRTicketPurchase getOtherTicketData() {
        return getEntry(2);
    }
}
