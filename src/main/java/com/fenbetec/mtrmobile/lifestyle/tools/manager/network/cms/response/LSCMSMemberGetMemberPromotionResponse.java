/*
 * Typed CMS response whose entries are MemberGetMemberPromotion items, with no added members.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MemberGetMemberPromotion;

public class LSCMSMemberGetMemberPromotionResponse extends LSCMSBaseResponse<MemberGetMemberPromotion> {
}
