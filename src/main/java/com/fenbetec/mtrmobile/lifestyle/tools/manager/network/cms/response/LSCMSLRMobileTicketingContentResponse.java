/*
 * Ties LSCMSBaseResponse to HRMobileTicketingContent entries with no added members.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;

public class LSCMSLRMobileTicketingContentResponse extends LSCMSBaseResponse<HRMobileTicketingContent> {
}
