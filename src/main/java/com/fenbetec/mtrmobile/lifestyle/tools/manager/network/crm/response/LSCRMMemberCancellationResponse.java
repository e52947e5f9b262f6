/*
 * Declares no fields or methods of its own beyond LSCRMBaseResponse.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

public class LSCRMMemberCancellationResponse extends LSCRMBaseResponse {


}
