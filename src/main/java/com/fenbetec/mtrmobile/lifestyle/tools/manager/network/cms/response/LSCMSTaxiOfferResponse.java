/*
 * Taxi offer reply whose isEmpty is true only when entries was parsed and holds zero items; a null
 * list does not count as empty.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TaxiOffer;

/**
 * Taxi Offer result item for CMS
 */
public class LSCMSTaxiOfferResponse extends LSCMSBaseResponse<TaxiOffer> {

    @Override
    public boolean isEmpty() {
        return entries != null && entries.size() == 0;
    }
}
