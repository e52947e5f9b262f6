/*
 * Typed CMS reply whose entries are LSRidePageMessage records, marked Serializable with no added
 * members.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSRidePageMessage;

import java.io.Serializable;

public class LSRidePageMessageResponse extends LSCMSBaseResponse<LSRidePageMessage> implements Serializable {
}
