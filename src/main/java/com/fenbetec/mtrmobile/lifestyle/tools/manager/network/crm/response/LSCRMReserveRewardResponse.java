/*
 * Extends LSCRMBaseResponse with a single memRewardID string field.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

@SuppressWarnings("unused")
public class LSCRMReserveRewardResponse extends LSCRMBaseResponse
{
     public String memRewardID;
}
