/*
 * Common head for each response: every new instance gets its own metadata, so its own msgId and
 * msgTime, and a result whose code starts at 0 and message at null.
 */
package com.brabeto.tpqr.backendservice.model.response;

public class TPQRMobileSDKBaseHead {

    public abstract class ApiJsonData {
    }

    public class ApiJsonResult {
        public int code;
        public String message;
    }

    public TPQRMobileSDKMetaData   metadata = new TPQRMobileSDKMetaData();
    public ApiJsonResult result   = new TPQRMobileSDKBaseHead.ApiJsonResult();

}
