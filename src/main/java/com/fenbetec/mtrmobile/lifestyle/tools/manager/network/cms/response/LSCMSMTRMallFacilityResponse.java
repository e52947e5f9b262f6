/*
 * Ties LSCMSBaseResponse to MTRMallFacility entries with no added members.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallFacility;

public class LSCMSMTRMallFacilityResponse extends LSCMSBaseResponse<MTRMallFacility> {
}
