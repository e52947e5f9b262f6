/*
 * Extends LSCRMBaseResponse with inboxID plus boxed status and isRead fields that may be null.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

@SuppressWarnings("unused")
public class LSCRMSetInboxMessageStatusResponse extends LSCRMBaseResponse
{
	public String inboxID;
	public Long  status;
	public Boolean isRead;
}
