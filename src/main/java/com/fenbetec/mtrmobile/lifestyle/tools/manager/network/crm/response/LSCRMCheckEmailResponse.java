/*
 * CRM response with one availability flag, false when unset.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

public class LSCRMCheckEmailResponse extends LSCRMBaseResponse {
    public boolean isAvailable;
}
