package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

import com.fenbetec.mtrmobile.MTRClubV2.widget.IndicatorPageAdapter;

/**
 * A top banner of the club home (banner_list): the promotion it opens and its image, one path or
 * URL per language.
 */
public class BannerResponse extends BasePromotionItemResponse implements IndicatorPageAdapter.BannerItem {
    public LangResponse promotion_image;

    @Override
    public String getImageUrl() {
        return promotion_image != null ? promotion_image.getValue() : null;
    }
}
