/*
 * Extends LSCRMBaseResponse with a Date datetime, an int returnCode, and error and displayMessage
 * strings.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

import java.util.Date;

public class LSCRMUpdateQRTicketStatusResponse extends LSCRMBaseResponse
{
	public Date datetime;
	public int returnCode;
	public String error;
	public String displayMessage;
}
