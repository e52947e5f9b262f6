/*
 * Carries a verification session, a code prefix and a device session ID. Gson's SerializedName
 * accepts the device ID under any of four key spellings.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

import com.google.gson.annotations.SerializedName;

public class LSCRMMemberSessionResponse extends LSCRMBaseResponse {


    /**
     * Response field "verifyCodePrefix".
     */
    public String verifyCodePrefix;

    /**
     * Response field "verificationSession".
     */
    public String verificationSession;

    @SerializedName(value="deviceSessionID", alternate={"deviceSessionId", "DeviceSessionID", "DeviceSessionId"})
    public String deviceSessionID;
}
