/*
 * Response of the ticket query by sales ID: the salesId, a total quantity and one entry per
 * ticket. Each entry holds issue and validity times and dates, type, class and passenger codes,
 * station IDs, amount and currency, status and the ticketData string.
 */
package com.brabeto.sjqr.backendservice.model.response;

import java.util.ArrayList;
import java.util.List;

/**
 * SJCP Query Ticket By Sales ID API
 */

public class SJQRMobileSDKQuerySalesTicket extends SJQRMobileSDKBaseHead{

    public ApiJsonData data = new ApiJsonData();

    public class ApiJsonData{

        public String salesId;
        public int ticketTotalQty;
        public List<ApiJSONTickets> tickets = new ArrayList<ApiJSONTickets>();

        /**
         * A non-static inner class, so each ticket holds a hidden reference to its enclosing
         * ApiJsonData.
         */
        public class ApiJSONTickets implements Cloneable{

            public String issueTime;
            public String validityStartTime;
            public String validityEndTime;
            public String validStartDate;
            public String validEndDate;
            public String ticketId;
            public int ticketType;
            public int ticketSubtype;
            public int passengerType;
            public int ticketClass;
            public String ticketStatus;
            public int promotionCode;
            public int entryStationId;
            public int exitStationId;
            public int fundSourceId;
            public int ticketAmount;
            public int ticketCurrency;
            public String salesRef;
            public String fundSourceTranId;
            public String ticketData;
            public String ticketStatusUpdateTime;

            /**
             * super.clone() makes a shallow copy; every field is a String or int, so the copy
             * shares nothing mutable with the original apart from the enclosing reference.
             */
            @Override
            public Object clone() throws CloneNotSupportedException {
                return super.clone();
            }
        }
    }
}
