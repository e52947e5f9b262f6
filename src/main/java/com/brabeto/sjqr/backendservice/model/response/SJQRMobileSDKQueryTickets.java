/*
 * Response of the member ticket query: a list of tickets, each with IDs, type and class codes and
 * station IDs. Entries also hold issue, sales and validity times, amount and currency, ride
 * limits, status and a version number.
 */
package com.brabeto.sjqr.backendservice.model.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Sjcp Query Ticket API
 */

public class SJQRMobileSDKQueryTickets extends SJQRMobileSDKBaseHead{

    public ApiJsonData data = new ApiJsonData();

    public class ApiJsonData{


        public List<ApiJSONTickets> tickets = new ArrayList<ApiJSONTickets>();

        /**
         * A non-static inner class, so every ticket keeps a hidden reference to the ApiJsonData
         * that created it.
         */
        public class ApiJSONTickets implements Cloneable{
            public String ticketId;
            public int testMode;
            public String salesId;
            public int ticketType;
            public int ticketSubtype;
            public int passengerType;
            public int promotionCode;
            public int entryStationId;
            public int exitStationId;
            public String issueTime;
            public String ticketStatusUpdateTime;
            public String salesTime;
            public String validEndDate;
            public String validityStartTime;
            public String validityEndTime;
            /**
             * ticketAmount is a float here, while the sales-ID ticket model holds it as an int.
             */
            public float ticketAmount;
            public int ticketCurrency;
            public String fundSourceTranId;
            public String ticketData;
            public int rideMaxDay;
            public int rideMaxCount;
            public int redeemFlag;
            public int aelZone;
            public int fundSourceId;
            public int ticketClass;
            public String ticketStatus;

            public int version;

            public String salesRef;
            public String validStartDate;

            /**
             * Shallow copy via super.clone(); all fields are Strings or primitives, so changing
             * the copy leaves the original unchanged.
             */
            @Override
            public Object clone() throws CloneNotSupportedException {
                return super.clone();
            }
        }
    }
}
