/*
 * Carries a status code, message and details, with no behaviour of its own.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response;

public class LSPostMemberContentResponse extends LSContentServiceBaseResponse {

    public int statusCode;

    public String message;

    public String details;

}
