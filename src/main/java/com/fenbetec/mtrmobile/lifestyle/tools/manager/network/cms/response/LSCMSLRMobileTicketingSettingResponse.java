/*
 * Ties LSCMSBaseResponse to HRMobileTicketingSetting entries with no added members.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingSetting;

public class LSCMSLRMobileTicketingSettingResponse extends LSCMSBaseResponse<HRMobileTicketingSetting> {
}
