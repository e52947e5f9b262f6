/*
 * Fetches the CMS items of the "Latest_Promotion" function type in a coroutine and publishes them
 * as two LiveData lists: hero banners, and promotions grouped by filter category.
 * loadLatestPromotions shows the loading indicator, posts any error and hides the indicator when
 * done. groupPromotions puts each promotion into its groups and then sorts the groups by display
 * order.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.promotion.Promotion
import app.promotion.PromotionCategory
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsCache
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.utils.launchCatching

class LatestPromotionViewModel(private val app: Application) : EventViewModel() {

    val heroBanners = MutableLiveData<List<Promotion?>>()
    val filterPromotions = MutableLiveData<List<FilterPromotions>>()

    fun loadLatestPromotions() {
        coroutineScope.launchCatching(onError = { t: Throwable -> postError(t) }, onFinish = { postHideLoading() }) {
            postShowLoading()
            val promotions = CmsCache.fetchFunctionTypeItems("Latest_Promotion")
            if (!promotions.isNullOrEmpty()) {
                groupPromotions(promotions)
            }
        }
    }

    private fun groupPromotions(promotions: List<Promotion>) {
        if (promotions.isNullOrEmpty())
            return

        val lstHeroBanners = mutableListOf<Promotion>()

        val groups = mutableListOf<FilterPromotions>()
        val map: MutableMap<String, FilterPromotions> = mutableMapOf()
        promotions.forEach { promotion ->
            if (promotion.isHeroBanner()) {
                lstHeroBanners.add(promotion)
            }
            // Every promotion joins the all-filter group. One promotion can therefore appear in up
            // to three groups.
            getOrCreateFilterPromotion(PromotionCategory.allFilter(app), map, groups, null).addPromotion(promotion)

            if (promotion.registeredUserOnly) {
                getOrCreateFilterPromotion(PromotionCategory.registerFilter(app), map, groups, null).addPromotion(promotion)
            }
            promotion.category?.let { category ->
                if (!category.category.isNullOrEmpty()) {
                    getOrCreateFilterPromotion(category, map, groups, null).addPromotion(promotion)
                }
            }
        }

        if (lstHeroBanners.isNotEmpty()) {
            // Both LiveData values are set only when their list is non-empty, so an empty result
            // leaves the previous lists in place.
            heroBanners.value = lstHeroBanners
        }

        if (groups.isNotEmpty()) {
            filterPromotions.value = groups.sortedWith(DisplayOrderComparator())
        }
    }

    // Sorts groups by descending display order
    private class DisplayOrderComparator : Comparator<FilterPromotions> {
        override fun compare(f1: FilterPromotions, f2: FilterPromotions): Int {
            // The arguments are swapped, so display orders 1 and 3 sort as 3 then 1. Ties keep
            // first-seen order because sortedWith is stable.
            return compareValues(f2.promotionCategory.displayOrder, f1.promotionCategory.displayOrder)
        }
    }

    private fun getOrCreateFilterPromotion(
        category: PromotionCategory,
        map: MutableMap<String, FilterPromotions>,
        groups: MutableList<FilterPromotions>,
        index: Int?
    ): FilterPromotions {
        // Groups are keyed by the category string, so categories with equal strings share the
        // first group created. A null string throws here, which is why the per-promotion path
        // checks for it first.
        val key = category.category!!
        if (map.containsKey(key)) {
            return map[key]!!
        }
        val filterPromotions = FilterPromotions(category, mutableListOf())
        map[key] = filterPromotions
        // Every call in this class passes null, so groups are appended in first-seen order before
        // sorting.
        if (index != null) {
            groups.add(index, filterPromotions)
        } else {
            groups.add(filterPromotions)
        }
        return filterPromotions
    }
}
