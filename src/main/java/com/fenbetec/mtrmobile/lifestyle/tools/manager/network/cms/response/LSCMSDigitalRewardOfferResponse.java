/*
 * Typed CMS response of digital reward offers that can find a gift by id across all offers.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardGift;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardOffer;

public class LSCMSDigitalRewardOfferResponse extends LSCMSBaseResponse<DigitalRewardOffer> {
    /**
     * Walks each offer's gifts in order and returns the first gift whose giftId equals the
     * argument exactly. Returns null when no gift matches.
     */
    public DigitalRewardGift getGift(String giftId) {
        for (DigitalRewardOffer offer : entries) {
            for (DigitalRewardGift drg : offer.digitalRewardGift) {
                if(giftId.equals(drg.giftId)) {
                    return drg;
                }
            }
        }

        return null;
    }
}
