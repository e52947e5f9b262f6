/*
 * Request body listing the data versions to ask for; the list starts empty and each entry defaults
 * to dataType "ALL" with testMode 0.
 */
package com.brabeto.tpqr.backendservice.model.request;

import java.util.ArrayList;
import java.util.List;

public class TPQRMobileSDKDeviceDataRequest {

    public TPQRMobileSDKDeviceDataRequest() {
        super();
    }

    /**
     * Non-static, so each DataVersion has to be built from a request instance, as in request.new
     * DataVersion().
     */
    public class DataVersion {
        public String dataType = "ALL";
        public int testMode = 0;
    }

    public List<DataVersion> dataVersions = new ArrayList<DataVersion>();
}
