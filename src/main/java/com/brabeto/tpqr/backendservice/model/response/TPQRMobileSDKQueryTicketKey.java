/*
 * Ticket-key response echoing the queried product group, key type, product type and test mode,
 * with a key list that starts empty.
 */
package com.brabeto.tpqr.backendservice.model.response;

import java.util.ArrayList;
import java.util.List;

public class TPQRMobileSDKQueryTicketKey extends TPQRMobileSDKBaseHead {

    public TPQRMobileSDKQueryTicketKey() {
        super();
    }

    public class ApiJsonData {
        public String productGroup;
        public String keyType;
        public String productType;
        public int testMode;

        /**
         * Each key holds its algorithm version as an int but keyVer and keySubVer as strings, and
         * its effective and expiry times as strings that are not parsed in this class.
         */
        public class ApiJSONDataKey {
            public int algVer;
            public String keyType;
            public String effectiveTime;
            public String status;
            public String expiryTime;
            public String keyValue;
            public String keyVer;
            public String keySubVer;
        }
        public List<ApiJSONDataKey> keys = new ArrayList<ApiJSONDataKey>();
    }
    public ApiJsonData data  = new ApiJsonData();
}
