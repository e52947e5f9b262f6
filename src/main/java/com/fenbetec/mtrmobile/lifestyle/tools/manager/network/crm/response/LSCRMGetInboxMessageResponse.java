/*
 * CRM response for a single inbox message; type and isRead are boxed, so they stay null, not 0 or
 * false, when unset.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

import java.util.Date;

public class LSCRMGetInboxMessageResponse extends LSCRMBaseResponse {

    public String inboxMessageID;
    public String inboxMessageTitle;
    public String contentTitle;
    public  String content;
    public Long type;
    public String buttonLabel;
    public String appDeepLink;
    public String inboxMessageImg;
    public Date inboxMessageDate;
    public Boolean isRead;
}
