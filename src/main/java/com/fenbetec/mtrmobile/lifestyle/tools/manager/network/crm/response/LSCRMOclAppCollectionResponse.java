/*
 * Carries a single token string on top of its base class.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

public class LSCRMOclAppCollectionResponse extends LSCRMBaseResponse {

    public String token;

}
