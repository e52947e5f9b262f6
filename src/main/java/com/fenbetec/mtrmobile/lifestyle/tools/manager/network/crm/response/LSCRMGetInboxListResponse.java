/*
 * CRM inbox list response; noOfMessages is a separate field, and nothing here ties it to the size
 * of messageList.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

import java.util.Date;
import java.util.List;

public class LSCRMGetInboxListResponse extends LSCRMBaseResponse {
    public int noOfMessages;
    public List<MessageList> messageList;

    public class MessageList {
        public String inboxMessageID;
        public String inboxMessageTitle;
        public String inboxMessagePreview;
        public Date inboxMessageDate;
        public boolean isRead;
        public int type;
    }
}
