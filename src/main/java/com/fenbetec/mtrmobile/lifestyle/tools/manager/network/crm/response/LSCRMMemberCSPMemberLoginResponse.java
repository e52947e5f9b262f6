/*
 * Adds nothing to LSCRMBaseResponse; warnings about it being unused are suppressed.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

@SuppressWarnings("unused")
public class LSCRMMemberCSPMemberLoginResponse extends LSCRMBaseResponse {

}
