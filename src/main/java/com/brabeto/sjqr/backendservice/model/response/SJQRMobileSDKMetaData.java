/*
 * Message metadata filled at construction: a random UUID msgId, the current time as an ISO 8601
 * msgTime, and deviceType "MOA", so each instance gets its own ID and time.
 */
package com.brabeto.sjqr.backendservice.model.response;

import com.brabeto.sjqr.utils.SJQRMobileSDKDateFormat;

import java.util.Date;
import java.util.UUID;

/**
 * metadata for api
 */
public class SJQRMobileSDKMetaData {

    public String msgId = UUID.randomUUID().toString();
    public String msgTime = SJQRMobileSDKDateFormat.getISO8601Timestamp(new Date());
    public String deviceType = "MOA";
}
