/*
 * Sales-ticket response: one salesId and its tickets, each with amount, status, validity, ride
 * limits, stations, PTFSS registration, card and encrypted ticket data. The ticket list starts
 * empty, and the data object is created with the response.
 */
package com.brabeto.tpqr.backendservice.model.response;

import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKOctopusCard;

import java.util.ArrayList;
import java.util.List;

public class TPQRMobileSDKQuerySalesTicket extends TPQRMobileSDKBaseHead {

    public TPQRMobileSDKQuerySalesTicket() {
        super();
    }

    public class ApiJsonData {
        /**
         * This salesId and the salesId inside each ticket are separate fields, and nothing in this
         * class ties them together.
         */
        public String    salesId;
        public class ApiJSONTickets implements Cloneable{
            public String                 ticketId;
            public int         qrCodeType;
            public String                 fundSourceTranId;
            public int         ticketAmount;
            public String                 ticketStatus;
            public String                 ticketStatusUpdateTime;
            public String                 validityStartTime;
            public String                 validityEndTime;
            public int         ticketType;
            public int         ticketSubtype;

            /**
             * Unset int fields read as 0, so a 0 here cannot be told apart from a value that was
             * never filled in.
             */
            public int         rideMaxCount;
            public int         rideMaxDay;
            public int         remainRides;
            public int         promotionCode;
            public int         entryStationId;
            public int         exitStationId;
            public int         passengerType;
            public int         ticketClass;
            public int         fundSourceId;
            public int         ptfssStatus;
            public String                 ptfssRegDateTime;
            public String                 salesId;
            public String                 salesRef;
            public int         ticketCurrency;
            public String                 validStartDate;
            public String                 validEndDate;
            public String                 issueTime;
            public String                 activationExpireTime;

            public TPQRMobileSDKOctopusCard   octopusCard;
            public TPQRMobileSDKEncTicket     encTicket;

            /**
             * super.clone makes a shallow copy: the clone shares octopusCard and encTicket with
             * the original, so changes to those objects show in both. Implementing Cloneable is
             * what keeps Object.clone from throwing.
             */
            @Override
			public Object clone() throws CloneNotSupportedException {
				return super.clone();
			}

        }
        public List<ApiJSONTickets> tickets = new ArrayList<ApiJSONTickets>();
    }
    public ApiJsonData data  = new ApiJsonData();

}
