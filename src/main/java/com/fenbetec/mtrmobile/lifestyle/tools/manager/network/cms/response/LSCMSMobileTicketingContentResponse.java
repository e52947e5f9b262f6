/*
 * Typed CMS response whose entries are HRMobileTicketingContent items, adding nothing.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;

public class LSCMSMobileTicketingContentResponse extends LSCMSBaseResponse<HRMobileTicketingContent> {
}
