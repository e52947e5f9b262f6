/*
 * Declares no members; it only extends LSCRMBaseResponse.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

public class LSCRMMemberLogoutResponse extends LSCRMBaseResponse {


}
