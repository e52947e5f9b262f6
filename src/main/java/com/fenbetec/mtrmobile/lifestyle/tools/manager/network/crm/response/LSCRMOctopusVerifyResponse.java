/*
 * Empty subclass of LSCRMBaseResponse; unused warnings are suppressed on it.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

@SuppressWarnings("unused")
public class LSCRMOctopusVerifyResponse extends LSCRMBaseResponse {
}
