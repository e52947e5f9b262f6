/*
 * Base for payload types that LSCRMEncryptedResponse decrypts into.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

public abstract class LSCRMBaseEncryptedResponse {

    public String encrypted;

}
