/*
 * Holds the ZalveLor screen state as LiveData and fills it from two sources. loadZalveLorData
 * pulls master data from CmsRepository in a coroutine on mainScope and keeps the first
 * CitySaveInfo in citySaveInfo. The banner, popup and ECS-setting getters read that value, so
 * until a load succeeds they return an empty list, null or false. fetchSellableProducts asks
 * TPQRWrapper for the product list and posts it to sellableProducts. Banner and popup visibility
 * is judged against the service time from ServiceTimeHelper.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ServiceTimeHelper
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.AlertBanner
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.CitySaveInfo
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.ZalveLorCustomisedPopup
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.ZalveLorDisableSetting
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.SellableInfo
import com.fenbetec.mtrmobile.v3.utils.CoroutineUtils
import utilV2.AppLogger
import java.util.Date

class ZalveLorViewModel : BaseViewModel() {
    val primaryFlag = MutableLiveData<Boolean>().apply { value = true }
    val secondaryFlag = MutableLiveData<Boolean>().apply { value = false }
    val sellableProducts = MutableLiveData<List<SellableInfo>?>()
    private val zalveLorData = MutableLiveData<Any?>()
    val priceText = MutableLiveData<String>().apply { value = "--" }
    val expanded = MutableLiveData<Boolean>().apply { value = false }
    val serviceTime = MutableLiveData<Boolean>()
    var citySaveInfo = MutableLiveData<CitySaveInfo?>()

    /**
     * Both bounds are exclusive, and a missing bound means inactive. For example, with a window of
     * 10:00–12:00, a time of exactly 10:00 gives false while 11:00 gives true.
     */
    private fun isDateInRange(currentDate: Date, startTime: Date?, endTime: Date?): Boolean {
        return startTime != null && endTime != null && currentDate.after(startTime) && currentDate.before(endTime)
    }

    fun updateServiceTime() {
        serviceTime.value = CommonHelper.isTimeValid()
    }

    /**
     * Returns false when nothing is loaded, when there is no setting, or when its disable flag is
     * null.
     */
    fun isEcsDisabled(): Boolean = getDisableEcsSetting()?.disable ?: false


    fun getActiveBanners(): List<AlertBanner> {
        // An empty banner list becomes null here, so both the empty case and the missing case end
        // in emptyList().
        return citySaveInfo.value?.customisedBanners?.ifEmpty { null }?.run {
            val currentDate = Date(ServiceTimeHelper.getServiceTime())
            mapNotNull { banner ->
                if (isDateInRange(currentDate, banner.startDateTime, banner.endDateTime))
                    AlertBanner.covertByCustomisedBanner(banner)
                else null
            }
        } ?: emptyList()
    }

    fun getActivePopup(): ZalveLorCustomisedPopup? {
        return citySaveInfo.value?.customisedPopup?.let { popup ->
            val currentDate = Date(ServiceTimeHelper.getServiceTime())
            if (isDateInRange(currentDate, popup.startDateTime, popup.endDateTime)) popup else null
        }
    }

    fun getDisableEcsSetting(): ZalveLorDisableSetting? = citySaveInfo.value?.disableEcsSetting

    /**
     * serviceTime is refreshed before the fetch starts, so observers get a current value even if
     * the load fails.
     */
    fun loadZalveLorData() {
        showLoading()
        updateServiceTime()

        // Launch a coroutine in the mainScope with automatic error handling
        CoroutineUtils.launchSafely(
            mainScope,
            onError = { throwable -> handleLoadError(throwable) },
        ) {
            // Fetch city saver master data from the repository
            val result = CmsRepository.fetchZalveLorMaster() as List<CitySaveInfo>?
            if (TPQRWrapper.getInstance().isInitialized) {
                hideLoading()
            }
            // Only the first entry is kept. A null or empty result leaves the previous
            // citySaveInfo in place.
            if (!result.isNullOrEmpty()) {
                citySaveInfo.value = result[0]
            }
        }
    }

    /**
     * Hides the loading indicator first, then passes the throwable to the base class handler.
     */
    private fun handleLoadError(throwable: Throwable) {
        hideLoading()
        handleError(throwable)
    }

    fun fetchSellableProducts() {
        TPQRWrapper.getInstance().getSellableProductList(object : TPQRWrapper.TPQRWrapperCallback<List<SellableInfo>> {
            override fun onResult(result: List<SellableInfo>?) {
                // postValue can be called from any thread, so the callback's thread does not
                // matter here. The setters below assign value directly and must run on the main
                // thread.
                sellableProducts.postValue(result)

                val json = Gson().toJson(result)
                AppLogger.logErrorMessage("result", json.toString())
            }

            override fun onFailed(tpqrError: TPQRWrapper.TPQRError) {
            }
        })
    }

    fun setSecondaryFlag(isSecondary: Boolean?) {
        secondaryFlag.value = isSecondary
    }

    fun setPrimaryFlag(isPrimary: Boolean?) {
        primaryFlag.value = isPrimary
    }

}
