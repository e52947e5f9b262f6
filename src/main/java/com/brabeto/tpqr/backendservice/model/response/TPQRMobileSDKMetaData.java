package com.brabeto.tpqr.backendservice.model.response;

import com.brabeto.tpqr.utils.TPQRMobileSDKDateFormat;

import java.util.Date;
import java.util.UUID;

/**
 * Each new instance draws a random msgId and stamps msgTime at the moment of construction, so
 * every response head gets its own id and time; deviceType "MOA" matches the upload request's
 * device type defaults.
 */
public class TPQRMobileSDKMetaData {

    public TPQRMobileSDKMetaData() {
        super();
    }

    public String msgId = UUID.randomUUID().toString();
    public String msgTime = TPQRMobileSDKDateFormat.getISO8601Timestamp( new Date() );
    public String deviceType = "MOA";
}
