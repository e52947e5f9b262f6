/*
 * Declares an empty LSCRMBaseResponse subclass, adding no fields of its own.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

@SuppressWarnings("unused")
public class LSCRMResetPasswordResponse extends LSCRMBaseResponse {}
