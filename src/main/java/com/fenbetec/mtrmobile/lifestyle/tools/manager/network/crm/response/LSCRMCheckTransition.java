/*
 * CRM response with four availability flags; each stays false unless the response sets it.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

public class LSCRMCheckTransition extends LSCRMBaseResponse {
    public boolean isAvailableMtrClubID;
    public boolean isAvailableMobileNo;
    public boolean isAvailableOctopus;
    public boolean isAvailableEmail;
}
