/*
 * Drives a purchase screen through LiveData. getInfo shows loading, refreshes the time flag, and
 * fetches master data from CmsRepository in a coroutine, keeping the first entry as firstProduct.
 * Loading is hidden there only when TPQRWrapper is already initialized, or on error, when the
 * error is also posted. loadSellableProducts asks TPQRWrapper for the sellable list and posts it
 * to productList from the callback.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.utils.launchCatching
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.CitySaveInfo
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.SellableInfo
import utilV2.LogUtil2

class ZalveLorBuyViewModel: EventViewModel() {
    val contentVisible = MutableLiveData(true)
    val loadingVisible = MutableLiveData(false)
    val productList = MutableLiveData<List<SellableInfo>>()

    private val priceInfo: MutableLiveData<Pair<String, String>> = MutableLiveData()
    val priceLabel = MutableLiveData("460.0")
    val buttonEnabled = MutableLiveData(false)
    val timeLabel = MutableLiveData<Boolean>()

    val firstProduct = MutableLiveData<CitySaveInfo>()


    fun getInfo() {
        postShowLoading()
        // This sets timeLabel through value rather than postValue, so getInfo must be called on
        // the main thread.
        updateTimeLabel()
        viewModelScope.launchCatching(errorHandler = {
            postHideLoading()
            postError(it)
        }) {
            // The result is cast to a nullable list, and a null or empty result leaves
            // firstProduct unset.
            val result =  CmsRepository.fetchZalveLorMaster() as List<CitySaveInfo>?
            if (TPQRWrapper.getInstance().isInitialized) {
                postHideLoading()
            }
            result?.takeIf {
                it.isNotEmpty()
            }?.let {
                firstProduct.value = it[0]
            }
        }
    }

    fun updateTimeLabel() {
        timeLabel.value = CommonHelper.isTimeValid()
    }

    fun loadSellableProducts() {
        TPQRWrapper.getInstance().getSellableProductList(object: TPQRWrapper.TPQRWrapperCallback<List<SellableInfo>> {
            override fun onResult(result: List<SellableInfo>?) {
                // postValue lets this callback run off the main thread, and a null result is
                // posted unchanged.
                productList.postValue(result)
                LogUtil2.logErrorMessage("result", Gson().toJson(result).toString())
            }

            override fun onFailed(error: TPQRWrapper.TPQRError?) {
            }

        })
    }

    fun updateLoadingVisible(show: Boolean?) {
        loadingVisible.value = show
    }

    fun updateContentVisible(show: Boolean?) {
        contentVisible.value = show
    }
}
