/*
 * Empty response type; it adds nothing to the base class.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response;

public class LSPostMemberMobileLocationBasedMessageEntitledResponse extends LSContentServiceBaseResponse {

}
