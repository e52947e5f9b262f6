/*
 * Envelope that the response models extend: message metadata plus a result with a numeric code and
 * a message, both created non-null at construction.
 */
package com.brabeto.sjqr.backendservice.model.response;

/**
 * BaseHead json
 */
public class SJQRMobileSDKBaseHead {


    public SJQRMobileSDKMetaData metadata = new SJQRMobileSDKMetaData();
    public ApiJsonResult result = new ApiJsonResult();

    public class ApiJsonResult{
        public int code;
        public String message;
    }

    public abstract class ApiJsonData{

    }

}
