/*
 * Status code and message that the SDK response models extending this class share.
 */
package com.brabeto.sjqr.model.response;

public class SJQRMobileSDKBaseResp {

    public int returnCode;
    public String returnMessage;

}
