/*
 * Fetches the loyalty home page config from CmsRepository in viewModelScope and publishes its
 * three card background image URLs as LiveData for the UI to observe.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.LoyaltyHomePage
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.utils.launchCatching

class LoyaltyHomeMenuViewModel : EventViewModel() {
    
    val homeCount = MutableLiveData(0)
    private var homeConfig: LoyaltyHomePage? = null
    val nonMemberBackgroundUrl = MutableLiveData<String?>(null)
    val memberFrontBackgroundUrl = MutableLiveData<String?>(null)
    val memberBackBackgroundUrl = MutableLiveData<String?>(null)

    fun loadLoyaltyHomeData() {
        // The error handler is empty, so if the fetch throws, the assignments below never run and
        // each URL keeps its previous value, which is null before any success.
        viewModelScope.launchCatching(
            errorHandler = {},
        ) {
            homeConfig = CmsRepository.fetchLoyaltyMain()
            // A missing config or a missing background yields a null URL.
            nonMemberBackgroundUrl.value = homeConfig?.nonMemberCardBackground?.url
            memberFrontBackgroundUrl.value = homeConfig?.memberCardFrontBackground?.url
            memberBackBackgroundUrl.value = homeConfig?.memberCardBackBackground?.url
        }
    }
}
