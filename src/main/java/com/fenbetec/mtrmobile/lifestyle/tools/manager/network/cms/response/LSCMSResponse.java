/*
 * Abstract supertype with no members, shared by the response classes here.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

public abstract class LSCMSResponse {
}
