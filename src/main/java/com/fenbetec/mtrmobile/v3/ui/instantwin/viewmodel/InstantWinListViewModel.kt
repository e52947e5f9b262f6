/*
 * Loads a list of instant-win campaigns and reports it through two LiveData fields: items carries
 * the list and uiState the overlay to show. loadList first sets Loading, then fetches in
 * mainScope. It ends by setting Empty, Hidden or Error, and each of these paths also assigns
 * items.
 */
package com.fenbetec.mtrmobile.v3.ui.instantwin.viewmodel

import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.Adb2cSessionExpiredException
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ForcedLogoutException
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.crm.CrmWalletService
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.widget.OverlayState
import com.fenbetec.mtrmobile.v3.utils.CoroutineUtils

class InstantWinListViewModel : BaseViewModel() {

    val items = MutableLiveData<List<InstantWinCampaign>>()
    val uiState = MutableLiveData<OverlayState>()

    fun loadList(status: Int) {
        uiState.value = OverlayState.Loading
        CoroutineUtils.launchSafely(mainScope, null, { handleListError(it) }, {
            // Status 1 or 2 is passed to the CRM list call. Any other value fetches from
            // CmsRepository.fetchHomeBanner instead.
            val result = if (status == 1 || status == 2) {
                CrmWalletService.getInstantWinList(status)
            } else {
                CmsRepository.fetchHomeBanner()
            }
            // A null result is treated the same as an empty one, so after a completed load items
            // holds a list rather than null.
            if (result.isNullOrEmpty()) {
                items.value = emptyList()
                uiState.value = OverlayState.Empty
            } else {
                uiState.value = OverlayState.Hidden
                items.value = result
            }
        })
    }

    /**
     * Only forced-logout and session-expired errors are passed to the shared handleError. Every
     * error, of any type, still clears the list and shows the Error overlay.
     */
    private fun handleListError(it: Throwable) {
        if (it is ForcedLogoutException) {
            handleError(it)
        } else if (it is Adb2cSessionExpiredException) {
            handleError(it)
        }
        items.value = emptyList()
        uiState.value = OverlayState.Error
    }
}
