/*
 * Ticket query response: a list of tickets, each holding member, sales and fund-source ids, status
 * and validity times, ride limits, stations, PTFSS state and the card. The list starts empty, and
 * the data object is made together with the response.
 */
package com.brabeto.tpqr.backendservice.model.response;

import com.brabeto.tpqr.backendservice.model.request.TPQRMobileSDKOctopusCard;

import java.util.ArrayList;
import java.util.List;

public class TPQRMobileSDKQueryTickets extends TPQRMobileSDKBaseHead {

    public TPQRMobileSDKQueryTickets() {
        super();
    }

    public class ApiJsonData {
        /**
         * Non-static inner class, so a ticket needs an enclosing ApiJsonData, as in data.new
         * ApiJSONTickets().
         */
        public class ApiJSONTickets implements Cloneable{
            public String                     mtrMemberId;
            public String                     ticketId;
            public String                     salesId;
            public int             qrCodeType;
            public String                     fundSourceTranId;
            public String                     salesTime;
            public String                     ticketStatusUpdateTime;
            public int             ticketAmount;
            public String                     ticketStatus;
            public String                     validityStartTime;
            public String                     validityEndTime;
            public int             ticketType;
            public int             ticketSubtype;
            /**
             * aelZone, like version, testMode and redeemFlag, has no counterpart in the
             * sales-ticket response's ticket class.
             */
            public int             aelZone;
            public int             ticketCurrency;
            public String                     salesRef;
            public int             fundSourceId;
            /**
             * Held as a plain string, whereas the sales-ticket response carries its ticket data in
             * a TPQRMobileSDKEncTicket object with a key version.
             */
            public String                     ticketData;
            public int             version;
            public int             testMode;
            public TPQRMobileSDKOctopusCard   octopusCard;
            public String                     issueTime;
            public int             rideMaxCount;
            public int             rideMaxDay;
            public int             remainRides;
            public int             entryStationId;
            public int             exitStationId;
            public int             ticketClass;
            public int             passengerType;
            public int             promotionCode;
            public int             redeemFlag;
            public int             ptfssStatus;
            public String                     ptfssRegDateTime;
            public String                     validStartDate;
            public String                     validEndDate;
            public String                     activationExpireTime;

            /**
             * Shallow copy through super.clone: primitives and string references are copied, but
             * the clone shares its octopusCard object with the original, so changes to the card
             * show in both.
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
