/*
 * Typed CMS response whose entries are smart-parking redemption items, read through the base
 * accessors.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRSmartParkingRedemption;

public class LSCMSCarParkLinkupResponse extends LSCMSBaseResponse<MTRSmartParkingRedemption> {
}
