/*
 * Revoked ticket key query response: product group, key type, product type and test mode, with a
 * list of keys that identifies each entry only by keyType and keySubVer.
 */
package com.brabeto.sjqr.backendservice.model.response;

import java.util.ArrayList;
import java.util.List;

/**
 * SJCP Query Revoked Ticket Key API
 */

public class SJQRMobileSDKQueryRevokedTicketKey extends SJQRMobileSDKBaseHead{

    public ApiJsonData data = new ApiJsonData();

    public class ApiJsonData{

        public String productGroup;
        public String keyType;
        public String productType;
        public int testMode;
        public List<ApiJSONDataKey> keys = new ArrayList<ApiJSONDataKey>();

        public class ApiJSONDataKey {
            public String keyType;
            public String keySubVer;
        }

    }
}
