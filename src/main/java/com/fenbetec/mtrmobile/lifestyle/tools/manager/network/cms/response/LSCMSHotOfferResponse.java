/*
 * Types the CMS hot-offer response as inherited entries of HotOffer, each with a title, privilege
 * promotions and point-earning offers. The HotOffer getters take the first element of each list
 * and walk nested fields. They return null at any missing link or empty list instead of throwing.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;

import java.util.List;

public class LSCMSHotOfferResponse extends LSCMSBaseResponse<LSCMSHotOfferResponse.HotOffer> {

    public static class HotOffer {

        public String title;

        public List<PrivilegePromotion> privilegePromotions;

        public List<PointEarningOffer> point_earning_offer;

        /**
         * Only the first promotion is ever used. Any later elements in the list are ignored by all
         * getters here.
         */
        public PrivilegePromotion getPrivilegePromotion() {
            if (privilegePromotions != null && privilegePromotions.size() > 0) {
                return privilegePromotions.get(0);
            }
            return null;
        }

        /**
         * Calls getPrivilegePromotion up to three times, each reading element 0 again. Returns the
         * banner url, or null when there is no promotion or no banner.
         */
        public String getPrivilegePromotionBanner() {
            if (getPrivilegePromotion() != null && getPrivilegePromotion().banner != null) {
                return getPrivilegePromotion().banner.url;
            }
            return null;
        }

        /**
         * Walks from the promotion to its categories wrapper, then to that wrapper's categories
         * list, then to the first category's offerType. Returns null at any null link or at an
         * empty list.
         */
        public String getPrivilegeOfferType() {
            if (getPrivilegePromotion() != null) {
                if (getPrivilegePromotion().categories != null) {
                    if (getPrivilegePromotion().categories.categories != null) {
                        if (getPrivilegePromotion().categories.categories.size() > 0) {
                            return getPrivilegePromotion().categories.categories.get(0).offerType;
                        }
                    }
                }
            }
            return null;
        }

        public PointEarningOffer getPointEarningOffer() {
            if (point_earning_offer != null && point_earning_offer.size() > 0) {
                return point_earning_offer.get(0);
            }
            return null;
        }

    }

}
