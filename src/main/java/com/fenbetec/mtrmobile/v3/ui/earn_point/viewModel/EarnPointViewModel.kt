/*
 * Keeps the state of the earn-points screen. loadEarnPoints fetches the CMS earn-points content on
 * mainScope, posts the introduction list, the first shopping, ride and exchange entries and the
 * terms data into LiveData, then sets loadingFinished. buildResultList reads those LiveData
 * through .value, so it sees only posts already delivered on the main thread and should run after
 * loadingFinished turns true. The private resource LiveData map CMS Resource results into a title,
 * description, image and offer list, and merge both resources into one loading state.
 */
package com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData
import com.fenbetec.mtrmobile.common.network.resource.Resource
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSPointEarningOfferResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWhereToEarnPointRideDescriptionResponse
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Introduction
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.TelneRa
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Ride
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Shopping
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.utils.launchSafely
import livedata.ResourceLiveData
import model.PointDataPair

class EarnPointViewModel : BaseViewModel() {
    /**
     * Read by filterOffers each time offersResource emits; changing it does not re-map a value
     * that was already emitted.
     */
    private var filterEnabled = false

    private val descriptionResource = ResourceLiveData<Resource<Any?>>()
    private val title: LiveData<String?> = descriptionResource.map { titleOf(it) }
    private val description: LiveData<String?> = descriptionResource.map { descriptionOf(it) }
    private val image: LiveData<String?> = descriptionResource.map { imageOf(it) }

    private val offersResource = ResourceLiveData<Resource<Any?>>()
    private val loadingStatus = MergedResourceLiveData.from(
        descriptionResource,
        offersResource
    )
    private val offers: LiveData<List<PointEarningOffer?>?> = offersResource.map { filterOffers(it) }
    
    val shoppingData = MutableLiveData<Shopping>()
    val rideData = MutableLiveData<Ride>()
    val telneRaData = MutableLiveData<TelneRa>()
    val resultList = MutableLiveData<List<Any?>>()
    val introductionData = MutableLiveData<List<Introduction>?>()
    val loadingFinished = MutableLiveData<Boolean>(false)
    val tncData = MutableLiveData<PointDataPair>()
    val selectedIndex = MutableLiveData<Int>()
    /**
     * Set from CommonHelper.isLoggedIn() in updateHeader, so it carries the login state rather
     * than any text.
     */
    val headerText = MutableLiveData<Boolean>()

    init {
        // Starts at 0 so observers get a defined index before any selection is made.
        selectedIndex.value = 0
    }
    
    fun updateHeader() {
        headerText.value = CommonHelper.isLoggedIn()
    }

    /**
     * The bundle is not read; the call only refreshes headerText from the current login state.
     */
    fun init(bundle: Bundle?) {
        updateHeader()
    }

    // Groups the non-empty ride, shop and exchange entries, each under its section title.
    fun buildResultList(context: Context) {
        // Sections always come in the order ride, shopping, exchange, each title string placed
        // before its items, and a section with no qualifying items is dropped together with its
        // title. Example: a ride with earnTypeDetail set, shopping with only eshop set, and three
        // programs of which two are enabled with detail gives [ride title, ride, shop title,
        // eshop, exchange title, program, program].
        val mutableList = ArrayList<Any>()
        
        val listRide = ArrayList<Any>()
        rideData.value?.let { item ->
            val type = item.earnTypeDetail
            if (!type.isNullOrEmpty()) {
                listRide.add(item)
            }
        }
        if (listRide.isNotEmpty()) {
            val pointRide = context.getString(R.string.v3_earn_point_style_ride)
            mutableList.add(pointRide)
            mutableList.addAll(listRide)
        }

        val listShopping = ArrayList<Any>()
        // Within shopping, malls, station_shop and eshop are checked in that order, each kept only
        // when its earnTypeDetail is non-empty.
        shoppingData.value?.let { item ->
            item.malls?.let { mall ->
                val type = mall.earnTypeDetail
                if (!type.isNullOrEmpty()) {
                    listShopping.add(mall)
                }
            }
            item.station_shop?.let { station ->
                val type = station.earnTypeDetail
                if (!type.isNullOrEmpty()) {
                    listShopping.add(station)
                }
            }
            item.eshop?.let { eshop ->
                val type = eshop.earnTypeDetail
                if (!type.isNullOrEmpty()) {
                    listShopping.add(eshop)
                }
            }
        }
        
        if (listShopping.isNotEmpty()) {
            val pointShop = context.getString(R.string.v3_earn_point_style_shop)
            mutableList.add(pointShop)
            mutableList.addAll(listShopping)
        }

        val listExchange = ArrayList<Any>()
        telneRaData.value?.let { item ->
            item.programs?.forEach { program ->
                val detail = program.detail
                // A program is listed only when it has a non-empty detail and enable is true.
                if (!detail.isNullOrEmpty() && program.enable) {
                    listExchange.add(program)
                }
            }
        }
        
        if (listExchange.isNotEmpty()) {
            val pointExchange = context.getString(R.string.v3_earn_point_style_exchange)
            mutableList.add(pointExchange)
            mutableList.addAll(listExchange)
        }
        
        // postValue delivers the list later on the main thread, so resultList.value is not yet
        // updated when this method returns.
        resultList.postValue(mutableList)
    }

    fun loadEarnPoints() {
        // Loading is hidden on both the success path and the onError path, so this showLoading is
        // always matched.
        showLoading()
        mainScope.launchSafely(
            onError = { throwable ->
                hideLoading()
                handleError(throwable)
            }
        ) {
            val earn = CmsRepository.fetchEarnPointsMain()
            hideLoading()
            // Only the first element of each list is used. When it is null or the list is empty,
            // the earlier LiveData value is left unchanged.
            if (earn?.introduction != null && earn.introduction?.firstOrNull() != null) {
                introductionData.postValue(earn.introduction)
            }

            if (earn?.shopping != null && earn.shopping?.firstOrNull() != null) {
                shoppingData.postValue(earn.shopping!![0])
            }

            if (earn?.ride != null && earn.ride?.firstOrNull() != null) {
                rideData.postValue(earn.ride!![0])
            }

            if (earn?.telneRa != null && earn.telneRa?.firstOrNull() != null) {
                telneRaData.postValue(earn.telneRa!![0])
            }

            // Posted even when the fetch returned null, in which case both fields of the pair are
            // null.
            tncData.postValue(PointDataPair(earn?.tncAcceptanceText, earn?.link_configs))
            // Posted after all the other values, so observers can take it as the signal that the
            // screen data has been sent.
            loadingFinished.postValue(true)
        }
    }

    fun updateFilterEnabled(enabled: Boolean) {
        filterEnabled = enabled
    }
    
    /**
     * Returns the entries of an LSCMSPointEarningOfferResponse only for a SUCCESS resource with
     * data; a loading or error resource, or one without data, yields an empty list. Data of any
     * other type fails the cast with ClassCastException.
     */
    private fun filterOffers(rsc: Resource<Any?>): List<PointEarningOffer?> {
        if (rsc.status == Resource2.Status.SUCCESS) {
            if (rsc.data != null) {
                if (filterEnabled) {
                    val list = (rsc.data as LSCMSPointEarningOfferResponse).entries
                    if (list.size > 0) {
                        return list
                    }
                }
                return (rsc.data as LSCMSPointEarningOfferResponse).entries
            }
        }
        return ArrayList(0)
    }
    
    /**
     * A non-success resource or missing data gives an empty string, as titleOf does, while imageOf
     * gives null in the same cases.
     */
    private fun descriptionOf(it: Resource<Any?>?): String? {
        if (it != null && it.status == Resource2.Status.SUCCESS) {
            val data = it.data
            if (data != null) {
                return (data as LSCMSWhereToEarnPointRideDescriptionResponse).description
            }
        }
        return ""
    }

    private fun imageOf(it: Resource<Any?>?): String? {
        if (it != null && it.status == Resource2.Status.SUCCESS) {
            val data = it.data
            if (data != null) {
                return (data as LSCMSWhereToEarnPointRideDescriptionResponse).image
            }
        }
        return null
    }

    private fun titleOf(it: Resource<Any?>?): String? {
        if (it != null && it.status == Resource2.Status.SUCCESS) {
            val data = it.data
            if (data != null) {
                return (data as LSCMSWhereToEarnPointRideDescriptionResponse).title
            }
        }
        return ""
    }
}
