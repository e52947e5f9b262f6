/*
 * Base response for badge replies: a status code and a return code, with "200" as the success
 * constant.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSResponse;

public class LSBadgeEngineBaseResponse extends LSCMSResponse {
    public static final String STATUS_CODE_SUCCESS = "200";

    public String statusCode;
    public String returnCode;
}
