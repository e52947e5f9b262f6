/*
 * Pairs one promotion category with the mutable list of promotions filed under it, which
 * addPromotion appends to in order.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.viewmodel

import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.PromotionCategory

data class FilterPromotions(val promotionCategory: PromotionCategory, val list: MutableList<Promotion>) {

    fun addPromotion(promotion: Promotion) {
        list.add(promotion)
    }
}
