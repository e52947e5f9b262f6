package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

/**
 * Base class of CRM response types
 */
public abstract class LSCRMBaseResponse {
}
