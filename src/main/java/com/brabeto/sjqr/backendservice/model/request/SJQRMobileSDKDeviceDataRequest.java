/*
 * Holds the data types whose versions the device asks about; the list starts empty.
 */
package com.brabeto.sjqr.backendservice.model.request;

import java.util.ArrayList;
import java.util.List;

/**
 * Sjcp device data version query request
 */

public class SJQRMobileSDKDeviceDataRequest {

    public List<DataVersion> dataVersions = new ArrayList<DataVersion>();

    /**
     * A non-static inner class, so entries are created as request.new DataVersion(); each defaults
     * to dataType "ALL" and testMode 0.
     */
    public class DataVersion{
        public String dataType = "ALL";
        public int testMode = 0;
    }

}
