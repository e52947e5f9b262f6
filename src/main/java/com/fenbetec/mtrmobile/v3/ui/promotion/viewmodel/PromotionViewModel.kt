/*
 * Loads the promotions for one content key from the CMS repository and publishes them through two
 * LiveData streams: the hero-banner promotions, and category groups sorted by display order.
 * loadLatestPromotions runs the fetch in the main coroutine scope with loading shown.
 * groupPromotions then files each promotion into groups keyed by category string, and
 * findOrCreateGroup creates a group the first time its key appears.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.PromotionCategory
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.utils.CoroutineUtils

class PromotionViewModel(private val app: Application) : BaseViewModel() {

    private val heroBannersLiveData = MutableLiveData<List<Promotion>>()
    private val groupsLiveData = MutableLiveData<List<FilterPromotions>>()

    fun loadLatestPromotions() {
        CoroutineUtils.launchSafely(mainScope, {
            hideLoading()
        }, {
            handleError(it)
        }) {
            showLoading()

            val list = CmsRepository.fetchPromotionContents("Latest_Promotion")

            // A null or empty result leaves both LiveData values unchanged, so the screen keeps
            // whatever it showed before.
            if (!list.isNullOrEmpty()) {
                groupPromotions(list)
            }
        }
    }

    private fun groupPromotions(promotions: List<Promotion>?) {
        if (promotions.isNullOrEmpty())
            return

        val banners = mutableListOf<Promotion>()
        val sorts = mutableListOf<FilterPromotions>()
        val groupMap = mutableMapOf<String, FilterPromotions>()
        // A promotion can land in up to three groups: always the all group, the registered-only
        // group when flagged, and its own category when that has a non-empty category string. Hero
        // banners are filed into groups too.
        for (promotion in promotions) {
            if (promotion.isHeroBanner()) {
                banners.add(promotion)
            }
            val allCategory = PromotionCategory.createAllCategory(app)
            val group = findOrCreateGroup(allCategory, groupMap, sorts)
            group.addPromotion(promotion)

            if (promotion.registeredUserOnly) {
                val onlyRegisterCategory = PromotionCategory.createOnlyRegisterCategory(app)
                val onlyRegisterGroup = findOrCreateGroup(onlyRegisterCategory, groupMap, sorts)
                onlyRegisterGroup.addPromotion(promotion)
            }

            promotion.category?.let { category ->
                if (category.category.isNullOrEmpty())
                    return@let

                val group = findOrCreateGroup(category, groupMap, sorts)
                group.addPromotion(promotion)
            }
        }

        if (banners.isNotEmpty()) {
            heroBannersLiveData.value = banners
        }

        if (sorts.isNotEmpty()) {
            // sortedWith is stable, so groups with equal display order keep the order in which
            // they were first created.
            groupsLiveData.value = sorts.sortedWith(DisplayOrderComparator())
        }
    }

    /**
     * Groups are keyed by the category string, so two category objects with the same string share
     * the first one's group and label, and a null string throws at the !!. A given index inserts
     * the new group at that position in sorts; otherwise it is appended.
     */
    private fun findOrCreateGroup(promotionCategory: PromotionCategory, groupMap: MutableMap<String, FilterPromotions>, sorts: MutableList<FilterPromotions>, index: Int? = null): FilterPromotions {
        val category = promotionCategory.category!!
        if (groupMap.containsKey(category)) {
            return groupMap[category]!!
        }

        // new group
        val group = FilterPromotions(promotionCategory, mutableListOf())
        groupMap[category] = group
        if (index != null) {
            sorts.add(index, group)
        } else {
            sorts.add(group)
        }

        return group
    }

    fun getHeroBanners(): MutableLiveData<List<Promotion>> {
        return heroBannersLiveData
    }

    fun getGroups(): MutableLiveData<List<FilterPromotions>> {
        return groupsLiveData
    }

    // Sorts groups by descending display order
    private class DisplayOrderComparator : Comparator<FilterPromotions> {
        override fun compare(o1: FilterPromotions, o2: FilterPromotions): Int {
            return compareValues(o2.promotionCategory.displayOrder, o1.promotionCategory.displayOrder)
        }
    }
}
