/*
 * Response subtype that holds a single public multipassToken string.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.response;

public class LSEStoreMultipassResponse extends LSEStoreBaseResponse {

    // Success Response
    public String multipassToken;


}
