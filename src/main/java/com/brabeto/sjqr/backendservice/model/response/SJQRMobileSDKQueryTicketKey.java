/*
 * Ticket key query response: product group, key type, product type and test mode, with a list of
 * keys, each giving version, sub-version, value, effective and expiry times, status and algVer.
 */
package com.brabeto.sjqr.backendservice.model.response;

import java.util.ArrayList;
import java.util.List;

/**
 * SJCP Query Ticket Key API
 */

public class SJQRMobileSDKQueryTicketKey extends SJQRMobileSDKBaseHead{

    public ApiJsonData data = new ApiJsonData();

    public class ApiJsonData{

        public String productGroup;
        public String keyType;
        public String productType;
        public int testMode;
        public List<ApiJSONDataKey> keys = new ArrayList<ApiJSONDataKey>();

        /**
         * Unlike the revoked key entries, each entry here carries the key value and its validity
         * window.
         */
        public class ApiJSONDataKey {
            public String keyType;
            public String keySubVer;
            public String keyVer;
            public String keyValue;
            public String effectiveTime;
            public String expiryTime;
            public String status;
            public int algVer;
        }

    }
}
