/*
 * Extends LSCRMBaseResponse with two string identifiers, pointTrxID and transactionReferenceId.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

@SuppressWarnings("unused")
public class LSCRMSubmitCitiTelneRaResponse extends LSCRMBaseResponse
{
    public String pointTrxID;
    public String transactionReferenceId;
}
