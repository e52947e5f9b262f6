/*
 * Models the CMS latest-promotion response as EntryList items. Each carries a title and short
 * description, category offer types, hero point-earning offers referencing plain strings, and hero
 * banner display settings.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LSCMSLatestPromotionResponse extends LSCMSResponse {

    public List<EntryList> entries;

    public class OfferType {
        public String offer_type;
    }

    public class CategoryObj{
        public List<OfferType> category;
    }

    public class HeroPointEarningOffer {
        public int display_order;
        public List<String> reference;
    }

    public class EntryList {
        public String title;
        public String short_description;
        @SerializedName("categories")
        public CategoryObj categories;
        public List<HeroPointEarningOffer> hero_point_earning_offer;
        @SerializedName("show_hero_banner")
        public boolean showHeroBanner;
        /**
         * An absent key leaves this at 0, and leaves the two banner booleans at false.
         */
        @SerializedName("auto_rotate_interval")
        public int autoRotateIntervalInSecond;
        @SerializedName("is_hero_banner_always_on_top")
        public boolean isHeroBannerAlwaysOnTop;
    }

    /**
     * Returns the first entry when there is one. For a null or empty list it returns a new
     * EntryList with every field at its default, so callers never get null but must handle null
     * inner fields.
     */
    public EntryList getEntries() {
        if (entries != null && entries.size() > 0) {
            return entries.get(0);
        } else {
            return new EntryList();
        }
    }
}
