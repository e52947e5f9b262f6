/*
 * Extends LSCRMBaseResponse with a datetime field kept as a plain string.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

@SuppressWarnings("unused")
public class LSCRMServerTimeResponse extends LSCRMBaseResponse
{
	public String datetime;
}
