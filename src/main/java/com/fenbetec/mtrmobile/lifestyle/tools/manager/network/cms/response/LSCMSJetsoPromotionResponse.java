/*
 * Models the CMS jetso promotion response as EntryList items. Each item holds hero and middle
 * lists of HeroJetsoOffer, which pair a display order with uid references.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import java.util.List;

public class LSCMSJetsoPromotionResponse extends LSCMSResponse {

    public List<EntryList> entries;

    public class HeroJetsoOfferReference {
        public String uid;
    }

    public class HeroJetsoOffer {
        public int display_order;
        public List<HeroJetsoOfferReference> reference;
    }

    public class EntryList {
        public List<HeroJetsoOffer> hero_jetso_offer;
        public List<HeroJetsoOffer> middle_jetso_offer;
    }

    /**
     * Never returns null. A null or empty list yields a new EntryList whose two offer lists are
     * null.
     */
    public EntryList getEntries() {
        if (entries != null && entries.size() > 0) {
            return entries.get(0);
        } else {
            return new EntryList();
        }
    }


}
