/*
 * Fetches the loyalty home page, the member card skins and the "Member_Card" promotions from the
 * CMS concurrently and keeps them in private fields. It then derives the image URLs for the
 * non-member background and the card front and back into LiveData. A failing request turns only
 * its own result into null, so the others are still used. updateImages reads those fields, so it
 * runs only after coroutineScope has returned with all three awaited.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.viewModel

import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.LoyaltyHomePage
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.MemberCardSkin
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.MemberCardSkinSelector
import com.fenbetec.mtrmobile.v3.utils.launchSafely
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class LoyaltyHomeViewModel : BaseViewModel() {

    private var homePage: LoyaltyHomePage? = null
    private var skins: List<MemberCardSkin>? = null
    private var promotions: List<Promotion>? = null

    /** The login state the screen shows: 0 logged out, 1 logged in (LoyaltyMenuFragment's states). */
    val loading = MutableLiveData<Int>(0)
    val currentIndex = MutableLiveData<Int>(0)
    val nonMemberBackground = MutableLiveData<String?>(null)
    val frontImage = MutableLiveData<String?>(null)
    val backImage = MutableLiveData<String?>(null)

    fun load() {
        mainScope.launchSafely(onError = ::ignoreError) {
            coroutineScope {
                // Wrapping each request in runCatching keeps one failure from cancelling its
                // sibling async calls inside coroutineScope.
                val pageDeferred = async { runCatching { CmsRepository.fetchLoyaltyMain() }.getOrNull() }
                val skinsDeferred = async { runCatching { CmsRepository.fetchMemberCardSkins() }.getOrNull() }
                val promoDeferred = async { runCatching { CmsRepository.fetchPromotionContents("Member_Card") }.getOrNull() }

                homePage = pageDeferred.await()
                skins = skinsDeferred.await()
                promotions = promoDeferred.await()
            }
            updateImages()
        }
    }

    private fun updateImages() {
        nonMemberBackground.value = homePage?.nonMemberCardBackground?.url

        val isNonProductionBuild = CommonHelper.isNonProductionBuild()
        // Promotion uids serve as the active tags; null uids are dropped, and missing promotions
        // pass null.
        val activeTags = promotions?.mapNotNull { it.uid }
        val activeSkin = MemberCardSkinSelector.INSTANCE.selectMemberCardSkin(skins, activeTags, isNonProductionBuild)
        // Each side falls back on its own to the page's default. A skin with only a front image
        // shows the skin's front and the page's back.
        if (activeSkin != null) {
            frontImage.value = activeSkin.skinFrontImage?.url
                ?: homePage?.memberCardFrontBackground?.url
            backImage.value = activeSkin.skinBackImage?.url
                ?: homePage?.memberCardBackBackground?.url
        } else {
            frontImage.value = homePage?.memberCardFrontBackground?.url
            backImage.value = homePage?.memberCardBackBackground?.url
        }
    }

    /**
     * Passed to launchSafely as onError, so on failure the LiveData keep their previous values.
     */
    private fun ignoreError(throwable: Throwable) {
        // Failures are ignored
    }
}
