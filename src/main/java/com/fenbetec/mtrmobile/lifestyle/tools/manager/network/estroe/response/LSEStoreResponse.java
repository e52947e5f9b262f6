/*
 * Generic holder of one data value of any base-response subtype.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.response;

public class LSEStoreResponse<T extends LSEStoreBaseResponse> {

    public T data;

}
