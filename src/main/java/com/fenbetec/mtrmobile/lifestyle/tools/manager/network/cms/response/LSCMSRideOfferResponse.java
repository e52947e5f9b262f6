/*
 * Typed ride-offer response with its own emptiness rule.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer;

public class LSCMSRideOfferResponse extends LSCMSBaseResponse<RideOffer> {

    /**
     * A null entries list counts as not empty, and only a non-null list of size zero gives true.
     */
    @Override
    public boolean isEmpty() {
        return entries != null && entries.size() == 0;
    }
}
