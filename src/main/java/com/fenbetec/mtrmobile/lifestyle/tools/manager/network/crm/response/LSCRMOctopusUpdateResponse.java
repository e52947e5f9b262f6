/*
 * Declares no members of its own beyond LSCRMBaseResponse.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

public class LSCRMOctopusUpdateResponse extends LSCRMBaseResponse {


}
