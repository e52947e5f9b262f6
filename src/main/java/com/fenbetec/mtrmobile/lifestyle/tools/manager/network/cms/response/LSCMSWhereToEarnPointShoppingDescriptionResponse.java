/*
 * Typed CMS reply whose entries are WhereToEarnPoint records, with no added behaviour.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WhereToEarnPoint;

public class LSCMSWhereToEarnPointShoppingDescriptionResponse extends LSCMSBaseResponse<WhereToEarnPoint> {

}
