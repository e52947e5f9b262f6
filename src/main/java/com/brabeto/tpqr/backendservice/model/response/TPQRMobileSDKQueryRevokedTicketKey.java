/*
 * Revoked-key response echoing the queried product group, key type, product type and test mode,
 * with a list of revoked keys, each given by key type and sub-version, that starts empty.
 */
package com.brabeto.tpqr.backendservice.model.response;

import java.util.ArrayList;
import java.util.List;

public class TPQRMobileSDKQueryRevokedTicketKey extends TPQRMobileSDKBaseHead {

    public TPQRMobileSDKQueryRevokedTicketKey() {
        super();
    }

    public class ApiJsonData {
        public String productGroup;
        public String keyType;
        public String productType;
        public int testMode;

        public class ApiJSONDataKey {
            public String keyType;
            public String keySubVer;
        }
        public List<ApiJSONDataKey> keys = new ArrayList<ApiJSONDataKey>();
    }
    public ApiJsonData data  = new ApiJsonData();
}
